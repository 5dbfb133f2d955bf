/*
 * Plain data holder for one sound: title, theme, author, text, audio file URL and id.
 */
package com.talbeto.prankapps.model.droid;

public class suono {

    public String titolo;
    public String tema;
    public String autore;
    public String testo;
    public String url;          //Url file audio
    public String id;
}
