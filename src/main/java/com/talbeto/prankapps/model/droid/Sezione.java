/*
 * Section of a presentation with a title, a word count, a chapter reference and its slides, all
 * defaulting to empty or zero.
 */
package com.talbeto.prankapps.model.droid;

import java.util.ArrayList;

public class Sezione {
    public String titoloSezione;
    public Integer numParole;
    public ArrayList<Slide> listaSlide;
    public Integer numRifCapitolo;

    public Sezione(){
        titoloSezione = "";
        numParole = 0;
        numRifCapitolo = 0;
        listaSlide = new ArrayList<>();
    }
}
