/*
 * Binds AnalysisHeadLayout's day row, pager, calendar container, title and two month arrows to its
 * fields, searching inside the layout itself, and sends arrow taps to onClickEvent. Each lookup
 * throws with the field name if the id is missing or of the wrong type, so the inflated layout
 * must contain all of them. unbind clears every field and listener, and throws if it is called a
 * second time.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

public class AnalysisHeadLayout_ViewBinding implements Unbinder {
    private AnalysisHeadLayout target;

    private View previousClickView;
    private View nextClickView;

    @UiThread
    public AnalysisHeadLayout_ViewBinding(AnalysisHeadLayout target) {
        // The layout is both the target and the view searched, so this must run after its content
        // has been inflated.
        this(target, target);
    }

    @UiThread
    public AnalysisHeadLayout_ViewBinding(final AnalysisHeadLayout target, View source) {
        this.target = target;
        target.dayLl = Utils.findRequiredViewAsType(source, R.id.day_ll, "field 'dayLl'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerAutoHeight.class);
        target.calenderLl = Utils.findRequiredViewAsType(source, R.id.calender_ll, "field 'calenderLl'", RoundLinearLayout.class);
        View view;
        // Each arrow view is stored in a field and also kept here so that unbind can remove its
        // click listener.
        view = Utils.findRequiredView(source, R.id.enter_month_previous, "field 'llPrevious' and method 'onClickEvent'");
        target.llPrevious = Utils.castView(view, R.id.enter_month_previous, "field 'llPrevious'", LinearLayout.class);
        previousClickView = view;
        // A debouncing listener filters out repeated clicks arriving together before it forwards
        // them to onClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.enter_month_next, "field 'llNext' and method 'onClickEvent'");
        target.llNext = Utils.castView(view, R.id.enter_month_next, "field 'llNext'", LinearLayout.class);
        nextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisHeadLayout target = this.target;
        if (target == null) {
            // Clearing a second time throws rather than silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.dayLl = null;
        target.viewPager = null;
        target.calenderLl = null;
        target.llPrevious = null;
        target.llNext = null;
        target.tvTitle = null;
        // Listeners are cleared so the arrow views no longer reference the layout.
        previousClickView.setOnClickListener(null);
        previousClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;
    }
}
