/*
 * Shows one month of weight and habit analysis in a scroll view whose calendar is a month-paged
 * ViewPager. setData stores the per-day weight changes, the tab position and a listener, picks the
 * record type for that tab and calls setupPager. setupPager builds the adapter on the newest
 * month, fixes the trend from the initial and target weight, renders once, then jumps to the month
 * of eventTime. Each page selection runs buildAnalysis over that month's weight charts and sign
 * cards. setAnalysis and renderContent then show counts, a highlighted summary or a list of item
 * views, ranked by computeSignificance over next-day weight changes.
 */
package com.calmedor.weightrecord.ui.sign;

import android.content.Context;
import com.calmedor.weightrecord.ui.sign.calender.RecordAnalysisActivity;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SearchDietResponse;
import com.calmedor.weightrecord.common.bean.WeightAnalysis;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.db.SettingDao;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.CommonWarmTipDialog;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.sign.calender.CalenderPagerAdapter;
import com.calmedor.weightrecord.ui.sign.calender.ViewPagerAutoHeight;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 分析内容页面
 */
public class AnalysisContentLayout extends NestedScrollView {


    @BindView(R.id.calender_ll)
    RoundLinearLayout calenderLl;
    /**
     * Created in initCalendar; its page count fixes the month range, and the last page is the
     * current month. buildAnalysis, showNext and the page listener read it, so setupPager must
     * have run before they do.
     */
    public CalenderPagerAdapter calendarAdapter;
    @BindView(R.id.viewPager)
    ViewPagerAutoHeight viewPager;
    @BindView(R.id.day_ll)
    LinearLayout dayLl;
    @BindView(R.id.weight_up_arrow_iv)
    AppCompatImageView weightUpArrowIv;
    @BindView(R.id.weight_down_arrow_iv)
    AppCompatImageView weightDownArrowIv;
    @BindView(R.id.weight_up_tv)
    AppCompatTextView weightUpTv;
    @BindView(R.id.weight_down_tv)
    AppCompatTextView weightDownTv;
    @BindView(R.id.change_day_down_ll)
    LinearLayout changeDayDownLl;
    @BindView(R.id.change_day_up_ll)
    LinearLayout changeDayUpLl;
    @BindView(R.id.change_day_rl)
    RelativeLayout changeDayRl;
    @BindView(R.id.weight_change_desc)
    TextView weightChangeDesc;
    @BindView(R.id.sign_change_desc)
    TextView signChangeDesc;
    @BindView(R.id.weight_summary_ll)
    LinearLayout weightSummaryLl;
    @BindView(R.id.record_list_ll)
    LinearLayout recordListLl;

    @BindView(R.id.record_content_ll)
    LinearLayout recordContentLl;
    @BindView(R.id.analysis_detail_empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.analysis_change_question_iv)
    ImageView questionIv;

    // 3: current weight is above the target weight, 1: otherwise
    private int trend;

    /**
     * Record type that setData ties to the tab position (0→3003, 1→1004, 2→2001, 3→3001). It is
     * handed to the adapter and to RecordAnalysisActivity when a list row is tapped.
     */
    private int analysisType;
    /**
     * Result of the last buildAnalysis; renderContent does nothing while it is null.
     */
    private WeightAnalysis analysisData;


    /**
     * Weight change keyed by date number. buildAnalysis looks it up with a weight chart's date,
     * and addCardToItem with the day after a record. A positive value counts as a gain day, a
     * negative one as a loss day, and zero or absent counts as neither; if the map is null,
     * buildAnalysis returns an empty result.
     */
    HashMap<Integer,Float> dayValues;
    /**
     * Event time in seconds (scaled by 1000L before building a Date). A value of 0 or less means
     * there is no month to jump to. It is also passed on when a highlighted name in the summary is
     * tapped.
     */
    private int eventTime;
    /**
     * Read once in initView; used for highlight spans, link colors and the press highlight.
     */
    private int skinColor;



    private PageChangeListener pageListener;
    /**
     * Tab index from setData: 0 shows the text summary, 1 to 3 show the diet, sport or tag list.
     */
    int position;

    /**
     * Shared marker value, so the HashMap<Integer, Object> maps in buildAnalysis act as sets of
     * date numbers where only the key count matters.
     */
    private static final Object PRESENT = new Object();

    /**
     * Character range [start, end) in the sign summary text. The two-argument constructor leaves
     * type 0, which means colored only; a nonzero type is the record type used to open the detail
     * screen on tap.
     */
    public static class HighlightRange {
        public int start;
        public int end;
        public int type;

        public HighlightRange(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public HighlightRange(int start, int end, int type) {
            this.start = start;
            this.end = end;
            this.type = type;
        }

    }



