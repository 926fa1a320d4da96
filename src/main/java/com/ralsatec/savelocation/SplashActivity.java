/*
 * Splash screen that applies the saved language before the activity's resources are built, adds
 * one log tree per process, logs app, OS and locale details, and then opens targetActivity after a
 * countdown or a tap. onResume compares the process id with the one kept in preferences. The first
 * resume in a process waits 600 ms and stores the id, and later ones wait 3000 ms and show
 * hiddenText. onResume, onPause, onBackPressed and startGotoActivity all share countDownTimer, and
 * each cancel path sets it to null so onResume can start a fresh one.
 */
package com.ralsatec.savelocation;

import app.ads.TTCMPAdProcess;
import app.consent.AndroidLogger;
import app.consent.DefaultConstants;
import app.info.AppInfo;
import app.listeners.TimeoutTimer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

import logging.BaseLogTree;
import logging.Logger;

public class SplashActivity extends AppCompatActivity {


    public SplashActivity activity = null;
    /**
     * Static, so it holds the last language string read by any instance of this screen.
     */
    public static String language = null;
    public static Locale locale = null;
    /**
     * attachBaseContext runs before onCreate, so the locale has to be applied here for this
     * activity's resources to use it.
     */
    @Override
    public final void attachBaseContext(Context base) {
        // Load app language and apply it to context
        SharedPreferences preferences = base.getSharedPreferences("com.xyz.preference_file_keySave location map", Context.MODE_PRIVATE);
        // Defaults to "en" when no language has been saved.
        language = preferences.getString("SELECTED_LANGUAGE", "en");

        // format of language string is en-rUS. split out en and US.
        if(language.indexOf("-") > 0) {
            String[] locales = language.split("-");
            locales[0] = locales[0].trim(); // en
            locales[1] = locales[1].replace("r","").trim(); // US  remove the r.
            Logger.debug(locales[0] + "  " + locales[1]); // en  US

            locale = new Locale(locales[0], locales[1]);
        }else {
            // format of language string is en or zh
            locale = new Locale(language);
        }



        // set the default locale
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        // Create the new context and attach it to the base context
        base = base.createConfigurationContext(configuration);
        super.attachBaseContext(base);
    }




    public View decorView =  null;
    public TextView hiddenText = null;
    public static final int RESERVED = 0; // reserve
    /**
     * Both the initial value and the first-launch branch use ListLocationActivity.
     */
    public Class targetActivity = ListLocationActivity.class;
    // 0.6 seconds
    public long timeoutMillis=600;





