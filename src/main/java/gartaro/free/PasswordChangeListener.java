/*
 * Listener for the password change screen. In the CONFIRM state the entered passcode is saved and
 * the activity finishes with RESULT_OK. In the CHANGE state the toggle button is removed when a
 * passcode is entered, and it is added on the state change only if a gesture is stored and no
 * toggle exists yet.
 */
package gartaro.free;

import android.app.Activity;

import raldezo.common.passcode.PasscodeState;

final class PasswordChangeListener extends PasswordListenerBase {
    PasswordChangeListener(PasswordActivity activity) {
        super(activity);
    }

    // PasscodeListener BEGIN
    @Override
    public final void onPasscodeEntered(String passcode, PasscodeState state) {
        if (state == PasscodeState.CONFIRM) {
            SettingsActivity.savePassword(activity, passcode);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (state == PasscodeState.CHANGE && activity.toggleButton != null) {
            activity.removeToggleButton();
        }
    }

    @Override
    public final void onPasscodeStateChanged(PasscodeState state) {
        // The super call keeps the base class's error sound before the toggle logic runs.
        super.onPasscodeStateChanged(state);
        // offer the gesture once one is set
        if (state == PasscodeState.CHANGE && activity.toggleButton == null) {
            if (SettingsActivity.hasGesture(activity))
                activity.addToggleButton();
        }
    }
    // PasscodeListener END
}
