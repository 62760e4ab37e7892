/*
 * Starts the app under Robolectric the way a launcher would. It asks the package manager for
 * activities answering MAIN with LAUNCHER in package gartaro.free, builds the first one found and
 * lays its window out at 480 by 1600 pixels. It then prints each laid-out list row's title and
 * draws the window into target/start.png. With native graphics mode, the drawing produces real
 * pixels.
 */
package gartaro.free;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.util.List;

// The host's part: starts the manifest's launcher activity, prints its titles, saves target/start.png.
// Run with: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("gartaro.free");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Only the first match is used. get(0) throws if nothing answers the intent, and
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> launcherClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // Making the intent explicit lets buildActivity start that class while keeping the
        // launcher action and category.
        launcher.setClassName("gartaro.free", launcherClass.getName());
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();

        // Runs work posted during startup before the window is measured.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + launcherClass.getName());
        View root = activity.getWindow().getDecorView();
        // Exact measure specs size the window, and layout is given the same 480 by 1600 bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // Only rows laid out within the 1600 pixels are children of the list, so later rows are
        // not printed. Rows without android.R.id.title are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(android.R.id.title);
            if (title != null)
                System.out.println("  " + title.getText());
        }
        Bitmap bitmap = Bitmap.createBitmap(480, 1600, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }
}
