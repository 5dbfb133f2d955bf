package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' full-screen ad (the ad service is not rebuilt here): loadAd
 * makes it loaded, show() uses the ad up and tells the listener it was closed, as if the user
 * had watched and closed it.
 */
public class InterstitialAd {
    private AdListener adListener;
    private String adUnitId;
    private boolean caricato = false;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdListener(AdListener listener) { adListener = listener; }

    public void loadAd(AdRequest request) { caricato = true; }

    public boolean isLoaded() { return caricato; }

    public void show() {
        if (!caricato) return;
        caricato = false;
        if (adListener != null) adListener.onAdClosed();
    }
}
