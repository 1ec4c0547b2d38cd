/*
 * Connects one sticker view to the editor's state. A delete removes the view from the photo
 * container and from the overlays list, and clears the active overlay if it was this sticker. An
 * edit makes the sticker active through setActiveOverlay.
 */
package com.tellezo.photoframe;

import com.tellezo.photoframe.view.StickerView;

/**
 * Connects one sticker to the editor: its delete handle removes it, and a touch on it makes it the
 * active sticker.
 */
public class StickerOperationListener implements StickerView.OperationListener
{
    private final EditFrameActivity activity;
    private final StickerView stickerView;

    public StickerOperationListener(EditFrameActivity activity, StickerView stickerView)
    {
        this.activity = activity;
        this.stickerView = stickerView;
    }

    @Override
    public void onDeleteClick()
    {
        activity.photoContainer.removeView(stickerView);
        activity.overlays.remove(stickerView);
        // Clearing this keeps activeOverlay from pointing at a view that is no longer shown.
        if (activity.activeOverlay == stickerView)
        {
            activity.activeOverlay = null;
        }
    }

    @Override
    public void onEdit(StickerView stickerView)
    {
        activity.setActiveOverlay(stickerView);
    }
}
