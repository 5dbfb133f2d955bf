/*
 * Drives the main screen through Prova. Each test starts the app, taps list entries by title
 * prefix, and checks the droid's text, the last spoken text, the XP counters in appSettings, or
 * the activity a command started, which Prova.prossima builds from its intent. Some tests unlock
 * commands by appending to SplashScreen.listaPotenziamenti, or edit SplashScreen.slideP. Those
 * edits must come before the tap or the prossima call that builds the affected screen, otherwise
 * that screen would not see them.
 */
package com.talbeto.prankapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;

import com.talbeto.prankapps.model.droid.Immagine;
import com.talbeto.prankapps.model.droid.Slide;
import com.talbeto.prankapps.model.droid.elementoPotenziamento;
import com.talbeto.prankapps.model.droid.tipologia;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 3, 4, 5, 10, 12, 13, 15 and 16: commands run from the main screen and reach their screen. */
@RunWith(RobolectricTestRunner.class)
public class ComandiTest {

    /**
     * The names are saved before the tap, so the command must read them when it runs. The droid's
     * text must also be exactly what the voice last spoke.
     */
    @Test
    public void presentatiUsaINomiSalvatiEAccreditaXP() {
        MainActivity main = Prova.avvia();
        appSettings.getset_stringa(main, "Utente_Nome", "", true, "Anna");
        appSettings.getset_stringa(main, "Droide_Nome", "", true, "Robo");
        Prova.tocca(main, "Base");
        Prova.tocca(main, "Introduce yourself");

        assertTrue(Prova.testo(main), Prova.testo(main).contains("Anna") && Prova.testo(main).contains("Robo"));
        assertEquals(Prova.testo(main), shadowOf(main.talker).getLastSpokenText());
        // One command awards between 10 and 30 XP. The same amount goes to the daily counter, and
        // the command counter becomes 1.
        int punti = Prova.xp(main, "puntiXP");
        assertTrue(punti >= 10 && punti <= 30);
        assertEquals(punti, Prova.xp(main, "puntiXP_Daily"));
        assertEquals(1, Prova.xp(main, "numeroContatoreComandi"));
    }

    @Test
    public void xpFermiAlLimiteGiornaliero() {
        MainActivity main = Prova.avvia();
        // With the daily counter 5 below XP_DAILYCAP, an award of 10 to 30 is clipped to 5.
        // puntiXP therefore ends at 5 and the daily counter exactly at the cap.
        appSettings.getset_integer(main, "puntiXP_Daily", 0, true, SplashScreen.XP_DAILYCAP - 5);
        Prova.tocca(main, "Base");
        Prova.tocca(main, "Introduce yourself");
        assertEquals(5, Prova.xp(main, "puntiXP"));
        assertEquals(SplashScreen.XP_DAILYCAP, Prova.xp(main, "puntiXP_Daily"));
    }

    @Test
    public void comandoBloccatoNonSiEsegue() {
        MainActivity main = Prova.avvia();
        // Inside the Jokes module, the second tap hits the entry whose title starts with "Jokes",
        // the 500 XP command that is still locked. The droid quotes the price, and neither XP nor
        // the command counter moves.
        Prova.tocca(main, "Jokes");
        Prova.tocca(main, "Jokes");
        assertTrue(Prova.testo(main), Prova.testo(main).contains("500 XP"));
        assertEquals(0, Prova.xp(main, "puntiXP"));
        assertEquals(0, Prova.xp(main, "numeroContatoreComandi"));
    }

