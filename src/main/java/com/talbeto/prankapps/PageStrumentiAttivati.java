/*
 * Runs one prank tool chosen by SplashScreen.catStrumenti and set up from
 * SplashScreen.configurazioneStrumento. onCreate binds the views and hides them all. It then
 * starts the tool at once or after a delay, and inizializzaStrumento shows the views that tool
 * uses and may start a background task. Each AsyncTask loops on a shared flag field, sleeping on a
 * worker thread and calling publishProgress so that the UI thread moves phase counters, swaps
 * images and plays sounds. Spoken phrases go through tts, and droideStaParlando blocks progress
 * updates until a runnable, polling isSpeaking every second on handlerDroideParla, clears it.
 * disattivoTuttiTask clears the loop flags and cancels running tasks on pause, stop and destroy.
 */
package com.talbeto.prankapps;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.talbeto.prankapps.model.droid.Utility;
import com.talbeto.prankapps.model.droid.categoriaStrumento;

import java.util.Locale;
import java.util.Random;

/**
 * Most fields are plain, unsynchronised state: the worker loops read them, while the UI thread
 * writes them from touches, progress updates and speech callbacks.
 */
public class PageStrumentiAttivati extends AppCompatActivity {

    /*Questa è la pagina in cui viene attivato uno strumento dopo aver cliccato sull'icona
    nella page degli strumenti. Ogni strumento viene attivato e gestito da questa unica pagina.
    Le impostazioni per ogni strumento vengono lette da SplashScreen.configurazioneStrumento*/

    /*Timer1 */
    private final long interval = 1000;
    /**
     * Duration in seconds for inizializzaTimer. It becomes startTime as 30 * 1000 = 30000 ms,
     * counted down in steps of interval, which is 1000 ms.
     */
    public final int TEMPO_TIMER = 30;
    /*Handler Timer2*/
    final Handler handlerRitardo = new Handler();

    /*Variabili per gestione controlli grafici */
    TextView lblTimer, txtTimer, lblIstruzioni;
    TextView lblTestoSottoImmagineGrande, lblTestoSopraImmagineGrande;
    ImageButton imgGrande, imgPiccolaDestra ,imgPiccolaSinistra;
    LinearLayout layoutPageStrumentiAttivati;
    SeekBar slider;

    //oggetto per gestire la lettura vocale personalizzata
    public TextToSpeech tts;

    //Variabili gestione timer
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds, derived from TEMPO_TIMER in inizializzaTimer.
     */
    private long startTime;
    private boolean timerHasStarted = false;

    /*oggetti per gestione pulsanti */
    Button bttnStart;

    //oggetti che controllano quando la voce personalizzata ha finito di parlare
    Runnable runnableDroideParla;
    /**
     * Every speech poll reposts itself on this handler, so disattivoTuttiTask can stop all pending
     * polls with one removeCallbacksAndMessages call. runnableDroideParla is overwritten for each
     * phrase, but an older poll chain keeps running because it reposts itself through this.
     */
    Handler handlerDroideParla = new Handler();

    //variabili ausiliarie
    Boolean continuaSuono = false; //usata nello scanner di stupidità per continuare la riproduzione
    /**
     * Once true, the mid-scan phrase for slider values 50 to 79 is not spoken again, and the
     * detector goes on beeping through that range.
     */
    Boolean fraseIntermediaStupiditaLetta = false;
    /**
     * Base wait in milliseconds; the detector loop subtracts valoreSlider * 18. For example,
     * progress 0 gives 2200 ms, 50 gives 1300 ms and 100 gives 400 ms.
     */
    int intervalloSuono = 2200 ; //intervallo tra un suono "beep" e l'altro nell'app scanner
    /**
     * Static copy of the slider progress, written by the seek bar listener on the UI thread and
     * read by the detector worker to size its sleep.
     */
    static int valoreSlider;
    Boolean interazioneManualeScanner = false;
    /**
     * Each phase that speaks sets this to true before its phrase starts, so every loop's
     * onProgressUpdate ignores ticks until a speech poll clears it.
     */
    Boolean droideStaParlando = false; //flag che se vero indica che il droide sta parlando.
    /**
     * Loop condition of riproduciScoreggeAutomatiche_AsyncTask; clearing it ends every running
     * instance after its current wait.
     */
    Boolean modalitàScoreggeAutomatiche = false;
    /**
     * Text built up by the error and virus screens. Each task resets it at its start and appends
     * one line per phase.
     */
    static String messaggio = "";

    /**
     * Shown countdown for the scare game. It starts from 30 and is not reset between games.
     */
    int timerGiocoSpaventa = 30; //timer per il gioco spaventoso
    /**
     * Seconds left before the scare. avviaGiocoSpaventa overwrites it with numeroSecondiRitardo,
     * and when it reaches 0 the scare is shown and the loop ends.
     */
    int timerGiocoSpaventaAttivazione = 15; //timer per fare apparire la roba spaventosa
    /**
     * Phase counter shared by the IQ scanner and the lie detector. It is 0 at the start of a
     * press, rises once per tick, and 99 marks an interrupted scan so the worker loops stop.
     */
    int IQScanner_fase = 0;
    /**
     * 0 means "not drawn yet": IQScanner_leggiFrasePunteggio draws a value only while it is 0, so
     * the same score is repeated on later scans.
     */
    int IQScanner_punteggioVittima = 0;
    /**
     * Raised score used when the result is altered. Like the victim score, it is drawn once and
     * then kept.
     */
    int IQScanner_punteggioAlto = 0;
    /**
     * True means the real low score is spoken and phrases 2 and 3 are read. False, set by tapping
     * the label under the image, speaks the high score and skips phases 5 and 7.
     */
    Boolean IQScanner_scherzo = true;
    Boolean IQScanner_pressione = false;
    /**
     * When true, leggiEsitoMacchinaVerita ignores the random draw and uses
     * MacchinaVerita_esitoForzatura as the verdict.
     */
    Boolean MacchinaVerita_attivaForzatura = false;
    /**
     * Forced verdict: set to true by a tap on the label above the image and to false by a tap on
     * the label below it.
     */
    Boolean MacchinaVerita_esitoForzatura = false;


    Boolean SchermataErrore_ciclo = false;
    /**
     * Step counter for the error and virus screens. Each pass through their loop raises it by one
     * until it reaches 7.
     */
    int SchermataErrore_fase = 0;
    /**
     * Percentage shown during a progress step. It runs from 1 to 99, and a final "100%" is
     * published after the loop.
     */
    static int Contatore_0_100 = 0;
    public static String testo = ""; //empty string that will hold message to be spoken

    //variabili per schermata errore da "schermo rotto"
    int schermoRotto_Timer = 30;
    /**
     * Touches counted during the broken-screen game and shown as the score.
     */
    int schermoRotto_NumTocchiUtente = 0;
    /**
     * Touch threshold that triggers the prank. inizializzaStrumento replaces this default with the
     * configured value.
     */
    int schermoRotto_TocchiScherzo = 50;
    /**
     * Set when the countdown reaches 0 or the threshold is reached. It ends the game loop and
     * makes further touches return at once.
     */
    Boolean schermoRotto_AttivaScherzo = false;

    /****************************************************************/
    /******************* SEZIONE AsyncTask E Thread Utilizzati ****************************/
    avviaScansioneIQ_AsyncTask taskIQ;
    /**
     * Task references kept so disattivoTuttiTask can cancel whichever ones are running.
     */
    avviaScansioneMacchinaVerita_AsyncTask veritaTask;
    emettiSuonoRilevatore_AsyncTask taskRiv;
    inizializzaTimerSpaventa_AsyncTask taskSpaventa;
    avviaSchermataErrore_AsyncTask taskErrore;
    avviaSchermataVirus_AsyncTask myAsyncTaskVirus;
    avviaGiocoSchermoRotto_AsyncTask RottoTask;
    riproduciScoreggeAutomatiche_AsyncTask taskScoregge;
    /**
     * Last player created. Each new sound replaces this reference, and every player except the
     * looping ringtone releases itself in its completion listener.
     */
    MediaPlayer mp;

    /**
     * Ticks once a second while the image is held down, and moves the IQ scan one phase per tick
     * on the UI thread.
     */
    private class avviaScansioneIQ_AsyncTask extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // Ends when the finger is lifted (pressione false), when the score phase clears
            // pressione, or when an error sets the phase to 99.
            while (IQScanner_pressione && IQScanner_fase != 99) {

            //genera un valore casuale tra 0 e 1300. tieni premuto
            new Random().nextInt(1301);
                // An interrupt from cancel(true) is caught and printed, and the loop goes on. Only
                // the flags in the loop condition end it.
                try { Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }
                publishProgress("");
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
        @Override
        protected void onProgressUpdate(String... values) {
            // Ticks that arrive while a phrase is being spoken do nothing, so the phase waits for
            // the speech to end.
            if(!droideStaParlando){

                if (IQScanner_fase == 1) {
                    droideStaParlando = true;
                    IQScanner_leggiFraseIniziale();
                }
                else if(IQScanner_fase == 3){
                    droideStaParlando = true;
                    IQScanner_leggiFraseIntermedia1();
                }
                else if (IQScanner_fase == 5 && IQScanner_scherzo) {
                    droideStaParlando = true;
                    IQScanner_leggiFraseIntermedia2();
                }
                else if (IQScanner_fase == 7 && IQScanner_scherzo) {
                    droideStaParlando = true;
                    IQScanner_leggiFraseIntermedia3();
                }
                else if (IQScanner_fase > 8 && IQScanner_fase < 10) {
                    droideStaParlando = true;
                    IQScanner_leggiFrasePunteggio();
                    IQScanner_pressione = false;
                }

                // The image update and phase increment happen in the same tick that starts a
                // phrase. Trace: tick 1 at phase 0 shows image 1 and moves to 1; tick 2 speaks the
                // opening and moves to 2; phase 3 speaks phrase 1; phases 5 and 7 speak phrases 2
                // and 3; phase 9 speaks the score.
                if (IQScanner_pressione) {
                    IQScanner_aggiornaimmagine(IQScanner_fase);
                    IQScanner_fase = IQScanner_fase + 1;
                }
            }
        }
    }

