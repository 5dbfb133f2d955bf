/*
 * Builds the setup page for one prank tool and then launches that tool. The category is read from
 * the static SplashScreen.catStrumenti. It decides which of the page's generic controls are shown
 * and what their labels say: four labelled text fields, one option spinner and two image pickers.
 * onCreate applies the skin stored on SplashScreen, binds every view, sets the start-button text
 * and then lays out the page for that category. avviaScherzo switches on the same static category
 * and collects the visible inputs into a ScherzoStrumento stored in
 * SplashScreen.configurazioneStrumento before starting PageStrumentiAttivati. The insult tool
 * instead fills static fields on ModuloStrumenti and SplashScreen and opens MainActivity, and the
 * dice tool opens PageDadi directly.
 */
package com.talbeto.prankapps;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbeto.prankapps.model.droid.ModuloStrumenti;
import com.talbeto.prankapps.model.droid.ScherzoStrumento;
import com.talbeto.prankapps.model.droid.categoriaStrumento;
import com.talbeto.prankapps.model.droid.selezioneComando;

public class PageStrumenti extends AppCompatActivity {
    /**
     * First generic text field: a label, a description line and the input. inizializzaStrumento
     * gives this trio a different meaning per category, such as a name for the insult tool or a
     * duration for Spaventa.
     */
    TextView lblCampo1Eti;
    TextView lblCampo1Desc;
    EditText txtCampo1;

    /**
     * Second generic text field. It is shown only for FintaChiamata, RivelatoreStupidita,
     * IQScanner and SchermoRotto, and avviaScherzo reads it only for those categories.
     */
    TextView lblCampo2Eti;
    TextView lblCampo2Desc;
    EditText txtCampo2;

    /**
     * Third generic text field. Only IQScanner shows it, and avviaScherzo parses it into an int
     * for that category alone.
     */
    TextView lblCampo3Eti;
    TextView lblCampo3Desc;
    EditText txtCampo3;

    /**
     * Fourth generic text field. inizializzaStrumento hides it and no case shows it again.
     */
    TextView lblCampo4Eti;
    TextView lblCampo4Desc;
    EditText txtCampo4;

    /**
     * Option spinner whose fixed string list is chosen per category. avviaScherzo reads the chosen
     * entry back as text through getSelectedItem.
     */
    TextView lblCombo1Eti;
    TextView lblCombo1Desc;
    Spinner combo1;

    /**
     * First image picker. The spinner position picks the drawable shown in img1, while
     * avviaScherzo passes on the spinner's label text, not the drawable.
     */
    TextView lblimg1;
    ImageView img1;
    Spinner comboSceltaImg1;

    /**
     * Second image picker. Only Spaventa uses it, mapping spinner positions to the spaventa
     * drawables.
     */
    TextView lblimg2;
    ImageView img2;
    Spinner comboSceltaImg2;

    /**
     * Start button. inizializzaStrumento hides it and then every case shown makes it visible
     * again.
     */
    Button bttnStart;

    /**
     * Instruction text, replaced by a category-specific string in each case of
     * inizializzaStrumento.
     */
    TextView lblIstruzioni;


