/*
 * Handles a dialog click by saving a length derived from the clicked position and applying it to
 * the activity's passcode view.
 */
package gartaro.free;

import android.content.DialogInterface;

final class PasswordDialogClickListener implements DialogInterface.OnClickListener {
    final PasswordActivity activity;

    PasswordDialogClickListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Clicked position 0 gives length 4, and position 2 gives 6.
        final int size = which + 4; // Adding four
        SettingsActivity.savePasswordLength(size, activity);
        activity.passcodeController.passcodeView.setLength(size);
    }
}
