/*
 * Picks a random dialogue line of a given type from string resources named type_1, type_2 and so
 * on, through Utility's resource lookup and MainActivity.context. It counts how many of those keys
 * exist and reads one picked at random. It then fills {NOME_UTENTE} and {NOME_DROIDE} from
 * appSettings values, drawing a name from NomiAlternativiUtente when the user value is empty.
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.appSettings;

import java.util.ArrayList;
import java.util.Random;

public class Vocabolario {






    public static String getRispostaDialogo(String tipo){

        String ris="";



        int quanti=0;
        ArrayList<String> lista_risposte = new ArrayList<String>();
        // A missing key throws instead of returning null, so the loop runs through every number up
        // to 999 and counts only the keys that exist.
        for (int i = 1; i < 1000; i++) {
            try {
                String chiave = tipo + "_" + Integer.toString(i);

                String risultato = Utility.getValoreDaChiaveRisorsaFile(chiave, MainActivity.context);

                if (risultato != null) {
                    lista_risposte.add(risultato);
                } else {
                    break;
                }
            } catch (Exception Ex) {
                // a missing key is skipped and the scan goes on
            }

        }

        quanti = lista_risposte.size();

        // Gives a number from 1 to quanti, such as 1 to 4 for four keys. Keys must run from 1
        // without gaps for every pick to exist, and zero keys make nextInt(0) throw
        // IllegalArgumentException.
        int scelta = new Random().nextInt((quanti - 1) + 1) + 1;

        ris = Utility.getValoreDaChiaveRisorsaFile(tipo+"_" + String.valueOf(scelta), MainActivity.context);

        if(ris.contains("{NOME_UTENTE}")==true){
            String nome_utente = appSettings.getset_stringa(MainActivity.context,"Utente_Nome","",false,"");
            if(nome_utente.equals("")){
                nome_utente = getRispostaDialogo("NomiAlternativiUtente");
            }
            ris = ris.replace("{NOME_UTENTE}",nome_utente);
        }
        if(ris.contains("{NOME_DROIDE}")==true){
            String nome_droide = appSettings.getset_stringa(MainActivity.context,"Droide_Nome","JokeBot",false,"");
            ris = ris.replace("{NOME_DROIDE}",nome_droide);
        }



return ris;
    }



}
