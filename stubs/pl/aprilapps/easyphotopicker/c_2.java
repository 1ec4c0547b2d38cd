// Stand-in for the EasyImage gallery helper, which no reachable registry serves: it asks the
// system's gallery (ACTION_PICK, image/*) for one image under its own request code and hands the
// picked Uri to a callback.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class c_2
{
    /** The request code under which this helper starts its picks. */
    static final int REQUEST_PICK_GALLERY = 0x3459;

    /** Told of the image that a pick started here returned. */
    public interface Callback
    {
        void onImagePicked(Uri uri);
    }

    private static Intent galleryIntent()
    {
        return new Intent(Intent.ACTION_PICK).setType("image/*");
    }

    /** Whether an activity can pick an image from the gallery. */
    public static boolean a(Context context)
    {
        return galleryIntent().resolveActivity(context.getPackageManager()) != null;
    }

    /** Starts the gallery pick; false when no gallery can take it. The type is the caller's tag. */
    public static boolean a(Activity activity, int type)
    {
        if (!a(activity))
        {
            return false;
        }
        // The type is not kept for the result, unlike EasyImage, which hands it back to its
        // callbacks.
        activity.startActivityForResult(galleryIntent(), REQUEST_PICK_GALLERY);
        return true;
    }

    /** Hands the Uri of a successful pick started here to the callback; other results are left. */
    public static void a(int requestCode, int resultCode, Intent data, Activity activity, Callback callback)
    {
        if (requestCode == REQUEST_PICK_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
        {
            callback.onImagePicked(data.getData());
        }
    }
}
