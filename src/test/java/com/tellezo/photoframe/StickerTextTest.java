/*
 * Exercises the overlays laid over the photos. Picking from the sticker list adds a StickerView to
 * overlays and on top of photoContainer, and makes it activeOverlay. A tap on the container
 * reaches the top-most sticker under the finger, and the active sticker's corners act as handles
 * for deleting, turning and scaling. The text dialog adds its text as a sticker and applies size,
 * colour, bold and alignment from its controls to textInput. Sizes come from the decoded sticker
 * drawables, so the geometry follows whatever images the resources hold.
 */
package com.tellezo.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.sun.rise.dual.photo.frame.R;
import com.tellezo.photoframe.view.StickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StickerTextTest extends EditorTestBase
{
    /**
     * Starts the activity itself, so tests that use it must not call start again. The cast relies
     * on the latest dialog being the one the ivText click opened.
     */
    private EditFrameActivity.TextDialog openTextDialog()
    {
        start(new Intent());
        activity.findViewById(R.id.ivText).performClick();
        idle();
        return (EditFrameActivity.TextDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether the sticker takes a touch at that point of the container. */
    private static boolean takes(StickerView sticker, float x, float y)
    {
        // The answer is what dispatching DOWN returns; the UP that follows ends the gesture so it
        // can't carry into the next touch.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
        boolean taken = sticker.dispatchTouchEvent(down);
        touch(sticker, MotionEvent.ACTION_UP, x, y);
        return taken;
    }

    @Test
    public void stickersAreAddedActivatedMovedAndDeleted()
    {
        start(new Intent());
        activity.findViewById(R.id.ivSticker).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_bottomview).getVisibility());
        tapItem(activity.findViewById(R.id.rv_sticker), 0);
        // Each pick is appended to overlays and becomes the active overlay. The newest is the
        // container's last child, so it is drawn last and hit first.
        StickerView first = (StickerView) activity.overlays.get(0);
        assertSame(first, activity.activeOverlay);
        tapItem(activity.findViewById(R.id.rv_sticker), 1);
        StickerView second = (StickerView) activity.overlays.get(1);
        assertSame(second, activity.activeOverlay);
        assertSame(second, activity.photoContainer.getChildAt(activity.photoContainer.getChildCount() - 1));
        // Idle for layout, so the container has its size before its centre is worked out.
        idle();

        // Both start centred; drag the second one 100 px to the right.
        ViewGroup container = activity.photoContainer;
        float cx = container.getWidth() / 2f;
        float cy = container.getHeight() / 2f;
        // A touch at the centre hits the second sticker, which is on top, so the drag moves it 100
        // px right.
        touch(container, MotionEvent.ACTION_DOWN, cx, cy);
        touch(container, MotionEvent.ACTION_MOVE, cx + 100, cy);
        touch(container, MotionEvent.ACTION_UP, cx + 100, cy);

        // The first one's top-left corner is now off the second: the touch passes to the first,
        // which is not in edit mode, so it becomes active instead of being deleted.
        int size = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker1).getWidth();
        float cornerX = cx - size / 2f;
        float cornerY = cy - size / 2f;
        tap(container, cornerX, cornerY);
        assertSame(first, activity.activeOverlay);
        // Activation alone deletes nothing, so both overlays remain.
        assertEquals(2, activity.overlays.size());

        // Now in edit mode, its corner is the delete handle.
        tap(container, cornerX, cornerY);
        // Deleting removes the sticker from overlays and from the container, and leaves no active
        // overlay.
        assertFalse(activity.overlays.contains(first));
        assertEquals(-1, container.indexOfChild(first));
        assertNull(activity.activeOverlay);

        // The moved second one is still there, under the drag's end.
        tap(container, cx + 100, cy);
        assertSame(second, activity.activeOverlay);
    }

    @Test
    public void textDialogAddsTextAsSticker()
    {
        EditFrameActivity.TextDialog dialog = openTextDialog();
        // An empty text is refused with a toast and the dialog stays open.
        dialog.findViewById(R.id.llokbutton).performClick();
        assertEquals("Please write text.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.textInput.setText("Hello");
        idle();
        dialog.findViewById(R.id.llokbutton).performClick();
        assertFalse(dialog.isShowing());
        StickerView sticker = (StickerView) activity.overlays.get(0);
        sticker.setInEdit(false);
        idle();
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        // Counts mostly opaque pixels in an 80 by 20 box at the middle; more than 50 of those 1600
        // shows the text was drawn.
        int inked = 0;
        for (int x = drawn.getWidth() / 2 - 40; x < drawn.getWidth() / 2 + 40; x++)
        {
            for (int y = drawn.getHeight() / 2 - 10; y < drawn.getHeight() / 2 + 10; y++)
            {
                inked += Color.alpha(drawn.getPixel(x, y)) > 128 ? 1 : 0;
            }
        }
        assertTrue("text pixels: " + inked, inked > 50);
    }

    @Test
    public void handleRotatesAndScalesActiveSticker()
    {
        start(new Intent());
        activity.findViewById(R.id.ivSticker).performClick();
        tapItem(activity.findViewById(R.id.rv_sticker), 1);
        idle();
        StickerView sticker = activity.activeOverlay;
        float cx = sticker.getWidth() / 2f;
        float cy = sticker.getHeight() / 2f;
        // Half the sticker2 width is the centre-to-edge distance, so a point 1.2 halves to the
        // right lies outside the sticker while it is unturned.
        float half = BitmapFactory.decodeResource(activity.getResources(), R.drawable.sticker2).getWidth() / 2f;
        assertFalse(takes(sticker, cx + 1.2f * half, cy));

        // The handle at the bottom-right corner, turned 45 degrees about the centre.
        float reach = (float) Math.hypot(half, half);
        touch(sticker, MotionEvent.ACTION_DOWN, cx + half, cy + half);
        touch(sticker, MotionEvent.ACTION_MOVE, cx + reach, cy);
        touch(sticker, MotionEvent.ACTION_UP, cx + reach, cy);
        // After the turn, the point 1.2 halves to the right is inside. The point 0.9 halves along
        // the old diagonal now lies about 1.27 halves down the sticker's own axis, past its edge
        // at one half.
        assertTrue(takes(sticker, cx + 1.2f * half, cy));
        assertFalse(takes(sticker, cx + 0.9f * half, cy + 0.9f * half));

        // The handle, now at the right, pulled out to twice its distance.
        touch(sticker, MotionEvent.ACTION_DOWN, cx + reach, cy);
        // Pulling the handle from reach out to 2 * reach doubles the scale. The right corner then
        // sits near 2.83 halves, so a point at 2.6 halves is inside.
        touch(sticker, MotionEvent.ACTION_MOVE, cx + 2 * reach, cy);
        touch(sticker, MotionEvent.ACTION_UP, cx + 2 * reach, cy);
        assertTrue(takes(sticker, cx + 2.6f * half, cy));
    }

    @Test
    public void textStyleColourAndSizeFollowTheControls()
    {
        EditFrameActivity.TextDialog dialog = openTextDialog();
        ((SeekBar) dialog.findViewById(R.id.seekbarbrightness)).setProgress(40);
        // Seek bar progress maps one-to-one to the text size.
        assertEquals(40f, dialog.textInput.getTextSize(), 0.01f);

        dialog.findViewById(R.id.imgtextcolor).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ViewGroup swatches = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        // The picker offers 12 swatches, and swatch i has hue 360 * i / 12, so swatch 4 is hue
        // 120, full green.
        assertEquals(12, swatches.getChildCount());
        swatches.getChildAt(4).performClick();
        // OK applies the marked colour to the text and leaves the text dialog open.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Color.HSVToColor(new float[] {120f, 1f, 1f}), dialog.textInput.getCurrentTextColor());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.textstypebold).performClick();
        assertTrue(dialog.textInput.getTypeface().isBold());
        dialog.findViewById(R.id.aright).performClick();
        // Only the horizontal gravity bits are compared, so the vertical gravity doesn't matter.
        assertEquals(Gravity.RIGHT, dialog.textInput.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        dialog.findViewById(R.id.llcancelbutton).performClick();
        assertFalse(dialog.isShowing());
    }
}
