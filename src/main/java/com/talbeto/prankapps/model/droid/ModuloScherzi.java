/*
 * Supplies the prank module of the droid. Static setup methods turn string resources into the
 * module descriptor (id "6") and into a list of ten commands with codes 60001 to 60010, and an
 * instance answers one chosen command code. getRisposta maps a known code to a presentation-type
 * answer and, as a side effect, stores the slides built by creaPresentazione in the static
 * SplashScreen.slideP. creaPresentazione picks a fixed sequence of sections for each code, then
 * generaImmagini attaches one image per slide, drawing numbers through generaNumImmagine.
 * generaNumImmagine shares the numGeneratiImmagini history, which creaPresentazione resets.
 * Resource strings are read through the static MainActivity.context, so it must be set before
 * these methods run.
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.R;
import com.talbeto.prankapps.SplashScreen;
import com.talbeto.prankapps.appSettings;

import java.util.ArrayList;
import java.util.Random;

/**
 * Module with no subject data: validation always passes and the detail and source lists are always
 * empty, so each answer depends only on the command code.
 */
public class ModuloScherzi extends Modulo {

    /**
     * Image numbers already drawn for the presentation being built. creaPresentazione replaces it
     * with a new empty list and generaNumImmagine reads and extends it, so it stays null until the
     * first creaPresentazione call.
     */
    public ArrayList<Integer> numGeneratiImmagini;


    /**************************************************************************************************/
    // COSTRUTTORE
    /**************************************************************************************************/
    public ModuloScherzi(String soggetto, String id_cultura, String id_comando) {
        // All state passed here is kept by Modulo; numGeneratiImmagini is not set by the
        // constructor.
        super(soggetto, id_cultura, id_comando);
    }

    //Serve ad inizializzare il modulo per generarne una istanza
    public static selezioneModulo configuraModulo() {
        // Writes static fields inherited from Modulo instead of returning them, so later readers
        // such as getRisposta see the values from the most recent configuraModulo call.
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Scherzi_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        // The two descriptions stay local and only travel inside the returned descriptor.
        String descModulo = MainActivity.context.getString(R.string.Modulo_Scherzi_descrizione);
        String descModuloEstesa = MainActivity.context.getString(R.string.Modulo_Scherzi_descrizioneEstesa);
        // Arguments are the module id "6", the localized name and short description, a small image
        // resource name, the extended description and a large image resource name, with both names
        // passed as plain strings.
        return new selezioneModulo("6", nomeModulo, descModulo, "m_scherzi_small",descModuloEstesa, "m_scherzi_large");
    }

