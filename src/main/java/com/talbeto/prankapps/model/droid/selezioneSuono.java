/*
 * Describes one selectable sound from a single key. The title is looked up through Utility for the
 * device language, the path is the key in lower case, and every sound gets the same small image
 * name.
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.MainActivity;

public class selezioneSuono {

    public String titolo;        //Titolo personalizzato nella lingua del dispositivo
    public String percorso_suono;
    public String url_immagine_piccola;

    public selezioneSuono(String valore)
    {
        this.titolo = getTitoloLingua(valore);  //Recupera il titolo personalizzato del suono
        // valore must not be null, since toLowerCase is called on it; e.g. "Beep" gives the path
        // "beep".
        this.percorso_suono = valore.toLowerCase();
        this.url_immagine_piccola="comando_livello_7_small";
    }

    public String getTitoloLingua(String chiave)
    {
        String titolo = "";

        titolo = Utility.getValoreDaChiaveRisorsaFile(chiave, MainActivity.context);

        return titolo;
    }

}
