/*
 * When a sticker cell is tapped, takes the sticker name at the holder's current position and asks
 * the activity to add a sticker view built from the drawable resource with that name.
 */
package com.tellezo.photoframe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A tap on a sticker in the list adds that sticker over the photos.
 */
public class StickerClickListener implements View.OnClickListener
{
    private final EditFrameActivity.StickerAdapter.StickerHolder holder;
    private final EditFrameActivity.StickerAdapter adapter;

    public StickerClickListener(EditFrameActivity.StickerAdapter.StickerHolder holder, EditFrameActivity.StickerAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        // The position is read at click time; NO_POSITION while the item is being removed or
        // rebound makes the tap do nothing.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION)
        {
            return;
        }
        // The view's context must be the EditFrameActivity itself, or the cast throws
        // ClassCastException.
        EditFrameActivity activity = (EditFrameActivity) view.getContext();
        activity.addStickerView(activity.getDrawableResourceId(adapter.stickerNames.get(position)), null);
    }
}
