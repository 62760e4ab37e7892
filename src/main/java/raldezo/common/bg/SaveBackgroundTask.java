/*
 * Writes a bitmap as a JPEG into app storage off the main thread, with a progress dialog the user
 * cannot cancel shown meanwhile. On success the owning activity is finished, and otherwise a
 * failure toast is shown. Only the first bitmap passed to execute is written.
 */
package raldezo.common.bg;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.base.Toasts;
import com.util.storage.AppStorage;

final class SaveBackgroundTask extends AsyncTask<Bitmap, Void, Boolean> {

    final BackgroundActivity activity;

    private ProgressDialog progressDialog;

    SaveBackgroundTask(BackgroundActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, null, "Setting new background...", true,
            false);
    }

    @Override
    protected Boolean doInBackground(Bitmap... bitmaps) {
        return saveBitmap(bitmaps);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        try {
            // Any exception from cancelling the dialog is ignored, so the result is still acted
            // on.
            progressDialog.cancel();
        } catch (Exception e) {
        }

        if (result) {
            activity.finish();

        } else {
            Toasts.show("Failed to set background", activity);
        }
    }

    private Boolean saveBitmap(Bitmap... bitmaps) {

        try {
            final File savedBackgroundFile = AppStorage.getFile("b9A9c8k1gr9ounD2Gd1U", activity);
            final FileOutputStream out = new FileOutputStream(savedBackgroundFile);
            // JPEG quality is 80, and the task's result is the value compress returns.
            final boolean saved = bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return saved;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
