// Stand-in for the shrunk support library's page change listener named "by" (the shrunk
// library is not published); it receives the real ViewPager's page scrolls.
package android.support.v4.view;

public interface by extends ViewPager.OnPageChangeListener {

    // a page scrolled: position of the first page shown, and how far the next one is in
    void a(int position, float positionOffset);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset);
    }

    @Override
    default void onPageSelected(int position) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