    @Test
    public void tutorialApertoSenzaPubblicita() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Base");
        Prova.tocca(main, "Tutorial");
        // The tutorial has 8 sections, starting with "Welcome", and shows no ad grid.
        PagePresentazione pagina = Prova.prossima(main, PagePresentazione.class).get();
        assertEquals(8, pagina.listaSezioni.size());
        assertEquals("Welcome", pagina.listaSezioni.get(0).titoloSezione);
        assertEquals(View.GONE, pagina.findViewById(R.id.GridAD).getVisibility());
    }

    @Test
    public void magiaEScherzoApronoLaPresentazioneConPubblicita() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Magic");
        Prova.tocca(main, "Become a magician");
        // The magician presentation has 5 sections, with "Step 1 of 4" as the first subtitle of
        // its second section, and it shows the ad grid.
        PagePresentazione pagina = Prova.prossima(main, PagePresentazione.class).get();
        assertEquals(5, pagina.listaSezioni.size());
        assertEquals("Step 1 of 4", pagina.listaSezioni.get(1).listaSlide.get(0).sottoTitoloSlide);
        assertEquals(View.VISIBLE, pagina.findViewById(R.id.GridAD).getVisibility());
        // Two seconds of looper time let the timed start of the presentation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the slides go on by themselves, read aloud
        assertEquals(pagina.txtTesto.getText().toString(), shadowOf(pagina.talker).getLastSpokenText());
        // action_next jumps to the first slide of the following section, and the large image stays
        // visible.
        int sezione = pagina.numSezioneCorrente;
        shadowOf(pagina).clickMenuItem(R.id.action_next);
        assertEquals(pagina.listaSezioni.get(sezione + 1).listaSlide.get(0).sottoTitoloSlide, pagina.txtSottotitolo.getText().toString());
        assertEquals(View.VISIBLE, pagina.img.getVisibility());

        // the thought-guessing trick opens with its own description
        SplashScreen.listaPotenziamenti.add(new elementoPotenziamento("40008", tipologia.comando, 0));
        main.onBackPressed();
        Prova.tocca(main, "Magic");
        Prova.tocca(main, "Guess thoughts");
        pagina = Prova.prossima(main, PagePresentazione.class).get();
        // This trick's first slide text is its own description string, not the generic
        // presentation text.
        assertEquals(main.getString(R.string.M_comando_40008_desc), pagina.listaSezioni.get(0).listaSlide.get(0).testo);

        main.onBackPressed();
        Prova.tocca(main, "Pranks");
        Prova.tocca(main, "Make a joke");
        pagina = Prova.prossima(main, PagePresentazione.class).get();
        // The prank presentation has 6 sections.
        assertEquals(6, pagina.listaSezioni.size());
        // every credit line names its image's author, img_35 (the last number drawn) included
        boolean img35 = false;
        // The images are drawn at random, so the page is reopened up to 20 times to give img_35 a
        // chance. Each credit shown along the way is checked, not only img_35's.
        for (int volte = 0; volte < 20 && !img35; volte++) {
            for (Immagine immagine : pagina.listaImg) {
                assertFalse(immagine.fonte, immagine.fonte.contains("null"));
                img35 |= immagine.url.equals("img_35");
            }
            Prova.tocca(main, "Make a joke");
            pagina = Prova.prossima(main, PagePresentazione.class).get();
        }
        assertTrue(img35);
    }

    @Test
    public void slideSuccessivaVaAllaSezioneDopoEPoiAllaFine() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Magic");
        Prova.tocca(main, "Become a magician");
        PagePresentazione pagina = Prova.prossima(main, PagePresentazione.class).get();
        // From the last slide of the second-to-last section, action_nextslide must land on slide 0
        // of the last section. From the last slide of all, it must show the end message as the
        // title.
        int ultima = pagina.listaSezioni.size() - 1;
        // selezionaSlide takes the slide index first and the section index second.
        pagina.selezionaSlide(pagina.listaSezioni.get(ultima - 1).listaSlide.size() - 1, ultima - 1);
        shadowOf(pagina).clickMenuItem(R.id.action_nextslide);
        assertEquals(ultima, pagina.numSezioneCorrente);
        assertEquals(0, pagina.numSlideCorrente);

        pagina.selezionaSlide(pagina.listaSezioni.get(ultima).listaSlide.size() - 1, ultima);
        shadowOf(pagina).clickMenuItem(R.id.action_nextslide);
        assertEquals(main.getString(R.string.Presentazione_MessaggioFine), pagina.txtTitolo.getText().toString());
    }

    @Test
    public void letturaFermaInPausaERipresaAlRitorno() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Magic");
        Prova.tocca(main, "Become a magician");
        ActivityController<PagePresentazione> controllo = Prova.prossima(main, PagePresentazione.class);
        PagePresentazione pagina = controllo.get();
        // After two seconds the reading is under way. While paused, twenty more seconds must not
        // advance the section or the slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int sezione = pagina.numSezioneCorrente, slide = pagina.numSlideCorrente;
        controllo.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(sezione, pagina.numSezioneCorrente);
        assertEquals(slide, pagina.numSlideCorrente);

        // back on the page, the slide is read again once the new voice is ready
        controllo.resume();
        // The init callback is fired by hand with SUCCESS to mark the new voice as ready. The
        // current slide is then read again, starting with its title, and the slide index stays the
        // same.
        shadowOf(pagina.talker).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(shadowOf(pagina.talker).getLastSpokenText().startsWith(pagina.txtTitoloSlide.getText().toString()));
        assertEquals(slide, pagina.numSlideCorrente);
    }

    @Test
    public void presentazioneSenzaImmaginiEMenuConOgniSlide() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Magic");
        Prova.tocca(main, "Become a magician");
        // no image list, and a first section of eleven slides
        SplashScreen.slideP.immaginiPresentazione = null;
        SplashScreen.slideP.immaginiLocali = false;
        ArrayList<Slide> prima = SplashScreen.slideP.sezioni.get(0).listaSlide;
        while (prima.size() < 11) prima.add(prima.get(0));
        PagePresentazione pagina = Prova.prossima(main, PagePresentazione.class).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, pagina.txtTesto.getVisibility());

        // the slide menu has an item for every slide, each leading to its own slide
        MenuBuilder menu = new MenuBuilder(pagina);
        // Preparing a bare MenuBuilder fills it with the slide items. Each item id resolves
        // through getRiferimentoSlide to an array, and Arrays.toString makes the arrays comparable
        // in a set. The count of distinct results must equal numSlide_Pre, so no two items can
        // point to the same slide.
        pagina.onPrepareOptionsMenu(menu);
        HashSet<String> slide = new HashSet<>();
        for (int i = 0; i < menu.size(); i++) slide.add(Arrays.toString(pagina.getRiferimentoSlide(menu.getItem(i).getItemId())));
        assertEquals(pagina.numSlide_Pre, slide.size());
    }

    @Test
    public void barzelletteDiverseEIndovinelloConRisposta() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Jokes");
        Prova.tocca(main, "Chuck Norris");
        // Two taps of the same joke command must give different texts.
        String prima = Prova.testo(main);
        Prova.tocca(main, "Chuck Norris");
        assertTrue(prima.contains("Chuck Norris"));
        assertNotEquals(prima, Prova.testo(main));

        // Unlocking 20006 opens Riddles. The text must end with "?" followed by one of three
        // answers in parentheses.
        SplashScreen.listaPotenziamenti.add(new elementoPotenziamento("20006", tipologia.comando, 200));
        main.onBackPressed();
        Prova.tocca(main, "Jokes");
        Prova.tocca(main, "Riddles");
        assertTrue(Prova.testo(main), Prova.testo(main).matches(".*\\?\\((A piano|A clock|A towel)\\)"));
    }

    @Test
    public void freeXPPremiaUnaVoltaEVideo() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Base");
        Prova.tocca(main, "Free XP");
        // Opening Free XP is itself a command, and any XP it awards lands in both counters.
        // Subtracting the daily counter therefore isolates the 50 credited on return from the
        // Facebook visit, which must stay out of the daily total.
        PageFreeXP pagina = Prova.prossima(main, PageFreeXP.class).get();
        pagina.bttnFacebook.performClick();
        pagina.onResume();
        assertEquals(50, appSettings.getset_integer(pagina, "puntiXP", 0, false, 0) - Prova.xp(main, "puntiXP_Daily"));
        // The Facebook reward is given once: the button is disabled afterwards.
        assertFalse(pagina.bttnFacebook.isEnabled());

        int prima = Prova.xp(main, "puntiXP");
        pagina.bttnVideo.performClick();
        // The video credits exactly 30 XP.
        assertEquals(prima + 30, Prova.xp(main, "puntiXP"));
    }

    @Test
    public void robobotElencaGliStrumenti() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Base");
        Prova.tocca(main, "RoboBot");
        // RoboBot replaces the list with 11 tool entries. posizione throws if "Fake call" is not
        // among them.
        assertEquals(11, main.voci.size());
        Prova.posizione(main, "Fake call");
    }

    @Test
    public void categoriaSuoniElencataETocco() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Sounds");
        Prova.tocca(main, "Human sounds");
        // Human sounds holds 3 entries.
        assertEquals(3, main.voci.size());
        Prova.tocca(main, "Crowd");
        // Prova's create listener records each new MediaPlayer shadow, so the last one belongs to
        // the Crowd tap. It must have suoni_umani_1 as its source and be started.
        ShadowMediaPlayer suono = Prova.suoni.get(Prova.suoni.size() - 1);
        assertEquals(main.getResources().getIdentifier("suoni_umani_1", "raw", main.getPackageName()), suono.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, suono.getState());
    }
}
