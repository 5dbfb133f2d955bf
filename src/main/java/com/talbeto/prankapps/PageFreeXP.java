/*
 * Shows a screen of one-time offers that each add experience points to the persisted "puntiXP"
 * integer, plus a repeatable video-ad offer. onCreate styles the action bar, binds the views and
 * prepares an interstitial ad. It then calls inizializza, which greys out and strikes through each
 * offer whose persisted "FreeXP_..." flag is already set; onPause and onResume run it again. Each
 * offer's click handler first sets its flag, then reads "puntiXP", writes it back with the reward
 * added, shows a toast and opens an external page or store listing. Video rewards are credited
 * only when the interstitial is closed, and a static counter caps how many video taps can show an
 * ad.
 */
package com.talbeto.prankapps;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PageFreeXP extends AppCompatActivity {
    /**
     * Each Button has an ImageButton with the same suffix in the next list; inizializza disables
     * the button and hides its paired image together once that offer is used.
     */
    Button bttnFacebook, bttnTwitter, bttnDataBot, bttnAstroBot, bttnLoveBot,
    bttnGoogle, bttnYouTube, bttnVideo, bttnFitBot, bttnHackBot, bttnFaceBot;
    ImageButton imgFacebook, imgTwitter, imgDataBot, imgAstroBot, imgLoveBot,
    imgGoogle, imgYouTube, imgVideo, imgFitBot, imgHackBot, imgFaceBot;
    /**
     * A single interstitial is reused for every video tap, because its listener loads a fresh ad
     * after each close.
     */
    InterstitialAd mInterstitialAd;
    // XP counted for video ads while the process lives
    public static int puntiVideoAttuali=0;
    /**
     * This is the ceiling for puntiVideoAttuali after its 30-point bump. Starting from zero, taps
     * 1 to 16 reach 480 and may still show an ad, and the 17th reaches 510 and only gets the
     * toast.
     */
    public static int puntiVideoAttuali_MAX=500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before applicaPersonalizzazione and the findViewById calls below,
        // which all look up views inside it.
        setContentView(R.layout.activity_page_free_xp);

        //SETTAGGI TITLE BAR
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        Drawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.VerdeScuro));
        actionBar.setStackedBackgroundDrawable(colorDrawable);
        // The title text comes from a string resource wrapped in a font tag, which Html.fromHtml
        // turns into styled text for the action bar.
        actionBar.setTitle(Html.fromHtml("<font color=\"2131099657\">" + getApplicationContext().getString(R.string.M_comando_10008) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //FINE SETTAGGI TITLE BAR

        applicaPersonalizzazione();
        // Every lookup must happen before inizializza runs at the end of onCreate, since it
        // dereferences all of these fields.
        bttnFacebook=(Button) findViewById(R.id.bttnFacebook);
        bttnTwitter=(Button) findViewById(R.id.bttnTwitter);
        bttnDataBot=(Button) findViewById(R.id.bttnDataBot);
        bttnAstroBot=(Button) findViewById(R.id.bttnAstroBot);
        bttnLoveBot=(Button) findViewById(R.id.bttnLoveBot);
        bttnGoogle=(Button) findViewById(R.id.bttnGoogle);
        bttnYouTube=(Button) findViewById(R.id.bttnYouTube);
        bttnVideo=(Button) findViewById(R.id.bttnVideo);
        imgFacebook=(ImageButton) findViewById(R.id.imgFacebook);
        imgTwitter=(ImageButton) findViewById(R.id.imgTwitter);
        imgDataBot=(ImageButton) findViewById(R.id.imgDataBot);
        imgAstroBot=(ImageButton) findViewById(R.id.imgAstroBot);
        imgLoveBot=(ImageButton) findViewById(R.id.imgLoveBot);
        imgGoogle=(ImageButton) findViewById(R.id.imgGoogle);
        imgYouTube=(ImageButton) findViewById(R.id.imgYouTube);
        imgVideo=(ImageButton) findViewById(R.id.imgVideo);
        bttnFitBot=(Button) findViewById(R.id.bttnFitBot);
        bttnHackBot=(Button) findViewById(R.id.bttnHackBot);
        imgFitBot=(ImageButton) findViewById(R.id.imgFitBot);
        imgHackBot=(ImageButton) findViewById(R.id.imgHackBot);
        bttnFaceBot=(Button) findViewById(R.id.bttnFaceBot);
        imgFaceBot=(ImageButton) findViewById(R.id.imgFaceBot);
        // INTERSTIZIALE
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
            // The ad is reloaded first so the next tap can find one ready, and only then is the
            // reward credited. XP for video comes only from a dismissed ad, never from the tap
            // itself.
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                assegnapuntiVideo();

            }
        });
        // This starts the first load. Until it completes, isLoaded returns false and a video tap
        // shows nothing.
        requestNewInterstitial();
        //FINE INTERSTIZIALE
        inizializza();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_page_free_x, menu);
        // Returning true keeps the inflated menu shown in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the active skin and face from static fields on SplashScreen, so those fields must
     * already be non-null when this activity is created.
     */
    public void applicaPersonalizzazione(){
        LinearLayout layoutCeppo = (LinearLayout) findViewById(R.id.layoutPageFreeXP);
        layoutCeppo.setBackgroundResource(SplashScreen.skinSetAttivo.texturePrincipale);
        // Titlebar
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(SplashScreen.FaceDroidAttivo.iconaBarra);
    }

    /**
     * Rewrites all eleven labels, then checks the flag of each of the ten one-time offers; a set
     * flag disables that button, hides its image and strikes through its text. Nothing is
     * re-enabled here, so a button stays struck through until the views are inflated again.
     */
    public void inizializza()
    {
        // The reward shown in each label is literal text and must match the amount added by the
        // matching click handler: 50, or 30 for YouTube.
        bttnFacebook.setText(getApplicationContext().getString(R.string.PageFreeXP_Seguici) + " FACEBOOK +50XP");
        bttnTwitter.setText(getApplicationContext().getString(R.string.PageFreeXP_Seguici) + " TWITTER +50XP");
        bttnDataBot.setText(getApplicationContext().getString(R.string.PageFreeXP_DataBot) + " +50XP");
        bttnAstroBot.setText(getApplicationContext().getString(R.string.PageFreeXP_AstroBot) + " +50XP");
        bttnLoveBot.setText(getApplicationContext().getString(R.string.PageFreeXP_LoveBot) + " +50XP");
        bttnFitBot.setText(getApplicationContext().getString(R.string.ProvaFitBot) + " +50XP");
        bttnHackBot.setText(getApplicationContext().getString(R.string.ProvaHackBot) + " +50XP");
        bttnFaceBot.setText(getApplicationContext().getString(R.string.ProvaFaceBot) + " +50XP");
        bttnGoogle.setText(getApplicationContext().getString(R.string.PageFreeXP_Seguici) + " GOOGLE+ +50XP");
        bttnYouTube.setText(getApplicationContext().getString(R.string.PageFreeXP_Seguici) + " YOUTUBE +30XP");
        bttnVideo.setText("+30XP PER VIDEO ADS");




        // Every read in this file passes false and null as the last two arguments, while clicks
        // pass true, true for the same key; here the boolean result decides whether the offer is
        // already used.
        if(appSettings.getset_boolean(this, "FreeXP_FaceBook", appSettings.FreeXP_FaceBook_Default, false, null)){
            bttnFacebook.setEnabled(false);
            imgFacebook.setVisibility(imgFacebook.INVISIBLE);
            // ORing the flag keeps the existing paint flags, and repeating it on every resume
            // changes nothing because the bit is already set.
            bttnFacebook.setPaintFlags(bttnFacebook.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(appSettings.getset_boolean(this, "FreeXP_Twitter", appSettings.FreeXP_Twitter_Default, false, null)){
            bttnTwitter.setEnabled(false);
            imgTwitter.setVisibility(imgTwitter.INVISIBLE);
            bttnTwitter.setPaintFlags(bttnTwitter.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(appSettings.getset_boolean(this, "FreeXP_DataBot", appSettings.FreeXP_DataBot_Default, false, null)){
            bttnDataBot.setEnabled(false);
            imgDataBot.setVisibility(imgDataBot.INVISIBLE);
            bttnDataBot.setPaintFlags(bttnDataBot.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(appSettings.getset_boolean(this, "FreeXP_AstroBot", appSettings.FreeXP_AstroBot_Default, false, null)){
            bttnAstroBot.setEnabled(false);
            imgAstroBot.setVisibility(imgAstroBot.INVISIBLE);
            bttnAstroBot.setPaintFlags(bttnAstroBot.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(appSettings.getset_boolean(this, "FreeXP_LoveBot", appSettings.FreeXP_LoveBot_Default, false, null)){
            bttnLoveBot.setEnabled(false);
            imgLoveBot.setVisibility(imgLoveBot.INVISIBLE);
            bttnLoveBot.setPaintFlags(bttnLoveBot.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(appSettings.getset_boolean(this, "FreeXP_Google", appSettings.FreeXP_Google_Default, false, null)){
            bttnGoogle.setEnabled(false);
            imgGoogle.setVisibility(imgGoogle.INVISIBLE);
            bttnGoogle.setPaintFlags(bttnGoogle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(appSettings.getset_boolean(this, "FreeXP_YouTube", appSettings.FreeXP_YouTube_Default, false, null)){
            bttnYouTube.setEnabled(false);
            imgYouTube.setVisibility(imgYouTube.INVISIBLE);
            bttnYouTube.setPaintFlags(bttnYouTube.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(appSettings.getset_boolean(this, "FreeXP_FitBot", appSettings.FreeXP_FitBot_Default, false, null)){
            bttnFitBot.setEnabled(false);
            imgFitBot.setVisibility(imgFitBot.INVISIBLE);
            bttnFitBot.setPaintFlags(bttnFitBot.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(appSettings.getset_boolean(this, "FreeXP_HackBot", appSettings.FreeXP_HackBot_Default, false, null)){
            bttnHackBot.setEnabled(false);
            imgHackBot.setVisibility(imgHackBot.INVISIBLE);
            bttnHackBot.setPaintFlags(bttnHackBot.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if(appSettings.getset_boolean(this, "FreeXP_FaceBot", appSettings.FreeXP_FaceBot_Default, false, null)){
            bttnFaceBot.setEnabled(false);
            imgFaceBot.setVisibility(imgFaceBot.INVISIBLE);
            bttnFaceBot.setPaintFlags(bttnFaceBot.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }


    }
    public void bttnFacebook_Click(View v){
        // The flag is written before navigating, so the offer counts as used the moment it is
        // tapped, whether or not the user follows the page.
        appSettings.getset_boolean(this, "FreeXP_FaceBook", appSettings.FreeXP_FaceBook_Default, true, true);
        // The target URL comes from a static field on SplashScreen, and 50 matches this button's
        // label.
        navigaAPagina(SplashScreen.url_facebook, 50);


    }

    public void bttnTwitter_Click(View v){
        appSettings.getset_boolean(this, "FreeXP_Twitter", appSettings.FreeXP_Twitter_Default, true, true);
        navigaAPagina(SplashScreen.url_twitter, 50);
    }

    public void bttnGoogle_Click(View v){
        appSettings.getset_boolean(this, "FreeXP_Google", appSettings.FreeXP_Google_Default, true, true);
        navigaAPagina(SplashScreen.url_googleplus, 50);
    }

    public void bttnYouTube_Click(View v){
        appSettings.getset_boolean(this, "FreeXP_YouTube", appSettings.FreeXP_YouTube_Default, true, true);
        // YouTube rewards 30 rather than 50, matching its label.
        navigaAPagina(SplashScreen.url_youtube, 30);

    }



    // VIDEO INVITATO
    public void bttnVideo_Click(View v){
        // The counter rises by 30 on every tap, before the loaded check, so the cap counts taps
        // rather than ads actually shown.
        puntiVideoAttuali+=30;


        if(puntiVideoAttuali<puntiVideoAttuali_MAX){
            // If no ad has finished loading, the tap has no visible effect beyond the counter
            // bump.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
        else{
            // The counter is static and is never reset in this class, so once it reaches the
            // ceiling every later tap lands here for as long as the process lives.
            Toast.makeText(getApplicationContext(),"No more videos available today", Toast.LENGTH_SHORT).show();
        }


    }

    public void assegnapuntiVideo(){
        // Read-modify-write with default 0: a stored value of 120 becomes 150 after one closed ad.
        int puntiAttuali = appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, false, 0);
        appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, true, puntiAttuali+30);
        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.Messaggio_Promo_DroidePotenziato), Toast.LENGTH_SHORT).show();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // loadAd returns before the ad arrives; readiness is checked later through isLoaded in
        // bttnVideo_Click.
        mInterstitialAd.loadAd(adRequest);
    }



    // ###########################################################################################
    // --------------------------  AZIONE BUTTON APP PROMO  -------------------------------------
    // ###########################################################################################

    public void bttnDataBot_Click(View v){
        // Sets the flag, adds 50 to "puntiXP", shows the toast, then opens the store listing. The
        // same order is used by the other store-offer handlers below.
        appSettings.getset_boolean(this, "FreeXP_DataBot", appSettings.FreeXP_DataBot_Default, true, true);
        int puntiAttuali = appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, false, 0);
        appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, true, puntiAttuali+50);
        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.Messaggio_Promo_DroidePotenziato), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market scheme is resolved by whichever installed app handles it, through
        // ACTION_VIEW.
        intent.setData(Uri.parse("market://details?id=com.talbeto.databot"));
        startActivity(intent);

    }

    public void bttnAstroBot_Click(View v){
        // Same sequence as bttnDataBot_Click, with its own flag key and listing id.
        appSettings.getset_boolean(this, "FreeXP_AstroBot", appSettings.FreeXP_AstroBot_Default, true, true);
        int puntiAttuali = appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, false, 0);
        appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, true, puntiAttuali+50);
        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.Messaggio_Promo_DroidePotenziato), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.talbeto.astrobot"));
        startActivity(intent);

    }

    public void bttnLoveBot_Click(View v){
        // The flag key here must match the one read in inizializza, or the button would never be
        // struck through.
        appSettings.getset_boolean(this, "FreeXP_LoveBot", appSettings.FreeXP_LoveBot_Default, true, true);
        int puntiAttuali = appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, false, 0);
        appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, true, puntiAttuali + 50);
        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.Messaggio_Promo_DroidePotenziato), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.talbeto.lovebot"));
        startActivity(intent);

    }

    public void bttnFitBot_Click(View v){
        // The 50 added on the next lines matches the "+50XP" set on this button's label.
        appSettings.getset_boolean(this, "FreeXP_FitBot", appSettings.FreeXP_FitBot_Default, true, true);
        int puntiAttuali = appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, false, 0);
        appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, true, puntiAttuali + 50);
        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.Messaggio_Promo_DroidePotenziato), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.talbeto.fitbot"));
        startActivity(intent);

    }

    public void bttnHackBot_Click(View v){
        // Points are written before startActivity, so they are kept even if the listing cannot be
        // opened.
        appSettings.getset_boolean(this, "FreeXP_HackBot", appSettings.FreeXP_HackBot_Default, true, true);
        int puntiAttuali = appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, false, 0);
        appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, true, puntiAttuali + 50);
        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.Messaggio_Promo_DroidePotenziato), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.talbeto.hackbot"));
        startActivity(intent);

    }

    public void bttnFaceBot_Click(View v){
        // Last of the store offers. Its key "FreeXP_FaceBot" is distinct from "FreeXP_FaceBook",
        // which is used by the Facebook follow button.
        appSettings.getset_boolean(this, "FreeXP_FaceBot", appSettings.FreeXP_FaceBot_Default, true, true);
        int puntiAttuali = appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, false, 0);
        appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, true, puntiAttuali + 50);
        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.Messaggio_Promo_DroidePotenziato), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.talbeto.facebot"));
        startActivity(intent);

    }






    /**
     * Shared by the four follow offers: adds punti to "puntiXP", shows the toast, then opens the
     * URL. For example, a stored 200 becomes 250 after the Twitter button.
     */
    private void navigaAPagina(String url, int punti){
        int puntiAttuali = appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, false, 0);
        appSettings.getset_integer(getApplicationContext(), "puntiXP", 0, true, puntiAttuali+punti);
        Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.Messaggio_Promo_DroidePotenziato), Toast.LENGTH_SHORT).show();
        // startActivity throws ActivityNotFoundException if no installed app handles the URI; by
        // then the points have already been stored.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }





    // FLURRY
    @Override
    public void onStart() {
        super.onStart();
        // The session is keyed by a string resource and paired with onEndSession in onStop.
        FlurryAgent.onStartSession(this, this.getApplicationContext().getString(R.string.id_flurry));
    }
    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * Opening an external page pauses this activity, so running inizializza here strikes through
     * the offer just tapped, since its flag was written before navigation.
     */
    @Override
    protected void onPause() {
        // Se l'applicazione è in pausa qualsiasi cosa succeda questo metodo viene chiamato
        inizializza();
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rerunning after super.onResume applies any flag set while the screen was hidden before
        // the user sees it again.
        inizializza();
    }

}
