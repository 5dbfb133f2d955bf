/*
 * Plays a slide presentation whose sections, slides and images are taken from static data on
 * SplashScreen. Each section title fades in first. Then each slide's title, subtitle and text are
 * shown and read aloud with TextToSpeech, and on some slides an image is shown in place of the
 * text. Reading runs as a chain: avviaSezione, then avviaSlide_faseUno, then the two faseDue steps
 * (opening, then text), each polled once a second by a Handler, then avviaSlide_faseTre_continua,
 * which moves to the next slide, the next section or the end message. The fields
 * numSezioneCorrente and numSlideCorrente are the shared cursor. Menu items jump it through
 * selezionaSlide, which cancels pending polls and stops speech before it restarts the chain.
 */
package com.talbeto.prankapps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.mediation.flurry.FlurryAdapterExtras;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talbeto.prankapps.model.droid.Immagine;
import com.talbeto.prankapps.model.droid.Sezione;
import com.talbeto.prankapps.model.droid.Slide;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class PagePresentazione extends AppCompatActivity {

	/**
	 * Sections in play order, each holding its own listaSlide. The reference is shared with
	 * SplashScreen.slideP.
	 */
	public ArrayList<Sezione> listaSezioni;
	public int numParole, numSezioneCorrente, numSezioneLetturaInCorso, numSezioni;
	/**
	 * Index of the image last picked by getRandomImage. It is used to avoid showing the same image
	 * twice in a row.
	 */
	int indexUltimaImmagineUsata;
	public int numImmagini_Pre;
	/**
	 * The polling runnables advance only while this is not true. selezionaSlide sets it to true
	 * just around talker.stop().
	 */
	public Boolean avanzaSezioneManualmente;
	/**
	 * Image metadata. With remote images an entry is picked at random by index; with local images
	 * it is looked up by section and slide in getImmagineLocale.
	 */
	public ArrayList<Immagine> listaImg;
	/**
	 * Speech engine. It is replaced by inizializzaTTS and droideParla, and shut down in onPause,
	 * onStop and onDestroy.
	 */
	TextToSpeech talker;
	TextView txtPiePagina, txtTesto, txtTitolo, txtImmagine, txtSottotitolo, txtTitoloSlide;
	ImageView img;
	Boolean caricaSlideSpecifica, mostraTesto;
	/**
	 * numSlide_Pre is the slide count over all sections. numSlideCambioImmagine is that count
	 * divided by the image count, and the image condition compares numImmagineCorrente against it.
	 */
	public int numSlideCorrente, numSlide_Pre,numImmagineCorrente,numSlideCambioImmagine;
	/**
	 * Kept in fields so that removeCallbacks can cancel a pending poll when the user navigates or
	 * the activity pauses.
	 */
	Runnable rApertura, rTesto;
	/**
	 * True when images are drawables matched to each slide, false when they are downloaded from
	 * URLs.
	 */
	Boolean immaginiPreseLocamente;
	/**
	 * Set in onPause when a poll was still pending; onInit then restarts the current slide.
	 */
	Boolean letturaInterrotta = false;
	
	AdView mAdView;
	AdRequest adRequest;
	Handler hApertura = new Handler();
	Handler hTesto = new Handler();
	/**
	 * Resized bitmaps made by DownloadImageTask, held here so onDestroy can recycle them.
	 */
	public ArrayList<Bitmap> listaBitMap;
	/**
	 * Every input comes from SplashScreen statics, so slideP, rispFinale and skinSetAttivo must
	 * already be set before this activity is created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_presentazione);
		
		listaBitMap = new ArrayList<Bitmap>();
		
		//Verificaabbonato
		Boolean verAcquisto=SplashScreen.verificaAcquistiConSoldi;
		// The "TUTORIAL" subject disables ads below, just like a paid purchase does.
		String soggetto=SplashScreen.rispFinale.soggetto;
		
		//TEXT To Speech
		inizializzaTTS();
		
		 //////////////////////////////////////////////////
        /////////////////// TITOLO BARRA
        //////////////////////////////////////////////////
      
	    ActionBar ab = getSupportActionBar();
	    
	    
		ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
	    ab.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
	   
	    String a;
	    String color = "2131099657";
	    a="";
	    // The title is empty text wrapped in a font tag, so the action bar shows no title text.
	    getSupportActionBar().setTitle(Html.fromHtml("<font color=\""+ color + "\">" + a + "</font>"));
	    getSupportActionBar().setDisplayShowHomeEnabled(true);
	    
	    applicaPersonalizzazione();
		txtPiePagina=(TextView) findViewById(R.id.txtPiePagina);
		txtTesto=(TextView) findViewById(R.id.txtTesto);
		txtTitolo=(TextView) findViewById(R.id.txtTitolo);
		txtImmagine=(TextView) findViewById(R.id.txtImmagine);
		txtTitoloSlide=(TextView) findViewById(R.id.txtTitoloSlide);
		txtSottotitolo= (TextView) findViewById(R.id.txtSottotitolo);
		
		img = (ImageView)findViewById(R.id.img);
		
		// Tapping the image draws another random image, but only in remote-image mode.
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(!immaginiPreseLocamente)
					caricaImmagine();
				
			}
		});
		avanzaSezioneManualmente=false;
		
		
		//////////////////////////////////////////////////
        /////////////////// RECUPERA SLIDE
        //////////////////////////////////////////////////
		listaSezioni = SplashScreen.slideP.sezioni;
		listaImg=SplashScreen.slideP.immaginiPresentazione;
		immaginiPreseLocamente = SplashScreen.slideP.immaginiLocali;
		
		//AD MOB
		LinearLayout layoutAdMob = (LinearLayout)findViewById(R.id.GridAD);
		LinearLayout layoutPresentazione = (LinearLayout)findViewById(R.id.GridIMG);
		String tutorial="TUTORIAL";
		// The single | evaluates both operands. When ads are hidden, the image grid is shown; when
		// ads are shown, the image grid is hidden.
		if((verAcquisto | soggetto.equals(tutorial))){
			layoutAdMob.setVisibility(View.GONE);
			layoutPresentazione.setVisibility(View.VISIBLE);
		}else{
			//FLURRY
            FlurryAdapterExtras extra = new FlurryAdapterExtras();
            extra.setLogEnabled(true);
            
			mAdView =(AdView) findViewById(R.id.adView);
			// The Flurry adapter extras, with logging on, are attached to the AdMob request.
			adRequest = new AdRequest.Builder().addNetworkExtras(extra).build();
			if (mAdView != null) {
				mAdView.loadAd(adRequest);
			}
			
			layoutAdMob.setVisibility(View.VISIBLE);
			layoutPresentazione.setVisibility(View.GONE);
		}
		numSlide_Pre=0;
				
		// Starts outside the index range so that the first draw is accepted whenever there are
		// fewer than 1000 images.
		indexUltimaImmagineUsata=999;
		numSezioni=listaSezioni.size();
		numParole= SplashScreen.rispFinale.numParolePresentazioneMAX;
		// If listaImg is null, numImmagini_Pre keeps its default of 0 and no image branch is taken
		// on the remote path.
		if(listaImg!=null){
			numImmagini_Pre=listaImg.size();
		}
		
		numSezioneLetturaInCorso=0;
		numSlideCorrente=0;
		numImmagineCorrente=0;
		numSlideCorrente=0;
		caricaSlideSpecifica= false;
		mostraTesto=false;
		for(int i=0;i<listaSezioni.size();i++){
			numSlide_Pre+=listaSezioni.get(i).listaSlide.size();
		}
		
		// Integer division: for example, 10 slides and 3 images give 3. A zero image count is
		// handled separately to avoid division by zero.
		if(numImmagini_Pre!=0){
			numSlideCambioImmagine=(numSlide_Pre)/(numImmagini_Pre);
		}else{
			numSlideCambioImmagine=0;
		}
		
		
		//forza a schermo sempre acceso
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The stored data is cleared only after its references have been copied into the fields
		// above.
		SplashScreen.azzeraDatiMemorizzati();
        
		// Starts playback at section 0, slide 0, because both cursors are still 0 here.
		avviaSezione();
	}
	

	
	public void applicaPersonalizzazione(){
		RelativeLayout rLayout =(RelativeLayout) findViewById(R.id.layoutPresentazione);
		// The background texture comes from the active skin set.
		rLayout.setBackgroundResource(SplashScreen.skinSetAttivo.textureTerziaria);
	}
	
//PER LA GESTIONE DI TEXT TO SPEECH
	public void inizializzaTTS(){
		// The engine starts asynchronously, so speak calls only work after onInit reports SUCCESS.
		// For "es" and "pt", the language is used only when Android_TTS_es_pt is 1; otherwise the
		// device default locale is used. Unknown codes fall back to English.
		talker = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			
			@Override
			public void onInit(int status) {
				if(status==TextToSpeech.SUCCESS){
					int result;
					switch(SplashScreen.id_cultura){
					case "en":
						result=talker.setLanguage(Locale.ENGLISH);
						break;
					case "it":
						result=talker.setLanguage(Locale.ITALIAN);
						break;
					case "de":
						result=talker.setLanguage(Locale.GERMAN);
						break;
					case "fr":
						result=talker.setLanguage(Locale.FRENCH);
						break;
					case "es":
						if(SplashScreen.Android_TTS_es_pt==1){
							result=talker.setLanguage(new Locale("es"));
						}else{
							result=talker.setLanguage(Locale.getDefault());
						}
						break;
					case "pt":
						if(SplashScreen.Android_TTS_es_pt==1){
							result=talker.setLanguage(new Locale("pt"));
						}else{
							result=talker.setLanguage(Locale.getDefault());
						}
						break;
					default:
						result=talker.setLanguage(Locale.ENGLISH);
						break;
					}
					// An unsupported language is only logged, and playback continues with whatever
					// language the engine has.
					if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED)
					{
					
						Log.e("error", "This Language is not supported");
					}
					// Restarts the slide that onPause interrupted, reading it again from its
					// opening.
					if(letturaInterrotta){
						letturaInterrotta=false;
						selezionaSlide(numSlideCorrente, numSezioneCorrente);
					}
				}
				else{
					Log.e("error", "Initilization Failed!");
				}
				
			
			}
		});
	}
	
	
//Per la visualizzazione delle slide

	void azzeraCampi(){
		// Clears every text view and hides the image. It runs before each slide and on every jump,
		// so no stale caption or footer carries over.
		txtPiePagina.setText("");
		txtTesto.setText("");
		txtTitolo.setText("");
		txtImmagine.setText("");
		txtTitoloSlide.setText("");
		txtSottotitolo.setText("");
		img.setVisibility(View.GONE);
	}
	
	/**
	 * Fades in the title of section numSezioneCorrente. When the animation ends, it hides the
	 * title and starts slide numSlideCorrente, which callers set beforehand (faseTre sets it to
	 * 0).
	 */
	public void avviaSezione(){
		azzeraCampi();
		final TextView textSezione = (TextView)findViewById(R.id.txtTitolo);
		textSezione.setText(listaSezioni.get(numSezioneCorrente).titoloSezione);
		textSezione.setVisibility(View.VISIBLE);

		Animation animazione = AnimationUtils.loadAnimation(PagePresentazione.this, R.anim.anim_fade_in);
		animazione.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				textSezione.setVisibility(View.GONE);
				numSezioneLetturaInCorso = numSezioneCorrente;
				avviaSlide_faseUno(numSlideCorrente);
				
			}
		});
		textSezione.startAnimation(animazione);
	}

	
	/**
	 * inizio must be a valid index in the current section. A section with no slides goes straight
	 * to faseTre, which moves on to the next section.
	 */
	public void avviaSlide_faseUno(int inizio){
		if(caricaSlideSpecifica)
		{
			caricaSlideSpecifica=false;
		}
		numSlideCorrente=inizio;
		if(listaSezioni.get(numSezioneCorrente).listaSlide.size()>0){
			final Slide sl = listaSezioni.get(numSezioneCorrente).listaSlide.get(inizio);
			final int numSez = numSezioneCorrente;
			// Java's & binds tighter than |, so this reads ((A & B) | (C & D)) & E | (F & G). The
			// image branch runs outside section 0 when the counter has reached
			// numSlideCambioImmagine or is still 0, and remote images exist, or when local images
			// are used and this section/slide has a local entry. Only && short-circuits, so
			// getImmagineLocale is evaluated only with local images.
			if((numImmagineCorrente >=numSlideCambioImmagine & numSezioneCorrente!=0 | numImmagineCorrente==0 & numSezioneCorrente !=0)&numImmagini_Pre>0 | (immaginiPreseLocamente&&!getImmagineLocale(Integer.toString(numSezioneCorrente), Integer.toString(numSlideCorrente)).url.equals(""))){
				Animation animazione = AnimationUtils.loadAnimation(PagePresentazione.this, R.anim.anim_fade_out);
				txtTesto.startAnimation(animazione);
				img.setVisibility(View.VISIBLE);
				txtTesto.setVisibility(View.GONE);	
				/////////////
				//CARICA IMMAGINE
				/////////////
				caricaImmagine();
				Animation animazioneimg = AnimationUtils.loadAnimation(PagePresentazione.this,
						R.anim.anim_fade_in);
				img.startAnimation(animazioneimg);
				// caricaImmagine has just overwritten the counter with a random index, so this
				// increment yields that index plus 1. For example, a pick of 2 gives 3, which the
				// next slide compares with numSlideCambioImmagine.
				numImmagineCorrente++;
			}else{
				txtTesto.setVisibility(View.VISIBLE);	
				img.setVisibility(View.GONE);
				Animation animazione = AnimationUtils.loadAnimation(PagePresentazione.this, R.anim.anim_testo_opacity_on);
				txtTesto.startAnimation(animazione);
			}
				
				txtTitoloSlide.setText(sl.titoloSlide);
				txtSottotitolo.setText(sl.sottoTitoloSlide);
				Animation animazione = AnimationUtils.loadAnimation(PagePresentazione.this, R.anim.anim_testo_opacity_on);
				txtSottotitolo.startAnimation(animazione);
					
					
					txtTesto.setText(sl.testo);
					// Only text with more than one non-blank character starts speech. Otherwise no
					// poll is posted, and playback stays on this slide until the user navigates.
					if(sl.testo!=null && sl.testo.trim().length()>1){
							String apertura;
							// The opening is the title alone, or the title and subtitle joined:
							// "Intro" and "Goals" give "Intro . Goals".
							if(sl.sottoTitoloSlide==null || sl.sottoTitoloSlide.equals("")){
								apertura=sl.titoloSlide;
							}else{
								apertura=sl.titoloSlide +" . "+sl.sottoTitoloSlide ;
							}
							numSezioneLetturaInCorso=numSez;
								//TextToSpeech mio
								avviaSlide_faseDue_leggeApertura(apertura,sl.testo);
					}
		}else{
			avviaSlide_faseTre_continua();
		}
	}
	public void avviaSlide_faseDue_leggeApertura(String titoloSlide,final String testo){
		// QUEUE_FLUSH drops anything still queued on the engine, then the poll checks once per
		// second whether the opening has finished.
		talker.speak(titoloSlide, TextToSpeech.QUEUE_FLUSH, null);
		rApertura=new Runnable() {
			@Override
			public void run()
			{
				if(talker.isSpeaking())
					{
						hApertura.postDelayed(this, 1000);
					}
				// When the engine is silent, it moves to the text. The & evaluates both sides, and
				// both checks use the same isSpeaking result.
				if(talker.isSpeaking()==false & avanzaSezioneManualmente!=true){
					avviaSlide_faseDue_leggeTesto(testo);
				}
			}
	
		};
		hApertura.postDelayed(rApertura, 1000);
	}
	public void avviaSlide_faseDue_leggeTesto(final String testo){
		// Same polling scheme as the opening step, but when speech ends it hands off to faseTre.
		talker.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
		rTesto= new Runnable() {
			@Override
			public void run()
			{
				if(talker.isSpeaking()){
					hTesto.postDelayed(this, 1000);
				}if(talker.isSpeaking()==false & avanzaSezioneManualmente!=true){
					avviaSlide_faseTre_continua();
				}
			}
		};
		hTesto.postDelayed(rTesto, 1000);
	}
	
	/**
	 * Advances the cursor. The test numSlideCorrente+1 <= size keeps the index in range: with 3
	 * slides, index 3 gives 4 <= 3, which is false, so the next section starts.
	 */
	public void avviaSlide_faseTre_continua(){//TO NEXT SlIDE
				azzeraCampi();
				numSlideCorrente++;
				if (numSlideCorrente+1 <= listaSezioni.get(numSezioneCorrente).listaSlide.size() ){
					avviaSlide_faseUno(numSlideCorrente);
				}else{
					
					numSezioneCorrente++;
					// Past the last section, the end message is shown and the chain stops.
					if(numSezioneCorrente<listaSezioni.size()){
						numSlideCorrente = 0;
						avviaSezione();
					}else{
								mostraSlideFinale();
					}
				}
			}
	private void mostraSlideFinale() {
		// Parks the cursor on the last slide of the last section so that previous-slide navigation
		// steps back from there. If that section is empty, the slide index becomes -1.
		azzeraCampi();
		numSezioneCorrente=listaSezioni.size()-1;
		numSlideCorrente=listaSezioni.get(listaSezioni.size()-1).listaSlide.size()-1;
		txtTitolo.setVisibility(View.VISIBLE);

		Animation animazione = AnimationUtils.loadAnimation(PagePresentazione.this, R.anim.anim_testo_opacity_on);
		txtTitolo.startAnimation(animazione);
		txtTitolo.setText(this.getString(R.string.Presentazione_MessaggioFine));
		
	}
	/**
	 * Walks the slides of the current section in one synchronous loop, starting at 0, or at
	 * numSlideCorrente when caricaSlideSpecifica is set. Each pass fills the views, speaks, sleeps
	 * the calling thread 1000 ms and then clears the views.
	 */
	public void avviaSlides(){//SLIDE CONTINUE A QUELLA SPECIFICATA
		int inizio = 0;
		if(caricaSlideSpecifica)
		{
			inizio=numSlideCorrente;
			caricaSlideSpecifica=false;
		}
		int numSezioneCorrenteMEM=numSezioneCorrente;
		for (int i = inizio; i < listaSezioni.get(numSezioneCorrenteMEM).listaSlide.size(); i++) {
			numSlideCorrente=i;
			final Slide sl = listaSezioni.get(numSezioneCorrenteMEM).listaSlide.get(numSlideCorrente);

			final int numSlideMEM=i;
			final int numSez = numSezioneCorrenteMEM;
			
			numSlideCorrente=numSlideMEM;
			if((numImmagineCorrente >=numSlideCambioImmagine & numSezioneCorrente!=0 | numImmagineCorrente==0 & numSezioneCorrente !=0)&numImmagini_Pre>0 | (immaginiPreseLocamente&&!getImmagineLocale(Integer.toString(numSezioneCorrente), Integer.toString(numSlideCorrente)).url.equals(""))){
				Animation animazione = AnimationUtils.loadAnimation(PagePresentazione.this, R.anim.anim_fade_out);
				txtTesto.startAnimation(animazione);
				/////////////
				//CARICA IMMAGINE
				/////////////
				caricaImmagine();
				// This local view shadows the img field but is looked up by the same id.
				ImageView img = (ImageView) findViewById(R.id.img);
				Animation animazioneimg = AnimationUtils.loadAnimation(PagePresentazione.this,
						R.anim.anim_fade_in);
				img.startAnimation(animazioneimg);
				numImmagineCorrente++;
			}else{
				
				Animation animazione = AnimationUtils.loadAnimation(PagePresentazione.this, R.anim.anim_testo_opacity_on);
				txtTesto.startAnimation(animazione);
			}
				
				txtTitoloSlide.setText(sl.titoloSlide);
				txtSottotitolo.setText(sl.sottoTitoloSlide);
				Animation animazionesottotitolo = AnimationUtils.loadAnimation(PagePresentazione.this, R.anim.anim_testo_opacity_on);
				
				txtSottotitolo.startAnimation(animazionesottotitolo);
					
						txtTesto.setText(sl.testo);
						if(sl.testo!=null){
							// Any exception in this block, including an interrupt during sleep, is
							// caught and ignored.
							try {
								String apertura;
								if(sl.sottoTitoloSlide==null || sl.sottoTitoloSlide.equals("")){
									apertura=sl.titoloSlide;
								}else{
									apertura=sl.titoloSlide +" . "+sl.sottoTitoloSlide ;
								}
								numSezioneLetturaInCorso=numSez;
									//TextToSpeech mio
									droideParla(apertura);
									Thread.sleep(1000);
								
									//AVVIO DI READ OUT LOUD

									droideParla(sl.testo);
									
									talker.speak(sl.testo, TextToSpeech.QUEUE_FLUSH, null);

							} catch (Exception e) {

							}
						}
				
				azzeraCampi();
				
		}
	}
	/**
	 * Returns a uniform index in [0, numImmagini_Pre). It draws again while the result equals the
	 * previous pick and more than one image exists; with a single image, repeats are allowed.
	 * Random.nextInt throws IllegalArgumentException when the count is 0.
	 */
	int getRandomImage() {
		Random oRandom = new Random();
		int iRandom = oRandom.nextInt(numImmagini_Pre);
		if (indexUltimaImmagineUsata == iRandom & numImmagini_Pre > 1) {
			return getRandomImage();
		}

		return iRandom;
	}
	/**
	 * A random pick is made in both modes, which updates both counters. Only remote mode displays
	 * it, though; local mode shows the drawable matched to the current section and slide.
	 */
	private void caricaImmagine() {
		img.setVisibility(View.VISIBLE);
		int randomInt = getRandomImage();
		numImmagineCorrente=randomInt;
		indexUltimaImmagineUsata=randomInt;
		
		if(!immaginiPreseLocamente){
			String URLimg = listaImg.get(numImmagineCorrente).url;
			ImageView imgView = (ImageView) findViewById(R.id.img);
			// The download runs asynchronously, so the image appears after this method returns,
			// while the caption is set immediately.
			new DownloadImageTask(imgView).execute(URLimg);
		}
		else{
			Immagine imgs=this.getImmagineLocale(Integer.toString(numSezioneCorrente), Integer.toString(numSlideCorrente));
			
			// The drawable name is the file name with ".jpg" removed. getIdentifier returns 0 when
			// no drawable has that name.
			String nomeimg = imgs.url.replace(".jpg","");
			int id = getApplicationContext().getResources().getIdentifier(nomeimg, "drawable", getApplicationContext().getPackageName());
			img.setImageResource(id);
		}
		String testo = "";
		String autore;
		String didascalia;
		String fonte;
		if(immaginiPreseLocamente==false){
				autore=listaImg.get(numImmagineCorrente).autore;
				didascalia=listaImg.get(numImmagineCorrente).didascalia;
				fonte=listaImg.get(numImmagineCorrente).fonte;
		}else{
			autore=this.getImmagineLocale(Integer.toString(numSezioneCorrente), Integer.toString(numSlideCorrente)).autore;
			didascalia=this.getImmagineLocale(Integer.toString(numSezioneCorrente), Integer.toString(numSlideCorrente)).didascalia;
			fonte=this.getImmagineLocale(Integer.toString(numSezioneCorrente), Integer.toString(numSlideCorrente)).fonte;
			
		
		}
		
		
		
		// The caption is the didascalia alone, or the didascalia followed by the author, for
		// example "Caption(Author )".
		if(autore==null || autore.trim().equals("")){
			testo=didascalia;
		}else{
			testo=didascalia+"("+autore+" )";
		}
		
		
		txtImmagine.setText(testo);
		// The footer is written only for a non-blank source. It otherwise stays empty because
		// azzeraCampi cleared it.
		if(fonte!=null && fonte.trim().equals("")==false){
			txtPiePagina.setText(fonte);
		}
		
	}
	/**
	 * Linear search that matches Utilizzabile against the section number and LinkCopyrigth against
	 * the slide number, both as decimal strings. It returns the first match, or a new Immagine
	 * whose url is "", which callers test for. Null fields on an entry make equals throw.
	 */
	public Immagine getImmagineLocale(String numSezione, String numSlide){
		Immagine imm;
		imm = new Immagine();
		imm.url = "";
		for (int i = 0; i < listaImg.size(); i++) {
			Immagine im =listaImg.get(i);
			if(im.Utilizzabile.equals(numSezione) & im.LinkCopyrigth.equals(numSlide))
			{
				imm = im;
				return imm;
			}
		}
		return imm;
	}
	/////////////
	//TEXT TO SPECH ANDROID
	////////////
	public void droideParla(final String testo){
		// Builds a new engine on each call, replacing talker, with Italian fixed. Once ready, it
		// speaks the text; the poll only reposts itself while speaking and triggers nothing
		// afterwards.
		talker = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
			
			@Override
			public void onInit(int status) {
				if(status==TextToSpeech.SUCCESS){
					int result=talker.setLanguage(Locale.ITALIAN);
					
					if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED)
					{
					
						Log.e("error", "This Language is not supported");
					}
					else{
						talker.speak(testo, TextToSpeech.QUEUE_FLUSH, null);
						final Handler h = new Handler();
						h.postDelayed(new Runnable() {
							@Override
							public void run()
							{
								if(talker.isSpeaking())
									{
									h.postDelayed(this, 1000);
									}
							}
					
						}, 1000);
					}
				
				}
				else{
					Log.e("error", "Initilization Failed!");
				}
				
			
			}
		});
		
	}
	public int[] getRiferimentoSlide(int codice){
		int[] riferimento = new int[2];
		riferimento[0] = 999;//Numero Sezione
		riferimento[1] = 999;//Numero Slide
		for (int num_Sec = 0; num_Sec < listaSezioni.size(); num_Sec++) {
			for (int num_Sli = 0; num_Sli < listaSezioni.get(num_Sec).listaSlide.size(); num_Sli++)
			{
				// The menu id is the section number times 1000 plus the slide number. For example,
				// section 2, slide 5 gives 2005. This must match the encoding in
				// onPrepareOptionsMenu. If nothing matches, both entries stay 999.
				int id = num_Sec*1000+num_Sli;
				// The break leaves only the inner loop. Later sections cannot match, since codes
				// are unique while each section has fewer than 1000 slides.
				if(codice==id){
					riferimento[0]=num_Sec;
					riferimento[1]=num_Sli;
					break;
				}
			}
		}
		return riferimento;	
	}
	/**
	 * Adds one menu item per slide, titled with the slide title plus " - subtitle" when one
	 * exists. The findItem check keeps items from being duplicated each time the menu is prepared.
	 * Using the id as the order value sorts items by section, then by slide.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		
		String slideDaAgg;
			for (int sez = 0; sez < listaSezioni.size(); sez++) {
				for (int sl = 0; sl < listaSezioni.get(sez).listaSlide.size(); sl++) {
					Slide relSlide = listaSezioni.get(sez).listaSlide.get(sl);
					slideDaAgg=relSlide.titoloSlide;
					if(relSlide.sottoTitoloSlide!=null && relSlide.sottoTitoloSlide.trim().equals("")==false){
						slideDaAgg=slideDaAgg+" - "+relSlide.sottoTitoloSlide;
					}
					int id = sez*1000+sl;
					
					if(menu.findItem(id)==null){
						menu.add(0,id,id,slideDaAgg);
					}
					}
			}
		
		return true;
	}
	/**
	 * Cancels both polls and stops speech before moving the cursor, so the old chain cannot
	 * advance. It then calls faseUno directly, skipping the section title animation. Resetting the
	 * counter in remote mode makes the image condition true for a slide outside section 0.
	 */
	public void selezionaSlide(int slideSel, int sezione){
		azzeraCampi();
		if(immaginiPreseLocamente==false){
			numImmagineCorrente = 0;
		}
		hApertura.removeCallbacks(rApertura);
		hTesto.removeCallbacks(rTesto);
		avanzaSezioneManualmente=true;
		talker.stop();
		avanzaSezioneManualmente=false;
		numSlideCorrente=slideSel;
		numSezioneCorrente=sezione;
		avviaSlide_faseUno(numSlideCorrente);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_page_presentazione, menu);
		return true;
	}
	/**
	 * The item id is first decoded as a slide code, then compared with each action id in turn.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		int idS=item.getItemId();
		int[] riferimento = getRiferimentoSlide(idS);
		
		if(riferimento[0]!=999){// vuol dire che ho trovato il corrispondente id
			selezionaSlide(riferimento[1],riferimento[0]);
		}
		// Goes to slide 0 of the previous section, never below section 0.
		if(idS==R.id.action_previous){
			numSezioneCorrente--;
			if(numSezioneCorrente<=0)
				numSezioneCorrente=0;
			selezionaSlide(0,numSezioneCorrente);
		}
		// Steps back one slide and wraps to the last slide of the previous section: section 2,
		// slide 0 becomes the last slide of section 1. At section 0, slide 0, it stays put.
		if(idS==R.id.action_previousslide){
			numSlideCorrente--;
			if(numSlideCorrente<0 & numSezioneCorrente>0){
				numSezioneCorrente--;
				numSlideCorrente= listaSezioni.get(numSezioneCorrente).listaSlide.size()-1 ;
			}else{
				if(numSlideCorrente<0){
					numSlideCorrente=0;
				}
			}
			
			selezionaSlide(numSlideCorrente,numSezioneCorrente);
		}
		// Steps forward one slide, moving to slide 0 of the next section past the end of the
		// current one. One empty section is skipped. Going past the last section stops everything
		// and shows the end message.
		if(idS==R.id.action_nextslide){
			numSlideCorrente++;
			if (numSlideCorrente+1 > listaSezioni.get(numSezioneCorrente).listaSlide.size() ){
				numSezioneCorrente++;
				numSlideCorrente=0;
				if(numSezioneCorrente+1>listaSezioni.size()){
					numSezioneCorrente=listaSezioni.size()-1;
					numSlideCorrente=listaSezioni.get(numSezioneCorrente).listaSlide.size()-1;
					azzeraCampi();
					hApertura.removeCallbacks(rApertura);
					hTesto.removeCallbacks(rTesto);
					talker.stop();
					mostraSlideFinale();
					return true;
				}else{
					if(listaSezioni.get(numSezioneCorrente).listaSlide.size()==0){//se la sezioni selezionata non ha slide vado alla successiva
						numSezioneCorrente++;
					}
					if(numSezioneCorrente+1>listaSezioni.size()){
						numSezioneCorrente=listaSezioni.size()-1;
						numSlideCorrente=listaSezioni.get(numSezioneCorrente).listaSlide.size()-1;
						azzeraCampi();
						hApertura.removeCallbacks(rApertura);
						hTesto.removeCallbacks(rTesto);
						talker.stop();
						mostraSlideFinale();
						return true;
					}
				}
			}
			selezionaSlide(numSlideCorrente,numSezioneCorrente);
		}
		// Past the last section, the cursor is set to the section count, which is one beyond the
		// last index, and not to size-1 as in the branch above.
		if(idS==R.id.action_next){
			numSezioneCorrente++;
			if(numSezioneCorrente+1>listaSezioni.size()){
				numSezioneCorrente=listaSezioni.size();
				azzeraCampi();
				hApertura.removeCallbacks(rApertura);
				hTesto.removeCallbacks(rTesto);
				talker.stop();
				mostraSlideFinale();
			}else{
				selezionaSlide(0,numSezioneCorrente);
			}
		}
		// Switches the center area between the image and the slide text.
		if(idS==R.id.action_testo){
			if(mostraTesto){
				mostraTesto=false;
				img.setVisibility(View.VISIBLE);
				txtTesto.setVisibility(View.GONE);
				
			}else{
				mostraTesto=true;
				img.setVisibility(View.GONE);
				txtTesto.setVisibility(View.VISIBLE);
				
			}
		}

		return super.onOptionsItemSelected(item);
	}
	//////////////////////
	//stop Text to Speech
	/////////////////////
	
	@Override
	protected void onPause() {
		// A slide being read stops here (post() queues messages with what 0) and is read again
		// once the new engine is ready. The engine is shut down here and a new one is created in
		// onResume.
		letturaInterrotta = hApertura.hasMessages(0) | hTesto.hasMessages(0);
		hApertura.removeCallbacks(rApertura);
		hTesto.removeCallbacks(rTesto);
		// Stops and shuts down the engine; onResume creates a replacement.
		if (talker != null) {
			talker.stop();
			talker.shutdown();
			
		}
	//AD MOB	
		if (mAdView != null) {
			mAdView.pause();
			
		}
		super.onPause();
	}
		
	/** Called when returning to the activity */
	@Override
	public void onResume() {
	    // Any previous engine is shut down before a new one is made. Its onInit resumes reading if
	    // onPause had interrupted it.
	    super.onResume();
	    if (talker != null) talker.shutdown();
	    inizializzaTTS();
	  //AD MOB
	    if (mAdView != null) {
	        mAdView.resume();
	    }
	}

