/*
 * Splash screen that sets up local settings and then routes onward. onCreate initialises Firebase,
 * logs any "title" extra and clears stored preferences on first launch. It then writes the start
 * mode, package name, Korean language and KR country code. nextStep hops to the main looper, sets
 * the intro-movie language when auto-login is on, and schedules exitRunnable after splashTime.
 * exitRunnable opens TabMain when auto-login is set and LoginAccountActivity otherwise, then
 * finishes this screen. The Firebase Messaging token is stored and, with auto-login, registered
 * through the application.
 */
package com.lorlelix.selfview2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.lorlelix.util.LocalDataStore;
import com.lorlelix.selfview2.interview_ipshin.util.Log2;
import com.lorlelix.util.SelfviewApplication;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

public class IntroActivity extends Activity {
	
    /**
     * Assigned only inside nextStep's posted runnable and stays null until that runs. onKeyDown
     * uses it to cancel the pending exit.
     */
    private Handler handler;
    /**
     * Delay in milliseconds before exitRunnable runs.
     */
    private int splashTime = 100;
    LocalDataStore localDataStore;
    SelfviewApplication application;
    AlertDialog alertRetry;
    String deviceSerial;

  
    private ProgressDialog mProgressDialog;
    
    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			handleIntent(intent);
		}
	}
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		
		FirebaseApp.initializeApp(this);

		Intent i = getIntent();
		if (i != null) {
			handleIntent(i);
		}
    	
    	String packageName = this.getPackageName();
    	
    	localDataStore =  LocalDataStore.getInstance(this);
		application = (SelfviewApplication) getApplicationContext();

    	// Runs on first launch only. preferenceClear runs before setIsFirst(false) and the start
    	// mode, so both are written after the wipe.
    	if (localDataStore.getIsFirst()) {
    		localDataStore.preferenceClear();
    		localDataStore.setIsFirst(false);	
    	}
    	// These values are written on every launch, before nextStep reads the country code back to
    	// choose the intro-movie language.
    	localDataStore.setStartMode("HOME");
    	
    	localDataStore.setPackageName(packageName);
    	localDataStore.setLanguage("ko");
    	localDataStore.setCountryCode("KR");
    	
    	// nextStep runs before the brought-to-front check, so the delayed routing is scheduled
    	// even when this instance finishes just below.
    	nextStep();
        
        Intent intent2 = getIntent();
        // When the launch only brought an existing task forward, this instance finishes and skips
        // the token request.
        if (0 != (intent2.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT))
        {
        	finish();
            return;
        }
        
                                
        FirebaseMessaging.getInstance().getToken()
        .addOnSuccessListener(new OnSuccessListener<String>() {
        	@Override
        	public void onSuccess(String token) {
        		Log2.e("FirebaseMessaging token:"+token);
        		// The token is kept only if it is non-null, not the literal text "null" and longer
        		// than ten characters; otherwise nothing is stored.
        		if (token!=null&&!token.equals("null")&&token.length()>10)
        		{
        			localDataStore.setGcmRegId(token);	
        			// The token is registered with the application only when auto-login is on;
        			// otherwise it is just saved.
        			if (localDataStore.getAutoLogin())
        				((SelfviewApplication) getApplicationContext()).registerPushID();
        		}
        	}
        });
        
    }
	
    
    private void handleIntent(Intent intent) {
		String title = intent.getStringExtra("title");
		if (title != null) {
			Log2.d(title);
		}
	}
    
    private void nextStep() {
    	// The background thread only posts to the main looper, so the LocalDataStore reads and the
    	// no-argument Handler below all run on the UI thread, binding that Handler to the main
    	// looper.
    	thread = new Thread(() -> {
    		final Handler mHandler = new Handler(Looper.getMainLooper());
    		mHandler.post(new Runnable() {
    			public void run() {
    		    	if (localDataStore.getAutoLogin())
    		    	{
    					// CN, KR and JP map to themselves; any other country code gets EN.
    					if(localDataStore.getCountryCode().equals("CN")){
    						localDataStore.setIntroMovieLanguage("CN");
    					} else if(localDataStore.getCountryCode().equals("KR")){
    						localDataStore.setIntroMovieLanguage("KR");
    					} else if(localDataStore.getCountryCode().equals("JP")){
    						localDataStore.setIntroMovieLanguage("JP");
    					} else {
    						localDataStore.setIntroMovieLanguage("EN");
    					}
    		    		
    					// Both branches schedule the same exit, and each call replaces handler
    					// with a new instance.
    					handler = new Handler();
    					handler.postDelayed(exitRunnable, splashTime);						
    		    	}
    		    	else{
    					handler = new Handler();
    					handler.postDelayed(exitRunnable, splashTime);
    				}
    			}
    		});
    	});

    	thread.start();
    }

    Runnable exitRunnable = new Runnable() {

        public void run() {
        	// Auto-login is read again when the runnable fires, not taken from nextStep. CLEAR_TOP
        	// together with SINGLE_TOP reuses an existing target instance instead of stacking
        	// another one.
        	Log2.i("localDataStore.getAutoLogin():" + localDataStore.getAutoLogin());
        		
        		if (localDataStore.getAutoLogin())
        		{
        			Intent i = new Intent(IntroActivity.this, TabMain.class);
        			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			startActivity(i);
        			finish();
        		}
        		else
        		{
        			Intent i = new Intent(IntroActivity.this, LoginAccountActivity.class);
        			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        			startActivity(i);
        			overridePendingTransition(R.anim.anim_fadeout, R.anim.anim_fadeout);
        			finish();
        		}
        }
    };
	/**
	 * True only when an active network exists and is connected or connecting; false when there is
	 * no active network.
	 */
	public boolean isOnline() { 
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE); 
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo(); 
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting(); 
    }     

    /**
     * Sets the JVM default locale and pushes it into the base context's resource configuration, so
     * later resource lookups use that language.
     */
    public void setLocale(String lang) {       
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    	switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Removes the pending exit so backing out during the splash does not open the next
			// screen. The key still reaches the default handling below.
			if (handler != null && exitRunnable != null) {
				handler.removeCallbacks(exitRunnable);
			}			
			
    		break;
    	}
		return super.onKeyDown(keyCode, event);
	}
	
	protected void onStop() {
		Log2.i("onStop");
		
		// Dismisses the retry dialog, if one was created, before the activity stops.
		if (alertRetry!=null)
			alertRetry.dismiss();
		super.onStop();
	}

	private static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	@SuppressWarnings("deprecation")
	private void Dialog(String strMessage) {
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		alert_confirm.setTitle( getString(R.string.notifications));
		alert_confirm.setMessage(strMessage)
			.setNegativeButton(getString(R.string.button_Close),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					dialog.cancel();
				}
	    	});
		AlertDialog alert = alert_confirm.create();
	    alert.show();
	}
		
	@SuppressWarnings("deprecation")
	private void DialogConnectCheck(String strMessage) {
		AlertDialog.Builder alert_confirm = new AlertDialog.Builder(this);
		alert_confirm.setTitle(getString(R.string.notifications));
		alert_confirm.setMessage(strMessage)
			.setNegativeButton( getString(R.string.button_Close),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					finish();
				}
	    	});
		AlertDialog alert = alert_confirm.create();
	    alert.show();
	}
	/**
	 * Static, so it holds the most recently started thread across all instances of this activity.
	 */
	private static Thread thread;
}
