/*
 * Forwards each colour chosen in the picker straight to the text dialog's setTextColor, so the
 * text changes before OK is pressed.
 */
package com.tellezo.photoframe;

import c.b.a.a.c_2;

/**
 * A colour tapped in the picker colours the text at once.
 */
public class ColorSelectedListener implements c_2.OnColorSelectedListener
{
    private final EditFrameActivity.TextDialog textDialog;

    public ColorSelectedListener(EditFrameActivity.TextDialog textDialog)
    {
        this.textDialog = textDialog;
    }

    @Override
    public void onColorSelected(int color)
    {
        textDialog.setTextColor(color);
    }
}
