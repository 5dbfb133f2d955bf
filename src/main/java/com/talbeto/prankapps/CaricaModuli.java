/*
 * Central static helpers for modules, XP points and power-ups. They keep their state in
 * appSettings keys and in SplashScreen static fields. Module and command lists come from the
 * Modulo* classes, and store prices and descriptions are looked up by SKU in
 * SplashScreen.listaOggettiStore. Earned XP pass through a daily counter (puntiXP_Daily) capped by
 * SplashScreen.XP_DAILYCAP before reaching the total (puntiXP), which is capped by
 * SplashScreen.XP_CAP; spent XP move to puntiXP_Usati. Power-ups are stored as one string of
 * pipe-separated "id;type;xp" records that several methods parse alike, registraPotenziamento
 * appends to, and Sincronizza_XP_POTENZIAMENTI merges a remote copy into.
 */
package com.talbeto.prankapps;

import android.content.Context;

import com.talbeto.prankapps.model.droid.ModuloBarzellette;
import com.talbeto.prankapps.model.droid.ModuloBase;
import com.talbeto.prankapps.model.droid.ModuloMagia;
import com.talbeto.prankapps.model.droid.ModuloScherzi;
import com.talbeto.prankapps.model.droid.ModuloStrumenti;
import com.talbeto.prankapps.model.droid.ModuloSuoni;
import com.talbeto.prankapps.model.droid.Utility;
import com.talbeto.prankapps.model.droid.elementoPotenziamento;
import com.talbeto.prankapps.model.droid.selezioneComando;
import com.talbeto.prankapps.model.droid.selezioneEspansione;
import com.talbeto.prankapps.model.droid.selezioneModulo;
import com.talbeto.prankapps.model.droid.tipologia;

import java.util.ArrayList;
import java.util.Random;

public class CaricaModuli {
    /**
     * Maps a store product id to its XP amount, ignoring case, so "XP_500" and "xp_500" both give
     * 500. Any other id gives 0, and a null id throws NullPointerException at toLowerCase().
     */
    public static int getPuntiEspansioneAcquistata(String id){
        int punti=0;

        if (id.toLowerCase().equals("xp_500")) punti=500;
        if (id.toLowerCase().equals("xp_1000")) punti=1000;
        if (id.toLowerCase().equals("xp_2000")) punti=2000;
        if (id.toLowerCase().equals("xp_5000")) punti=5000;

        return punti;
    }


    /**
     * Builds the module list in a fixed order; inizializzaComandiModulo's switch names the same
     * six modules in the same order.
     */
    public static ArrayList<selezioneModulo> inizializzaModuli(){

        ArrayList<selezioneModulo> listaModuli = new ArrayList<>();

        listaModuli.add(ModuloBase.configuraModulo());
        listaModuli.add(ModuloBarzellette.configuraModulo());
        listaModuli.add(ModuloStrumenti.configuraModulo());
        listaModuli.add(ModuloMagia.configuraModulo());
        listaModuli.add(ModuloSuoni.configuraModulo());
        listaModuli.add(ModuloScherzi.configuraModulo());


        return listaModuli;
    }

    public static ArrayList<selezioneComando> inizializzaComandiModulo(String id ){

        ArrayList<selezioneComando> listaComandi = new ArrayList<>();
        // Switching on a null String throws NullPointerException; an id outside "1" to "6" falls
        // through and returns the empty list created above.
        switch (id){
            case "1": listaComandi = ModuloBase.configuraComandi();break;
            case "2": listaComandi = ModuloBarzellette.configuraComandi();break;
            case "3": listaComandi = ModuloStrumenti.configuraComandi(); break;
            case "4": listaComandi = ModuloMagia.configuraComandi(); break;
            case "5": listaComandi = ModuloSuoni.configuraComandi(); break;
            case "6":listaComandi = ModuloScherzi.configuraComandi();break;
        }

        return listaComandi;
    }

