/*
 * Builds a column of tab titles from a CommonNavigatorAdapter, with the adapter's indicator in a
 * layer behind them, either inside a ScrollView or stretched to fill. init rebuilds all views and
 * runs on setAdapter, on attach to the MagicIndicator and on notifyDataSetChanged. After each
 * layout, onLayout records every title's bounds for the indicator and replays the current
 * selection. The page callbacks forward to the indicator and to the titles' enter, leave, select
 * and deselect hooks.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigator of a MagicIndicator whose tab titles stand in a column (the category list at the
 * side of a page), with the adapter's indicator drawn behind them. It scrolls to keep the selected
 * title in view; in adjust mode the titles share the height instead.
 */
public class VerticalCommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    /**
     * Read only by init, so it must be set before setAdapter or attachment to change the layout.
     */
    private boolean adjustMode;
    private LinearLayout titleContainer;
    private ScrollView scrollView;
    private IPagerIndicator indicator;
    /**
     * One entry per title, in title order. It is refilled on every layout and handed to the
     * indicator as the same list.
     */
    private final List<PositionData> positionDataList = new ArrayList<>();
    /**
     * Last selected position, replayed after each layout so a rebuilt or resized column keeps its
     * selection.
     */
    private int currentIndex;

    public VerticalCommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        init();
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    private void init() {
        // Drops the previous views, so each call starts from an empty navigator. The indicator
        // field is replaced only when an adapter is present.
        removeAllViews();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.VERTICAL);
        FrameLayout indicatorContainer = new FrameLayout(context);
        // The indicator layer is added first, so it is drawn under the titles.
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adjust mode has no scrolling, and the container fills the height so the weighted titles
        // below split it.
        if (adjustMode) {
            scrollView = null;
            titleContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new ScrollView(context);
            scrollView.setVerticalScrollBarEnabled(false);
            // Fill viewport stretches the content to at least the visible height, so the indicator
            // layer covers it even when the titles are shorter.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            // A title that is not a View is not added, so the child count can be less than
            // adapter.getCount(). All later loops use the child count.
            if (title instanceof View) {
                // In adjust mode each title gets height 0 and weight 1, so five titles in 500 px
                // get 100 px each.
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                titleContainer.addView((View) title, params);
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || titleContainer == null) {
            return;
        }
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            // Bounds are relative to the title column, which has the same origin as the indicator
            // layer, so the indicator can use them as its own coordinates.
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            if (view instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) view;
                data.mContentLeft = measurable.getContentLeft();
                data.mContentTop = measurable.getContentTop();
                data.mContentRight = measurable.getContentRight();
                data.mContentBottom = measurable.getContentBottom();
            } else {
                // Without content measurements, the whole title counts as content. Content top and
                // bottom are measured from the title's own top, as VerticalLineIndicator expects
                // when it adds mTop.
                data.mContentLeft = data.mLeft;
                data.mContentTop = 0;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom - data.mTop;
            }
            positionDataList.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
        }
        // Re-applying the selection with zero offset puts the titles and the indicator in their
        // settled state for the new bounds.
        if (!positionDataList.isEmpty()) {
            onPageSelected(currentIndex);
            onPageScrolled(currentIndex, 0f, 0);
        }
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (adapter == null || titleContainer == null) {
            return;
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleContainer.getChildCount();
        // Only a partial move between two existing titles is passed on. An offset of 0.4 from
        // position 2 makes title 2 leave and title 3 enter, both at 0.4.
        if (positionOffset > 0f && position >= 0 && position + 1 < count) {
            title(position).onLeave(position, count, positionOffset, true);
            title(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (adapter == null || titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        currentIndex = position;
        // Every title is reset, not only the old and new ones, so states left by an interrupted
        // scroll are cleared.
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onEnter(i, count, 1f, true);
                title(i).onSelected(i, count);
            } else {
                title(i).onLeave(i, count, 1f, true);
                title(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollView != null && position >= 0 && position < count) {
            View view = titleContainer.getChildAt(position);
            // Scrolls so the title's centre sits at the viewport's centre: a 60 px title at top
            // 400 in a 300 px viewport gives 430 - 150 = 280. The target is clamped at 0 for the
            // first titles.
            int target = view.getTop() + view.getHeight() / 2 - scrollView.getHeight() / 2;
            scrollView.smoothScrollTo(0, Math.max(0, target));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        // The layout this requests runs onLayout, which supplies the new positions and re-selects
        // currentIndex.
        init();
        requestLayout();
    }
}
