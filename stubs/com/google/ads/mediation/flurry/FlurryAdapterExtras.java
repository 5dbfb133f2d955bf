package com.google.ads.mediation.flurry;

/**
 * Stand-in for the Flurry mediation adapter's extras handed to an ad request: it only keeps the
 * log flag.
 */
public class FlurryAdapterExtras {
    public boolean logAbilitato;

    public void setLogEnabled(boolean abilitato) { logAbilitato = abilitato; }
}
