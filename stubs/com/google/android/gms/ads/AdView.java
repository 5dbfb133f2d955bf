package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' banner view (the ad service is not rebuilt here): it shows a
 * plain "AD" placeholder once an ad is loaded and calls no network.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView testo = new TextView(getContext());
        testo.setText("AD");
        testo.setGravity(Gravity.CENTER);
        testo.setTextColor(Color.BLACK);
        testo.setBackgroundColor(Color.LTGRAY);
        addView(testo);
    }

    public void pause() {}

    public void resume() {}

    public void destroy() { removeAllViews(); }

    public void setAdListener(AdListener listener) { adListener = listener; }
}
