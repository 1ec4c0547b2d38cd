/*
 * Passes touches on the frame view to one of the two photo views beneath it. On ACTION_DOWN it
 * measures the distance from the touch to the centre of every visible hint of both photos and
 * chooses the photo that owns the nearest. The rest of the gesture is dispatched to that same
 * photo until the next down. With no hint visible, no photo is chosen and the gesture is left
 * unconsumed.
 */
package com.tellezo.photoframe;

import android.view.MotionEvent;
import android.view.View;

import com.sun.rise.dual.photo.frame.R;

/**
 * The frame lies over both photos and takes their touches: a gesture goes to the photo whose
 * visible add-photo hint is nearest to where it starts.
 */
public class FrameTouchListener implements View.OnTouchListener
{
    private static final int[] PHOTO1_HINTS = {R.id.ivaad1, R.id.ivaadTop1, R.id.ivaadBottom1, R.id.ivaadLeft1};
    private static final int[] PHOTO2_HINTS = {R.id.ivadd2, R.id.ivaddTop2, R.id.ivaddBottom2, R.id.ivaadLeft2};

    private final EditFrameActivity activity;
    private View target;
    /**
     * Smallest distance found so far during one ACTION_DOWN; it starts at Float.MAX_VALUE so that
     * any visible hint beats it.
     */
    private float nearest;

    public FrameTouchListener(EditFrameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View frame, MotionEvent event)
    {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            target = null;
            nearest = Float.MAX_VALUE;
            pickNearest(PHOTO1_HINTS, activity.photoView1, event);
            // Photo 1 is checked first and only a strictly smaller distance replaces it, so a tie
            // goes to photo 1.
            pickNearest(PHOTO2_HINTS, activity.photoView2, event);
        }
        if (target == null)
        {
            // Returning false leaves the event to the frame's own touch handling.
            return false;
        }
        return target.dispatchTouchEvent(event);
    }

    private void pickNearest(int[] hintIds, View photo, MotionEvent event)
    {
        for (int id : hintIds)
        {
            View hint = activity.findViewById(id);
            if (hint.getVisibility() != View.VISIBLE)
            {
                continue;
            }
            // The hint's centre is the midpoint of its layout bounds, e.g. left 100 and right 200
            // give x 150. It is compared with the touch position in the frame's coordinates.
            float distance = (float) Math.hypot(event.getX() - (hint.getLeft() + hint.getRight()) / 2f,
                    event.getY() - (hint.getTop() + hint.getBottom()) / 2f);
            if (distance < nearest)
            {
                nearest = distance;
                target = photo;
            }
        }
    }
}
