/*
 * Single slide of a section with order, title, subtitle, word count, body text and footnotes, all
 * set to zero or empty strings so none starts null.
 */
package com.talbeto.prankapps.model.droid;

public class Slide {
    public Integer ordine;
    public String titoloSlide;
    public String sottoTitoloSlide;
    public Integer numParole;
    public String testo;
    public String notePiePagina;

    public Slide() {

        ordine = 0;
        titoloSlide = "";
        sottoTitoloSlide = "";
        numParole = 0;
        testo = "";
        notePiePagina = "";
    }

}
