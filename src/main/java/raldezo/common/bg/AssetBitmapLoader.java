/*
 * Gives the shared scaled decoder its input from an app asset; each openStream call opens the
 * stored asset path again, so the bounds pass and the decode pass each read their own stream.
 */
package raldezo.common.bg;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

final class AssetBitmapLoader extends ScaledBitmapLoader {

    private String assetPath;

    AssetBitmapLoader(String assetPath, int targetWidth, int targetHeight, Context context) {
        super(targetWidth, targetHeight, context);
        this.assetPath = assetPath;
    }

    @Override
    InputStream openStream() throws IOException {
        return context.getAssets().open(assetPath);
    }
}
