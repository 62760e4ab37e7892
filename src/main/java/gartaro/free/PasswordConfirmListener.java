/*
 * Finishes the password activity with RESULT_OK for any entered passcode, whatever its state; the
 * sounds come from PasswordListenerBase.
 */
package gartaro.free;

import android.app.Activity;

import raldezo.common.passcode.PasscodeState;

final class PasswordConfirmListener extends PasswordListenerBase {
    PasswordConfirmListener(PasswordActivity activity) {
        super(activity);
    }

    // PasscodeListener BEGIN
    @Override
    public final void onPasscodeEntered(String passcode, PasscodeState state) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    // PasscodeListener END
}
