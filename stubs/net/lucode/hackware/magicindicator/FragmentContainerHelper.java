// Stands in for MagicIndicator's FragmentContainerHelper: drives MagicIndicators from code (for
// tabs over fragments rather than a ViewPager), by sending them the selection, optionally with a
// scroll animation from the previous tab.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's FragmentContainerHelper, whose setDuration and setInterpolator can change
 * them, this one always animates the scroll over 150 ms with accelerate-decelerate easing, which
 * are the library's defaults.
 */
public class FragmentContainerHelper {
    private static final int DURATION = 150;

    private final List<MagicIndicator> magicIndicators = new ArrayList<>();
    private ValueAnimator scrollAnimator;
    private int lastSelectedIndex;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        int from = lastSelectedIndex;
        lastSelectedIndex = selectedIndex;
        for (MagicIndicator indicator : magicIndicators) {
            indicator.onPageSelected(selectedIndex);
        }
        if (!smooth) {
            for (MagicIndicator indicator : magicIndicators) {
                indicator.onPageScrolled(selectedIndex, 0f, 0);
                indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            }
            return;
        }
        for (MagicIndicator indicator : magicIndicators) {
            indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        }
        scrollAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        scrollAnimator.setDuration(DURATION);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            int position = (int) Math.floor(value);
            for (MagicIndicator indicator : magicIndicators) {
                indicator.onPageScrolled(position, value - position, 0);
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (MagicIndicator indicator : magicIndicators) {
                    indicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                }
                scrollAnimator = null;
            }
        });
        scrollAnimator.start();
    }

    /**
     * The position of tab index; an index before the first or after the last tab gets an
     * imagined position, one tab width further out for each step beyond the end.
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index <= positionDataList.size() - 1) {
            return positionDataList.get(index);
        }
        PositionData result = new PositionData();
        PositionData reference;
        int offset;
        if (index < 0) {
            reference = positionDataList.get(0);
            offset = index * reference.width();
        } else {
            reference = positionDataList.get(positionDataList.size() - 1);
            offset = (index - positionDataList.size() + 1) * reference.width();
        }
        result.mLeft = reference.mLeft + offset;
        result.mTop = reference.mTop;
        result.mRight = reference.mRight + offset;
        result.mBottom = reference.mBottom;
        result.mContentLeft = reference.mContentLeft + offset;
        result.mContentTop = reference.mContentTop;
        result.mContentRight = reference.mContentRight + offset;
        result.mContentBottom = reference.mContentBottom;
        return result;
    }
}
