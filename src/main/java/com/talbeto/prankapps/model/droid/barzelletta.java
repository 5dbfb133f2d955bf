/*
 * A plain holder of seven public String fields, with no logic or checks.
 */
package com.talbeto.prankapps.model.droid;

public class barzelletta {

    public String id;
    public String tema;
    public String tipo;
    public String titolo;
    public String url;
    public String autore;
    public String testo;

}
