/*
 * Runs the droid's main screen as one list whose rows are rebuilt for each view: the modules, a
 * module's commands, or the rows a command's answer calls for. Rows live in two parallel lists,
 * voci for the adapter and azioni for what a tap runs. Every row builder therefore clears both
 * with nuovaLista, adds rows through aggiungiVoce and ends with aggiornaLista. A tapped command
 * goes through eseguiComando, which speaks the answer and then either opens another activity or
 * rebuilds the list. XP, purchases, names and chosen looks are saved in appSettings and mirrored
 * in SplashScreen's statics, which other pages read.
 */
package com.talbeto.prankapps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.talbeto.prankapps.model.droid.FaceDroid;
import com.talbeto.prankapps.model.droid.ModuloStrumenti;
import com.talbeto.prankapps.model.droid.Parametri;
import com.talbeto.prankapps.model.droid.Promozione;
import com.talbeto.prankapps.model.droid.SkinSet;
import com.talbeto.prankapps.model.droid.Tutorial;
import com.talbeto.prankapps.model.droid.Utility;
import com.talbeto.prankapps.model.droid.comando;
import com.talbeto.prankapps.model.droid.elementoPotenziamento;
import com.talbeto.prankapps.model.droid.risposta;
import com.talbeto.prankapps.model.droid.selezioneComando;
import com.talbeto.prankapps.model.droid.selezioneEspansione;
import com.talbeto.prankapps.model.droid.selezioneModulo;
import com.talbeto.prankapps.model.droid.selezioneSuono;
import com.talbeto.prankapps.model.droid.tipologia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The droid's main screen: one list shows the modules, a module's commands, or what a command
 * answered with (sounds, store, experience, customisation, information). The droid shows and
 * speaks every answer.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static so code outside an activity can reach an application context; SplashScreen sets it
     * first, and onCreate fills it only if it is still null.
     */
    public static Context context;

    ListView listaMain;
    TextView txtDroide;
    TextToSpeech talker;
    /**
     * The SimpleAdapter keeps this exact list, so it is final and only cleared and refilled; a new
     * list would never be displayed.
     */
    final ArrayList<HashMap<String, Object>> voci = new ArrayList<>();
    /**
     * Entry i runs when row i is tapped, so this list must always match voci in length and order.
     */
    final ArrayList<Runnable> azioni = new ArrayList<>();
    /**
     * True only while the module list is shown; onBackPressed decides with it.
     */
    boolean listaModuliVisibile = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (context == null) context = getApplicationContext();

        ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        ab.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));

        txtDroide = (TextView) findViewById(R.id.txtDroide);
        listaMain = (ListView) findViewById(R.id.listaMain);
        // Each row map binds "immagine", a drawable id, to imgRiga and "titolo", the text, to
        // txtRiga.
        listaMain.setAdapter(new SimpleAdapter(this, voci, R.layout.riga_lista, new String[]{"immagine", "titolo"}, new int[]{R.id.imgRiga, R.id.txtRiga}));
        listaMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes azioni directly, which relies on voci and azioni being
                // built in step.
                azioni.get(position).run();
            }
        });

        // The look is applied first, then the voice is started, then the module list is built.
        applicaPersonalizzazione();
        inizializzaTTS();
        mostraModuli();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // comando lasciato in attesa da un'altra pagina (gli insulti di PageStrumenti)
        if (SplashScreen.attivazioneComando && SplashScreen.comandoSelezionato != null) {
            // This runs on every resume while attivazioneComando stays true;
            // SplashScreen.azzeraDatiRicerca is what clears it.
            eseguiComando(SplashScreen.comandoSelezionato, SplashScreen.moduloSelezionato);
        }
    }

    @Override
    public void onBackPressed() {
        // From a command or answer list, Back returns straight to the module list rather than to
        // the previous list; only from the module list does it leave the activity.
        if (listaModuliVisibile) super.onBackPressed();
        else mostraModuli();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine created in inizializzaTTS.
        if (talker != null) talker.shutdown();
        super.onDestroy();
    }

    public void applicaPersonalizzazione() {
        // Reads the active skin and face from SplashScreen, which is why scegliGrafica calls this
        // again after changing them.
        findViewById(R.id.layoutMain).setBackgroundResource(SplashScreen.skinSetAttivo.texturePrincipale);
        ((ImageView) findViewById(R.id.imgDroide)).setImageResource(SplashScreen.FaceDroidAttivo.iconaInterna);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(SplashScreen.FaceDroidAttivo.iconaBarra);
    }

    public void inizializzaTTS() {
        // The engine starts asynchronously, so text shown before onInit cannot be spoken yet.
        talker = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    // The voice language follows id_cultura, the device language that SplashScreen
                    // reads.
                    talker.setLanguage(new Locale(SplashScreen.id_cultura));
                    // legge la risposta data prima che la voce fosse pronta (comando in attesa)
                    talker.speak(txtDroide.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
    }

    public void droideParla(String testo) {
        txtDroide.setText(testo);
        // QUEUE_FLUSH cuts off any phrase still being spoken, so only the latest answer is heard.
        talker.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
    }

    //*** gestione della lista
    private void nuovaLista(boolean moduli) {
        // Clearing both lists together keeps row i and action i aligned; the flag tells Back which
        // list is shown.
        listaModuliVisibile = moduli;
        voci.clear();
        azioni.clear();
    }

    private void aggiungiVoce(String titolo, int immagine, Runnable azione) {
        // The map and its action are appended at the same index.
        HashMap<String, Object> voce = new HashMap<>();
        voce.put("titolo", titolo);
        voce.put("immagine", immagine);
        voci.add(voce);
        azioni.add(azione);
    }

    /**
     * Clearing and adding rows does not redraw the list by itself, so every builder ends here.
     */
    private void aggiornaLista() {
        ((SimpleAdapter) listaMain.getAdapter()).notifyDataSetChanged();
    }

    private int immagine(String nome) {
        // Looks up a drawable id from its resource key name.
        return Utility.getDrawableDaChiaveRisorsaFile(nome, this);
    }

    public void mostraModuli() {
        nuovaLista(true);
        for (final selezioneModulo modulo : CaricaModuli.inizializzaModuli()) {
            // Each lambda captures its own module, so a tap opens that module's commands.
            aggiungiVoce(modulo.titolo, immagine(modulo.url_immagine_piccola), () -> mostraComandi(modulo));
        }
        aggiornaLista();
    }

    public void mostraComandi(final selezioneModulo modulo) {
        nuovaLista(false);
        for (final selezioneComando sel : CaricaModuli.inizializzaComandiModulo(modulo.id)) {
            // Commands are loaded by module id; a tap passes both the command and its module to
            // eseguiComando.
            aggiungiVoce(sel.titolo, immagine(sel.url_immagine), () -> eseguiComando(sel, modulo));
        }
        aggiornaLista();
    }

    //*** esecuzione di un comando e apertura della pagina richiesta dalla risposta
    public void eseguiComando(selezioneComando sel, selezioneModulo modulo) {
        if (!sel.disponibile) {
            // A locked command only speaks the lock message, with _XP_ replaced by the required
            // XP, so requisitoXP 200 puts 200 in the text.
            droideParla(getString(R.string.Comando_Bloccato).replace("_XP_", String.valueOf(sel.requisitoXP)));
            return;
        }
        // The answer is built for the current language with empty query text and the command's
        // search setting; a null answer returns without speaking.
        risposta risp = new comando(sel.id, modulo.id, SplashScreen.id_cultura).risposta("", modulo.id, sel.ricerca);
        if (risp == null) return;
        // The quick text is also left on screen, where onInit finds it if the voice was not ready
        // yet.
        droideParla(risp.rispRapida_Testo);

        switch (risp.tipRispIniziale) {
            case tutorialVeloce:
                // tutorialVeloce has no break: after storing the tutorial slides it falls into the
                // presentazione case, so it opens PagePresentazione on the same path.
                SplashScreen.slideP = Tutorial.tutorial();
                // PagePresentazione riconosce il tutorial dal soggetto della risposta
                risp.soggetto = SplashScreen.slideP.soggetto;
            case presentazione:
                // PagePresentazione reads the answer from this static, not from the intent.
                SplashScreen.rispFinale = risp;
                startActivity(new Intent(this, PagePresentazione.class));
                break;
            case strumenti:
                startActivity(new Intent(this, PageStrumenti.class));
                break;
            case freeXP:
                startActivity(new Intent(this, PageFreeXP.class));
                break;
            case robobot:
                // robobot shows the tool module's commands in this same list instead of opening a
                // page.
                mostraComandi(ModuloStrumenti.configuraModulo());
                break;
            case suono:
                mostraSuoni();
                break;
            case store:
                mostraStore();
                break;
            case esperienza:
                mostraEsperienza();
                break;
            case impostazioni:
                mostraImpostazioni();
                break;
            case informazioni:
                mostraInformazioni();
                break;
            case customizzazione:
                mostraCustomizzazione();
                break;
            // Any other answer type is only spoken.
            default:
                break;
        }
    }

    //*** suoni della categoria scelta: suoni_<categoria>_0, _1, ... fino al primo che manca
    public void mostraSuoni() {
        nuovaLista(false);
        // The loop has no upper bound and stops at the first missing key: if _0 and _1 exist but
        // _2 does not, two rows are shown.
        for (int i = 0; ; i++) {
            String chiave = "suoni_" + SplashScreen.categoriaSuoni.name() + "_" + i;
            final int idSuono = Utility.getSuonoDaChiaveRisorsaFile(chiave, this);
            // A resource id of 0 means no sound has that key; categoriaSuoni must be set before
            // this runs.
            if (idSuono == 0) break;
            selezioneSuono suono = new selezioneSuono(chiave);
            aggiungiVoce(suono.titolo, immagine(suono.url_immagine_piccola), () -> {
                // Each tap creates its own player, and the completion listener releases it so
                // repeated taps do not leave players open.
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), idSuono);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) { mp.release(); }
                });
                mp.start();
            });
        }
        aggiornaLista();
    }

    //*** store: pacchetti XP acquistati con denaro
    public void mostraStore() {
        nuovaLista(false);
        for (final selezioneEspansione esp : CaricaModuli.inizializzaPotenziamenti(this)) {
            // The row shows the title and, on a second line, the short description; a tap starts a
            // purchase.
            aggiungiVoce(esp.titolo + "\n" + esp.descrizioneBreve, immagine(esp.url_immagine_piccola), () -> acquistaXP(esp));
        }
        aggiornaLista();
    }

    public void acquistaXP(selezioneEspansione esp) {
        // When payment fails, nothing is credited and no flag changes.
        if (!BillingClient.acquista(esp.id)) {
            droideParla(getString(R.string.Store_NonPagato));
            return;
        }
        // The pack's XP is credited, then the saved bought-XP total grows by reading and rewriting
        // it, for example 0 + 1000 = 1000.
        int xp = CaricaModuli.getPuntiEspansioneAcquistata(esp.id);
        CaricaModuli.assegnaPuntiXPComprati(xp, this);
        appSettings.getset_integer(this, "puntiXP_Comprati", 0, true, appSettings.getset_integer(this, "puntiXP_Comprati", 0, false, 0) + xp);
        // Any paid purchase turns on rimuoviPubblicita and the matching static flag.
        appSettings.getset_boolean(this, "rimuoviPubblicita", appSettings.rimuoviPubblicita_Default, true, true);
        SplashScreen.verificaAcquistiConSoldi = true;
        droideParla(getString(R.string.Messaggio_Promo_DroidePotenziato));
    }

    //*** esperienza: punti XP e promozioni dei moduli con comandi ancora bloccati
    public void mostraEsperienza() {
        nuovaLista(false);
        // The summary is shown but not spoken: current, used, bought and daily XP, then the daily
        // cap.
        txtDroide.setText(getString(R.string.Esperienza_Riepilogo, puntiXP(),
                appSettings.getset_integer(this, "puntiXP_Usati", 0, false, 0),
                appSettings.getset_integer(this, "puntiXP_Comprati", 0, false, 0),
                appSettings.getset_integer(this, "puntiXP_Daily", 0, false, 0), SplashScreen.XP_DAILYCAP));
        for (selezioneModulo modulo : CaricaModuli.inizializzaModuli()) {
            // Module "1" never gets a promotion row.
            if (modulo.id.equals("1")) continue;
            final Promozione promo = new Promozione(modulo);
            // A module with nothing left to sell is skipped, so a bought promotion drops out when
            // the list is rebuilt.
            if (promo.cpM.potenziamenti.isEmpty()) continue;
            // The hours line is added only while hours remain.
            String ore = promo.oreRimaste > 0 ? "\n" + getString(R.string.Promo_OreRimaste, promo.oreRimaste) : "";
            aggiungiVoce(promo.titolo + "\n" + promo.descrizioneBreve + ore, immagine(promo.url_immagine_piccola), () -> acquistaPromozione(promo));
        }
        aggiornaLista();
    }

    public void acquistaPromozione(Promozione promo) {
        // Compares the saved balance with the discounted price: 400 XP covers 350 and leaves 50,
        // which then fails a dearer one.
        if (puntiXP() < promo.prezzo_scontato) {
            droideParla(getString(R.string.XP_Insufficienti));
            return;
        }
        // Charges the XP, records every upgrade of the promotion, rebuilds the list so this
        // module's row disappears, then speaks.
        CaricaModuli.rimuoviPuntiXP(promo.prezzo_scontato, this);
        for (elementoPotenziamento pot : promo.cpM.potenziamenti) registraPotenziamento(pot);
        mostraEsperienza();
        droideParla(getString(R.string.Messaggio_Promo_DroidePotenziato));
    }

    private int puntiXP() {
        // Read fresh from settings on every call, so a value written elsewhere counts at once.
        return appSettings.getset_integer(this, "puntiXP", 0, false, 0);
    }

    private void registraPotenziamento(elementoPotenziamento pot) {
        // Saved through CaricaModuli and also added to the in-memory list that scegliGrafica
        // checks for ownership.
        CaricaModuli.registraPotenziamento(pot, this);
        SplashScreen.listaPotenziamenti.add(pot);
    }

    //*** impostazioni: nome dell'utente e del droide
    public void mostraImpostazioni() {
        final EditText nomeUtente = new EditText(this);
        nomeUtente.setHint(R.string.Impostazioni_NomeUtente);
        // The fields start from the saved names; the droid name reads "JokeBot" when none is
        // saved.
        nomeUtente.setText(appSettings.getset_stringa(this, "Utente_Nome", "", false, ""));
        final EditText nomeDroide = new EditText(this);
        nomeDroide.setHint(R.string.Impostazioni_NomeDroide);
        nomeDroide.setText(appSettings.getset_stringa(this, "Droide_Nome", "JokeBot", false, ""));
        LinearLayout campi = new LinearLayout(this);
        campi.setOrientation(LinearLayout.VERTICAL);
        campi.addView(nomeUtente);
        campi.addView(nomeDroide);
        new AlertDialog.Builder(this).setTitle(R.string.M_comando_10006).setView(campi)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The user name is saved as typed, even when empty.
                        appSettings.getset_stringa(MainActivity.this, "Utente_Nome", "", true, nomeUtente.getText().toString());
                        // un nome del droide vuoto lascia quello attuale
                        if (nomeDroide.getText().length() > 0)
                            appSettings.getset_stringa(MainActivity.this, "Droide_Nome", "JokeBot", true, nomeDroide.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    //*** informazioni: versione e indirizzo della privacy policy
    public void mostraInformazioni() {
        nuovaLista(false);
        // The version row does nothing when tapped, yet it still needs an action so azioni stays
        // in step with voci.
        aggiungiVoce(getString(R.string.app_name) + " " + Utility.getVersionName(), SplashScreen.FaceDroidAttivo.iconaInterna, () -> {});
        aggiungiVoce(Parametri.url_privacy(), SplashScreen.FaceDroidAttivo.iconaInterna,
                () -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Parametri.url_privacy()))));
        aggiornaLista();
    }

    //*** personalizzazione: skin e facce del droide
    public void mostraCustomizzazione() {
        nuovaLista(false);
        // Four skins and, in the next loop, two faces give six rows; the key passed to
        // scegliGrafica says which setting a row changes.
        for (String id : new String[]{"SkinDroide_0", "SkinDroide_1", "SkinDroide_2", "SkinDroide_3"}) {
            final SkinSet skin = new SkinSet(id, this);
            aggiungiVoce(skin.titolo + " - " + skin.puntiXP + " XP", skin.preview, () -> scegliGrafica(skin.id, skin.puntiXP, skin.disponibile, "SkinSetAttivo"));
        }
        for (String id : new String[]{"FaceDroide_0", "FaceDroide_1"}) {
            final FaceDroid faccia = new FaceDroid(id, this);
            aggiungiVoce(faccia.titolo + " - " + faccia.puntiXP + " XP", faccia.preview, () -> scegliGrafica(faccia.id, faccia.puntiXP, faccia.disponibile, "FaceDroidAttivo"));
        }
        aggiornaLista();
    }

    /**
     * An owned or free look is chosen; one not owned is bought with XP when it is available and
     * affordable. The choice is saved and applied.
     */
    public void scegliGrafica(String id, int xp, boolean disponibile, String chiave) {
        // A look is already owned when it costs 0 or less, or when its id is among the recorded
        // upgrades.
        boolean posseduto = xp <= 0;
        for (elementoPotenziamento pot : SplashScreen.listaPotenziamenti) posseduto |= pot.id.equals(id);
        if (!posseduto) {
            // Availability is checked before price, so an unavailable look is refused however much
            // XP there is.
            if (!disponibile) {
                droideParla(getString(R.string.Grafica_NonDisponibile));
                return;
            }
            if (puntiXP() < xp) {
                droideParla(getString(R.string.XP_Insufficienti));
                return;
            }
            // A look bought with XP is charged and recorded as a grafica upgrade with its price:
            // 600 XP minus 500 leaves 100.
            CaricaModuli.rimuoviPuntiXP(xp, this);
            registraPotenziamento(new elementoPotenziamento(id, tipologia.grafica, xp));
        }
        // Saved under the given key so SplashScreen restores it on the next start.
        appSettings.getset_stringa(this, chiave, "", true, id);
        // Any key other than "SkinSetAttivo" rebuilds the face.
        if (chiave.equals("SkinSetAttivo")) SplashScreen.skinSetAttivo = new SkinSet(id, this);
        else SplashScreen.FaceDroidAttivo = new FaceDroid(id, this);
        applicaPersonalizzazione();
        droideParla(getString(R.string.Grafica_Applicata));
    }
}
