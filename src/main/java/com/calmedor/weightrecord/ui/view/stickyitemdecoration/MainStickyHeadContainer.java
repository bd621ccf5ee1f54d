/*
 * Header container that pairs a collapsing home title view with a sticky bar showing a date label
 * and weight, and moves and fades both as the host list scrolls. onFinishInflate finds the child
 * views, applies the current skin color and posts a read of the title view's measured height;
 * updateScrollOffset does nothing until that read has run. The host feeds scroll positions to
 * updateScrollOffset and pushes data through setRecordTime and setWeightAndDate, each of which
 * rewrites the bar through updateTitleText. Head clicks open MeActviity, and taps on the right
 * area open DayDetailActivity for selectedDate.
 */
package com.calmedor.weightrecord.ui.view.stickyitemdecoration;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.applog.tracker.Tracker;
import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.ShareDayInfoDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.me.MeActviity;
import com.calmedor.weightrecord.ui.sign.DayDetailActivity;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.HomeTitleView;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.ResourceUtil;

public class MainStickyHeadContainer extends LinearLayout {
    HomeTitleView homeTitleView;
    RelativeLayout contentLayout;
    private TextView titleDateTime;
    private TextView weightValueView;
    private RelativeLayout signTitleLayout;
    private TextView rightTextView;
    ImageView rightArrow;
    private LinearLayout rightLayout;
    private View bottomLineView;
    private int headerOffset;
    private OnDataChangeListener dataChangeListener;
    private int headerHeight;
    private int bottomOffset;
    private int statusBarHeight;
    /**
     * Passed to DayDetailActivity on taps of the right area.
     */
    private long selectedDate;
    /**
     * A value of 0 or less leaves the weight text empty.
     */
    private float weight;
    private OnEventListener eventListener;
    private int recordTime;

    public MainStickyHeadContainer(Context context) {
        this(context, null);
    }

    public MainStickyHeadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainStickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    //记录上次偏移
    private int previousOffset = Integer.MIN_VALUE;


    private int lastDisplayedOffset = Integer.MIN_VALUE;

    /**
     * Wired to the title view's head click in onFinishInflate. It opens MeActviity from the top
     * activity, then calls getRecordCount on the listener if one is set, without using the
     * returned count.
     */
    private void onHeaderClick(View view) {
        Tracker.onClick(view);
        MeActviity.to(UiManager.getInstance().getTopActivity());
        if (eventListener != null) {
            eventListener.getRecordCount();
        }
    }


