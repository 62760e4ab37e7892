/*
 * Base for lock-screen panels, holding the shared Locker; each subclass implements
 * setGestureEnabled.
 */
package gartaro.free;

abstract class LockerPanel {
    final Locker locker;

    LockerPanel(final Locker locker) {
        this.locker = locker;
    }

    // State
    abstract void setGestureEnabled(boolean enable);
}
