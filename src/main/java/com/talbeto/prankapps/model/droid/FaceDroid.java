/*
 * Builds one selectable droid face from its id. The title is read from a string resource whose key
 * is the id plus "_titolo". A fixed table then maps each known id to an XP threshold, an
 * availability flag and five drawable resource ids, each looked up by name through Utility.
 */
package com.talbeto.prankapps.model.droid;

import android.content.Context;

/**
 * Definizione immagini e icone di una versione di Droide
 */
public class FaceDroid {

    public String id;
    public String titolo;
    public int puntiXP;
    public Boolean disponibile;
    /**
     * The five int fields hold drawable resource ids resolved by name at construction, not the
     * images themselves.
     */
    public int immagineSplash;
    public int iconaBarra;
    public int iconaInterna;
    public int droidinoScuro;
    public int preview;

    public FaceDroid(String id_faceDroide, Context contesto) {
        this.id = id_faceDroide;
        titolo = Utility.getValoreDaChiaveRisorsaFile(id +"_titolo", contesto);
        // Only FaceDroide_0 and FaceDroide_1 are mapped; any other id leaves the int fields at 0
        // and disponibile null. FaceDroide_0 takes the assets suffixed _2, while FaceDroide_1
        // takes those suffixed _1 and the unsuffixed launcher icon.
        switch (id)
        {
            case "FaceDroide_0":
                puntiXP = 0;
                disponibile = true;
                immagineSplash = Utility.getDrawableDaChiaveRisorsaFile("splashscreenimage_2", contesto);
                iconaBarra= Utility.getDrawableDaChiaveRisorsaFile("ic_launcher_2", contesto);
                iconaInterna= Utility.getDrawableDaChiaveRisorsaFile("droid_small_2", contesto);
                droidinoScuro= Utility.getDrawableDaChiaveRisorsaFile("droidino_scuro_2", contesto);
                preview= Utility.getDrawableDaChiaveRisorsaFile("droide_preview_2", contesto);
                 break;

            case "FaceDroide_1":
                puntiXP = 1000;
                disponibile = true;
                immagineSplash= Utility.getDrawableDaChiaveRisorsaFile("splashscreenimage_1", contesto);
                iconaBarra= Utility.getDrawableDaChiaveRisorsaFile("ic_launcher", contesto);
                iconaInterna= Utility.getDrawableDaChiaveRisorsaFile("droid_small_1", contesto);
                droidinoScuro= Utility.getDrawableDaChiaveRisorsaFile("droidino_scuro_1", contesto);
                preview= Utility.getDrawableDaChiaveRisorsaFile("droide_preview_1", contesto);
                 break;
        }
    }


}
