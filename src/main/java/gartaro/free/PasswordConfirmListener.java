package gartaro.free;

import android.app.Activity;

import raldezo.common.passcode.PasscodeState;

final class PasswordConfirmListener extends PasswordListenerBase {
    final PasswordActivity activity3;

    private PasswordConfirmListener(PasswordActivity activity) {
        super(activity, (byte) 0);
        this.activity3 = activity;
    }

    PasswordConfirmListener(PasswordActivity activity, byte unused) {
        this(activity);
    }

    // PasscodeListener BEGIN
    @Override
    public final void onPasscodeEntered(String passcode, PasscodeState pollState) {
        activity3.setResult(Activity.RESULT_OK);
        activity3.finish();
    }

    // PasscodeListener END
}