    /**
     * Called from onPageSelected with the tab position, the page index, the page count and the
     * current moment moved back to the shown month, in seconds.
     */
    public interface PageChangeListener {
        void OnPageChangeListener(int position, int pagerPosition, int count, int time);
    }


    public AnalysisContentLayout(Context context) {
        super(context);
        initView();
    }

    public AnalysisContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AnalysisContentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    /**
     * Run by every constructor. The question icon opens a tip dialog on the current activity,
     * which must be an AppCompatActivity for the cast to hold.
     */
    public void initView() {
        skinColor = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor();
        this.setFillViewport(true);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_analysis_detail, this, true);
        // Must follow inflate, because the bound views exist only once the layout is inflated into
        // this view.
        ButterKnife.bind(this);

        questionIv.setOnClickListener(v -> {
            final CommonWarmTipDialog commonWarmTipDialog = new CommonWarmTipDialog();
            commonWarmTipDialog.setMessageSpanned(Html.fromHtml("此处统计的是单项记录的“<b>次日</b>”体重变化，可以帮助你找到影响肥胖的因素。" +
                            "但要注意，肥胖的原因往往是多方面的，还需结合自身情况进一步验证。<br/>（为提高数据有效性，建议每天记录起床空腹时的体重）"));
            commonWarmTipDialog.setConfirmButton(getResources().getString(R.string.warm_tips_dialog_i_konw), v1 -> commonWarmTipDialog.dismiss());
            commonWarmTipDialog.show(((AppCompatActivity)UiManager.getInstance().getCurrentActivity()).getSupportFragmentManager(), "CommonWarmTipDialog");
        });
    }

    public int getPosition() {
        return position;
    }

    public int getEventTime() {
        return eventTime;
    }



    /**
     * If setCurrentItem changes the page, the listener added in setupPager fires, which rebuilds
     * and redraws the analysis.
     */
    public void selectPage(int timeStamp,int id) {
        this.eventTime = timeStamp;
        viewPager.setCurrentItem(id);
    }

    /**
     * If the views are not bound, the values are kept but no pager is built. Otherwise setupPager
     * runs in full.
     */
    public void setData(int time,int position,HashMap<Integer,Float> dayValues,PageChangeListener pageListener) {
        this.dayValues = dayValues;
        this.eventTime = time;
        this.position = position;
        this.pageListener = pageListener;
        if (viewPager == null)
            return;
        // A position outside 0 to 3 leaves analysisType as it was.
        switch (position) {
            case 0:
                analysisType = 3003;
                break;
            case 1:
                analysisType = 1004;
                break;
            case 2:
                analysisType = 2001;
                break;
            case 3:
                analysisType = 3001;
                break;
        }
        setupPager();
    }



    /**
     * Page 0 is the oldest month. Stepping moves the pager, which fires onPageSelected.
     */
    public void showPrevious() {
        if (viewPager.getCurrentItem() <= 0)
            return;
        viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
        refreshCalendarState();
    }

    public void showNext() {
        if (viewPager.getCurrentItem() >= calendarAdapter.getCount()-1)
            return;
        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
        refreshCalendarState();
    }

    /**
     * Row height for a seven-column grid: one 5dp gap plus a seventh of the screen width, less
     * 30dp padding and six 5dp gaps, using integer division. For example, a 1080px screen at
     * density 3 gives 15 + (1080 − 90 − 90) / 7 = 15 + 128 = 143px.
     */
    private void setupPager() {
        int margin =
                (DensityUtils.dp2px(getContext(), 5f) + (DensityUtils.getScreenWidth(
                        UiManager.getInstance().getCurrentActivity())
                        - DensityUtils.dp2px(getContext(), 30f) - DensityUtils.dp2px(getContext(), 5f) * 6) / 7);
        viewPager.setLineHeight(margin);
        initCalendar();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (pageListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // Number of months before now. For example, with 12 pages and page 9 current,
                    // value is 2, so the calendar moves back two months before its seconds are
                    // reported.
                    int value = calendarAdapter.getCount() - viewPager.getCurrentItem() -1;
                    calendar.add(Calendar.MONTH, -value);
                    pageListener.OnPageChangeListener(getPosition(), viewPager.getCurrentItem(), viewPager.getAdapter().getCount(),
                            (int) (calendar.getTimeInMillis() / 1000));
                }

                refreshCalendarState();
                // Rebuilds from the new month's records, so the counts and lists always follow the
                // visible page.
                setAnalysis(buildAnalysis());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Uses the stored initial weight, not the latest record. A null or non-positive target, or
        // a start weight at or below it, gives trend 1.
        Float weightTarget = UserAccountManager.getInstance().getTargetWeight();
        float startWeight = SettingDao.getInitialWeight();
        if (weightTarget != null && weightTarget > 0 && startWeight > weightTarget) {
            trend = 3;
        } else {
            trend = 1;
        }
        // The first render shows the newest month. If scrollToEventDay then moves the pager,
        // onPageSelected renders again for that month.
        setAnalysis(buildAnalysis());
        scrollToEventDay();
    }

