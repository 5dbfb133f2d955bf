/*
 * Supplies a magic-tricks module with twelve commands, 40001 to 40012. Static methods describe the
 * module and its commands, and an instance answers a command by building a risposta plus a slide
 * presentation. getRisposta maps each known code to its localized title and content, and builds
 * the Presentazione through creaPresentazione. It publishes that presentation in the static
 * SplashScreen.slideP rather than returning it. creaPresentazione assembles sections from
 * string-resource keys, then generaImmagini attaches one image per slide, drawing numbers through
 * generaNumImmagine, which shares the numGeneratiImmagini list to limit repeats within one
 * presentation.
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.R;
import com.talbeto.prankapps.SplashScreen;
import com.talbeto.prankapps.appSettings;

import java.util.ArrayList;
import java.util.Random;

/**
 * Behaviour comes from overriding the Modulo hooks: the subject is always valid, and the detail
 * and source lists are always empty, so the only content this module produces is the per-command
 * presentation.
 */
public class ModuloMagia extends  Modulo
{
    /**
     * Image numbers already handed out in the current presentation. creaPresentazione replaces it
     * with an empty list on every call, and generaNumImmagine reads, appends to and clears it. It
     * is null until creaPresentazione first runs, so generaImmagini must not be called on its own
     * before that.
     */
    public ArrayList<Integer> numGeneratiImmagini;

    /**
     * Passes its three strings straight to Modulo; no settings or resources are read here, only in
     * getRisposta and the static configure methods.
     */
    public ModuloMagia(String soggetto, String id_cultura, String id_comando){
        super(soggetto,id_cultura,id_comando);
    }

    /**
     * Static, so it can describe the module before any instance exists; it writes nomeModulo and
     * the two page descriptions into class-level fields, and getRisposta later reads nomeModulo
     * from there. Every text comes from MainActivity.context, which must already be set. The
     * returned entry carries id "4" and the image names m_magia_small and m_magia_large.
     */
    public static selezioneModulo configuraModulo()
    {
        //carica i parametri delle informazioni statiche del modulo
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Magia_nome);
        // These two go only into the shared fields and are not part of the returned entry, unlike
        // the two local descriptions below.
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        String descrizioneFunzione = MainActivity.context.getString(R.string.Modulo_Magia_descrizione);
        String descrizioneFunzioneExtra = MainActivity.context.getString(R.string.Modulo_Magia_descrizioneEstesa);