//////////////////////
//IMMAGINI ONLINE
//////////////////
public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) { 
	// Scales x and y independently: 800x600 to 400x300 gives factors of 0.5 and 0.5. Filtering is
	// off.
	int width = bm.getWidth(); 
	int height = bm.getHeight(); 
	float scaleWidth = ((float) newWidth) / width; 
	float scaleHeight = ((float)newHeight) / height;
	// CREA UNA MATRICE PER LA MANIPOLAZIONE 
	Matrix matrix = new Matrix(); 
	// RIDIMENSIONA LA BITMAP 
	matrix.postScale(scaleWidth, scaleHeight); // RICREA LA NUOVA BITMAP 
	Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false); 
	return resizedBitmap; 
	} 
	
/**
 * Downloads on a background thread, then resizes and shows the bitmap on the main thread in
 * onPostExecute.
 */
private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

	ImageView bmImage;

	public DownloadImageTask(ImageView bmImage) {
		this.bmImage = bmImage;
	}

	protected Bitmap doInBackground(String... urls) {
		String urldisplay = urls[0];
		if(!urldisplay.contains("http")){
			urldisplay="https"+urldisplay;
		}
		Bitmap orbitmap = null;
		try {
			
			InputStream in = new URL(urldisplay).openStream();
			orbitmap = BitmapFactory.decodeStream(in);
			
			

		}  catch (Exception e) {
			// On any failure the bitmap stays null, and onPostExecute then leaves the view
			// unchanged.
			Log.e("Error", e.getMessage());
			e.printStackTrace();
		}

		return orbitmap;
	}

	protected void onPostExecute(Bitmap result) {
		if (result != null) {
			double ori_width = result.getWidth();
			double ori_height = result.getHeight();
			
			int dest_width;
			int dest_height;
			
			dest_width = bmImage.getWidth();
			dest_height = bmImage.getHeight();
			
			double ratiodouble;
			
			// Fits the bitmap to the view while keeping its aspect ratio. A 1000x500 image in a
			// 600x600 view gives 600x300; a 500x1000 image gives 300x600.
			if(ori_width > ori_height){
				ratiodouble = ori_height/ori_width;
				dest_height  = (int)(dest_height * ratiodouble);
			}else{
				ratiodouble = ori_width/ori_height;
				dest_width = (int)(dest_width * ratiodouble);
			}
		
			Bitmap b = getResizedBitmap(result, dest_width, dest_height);
			bmImage.setImageBitmap(b);
			// The resized copy is kept for onDestroy, and the original is recycled at once because
			// it is no longer shown.
			listaBitMap.add(b);
			result.recycle();
		}
		
	}
}

