package com.talbeto.prankapps.model.droid;

/**
 * Expansion offer with XP value and promo code; image names are reduced to resource-style names.
 */
public class selezioneEspansione {

    public String id;
    public String titolo;
    public String descrizioneBreve;
    public String descrizioneEstesa;
    public String url_immagine_piccola;      //Immagine piccola del modulo
    public String url_immagine_grande;       //Immagine grande del modulo
    public int xp;                           //punti XP
    public String codPromoXP;                //Codice della promo XP

    public selezioneEspansione(String id, String titolo, String descrizioneBreve, String url_immagine_piccola, String descrizioneEstesa, String url_immagine_grande, int xp, String codPromoXP)
    {
        this.id = id;
        this.titolo = titolo;
        this.descrizioneBreve=descrizioneBreve;

        //Se è vuoto, aggiorno con un immagine di default (estensione .jpg)
        this.url_immagine_piccola=url_immagine_piccola.replace("/Images/","").toLowerCase().replace(".jpg","");
        // Stripping and lowercasing already turned "/Images/Casa.JPG" into "casa". Lowercasing
        // first also removes ".JPG", and an empty result falls back to "m_standard".
        if (this.url_immagine_piccola.equals(""))
        {
            this.url_immagine_piccola = "M_Standard.jpg".toLowerCase().replace(".jpg","");
        }

        //Se è vuoto, aggiorno con un immagine di default (estensione .jpg)
        this.url_immagine_grande=url_immagine_grande.replace("/Images/","").toLowerCase().replace(".jpg","");
        // Same reduction for the large image, with "m_standard_large" as the fallback.
        if ((this.url_immagine_grande.equals("")))
        {
            this.url_immagine_grande = "M_Standard_Large.jpg".toLowerCase().replace(".jpg","");
        }

        this.descrizioneEstesa=descrizioneEstesa;
        this.xp=xp;
        this.codPromoXP=codPromoXP;

    }

}
