/*
 * Draws one sticker bitmap through a Matrix and edits that matrix by touch. After a bitmap is set,
 * the first draw or touch once the view has a size centres it. Each move rebuilds the matrix from
 * a snapshot taken when the gesture began. In edit mode a border and two handles are drawn at the
 * bitmap's mapped corners: a down near the top-left one reports a delete, a down near the
 * bottom-right one scales and rotates about the sticker's centre, a down on the bitmap drags it
 * and reports onEdit, and a down elsewhere is passed on. A second finger during a drag switches to
 * scaling and rotating about the fingers' midpoint.
 */
package com.tellezo.photoframe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker over the photos: its bitmap drawn under its own matrix, centred at first. In edit
 * mode it shows a border, a delete handle at the top-left corner and a scale/rotate handle at the
 * bottom-right corner. A drag moves it; the handle or two fingers scale and rotate it.
 */
public class StickerView extends View
{
    /**
     * onDeleteClick fires when the delete handle is touched in edit mode; onEdit fires when a drag
     * begins on the bitmap itself.
     */
    public interface OperationListener
    {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int HANDLE = 2;
    private static final int TWO_FINGERS = 3;

    private final Matrix matrix = new Matrix();
    /**
     * The matrix at the gesture's start; each move restores it and applies the total change since
     * then.
     */
    private final Matrix savedMatrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Twelve dp in pixels, e.g. 36 px at density 3. Hit tests accept 1.5 times this radius, and
     * the border is a sixth of it wide.
     */
    private final float handleRadius;
    private final PointF start = new PointF();
    /**
     * Centre of scaling and rotation: the sticker's centre for the handle, the fingers' midpoint
     * for two fingers.
     */
    private final PointF pivot = new PointF();
    private float startDistance;
    private float startAngle;
    private int mode = NONE;
    private Bitmap bitmap;
    /**
     * False until the bitmap has been centred in a measured view; setting a new bitmap makes it
     * false again.
     */
    private boolean centred;
    private boolean inEdit;
    private OperationListener operationListener;

    public StickerView(Context context)
    {
        super(context);
        handleRadius = 12 * context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(handleRadius / 6);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        handlePaint.setColor(Color.BLUE);
    }

    public void setImageResource(int resId)
    {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
        // The next centring uses setTranslate, which also replaces any earlier scale and rotation.
        centred = false;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener)
    {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit)
    {
        this.inEdit = inEdit;
        invalidate();
    }

    /** The bitmap's corners on screen: top-left, top-right, bottom-right, bottom-left. */
    private float[] corners()
    {
        // A 100×50 bitmap moved by (10, 20) maps to (10, 20), (110, 20), (110, 70), (10, 70).
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    private void centre()
    {
        // Before layout the width is 0, so centring waits until the view has been measured.
        if (!centred && bitmap != null && getWidth() > 0)
        {
            // A 100×50 bitmap in a 400×300 view is moved by (150, 125).
            matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
            centred = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (bitmap == null)
        {
            return;
        }
        // Centring runs in both onDraw and onTouchEvent, so whichever comes first after layout
        // places the bitmap.
        centre();
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit)
        {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2)
            {
                // The modulo wraps the last edge from the bottom-left corner back to the top-left
                // one, closing the outline.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            // The delete handle sits on corner 0 (top-left) and the scale/rotate handle on corner
            // 2 (bottom-right), as mapped, so both follow rotation.
            canvas.drawCircle(c[0], c[1], handleRadius, deletePaint);
            canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        }
    }

    private boolean near(float x, float y, float px, float py)
    {
        // Accepting 1.5 times the radius lets touches slightly outside the drawn circle count;
        // with a 36 px radius, up to 54 px.
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5;
    }

    private boolean onBitmap(float x, float y)
    {
        // Mapping the touch through the inverse matrix gives bitmap coordinates, so the rectangle
        // test also holds for a rotated or scaled sticker.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (bitmap == null)
        {
            return false;
        }
        centre();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Delete is tested before the handle, so if the two overlap on a tiny sticker,
                // delete wins. Both tests need inEdit, so the handles respond only in edit mode.
                if (inEdit && near(x, y, c[0], c[1]))
                {
                    mode = NONE;
                    if (operationListener != null)
                    {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                // The snapshot is taken before the handle and drag branches, so each of them
                // rebuilds from here.
                savedMatrix.set(matrix);
                if (inEdit && near(x, y, c[4], c[5]))
                {
                    mode = HANDLE;
                    // The midpoint of opposite corners is the sticker's centre, even after
                    // rotation.
                    pivot.set((c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
                    // Distance and angle are measured from that centre. Dragging the handle twice
                    // as far out doubles the size, and circling it turns the sticker by the same
                    // angle.
                    startDistance = (float) Math.hypot(x - pivot.x, y - pivot.y);
                    startAngle = angle(pivot.x, pivot.y, x, y);
                    return true;
                }
                if (!onBitmap(x, y))
                {
                    mode = NONE;
                    // Returning false on the down lets a touch beside the bitmap reach views
                    // beneath, and this view receives no more events of that gesture.
                    return false;
                }
                mode = DRAG;
                start.set(x, y);
                if (operationListener != null)
                {
                    operationListener.onEdit(this);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger counts only during a drag and only as the second pointer; handle
                // gestures ignore extra fingers.
                if (mode == DRAG && event.getPointerCount() == 2)
                {
                    mode = TWO_FINGERS;
                    savedMatrix.set(matrix);
                    pivot.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    startDistance = fingerDistance(event);
                    startAngle = fingerAngle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                matrix.set(savedMatrix);
                if (mode == DRAG)
                {
                    // The shift is the total offset from the down point, applied to the snapshot.
                    matrix.postTranslate(x - start.x, y - start.y);
                }
                else if (mode == HANDLE)
                {
                    scaleAndRotate((float) Math.hypot(x - pivot.x, y - pivot.y), angle(pivot.x, pivot.y, x, y));
                }
                else if (mode == TWO_FINGERS && event.getPointerCount() > 1)
                {
                    // The pointer-count check is needed because the helpers read pointer index 1.
                    scaleAndRotate(fingerDistance(event), fingerAngle(event));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Any lift or cancel ends the gesture; a later move then applies no transform
                // until a new down.
                mode = NONE;
                return true;
            default:
                return true;
        }
    }

    private void scaleAndRotate(float distance, float angle)
    {
        // When the gesture starts exactly at the pivot, the distance is 0 and only rotation is
        // applied, which avoids dividing by zero.
        if (startDistance > 0)
        {
            float scale = distance / startDistance;
            matrix.postScale(scale, scale, pivot.x, pivot.y);
        }
        // Rotation is the change of angle, e.g. from 45° to 135° turns the sticker 90° clockwise
        // on screen, since y grows downward.
        matrix.postRotate(angle - startAngle, pivot.x, pivot.y);
    }

    private static float angle(float x1, float y1, float x2, float y2)
    {
        // Returns degrees in -180..180, measured with y pointing down.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    private static float fingerDistance(MotionEvent event)
    {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float fingerAngle(MotionEvent event)
    {
        return angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
    }
}
