// Stands in for BigImageViewPager's OnBigImagePageChangeListener: the preview pager's page events.
package library.view.listener;

public interface OnBigImagePageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
