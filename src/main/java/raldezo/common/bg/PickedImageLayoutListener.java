/*
 * Defers decoding a picked image until the activity's PhotoView has been measured, then removes
 * itself so it runs once and shows the image.
 */
package raldezo.common.bg;

import android.net.Uri;
import android.view.ViewTreeObserver;

final class PickedImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BackgroundActivity activity;
    private final Uri uri;

    PickedImageLayoutListener(BackgroundActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void onGlobalLayout() {
        // Passes with zero width or height are skipped, because decodeUri takes its target size
        // from the view.
        if (this.activity.photoView.getWidth() > 0 && this.activity.photoView.getHeight() > 0) {
            this.activity.photoView.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

            this.activity.photoView.setBitmap(this.activity.decodeUri(this.uri));
        }
    }

}
