/*
 * Drives the editor activity through its frame list, effect filters, brightness slider and flip
 * button, then checks the photo views, the hint views and the activity's public fields. Each test
 * begins with start, which sets the activity field from the base class, and photos go in through
 * pickPhoto1. Filter output is read back from the ShadowGPUImage statics, which hold the last
 * filter and output bitmap. Some tests write fields such as photo2Unset, editedBitmap2 and
 * brightness2 directly to set up slot 2 without a real pick.
 */
package com.tellezo.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.rise.dual.photo.frame.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

public class FrameEffectsTest extends EditorTestBase
{
    /**
     * Shorthand for reading a view's visibility by id; an id missing from the activity's layout
     * gives a NullPointerException here.
     */
    private int visibility(int id)
    {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void frameListSwapsFrameAndArrangesHintsWhileASlotIsUnset()
    {
        start(new Intent());
        activity.findViewById(R.id.ivFrameSelect).performClick();
        RecyclerView list = activity.findViewById(R.id.mRecycleview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The list holds 31 frames. Position 2 gives drawable f3 and position 1 gives f1, so list
        // positions are not a plain offset of the frame numbers.
        assertEquals(31, list.getAdapter().getItemCount());

        tapItem(list, 2);
        ImageView frame = activity.findViewById(R.id.ivFrame);
        assertEquals(R.drawable.f3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        // With both slots unset, frame f3 shows only the bottom pair of hints; the other three
        // pairs are hidden.
        assertEquals(View.VISIBLE, visibility(R.id.ivaadBottom1));
        assertEquals(View.VISIBLE, visibility(R.id.ivaddBottom2));
        for (int id : new int[] {R.id.ivaad1, R.id.ivadd2, R.id.ivaadTop1, R.id.ivaddTop2, R.id.ivaadLeft1, R.id.ivaadLeft2})
        {
            assertEquals(View.GONE, visibility(id));
        }

        // Once both slots are marked set, switching to f1 changes the frame image. The asserts
        // then expect f3's hint layout to stay: bottom1 visible and top1 hidden.
        activity.photo1Unset = false;
        activity.photo2Unset = false;
        tapItem(list, 1);
        assertEquals(R.drawable.f1, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, visibility(R.id.ivaadTop1));
        assertEquals(View.VISIBLE, visibility(R.id.ivaadBottom1));
    }

    @Test
    public void effectFiltersSelectedPhotoAndNoneRestoresOriginal() throws Exception
    {
        start(new Intent());
        pickPhoto1(solid(40, 30, Color.GREEN));
        activity.findViewById(R.id.ivEffeccts).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.scrollEffects));

        activity.findViewById(R.id.e_sepia).performClick();
        // The shadow records the filter and returns a copy of its input, so identity with
        // lastOutput proves the filtered result, not some other bitmap, reached photoView1.
        assertTrue(ShadowGPUImage.lastFilter instanceof GPUImageSepiaToneFilter);
        assertSame(ShadowGPUImage.lastOutput, shown(activity.photoView1));
        // The progress dialog stays up until the main looper runs its delayed work; one idle
        // second is enough for it to close.
        assertTrue(activity.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.progressDialog.isShowing());

        activity.findViewById(R.id.effect_none).performClick();
        // effect_none puts back originalBitmap1 itself, checked by identity, not a filtered copy
        // of it.
        assertSame(activity.originalBitmap1, shown(activity.photoView1));
    }

    @Test
    public void effectWithoutPhotoOnlyToasts()
    {
        start(new Intent());
        activity.findViewById(R.id.e_sepia).performClick();
        assertEquals("Set image first", ShadowToast.getTextOfLatestToast());
        // Without a photo the effect only toasts and never creates the progress dialog, so the
        // field stays null.
        assertNull(activity.progressDialog);
    }

    @Test
    public void eachFilterTypeGivesItsOwnFilter()
    {
        start(new Intent());
        Set<Class<?>> classes = new HashSet<>();
        for (FilterFactory.FilterType type : FilterFactory.FilterType.values())
        {
            GPUImageFilter filter = FilterFactory.createFilter(activity, type);
            // The expected part of the class name is the type name with _AMATORKA and all
            // underscores removed. For example, a type FOO_BAR_AMATORKA must give a class whose
            // upper-cased simple name contains FOOBAR.
            String expected = type.name().replace("_AMATORKA", "").replace("_", "");
            assertTrue(type.name(), filter.getClass().getSimpleName().toUpperCase().contains(expected));
            classes.add(filter.getClass());
        }
        // The set counts distinct classes, so this holds only if the filter types yield 18
        // different filter classes.
        assertEquals(18, classes.size());
    }

    @Test
    public void sliderBrightensSelectedPhotoAndEachSlotKeepsItsValue() throws Exception
    {
        start(new Intent());
        pickPhoto1(solid(40, 30, Color.rgb(100, 100, 100)));
        activity.findViewById(R.id.ivBraightness).performClick();
        View slider = activity.adjustSeekBar;
        assertEquals(View.VISIBLE, slider.getVisibility());
        // Idle so the slider is laid out; before that its size is zero and the halves below would
        // point at its corner.
        idle();

        float x = slider.getWidth() / 2f;
        float y = slider.getHeight() / 2f;
        // A tap at the bar's middle must set a positive brightness. The test reads the value back
        // rather than fixing a number.
        touch(slider, MotionEvent.ACTION_DOWN, x, y);
        touch(slider, MotionEvent.ACTION_UP, x, y);
        assertTrue(activity.brightness1 > 0);
        assertEquals(activity.brightness1, activity.adjustSeekBar.getProgress());
        // Grey 100 plus the brightness, so a brightness1 of 50 must read as red 150. The slider
        // value is added straight to the red channel.
        assertEquals(100 + activity.brightness1, Color.red(shown(activity.photoView1).getPixel(5, 5)));

        // Slot 2 is set up through its fields. Tapping its hint must load brightness2 (30) into
        // the shared seek bar, so each slot keeps its own value.
        activity.editedBitmap2 = solid(40, 30, Color.GRAY);
        activity.brightness2 = 30;
        activity.photo2Unset = false;
        tapHint(R.id.ivadd2);
        assertEquals(30, activity.adjustSeekBar.getProgress());
    }

    @Test
    public void flipMirrorsSelectedPhoto() throws Exception
    {
        start(new Intent());
        activity.findViewById(R.id.ivFlip).performClick();
        // With no photo, flip only toasts.
        assertEquals("Set Image First", ShadowToast.getTextOfLatestToast());

        // The photo is blue with a red left column. A horizontal mirror must move that column to
        // the right edge and leave the left edge blue.
        Bitmap photo = solid(40, 30, Color.BLUE);
        for (int y = 0; y < 30; y++)
        {
            photo.setPixel(0, y, Color.RED);
        }
        pickPhoto1(photo);
        activity.findViewById(R.id.ivFlip).performClick();
        Bitmap flipped = shown(activity.photoView1);
        assertEquals(Color.RED, flipped.getPixel(flipped.getWidth() - 1, flipped.getHeight() / 2));
        assertEquals(Color.BLUE, flipped.getPixel(0, flipped.getHeight() / 2));
        // The shown bitmap is the same object as editedBitmap1.
        assertSame(flipped, activity.editedBitmap1);
    }
}
