/*
 * Takes a numeric password through a PasscodeController. It works either only to confirm the
 * stored password (extra.PASSWORD_STATE 1) or, for any other value, to check the current one and
 * then set a new one. The dot count comes from the password_length setting (default 4). In
 * set/change mode, a dialog offering 4 to 8 digits is handled by PasswordDialogClickListener. The
 * toggle icon opens GestureActivity in confirm state 2, and a RESULT_OK from there jumps straight
 * to entering a new passcode. createToggleIcon is shared with GestureActivity.
 */
package gartaro.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.util.AndroidUtils;

import raldezo.common.ActivitySetup;
import raldezo.common.passcode.PasscodeController;
import raldezo.common.utils.SoundPlayer;

// extra.PASSWORD_STATE: 0 set or change, 1 confirm only
public class PasswordActivity extends Activity implements View.OnClickListener {
    PasscodeController passcodeController;
    ImageView toggleButton;
    SoundPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySetup.apply(this);
        setContentView(Layouts.password);
        if (SettingsSoundActivity.isSoundEnabled(this))
            player = new SoundPlayer(this);

        // The controller is given the root view and exposes the passcode view whose length is set
        // on the next line.
        passcodeController = new PasscodeController(findViewById(Ids.root));
        passcodeController.passcodeView.setLength(SettingsActivity.getSettings(this).getInt("password_length", 4));
        // Null when no password has been saved yet; it is passed to the controller as it is.
        final String pass = SettingsActivity.getPassword(this);
        if (getIntent().getIntExtra("extra.PASSWORD_STATE", 0) == 1) {
            passcodeController.setup(pass, new PasswordConfirmListener(this),
                    new String[] { "Enter password", "Wrong password" });
        } else {
            passcodeController.setup(pass, new PasswordChangeListener(this),
                    new String[] { "Enter current password", "Wrong password", "Enter new password",
                            "Confirm new password", "Passwords do not match, enter new password" });
            // Shown at once, and only in set/change mode; its items list 4 to 8 digits in that
            // order.
            new AlertDialog.Builder(this).setTitle("New password length")
                    .setItems(new String[] { "4 digits", "5 digits", "6 digits", "7 digits", "8 digits" },
                            new PasswordDialogClickListener(this))
                    .show();
        }
    }

    // the way out for a user who forgot the password: the gesture
    void addToggleButton() {
        toggleButton = createToggleIcon((RelativeLayout) findViewById(Ids.fits_system_windows),
                DrawableResources.gesture);
        toggleButton.setOnClickListener(this);
    }

    void removeToggleButton() {
        ((RelativeLayout) findViewById(Ids.fits_system_windows)).removeView(toggleButton);
        toggleButton = null;
    }

    @Override
    public void onClick(View v) {
        // Any click, in practice on the toggle icon, asks for the gesture in confirm state 2 with
        // request code 1.
        Intent intent = new Intent(this, GestureActivity.class);
        intent.putExtra("extra.GESTURE_STATE", 2);
        startActivityForResult(intent, 1);
    }

    // the gesture confirmed: skip the current password
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK drops the toggle and starts entry of a
        // new passcode, passing over the current-password check.
        if (resultCode == RESULT_OK) {
            removeToggleButton();
            passcodeController.startNewPasscode();
        }
    }

    /**
     * Builds a square icon, adds it to root aligned to the bottom-right corner, and returns it so
     * the caller can attach a listener and later remove it.
     */
    public static ImageView createToggleIcon(RelativeLayout root, int drawable) {
        ImageView icon = new ImageView(root.getContext());
        icon.setImageResource(drawable);
        // The cast to int drops any fractional pixel.
        final int size = (int) AndroidUtils.dpToPx(48f, root.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        root.addView(icon, params);
        return icon;
    }
}
