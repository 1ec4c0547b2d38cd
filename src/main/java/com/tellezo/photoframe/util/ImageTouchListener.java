/*
 * Pans and pinch-zooms a photo ImageView by editing a private matrix and writing it back with
 * setImageMatrix. Every ACTION_DOWN first selects the touched photo's slot (slot 1 for ivPhto,
 * slot 2 for any other view), then snapshots the view's current matrix. Each move rebuilds the
 * matrix from that snapshot plus the total offset or scale since the gesture began, so small
 * per-move changes don't pile up. Gesture state lives in fields, so each instance follows one
 * gesture at a time.
 */
package com.tellezo.photoframe.util;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sun.rise.dual.photo.frame.R;
import com.tellezo.photoframe.EditFrameActivity;

/**
 * On a photo view: a touch selects its slot; one finger drags the photo and two fingers zoom it
 * about their midpoint, through the view's image matrix.
 */
public class ImageTouchListener implements View.OnTouchListener
{
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final EditFrameActivity activity;
    private final Matrix matrix = new Matrix();
    /**
     * The matrix at the start of the current drag or zoom; every move is applied relative to it.
     */
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    private float startDistance;
    /**
     * Current gesture: NONE, DRAG (one finger) or ZOOM (two fingers at least 10 px apart).
     */
    private int mode = NONE;

    public ImageTouchListener(EditFrameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        ImageView imageView = (ImageView) view;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                if (view.getId() == R.id.ivPhto)
                {
                    activity.selectPhotoOne();
                }
                else
                {
                    activity.selectPhotoTwo();
                }
                // Starting from the view's own matrix lets a new gesture continue from where the
                // last one left the photo.
                matrix.set(imageView.getImageMatrix());
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Fingers 10 px apart or less start no zoom, since dividing by such a small start
                // distance would make the scale jump; the gesture stays a drag.
                if (startDistance > 10f)
                {
                    // A fresh snapshot lets a zoom that follows a drag keep the drag's offset.
                    savedMatrix.set(matrix);
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG)
                {
                    matrix.set(savedMatrix);
                    // The shift is the total offset from the down point: a down at (100, 100) and
                    // a move to (130, 90) move the photo by (30, -10) from the snapshot.
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                else if (mode == ZOOM && event.getPointerCount() > 1)
                {
                    // Scale is the current finger distance over the starting one, e.g. 300 px over
                    // 200 px gives 1.5, applied about the midpoint recorded when the second finger
                    // came down.
                    float scale = distance(event) / startDistance;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so after a pinch the remaining finger does
                // not pan until a new down.
                mode = NONE;
                break;
            default:
                break;
        }
        // Always consuming the event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private static float distance(MotionEvent event)
    {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
