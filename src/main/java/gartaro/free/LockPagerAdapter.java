package gartaro.free;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.aq;
import android.support.v4.view.by;
import android.view.View;
import android.view.ViewGroup;

final class LockPagerAdapter extends aq implements by {
    final PagerLockerPanel owner;

    private View[] pages = new View[3];

    public LockPagerAdapter(PagerLockerPanel pager, View lockerPanel) {
        this.owner = pager;

        Context context = pager.locker3.mContext;
        this.pages[LEFT_PAGE] = new View(context);
        this.pages[LOCKER_PAGE] = lockerPanel;
        this.pages[RIGHT_PAGE] = new View(context);
    }

    @Override
    public final int getCount() {
        return pages.length;
    }

    @Override
    public final Object a(View container, int position) {
        View v = pages[position];
        ((ViewPager) container).addView(v, 0);
        return v;
    }

    @Override
    public final void a(ViewGroup container, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean a(View view, Object object) {
        return (view == (View) object);
    }

    // ViewPager.OnPageChangeListener
    @Override
    public final void a(int position, float positionOffset) {
        if (position == LEFT_PAGE && positionOffset <= 0f || position == RIGHT_PAGE) {
            owner.locker3.unlock();
        }
    }

    // Index management
    final static int LEFT_PAGE = 0;
    final static int LOCKER_PAGE = 1;
    final static int RIGHT_PAGE = 2;
}
