/*
 * Describes one robot skin chosen by id. The title comes from a resource key built from the id,
 * and a switch sets its XP cost, its availability and the resource ids for three textures and a
 * preview image.
 */
package com.talbeto.prankapps.model.droid;

import android.content.Context;

public class SkinSet {

    public String id;
    public String titolo;
    public int puntiXP;
    public Boolean disponibile;
    public int texturePrincipale;
    public int textureSecondaria;
    public int textureTerziaria;
    public int preview;

    public SkinSet(String id, Context context) {
        this.id = id;

        // For example, id SkinDroide_1 reads the key SkinDroide_1_titolo.
        titolo = Utility.getValoreDaChiaveRisorsaFile(this.id + "_titolo", context);

        // Only these four ids are handled; any other id keeps puntiXP and every texture id at 0
        // and leaves disponibile null, since it is a Boolean object.
        switch (this.id) {

            // The base skin costs 0 XP and the other three cost 500 each, with SkinDroide_2 and
            // SkinDroide_3 marked as not available.
            case "SkinDroide_0":
                this.puntiXP = 0;
                this.disponibile = true;
                this.texturePrincipale =  Utility.getDrawableDaChiaveRisorsaFile("texture1", context);
                this.textureSecondaria =  Utility.getDrawableDaChiaveRisorsaFile("texture2", context);
                this.textureTerziaria =  Utility.getDrawableDaChiaveRisorsaFile("texture3", context);
                this.preview =  Utility.getDrawableDaChiaveRisorsaFile("skin_preview_1", context);
                break;

            case "SkinDroide_1":
                this.puntiXP = 500;
                this.disponibile = true;
                this.texturePrincipale =  Utility.getDrawableDaChiaveRisorsaFile("texture4", context);
                this.textureSecondaria =  Utility.getDrawableDaChiaveRisorsaFile("texture5", context);
                this.textureTerziaria =  Utility.getDrawableDaChiaveRisorsaFile("texture6", context);
                this.preview =  Utility.getDrawableDaChiaveRisorsaFile("skin_preview_2", context);
                break;

            case "SkinDroide_2":
                this.puntiXP = 500;
                this.disponibile = false;
                this.texturePrincipale = Utility.getDrawableDaChiaveRisorsaFile("texture7", context);
                this.textureSecondaria = Utility.getDrawableDaChiaveRisorsaFile("texture8", context);
                this.textureTerziaria = Utility.getDrawableDaChiaveRisorsaFile("texture9", context);
                this.preview = Utility.getDrawableDaChiaveRisorsaFile("skin_preview_3", context);
                break;

            case "SkinDroide_3":
                this.puntiXP = 500;
                this.disponibile = false;
                this.texturePrincipale = Utility.getDrawableDaChiaveRisorsaFile("texture10", context);
                this.textureSecondaria = Utility.getDrawableDaChiaveRisorsaFile("texture11", context);
                this.textureTerziaria =  Utility.getDrawableDaChiaveRisorsaFile("texture12", context);
                this.preview = Utility.getDrawableDaChiaveRisorsaFile("skin_preview_4", context);
                break;
        }
    }
}
