/*
 * Sets the text dialog's input text size to each slider value, in scaled pixels, so 24 gives 24
 * sp. Changes made by code resize the text as well, since fromUser is not checked.
 */
package com.tellezo.photoframe;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The text dialog's size slider: its value is the text size.
 */
public class TextSeekBarListener implements DiscreteSeekBar.OnProgressChangeListener
{
    private final EditFrameActivity.TextDialog textDialog;

    public TextSeekBarListener(EditFrameActivity.TextDialog textDialog)
    {
        this.textDialog = textDialog;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser)
    {
        textDialog.textInput.setTextSize(value);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar)
    {
    }
}
