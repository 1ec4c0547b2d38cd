/*
 * Robolectric shadow for GPUImage. Its constructor does nothing, setImage keeps the bitmap, and
 * setFilter records the filter in lastFilter. getBitmapWithFilterApplied returns an immutable
 * ARGB_8888 copy of the unfiltered image and also keeps it in lastOutput, so tests can check which
 * filter was requested and that its result reached a view.
 */
package com.tellezo.photoframe;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the GPU that GPUImage renders on, which this machine lacks (no OpenGL ES): it
 * records the filter it is given and hands back a copy of the image.
 */
@Implements(GPUImage.class)
public class ShadowGPUImage
{
    static GPUImageFilter lastFilter;
    static Bitmap lastOutput;
    private Bitmap image;

    @Implementation
    protected void __constructor__(Context context)
    {
    }

    @Implementation
    protected void setImage(Bitmap bitmap)
    {
        image = bitmap;
    }

    @Implementation
    protected void setFilter(GPUImageFilter filter)
    {
        lastFilter = filter;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied()
    {
        // setImage must have been called first, or image is null here.
        lastOutput = image.copy(Bitmap.Config.ARGB_8888, false);
        return lastOutput;
    }
}
