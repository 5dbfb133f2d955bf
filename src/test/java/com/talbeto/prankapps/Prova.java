package com.talbeto.prankapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talbeto.prankapps.model.droid.elementoPotenziamento;
import com.talbeto.prankapps.model.droid.tipologia;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Test helpers: the app started as SplashScreen prepares it, list taps and waits. */
public class Prova {
    /** Every MediaPlayer the app created since avvia(). */
    public static final ArrayList<ShadowMediaPlayer> suoni = new ArrayList<>();

    /** SplashScreen's start (its statics, its loading task left unrun) then the main screen. */
    public static MainActivity avvia() {
        ShadowPausedAsyncTask.overrideExecutor(compito -> { });
        ShadowMediaPlayer.setMediaInfoProvider(sorgente -> new ShadowMediaPlayer.MediaInfo(250, 0));
        suoni.clear();
        ShadowMediaPlayer.setCreateListener((lettore, ombra) -> suoni.add(ombra));
        Robolectric.buildActivity(SplashScreen.class).setup();
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The tool's input page, opened from the tools module with every tool unlocked. */
    public static PageStrumenti apriStrumento(String titolo) {
        MainActivity main = avvia();
        for (int id = 30001; id <= 30011; id++) SplashScreen.listaPotenziamenti.add(new elementoPotenziamento(String.valueOf(id), tipologia.comando, 0));
        tocca(main, "Tools");
        tocca(main, titolo);
        return prossima(main, PageStrumenti.class).get();
    }

    /** The activity that da started last, created and shown. */
    public static <T extends Activity> ActivityController<T> prossima(Activity da, Class<T> pagina) {
        Intent intent = shadowOf(da).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(pagina.getName())) throw new AssertionError("started " + intent);
        return Robolectric.buildActivity(pagina, intent).setup();
    }

    /** What the droid shows. */
    public static String testo(MainActivity main) { return main.txtDroide.getText().toString(); }

    public static int xp(MainActivity main, String chiave) { return appSettings.getset_integer(main, chiave, 0, false, 0); }

    public static int posizione(MainActivity a, String titolo) {
        for (int i = 0; i < a.voci.size(); i++) {
            if (((String) a.voci.get(i).get("titolo")).startsWith(titolo)) return i;
        }
        throw new AssertionError("not in the list: " + titolo + " " + a.voci);
    }

    public static void tocca(MainActivity a, String titolo) {
        a.azioni.get(posizione(a, titolo)).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock 100 ms a step, until the condition holds (background tasks post to it), at most 30 s. */
    public static void attendi(BooleanSupplier condizione) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condizione.getAsBoolean()) return;
            Thread.sleep(30);
        }
        throw new AssertionError("condition not met in time");
    }
}
