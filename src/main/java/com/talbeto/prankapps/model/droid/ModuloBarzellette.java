/*
 * Serves jokes and riddles for five command ids by picking one random text from string resources
 * and wrapping it in a risposta. The static configuraModulo and configuraComandi describe the
 * module and its commands for selection. They also overwrite the static name and page descriptions
 * that every Modulo subclass shares. For each request, configuraSoggetto must run before
 * getRisposta: it picks a joke, records its id in the session read list kept on SplashScreen, and
 * stores it in barzePrincipale for getRisposta to copy.
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.R;
import com.talbeto.prankapps.SplashScreen;

import java.util.ArrayList;
import java.util.Random;

/**
 * Il modulo barzellette fornisce frasi da pronunciare dalla bot all'utente.
 */
public class ModuloBarzellette extends Modulo {
    /**
     * Set by configuraSoggetto and read by getRisposta, so it is null until configuraSoggetto has
     * run.
     */
    public barzelletta barzePrincipale;
    public final int numeroBarzelletteDaRecuperare = 1;
    public ArrayList<barzelletta> listaBarzellette;
    public ArrayList<String> listaSoggettiInsulto;
    public boolean ESP_PASSATEMPO_1_disponibile = false;
    public boolean BONUS_PASSATEMPO_1_disponibile = false;
    Immagine img = new Immagine();
    public boolean limiteVersioneProva = false;


    public ModuloBarzellette(String soggetto, String id_cultura, String id_comando)
    {
        // super() calls the word-cap override before this class's field initializers and the list
        // assignment below run; the override here returns a constant, so it does not depend on
        // them.
        super(soggetto, id_cultura, id_comando);
        listaBarzellette = new ArrayList<>();
    }

    /**
     * Ritorna un oggetto selezione con le informazioni rappresentative del modulo
     * @return
     */
    public static selezioneModulo  configuraModulo()
    {
        // These fields are static on Modulo, so this overwrites the values every module reads;
        // getRisposta passes whichever nomeModulo the last configuraModulo call set.
        nomeModulo = MainActivity.context.getString(R.string.Modulo_Barzelletta_nome);
        descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        String descrizione = MainActivity.context.getString(R.string.Modulo_Barzelletta_descrizione);
        String descrizioneEstesa = MainActivity.context.getString(R.string.Modulo_Barzelletta_descrizioneEstesa);
        return new selezioneModulo("2", nomeModulo , descrizione, "m_barzelletta_small", descrizioneEstesa, "m_barzelletta_large");
    }

    /**
     * Ritorna elenco dei comandi da associare a questo modulo
     * @return
     */
    public static ArrayList<selezioneComando> configuraComandi()
    {
        // Five commands in display order 20004, 20005, 20002, 20003, 20006; image keys are
        // numbered by list position, not by id, and among the numeric arguments only the last one
        // varies (0, 500, 200).
        ArrayList<selezioneComando> listaComandi = new ArrayList<>();
        // COMANDO
        selezioneComando comando = new selezioneComando("20004", MainActivity.context.getString(R.string.M_comando_20004), MainActivity.context.getString(R.string.M_comando_20004_desc), "comando_barzellette_1_small", "", false,   30, false, 0 );
        listaComandi.add(comando);
        comando = new selezioneComando("20005", MainActivity.context.getString(R.string.M_comando_20005), MainActivity.context.getString(R.string.M_comando_20005_desc), "comando_barzellette_2_small", "", false,   30, false, 0 );
        listaComandi.add(comando);
        comando = new selezioneComando("20002", MainActivity.context.getString(R.string.M_comando_20002), MainActivity.context.getString(R.string.M_comando_20002_desc), "comando_barzellette_3_small", "", false,   30, false, 0 );
        listaComandi.add(comando);
        comando = new selezioneComando("20003", MainActivity.context.getString(R.string.M_comando_20003), MainActivity.context.getString(R.string.M_comando_20003_desc), "comando_barzellette_4_small", "", false,   30, false, 500 );
        listaComandi.add(comando);
        comando = new selezioneComando("20006", MainActivity.context.getString(R.string.M_comando_20006), MainActivity.context.getString(R.string.M_comando_20006_desc), "comando_barzellette_5_small", "", false,   30, false, 200 );
        listaComandi.add(comando);
        return listaComandi;
    }


    @Override
    public  Boolean configuraSoggetto()
    {
        // getBarzelletta creates the session list if it is null, so the add below never meets
        // null; adding the id here is what excludes this joke from later picks.
        barzePrincipale = getBarzelletta();
        SplashScreen.idBarzelletteLetteSessione.add(barzePrincipale.id);
        listaInformazioni = configuraListaDettaglio();
        return true;
    }

