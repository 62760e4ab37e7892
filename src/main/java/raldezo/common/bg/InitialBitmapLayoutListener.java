/*
 * Waits for a layout pass in which the PhotoView has a nonzero size, then removes itself so it
 * runs once and shows the first configured asset decoded to that size.
 */
package raldezo.common.bg;

import android.view.ViewTreeObserver;

import com.base.core.ConfigValues;

final class InitialBitmapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final PhotoView view;

    InitialBitmapLayoutListener(PhotoView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.view.getWidth() > 0 && this.view.getHeight() > 0) {
            this.view.getViewTreeObserver()
                .removeGlobalOnLayoutListener(this);

            // A limit of 2 splits off only the first entry and leaves the rest unsplit.
            final String[] allBgs = ConfigValues.get("BGmceJvfNiT2qn7htvcv", this.view.getContext()).split(";", 2);
            this.view.setBitmap(BackgroundActivity.decodeAsset(this.view.getContext(), allBgs[0], this.view));
        }
    }

}
