/*
 * Lock-screen panel that unlocks when a gesture is recognized over the page, with a recovery
 * passcode screen as a fallback. The constructor stacks the page and a gesture overlay in root,
 * and when a password is stored it wraps both in an extra FrameLayout. setGestureEnabled and
 * onModeChanged rely on that extra level when they walk up the parent chain. On a mode change the
 * passcode layout and a toggle icon are built once, and the toggle then switches visibility
 * between the gesture frame and the passcode layout. A recognized gesture or an entered passcode
 * calls locker.unlock.
 */
package gartaro.free;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.util.ViewUtils;

import gartaro.free.gesture.GestureHandler;
import gartaro.free.gesture.GestureListener;
import raldezo.common.passcode.PasscodeController;
import raldezo.common.passcode.PasscodeListener;
import raldezo.common.passcode.PasscodeState;

final class GestureLockerPanel extends LockerPanel implements View.OnClickListener, GestureListener,
        PasscodeListener {
    private GestureOverlayView gestureOverlay;
    private View passcodeLayout;
    private ImageView toggleIcon;

    GestureLockerPanel(final Locker locker, final RelativeLayout root, final View page) {
        super(locker);

        // Create the gesture overlay
        gestureOverlay = (GestureOverlayView) ViewUtils.inflate(Layouts.gesture_overlay, locker.mContext);
        gestureOverlay.setGestureVisible(SettingsActivity.isGestureVisible(locker.mContext));
        GestureHandler handler = new GestureHandler(gestureOverlay);
        // In recognize mode the handler reports recognized gestures and mode changes back to this
        // panel's GestureListener methods.
        handler.enterRecognizeMode(this);

        // Show the gesture overlay
        ViewGroup.LayoutParams fullLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final String pass = SettingsActivity.getPassword(locker.mContext);
        // Without a password the page and overlay sit directly in root. With one, both go into a
        // FrameLayout so that onClick can hide the whole gesture area as a single view when the
        // passcode layout is shown.
        if (pass == null) {
            root.addView(page, fullLayoutParams);
            root.addView(gestureOverlay, fullLayoutParams);
        } else {
            FrameLayout gestureParent = new FrameLayout(locker.mContext);
            gestureParent.addView(page, fullLayoutParams);
            gestureParent.addView(gestureOverlay, fullLayoutParams);
            root.addView(gestureParent, fullLayoutParams);
        }
    }

    @Override
    final void setGestureEnabled(boolean enable) {
        // This uses the same password test as the constructor, so both branches reach root:
        // directly when no password is stored, and through the wrapping FrameLayout when one is.
        View gestureParent = (View) (SettingsActivity.getPassword(locker.mContext) == null
                ? gestureOverlay.getParent()
                : gestureOverlay.getParent().getParent());
        ViewUtils.setEnabled(gestureParent, enable);
    }

    // GestureListener BEGIN
    @Override
    public final void onGesture(Gesture gesture, int mode) {
        locker.unlock();
    }

    @Override
    public final void onModeChanged(int mode) {
        if (locker.mPlayer != null) {
            // play sound
            Uri uri = SettingsSoundActivity.getErrorSoundUri(locker.mContext);
            locker.mPlayer.play(uri);
        }
        // offer the recovery password once one is set
        if (passcodeLayout == null) {
            final String pass = SettingsActivity.getPassword(locker.mContext);
            if (pass != null) {
                // retrieve root layout
                RelativeLayout root = (RelativeLayout) gestureOverlay.getParent().getParent();
                // create alternate passcode layout
                View.inflate(locker.mContext, Layouts.passcode, root);
                // View.inflate with a parent attaches the inflated layout as the last child, so
                // the new layout is read back from the last index.
                this.passcodeLayout = root.getChildAt(root.getChildCount() - 1);
                this.passcodeLayout.setVisibility(View.GONE);
                // control the alternate passcode layout
                PasscodeController passController = new PasscodeController(passcodeLayout.findViewById(Ids.root));
                // The controller gets the stored password, this panel as its listener, and the two
                // strings as its prompt and error texts.
                passController.setup(pass, this, new String[] { "Enter recovery password",
                        "Wrong password" });
                // draw Change button and Listener
                this.toggleIcon = PasswordActivity.createToggleIcon(root, DrawableResources.password);
                // The icon's clicks come to onClick, which relies on passcodeLayout already
                // existing.
                this.toggleIcon.setOnClickListener(this);
            }
        }
    }

    // GestureListener END
    // OnClickListener BEGIN
    @Override
    public final void onClick(View v) { // This should be active only when the password layout
                                        // exists
        if (passcodeLayout.getVisibility() == View.VISIBLE) {
            ((View) gestureOverlay.getParent()).setVisibility(View.VISIBLE);
            // The visibility of the passcode layout decides the direction of the switch. The icon
            // image changes only when icon switching is enabled; otherwise it keeps its current
            // image.
            passcodeLayout.setVisibility(View.GONE);
            if (SettingsActivity.isIconSwitchEnabled(locker.mContext))
                toggleIcon.setImageResource(DrawableResources.password);
        } else {
            ((View) gestureOverlay.getParent()).setVisibility(View.GONE);
            passcodeLayout.setVisibility(View.VISIBLE);
            if (SettingsActivity.isIconSwitchEnabled(locker.mContext))
                toggleIcon.setImageResource(DrawableResources.gesture);
        }
    }

    // OnClickListener END
    // PasscodeListener BEGIN
    @Override
    public final void onPasscodeCleared() {
        // The clear sound depends on the sound setting, not on whether a player exists.
        if (SettingsSoundActivity.isSoundEnabled(locker.mContext))
            PasscodeController.playSound(locker.mContext);
    }

    @Override
    public final void onPasscodeStateChanged(PasscodeState state) {
        if (locker.mPlayer != null) {
            // play sound
            Uri uri = SettingsSoundActivity.getErrorSoundUri(locker.mContext);
            locker.mPlayer.play(uri);
        }
    }

    @Override
    public final void onPasscodeEntered(String passcode, PasscodeState state) {
        // Any entered passcode the controller reports here unlocks, whatever its state.
        locker.unlock();
    }

    // PasscodeListener END
}
