/*
 * Drives MainActivity through the Prova helpers, tapping rows named by text and reading the
 * droid's text and saved XP values. The tests cover the store, experience promotions, the settings
 * dialog, the information rows and look customisation. XP balances are written straight into
 * appSettings before a tap, so prices are checked against known numbers. StorePagato sets whether
 * store payments succeed, and it is switched back off after each test.
 */
package com.talbeto.prankapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.billingclient.api.StorePagato;
import com.talbeto.prankapps.model.droid.ModuloBarzellette;
import com.talbeto.prankapps.model.droid.Parametri;
import com.talbeto.prankapps.model.droid.Promozione;
import com.talbeto.prankapps.model.droid.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 6, 7, 8, 9 and 11: store, experience, settings, information and customisation. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Writes an integer setting directly; MainActivity reads XP from settings at each check, so a
     * value written after the list is built still counts.
     */
    private void imposta(MainActivity main, String chiave, int valore) { appSettings.getset_integer(main, chiave, 0, true, valore); }

    @After
    public void storeNonPagato() { StorePagato.imposta(false); }

    @Test
    public void storeNonPagatoNonAccreditaPagatoSi() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Base");
        Prova.tocca(main, "Store");
        // The store lists four packs.
        assertEquals(4, main.voci.size());
        int base = Prova.xp(main, "puntiXP");
        Prova.tocca(main, "1000 XP - 1.79 EUR");
        // An unpaid purchase leaves the balance and the purchase flag unchanged.
        assertEquals(base, Prova.xp(main, "puntiXP"));
        assertFalse(SplashScreen.verificaAcquistiConSoldi);

        StorePagato.imposta(true);
        Prova.tocca(main, "1000 XP");
        // A paid 1000 XP pack raises the balance by 1000 and sets the bought total to 1000.
        assertEquals(base + 1000, Prova.xp(main, "puntiXP"));
        assertEquals(1000, Prova.xp(main, "puntiXP_Comprati"));
        assertTrue(appSettings.getset_boolean(main, "rimuoviPubblicita", false, false, null));
        assertTrue(SplashScreen.verificaAcquistiConSoldi);
    }

    @Test
    public void promozioneSbloccaIComandiDelModulo() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Base");
        Prova.tocca(main, "Experience");
        // The summary begins with "XP: " and the current balance.
        assertTrue(Prova.testo(main), Prova.testo(main).startsWith("XP: " + Prova.xp(main, "puntiXP")));
        imposta(main, "puntiXP", 400);
        // Five modules have promotion rows.
        assertEquals(5, main.voci.size());

        // jokes: 500 + 200 XP at 50% on the first day
        Prova.tocca(main, "Jokes, 350 XP");
        // 400 - 350 = 50 remains, and the 350 spent is counted as used.
        assertEquals(50, Prova.xp(main, "puntiXP"));
        assertEquals(350, Prova.xp(main, "puntiXP_Usati"));
        // The jokes row is gone because its upgrades are now owned.
        assertEquals(4, main.voci.size());

        Prova.tocca(main, "Tools");
        // With 50 XP the tools promotion is refused, and the balance is unchanged.
        assertEquals("You do not have enough XP.", Prova.testo(main));
        assertEquals(50, Prova.xp(main, "puntiXP"));

        main.mostraComandi(ModuloBarzellette.configuraModulo());
        Prova.tocca(main, "Jokes");
        // After the promotion, a command of the jokes module runs, and the command counter reads
        // 2.
        assertEquals(2, Prova.xp(main, "numeroContatoreComandi"));
    }

    @Test
    public void scontoPromozioneSecondoIlGiornoDiInstallazione() {
        MainActivity main = Prova.avvia();
        appSettings.getset_stringa(main, "dtInstallazione", "", true, "2020010210");
        Promozione promo = new Promozione(ModuloBarzellette.configuraModulo());
        // The price depends on the install stamp: one stamp gives 490 with no hours left, and a
        // stamp one day later gives 560.
        assertEquals(490, promo.prezzo_scontato);
        assertEquals(0, promo.oreRimaste);
        appSettings.getset_stringa(main, "dtInstallazione", "", true, "2020010310");
        assertEquals(560, new Promozione(ModuloBarzellette.configuraModulo()).prezzo_scontato);
    }

    @Test
    public void impostazioniSalvanoINomiUsatiDalDroide() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Base");
        salvaImpostazioni(main, "Marco", "Zed");
        Prova.tocca(main, "Introduce yourself");
        // The answer to the introduction contains both saved names.
        assertTrue(Prova.testo(main), Prova.testo(main).contains("Marco") && Prova.testo(main).contains("Zed"));

        // an emptied droid name keeps the old one
        salvaImpostazioni(main, "Marco", "");
        Prova.tocca(main, "Introduce yourself");
        assertTrue(Prova.testo(main), Prova.testo(main).contains("Zed"));
    }

    private static void salvaImpostazioni(MainActivity main, String utente, String droide) {
        Prova.tocca(main, "Settings");
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the LinearLayout from mostraImpostazioni: child 0 is the user name
        // and child 1 the droid name.
        LinearLayout vista = (LinearLayout) shadowOf(dialogo).getView();
        ((EditText) vista.getChildAt(0)).setText(utente);
        ((EditText) vista.getChildAt(1)).setText(droide);
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work so the save completes before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void informazioniApronoLaPrivacy() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Base");
        Prova.tocca(main, "Information");
        Prova.posizione(main, "Prank Droid " + Utility.getVersionName());
        Prova.tocca(main, Parametri.url_privacy());
        // The privacy row starts an ACTION_VIEW intent for the privacy address.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Parametri.url_privacy(), intent.getDataString());
    }

    @Test
    public void skinCompratoConXPApplicatoESalvato() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Base");
        Prova.tocca(main, "Customisation");
        imposta(main, "puntiXP", 600);
        // Four skins plus two faces.
        assertEquals(6, main.voci.size());
        Prova.tocca(main, "Blue skin");
        // The blue skin costs 500 of the 600 XP, and it is both applied and saved.
        assertEquals(100, Prova.xp(main, "puntiXP"));
        assertEquals("SkinDroide_1", SplashScreen.skinSetAttivo.id);
        assertEquals("SkinDroide_1", appSettings.getset_stringa(main, "SkinSetAttivo", "", false, ""));

        // now owned: chosen again for free
        Prova.tocca(main, "Green skin");
        Prova.tocca(main, "Blue skin");
        // Owned looks cost nothing when chosen again, so the balance stays at 100.
        assertEquals(100, Prova.xp(main, "puntiXP"));
    }

    @Test
    public void graficaNonDisponibileOTroppoCaraRifiutata() {
        MainActivity main = Prova.avvia();
        Prova.tocca(main, "Base");
        Prova.tocca(main, "Customisation");
        imposta(main, "puntiXP", 600);
        Prova.tocca(main, "Red skin");
        // The red skin is refused as unavailable before its price is considered.
        assertEquals("This one is not available yet.", Prova.testo(main));
        Prova.tocca(main, "Smiling face");
        assertEquals("You do not have enough XP.", Prova.testo(main));
        // Refusals charge nothing, and the face stays the default one.
        assertEquals(600, Prova.xp(main, "puntiXP"));
        assertEquals("FaceDroide_0", SplashScreen.FaceDroidAttivo.id);
    }
}