    /**
     * Reads the stored power-up string and turns each "id;type;xp" record into an
     * elementoPotenziamento, keeping stored order.
     */
    public static ArrayList<elementoPotenziamento> getPotenziamentiUtente(Context c){
        ArrayList<elementoPotenziamento> listaElementi = new ArrayList<>();

        String risultatoStringa =  appSettings.getset_stringa(c,"Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault,false,"");
        String[] recordArray= risultatoStringa.split("\\|");
        // Records are parsed only when the split yields more than one piece.
        if (recordArray.length>1) {
            for (int i=0;i<recordArray.length;i++) {
                String[] detailArray = recordArray[i].split("\\;");
                String id = detailArray[0];
                // Any type text other than "grafica" or "comando" is read as codice.
                tipologia tipoPotenziamento = tipologia.codice;
                if (detailArray[1].equals("grafica")) tipoPotenziamento = tipologia.grafica;
                if (detailArray[1].equals("comando")) tipoPotenziamento = tipologia.comando;
                // Each record needs at least three fields with a numeric third one; otherwise an
                // index or NumberFormatException is thrown.
                int xp = Integer.parseInt(detailArray[2]);

                elementoPotenziamento tempPot = new elementoPotenziamento(id,tipoPotenziamento,xp);
                listaElementi.add(tempPot);
            }
        }
        return listaElementi;

    }
    /**
     * Builds the four XP packs shown in the store. Each one's price and description come from the
     * store data for its SKU, and the XP amount is passed as the numeric argument.
     */
    public static ArrayList<selezioneEspansione> inizializzaPotenziamenti(Context context){
        ArrayList<selezioneEspansione> listaPotenziamenti = new ArrayList<>();

        String descrizione="";
        String prezzo;
        String nome;


        descrizione = context.getString(R.string.Espansione_XP_descrizione);
        // dati[0] is the price and dati[1] the description. Both stay null when the SKU is not in
        // the loaded store list.
        String [] dati = getDatiINAPP("XP_500");
            prezzo=dati[0];
        descrizione=dati[1];
            nome="XP_500";
            selezioneEspansione esp1 = new selezioneEspansione(nome,"500 XP - " + prezzo,descrizione,"store_xp500_small",descrizione,"store_xp500_large",500,"");
            listaPotenziamenti.add(esp1);


        dati = getDatiINAPP("XP_1000");
            prezzo=dati[0];
        descrizione=dati[1];
            nome="XP_1000";
            selezioneEspansione esp2 = new selezioneEspansione(nome,"1000 XP - " + prezzo,descrizione,"store_xp1000_small",descrizione,"store_xp1000_large",1000,"");
            listaPotenziamenti.add(esp2);


        dati = getDatiINAPP("XP_2000");
            prezzo=dati[0];
        descrizione=dati[1];
            nome="XP_2000";
            selezioneEspansione esp3 = new selezioneEspansione(nome,"2000 XP - " + prezzo,descrizione,"store_xp2000_small",descrizione,"store_xp2000_large",2000,"");
            listaPotenziamenti.add(esp3);

        dati = getDatiINAPP("XP_5000");
            prezzo=dati[0];
        descrizione=dati[1];
            nome="XP_5000";
            selezioneEspansione esp4 = new selezioneEspansione(nome,"5000 XP - " + prezzo,descrizione,"store_xp5000_small",descrizione,"store_xp5000_large",5000,"");
            listaPotenziamenti.add(esp4);



        return listaPotenziamenti;
    }

    /**
     * Returns the price of the first store item whose SKU matches, ignoring case. A null or empty
     * list, no match, or any exception all give "".
     */
    public static String getPrezzo(String SKU){
        String prezzo="";
        try {
            if (SplashScreen.listaOggettiStore != null && SplashScreen.listaOggettiStore.size() > 0) {

                for (int i = 0; i < SplashScreen.listaOggettiStore.size(); i++) {
                    if (SKU.toLowerCase().equals(SplashScreen.listaOggettiStore.get(i).getSku().toLowerCase())) {
                        prezzo = SplashScreen.listaOggettiStore.get(i).getPrice();
                        return prezzo;

                        }
                    }
                }
            } catch (Exception e) {

        }

        return prezzo;
    }

    /**
     * Same case-insensitive lookup as getPrezzo, but returns price and description together. When
     * nothing matches, both slots are null rather than "".
     */
    public static String[] getDatiINAPP(String SKU){
        String[] dati = new String[2];
        try {
            if (SplashScreen.listaOggettiStore != null && SplashScreen.listaOggettiStore.size() > 0) {
                for (int i = 0; i < SplashScreen.listaOggettiStore.size(); i++) {
                    if (SKU.toLowerCase().equals(SplashScreen.listaOggettiStore.get(i).getSku().toLowerCase())) {
                        dati[0] = SplashScreen.listaOggettiStore.get(i).getPrice();
                        dati[1]= SplashScreen.listaOggettiStore.get(i).getDescription();
                        return dati;
                    }
                }
            }
        } catch (Exception e) {

        }

        return dati;
    }

    /**
     * Looks up the resource key "Espansione_<id>_nome", so id "XP_500" reads
     * "Espansione_XP_500_nome". A result containing "_" is treated as another key and resolved
     * once more, one level deep.
     */
    public static String getNomePotenziamento(String id){
        String nome = Utility.getValoreDaChiaveRisorsaFile("Espansione_" + id + "_nome",MainActivity.context);
        if (nome.contains("_")) nome = Utility.getValoreDaChiaveRisorsaFile(nome,MainActivity.context);
        return nome;
    }

    public static String getDescrizionePotenziamento(String id){
        String descrizione = Utility.getValoreDaChiaveRisorsaFile("Espansione_" + id + "_descrizione",MainActivity.context);
        if (descrizione.contains("_")) descrizione = Utility.getValoreDaChiaveRisorsaFile(descrizione,MainActivity.context);
        return descrizione;
    }
    /**
     * Same two-step lookup as the name, using the "_descrizioneEstesa" suffix.
     */
    public static String getDescrizioneEstesaPotenziamento(String id){
        String descrizione = Utility.getValoreDaChiaveRisorsaFile("Espansione_" + id + "_descrizioneEstesa",MainActivity.context);
        if (descrizione.contains("_")) descrizione = Utility.getValoreDaChiaveRisorsaFile(descrizione,MainActivity.context);
        return descrizione;
    }

    public static int contaComandiNonAcquistati (String idModulo,ArrayList<String> listaAcquisti){
        int totaleModuli=0;

        return totaleModuli;
    }

    /**
     * Parses the stored power-up string exactly as getPotenziamentiUtente does, but keeps only
     * records whose type resolves to codice, including records with an unrecognised type.
     */
    public static ArrayList<elementoPotenziamento> ottiniListaCodiciPromozionaliUsati(Context c){
        ArrayList<elementoPotenziamento> listaElementi = new ArrayList<>();

        String risultatoStringa =  appSettings.getset_stringa(c,"Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault,false,"");
        String[] recordArray= risultatoStringa.split("\\|");
        if (recordArray.length>1) {
            for (int i=0;i<recordArray.length;i++) {
                String[] detailArray = recordArray[i].split("\\;");
                String id = detailArray[0];
                tipologia tipoPotenziamento = tipologia.codice;
                if (detailArray[1].equals("grafica")) tipoPotenziamento = tipologia.grafica;
                if (detailArray[1].equals("comando")) tipoPotenziamento = tipologia.comando;
                int xp = Integer.parseInt(detailArray[2]);

                if (tipoPotenziamento==tipologia.codice) {
                    elementoPotenziamento tempPot = new elementoPotenziamento(id, tipoPotenziamento, xp);
                    listaElementi.add(tempPot);
                }
            }
        }
        return listaElementi;

    }

    public static ArrayList<String> verificaPromozioniDispositivo(){
        ArrayList<String> codiciPromozionaliUsati = new ArrayList<>();
        return codiciPromozionaliUsati;
    }

    /**
     * Joins four random numbers, each from 1000 to 9999, with dashes, giving a form such as
     * "4821-1093-7730-2456".
     */
    public static  String generaChiaveCasuale(){
        Random num = new Random();  //instantiate a Random object.

        int numero1 = 1000 + num.nextInt(9000);// a 4 digit random number.
        int numero2 = 1000 + num.nextInt(9000);// a 4 digit random number.
        int numero3 = 1000 + num.nextInt(9000);// a 4 digit random number.
        int numero4 = 1000 + num.nextInt(9000);// a 4 digit random number.


        String stringaNumero =  Integer.toString(numero1) + "-" + Integer.toString(numero2) + "-" + Integer.toString(numero3) + "-" + Integer.toString(numero4);
        return stringaNumero;
    }

    /**
     * nextInt(21) gives 0 to 20, so the result is a random 10 to 30 that does not depend on
     * nomeComando; the initial 10 is always overwritten.
     */
    public static int getXPComando(String nomeComando){
            int conto=10;
            Random num = new Random();
            conto = num.nextInt(21) + 10;

        return conto;

    }

    /**
     * Awards a random command reward, first against the daily counter and then against the total,
     * as the int overload does.
     */
    public static void aggiornaPuntiXP(String codiceScherzo,Context c){
        int xp = getXPComando(codiceScherzo);
        // Only XP_CAP gets the fallback of 9000; XP_DAILYCAP is used as it stands.
        if (SplashScreen.XP_CAP==0) SplashScreen.XP_CAP=9000;
        int numero1 = appSettings.getset_integer(c,"puntiXP_Daily",0,false,0) + xp;
        int diff = appSettings.getset_integer(c,"puntiXP_Daily",0,false,0) + xp - SplashScreen.XP_DAILYCAP;
        // Example with a daily cap of 5000: daily 4990 plus xp 20 gives 5010, so daily is set to
        // 5000, diff is 10, and the total grows by 20 - 10 = 10.
        if (numero1 > SplashScreen.XP_DAILYCAP){
            // oltre il limite giornaliero si assegna solo la parte che lo raggiunge
            appSettings.getset_integer(c,"puntiXP_Daily",0,true,SplashScreen.XP_DAILYCAP);
            // Both branches clamp the new total to XP_CAP before storing it.
            numero1 = appSettings.getset_integer(c,"puntiXP",0,false,0) + xp - diff;
            if (numero1>SplashScreen.XP_CAP) {
                appSettings.getset_integer(c,"puntiXP",0,true,SplashScreen.XP_CAP);
            }
            else{
                appSettings.getset_integer(c,"puntiXP",0,true,numero1);
            }

        }
        else{
            appSettings.getset_integer(c,"puntiXP_Daily",0,true,numero1);
            numero1 = appSettings.getset_integer(c,"puntiXP",0,false,0) + xp ;
            if (numero1>SplashScreen.XP_CAP) {
                appSettings.getset_integer(c,"puntiXP",0,true,SplashScreen.XP_CAP);
            }
            else{
                appSettings.getset_integer(c,"puntiXP",0,true,numero1);
            }
        }

    }

    /**
     * Adds purchased XP straight to the total, clamped to XP_CAP, without touching the daily
     * counter or applying the 9000 fallback.
     */
    public static void assegnaPuntiXPComprati (int xp, Context c){
        int pXP = appSettings.getset_integer(c,"puntiXP",0,false,0) + xp;
        if (pXP>SplashScreen.XP_CAP) {
            appSettings.getset_integer(c,"puntiXP",0,true,SplashScreen.XP_CAP);
        }
        else{
            appSettings.getset_integer(c,"puntiXP",0,true,pXP);
        }
    }

    /**
     * Awards a caller-chosen amount using the same daily-then-total rule as the String overload.
     */
    public static void aggiornaPuntiXP(int xp,Context c){
        if (SplashScreen.XP_CAP==0)SplashScreen.XP_CAP=9000;
        int numero1 = appSettings.getset_integer(c,"puntiXP_Daily",0,false,0) + xp;
        int diff = appSettings.getset_integer(c,"puntiXP_Daily",0,false,0) + xp - SplashScreen.XP_DAILYCAP;
        if (numero1>SplashScreen.XP_DAILYCAP){
            // oltre il limite giornaliero si assegna solo la parte che lo raggiunge
            appSettings.getset_integer(c,"puntiXP_Daily",0,true,SplashScreen.XP_DAILYCAP);
            numero1 = appSettings.getset_integer(c,"puntiXP",0,false,0) + xp - diff;
            if (numero1>SplashScreen.XP_CAP) {
                appSettings.getset_integer(c,"puntiXP",0,true,SplashScreen.XP_CAP);
            }
            else{
                appSettings.getset_integer(c,"puntiXP",0,true,numero1);
            }

        }
        else{
            appSettings.getset_integer(c,"puntiXP_Daily",0,true,numero1);
            numero1 = appSettings.getset_integer(c,"puntiXP",0,false,0) + xp ;
            if (numero1>SplashScreen.XP_CAP) {
                appSettings.getset_integer(c,"puntiXP",0,true,SplashScreen.XP_CAP);
            }
            else{
                appSettings.getset_integer(c,"puntiXP",0,true,numero1);
            }
        }

    }

    /**
     * Moves xp from puntiXP to puntiXP_Usati, so their sum is unchanged.
     * Sincronizza_XP_POTENZIAMENTI compares exactly that sum. No floor is applied to puntiXP.
     */
    public static void rimuoviPuntiXP(int xp,Context c){
        int numero1 = appSettings.getset_integer(c,"puntiXP",0,false,0) - xp;
        appSettings.getset_integer(c,"puntiXP",0,true,numero1);
        numero1 = appSettings.getset_integer(c,"puntiXP_Usati",0,false,0) + xp;
        appSettings.getset_integer(c,"puntiXP_Usati",0,true,numero1);

    }

    /**
     * Merges values received as strings into the device. Each of the three XP strings must parse
     * as an int or NumberFormatException is thrown before anything is written.
     */
    public static void Sincronizza_XP_POTENZIAMENTI(String xpTotali,String xpComprati,String xpUsati,String listaPotenziamenti,Context c){
        //si verifica che i punti XP risultino uguali
        int xpTotaliCloud = Integer.parseInt(xpTotali);
        int xpUsatiCloud = Integer.parseInt(xpUsati);
        int xpCompratiCloud = Integer.parseInt(xpComprati);

        int xpTotaliDispositivo = appSettings.getset_integer(c,"puntiXP",0,false,0);
        int xpUsatiDispositivo = appSettings.getset_integer(c,"puntiXP_Usati",0,false,0);
        int xpCompratiDispositivo = appSettings.getset_integer(c,"puntiXP_Comprati",0,false,0);

        // The side whose total plus used XP is larger wins, and the cloud's total and used figures
        // are then written together. Example: cloud 300+200 against device 350+100 means the cloud
        // values replace the device's.
        if (xpTotaliCloud+xpUsatiCloud>xpTotaliDispositivo+xpUsatiDispositivo)
        {
            appSettings.getset_integer(c,"puntiXP",0,true,xpTotaliCloud);
            appSettings.getset_integer(c,"puntiXP_Usati",0,true,xpUsatiCloud);
        }
        // A larger purchased count from the cloud is stored, turns on rimuoviPubblicita, and
        // raises SplashScreen.verificaAcquistiConSoldi.
        if (xpCompratiCloud > xpCompratiDispositivo){
            //sono stati trovati XP acquistati, si rimuove la pubblicità
            appSettings.getset_integer(c,"puntiXP_Comprati",0,true,xpCompratiCloud);
            appSettings.getset_boolean(c,"rimuoviPubblicita",appSettings.rimuoviPubblicita_Default,true,true);
            SplashScreen.verificaAcquistiConSoldi=true;
        }

        //si verifica che la lista potenziamenti risulti uguale
        String listaDispositivo = appSettings.getset_stringa(c,"Lista_Potenziamenti",appSettings.Lista_PotenziamentiDefault,false,"");

        ArrayList<elementoPotenziamento> tempPot = verificaPotenziamenti(listaPotenziamenti);
        for (int i=0;i<tempPot.size();i++) {
            // Presence is a substring test on the whole stored text, not a per-record comparison
            // of ids.
            if (listaDispositivo.contains(tempPot.get(i).id) == false) {
                registraPotenziamento(tempPot.get(i), c);
                // Also adds the record to the in-memory SplashScreen.listaPotenziamenti, so it
                // matches what registraPotenziamento just saved.
                SplashScreen.listaPotenziamenti.add(tempPot.get(i));
            }
        }

    }

    /**
     * Parses a given power-up string with the same rules and exceptions as getPotenziamentiUtente,
     * keeping every record.
     */
    public static ArrayList<elementoPotenziamento>  verificaPotenziamenti(String listaPotenziamenti){

        ArrayList<elementoPotenziamento> listaElementi = new ArrayList<>();

        String[] recordArray= listaPotenziamenti.split("\\|");
        if (recordArray.length>1) {
            for (int i=0;i<recordArray.length;i++) {
                String[] detailArray = recordArray[i].split("\\;");
                String id = detailArray[0];
                tipologia tipoPotenziamento = tipologia.codice;
                if (detailArray[1].equals("grafica")) tipoPotenziamento = tipologia.grafica;
                if (detailArray[1].equals("comando")) tipoPotenziamento = tipologia.comando;
                int xp = Integer.parseInt(detailArray[2]);

                {
                    elementoPotenziamento tempPot = new elementoPotenziamento(id, tipoPotenziamento, xp);
                    listaElementi.add(tempPot);
                }
            }
        }
        return listaElementi;
    }

    /**
     * Read-modify-write on Lista_Potenziamenti that appends one record, with no check for
     * duplicates.
     */
    public static void registraPotenziamento(elementoPotenziamento oggetto,Context c){
        String listaPotenziamenti = appSettings.getset_stringa(c,"Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault,false,"");
        // The type is written with toString(), and that text is what the parsers compare against
        // "grafica" and "comando"; the trailing "|" ends the record.
        String stringaAppoggio = oggetto.id + ";" + oggetto.tipoPotenziamento.toString() + ";" + oggetto.xp + "|";
        listaPotenziamenti +=stringaAppoggio;
        appSettings.getset_stringa(c,"Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault,true,listaPotenziamenti);
    }


}
