/*
 * Shared Robolectric setup for editor tests, run with ShadowGPUImage over the instrumented
 * GPUImage package. start builds EditFrameActivity through its lifecycle from a given intent and
 * stores it, and the helpers that read the activity need that call first. Touch and click helpers
 * go through normal view dispatch, and answerAlbumPick feeds the picker's result back to the
 * activity. idle() runs tasks queued on the main looper, and await keeps idling while background
 * work finishes.
 */
package com.tellezo.photoframe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.rise.dual.photo.frame.R;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Starts the editor as the launcher does, and acts on it as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGPUImage.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
public abstract class EditorTestBase
{
    EditFrameActivity activity;

    EditFrameActivity start(Intent intent)
    {
        // setup() takes the activity through create, start and resume, so views and listeners are
        // in place before the test acts.
        activity = Robolectric.buildActivity(EditFrameActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for 5 s at most. */
    static void await(BooleanSupplier condition) throws InterruptedException
    {
        // Up to 100 rounds of 50 ms, so 5 s; the final assert fails the test if the condition
        // still does not hold.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
        {
            idle();
            // The sleep gives work off the main thread time to post its results.
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void touch(View view, int action, float x, float y)
    {
        // A single-pointer event with down time 0 and no meta state, so this cannot build
        // pointer-down or pointer-up actions.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        // Dispatching through the view runs its touch listeners, such as FrameTouchListener on the
        // frame.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y)
    {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the frame where an add-photo hint shows through. */
    void tapHint(int hintId)
    {
        View hint = activity.findViewById(hintId);
        // Tapping the frame at the hint's centre makes FrameTouchListener route the gesture to the
        // photo nearest that hint.
        tap(activity.findViewById(R.id.ivFrame), (hint.getLeft() + hint.getRight()) / 2f, (hint.getTop() + hint.getBottom()) / 2f);
    }

    static void tapItem(RecyclerView list, int position)
    {
        // Idling first lets the list lay out and bind its holders; otherwise no holder exists at
        // the position.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Bitmap solid(int width, int height, int color)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static Uri writePng(Bitmap bitmap) throws Exception
    {
        // The temporary file goes in the app's cache directory, so it has a file URI the activity
        // can load.
        File file = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // PNG is lossless, so a decoded pixel matches the solid colour exactly; the quality
            // value has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The album picker's answer to the pick that the last tap started. */
    void answerAlbumPick(int resultCode, Uri picked)
    {
        // Takes the most recent activity started for a result, which pairs each answer with one
        // started pick.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<Uri> paths = new ArrayList<>();
        paths.add(picked);
        // The result carries the URI list under "intent_path", as the album picker returns it, and
        // goes to the activity's onActivityResult.
        shadowOf(activity).receiveResult(request, resultCode, new Intent().putParcelableArrayListExtra("intent_path", paths));
    }

    /** Puts a photo in slot 1 as a user does: a tap on its hint, then the album picker's answer. */
    void pickPhoto1(Bitmap photo) throws Exception
    {
        tapHint(R.id.ivaad1);
        answerAlbumPick(Activity.RESULT_OK, writePng(photo));
        // Waits until both the edited bitmap and the displayed drawable exist, since they come
        // from separate loads.
        await(() -> activity.editedBitmap1 != null && activity.photoView1.getDrawable() != null);
    }

    static Bitmap shown(ImageView view)
    {
        // The view's drawable must be a BitmapDrawable, or the cast throws ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
