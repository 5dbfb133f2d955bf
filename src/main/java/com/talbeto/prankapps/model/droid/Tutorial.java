/*
 * Builds the tutorial presentation from eight resource strings, Tutorial_Sezione_1 to
 * Tutorial_Sezione_8. Each string is cut at "[" into blocks, and each block is cut at "|" into
 * title, subtitle, text and image fields. Every block becomes a slide, the first block also names
 * the section, and a non-empty image field adds an Immagine. All sections and images go into one
 * Presentazione marked "it" and "TUTORIAL".
 */
package com.talbeto.prankapps.model.droid;

import com.talbeto.prankapps.MainActivity;

import java.util.ArrayList;

public class Tutorial {

    public static Presentazione tutorial(){
        Presentazione pRet;

        ArrayList<Sezione> listaSezioni;
        ArrayList<Immagine> listaImmagini;

        listaSezioni = new ArrayList<>();
        listaImmagini = new ArrayList<>();

        for (int j = 1; j <= 8; j++) {
            Sezione section = new Sezione();

            String testoSezione = Utility.getValoreDaChiaveRisorsaFile("Tutorial_Sezione_" + Integer.toString(j), MainActivity.context);
            String[] part = testoSezione.split("\\[");

            ArrayList<String> listaTemp = new ArrayList<>();
            for (int k = 0; k < part.length; k++) {
                // Blocks that are blank after trimming, such as the empty piece before a leading
                // "[", are dropped.
                if (!part[k].trim().equals("")) {
                    listaTemp.add(part[k]);
                }
            }

            for (int k = 0; k < listaTemp.size(); k++) {
                String[] line = listaTemp.get(k).split("\\|");
                // The first block also supplies the section title, and the section is added only
                // here, so a string with no non-blank block produces no section; the constructor's
                // list is replaced by a fresh one.
                if (k == 0) {
                    section.titoloSezione = line[0].replace("]", "");
                    listaSezioni.add(section);
                    section.listaSlide = new ArrayList<>();
                }
                Slide slide = new Slide();

                // Every "]" is removed from each field, wherever it appears in the text.
                slide.titoloSlide = line[0].replace("]", "");
                slide.sottoTitoloSlide = line[1].replace("]", "");
                slide.testo = line[2].replace("]", "");

                section.listaSlide.add(slide);

                //Individua le immagini e creare la relativa lista
                //0 - url;
                //1 - Utilizzabile
                //2 - LinkCopyrigth
                //3 - autore
                //4 - didascalia
                //5 - fonte

                String campoImmagine = line[3].replace("]", "");
                // Line breaks are removed so an image field holding only a newline counts as empty
                // and adds no image.
                campoImmagine = campoImmagine.replace("\n", "");
                campoImmagine = campoImmagine.replace("\r", "");

                if(!campoImmagine.equals("")){
                    // Expects six ;-separated values in the order listed above; licenza is not
                    // among them and is set to empty.
                    String[] immINFO = campoImmagine.split(";");

                    Immagine i = new Immagine();
                    i.url = immINFO[0];
                    i.Utilizzabile = immINFO[1];
                    i.LinkCopyrigth = immINFO[2];
                    i.autore = immINFO[3];
                    i.didascalia = immINFO[4];
                    i.fonte = immINFO[5];
                    i.licenza = "";

                    listaImmagini.add(i);
                }


            }

        }



        pRet = new Presentazione(listaSezioni, listaImmagini, "it", "TUTORIAL",true);
        return pRet;
    }

}
