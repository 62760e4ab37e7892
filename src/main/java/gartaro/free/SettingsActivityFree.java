/*
 * Adds a banner ad and a store link to the settings screen. loadBanner builds the content view
 * with the banner and keeps its AdView, which the lifecycle callbacks resume, pause and destroy.
 * Sound settings open the ad-showing sound screen.
 */
package gartaro.free;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.util.AndroidUtils;

import raldezo.common.free.BannerUtils;

public class SettingsActivityFree extends SettingsActivity {
    /**
     * Stays null until loadBanner runs, hence the null check in each lifecycle callback.
     */
    private AdView bannerAd = null;

    @Override
    protected final void loadBanner() {
        // UI
        View root = BannerUtils.createContentView(this, "YOUR_SETTINGS_AD_UNIT_ID");
        setContentView(root);
        // Banner
        bannerAd = BannerUtils.getAdView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerAd != null)
            bannerAd.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.bannerAd != null)
            bannerAd.pause();
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, the reverse of onResume, where super runs first.
        if (this.bannerAd != null)
            bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    protected final void openSoundSettings() {
        startActivity(new Intent(this, SettingsSoundActivityFree.class));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.pro) {
            AndroidUtils.openStore("dev.checkers.free", this);
        }
        // Returns true for every item, pro or not, so none reach the superclass handler.
        return true;
    }

}
