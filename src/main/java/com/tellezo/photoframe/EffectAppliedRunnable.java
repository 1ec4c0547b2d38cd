/*
 * Closes the activity's progress dialog when run.
 */
package com.tellezo.photoframe;

/**
 * Posted after an effect is picked: closes the "Applying Effect" dialog.
 */
public class EffectAppliedRunnable implements Runnable
{
    private final EditFrameActivity activity;

    public EffectAppliedRunnable(EditFrameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // With no dialog ever created, the run does nothing.
        if (activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
        }
    }
}
