// Stand-in for FishBun's picker configuration, which no reachable registry serves. It keeps what
// its setters get; a() starts PickerActivity for request code 27, which answers with the picked
// image as an ArrayList<Uri> extra "intent_path".
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

public class e
{
    public static final int REQUEST_CODE = 27;

    private final Activity activity;
    boolean camera;
    int maxCount;
    int minCount;
    int columnCount;
    int actionBarColor;
    int statusBarColor;
    boolean lightStatusBar;
    int actionBarTitleColor;
    int albumPortraitSpanCount;
    int albumLandscapeSpanCount;
    boolean autoEnd;
    boolean startInAllView;
    boolean buttonInAlbum;
    String allViewTitle;
    String actionBarTitle;
    String reachLimitMessage;
    String nothingSelectedMessage;

    e(Activity activity)
    {
        this.activity = activity;
    }

    public void c(boolean camera) { this.camera = camera; }

    public void b(int maxCount) { this.maxCount = maxCount; }

    public void c(int minCount) { this.minCount = minCount; }

    public void d(int columnCount) { this.columnCount = columnCount; }

    public void a(int actionBarColor, int statusBarColor, boolean lightStatusBar)
    {
        this.actionBarColor = actionBarColor;
        this.statusBarColor = statusBarColor;
        this.lightStatusBar = lightStatusBar;
    }

    public void a(int actionBarTitleColor) { this.actionBarTitleColor = actionBarTitleColor; }

    public void a(int portraitSpanCount, int landscapeSpanCount)
    {
        this.albumPortraitSpanCount = portraitSpanCount;
        this.albumLandscapeSpanCount = landscapeSpanCount;
    }

    public void a(boolean autoEnd) { this.autoEnd = autoEnd; }

    public void b(boolean startInAllView) { this.startInAllView = startInAllView; }

    public void d(boolean buttonInAlbum) { this.buttonInAlbum = buttonInAlbum; }

    public void b(String allViewTitle) { this.allViewTitle = allViewTitle; }

    public void a(String actionBarTitle) { this.actionBarTitle = actionBarTitle; }

    public void c(String reachLimitMessage) { this.reachLimitMessage = reachLimitMessage; }

    public void d(String nothingSelectedMessage) { this.nothingSelectedMessage = nothingSelectedMessage; }

    /** Opens the picker. */
    public void a()
    {
        // Counts, colours, titles and messages stored by the setters are never read; the screen
        // started here applies none of them, while FishBun's album screen does.
        activity.startActivityForResult(new Intent(activity, PickerActivity.class), REQUEST_CODE);
    }
}
