package gartaro.free;

abstract class LockerPanel {
    final Locker locker;

    private LockerPanel(final Locker locker) {
        this.locker = locker;
    }

    LockerPanel(final Locker locker, byte unused) {
        this(locker);
    }

    // State
    abstract void setGestureEnabled(boolean enable);
}
