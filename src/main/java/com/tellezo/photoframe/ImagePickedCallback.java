/*
 * Handles a photo delivered through the picker callback. It records the photo's URI, resets the
 * brightness slider, shows the image in the selected slot's view and marks that slot as filled. It
 * then asks the activity to load the bitmap used for editing.
 */
package com.tellezo.photoframe;

import android.net.Uri;

import com.bumptech.glide.Glide;

import pl.aprilapps.easyphotopicker.c_2;

/**
 * Takes the photo that the gallery helper picked into the selected slot (1, else 2), as the
 * album picker's result does in onActivityResult.
 */
public class ImagePickedCallback implements c_2.Callback
{
    private final EditFrameActivity activity;

    public ImagePickedCallback(EditFrameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onImagePicked(Uri uri)
    {
        activity.selectedPhotoUri = uri.toString();
        // This setProgress is not from the user, so SeekBarListener ignores it and the stored
        // brightness values stay as they were.
        activity.adjustSeekBar.setProgress(0);
        if (activity.selectedSlot == 1)
        {
            Glide.with(activity).load(activity.selectedPhotoUri).into(activity.photoView1);
            activity.photo1Unset = false;
        }
        else
        {
            Glide.with(activity).load(activity.selectedPhotoUri).into(activity.photoView2);
            activity.photo2Unset = false;
        }
        // Runs only after selectedPhotoUri and the slot's flag have been updated.
        activity.loadPhotoBitmap();
    }
}