    //Serve a configurare l'elenco dei comandi
    public static ArrayList<selezioneComando> configuraComandi() {
        ArrayList<selezioneComando> comandi;
        // A new list is built on every call, and its order is the order of the codes 60001 to
        // 60010.
        comandi = new ArrayList<>();

        // Every command follows the same argument pattern: the code, the name and description from
        // the M_comando_<code> resources, the image name comando_scherzi_<n>_small, an empty
        // string, false, 30, false, and a final integer.
        comandi.add(new selezioneComando("60001",
                MainActivity.context.getString(R.string.M_comando_60001),
                MainActivity.context.getString(R.string.M_comando_60001_desc),
                "comando_scherzi_1_small",
                "",
                false, 30,false, 0));

        comandi.add(new selezioneComando("60002",
                MainActivity.context.getString(R.string.M_comando_60002),
                MainActivity.context.getString(R.string.M_comando_60002_desc),
                "comando_scherzi_2_small",
                "",
                false, 30,false, 0));

        comandi.add(new selezioneComando("60003",
                MainActivity.context.getString(R.string.M_comando_60003),
                MainActivity.context.getString(R.string.M_comando_60003_desc),
                "comando_scherzi_3_small",
                "",
                false, 30,false, 0));

        comandi.add(new selezioneComando("60004",
                MainActivity.context.getString(R.string.M_comando_60004),
                MainActivity.context.getString(R.string.M_comando_60004_desc),
                "comando_scherzi_4_small",
                "",
                false, 30,false, 0));

        // From here on the final integer is 200 instead of 0; the rest of the pattern is
        // unchanged.
        comandi.add(new selezioneComando("60005",
                MainActivity.context.getString(R.string.M_comando_60005),
                MainActivity.context.getString(R.string.M_comando_60005_desc),
                "comando_scherzi_5_small",
                "",
                false, 30,false, 200));

        comandi.add(new selezioneComando("60006",
                MainActivity.context.getString(R.string.M_comando_60006),
                MainActivity.context.getString(R.string.M_comando_60006_desc),
                "comando_scherzi_6_small",
                "",
                false, 30,false, 200));

        comandi.add(new selezioneComando("60007",
                MainActivity.context.getString(R.string.M_comando_60007),
                MainActivity.context.getString(R.string.M_comando_60007_desc),
                "comando_scherzi_7_small",
                "",
                false, 30,false, 200));

        comandi.add(new selezioneComando("60008",
                MainActivity.context.getString(R.string.M_comando_60008),
                MainActivity.context.getString(R.string.M_comando_60008_desc),
                "comando_scherzi_8_small",
                "",
                false, 30,false, 200));

        comandi.add(new selezioneComando("60009",
                MainActivity.context.getString(R.string.M_comando_60009),
                MainActivity.context.getString(R.string.M_comando_60009_desc),
                "comando_scherzi_9_small",
                "",
                false, 30,false, 200));

        // Any code added to this list also needs a case in getRisposta and in creaPresentazione.
        // Otherwise selecting it gives a home-type answer and builds no presentation.
        comandi.add(new selezioneComando("60010",
                MainActivity.context.getString(R.string.M_comando_60010),
                MainActivity.context.getString(R.string.M_comando_60010_desc),
                "comando_scherzi_10_small",
                "",
                false, 30,false, 200));

        return comandi;
    }

    @Override
    public Boolean configuraSoggetto() {
        // validaSoggetto always returns true, so listaInformazioni is always replaced by the empty
        // list from configuraListaDettaglio.
        if (validaSoggetto()){
            listaInformazioni = configuraListaDettaglio();
        }
        // The result is true whatever the validation outcome.
        return true;
    }

    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        // 800 is used both as the default handed to appSettings and as the value returned if the
        // lookup throws.
        int numeroMassimoParoleUsabiliPresentazione = 800;

