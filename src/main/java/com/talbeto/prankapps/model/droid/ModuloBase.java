/*
 * Answers the generic commands 10001 and 10003–10010. It returns either an introduction built from
 * dialogue phrases and saved names, or a command label paired with the screen type the UI should
 * open. Static configuraModulo and configuraComandi describe the module for selection and
 * overwrite the static name and page descriptions on Modulo. configuraSoggetto must run before
 * getRisposta, which reads the size of listaInformazioni. The word cap is read from app settings
 * once, when the instance is built.
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.R;
import com.talbeto.prankapps.appSettings;

import java.util.ArrayList;

/**
 * Il modulo base fornisce un set di comandi generici
 */

public class ModuloBase extends Modulo {


    public ModuloBase(String soggetto, String id_cultura, String id_comando)
    {
        // The super constructor calls the settings-based word-cap override, so the cap is fixed
        // for this instance's lifetime.
        super(soggetto, id_cultura, id_comando);
    }

    /**
     * Ritorna un oggetto selezione con le informazioni rappresentative del modulo
     * @return
     */
    public static selezioneModulo  configuraModulo()
    {
        // Overwrites the static name and descriptions shared by all Modulo subclasses; getRisposta
        // passes nomeModulo as set by the latest configuraModulo of any module.
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Base_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        String descrizione = MainActivity.context.getString(R.string.Modulo_Base_descrizione);
        String descrizioneEstesa = MainActivity.context.getString(R.string.Modulo_Base_descrizioneEstesa);
        return new selezioneModulo ("1", nomeModulo  , descrizione, "m_base_small", descrizioneEstesa,  "m_base_large");
    }

