package com.talbeto.prankapps.model.droid;

import android.net.Uri;

import com.talbeto.prankapps.MainActivity;
import com.talbeto.prankapps.R;

import java.util.ArrayList;

/**
 * Modulo esemplificativo generico.
 * configura i parametri base per tttti i moudli, e lascia agli eredi la configurazione delle specifiche conoscenze
 */
public abstract class Modulo{

        public ArrayList<dettaglio> listaInformazioni;
        public String soggetto;
        public int numeroParole_MAX_Presentazione;
        public String id_cultura;
        public String id_comando;
        /**
         * These static fields are shared by every subclass. Each configuraModulo call overwrites
         * them, so the module configured last wins.
         */
        public static String motore_ricerca = "";
        public static String nomeModulo="";
        /**
         * Evaluated when the class is loaded, so MainActivity.context must already be set before
         * any Modulo is first used.
         */
        public static String descrizionePaginaDettaglio = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Dettaglio);
        public static String descrizionePaginaSource = MainActivity.context.getString(R.string.PPA_Descrizione_Pagina_Source);
        public static Uri urlImmagineModulo;
        public String ricerca_contenuto;

        public Modulo(String soggetto_, String id_cultura_, String id_comando_)
        {
            soggetto = soggetto_;
            id_cultura = id_cultura_;
            id_comando = id_comando_;
            // This calls an abstract method from the constructor. The override runs before the
            // subclass's own field initializers, so it must not rely on them.
            numeroParole_MAX_Presentazione = configuraNumeroMassimoParoleUsabiliPresentazione();
        }

        /**
         * Only this constructor sets ricerca_contenuto. The other leaves it null, and it is still
         * passed into every risposta.
         */
        public Modulo(String soggetto_, String id_cultura_, String id_comando_, String contenuto_ricerca_)
        {
            soggetto = soggetto_;
            id_cultura = id_cultura_;
            id_comando = id_comando_;
            ricerca_contenuto = contenuto_ricerca_;
            numeroParole_MAX_Presentazione =  configuraNumeroMassimoParoleUsabiliPresentazione();
        }

        /**
         * Ritorna un'etichetta in linea con il tipo di comando passato
         * @return
         */
        public static String getEtichettaComando(String idComando)
        {
            // The label key is "M_comando_" + id, e.g. "20004" reads "M_comando_20004".
            return  Utility.getValoreDaChiaveRisorsaFile("M_comando_"+idComando, MainActivity.context);
        }

        /**
         * Ritorna il nome di un modulo
         * @return
         */
        public static String getNomeModulo(String idModulo)
        {
            // The key is "Modulo_" + id + "_nome", e.g. "Modulo_2_nome".
            return  Utility.getValoreDaChiaveRisorsaFile("Modulo_"+idModulo+"_nome", MainActivity.context);
        }

        /**
         * Ritorna una descrizione minimale del modulo
         * @return
         */
        public static String getDescrizioneModulo(String idModulo)
        {
            return  Utility.getValoreDaChiaveRisorsaFile("Modulo_"+idModulo+"_descrizione", MainActivity.context);
        }

        /**
         * Ritorna una descrizione estesa del modulo
         * @return
         */
        public static String getDescrizioneEstesaModulo(String idModulo)
        {
            return  Utility.getValoreDaChiaveRisorsaFile("Modulo_"+idModulo+"_descrizioneEstesa", MainActivity.context);
        }

        public  abstract int configuraNumeroMassimoParoleUsabiliPresentazione();

        public abstract ArrayList<fonte> configuraFonti(ArrayList<String> parole_riconosciute);

         /**
          * Effetua verifiche sull'oggetto alla ressa che deve presentare
          * @return
          */
         public abstract Boolean validaSoggetto();

        /**
         * Individua o costruisce il soggetto della lezione da presentare
         * @return
         */
        public abstract Boolean configuraSoggetto();

         /**
          * Ritorna la ricerca della lezione da valere per la restituzione del livello superiore DETTAGLIO
          * @return
          */
         public abstract ArrayList<dettaglio> configuraListaDettaglio();

        /**
         *
         * @param comando ID del comando richiesto dalla UI
         * @return risposta nella forma corretta
         */
        public  abstract risposta getRisposta(String comando );


         /**
          *
          * @return Frase di default
          */
         public String getRispostaSoggettoNonCapito()
         {
             return " puoi ripeteres solo il nome del personaggio? ";
         }

 }
