/*
 * Checks the background picker: BackgroundActivity's thumbnails, the scaling done by decodeAsset,
 * PhotoView's crop and panning, and the saved background that showSavedBackground puts on a fresh
 * PhotoView, as the lock screen would. idle advances the main looper 100 ms at a time. render
 * draws a view into a throwaway bitmap, which PhotoView needs before it has a crop: getBitmap
 * stays null until the first render.
 */
package raldezo.common.bg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import raldezo.common.Ids;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static BackgroundActivity start() {
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class).setup().get();
        // Lets the looper run, so the first background is loaded before the test reads it.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // the screen draws the photo
    private static void render(PhotoView view) {
        // The view must already be laid out with a nonzero size, because createBitmap rejects a
        // zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static PhotoView photoView(int width, int height) {
        // layout sets the bounds directly, with no parent or measure pass.
        PhotoView view = new PhotoView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, width, height);
        return view;
    }

    @Test
    public void bundledBackgroundSetIsShownByTheLockScreen() throws Exception {
        BackgroundActivity activity = start();
        // with nothing saved the first bundled background shows
        assertNotNull(activity.photoView.bitmap);
        LinearLayout thumbnails = (LinearLayout) activity.findViewById(Ids.backgrounds);
        assertEquals(3, thumbnails.getChildCount());
        // Of the three thumbnails, index 2 holds a landscape image.
        thumbnails.getChildAt(2).performClick();
        Bitmap second = activity.photoView.bitmap;
        assertTrue(second.getWidth() > second.getHeight());
        render(activity.photoView);

        activity.findViewById(Ids.set_background).performClick();
        // Allows up to 50 rounds of a 20 ms real sleep plus a looper idle, about a second, for the
        // activity to finish. The sleep gives work on other threads time to run.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(activity.isFinishing());

        PhotoView lockScreen = photoView(100, 100);
        BackgroundActivity.showSavedBackground(lockScreen);
        // The saved image must keep the picker view's aspect ratio: the height scaled by viewWidth
        // / bitmapWidth must equal the view's height, give or take 2 pixels.
        assertEquals(activity.photoView.getHeight(), lockScreen.bitmap.getHeight() * activity.photoView.getWidth() / lockScreen.bitmap.getWidth(), 2);
    }

    @Test
    public void loaderScalesToFitAndPhotoViewCropsWhatIsPanned() {
        // A 90 by 90 request gives 90 by 160, and a 300 by 100 request gives a width of 180. A
        // missing asset gives null rather than an exception.
        Bitmap tall = BackgroundActivity.decodeAsset(context, "backgrounds/1.png", 90, 90);
        assertEquals(90, tall.getWidth());
        assertEquals(160, tall.getHeight());
        Bitmap small = BackgroundActivity.decodeAsset(context, "backgrounds/1.png", 300, 100);
        assertEquals(180, small.getWidth());
        assertNull(BackgroundActivity.decodeAsset(context, "backgrounds/none.png", 90, 90));

        PhotoView view = photoView(90, 90);
        view.setBitmap(tall);
        assertNull(view.getBitmap());
        render(view);
        Bitmap crop = view.getBitmap();
        assertEquals(90, crop.getWidth());
        assertEquals(90, crop.getHeight());
        // The default crop is centred: (160 - 90) / 2 = 35, so crop row 0 is row 35 of the source.
        assertEquals(tall.getPixel(0, 35), crop.getPixel(0, 0));

        // pan down past the top: the crop starts at the top
        view.setOnTouchListener(new PhotoTouchListener(view, new android.view.GestureDetector.SimpleOnGestureListener()));
        // The finger moves down 290 px from y 10 to y 300, more than the 35 px above the crop, so
        // the offset stops at the top and crop row 0 is source row 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        render(view);
        assertEquals(tall.getPixel(0, 0), view.getBitmap().getPixel(0, 0));

        // a drag moves the photo once: a later redraw leaves it where the finger left it
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_MOVE, 10, 280, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 70, MotionEvent.ACTION_UP, 10, 280, 0));
        render(view);
        render(view);
        assertEquals(tall.getPixel(0, 20), view.getBitmap().getPixel(0, 0));
    }

    @Test
    public void pickedImageShowsAndNoPickerSaysSo() {
        BackgroundActivity activity = start();
        Uri picked = Uri.parse("content://media/external/images/media/3");
        // The picked URI is served from the second bundled asset, which is landscape.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(picked, () -> open(context));
        LinearLayout thumbnails = (LinearLayout) activity.findViewById(Ids.backgrounds);
        thumbnails.getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(activity.photoView.bitmap.getWidth() > activity.photoView.bitmap.getHeight());

        // With activity checking on, a start that nothing resolves fails, so the pick thumbnail
        // shows its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        thumbnails.getChildAt(0).performClick();
        assertEquals("No app found to pick local image.", ShadowToast.getTextOfLatestToast());
    }

    private static java.io.InputStream open(Context context) {
        // registerInputStreamSupplier takes a supplier that cannot throw a checked exception, so
        // an IOException is rethrown as AssertionError.
        try {
            return context.getAssets().open("backgrounds/2.png");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
