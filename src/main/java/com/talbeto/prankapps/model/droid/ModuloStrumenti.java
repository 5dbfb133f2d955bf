/*
 * Turns a prank-tool command id into a response. It sets the shared SplashScreen.catStrumenti
 * category to the chosen tool and wraps the command's localized label in a risposta.
 * configuraModulo and configuraComandi build the static menu data from string resources through
 * MainActivity.context: module "3" with commands 30001 to 30011. getRisposta handles each request.
 * The extra id "30001B" instead builds a block of random insults from the static nomeVittima and
 * numInsultiDaGenerare, so those must be set before that call. Subject checks pass unconditionally
 * here, and no details or sources are produced.
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.R;
import com.talbeto.prankapps.SplashScreen;
import com.talbeto.prankapps.appSettings;

import java.util.ArrayList;
import java.util.Random;

public class ModuloStrumenti extends Modulo {

    /**
     * Substituted for every "{NomeInsulto}" placeholder in the generated insults. While it is
     * empty, the placeholder simply disappears from the text.
     */
    public static String nomeVittima="";
    /**
     * Number of distinct insults generaInsulti picks. Ids are drawn from 1 to 144 without repeats,
     * so the value must be at most 144 or the selection loop cannot finish. A value of 0 or less
     * yields empty text.
     */
    public static int numInsultiDaGenerare=1;
    /**
     * Replaced with a new list on every generaInsulti call. It holds the ids of the latest batch
     * as strings, in the order they were picked.
     */
    public static ArrayList<String> idInsultiGenerati;

    /**
     * A default-constructed Immagine that is passed unchanged into every risposta this module
     * returns.
     */
    Immagine img = new Immagine();


    public ModuloStrumenti(String soggetto, String id_cultura, String id_comando) {
        super(soggetto, id_cultura, id_comando);
    }

    /**
     * Also writes the inherited nomeModulo. Because that field is assigned from a static method,
     * it is static and shared with other Modulo subclasses, and getRisposta later reads it as the
     * response title.
     */
    public static selezioneModulo configuraModulo(){
        nomeModulo =MainActivity.context.getString(R.string.Modulo_Strumenti_nome);
        String descrizioneModulo =MainActivity.context.getString(R.string.Modulo_Strumenti_descrizione);
        String descrizioneEstesaModulo =MainActivity.context.getString(R.string.Modulo_Strumenti_descrizioneEstesa);
        return new selezioneModulo("3",nomeModulo,descrizioneModulo,"m_strumenti_small",descrizioneEstesaModulo,"m_strumenti_large");
    }
    /**
     * The eleven entries differ only in id, resource strings, icon name and the last argument.
     * That argument is 0 for the first four, 200 for the next three and 500 for the last four.
     */
    public static  ArrayList<selezioneComando> configuraComandi () {
        ArrayList<selezioneComando> listaComandi = new ArrayList<>();
        listaComandi.add(new selezioneComando("30001", MainActivity.context.getString(R.string.M_comando_30001), MainActivity.context.getString(R.string.M_comando_30001_desc), "comando_scherzi_1_small", "", false, 30, false,0));
        listaComandi.add(new selezioneComando("30002", MainActivity.context.getString(R.string.M_comando_30002), MainActivity.context.getString(R.string.M_comando_30002_desc), "comando_scherzi_2_small", "", false,  30, false,0));
        listaComandi.add(new selezioneComando("30003", MainActivity.context.getString(R.string.M_comando_30003), MainActivity.context.getString(R.string.M_comando_30003_desc), "comando_scherzi_3_small", "", false,  30, false,0));
        listaComandi.add(new selezioneComando("30004", MainActivity.context.getString(R.string.M_comando_30004), MainActivity.context.getString(R.string.M_comando_30004_desc), "comando_scherzi_4_small", "", false,  30, false,0));
        listaComandi.add(new selezioneComando("30005", MainActivity.context.getString(R.string.M_comando_30005), MainActivity.context.getString(R.string.M_comando_30005_desc), "comando_scherzi_5_small", "", false,  30, false,200));
        listaComandi.add(new selezioneComando("30006", MainActivity.context.getString(R.string.M_comando_30006), MainActivity.context.getString(R.string.M_comando_30006_desc), "comando_scherzi_6_small", "", false,  30, false,200));
        listaComandi.add(new selezioneComando("30007", MainActivity.context.getString(R.string.M_comando_30007), MainActivity.context.getString(R.string.M_comando_30007_desc), "comando_scherzi_7_small", "", false,  30, false,200));
        listaComandi.add(new selezioneComando("30008", MainActivity.context.getString(R.string.M_comando_30008), MainActivity.context.getString(R.string.M_comando_30008_desc), "comando_scherzi_8_small", "", false,  30, false,500));
        listaComandi.add(new selezioneComando("30009", MainActivity.context.getString(R.string.M_comando_30009), MainActivity.context.getString(R.string.M_comando_30009_desc), "comando_scherzi_9_small", "", false,  30, false,500));
        listaComandi.add(new selezioneComando("30010", MainActivity.context.getString(R.string.M_comando_30010), MainActivity.context.getString(R.string.M_comando_30010_desc), "comando_scherzi_10_small", "", false,  30, false,500));
        listaComandi.add(new selezioneComando("30011", MainActivity.context.getString(R.string.M_comando_30011), MainActivity.context.getString(R.string.M_comando_30011_desc), "comando_scherzi_11_small", "", false,  30, false,500));
        return listaComandi;
    }
    @Override
    public Boolean configuraSoggetto() {
        return true;
    }

    @Override
    public Boolean validaSoggetto() {
        return true;
    }

    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        return new ArrayList<dettaglio>();
    }


    /**
     * Reads the "NumeroParolePresentazione" setting with a default of 800. Any exception during
     * the read also falls back to 800.
     */
    @Override
    public int configuraNumeroMassimoParoleUsabiliPresentazione() {
        int np=800;
        try{
           np = appSettings.getset_integer(MainActivity.context,"NumeroParolePresentazione",800,false,0);
        }catch (Exception ex){
            np=800;
        }
        return np;
    }

    /**
     * Each known id sets testo to its label and records the tool category. An unknown id leaves
     * testo empty and catStrumenti unchanged, yet a risposta is still returned. The type stays
     * strumenti except for "30001B".
     */
    @Override
    public risposta getRisposta(String idRichiesta) {
        String testo = "";
        tipologiaRispostaIniziale tipologiaRisposta = tipologiaRispostaIniziale.strumenti;


        if (validaSoggetto()) {
            switch (idRichiesta) {
                case "30001":
                    testo = MainActivity.context.getString(R.string.M_comando_30001);
                    SplashScreen.catStrumenti= categoriaStrumento.InsultiDivertenti;
                    break;
                // Unlike the other cases, this one leaves catStrumenti as it was. It returns
                // freshly generated insult text and marks the response as veloce.
                case "30001B":
                    testo = generaInsulti();
                    tipologiaRisposta=tipologiaRispostaIniziale.veloce;
                    break;
                case "30002":
                    testo = MainActivity.context.getString(R.string.M_comando_30002);
                    SplashScreen.catStrumenti= categoriaStrumento.RivelatoreStupidita;
                    break;
                case "30003":
                    testo = MainActivity.context.getString(R.string.M_comando_30003);
                    SplashScreen.catStrumenti= categoriaStrumento.Spaventa;
                    break;
                case "30004":
                    testo = MainActivity.context.getString(R.string.M_comando_30004);
                    SplashScreen.catStrumenti= categoriaStrumento.MacchinaScoregge;
                    break;
                case "30005":
                    testo = MainActivity.context.getString(R.string.M_comando_30005);
                    SplashScreen.catStrumenti= categoriaStrumento.IQScanner;
                    break;
                case "30006":
                    testo = MainActivity.context.getString(R.string.M_comando_30006);
                    SplashScreen.catStrumenti= categoriaStrumento.Dadotruccato;
                    break;
                case "30007":
                    testo = MainActivity.context.getString(R.string.M_comando_30007);
                    SplashScreen.catStrumenti= categoriaStrumento.SchermoRotto;
                    break;
                case "30008":
                    testo = MainActivity.context.getString(R.string.M_comando_30008);
                    SplashScreen.catStrumenti= categoriaStrumento.SchermataErrore;
                    break;
                case "30009":
                    testo = MainActivity.context.getString(R.string.M_comando_30009);
                    SplashScreen.catStrumenti= categoriaStrumento.FintaChiamata;
                    break;
                case "30010":
                    testo = MainActivity.context.getString(R.string.M_comando_30010);
                    SplashScreen.catStrumenti= categoriaStrumento.MacchinaVerità;
                    break;
                case "30011":
                    testo =  MainActivity.context.getString(R.string.M_comando_30011);
                    SplashScreen.catStrumenti= categoriaStrumento.VirusTrovato;
                    break;
            }
        }


        // Passed to configuraFonti, which ignores it and returns an empty list.
        ArrayList<String> listaFonti = new ArrayList<>();

        // the generated-insults request shares the label of the base insults command
        if (idRichiesta.equals("30001B")) {
            // Rewriting the id after the switch makes the label lookup below use key
            // "M_comando_30001". nomeModulo is reloaded because another module's configuraModulo
            // may have overwritten the shared static value since this module was configured.
            idRichiesta = "30001";
            nomeModulo =MainActivity.context.getString(R.string.Modulo_Strumenti_nome);

        }

        // The label is looked up by resource key name: "30005" becomes "M_comando_30005". Any id
        // therefore needs a matching resource key.
        String etichettaComando = Utility.getValoreDaChiaveRisorsaFile("M_comando_" + idRichiesta, MainActivity.context);

        // The static nomeModulo fills both the first and second arguments. The trailing
        // "Strumenti" tags the response with this module.
        return new risposta(nomeModulo, nomeModulo, etichettaComando, "", id_cultura, null, true, testo, img, false, listaInformazioni, false, configuraFonti(listaFonti), tipologiaRisposta, 0, "","Strumenti");
    }

    /**
     * Returns a new empty list regardless of the input, so responses never carry sources.
     */
    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaFonti) {
        return new ArrayList<fonte>() ;
    }



    /**
     * Picks numInsultiDaGenerare distinct ids and then joins their resource texts. For example, a
     * count of 2 might pick "17" and "103" and read ScherzoInsulto_17 and ScherzoInsulto_103.
     */
    private  String generaInsulti(){
        //legge il file delle risorse con il numero della chiave e chiama la descrizione

        int numeroInsultiDaGenerare=numInsultiDaGenerare;
        idInsultiGenerati = new ArrayList<String>();

        // A duplicate draw is discarded and the loop draws again, so the number of iterations is
        // not fixed and grows as the count nears 144.
        while (idInsultiGenerati.size() < numeroInsultiDaGenerare) {
            Random rand = new Random();
            // nextInt(144) returns 0 to 143, and adding 1 shifts the range to 1 to 144, matching
            // the ScherzoInsulto_ keys.
            String id = Integer.toString(rand.nextInt(144) + 1);

            if(!idInsultiGenerati.contains(id)) idInsultiGenerati.add(id);
        }

        String testoInsulti="";
        for(int i=0;i<idInsultiGenerati.size();i++) {
            String testoInsulto = Utility.getValoreDaChiaveRisorsaFile("ScherzoInsulto_" + idInsultiGenerati.get(i), MainActivity.context);
            // The period is added before the name substitution, so a name ending in "." cannot
            // suppress it. For example, "A {NomeInsulto} b" with nomeVittima "N" becomes "A N b.".
            if(!testoInsulto.endsWith("."))testoInsulto+=".";
            testoInsulto = testoInsulto.replace("{NomeInsulto}",nomeVittima);
            // Every insult, including the last, is followed by a blank line, so non-empty output
            // always ends with "\n\n".
            testoInsulti += testoInsulto + "\n\n";
        }
        return testoInsulti;
    }
}
