/*
 * Stores the bitmap Glide decoded for a picked photo on the activity, in the slot selected at that
 * moment. The untouched bitmap becomes the slot's original, and a separate copy becomes its edited
 * bitmap, so the original stays apart from what is later shown as edited. A failed load is only
 * logged.
 */
package com.tellezo.photoframe;

import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Receives the picked photo's bitmap: the selected slot (1, else 2) gets it as its original and a
 * copy as its edited bitmap.
 */
public class BitmapLoadListener implements RequestListener<Bitmap>
{
    private final EditFrameActivity activity;

    public BitmapLoadListener(EditFrameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
    {
        Log.e("BitmapLoadListener", "could not load " + model, e);
        // Returning false lets Glide go on with its default handling, so the target still receives
        // the error.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
    {
        // The slot is read when the load finishes, not when it started, so a slot change in
        // between sends the bitmap to the newly selected slot.
        if (activity.selectedSlot == 1)
        {
            activity.originalBitmap1 = bitmap;
            activity.editedBitmap1 = EditFrameActivity.copyBitmap(bitmap);
        }
        else
        {
            activity.originalBitmap2 = bitmap;
            activity.editedBitmap2 = EditFrameActivity.copyBitmap(bitmap);
        }
        return false;
    }
}