    private void refreshCalendarState() {
        if (calendarAdapter != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -(calendarAdapter.getCount() - viewPager.getCurrentItem() - 1));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
        }
    }

    /**
     * Every instance filters the adapter on card type 1004, while the form type follows the tab.
     * The pager opens on the last page, which is the current month.
     */
    public void initCalendar() {
        calendarAdapter = new CalenderPagerAdapter(((FragmentActivity) UiManager.getInstance().getCurrentActivity()).getSupportFragmentManager(), viewPager);
        calendarAdapter.setFilterCardType(1004);
        viewPager.setTotalPage(calendarAdapter.getCount());
        calendarAdapter.setFormType(analysisType);
        calendarAdapter.notifyDataSetChanged();
        viewPager.setAdapter(calendarAdapter);
        viewPager.setCurrentItem(calendarAdapter.getCount() - 1);
        viewPager.onCurrentPage(calendarAdapter.getCount() - 1);
    }

    /**
     * Counts whole calendar months between the event and now. For example, an event in November
     * with the current month February of the next year gives 1×12 + 1 − 10 = 3, so the page is
     * count − 4.
     */
    private void scrollToEventDay() {
        if (eventTime <= 0)
            return;
        Date eventDate = new Date(eventTime*1000L);
        Calendar eventCalendar = Calendar.getInstance();
        eventCalendar.setTime(eventDate);
        Calendar nowCalendar = Calendar.getInstance();
        int months = (nowCalendar.get(Calendar.YEAR) - eventCalendar.get(Calendar.YEAR)) * 12
                + nowCalendar.get(Calendar.MONTH) - eventCalendar.get(Calendar.MONTH);
        viewPager.setCurrentItem(calendarAdapter.getCount() - months - 1);
    }

    /**
     * 将分析的资料回调给布局
     * @param analysis 分析数据
     */
    public void setAnalysis(WeightAnalysis analysis) {
        // Expects a non-null analysis; buildAnalysis never returns null.
        this.analysisData = analysis;
        weightUpTv.setText(analysis.getUpDays() + "天");
        changeDayUpLl.setVisibility(VISIBLE);
        weightDownTv.setText(analysis.getDownDays() + "天");
        changeDayDownLl.setVisibility(VISIBLE);
        weightDownTv.setText(analysis.getDownDays() + "天");

        // When trend is 3, a drop is shown in the warm color and a rise in the cool one; otherwise
        // the colors are swapped.
        if (trend == 3) {
            weightDownArrowIv.setColorFilter(0xfff61d1d);//暖色
            weightUpArrowIv.setColorFilter(0xff15d400);//冷色
        } else {
            weightUpArrowIv.setColorFilter(0xfff61d1d);//暖色
            weightDownArrowIv.setColorFilter(0xff15d400); //冷色
        }

        renderContent();
    }

    public void renderContent() {
        if (analysisData == null)
            return;
        emptyLayout.setVisibility(GONE);
        boolean empty = false;
        // The summary tab builds two sentences with colored numbers and names; the other tabs fill
        // a list of item views.
        if (position == 0) {
            weightSummaryLl.setVisibility(VISIBLE);
            recordListLl.setVisibility(GONE);
            if (analysisData.getWeightDays() == 0) {
                weightChangeDesc.setText("本月暂无体重记录。");
            } else {
                StringBuilder sb = new StringBuilder();
                // Four [start, end) ranges for the day count, down days, up days and weight
                // change.
                int[][] highLightArr = new int[4][2];
                sb.append("本月体重记录共" + analysisData.getWeightDays() + "天");
                // 7 is the length of "本月体重记录共", and end stops before "天". For example, 12 days
                // gives the text "本月体重记录共12天" and the range [7, 9) covering "12".
                highLightArr[0][0] = 7;
                highLightArr[0][1] = sb.length() - 1;
                sb.append("，其中体重下降" + analysisData.getDownDays() + "天");
                // The previous end points at "天". Skipping it plus the 7 characters of "，其中体重下降"
                // lands on the first digit.
                highLightArr[1][0] = highLightArr[0][1] + 8;
                highLightArr[1][1] = sb.length() - 1;
                sb.append("，体重上升" + analysisData.getUpDays() + "天");
                // Skips "天" plus the 5 characters of "，体重上升".
                highLightArr[2][0] = highLightArr[1][1] + 6;
                highLightArr[2][1] = sb.length() - 1;
                // Turns the "no value" marker that buildAnalysis starts from into 0 before
                // formatting.
                if (analysisData.getWeightChange() == 2.1474836E9f) {
                    analysisData.setWeightChange(0f);
                }

                // Positive values get an explicit "+"; negative values are expected to carry their
                // own sign from formatting.
                if (analysisData.getWeightChange() > 0) {
                    sb.append("，期间体重变化+" + ViewUtil.formatWeightForDisplay(analysisData.getWeightChange()));
                } else {
                    sb.append("，期间体重变化" + ViewUtil.formatWeightForDisplay(analysisData.getWeightChange()));
                }

                // Start skips "天" and "，期间体重变化", so the range includes the sign. End is taken
                // before the unit name is appended, so the unit is not colored.
                highLightArr[3][0] = highLightArr[2][1] + 8;
                highLightArr[3][1] = sb.length();
                EnumWeightUnit unit = EnumWeightUnit.get(UserAccountManager.getInstance().getWeightUnit());
                sb.append(unit.getName() + "。");
                SpannableString weightSs = new SpannableString(sb);
                for (int i = 0; i < highLightArr.length; i++) {
                    int start = highLightArr[i][0];
                    int end = highLightArr[i][1];
                    weightSs.setSpan(new ForegroundColorSpan(skinColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                weightChangeDesc.setText(weightSs);
            }

            if (analysisData.getSignDays() == 0) {
                signChangeDesc.setText("本月暂无行为记录。");
            } else {
                StringBuilder ssb = new StringBuilder();
                List<HighlightRange> highLightInfoList = new ArrayList<>();
                // The day count range uses the two-argument constructor, so it is colored but not
                // clickable.
                ssb.append("本月行为记录共" + analysisData.getSignDays() + "天");
                highLightInfoList.add(new HighlightRange(7, ssb.length() - 1));
                boolean hasContent = false;
                //饮食
                if (analysisData.getTopDiets() != null && analysisData.getTopDiets().size() > 0) {
                    hasContent = true;
                    // The diet heading changes with trend; the sport and tag headings below do
                    // not.
                    if (trend == 3) {
                        ssb.append("，对增重影响较大的饮食有");
                    } else {
                        ssb.append("，对减重影响较大的饮食有");
                    }
                    int size = analysisData.getTopDiets().size();
                    for (int i = 0; i < size; i++) {
                        String name = analysisData.getTopDiets().get(i);
                        // The range is taken before appending, so it covers exactly the name.
                        highLightInfoList.add(new HighlightRange(ssb.length(), ssb.length() + name.length(), 1004));
                        ssb.append(name);
                        if (i != size - 1) {
                            ssb.append("、");
                            continue;
                        }
                    }
                }

                // The long heading is used only if no diet names came first; otherwise the short
                // "，运动有" form joins the sentence.
                if (analysisData.getTopSports() != null && analysisData.getTopSports().size() > 0) {
                    if (!hasContent) {
                        ssb.append("，对减重影响较大的运动有");
                    } else {
                        ssb.append("，运动有");
                    }
                    int size = analysisData.getTopSports().size();
                    for (int i = 0; i < size; i++) {
                        String name = analysisData.getTopSports().get(i);
                        highLightInfoList.add(new HighlightRange(ssb.length(), ssb.length() + name.length(), 2001));
                        ssb.append(name);
                        if (i != size - 1) {
                            ssb.append("、");
                            continue;
                        }
                    }
                    hasContent = true;
                }

                if (analysisData.getTopTags() != null && analysisData.getTopTags().size() > 0) {
                    if (!hasContent) {
                        ssb.append("，对减重影响较大的标签有");
                    } else {
                        ssb.append("，标签有");
                    }
                    int size = analysisData.getTopTags().size();
                    for (int i = 0; i < size; i++) {
                        String name = analysisData.getTopTags().get(i);
                        highLightInfoList.add(new HighlightRange(ssb.length(), ssb.length() + name.length(), 3001));
                        ssb.append(name);
                        if (i != size - 1) {
                            ssb.append("、");
                        }
                    }
                    hasContent = true;
                }
                // "。" is appended only when no names were listed.
                if (!hasContent) {
                    ssb.append("。");
                }
                SpannableString ss = new SpannableString(ssb);
                for (int i = 0; i < highLightInfoList.size(); i++) {
                    int start = highLightInfoList.get(i).start;
                    int end = highLightInfoList.get(i).end;
                    int extra = highLightInfoList.get(i).type;
                    ss.setSpan(new ForegroundColorSpan(skinColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Only ranges with a record type are made clickable; start, end and type are
                    // captured for the click.
                    if (extra > 0) {
                        int type = extra;
                        ss.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View v) {
                                // Opens the detail screen for the tapped name, cut from the built
                                // text, with the stored event time and the record type of its
                                // group.
                                RecordAnalysisActivity.startWithDefaultHabit(UiManager.getInstance().getCurrentActivity(),eventTime, type,ssb.substring(start,end));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(skinColor);
                                ds.setUnderlineText(false);
                            }
                        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Keeps the skin's RGB and sets alpha to 0x7f for the press highlight. For
                // example, 0xff3399ff becomes 0x7f3399ff.
                signChangeDesc.setHighlightColor(skinColor & 0x00ffffff | 0x7f000000);
                signChangeDesc.setLinkTextColor(DrawableUtils.createPressedColorStateList(Color.GRAY, skinColor));
                // Without LinkMovementMethod the TextView would not send taps to the
                // ClickableSpans.
                signChangeDesc.setMovementMethod(LinkMovementMethod.getInstance());
                signChangeDesc.setText(ss);
            }
            // The summary counts as empty only when both weight days and sign days are zero.
            if (analysisData.getSignDays() == 0 && analysisData.getWeightDays() == 0) {
                empty = true;
            }
        } else {
            weightSummaryLl.setVisibility(GONE);
            recordListLl.setVisibility(VISIBLE);
            // Defaults to the sport list; the switch picks the list for tabs 1 to 3.
            List<SignDetailItem> signList = analysisData.getSportList();
            switch (position) {
                case 1:
                    signList = analysisData.getDietList();
                    break;
                case 2:
                    signList = analysisData.getSportList();
                    break;
                case 3:
                    signList = analysisData.getTagList();
                    break;
            }
            int size = signList.size();
            // Clears rows from the previous month before adding new ones.
            recordContentLl.removeAllViews();
            if (size == 0) {
                empty = true;
            }
            for (int i = 0; i < size; i++) {
                SignDetailItem item = signList.get(i);
                AnalysisDetailItemView detailItem = new AnalysisDetailItemView(getContext());
                detailItem.setData(item, trend);
                detailItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row opens the detail screen at that item's own date, in seconds, with
                        // the tab's record type.
                        Date date = DateUtils.toDate(item.getDateNum());
                            RecordAnalysisActivity.startWithDefaultHabit(UiManager.getInstance().getCurrentActivity(), (int) (date.getTime()/1000), analysisType, item.getName());
                    }
                });
                recordContentLl.addView(detailItem);
            }
        }

        // Replaces both content sections with the empty layout.
        if (empty) {
            emptyLayout.setVisibility(VISIBLE);
            weightSummaryLl.setVisibility(GONE);
            recordListLl.setVisibility(GONE);
        }
    }

    /**
     * Aggregates the month shown by the current page. Weight charts give distinct weight days,
     * up/down counts and the summed change, and their non-type-1 labels become tag items. Sign
     * cards give distinct sign days, their labels become tag items, and their question options
     * become diet or sport items. Each group is then ranked, and its top three names are kept.
     */
    private WeightAnalysis buildAnalysis() {
        WeightAnalysis weightAnalysis = new WeightAnalysis();
        HashMap<String, SignDetailItem> dietMap = new HashMap<>();
        HashMap<String, SignDetailItem> sportMap = new HashMap<>();
        HashMap<String, SignDetailItem> tagMap = new HashMap<>();
        HashMap<Integer, Object> signCardLogList = new HashMap<>();
        HashMap<Integer, Object> weightRecordLogList = new HashMap<>();
        List<SignCard> cardList = SignCardManager.getInstance(getContext()).getSignCards();
        List<WeightChart> weightLogList = SignCardManager.getInstance(MainApplication.mContext).getWeightCharts();

        // Without per-day weight changes, an empty analysis is returned before calendarAdapter is
        // read.
        if (this.dayValues == null) {
            return weightAnalysis;
        }
        // Window [firstDay, nextMonthFirstDay) in date numbers. For example, on the last page
        // value is 0, so it spans from the first of the current month at 00:00:00 up to, but not
        // including, the first of the next month.
        Calendar calendar = Calendar.getInstance();
        int value = calendarAdapter.getCount() - viewPager.getCurrentItem() -1;
        calendar.add(Calendar.MONTH, -value);
        calendar.set(Calendar.DATE,1);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        long firstDay = DateUtils.toDateNum(calendar);
        calendar.add(Calendar.MONTH, 1);
        long nextMonthFirstDay = DateUtils.toDateNum(calendar);

        //体重价值数
        float wv = 2.1474836E9f;
        //体重变轻天数
        int downNum = 0;
        //体重变重天数
        int upNum = 0;
        // A null list counts as no records.
        int length = weightLogList == null ? 0 : weightLogList.size();
        //体重记录
        for (int i = length - 1; i >= 0; i--) {
            // Walks the charts from last to first; only charts dated inside the window count.
            WeightChart weightChart = weightLogList.get(i);
            if (weightChart.getDateNum() >= firstDay && weightChart.getDateNum() < nextMonthFirstDay) {
                // Each date is counted once, however many charts fall on it.
                if (weightRecordLogList.get(weightChart.getDateNum()) == null) {
                    Float diffWeight = dayValues.get(weightChart.getDateNum());
                    if (diffWeight != null && diffWeight > 0) {
                        upNum++;
                    }
                    if (diffWeight != null && diffWeight < 0) {
                        downNum++;
                    }
                    weightRecordLogList.put(weightChart.getDateNum(), PRESENT);
                    // The first counted date switches the marker to 0 without adding its own
                    // change. Later dates add theirs. For example, counted changes +0.2, −0.5,
                    // −0.3 in loop order give −0.8.
                    if (wv == 2.1474836E9f) {
                        wv = 0;
                    } else if (diffWeight != null) {
                        wv += diffWeight;
                    }
                }
                // Labels are read for every chart in the window, including repeat dates, so one
                // date can add several records to a tag item.
                String labels = weightChart.getLabels();
                if (StringUtils.isNotNullOrEmpty(labels)) {
                    List<WeightLabel> well = JSON.parseArray(labels, WeightLabel.class);
                    int labelSize = well.size();
                    for (int j = 0; j < labelSize; j++) {
                        WeightLabel label = well.get(j);
                        //非标准标签
                        if (label.getType() != 1) {
                            // Tags are merged by name across charts and cards; items made here get
                            // card type 1000 and the all flag.
                            SignDetailItem labelItem = tagMap.get(label.getName());
                            if (labelItem == null) {
                                labelItem = new SignDetailItem();
                                labelItem.setName(label.getName());
                                labelItem.setCardType(1000);
                                labelItem.setAll(true);
                            }
                            addChartToItem(labelItem, weightChart.getDateNum(), weightChart);
                            tagMap.put(label.getName(), labelItem);
                        }
                    }
                }
            }
        }

        length = cardList == null ? 0 : cardList.size();
        //其他卡记录
        for (int i = 0; i < length; i++) {
            SignCard card = cardList.get(i);
            Calendar nowcalendar = Calendar.getInstance();
            // Card event times are in seconds.
            long time = card.getEventTime() * 1000L;
            nowcalendar.setTimeInMillis(time);
            int day = DateUtils.toDateNum(nowcalendar);
            // Cards outside the shown month are skipped before any counting.
            if (day < firstDay ||
                    day >= nextMonthFirstDay) {
                continue;
            }
            // Sign days count distinct dates that have at least one card.
            signCardLogList.put(day, PRESENT);

            String labels = card.getLabels();

            nowcalendar.setTimeInMillis(time);
            // A null or empty label list adds no tag items.
            List<WeightLabel> well = JSON.parseArray(labels, WeightLabel.class);
            if (well != null && well.size() > 0) {
                int labelSize = well.size();
                for (int k = 0; k < labelSize; k++) {
                    WeightLabel label = well.get(k);
                    SignDetailItem labelItem = tagMap.get(label.getName());
                    if (labelItem == null) {
                        labelItem = new SignDetailItem();
                    }
                    // The card type on a shared tag item is overwritten by the latest card that
                    // carries that label.
                    labelItem.setCardType(card.getCardType());
                    addCardToItem(labelItem, day, card);
                    labelItem.setName(label.getName());
                    labelItem.setAll(true);
                    tagMap.put(label.getName(), labelItem);

                }
            }

            // Returns null when the card has no question data, which counts as zero quantifiers.
            List<SearchDietResponse.Quantifier> qList = parseQuantifiers(card);
            int qSize = qList == null ? 0 : qList.size();
            if (qSize > 0) {
                for (int q = 0; q < qSize; q++) {
                    SearchDietResponse.Quantifier quantifier = qList.get(q);
                    String name = quantifier.getName();
                    // Card type 2001 goes to the sport map; any other type goes to the diet map.
                    // Items are merged by quantifier name.
                    SignDetailItem item = (card.getCardType() == 2001 ? sportMap : dietMap).get(name);
                    if (item == null) {
                        item = new SignDetailItem();
                    }
                    item.setCardType(card.getCardType());
                    addCardToItem(item, day, card);
                    item.setName(name);
                    (card.getCardType() == 2001 ? sportMap : dietMap).put(name, item);
                }

            }
        }
        //整理价值
        List<SignDetailItem> sportSignList = sortByInfluence(sportMap);
        // Each list comes back sorted by influence, most significant first.
        List<SignDetailItem> dietSignList = sortByInfluence(dietMap);
        List<SignDetailItem> tagSignList = sortByInfluence(tagMap);
        weightAnalysis.setSportList(sportSignList);
        weightAnalysis.setDietList(dietSignList);
        weightAnalysis.setTagList(tagSignList);
        // Day counts are the number of distinct date keys collected above.
        weightAnalysis.setSignDays(signCardLogList.size());
        weightAnalysis.setWeightChange(wv);
        weightAnalysis.setWeightDays(weightRecordLogList.size());
        weightAnalysis.setDownDays(downNum);
        weightAnalysis.setUpDays(upNum);
        // Only names that pass the significance threshold are kept, at most three per group.
        List<String> topDiets = topThreeNames(dietSignList);
        List<String> topSports = topThreeNames(sportSignList);
        List<String> topTags = topThreeNames(tagSignList);
        weightAnalysis.setTopDiets(topDiets);
        weightAnalysis.setTopSports(topSports);
        weightAnalysis.setTopTags(topTags);
        return weightAnalysis;
    }

    /**
     * Expects a list already sorted by sortByInfluence, and keeps that order.
     */
    public List<String> topThreeNames(List<SignDetailItem> list) {
        int threeSize = list.size();
        List<SignDetailItem> mList = new ArrayList<>();
        for (int i = 0; i < threeSize; i++) {
            SignDetailItem item = list.get(i);
            // Items scoring below 0.0566 are dropped. For example, 3 changed days out of 3 score
            // 1/13 ≈ 0.077 and are kept, while 2 out of 2 score 1/19 ≈ 0.053 and are dropped.
            if (item.getSource() < 0.0566) {
                continue;
            }
            mList.add(item);
        }

        // At most three names are taken from the filtered list.
        int size = mList.size() < 3 ? mList.size() : 3;
        List<String> topList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            SignDetailItem item = mList.get(i);
            topList.add(item.getName());
            if (topList.size() == 3) {
                break;
            }
        }
        return topList;
    }

    //置信区间
    public float computeSignificance(int changeDay,int totalDay) {
        // Scores how consistently an item's days were followed by the wanted change. With no days
        // it returns the large negative marker. With none of the wanted change it returns
        // −1/totalDay, so more days rank lower.
        float wv = -2.1474836E9f;
        if (totalDay <= 0) {
            return wv;
        }
        if (changeDay <= 0) {
            wv = -1f / Float.valueOf(totalDay);
            return wv;
        }
        // Lower bound of a Wilson score interval with z = 6, which pulls small samples strongly
        // toward 0. For example, rate 3/3 gives (1 + 36/6 − 1×6) / (36/3 + 1) = 1/13.
        float zAlpha = 6.0f;
        float rate = changeDay / Float.valueOf(totalDay);
        wv = (float) ((rate + Math.pow(zAlpha, 2) / (2f * totalDay) - zAlpha / (2f * totalDay)
                * Math.sqrt(totalDay * 4f * (1 - rate) * rate + Math.pow(zAlpha, 2)))
                / (Math.pow(zAlpha, 2) / totalDay + 1.0));
        return wv;
    }

    /**
     *
     * @param map 用于计算归纳和排序
     * @return 排序后的列表
     */
    private List<SignDetailItem> sortByInfluence(HashMap<String, SignDetailItem> map) {
        // Scores every item, then sorts the list, which is copied from the map values.
        List<SignDetailItem> originList = new ArrayList<>(map.values());
        int size = originList.size();
        for (int i = 0; i < size; i++) {
            SignDetailItem item = originList.get(i);
            int changeDay;
            // When trend is 3 the score counts rise days; otherwise it counts drop days. Either
            // way, the total is rise days plus drop days.
            if (trend == 3) {
                changeDay = item.getWeightUpDay();
            } else {
                changeDay = item.getWeightDownDay();
            }
            float source = computeSignificance(changeDay, item.getWeightUpDay() + item.getWeightDownDay());
            Log.d("action111",item.getName() + "changeDay " + changeDay + "  t " + (item.getWeightUpDay() + item.getWeightDownDay()) +  "  -- " + source);
            item.setSource(source);
        }
        // Sorts by score descending, then by getDays() descending when scores are equal.
        Collections.sort(originList, new Comparator<SignDetailItem>() {
            @Override
            public int compare(SignDetailItem o1, SignDetailItem o2) {
                if (o1.getSource() > o2.getSource()) {
                    return -1;
                } else if (o1.getSource() < o2.getSource()) {
                    return 1;
                } else if (o1.getDays() > o2.getDays()) {
                    return -1;
                } else if (o1.getDays() < o2.getDays()) {
                    return 1;
                }
                return 0;
            }
        });
        return originList;
    }


    /**
     * Reads the card's question JSON and collects every option of question types 1005 and 1006. It
     * returns an empty list if none match, and null if the card has no question data.
     */
    private List<SearchDietResponse.Quantifier> parseQuantifiers(SignCard card) {
        if (StringUtils.isNotNullOrEmpty(card.getUserSignCardQuestions())) {
            List<SearchDietResponse.Quantifier> quantifiers = new ArrayList<>();
            List<SignCard.SignCardQuestion> sign = JSON.parseArray(card.getUserSignCardQuestions(), SignCard.SignCardQuestion.class);
            if (null != sign && sign.size() > 0) {
                int size = sign.size();
                for (int k = 0; k < size; k++) {
                    int type = sign.get(k).getQuestionType();
                    if ((type == 1005
                            || type == 1006)
                            && sign.get(k).getUserSignCardOptions() != null) {
                        List<SignCard.SignCardOption> options = sign.get(k).getUserSignCardOptions();
                        for (int q = 0; q < options.size(); q++) {
                            SearchDietResponse.Quantifier quantifier;
                            if (StringUtils.isNotNullOrEmpty(options.get(q).getParam())) {
                                quantifier = JSON.parseObject(options.get(q).getParam(), SearchDietResponse.Quantifier.class);
                                // An option whose param does not parse or has no unit text falls
                                // back to a quantifier named by the option's value. A parsed
                                // quantifier with unit text keeps its own name.
                                if (quantifier == null
                                        || !StringUtils.isNotNullOrEmpty(quantifier.getUnit_text())) {
                                    quantifier = new SearchDietResponse.Quantifier();
                                    quantifier.setName(options.get(q).getValue());
                                }
                            } else {
                                quantifier = new SearchDietResponse.Quantifier();
                                quantifier.setName(options.get(q).getValue());
                            }
                            quantifiers.add(quantifier);
                        }
                    }
                }
            }
            return quantifiers;
        }
        return null;
    }

    /**
     * Records a card on a day and, from the next day's weight change, marks that day as a rise or
     * a drop. Each call can add a rise or drop day, so several cards or labels on one day each
     * call it again.
     */
    private void addCardToItem(SignDetailItem item,int day,SignCard card) {
        SignDetailItem.DayRecord dataList = item.getSignCards().get(day);
        Calendar nextNowcalendar = DateUtils.toCalendar(day);
        nextNowcalendar.add(Calendar.DATE,1);
        int nextDay = DateUtils.toDateNum(nextNowcalendar);
        // The day after the record is used, so the item is judged by the next-day weight change.
        Float difWeight = dayValues.get(nextDay);
        if (difWeight != null) {
            if (difWeight > 0) {
                item.addWeightUpDay(day);
            } else if (difWeight < 0) {
                item.addWeightDownDay(day);
            }
        }
        // Cards on the same day share one DayRecord, which is stored back under the day.
        if (dataList != null) {
            dataList.getSignCards().add(card);
        } else {
            dataList = new SignDetailItem.DayRecord();
            dataList.getSignCards().add(card);
        }
        item.putSignCard(day, dataList);
    }

    /**
     * Same as addCardToItem, but it stores a weight chart in the day's record.
     */
    private void addChartToItem(SignDetailItem item,int day,WeightChart chart) {
        SignDetailItem.DayRecord dataList = item.getSignCards().get(day);
        if (dataList != null) {
            dataList.getWeightCharts().add(chart);
        } else {
            dataList = new SignDetailItem.DayRecord();
            dataList.getWeightCharts().add(chart);
        }
        Calendar nextNowcalendar = DateUtils.toCalendar(day);
        nextNowcalendar.add(Calendar.DATE,1);
        int nextDay = DateUtils.toDateNum(nextNowcalendar);
        // Looks up the next day's change: positive marks a rise day, negative a drop day, and zero
        // or missing marks neither.
        Float difWeight = dayValues.get(nextDay);
        if (difWeight != null) {
            if (difWeight > 0) {
                item.addWeightUpDay(day);
            } else if (difWeight < 0) {
                item.addWeightDownDay(day);
            }
        }
        item.putSignCard(day, dataList);
    }

}