    /**
     * Lie detector scan. While the image is held, it shows macchinaverita0 to macchinaverita6 one
     * per second with a sound, and at phase 7 it stops and speaks the verdict.
     */
    private class avviaScansioneMacchinaVerita_AsyncTask extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // Shares IQScanner_pressione and IQScanner_fase with the IQ scanner, so a release or
            // the error phase 99 ends this loop as well.
            while (IQScanner_pressione && IQScanner_fase != 99) {


                try { Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }
                publishProgress("");
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
        @Override
        protected void onProgressUpdate(String... values) {
            if(!droideStaParlando){
                // Reached after seven image ticks (phases 0 to 6). Clearing pressione here makes
                // the release that follows skip the error phrase.
                if (IQScanner_fase == 7) {
                    IQScanner_pressione = false;
                    droideStaParlando = true;
                    leggiEsitoMacchinaVerita();
                }
                else{
                    MacchinaVerita_aggiornaimmagine(IQScanner_fase);
                    IQScanner_fase = IQScanner_fase + 1;
                }
            }
        }
    }
    /**
     * Stupidity detector beeps. The wait between beeps shrinks as the slider moves right, and the
     * slider position picks the image and the spoken phases.
     */
    private class emettiSuonoRilevatore_AsyncTask extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            while (continuaSuono ) {

                //genra un ritardo nell'attesa della riproduzione del prossimo suono
                //il ritardo è determinato dal valore della seekbar
                long tempoAttesaTraSuoni = intervalloSuono - (valoreSlider*18) ;

