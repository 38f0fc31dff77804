// Stand-in for AdMob's banner view (com.google.android.gms.ads.AdView), which no registry
// serves: an empty view that the layout holds. It loads no ad and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
