package gartaro.free;

import android.app.Activity;

import raldezo.common.passcode.PasscodeState;

final class PasswordChangeListener extends PasswordListenerBase {
    PasswordChangeListener(PasswordActivity activity) {
        super(activity);
    }

    // PasscodeListener BEGIN
    @Override
    public final void onPasscodeEntered(String passcode, PasscodeState pollState) {
        final String pass = passcode;
        if (pollState == PasscodeState.CONFIRM) {
            SettingsActivity.savePassword(activity, pass);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else if (pollState == PasscodeState.CHANGE && activity.toggleButton != null) {
            activity.removeToggleButton();
        }
    }

    @Override
    public final void onPasscodeStateChanged(PasscodeState pollState) {
        super.onPasscodeStateChanged(pollState);
        // offer the gesture once one is set
        if (pollState == PasscodeState.CHANGE && activity.toggleButton == null) {
            if (SettingsActivity.hasGesture(activity))
                activity.addToggleButton();
        }
    }
    // PasscodeListener END
}
