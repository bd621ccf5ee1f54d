/*
 * Bottom-anchored dialog in which the user picks a day from a wheel. The wheel lists one label per
 * day, from a start date up to today. The start date is 180 days ago, or the last updated chart's
 * time if that is earlier. An optional "dateZeoUnix" argument chooses which day is selected first.
 * Pressing the confirm button passes the chosen day's unix seconds and label to the listener and
 * closes the dialog.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateNumSelectDialog extends BaseDialogFragment implements View.OnClickListener {
    WheelPicker wheelPicker;
    TextView sureTv;
    /**
     * Kept in step with dateUnixList. Index i holds the label and the unix seconds of the same
     * day, and onClick reads both lists with the wheel's position.
     */
    private List<String> dateLabels;
    private List<Integer> dateUnixList;
    private OnDateSelectedListener listener;
    /**
     * Defaults to 0. If a date argument is given but matches no generated day, the first (oldest)
     * entry is selected.
     */
    private int selectedIndex;
    private View rootView;
    /**
     * Stays 0 when no argument is given. initData treats 0 as "select the latest day".
     */
    private int initialDateUnix;

    public DateNumSelectDialog() {
        this.dateLabels = new ArrayList<>();
        this.dateUnixList = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(
                Window.FEATURE_NO_TITLE);
        // The parent is null, so the attach flag has no effect and the inflated layout itself is
        // returned and used as the dialog's content.
        this.rootView = inflater.inflate(R.layout.dialog_select_date, null, true);
        init();
        return this.rootView;
    }

    private void init() {
        this.sureTv = rootView.findViewById(R.id.tv_sure);
        this.wheelPicker = rootView.findViewById(R.id.id_date_wheel);
        // The confirm button's background and the wheel's indicator use the current skin color.
        int color = SkinResourceManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        this.sureTv.setBackgroundColor(color);
        this.wheelPicker.setIndicatorColor(color);
        this.sureTv.setOnClickListener(this);
        initData();
    }

    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            this.initialDateUnix = args.getInt("dateZeoUnix", 0);
        }

        // The start is whichever is earlier, 180 days before now or the last updated chart's time.
        // A chart from 200 days ago moves the start back to that moment. A chart from 10 days ago
        // leaves the start at 180 days ago, and so does having no chart.
        WeightChart chart = WeightDb.getInstance(getContext()).getLastUpdatedChart();
        int dateUnix180 = DateUtils.minusDays(180, DateUtils.millisToUnix(System.currentTimeMillis()));
        int startDateUnix = dateUnix180;
        if (chart != null && DateUtils.millisToUnix(chart.getTime().getTime()) < dateUnix180) {
            startDateUnix = DateUtils.millisToUnix(chart.getTime().getTime());
        }
        int currentDate = (int) (new Date((long) startDateUnix * 1000).getTime() / 1000);
        int today = DateUtils.millisToUnix(System.currentTimeMillis());
        int index = 0;
        // Adds one entry per step of plusDays until the date passes today. The preselection uses
        // exact equality, so dateZeoUnix must land on one of these stepped values to be matched.
        while (today >= currentDate) {
            String formatDate = DateUtil.formatSelectDateTitle(getContext(), currentDate);
            this.dateLabels.add(formatDate);
            this.dateUnixList.add(currentDate);
            if (this.initialDateUnix == currentDate) {
                this.selectedIndex = index;
            }
            currentDate = DateUtils.plusDays(1, currentDate);
            index++;
        }
        // With no initial date, the last entry is selected, which is the most recent day up to
        // now.
        if (this.initialDateUnix == 0) {
            this.selectedIndex = this.dateLabels.size() - 1;
        }
        LogUtils.log("alice","DateNumSelectDialog data = " + this.dateLabels.toString());
        // The data goes in before the position is set, so the index is within the list. Here the
        // index is between 0 and size minus 1.
        this.wheelPicker.setData(this.dateLabels);
        this.wheelPicker.setSelectedItemPosition(this.selectedIndex, false);
    }

    public void setOnDateSelectedListener(
            OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int unix, String label);
    }

    /**
     * Window settings are applied here, after the dialog exists. The result is a transparent,
     * full-width panel 418dp tall at the bottom of the screen, with its own enter and exit
     * animation.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ViewUtil.dpToPx(418.0F);
        window.setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the confirm button is handled. The wheel's current position picks the unix value
        // and the label from the two parallel lists. The dialog closes even when no listener is
        // set.
        if (v.getId() == R.id.tv_sure) {
            if (this.listener != null) {
                int currentIndex = this.wheelPicker.getCurrentItemPosition();
                this.listener.onDateSelected(this.dateUnixList.get(currentIndex), this.dateLabels.get(currentIndex));
            }
            this.dismiss();
        }
    }

}
