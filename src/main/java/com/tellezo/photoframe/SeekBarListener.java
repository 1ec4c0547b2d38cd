/*
 * Handles the brightness slider. A user move records the value for the selected slot and shows
 * that slot's edited bitmap, brightened into a new bitmap; a value of 0 shows the edited bitmap
 * itself. Moves made by code and moves made before the slot's bitmap exists change nothing.
 */
package com.tellezo.photoframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.SeekBar;

/**
 * The brightness slider: a move by the user stores the value for the selected slot (1, else 2)
 * and shows that slot's editedBitmap brightened by it. Programmatic moves only restore the slider.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    private final EditFrameActivity activity;

    public SeekBarListener(EditFrameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser)
    {
        if (!fromUser)
        {
            // Programmatic changes, such as ImagePickedCallback's reset to 0, stop here, leaving
            // brightness1, brightness2 and the display unchanged.
            return;
        }
        Bitmap edited = activity.selectedSlot == 1 ? activity.editedBitmap1 : activity.editedBitmap2;
        if (edited == null)
        {
            // Before the slot's bitmap has loaded there is nothing to brighten, so the value is
            // not stored either.
            return;
        }
        if (activity.selectedSlot == 1)
        {
            activity.brightness1 = value;
        }
        else
        {
            activity.brightness2 = value;
        }
        // At 0 the edited bitmap is shown as is, without drawing a copy.
        activity.showEditedBitmap(value == 0 ? edited : brighten(edited, value));
    }

    /** Adds value to each colour channel of every pixel. */
    static Bitmap brighten(Bitmap source, int value)
    {
        // The fifth column adds value to red, green and blue after multiplying each by 1, with
        // results clamped to 0..255. At 50, a pixel (100, 200, 230) becomes (150, 250, 255); the
        // alpha row adds 0, so transparency is kept.
        ColorMatrix matrix = new ColorMatrix(new float[] {
                1, 0, 0, 0, value,
                0, 1, 0, 0, value,
                0, 0, 1, 0, value,
                0, 0, 0, 1, 0});
        // Draws into a new bitmap of the same size, so the source bitmap is never modified.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