    /**
     * Effetua verifiche sull'oggetto alla ressa che deve presentare
     * @return
     */
    @Override
    public Boolean validaSoggetto() {
        Boolean oggettoRisultaValido = true;
        // nessuna verifica: il soggetto risulta sempre valido
        oggettoRisultaValido = true;
        return oggettoRisultaValido;
    }

    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        ArrayList<dettaglio> lista = new ArrayList<dettaglio>();
        return lista;
    }

    /**
     * Recupera dalle risorse una barzelletta casuale, adatta al comando e non ancora letta nella sessione
     * @return
     */
    public barzelletta getBarzelletta()
    {
        String idBarzelletta = "";
        barzelletta barzelletta = new barzelletta();
        // prefisso delle chiavi in base al comando
        if(id_comando.equals("20006")) {
            idBarzelletta = "INDOVINELLO_";
        }else{ idBarzelletta = "BARZELLETTA_"; }

        // ottiene l'elenco degli ID appropriati al comando
        ArrayList<String> listaIdBarzellette = new ArrayList<String>();
        String barzelletta_recuperata = null;
        // Probes keys PREFIX_1 through PREFIX_499 without stopping at a missing one, so gaps in
        // numbering are allowed; a lookup that throws, returns null or returns empty counts as
        // absent.
        for (int i = 1; i < 500; i++) {
            String nId = idBarzelletta + String.valueOf(i);
            barzelletta_recuperata =  "";
            try{
                barzelletta_recuperata = Utility.getValoreDaChiaveRisorsaFile(nId, MainActivity.context);
            }catch (Exception e){}

            if(barzelletta_recuperata!=null && !barzelletta_recuperata.equals(""))
            {
                // presente
                // costruisce un oggetto barzelletta
                String[] arrayDati = barzelletta_recuperata.split("\\|");
                // Each entry needs at least four pipe-separated fields in the order
                // titolo|tema|tipo|testo, or indexing throws; the pipe is escaped because split
                // takes a regex.
                barzelletta barzellettaTemp = new barzelletta();
                barzellettaTemp.autore = "";
                barzellettaTemp.id = nId ;
                barzellettaTemp.tema = arrayDati[1];
                barzellettaTemp.titolo = arrayDati[0];
                barzellettaTemp.testo = arrayDati[3];
                barzellettaTemp.tipo = arrayDati[2];
                barzellettaTemp.url = "";

                // Keeps only ids whose tema matches the command, e.g. 20005 keeps "x|COLMO|y|z"
                // and drops "x|BARZE|y|z"; an unlisted command keeps every entry found.
                switch (id_comando)
                {
                    case "20002":// Udàp
                        if(barzellettaTemp.tema.equals("UDSIP")) listaIdBarzellette.add(barzellettaTemp.id);
                        break;
                    case "20003":// Barze
                        if(barzellettaTemp.tema.equals("BARZE")) listaIdBarzellette.add(barzellettaTemp.id);
                        break;
                    case "20004": // Chucknorris
                        if (barzellettaTemp.tema.equals("CHNOR")) listaIdBarzellette.add(barzellettaTemp.id);
                        break;
                    case "20005": // Colmo
                        if(barzellettaTemp.tema.equals("COLMO")) listaIdBarzellette.add(barzellettaTemp.id);
                        break;
                    case "20006": // Indovinelli
                        if(barzellettaTemp.tema.equals("DIVERTENTI")) listaIdBarzellette.add(barzellettaTemp.id);
                        break;
                    default:
                        listaIdBarzellette.add(barzellettaTemp.id);
                        break;
                }
        }
        }

        int numeroBarzellette = listaIdBarzellette.size();
        int numeroCasuale = 0;
        Boolean barzellettaTrovata = false;

        // sceglie a caso una barzelletta non ancora letta nella sessione
        if(SplashScreen.idBarzelletteLetteSessione==null)
        {SplashScreen.idBarzelletteLetteSessione = new ArrayList<>();}

        // Draws random indexes until it hits an id not in the read list, building a fresh Random
        // each pass; at least one matching id is required because nextInt needs a positive bound.
        while (barzellettaTrovata==false)
            {
                // scelta casuale
                numeroCasuale = new Random().nextInt(numeroBarzellette);
                String id_barzelletta_da_utilizzare = listaIdBarzellette.get(numeroCasuale);


                if(SplashScreen.idBarzelletteLetteSessione.contains(id_barzelletta_da_utilizzare)){}
                else {
                    String[] arrayDati = Utility.getValoreDaChiaveRisorsaFile(id_barzelletta_da_utilizzare, MainActivity.context).split("\\|");
                    barzelletta.autore = "";
                    barzelletta.id = id_barzelletta_da_utilizzare ;
                    barzelletta.tema = arrayDati[1];
                    barzelletta.titolo = arrayDati[0];
                    barzelletta.testo = arrayDati[3];
                    barzelletta.tipo = arrayDati[2];
                    barzelletta.url = "";

                    // Index 5 holds the riddle's answer and is appended only when present, e.g.
                    // "T|DIVERTENTI|t|Q|x|A" gives testo "Q(A)".
                    if(id_comando.equals("20006")){
                        // indovinelli, aggiunge anche la risposta al mesaggio
                        if(arrayDati.length>5) barzelletta.testo += "(" + arrayDati[5] +")";
                    }
                    barzellettaTrovata = true;
                }

                 // Checked on every pass, hit or miss: with 3 matching ids all already read, the
                 // list is cleared and resetBarzellette raised, so the next pass can succeed. The
                 // list is shared by every command, so ids read under other themes count toward
                 // this size too.
                 if(SplashScreen.idBarzelletteLetteSessione.size()>= numeroBarzellette) {
                     // resettta la lista delle barzellette lette nella sessione
                     SplashScreen.idBarzelletteLetteSessione.clear();
                     SplashScreen.resetBarzellette = true;
                 }
            }

        return barzelletta;
    }

    /**
     * Contiene la logica che restituisce  la frase da dire
     * @param comando
     * @return risposta con titolo e testo della barzelletta
     */
    public risposta getRisposta(String comando)
    {
        risposta risposta = null;
        String intentAzione = "";
        tipologiaRispostaIniziale visualizzaInterfacciaGrafica = tipologiaRispostaIniziale.home;

        // validaSoggetto always returns true, so the switch always runs; an id outside 20002–20006
        // keeps the constructor's soggetto, an empty intentAzione and the home type.
        if(validaSoggetto())
        {
            switch (comando){
                case "20002"://Udsip
                    soggetto = barzePrincipale.titolo;
                    intentAzione = barzePrincipale.testo;
                    visualizzaInterfacciaGrafica = tipologiaRispostaIniziale.veloce;
                    break;
                case "20003":// Barze
                    soggetto = barzePrincipale.titolo;
                    intentAzione = barzePrincipale.testo;
                    visualizzaInterfacciaGrafica = tipologiaRispostaIniziale.veloce;
                    break;
                case "20004": // chucknorris
                    soggetto = barzePrincipale.titolo;
                    intentAzione = barzePrincipale.testo;
                    visualizzaInterfacciaGrafica = tipologiaRispostaIniziale.veloce;
                    break;
                case "20005": // colmo
                    soggetto = barzePrincipale.titolo;
                    intentAzione = barzePrincipale.testo;
                    visualizzaInterfacciaGrafica = tipologiaRispostaIniziale.veloce;
                    break;
                case "20006": // indovinello
                    soggetto = barzePrincipale.titolo;
                    intentAzione = barzePrincipale.testo;
                    visualizzaInterfacciaGrafica = tipologiaRispostaIniziale.veloce;
                    break;
            }
        }

        // ARRAY FONTE vuoto per tutte le barzellette
        ArrayList<String> paroleRiconosciute = new ArrayList<>();
        // fonti da configurare
        ArrayList<fonte> listaFonti = configuraFonti(paroleRiconosciute);

        // Positional arguments: the joke title is the subject, its text is passed as intentAzione,
        // the seventh argument is true, and the tag is Barzelletta.
        risposta = new risposta(soggetto, nomeModulo , getEtichettaComando(comando), "", id_cultura, ricerca_contenuto, true, intentAzione, null, false, listaInformazioni, false, listaFonti, visualizzaInterfacciaGrafica, numeroParole_MAX_Presentazione, "", "Barzelletta");
        return risposta;
    }

    /**
     * Ritorna l'elenco delle fonti
     * @return
     */
    public ArrayList<fonte> configuraFonti(ArrayList<String> parole_riconosciute)
    {
        // Ignores parole_riconosciute and always returns one fonte carrying a fixed
        // unknown-author, internet-source reference.
        ArrayList<fonte> c = new ArrayList<fonte>();
        String riferimentoPagina = "Author: unknown" + " - " + "Source: Internet ";
        c.add(new fonte("", riferimentoPagina, "", "", "link"));
        return c;
    }

    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        // Fixed cap of 800 words, unlike ModuloBase, which reads its cap from settings.
        return 800;
    }
}
