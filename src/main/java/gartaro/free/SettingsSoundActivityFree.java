/*
 * Shows the sound settings screen inside a content view that carries a banner ad, and ties that ad
 * to the activity lifecycle by resuming, pausing and destroying it alongside the activity.
 */
package gartaro.free;

import android.view.View;

import com.google.android.gms.ads.AdView;

import raldezo.common.free.BannerUtils;

public class SettingsSoundActivityFree extends SettingsSoundActivity {
    /**
     * Null until initViews sets it, so each lifecycle callback checks it first.
     */
    private AdView bannerAd = null;

    @Override
    protected final void initViews() {
        // UI
        View root = BannerUtils.createContentView(this, "YOUR_SOUND_SETTINGS_AD_UNIT_ID");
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
        if (this.bannerAd != null)
            bannerAd.destroy();
        super.onDestroy();
    }

}
