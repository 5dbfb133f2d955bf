/*
 * One titled text entry; risposta keeps a list of these as its detailed answer.
 */
package com.talbeto.prankapps.model.droid;

public class dettaglio {

public String titolo;
public String descrizione;

    public dettaglio(String titolo, String descrizione) {
        this.titolo = titolo;
        this.descrizione = descrizione;
    }

}
