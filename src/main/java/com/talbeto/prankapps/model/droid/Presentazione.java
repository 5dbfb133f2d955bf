/*
 * Holds a presentation: its sections, images, culture and subject.
 */
package com.talbeto.prankapps.model.droid;

import java.util.ArrayList;

public class Presentazione {
    public ArrayList<Sezione> sezioni;
    public String cultura;
    public String soggetto;
    public ArrayList<Immagine> immaginiPresentazione;
    public Boolean immaginiLocali;
    /**
     * The constructor does not set this field, so it stays 0 until it is assigned directly.
     */
    public int numeroParole_Presentazione;

    public Presentazione(ArrayList<Sezione> sezioni,ArrayList<Immagine> immaginiPresentazione, String cultura,String soggetto,Boolean immaginiLocali) {
        this.sezioni=sezioni;
        this.soggetto=soggetto;
        this.immaginiPresentazione=immaginiPresentazione;
        this.cultura=cultura;
        this.immaginiLocali=immaginiLocali;
    }
}
