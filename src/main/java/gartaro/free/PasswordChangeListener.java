package gartaro.free;

import android.app.Activity;

import raldezo.common.passcode.PasscodeState;

final class PasswordChangeListener extends PasswordListenerBase {
    final PasswordActivity activity2;

    private PasswordChangeListener(PasswordActivity activity) {
        super(activity, (byte) 0);
        this.activity2 = activity;
    }

    PasswordChangeListener(PasswordActivity activity, byte unused) {
        this(activity);
    }

    // PasscodeListener BEGIN
    @Override
    public final void onPasscodeEntered(String passcode, PasscodeState pollState) {
        final String pass = passcode;
        if (pollState == PasscodeState.CONFIRM) {
            SettingsActivity.savePassword(activity2, pass);
            activity2.setResult(Activity.RESULT_OK);
            activity2.finish();
        } else if (pollState == PasscodeState.CHANGE && activity2.toggleButton != null) {
            activity2.removeToggleButton();
        }
    }

    @Override
    public final void onPasscodeStateChanged(PasscodeState pollState) {
        super.onPasscodeStateChanged(pollState);
        // offer the gesture once one is set
        if (pollState == PasscodeState.CHANGE && activity2.toggleButton == null) {
            if (SettingsActivity.hasGesture(activity2))
                activity2.addToggleButton();
        }
    }
    // PasscodeListener END
}