    /**
     * Setup order matters here. setContentView must run before any findViewById, and every field
     * must be bound before caricaLocalizzazione and inizializzaStrumento run, because both use the
     * fields without null checks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_strumenti);

        // Assumes the activity theme provides an action bar. getSupportActionBar returns null
        // otherwise, and these calls would then throw.
        ActionBar actionbar = getSupportActionBar();
        actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionbar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));

        // Initial title only: inizializzaStrumento replaces it with the tool's name, using the
        // same font wrapper, before onCreate returns.
        actionbar.setTitle(Html.fromHtml("<font color=\"2131099657\">" + getApplicationContext().getString(R.string.M_comando_10010) + "</font>"));

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //*** Applica la personalizzazione selezionata
        applicaPersonalizzazione();

        lblIstruzioni = (TextView) findViewById(R.id.lblIstruzioni);

        lblCampo1Eti = (TextView) findViewById(R.id.lblCampo1Eti);
        lblCampo1Desc = (TextView) findViewById(R.id.lblCampo1Desc);
        txtCampo1 = (EditText) findViewById(R.id.txtCampo1);

        lblCampo2Eti = (TextView) findViewById(R.id.lblCampo2Eti);
        lblCampo2Desc = (TextView) findViewById(R.id.lblCampo2Desc);
        txtCampo2 = (EditText) findViewById(R.id.txtCampo2);

        lblCampo3Eti = (TextView) findViewById(R.id.lblCampo3Eti);
        lblCampo3Desc = (TextView) findViewById(R.id.lblCampo3Desc);
        txtCampo3 = (EditText) findViewById(R.id.txtCampo3);

        lblCampo4Eti = (TextView) findViewById(R.id.lblCampo4Eti);
        lblCampo4Desc = (TextView) findViewById(R.id.lblCampo4Desc);
        txtCampo4 = (EditText) findViewById(R.id.txtCampo4);

        lblCombo1Eti = (TextView) findViewById(R.id.lblCombo1Eti);
        lblCombo1Desc = (TextView) findViewById(R.id.lblCombo1Desc);
        combo1 = (Spinner) findViewById(R.id.combo1);

        lblimg1 = (TextView) findViewById(R.id.lblimg1);
        img1 = (ImageView) findViewById(R.id.img1);
        comboSceltaImg1 = (Spinner) findViewById(R.id.comboSceltaImg1);

        lblimg2 = (TextView) findViewById(R.id.lblimg2);
        img2 = (ImageView) findViewById(R.id.img2);
        comboSceltaImg2 = (Spinner) findViewById(R.id.comboSceltaImg2);

        bttnStart = (Button) findViewById(R.id.bttnStart);

        // Both methods need the bound views. inizializzaStrumento reads the static
        // SplashScreen.catStrumenti, the same value avviaScherzo switches on later, so the
        // controls shown here match the inputs read there.
        caricaLocalizzazione();
        inizializzaStrumento(SplashScreen.catStrumenti);

    } // FINE METODO


    //*** Applica la personalizzazione scelta
    public void applicaPersonalizzazione() {
        // Sfondo della pagina
        LinearLayout sfondoPage = (LinearLayout)findViewById(R.id.layoutPageStrumenti);
        // Takes the background texture from the active skin set and the action-bar icon from the
        // active face, both static objects on SplashScreen. Those objects must be non-null when
        // this activity is created.
        sfondoPage.setBackgroundResource(SplashScreen.skinSetAttivo.texturePrincipale);

        // Gestione dell'ActionBar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        int idIcona = SplashScreen.FaceDroidAttivo.iconaBarra;
        getSupportActionBar().setIcon(idIcona);
    }

    //*** Metodo di caricamento delle stringhe della localizzazione
    private void caricaLocalizzazione() {
        // Caricamento stringhe per il Bottone "AVVIA"
        bttnStart.setText(getApplicationContext().getString(R.string.ModuloStrumenti_bttnAvvia));
    }


    //*** Questo metodo si occupa di inizializzare la pagina in base alla categoria di strumento scelto dall'utente
    private void inizializzaStrumento(categoriaStrumento catStrumentoSelezionato) {
        // Nasconde tutti i campi e poi vengono fatti vedere in base allo scherzo scelto
        lblCampo1Eti.setVisibility(View.GONE); lblCampo1Desc.setVisibility(View.GONE); txtCampo1.setVisibility(View.GONE);
        lblCampo2Eti.setVisibility(View.GONE); txtCampo2.setVisibility(View.GONE); lblCampo2Desc.setVisibility(View.GONE);
        lblCampo3Eti.setVisibility(View.GONE); txtCampo3.setVisibility(View.GONE); lblCampo3Desc.setVisibility(View.GONE);
        lblCampo4Eti.setVisibility(View.GONE); txtCampo4.setVisibility(View.GONE); lblCampo4Desc.setVisibility(View.GONE);
        // Everything is hidden first so each case only needs to switch on its own controls. A
        // category with no case would end with every control hidden, including the start button.
        bttnStart.setVisibility(View.GONE);
        lblCombo1Eti.setVisibility(View.GONE); lblCombo1Desc.setVisibility(View.GONE);
        combo1.setVisibility(View.GONE);
        img1.setVisibility(View.GONE); comboSceltaImg1.setVisibility(View.GONE); lblimg1.setVisibility(View.GONE);
        img2.setVisibility(View.GONE); comboSceltaImg2.setVisibility(View.GONE); lblimg2.setVisibility(View.GONE);

        // Stays empty when no case matches, and the action bar title then becomes empty text.
        String scritteLblTitoloStrumento = ""; //Campo dove viene inserito la stringa per la label dei titoli

        // A seconda dello strumento vengono fatti visualizzare i campi utili e viene assegnato il nome dello strumento come titolo della finestra
        switch (catStrumentoSelezionato) {
            // Shows field 1 for the name and combo1 for the count. avviaScherzo parses the chosen
            // count with Integer.parseInt outside any try block, which works only because every
            // entry below is a digit string.
            case InsultiDivertenti:
                lblCampo1Eti.setVisibility(View.VISIBLE); txtCampo1.setVisibility(View.VISIBLE);
                lblCombo1Eti.setVisibility(View.VISIBLE); combo1.setVisibility(View.VISIBLE);
                bttnStart.setVisibility(View.VISIBLE);
                // Riempie la combo con i valori disponibili
                combo1.setVisibility(View.VISIBLE);
                // For example, choosing "5" leads avviaScherzo to set
                // ModuloStrumenti.numInsultiDaGenerare to 5.
                String[] items1 = new String[]{"1", "2", "5"};
                ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items1);
                combo1.setAdapter(adapter1);
                // Carica label e descrizioni
                lblCampo1Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Insulti_Vittima_Eti)); lblCampo1Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Insulti_Vittima_Desc));
                lblCampo1Desc.setVisibility(View.VISIBLE);
                lblCombo1Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Insulti_Numero_Eti)); lblCombo1Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Insulti_Numero_Desc));
                lblCombo1Desc.setVisibility(View.VISIBLE);
                // Carica il testo delle Istruzioni
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Insulti_Istruzioni));
                // Nome Strumento
                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30001);
                break;

            // Shows combo1 and its label but not its description line. avviaScherzo passes the
            // chosen text, "AUTOMATIC" or "MANUAL", as the fourth ScherzoStrumento argument.
            case MacchinaScoregge:
                bttnStart.setVisibility(View.VISIBLE);
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Scoregge_Istruzioni));
                // Nome Strumento
                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30004);
                // Riempie la combo con i valori disponibili
                lblCombo1Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Scoregge_Numero_Desc));
                combo1.setVisibility(View.VISIBLE); lblCombo1Eti.setVisibility(View.VISIBLE);
                String[] items2 = new String[]{"AUTOMATIC","MANUAL"};
                ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2);
                combo1.setAdapter(adapter2);
                break;

            // Field 1 is prefilled with "15", which matches the fallback in avviaScherzo, so an
            // empty or non-numeric entry still gives a duration of 15.
            case Spaventa:
                bttnStart.setVisibility(View.VISIBLE);
                // Campo Durata gioco
                lblCampo1Eti.setVisibility(View.VISIBLE); txtCampo1.setVisibility(View.VISIBLE);
                lblCampo1Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Spaventa_Numero_Eti)); lblCampo1Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Spaventa_Numero_Desc));
                lblCampo1Desc.setVisibility(View.VISIBLE); txtCampo1.setText("15");
                // Campo Scelta Gioco
                lblCombo1Eti.setVisibility(View.VISIBLE); combo1.setVisibility(View.VISIBLE);
                lblCombo1Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Spaventa_Vittima_Eti)); lblCombo1Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Spaventa_Vittima_Desc));
                lblCombo1Desc.setVisibility(View.VISIBLE);
                String[] items3 = new String[]{"Rumor","Scream"};
                ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items3);
                combo1.setAdapter(adapter3);
                // Campo Immagine Gioco
                lblimg1.setVisibility(View.VISIBLE);
                lblimg1.setText("Game Image");
                img1.setVisibility(View.VISIBLE);
                // The first option's image is set directly, so img1 shows it even before the
                // spinner reports a selection.
                int ResID11 = getApplicationContext().getResources().getIdentifier("spot1", "drawable", getApplicationContext().getPackageName());
                img1.setImageResource(ResID11);
                comboSceltaImg1.setVisibility(View.VISIBLE);
                String[] items32 = new String[]{"Game Image 1","Game Image 2"};
                ArrayAdapter<String> adapter32 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items32);
                comboSceltaImg1.setAdapter(adapter32);
                // Maps spinner positions to drawables by index: 0 gives spot1 and 1 gives spot2.
                // The items array and this switch must stay in the same order, and a position with
                // no case leaves the image unchanged.
                comboSceltaImg1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                int ResID11 = getApplicationContext().getResources().getIdentifier("spot1", "drawable", getApplicationContext().getPackageName());
                                img1.setImageResource(ResID11);
                                break;
                            case 1:
                                int ResID12 = getApplicationContext().getResources().getIdentifier("spot2", "drawable", getApplicationContext().getPackageName());
                                img1.setImageResource(ResID12);
                                break;
                        } // FINE SWTICH sull'indice di selezione fatto dall'utente
                    }

                    // Nothing to change here: the image keeps whatever was last set.
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Campo Immagine Spavento
                lblimg2.setVisibility(View.VISIBLE);
                lblimg2.setText("Horror Image");
                img2.setVisibility(View.VISIBLE);
                // Same pattern as the first picker: the first horror image is shown up front, and
                // positions 0 and 1 map to spaventa1 and spaventa2.
                int ResID21 = getApplicationContext().getResources().getIdentifier("spaventa1", "drawable", getApplicationContext().getPackageName());
                img2.setImageResource(ResID21);
                comboSceltaImg2.setVisibility(View.VISIBLE);
                String[] items33 = new String[]{"Horror Image 1","Horror Image 2"};
                ArrayAdapter<String> adapter33 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items33);
                comboSceltaImg2.setAdapter(adapter33);
                comboSceltaImg2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                int ResID21 = getApplicationContext().getResources().getIdentifier("spaventa1", "drawable", getApplicationContext().getPackageName());
                                img2.setImageResource(ResID21);
                                break;
                            case 1:
                                int ResID22 = getApplicationContext().getResources().getIdentifier("spaventa2", "drawable", getApplicationContext().getPackageName());
                                img2.setImageResource(ResID22);
                                break;
                        } // FINE SWTICH sull'indice di selezione fatto dall'utente
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Istruzioni
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Spaventa_Istruzioni));
                // Nome Strumento
                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30003);
                break;

            // Shows two text fields and the image picker. avviaScherzo maps the picker's label
            // text back to a drawable name, so these labels must match the strings it compares
            // against.
            case FintaChiamata:
                lblCampo1Eti.setVisibility(View.VISIBLE);
                lblCampo1Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_FakeCall_Vittima_Eti));
                lblCampo1Desc.setVisibility(View.VISIBLE);
                lblCampo1Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_FakeCall_Vittima_Desc));
                txtCampo1.setVisibility(View.VISIBLE);
                lblCampo2Eti.setVisibility(View.VISIBLE);
                lblCampo2Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_FakeCall_Numero_Eti));
                lblCampo2Desc.setVisibility(View.VISIBLE);
                lblCampo2Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_FakeCall_Numero_Desc));
                txtCampo2.setVisibility(View.VISIBLE);
                // Campo Immagine Chiamata
                lblimg1.setVisibility(View.VISIBLE);
                lblimg1.setText("Image");
                img1.setVisibility(View.VISIBLE);
                int ResID = getApplicationContext().getResources().getIdentifier("fakecall_man1", "drawable", getApplicationContext().getPackageName());
                img1.setImageResource(ResID);
                comboSceltaImg1.setVisibility(View.VISIBLE);
                // Label order is tied to the listener's switch: index 0 to 3 selects
                // fakecall_man1, fakecall_man2, fakecall_woman1 and fakecall_woman2.
                String[] items = new String[]{"Man 1","Man 2","Girl 1","Girl 2"};
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items);
                comboSceltaImg1.setAdapter(adapter);
                comboSceltaImg1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                int ResID = getApplicationContext().getResources().getIdentifier("fakecall_man1", "drawable", getApplicationContext().getPackageName());
                                img1.setImageResource(ResID);
                            // Each case ends with break so only the drawable for the chosen
                            // position is applied.
                            break;
                            case 1:
                                int ResID2 = getApplicationContext().getResources().getIdentifier("fakecall_man2", "drawable", getApplicationContext().getPackageName());
                                img1.setImageResource(ResID2);
                                break;
                            case 2:
                                int ResID3 = getApplicationContext().getResources().getIdentifier("fakecall_woman1", "drawable", getApplicationContext().getPackageName());
                                img1.setImageResource(ResID3);
                                break;
                            case 3:
                                int ResID4 = getApplicationContext().getResources().getIdentifier("fakecall_woman2", "drawable", getApplicationContext().getPackageName());
                                img1.setImageResource(ResID4);
                                break;
                        } // FINE SWTICH sull'indice di selezione fatto dall'utente
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_FakeCall_Istruzioni));

                bttnStart.setVisibility(View.VISIBLE);
                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30009);
                break;


            // Field 2 is parsed in avviaScherzo with a fallback of 1, so an empty field or "abc"
            // gives 1.
            case RivelatoreStupidita:
                bttnStart.setVisibility(View.VISIBLE);
                lblCampo1Eti.setVisibility(View.VISIBLE); txtCampo1.setVisibility(View.VISIBLE);
                lblCampo1Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Rilevatore_Vittima_Eti));
                lblCampo1Desc.setVisibility(View.VISIBLE);
                lblCampo1Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Rilevatore_Vittima_Desc));
                lblCampo2Eti.setVisibility(View.VISIBLE); txtCampo2.setVisibility(View.VISIBLE);
                lblCampo2Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Rilevatore_Numero_Eti));
                lblCampo2Desc.setVisibility(View.VISIBLE);
                lblCampo2Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Rilevatore_Numero_Desc));
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Rilevatore_Istruzioni));

                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30002);
                break;

            // Shows three fields. avviaScherzo sends fields 1 and 2 as text and parses field 3 as
            // an int with a fallback of 0.
            case IQScanner:
                lblCampo1Eti.setVisibility(View.VISIBLE);
                lblCampo1Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_NomeVittima_Eti));
                lblCampo1Desc.setVisibility(View.VISIBLE);
                lblCampo1Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_NomeVittima_Desc));
                txtCampo1.setVisibility(View.VISIBLE);
                lblCampo2Eti.setVisibility(View.VISIBLE);
                lblCampo2Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_CognomeVittima_Eti));
                lblCampo2Desc.setVisibility(View.VISIBLE);
                lblCampo2Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_CognomeVittima_Desc));
                txtCampo2.setVisibility(View.VISIBLE);
                lblCampo3Eti.setVisibility(View.VISIBLE);
                lblCampo3Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_Numero_Eti));
                lblCampo3Desc.setVisibility(View.VISIBLE);
                lblCampo3Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_Numero_Desc));
                txtCampo3.setVisibility(View.VISIBLE);

                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_Istruzioni));

                bttnStart.setVisibility(View.VISIBLE);
                // Nome Strumento
                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30005);
                break;


            // No inputs are shown, so avviaScherzo builds this tool's configuration from string
            // resources and fixed values only.
            case MacchinaVerità:
                bttnStart.setVisibility(View.VISIBLE);
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_VeroFalso_Istruzioni));
                // Nome Strumento
                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30010);
                break;


            // Shows combo1 with three system names. avviaScherzo passes the chosen name as the
            // eighth ScherzoStrumento argument.
            case SchermataErrore:
                bttnStart.setVisibility(View.VISIBLE);
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Errore_Istruzioni));
                // Nome Strumento
                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30008);
                // Riempie la combo con i valori disponibili
                lblCombo1Eti.setVisibility(View.VISIBLE);
                combo1.setVisibility(View.VISIBLE);
                 lblCombo1Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Errore_SO_Eti));
                 lblCombo1Desc.setVisibility(View.VISIBLE);
                 lblCombo1Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Errore_SO_Desc));
                combo1.setVisibility(View.VISIBLE);
                String[] items4 = new String[]{"Windows","Android","iOS"};
                ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items4);
                combo1.setAdapter(adapter4);
                break;

            // No inputs are shown; avviaScherzo sends a configuration made only of fixed values.
            case VirusTrovato:
                bttnStart.setVisibility(View.VISIBLE);
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Virus_Istruzioni));
                // Nome Strumento
                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30011);
                break;

            // Only instructions and the start button are shown. avviaScherzo opens PageDadi for
            // this category without writing any configuration.
            case Dadotruccato:
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Dado_Istruzioni));

                bttnStart.setVisibility(View.VISIBLE);
                // Nome Strumento
                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30006);
                break;

            // Both fields are prefilled, but the fallbacks in avviaScherzo differ from the
            // prefills. Clearing field 1 gives 100 rather than the 95 shown, while clearing field
            // 2 gives 50, the same value as its prefill.
            case SchermoRotto:
                bttnStart.setVisibility(View.VISIBLE);
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_SchermoRotto_Istruzioni));
                // Nome Strumento
                scritteLblTitoloStrumento = getApplicationContext().getString(R.string.M_comando_30007);

                lblCampo1Eti.setVisibility(View.VISIBLE); txtCampo1.setVisibility(View.VISIBLE);
                lblCampo1Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_SchermoRotto_Vittima_Eti));
                lblCampo1Desc.setVisibility(View.VISIBLE);
                lblCampo1Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_SchermoRotto_Vittima_Desc));
                txtCampo1.setText("95");

                lblCampo2Eti.setVisibility(View.VISIBLE); txtCampo2.setVisibility(View.VISIBLE);
                lblCampo2Eti.setText(getApplicationContext().getString(R.string.ModuloStrumenti_SchermoRotto_Numero_Eti));
                lblCampo2Desc.setVisibility(View.VISIBLE);
                lblCampo2Desc.setText(getApplicationContext().getString(R.string.ModuloStrumenti_SchermoRotto_Numero_Desc));
                txtCampo2.setText("50");

                break;

        } // FINE SWTICH che indica la voce del menu scelta

        // Assegna il testo alla label
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"2131099657\">" + scritteLblTitoloStrumento + "</font>"));

    } // FINE METODO


    //*** Questo metodo viene fatto partire quando l'utente clicca sulo START dello scherzo
    public void avviaScherzo(View  view) {
        // Handles the start press for the current category; the view argument is not read. Most
        // cases replace SplashScreen.configurazioneStrumento with a new ScherzoStrumento built
        // from the visible inputs and then start PageStrumentiAttivati. Numeric inputs are parsed
        // inside try blocks that swallow any exception, so a bad entry keeps the default. A
        // category with no case does nothing.
        switch (SplashScreen.catStrumenti) {
            case SchermoRotto:
                // Worked example: with "95" in field 1 the value becomes 95. With an empty field,
                // Integer.parseInt throws NumberFormatException, the empty catch swallows it and
                // 100 stays.
                int maxClick_ = 100;
                // Decimal text such as "9.5" or values beyond int range such as "3000000000" also
                // throw and keep the default.
                try { maxClick_ = Integer.parseInt(txtCampo1.getText().toString()); }
                catch (Exception e) { }
                int mSecTempoMax_ = 50;
                try { mSecTempoMax_ = Integer.parseInt(txtCampo2.getText().toString()); }
                catch (Exception e) { }
                // maxClick_ goes in as the seventh argument and mSecTempoMax_ as the ninth.
                SplashScreen.configurazioneStrumento = new ScherzoStrumento("Speed Touch Game","SPEED TOUCH GAME","","","schermorotto_start",false,maxClick_,"",mSecTempoMax_,"","","","","");

                Intent SF_i = new Intent(this, PageStrumentiAttivati.class);
                startActivity(SF_i);
                break;

            case SchermataErrore:
                // combo1's chosen text is the eighth argument. A spinner with a non-empty adapter
                // starts on its first entry, so getSelectedItem is not null here.
                SplashScreen.configurazioneStrumento = new ScherzoStrumento("","","","","schermataerrore_w10",false,0,combo1.getSelectedItem().toString(),0,"","","","","");

                Intent SE_i = new Intent(this, PageStrumentiAttivati.class);
                startActivity(SE_i);
                break;

            case RivelatoreStupidita:
                int profonditaIndagare = 1;
                try { profonditaIndagare = Integer.parseInt(txtCampo2.getText().toString()); }
                catch (Exception e) { }
                // The text of field 1 goes in eighth position and the parsed depth ninth.
                SplashScreen.configurazioneStrumento = new ScherzoStrumento("",getApplicationContext().getString(R.string.M_comando_30002),"","","scanner1",false,0,txtCampo1.getText().toString(),profonditaIndagare,"","","","","");
                Intent RS_i = new Intent(this, PageStrumentiAttivati.class);
                startActivity(RS_i);
                break;

            case Spaventa:
                int durata = 15;
                try { durata = Integer.parseInt(txtCampo1.getText().toString()); }
                catch (Exception e) { }
                // durata is the seventh argument, followed by the spinner label texts in this
                // order: combo1 tenth, comboSceltaImg2 eleventh and comboSceltaImg1 twelfth. The
                // pickers pass labels such as "Game Image 2", not drawable names.
                SplashScreen.configurazioneStrumento = new ScherzoStrumento(getApplicationContext().getString(R.string.ModuloStrumenti_Spaventa_Gioco),"SPOT THE DIFFERENCE",getApplicationContext().getString(R.string.ModuloStrumenti_Spaventa_Gioco),"press Start when ready","spotstart",false,durata,"",0,combo1.getSelectedItem().toString(),comboSceltaImg2.getSelectedItem().toString(),comboSceltaImg1.getSelectedItem().toString(),"","");
                Intent SP_i = new Intent(this, PageStrumentiAttivati.class);
                startActivity(SP_i);
                break;

            case VirusTrovato:
                // Every argument is fixed; only the fifth, "virus", differs from the empty or zero
                // defaults.
                SplashScreen.configurazioneStrumento = new ScherzoStrumento("","","","","virus",false,0,"",0,"","","","","");
                Intent V_i = new Intent(this, PageStrumentiAttivati.class);
                startActivity(V_i);
                break;

            case FintaChiamata:
                // Turns the picker label into a drawable name. For example, "Girl 2" gives
                // "fakecall_woman2", while "Man 1" matches no test and keeps this default.
                String nomeImgSelezionata = "fakecall_man1";
                if (comboSceltaImg1.getSelectedItem().toString().equals("Man 2")) nomeImgSelezionata = "fakecall_man2";
                else if (comboSceltaImg1.getSelectedItem().toString().equals("Girl 1")) nomeImgSelezionata = "fakecall_woman1";
                else if (comboSceltaImg1.getSelectedItem().toString().equals("Girl 2")) nomeImgSelezionata = "fakecall_woman2";
                // Field 1 and field 2 text go third and fourth, the drawable name fifth, true
                // sixth and 10 seventh.
                SplashScreen.configurazioneStrumento = new ScherzoStrumento("SKYPE","",txtCampo1.getText().toString(),txtCampo2.getText().toString(),nomeImgSelezionata,true,10,"",0,"","","","","");
                Intent FC_i = new Intent(this, PageStrumentiAttivati.class);
                startActivity(FC_i);
                break;

            case InsultiDivertenti:
                // Cannot throw because combo1 only offers "1", "2" and "5" for this category.
                int numInsulti = Integer.parseInt(combo1.getSelectedItem().toString());
                // Both values are stored on ModuloStrumenti before configuraModulo is called and
                // before MainActivity is started.
                ModuloStrumenti.numInsultiDaGenerare = numInsulti;
                ModuloStrumenti.nomeVittima = txtCampo1.getText().toString();
                SplashScreen.comandoSelezionato = new selezioneComando("30001B",getApplicationContext().getString(R.string.M_comando_30001),"","","",false,0,false,0);
                SplashScreen.moduloSelezionato = ModuloStrumenti.configuraModulo();
                // The command, the configured module and the activation flag are all set on
                // SplashScreen before MainActivity is started.
                SplashScreen.attivazioneComando = true;
                Intent ID_i = new Intent(this, MainActivity.class);
                startActivity(ID_i);
                break;

            case Dadotruccato:
                // No configuration is written for this category; PageDadi is opened directly.
                Intent DT_i = new Intent(this, PageDadi.class);
                startActivity(DT_i);
                break;

            case MacchinaScoregge:
                // The tool's name resource fills the first two arguments and combo1's chosen mode
                // goes fourth.
                SplashScreen.configurazioneStrumento = new ScherzoStrumento(getApplicationContext().getString(R.string.M_comando_30004),getApplicationContext().getString(R.string.M_comando_30004),"",combo1.getSelectedItem().toString(),"scoregge",false,0,"",0,"","","","","");
                Intent MS_i = new Intent(this, PageStrumentiAttivati.class);
                startActivity(MS_i);
                break;

            case IQScanner:
                // Default 0. Parsed field 3 goes ninth, field 1 text eighth, the IQScanner
                // victim-instructions string thirteenth and field 2 text fourteenth.
                int max_ = 0;
                try { max_ = Integer.parseInt(txtCampo3.getText().toString()); }
                catch (Exception e) { }
                SplashScreen.configurazioneStrumento = new ScherzoStrumento(getApplicationContext().getString(R.string.M_comando_30005),getApplicationContext().getString(R.string.M_comando_30005),"","","iqscanner1",false,0,txtCampo1.getText().toString(),max_,"","","",getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_IstruzioniVittima),txtCampo2.getText().toString());
                Intent IQS_i = new Intent(this, PageStrumentiAttivati.class);
                startActivity(IQS_i);
                break;

            case MacchinaVerità:
                // Built only from string resources and fixed values, with an instructions string
                // resource in thirteenth position.
                SplashScreen.configurazioneStrumento = new ScherzoStrumento(getApplicationContext().getString(R.string.M_comando_30010),getApplicationContext().getString(R.string.M_comando_30010),"","","macchinaverita0",false,0,"",0,"","","",getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_IstruzioniVittima),"");
                Intent MV_i = new Intent(this, PageStrumentiAttivati.class);
                startActivity(MV_i);
                break;

        } // FINE SWTICH sullo Strumento scelto


    } // FINE METODO

}
