/*
 * Builds a discounted bundle offer for one module. calcolaPuntiComandiTotale sums the XP cost of
 * that module's commands that need XP and are not yet in SplashScreen.listaPotenziamenti.
 * generaPercentuale picks a discount from the stored first-run hour, and the constructor combines
 * both into a title, a description and a discounted price. The first-run timestamp is read from
 * app settings through MainActivity.context and written once when it is missing. generaPercentuale
 * also sets oreRimaste, so that field only has a value after construction.
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.R;
import com.talbeto.prankapps.SplashScreen;
import com.talbeto.prankapps.appSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

public class Promozione {
    public String titolo;
    public String url_immagine_piccola;
    public String descrizioneBreve;
    /**
     * Bundle built from the module's locked commands; its prezzo is the undiscounted total copied
     * into prezzo_normale.
     */
    public contenutoPromo cpM;
    public int prezzo_normale;
    public int prezzo_scontato;
    /**
     * Whole hours left in the 50% window, set as a side effect of generaPercentuale; 0 once the
     * window has passed.
     */
    public int oreRimaste;

    public Promozione(selezioneModulo p_selezioneModulo) {

        // Runs first because prezzo_normale and descrizioneBreve both read cpM; an unknown module
        // id yields a bundle priced 0.
        cpM = calcolaPuntiComandiTotale(p_selezioneModulo.id);

        prezzo_normale = cpM.prezzo;

        double perc = generaPercentuale();

        // The cast truncates toward zero: 333 XP at 20% gives 333 - 66.6 = 266.4, stored as 266,
        // while 1000 XP at 50% gives 500.
        prezzo_scontato = (int) (prezzo_normale - (prezzo_normale*perc));

        titolo = p_selezioneModulo.titolo + ", " + String.valueOf(prezzo_scontato) + " XP [-" + (perc * 100) + "%]";
        descrizioneBreve = cpM.descrizione + "\n\n" + MainActivity.context.getString(R.string.promo_totale) + ": " + String.valueOf(prezzo_normale) + " XP";
        url_immagine_piccola  = p_selezioneModulo.url_immagine_piccola;
    }


    public String getDataInstallazione(){

        String dtRet = "";

        // Reads the stored first-run timestamp in yyyyMMddHH form; an empty string means none has
        // been saved yet.
        dtRet = appSettings.getset_stringa(MainActivity.context, "dtInstallazione", "", false, "");

        if(dtRet.equals("")){
            Date dt = new Date();
            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);
            // Calendar months are zero-based, hence the +1.
            int mm = cal.get(Calendar.MONTH) + 1;
            int gg = cal.get(Calendar.DAY_OF_MONTH);
            int yyyy = cal.get(Calendar.YEAR);
            int hh =  cal.get(Calendar.HOUR_OF_DAY);
            // Zero-padded to ten digits so generaPercentuale can slice fixed positions: month 3,
            // day 7 and hour 9 become 03, 07 and 09 after the four-digit year.
            dtRet = Integer.toString(yyyy) + String.format("%02d", mm) + String.format("%02d", gg) + String.format("%02d", hh);
            // Same helper with the flag true and dtRet as the value, the form that stores the
            // timestamp so later calls read it back instead of taking a new hour.
            appSettings.getset_stringa(MainActivity.context, "dtInstallazione", "", true, dtRet);
        }




        return dtRet;
    }

    public double generaPercentuale() {
        double perc;

        // Positions 0-4, 4-6, 6-8 and 8-10 match the ten-character string built by
        // getDataInstallazione.
        String dataIniz = getDataInstallazione();
        int yyyy = Integer.parseInt(dataIniz.substring(0, 4));
        int mm = Integer.parseInt(dataIniz.substring(4, 6));
        int dd = Integer.parseInt(dataIniz.substring(6, 8));
        int hh = Integer.parseInt(dataIniz.substring(8, 10));

        DateTime dataInstallazione = new DateTime(yyyy, mm, dd, hh, 00, 00);
        DateTime dataInstallazionePiuUnGiorno = dataInstallazione.plusDays(1);

        DateTime dtAttuale = DateTime.now();

        // Milliseconds until the end of the 24-hour window, which starts on the hour; negative
        // once it has passed.
        long diff = dataInstallazionePiuUnGiorno.toDate().getTime() - dtAttuale.toDate().getTime();

        // Integer division truncates: installed at hour 9 and now 10:30 the same day leaves 22.5
        // hours, stored as 22; under one hour left gives 0, so the last partial hour already gets
        // the lower discount.
        long diffHours = diff / 1000 / 60 / 60;

        if (diff > 0) {
            oreRimaste = (int) diffHours;
        } else {
            oreRimaste = 0;
        }

        if (oreRimaste > 0) {
            perc = 0.5d; //sconto 50% per le prime 24 ore
        } else { //a partire dalla 25sima ora
            oreRimaste = 0;

            // Uses the parity of the install day, not today, so the later discount never changes:
            // day 14 gives 30%, day 7 gives 20%.
            if (dd % 2 == 0) { //Se il giorno di inizio è pari
                perc = 0.3d; //sconto 30%
            } else { //se il giorno di inizio è dispari
                perc = 0.2d; //sconto 20%
            }
        }

        return perc;
    }

    public Boolean verificaDisponibilitaComando(String p_id) {

        Boolean b_ret = false;

        // Linear scan for an exact id match; an empty list returns false.
        for (int j = 0; j < SplashScreen.listaPotenziamenti.size(); j++) {
            if (SplashScreen.listaPotenziamenti.get(j).id.equals(p_id)) {
                b_ret = true;
                break;
            }
        }

        return b_ret;
    }

    public contenutoPromo calcolaPuntiComandiTotale(String p_idModulo) {
        contenutoPromo cp = new contenutoPromo();
        cp.prezzo = 0;
        cp.descrizione = "";
        cp.potenziamenti = new ArrayList<>();

        //individuare il modulo
        String tipomodulo = "";


        // Ids other than 2 to 6 leave tipomodulo empty, so the next switch matches no case and cp
        // stays at zero price with empty text and list.
        switch (p_idModulo) {
            case "2":
                tipomodulo = "barzellette";
                break;
            case "3":
                tipomodulo = "strumenti";
                break;
            case "4":
                tipomodulo = "magia";
                break;
            case "5":
                tipomodulo = "suoni";
                break;
            case "6":
                tipomodulo = "scherzi";
                break;
        }
        switch (tipomodulo) {
            case "barzellette":

                ArrayList<selezioneComando> listaComandi1 = ModuloBarzellette.configuraComandi();

                for (selezioneComando s : listaComandi1) {
                    // Only commands that require XP and are not already owned are bundled: two
                    // such commands at 200 and 300 XP give prezzo 500 and descrizione "A [200 XP];
                    // B [300 XP]; ".
                    if (s.requisitoXP > 0 && !verificaDisponibilitaComando(s.id)) {
                        cp.prezzo += s.requisitoXP;
                        cp.descrizione += s.titolo + " [" + String.valueOf(s.requisitoXP) + " XP]; ";
                        elementoPotenziamento p = new elementoPotenziamento(s.id, tipologia.comando, s.requisitoXP);
                        cp.potenziamenti.add(p);
                    }
                }

                break;

            case "strumenti":

                // Same loop as above; the remaining cases differ only in which configuraComandi
                // list they read.
                ArrayList<selezioneComando> listaComandi2 = ModuloStrumenti.configuraComandi();
                for (selezioneComando s : listaComandi2) {
                    if (s.requisitoXP > 0 && !verificaDisponibilitaComando(s.id)) {
                        cp.prezzo += s.requisitoXP;
                        cp.descrizione += s.titolo + " [" + String.valueOf(s.requisitoXP) + " XP]; ";
                        elementoPotenziamento p = new elementoPotenziamento(s.id, tipologia.comando, s.requisitoXP);
                        cp.potenziamenti.add(p);
                    }
                }
                break;

            case "magia":

                ArrayList<selezioneComando> listaComandi3 = ModuloMagia.configuraComandi();
                for (selezioneComando s : listaComandi3) {
                    if (s.requisitoXP > 0 && !verificaDisponibilitaComando(s.id)) {
                        cp.prezzo += s.requisitoXP;
                        cp.descrizione += s.titolo + " [" + String.valueOf(s.requisitoXP) + " XP]; ";
                        elementoPotenziamento p = new elementoPotenziamento(s.id, tipologia.comando, s.requisitoXP);
                        cp.potenziamenti.add(p);

                    }
                }
                break;

            case "suoni":

                ArrayList<selezioneComando> listaComandi4 = ModuloSuoni.configuraComandi();
                for (selezioneComando s : listaComandi4) {
                    if (s.requisitoXP > 0 && !verificaDisponibilitaComando(s.id)) {
                        cp.prezzo += s.requisitoXP;
                        cp.descrizione += s.titolo + " [" + String.valueOf(s.requisitoXP) + " XP]; ";
                        elementoPotenziamento p = new elementoPotenziamento(s.id, tipologia.comando, s.requisitoXP);
                        cp.potenziamenti.add(p);

                    }
                }
                break;

            case "scherzi":

                ArrayList<selezioneComando> listaComandi5 = ModuloScherzi.configuraComandi();
                for (selezioneComando s : listaComandi5) {
                    if (s.requisitoXP > 0 && !verificaDisponibilitaComando(s.id)) {
                        cp.prezzo += s.requisitoXP;
                        cp.descrizione += s.titolo + " [" + String.valueOf(s.requisitoXP) + " XP]; ";
                        elementoPotenziamento p = new elementoPotenziamento(s.id, tipologia.comando, s.requisitoXP);
                        cp.potenziamenti.add(p);

                    }
                }
                break;

        }

        return cp;
    }

}
