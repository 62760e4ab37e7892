/*
 * Builds a vertical layout with a list that takes all leftover height above an AdMob banner for
 * the given ad unit, and finds that banner again by its id.
 */
package raldezo.common.free;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import raldezo.common.Ids;

public final class BannerUtils {

    // the preference list above the banner
    public static View createContentView(Activity activity, String adUnitId) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(activity);
        // The android.R.id.list id lets a list-based activity find this list as its own.
        list.setId(android.R.id.list);
        // Zero height with weight 1 makes the list fill the space the banner leaves.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        AdView adView = new AdView(activity);
        adView.setId(Ids.admob_banner);
        adView.setAdUnitId(adUnitId);
        root.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public static AdView getAdView(Activity activity) {
        return (AdView) activity.findViewById(Ids.admob_banner);
    }
}
