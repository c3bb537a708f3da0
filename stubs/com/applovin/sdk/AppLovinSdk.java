/*
 * Stand-in for AppLovin's SDK entry point: the ad service is not rebuilt here. It keeps the
 * mediation provider it is given and reports itself initialised at once.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    /** Told when the SDK has initialised. */
    public interface SdkInitializationListener {
        void onSdkInitialized();
    }

    private static AppLovinSdk instance;

    private String mediationProvider;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        // Calls back at once, in this call; AppLovin's SDK initialises asynchronously.
        if (listener != null) {
            listener.onSdkInitialized();
        }
    }
}
