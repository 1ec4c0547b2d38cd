// Stand-in for the ad service's InterstitialAd (play-services-ads is served by no reachable
// registry). No ad ever loads here, so b() is always false and c() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
    public InterstitialAd(Context context)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void loadAd(AdRequest request)
    {
    }

    /** Sets the listener told when a shown ad closes; no ad is ever shown here. */
    public void a(AdListener listener)
    {
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean b()
    {
        return false;
    }

    /** Shows the loaded ad; with none loaded there is nothing to show. */
    public void c()
    {
    }
}
