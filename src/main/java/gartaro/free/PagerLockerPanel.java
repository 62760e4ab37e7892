/*
 * Swipe lock panel that puts the locker page in a ViewPager backed by LockPagerAdapter; the
 * adapter listens for page scrolls and unlocks at either edge.
 */
package gartaro.free;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class PagerLockerPanel extends LockerPanel implements View.OnTouchListener {
    private ViewPager pager;

    PagerLockerPanel(final Locker locker, final ViewGroup root, final View page) {
        super(locker);

        pager = new ViewPager(locker.mContext);
        LockPagerAdapter adapter = new LockPagerAdapter(this, page);
        pager.setAdapter(adapter);

        // The page-change listener is attached only after the pager has been placed on the middle
        // page, so this first move cannot report a scroll and unlock.
        pager.setCurrentItem(LockPagerAdapter.LOCKER_PAGE, false);

        pager.setOnPageChangeListener(adapter);

        root.addView(pager);
    }

    // State
    @Override
    final void setGestureEnabled(boolean enable) {
        // Disabling installs this panel as the touch listener, and its onTouch consumes every
        // event. Enabling removes that listener and snaps the pager back to the middle page
        // without animation.
        if (enable) {
            pager.setOnTouchListener(null);
            pager.setCurrentItem(LockPagerAdapter.LOCKER_PAGE, false);
        } else
            pager.setOnTouchListener(this);
    }

    // OnTouchListener BEGIN
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    // OnTouchListener END
}