        try {

            // Reads the setting NumeroParolePresentazione through appSettings.getset_integer with
            // 800 as default. The trailing false and 0 are passed as they stand.
            numeroMassimoParoleUsabiliPresentazione = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", numeroMassimoParoleUsabiliPresentazione, false, 0);

        }  catch (Exception ex) {
        }
        // The only call that can fail sits inside the try and its exception is swallowed, so this
        // method returns a value instead of throwing.
        return numeroMassimoParoleUsabiliPresentazione;
    }

    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        // Returns a new empty list each time, so the flag that getRisposta derives from its size
        // ends up false.
        ArrayList<dettaglio> ListaDettagli = new ArrayList<>();

        return ListaDettagli;
    }

    @Override
    public Boolean validaSoggetto() {
        // Accepts every subject unconditionally, so the validaSoggetto guards in configuraSoggetto
        // and getRisposta always take their true branch.
        return true;
    }

    /**
     * Turns a command code into a risposta. Only the codes 60001 to 60010 lead to a presentation
     * being built and published.
     */
    @Override
    public risposta getRisposta(String codice_comando) {
        // Starts as a home answer; only a matching command code below switches it to
        // presentazione.
        tipologiaRispostaIniziale tipoRispIniziale = tipologiaRispostaIniziale.home;
        // Dereferences listaInformazioni, so configuraSoggetto must have set it first. With the
        // empty list it sets, this flag is false.
        Boolean flagAbilitaRicercaApprofondimenti = listaInformazioni.size() > 0;
        Boolean flagAbilitaRicercaContenutiCollegati = false;
        String titoloRisposta = "";
        String descrizionerisposta = "";
        // The droid name falls back to JokeBot and becomes the answer title whenever the code
        // matches no case.
        String nomeDroide = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "JokeBot", false, "");
        String nomeUtente = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");

        // A null or empty user name is replaced by an alternative name taken from the Vocabolario
        // dialogue key NomiAlternativiUtente.
        if (nomeUtente==null || nomeUtente.equals(""))
            nomeUtente = Vocabolario.getRispostaDialogo("NomiAlternativiUtente");

        titoloRisposta = nomeDroide;


        if (validaSoggetto()) {
            // Each case sets the title and the description to the same command name string, marks
            // the answer as presentazione and publishes the built slides. An unknown code such as
            // "70001" leaves the title as the droid name, the description empty, the type home and
            // SplashScreen.slideP untouched.
            switch (codice_comando) {
                case "60001":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_60001);
                    tipoRispIniziale = tipologiaRispostaIniziale.presentazione;
                    descrizionerisposta = MainActivity.context.getString(R.string.M_comando_60001);
                    // Assigning SplashScreen.slideP replaces any presentation stored by an earlier
                    // command, and it happens while the answer is being built, before it is
                    // returned.
                    SplashScreen.slideP = creaPresentazione("60001");
                    break;
                case "60002":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_60002);
                    tipoRispIniziale = tipologiaRispostaIniziale.presentazione;
                    descrizionerisposta = MainActivity.context.getString(R.string.M_comando_60002);
                    SplashScreen.slideP = creaPresentazione("60002");
                    break;
                case "60003":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_60003);
                    tipoRispIniziale = tipologiaRispostaIniziale.presentazione;
                    descrizionerisposta = MainActivity.context.getString(R.string.M_comando_60003);
                    SplashScreen.slideP = creaPresentazione("60003");
                    break;
                case "60004":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_60004);
                    tipoRispIniziale = tipologiaRispostaIniziale.presentazione;
                    descrizionerisposta = MainActivity.context.getString(R.string.M_comando_60004);
                    SplashScreen.slideP = creaPresentazione("60004");
                    break;
                case "60005":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_60005);
                    tipoRispIniziale = tipologiaRispostaIniziale.presentazione;
                    descrizionerisposta = MainActivity.context.getString(R.string.M_comando_60005);
                    SplashScreen.slideP = creaPresentazione("60005");
                    break;
                case "60006":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_60006);
                    tipoRispIniziale = tipologiaRispostaIniziale.presentazione;
                    descrizionerisposta = MainActivity.context.getString(R.string.M_comando_60006);
                    SplashScreen.slideP = creaPresentazione("60006");
                    break;
                case "60007":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_60007);
                    tipoRispIniziale = tipologiaRispostaIniziale.presentazione;
                    descrizionerisposta = MainActivity.context.getString(R.string.M_comando_60007);
                    SplashScreen.slideP = creaPresentazione("60007");
                    break;
                case "60008":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_60008);
                    tipoRispIniziale = tipologiaRispostaIniziale.presentazione;
                    descrizionerisposta = MainActivity.context.getString(R.string.M_comando_60008);
                    SplashScreen.slideP = creaPresentazione("60008");
                    break;
                case "60009":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_60009);
                    tipoRispIniziale = tipologiaRispostaIniziale.presentazione;
                    descrizionerisposta = MainActivity.context.getString(R.string.M_comando_60009);
                    SplashScreen.slideP = creaPresentazione("60009");
                    break;
                case "60010":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_60010);
                    tipoRispIniziale = tipologiaRispostaIniziale.presentazione;
                    descrizionerisposta = MainActivity.context.getString(R.string.M_comando_60010);
                    SplashScreen.slideP = creaPresentazione("60010");
                    break;
            }
        }

        // The third argument is the text that Utility.getValoreDaChiaveRisorsaFile finds under
        // M_comando_ plus the code, for example M_comando_60005 for code 60005. Sources come from
        // configuraFonti with an empty link list, and the word limit is the inherited
        // numeroParole_MAX_Presentazione.
        return new risposta(titoloRisposta, nomeModulo, Utility.getValoreDaChiaveRisorsaFile("M_comando_" + codice_comando, MainActivity.context), "", id_cultura, ricerca_contenuto, flagAbilitaRicercaContenutiCollegati, descrizionerisposta,null,flagAbilitaRicercaApprofondimenti,listaInformazioni,false, configuraFonti(new ArrayList<String>()),tipoRispIniziale,numeroParole_MAX_Presentazione, "", "Scherzi");
    }

    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> links) {
        // Ignores the links argument and returns a new empty list, so answers from this module
        // carry no sources.
        ArrayList<fonte> listaFonti = new ArrayList<>();

        return listaFonti;
    }

    /**
     * Builds the presentation for one command code. A switch fills an ordered list of sections,
     * one image per slide is generated, and everything is wrapped with the culture id read from
     * SplashScreen.id_cultura, not the module's own id_cultura.
     */
    public Presentazione creaPresentazione(String codice_Comando){
        ArrayList<Sezione> Sezioni = new ArrayList<>();
        ArrayList<Immagine> Immagini;
        Sezione sezione;

        // Resets the image-number history so each presentation starts with no numbers drawn.
        // generaImmagini, through generaNumImmagine, needs this field to be non-null.
        numGeneratiImmagini = new ArrayList<>();

        /******************************************************************************************/
        /** Creazione delle Sezioni della presentazione*/
        /******************************************************************************************/
        switch (codice_Comando) {
            // Each case opens with an introductory section from Utility.getSlideIntroduttiva, then
            // adds content sections from Utility.getSlidePresentazione. That call takes a resource
            // key prefix, two integers and the section title, and sections appear in the order
            // they are added.
            case "60001":
                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_FareBattuta_Titolo);
                sezione.listaSlide = Utility.getSlideIntroduttiva("Scherzi_FareBattuta_DescEstesa");
                Sezioni.add(sezione);

                // A fresh Sezione is created before every add because the list stores the
                // reference; reusing one instance would make every entry the same, last-filled
                // section.
                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_FareBattuta_Metoto_1_Titolo);
                // The title is assigned first because it is also passed to getSlidePresentazione,
                // so swapping these two lines would pass a null title.
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_FareBattuta_Metoto_1", 5,2, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_FareBattuta_Metoto_2_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_FareBattuta_Metoto_2", 6,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_FareBattuta_Metoto_3_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_FareBattuta_Metoto_3", 4,4, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_FareBattuta_Consigli);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_FareBattuta_Consigli", 3,5, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_FareBattuta_Avvertenze);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_FareBattuta_Avvertenze", 2,5, sezione.titoloSezione);
                Sezioni.add(sezione);

                break;
            // Codes 60002, 60003 and 60004 share one layout. The introduction uses the command's
            // short description key, the introduction and the content section share the same
            // title, and all three reuse the Scherzi_ScAmici_Consigli and
            // Scherzi_ScAmici_Avvertenze keys.
            case "60002":
                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_FaciliVeloci_Titolo);
                sezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_60002_desc");
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_FaciliVeloci_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScAmici_FaciliVeloci", 7,2, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_Consigli);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScAmici_Consigli", 2,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_Avvertenze);
                // Here the warnings section passes 2 and 4, whereas 60003 and 60004 pass 2 and 3
                // for the same key.
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScAmici_Avvertenze", 2,4, sezione.titoloSezione);
                Sezioni.add(sezione);

                break;
            case "60003":
                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_DaStrada_Titolo);
                sezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_60003_desc");
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_DaStrada_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScAmici_DaStrada", 7,2, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_Consigli);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScAmici_Consigli", 2,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_Avvertenze);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScAmici_Avvertenze", 2,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                break;
            case "60004":
                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_Impegnativi_Titolo);
                sezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_60004_desc");
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_Impegnativi_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScAmici_Impegnativi", 5,2, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_Consigli);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScAmici_Consigli", 2,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScAmici_Avvertenze);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScAmici_Avvertenze", 2,3, sezione.titoloSezione);
                Sezioni.add(sezione);
                break;
            // Codes 60005 and 60006 follow the 60001 pattern of an extended-description
            // introduction plus numbered method sections, but they add warnings before advice, the
            // reverse of 60001.
            case "60005":
                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScherzoTelefonico_Titolo);
                sezione.listaSlide = Utility.getSlideIntroduttiva("Scherzi_ScherzoTelefonico_DescEstesa");
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScherzoTelefonico_Metoto_1_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScherzoTelefonico_Metoto_1", 7,2, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScherzoTelefonico_Metoto_2_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScherzoTelefonico_Metoto_2", 4,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScherzoTelefonico_Metoto_3_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScherzoTelefonico_Metoto_3", 4,4, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScherzoTelefonico_Metoto_4_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScherzoTelefonico_Metoto_4", 3,5, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScherzoTelefonico_Avvertenze);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScherzoTelefonico_Avvertenze", 3,5, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_ScherzoTelefonico_Consigli);
                // This advice section passes 3 and 8; no other section in this method uses 8.
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_ScherzoTelefonico_Consigli", 3,8, sezione.titoloSezione);
                Sezioni.add(sezione);
                break;
            case "60006":
                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_SpaventarePersona_Titolo);
                sezione.listaSlide = Utility.getSlideIntroduttiva("Scherzi_SpaventarePersona_DescEstesa");
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_SpaventarePersona_Metoto_1_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_SpaventarePersona_Metoto_1", 5,2, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_SpaventarePersona_Metoto_2_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_SpaventarePersona_Metoto_2", 4,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_SpaventarePersona_Metoto_3_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_SpaventarePersona_Metoto_3", 7,4, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_SpaventarePersona_Metoto_4_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_SpaventarePersona_Metoto_4", 8,5, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_SpaventarePersona_Avvertenze);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_SpaventarePersona_Avvertenze", 4,6, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_SpaventarePersona_Consigli);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_SpaventarePersona_Consigli", 6,7, sezione.titoloSezione);
                Sezioni.add(sezione);
                break;
            // Codes 60007 to 60010 all use Scherzi_Leggeri_DescEstesa as introduction text and end
            // with the shared Scherzi_Avvertenze and Scherzi_Consigli sections using the same
            // integers; only the content key differs.
            case "60007":
                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Leggeri_Titolo);
                sezione.listaSlide = Utility.getSlideIntroduttiva("Scherzi_Leggeri_DescEstesa");
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Leggeri_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Leggeri", 7,2, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Avvertenze);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Avvertenze", 6,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Consigli);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Consigli", 5,4, sezione.titoloSezione);
                Sezioni.add(sezione);
                break;
            case "60008":
                sezione = new Sezione();
                // For 60008, 60009 and 60010 the introductory section title is the command
                // description string rather than a dedicated title resource.
                sezione.titoloSezione = MainActivity.context.getString(R.string.M_comando_60008_desc);
                sezione.listaSlide = Utility.getSlideIntroduttiva("Scherzi_Leggeri_DescEstesa");
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Classici_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Classici", 6,2, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Avvertenze);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Avvertenze", 6,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Consigli);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Consigli", 5,4, sezione.titoloSezione);
                Sezioni.add(sezione);
                break;
            case "60009":
                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.M_comando_60009_desc);
                sezione.listaSlide = Utility.getSlideIntroduttiva("Scherzi_Leggeri_DescEstesa");
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Avanzati_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Avanzati", 5,2, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Avvertenze);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Avvertenze", 6,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Consigli);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Consigli", 5,4, sezione.titoloSezione);
                Sezioni.add(sezione);
                break;
            case "60010":
                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.M_comando_60010_desc);
                sezione.listaSlide = Utility.getSlideIntroduttiva("Scherzi_Leggeri_DescEstesa");
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Complicati_Titolo);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Complicati", 7,2, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Avvertenze);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Avvertenze", 6,3, sezione.titoloSezione);
                Sezioni.add(sezione);

                sezione = new Sezione();
                sezione.titoloSezione = MainActivity.context.getString(R.string.Scherzi_Consigli);
                sezione.listaSlide = Utility.getSlidePresentazione("Scherzi_Consigli", 5,4, sezione.titoloSezione);
                Sezioni.add(sezione);
                break;
        }

        /******************************************************************************************/
        /** Preparazione delle Immagini della presentazioni*/
        /******************************************************************************************/
        Immagini = generaImmagini(Sezioni);

        /******************************************************************************************/
        /** Composizione della Presentazione*/
        /******************************************************************************************/
        return new Presentazione(Sezioni,Immagini,SplashScreen.id_cultura,"",true);
    }

    /**
     * Creates one image entry per slide, walking sections in order and slides within each section,
     * so the result lines up with the slides of Sezioni. An empty section list, as produced for an
     * unknown code, yields an empty result.
     */
    public ArrayList<Immagine> generaImmagini(ArrayList<Sezione> Sezioni){
        ArrayList<Immagine> Immagini = new ArrayList<>();
        // One Random is created per call and passed to every draw instead of being created per
        // image.
        Random rand = new Random();

        // Un'immagine per ogni slide di ogni sezione
        for (int h = 0; h < Sezioni.size(); h++) {
            // Each section's listaSlide must be non-null, since its size bounds the inner loop.
            for (int a = 0; a < Sezioni.get(h).listaSlide.size(); a++) {
                    Immagine ImmagineW = new Immagine();
                    // Draws from 20 to 35 inclusive, sixteen possible image numbers, avoiding
                    // repeats as far as generaNumImmagine allows.
                    int numImmagine = generaNumImmagine(20, 35,rand);
                    ImmagineW.url = "img_" + Integer.toString(numImmagine);
                    // Utilizzabile and LinkCopyrigth record the section index h and the slide
                    // index a as strings. For two sections with 1 and 3 slides the pairs become
                    // 0/0, 1/0, 1/1, 1/2.
                    ImmagineW.Utilizzabile = Integer.toString(h);
                    ImmagineW.LinkCopyrigth = Integer.toString(a);
                    // getDatiImmagine must return at least three entries: entries 0 and 1 go into
                    // the attribution text and entry 2 becomes the licence.
                    String[] dati3Immagine = Utility.getDatiImmagine(numImmagine);
                    ImmagineW.autore = "WikiHow";
                    // The caption is always the first section's title, that of the introduction,
                    // whatever section the slide belongs to.
                    ImmagineW.didascalia = Sezioni.get(0).titoloSezione;
                    ImmagineW.fonte = "Text by WikiHow" + " - Image by " + dati3Immagine[0] + ", " + dati3Immagine[1];
                    ImmagineW.licenza = dati3Immagine[2];
                    Immagini.add(ImmagineW);
            }
        }
        return Immagini;
    }

    // Numero casuale tra min e max; evita le ripetizioni finché ne sono stati usati meno di 14
    public int generaNumImmagine(int min, int max,Random rand){
        // The loop body runs at least once, so the returned value always comes from rand and never
        // from this initial 0.
        int num = 0;
        Boolean generato = true;

        while (generato) {
            // nextInt(max - min + 1) yields 0 to max - min, and adding min shifts it to min to max
            // inclusive. For 20 and 35 that is nextInt(16) + 20, which gives 20 to 35.
            num = rand.nextInt((max - min) + 1) + min;

            // Empties the history once it holds max - 1 numbers, 34 for the range generaImmagini
            // uses. numGeneratiImmagini must already be non-null here, as creaPresentazione
            // ensures.
            if(numGeneratiImmagini.size()>=max-1)
                numGeneratiImmagini.clear();

            // A number not yet in the history is recorded and ends the loop immediately.
            if(!numGeneratiImmagini.contains(num)){
                numGeneratiImmagini.add(num);
                generato = false;
            }
            else {
                // A repeat is accepted only once at least 14 numbers are stored; below that the
                // loop draws again. With 5 stored and a draw matching one of them, another draw
                // follows, while with 14 stored the repeat is returned. When it retries, at most
                // 13 of the 16 values are taken, so unused values remain and the loop ends.
                if (numGeneratiImmagini.size()>=14)
                    generato = false;
            }
        }
        return num;
    }
}
