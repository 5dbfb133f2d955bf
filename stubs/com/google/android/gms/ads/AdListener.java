package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener: the only event the app handles is the ad being closed.
 */
public abstract class AdListener {
    public void onAdClosed() {}
}
