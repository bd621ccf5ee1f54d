/*
 * Shows a month's weight and behaviour summary: counts of weighed, up and down days, the net
 * weight change, and a sentence listing foods, exercises and labels whose names can be tapped.
 * Constructors inflate the layout, bind views and tint two icons. setData then stores the bean and
 * event time, picks the goal direction from initial and target weight, and redraws through
 * updateViews, which does nothing until a bean is set. Each name is recorded as a SpanInfo range
 * while the sentence is built, and the ranges become color and click spans at the end.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.AnalysisDetailBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnalysisSummaryLayout extends LinearLayout {

    @BindView(R.id.sign_change_desc)
    TextView signChangeDesc;
    @BindView(R.id.tv_record_day)
    TextView tvRecordDay;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.tv_weight_analysis)
    TextView tvWeightAnalysis;
    @BindView(R.id.tv_weight_up_day)
    TextView tvUpDay;
    @BindView(R.id.tv_weight_down_day)
    TextView tvDownDay;
    @BindView(R.id.tv_weight_change)
    TextView tvWeightChange;
    /**
     * Set only by setData; while it is null updateViews returns at once.
     */
    private AnalysisDetailBean analysisDetail;

    /**
     * Passed unchanged to RecordAnalysisActivity when a name in the sentence is tapped.
     */
    private int eventTime;

    // 目标类型，1：减重，3：增重
    private int changeType;

    HashMap<Integer, Float> weightChangeMap;

    public AnalysisSummaryLayout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Example: initial weight 60 and target 65 gives 3; target 55, or a null or non-positive
     * initial weight, gives 1. It ends by redrawing, so setData needs no separate updateViews
     * call.
     */
    private void updateChangeType() {
        Float newestWeight = UserAccountManager.getInstance().getInitialWeight();
        float targetWeight = AppPreferences.getTargetWeight();
        if (newestWeight != null && newestWeight > 0 && targetWeight > newestWeight) {
            changeType = 3;
        } else {
            changeType = 1;
        }
        updateViews();
    }

    public void initView(Context context) {
        // Attaches the inflated layout to this view, so ButterKnife.bind must come after it to
        // find the ids.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_analysis_detail_summary, this, true);
        ButterKnife.bind(this);

        int themeColor = SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR");

        // Index 0 is the left drawable; setCompoundDrawables reuses the drawable's existing
        // bounds, so only its tint changes.
        Drawable drawableRecord = tvWeightAnalysis.getCompoundDrawables()[0];
        if (drawableRecord != null) {
            drawableRecord.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            tvWeightAnalysis.setCompoundDrawables(drawableRecord, null, null, null);
        }

        Drawable drawableAction = tvAction.getCompoundDrawables()[0];
        if (tvAction.getCompoundDrawables()[0] != null) {
            drawableAction.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            tvAction.setCompoundDrawables(drawableAction, null, null, null);
        }
    }

    public void updateViews() {
        if (analysisDetail == null ) {
            return;
        }
        // Zero weighed days blanks all four weight fields with dashes instead of showing zeros.
        if (analysisDetail.getWeightDay() == 0) {
            tvRecordDay.setText("--");
            tvUpDay.setText("--");
            tvDownDay.setText("--");
            tvWeightChange.setText("--");
        } else {
            tvRecordDay.setText(analysisDetail.getWeightDay() + "天");
            tvUpDay.setText(analysisDetail.getWeightUpDay() + "天");
            tvDownDay.setText(analysisDetail.getWeightDownDay() + "天");

            // The replacement is written back into the bean, so later calls and any other holder
            // of the same bean read 0.
            if (analysisDetail.getWeightChange() == 2.1474836E9F) {
                analysisDetail.setWeightChange(0);
            }
            // Only positive changes get an explicit plus; zero and negative values go to
            // formatWeightForDisplay with no prefix.
            if (analysisDetail.getWeightChange() > 0) {
                tvWeightChange.setText("+" + ViewUtil.formatWeightForDisplay(analysisDetail.getWeightChange()));
            } else {
                tvWeightChange.setText(ViewUtil.formatWeightForDisplay(analysisDetail.getWeightChange()));
            }
        }


        if (analysisDetail.getSignDay() == 0) {
            signChangeDesc.setText("本月暂无行为记录。");
        } else {
            StringBuilder builder = new StringBuilder();

            List<SpanInfo> spanInfoList = new ArrayList<>();

            boolean hasInner = false;
            builder.append("本月行为记录共" + analysisDetail.getSignDay() + "天");
            // The prefix 本月行为记录共 is 7 characters, so the range runs from the count to just before
            // 天; with 12 days the text is 10 long and the range is 7 to 9, covering 12. The
            // two-argument SpanInfo leaves type 0, so this range is colored but not clickable.
            spanInfoList.add(new SpanInfo(7, builder.length() - 1));
            if (analysisDetail.getFoodNames() != null && analysisDetail.getFoodNames().size() > 0) {
                hasInner = true;
                // Only the food heading follows changeType; the first list appended sets hasInner
                // so later lists use the short headings.
                if (changeType == 3) {
                    builder.append("，对增重影响较大的饮食有");
                } else {
                    builder.append("，对减重影响较大的饮食有");
                }
                int count = analysisDetail.getFoodNames().size();
                String spanNameStr;
                for (int i = 0; i < count; i++) {
                    spanNameStr = analysisDetail.getFoodNames().get(i);
                    // Start is taken before appending, so the range covers exactly the name and
                    // not the following 、. Example: after the 10-character prefix and the
                    // 12-character food heading, a 2-character first name spans 22 to 24.
                    spanInfoList.add(new SpanInfo(builder.length(), builder.length() + spanNameStr.length(), 1004));
                    builder.append(spanNameStr);
                    if (i != count - 1) {
                        builder.append("、");
                    }
                }
            }

            if (analysisDetail.getExerciseNames() != null && analysisDetail.getExerciseNames().size() > 0) {
                if (!hasInner) {
                    builder.append("，对减重影响较大的运动有");
                } else {
                    builder.append("，运动有");
                }
                hasInner = true;
                int count = analysisDetail.getExerciseNames().size();
                String spanNameStr;
                for (int i = 0; i < count; i++) {
                    spanNameStr = analysisDetail.getExerciseNames().get(i);
                    spanInfoList.add(new SpanInfo(builder.length(), builder.length() + spanNameStr.length(), 2001));
                    builder.append(spanNameStr);
                    if (i != count - 1) {
                        builder.append("、");
                    }
                }
            }

            if (analysisDetail.getLabelNames() != null && analysisDetail.getLabelNames().size() > 0) {
                if (!hasInner) {
                    builder.append("，对减重影响较大的标签有");
                } else {
                    builder.append("，标签有");
                }
                hasInner = true;
                int count = analysisDetail.getLabelNames().size();
                String spanNameStr;
                for (int i = 0; i < count; i++) {
                    spanNameStr = analysisDetail.getLabelNames().get(i);
                    spanInfoList.add(new SpanInfo(builder.length(), builder.length() + spanNameStr.length(), 3001));
                    builder.append(spanNameStr);
                    if (i != count - 1) {
                        builder.append("、");
                    }
                }
            }


            // The closing 。 is added only when no list was appended.
            if (!hasInner) {
                builder.append("。");
            }


            SpannableString spanableInfo = new SpannableString(builder);
            for (int i = 0; i < spanInfoList.size(); i++) {
                int start = spanInfoList.get(i).start;
                int end = spanInfoList.get(i).end;
                int type = spanInfoList.get(i).type;
                // Every range gets the dark text color; ranges with a nonzero type also get a
                // ClickableSpan.
                spanableInfo.setSpan(new ForegroundColorSpan(0xff333333), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (type > 0) {
                    // Copied into an effectively final local so the anonymous span can capture it;
                    // builder is not changed after this point, so substring(start, end) yields the
                    // tapped name.
                    int cardType = type;
                    spanableInfo.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(0xff333333);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            // Opens the analysis screen from the activity UiManager reports on
                            // top, with the stored eventTime, the list's card type and the tapped
                            // name.
                            RecordAnalysisActivity.startWithDefaultHabit(UiManager.getInstance().getTopActivity(), eventTime, cardType, builder.substring(start, end));
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // A TextView passes taps on to ClickableSpan only when it has a LinkMovementMethod.
            signChangeDesc.setMovementMethod(LinkMovementMethod.getInstance());

            signChangeDesc.setText(spanableInfo);
        }
    }

    /**
     * A half-open character range [start, end) in the summary sentence, plus the card type that
     * decides whether the range is clickable and what it opens.
     */
    public static class SpanInfo {
        public int start;
        public int end;
        public int type;

        public SpanInfo(int start, int end, int type) {
            this.start = start;
            this.end = end;
            this.type = type;
        }

        public SpanInfo(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Stores the inputs and recomputes changeType, which redraws the views, so it must run on the
     * main thread.
     */
    public void setData(HashMap<Integer, Float> weightChangeMap,  AnalysisDetailBean analysisDetail, int eventTime) {
        this.weightChangeMap = weightChangeMap;
        this.analysisDetail = analysisDetail;
        this.eventTime = eventTime;
        updateChangeType();
    }


    public AnalysisSummaryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public AnalysisSummaryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


}