        //crea l'oggetto modulo con i dati che verrano utilizzati nella lista dei moduli
        selezioneModulo modulo = new selezioneModulo("4",nomeModulo, descrizioneFunzione, "m_magia_small", descrizioneFunzioneExtra,"m_magia_large");
        return modulo;
    }

    /**
     * Each code listed here must also have a case in getRisposta and in creaPresentazione. A code
     * missing from getRisposta yields a response with the droid name as title and empty content,
     * and leaves SplashScreen.slideP untouched. Icon names follow the code, for example 40007
     * minus 40000 gives comando_magia_7_small.
     */
    public static ArrayList<selezioneComando> configuraComandi()
    {
        //costruisce la lista dei comandi
        ArrayList<selezioneComando> lstComandi= new ArrayList<>();

        // Titles and descriptions use the keys M_comando_<code> and M_comando_<code>_desc;
        // getRisposta rebuilds the first key from the code to find the subject, so renaming a key
        // breaks both places.
        lstComandi.add(new selezioneComando("40001", MainActivity.context.getString(R.string.M_comando_40001), MainActivity.context.getString(R.string.M_comando_40001_desc),"comando_magia_1_small","",false,30,false, 0));
        lstComandi.add(new selezioneComando("40002", MainActivity.context.getString(R.string.M_comando_40002), MainActivity.context.getString(R.string.M_comando_40002_desc),"comando_magia_2_small","",false,30,false, 0));
        lstComandi.add(new selezioneComando("40003", MainActivity.context.getString(R.string.M_comando_40003), MainActivity.context.getString(R.string.M_comando_40003_desc),"comando_magia_3_small","",false,30,false, 0));
        lstComandi.add(new selezioneComando("40004", MainActivity.context.getString(R.string.M_comando_40004), MainActivity.context.getString(R.string.M_comando_40004_desc),"comando_magia_4_small","",false,30,false, 0));
        lstComandi.add(new selezioneComando("40005", MainActivity.context.getString(R.string.M_comando_40005), MainActivity.context.getString(R.string.M_comando_40005_desc),"comando_magia_5_small","",false,30,false, 0));
        // From this entry on, the last argument changes from 0 to 200; all other literal arguments
        // stay the same for all twelve commands.
        lstComandi.add(new selezioneComando("40006", MainActivity.context.getString(R.string.M_comando_40006), MainActivity.context.getString(R.string.M_comando_40006_desc),"comando_magia_6_small","",false,30,false, 200));
        lstComandi.add(new selezioneComando("40007", MainActivity.context.getString(R.string.M_comando_40007), MainActivity.context.getString(R.string.M_comando_40007_desc),"comando_magia_7_small","",false,30,false, 200));
        lstComandi.add(new selezioneComando("40008", MainActivity.context.getString(R.string.M_comando_40008), MainActivity.context.getString(R.string.M_comando_40008_desc),"comando_magia_8_small","",false,30,false, 200));
        lstComandi.add(new selezioneComando("40009", MainActivity.context.getString(R.string.M_comando_40009), MainActivity.context.getString(R.string.M_comando_40009_desc),"comando_magia_9_small","",false,30,false, 200));
        lstComandi.add(new selezioneComando("40010", MainActivity.context.getString(R.string.M_comando_40010), MainActivity.context.getString(R.string.M_comando_40010_desc),"comando_magia_10_small","",false,30,false, 200));
        lstComandi.add(new selezioneComando("40011", MainActivity.context.getString(R.string.M_comando_40011), MainActivity.context.getString(R.string.M_comando_40011_desc),"comando_magia_11_small","",false,30,false, 200));
        lstComandi.add(new selezioneComando("40012", MainActivity.context.getString(R.string.M_comando_40012), MainActivity.context.getString(R.string.M_comando_40012_desc),"comando_magia_12_small","",false,30,false, 200));

        return lstComandi;
    }

    /**
     * Because validaSoggetto always returns true, listaInformazioni is always replaced by the
     * empty list from configuraListaDettaglio. This assignment is what gives getRisposta a
     * non-null list to measure, so it has to run before getRisposta.
     */
    @Override
    public Boolean configuraSoggetto()
    {
        Boolean ok =false;

        //controlla se il Paramentro è ancora oggetto di ricerca
        ok= validaSoggetto();

        //se è valido carica la lista dei dettagli del modulo
        if (ok) {
            listaInformazioni= configuraListaDettaglio();
        }

        // The result is true on both branches; validity only decides whether listaInformazioni is
        // reassigned, so callers cannot learn it from this value.
        return true;
    }

    /**
     * 800 is passed to the settings call and is also used if that call throws, so an unreadable
     * setting still gives 800.
     */
    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione()
    {
        //legge dalle appSettings il nomero massimo di parole da usare per le presentazioni
        int NumeroParole;
        try{
            NumeroParole= appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione",800,false,0);
        }
        catch (Exception ex)
        {
            // Any exception from the settings lookup is swallowed here, so this method always
            // returns a number instead of throwing.
            NumeroParole= 800;
        }

        return NumeroParole;
    }

    /**
     * Always returns a fresh empty list, so once configuraSoggetto has run,
     * informazioniDisponibili in getRisposta comes out false.
     */
    @Override
    public ArrayList<dettaglio> configuraListaDettaglio(){

        //costruisce la lista con i dati da visualizzare nelle pagina di dettaglio di un modulo (non utilizzato in questo modulo)
        ArrayList<dettaglio> durate = new ArrayList<dettaglio>();


        return durate;
    }

    /**
     * configuraSoggetto and getRisposta both gate on this result. Returning false would leave
     * listaInformazioni as it was and make getRisposta skip every command case.
     */
    @Override
    public Boolean validaSoggetto()
    {

        //in questo modulo il soggetto è sempre valido
        return true;

    }

    /**
     * Starts from the home response type, the droid name from settings as title and empty content,
     * and only overwrites them for the twelve known codes. The subject is looked up after the
     * switch, so it is computed even for unknown codes. The presentation is not among the
     * risposta's arguments; for known codes it reaches the rest of the app only through the static
     * SplashScreen.slideP.
     */
    @Override
    public risposta getRisposta(String codiceComando)
    {
        //inizializzalo stato del modulo
        tipologiaRispostaIniziale RispIniziale = tipologiaRispostaIniziale.home;

        //creo la risposta
        Boolean informazioniDisponibili = false;
        String contenuto = "";
        // Nothing is added to fonti; it is handed to configuraFonti, which ignores its contents.
        ArrayList<String> fonti= new ArrayList<>();

        //imposta il numero di informazioni presenti
        if (listaInformazioni.size() > 0) {
            // listaInformazioni must be non-null here. In this class only configuraSoggetto
            // assigns it, so that call has to come first, and with the empty detail list this
            // check yields false.
            informazioniDisponibili = true;
        } else {
            informazioniDisponibili = false;
        }

        //recupero i valori dalle appSettings
        String titoloRisposta = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "JokeBot", false, "");
        String nomeUtente= appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");

        // nomeUtente is used only for this check and is not passed into the risposta.
        if (nomeUtente==null || nomeUtente.equals(""))
        {
            //il valore restituito non viene utilizzato
            Vocabolario.getRispostaDialogo("NomiAlternativiUtente") ;
        }

        //compila la risposta solo se il soggetto è valido
        if (validaSoggetto()) {
            //compila la risposta a seconda del comando ricevuto
            switch (codiceComando) {
                // Every case repeats the same steps with its own code: title and content both
                // become the command's localized name, the initial view switches to presentazione,
                // and creaPresentazione builds the slides. A new command needs a matching case in
                // creaPresentazione too; otherwise slideP receives a presentation with no
                // sections.
                case "40001":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40001);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40001);
                    // Replaces whatever presentation a previous command left in this static field.
                    SplashScreen.slideP= creaPresentazione("40001");
                    break;

                case "40002":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40002);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40002);
                    SplashScreen.slideP= creaPresentazione("40002");
                    break;

                case "40003":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40003);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40003);
                    SplashScreen.slideP= creaPresentazione("40003");
                    break;

                case "40004":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40004);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40004);
                    SplashScreen.slideP= creaPresentazione("40004");
                    break;

                case "40005":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40005);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40005);
                    SplashScreen.slideP= creaPresentazione("40005");
                    break;

                // Cases from here to 40012 have the same shape as the ones above; they are the
                // codes that configuraComandi registers with 200 instead of 0.
                case "40006":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40006);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40006);
                    SplashScreen.slideP= creaPresentazione("40006");
                    break;

                case "40007":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40007);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40007);
                    SplashScreen.slideP= creaPresentazione("40007");
                    break;

                case "40008":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40008);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40008);
                    SplashScreen.slideP= creaPresentazione("40008");
                    break;

                case "40009":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40009);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40009);
                    SplashScreen.slideP= creaPresentazione("40009");
                    break;

                case "40010":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40010);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40010);
                    SplashScreen.slideP= creaPresentazione("40010");
                    break;

                case "40011":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40011);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40011);
                    SplashScreen.slideP= creaPresentazione("40011");
                    break;

                // Last known code. There is no default branch, so an unknown code leaves the
                // title, content and RispIniziale at their initial values.
                case "40012":
                    titoloRisposta = MainActivity.context.getString(R.string.M_comando_40012);
                    RispIniziale = tipologiaRispostaIniziale.presentazione;
                    contenuto = MainActivity.context.getString(R.string.M_comando_40012);
                    SplashScreen.slideP= creaPresentazione("40012");
                    break;
            }
        }

        //costruisce il paramentro di ritorno
        String SoggettoCorrente= Utility.getValoreDaChiaveRisorsaFile("M_comando_" + codiceComando, MainActivity.context);
        // The subject key is M_comando_ plus the code; for example 40003 gives M_comando_40003,
        // the same key that supplies the title above. For an unknown code the key is still built
        // and the lookup result is passed on unchanged. The word limit, culture and search fields
        // come from inherited state.
        risposta oRisposta= new risposta(titoloRisposta,nomeModulo, SoggettoCorrente, "", id_cultura,ricerca_contenuto, false, contenuto, null, informazioniDisponibili, listaInformazioni,false, configuraFonti(fonti),RispIniziale,numeroParole_MAX_Presentazione,"","Magia");
        return oRisposta;
    }

    /**
     * The incoming names are ignored, so nothing getRisposta gathers in fonti ever reaches the
     * risposta.
     */
    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> fonti)
    {
        //nessuna fonte per questo modulo
        ArrayList<fonte> lstFonti= new ArrayList<>();

        return lstFonti;
    }

    /**
     * Resetting numGeneratiImmagini first means image repeats are limited only within one
     * presentation, not across commands. Each case appends sections in display order: an intro
     * built by getSlideIntroduttiva from one full resource key, then sections built by
     * getSlidePresentazione from a key prefix, two integers and the title just set. An unknown
     * code leaves listaSezioni empty, which still yields a Presentazione with no sections and no
     * images.
     */
    public Presentazione creaPresentazione(String codiceComando){

        ArrayList<Sezione> listaSezioni= new ArrayList<>();
        // Must happen before generaImmagini, whose calls to generaNumImmagine read and append to
        // this list.
        numGeneratiImmagini = new ArrayList<>();

        //crea la lista delle slide da utilizzare nella presentazione
        switch (codiceComando){
            // The second integer passed to getSlidePresentazione runs 2, 3, 4, 5 here, matching
            // each section's one-based position in listaSezioni with the intro at position 1. The
            // other cases number their sections the same way, except 40012.
            case "40001":{

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Mago_Titolo);
                // The intro takes a complete resource name, not a prefix, and no integers.
                oSezione.listaSlide = Utility.getSlideIntroduttiva("Magia_Mago_DescEstesa");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Mago_Esibirsi_Titolo);
                // titoloSezione is assigned first because it is passed as the last argument;
                // swapping the two lines would pass whatever value a new Sezione starts with.
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_Mago_Esibirsi", 4, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Mago_PerfezionareArte_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_Mago_PerfezionareArte", 3, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Mago_TrucchiClassici_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_Mago_TrucchiClassici", 4, 4, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Mago_Consigli);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_Mago_Consigli", 2, 5, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            case "40002":{

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Mentalista_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("Magia_Mentalista_DescEstesa");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Mentalista_Scoprire_le_Bugie_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_Mentalista_Scoprire_le_Bugie", 6, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Mentalista_Convincere_gli_Altri_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_Mentalista_Convincere_gli_Altri", 6, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Mentalista_Migliorare_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_Mentalista_Migliorare", 4, 4, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Mentalista_Consigli);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_Mentalista_Consigli", 3, 5, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            // Only an intro plus two sections here, numbered 2 and 3.
            case "40003":{

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Pensiero_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("Magia_Pensiero_DescEstesa");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Pensiero_LeggereMente_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_Pensiero_LeggereMente", 5, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_Pensiero_Trucchi_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_Pensiero_Trucchi", 5, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            // In cases 40004 to 40008, the intro and the following section share one title
            // resource. The closing section reuses the Magia_LPTM_Consigli prefix with the
            // integers 3 and 3 each time.
            case "40004":{
                //Nomina il defunto

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_NominaDefunto_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_40004_desc");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_NominaDefunto_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_LPTM_NominaDefunto", 5, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_Consigli_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_LPTM_Consigli", 3, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            case "40005":{
                //Predire il fortunato

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_PredireFortunato_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_40004_desc");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_PredireFortunato_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_LPTM_PredireFortunato", 4, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_Consigli_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_LPTM_Consigli", 3, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            case "40006":{
                //Scegli una carta

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_ScegliCarta_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_40004_desc");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_ScegliCarta_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_LPTM_ScegliCarta", 4, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_Consigli_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_LPTM_Consigli", 3, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            case "40007":{
                //Trucco del dizionario

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_TruccoDizionario_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_40004_desc");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_TruccoDizionario_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_LPTM_TruccoDizionario", 8, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_Consigli_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_LPTM_Consigli", 3, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            case "40008":{
                //Indovinare i pensieri

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_IndovinarePensieri_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_40008_desc");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_IndovinarePensieri_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_LPTM_IndovinarePensieri", 7, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_LPTM_Consigli_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_LPTM_Consigli", 3, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            // Cases 40009 to 40011 likewise repeat the title for the intro and the main section.
            // They end with the Magia_CETM_Consigli prefix, called with 6 and 3 every time.
            case "40009":{
                //Trucco con le Carte da Gioco

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_CETM_TruccoCarte_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_40004_desc");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_CETM_TruccoCarte_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_CETM_TruccoCarte", 7, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_CETM_Consigli_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_CETM_Consigli", 6, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            case "40010":{
                //Trucco con la Moneta

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_CETM_TruccoMoneta_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_40004_desc");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_CETM_TruccoMoneta_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_CETM_TruccoMoneta", 6, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_CETM_Consigli_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_CETM_Consigli", 6, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            case "40011":{
                //Trucco matematico

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_CETM_TruccoMatematico_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("M_comando_40004_desc");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_CETM_TruccoMatematico_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_CETM_TruccoMatematico", 6, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_CETM_Consigli_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_CETM_Consigli", 6, 3, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
            // This case has no advice section: it builds an intro and three method sections, each
            // passed 2 as the second integer.
            case "40012":{
                //Piegare un Cucchiaio

                Sezione oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_PiegareCucchiaio_Titolo);
                oSezione.listaSlide = Utility.getSlideIntroduttiva("Magia_PiegareCucchiaio_DescEstesa");
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_PiegareCucchiaio_Metodo1_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_PiegareCucchiaio_Metodo1", 3, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_PiegareCucchiaio_Metodo2_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_PiegareCucchiaio_Metodo2", 4, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                oSezione = new Sezione();
                oSezione.titoloSezione = MainActivity.context.getString(R.string.Magia_PiegareCucchiaio_Metodo3_Titolo);
                oSezione.listaSlide = Utility.getSlidePresentazione("Magia_PiegareCucchiaio_Metodo3", 7, 2, oSezione.titoloSezione);
                listaSezioni.add(oSezione);

                break;
            }
        }

        //Genera le immagini
        ArrayList<Immagine> Immagini = generaImmagini(listaSezioni);

        //costruisce il paramentro di ritorno
        Presentazione slidePresentazione= new Presentazione(listaSezioni,Immagini, SplashScreen.id_cultura,"",true);
        // This is the object getRisposta stores in SplashScreen.slideP. Its culture was read from
        // the static SplashScreen.id_cultura, not from this module's id_cultura.
        return slidePresentazione;
    }

    /**
     * Produces one Immagine per slide, walking sections in order and the slides within each
     * section, so the list length equals the total slide count. Through generaNumImmagine it
     * relies on creaPresentazione having created numGeneratiImmagini. With an empty section list,
     * both loops are skipped and an empty list is returned. The Random is not seeded with a fixed
     * value, so choices are not reproducible between calls.
     */
    public ArrayList<Immagine> generaImmagini(ArrayList<Sezione> sezioni)
    {

        ArrayList<Immagine> listaImmagini = new ArrayList<>();

        //genera un'immagine per ogni slide di ogni sezione
        Random oRandom = new Random();


        for (int indiceSezione=0;indiceSezione<sezioni.size();indiceSezione++) {

            // Every section's listaSlide must be non-null, or size() throws here.
            for (int indiceSlide = 0; indiceSlide < sezioni.get(indiceSezione).listaSlide.size(); indiceSlide++) {

                Immagine oImmagine = new Immagine();

                // 1 and 21 bound the pool of image numbers; the url is img_ followed by the
                // number, so 7 becomes img_7.
                int numImmagineGenerato = generaNumImmagine(1, 21, oRandom);
                oImmagine.url = "img_" + Integer.toString(numImmagineGenerato);

                //aggiunge gli indici della Sezione e della slide
                oImmagine.Utilizzabile = Integer.toString(indiceSezione);
                // Example: the third slide of the second section stores Utilizzabile "1" and
                // LinkCopyrigth "2", since both counters start at 0.
                oImmagine.LinkCopyrigth = Integer.toString(indiceSlide);

                // The returned array must hold at least three entries for the drawn number,
                // because indexes 0, 1 and 2 are read below.
                String[] parametri = Utility.getDatiImmagine(numImmagineGenerato);

                oImmagine.autore = "WikiHow";
                // Every image gets the first section's title as caption, whichever section its
                // slide is in; this line is only reached when a section exists, so get(0) cannot
                // fail.
                oImmagine.didascalia = sezioni.get(0).titoloSezione;
                // The first two entries are joined with a comma after the fixed prefix; the third
                // entry becomes the license.
                oImmagine.fonte = "Text by WikiHow - Image by " + parametri[0] + ", " + parametri[1];
                oImmagine.licenza = parametri[2];

                listaImmagini.add(oImmagine);
            }
        }

        return listaImmagini;
    }

    /**
     * Draws uniformly from Min to Max inclusive: nextInt(Max - Min + 1) returns 0 to Max - Min, so
     * for 1 and 21 it is nextInt(21) plus 1, giving 1 to 21. Max - Min + 1 must be positive, or
     * nextInt throws. A number not yet in numGeneratiImmagini is recorded and returned, while a
     * repeated number makes the loop draw again.
     */
    public int generaNumImmagine(int Min, int Max,Random oRandom)
    {
        Boolean ok= true;
        int NumImmagine=0;

        //genera un numero nell'intervallo richiesto finché non ne trova uno non ancora assegnato
        while (ok) {
            NumImmagine = oRandom.nextInt(Max - Min + 1) + Min;

            // The reset threshold is Max - 1, which is 20 for Max 21. Example: once 20 distinct
            // numbers are stored, the next call draws, clears the list, and then accepts whatever
            // it drew, even one of those 20, because the cleared list no longer contains it.
            if (numGeneratiImmagini.size()>=Max-1) {
                //resetta la lista quando tutte le immagini sono state usate
                numGeneratiImmagini.clear();
            }

            if (numGeneratiImmagini.contains(NumImmagine)) {

                //accetta il numero già assegnato se la lista contiene almeno 20 numeri
                if (numGeneratiImmagini.size() >= 20) {
                    ok = false;
                }

            } else {

                // Recording the number is what later calls check against, and the growing size is
                // what eventually triggers the reset above.
                numGeneratiImmagini.add(NumImmagine);
                ok = false;
            }
        }
        return NumImmagine;
    }
}
