/*
 * One source cited by an answer: a title and description plus three URL strings for the source,
 * its subject page and an image; risposta lists them in rispFonti_listaFonti.
 */
package com.talbeto.prankapps.model.droid;

public class fonte {

    public String titolo;
    public String descrizione;
    public String url_fonte;
    public String url_soggetto_fonte;
    public String url_immagine;

    public fonte(String titolo, String descrizione, String url_fonte, String url_soggetto_fonte, String url_immagine) {

        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_fonte = url_fonte;
        this.url_soggetto_fonte = url_soggetto_fonte;
        this.url_immagine = url_immagine;


    }

}
