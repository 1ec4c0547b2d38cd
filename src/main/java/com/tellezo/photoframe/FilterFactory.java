/*
 * Builds a new GPUImage filter for each effect type, with fixed parameters. Every call returns a
 * fresh instance, so no filter object is shared between calls. Most types need only a constructor
 * value; the lookup, colour balance and tone curve filters are configured after construction.
 * VIGNETTE shares the default branch, so a type added to the enum without its own case also yields
 * a vignette.
 */
package com.tellezo.photoframe;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.sun.rise.dual.photo.frame.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * The GPUImage filter behind each effect button, with settings that visibly change a photo.
 */
public class FilterFactory
{
    public enum FilterType
    {
        LOOKUP_AMATORKA, COLOR_BALANCE, CONTRAST, EMBOSS, EXPOSURE, FALSE_COLOR, GAMMA, HAZE,
        HIGHLIGHT_SHADOW, HUE, KUWAHARA, MONOCHROME, POSTERIZE, SATURATION, SEPIA, SHARPEN,
        TONE_CURVE, VIGNETTE
    }

    /**
     * The context is used only for LOOKUP_AMATORKA, to decode the lookup image from resources. A
     * null type throws NullPointerException at the switch.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type)
    {
        switch (type)
        {
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                // The drawable is decoded again on every call, so each lookup filter holds its own
                // bitmap.
                lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.lookup_amatorka));
                return lookup;
            case COLOR_BALANCE:
                GPUImageColorBalanceFilter balance = new GPUImageColorBalanceFilter();
                // The midtone shift is given per channel as red, green, blue: red up by 0.3, green
                // unchanged and blue down by 0.3, which warms the midtones.
                balance.setMidtones(new float[] {0.3f, 0.0f, -0.3f});
                return balance;
            case CONTRAST:
                // A contrast of 1.0 leaves the image unchanged, so 2.0 stretches tones away from
                // the middle grey.
                return new GPUImageContrastFilter(2.0f);
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case EXPOSURE:
                // An exposure of 0 is neutral; 1.0 brightens the whole image.
                return new GPUImageExposureFilter(1.0f);
            case FALSE_COLOR:
                return new GPUImageFalseColorFilter();
            case GAMMA:
                // Each channel is raised to the power 2, so a value of 1.0 would be neutral and
                // 2.0 darkens midtones, e.g. 0.5 becomes 0.25.
                return new GPUImageGammaFilter(2.0f);
            case HAZE:
                return new GPUImageHazeFilter(0.3f, 0.0f);
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter(0.8f, 0.6f);
            case HUE:
                // Rotates every hue by 120 degrees, a third of the colour wheel.
                return new GPUImageHueFilter(120.0f);
            case KUWAHARA:
                return new GPUImageKuwaharaFilter();
            case MONOCHROME:
                return new GPUImageMonochromeFilter();
            case POSTERIZE:
                // Each channel is reduced to 4 levels.
                return new GPUImagePosterizeFilter(4);
            case SATURATION:
                // A saturation of 1.0 is neutral and 0 is grey, so 2.0 makes colours stronger.
                return new GPUImageSaturationFilter(2.0f);
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case SHARPEN:
                // A sharpness of 0 is neutral; 2.0 sharpens edges.
                return new GPUImageSharpenFilter(2.0f);
            case TONE_CURVE:
                GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();
                // The curve keeps black and white fixed, pulls shadows down (0.3 becomes 0.15) and
                // pushes highlights up (0.7 becomes 0.85): an S-curve that raises contrast.
                curve.setRgbCompositeControlPoints(new PointF[] {
                        new PointF(0.0f, 0.0f), new PointF(0.3f, 0.15f), new PointF(0.7f, 0.85f), new PointF(1.0f, 1.0f)});
                return curve;
            case VIGNETTE:
            default:
                return new GPUImageVignetteFilter();
        }
    }
}
