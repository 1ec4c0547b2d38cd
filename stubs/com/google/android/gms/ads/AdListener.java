// Stand-in for the ad service's AdListener (play-services-ads is served by no reachable registry).
package com.google.android.gms.ads;

public abstract class AdListener
{
    /** Called when a shown interstitial is closed. */
    public void onAdClosed()
    {
    }
}
