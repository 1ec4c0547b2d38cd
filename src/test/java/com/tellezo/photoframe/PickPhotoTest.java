/*
 * Checks how a photo reaches a slot. Tapping a hint starts a pick for result with request code 27,
 * which opens the album picker activity, or a plain ACTION_PICK when a gallery app handles images.
 * The result arrives asynchronously, so tests wait with await before reading editedBitmap1,
 * originalBitmap1 and the shown bitmap. The last test drags and pinches the picked photo through
 * touches on the frame view, then reads photoView1's image matrix.
 */
package com.tellezo.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.sangcomz.fishbun.PickerActivity;
import com.sun.rise.dual.photo.frame.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

public class PickPhotoTest extends EditorTestBase
{
    @Test
    public void albumPickFillsTappedSlot() throws Exception
    {
        start(new Intent());
        tapHint(R.id.ivaad1);
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        // 27 is the request code every pick uses, whether from a hint tap or the gallery button.
        assertEquals(27, request.requestCode);
        assertEquals(PickerActivity.class.getName(), request.intent.getComponent().getClassName());

        answerAlbumPick(Activity.RESULT_OK, writePng(solid(40, 30, Color.GREEN)));
        await(() -> activity.editedBitmap1 != null && activity.photoView1.getDrawable() != null);
        // The same green appears in the view and in both the original and the edited copy, so one
        // pick fills all three.
        assertEquals(Color.GREEN, shown(activity.photoView1).getPixel(5, 5));
        assertEquals(Color.GREEN, activity.originalBitmap1.getPixel(5, 5));
        assertEquals(Color.GREEN, activity.editedBitmap1.getPixel(5, 5));
        assertFalse(activity.photo1Unset);

        activity.findViewById(R.id.ivGallery).performClick();
        // Even with slot 1 already filled, the gallery button starts a fresh pick with the same
        // code.
        assertEquals(27, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void cancelledPickLeavesSlotUnsetAndNextTapAsksAgain()
    {
        start(new Intent());
        tapHint(R.id.ivadd2);
        // A cancelled result carries no data, so null is passed, and the slot must stay unset.
        answerAlbumPick(Activity.RESULT_CANCELED, null);
        assertTrue(activity.photo2Unset);

        tapHint(R.id.ivadd2);
        // The slot is still unset, so the second tap must start a new pick.
        assertEquals(27, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void galleryPickFillsSlotThroughCallback() throws Exception
    {
        start(new Intent());
        ComponentName gallery = new ComponentName("org.example.gallery", "org.example.gallery.Pick");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        packages.addIntentFilterForActivity(gallery, filter);

        tapHint(R.id.ivaad1);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // receiveResult feeds the answer back to the activity with the written image's Uri as the
        // data.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(writePng(solid(40, 30, Color.BLUE))));
        await(() -> activity.editedBitmap1 != null && activity.photoView1.getDrawable() != null);
        assertEquals(Color.BLUE, shown(activity.photoView1).getPixel(5, 5));
        assertFalse(activity.photo1Unset);
    }

    @Test
    public void touchSelectsSlotAndDragMovesPhoto() throws Exception
    {
        start(new Intent());
        tapHint(R.id.ivadd2);
        // Tapping slot 2's hint selects slot 2 even though no photo is picked for it.
        assertEquals(2, activity.selectedSlot);

        pickPhoto1(solid(40, 30, Color.GREEN));
        // Picking into slot 1 moves the selection to slot 1.
        assertEquals(1, activity.selectedSlot);
        View hint = activity.findViewById(R.id.ivaad1);
        View frame = activity.findViewById(R.id.ivFrame);
        // The touch lands 5 px inside hint 1's top-left, on slot 1's area of the frame. A drag of
        // 30, 20 must leave the image matrix translation at exactly 30, 20.
        float x = hint.getLeft() + 5;
        float y = hint.getTop() + 5;
        touch(frame, MotionEvent.ACTION_DOWN, x, y);
        touch(frame, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(frame, MotionEvent.ACTION_UP, x + 30, y + 20);
        float[] values = new float[9];
        activity.photoView1.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, values[Matrix.MTRANS_Y], 0.01f);

        // Two fingers 100 px apart spread to 200 px: twice the size about their midpoint.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x;
        at[0].y = at[1].y = y;
        // The pinch starts with a fresh single-finger down. A second pointer then joins 100 px to
        // the right, and the loop's second pass moves it out to 200 px.
        touch(frame, MotionEvent.ACTION_DOWN, x, y);
        for (float spread : new float[] {100, 200})
        {
            at[1].x = x + spread;
            // ACTION_POINTER_DOWN with index 1 shifted into the action's pointer-index bits
            // reports that the finger at index 1 went down. The second pass is a plain move of
            // both fingers.
            int action = spread == 100 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            // Two pointers with their properties and coordinates; x and y precision are 1 and the
            // other fields are zero.
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        activity.photoView1.getImageMatrix().getValues(values);
        // The finger distance doubled from 100 to 200, so scale X must be 2. The translation is
        // not checked after the pinch.
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
    }
}