    private void showShareDialog() {
        if (UiManager.getInstance().getTopActivity() == null)
            return;
        if (!UserAccountManager.getInstance().isLogin()) {
            WarmTipDialog warmTipDialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 19);
            warmTipDialog.setArguments(bundle);
            warmTipDialog.show(((AppCompatActivity)UiManager.getInstance().getTopActivity()).getSupportFragmentManager(), "WarmTipDialog");
            return;
        }
        ShareDayInfoDialog shareDayInfoDialog = new ShareDayInfoDialog(UiManager.getInstance().getTopActivity(), Long.valueOf(selectedDate).intValue(), 1);
        shareDayInfoDialog.setDateTime(Long.valueOf(selectedDate).intValue());
        shareDayInfoDialog.show();
    }

    /**
     * Returns early until inflation has found the views; after that it recolors the title view,
     * the right text and the arrow.
     */
    public void setTitleColor(int color) {
        if (homeTitleView == null) {
            return;
        }
        homeTitleView.setSkinColor(color);
        rightTextView.setTextColor(color);

        rightArrow.setColorFilter(color);
    }

    public HomeTitleView getHomeTitleView() {
        return homeTitleView;
    }

    public interface OnDataChangeListener {
        void onDataChange(int position);
    }


    /**
     * Builds the date label from recordTime, adds the weight with the user's unit name only when
     * weight is above 0, and sets a fixed right label.
     */
    public void updateTitleText() {

        titleDateTime.setText(DateUtil.formatDateLabel(recordTime));
        if (weight > 0) {
            weightValueView.setText(ViewUtil.formatWeightForDisplay(weight) + " " + EnumWeightUnit.get(UserAccountManager.getInstance().getWeightUnit()).getName());
        } else {
            weightValueView.setText("");
        }
        rightTextView.setText("全部记录");

    }

    public void resetOffset() {
        lastDisplayedOffset = Integer.MIN_VALUE;
    }

    public void updateScrollOffset(int offset) {
        // headerHeight stays 0 until the runnable posted in onFinishInflate runs, so any earlier
        // scroll update is ignored.
        if (headerHeight == 0) {
            return;
        }
        // With H = headerHeight, B = bottomOffset and S = statusBarHeight there are three ranges.
        // Above H + B, the title sits at the top with its content opaque and the bar parked below
        // it. Below S, the title is pushed up so only S pixels of it show, and the bar sits under
        // the status bar. In between, both follow the offset and cross-fade.
        if (offset > headerHeight + bottomOffset) {
            homeTitleView.setY(0);
            signTitleLayout.setY(headerHeight + bottomOffset);
            weightValueView.setAlpha(0);
            contentLayout.setAlpha(1);
            bottomLineView.setAlpha(0);
        } else if (offset < statusBarHeight) {
            // Skips repeated work when the title is already in its collapsed position.
            if (homeTitleView.getY() == -headerHeight + statusBarHeight) {
                return;
            }
            homeTitleView.setY(-headerHeight + statusBarHeight);
            signTitleLayout.setY(statusBarHeight);
            weightValueView.setAlpha(1);
            contentLayout.setAlpha(0);
            bottomLineView.setAlpha(1);

        } else {
            // Example with H = 300, S = 60 and offset 110: the title sits at -190 and the bar at
            // 110. Content alpha is (50 / 300) squared, about 0.03, and the weight and line alpha
            // is 1 - 50 / 100 = 0.5.
            homeTitleView.setY(Math.min(0, offset - headerHeight));
            signTitleLayout.setY(offset);
            contentLayout.setAlpha((offset - statusBarHeight) / (Float.valueOf(headerHeight)) * (offset - statusBarHeight) / (Float.valueOf(headerHeight)));
            float ratio = 1 - (offset - statusBarHeight) / (Float.valueOf(headerHeight) / 3);
            // The weight text and bottom line fade out over the first third of H above S. In the
            // example the ratio reaches 0 at offset 160 and is held there.
            if (ratio < 0) {
                weightValueView.setAlpha(0);
                bottomLineView.setAlpha(0);
            } else {
                weightValueView.setAlpha(ratio);
                bottomLineView.setAlpha(ratio);
            }

        }

    }

    public void setWeightAndDate(float weight, long clickDateNum) {
        this.selectedDate = clickDateNum;
        this.weight = weight;
        updateTitleText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        homeTitleView = findViewById(R.id.home_title_layout);
        signTitleLayout = findViewById(R.id.item_main_sign_title);
        // The bar stays GONE until the posted runnable gives it a position below the title view.
        signTitleLayout.setVisibility(View.GONE);
        titleDateTime = signTitleLayout.findViewById(R.id.title_date_time);
        weightValueView = signTitleLayout.findViewById(R.id.weight_value_tv);
        contentLayout = homeTitleView.findViewById(R.id.content_ll);
        this.rightTextView = signTitleLayout.findViewById(R.id.right_tv);
        this.rightArrow = signTitleLayout.findViewById(R.id.right_arrow);
        bottomLineView = signTitleLayout.findViewById(R.id.bottom_line_view);
        this.rightLayout = signTitleLayout.findViewById(R.id.right_layout);
        rightArrow.setColorFilter(SkinManager.getInstance(rightLayout.getContext()).getCurrentSkin().getSkinColor());
        rightTextView.setTextColor(SkinManager.getInstance(rightLayout.getContext()).getCurrentSkin().getSkinColor());
        // The context must be an Activity, because it is cast for the status bar height lookup.
        statusBarHeight = ImmersionBar.getStatusBarHeight((Activity) getContext());
        homeTitleView.setImgHeadClickListener(view -> onHeaderClick(view));
        // Posted to the view's message queue so that the height is read after measurement rather
        // than during inflation. The runnable then parks the bar at H + B and shows it.
        homeTitleView.post(new Runnable() {
            @Override
            public void run() {
                headerHeight = homeTitleView.getMeasuredHeight();
                bottomOffset = (int) ResourceUtil.getDimension(R.dimen.qb_px_55);
                signTitleLayout.setY(headerHeight + bottomOffset);
                signTitleLayout.setVisibility(View.VISIBLE);
            }
        });

        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                DayDetailActivity.to(UiManager.getInstance().getTopActivity(), selectedDate);
            }
        });
    }

    public void setOnEventListener(OnEventListener mOnEventListener) {
        eventListener = mOnEventListener;
    }

    public void setRecordTime(int recordTime) {
        this.recordTime = recordTime;
        updateTitleText();
    }

    public interface OnEventListener {
        int getRecordCount();

        int getPositionByDate(long l);
    }
}
