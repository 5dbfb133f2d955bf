package com.talbeto.prankapps;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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

    /** Runs the main looper until the condition holds (background tasks post to it), at most 10 s. */
    public static void attendi(BooleanSupplier condizione) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condizione.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }
}