    @Override
    public final void onBackPressed() {
        Logger.tag("XYZ_SplashActivity").debug(" onBackPressed() exit application. by call super()");

        super.onBackPressed();
        // The timer is cancelled so its end can't fire after the user has left.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            Logger.tag("XYZ_SplashActivity").debug("cancel countDownTimer ");
        }
        countDownTimer = null;
        this.finish();
    }
    public ProgressBar progressBar = null;
    public boolean startClicked = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        activity = this;
        System.out.println("SplashActivity.onCreate()");

        // plant the logging tree
        AndroidLogger tree = new AndroidLogger();
        // Guards against adding the logger's own root tree to its list.
        if (tree == Logger.treeOfSouls) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        ArrayList trees = Logger.trees;
        synchronized (trees) {
            // One tree a process: a splash created again plants no second one.
            if (trees.isEmpty()) {
                trees.add(tree);
            }
            // The array copy is rebuilt from the list each time, even when nothing was added.
            Logger.treeArray = (BaseLogTree[]) trees.toArray(new BaseLogTree[trees.size()]);
        }

        // log app, OS and language information
        Context applicationContext = activity.getApplicationContext();
        // The outer catch keeps any failure while logging details from stopping the splash.
        try {
            Logger.debug("---------- APP -------------------");
            int versionCode;
            try {
                versionCode = applicationContext.getPackageManager()
                        .getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e1) {
                Logger.error(e1.toString());
                e1.printStackTrace();
                // 0 is logged when the package lookup fails.
                versionCode = 0;
            }
            Logger.debug("showInfo: BuildConfig.VERSION_CODE = %s", versionCode);
            Logger.debug("showInfo: BuildConfig.VERSION_NAME = %s", AppInfo.getVersionName(applicationContext));
            Logger.debug("---------- OS -------------------");
            int sdkInt = Build.VERSION.SDK_INT;
            Logger.debug("showInfo: Build.VERSION.SDK_INT = %s", sdkInt);
            Logger.debug("showInfo: Build.VERSION.CODENAME = %s", Build.VERSION.CODENAME);
            Logger.debug("showInfo: Build.VERSION.RELEASE = %s", Build.VERSION.RELEASE);
            Logger.debug("showInfo: Build.VERSION.INCREMENTAL = %s", Build.VERSION.INCREMENTAL);
            Logger.debug("---------- LANGUAGE -------------------");
            Locale currentLocale = applicationContext.getResources().getConfiguration().getLocales().get(0);
            Logger.debug("Language = %s", currentLocale.getLanguage());
            Logger.debug("Country = %s", currentLocale.getCountry());
            // RELEASE_OR_CODENAME is read only on API 30 and above.
            if (sdkInt >= 30) {
                Logger.debug("showInfo: Build.VERSION.RELEASE_OR_CODENAME = %s", Build.VERSION.RELEASE_OR_CODENAME);
            }
            Logger.debug("showInfo: Locale Country code = %s",
                    applicationContext.getResources().getConfiguration().getLocales().get(0).getCountry());
            Logger.debug("showInfo: Network Country code = %s",
                    ((TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso());
            Logger.debug("---------- ADMOB DEVICE ID -------------------");
            Logger.debug("showInfo: Admob Test Device ID = %s", DefaultConstants.setup(applicationContext));
            Logger.debug("---------- My Process ID -------------------");
            Logger.debug("showInfo: My current Process ID = %s", android.os.Process.myPid());
        } catch (Exception e1) {
            Logger.error(e1.toString());
            e1.printStackTrace();
        }

        DefaultConstants.setup(activity);


        SharedPreferences preferences = activity.getSharedPreferences("com.xyz.preference_file_keySave location map", Context.MODE_PRIVATE);
        // The flag defaults to true, so only the very first launch finds it true. commit writes it
        // synchronously before continuing.
        boolean isFirstTimeLaunch = preferences.getBoolean("IsFirstTimeLaunch", true);
        if(isFirstTimeLaunch){
            SharedPreferences.Editor editor = activity.getSharedPreferences("com.xyz.preference_file_keySave location map", Context.MODE_PRIVATE).edit();
            editor.putBoolean("IsFirstTimeLaunch", false);
            editor.commit();

            targetActivity = ListLocationActivity.class;
        }




        decorView = getWindow().getDecorView();



        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        // set versionName
        String versionName = AppInfo.getVersionName(activity.getApplicationContext());
        TextView version = (TextView)findViewById(R.id.versionName);
        version.setText(versionName);
        // find the hiddenText
        hiddenText = (TextView) findViewById(R.id.hiddenText);
        // Kept hidden until onResume sees a repeat run in the same process.
        hiddenText.setVisibility(View.INVISIBLE);
        // immersive full screen
        decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
        );

        startClicked = false;



    }


    public final TTCMPAdProcess adLoader = new TTCMPAdProcess();

    /** Ends the countdown when the screen goes; onResume starts a new one when it comes back. */
    @Override
    public final void onPause() {
        super.onPause();
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.tag("XYZ_SplashActivity").debug( " onResume() ");


        // check if it is the same run.
        int currentProcessId = android.os.Process.myPid();

        Logger.tag("XYZ_SplashActivity").debug("showInfo: My current Process ID = %s", currentProcessId);

        SharedPreferences preferences = activity.getSharedPreferences("com.xyz.preference_file_keySave location map", Context.MODE_PRIVATE);

        // A match means an earlier resume in this same process stored the id. The default 0 means
        // no id was stored yet.
        if (currentProcessId == preferences.getInt("PREFERENCE_MY_CURRENT_PROCESS_ID", 0)){
            timeoutMillis = 3000;
            hiddenText.setVisibility(View.VISIBLE);

        } else {
            timeoutMillis = 600;
            SharedPreferences.Editor editor = activity.getSharedPreferences("com.xyz.preference_file_keySave location map", Context.MODE_PRIVATE).edit();
            // The current id is saved so the next resume in this process takes the 3000 ms branch.
            editor.putInt("PREFERENCE_MY_CURRENT_PROCESS_ID", currentProcessId);
            editor.commit();
        }

        Logger.tag("XYZ_SplashActivity").debug("showInfo: time out = %s", timeoutMillis);


        // This keeps a second timer from starting on repeated resumes. onPause and
        // startGotoActivity clear the field, so coming back to this screen starts a new countdown.
        if(countDownTimer != null) {
            Logger.tag("XYZ_SplashActivity").debug("countDownTimer not null, not create a new countDownTimer, so just return");
            return;
        }
        // start returns the timer itself, so the field holds the running countdown that the other
        // methods cancel.
        countDownTimer = new TimeoutTimer(this, timeoutMillis).start();


    }



    public CountDownTimer countDownTimer=null;

    public final void startGotoActivity() {
        Logger.tag("XYZ_SplashActivity").debug("startGotoActivity() ");
        // The countdown is cancelled first, so a tap and a timeout can't both start the target.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            Logger.tag("XYZ_SplashActivity").debug( "cancel countDownTimer ");
        }
        countDownTimer=null;
        Logger.tag("XYZ_SplashActivity").debug("startGotoActivity() start the GotoActivity");
        Intent intent = new Intent(this, targetActivity);
        // The splash is not finished here. If the user comes back to it, onResume finds its
        // process id stored and waits 3000 ms.
        startActivity(intent);

    }







    public void onClickStart(View view) {
        Logger.tag("XYZ_SplashActivity").debug("onClickStart() ");

        Logger.tag("XYZ_SplashActivity").debug("startGotoActivity() form onClickStart()");

        // Only this method sets startClicked to true, and onCreate resets it to false.
        startClicked = true;
        startGotoActivity();
    }



}
