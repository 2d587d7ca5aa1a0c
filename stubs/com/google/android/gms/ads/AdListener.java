// Stand-in for Google Mobile Ads' AdListener: ads are not served here. Only the callback the app uses.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
