package com.talbeto.prankapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talbeto.prankapps.model.droid.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the modules, a module's commands with their images, back to the modules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void moduloMostraIComandiEIndietroTornaAiModuli() {
        MainActivity main = Prova.avvia();
        assertEquals(Utility.getDrawableDaChiaveRisorsaFile("m_barzelletta_small", main), main.voci.get(1).get("immagine"));

        Prova.tocca(main, "Jokes");
        assertEquals(5, main.voci.size());
        assertEquals(Utility.getDrawableDaChiaveRisorsaFile("comando_barzellette_1_small", main), main.voci.get(Prova.posizione(main, "Chuck Norris")).get("immagine"));
        // 20003 costs 500 XP and is locked: it shows the XP icon
        assertEquals(Utility.getDrawableDaChiaveRisorsaFile("icona_comando_xp_500", main), main.voci.get(Prova.posizione(main, "Jokes")).get("immagine"));

        main.onBackPressed();
        assertEquals(6, main.voci.size());
        assertFalse(main.isFinishing());
    }
}
