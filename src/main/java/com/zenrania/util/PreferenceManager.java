/*
 * Application object that shares one interstitial ad and a timer flag with the rest of the app.
 * onCreate stores itself for getInstance and starts loading the ad; startTimer sets the flag back
 * to "true" one minute after it is called.
 */
package com.zenrania.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PreferenceManager extends Application {

    public static final long TIMER_DELAY_MS = 60000;

    private static PreferenceManager instance;

    public InterstitialAd mInterstitialAd;
    /**
     * Held as the string "true" or "false"; it starts as "true".
     */
    private String timer = "true";

    public static PreferenceManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public void startTimer() {
        // Each call posts its own runnable, so several calls each reset the flag a minute later.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                setTimer("true");
            }
        }, TIMER_DELAY_MS);
    }
}
