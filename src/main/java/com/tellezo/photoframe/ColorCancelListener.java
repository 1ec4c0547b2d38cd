/*
 * Handles the colour picker's cancel button by dismissing only the dialog it was raised on,
 * leaving the text dialog as it is.
 */
package com.tellezo.photoframe;

import android.content.DialogInterface;

/**
 * The picker's cancel closes the picker; the text dialog stays open.
 */
public class ColorCancelListener implements DialogInterface.OnClickListener
{
    public ColorCancelListener(EditFrameActivity.TextDialog textDialog)
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
