// Stand-in for the Google Mobile Ads service, which is not served: no ad is ever closed, so no
// event comes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
