/*
 * Turns a chosen command into a response. The risposta method first awards XP for the command and
 * increments a stored command counter. It then maps the module code string to an internal index
 * and builds the matching module with the three stored ids. That module configures its subject and
 * produces the answer. The splash screen's search data is cleared on every call before returning,
 * even when no module matched.
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.CaricaModuli;
import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.SplashScreen;
import com.talbeto.prankapps.appSettings;

public class comando {

    public String id_comando;
    public String id_modulo;
    public String id_cultura;

    public comando(String id_comando, String id_modulo, String id_cultura) {

        this.id_comando = id_comando;
        this.id_modulo = id_modulo;
        this.id_cultura = id_cultura;

    }

    /**
     * Only modulo chooses the handler; soggetto and ricerca are not read here, and the modules
     * receive the ids stored by the constructor.
     */
    public risposta risposta(String soggetto, String modulo, String ricerca) {

        //Assegna punti XP
        CaricaModuli.aggiornaPuntiXP(this.id_comando, MainActivity.context);

        //Aggiornamento statistiche
        // Read, add one and write back, e.g. a stored 4 becomes 5.
        int ContatoreComandi = appSettings.getset_integer(MainActivity.context, "numeroContatoreComandi", 0, false ,0);
        ContatoreComandi += 1;
        appSettings.getset_integer(MainActivity.context, "numeroContatoreComandi", 0, true ,ContatoreComandi);

        //Logica valore modulo di destinazione
        int valModulo = 0;

        // Module codes are shifted to internal indexes, e.g. "2" becomes 1 and "6" becomes 5. Code
        // "0" becomes 6 and any other string becomes -1, and neither has a case below. modulo must
        // not be null, since switching on a null String throws NullPointerException.
        switch(modulo) {
            case "1":   //base
                valModulo = 0;
                break;
            case "0":
                valModulo = 6;
                break;
            case "2":   //Barzellette
                valModulo = 1;
                break;
            case "3":   //Strumenti
                valModulo = 2;
                break;
            case "4":   //Magie
                valModulo = 3;
                break;
            case "5":   //Suoni
                valModulo = 4;
                break;
            case "6":   //Scherzi
                valModulo = 5;
                break;
            default:
                valModulo = -1;
        }

        // Stays null when no case below matches, and the caller then receives null.
        risposta risp = null;

        switch(valModulo) {

            case 0: //Base

                ModuloBase moduloBase = new ModuloBase(this.id_modulo, this.id_cultura, this.id_comando);
                moduloBase.configuraSoggetto();
                risp = moduloBase.getRisposta(this.id_comando);
                break;

            case 1: //Barzellette

                ModuloBarzellette moduloBarzellette = new ModuloBarzellette(this.id_modulo, this.id_cultura, this.id_comando);
                moduloBarzellette.configuraSoggetto();
                risp = moduloBarzellette.getRisposta(this.id_comando);
                break;

            case 2: //Strumenti

                ModuloStrumenti moduloStrumenti = new ModuloStrumenti(this.id_modulo, this.id_cultura, this.id_comando);
                moduloStrumenti.configuraSoggetto();
                risp = moduloStrumenti.getRisposta(this.id_comando);
                break;

            case 3: //Magie

                ModuloMagia moduloMagia = new ModuloMagia(this.id_modulo, this.id_cultura, this.id_comando);
                moduloMagia.configuraSoggetto();
                risp = moduloMagia.getRisposta(this.id_comando);
                break;

            case 4: //Suoni

                ModuloSuoni moduloSuoni = new ModuloSuoni(this.id_modulo, this.id_cultura, this.id_comando);
                moduloSuoni.configuraSoggetto();
                risp = moduloSuoni.getRisposta(this.id_comando);
                break;

            case 5: //Scherzi

                ModuloScherzi moduloScherzi = new ModuloScherzi(this.id_modulo, this.id_cultura, this.id_comando);
                moduloScherzi.configuraSoggetto();
                risp = moduloScherzi.getRisposta(this.id_comando);
                break;

        }

        // Runs after every branch, including the unmatched ones, so the search data never survives
        // a command.
        SplashScreen.azzeraDatiRicerca();

        return risp;

    }

}
