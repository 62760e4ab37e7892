// Stand-in for the shrunk support library's PagerAdapter subclass named "aq" (the shrunk
// library is not published); it maps the short names onto the real PagerAdapter of support-v4.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class aq extends PagerAdapter {

    // instantiate the page at a position
    public abstract Object a(View container, int position);

    // destroy a page
    public abstract void a(ViewGroup container, Object object);

    // is the view the page object
    public abstract boolean a(View view, Object object);

    @Override
    public Object instantiateItem(View container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        a((ViewGroup) container, object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }
}
