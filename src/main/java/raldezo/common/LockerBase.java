/*
 * Owns the lock screen's overlay window and its unlock animation. show builds the view from
 * createView and adds it to the window manager. startUnlockAnimation hands that view to an
 * UnlockAnimator, whose start and cancel callbacks flip the unlocking flag and the gesture input.
 * Screen-off cancels a running animation, and remove stops one before taking the window down and
 * calling onRemoved.
 */
package raldezo.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import raldezo.common.animation.UnlockAnimator;

// the lock screen: a full-screen window over everything
public abstract class LockerBase {
    private final Context context;
    private final WindowManager windowManager;
    private final UnlockerBase unlocker;
    private View view;
    /**
     * True from onUnlockAnimationStart until a cancel or a remove; onScreenOff and remove read it.
     */
    private boolean unlocking;

    public LockerBase(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.unlocker = new UnlockAnimator(this);
    }

    public Context getContext() {
        return context;
    }

    // the unlock animation chosen in settings
    public abstract String getUnlockAnimationName();

    protected abstract View createView();

    protected abstract void setGestureEnabled(boolean enable);

    // the locker has gone
    protected abstract void onRemoved();

    final void show() {
        view = createView();
        // The window type is an application overlay on Android O and later, and a system error
        // window before that. It fills the screen with a translucent pixel format.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // show has to run before startUnlockAnimation or remove, since both use view.
        windowManager.addView(view, lp);
    }

    // the unlock animation, then the locker goes
    protected final void startUnlockAnimation() {
        unlocker.startUnlockAnimation(view);
    }

    public void onUnlockAnimationStart() {
        unlocking = true;
        // Gesture input stays off while the animation runs and comes back if the animation is
        // cancelled.
        setGestureEnabled(false);
    }

    public void onUnlockAnimationCancel() {
        unlocking = false;
        setGestureEnabled(true);
    }

    final void onScreenOff() {
        if (unlocking)
            unlocker.cancelUnlockAnimation();
    }

    final void remove() {
        if (unlocking) {
            unlocking = false;
            unlocker.stopUnlockAnimation();
        }
        // A running animation is stopped before the view is removed.
        windowManager.removeView(view);
        onRemoved();
    }
}
