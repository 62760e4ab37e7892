/*
 * Runs one gesture flow, picked by the extra.GESTURE_STATE intent extra. State 1 installs a
 * RedrawState with an edit listener, states 2 and 3 enter recognize mode with a finish or a reset
 * listener, and any other value records a new gesture. Each listener is built with this activity
 * and calls back into its package-private methods, such as recordNewGesture, resetGesture and the
 * toggle-button pair. The toggle opens PasswordActivity in confirm mode, and a RESULT_OK from
 * there continues by the same state. onDestroy calls GestureStore.deleteTempLibrary
 * unconditionally.
 */
package gartaro.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import gartaro.free.gesture.GestureHandler;
import gartaro.free.gesture.GestureStore;
import gartaro.free.gesture.RedrawState;
import raldezo.common.ActivitySetup;
import raldezo.common.utils.SoundPlayer;

// extra.GESTURE_STATE: 0 create, 1 change, 2 confirm, 3 reset
public class GestureActivity extends Activity implements View.OnClickListener {
    /**
     * Set once in onCreate from the intent. onActivityResult reads it again to decide how a
     * confirmed password carries on.
     */
    int gestureState;
    ImageView toggleButton;
    ImageView gesturePreview;
    ImageView deleteButton;
    /**
     * Stays null when SettingsSoundActivity reports that sound is off.
     */
    SoundPlayer player;
    private GestureHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivitySetup requests a window feature, which has to happen before setContentView
        // below.
        ActivitySetup.apply(this);
        setContentView(Layouts.gesture);
        if (SettingsSoundActivity.isSoundEnabled(this))
            player = new SoundPlayer(this);

        handler = new GestureHandler(getRoot());
        // A missing extra gives 0, which falls to the else branch and records a new gesture; any
        // unknown value does the same.
        gestureState = getIntent().getIntExtra("extra.GESTURE_STATE", 0);
        if (gestureState == 1)
            handler.state = new RedrawState(handler, new GestureEditListener(this));
        else if (gestureState == 2)
            handler.enterRecognizeMode(new GestureFinishListener(this));
        else if (gestureState == 3)
            handler.enterRecognizeMode(new GestureResetListener(this));
        else
            recordNewGesture();
    }

    private RelativeLayout getRoot() {
        return (RelativeLayout) findViewById(Ids.fits_system_windows);
    }

    // the way out for a user who forgot the gesture: the recovery password
    void addToggleButton() {
        // Built by PasswordActivity's shared helper: a 48dp icon pinned to the root's bottom-right
        // corner.
        toggleButton = PasswordActivity.createToggleIcon(getRoot(), DrawableResources.password);
        toggleButton.setOnClickListener(this);
    }

    void removeToggleButton() {
        getRoot().removeView(toggleButton);
        toggleButton = null;
    }

    void recordNewGesture() {
        handler.enterCreateMode(new GestureEditListener(this));
    }

    void resetGesture() {
        GestureStore.reset(this);
        // commit writes synchronously, so the gesture flag is already off when SettingsActivity
        // re-reads its views on this result.
        SettingsActivity.getSettings(this).edit().putBoolean("enable_gesture", false).commit();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on deleteButton is taken as the toggle icon and opens
        // PasswordActivity in confirm state 1.
        if (v == deleteButton) {
            // drop the new gesture
            getRoot().removeView(gesturePreview);
            getRoot().removeView(deleteButton);
            gesturePreview = null;
            deleteButton = null;
            // The preview and delete button are removed first, so a new recording starts on a bare
            // layout.
            recordNewGesture();
        } else {
            Intent intent = new Intent(this, PasswordActivity.class);
            intent.putExtra("extra.PASSWORD_STATE", 1);
            // Request code 1 is never checked on return; only the result code decides.
            startActivityForResult(intent, 1);
        }
    }

    // the password confirmed: go on as if the current gesture had been drawn
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // removeToggleButton also nulls the field, so the icon cannot be removed twice.
            removeToggleButton();
            // State 3 clears the stored gesture and the flag, state 2 reports success to the
            // caller, and states 0 and 1 start recording a new gesture.
            if (gestureState == 3)
                resetGesture();
            else if (gestureState == 2) {
                setResult(RESULT_OK);
                finish();
            } else
                recordNewGesture();
        }
    }

    @Override
    protected void onDestroy() {
        GestureStore.deleteTempLibrary(this);
        super.onDestroy();
    }
}
