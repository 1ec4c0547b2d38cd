// Stand-in for the ad service's AdRequest (play-services-ads is served by no reachable registry).
// It carries nothing: no ad is ever requested from a server here.
package com.google.android.gms.ads;

public class AdRequest
{
    private AdRequest()
    {
    }

    public static class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