                try { Thread.sleep(tempoAttesaTraSuoni); } catch (InterruptedException e) { e.printStackTrace(); }
                publishProgress("");

            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Range 50 to 79 speaks the mid phrase once, and 99 or more speaks the final phrase.
            // Otherwise the image band is chosen and a beep plays. Values outside the listed
            // bands, such as 0 to 10 and 46 to 50, keep the previous image.
            if(!droideStaParlando) {
                if (slider.getProgress() >= 50 && slider.getProgress() < 80
                        && fraseIntermediaStupiditaLetta == false) {
                    droideStaParlando = true;
                    // Clearing the flag ends this task's loop. faseMediaRilevatoreStupidita starts
                    // a new task when its phrase is done, while the final phase starts none.
                    continuaSuono = false;
                    faseMediaRilevatoreStupidita();
                } else if (slider.getProgress() >= 99) {
                    droideStaParlando = true;
                    continuaSuono = false;
                    faseFinaleRilevatoreStupidita();
                } else {
                    if (slider.getProgress() > 10 & slider.getProgress() <= 25) {
                        int resID = getApplicationContext().getResources().getIdentifier("scanner2", "drawable", getApplicationContext().getPackageName());
                        imgGrande.setImageResource(resID);
                    } else if (slider.getProgress() > 25 & slider.getProgress() <= 35) {
                        int resID = getApplicationContext().getResources().getIdentifier("scanner3", "drawable", getApplicationContext().getPackageName());
                        imgGrande.setImageResource(resID);
                    } else if (slider.getProgress() > 35 & slider.getProgress() <= 45) {
                        int resID = getApplicationContext().getResources().getIdentifier("scanner4", "drawable", getApplicationContext().getPackageName());
                        imgGrande.setImageResource(resID);
                    } else if (slider.getProgress() > 50 & slider.getProgress() <= 65) {
                        int resID = getApplicationContext().getResources().getIdentifier("scanner6", "drawable", getApplicationContext().getPackageName());
                        imgGrande.setImageResource(resID);
                    } else if (slider.getProgress() > 65 & slider.getProgress() <= 80) {
                        int resID = getApplicationContext().getResources().getIdentifier("scanner7", "drawable", getApplicationContext().getPackageName());
                        imgGrande.setImageResource(resID);
                    } else if (slider.getProgress() > 80 & slider.getProgress() <= 99) {
                        int resID = getApplicationContext().getResources().getIdentifier("scanner8", "drawable", getApplicationContext().getPackageName());
                        imgGrande.setImageResource(resID);
                    }

                    // A new player for every beep; its completion listener releases it.
                    mp = MediaPlayer.create(getApplicationContext(), Utility.getSuonoDaChiaveRisorsaFile("high_beep", getApplicationContext()));
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    mp.start();
                }
            }
        }
    }
    /**
     * Scare game clock. Each second, both the shown countdown and the activation counter drop by
     * one. For example, with 10 configured seconds the display goes 29 to 20 and then the scare
     * appears.
     */
    private class inizializzaTimerSpaventa_AsyncTask extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            // With 0 or fewer configured seconds the worker returns at once, and no tick or scare
            // follows.
            while (timerGiocoSpaventaAttivazione > 0) {
                try { Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }
                publishProgress("");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            timerGiocoSpaventa = timerGiocoSpaventa -1;
            txtTimer.setText(Integer.toString(timerGiocoSpaventa));
            timerGiocoSpaventaAttivazione = timerGiocoSpaventaAttivazione - 1;
            // The scare fires on the exact tick that brings the activation counter to 0.
            if(timerGiocoSpaventaAttivazione==0)visualizzaSpavento();
        }
    }


    private class avviaSchermataErrore_AsyncTask extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            Boolean haProgresso;
            int ritardo = 0;
            //utilizza la prima parte del messaggio qui
            String riga ="";
            SchermataErrore_fase = 0;
            Contatore_0_100 = 0;
            // _OS_ in the template is replaced with the configured victim name.
            messaggio =  "A problem has been detected and _OS_ has been shut down to prevent damage to your device.\n\nTHREAD_STUCK_IN_DEVICE_DRIVER\n\nTechnical information:\n*** STOP: 0x000000EA(0x81774538, 0x81a8fc78, 0x8193e490, 0x00000001, 0x00000001, 0x00000005, 0x00000002, 0x0000000F)\n\nBeginning dump of physical memory.\nPhysical memory dump completed.\n\nWARNING: do not stop this recovery procedure, this might take a while.\n\n".replace("_OS_",SplashScreen.configurazioneStrumento.nomeVittima);




            while (SchermataErrore_fase < 7) {
                SchermataErrore_fase = SchermataErrore_fase + 1;
                haProgresso = false;

                if(SchermataErrore_fase==1){riga =" \n\nRecovering data ";haProgresso = true;}
                if(SchermataErrore_fase==2){
                    // nextInt(40001) + 10000 gives a file count from 10000 to 50000 inclusive.
                    riga ="\n ERROR. Failed to recover "+ Integer.toString(new Random().nextInt((50000 - 10000) + 1) + 10000)+" files.";
                    haProgresso = false;
                }
                if(SchermataErrore_fase==3){riga ="\n\n Beginning dump of physical memory ";haProgresso = true;}
                if(SchermataErrore_fase==4){riga ="\n Physical memory dump completed.";haProgresso = false;}
                if(SchermataErrore_fase==5){riga ="\n\n Recovering account data ";haProgresso = true;}
                if(SchermataErrore_fase==6){
                    riga =	"\n Account damaged. All data erased.";
                    haProgresso = false;}


                // Only the phase line is kept. The percentage is added to a copy at each publish,
                // so it drops out of the next phase's text.
                messaggio = messaggio + riga;
                publishProgress(messaggio);
                if(haProgresso){
                    Contatore_0_100 = 1;
                    while (Contatore_0_100 < 100) {
                        ritardo = new Random().nextInt((1500 - 200) + 1) + 200;
                        // Cancelling ends the percentage loop at once. publishProgress posts
                        // nothing once the task is cancelled, so the screen stops changing.
                        if(isCancelled()){
                            Contatore_0_100 = 100;
                            break; //arresta il task immediatamente
                        }
                        try { Thread.sleep(ritardo); } catch (InterruptedException e) { e.printStackTrace(); }
                        publishProgress(messaggio + Integer.toString(Contatore_0_100) + "%");
                        Contatore_0_100 = Contatore_0_100 + 1;
                    }
                    // The closing "100%" has a leading space, while the step values do not.
                    publishProgress(messaggio +  " 100%");
                }
                riga="";
                // Sent at the end of every pass, so the failure notice appears under each phase,
                // not only the last. Pass 7 adds no line and only republishes this.
                publishProgress(messaggio + "\n\nRecovery procedure FAILED. Contact your system administrator or technical support group. \n\n If this is the first time you've seen this error screen, restart your device.");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if(isCancelled()){
                return; //arresta il task immediatamente
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // values[0] is always the full text so far, so the label is replaced, not appended to.
            lblIstruzioni.setText(values[0]);
        }
    }
    /**
     * Fake virus install. It follows the same seven-pass pattern as the error screen but writes
     * into lblTestoSottoImmagineGrande. Its random counts are 100 to 1000 photos, 10 to 100
     * contacts and 5 to 10 passwords.
     */
    private class avviaSchermataVirus_AsyncTask extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            Boolean haProgresso;
            int ritardo = 0;
            //utilizza la prima parte del messaggio qui
            String riga ="";
            Contatore_0_100 = 0;
            SchermataErrore_fase = 0;
            messaggio = "Virus installation procedure initiated. Antivirus disabled.";

            // Returns before any text if the task was cancelled between execute and the start of
            // the work.
            if(isCancelled()){
                return null;
            }

            while (SchermataErrore_fase < 7) {
                SchermataErrore_fase = SchermataErrore_fase + 1;
                haProgresso = false;

                if(SchermataErrore_fase==1){riga =" \n\nRemoving photos... ";haProgresso = true;}
                if(SchermataErrore_fase==2){
                    riga ="\n "+ Integer.toString(new Random().nextInt((1000 - 100) + 1) + 100)+" photos successfully removed. ";
                    haProgresso = false;
                }
                if(SchermataErrore_fase==3){riga ="\n\n Removing contacts... ";haProgresso = true;}
                if(SchermataErrore_fase==4){riga ="\n "+ Integer.toString(new Random().nextInt((100 - 10) + 1) + 10)+" contacts successfully removed.";haProgresso = false;}
                if(SchermataErrore_fase==5){riga ="\n\n Search for passwords in progress ";haProgresso = true;}
                if(SchermataErrore_fase==6){
                    riga =	"\n "+ Integer.toString(new Random().nextInt((10 - 5) + 1) + 5)+" passwords found.";
                    haProgresso = false;}


                messaggio = messaggio + riga;
                publishProgress(messaggio);
                if(haProgresso){
                    Contatore_0_100 = 1;
                    while (Contatore_0_100 < 100) {
                        ritardo = new Random().nextInt((1500 - 200) + 1) + 200;
                        if(isCancelled()){
                            Contatore_0_100 = 100;
                            break; //arresta il task immediatamente
                        }
                        try { Thread.sleep(ritardo); } catch (InterruptedException e) { e.printStackTrace(); }
                        publishProgress(messaggio + Integer.toString(Contatore_0_100) + "%");
                        Contatore_0_100 = Contatore_0_100 + 1;
                    }
                    publishProgress(messaggio +  " 100%");
                }
                riga="";
                // Sent after every pass, so the completion line shows during the earlier phases
                // too.
                publishProgress(messaggio + "\n\nVirus installation completed successfully.");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if(isCancelled()){
                return; //arresta il task immediatamente
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            lblTestoSottoImmagineGrande.setText(values[0]);
        }
    }

    /**
     * Broken-screen game clock. It counts down once a second from schermoRotto_Timer until the
     * flag is set, either here at 0 or by reaching the touch threshold in
     * imgGrande_PointerPressed.
     */
    private class avviaGiocoSchermoRotto_AsyncTask extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            while (schermoRotto_AttivaScherzo==false) {
                try { Thread.sleep(1000); } catch (InterruptedException e) { e.printStackTrace(); }
                publishProgress("");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            schermoRotto_Timer--;
            // The flag is raised before the label update, so the label shows 0 and the worker
            // exits on its next check. Reaching the threshold first stops the clock wherever it
            // is; for example, 50 touches in 20 s leave it at 10.
            if(schermoRotto_Timer<=0)schermoRotto_AttivaScherzo = true;
            txtTimer.setText(Integer.toString(schermoRotto_Timer));
        }
    }


    /**
     * Automatic fart mode. It plays a random sound after each random wait, as long as the shared
     * flag stays true.
     */
    private class riproduciScoreggeAutomatiche_AsyncTask extends AsyncTask<Void, String, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            while (modalitàScoreggeAutomatiche) {

                //attesa casuale tra 1 e 4 secondi prima della prossima scoreggia
                int minutoAttesa = new Random().nextInt(3001);
                // nextInt(3001) yields 0 to 3000, so the sleep is 1000 to 4000 ms. Because the
                // publish follows the sleep, clearing the flag mid-wait still lets one more sound
                // play.
                try { Thread.sleep(1000+minutoAttesa); } catch (InterruptedException e) { e.printStackTrace(); }
                publishProgress("");
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
        @Override
        protected void onProgressUpdate(String... values) {
            riproduciScoreggia();
        }
    }

    /****************************************************************/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views are looked up after setContentView. The tool must start only
        // after they are bound, after TTS is created and after everything is hidden.
        setContentView(R.layout.activity_page_strumenti_attivati);

        ActionBar ab = getSupportActionBar();
        Drawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.VerdeChiaro));
        ab.setBackgroundDrawable(colorDrawable);
        Drawable colorDrawable2 = new ColorDrawable(getResources().getColor(R.color.VerdeScuro));
        ab.setStackedBackgroundDrawable(colorDrawable2);
        ab.setTitle(Html.fromHtml("<font color=\"2131099657\">" + getApplicationContext().getString(R.string.M_comando_10010) + "</font>"));

        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Looks the layout up itself, so it works before layoutPageStrumentiAttivati is assigned
        // on the next line.
        applicaPersonalizzazione();
        layoutPageStrumentiAttivati = (LinearLayout) findViewById(R.id.layoutPageStrumentiAttivati);
        lblIstruzioni = (TextView) findViewById(R.id.lblIstruzioni);
        lblTimer = (TextView) findViewById(R.id.lblTimer);
        txtTimer = (TextView) findViewById(R.id.txtTimer);
        lblTestoSopraImmagineGrande = (TextView) findViewById(R.id.lblTestoSopraImmagineGrande);
        imgGrande = (ImageButton) findViewById(R.id.imgGrande);
        lblTestoSottoImmagineGrande = (TextView) findViewById(R.id.lblTestoSottoImmagineGrande);
        imgPiccolaSinistra = (ImageButton) findViewById(R.id.imgPiccolaSinistra);
        imgPiccolaDestra = (ImageButton) findViewById(R.id.imgPiccolaDestra);
        slider = (SeekBar) findViewById(R.id.slider);
        bttnStart = (Button) findViewById(R.id.bttnStart);

        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {}
            @Override
            public void onStartTrackingTouch(SeekBar arg0) {}
            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                // Copied into the static field so the detector worker can read it without touching
                // the view.
                valoreSlider = slider.getProgress();
            }
        });

        //Click iniziale su img scanner
        imgGrande.setOnTouchListener(new View.OnTouchListener() {
            // A press starts a scan and a release ends it. Returning true for ACTION_DOWN consumes
            // the press, so the button's own handling does not see it.
            public boolean onTouch(View v, MotionEvent me) {
                if (me.getAction() == MotionEvent.ACTION_DOWN) {
                    imgGrande_PointerPressed();
                    return true;
                }
                else if (me.getAction() == MotionEvent.ACTION_UP) {
                    imgGrande_PointerReleased();
                    return false;
                }
                return false;}
        });

        imgPiccolaSinistra.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imgPiccolaSinistra_Tapped();
            }
        });

        imgPiccolaDestra.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imgPiccolaDestra_Tapped();
            }
        });
        // Keeps the display on while this window is visible, for the long timed screens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        // Engine set-up is asynchronous, and the language is set only in onInit. Phrases start at
        // least one second after they are requested.
        inizializzaTTS();
        caricaLocalizzazione();

        nascondoElementi(); //nasconde elementi in attesa di avvio strumento
        verificaRitardo(); //esegue l'inizializzazione dello strumento dopo un certo ritardo, se impostato
    }

    /**
     * The loops poll these flags, so clearing them stops a loop even when the task is not
     * cancelled. The error counters are reset so a later screen starts from zero. Removing the
     * callbacks on handlerRitardo also drops a delayed tool start that has not run yet, and on
     * handlerDroideParla the speech checks that would start the beeps again.
     */
    public void disattivoTuttiTask(){
        modalitàScoreggeAutomatiche = false;
        continuaSuono = false;
        timerGiocoSpaventaAttivazione = 0;
        schermoRotto_AttivaScherzo = true;
        SchermataErrore_fase = 0;
        Contatore_0_100 = 0;
        try{
            // Only tasks in RUNNING state are cancelled. The loop flags cleared above are what
            // actually end the loops, since their sleeps swallow the interrupt.
            if (taskRiv != null && taskRiv.getStatus() == AsyncTask.Status.RUNNING) {taskRiv.cancel(true); }
            // The virus and error task references are cleared after cancelling, while the others
            // keep pointing at their finished tasks.
            if (myAsyncTaskVirus != null && myAsyncTaskVirus.getStatus() == AsyncTask.Status.RUNNING) {myAsyncTaskVirus.cancel(true);myAsyncTaskVirus = null;}
            if (taskErrore != null && taskErrore.getStatus() == AsyncTask.Status.RUNNING) {taskErrore.cancel(true);taskErrore = null;}
            if (RottoTask != null && RottoTask.getStatus() == AsyncTask.Status.RUNNING) {RottoTask.cancel(true); }
            if (taskSpaventa != null && taskSpaventa.getStatus() == AsyncTask.Status.RUNNING) {taskSpaventa.cancel(true); }
            if (taskIQ != null && taskIQ.getStatus() == AsyncTask.Status.RUNNING) {taskIQ.cancel(true); }
            if (veritaTask != null && veritaTask.getStatus() == AsyncTask.Status.RUNNING) {veritaTask.cancel(true); }
            if (taskScoregge != null && taskScoregge.getStatus() == AsyncTask.Status.RUNNING) {taskScoregge.cancel(true); }
            handlerRitardo.removeCallbacksAndMessages(null);
            handlerDroideParla.removeCallbacksAndMessages(null);
        }
        catch (Exception ex){}
        try{
            // Exceptions thrown by the player, for example one already released by its listener,
            // are ignored.
            if (mp != null && mp.isLooping()| mp.isPlaying()) {mp.stop();}
        }
        catch(Exception ex){}
    }

    //in caso di interruzione arresta tutti i timer e i cicli
    @Override
    protected void onPause(){
        disattivoTuttiTask();
        // Every tool is stopped here and onResume does not restart it, so coming back shows the
        // screen without its running loop.
        if (tts != null) {tts.stop();tts.shutdown();}
        super.onPause();
    }

    //la voce spenta in onPause viene ricreata al ritorno
    @Override
    protected void onResume(){
        super.onResume();
        // Also runs on first start, so the engine created in onCreate is shut down and replaced at
        // once.
        if (tts != null) {tts.shutdown();}
        inizializzaTTS();
    }

    @Override
    public void onStop() {disattivoTuttiTask();

        //in caso di interruzione arresta tutti i timer
        if (tts != null) { tts.stop(); tts.shutdown(); }
        super.onStop();
        // Ends the analytics session when the screen leaves view.
        FlurryAgent.onEndSession(this);
    }

    @Override
    public void onDestroy() { disattivoTuttiTask();
        //in caso di interruzione arresta tutti i timer
        if (tts != null) { tts.stop(); tts.shutdown(); }
        super.onDestroy();
    }


    /**
     * Creates the speech engine and, once it reports success, picks a language from
     * SplashScreen.id_cultura. Spanish and Portuguese use their own locale only when
     * SplashScreen.Android_TTS_es_pt is 1, and the device default otherwise. Any other code falls
     * back to English, and a failed start is only logged.
     */
    public void inizializzaTTS(){tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {if (status == TextToSpeech.SUCCESS) {
            switch(SplashScreen.id_cultura){
                case "it": tts.setLanguage(Locale.ITALIAN);break;
                case "en": tts.setLanguage(Locale.ENGLISH);break;
                case "de": tts.setLanguage(Locale.GERMAN);break;
                case "es": {
                    if(SplashScreen.Android_TTS_es_pt == 1){
                        tts.setLanguage(new Locale("es"));
                    } else {tts.setLanguage(Locale.getDefault());}
                    break;
                }
                case "pt": {
                    if(SplashScreen.Android_TTS_es_pt == 1){
                        tts.setLanguage(new Locale("pt"));
                    } else {tts.setLanguage(Locale.getDefault());}
                    break;
                }
                case "fr": tts.setLanguage(Locale.FRENCH);break;
                default: tts.setLanguage(Locale.ENGLISH);break;
            }
        }
        else {
            Log.e("error", "Initilization Failed!");
        }
        }
    });
    }

    /**
     * Sets the active skin's background texture. Most tools replace it later with a solid colour
     * or their own image.
     */
    public void applicaPersonalizzazione(){
        //applica immagine sfondo
        LinearLayout layoutPageStrumentiAttivati = (LinearLayout)findViewById(R.id.layoutPageStrumentiAttivati);
        layoutPageStrumentiAttivati.setBackgroundResource(SplashScreen.skinSetAttivo.texturePrincipale);
    }

    private void caricaLocalizzazione(){
        bttnStart.setText(getApplicationContext().getString(R.string.ModuloStrumenti_bttnAvvia));
    }

    /**
     * Hides the action bar and every control; each tool then shows only what it needs.
     * visualizzaSpavento reuses it to clear the screen before the scare.
     */
    private void nascondoElementi(){
        getSupportActionBar().hide();
        lblIstruzioni.setVisibility(View.GONE);
        lblTimer.setVisibility(View.GONE);
        txtTimer.setVisibility(View.GONE);
        slider.setVisibility(View.GONE);
        lblTestoSopraImmagineGrande.setVisibility(View.GONE);
        imgGrande.setVisibility(View.GONE);
        lblTestoSottoImmagineGrande.setVisibility(View.GONE);
        imgPiccolaSinistra.setVisibility(View.GONE);
        imgPiccolaDestra.setVisibility(View.GONE);
        bttnStart.setVisibility(View.GONE);
    }

    /**
     * With delayed activation, a decoy background is shown and the tool starts 10000 ms later
     * through handlerRitardo. Otherwise it starts at once.
     */
    private void verificaRitardo(){
        if(SplashScreen.configurazioneStrumento.attivazioneConRitardo){
            //imposta immagine background fittizia
            LinearLayout layoutPageStrumentiAttivati = (LinearLayout)findViewById(R.id.layoutPageStrumentiAttivati);
            layoutPageStrumentiAttivati.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("sfondo_fittizio",getApplicationContext()));

            //attendi che passi il ritardo
            int delayRitardo = 10000;
                handlerRitardo.postDelayed(new Runnable(){
            public void run(){ inizializzaStrumento(SplashScreen.catStrumenti);}}, delayRitardo);
        }
        else{
            inizializzaStrumento(SplashScreen.catStrumenti);
        }
    }

    /**
     * Sets the action bar, background and visible controls for the tool and starts any loop it
     * runs on its own. Large images are found by name with getIdentifier, so the configured name
     * must match a drawable resource. The error counters are reset so a screen always starts from
     * phase 0.
     */
    private void inizializzaStrumento(categoriaStrumento strumento){
        ActionBar ab = getSupportActionBar();
        SchermataErrore_fase = 0;
        Contatore_0_100 = 0;

        switch(strumento){
            case FintaChiamata:
                Drawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.Azzurro));
                ab.setBackgroundDrawable(colorDrawable);
                ab.setTitle(Html.fromHtml("<font color=\"2131099652\">" + SplashScreen.configurazioneStrumento.titoloBarra + "</font>"));
                ab.show();

                ((LinearLayout)findViewById(R.id.layoutPageStrumentiAttivati)).setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("fakecall_sfondo",getApplicationContext()));
                lblTestoSopraImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSopraImmagineGrande.setText(SplashScreen.configurazioneStrumento.etiSopraImmagine);
                lblTestoSopraImmagineGrande.setTextColor(Color.WHITE);
                lblTestoSopraImmagineGrande.setGravity(Gravity.CENTER);
                lblTestoSopraImmagineGrande.setTextSize(18);

                imgGrande.setVisibility(View.VISIBLE);
                int resID = getApplicationContext().getResources().getIdentifier(SplashScreen.configurazioneStrumento.urlImmagineGrande, "drawable", getApplicationContext().getPackageName());
                imgGrande.setImageResource(resID);

                lblTestoSottoImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSottoImmagineGrande.setText(SplashScreen.configurazioneStrumento.etiSottoImmagine);
                lblTestoSottoImmagineGrande.setTextColor(Color.WHITE);
                lblTestoSottoImmagineGrande.setGravity(Gravity.CENTER);
                lblTestoSottoImmagineGrande.setTextSize(14);

                imgPiccolaSinistra.setVisibility(View.VISIBLE);
                imgPiccolaDestra.setVisibility(View.VISIBLE);
                int resIDnonrispondi = getApplicationContext().getResources().getIdentifier("fakecall_nonrispondi", "drawable", getApplicationContext().getPackageName());
                imgPiccolaSinistra.setImageResource(resIDnonrispondi);
                int resIDrispondi = getApplicationContext().getResources().getIdentifier("fakecall_rispondi", "drawable", getApplicationContext().getPackageName());
                imgPiccolaDestra.setImageResource(resIDrispondi);

                // The ringtone loops, so its completion listener does not fire while looping. It
                // is stopped by either small icon or by disattivoTuttiTask.
                mp = MediaPlayer.create(getApplicationContext(),Utility.getSuonoDaChiaveRisorsaFile("skype_call",getApplicationContext()));
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {mp.release();}
                });

                mp.setLooping(true);
                mp.start();
                break;

            case IQScanner:
                ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Verde)));
                ab.setTitle(Html.fromHtml("<font color=\"2131099652\">" + SplashScreen.configurazioneStrumento.titoloPagina + "</font>"));
                ab.show();

                imgGrande.setVisibility(View.VISIBLE);
                int resIDiq = getApplicationContext().getResources().getIdentifier(SplashScreen.configurazioneStrumento.urlImmagineGrande, "drawable", getApplicationContext().getPackageName());
                imgGrande.setImageResource(resIDiq);
                // Uses the field bound in onCreate, which is set before verificaRitardo can reach
                // this method.
                layoutPageStrumentiAttivati.setBackgroundColor(getResources().getColor(R.color.Nero));

                lblIstruzioni.setVisibility(View.VISIBLE);
                lblIstruzioni.setText(SplashScreen.configurazioneStrumento.istruzioniVittima);
                lblTestoSottoImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSottoImmagineGrande.setText("Touch to START");
                break;
            case MacchinaScoregge:
                ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Rosso)));
                ab.setTitle(Html.fromHtml("<font color=\"2131099652\">" + SplashScreen.configurazioneStrumento.titoloPagina + "</font>"));
                ab.show();

                imgGrande.setVisibility(View.VISIBLE);
                layoutPageStrumentiAttivati.setBackgroundColor(getResources().getColor(R.color.Nero));
                int resScoregge = getApplicationContext().getResources().getIdentifier(SplashScreen.configurazioneStrumento.urlImmagineGrande, "drawable", getApplicationContext().getPackageName());
                imgGrande.setImageResource(resScoregge);

                lblTestoSottoImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSottoImmagineGrande.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Scoregge_Numero_Eti) + ": " + SplashScreen.configurazioneStrumento.etiSottoImmagine);
                imgPiccolaSinistra.setVisibility(View.VISIBLE);
                imgPiccolaDestra.setVisibility(View.VISIBLE);

                //in modalità automatica le scoregge partono da sole
                if (SplashScreen.configurazioneStrumento.etiSottoImmagine.equals("AUTOMATIC")) {
                    modalitàScoreggeAutomatiche = true;
                    taskScoregge = new riproduciScoreggeAutomatiche_AsyncTask();
                    taskScoregge.execute();
                }
                int resIDmovimento = getApplicationContext().getResources().getIdentifier("scoregge_movimento", "drawable", getApplicationContext().getPackageName());
                imgPiccolaSinistra.setImageResource(resIDmovimento);
                int resIDtocco = getApplicationContext().getResources().getIdentifier("scoregge_tocco", "drawable", getApplicationContext().getPackageName());
                imgPiccolaDestra.setImageResource(resIDtocco);
                break;
            case MacchinaVerità:
                ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Verde)));
                ab.setTitle(Html.fromHtml("<font color=\"2131099652\">" + SplashScreen.configurazioneStrumento.titoloPagina + "</font>"));
                ab.show();
                layoutPageStrumentiAttivati.setBackgroundColor(getResources().getColor(R.color.Nero));

                imgGrande.setVisibility(View.VISIBLE);
                int resMacchina = getApplicationContext().getResources().getIdentifier(SplashScreen.configurazioneStrumento.urlImmagineGrande, "drawable", getApplicationContext().getPackageName());
                imgGrande.setImageResource(resMacchina);

                lblIstruzioni.setVisibility(View.VISIBLE);
                lblIstruzioni.setText(SplashScreen.configurazioneStrumento.istruzioniVittima);

                lblTestoSopraImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSopraImmagineGrande.setText(getApplicationContext().getString(R.string.ModuloStrumenti_VeroFalso_Falso).toUpperCase() + " / " + getApplicationContext().getString(R.string.ModuloStrumenti_VeroFalso_Vero).toUpperCase()+ " ? ");
                lblTestoSopraImmagineGrande.setGravity(Gravity.CENTER);
                lblTestoSottoImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSottoImmagineGrande.setText("Touch to START");
                break;
            case Spaventa:
                ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Verde)));

                ab.setTitle(Html.fromHtml("<font color=\"2131099652\">" + SplashScreen.configurazioneStrumento.titoloPagina + "</font>"));
                ab.show();

                lblTestoSopraImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSopraImmagineGrande.setText(SplashScreen.configurazioneStrumento.etiSopraImmagine);
                imgGrande.setVisibility(View.VISIBLE);
                int resID2 = getApplicationContext().getResources().getIdentifier(SplashScreen.configurazioneStrumento.urlImmagineGrande, "drawable", getApplicationContext().getPackageName());
                imgGrande.setImageResource(resID2);

                lblIstruzioni.setVisibility(View.VISIBLE);
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Spaventa_GiocoDomanda));
                bttnStart.setVisibility(View.VISIBLE);
                break;
            case VirusTrovato:
                ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Rosso)));
                // The action bar is not shown here, so it stays hidden from nascondoElementi and
                // the red screen fills the window. The error screen below does the same.
                ab.setTitle(Html.fromHtml("<font color=\"2131099653\">" + SplashScreen.configurazioneStrumento.titoloPagina + "</font>"));
                layoutPageStrumentiAttivati.setBackgroundColor(getResources().getColor(R.color.Rosso));

                lblTestoSopraImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSopraImmagineGrande.setText("VIRUS DETECTED!");
                imgGrande.setVisibility(View.VISIBLE);
                int resVirus = getApplicationContext().getResources().getIdentifier(SplashScreen.configurazioneStrumento.urlImmagineGrande, "drawable", getApplicationContext().getPackageName());
                imgGrande.setImageResource(resVirus);
                lblTestoSottoImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSottoImmagineGrande.setTextColor(Color.WHITE);
                myAsyncTaskVirus = new avviaSchermataVirus_AsyncTask();
                myAsyncTaskVirus.execute();
                break;
            case RivelatoreStupidita:

                ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Verde)));
                ab.setTitle(Html.fromHtml("<font color=\"2131099652\">" + SplashScreen.configurazioneStrumento.titoloPagina + "</font>"));
                ab.show();

                slider.setVisibility(View.VISIBLE);
                layoutPageStrumentiAttivati.setBackgroundColor(getResources().getColor(R.color.Nero));

                lblTestoSopraImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSopraImmagineGrande.setText(SplashScreen.configurazioneStrumento.etiSopraImmagine);
                imgGrande.setVisibility(View.VISIBLE);
                int resID3 = getApplicationContext().getResources().getIdentifier(SplashScreen.configurazioneStrumento.urlImmagineGrande, "drawable", getApplicationContext().getPackageName());
                imgGrande.setImageResource(resID3);
                // The detector starts speaking and beeping at once, with no touch needed.
                iniziaRilevatoreStupidita();
                break;
            case SchermataErrore:
                ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Blu)));
                ab.setTitle(Html.fromHtml("<font color=\"2131099650\">" + SplashScreen.configurazioneStrumento.titoloPagina + "</font>"));
                layoutPageStrumentiAttivati.setBackgroundColor(getResources().getColor(R.color.Blu));

                lblIstruzioni.setVisibility(View.VISIBLE);
                lblIstruzioni.setTextColor(Color.WHITE);
                taskErrore = new avviaSchermataErrore_AsyncTask();
                taskErrore.execute();
                break;
            case SchermoRotto:
                ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.Verde)));
                ab.setTitle(Html.fromHtml("<font color=\"2131099652\">" + SplashScreen.configurazioneStrumento.titoloPagina + "</font>"));
                ab.show();
                layoutPageStrumentiAttivati.setBackgroundColor(getResources().getColor(R.color.Nero));


                lblTestoSopraImmagineGrande.setVisibility(View.VISIBLE);
                // The record value shown is the configured delay seconds.
                lblTestoSopraImmagineGrande.setText(" *** RECORD: "+ Integer.toString(SplashScreen.configurazioneStrumento.numeroSecondiRitardo) + " ***");
                lblTestoSopraImmagineGrande.setGravity(Gravity.CENTER);
                lblTestoSopraImmagineGrande.setTextColor(Color.GREEN);
                imgGrande.setVisibility(View.VISIBLE);
                int resIDrotto = getApplicationContext().getResources().getIdentifier(SplashScreen.configurazioneStrumento.urlImmagineGrande, "drawable", getApplicationContext().getPackageName());
                imgGrande.setImageResource(resIDrotto);
                schermoRotto_TocchiScherzo = SplashScreen.configurazioneStrumento.numPersonePresenti; //si utilizza numPersonePresenti per conservare il numero di tocchi che attiva lo scherzo

                lblTestoSottoImmagineGrande.setGravity(Gravity.CENTER);

                lblIstruzioni.setVisibility(View.VISIBLE);
                lblIstruzioni.setText(getApplicationContext().getString(R.string.ModuloStrumenti_SchermoRotto_IstruzioniVittima));
                bttnStart.setVisibility(View.VISIBLE);
                break;
        }

        // Sizes are applied after the switch so every tool gets them, whichever views it made
        // visible.
        ridimensionaImmagineGrande();
        ridimensionaImmaginePiccolaDestra();
        ridimensionaImmaginePiccolaSinistra();

    }

    /**
     * Counts down txtTimer from TEMPO_TIMER once a second. onTick reads the current text and
     * writes one less with two digits, so "30" becomes "29" and "10" becomes "09". Text that does
     * not parse counts as 0, giving "-1".
     */
    private void inizializzaTimer(){
        startTime = TEMPO_TIMER *1000;
        txtTimer.setText(Integer.toString(TEMPO_TIMER));
        countDownTimer = new CountDownTimer(startTime, interval) {

            @Override
            public void onTick(long millisUntilFinished) {

                int valoreCorrente=0;
                try{ valoreCorrente = Integer.parseInt(txtTimer.getText().toString());  }catch(Exception ex){ }
                txtTimer.setText(String.format("%02d",  (valoreCorrente - 1)));
            }
            @Override
            public void onFinish() {
                // Only cancels; the last value stays on screen.
                countDownTimer.cancel();
            }

        };
        countDownTimer.start(); //imposta timer in esecuzione

    }

    /**
     * Shows the first scanner image and, one second later, speaks the opening phrase. Once a poll
     * finds the speech finished, it turns on the beep flag and starts the detector loop. Both
     * delays run on handlerDroideParla, so disattivoTuttiTask can remove them before they fire.
     */
    private void iniziaRilevatoreStupidita(){
        //imposta icona scanner base
        int resID = getApplicationContext().getResources().getIdentifier("scanner1", "drawable", getApplicationContext().getPackageName());
        imgGrande.setImageResource(resID);

        //pronuncia nome con droid
        testo = getApplicationContext().getString(R.string.ModuloStrumenti_Rilevatore_fraseApertura);
            handlerDroideParla.postDelayed(new Runnable(){
                public void run(){
                    tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);

                    runnableDroideParla = new Runnable() {
                        public void run() {
                            if (tts.isSpeaking() == true) {
                                handlerDroideParla.postDelayed(this, 1000);
                            } else {
                                //se il testo della prima frase è stato letto puoi rilevare la stupidità
                                continuaSuono = true;
                                Toast.makeText(getApplicationContext(),"Move the bar -->", Toast.LENGTH_SHORT).show();
                                taskRiv = new emettiSuonoRilevatore_AsyncTask();
                                taskRiv.execute();
                            }
                        } };

                    handlerDroideParla.postDelayed(runnableDroideParla, 1000);

                }}, 1000);


    }

    /**
     * Speaks the mid phrase, then restarts the beeps. It must clear droideStaParlando and mark the
     * phrase as read, or the next detector task would ignore every tick or speak this phrase
     * again.
     */
    private void faseMediaRilevatoreStupidita(){
        //ferma il suono del rilevatore
        continuaSuono = false;

        //imposta icona scanner fase2
        int resID = getApplicationContext().getResources().getIdentifier("scanner5", "drawable", getApplicationContext().getPackageName());
        imgGrande.setImageResource(resID);

        //pronuncia la frase intermedia

        Toast.makeText(getApplicationContext(),"PLEASE WAIT", Toast.LENGTH_SHORT).show();

        int eta =SplashScreen.configurazioneStrumento.numPersonePresenti;
        // numPersonePresenti fills _N_ and its value minus one fills _M_; for example, 30 gives
        // "30" and "29".
        testo = getApplicationContext().getString(R.string.ModuloStrumenti_Rilevatore_fraseIntermedia).replace("_N_",Integer.toString(eta)).replace("_M_",Integer.toString(eta-1));

        handlerDroideParla.postDelayed(new Runnable(){
            public void run(){
                tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);

                runnableDroideParla = new Runnable() {
                    public void run() {
                        if (tts.isSpeaking() == true) {
                            handlerDroideParla.postDelayed(this, 1000);
                        } else {
                            //se il testo della fase è stato letto puoi ricominciare a rilevare la stupidità
                            fraseIntermediaStupiditaLetta = true;
                            Toast.makeText(getApplicationContext(),"Move the bar -->", Toast.LENGTH_SHORT).show();
                            continuaSuono = true;
                            droideStaParlando = false;
                            taskRiv = new emettiSuonoRilevatore_AsyncTask();
                            taskRiv.execute();

                        }
                    } };

                handlerDroideParla.postDelayed(runnableDroideParla, 1000);

            }}, 1000);

    }
    /**
     * Shows the last scanner image and speaks the final phrase with the victim name in place of
     * NOME. No new beep task is started, so the detector ends here.
     */
    private void faseFinaleRilevatoreStupidita(){
        //ferma il suono del rilevatore
        continuaSuono = false;

        //imposta icona scanner fase3
        int resID = getApplicationContext().getResources().getIdentifier("scanner9", "drawable", getApplicationContext().getPackageName());
        imgGrande.setImageResource(resID);

        //pronuncia nome con droid
        String nome =SplashScreen.configurazioneStrumento.nomeVittima;
        testo = getApplicationContext().getString(R.string.ModuloStrumenti_Rilevatore_fraseFinale).replace("NOME",nome);

        // The first delay is posted on a new Handler, not handlerDroideParla, so
        // disattivoTuttiTask cannot remove it; only the later polls are removable.
        new Handler().postDelayed(new Runnable(){
            public void run(){
                tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);

                runnableDroideParla = new Runnable() {
                    public void run() {
                        if (tts.isSpeaking() == true) {
                            handlerDroideParla.postDelayed(this, 1000);
                        } else {droideStaParlando = false; }
                    } };

                handlerDroideParla.postDelayed(runnableDroideParla, 1000);

            }}, 1000);

    }

    /**
     * Starts the game for the two tools that show the start button; other tools ignore the click.
     */
    public void bttnStart_Click(View view){

        switch(SplashScreen.catStrumenti){
            case Spaventa:
                avviaGiocoSpaventa();
                bttnStart.setVisibility(View.GONE);
                break;
            case SchermoRotto:
                // INVISIBLE, not GONE, keeps the instruction text's space so the layout does not
                // shift when the game starts.
                lblIstruzioni.setVisibility(View.INVISIBLE);
                bttnStart.setVisibility(View.GONE);
                txtTimer.setVisibility(View.VISIBLE);
                txtTimer.setTextColor(Color.WHITE);
                lblTimer.setVisibility(View.VISIBLE);
                lblTestoSottoImmagineGrande.setVisibility(View.VISIBLE);
                lblTestoSottoImmagineGrande.setText("YOUR SCORE: "+ String.valueOf(0));
                int resSchermoRotto = getApplicationContext().getResources().getIdentifier("schermorotto_game", "drawable", getApplicationContext().getPackageName());
                imgGrande.setImageResource(resSchermoRotto);
                RottoTask = new avviaGiocoSchermoRotto_AsyncTask();
                RottoTask.execute();
                break;
        }
    }

    /**
     * Shows the game image and countdown, then starts the activation clock. Any setting other than
     * the exact text "Game Image 1" picks spot2.
     */
    private void avviaGiocoSpaventa(){
        lblTimer.setVisibility(View.VISIBLE);
        txtTimer.setVisibility(View.VISIBLE);
        txtTimer.setText("30");
        String immagineGioco = "spot2";
        if (SplashScreen.configurazioneStrumento.imgSpaventaGioco.equals("Game Image 1")) {immagineGioco = "spot1";}
        int resID = getApplicationContext().getResources().getIdentifier(immagineGioco, "drawable", getApplicationContext().getPackageName());
        imgGrande.setImageResource(resID);
        // The configured seconds decide when the scare fires; the shown countdown runs separately
        // from 30.
        timerGiocoSpaventaAttivazione = SplashScreen.configurazioneStrumento.numeroSecondiRitardo;
        taskSpaventa = new inizializzaTimerSpaventa_AsyncTask();
        taskSpaventa.execute();

    }

    /**
     * Clears the screen, sets the horror background and plays the scare sound. Only the exact
     * values "Horror Image 1" and "Rumor" select the first image and sound; anything else selects
     * the second.
     */
    private void visualizzaSpavento(){
        nascondoElementi();
        String immagineOrrore = "spaventa2";
        if (SplashScreen.configurazioneStrumento.imgSpaventa.equals("Horror Image 1")) {immagineOrrore = "spaventa1";}
        LinearLayout layoutPageStrumentiAttivati = (LinearLayout)findViewById(R.id.layoutPageStrumentiAttivati);
        layoutPageStrumentiAttivati.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(immagineOrrore,getApplicationContext()));

        String suonoOrrore = "suono_spaventoso_2";
        if (SplashScreen.configurazioneStrumento.suonoSpaventa.equals("Rumor")) {suonoOrrore = "suono_spaventoso_1";}
        mp = MediaPlayer.create(getApplicationContext(),Utility.getSuonoDaChiaveRisorsaFile(suonoOrrore,getApplicationContext()));
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {mp.release();}
        });
        mp.start();
    }

    /**
     * nextInt(10) gives 0 to 9, so the resource name runs from suoni_scoregge_0 to
     * suoni_scoregge_9.
     */
    private void riproduciScoreggia(){
        //seleziona un numero casuale tra 0 e 9 (ci sono 10 scoregge)
        String nomeScoreggiaCasuale = "suoni_scoregge_"+ Integer.toString(new Random().nextInt(10)+0);


        mp = MediaPlayer.create(getApplicationContext(),Utility.getSuonoDaChiaveRisorsaFile(nomeScoreggiaCasuale,getApplicationContext()));
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {mp.release();}
        });
        mp.start();
    }

    private void imgGrande_PointerPressed() {

        switch(SplashScreen.catStrumenti){

            case IQScanner:
                // Each press resets the phase and starts a new task, so every scan begins from the
                // first image.
                IQScanner_pressione = true;
                IQScanner_fase = 0;
                lblTestoSottoImmagineGrande.setText("SCANNING...");
                taskIQ = new avviaScansioneIQ_AsyncTask();
                taskIQ.execute();
                break;

            case MacchinaVerità:
                IQScanner_pressione = true;
                IQScanner_fase = 0;
                lblTestoSottoImmagineGrande.setText("SCANNING...");
                veritaTask = new avviaScansioneMacchinaVerita_AsyncTask();
                veritaTask.execute();
                break;

            case MacchinaScoregge:
                riproduciScoreggia();
                break;

            case SchermoRotto:
                // Once the prank has fired or the clock has run out, touches no longer count.
                if(schermoRotto_AttivaScherzo)return;
                schermoRotto_NumTocchiUtente++;
                lblTestoSottoImmagineGrande.setText("YOUR SCORE: "+ String.valueOf(schermoRotto_NumTocchiUtente));
                // For example, with a threshold of 50, the 50th touch swaps in the prank image,
                // plays its sound and stops the clock.
                if(schermoRotto_NumTocchiUtente >= schermoRotto_TocchiScherzo){
                    schermoRotto_AttivaScherzo = true;
                    int resSchermoRotto = getApplicationContext().getResources().getIdentifier("schermorotto_scherzo", "drawable", getApplicationContext().getPackageName());
                    imgGrande.setImageResource(resSchermoRotto);
                    mp = MediaPlayer.create(getApplicationContext(),Utility.getSuonoDaChiaveRisorsaFile("schermorotto",getApplicationContext()));
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {mp.release();}
                    });
                    mp.start();
                }

                break;

        }
    }

    private void imgGrande_PointerReleased() {
        switch(SplashScreen.catStrumenti){
            case IQScanner:
                IQScanner_pressione = false;
                // Lifting before phase 8 interrupts the IQ scan with the error phrase. At phases 8
                // and 9 the release is silent, since the score has been or is about to be read.
                if (IQScanner_fase < 8 && IQScanner_fase != 99) {
                    IQScanner_fase = 0;
                    droideStaParlando = true;
                    IQScanner_leggiFraseErrore();
                }
                break;
            case MacchinaVerità:
                IQScanner_pressione = false;
                // For the lie detector, any release before the verdict phase 7 is an interruption.
                // After an error the phase is already 99, so it is not repeated.
                if (IQScanner_fase != 7 && IQScanner_fase != 99) {
                    IQScanner_fase = 0;
                    MacchinaVerita_leggiFraseErrore();
                }
                break;
        }

    }


    /**
     * Phases 0 to 6 pick images macchinaverita0 to macchinaverita6 and play the tick sound. The
     * guard also skips phase 99.
     */
    private void MacchinaVerita_aggiornaimmagine(int fase){
        //modifca immagine
        if (fase < 8 && fase != 99) {
            int resID = getApplicationContext().getResources().getIdentifier("macchinaverita" + Integer.toString(fase), "drawable", getApplicationContext().getPackageName());
            imgGrande.setImageResource(resID);
            mp = MediaPlayer.create(getApplicationContext(),Utility.getSuonoDaChiaveRisorsaFile("bt_intermezzo",getApplicationContext()));
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {mp.release();}
            });
            mp.start();
        }
    }

    private void leggiEsitoMacchinaVerita(){
        // A roll of 1 to 6 is "true" for 4, 5 and 6, so each verdict is true half the time.
        Boolean EsitoDispaccioFinto = (new Random().nextInt(6)+1)>=4 ? true : false;

        //se si è attivata la forzatura, usa l'esito forzato proposto dall'utente
        EsitoDispaccioFinto = MacchinaVerita_attivaForzatura ?  MacchinaVerita_esitoForzatura ? true : false : EsitoDispaccioFinto;
        testo = EsitoDispaccioFinto ? getApplicationContext().getString(R.string.PPA_Titolo_Pagina_Risposta)+ ": " + getApplicationContext().getString(R.string.ModuloStrumenti_VeroFalso_Vero) : getApplicationContext().getString(R.string.PPA_Titolo_Pagina_Risposta)+ ": " + getApplicationContext().getString(R.string.ModuloStrumenti_VeroFalso_Falso);

        lblTestoSottoImmagineGrande.setText(testo);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
                runnableDroideParla = new Runnable() {
                    public void run() {
                        if (tts.isSpeaking() == true) {
                            handlerDroideParla.postDelayed(this, 1000);
                        } else {droideStaParlando = false;
                            // After the answer has been spoken, any forced result and its marker
                            // are reset, so the next touch starts an unforced scan. The phase stays
                            // at 7, so a release after the answer reads no error.
                            MacchinaVerita_attivaForzatura = false;
                            MacchinaVerita_esitoForzatura  = false;
                            lblTestoSopraImmagineGrande.setText(lblTestoSopraImmagineGrande.getText().toString().replace("(*)",""));
                        }
                    } };
                handlerDroideParla.postDelayed(runnableDroideParla, 1000);
            }}, 1000);
    }
    /**
     * Setting the phase to 99 stops the lie detector loop and blocks a second error on release. It
     * then shows the error image and speaks the interruption phrase.
     */
    private void MacchinaVerita_leggiFraseErrore() {

        IQScanner_fase = 99;
        //modifca immagine
            int resID = getApplicationContext().getResources().getIdentifier("macchinaverita_error", "drawable", getApplicationContext().getPackageName());
            imgGrande.setImageResource(resID);
        //Visualizza stringa errore scanner
        //Pronuncia stringa errore scanner

        testo = getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_fraseInterrotta);
        lblTestoSottoImmagineGrande.setText(testo);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
                runnableDroideParla = new Runnable() {
                    // The poll only waits for the speech to end and then does nothing more.
                    public void run() { if (tts.isSpeaking() == true) { handlerDroideParla.postDelayed(this, 1000); }
                    } };

                handlerDroideParla.postDelayed(runnableDroideParla, 1000);

            }}, 1000);
    }


    /**
     * Phase 0 is shown as image 1, so the first tick displays iqscanner1. Images exist for phases
     * below 9, while the tick sound plays for every call.
     */
    private void IQScanner_aggiornaimmagine(int fase) {
        if(fase==0)fase=1;
        //modifca immagine
        if (fase < 9 && fase != 99) {
            int resID = getApplicationContext().getResources().getIdentifier("iqscanner" + Integer.toString(fase), "drawable", getApplicationContext().getPackageName());
            imgGrande.setImageResource(resID);
        }

        mp = MediaPlayer.create(getApplicationContext(),Utility.getSuonoDaChiaveRisorsaFile("bt_intermezzo",getApplicationContext()));
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {mp.release();}
        });
        mp.start();
    }

    private void IQScanner_leggiFraseIniziale(){
        String nome = SplashScreen.configurazioneStrumento.nomeVittima;
        String cognome =SplashScreen.configurazioneStrumento.cognomeVittima;
        // The opening phrase has _NOME_ and _COGNOME_ replaced with the configured first and last
        // name.
        testo = getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_fraseApertura).replace("_NOME_", nome).replace("_COGNOME_", cognome);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
                runnableDroideParla = new Runnable() {
                    public void run() {
                        if (tts.isSpeaking() == true) {
                            handlerDroideParla.postDelayed(this, 1000);
                        } else {droideStaParlando = false;}
                    } };

                handlerDroideParla.postDelayed(runnableDroideParla, 1000);

            }}, 1000);
    }
    private void IQScanner_leggiFraseIntermedia1(){
        //Pronuncia stringa 1
        String eta = Integer.toString(SplashScreen.configurazioneStrumento.numPersonePresenti);
        // numPersonePresenti fills the _ETA_ placeholder here.
        testo = getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_fraseIntermedia_1).replace("_ETA_", eta);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
                runnableDroideParla = new Runnable() {
                    public void run() {
                        if (tts.isSpeaking() == true) {
                            handlerDroideParla.postDelayed(this, 1000);
                        } else {droideStaParlando = false;}
                    } };
                handlerDroideParla.postDelayed(runnableDroideParla, 1000);

            }}, 1000);
    }
    private void IQScanner_leggiFraseIntermedia2(){
        //Pronuncia stringa 2
        testo = getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_fraseIntermedia_2);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
                runnableDroideParla = new Runnable() {
                    public void run() {
                        if (tts.isSpeaking() == true) {
                            handlerDroideParla.postDelayed(this, 1000);
                        } else {droideStaParlando = false;}
                    } };
                handlerDroideParla.postDelayed(runnableDroideParla, 1000);
            }}, 1000);
    }
    private void IQScanner_leggiFraseIntermedia3(){
        //Pronuncia stringa 3
        testo = getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_fraseIntermedia_3);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
                runnableDroideParla = new Runnable() {
                    public void run() {
                        if (tts.isSpeaking() == true) {
                            handlerDroideParla.postDelayed(this, 1000);
                        } else {droideStaParlando = false;}
                    } };
                handlerDroideParla.postDelayed(runnableDroideParla, 1000);
            }}, 1000);
    }

    /**
     * Shows the completed image and speaks the result. Because scores are drawn only while still
     * 0, the victim gets 10 to 50 and the altered result 105 to 130, and both stay fixed for later
     * scans.
     */
    private void IQScanner_leggiFrasePunteggio(){

        //imposta icona scanner fine
        int resID = getApplicationContext().getResources().getIdentifier("iqscanner_completed", "drawable", getApplicationContext().getPackageName());
        imgGrande.setImageResource(resID);

        //genera un numero casuale per l'I.Q. della vittima e un numero casuale più alto per lo scherzo del punteggio distorto
        //Genera un Punteggio casuale per la vittima
        IQScanner_punteggioVittima = IQScanner_punteggioVittima == 0 ? new Random().nextInt((50 - 10) + 1) + 10 : IQScanner_punteggioVittima;
        IQScanner_punteggioAlto = IQScanner_punteggioAlto == 0 ? new Random().nextInt((130 - 105) + 1) + 105 : IQScanner_punteggioAlto;

        String punteggioVittimaTesto = Integer.toString(IQScanner_punteggioVittima);
        // Altered mode (scherzo false) speaks the high score instead of the real one.
        String punteggioVittimaTestoDaPronunciare = IQScanner_scherzo ?  punteggioVittimaTesto : Integer.toString(IQScanner_punteggioAlto);

        // Resetting to true means only one scan is altered per tap.
        IQScanner_scherzo = true; //al ciclo dopo la nuova chiamata avviene senza alterare il punteggio


        // Removes the "(*)" marker added by the tap, so the victim does not see it.
        lblTestoSottoImmagineGrande.setText(lblTestoSottoImmagineGrande.getText().toString().replace("(*)",""));
            //Pronuncia stringa 4
            testo = getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_fraseFinale).replace("_IQ_", punteggioVittimaTestoDaPronunciare);
            new Handler().postDelayed(new Runnable(){
                public void run(){
                    tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
                    runnableDroideParla = new Runnable() {
                        public void run() {
                            if (tts.isSpeaking() == true) {
                                handlerDroideParla.postDelayed(this, 1000);
                            } else {droideStaParlando = false;
                                // After speaking, the spoken sentence stays on screen as the
                                // result.
                                lblTestoSottoImmagineGrande.setText(testo);}
                        } };

                    handlerDroideParla.postDelayed(runnableDroideParla, 1000);

                }}, 1000);

    }

    /**
     * Setting phase 99 stops the IQ loop and any further phrase. The label shows the interruption
     * text at once and again after speaking.
     */
    private void IQScanner_leggiFraseErrore(){
        IQScanner_fase = 99;
        //modifca immagine
        int resID = getApplicationContext().getResources().getIdentifier("iqscanner_error", "drawable", getApplicationContext().getPackageName());
        imgGrande.setImageResource(resID);

        //Visualizza stringa errore scanner
        //Pronuncia stringa errore scanner
        testo = getApplicationContext().getString(R.string.ModuloStrumenti_IQScanner_fraseInterrotta);
        lblTestoSottoImmagineGrande.setText(testo);
        new Handler().postDelayed(new Runnable(){
            public void run(){
                tts.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
                runnableDroideParla = new Runnable() {
                    public void run() {
                        if (tts.isSpeaking() == true) {
                            handlerDroideParla.postDelayed(this, 1000);
                        } else {droideStaParlando = false;lblTestoSottoImmagineGrande.setText(testo);}
                    } };
                handlerDroideParla.postDelayed(runnableDroideParla, 1000);
            }}, 1000);

    }

    /**
     * Tap on the label above the image. For the lie detector it switches forcing on with a "true"
     * verdict and marks the label with "(*)". A second tap on either label turns forcing off and
     * removes both markers.
     */
    public void lblTestoSopraImmagineGrande_Tapped(View view){

        switch (SplashScreen.catStrumenti) {
            case MacchinaVerità:
                //imposta esito falsificato della macchina della verità
                if (MacchinaVerita_attivaForzatura==false) {
                    MacchinaVerita_esitoForzatura = true;
                    MacchinaVerita_attivaForzatura = true;
                    lblTestoSopraImmagineGrande.setText(lblTestoSopraImmagineGrande.getText().toString() + "(*)");
                }
                else{MacchinaVerita_esitoForzatura = false;MacchinaVerita_attivaForzatura = false;
                    lblTestoSopraImmagineGrande.setText(lblTestoSopraImmagineGrande.getText().toString().replace("(*)",""));
                    lblTestoSottoImmagineGrande.setText(lblTestoSottoImmagineGrande.getText().toString().replace("(*)",""));}
                break;
        }

    }

    /**
     * Tap on the label below the image. For the IQ scanner it toggles the altered score for the
     * next scan, marked with "(*)". For the lie detector it forces a "false" verdict. If forcing
     * is already on, for example after a tap above, it clears forcing instead of switching the
     * verdict.
     */
    public void lblTestoSottoImmagineGrande_Tapped(View view){

        switch (SplashScreen.catStrumenti) {
            case IQScanner:
                //al prossimo ciclo fa in modo che il risultato I.Q. venga alterato
                if(IQScanner_scherzo){IQScanner_scherzo = false;
                    lblTestoSottoImmagineGrande.setText(lblTestoSottoImmagineGrande.getText().toString() + "(*)");
                }
                else{IQScanner_scherzo = true;
                    lblTestoSottoImmagineGrande.setText(lblTestoSottoImmagineGrande.getText().toString().replace("(*)",""));
                }
                break;
            case MacchinaVerità:
                if (MacchinaVerita_attivaForzatura==false) {
                    MacchinaVerita_esitoForzatura = false;
                    MacchinaVerita_attivaForzatura = true;
                    lblTestoSottoImmagineGrande.setText(lblTestoSottoImmagineGrande.getText().toString() + "(*)");
                }
                else{MacchinaVerita_esitoForzatura = false;MacchinaVerita_attivaForzatura = false;
                    lblTestoSopraImmagineGrande.setText(lblTestoSopraImmagineGrande.getText().toString().replace("(*)",""));
                    lblTestoSottoImmagineGrande.setText(lblTestoSottoImmagineGrande.getText().toString().replace("(*)",""));}
                break;
        }
    }

    /**
     * Left icon: for the fake call it stops the ringtone. For the fart machine it switches to
     * automatic mode; each tap starts another task, and all of them loop on the same flag.
     */
    public void imgPiccolaSinistra_Tapped(){
        switch (SplashScreen.catStrumenti) {
            case FintaChiamata:
                mp.stop();
                break;
            case MacchinaScoregge:
                lblTestoSottoImmagineGrande.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Scoregge_Numero_Eti) + ": AUTOMATIC");
                modalitàScoreggeAutomatiche = true;
                taskScoregge = new riproduciScoreggeAutomatiche_AsyncTask();
                taskScoregge.execute();
                break;
        }
    }

    /**
     * Right icon: for the fake call it stops the ringtone. For the fart machine it switches to
     * manual, which ends every automatic loop after its current wait.
     */
    public void imgPiccolaDestra_Tapped(){
        switch (SplashScreen.catStrumenti) {
            case FintaChiamata:mp.stop();break;
            case MacchinaScoregge:
                modalitàScoreggeAutomatiche = false;
                lblTestoSottoImmagineGrande.setText(getApplicationContext().getString(R.string.ModuloStrumenti_Scoregge_Numero_Eti) + ": MANUAL");
                break;
        }
    }

    @Override
    public void onBackPressed() { super.onBackPressed(); PageStrumentiAttivati.this.startActivity(new Intent(this, MainActivity.class)); }


    /**
     * Makes the main image a square whose side is the shorter screen side divided by 1.4, or by
     * 1.2 for the scare tool. For example, 1080 x 1920 gives 771 pixels, or 900 for the scare
     * tool.
     */
    public void ridimensionaImmagineGrande(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        double divisore = (SplashScreen.catStrumenti == categoriaStrumento.Spaventa )? 1.2 : 1.4;
        if(height < width){
            width = (int)(height / divisore);
        }else{
            width = (int)(width / divisore);
        }
        height = width;

        // The layout params are changed in place after requestLayout has scheduled a layout pass,
        // so the new size is used when that pass runs.
        imgGrande.requestLayout();
        imgGrande.getLayoutParams().width = width;
        imgGrande.getLayoutParams().height = height;
        imgGrande.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * The side icon's width is the shorter screen side divided by 2.3, and its height is that
     * width divided by 1.6. For example, 1080 gives 469 x 293 pixels.
     */
    public void ridimensionaImmaginePiccolaSinistra(){
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        if(height < width){
            width = (int)(height / 2.3);
        }else{
            width = (int)(width / 2.3);
        }
        height = (int)(width / 1.6);

        imgPiccolaSinistra.requestLayout();
        imgPiccolaSinistra.getLayoutParams().width = width;
        imgPiccolaSinistra.getLayoutParams().height = height;
        imgPiccolaSinistra.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * Uses the same sizing as the left icon, so both icons are always the same size.
     */
    public void ridimensionaImmaginePiccolaDestra(){

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        if(height < width){
            width = (int)(height / 2.3);
        }else{
            width = (int)(width / 2.3);
        }
        height = (int)(width / 1.6);

        imgPiccolaDestra.requestLayout();
        imgPiccolaDestra.getLayoutParams().width = width;
        imgPiccolaDestra.getLayoutParams().height = height;
        imgPiccolaDestra.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }



}
