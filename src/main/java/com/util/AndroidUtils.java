/*
 * Converts density-independent pixels to screen pixels, and opens an app's store page through a
 * market view intent.
 */
package com.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

public final class AndroidUtils {

    /**
     * Scales by the display density; for example, 10 dp at a density of 2.0 gives 20 px.
     */
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static void openStore(String packageName, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }
}
