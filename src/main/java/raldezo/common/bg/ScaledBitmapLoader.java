/*
 * Decodes an image to about a target size in two passes over streams from the subclass. The first
 * pass reads only the bounds. The second decodes with a sample factor from those bounds, and the
 * result is then scaled down to fit inside the target keeping its aspect ratio. openStream must
 * return a new stream on each call.
 */
package raldezo.common.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

abstract class ScaledBitmapLoader {

    protected Context context;
    private int targetWidth;
    private int targetHeight;


    public ScaledBitmapLoader(int targetWidth, int targetHeight, Context context) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.context = context;
    }


    /**
     * Returns null when a stream cannot be opened, the bounds cannot be read, or the decode itself
     * fails.
     */
    public final Bitmap decodeScaled() {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            InputStream in = this.openStream();
            BitmapFactory.decodeStream(in, null, options);
            in.close();

            // Non-positive bounds mean the data could not be read as an image, so no second pass
            // is made.
            if (options.outWidth > 0 && options.outHeight > 0) {
                return doDecodeScaled(options);
            }

        } catch (IOException ignore) {
        }

        return null;
    }

    abstract InputStream openStream() throws IOException;

    private Bitmap doDecodeScaled(BitmapFactory.Options bounds) throws IOException {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;

        // Calculate inSampleSize based on image size and target size.
        final int w = bounds.outWidth;
        final int h = bounds.outHeight;
        // The sample factor comes from the side that fits the target; e.g. 400x300 into 128x128:
        // 1.33 > 1, so 300/128 = 2. max(1, ...) keeps images smaller than the target at full size.
        options.inSampleSize = (w * 1f / h > targetWidth * 1f / targetHeight)
                ? Math.max(1, h / targetHeight)
                : Math.max(1, w / targetWidth);

        InputStream in = this.openStream();
        final Bitmap b = BitmapFactory.decodeStream(in, null, options);
        in.close();

        if (b != null) {
            // Scales again only when the sampled bitmap still exceeds the target on its limiting
            // side; otherwise it returns the decoded bitmap as is.
            final int[] size = fitsInside(b.getWidth(), b.getHeight(), targetWidth, targetHeight);
            return size[0] == b.getWidth() && size[1] == b.getHeight()
                    ? b
                    : Bitmap.createScaledBitmap(b, size[0], size[1], false);

        } else {
            return null;
        }
    }

    /**
     * Keeps the aspect ratio and never enlarges. E.g. 400x300 into 128x128 becomes
     * ceil(170.67)=171 by 128, and ceil keeps the long side from dropping below the exact ratio.
     * 1500x1000 into 1080x1920 stays as is, since its height already fits.
     */
    private static int[] fitsInside(int width, int height, int targetWidth, int targetHeight) {
        if ((width * 1f / height) > (targetWidth * 1f / targetHeight)) {
            // image is too wide
            if (height > targetHeight) {
                width = (int) Math.ceil(width * 1.0 * targetHeight / height);
                height = targetHeight;
            }
        } else {
            // image is too tall
            if (width > targetWidth) {
                height = (int) Math.ceil(height * 1.0 * targetWidth / width);
                width = targetWidth;
            }
        }
        return new int[]{width, height};
    }

}
