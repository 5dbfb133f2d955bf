package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Mobile Ads' ad request: it only keeps the network extras it was given.
 */
public class AdRequest {
    public final List<Object> extras;

    private AdRequest(List<Object> extras) { this.extras = extras; }

    public static class Builder {
        private final List<Object> extras = new ArrayList<>();

        public Builder addNetworkExtras(Object networkExtras) {
            extras.add(networkExtras);
            return this;
        }

        public AdRequest build() { return new AdRequest(extras); }
    }
}
