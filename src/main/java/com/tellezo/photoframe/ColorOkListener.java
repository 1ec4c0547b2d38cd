/*
 * Applies the colour confirmed with the picker's OK button to the text dialog's text; the click's
 * second argument carries that colour, not a button index.
 */
package com.tellezo.photoframe;

import android.content.DialogInterface;

import c.b.a.a.c_2;

/**
 * The picker's OK sets the chosen colour on the text.
 */
public class ColorOkListener implements c_2.OnColorOkListener
{
    private final EditFrameActivity.TextDialog textDialog;

    public ColorOkListener(EditFrameActivity.TextDialog textDialog)
    {
        this.textDialog = textDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int color)
    {
        textDialog.setTextColor(color);
    }
}
