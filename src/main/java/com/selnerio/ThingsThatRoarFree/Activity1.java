/*
 * Runs a swipeable gallery of sixteen animal pictures with a sound for each, shown through a
 * four-child ViewFlipper that is refilled as the user moves. Each swipe steps currentIndex around
 * the ring 1..16 and currentViewNum around the ring 0..3. It then loads the matching drawable and
 * an ad into the flipper child that will come into view. A tap plays the sound for currentIndex,
 * and the options menu jumps straight to one picture. The welcome and key flags are read from the
 * default preferences on create and resume and written back on pause; a separate preferences file
 * records the run version.
 */
package com.selnerio.ThingsThatRoarFree;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Activity1 extends Activity implements View.OnTouchListener {
	ViewFlipper vf;
	View currentView;
	Menu menu;
	float downXValue;
	Context mContext;
	/**
	 * Swipe threshold in pixels, compared against the raw horizontal distance that
	 * MotionEvent.getX reports between finger down and finger up.
	 */
	int MIN_DELTAX_SWIPE = 100;
	boolean soundEffectsOn;
	boolean disableKeys;
	/**
	 * Static, so the value read in getAppPrefs outlives this activity instance until onPause
	 * stores it again.
	 */
	static boolean hideDisableKeysMsg = false;
	boolean hideWelcome = false;
	boolean hideWelcomeUpdated = false;
	int playingStream;
	String sdcardState = Environment.getExternalStorageState();
	public static final String EXT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Holds the "myAppPrefs" file. It must be assigned by getFirstRunPrefs before the static
	 * setRunned or getFirstRun use it.
	 */
	static SharedPreferences runPrefs;
	static SharedPreferences appPrefs;
	static int appVersion = 1;
	/**
	 * Slot 0 is the startup image and slots 1..16 line up with currentIndex, so the array needs
	 * maxIndex + 1 entries.
	 */
	int [] ImageList = new int[17];
	/**
	 * Index of the flipper child now on screen, kept equal to (currentIndex - 1) % 4 by both the
	 * swipe code and showSpecificPicture.
	 */
	private	int currentViewNum = 0;
	/**
	 * Picture number in the range 1..maxIndex. It also selects the sound in playSoundEffect, so
	 * the picture and its sound always move together.
	 */
	private int currentIndex = 1;
    private int maxIndex = 16;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);
	    // Makes the hardware volume keys adjust the music stream while this activity is in front.
	    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
	    
	    //initialize shared prefs
        getFirstRunPrefs();
        // Runs before the welcome check below, because hideWelcome only holds the stored choice
        // once this has loaded it.
        getAppPrefs();
        
        //check if user should see welcome screen
    	if (!hideWelcome) welcomePrompt();
    	
        //Populate the array of images
        populateImageArray();
        
	    // Get the view flipper and set its touch listener
        vf = (ViewFlipper) findViewById(R.id.viewFlipper);
        // The flipper consumes every touch itself, so taps and swipes anywhere on the picture area
        // reach onTouch.
        vf.setOnTouchListener(this);
        
		ImageView iv = (ImageView) findViewById(R.id.iv_0);
	    // ImageList[0] is the same tiger as index 1, which matches the starting state of
	    // currentIndex 1 on child 0.
	    iv.setImageDrawable(this.getResources().getDrawable(ImageList[0]));

	    
	    AdView adView = (AdView) findViewById(R.id.ad_1);
	    adView.loadAd(new AdRequest());
	    
	    // The sound set is prepared in this order inside onCreate, and touches are not delivered
	    // until onCreate returns, so it is ready before any tap reaches playSoundEffect.
	    SoundManager.getInstance();
	    SoundManager.initSounds(this);
	    SoundManager.loadSounds();
	    
	    this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
	    // Stores appVersion under "versionNumber". Before the first run getFirstRun returns 0, and
	    // afterwards it returns the stored version.
	    setRunned();
	    
    }
    
    
    /**
     * Fills the table every time onCreate runs. The order here fixes which animal goes with which
     * number used by the menu and by playSoundEffect.
     */
    public void populateImageArray() {
    	//Add each image to the array
        ImageList[0] = R.drawable.tiger; //Image shown at startup
        ImageList[1] = R.drawable.tiger;
        ImageList[2] = R.drawable.brownbear;
        ImageList[3] = R.drawable.leopard;
        ImageList[4] = R.drawable.alligator;
        ImageList[5] = R.drawable.lion;
        ImageList[6] = R.drawable.raptor;
        ImageList[7] = R.drawable.grizzlybear;
        ImageList[8] = R.drawable.t_rex;
        ImageList[9] = R.drawable.wolf;
        ImageList[10] = R.drawable.mountainlion;
        ImageList[11] = R.drawable.polarbear;
        ImageList[12] = R.drawable.panther;
        ImageList[13] = R.drawable.cheetah;
        ImageList[14] = R.drawable.gorilla;
        ImageList[15] = R.drawable.snowleopard;
        ImageList[16] = R.drawable.kitten;
    }
    
    /**
     * Builds a cancelable dialog whose checkbox only changes the hideWelcome field. The choice
     * reaches storage later, when onPause commits it.
     */
    public void welcomePrompt() {
        //Initialize the dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_welcome);
		dialog.setTitle(R.string.welcome);
		dialog.setCancelable(true);
		
        TextView welcomeText = (TextView) dialog.findViewById(R.id.tv_welcome);		                  
        welcomeText.setText(R.string.welcome_text);
    	
      //OK button
      Button OKButton = (Button) dialog.findViewById(R.id.ok_welcome);
      OKButton.setOnClickListener(new View.OnClickListener() {
    	  public void onClick(View v) {
    		  dialog.dismiss();
    	  }
      });
      
      //Buy the app button
      Button BuyButton = (Button) dialog.findViewById(R.id.buy_welcome);
      BuyButton.setOnClickListener(new View.OnClickListener() {
    	  public void onClick(View v) {
    		  dialog.dismiss();
              // Opens the store details page for whatever package this build is installed as.
              Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + getPackageName()));
              startActivity(marketIntent);
    	  }
      });
      
      //Set up welcome checkbox
      CheckBox checkBox_welcome = (CheckBox) dialog.findViewById(R.id.hide_welcome);
      checkBox_welcome.setText(R.string.show_again);
      checkBox_welcome.setOnClickListener(new View.OnClickListener() {
    	    public void onClick(View v) {
    	        // Perform action on clicks, depending on whether it's now checked
    	        if (((CheckBox) v).isChecked()) {
    	        	// A checked box suppresses the dialog on later launches, because onCreate
    	        	// skips welcomePrompt whenever hideWelcome was loaded as true.
    	        	hideWelcome = true;
    	        }
    	        else {
    	        	hideWelcome = false;
    	        }
    	     }
    	});
		dialog.show();
    }
    
    /**
     * Same dialog pattern as the welcome screen, with only a dismiss button and nothing stored.
     */
    public void helpPrompt() {
        //Initialize the dialog
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_help);
		dialog.setTitle(R.string.help_about);
		dialog.setCancelable(true);
		
        TextView helpText = (TextView) dialog.findViewById(R.id.tv_help);		                  
        helpText.setText(R.string.help_text);
        
      //OK button
      Button okButton = (Button) dialog.findViewById(R.id.ok_help);
      okButton.setOnClickListener(new View.OnClickListener() {
    	  public void onClick(View v) {
    		  dialog.dismiss();
    	  }
      });
      
		dialog.show();
    }
    
    public void getFirstRunPrefs() {
    	// First time run runPrefs
        mContext = getApplicationContext();
        // Uses the application context, so the file handle held in the static field does not keep
        // this activity alive.
        runPrefs = mContext.getSharedPreferences(
                               "myAppPrefs", Context.MODE_PRIVATE);
       }
    
    public int getFirstRun() {
        return runPrefs.getInt("versionNumber", 0);
       }

    //Get our hidden menu preference (show/don't show disable keys msg)
    public int getHideDisableKeysMsgPref() {
    	return appPrefs.getInt("hideDisableMenuMsg", 0);
    }
    
    //Get our hidden menu preference (show/don't show welcome screen)
    public int getHideWelcomePref() {
    	return appPrefs.getInt("hideWelcome", 0);
    }

    public void buyApp() {
    	// Opens a store search for the paid package, which is a different name from this one.
    	Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pname:com.selnerio.ThingsThatRoar"));
		startActivity(marketIntent);
    }

    public void findOtherApps() {
        // Opens a store search by publisher.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/search?q=pub:exampledev"));
        startActivity(marketIntent);
    }
    
    public  static void setRunned()
    {
        // commit writes synchronously, so the version is on disk before onCreate returns.
        SharedPreferences.Editor edit = runPrefs.edit();
        edit.putInt("versionNumber", appVersion);
        edit.commit();
    }
    
    /**
     * Returns true for every event. Consuming ACTION_DOWN is what makes Android deliver the
     * matching ACTION_UP that decides between a tap and a swipe.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Remembers where the finger went down. Only the X axis matters, so vertical movement
            // never counts as a swipe.
            downXValue = event.getX();
            break;
        case MotionEvent.ACTION_UP:
            // A horizontal swipe flips to the previous/next slide, anything else plays the sound
            float currentX = event.getX();
            // Positive when the finger moved left. Example: down at 300 and up at 150 gives 150;
            // down at 150 and up at 300 gives -150.
            float deltaX = downXValue - currentX;
            // The two tests can never both be true, so the XOR acts as an OR: a move of more than
            // 100 pixels either way is a swipe. Example: a delta of 150 swipes, while a delta of
            // 50 or exactly 100 counts as a tap.
            if (deltaX > MIN_DELTAX_SWIPE ^ deltaX < MIN_DELTAX_SWIPE *-1) {
                // Stops the sound of the picture being left before the new one slides in.
                SoundManager.pauseCurrent();
                //Right animations
                if (downXValue < currentX) {
                    vf.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
                    vf.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
                    
                    //set the picture we need
                    if (currentIndex == 1) {
                    	 // Wraps backward, so a right swipe from the first animal shows the last
                    	 // one (16).
                    	 currentIndex = maxIndex;
                    }
                    else
                    	currentIndex = currentIndex - 1;
                    
                    //if we're viewing the first view, move to the 4th view
                    if (currentViewNum == 0) {
                    	// Moving back from child 0 targets child 3. This matches showPrevious on
                    	// the flipper, which wraps from the first child to the last. Example: from
                    	// index 1 on child 0 the result is index 16 on child 3, and (16 - 1) % 4 =
                    	// 3.
                    	currentViewNum = 3;
                    	ImageView iv = (ImageView) findViewById(R.id.iv_3);
                	    iv.setImageDrawable(this.getResources().getDrawable(ImageList[currentIndex]));
                	    
                	    AdView adview = (AdView) findViewById(R.id.ad_4);
                	    adview.loadAd(new AdRequest());
                	    
                	    // Requests a garbage collection after the drawable on the incoming child
                	    // is replaced.
                	    System.gc();
                    }
                  //if we're viewing the 4th view, move to the 3rd view
                    else if (currentViewNum == 3) {
                        currentViewNum = 2;
                    	ImageView iv = (ImageView) findViewById(R.id.iv_2);
                	    iv.setImageDrawable(this.getResources().getDrawable(ImageList[currentIndex]));
                	    AdView adview = (AdView) findViewById(R.id.ad_3);
                	    adview.loadAd(new AdRequest());
                	    System.gc();
                	}
                  //if we're viewing the 3rd view, move to the 2nd view
                    else if (currentViewNum == 2) {
                        currentViewNum = 1;
                    	ImageView iv = (ImageView) findViewById(R.id.iv_1);
                	    iv.setImageDrawable(this.getResources().getDrawable(ImageList[currentIndex]));
                	    
                	    AdView adview = (AdView) findViewById(R.id.ad_2);
                	    adview.loadAd(new AdRequest());
                	    System.gc();
                	}
                //if we're viewing the 2nd view, move to the 1st view
                    else {
                        currentViewNum = 0;
                    	ImageView iv = (ImageView) findViewById(R.id.iv_0);
                	    iv.setImageDrawable(this.getResources().getDrawable(ImageList[currentIndex]));
                	    
                	    AdView adview = (AdView) findViewById(R.id.ad_1);
                	    adview.loadAd(new AdRequest());
                	    System.gc();
                	}
                    
                    // Each branch above fills the child that is about to appear, so the image is
                    // in place before the animation starts.
                    vf.showPrevious();
                }
                //Left animations
                if (downXValue > currentX) {
                    vf.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
                    vf.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
                    
                    // Wraps forward: a left swipe from 16 returns to 1, which lands on child 0
                    // again because (1 - 1) % 4 = 0.
                    if (currentIndex == maxIndex) {
                        currentIndex = 1;
                    }
                    else
                    	currentIndex = currentIndex + 1;
                        
                	// Mirrors the backward case: children advance 0, 1, 2, 3 and then back to 0,
                	// in step with showNext.
                	if (currentViewNum == 0) {
                    	currentViewNum = 1;
                    	ImageView iv = (ImageView) findViewById(R.id.iv_1);
                	    iv.setImageDrawable(this.getResources().getDrawable(ImageList[currentIndex]));
                	    
                	    AdView adview = (AdView) findViewById(R.id.ad_2);
                	    adview.loadAd(new AdRequest());
                	    System.gc();
                	}
                	else if (currentViewNum == 1) {
                    	currentViewNum = 2;
                    	ImageView iv = (ImageView) findViewById(R.id.iv_2);
                	    iv.setImageDrawable(this.getResources().getDrawable(ImageList[currentIndex]));
                	    AdView adview = (AdView) findViewById(R.id.ad_3);
                	    adview.loadAd(new AdRequest());
                	    System.gc();
                	}
                	else if (currentViewNum == 2) {
                    	currentViewNum = 3;
                    	ImageView iv = (ImageView) findViewById(R.id.iv_3);
                	    iv.setImageDrawable(this.getResources().getDrawable(ImageList[currentIndex]));
                	    AdView adview = (AdView) findViewById(R.id.ad_4);
                	    adview.loadAd(new AdRequest());
                	    System.gc();
                	}
                	else {
                    	currentViewNum = 0;
                    	ImageView iv = (ImageView) findViewById(R.id.iv_0);
                	    iv.setImageDrawable(this.getResources().getDrawable(ImageList[currentIndex]));
                	    AdView adview = (AdView) findViewById(R.id.ad_1);
                	    adview.loadAd(new AdRequest());
                	    System.gc();
                	}
                    // Shows the child just filled, using the push-left animations set above.
                    vf.showNext();
                 }
                break;
            }
            else {
            	// A tap plays the sound for the picture on screen, and only while the soundEffects
            	// preference is on.
            	if (soundEffectsOn) playSoundEffect(currentIndex);
            }
        }
        return true;
       }

    
    //Main methods to run sound effects - called from Touch events
    public void playSoundEffect(int index) {
    	// Passes the picture number 1..16 through unchanged, with 1.0f as the second argument. Any
    	// other number, including 0, plays nothing.
    	switch (index) {
    		case 1:
    			SoundManager.playSound(1, 1.0f);
    			break;
    		case 2:
    			SoundManager.playSound(2, 1.0f);
    			break;
    		case 3:
    			SoundManager.playSound(3, 1.0f);
    			break;
    		case 4:
    			SoundManager.playSound(4, 1.0f);
    			break;
    		case 5:
    			SoundManager.playSound(5, 1.0f);
    			break;
    		case 6:
    			SoundManager.playSound(6, 1.0f);
    			break;
    		case 7:
    			SoundManager.playSound(7, 1.0f);
    			break;
    		case 8:
    			SoundManager.playSound(8, 1.0f);
    			break;
    		case 9:
    			SoundManager.playSound(9, 1.0f);
    			break;
    		case 10:
    			SoundManager.playSound(10, 1.0f);
    			break;
    		case 11:
    			SoundManager.playSound(11, 1.0f);
    			break;
    		case 12:
    			SoundManager.playSound(12, 1.0f);
    			break;
    		case 13:
    			SoundManager.playSound(13, 1.0f);
    			break;
    		case 14:
    			SoundManager.playSound(14, 1.0f);
    			break;
    		case 15:
    			SoundManager.playSound(15, 1.0f);
    			break;
    		case 16:
    			SoundManager.playSound(16, 1.0f);
    			break;
    		default: 
    			//no sound for any other index
    			break;
    	}
    }
    
    //Display methods
    public void showSpecificPicture(int picToShow) {
    	// Sets the index before anything is drawn. An index outside 1..16 changes currentIndex but
    	// matches none of the four groups below, so nothing else happens.
    	this.currentIndex = picToShow;
    	SoundManager.pauseCurrent();
    	
    	//Query the image number and display it on the correct imageview
        //And set the viewflipper to the correct view
    	//This is simple conceptually but there's lots of code here.
    	if (this.currentIndex == 1 || this.currentIndex == 5 || this.currentIndex == 9 || this.currentIndex == 13) {
    		  // The four groups are the numbers that share (index - 1) % 4, so each picture goes
    		  // to the same child a run of swipes would reach. Example: 10 gives 9 % 4 = 1, so
    		  // iv_1 and child 1.
    		  System.gc();
    		  currentViewNum = 0;
      	    	ImageView iv = (ImageView) findViewById(R.id.iv_0);
      	    	iv.setImageDrawable(this.getResources().getDrawable(ImageList[this.currentIndex]));
      	    		vf.setDisplayedChild(currentViewNum);
      	    		System.gc();
    		  }
    	else if (this.currentIndex == 2 || this.currentIndex == 6 || this.currentIndex == 10 || this.currentIndex == 14) {
  		  System.gc();
  		  currentViewNum = 1;
  		  	ImageView iv = (ImageView) findViewById(R.id.iv_1);
  		  	iv.setImageDrawable(this.getResources().getDrawable(ImageList[this.currentIndex]));
  		  	
      	    	vf.setDisplayedChild(currentViewNum);
      	    	System.gc();
		  }
    	else if (this.currentIndex == 3 || this.currentIndex == 7 || this.currentIndex == 11 || this.currentIndex == 15) {
    		  System.gc();
    		  	currentViewNum = 2;
    		  	ImageView iv = (ImageView) findViewById(R.id.iv_2);
    		  	iv.setImageDrawable(this.getResources().getDrawable(ImageList[this.currentIndex]));
    		  	
      		    vf.setDisplayedChild(currentViewNum);
      		    System.gc();
    		  }
    	else if (this.currentIndex == 4 || this.currentIndex == 8 || this.currentIndex == 12 || this.currentIndex == 16) {
    		  System.gc();
    		  	currentViewNum = 3;
    		  	ImageView iv = (ImageView) findViewById(R.id.iv_3);
    		  	iv.setImageDrawable(this.getResources().getDrawable(ImageList[this.currentIndex]));
    		  	
    			vf.setDisplayedChild(currentViewNum);
    			System.gc();
    		}
    }
    
    
    //OnKeyDown methods
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// When disableKeys is set, home, back and search are swallowed, and menu still opens the
    	// options menu.
    	if (disableKeys) {
            switch (keyCode) {
            	case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_SEARCH:
                    return true;
                //Menu button opens the options menu
                case KeyEvent.KEYCODE_MENU:
                	openOptionsMenu();
                	return true;
            }
    	}
    	else if (!disableKeys) {
            // When it is not set, menu is swallowed too, so the camera key becomes the only key
            // route to the options menu.
            switch (keyCode) {
            	case KeyEvent.KEYCODE_HOME:
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_SEARCH:
                    return true;
                //With the menu key swallowed, the camera button opens the options menu
                case KeyEvent.KEYCODE_CAMERA:
                	openOptionsMenu();
                	return true;
            }
    	}
                // Any key not handled above goes unconsumed, which includes the volume keys.
                return false;
    }
    
    @Override
   	public boolean onCreateOptionsMenu(Menu menu) {
   	    MenuInflater inflater = getMenuInflater();
   	    // Inflates the menu resource whose item ids are dispatched in onOptionsItemSelected.
   	    inflater.inflate(R.menu.menu, menu);
   	    return true;
   	}
    
    /* Handles item selections */
   	@Override
   	public boolean onOptionsItemSelected(MenuItem item) {
   	    // The pictures are numbered 1..16 in the same order as ImageList, so each item calls
   	    // showSpecificPicture with that animal's slot.
   	    switch (item.getItemId()) {
   	    case R.id.buy:
   	    	buyApp();
   	        break;
   	    
   	    case R.id.selectTiger:
   	    	showSpecificPicture(1);
   	    	break;
   	    case R.id.selectBrownBear:
   	    	showSpecificPicture(2);
   	    	break;
   	    case R.id.selectJaguar:
   	    	showSpecificPicture(3);
   	    	break;
   	    case R.id.selectAlligator:
   	    	showSpecificPicture(4);
   	    	break;
   	    case R.id.selectLion:
   	    	showSpecificPicture(5);
   	    	break;
   	    case R.id.selectRaptor:
   	    	showSpecificPicture(6);
   	    	break;
   	    case R.id.selectGrizzlyBear:
   	    	showSpecificPicture(7);
   	    	break;
   	    case R.id.selectTrex:
   	    	showSpecificPicture(8);
   	    	break;
   	    case R.id.selectWolf:
   	    	showSpecificPicture(9);
   	    	break;
   	    case R.id.selectMountainLion:
   	    	showSpecificPicture(10);
   	    	break;
   	    case R.id.selectPolarBear:
   	    	showSpecificPicture(11);
   	    	break;
   	    case R.id.selectPanther:
   	    	showSpecificPicture(12);
   	    	break;
   	    case R.id.selectCheetah:
   	    	showSpecificPicture(13);
   	    	break;
   	    case R.id.selectGorilla:
   	    	showSpecificPicture(14);
   	    	break;
   	    case R.id.selectSnowLeopard:
   	    	showSpecificPicture(15);
   	    	break;
   	    case R.id.selectCat:
   	    	showSpecificPicture(16);
   	    	break;
   	    case R.id.prefs:
   	    	// Opens the preferences screen. When it closes, onResume runs getAppPrefs again, so
   	    	// changed settings take effect without restarting.
   	    	Intent intent = new Intent(this, VehiclesPrefs.class);
   	    	startActivity(intent);
   	    	break;
   	    case R.id.help:
   	    	helpPrompt();
   	    	break;
   	    case R.id.other_apps:
   	    	findOtherApps();
   	    	break;
   	    default:
   	    		break;
   	    }
   	    // Runs after every item, including unknown ones, and pauses the sound a second time after
   	    // a picture jump.
   	    SoundManager.pauseCurrent();
   	    return true;
   	}
    
    //Prefs methods
    //Access Prefs for user input
	public void getAppPrefs() {
		// Reads the default preferences file, which is a different file from the "myAppPrefs" one
		// used for the run version.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key counts as on, so sound effects start enabled on a fresh install.
		if (prefs.getBoolean("soundEffects", true)) {
			soundEffectsOn = true;
		}
		else if (prefs.getBoolean("soundEffects", true) == false) {
			soundEffectsOn = false;
		}		
		if (prefs.getBoolean("disableKeys", false)) {
			disableKeys = false;
		}
		else if (!prefs.getBoolean("disableKeys", false)) {
			disableKeys = true;
		}
		//get hidden preference for hiding the disable keys message
		if (prefs.getBoolean("hideDisableKeysMsg", false)) {
			// Missing keys default to false, so on first launch both the message and the welcome
			// screen count as not hidden.
			hideDisableKeysMsg = true;
		}
		else {
			hideDisableKeysMsg = false;
		}
		//get hidden preference for hiding the welcome
		if (prefs.getBoolean("hideWelcome", false)) {
			hideWelcome = true;
		}
		else {
			hideWelcome = false;
		}
		
	}
	
	public void onResume() {
		super.onResume();
		// Re-reads the settings every time the activity returns to the front, for example after
		// the preferences screen.
		getAppPrefs();
	}
	
	public void onPause() {
		super.onPause();
		
		// Stops playback as soon as the activity leaves the foreground.
		SoundManager.pauseCurrent();
		
		//access prefs
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Writes the current in-memory flags back, so a checkbox change made in the welcome dialog
		// survives a restart. Each branch commits on its own.
		SharedPreferences.Editor editor = prefs.edit();
		
		if (hideDisableKeysMsg) {
			editor.putBoolean("hideDisableKeysMsg", true);
			editor.commit();
		}
		else {
			editor.putBoolean("hideDisableKeysMsg", false);
			editor.commit();
		}
		
		if (hideWelcome) {
			editor.putBoolean("hideWelcome", true);
			editor.commit();
		}
		else {
			editor.putBoolean("hideWelcome", false);
			editor.commit();
		}
	}
	
	public void onDestroy() {
	    super.onDestroy();
	    // Pauses playback and then releases the sound resources, the reverse of the set-up done in
	    // onCreate.
	    SoundManager.pauseCurrent();
	    SoundManager.cleanup();
	}
    }
