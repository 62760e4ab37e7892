/*
 * Three-page pager model for the swipe lock: the locker page sits between two blank views, and
 * scrolling onto either side unlocks. The adapter also acts as the pager's page-change listener,
 * and it reaches the Locker through the owning panel.
 */
package gartaro.free;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

final class LockPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    final PagerLockerPanel owner;

    /**
     * The array has a fixed size, so getCount always returns 3 and instantiateItem only attaches
     * views that already exist.
     */
    private View[] pages = new View[3];

    public LockPagerAdapter(PagerLockerPanel panel, View page) {
        this.owner = panel;

        Context context = panel.locker.mContext;
        this.pages[LEFT_PAGE] = new View(context);
        this.pages[LOCKER_PAGE] = page;
        this.pages[RIGHT_PAGE] = new View(context);
    }

    @Override
    public final int getCount() {
        return pages.length;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        View v = pages[position];
        ((ViewPager) container).addView(v, 0);
        return v;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    // ViewPager.OnPageChangeListener
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: swiping right from the locker page reports position 0 while the offset falls
        // toward 0, and it unlocks when the offset reaches 0. Swiping left reports position 1 with
        // a growing offset, and it unlocks only once the position becomes 2.
        if (position == LEFT_PAGE && positionOffset <= 0f || position == RIGHT_PAGE) {
            owner.locker.unlock();
        }
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    // Index management
    final static int LEFT_PAGE = 0;
    final static int LOCKER_PAGE = 1;
    final static int RIGHT_PAGE = 2;
}
