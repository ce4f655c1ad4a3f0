/*
 * Connects the libGDX game to Android. Calls that touch views, ads, intents or dialogs are posted
 * to the activity's handler so they run on the UI thread. Analytics and the frame-buffer
 * screenshot run directly on the caller's thread. Banner and interstitial ads try the Amazon SDK
 * first and fall back to Google Mobile Ads by clearing a Game flag and calling the same method
 * again. Dialog answers come back asynchronously: ShowDialog clears a "finished" flag, the buttons
 * set it along with an answer, and the game polls the getters. setActivity must run before any
 * method that casts mainActivity to MainActivity.
 */
package com.gardevio.dress_up2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.gardevio.dress_up2.tools.LOG;
import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdTargetingOptions;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.google.android.gms.ads.AdRequest;

import java.nio.IntBuffer;
import java.util.Date;

public class AndroidInterface implements Interface {
	
	/**
	 * Written only by the type 0 reset-outfit dialog; both stay null until ShowDialog(0) runs, so
	 * their getters can return null.
	 */
	Boolean clear_alert_finished;
	Boolean clear_girl;
	
	/**
	 * Shared by the type 1 and type 4 main-menu dialogs; the button listeners write them on the UI
	 * thread and the game reads them through the getters.
	 */
	Boolean main_menu_alert_finished;
	Boolean goto_main_menu;
	
	/**
	 * Set by setActivity; most methods cast it to MainActivity to reach the handler, views and ad
	 * objects, so it must hold a MainActivity instance.
	 */
	public Activity mainActivity;
	
	public ProgressDialog prog_diag;

	/**
	 * True while SaveScreenShot writes the file; SingleMediaScanner.onScanCompleted also clears
	 * it. It is a boxed Boolean, so taking_screenshot guards against null.
	 */
	Boolean screenshot_in_progress=false;
	
	/**
	 * Used only on the Amazon path of RefreshAd: the delta time is added to the timer until it
	 * passes 40 seconds. At 60 frames per second (about 0.0167 s each) that takes roughly 2400
	 * calls before StartAd runs and the timer resets.
	 */
	public float refresh_ad_timer = 0.0f,refresh_ad_delay=40f;
	
	/**
	 * Dismissed at the end of SaveScreenShot when it is non-null.
	 */
	ProgressDialog savingDialog;
	
	/**
	 * Shows the game view and removes the loading screen. The change is posted because view
	 * visibility must be changed on the UI thread.
	 */
	@Override
	public void DestroyLoader(){
		LOG.d("AndroidInterface: destroying loader!");
		MainActivity act = (MainActivity)mainActivity;
		act.handle.post(new Runnable() {
			public void run() {
				act.gameView.setVisibility(View.VISIBLE);
				
				act.loading_screen.setVisibility(View.GONE);
				
				LOG.d("AndroidInterface: gameview should now be visibile!!!");
			}
		});
	}
	
