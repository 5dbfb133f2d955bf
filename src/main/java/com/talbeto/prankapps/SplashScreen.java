/*
 * Launches the app: onCreate fills the static fields that MainActivity and other pages read,
 * merges the account record found in the cloud, and runs DataBaseTask while the droid's splash
 * image is shown. When the task reports it has finished, MainActivity opens and the splash closes.
 * The statics also carry state between pages, such as a command left pending for
 * MainActivity.onResume and the answer PagePresentazione shows.
 */
package com.talbeto.prankapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.talbeto.prankapps.cloud.TabellaBots;
import com.talbeto.prankapps.model.droid.FaceDroid;
import com.talbeto.prankapps.model.droid.Presentazione;
import com.talbeto.prankapps.model.droid.ScherzoStrumento;
import com.talbeto.prankapps.model.droid.SkinSet;
import com.talbeto.prankapps.model.droid.TB_Bots;
import com.talbeto.prankapps.model.droid.Utility;
import com.talbeto.prankapps.model.droid.categoria;
import com.talbeto.prankapps.model.droid.categoriaStrumento;
import com.talbeto.prankapps.model.droid.elementoPotenziamento;
import com.talbeto.prankapps.model.droid.risposta;
import com.talbeto.prankapps.model.droid.selezioneComando;
import com.talbeto.prankapps.model.droid.selezioneModulo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Launcher: prepares the state every page reads from these statics, shows the droid's splash
 * while DataBaseTask runs, then opens MainActivity.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * The owned upgrades; MainActivity adds each purchase here and checks look ownership against
     * it.
     */
    public static ArrayList<elementoPotenziamento> listaPotenziamenti = new ArrayList<>();
    public static List<SkuDetails> listaOggettiStore;
    public static int XP_CAP = 9000;
    /**
     * The daily XP cap shown in the experience summary.
     */
    public static int XP_DAILYCAP = 300;
    /**
     * Replaced in onCreate by the device language, which sets the voice and the answer language.
     */
    public static String id_cultura = "en";
    public static int Android_TTS_es_pt = 0;
    public static categoria categoriaSuoni;
    public static categoriaStrumento catStrumenti;
    public static Presentazione slideP;
    /**
     * MainActivity stores the answer here before opening PagePresentazione.
     */
    public static risposta rispFinale;
    public static ScherzoStrumento configurazioneStrumento;
    // comando in attesa, eseguito da MainActivity quando torna in primo piano
    public static selezioneComando comandoSelezionato;
    public static selezioneModulo moduloSelezionato;
    /**
     * When it is true and comandoSelezionato is set, MainActivity.onResume runs that command.
     */
    public static boolean attivazioneComando = false;
    public static ArrayList<String> idBarzelletteLetteSessione = new ArrayList<>();
    public static boolean resetBarzellette = false;
    public static boolean verificaAcquistiConSoldi = false;
    public static SkinSet skinSetAttivo;
    public static FaceDroid FaceDroidAttivo;
    public static String url_facebook = "https://www.facebook.com";
    public static String url_twitter = "https://twitter.com";
    public static String url_googleplus = "https://plus.google.com";
    public static String url_youtube = "https://www.youtube.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Set before anything else, so code that uses MainActivity.context works before
        // MainActivity exists.
        MainActivity.context = getApplicationContext();
        id_cultura = Locale.getDefault().getLanguage();
        // The daily XP count is reset before any state is loaded.
        azzeraXPGiornalieri(this);

        listaPotenziamenti = CaricaModuli.getPotenziamentiUtente(this);
        // Saved look ids, falling back to SkinDroide_0 and FaceDroide_0, the free pair.
        skinSetAttivo = new SkinSet(appSettings.getset_stringa(this, "SkinSetAttivo", "SkinDroide_0", false, ""), this);
        FaceDroidAttivo = new FaceDroid(appSettings.getset_stringa(this, "FaceDroidAttivo", "FaceDroide_0", false, ""), this);
        // The static purchase flag starts from the saved ad-removal setting.
        verificaAcquistiConSoldi = appSettings.getset_boolean(this, "rimuoviPubblicita", appSettings.rimuoviPubblicita_Default, false, null);
        listaOggettiStore = BillingClient.querySkuDetails();

        // unisce i dati dell'account salvati nel cloud
        TB_Bots record = TabellaBots.leggi(this, Utility.getIdentificativoGoogle(this));
        // Without a cloud record, the local values stay as they are.
        if (record != null) {
            CaricaModuli.Sincronizza_XP_POTENZIAMENTI(record.xp_attuale, record.xp_comprata, record.xp_utilizzata, record.potenziamenti, this);
        }

        ((ImageView) findViewById(R.id.imgSplash)).setImageResource(FaceDroidAttivo.immagineSplash);
        // MainActivity opens only once the task has finished.
        new DataBaseTask((ProgressBar) findViewById(R.id.progressBar), new DataBaseTask.LoadingTaskFinishedListener() {
            @Override
            public void onTaskFinished() {
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                // Finishing the splash means Back from MainActivity does not return here.
                finish();
            }
        }).execute();
    }

    /**
     * The daily XP count starts again from 0 on the first start of each day.
     */
    public static void azzeraXPGiornalieri(Context c) {
        // An eight-digit day string; Locale.US keeps the digits ASCII in every device language.
        String oggi = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // A stored day that differs, or is empty on the first run, resets the count to 0 and
        // stores today; later starts on the same day change nothing.
        if (!oggi.equals(appSettings.getset_stringa(c, "giornoXP_Daily", "", false, ""))) {
            appSettings.getset_integer(c, "puntiXP_Daily", 0, true, 0);
            appSettings.getset_stringa(c, "giornoXP_Daily", "", true, oggi);
        }
    }

    public static void azzeraDatiRicerca() {
        // Clearing the flag stops MainActivity.onResume from running the command again.
        attivazioneComando = false;
        comandoSelezionato = null;
    }

    public static void azzeraDatiMemorizzati() {
        // Drops the stored presentation answer and slides.
        rispFinale = null;
        slideP = null;
    }
}