    /**
     * Ritorna elenco dei comandi da associare a questo modulo
     * @return
     */
    public static ArrayList<selezioneComando> configuraComandi()
    {
        // Nine commands with empty image keys, listed in display order rather than numeric order;
        // the numeric argument varies among 30, 20 and 10.
        ArrayList<selezioneComando> listaComandi = new ArrayList<>();

        // COMANDO
        selezioneComando comando = new selezioneComando("10001", MainActivity.context.getString(R.string.M_comando_10001), MainActivity.context.getString(R.string.M_comando_10001_desc), "", "", false,  30, false, 0);
        listaComandi.add(comando);

        //10003
        comando = new selezioneComando("10003", MainActivity.context.getString(R.string.M_comando_10003), MainActivity.context.getString(R.string.M_comando_10003_desc), "", "", false,  20, false, 0);
        listaComandi.add(comando);

        //10004
        comando = new selezioneComando("10004", MainActivity.context.getString(R.string.M_comando_10004), MainActivity.context.getString(R.string.M_comando_10004_desc), "", "", false,  10, false, 0);
        listaComandi.add(comando);

        //10005
        comando = new selezioneComando("10005", MainActivity.context.getString(R.string.M_comando_10005), MainActivity.context.getString(R.string.M_comando_10005_desc), "", "", false,  20, false, 0);
        listaComandi.add(comando);

        //10008
        comando = new selezioneComando("10008", MainActivity.context.getString(R.string.M_comando_10008), MainActivity.context.getString(R.string.M_comando_10008_desc), "", "", false,  10, false, 0);
        listaComandi.add(comando);

        //10009
        comando = new selezioneComando("10009", MainActivity.context.getString(R.string.M_comando_10009), MainActivity.context.getString(R.string.M_comando_10009_desc), "", "", false,  20, false, 0);
        listaComandi.add(comando);

        //10006
        comando = new selezioneComando("10006", MainActivity.context.getString(R.string.M_comando_10006), MainActivity.context.getString(R.string.M_comando_10006_desc), "", "", false,  10, false, 0);
        listaComandi.add(comando);

        //10007
        comando = new selezioneComando("10007", MainActivity.context.getString(R.string.M_comando_10007), MainActivity.context.getString(R.string.M_comando_10007_desc), "", "", false,  20, false, 0);
        listaComandi.add(comando);

        //10010
        comando = new selezioneComando("10010", MainActivity.context.getString(R.string.M_comando_10010), MainActivity.context.getString(R.string.M_comando_10010_desc), "", "", false,  10, false, 0);
        listaComandi.add(comando);

        return listaComandi;
    }



    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        int numero_parole = 800;
        // Default 800; if the settings call throws, the default is kept, so building the module
        // never fails here.
        try{ numero_parole = appSettings.getset_integer(MainActivity.context, "NumeroParolePresentazione", numero_parole, false, 0); }catch (Exception e){}
        return numero_parole;
    }

    /**
     * Individua o costruisce il soggetto della lezione da presentare
     * @return
     */
    public  Boolean configuraSoggetto()
    {
        // validaSoggetto is always true, so listaInformazioni always becomes a new empty list and
        // the result is true in every case.
        if( validaSoggetto() ) {
            listaInformazioni = configuraListaDettaglio();
        }
        return true;
    }

    /**
     * Ritorna l'elenco delle fonti
     * @return
     */
    public  ArrayList<fonte> configuraFonti(ArrayList<String> parole_riconosciute)
    {
        // Base commands have no sources: the list is empty and parole_riconosciute is ignored.
        ArrayList<fonte> c = new ArrayList<fonte>();
        return c;
    }

    /**
     * Effetua verifiche sull'oggetto alla ressa che deve presentare
     * @return
     */
    public Boolean validaSoggetto() {
        Boolean oggettoRisultaValido = true;
        // tutti i comandi base sono validi
        oggettoRisultaValido = true;
        return  oggettoRisultaValido;
    }

    /**
     * Ritorna la ricerca della lezione da valere per la restituzione del livello superiore DETTAGLIO
     * @return
     */
    public ArrayList<dettaglio> configuraListaDettaglio() {
        ArrayList<dettaglio> lista = new ArrayList<dettaglio>();
        return  lista;
    }

    /**
     *
     * @param comando ID del comando richiesto dalla UI
     * @return risposta nella forma corretta
     */
    public risposta getRisposta(String comando)
    {
        risposta risposta = null;

        tipologiaRispostaIniziale tipo_risposta = tipologiaRispostaIniziale.home;
        // indica se sono presenti informazioni di dettaglio
        int numero_parole_riconosciute = ( listaInformazioni.size() );
        boolean parole_riconosciute = numero_parole_riconosciute>0;
        // Saved droid name, falling back to the literal default given here; it is passed as the
        // first argument of risposta.
        String nomeDroide = appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "JokeBot", false, "");
        // nome utente salvato, altrimenti un nome alternativo dal vocabolario
        String  nomeUtenteDroideallIntento = appSettings.getset_stringa(MainActivity.context, "Utente_Nome", "", false, "");
        // A null or empty saved user name is replaced by a phrase from the NomiAlternativiUtente
        // dialogue set.
        if(nomeUtenteDroideallIntento==null || nomeUtenteDroideallIntento.equals("")) nomeUtenteDroideallIntento = Vocabolario.getRispostaDialogo("NomiAlternativiUtente");
        // configura la risposta al comando pronunciato
        String frase_restituita = "";

        if(validaSoggetto())
        {
            switch (comando){
                case  "10001":
                    frase_restituita = Vocabolario.getRispostaDialogo("Presentati");
                    if(frase_restituita.contains("{NOME_UTENTE}")) frase_restituita = frase_restituita.replace("{NOME_UTENTE}", nomeUtenteDroideallIntento);
                    if(frase_restituita.contains("{NOME_DROIDE}")) frase_restituita = frase_restituita.replace("{NOME_DROIDE}", appSettings.getset_stringa(MainActivity.context, "Droide_Nome", "JokeBot", false, ""));
                    break;
                case  "10003":// tutorialVeloce
                    // The remaining cases answer with the command's own label and set the screen
                    // type for the UI; 10001 and unknown ids keep home, and unknown ids also leave
                    // the text empty.
                    tipo_risposta = tipologiaRispostaIniziale.tutorialVeloce;
                    frase_restituita = MainActivity.context.getString(R.string.M_comando_10003);
                    break;
                case  "10004":// store
                    tipo_risposta = tipologiaRispostaIniziale.store;
                    frase_restituita = MainActivity.context.getString(R.string.M_comando_10004);
                    break;
                case  "10005":// esperienza
                    tipo_risposta = tipologiaRispostaIniziale.esperienza;
                    frase_restituita = MainActivity.context.getString(R.string.M_comando_10005);
                    break;
                case  "10006":// impostazioni
                    tipo_risposta = tipologiaRispostaIniziale.impostazioni;
                    frase_restituita = MainActivity.context.getString(R.string.M_comando_10006);
                    break;
                case  "10007":// informazioni
                    tipo_risposta = tipologiaRispostaIniziale.informazioni;
                    frase_restituita = MainActivity.context.getString(R.string.M_comando_10007);
                    break;
                case  "10008":// free xp
                    tipo_risposta = tipologiaRispostaIniziale.freeXP;
                    frase_restituita = MainActivity.context.getString(R.string.M_comando_10008);
                    break;
                case  "10009":// Customizzazione
                    tipo_risposta = tipologiaRispostaIniziale.customizzazione;
                    frase_restituita = MainActivity.context.getString(R.string.M_comando_10009);
                    break;
                case  "10010":// robobot
                    tipo_risposta = tipologiaRispostaIniziale.robobot;
                    frase_restituita = MainActivity.context.getString(R.string.M_comando_10010);
                    break;
            }
        }

        // ARRAY FONTE vuoto per tutti i comandi base
        ArrayList<String> paroleRiconosciute = new ArrayList<>();
        // fonti da configurare
        ArrayList<fonte> listaFonti = configuraFonti(paroleRiconosciute);
        // Positional arguments: droid name as subject, the phrase as text, and parole_riconosciute
        // as a flag, with the tag Base. The seventh argument is false here but true in the joke
        // module.
        risposta = new risposta(nomeDroide , nomeModulo , getEtichettaComando(comando), "", id_cultura, ricerca_contenuto, false, frase_restituita, null, parole_riconosciute, listaInformazioni, false, listaFonti, tipo_risposta, numeroParole_MAX_Presentazione, "", "Base");
        return risposta;
    }

}
