/*
 * Writes a cloud record file into the app's files directory, runs the splash, and checks that only
 * the record matching this device's identifier is merged into the XP settings and the SplashScreen
 * statics. It also checks the default upgrade list and registering a new upgrade through
 * CaricaModuli. Finally, it checks that daily XP is reset only when the stored day is an earlier
 * one.
 */
package com.talbeto.prankapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbeto.prankapps.cloud.TabellaBots;
import com.talbeto.prankapps.model.droid.Utility;
import com.talbeto.prankapps.model.droid.elementoPotenziamento;
import com.talbeto.prankapps.model.droid.tipologia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

/** Job 17 (cloud merge at start) and the upgrade list and daily XP rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class CaricaModuliTest {
    /**
     * The application context through which appSettings and CaricaModuli read and write.
     */
    final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void recordCloudUnitoAllAvvio() throws Exception {
        // Records are matched on this identifier, so none of the values of the "altro" record (9)
        // may show up in the assertions.
        String id = Utility.getIdentificativoGoogle(c);
        try (FileWriter w = new FileWriter(new File(c.getFilesDir(), TabellaBots.FILE))) {
            // The upgrades field packs entries as id;type;xp, each ended by "|". This record
            // therefore adds 20003 as a command and SkinDroide_1 as a graphic, both at 500 XP.
            w.write("[{\"id\":\"altro\",\"xp_attuale\":\"9\",\"xp_comprata\":\"9\",\"xp_utilizzata\":\"9\",\"potenziamenti\":\"\"},"
                    + "{\"id\":\"" + id + "\",\"xp_attuale\":\"800\",\"xp_comprata\":\"500\",\"xp_utilizzata\":\"200\","
                    + "\"potenziamenti\":\"20003;comando;500|SkinDroide_1;grafica;500|\"}]");
        }
        // The assertions follow setup with no waiting, so the merge must already be visible once
        // setup returns.
        Robolectric.buildActivity(SplashScreen.class).setup();

        assertEquals(800, appSettings.getset_integer(c, "puntiXP", 0, false, 0));
        assertEquals(200, appSettings.getset_integer(c, "puntiXP_Usati", 0, false, 0));
        assertEquals(500, appSettings.getset_integer(c, "puntiXP_Comprati", 0, false, 0));
        // A positive purchased XP (500) is expected to set this flag.
        assertTrue(SplashScreen.verificaAcquistiConSoldi);
        // The two default upgrades plus the two from the record give four, both in the static list
        // and in what is stored for the user.
        assertEquals(4, SplashScreen.listaPotenziamenti.size());
        assertEquals(4, CaricaModuli.getPotenziamentiUtente(c).size());
    }

    @Test
    public void listaPotenziamentiPredefinitaERegistrazione() {
        ArrayList<elementoPotenziamento> lista = CaricaModuli.getPotenziamentiUtente(c);
        assertEquals("SkinDroide_0", lista.get(0).id);
        assertEquals(tipologia.grafica, lista.get(1).tipoPotenziamento);

        // the first upgrade bought is kept
        CaricaModuli.registraPotenziamento(new elementoPotenziamento("30005", tipologia.comando, 200), c);
        lista = CaricaModuli.getPotenziamentiUtente(c);
        // The two defaults plus the registered one give three. The new entry comes last, with its
        // id, type and XP kept.
        assertEquals(3, lista.size());
        assertEquals("30005", lista.get(2).id);
        assertEquals(tipologia.comando, lista.get(2).tipoPotenziamento);
        assertEquals(200, lista.get(2).xp);
    }

    @Test
    public void xpGiornalieriAzzeratiSoloIlGiornoDopo() {
        // The stored day, 20000101, lies before any run, so the first call must clear the 120
        // points.
        appSettings.getset_integer(c, "puntiXP_Daily", 0, true, 120);
        appSettings.getset_stringa(c, "giornoXP_Daily", "", true, "20000101");
        SplashScreen.azzeraXPGiornalieri(c);
        assertEquals(0, appSettings.getset_integer(c, "puntiXP_Daily", 0, false, 0));

        // After the first reset the stored day is expected to be today, so the fresh 120 points
        // must survive the second call.
        appSettings.getset_integer(c, "puntiXP_Daily", 0, true, 120);
        SplashScreen.azzeraXPGiornalieri(c);
        assertEquals(120, appSettings.getset_integer(c, "puntiXP_Daily", 0, false, 0));
    }
}
