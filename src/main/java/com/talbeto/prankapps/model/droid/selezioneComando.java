package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.SplashScreen;

/**
 * Entry in a command list, with its lock state and icon name resolved at construction.
 */
public class selezioneComando {

    public String id;
    public String titolo;
    public String descrizione;
    public String url_immagine;              //Immagine comando
    public String soggettoRichiesto;
    public String ricerca;
    public Boolean disponibile;
    public int requisitoXP;
    public Boolean soggettoRandom;          //Flag per utilizzare un soggetto random
    public Boolean manutenzione;            //Flag che stabilisce se il comando è in manutenzione
    public int ordine;                      //Indica l'ordine del comando all'interno della categoria

    /**
     * url_immagine must not be null, because equals is called on it below. A command with
     * requisito 0 or less is always available.
     */
    public selezioneComando(String id, String titolo, String descrizione, String url_immagine, String ricerca, Boolean soggettoRandom, int ordine, Boolean manutenzione, int requisito)
    {
        this.id = id;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_immagine=url_immagine;

        if(requisito>0)
        {
                // An XP-gated command is unlocked only if its id appears among the upgrades loaded
                // in SplashScreen.
                if(verificaDisponibilitaComando(id)) {
                    //Comando sbloccato --> Comando con immagine ordinaria
                    this.url_immagine = getUrlComando(ordine);
                    //Attivare di default il comando
                    this.disponibile = true;
                }
                else
                    {
                        //Comando non attivato --> Comando con icona univoca
                        this.disponibile = false;
                        // Locked commands show an icon named after the XP needed, e.g. 500 gives
                        // "icona_comando_xp_500".
                        this.url_immagine = "icona_comando_xp_"+String.valueOf(requisito);
                    }

        }
        else
            {
                //Comando di default (attivo dalla versione gratuita)
                this.url_immagine = getUrlComando(ordine);
                this.disponibile = true;

            }

        //Aggiorno l'url con un immagine specifica del comando (se disponibile)
        if(!url_immagine.equals("") & this.disponibile)
        {
            // A non-empty image passed in replaces the order-based icon, but only for available
            // commands, so locked ones keep their XP icon.
            this.url_immagine = url_immagine;
        }

        // Always starts empty, whatever the caller supplies.
        this.soggettoRichiesto = "";
        this.ricerca = ricerca;
        this.soggettoRandom = soggettoRandom;
        this.manutenzione = manutenzione;
        this.requisitoXP = requisito;

    }

    /**
     * Linear scan over SplashScreen.listaPotenziamenti, which must be non-null. Matching is exact
     * and case-sensitive.
     */
    public Boolean verificaDisponibilitaComando(String id_comando) {

        Boolean ris = false;

        for(int i=0; i<SplashScreen.listaPotenziamenti.size(); i++) {

            if (SplashScreen.listaPotenziamenti.get(i).id.equals(id_comando)) {
                ris = true;
                break;
            }
        }

        return ris;
    }

    /**
     * Icon by position in the series: 1 and 2 have their own icons, 3-10 level 1, 11-20 level 2.
     */
    public String getUrlComando(int ordine)
    {
        String urlImg = "";

        //Assegno l'immagine in base all'ordine del comando all'interno della serie
        if(ordine==1) {
            urlImg = "comando_presentazione_small";

        }
        else if(ordine==2) {
            urlImg = "comando_identifica_small";
        }
        else if((ordine>2) & (ordine<=10)) {
            urlImg = "comando_livello_1_small";
        }
        else if ((ordine>10) & (ordine<=20)) {
            urlImg = "comando_livello_2_small";
        }
        else {
            // Anything else, including 0, negatives and values above 20, gets level 3.
            urlImg = "comando_livello_3_small";
        }

        return urlImg;
    }

}
