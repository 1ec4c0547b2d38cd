/*
 * Logs frame thumbnails that fail to load, together with the model that was requested. Both
 * callbacks return false and so never consume an event: Glide's default handling still hands the
 * thumbnail or its error to the target.
 */
package com.tellezo.photoframe;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Watches the frame list's thumbnails: a failure is logged, and Glide shows the thumbnail or its
 * error either way.
 */
public class FrameLoadListener implements RequestListener<Drawable>
{
    public FrameLoadListener(EditFrameActivity.FrameAdapter adapter)
    {
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource)
    {
        Log.e("FrameLoadListener", "could not load frame " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
    {
        return false;
    }
}