	/**
	 * Sends device info to the tracker as custom variables in slots 1, 2, 3 and 5, all with scope
	 * 2. The screen size is width and height joined by an underscore, so an 800 by 480 display
	 * gives "800_480". It then records startup, store and time page views and dispatches them at
	 * once.
	 */
	@Override
	public void GetDeviceInfo() {
		String model = android.os.Build.MODEL;
		Game.MODEL = model;
		String os_version = android.os.Build.VERSION.RELEASE;
		String screen_size = Integer.toString(Gdx.graphics.getWidth())+"_"+Integer.toString(Gdx.graphics.getHeight());
		String mVersionNumber = "?";
		
		// If the package lookup fails, the exception is swallowed and the version stays "?".
		try {
			String pkg = mainActivity.getPackageName();
			mVersionNumber = Integer.toString(mainActivity.getPackageManager().getPackageInfo(pkg, 0).versionCode);
		} catch (PackageManager.NameNotFoundException ex) {
		}
		
		//pass in model, version, and screen size
		MainActivity.tracker.setCustomVar(1, "Model", model, 2);
		MainActivity.tracker.setCustomVar(2, "Version", os_version, 2);
		MainActivity.tracker.setCustomVar(3, "ScreenSize", screen_size, 2);
		MainActivity.tracker.setCustomVar(5, "ProgramVersion", mVersionNumber, 2);
		
		LOG.d("ProgramVersion: "+mVersionNumber);
		
		MainActivity.tracker.trackPageView("/startup");
		MainActivity.tracker.trackPageView("/version_free");
		if (Game.APP_STORE == Game.GOOGLE_PLAY)
			MainActivity.tracker.trackPageView("/version_play");
		// This chain is separate from the Google Play check above, so each of the two checks can
		// add its own store page view.
		if (Game.APP_STORE == Game.AMAZON)
			MainActivity.tracker.trackPageView("/version_amazon");
		else if (Game.APP_STORE == Game.SAMSUNG)
			MainActivity.tracker.trackPageView("/version_samsung");
		else if (Game.APP_STORE == Game.SLIDE_ME)
			MainActivity.tracker.trackPageView("/version_slide_me");
		
		// Date.getHours gives the local hour from 0 to 23, and getDay gives 0 to 6 with Sunday as
		// 0, which indexes days. On a Wednesday at 14:05 this records "/startup_time_14" and
		// "/startup_day_wed".
		Date date = new Date();
		String[] days = new String[]{"sun","mon","tue","wed","thu","fri","sat"};
			
		MainActivity.tracker.trackPageView("/startup_time_"+String.valueOf(date.getHours()));
		MainActivity.tracker.trackPageView("/startup_day_"+days[date.getDay()]); 
		MainActivity.tracker.dispatch();
		LOG.d("Analytics started");
	}
	/**
	 * Prefixes the page with "/" and counts every call in Game.analytics_modified.
	 */
	@Override
	public void TrackPageView(String page) {
		MainActivity.tracker.trackPageView("/"+page);
		Game.analytics_modified++;
		LOG.d("Analytics added for "+page+", Game.analytics_modified="+Game.analytics_modified);
	}
	/**
	 * Records total play time since Game.starting_time. For example, 125400 ms gives 125.4
	 * seconds, truncated to 125 and then 2 whole minutes, so the pages are "/play_time_s_125" and
	 * "/play_time_m_2". The tracker is dispatched and then stopped, so it should not receive page
	 * views after this.
	 */
	@Override
	public void DisposeAnalytics(){
		MainActivity.tracker.trackPageView("/exit");
		long curr_time = System.currentTimeMillis();

		long time_diff = (curr_time-Game.starting_time); //in milliseconds
		float seconds = (float)time_diff/1000;
		int seconds_int = (int)seconds;
		
		LOG.d("GAME PLAYED FOR :"+seconds_int+" seconds");
		
		MainActivity.tracker.trackPageView("/play_time_s_"+seconds_int);
		int minutes = seconds_int/60;
		
		LOG.d("GAME PLAYED FOR :"+minutes+" minutes");
		MainActivity.tracker.trackPageView("/play_time_m_"+minutes);
		
		MainActivity.tracker.dispatch();
		MainActivity.tracker.stop();
	}
	
	@Override
	public void DispatchAnalytics(){
		MainActivity.tracker.dispatch();
	}

	public void LoadXML() {
		
	}
	
	/**
	 * Does nothing for paid users; otherwise it sets Game.show_ads and loads a banner on the UI
	 * thread.
	 */
	@Override
	public void StartAd() {
		LOG.d("AndroidInterface: BEFORE starting ad!!! paid: "+Game.paid);
		if (!Game.paid)
		{
			Game.show_ads = true;
			MainActivity act = (MainActivity)mainActivity;
			LOG.d("AndroidInterface: starting ad!!!");
			act.handle.post(new Runnable() {
				public void run() {
					if (Game.USING_AMAZON_ADS)
					{
						// The ad is loaded before the listener is attached, so the listener only
						// sees callbacks that arrive after setListener.
						act.adViewAmazon.loadAd(new AdTargetingOptions());
						
						AdListener ad_listener = new AdListener()
						{
						    @Override
						    public void onAdLoaded(Ad ad, AdProperties adProperties) {
						    	TrackPageView("/ad_recieved_amazon");
						    }
						
						    @Override
						    public void onAdFailedToLoad(Ad ad, AdError error) {
						    	LOG.d("AndroidInterface: Amazon failed to recieve an ad!: "+error.getMessage());
						    	TrackPageView("/ad_FailedToReceive_amazon");
						    	// Clearing the flag makes the recursive StartAd post a new
						    	// runnable that skips the Amazon block and takes the Google
						    	// branch. Later calls also go straight to Google because the flag
						    	// stays false.
						    	Game.USING_AMAZON_ADS = false;
						    	StartAd(); //try the other advertising solution
						    }
						
						    @Override
						    public void onAdExpanded(Ad ad) {
						    }
						
						    @Override
						    public void onAdCollapsed(Ad ad) {
						    }
						
						    @Override
						    public void onAdDismissed(Ad ad) {
						    }
						};
						act.adViewAmazon.setListener(ad_listener);
					}
			
					// Checked in the same runnable, so when the Amazon flag is already false the
					// Google banner loads right away. An Amazon failure arrives later, through the
					// listener above.
					if (!Game.USING_AMAZON_ADS)
					{
						AdRequest request = new AdRequest.Builder().build();
						act.adView.loadAd(request);
						act.adView.setAdListener(new com.google.android.gms.ads.AdListener(){
							@Override
							public void onAdLoaded() {
								TrackPageView("/ad_recieved");
							}
							public void onAdFailedToLoad(int errorCode){
								TrackPageView("/ad_FailedToReceive");
							}
						});
					}
				}
			});
		}
	}
	
