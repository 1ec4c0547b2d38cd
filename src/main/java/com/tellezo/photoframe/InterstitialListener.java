/*
 * When the interstitial closes, opens the save screen only if a save was waiting on it. The flag
 * is cleared first so that a later close does not open the screen a second time.
 */
package com.tellezo.photoframe;

import com.google.android.gms.ads.AdListener;

/**
 * When the interstitial shown at save time closes, opens the save screen it held back.
 */
public class InterstitialListener extends AdListener
{
    private final EditFrameActivity activity;

    public InterstitialListener(EditFrameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed()
    {
        if (activity.savePending)
        {
            activity.savePending = false;
            activity.openSaveActivity();
        }
    }
}
