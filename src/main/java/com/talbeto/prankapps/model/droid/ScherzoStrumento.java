/*
 * Plain data holder for one prank tool screen. It holds the bar and page titles, the labels around
 * a large image, an optional start delay in seconds, victim details, the number of people present,
 * and scare sound and image values.
 */
package com.talbeto.prankapps.model.droid;

public class ScherzoStrumento {
    public String titoloBarra;
    public String titoloPagina;
    public String etiSopraImmagine;
    public String etiSottoImmagine;
    public String urlImmagineGrande;
    public Boolean attivazioneConRitardo;
    public int numeroSecondiRitardo;
    public String nomeVittima;
    public String cognomeVittima;
    public int numPersonePresenti;
    public String suonoSpaventa;
    public String imgSpaventa;
    public String imgSpaventaGioco;
    public String istruzioniVittima;

    /**
     * Arguments map one-to-one onto fields, but cognomeVittima is the last parameter rather than
     * next to nomeVittima, so callers must pass it after istruzioniVittima.
     */
    public ScherzoStrumento(String titoloBarra, String titoloPagina, String etiSopraImmagine, String etiSottoImmagine, String urlImmagineGrande, Boolean attivazioneConRitardo, int numeroSecondiRitardo, String nomeVittima, int numPersonePresenti, String suonoSpaventa, String imgSpaventa, String imgSpaventaGioco, String istruzioniVittima,String cognomeVittima) {
        this.titoloBarra = titoloBarra;
        this.titoloPagina = titoloPagina;
        this.etiSopraImmagine = etiSopraImmagine;
        this.etiSottoImmagine = etiSottoImmagine;
        this.urlImmagineGrande = urlImmagineGrande;
        this.attivazioneConRitardo = attivazioneConRitardo;
        this.numeroSecondiRitardo = numeroSecondiRitardo;
        this.nomeVittima = nomeVittima;
        this.numPersonePresenti = numPersonePresenti;
        this.suonoSpaventa = suonoSpaventa;
        this.imgSpaventa = imgSpaventa;
        this.imgSpaventaGioco = imgSpaventaGioco;
        this.istruzioniVittima = istruzioniVittima;
        this.cognomeVittima = cognomeVittima;
    }

}
