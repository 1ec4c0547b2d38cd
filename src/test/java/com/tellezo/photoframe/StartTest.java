/*
 * Checks the editor as first shown. The launcher intent resolves to EditFrameActivity, which opens
 * with frame f1, the title Photo Frame, an up arrow and a save item. The dir extra chooses which
 * pair of hint views shows. Back and up both close an open panel before they leave the activity.
 */
package com.tellezo.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.sun.rise.dual.photo.frame.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

public class StartTest extends EditorTestBase
{
    @Test
    public void launcherOpensEditorWithFrameTitleUpArrowAndSave()
    {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher entry is EditFrameActivity itself.
        assertEquals(EditFrameActivity.class.getName(), launch.getComponent().getClassName());
        start(launch);

        ImageView frame = activity.findViewById(R.id.ivFrame);
        assertEquals(R.drawable.f1, shadowOf(frame.getDrawable()).getCreatedFromResId());
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Photo Frame", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save));
        // With no dir extra, hints ivaad1 and ivadd2 show.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivaad1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivadd2).getVisibility());
    }

    @Test
    public void dirExtraArrangesHints()
    {
        // The value tb shows the top hint for slot 1 and the bottom hint for slot 2, and hides the
        // default pair.
        start(new Intent().putExtra("dir", "tb"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivaadTop1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivaddBottom2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivaad1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ivadd2).getVisibility());
    }

    @Test
    public void backAndUpCloseOpenPanelFirstThenLeave()
    {
        start(new Intent());
        activity.findViewById(R.id.ivEffeccts).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollEffects).getVisibility());

        // With a panel open, back only hides it and the activity keeps running.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.scrollEffects).getVisibility());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.ivFrameSelect).performClick();
        // A RoboMenuItem with android.R.id.home acts as the up arrow, which likewise closes the
        // open frame list first.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(View.GONE, activity.findViewById(R.id.mRecycleview).getVisibility());
        assertFalse(activity.isFinishing());

        // With nothing open, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
