/*
 * Turns a sound command id into a response. It sets the shared SplashScreen.categoriaSuoni to the
 * chosen sound category and wraps the command's localized label in a risposta. configuraModulo and
 * configuraComandi build the static menu data from string resources: module "5" with commands
 * 50001 to 50009. getRisposta has no special ids and takes the label key directly from the request
 * id. Subject checks pass unconditionally, and no details or sources are produced.
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.R;
import com.talbeto.prankapps.SplashScreen;
import com.talbeto.prankapps.appSettings;

import java.util.ArrayList;

public class ModuloSuoni extends Modulo {
    /**
     * A default-constructed Immagine that is passed unchanged into every risposta.
     */
    Immagine img = new Immagine();

    public ModuloSuoni(String soggetto, String id_cultura, String id_comando) {
        super(soggetto, id_cultura, id_comando);
    }
    /**
     * Writes the static nomeModulo shared with other Modulo subclasses. getRisposta reads it
     * without reloading it, so the response title reflects the last configuraModulo call from any
     * module.
     */
    public static selezioneModulo configuraModulo(){

        nomeModulo =MainActivity.context.getString(R.string.Modulo_Suoni_nome);
        String descrizioneModulo =MainActivity.context.getString(R.string.Modulo_Suoni_descrizione);
        String descrizioneEstesaModulo =MainActivity.context.getString(R.string.Modulo_Suoni_descrizioneEstesa);
        return new selezioneModulo("5",nomeModulo,descrizioneModulo,"m_suoni_small",descrizioneEstesaModulo,"m_suoni_large");
    }
    /**
     * All nine entries use the same icon name and differ in id, resource strings and the last
     * argument. That argument is 0 for the first four and 200 for the remaining five.
     */
    public static  ArrayList<selezioneComando> configuraComandi () {
        ArrayList<selezioneComando> listaComandi = new ArrayList<>();


        listaComandi.add(new selezioneComando("50001", MainActivity.context.getString(R.string.M_comando_50001), MainActivity.context.getString(R.string.M_comando_50001_desc), "comando_livello_7_small", "", false, 30, false,0));
        listaComandi.add(new selezioneComando("50002", MainActivity.context.getString(R.string.M_comando_50002), MainActivity.context.getString(R.string.M_comando_50002_desc), "comando_livello_7_small", "", false,  30, false,0));
        listaComandi.add(new selezioneComando("50003", MainActivity.context.getString(R.string.M_comando_50003), MainActivity.context.getString(R.string.M_comando_50003_desc), "comando_livello_7_small", "", false,  30, false,0));
        listaComandi.add(new selezioneComando("50004", MainActivity.context.getString(R.string.M_comando_50004), MainActivity.context.getString(R.string.M_comando_50004_desc), "comando_livello_7_small", "", false,  30, false,0));
        listaComandi.add(new selezioneComando("50005", MainActivity.context.getString(R.string.M_comando_50005), MainActivity.context.getString(R.string.M_comando_50005_desc), "comando_livello_7_small", "", false,  30, false,200));
        listaComandi.add(new selezioneComando("50006", MainActivity.context.getString(R.string.M_comando_50006), MainActivity.context.getString(R.string.M_comando_50006_desc), "comando_livello_7_small", "", false,  30, false,200));
        listaComandi.add(new selezioneComando("50007", MainActivity.context.getString(R.string.M_comando_50007), MainActivity.context.getString(R.string.M_comando_50007_desc), "comando_livello_7_small", "", false,  30, false,200));
        listaComandi.add(new selezioneComando("50008", MainActivity.context.getString(R.string.M_comando_50008), MainActivity.context.getString(R.string.M_comando_50008_desc), "comando_livello_7_small", "", false,  30, false,200));
        listaComandi.add(new selezioneComando("50009", MainActivity.context.getString(R.string.M_comando_50009), MainActivity.context.getString(R.string.M_comando_50009_desc), "comando_livello_7_small", "", false,  30, false,200));

        return listaComandi;
    }
    /**
     * Returns true unconditionally.
     */
    @Override
    public Boolean configuraSoggetto() {
        return true;
    }

    /**
     * Always true, so the switch in getRisposta always runs.
     */
    @Override
    public Boolean validaSoggetto() {
        return true;
    }

    /**
     * Returns a new empty list, so no details are offered.
     */
    @Override
    public ArrayList<dettaglio> configuraListaDettaglio() {
        return new ArrayList<dettaglio>();
    }

    /**
     * Reads "NumeroParolePresentazione" with a default of 800. Any exception during the read also
     * falls back to 800.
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
     * Each known id sets testo to its label and records the sound category. An unknown id leaves
     * testo empty and categoriaSuoni unchanged, but still returns a risposta typed suono, whose
     * label is looked up under "M_comando_" plus that id.
     */
    @Override
    public risposta getRisposta(String idRichiesta) {
        String testo = "";
        tipologiaRispostaIniziale tipologiaRisposta = tipologiaRispostaIniziale.suono;


        if (validaSoggetto()) {
            switch (idRichiesta) {
                case "50001":
                    testo = MainActivity.context.getString(R.string.M_comando_50001);
                    SplashScreen.categoriaSuoni = categoria.umani;
                    break;
                case "50002":
                    testo = MainActivity.context.getString(R.string.M_comando_50002);
                    SplashScreen.categoriaSuoni = categoria.impatti;
                    break;
                case "50003":
                    testo = MainActivity.context.getString(R.string.M_comando_50003);
                    SplashScreen.categoriaSuoni = categoria.armi;
                    break;
                case "50004":
                    testo = MainActivity.context.getString(R.string.M_comando_50004);
                    SplashScreen.categoriaSuoni = categoria.rutti;
                    break;
                case "50005":
                    testo = MainActivity.context.getString(R.string.M_comando_50005);
                    SplashScreen.categoriaSuoni = categoria.scoregge;
                    break;
                case "50006":
                    testo = MainActivity.context.getString(R.string.M_comando_50006);
                    SplashScreen.categoriaSuoni = categoria.animali;
                    break;
                case "50007":
                    testo = MainActivity.context.getString(R.string.M_comando_50007);
                    SplashScreen.categoriaSuoni = categoria.strumenti;
                    break;
                case "50008":
                    testo = MainActivity.context.getString(R.string.M_comando_50008);
                    SplashScreen.categoriaSuoni = categoria.uomo;
                    break;
                case "50009":
                    testo = MainActivity.context.getString(R.string.M_comando_50009);
                    SplashScreen.categoriaSuoni = categoria.donna;
                    break;
            }
        }


        // Ignored by configuraFonti, which returns an empty list.
        ArrayList<String> listaFonti = new ArrayList<>();
        // The key is built from the raw id: "50003" becomes "M_comando_50003".
        String etichettaComando = Utility.getValoreDaChiaveRisorsaFile("M_comando_" + idRichiesta, MainActivity.context);
        // The trailing "Suoni" tags the response with this module. The static nomeModulo fills
        // both the first and second arguments.
        return new risposta(nomeModulo, nomeModulo, etichettaComando, "", id_cultura, null, true, testo, img, false, listaInformazioni, false, configuraFonti(listaFonti), tipologiaRisposta, 0, "","Suoni");
    }

    /**
     * Returns a new empty list regardless of the input.
     */
    @Override
    public ArrayList<fonte> configuraFonti(ArrayList<String> listaFonti) {
        return new ArrayList<fonte>() ;
    }
}
