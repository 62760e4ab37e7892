/*
 * Screen for choosing a background picture. It shows the saved background, or else the first
 * configured asset, in a PhotoView, and lists a "pick image" item followed by thumbnails built
 * from a semicolon-separated config list. Tapping a thumbnail decodes that asset at the view's
 * size. The pick item opens the system image picker, and its result is decoded at the view size,
 * waiting for a layout pass if the view has no size yet. The set button saves the bitmap currently
 * shown, and touches on the photo pan it or toggle the controls.
 */
package raldezo.common.bg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import com.base.Toasts;
import com.base.core.ActivityHooks;
import com.base.core.ConfigValues;
import com.util.storage.AppStorage;

import raldezo.common.ActivitySetup;
import raldezo.common.Dimens;
import raldezo.common.Drawables;
import raldezo.common.Ids;
import raldezo.common.Layouts;

public class BackgroundActivity extends Activity implements View.OnClickListener {

    PhotoView photoView;

    /**
     * Marks picker requests so that onActivityResult ignores results meant for other requests.
     */
    private final int requestCode = 50609;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySetup.apply(this);

        setContentView(Layouts.background);

        photoView = (PhotoView) findViewById(Ids.background);
        // Touches go to the pan handler, which also passes them to a gesture detector that toggles
        // the controls on a confirmed single tap.
        photoView.setOnTouchListener(new PhotoTouchListener(photoView, new ToggleControlsGestureListener(this)));

        // Called before the first layout, so when nothing is saved the default asset is only
        // decoded once the view has a size.
        showSavedBackground(photoView);

        final Resources resources = getResources();
        final int size = resources.getDimensionPixelSize(Dimens.bg_thumbnail_size);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.bottomMargin = 1;
        layoutParams.topMargin = 1;
        layoutParams.rightMargin = 1;
        layoutParams.leftMargin = 1;

        final LinearLayout children = (LinearLayout) findViewById(Ids.backgrounds);
        final String[] imageUris = ConfigValues.get("BGmceJvfNiT2qn7htvcv", this).split(";");

        // Runs one extra time: index 0 is the picker item with a null tag, and index i shows
        // imageUris[i-1], so two config entries give three items.
        for (int i = 0; i < imageUris.length + 1; i++) {
            final ImageView item = new ImageView(this);
            if (i == 0) {
                item.setTag(null);
                item.setImageResource(Drawables.pick_image);

            } else {
                final String imageUri = imageUris[i - 1];
                item.setTag(imageUri);

                final Bitmap b = decodeAsset(this, imageUri, 128, 128);
                // Decodes to about 128x128, then center-crops to exactly 128x128; a failed decode
                // leaves the item without an image.
                item.setImageBitmap(b == null ? null : ThumbnailUtils.extractThumbnail(b, 128, 128));
            }
            item.setOnClickListener(this);

            children.addView(item, layoutParams);
        }

        findViewById(Ids.set_background).setOnClickListener(this);

        ActivityHooks.attach(this);
    }

    /**
     * Static, so any PhotoView can show the same background. A saved file that decodes wins;
     * otherwise a one-shot layout listener decodes the first configured asset once the view has
     * been measured.
     */
    public static void showSavedBackground(PhotoView photoView) {

        final File savedBackgroundFile = AppStorage.getFile("b9A9c8k1gr9ounD2Gd1U", photoView.getContext());

        final Bitmap savedBitmap;
        if (savedBackgroundFile.exists()) {
            savedBitmap = BitmapFactory.decodeFile(savedBackgroundFile.getAbsolutePath());

        } else {
            savedBitmap = null;
        }

        if (savedBitmap != null) {
            photoView.setBitmap(savedBitmap);

        } else {
            photoView.getViewTreeObserver().addOnGlobalLayoutListener(new InitialBitmapLayoutListener(photoView));
        }

    }

    @Override
    public void onClick(View view) {

        // Saving runs on a task, and the button does nothing while no bitmap is shown.
        if (view.getId() == Ids.set_background) {
            final Bitmap bitmap = photoView.getBitmap();
            if (bitmap != null) {
                new SaveBackgroundTask(this).execute(bitmap);
            }

        } else {
            // The tag tells items apart: null marks the picker item, and any other tag is an asset
            // path.
            final String assetPath = (String) view.getTag();
            if (assetPath == null) {
                try {
                    final Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, requestCode);
                } catch (ActivityNotFoundException e) {
                    Toasts.show("No app found to pick local image.", this);
                }

            } else {
                final Bitmap b = decodeAsset(this, assetPath, photoView.getWidth(), photoView.getHeight());
                photoView.setBitmap(b);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != this.requestCode) {
            return;
        }

        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            final Uri uri = data.getData();

            // The target size comes from the view, so when the view is still unmeasured after
            // returning from the picker, decoding waits for a layout pass with a nonzero size.
            if (photoView.getWidth() > 0 && photoView.getHeight() > 0) {
                photoView.setBitmap(decodeUri(uri));

            } else {
                photoView.getViewTreeObserver().addOnGlobalLayoutListener(new PickedImageLayoutListener(this, uri));
            }
        }
    }

    /**
     * Takes its target size from the photo view, so it is only called once width and height are
     * positive.
     */
    Bitmap decodeUri(Uri imageUri) {
        return new UriBitmapLoader(imageUri, photoView.getWidth(), photoView.getHeight(), this).decodeScaled();
    }

    static Bitmap decodeAsset(Context context, String assetPath, int targetWidth, int targetHeight) {
        return new AssetBitmapLoader(assetPath, targetWidth, targetHeight, context).decodeScaled();
    }

    static Bitmap decodeAsset(Context context, String assetPath, View view) {
        return decodeAsset(context, assetPath, view.getWidth(), view.getHeight());
    }

}
