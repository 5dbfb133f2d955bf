/*
 * Carries everything a module returns for one command: the request context, a quick text answer
 * with optional image, detailed entries, cited sources, a slide-show flag, a browser URL and the
 * view to open first. Three constructors fill different subsets. The full one sets almost
 * everything, the browser one turns details and slide show off, and the simplified one builds a
 * bare quick text answer. Fields a constructor skips keep Java defaults, so boxed Boolean flags
 * can be null rather than false.
 */
package com.talbeto.prankapps.model.droid;

import java.util.ArrayList;

public class risposta {

    public String soggetto;
    public String modulo;
    public String des_comando;
    public String des_titolo;
    public String id_cultura;
    public String ricerca_contenuto;

    /**
     * Boxed flags: any left unassigned by the chosen constructor is null, and unboxing it in a
     * condition throws NullPointerException.
     */
    public Boolean rispRapida_isDisponibile;
    public String rispRapida_Testo;
    public Immagine rispRapida_IMG;

    public Boolean rispDett_isDisponibile;
    public ArrayList<dettaglio> rispDett_listaDettagli;

    public ArrayList<fonte> rispFonti_listaFonti;

    public Boolean rispSlideShow_isDisponibile;
    /**
     * No constructor assigns the presentation, so it stays null unless set directly, even when the
     * full constructor marks the slide show available.
     */
    public Presentazione rispSlideShow_presentazione;

    public tipologiaRispostaIniziale tipRispIniziale;

    //Numero massimo di parole presentazione
    public int numParolePresentazioneMAX;

    //Url Browser
    public String urlWebBrowser;
    /**
     * No constructor sets this flag, so it is null until assigned, whatever urlWebBrowser holds.
     */
    public Boolean rispWebBrowser_isDisponibile;

    public String modulo_ID_Nome;

    //Costruttore completo
   public risposta(String soggetto, String modulo, String des_comando, String des_titolo, String id_cultura, String ricerca_contenuto, Boolean rispRapida_isDisponibile, String rispRapida_Testo, Immagine rispRapida_IMG, Boolean rispDett_isDisponibile, ArrayList<dettaglio> rispDett_listaDettagli, Boolean rispSlideShow_isDisponibile, ArrayList<fonte> rispFonti_listaFonti, tipologiaRispostaIniziale tipRispIniziale, int numParolePresentazioneMAX, String urlWebBrowser, String modulo_ID_Nome) {

        // In the full constructor the list arguments are stored by reference, so later changes to
        // the caller's lists show up in this response.
        this.soggetto = soggetto;
        this.modulo = modulo;
        this.des_comando = des_comando;
        this.des_titolo = des_titolo;
        this.id_cultura = id_cultura;
        this.ricerca_contenuto = ricerca_contenuto;

        //Risposta generale
        this.rispRapida_isDisponibile = rispRapida_isDisponibile;
        this.rispRapida_Testo = rispRapida_Testo;
        this.rispRapida_IMG = rispRapida_IMG;

        //Risposta dettagliata
        this.rispDett_isDisponibile = rispDett_isDisponibile;
        this.rispDett_listaDettagli = rispDett_listaDettagli;

        //Risposta fonti
        this.rispFonti_listaFonti = rispFonti_listaFonti;

        //Risposta presentazione
        this.rispSlideShow_isDisponibile = rispSlideShow_isDisponibile;

        //Selettore risposta iniziale
        this.tipRispIniziale = tipRispIniziale;

        //Numero massimo di parole in presentazione risposta
        this.numParolePresentazioneMAX = numParolePresentazioneMAX;

        //Url del Browser
        this.urlWebBrowser=urlWebBrowser;

        //Nome Modulo
        this.modulo_ID_Nome=modulo_ID_Nome;


    }

    //Costruttore con browser
    public risposta(String soggetto, String modulo, String des_comando, String des_titolo, String id_cultura, String ricerca_contenuto, Boolean rispRapida_isDisponibile, String rispRapida_Testo, Immagine rispRapida_IMG, tipologiaRispostaIniziale tipRispIniziale, int numParolePresentazioneMAX, String urlWebBrowser, String modulo_ID_Nome) {

        // The browser constructor takes no source list, so rispFonti_listaFonti stays null, while
        // details and slide show are switched off explicitly.
        this.soggetto = soggetto;
        this.modulo = modulo;
        this.des_comando = des_comando;
        this.des_titolo = des_titolo;
        this.id_cultura = id_cultura;
        this.ricerca_contenuto = ricerca_contenuto;

        //Risposta generale
        this.rispRapida_isDisponibile = rispRapida_isDisponibile;
        this.rispRapida_Testo = rispRapida_Testo;
        this.rispRapida_IMG = rispRapida_IMG;

        //Risposta dettagliata
        this.rispDett_isDisponibile = false;
        this.rispDett_listaDettagli = null;

        //Risposta presentazione
        this.rispSlideShow_isDisponibile = false;

        //Selettore risposta iniziale
        this.tipRispIniziale = tipRispIniziale;

        //Numero massimo di parole in presentazione risposta
        this.numParolePresentazioneMAX = numParolePresentazioneMAX;

        //Url del Browser
        this.urlWebBrowser=urlWebBrowser;

        //Nome Modulo
        this.modulo_ID_Nome=modulo_ID_Nome;

    }

    //Costruttore semplificato
    public risposta(String rispRapida_Testo, String des_comando, String des_titolo, tipologiaRispostaIniziale tipRispIniziale) {

        // Context strings are set to empty rather than null, and the quick answer is always marked
        // available. rispRapida_IMG and rispFonti_listaFonti stay null and
        // numParolePresentazioneMAX stays 0.
        this.soggetto = "";
        this.modulo = "";
        this.des_comando = des_comando;
        this.des_titolo = des_titolo;
        this.id_cultura = "";
        this.ricerca_contenuto = "";

        //Risposta generale
        this.rispRapida_isDisponibile = true;
        this.rispRapida_Testo = rispRapida_Testo;

        //Risposta dettagliata
        this.rispDett_isDisponibile = false;
        this.rispDett_listaDettagli = null;

        //Risposta grafica
        this.rispSlideShow_isDisponibile = false;

        //Selettore risposta iniziale
        this.tipRispIniziale = tipRispIniziale;

        //Url del Browser
        this.urlWebBrowser="";

        //Nome Modulo
        this.modulo_ID_Nome="";

    }



}
