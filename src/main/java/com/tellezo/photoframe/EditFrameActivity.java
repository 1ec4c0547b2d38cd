/*
 * Lets the user place two photos in a chosen frame, edit each photo, lay sticker and text overlays
 * on top, and save the composed view as a PNG. selectPhotoOne and selectPhotoTwo set selectedSlot
 * and, for an empty slot, open the picker. onActivityResult then shows the photo with Glide and
 * loadPhotoBitmap decodes it for editing, so selectedSlot must already hold the right slot when
 * the result arrives. Filters, flips and brightness act on the selected slot's bitmaps, and each
 * tool hides the other bottom panels before toggling its own. Stickers and rendered text become
 * StickerView children of photoContainer. Saving snapshots that container, writes the file, then
 * opens SaveActivity or, when an interstitial is shown first, sets savePending.
 */
package com.tellezo.photoframe;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import com.sun.rise.dual.photo.frame.R;
import com.tellezo.photoframe.FilterFactory.FilterType;
import com.tellezo.photoframe.view.StickerView;
import com.tellezo.photoframe.util.AppConfig;
import com.tellezo.photoframe.util.ImageTouchListener;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class EditFrameActivity extends AppCompatActivity implements View.OnClickListener
{
    ImageView photoView2;
    ImageView photoView1;
    RelativeLayout photoContainer;
    /**
     * Which photo slot later edits act on: -1 until selectPhotoOne or selectPhotoTwo runs, then 1
     * or 2. showEditedBitmap and applyFilter treat every value other than 1, including -1, as slot
     * 2, while buttonClicked refuses to run unless it is 1 or 2.
     */
    int selectedSlot = -1;
    /**
     * Per-slot bitmap pair. For the effect_none button, buttonClicked shows originalBitmap1.
     * editedBitmap1 is the base for filters and flips, and its null check decides whether slot 1
     * counts as having a photo. Flips replace editedBitmap1 but never touch originalBitmap1, so
     * effect_none after a flip shows the unflipped image.
     */
    Bitmap originalBitmap1;
    Bitmap editedBitmap1;
    /**
     * Saved progress for slot 1's brightness bar; selectPhotoOne and the brightness button load it
     * back into adjustSeekBar, so each slot shows its own value.
     */
    int brightness1;
    Bitmap originalBitmap2;
    Bitmap editedBitmap2;
    int brightness2;
    ProgressDialog progressDialog;
    /**
     * The same list instance is handed to FrameAdapter in onCreate, so its order is the on-screen
     * order, and items added after setAdapter would appear only once the adapter is notified.
     */
    public ArrayList<FrameItem> frameItems = new ArrayList<>();
    /**
     * Uri string of the photo picked last; onActivityResult sets it before calling
     * loadPhotoBitmap, which decodes it.
     */
    String selectedPhotoUri;
    private ImageView effectsButton;
    private ImageView brightnessButton;
    private ImageView textButton;
    private ImageView frameButton;
    private ImageView frameView;
    /**
     * Resource id of the frame in frameView: taken from the "Drawable" extra in onCreate, then
     * replaced whenever a frame in frameList is tapped.
     */
    private int frameDrawableId;
    Bitmap blankBitmap;
    ImageView addHint1;
    ImageView addHint2;
    private RecyclerView frameList;
    private ImageView stickerButton;
    private ImageView flipButton;
    private ImageView galleryButton;
    private ImageView addHintTop1;
    private ImageView addHintTop2;
    private ImageView addHintBottom2;
    private ImageView addHintBottom1;
    private ImageView addHintLeft2;
    private ImageView addHintLeft1;
    private LinearLayout bottomBar;
    private String frameOrientation; // used to define frame orientation
    private HorizontalScrollView effectsScroll;
    SeekBar adjustSeekBar;
    /**
     * Overlay currently in edit mode, or null before the first one is added; setActiveOverlay
     * keeps at most one overlay in edit mode, and most tools clear its edit state before they
     * open.
     */
    StickerView activeOverlay;
    /**
     * Every overlay added through addStickerView, in the order added. It is created at the end of
     * onCreate, which finishes before any overlay can be added.
     */
    ArrayList<View> overlays;
    private InterstitialAd mInterstitialAd; // for interstitial ad
    /**
     * Absolute path of the last PNG written by saveEditedImage; it is set only after a successful
     * write, and openSaveActivity passes it on.
     */
    private String savedFilePath;
    /**
     * Set when saveEditedImage shows an interstitial instead of calling openSaveActivity,
     * recording that the save screen has not been opened yet.
     */
    boolean savePending = false;
    boolean photo1Unset = true; // true means photo 1 has not been selected
    boolean photo2Unset = true; // true means photo 2 has not been selected


    /**
     * Builds a fresh request on each call. onCreate calls this only after the ad unit id and
     * listener are set, and the unit id must be in place before loading.
     */
    private void loadInterstitialAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Hands savedFilePath to SaveActivity under the "filepath123" key, with "Gallery" set to "No".
     * It should run only after saveEditedImage has stored a path, or the extra is null. Icons are
     * reset first so none stays highlighted on return.
     */
    final void openSaveActivity()
    {
        resetToolIcons(null);
        Intent saveIntent = new Intent(EditFrameActivity.this,SaveActivity.class);
        saveIntent.putExtra("filepath123",savedFilePath);
        saveIntent.putExtra("Gallery","No");
        startActivity(saveIntent);
    }

    /**
     * Snapshots photoContainer as drawn (photos, frame and overlays) into a PNG in the
     * AppConfig.folderName folder of external storage. The name joins the folder name and the
     * millisecond clock; for example, folder "F" at 123456789 ms gives F123456789.png.
     */
    private void saveEditedImage() {
        // Enabling the cache first lets getDrawingCache render the container into a bitmap it can
        // return.
        photoContainer.setDrawingCacheEnabled(true);
        Bitmap bitmap = photoContainer.getDrawingCache();
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + AppConfig.folderName);

        folder.mkdirs(); //To create folder if folder is not already created


        // A name built from the millisecond clock rarely exists already; if it does, the old file
        // is deleted so the new image takes its place.
        File imageFile = new File(folder, AppConfig.folderName + System.currentTimeMillis() + ".png");
        String path = imageFile.getAbsolutePath();
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            if (!imageFile.exists()) {
                // createNewFile returns false instead of throwing when the file exists, and the
                // FileOutputStream below creates or truncates the file either way.
                imageFile.createNewFile();

            }
            // try-with-resources closes the stream on success and on failure. A false result from
            // compress is turned into an IOException, so it reaches the same catch as write
            // errors.
            try (FileOutputStream ostream = new FileOutputStream(imageFile)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream)) {
                    throw new IOException("Could not write " + path);
                }
            }

            photoContainer.setDrawingCacheEnabled(false);

        } catch (Exception e) {
            // Any failure ends here, including a missing folder after mkdirs fails, which makes
            // createNewFile throw. The method shows a toast and returns, leaving savedFilePath at
            // its previous value.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
            return;
        }

        // The media scan broadcast lets the gallery index the new file. A failed write returns
        // above, so this broadcast and savedFilePath follow only a written file.
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        i.setData(Uri.fromFile(new File(path)));
        EditFrameActivity.this.sendBroadcast(i);
        savedFilePath = path;

        // When an ad is shown, openSaveActivity is not called here; savePending records that it
        // has not run yet.
        if (showInterstitialIfReady()) {
            savePending = true;
        } else {
            openSaveActivity();
        }


    }

    /**
     * Returns the library check's result unchanged; openImagePicker takes its first branch when
     * this is false.
     */
    private boolean canHandleGallery()
    {
        return pl.aprilapps.easyphotopicker.c_2.a(this);
    }

    /**
     * Moves a view from one parent width to the right back to its own place over 500 ms, starting
     * slow and speeding up. With a 1080 px wide parent it starts 1080 px right of its final x.
     */
    private Animation slideInAnimation()
    {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 0.0F);
        animation.setDuration(500L);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * The reverse of slideInAnimation: from the view's own place to one parent width right, over
     * 500 ms. toggleView and toggleBottomPanel set the view GONE right after starting it.
     */
    private Animation slideOutAnimation()
    {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
                Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F);
        animation.setDuration(500L);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * Both branches run the same call chain on a fresh object and differ only in how they are
     * reached. An SDK below Jelly Bean, or a false canHandleGallery, takes the first branch.
     * Otherwise the second runs only when the check with argument 1 returns false, and when that
     * check returns true this method does nothing more. onActivityResult handles the result by
     * com.sangcomz.fishbun.e.REQUEST_CODE.
     */
    private void openImagePicker()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || !canHandleGallery())
        {
            // The arguments mirror the second branch exactly; a change here must also be made
            // there for the two paths to behave alike.
            com.sangcomz.fishbun.e imagePicker = com.sangcomz.fishbun.d_2.a(this).a(new com.sangcomz.fishbun.a.a.a.a_2());
            imagePicker.c(false);
            imagePicker.b(1);
            imagePicker.c(1);
            imagePicker.d(4);
            imagePicker.a(ContextCompat.getColor(this.getApplicationContext(), R.color.colorAccent), ContextCompat.getColor(this.getApplicationContext(), R.color.colorAccent), false);
            imagePicker.a(Color.parseColor("#ffffff"));
            imagePicker.a(2, 4);
            imagePicker.a(false);
            imagePicker.b(false);
            imagePicker.d(false);
            imagePicker.b("All");
            imagePicker.a("Image Library");
            imagePicker.c("Do not select more then one");
            imagePicker.d("Nothing Selected");
            imagePicker.a();
        }
        else if (!pl.aprilapps.easyphotopicker.c_2.a(this, 1))
        {
            com.sangcomz.fishbun.e imagePicker2 = com.sangcomz.fishbun.d_2.a(this).a(new com.sangcomz.fishbun.a.a.a.a_2());
            imagePicker2.c(false);
            imagePicker2.b(1);
            imagePicker2.c(1);
            imagePicker2.d(4);
            imagePicker2.a(ContextCompat.getColor(this.getApplicationContext(), R.color.colorAccent), ContextCompat.getColor(this.getApplicationContext(), R.color.colorAccent), false);
            imagePicker2.a(Color.parseColor("#ffffff"));
            imagePicker2.a(2, 4);
            imagePicker2.a(false);
            imagePicker2.b(false);
            imagePicker2.d(false);
            imagePicker2.b("All");
            imagePicker2.a("Image Library");
            imagePicker2.c("Do not select more then one");
            imagePicker2.d("Nothing Selected");
            imagePicker2.a();
        }
    }

    /**
     * preScale(1, 1) leaves the matrix at identity, so the result has the same width, height and
     * orientation as the source. A null bitmap throws at getWidth.
     */
    public static Bitmap copyBitmap(Bitmap bitmap)
    {
        Matrix matrix = new Matrix();
        matrix.preScale(1.0F, 1.0F);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // direction 1 flips vertically, 2 flips horizontally
    public static Bitmap flipBitmap(Bitmap bitmap, int direction)
    {
        // A negative scale mirrors about the origin, and createBitmap shifts the mapped bounds
        // back to start at 0,0, so the output keeps the source size. For direction 2 on a 640 x
        // 480 bitmap, column 0 becomes column 639 and the size stays 640 x 480.
        Matrix matrix = new Matrix();
        if (direction == 1)
        {
            matrix.preScale(1.0F, -1.0F);
        }
        else if (direction == 2)
        {
            matrix.preScale(-1.0F, 1.0F);
        }
        else
        {
            // Any other direction gives null without creating a bitmap, so callers must pass 1 or
            // 2; onClick passes only 2.
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * With a null bitmap the drawable resId is shown; otherwise resId is ignored. The sticker
     * fills photoContainer. Added after the photos and frame, it draws above them and is
     * included in the saved snapshot.
     */
    void addStickerView(int resId, Bitmap bitmap)
    {
        StickerView stickerView = new StickerView(EditFrameActivity.this);
        if (bitmap == null)
        {
            stickerView.setImageResource(resId);
        }
        else
        {
            stickerView.setBitmap(bitmap);
        }
        // The listener is built with both this activity and the new view.
        stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
        this.photoContainer.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.overlays.add(stickerView);
        // The newest overlay becomes the one in edit mode, taking that state from whichever
        // overlay held it.
        setActiveOverlay(stickerView);
    }

    /**
     * Only hides. A visible view slides out and becomes GONE; a hidden view is left as it is.
     */
    private void toggleView(View view)
    {
        if (view.getVisibility() == View.VISIBLE)
        {
            view.startAnimation(slideOutAnimation());
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a hidden panel, or hides a visible one and puts the unselected icon back on button
     * when it is the brightness, effects, sticker or frame button. Callers call
     * resetToolIcons(button) first. Because the restore here runs after that highlight, a second
     * tap on the same tool ends with the icon unselected.
     */
    private void toggleBottomPanel(View panel, View button)
    {
        if (panel.getVisibility() == View.VISIBLE)
        {
            panel.startAnimation(slideOutAnimation());
            panel.setVisibility(View.GONE);
            if (button == this.brightnessButton)
            {
                this.brightnessButton.setImageResource(R.drawable.ivbrightness);
                return;
            }
            if (button == this.effectsButton)
            {
                this.effectsButton.setImageResource(R.drawable.iveffects);
                return;
            }
            if (button == this.stickerButton)
            {
                this.stickerButton.setImageResource(R.drawable.ivsticker);
                return;
            }
            if (button == this.frameButton)
            {
                this.frameButton.setImageResource(R.drawable.ivframe);
                return;
            }
        }
        else
        {
            // Showing a panel leaves the icon alone, because the caller's earlier resetToolIcons
            // has already highlighted it.
            panel.startAnimation(slideInAnimation());
            panel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps at most one overlay in edit mode: the previous one is cleared before the new one is
     * set. stickerView must be non-null because it is dereferenced. Passing the current overlay
     * clears its edit state and then sets it again.
     */
    void setActiveOverlay(StickerView stickerView)
    {
        if (this.activeOverlay != null) {
            this.activeOverlay.setInEdit(false);
        }
        this.activeOverlay = stickerView;
        this.activeOverlay.setInEdit(true);
    }

    /**
     * The fully qualified "package:drawable/name" string makes the null type and package arguments
     * unnecessary; getIdentifier returns 0 when no drawable has that name.
     */
    int getDrawableResourceId(String name)
    {
        return getResources().getIdentifier(this.getPackageName() + ":drawable/" + name, null, null);
    }

    /**
     * Only the ImageView changes; editedBitmap1 and editedBitmap2 stay as they were, so the next
     * filter starts again from them. Slot 1 goes to photoView1, and every other slot value goes to
     * photoView2.
     */
    void showEditedBitmap(Bitmap bitmap)
    {
        if (this.selectedSlot == 1)
        {
            this.photoView1.setImageBitmap(bitmap);
            return;
        }
        this.photoView2.setImageBitmap(bitmap);
    }

    /**
     * All seven tool icons first return to their unselected images, then at most one switches to
     * its selected image. A null argument, or a view that is none of the seven, leaves every icon
     * unselected.
     */
    private void resetToolIcons(View selected)
    {
        this.brightnessButton.setImageResource(R.drawable.ivbrightness);
        this.effectsButton.setImageResource(R.drawable.iveffects);
        this.stickerButton.setImageResource(R.drawable.ivsticker);
        this.frameButton.setImageResource(R.drawable.ivframe);
        this.galleryButton.setImageResource(R.drawable.ivgallery);
        this.flipButton.setImageResource(R.drawable.ivflip);
        this.textButton.setImageResource(R.drawable.ivwrite);
        if (selected != null)
        {
            if (selected == this.flipButton)
            {
                this.flipButton.setImageResource(R.drawable.selivflip);
                return;
            }
            if (selected == this.brightnessButton)
            {
                this.brightnessButton.setImageResource(R.drawable.selivbrightness);
                return;
            }
            if (selected == this.effectsButton)
            {
                this.effectsButton.setImageResource(R.drawable.seliveffects);
                return;
            }
            if (selected == this.stickerButton)
            {
                this.stickerButton.setImageResource(R.drawable.selivsticker);
                return;
            }
            if (selected == this.frameButton)
            {
                this.frameButton.setImageResource(R.drawable.selivframe);
                return;
            }
            if (selected == this.galleryButton)
            {
                this.galleryButton.setImageResource(R.drawable.selivgallery);
                return;
            }
            if (selected == this.textButton)
            {
                this.textButton.setImageResource(R.drawable.selivwrite);
                return;
            }
        }
    }

    /**
     * Returns true only when an ad is loaded, after showing it. With false nothing is shown and the
     * caller goes straight on.
     */
    private boolean showInterstitialIfReady() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }

    /**
     * The filter always runs on the slot's editedBitmap, never on what is on screen, and only the
     * view is updated, so filters do not stack. For example, choosing SEPIA then HUE shows
     * editedBitmap with HUE alone. When the selected slot has no bitmap, control falls through to
     * the toast.
     */
    public void applyFilter(FilterType filterType) {

        GPUImage gpuImage;
        if (selectedSlot == 1) {
            if (editedBitmap1 != null) {
                // A new GPUImage is made for each call, with the filter object that FilterFactory
                // builds for the given type; the filtered result goes only to showEditedBitmap.
                gpuImage = new GPUImage(EditFrameActivity.this);
                gpuImage.setImage(editedBitmap1);
                gpuImage.setFilter(FilterFactory.createFilter(this, filterType));
                showEditedBitmap(gpuImage.getBitmapWithFilterApplied());
                return;
            }
        } else {
            if (editedBitmap2 != null) {
                gpuImage = new GPUImage(EditFrameActivity.this);
                gpuImage.setImage(editedBitmap2);
                gpuImage.setFilter(FilterFactory.createFilter(this, filterType));
                showEditedBitmap(gpuImage.getBitmapWithFilterApplied());
                return;
            }
        }
        Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
    }


    /**
     * Maps each effect view id to a FilterType and applies it to the selected slot. The guard asks
     * only that some slot has a bitmap; applyFilter then checks the selected slot's own bitmap and
     * shows its own toast if that one is missing. effect_none shows the slot's originalBitmap
     * instead of filtering.
     */
    public void buttonClicked(View view) {
        if (selectedSlot == 1 || selectedSlot == 2) {

            if (editedBitmap1 != null || editedBitmap2 != null) {
                // A new dialog is created and shown for each tap before the filter runs, and this
                // method does not dismiss it.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Applying Effect");
                progressDialog.show();
                // The brightness bar is hidden whenever an effect is applied, so it never stays
                // open over the effects panel.
                adjustSeekBar.setVisibility(View.GONE);
                if (view.getId() == R.id.effect_none) {
                    if (selectedSlot == 1) {
                        showEditedBitmap(originalBitmap1);
                    } else {
                        showEditedBitmap(originalBitmap2);
                    }
                } else if (view.getId() == R.id.e_amatorka) {
                    applyFilter(FilterType.LOOKUP_AMATORKA);
                } else if (view.getId() == R.id.e_colorbalance) {
                    applyFilter(FilterType.COLOR_BALANCE);
                } else if (view.getId() == R.id.e_contrast) {
                    applyFilter(FilterType.CONTRAST);
                } else if (view.getId() == R.id.e_emboss) {
                    applyFilter(FilterType.EMBOSS);
                } else if (view.getId() == R.id.e_exposure) {
                    applyFilter(FilterType.EXPOSURE);
                } else if (view.getId() == R.id.e_falsecolor) {
                    applyFilter(FilterType.FALSE_COLOR);
                } else if (view.getId() == R.id.e_gamma) {
                    applyFilter(FilterType.GAMMA);
                } else if (view.getId() == R.id.e_haze) {
                    applyFilter(FilterType.HAZE);
                } else if (view.getId() == R.id.e_hightlightshadow) {
                    applyFilter(FilterType.HIGHLIGHT_SHADOW);
                } else if (view.getId() == R.id.e_hue) {
                    applyFilter(FilterType.HUE);
                } else if (view.getId() == R.id.e_kuwahra) {
                    applyFilter(FilterType.KUWAHARA);
                } else if (view.getId() == R.id.e_monochrome) {
                    applyFilter(FilterType.MONOCHROME);
                } else if (view.getId() == R.id.e_posterize) {
                    applyFilter(FilterType.POSTERIZE);
                } else if (view.getId() == R.id.e_saturation) {
                    applyFilter(FilterType.SATURATION);
                } else if (view.getId() == R.id.e_sepia) {
                    applyFilter(FilterType.SEPIA);
                } else if (view.getId() == R.id.e_sharpness) {
                    applyFilter(FilterType.SHARPEN);
                } else if (view.getId() == R.id.e_tonecurve) {
                    applyFilter(FilterType.TONE_CURVE);
                } else if (view.getId() == R.id.e_vintage) {
                    applyFilter(FilterType.VIGNETTE);
                }

                // Handler() binds to the calling thread's looper, so EffectAppliedRunnable, built
                // with this activity, runs on this thread at least 1000 ms later, however long the
                // filter took.
                new Handler().postDelayed(new EffectAppliedRunnable(this), 1000);

            } else {
                Toast.makeText(getApplicationContext(), "Set image first", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Set image first", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * selectPhotoOne and selectPhotoTwo set their flag to false before the picker opens. This
     * method either confirms that with a loaded photo or, on any non-OK result, sets the flag back
     * when the slot still has no bitmap, so the next tap on that empty slot opens the picker
     * again.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Every successful result goes through the picker callback first. Only the album
            // picker's request also carries the "intent_path" list, and only its first Uri is used.
            pl.aprilapps.easyphotopicker.c_2.a(requestCode, resultCode, data, this, new ImagePickedCallback(EditFrameActivity.this));
            if (requestCode == com.sangcomz.fishbun.e.REQUEST_CODE) {
                List<Uri> photos = data.getParcelableArrayListExtra("intent_path");
                if (photos.size() > 0) {
                    selectedPhotoUri = photos.get(0).toString();
                    if (selectedPhotoUri != null) {
                        // The bar is zeroed for the new photo; brightness1 and brightness2 are not
                        // changed here.
                        adjustSeekBar.setProgress(0);
                        if (selectedSlot == 1) {
                            // Glide shows the picked photo straight away, while loadPhotoBitmap
                            // separately decodes the same Uri at 640 x 480 through
                            // BitmapLoadListener.
                            Glide.with(EditFrameActivity.this).load(selectedPhotoUri).into(photoView1);
                            photo1Unset = false; // photo 1 has been set
                        } else {
                            Glide.with(EditFrameActivity.this).load(selectedPhotoUri).into(photoView2);
                            photo2Unset = false;
                        }
                        loadPhotoBitmap();
                    }
                }
            }
        } else {
            if (selectedSlot == 1) {
                if (editedBitmap1 == null) {
                    photo1Unset = true;
                }
            } else if (selectedSlot == 2) {
                if (editedBitmap2 == null) {
                    photo2Unset = true;
                }
            }
        }
        // Runs for every result, so no tool icon stays highlighted after the picker returns,
        // including the gallery icon that onClick selected.
        resetToolIcons(null);
    }
    @Override
    public void onBackPressed() {

        // Icons are reset even when this press goes on to super.onBackPressed.
        resetToolIcons(null);
        // Handle back pressed
        View panelToHide = null;

        // Priority order: Find the first visible panel and hide it
        if (adjustSeekBar.getVisibility() == View.VISIBLE) {
            // Each press closes at most one panel, so with two panels open it takes two presses
            // before the activity's own back handling runs.
            panelToHide = adjustSeekBar;
        } else if (effectsScroll.getVisibility() == View.VISIBLE) {
            panelToHide = effectsScroll;
        } else if (bottomBar.getVisibility() == View.VISIBLE) {
            panelToHide = bottomBar;
        } else if (frameList.getVisibility() == View.VISIBLE) {
            panelToHide = frameList;
        } else {
            // No panels open, allow normal back press
            super.onBackPressed();
            return;
        }

        // Close the found panel
        toggleView(panelToHide);


    }

    /**
     * Routes the seven tool buttons by view id. Most cases clear the active overlay's edit mode,
     * hide the other panels with toggleView, and then toggle their own panel or run their action.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            default:
                break;
            // Opens only when a slot has a bitmap. The first branch needs slot 1 and
            // editedBitmap1. The second runs for any slot, slot 1 included, whenever editedBitmap2
            // is set, and it then loads brightness2 into the bar.
            case R.id.ivBraightness:

                if (activeOverlay != null) {
                    activeOverlay.setInEdit(false);
                }

                if (selectedSlot == 1 && editedBitmap1 != null) {
                    resetToolIcons(brightnessButton);
                    toggleView(frameList);
                    toggleView(bottomBar);
                    toggleView(effectsScroll);
                    toggleBottomPanel(adjustSeekBar, brightnessButton);
                    // setProgress comes after the toggle, so the bar holds the slot's saved value
                    // whether it has just opened or closed.
                    adjustSeekBar.setProgress(brightness1);
                    return;
                } else if (editedBitmap2 != null) {
                    resetToolIcons(brightnessButton);
                    toggleView(frameList);
                    toggleView(bottomBar);
                    toggleView(effectsScroll);
                    toggleBottomPanel(adjustSeekBar, brightnessButton);
                    adjustSeekBar.setProgress(brightness2);
                    return;
                }
                Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();

                break;
            // The effects panel opens even with no photo; buttonClicked checks for a bitmap when
            // an effect is picked.
            case R.id.ivEffeccts:
                if (activeOverlay != null) {
                    activeOverlay.setInEdit(false);
                }

                resetToolIcons(effectsButton);
                toggleView(frameList);
                toggleView(bottomBar);
                toggleView(adjustSeekBar);
                toggleBottomPanel(effectsScroll, effectsButton);

                break;
            // Mirrors the photo on screen left to right and stores the result as the slot's
            // editedBitmap, so later filters and flips start from it. The slot is chosen by the
            // same rule as in the brightness case.
            case R.id.ivFlip:
                if (activeOverlay != null) {
                    activeOverlay.setInEdit(false);
                }

                bottomBar.setVisibility(View.GONE);
                effectsScroll.setVisibility(View.GONE);
                adjustSeekBar.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                if (selectedSlot == 1 && editedBitmap1 != null) {
                    // The bitmap is read from the ImageView, not from editedBitmap1, so it
                    // includes whatever is displayed, such as an applied filter, and that becomes
                    // the new editedBitmap1.
                    Bitmap flippedBitmap = flipBitmap(((BitmapDrawable) photoView1.getDrawable()).getBitmap(), 2);
                    photoView1.setImageBitmap(flippedBitmap);

                    editedBitmap1= ((BitmapDrawable) photoView1.getDrawable()).getBitmap();
                } else if (editedBitmap2 != null) {
                    Bitmap flippedBitmap = flipBitmap(((BitmapDrawable) photoView2.getDrawable()).getBitmap(), 2);
                    photoView2.setImageBitmap(flippedBitmap);

                    editedBitmap2 = ((BitmapDrawable) photoView2.getDrawable()).getBitmap();
                } else {
                    Toast.makeText(getApplicationContext(), "Set Image First", Toast.LENGTH_SHORT).show();
                    break;
                }
                toggleView(effectsScroll);
                toggleView(bottomBar);
                toggleView(adjustSeekBar);

                toggleView(frameList);
                resetToolIcons(flipButton);


                break;
            // Frames can be chosen before any photo is set; FrameHolder.onClick decides whether
            // the add-photo hints change.
            case R.id.ivFrameSelect:
                if (activeOverlay != null) {
                    activeOverlay.setInEdit(false);
                }


                resetToolIcons(frameButton);
                toggleView(effectsScroll);
                toggleView(bottomBar);
                toggleView(adjustSeekBar);
                toggleBottomPanel(frameList, frameButton);
                break;
            // Hides every panel, then opens the picker for whatever selectedSlot already holds.
            // When that is -1, onActivityResult shows a successful pick in photoView2 and sets
            // photo2Unset to false.
            case R.id.ivGallery:
                if (activeOverlay != null) {
                    activeOverlay.setInEdit(false);
                }

                resetToolIcons(galleryButton);
                toggleView(frameList);
                toggleView(bottomBar);
                toggleView(effectsScroll);
                toggleView(adjustSeekBar);
                openImagePicker();
                break;
            // Unlike the other cases, edit mode is cleared after the panel toggle; the outcome is
            // the same because toggling does not touch overlays.
            case R.id.ivSticker:
                resetToolIcons(stickerButton);
                toggleView(frameList);
                toggleView(effectsScroll);
                toggleView(adjustSeekBar);

                toggleBottomPanel(bottomBar, stickerButton);
                if (activeOverlay != null)
                {
                    activeOverlay.setInEdit(false);
                }

                break;

            case R.id.ivText:
                if (activeOverlay != null) {
                    activeOverlay.setInEdit(false);

                }

                resetToolIcons(textButton);
                toggleView(frameList);
                toggleView(bottomBar);
                toggleView(adjustSeekBar);
                toggleView(effectsScroll);
                // setCancelable(false) means neither the back key nor a tap outside closes the
                // dialog; only its cancel and OK buttons call dismiss.
                TextDialog textDialog = new TextDialog(EditFrameActivity.this);
                textDialog.show();
                textDialog.setCancelable(false);
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getSupportActionBar is non-null only after setSupportActionBar, and the next three lines
        // rely on that.
        setSupportActionBar(this.findViewById(R.id.toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Photo Frame");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // allow sharing file:// URIs
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        photoContainer = this.findViewById(R.id.rlMain);
        frameView = this.findViewById(R.id.ivFrame);
        photoView1 = this.findViewById(R.id.ivPhto);
        photoView2 = this.findViewById(R.id.ivPhto2);
        addHint1 = this.findViewById(R.id.ivaad1);
        addHint2 = this.findViewById(R.id.ivadd2);
        addHintTop1 = this.findViewById(R.id.ivaadTop1);
        addHintTop2 = this.findViewById(R.id.ivaddTop2);
        addHintBottom1 = this.findViewById(R.id.ivaadBottom1);
        addHintBottom2 = this.findViewById(R.id.ivaddBottom2);
        addHintLeft1 = this.findViewById(R.id.ivaadLeft1);
        addHintLeft2 = this.findViewById(R.id.ivaadLeft2);
        effectsButton = this.findViewById(R.id.ivEffeccts);
        brightnessButton = this.findViewById(R.id.ivBraightness);
        adjustSeekBar = this.findViewById(R.id.seekBar1);
        textButton = this.findViewById(R.id.ivText);
        frameButton = this.findViewById(R.id.ivFrameSelect);
        galleryButton = this.findViewById(R.id.ivGallery);
        effectsScroll = this.findViewById(R.id.scrollEffects);
        this.bottomBar = this.findViewById(R.id.ll_bottomview);

        Intent frameIntent = this.getIntent();
        // A missing "Drawable" extra falls back to R.drawable.f1; "dir" has no fallback and may be
        // null, which the check below allows.
        this.frameDrawableId = frameIntent.getIntExtra("Drawable", R.drawable.f1);
        this.frameOrientation = frameIntent.getStringExtra("dir");
        this.frameView.setImageResource(this.frameDrawableId);
        // Only the add-photo hints each orientation needs are changed, and the rest keep the
        // visibility the layout gives them. There is no case for "c", so that category and any
        // unknown or missing "dir" keep the layout defaults.
        if (this.frameOrientation != null) {
            switch (this.frameOrientation) {
                case "tb":
                    addHintTop1.setVisibility(View.VISIBLE);
                    addHintBottom2.setVisibility(View.VISIBLE);
                    addHint1.setVisibility(View.GONE);
                    addHint2.setVisibility(View.GONE);
                    break;

                case "tt":
                    addHintTop1.setVisibility(View.VISIBLE);
                    addHintTop2.setVisibility(View.VISIBLE);
                    addHint1.setVisibility(View.GONE);
                    addHint2.setVisibility(View.GONE);
                    break;

                case "tc":
                    addHintTop1.setVisibility(View.VISIBLE);
                    addHint1.setVisibility(View.GONE);
                    break;

                // Only addHint2 and addHintBottom2 change here, so addHint1 keeps its layout
                // visibility.
                case "cb":
                    addHint2.setVisibility(View.GONE);
                    addHintBottom2.setVisibility(View.VISIBLE);
                    break;

                case "bt":
                    addHintBottom1.setVisibility(View.VISIBLE);
                    addHintTop2.setVisibility(View.VISIBLE);
                    addHint1.setVisibility(View.GONE);
                    addHint2.setVisibility(View.GONE);
                    break;

                case "bc":
                    addHintBottom1.setVisibility(View.VISIBLE);
                    // Unlike the other cases, addHint2 is turned on explicitly here rather than
                    // left at its layout value.
                    addHint1.setVisibility(View.GONE);
                    addHint2.setVisibility(View.VISIBLE);
                    break;

                case "lr":
                    addHintLeft1.setVisibility(View.VISIBLE);
                    addHintLeft2.setVisibility(View.VISIBLE);
                    addHint1.setVisibility(View.GONE);
                    addHint2.setVisibility(View.GONE);
                    break;

                case "b":
                    addHintBottom1.setVisibility(View.VISIBLE);
                    addHintBottom2.setVisibility(View.VISIBLE);
                    addHint1.setVisibility(View.GONE);
                    addHint2.setVisibility(View.GONE);
                    break;

            }
        }
        photoView1.setOnTouchListener(new ImageTouchListener(this));
        photoView2.setOnTouchListener(new ImageTouchListener(this));
        RecyclerView stickerRecycleView = this.findViewById(R.id.rv_sticker);
        stickerButton = this.findViewById(R.id.ivSticker);
        flipButton = this.findViewById(R.id.ivFlip);
        frameList = this.findViewById(R.id.mRecycleview);



        frameView.setOnTouchListener(new FrameTouchListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);



        frameList.setLayoutManager(layoutManager);
        stickerRecycleView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // Sticker names come from AppConfig and are turned into drawable ids by name in
        // StickerAdapter.onBindViewHolder.
        stickerRecycleView.setAdapter(new EditFrameActivity.StickerAdapter(AppConfig.getStickerNames()));
        // R.dimen.two is converted to pixels for the current density before SpacingDecoration gets
        // it.
        int spacingPx = getResources().getDimensionPixelSize(R.dimen.two);
        stickerRecycleView.addItemDecoration(new SpacingDecoration(spacingPx));

        // The order here is the order of the frame list. Each category must match a case in
        // FrameHolder.onClick to change the add-photo hints.
        frameItems.add(new FrameItem(R.drawable.f7, "b"));
        frameItems.add(new FrameItem(R.drawable.f1, "tb"));

        frameItems.add(new FrameItem(R.drawable.f3, "b"));
        frameItems.add(new FrameItem(R.drawable.f6, "b"));

        frameItems.add(new FrameItem(R.drawable.f8, "tb"));
        frameItems.add(new FrameItem(R.drawable.f9, "b"));
         
        frameItems.add(new FrameItem(R.drawable.f18, "c"));

        frameItems.add(new FrameItem(R.drawable.f23, "bt"));
        frameItems.add(new FrameItem(R.drawable.f25, "bt"));
        frameItems.add(new FrameItem(R.drawable.f26, "tt"));
        frameItems.add(new FrameItem(R.drawable.f27, "tt"));
        frameItems.add(new FrameItem(R.drawable.f28, "bt"));

        frameItems.add(new FrameItem(R.drawable.f29, "b"));
        frameItems.add(new FrameItem(R.drawable.f30, "tb"));
        frameItems.add(new FrameItem(R.drawable.f31, "b"));
        frameItems.add(new FrameItem(R.drawable.f2, "tb"));
        frameItems.add(new FrameItem(R.drawable.f4, "bc"));
        frameItems.add(new FrameItem(R.drawable.f5, "tb"));

        frameItems.add(new FrameItem(R.drawable.f10, "tb"));
        frameItems.add(new FrameItem(R.drawable.f11, "bt"));

        frameItems.add(new FrameItem(R.drawable.f19, "c"));

        frameItems.add(new FrameItem(R.drawable.f12, "bt"));
        frameItems.add(new FrameItem(R.drawable.f13, "bt"));
        frameItems.add(new FrameItem(R.drawable.f14, "tb"));

        frameItems.add(new FrameItem(R.drawable.f15, "c"));

        frameItems.add(new FrameItem(R.drawable.f16, "bt"));
        frameItems.add(new FrameItem(R.drawable.f17, "bt"));
        frameItems.add(new FrameItem(R.drawable.f20, "c"));
        frameItems.add(new FrameItem(R.drawable.f21, "c"));
        frameItems.add(new FrameItem(R.drawable.f22, "tb"));
        frameItems.add(new FrameItem(R.drawable.f24, "c"));


        FrameAdapter frameAdapter = new FrameAdapter(frameItems);
        frameList.setAdapter(frameAdapter);
        // The frame strip starts hidden; the frame tool opens it through toggleBottomPanel.
        frameList.setVisibility(View.GONE);

        final AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        Toast.makeText(EditFrameActivity.this, "Processing...", Toast.LENGTH_SHORT).show();
        // All seven tool buttons share this activity's onClick, which switches on the view id.
        adjustSeekBar.setOnSeekBarChangeListener(new SeekBarListener(EditFrameActivity.this));
        brightnessButton.setOnClickListener(this);
        effectsButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);

        // The ad unit id and InterstitialListener are set before the first load; the listener is
        // built with this activity.
        mInterstitialAd = new InterstitialAd(EditFrameActivity.this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intertialid));
        mInterstitialAd.setAdListener(new InterstitialListener(EditFrameActivity.this));
        loadInterstitialAd();
        overlays = new ArrayList<>();
    }


    /**
     * Adds the save item that onOptionsItemSelected matches by R.id.save.
     */
    public boolean onCreateOptionsMenu(Menu menu)
    {
        this.getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * The Up arrow goes to onBackPressed, so it closes an open panel first, as the back key does.
     * Save clears edit mode and hides every panel before saveEditedImage takes its snapshot, so no
     * overlay is in edit mode in the saved image. Every item, known or not, is reported as
     * handled.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            if (id == R.id.save) {
                if (this.activeOverlay != null) {
                    this.activeOverlay.setInEdit(false);
                }

                this.toggleView(this.frameList);
                this.toggleView(this.adjustSeekBar);
                this.toggleView(this.bottomBar);
                this.toggleView(this.effectsScroll);


                this.saveEditedImage();
            }
        } else {
            onBackPressed();
        }
        return true;
    }

    /**
     * Makes slot 1 the target of later edits even when it already has a photo. Only while
     * photo1Unset is true does it hide the panels and open the picker. It sets the flag to false
     * at once, so a second tap before the result does not open another picker; onActivityResult
     * sets it back after a cancel when no bitmap arrived.
     */
    public void selectPhotoOne()
    {
        selectedSlot = 1;
        if (editedBitmap1 != null) {
            this.adjustSeekBar.setProgress(this.brightness1);
        }

        if (photo1Unset) {
            if (activeOverlay != null)
                activeOverlay.setInEdit(false);
            frameList.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            effectsScroll.setVisibility(View.GONE);
            adjustSeekBar.setVisibility(View.GONE);

            this.openImagePicker();
            photo1Unset=false;
        }
    }

    /**
     * The same steps as selectPhotoOne, for slot 2 with brightness2 and photo2Unset.
     */
    public void selectPhotoTwo()
    {
        selectedSlot = 2;
        if (editedBitmap2 != null) {
            adjustSeekBar.setProgress(this.brightness2);
        }

        if (photo2Unset) {
            if (activeOverlay != null)
                activeOverlay.setInEdit(false);
            frameList.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);

            effectsScroll.setVisibility(View.GONE);
            adjustSeekBar.setVisibility(View.GONE);
            
            this.openImagePicker();
            photo2Unset = false;
        }
    }

    /**
     * Requests selectedPhotoUri as a Bitmap at 640 x 480 and hands the result to
     * BitmapLoadListener; get() waits for the load to finish before returning. Any exception, such
     * as a failed decode, is printed and ignored, and the slot's bitmaps are not touched here.
     */
    public void loadPhotoBitmap()
    {
        try
        {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(this.getApplicationContext()).asBitmap();
            requestBuilder.load(this.selectedPhotoUri);
            requestBuilder.listener(new BitmapLoadListener(this));
            requestBuilder.submit(640, 480).get();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows frameItems as thumbnails and, through FrameHolder, applies a tapped frame to
     * frameView. It keeps the list reference it is given, so it reads the activity's frameItems
     * directly.
     */
    public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        ArrayList<FrameItem> frames;
    


        FrameAdapter(ArrayList<FrameItem> frames)
        {
            this.frames = frames;
        }

        @Override
        public int getItemCount()
        {
            return this.frames.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new FrameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
        {
            final FrameHolder frameHolder = (FrameHolder)holder;
            FrameItem currentFrame = this.frames.get(position);
            int frameDrawableId = currentFrame.drawableId;

            // fitCenter scales each frame to fit inside its thumbnail without cropping;
            // FrameLoadListener is built with this adapter.
            RequestBuilder<Drawable> requestBuilder = Glide.with(EditFrameActivity.this).load(frameDrawableId);
            requestBuilder.apply(new RequestOptions().fitCenter());
            requestBuilder.listener(new FrameLoadListener(this));
            requestBuilder.into(frameHolder.imageView);
        }

        /**
         * Holders are recycled, so the tapped frame is looked up by getAdapterPosition at tap time
         * rather than stored when the holder is bound.
         */
        public class FrameHolder extends RecyclerView.ViewHolder implements View.OnClickListener
        {
            ImageView imageView;

            FrameHolder(View v)
            {
                super(v);
                imageView = v.findViewById(R.id.ivImage);
                imageView.setOnClickListener(this);
            }




            public void onClick(View v) {
                if (v.getId() == R.id.ivImage) {
                    // These two lines run for every tap on ivImage, before the early return below,
                    // so the frame changes whether or not the hints do.
                    frameView.setImageResource(frames.get(getAdapterPosition()).drawableId);
                    frameDrawableId = frames.get(getAdapterPosition()).drawableId;
                    String category = frames.get(getAdapterPosition()).category;

                    // Once both photos are chosen, tapping a frame swaps only the frame image and
                    // frameDrawableId. The add-photo hints are left as they were.
                    if (!photo1Unset && !photo2Unset) return;

                    // Each case sets all eight hints, unlike the switch in onCreate, because the
                    // previous frame's arrangement is still on screen and any hint not touched
                    // here would keep it. A category with no case leaves every hint as it was.
                    switch (category) {
                        // For example, going from a "b" frame to a "tb" frame turns addHintBottom1
                        // off, keeps addHintBottom2 on and turns addHintTop1 on.
                        case "tb":
                            addHintTop1.setVisibility(View.VISIBLE);
                            addHintTop2.setVisibility(View.GONE);
                            addHint1.setVisibility(View.GONE);
                            addHint2.setVisibility(View.GONE);
                            addHintBottom1.setVisibility(View.GONE);
                            addHintBottom2.setVisibility(View.VISIBLE);
                            addHintLeft1.setVisibility(View.GONE);
                            addHintLeft2.setVisibility(View.GONE);
                            break;

                        case "tt":
                            addHintBottom1.setVisibility(View.GONE);
                            addHintBottom2.setVisibility(View.GONE);
                            addHint1.setVisibility(View.GONE);
                            addHint2.setVisibility(View.GONE);
                            addHintTop1.setVisibility(View.VISIBLE);
                            addHintTop2.setVisibility(View.VISIBLE);
                            addHintLeft1.setVisibility(View.GONE);
                            addHintLeft2.setVisibility(View.GONE);
                            break;

                        case "tc":
                            addHintTop1.setVisibility(View.VISIBLE);
                            addHintTop2.setVisibility(View.GONE);
                            addHintBottom2.setVisibility(View.GONE);
                            addHintBottom1.setVisibility(View.GONE);
                            addHint1.setVisibility(View.GONE);
                            addHint2.setVisibility(View.VISIBLE);
                            addHintLeft1.setVisibility(View.GONE);
                            addHintLeft2.setVisibility(View.GONE);
                            break;

                        case "bt":
                            addHint1.setVisibility(View.GONE);
                            addHint2.setVisibility(View.GONE);
                            addHintBottom1.setVisibility(View.VISIBLE);
                            addHintBottom2.setVisibility(View.GONE);
                            addHintTop1.setVisibility(View.GONE);
                            addHintTop2.setVisibility(View.VISIBLE);
                            addHintLeft1.setVisibility(View.GONE);
                            addHintLeft2.setVisibility(View.GONE);
                            break;

                        // The centre pair addHint1 and addHint2 is shown together only for "c";
                        // every other case hides at least one of the two.
                        case "c":
                            addHint1.setVisibility(View.VISIBLE);
                            addHint2.setVisibility(View.VISIBLE);
                            addHintBottom2.setVisibility(View.GONE);
                            addHintBottom1.setVisibility(View.GONE);
                            addHintTop1.setVisibility(View.GONE);
                            addHintTop2.setVisibility(View.GONE);
                            addHintLeft1.setVisibility(View.GONE);
                            addHintLeft2.setVisibility(View.GONE);
                            break;

                        case "lr":
                            addHintLeft1.setVisibility(View.VISIBLE);
                            addHintLeft2.setVisibility(View.VISIBLE);
                            addHint1.setVisibility(View.GONE);
                            addHint2.setVisibility(View.GONE);
                            addHintBottom2.setVisibility(View.GONE);
                            addHintBottom1.setVisibility(View.GONE);
                            addHintTop1.setVisibility(View.GONE);
                            addHintTop2.setVisibility(View.GONE);
                            break;

                        case "cb":
                            addHintLeft1.setVisibility(View.GONE);
                            addHintLeft2.setVisibility(View.GONE);
                            addHint1.setVisibility(View.VISIBLE);
                            addHint2.setVisibility(View.GONE);
                            addHintBottom1.setVisibility(View.GONE);
                            addHintBottom2.setVisibility(View.VISIBLE);
                            addHintTop1.setVisibility(View.GONE);
                            addHintTop2.setVisibility(View.GONE);
                            break;

                        case "b":
                            addHintLeft1.setVisibility(View.GONE);
                            addHintLeft2.setVisibility(View.GONE);
                            addHint1.setVisibility(View.GONE);
                            addHint2.setVisibility(View.GONE);
                            addHintBottom1.setVisibility(View.VISIBLE);
                            addHintBottom2.setVisibility(View.VISIBLE);
                            addHintTop1.setVisibility(View.GONE);
                            addHintTop2.setVisibility(View.GONE);
                            break;

                        case "bc":
                            addHintLeft1.setVisibility(View.GONE);
                            addHintLeft2.setVisibility(View.GONE);
                            addHint1.setVisibility(View.GONE);
                            addHint2.setVisibility(View.VISIBLE);
                            addHintBottom1.setVisibility(View.VISIBLE);
                            addHintBottom2.setVisibility(View.GONE);
                            addHintTop1.setVisibility(View.GONE);
                            addHintTop2.setVisibility(View.GONE);
                            break;

                        default:
                            break;
                    }

                }
            }
        }


    }

    /**
     * Pairs a frame drawable with the add-photo hint category string, such as "tb" or "b",
     * applied when it is picked.
     */
    public class FrameItem {
        int drawableId;
        String category;

        FrameItem(int drawableId, String category) {
            this.drawableId = drawableId;
            this.category = category;
        }


    }

    /**
     * Lists sticker drawables by resource name. Each name is turned into an id with getIdentifier
     * at bind time, which gives 0 for a name with no drawable. Taps go to StickerClickListener,
     * built with the holder and this adapter.
     */
    public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        ArrayList<String> stickerNames;


        StickerAdapter(ArrayList<String> stickerNames)
        {
            this.stickerNames = stickerNames;
        }

        @Override
        public int getItemCount()
        {
            return this.stickerNames.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos)
        {
            if (viewHolder instanceof StickerHolder)
            {
                StickerHolder holder = (StickerHolder) viewHolder;
                int drawableId = getResources().getIdentifier(EditFrameActivity.this.getPackageName() + ":drawable/" + this.stickerNames.get(pos), null, null);
                RequestBuilder<Drawable> requestBuilder = Glide.with(EditFrameActivity.this).load(drawableId);
                requestBuilder.apply(new RequestOptions().fitCenter());
                requestBuilder.into(holder.imageView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {


            return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.displayview, parent, false));
        }

        class StickerHolder extends RecyclerView.ViewHolder
        {
            ImageView imageView;

            StickerHolder(View view)
            {
                super(view);
                imageView = view.findViewById(R.id.img_display);
                imageView.setOnClickListener(new StickerClickListener(this, EditFrameActivity.StickerAdapter.this));

            }

        }
    }
    // PopUp Dialog Box Text
    public class TextDialog extends Dialog implements View.OnClickListener{

        private RelativeLayout imageLayout;
        TextView okButton;
        TextView cancelButton;
        private ImageView colorButton;
        private ImageView boldButton;
        private ImageView italicButton;
        private ImageView boldItalicButton;
        private ImageView normalButton;
        private ImageView alignLeftButton;
        private ImageView alignCenterButton;
        private ImageView alignRightButton;
        private Spinner fontSpinner;
        /**
         * Last font chosen in the spinner; the style buttons pass it to setTypeface.
         */
        Typeface typeface;
        EditText textInput;

        /**
         * Collects text with a font, style, colour, size and alignment. On OK it draws imageLayout
         * into a bitmap and adds it as an overlay through addStickerView.
         */
        TextDialog(Activity activity) {
            super(activity);
        }

        /**
         * Draws imageLayout, as currently laid out and styled, into a new ARGB_8888 bitmap of the
         * same size, so areas the layout does not paint stay transparent. imageLayout must already
         * be laid out with a nonzero width and height, or createBitmap throws.
         */
        private Bitmap renderTextBitmap(String text, float textSize, int color, Typeface typeface) {
            Bitmap bitmap = Bitmap.createBitmap(imageLayout.getWidth(), imageLayout.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            imageLayout.draw(canvas);
            return bitmap;
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature must come before setContentView, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.popupdialogtext);
            // File names from R.array.fontcategory, each loaded from assets/fonts/ both for the
            // spinner rows and for the chosen typeface.
            List<String> fontFiles = Arrays.asList(getResources().getStringArray(R.array.fontcategory));


            imageLayout = findViewById(R.id.imglayout);

            okButton = findViewById(R.id.llokbutton);
            textInput = findViewById(R.id.tatootext);
            colorButton = findViewById(R.id.imgtextcolor);

            cancelButton = findViewById(R.id.llcancelbutton);


            boldButton = findViewById(R.id.textstypebold);
            italicButton = findViewById(R.id.textstypeitalik);
            boldItalicButton = findViewById(R.id.textstypebolditalik);
            normalButton = findViewById(R.id.textstypenormal);

            alignLeftButton = findViewById(R.id.alignleft);
            alignCenterButton = findViewById(R.id.acenter);
            alignRightButton = findViewById(R.id.aright);
            fontSpinner = findViewById(R.id.buttonchange);

            FontAdapter adapter = new FontAdapter(getApplicationContext(), fontFiles);

            fontSpinner.setAdapter(adapter);
            fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen typeface is kept in the field so the style buttons can reapply it
                    // as bold or italic.
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles.get(position));
                    textInput.setTypeface(typeface);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontFiles.get(0));
                    textInput.setTypeface(typeface);

                }
            });
            alignRightButton.setOnClickListener(this);
            alignLeftButton.setOnClickListener(this);
            alignCenterButton.setOnClickListener(this);
            okButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            colorButton.setOnClickListener(this);
            boldButton.setOnClickListener(this);
            italicButton.setOnClickListener(this);
            boldItalicButton.setOnClickListener(this);
            normalButton.setOnClickListener(this);
            DiscreteSeekBar seekBarSize = findViewById(R.id.seekbarbrightness);
            // The size bar starts at 25; TextSeekBarListener is built with this dialog.
            seekBarSize.setProgress(25);
            seekBarSize.setOnProgressChangeListener(new TextSeekBarListener(this));


        }


        /**
         * Only textInput's colour changes here; the three colour listeners are each built with
         * this dialog.
         */
        final void setTextColor(int color) {
            textInput.setTextColor(color);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.textstypebold:
                    // Each style button reapplies the spinner's font with a single style,
                    // replacing the previous one rather than adding to it: bold then italic gives
                    // italic.
                    textInput.setTypeface(typeface, Typeface.BOLD);
                    break;

                case R.id.textstypebolditalik:
                    textInput.setTypeface(typeface, Typeface.BOLD_ITALIC);
                    break;

                case R.id.textstypeitalik:
                    textInput.setTypeface(typeface, Typeface.ITALIC);
                    break;

                case R.id.textstypenormal:
                    textInput.setTypeface(typeface, Typeface.NORMAL);
                    break;

                case R.id.imgtextcolor:
                    showColorPicker();
                    break;

                case R.id.llcancelbutton:
                    // Cancel puts the text icon back to unselected and closes without adding an
                    // overlay.
                    textButton.setImageResource(R.drawable.ivwrite);
                    dismiss();
                    break;

                case R.id.llokbutton:
                    // Only the exact empty string is refused; text made only of spaces still
                    // becomes an overlay.
                    if (!textInput.getText().toString().equals("")) {
                        // The cursor is hidden before the layout is drawn, so it is not captured
                        // if it falls within imageLayout.
                        textInput.setCursorVisible(false);
                        // resId 0 is ignored, because the bitmap passed is non-null.
                        addStickerView(0, renderTextBitmap(textInput.getText().toString(), textInput.getTextSize(), textInput.getCurrentTextColor(), textInput.getTypeface()));
                        dismiss();
                        textButton.setImageResource(R.drawable.ivwrite);
                    } else {
                        Toast.makeText(getApplicationContext(), "Please write text.", Toast.LENGTH_LONG).show();
                    }
                    break;

                case R.id.alignleft:
                    // Each alignment tap sets textInput's gravity, replacing the previous
                    // alignment.
                    textInput.setGravity(Gravity.LEFT);
                    break;

                case R.id.acenter:
                    textInput.setGravity(Gravity.CENTER);
                    break;

                case R.id.aright:
                    textInput.setGravity(Gravity.RIGHT);
                    break;

            }
        }

        /**
         * Spinner adapter over font file names; each row shows a trimmed name drawn in its own
         * font, and getItemId is the position.
         */
        class FontAdapter extends BaseAdapter {
            Context context;
            List<String> fontFiles;

            private FontAdapter(Context context, List<String> fontFiles) {
                this.context = context;
                this.fontFiles = fontFiles;

            }

            @Override
            public int getCount() {
                return fontFiles.size();
            }

            @Override
            public Object getItem(int i) {
                return fontFiles.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                FontHolder holder;
                // Rows are inflated once and then reused; the FontHolder kept in the tag avoids
                // findViewById on recycled rows.
                if (view == null) {
                    holder = new FontHolder();
                    view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinneritem, parent, false);
                    holder.nameView = view.findViewById(R.id.txttype);
                    view.setTag(holder);
                } else {
                    holder = (FontHolder) view.getTag();
                }
                // Drops the first character and the last four: for example, "xSerif.ttf" shows as
                // "Serif". A name shorter than five characters throws
                // StringIndexOutOfBoundsException.
                holder.nameView.setText(fontFiles.get(position).substring(1, fontFiles.get(position).length() - 4));
                // A Typeface is created from assets on every bind, including for recycled rows.
                holder.nameView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFiles.get(position)));
                return view;
            }

            class FontHolder {
                TextView nameView;
            }
        }

        /**
         * Built with the activity rather than the dialog, while its three listeners are each built
         * with this dialog.
         */
        private void showColorPicker() {
            c.b.a.a.c_2 colorPicker = c.b.a.a.c_2.a(EditFrameActivity.this);
            colorPicker.a("Choose color");
            colorPicker.b(Color.WHITE);
            colorPicker.a(c.b.a.e.a_2.FLOWER);
            colorPicker.a(12);
            colorPicker.a(new ColorSelectedListener(this));
            colorPicker.a("ok", new ColorOkListener(this));
            colorPicker.a("cancel", new ColorCancelListener(this));
            colorPicker.a().show();
        }


    }

}
