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

import e.h_2;

import java.util.ArrayList;
import java.util.Locale;

import l3.c;
import l3.d_2;

/**
 * Launch screen. It applies the saved language, logs app and device details, then opens
 * targetActivity after a timeout or on a tap.
 */
public class SplashActivity extends h_2 {


    public SplashActivity activity = null;
    public static String language = null;
    public static Locale locale = null;
    @Override
    public final void attachBaseContext(Context base) {
        // Load app language and apply it to context
        SharedPreferences preferences = base.getSharedPreferences("com.xyz.preference_file_keySave location map", Context.MODE_PRIVATE);
        language = preferences.getString("SELECTED_LANGUAGE", "en");

        // format of language string is en-rUS. split out en and US.
        if(language.indexOf("-") > 0) {
            // For "en-rUS", split gives ["en", "rUS"], and removing "r" gives "US". A string that
            // starts with "-" takes the else branch, and any parts after the second are ignored.
            String[] locales = language.split("-");
            locales[0] = locales[0].trim(); // en
            locales[1] = locales[1].replace("r","").trim(); // US  remove the r.
            d_2.a(locales[0] + "  " + locales[1]); // en  US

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
     * Both the default and the first-launch branch use ListLocationActivity.
     */
    public Class targetActivity = ListLocationActivity.class;
    // 0.6 seconds
    public long timeoutMillis=600;





    @Override
    public final void onBackPressed() {
        d_2.c("XYZ_SplashActivity").a(" onBackPressed() exit application. by call super()");

        super.onBackPressed();
        // The timer is cancelled so it cannot fire after finish() and still open the next screen.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            d_2.c("XYZ_SplashActivity").a("cancel countDownTimer ");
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
        if (tree == d_2.c) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        ArrayList trees = d_2.a;
        synchronized (trees) {
            trees.add(tree);
            // The array is rebuilt from the list inside the lock, so the two always hold the same
            // trees.
            d_2.b = (c[]) trees.toArray(new c[trees.size()]);
        }

        // log app, OS and language information
        Context applicationContext = activity.getApplicationContext();
        // Every exception in this logging block is caught, so startup carries on even if some
        // detail cannot be read.
        try {
            d_2.a("---------- APP -------------------");
            int versionCode;
            try {
                versionCode = applicationContext.getPackageManager()
                        .getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e1) {
                d_2.b(e1.toString());
                e1.printStackTrace();
                // 0 is logged when the package info cannot be found.
                versionCode = 0;
            }
            d_2.a("showInfo: BuildConfig.VERSION_CODE = %s", versionCode);
            d_2.a("showInfo: BuildConfig.VERSION_NAME = %s", AppInfo.getVersionName(applicationContext));
            d_2.a("---------- OS -------------------");
            int sdkInt = Build.VERSION.SDK_INT;
            d_2.a("showInfo: Build.VERSION.SDK_INT = %s", sdkInt);
            d_2.a("showInfo: Build.VERSION.CODENAME = %s", Build.VERSION.CODENAME);
            d_2.a("showInfo: Build.VERSION.RELEASE = %s", Build.VERSION.RELEASE);
            d_2.a("showInfo: Build.VERSION.INCREMENTAL = %s", Build.VERSION.INCREMENTAL);
            d_2.a("---------- LANGUAGE -------------------");
            Locale currentLocale = applicationContext.getResources().getConfiguration().getLocales().get(0);
            d_2.a("Language = %s", currentLocale.getLanguage());
            d_2.a("Country = %s", currentLocale.getCountry());
            // RELEASE_OR_CODENAME exists only from API 30.
            if (sdkInt >= 30) {
                d_2.a("showInfo: Build.VERSION.RELEASE_OR_CODENAME = %s", Build.VERSION.RELEASE_OR_CODENAME);
            }
            d_2.a("showInfo: Locale Country code = %s",
                    applicationContext.getResources().getConfiguration().getLocales().get(0).getCountry());
            d_2.a("showInfo: Network Country code = %s",
                    ((TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso());
            d_2.a("---------- ADMOB DEVICE ID -------------------");
            d_2.a("showInfo: Admob Test Device ID = %s", DefaultConstants.setup(applicationContext));
            d_2.a("---------- My Process ID -------------------");
            d_2.a("showInfo: My current Process ID = %s", android.os.Process.myPid());
        } catch (Exception e1) {
            d_2.b(e1.toString());
            e1.printStackTrace();
        }

        DefaultConstants.setup(activity);


        SharedPreferences preferences = activity.getSharedPreferences("com.xyz.preference_file_keySave location map", Context.MODE_PRIVATE);
        // The flag defaults to true and is cleared with commit(), which writes before returning.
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

    @Override
    public final void onResume() {
        super.onResume();
        d_2.c("XYZ_SplashActivity").a( " onResume() ");


        // check if it is the same run.
        int currentProcessId = android.os.Process.myPid();

        d_2.c("XYZ_SplashActivity").a("showInfo: My current Process ID = %s", currentProcessId);

        SharedPreferences preferences = activity.getSharedPreferences("com.xyz.preference_file_keySave location map", Context.MODE_PRIVATE);

        // A stored pid equal to the current one means the splash is shown again in the same
        // process. That case waits 3000 ms and reveals hiddenText. A new process stores its pid
        // and waits 600 ms. The default 0 never matches a real app process id.
        if (currentProcessId == preferences.getInt("PREFERENCE_MY_CURRENT_PROCESS_ID", 0)){
            timeoutMillis = 3000;
            hiddenText.setVisibility(View.VISIBLE);

        } else {
            timeoutMillis = 600;
            SharedPreferences.Editor editor = activity.getSharedPreferences("com.xyz.preference_file_keySave location map", Context.MODE_PRIVATE).edit();
            editor.putInt("PREFERENCE_MY_CURRENT_PROCESS_ID", currentProcessId);
            editor.commit();
        }

        d_2.c("XYZ_SplashActivity").a("showInfo: time out = %s", timeoutMillis);


        // This keeps a second timer from starting on repeated resumes. startGotoActivity2 clears
        // the field, so coming back to this screen later starts a new countdown.
        if(countDownTimer != null) {
            d_2.c("XYZ_SplashActivity").a("countDownTimer not null, not create a new countDownTimer, so just return");
            return;
        }
        countDownTimer = new TimeoutTimer(this, timeoutMillis).start();


    }



    public CountDownTimer countDownTimer=null;

    /**
     * Cancels any pending timer first, so a tap and the timeout cannot both open the next screen.
     * This activity is not finished here and stays on the back stack.
     */
    public final void startGotoActivity2() {
        d_2.c("XYZ_SplashActivity").a("startGotoActivity() ");
        if(countDownTimer != null) {
            countDownTimer.cancel();
            d_2.c("XYZ_SplashActivity").a( "cancel countDownTimer ");
        }
        countDownTimer=null;
        d_2.c("XYZ_SplashActivity").a("startGotoActivity() start the GotoActivity");
        Intent intent = new Intent(this, targetActivity);
        startActivity(intent);

    }







    public void onClickStart(View view) {
        d_2.c("XYZ_SplashActivity").a("onClickStart() ");

        d_2.c("XYZ_SplashActivity").a("startGotoActivity() form onClickStart()");

        startClicked = true;
        startGotoActivity2();
    }



}
