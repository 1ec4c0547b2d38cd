// Stand-in for FishBun's entry point, which no reachable registry serves: d_2.a(activity)
// gives the builder whose a(adapter) starts a picker configuration.
package com.sangcomz.fishbun;

import android.app.Activity;

public class d_2
{
    private final Activity activity;

    private d_2(Activity activity)
    {
        this.activity = activity;
    }

    public static d_2 a(Activity activity)
    {
        return new d_2(activity);
    }

    public e a(com.sangcomz.fishbun.a.a.a.a_2 imageAdapter)
    {
        // The adapter is ignored here; FishBun uses it to load thumbnails.
        return new e(activity);
    }
}
