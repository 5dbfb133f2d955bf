/*
 * Starts the splash screen with a real thread pool behind AsyncTask, checks the static state it
 * prepares, and waits for it to finish. It then builds the main screen from the intent the splash
 * started and checks the module list, with "Base" first.
 */
package com.talbeto.prankapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashMap;
import java.util.concurrent.Executors;

/** Job 1, and the README's start command: the launcher ends in the main screen, which lists the modules. */
@RunWith(RobolectricTestRunner.class)
public class AvvioAppTest {

    @Test
    public void splashPreparaLoStatoEApreMainActivity() throws Exception {
        // A cached pool makes the splash's background task really run, unlike Prova.avvia, which
        // installs an executor that drops tasks.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newCachedThreadPool());
        final SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals("SkinDroide_0", SplashScreen.skinSetAttivo.id);
        assertEquals(4, SplashScreen.listaOggettiStore.size());
        assertEquals(2, SplashScreen.listaPotenziamenti.size());

        // Finishing marks the end of loading and the start of the next screen. attendi pumps the
        // looper so results posted back arrive, and gives up after 1000 steps of 100 ms.
        Prova.attendi(() -> splash.isFinishing());
        Intent avviata = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), avviata.getComponent().getClassName());

        // Passing the captured intent hands the main screen exactly what the splash sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, avviata).setup().get();
        assertEquals(6, main.voci.size());
        System.out.println("MainActivity lists:");
        for (HashMap<String, Object> voce : main.voci) System.out.println(" - " + voce.get("titolo"));
        assertTrue(main.voci.get(0).get("titolo").equals("Base"));
    }
}
