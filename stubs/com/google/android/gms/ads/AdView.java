// Stand-in for the Google Mobile Ads service, which is not served: an empty banner that loads no
// ad, so it takes no room on the screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty, while the real banner fetches and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
