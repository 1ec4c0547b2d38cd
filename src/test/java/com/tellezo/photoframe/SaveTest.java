/*
 * Covers saving. The toolbar's save item writes the composed picture into AppConfig.folderName
 * under external storage, broadcasts a media-scanner intent for that file, and opens SaveActivity
 * with the path in filepath123 and Gallery set to No. A failed write must do none of that and only
 * toast. SaveActivity is also built directly from such an intent, and closing the interstitial
 * must open the save screen that savePending marks as owed.
 */
package com.tellezo.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.sun.rise.dual.photo.frame.R;
import com.tellezo.photoframe.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class SaveTest extends EditorTestBase
{
    @Test
    public void saveWritesPictureAnnouncesItAndOpensSaveScreen() throws Exception
    {
        start(new Intent());
        pickPhoto1(solid(400, 400, Color.GREEN));
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.save, 0);

        // The folder must hold exactly one file afterwards, so it has to start empty in each test.
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The centre of the saved picture shows photo 1's green.
        assertEquals(Color.GREEN, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, so any sent earlier during start-up don't matter.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), opened.getStringExtra("filepath123"));
        assertEquals("No", opened.getStringExtra("Gallery"));
    }

    @Test
    public void failedWriteOpensNoSaveScreen() throws Exception
    {
        start(new Intent());
        pickPhoto1(solid(400, 400, Color.GREEN));
        // A plain file where the folder should be: the folder can't be made and the write fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), AppConfig.folderName).createNewFile());
        // The broadcast count taken before saving, plus the cleared start queue, lets the asserts
        // see only what save does.
        int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        shadowOf(activity).clearNextStartedActivities();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.save, 0);

        assertEquals(broadcasts, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveScreenShowsAndSharesPicture() throws Exception
    {
        Uri file = writePng(solid(40, 30, Color.RED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveActivity.class)
                .putExtra("filepath123", file.getPath()).putExtra("Gallery", "No");
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        // The screen decodes the file at filepath123 into ivSaved.
        assertEquals(Color.RED, shown((ImageView) save.findViewById(R.id.ivSaved)).getPixel(5, 5));

        save.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent. Its EXTRA_STREAM must be the same file Uri the
        // screen was opened with.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(file, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void closedInterstitialOpensOwedSaveScreen()
    {
        start(new Intent());
        // savePending marks a save screen still owed when the interstitial closes; onAdClosed must
        // clear it and open that screen.
        activity.savePending = true;
        new InterstitialListener(activity).onAdClosed();
        assertFalse(activity.savePending);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), opened.getComponent().getClassName());
        // Only the presence of the path extra is checked, since nothing was saved in this test.
        assertTrue(opened.hasExtra("filepath123"));
    }
}
