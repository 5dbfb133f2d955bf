package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Flurry analytics (the analytics service is not rebuilt here): a session start and
 * end are only written to the log.
 */
public final class FlurryAgent {
    private FlurryAgent() {}

    public static void onStartSession(Context context, String apiKey) {
        Log.i("FlurryAgent", "session start " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i("FlurryAgent", "session end " + context.getClass().getSimpleName());
    }
}