	/**
	 * Clears Game.show_ads and hides only the Google adView.
	 */
	public void StopAd() {
		Game.show_ads = false;
		
		MainActivity act = (MainActivity)mainActivity;
		act.handle.post(new Runnable() {
			public void run() {
				act.adView.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * Meant to be called with each frame's delta time. On the Amazon path it re-runs StartAd every
	 * refresh_ad_delay seconds. On the Google path every call posts a fresh load request with no
	 * timer.
	 */
	@Override
	public void RefreshAd(float deltaTime) {
		if (Game.USING_AMAZON_ADS)
		{
			//refresh after so long
			refresh_ad_timer += deltaTime;
			if (refresh_ad_timer>refresh_ad_delay)
			{
				refresh_ad_timer = 0;
				StartAd();
			}
		}
		else
		{
			MainActivity act = (MainActivity)mainActivity;
			
			act.handle.post(new Runnable() {
				public void run() {
					AdRequest request = new AdRequest.Builder().build();
					act.adView.loadAd(request);
				}
			});
		}
	}
	
	/**
	 * Does nothing for paid users. It uses the same Amazon-first fallback as StartAd: if Amazon
	 * fails, the flag is cleared and this method runs again, taking the Google branch.
	 */
	@Override
	public void ShowInterstitial() {
		
		LOG.d("AndroidInterface: BEFORE starting interstitial ad!!! paid: "+Game.paid);
		if (!Game.paid)
		{
			MainActivity act = (MainActivity)mainActivity;
			act.handle.post(new Runnable() {
				public void run() {
					
					if (Game.USING_AMAZON_ADS_INTERSTITIALS)
					{
						LOG.d("AndroidInterface: Amazon trying to load interstitial!!!");
						AdListener ad_listener = new AdListener(){

							@Override
							public void onAdCollapsed(Ad ad) {
								
							}

							@Override
							public void onAdDismissed(Ad ad) {
								
							}

							@Override
							public void onAdExpanded(Ad ad) {
								
							}

							@Override
							public void onAdFailedToLoad(Ad ad,AdError error) {
								
								LOG.d("AndroidInterface: Amazon failed to load a full screen ad!!!");
								TrackPageView("/ad_FailedToReceive_amazon_inter");
								
								Game.USING_AMAZON_ADS_INTERSTITIALS = false;
								ShowInterstitial(); //call this function again, with amazon ads marked as broken - it will go to google play
							}

							@Override
							public void onAdLoaded(Ad ad,
									AdProperties adProperties) {
								LOG.d("AndroidInterface: Amazonwas able to load a full screen ad!!");
								TrackPageView("/ad_recieved_amazon_inter");
								
								act.interstitial_amazon.showAd();
							}
							
						};
						act.interstitial_amazon.setListener(ad_listener);
						
						act.interstitial_amazon.loadAd();
						// showAd is called right after loadAd, and the listener calls it again
						// once the ad has loaded.
						act.interstitial_amazon.showAd();
					}
					else{
						
					
						AdRequest adRequest = new AdRequest.Builder()
											.build();
						
						act.interstitial.loadAd(adRequest);
						
						// An ad already loaded shows at once; else the listener shows it when the load ends.
						if (act.interstitial.isLoaded()) 
							act.interstitial.show();
						
						// The listener is attached after loadAd, so it handles only loads that
						// finish after this point.
						com.google.android.gms.ads.AdListener listener = new com.google.android.gms.ads.AdListener(){
							@Override
							public void onAdLoaded() {
								act.interstitial.show();
							}
						};
						
						act.interstitial.setAdListener(listener);
					}
				}
			});
		}
	}

	/**
	 * Updates Game.ad_rectangle in original-screen coordinates with the origin at the bottom left.
	 * With an 800 by 480 screen and a 320 by 50 ad, x becomes 480 and y becomes 430. The view is
	 * then removed and added again, because its alignment rules come from the LayoutParams passed
	 * to addView.
	 */
	@Override
	public void MoveAdToTopRight() {
		Game.ad_rectangle.x = Game.ORIGINAL_SCREEN_WIDTH - Game.ad_rectangle.width;
		Game.ad_rectangle.y = Game.ORIGINAL_SCREEN_HEIGHT - Game.ad_rectangle.height;
		
		MainActivity act = (MainActivity)mainActivity;
		act.handle.post(new Runnable() {
			public void run() {
				act.layout.removeView(act.adView);
				
				LayoutParams adParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

				act.layout.addView(act.adView, adParams);
			}
		});
	}

	/**
	 * Puts the game-side rectangle at the origin and re-adds the view aligned to the bottom-left
	 * corner.
	 */
	@Override
	public void MoveAdToBottomLeft() {
		Game.ad_rectangle.x = 0;
		Game.ad_rectangle.y = 0;
		
		MainActivity act = (MainActivity)mainActivity;
		act.handle.post(new Runnable() {
			public void run() {
				act.layout.removeView(act.adView);
				
				LayoutParams adParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

				act.layout.addView(act.adView, adParams);
			}
		});
	}
	
	public void setActivity(Object activity){
		mainActivity = (Activity)activity;
	}
	
	/**
	 * The VIEW intent opens the URL in whatever app handles it. If none does, the
	 * ActivityNotFoundException is caught and logged instead of crashing.
	 */
	@Override
	public void OpenLink(final String url) {
		MainActivity act = (MainActivity)mainActivity;
		act.handle.post(new Runnable() {
			public void run() {
				try{			
					LOG.d("Opening URL "+url);
					Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					act.startActivity(browserIntent);
				LOG.d("Finished opening up url");
				} catch (Error | ActivityNotFoundException e){
					LOG.d("Error opening website: "+e.getMessage());
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void Share(final String fileName) {
		
		MainActivity act = (MainActivity)mainActivity;
		act.handle.post(new Runnable() {
			public void run() {
								
				// The file is the one SaveScreenShot writes, "GardevioDressUp2/screen"+fileName+".jpg"
				// in Gdx.files.external, the app's external files folder.
				LOG.d("Going to try sharing image, file name: "+"GardevioDressUp2/screen"+fileName+".jpg");
				
				// Sends the saved image with promotional text through the system chooser. The
				// store link defaults to the Google Play one and is replaced when APP_STORE
				// matches another store constant.
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				
				String amazon_link = " http://www.amazon.com/gp/mas/dl/android?p=com.gardevio.dress_up2";
				String android_market_link = " https://market.android.com/details?id=com.gardevio.dress_up2";
				String link = android_market_link;
				
				if (Game.APP_STORE == Game.AMAZON) link = amazon_link;
				else if (Game.APP_STORE == Game.SLIDE_ME) link = "sam://search?q=pub:gardevio";
				else if (Game.APP_STORE == Game.SAMSUNG) link = "samsungapps://ProductDetail/com.gardevio.dress_up2";
				
				String text = "Hey, look at this awesome girl I created! \nYou can create your own by downloading 'Gardevio Dress Up2' free here! "+link;
				share.putExtra(Intent.EXTRA_TEXT, text);
				share.putExtra(Intent.EXTRA_SUBJECT, "Gardevio Dress Up2");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(Gdx.files.external("GardevioDressUp2/screen"+fileName+".jpg").file()));
				act.startActivity(Intent.createChooser(share, "Share Image"));
				
			}
		});
	}
	
	
	/**
	 * The pixels argument is not read; the image comes straight from the current frame buffer.
	 * Because it issues GL reads, it has to run on the GL thread.
	 */
	@Override
	public void SaveScreenShot(final String fileName, byte[] pixels) {
	
		screenshot_in_progress = true;
		LOG.d("AndroidInterface: SaveScreenShot: TAKING SCREENSHOT");
		
		LOG.d("AndroidInterface: SaveScreenShot: TAKING getting frame buffer pixels, width: "+Gdx.graphics.getWidth()+", height: "+Gdx.graphics.getHeight());
		// Passing true flips the rows vertically, so the image is stored top-down like the screen
		// rather than in GL's bottom-up order.
		byte[] frame_pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		Gdx.app.log("DRESSUP", "TAKING SCREENSHOT");
		
		final Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), Pixmap.Format.RGBA8888);
		// The frame holds 4 bytes per pixel for width times height pixels, which matches the
		// RGBA8888 pixmap's buffer, so one copy fills it.
		BufferUtils.copy(frame_pixels, 0, pixmap.getPixels(), frame_pixels.length);
		String filename = "GardevioDressUp2/screen"+fileName+".jpg";
		// Written with the PNG encoder under the external files path that Share reads back.
		PixmapIO.writePNG(Gdx.files.external(filename), pixmap);
		pixmap.dispose();
		
		screenshot_in_progress = false;
		
		if (savingDialog != null)
		      savingDialog.dismiss();
	}

	/**
	 * Reads y+h rows of width w starting at column x into b. It then copies the first h rows into
	 * bt in reverse order: row i goes to row h-1-i, so the bottom-up GL rows become top-down
	 * Android rows.
	 */
	public Bitmap GetBitmapScreenShot(int x, int y, int w, int h, GL20 gl)
    {      
        int b[]=new int[(y+h)*w];
        int bt[]=new int[w*h];
        IntBuffer ib=IntBuffer.wrap(b);
        ib.position(0);
        gl.glReadPixels(x, 0, w, y+h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, ib);
 
        for(int i=0, k=0; i<h; i++, k++)
        {//remember, that OpenGL bitmap is incompatible with Android bitmap
         //and so, some correction need.       
            for(int j=0; j<w; j++)
            {
                int pix=b[i*w+j];
                // Each int holds red in the low byte and blue in bits 16 to 23. Swapping them
                // gives ARGB: 0xFF0000FF becomes pb 0, pr 0x00FF0000, and kept bits 0xFF000000, so
                // 0xFFFF0000, which is opaque red.
                int pb=(pix>>16)&0xff;
                int pr=(pix<<16)&0x00ff0000;
                int pix1=(pix&0xff00ff00) | pr | pb;
                bt[(h-k-1)*w+j]=pix1;
            }
        }
      
        // ARGB_4444 keeps only 4 bits per channel, so colors lose precision.
        Bitmap sb=Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_4444);
        return sb;
    }

	public void SetLoader(Object loader){
		
	}
	
	public void DismissLoader(){
		
	}
	/**
	 * Lazily replaces a null flag with false so callers always get a value.
	 */
	@Override public Boolean taking_screenshot(){
		if (screenshot_in_progress ==null) screenshot_in_progress = false;
		
		return screenshot_in_progress;
	}

	/**
	 * Type 0 asks about resetting the outfit and type 1 about returning to the menu; type 2 shows
	 * a saved-file toast; type 3 posts an empty runnable; type 4 is a menu prompt the back button
	 * cannot dismiss. Any other type does nothing.
	 */
	@Override
	public void ShowDialog(final int type, final String message) {
		
		if (type==0) //clear outfit alert dialog
		{
			// Only the finished flag is reset; clear_girl keeps its last answer until a button is
			// pressed. If the dialog is dismissed with back, no listener runs and the finished
			// flag stays false.
			clear_alert_finished = false;
			MainActivity act = (MainActivity)mainActivity;
			act.handle.post(new Runnable() {
				public void run() {
					final AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
					builder.setMessage("Are you sure you want to reset the outfit?")
					       .setCancelable(true)
					       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					           public void onClick(final DialogInterface dialog, final int id) {
					        	   clear_alert_finished = true;
					        	   clear_girl = true;
					           }
					       })
					       .setNegativeButton("No", new DialogInterface.OnClickListener() {
					           public void onClick(final DialogInterface dialog, final int id) {
					        	   clear_alert_finished = true;
					        	   clear_girl = false;
					                dialog.cancel();
					           }
					       });
					final AlertDialog alert = builder.create();
					alert.show();
				}
			});
		}
		else if (type == 1)
		{
			main_menu_alert_finished = false;
			Gdx.app.log("DRESSUP", "TRYING TO GO TO MAIN MENU (android interface)");
			MainActivity act = (MainActivity)mainActivity;
			act.handle.post(new Runnable() {
				public void run() {
					
					
					final AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
					builder.setMessage("Return to the main menu and reset the outfit?")
					       .setCancelable(true)
					       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					           public void onClick(final DialogInterface dialog, final int id) {
					        	   main_menu_alert_finished = true;
					        	   goto_main_menu = true;
					           }
					       })
					       .setNegativeButton("No", new DialogInterface.OnClickListener() {
					           public void onClick(final DialogInterface dialog, final int id) {
					        	   main_menu_alert_finished = true;
					        	   goto_main_menu = false;
					                dialog.cancel();
					           }
					       });
					final AlertDialog alert = builder.create();
					alert.show();
				}
			});
		}
		else if (type == 2) //file saved dialog
		{
			MainActivity act = (MainActivity)mainActivity;
			act.handle.post(new Runnable() {
				public void run() {
					// The message is appended directly after the folder prefix to form the shown
					// path.
					Toast.makeText(act, "Image saved to SD card\n(GardevioDressUp2/screen"+message, Toast.LENGTH_LONG).show();
				}
			});
		}
		else if (type == 3) //file shared
		{
			MainActivity act = (MainActivity)mainActivity;
			act.handle.post(new Runnable() {
				public void run() {
				}
			});
		}
		else if (type == 4) //return to main menu confirmation, ignoring the back button
		{
			// Cleared so a stale answer from an earlier dialog is not read before the user responds.
			main_menu_alert_finished = false;
			goto_main_menu = false;
			MainActivity act = (MainActivity)mainActivity;
			act.handle.post(new Runnable() {
				public void run() {
					final AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
					builder.setMessage("Return to the main menu and reset the outfit?")
					       .setCancelable(false) //make it so the back button doesn't do anything!!!
					       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					           public void onClick(final DialogInterface dialog, final int id) {
					        	   main_menu_alert_finished = true;
					        	   goto_main_menu = true;
					           }
					       })
					       .setNegativeButton("No", new DialogInterface.OnClickListener() {
					           public void onClick(final DialogInterface dialog, final int id) {
					        	   Gdx.app.log("DRESSUP", "NO CLICKED FOR RETURNING TO MENU");
					        	   main_menu_alert_finished = true;
					        	   goto_main_menu = false;
					        	   dialog.cancel();
					           }
					       }).setOnKeyListener(new DialogInterface.OnKeyListener() {

								@Override
								public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
									Gdx.app.log("DRESSUP", "KEY PRESSED WHILE BACK DIALOG VISIBLE");
					        	    main_menu_alert_finished = true;
					        	    goto_main_menu = false;
					        	    dialog.cancel();
					        	    
									return false;
								}
					        	
					        });
					final AlertDialog alert = builder.create();
					alert.show();
				}
			});
		}
	}
	/**
	 * The game polls this until it returns true, then reads the matching answer getter. Both
	 * return null if their dialog type has never been shown.
	 */
	public Boolean getFinishedClearAlert(){
		return clear_alert_finished;
	}
	public Boolean getClearAlertAnswer(){
		return clear_girl;
	}
	public Boolean getFinishedGoToMainMenu(){
		return main_menu_alert_finished;
	}
	public Boolean getMainMenuAnswer(){
		return goto_main_menu;
	}
	
	public void OpenGallery(){
		LOG.d("OpenGallery called");
	}
	
	/**
	 * Both getters always return null here.
	 */
	public Object GetSVGImage(){
		return null;
	}
	
	public Pixmap GetPixmap(){
		return null;
	}
	
	public void SetPixmap(Pixmap pixmap){
		
	}
	
	public void OpenColorPicker(){
		
	}
	
	/**
	 * Asks the media scanner to index one file. The constructor connects to the scanner,
	 * onMediaScannerConnected starts the scan, and onScanCompleted disconnects. It is an inner
	 * class so that finishing the scan can clear the outer screenshot_in_progress flag, so it
	 * needs an enclosing AndroidInterface instance.
	 */
	public class SingleMediaScanner implements MediaScannerConnectionClient
	{
	  private MediaScannerConnection mMs;
	  public String path;

	  public SingleMediaScanner(Context context, String path)
	  {
	    this.path = path;
	    mMs = new MediaScannerConnection(context, this);
	    mMs.connect();
	  }

	  public void onMediaScannerConnected()
	  {
		  LOG.d("Media Scanner connected for path: "+this.path);
		  // A null MIME type lets the scanner work out the file type itself.
		  mMs.scanFile(this.path, null);
	  }

	  public void onScanCompleted(String path, Uri uri)
	  {
	    mMs.disconnect();
	    
	    LOG.d("Scan completed for scanning "+path+", URI = "+uri.toString());
	    
	    screenshot_in_progress = false;
	  }
	}
	

	
	/**
	 * No exit confirmation is shown on this platform; the method has no body.
	 */
	@Override
	public void ShowExitConf() {
		
	}
}
