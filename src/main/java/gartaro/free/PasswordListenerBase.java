/*
 * Shared sound handling for the password screen listeners. Clearing the passcode plays the
 * controller's sound when sound is enabled. Each state change plays the error sound if the
 * activity has a player. onPasscodeStateChanged is left overridable, and subclasses call super to
 * keep the sound.
 */
package gartaro.free;

import android.net.Uri;

import raldezo.common.passcode.PasscodeController;
import raldezo.common.passcode.PasscodeListener;
import raldezo.common.passcode.PasscodeState;

abstract class PasswordListenerBase implements PasscodeListener {
    final PasswordActivity activity;

    PasswordListenerBase(PasswordActivity activity) {
        this.activity = activity;
    }

    // PasscodeListener BEGIN
    @Override
    public final void onPasscodeCleared() {
        if (SettingsSoundActivity.isSoundEnabled(activity))
            PasscodeController.playSound(activity);
    }

    @Override
    public void onPasscodeStateChanged(PasscodeState state) {
        if (activity.player != null) {
            // play sound
            Uri uri = SettingsSoundActivity.getErrorSoundUri(activity);
            activity.player.play(uri);
        }
    }
    // PasscodeListener END
}
