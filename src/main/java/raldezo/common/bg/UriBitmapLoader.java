/*
 * Gives the shared scaled decoder its input from a content URI such as a picked image; each call
 * opens the URI again through the content resolver, so both decode passes get a new stream.
 */
package raldezo.common.bg;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

final class UriBitmapLoader extends ScaledBitmapLoader {

    private Uri     uri;

    UriBitmapLoader(Uri uri, int targetWidth, int targetHeight, Context context) {
        super(targetWidth, targetHeight, context);
        this.uri = uri;
    }

    @Override
    final InputStream openStream() throws FileNotFoundException {
        return context.getContentResolver()
            .openInputStream(this.uri);
    }
}
