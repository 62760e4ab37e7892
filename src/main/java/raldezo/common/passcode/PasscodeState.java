package raldezo.common.passcode;

public enum PasscodeState {
    // checking the current password
    CHANGE,
    // typing a new password
    NEW,
    // the new password typed again
    CONFIRM
}
