/*
 * Opens each tool through Prova.apriStrumento, which unlocks commands 30001 to 30011. It fills the
 * input page's fields, presses START, and checks the activated page through its labels, the last
 * text its TTS shadow spoke, and the MediaPlayer shadows collected in Prova.suoni. Prova.avvia
 * leaves AsyncTask on a cached thread pool, so background work runs on real threads. Tests
 * therefore use Prova.attendi, which pumps the main looper until the expected state appears. The
 * private helpers map raw sound names to resource ids and build touch events.
 */
package com.talbeto.prankapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Job 14: each tool from its inputs through START to what its screen shows or plays, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class StrumentiTest {

    /**
     * Presses START and builds the activity it started. Prova.prossima throws if that activity is
     * not PageStrumentiAttivati.
     */
    private ActivityController<PageStrumentiAttivati> avvia(PageStrumenti strumenti) {
        strumenti.bttnStart.performClick();
        return Prova.prossima(strumenti, PageStrumentiAttivati.class);
    }

    /**
     * Looks the name up in the app package through the static MainActivity.context.
     */
    private static int risorsa(String tipo, String nome) {
        return MainActivity.context.getResources().getIdentifier(nome, tipo, MainActivity.context.getPackageName());
    }

    /** The state of the last player made for the raw sound, null when none was made. */
    private static ShadowMediaPlayer.State stato(String nome) {
        // Players are recorded in creation order, so a later player for the same sound overrides
        // an earlier one's state.
        ShadowMediaPlayer.State stato = null;
        for (ShadowMediaPlayer suono : Prova.suoni) {
            if (suono.getSourceResId() == risorsa("raw", nome)) stato = suono.getState();
        }
        return stato;
    }

    /** Started: playing, or played to its end. */
    private static boolean suonato(String nome) {
        // A null state, meaning no player was made, gives false.
        ShadowMediaPlayer.State stato = stato(nome);
        return stato == ShadowMediaPlayer.State.STARTED || stato == ShadowMediaPlayer.State.PLAYBACK_COMPLETED || stato == ShadowMediaPlayer.State.END;
    }

    /**
     * Matches on the resource entry name's prefix, so any member of a numbered family of sounds
     * counts. It also counts a player that was only created, whatever its state.
     */
    private static boolean suonatoInizio(String prefisso) {
        for (ShadowMediaPlayer suono : Prova.suoni) {
            if (MainActivity.context.getResources().getResourceEntryName(suono.getSourceResId()).startsWith(prefisso)) return true;
        }
        return false;
    }

    /**
     * One event at (0, 0) with zero times. Only the action (down or up) varies between calls.
     */
    private static void tocco(View vista, int azione) {
        vista.dispatchTouchEvent(MotionEvent.obtain(0, 0, azione, 0, 0, 0));
    }

    /**
     * Before anything is spoken the shadow returns null. Turning that into "" lets attendi
     * conditions call startsWith and equals without throwing.
     */
    private static String parlato(PageStrumentiAttivati pagina) {
        String testo = shadowOf(pagina.tts).getLastSpokenText();
        return testo == null ? "" : testo;
    }

    @Test
    public void insultiConIlNomeEseguitiUnaVolta() {
        // Insults send START straight back to the main screen rather than to an activated page.
        // The droid shows two different insults, split by a blank line, each naming Bob.
        PageStrumenti strumenti = Prova.apriStrumento("Funny insults");
        strumenti.txtCampo1.setText("Bob");
        strumenti.combo1.setSelection(1);
        strumenti.bttnStart.performClick();
        ActivityController<MainActivity> controllo = Prova.prossima(strumenti, MainActivity.class);
        MainActivity main = controllo.get();
        String[] insulti = main.txtDroide.getText().toString().split("\n\n");
        assertEquals(2, insulti.length);
        assertTrue(insulti[0].contains("Bob") && insulti[1].contains("Bob"));
        assertFalse(insulti[0].equals(insulti[1]));
        assertFalse(SplashScreen.attivazioneComando);

        // Pausing and resuming the main screen must not run the command a second time, so the
        // counter stays where it was.
        int contati = appSettings.getset_integer(main, "numeroContatoreComandi", 0, false, 0);
        controllo.pause().resume();
        assertEquals(contati, appSettings.getset_integer(main, "numeroContatoreComandi", 0, false, 0));
    }

    @Test
    public void rilevatoreStupiditaNominaLaVittima() throws Exception {
        PageStrumenti strumenti = Prova.apriStrumento("Stupidity detector");
        // With name Bob and 5 in the second field, the slider is shown. Pushing it to 99 ends the
        // scan by naming Bob.
        strumenti.txtCampo1.setText("Bob");
        strumenti.txtCampo2.setText("5");
        PageStrumentiAttivati pagina = avvia(strumenti).get();
        assertEquals(View.VISIBLE, pagina.slider.getVisibility());
        Prova.attendi(() -> parlato(pagina).startsWith("Stupidity detector on"));
        pagina.slider.setProgress(99);
        Prova.attendi(() -> parlato(pagina).equals("Scan complete. The most stupid person here is Bob."));
    }

    @Test
    public void rilevatoreStupiditaLasciatoNonSuonaPiu() throws Exception {
        // The page is torn down at once. About 10 s of looper time and 5 s of real time then pass,
        // and no player may start the beep afterwards.
        avvia(Prova.apriStrumento("Stupidity detector")).pause().stop().destroy();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        assertFalse(suonato("high_beep"));
    }

    @Test
    public void giocoSpaventaESchermoRottoLasciatiPrimaDelloScherzoNonBloccanoGliAltri() throws Exception {
        // A single thread runs tasks one at a time, so a task still running from a page left
        // behind would hold up the next tool's task. Virus screen comes last and waits for its own
        // task's text, so it would fail if either earlier page left a task running.
        ExecutorService seriale = Executors.newSingleThreadExecutor(); // AsyncTask's serial executor, as on the phone
        for (String strumento : new String[]{"Scare game", "Speed touch", "Virus screen"}) {
            PageStrumenti strumenti = Prova.apriStrumento(strumento);
            // Set after apriStrumento, because its call to Prova.avvia puts the cached pool back.
            ShadowPausedAsyncTask.overrideExecutor(seriale);
            ActivityController<PageStrumentiAttivati> controllo = avvia(strumenti);
            if (strumento.equals("Virus screen")) {
                Prova.attendi(() -> controllo.get().lblTestoSottoImmagineGrande.getText().toString().startsWith("Virus installation procedure initiated."));
            } else {
                controllo.get().bttnStart.performClick();
            }
            controllo.pause().stop().destroy();
        }
    }

    @Test
    public void giocoSpaventaMostraLoSpavento() throws Exception {
        PageStrumenti strumenti = Prova.apriStrumento("Scare game");
        // With 2 in the first field, pressing the page's start must sooner or later play
        // suono_spaventoso_1.
        strumenti.txtCampo1.setText("2");
        PageStrumentiAttivati pagina = avvia(strumenti).get();
        pagina.bttnStart.performClick();
        Prova.attendi(() -> suonato("suono_spaventoso_1"));
    }

    @Test
    public void macchinaScoreggeManualeEAutomatica() throws Exception {
        PageStrumenti strumenti = Prova.apriStrumento("Fart machine");
        strumenti.combo1.setSelection(1);
        PageStrumentiAttivati pagina = avvia(strumenti).get();
        // A touch down plays a fart at once, with no waiting.
        tocco(pagina.imgGrande, MotionEvent.ACTION_DOWN);
        assertTrue(suonatoInizio("suoni_scoregge_"));

        // Clearing the list leaves only players created from here on for the next check.
        Prova.suoni.clear();
        // The left image starts automatic mode, which plays in the background, so its check waits.
        // The right image turns automatic mode off.
        pagina.imgPiccolaSinistra.performClick();
        Prova.attendi(() -> suonatoInizio("suoni_scoregge_"));
        pagina.imgPiccolaDestra.performClick();
        assertFalse(pagina.modalitàScoreggeAutomatiche);
    }

    @Test
    public void scannerIQPunteggioAlteratoPerUnaSolaScansione() throws Exception {
        PageStrumenti strumenti = Prova.apriStrumento("IQ scanner");
        strumenti.txtCampo1.setText("Ann");
        strumenti.txtCampo2.setText("Lee");
        strumenti.txtCampo3.setText("30");
        PageStrumentiAttivati pagina = avvia(strumenti).get();
        // Clicking the lower label makes the next scan report the high score, which must be at
        // least 105.
        pagina.lblTestoSottoImmagineGrande.performClick();

        tocco(pagina.imgGrande, MotionEvent.ACTION_DOWN);
        Prova.attendi(() -> parlato(pagina).startsWith("Scan complete"));
        tocco(pagina.imgGrande, MotionEvent.ACTION_UP);
        // Stripping every non-digit from the sentence leaves the spoken score.
        assertEquals(pagina.IQScanner_punteggioAlto, Integer.parseInt(parlato(pagina).replaceAll("\\D", "")));
        assertTrue(pagina.IQScanner_punteggioAlto >= 105);

        // Once the droid is silent, a second scan must report the victim's score, which must be at
        // most 50.
        Prova.attendi(() -> !pagina.droideStaParlando);
        tocco(pagina.imgGrande, MotionEvent.ACTION_DOWN);
        Prova.attendi(() -> parlato(pagina).equals("Scan complete. Your IQ is " + pagina.IQScanner_punteggioVittima + "."));
        assertTrue(pagina.IQScanner_punteggioVittima <= 50);
    }

    @Test
    public void scansioneInterrottaLeggeLaFraseDiErrore() throws Exception {
        PageStrumenti strumenti = Prova.apriStrumento("IQ scanner");
        // back from another app, the droid still has its voice
        PageStrumentiAttivati pagina = avvia(strumenti).pause().resume().get();
        tocco(pagina.imgGrande, MotionEvent.ACTION_DOWN);
        tocco(pagina.imgGrande, MotionEvent.ACTION_UP);
        assertEquals(MainActivity.context.getString(R.string.ModuloStrumenti_IQScanner_fraseInterrotta), pagina.lblTestoSottoImmagineGrande.getText().toString());
        Prova.attendi(() -> parlato(pagina).startsWith("Scan interrupted"));
        assertFalse(shadowOf(pagina.tts).isShutdown());
    }

    @Test
    public void dadoTruccatoMostraIlValoreForzatoUnaVolta() {
        PageStrumenti strumenti = Prova.apriStrumento("Rigged die");
        strumenti.bttnStart.performClick();
        PageDadi dadi = Prova.prossima(strumenti, PageDadi.class).get();
        // Three clicks on the label arm a forced value of 3, shown only as "...". One roll shows 3
        // and clears the force, and the next roll is random between 1 and 6.
        for (int i = 0; i < 3; i++) dadi.lblForzatura.performClick();
        assertEquals("...", dadi.lblForzatura.getText().toString());
        dadi.txtDado.performClick();
        assertEquals("3", dadi.txtDado.getText().toString());
        assertEquals("", dadi.lblForzatura.getText().toString());
        assertEquals(0, dadi.valoreForzato);
        dadi.txtDado.performClick();
        int lancio = Integer.parseInt(dadi.txtDado.getText().toString());
        assertTrue(lancio >= 1 && lancio <= 6);
    }

    @Test
    public void schermoRottoScattaAlNumeroDiTocchi() {
        PageStrumenti strumenti = Prova.apriStrumento("Speed touch");
        // With 3 in the second field, the screen breaks on the third touch after start, not
        // before, and the score shows 3. The record shown on opening is 95.
        strumenti.txtCampo2.setText("3");
        PageStrumentiAttivati pagina = avvia(strumenti).get();
        assertEquals(" *** RECORD: 95 ***", pagina.lblTestoSopraImmagineGrande.getText().toString());
        pagina.bttnStart.performClick();
        tocco(pagina.imgGrande, MotionEvent.ACTION_DOWN);
        tocco(pagina.imgGrande, MotionEvent.ACTION_DOWN);
        assertFalse(suonato("schermorotto"));
        tocco(pagina.imgGrande, MotionEvent.ACTION_DOWN);
        assertTrue(suonato("schermorotto"));
        assertEquals("YOUR SCORE: 3", pagina.lblTestoSottoImmagineGrande.getText().toString());
    }

    @Test
    public void schermataErroreConIlSistemaScelto() throws Exception {
        PageStrumenti strumenti = Prova.apriStrumento("Error screen");
        // The second choice picks the Android variant of the error text.
        strumenti.combo1.setSelection(1);
        ActivityController<PageStrumentiAttivati> controllo = avvia(strumenti);
        Prova.attendi(() -> controllo.get().lblIstruzioni.getText().toString().startsWith("A problem has been detected and Android has been shut down"));
        controllo.pause().stop().destroy();
    }

    @Test
    public void fintaChiamataSuonaDopoIlRitardoEsiFerma() {
        PageStrumenti strumenti = Prova.apriStrumento("Fake call");
        // The call does not ring at once. After 10 s of looper time it shows the caller's name and
        // plays the ringtone, and the right image stops that player.
        strumenti.txtCampo1.setText("Mum");
        strumenti.txtCampo2.setText("555 0100");
        PageStrumentiAttivati pagina = avvia(strumenti).get();
        assertFalse(suonato("skype_call"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("Mum", pagina.lblTestoSopraImmagineGrande.getText().toString());
        assertTrue(suonato("skype_call"));
        pagina.imgPiccolaDestra.performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, stato("skype_call"));
    }

    @Test
    public void macchinaVeritaForzataPoiAzzerata() throws Exception {
        PageStrumenti strumenti = Prova.apriStrumento("Truth machine");
        PageStrumentiAttivati pagina = avvia(strumenti).get();
        // Clicking the upper label forces the answer, marked by "(*)". The forced answer, True,
        // clears the flag once it has been used.
        pagina.lblTestoSopraImmagineGrande.performClick();
        assertTrue(pagina.lblTestoSopraImmagineGrande.getText().toString().endsWith("(*)"));
        tocco(pagina.imgGrande, MotionEvent.ACTION_DOWN);
        Prova.attendi(() -> pagina.lblTestoSottoImmagineGrande.getText().toString().equals("Answer: True"));
        Prova.attendi(() -> !pagina.MacchinaVerita_attivaForzatura);
        // letting go after the answer keeps it: no interrupted-scan error
        tocco(pagina.imgGrande, MotionEvent.ACTION_UP);
        assertEquals("Answer: True", pagina.lblTestoSottoImmagineGrande.getText().toString());
    }

    @Test
    public void schermataVirus() throws Exception {
        PageStrumenti strumenti = Prova.apriStrumento("Virus screen");
        ActivityController<PageStrumentiAttivati> controllo = avvia(strumenti);
        // The title appears at once. The installation message comes later, from the background
        // task.
        assertEquals("VIRUS DETECTED!", controllo.get().lblTestoSopraImmagineGrande.getText().toString());
        Prova.attendi(() -> controllo.get().lblTestoSottoImmagineGrande.getText().toString().startsWith("Virus installation procedure initiated."));
        controllo.pause().stop().destroy();
    }
}
