/*
 * Drives a keypad passcode screen: every leaf view under the keypad sends its clicks here, digits
 * build an entry shown as dots, and a full entry is judged by the current state. With an existing
 * password it checks that first (CHANGE); otherwise, or after a right check when new-password
 * messages are given, it asks for a new password (NEW) and then its confirmation (CONFIRM).
 * Results go to the listener, so setup must run before any key press.
 */
package raldezo.common.passcode;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import raldezo.common.Ids;

public final class PasscodeController implements View.OnClickListener {
    public final PasscodeView passcodeView;
    private final TextView prompt;
    private final StringBuilder entry = new StringBuilder();
    private PasscodeListener listener;
    private String pass;
    private String newPasscode;
    // prompt, wrong password; to set a new password also: new prompt, confirm prompt, mismatch
    private String[] messages;
    private PasscodeState state;

    public PasscodeController(View root) {
        passcodeView = (PasscodeView) root.findViewById(Ids.indicator);
        prompt = (TextView) root.findViewById(Ids.title);
        bindKeys((ViewGroup) root.findViewById(Ids.keypad));
    }

    private void bindKeys(ViewGroup keypad) {
        for (int i = 0; i < keypad.getChildCount(); i++) {
            View key = keypad.getChildAt(i);
            if (key instanceof ViewGroup)
                bindKeys((ViewGroup) key);
            else
                key.setOnClickListener(this);
        }
    }

    // checks pass first when there is one, else starts with a new password
    public void setup(String pass, PasscodeListener listener, String[] messages) {
        this.pass = pass;
        this.listener = listener;
        this.messages = messages;
        if (pass == null)
            startNewPasscode();
        else
            setState(PasscodeState.CHANGE, messages[0]);
    }

    public void startNewPasscode() {
        setState(PasscodeState.NEW, messages[2]);
    }

    private void setState(PasscodeState state, String message) {
        this.state = state;
        prompt.setText(message);
        clear();
    }

    private void clear() {
        entry.setLength(0);
        passcodeView.show(0);
    }

    // digit keys add a digit, the clear key empties the entry
    @Override
    public void onClick(View key) {
        CharSequence text = ((TextView) key).getText();
        if (text.length() == 1 && Character.isDigit(text.charAt(0))) {
            entry.append(text);
            passcodeView.show(entry.length());
            // An entry is complete at the saved password's length while checking it, and at the
            // indicator's length otherwise; e.g. with a 6-digit pass and length 4, CHANGE needs 6
            // digits and NEW needs 4.
            if (entry.length() == (state == PasscodeState.CHANGE ? pass.length() : passcodeView.length))
                onEntered(entry.toString());
        } else {
            // Any key whose text is not a single digit acts as the clear key.
            clear();
            listener.onPasscodeCleared();
        }
    }

    private void onEntered(String code) {
        if (state == PasscodeState.NEW) {
            newPasscode = code;
            // The first code is only kept, not reported; the listener hears nothing until the code
            // is confirmed.
            setState(PasscodeState.CONFIRM, messages[3]);
        } else if (code.equals(state == PasscodeState.CHANGE ? pass : newPasscode)) {
            listener.onPasscodeEntered(code, state);
            // With only the two check messages, a right check ends here instead of moving to NEW,
            // which would read messages[2].
            if (state == PasscodeState.CHANGE && messages.length > 2)
                startNewPasscode();
            else
                clear();
        } else {
            listener.onPasscodeStateChanged(state);
            if (state == PasscodeState.CHANGE)
                setState(state, messages[1]);
            else
                setState(PasscodeState.NEW, messages[4]);
        }
    }

    // key sound
    public static void playSound(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}
