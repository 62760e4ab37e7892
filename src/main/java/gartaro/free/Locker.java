/*
 * Builds the lock screen: it inflates the locker layout with the saved background and a main page,
 * starts the clock and battery display bound to that page, and picks a gesture or pager panel by
 * setting. The optional sound player plays the lock sound when the view is built and the unlock
 * sound before the unlock animation. onRemoved stops the clock and unregisters the battery monitor
 * that createView started, so createView must run before the panel, clock and battery members are
 * used.
 */
package gartaro.free;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.util.ViewUtils;

import gartaro.free.editor.EditorActivity;
import raldezo.common.LockerBase;
import raldezo.common.battery.BatteryMonitor;
import raldezo.common.bg.BackgroundActivity;
import raldezo.common.bg.PhotoView;
import raldezo.common.utils.ClockController;
import raldezo.common.utils.SoundPlayer;

// created by LockerService through the string resource "locker"
public final class Locker extends LockerBase {
    final Context mContext;
    SoundPlayer mPlayer;
    private ClockController clock;
    private BatteryMonitor battery;
    private LockerPanel panel;

    public Locker(Context context) {
        super(context);
        mContext = context;
        // The player is made only when sound is enabled at construction; every later mPlayer null
        // check then skips the sounds.
        if (SettingsSoundActivity.isSoundEnabled(context))
            mPlayer = new SoundPlayer(context);
    }

    @Override
    protected final View createView() {
        RelativeLayout root = (RelativeLayout) ViewUtils.inflate(Layouts.locker, mContext);
        BackgroundActivity.showSavedBackground((PhotoView) root.findViewById(Ids.background));

        RelativeLayout page = (RelativeLayout) ViewUtils.inflate(Layouts.main_page, mContext);
        clock = EditorActivity.bindClockViews(page);
        clock.start();
        battery = EditorActivity.createBatteryController(page);
        // createBatteryController can return null, and this check must match the one in onRemoved
        // so register and unregister stay paired.
        if (battery != null)
            battery.register();

        if (SettingsActivity.isGestureMode(mContext))
            panel = new GestureLockerPanel(this, root, page);
        else
            panel = new PagerLockerPanel(this, root, page);

        if (mPlayer != null)
            mPlayer.play(SettingsSoundActivity.getLockSoundUri(mContext));
        return root;
    }

    // unlock sound, then the unlock animation
    final void unlock() {
        if (mPlayer != null)
            mPlayer.play(SettingsSoundActivity.getUnlockSoundUri(mContext));
        startUnlockAnimation();
    }

    @Override
    public final String getUnlockAnimationName() {
        return SettingsActivity.getSettings(mContext).getString("unlock_animation",
                mContext.getString(Strings.default_unlock_animation));
    }

    @Override
    protected final void setGestureEnabled(boolean enable) {
        // panel is assigned only in createView, so this relies on the view having been built
        // first.
        panel.setGestureEnabled(enable);
    }

    @Override
    protected final void onRemoved() {
        // clock is set only in createView, so removal before the view is built would reach a null
        // clock.
        clock.stop();
        if (battery != null)
            battery.unregister();
    }
}
