package raldezo.common.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

// shows a dot for each digit entered
public class PasscodeView extends TextView {
    // digits of a new password
    int length = 4;

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLength(int length) {
        this.length = length;
    }

    void show(int digits) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < digits; i++)
            dots.append('\u25CF');
        setText(dots);
    }
}
