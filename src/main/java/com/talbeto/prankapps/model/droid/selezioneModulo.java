package com.talbeto.prankapps.model.droid;

/**
 * Module list entry. Both image arguments must be non-null and become lowercase names without
 * ".jpg".
 */
public class selezioneModulo {

    public String id;
    public String titolo;
    public String descrizioneBreve;
    public String descrizioneEstesa;
    public String url_immagine_piccola;      //Immagine piccola del modulo
    public String url_immagine_grande;       //Immagine grande del modulo

    public selezioneModulo(String id, String titolo, String descrizioneBreve, String url_immagine_piccola,String descrizioneEstesa, String url_immagine_grande)
    {
        this.id = id;
        this.titolo = titolo;
        this.descrizioneBreve=descrizioneBreve;

        //Se è vuoto, aggiorno con un immagine di default (estensione .jpg)
        this.url_immagine_piccola=url_immagine_piccola.toLowerCase().replace(".jpg","");
         // For example, "Scherzi.JPG" becomes "scherzi". An empty name falls back to "m_standard".
         if (this.url_immagine_piccola.equals(""))
          {
              this.url_immagine_piccola = "M_Standard.jpg".toLowerCase().replace(".jpg","");
          }

        //Se è vuoto, aggiorno con un immagine di default (estensione .jpg)
        this.url_immagine_grande=url_immagine_grande.toLowerCase().replace(".jpg","");
        // An empty large image falls back to "m_standard_large".
        if ((this.url_immagine_grande.equals("")))
        {
            this.url_immagine_grande = "M_Standard_Large.jpg".toLowerCase().replace(".jpg","");
        }

        this.descrizioneEstesa=descrizioneEstesa;
    }



}