@Override
	public void onStart() {
	    super.onStart();
	    // Starts a Flurry session with the application's key; onStop ends it.
	    FlurryAgent.onStartSession(PagePresentazione.this, this.getApplicationContext().getString(R.string.id_flurry));
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(PagePresentazione.this);
	    // The engine is also stopped here, so speech does not continue while the activity is not
	    // visible.
	    if (talker != null) {
			talker.stop();
			talker.shutdown();
			
		}
	}
	//DISTRUTTORE
	 @Override
	    public void onDestroy() 
	    {
		 // Recycles every downloaded bitmap, then releases the speech engine and the ad view
		 // before the activity goes away.
		 for(int ii = 0; ii<listaBitMap.size(); ii++ )
		 {
			 listaBitMap.get(ii).recycle();
		 }
		 if (talker != null) {
				talker.stop();
				talker.shutdown();
				
			}
	        destroyAdView();
	        super.onDestroy();
	    }
	    
	    private void destroyAdView() {
	        // Detaches the listener, destroys the view and nulls the field, so a second call does
	        // nothing.
	        if (mAdView != null) {
	            // Destroy the AdView.
	            adRequest = null;
	            mAdView.removeAllViews();
	            mAdView.setAdListener(null);
	            mAdView.destroy();
	            mAdView = null;
	        }
	    }
	
}
