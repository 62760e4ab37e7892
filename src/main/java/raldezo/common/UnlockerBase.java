package raldezo.common;

import android.view.View;

public abstract class UnlockerBase {
    protected final LockerBase locker;

    public UnlockerBase(LockerBase locker) {
        this.locker = locker;
    }

    // plays the unlock animation on target, then unlocks
    public abstract void startUnlockAnimation(View target);

    public abstract void stopUnlockAnimation();

    // the lock stays
    public abstract void cancelUnlockAnimation();
}
