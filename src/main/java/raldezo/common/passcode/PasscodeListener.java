package raldezo.common.passcode;

public interface PasscodeListener {
    void onPasscodeCleared();

    // a wrong entry in this state
    void onPasscodeStateChanged(PasscodeState state);

    // a right entry in this state
    void onPasscodeEntered(String passcode, PasscodeState state);
}
