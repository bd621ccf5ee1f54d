/*
 * Shows a one-time guide bubble with a small arrow beside an anchor view, picked from a fixed set
 * of integer guide types. The show method drives everything. First setupPopup inflates one of four
 * layouts for the type, fills in the text and arrow visibility, installs a dismiss listener that
 * records some guides in preferences, and builds a looping bounce animator. Then show measures the
 * unattached view and places it either at window coordinates or at a drop-down offset from the
 * anchor. The guide type is fixed at construction, the text and the two flags must be set before
 * show, and dismiss stops the animation before closing.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.GuidePreferences;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.view.TriangleView;
import com.calmedor.weightrecord.util.SpUtils;

/**
 * A bubble-style guide hint with an arrow, anchored to a view and set up per guide type. Configure
 * it with setText, setTouchOutsideDismiss and setNeedAnim before calling show, because all setup
 * happens inside show.
 */
public class InputGuidePopup extends BasePopupWindow2  {

    /**
     * Each constant picks the layout, text, arrow and placement used by setupPopup and show, and
     * for some types the preference written on dismiss. The values are only compared for equality,
     * so a new type needs a distinct number and a case in each switch.
     */
    public static final int GUIDE_FIRST_WEIGHT = 1002;
    public static final int GUIDE_ADD_AMOUNT = 1005;
    public static final int GUIDE_CUSTOM_UNIT = 1006;
    public static final int GUIDE_CALENDAR_MOVE = 1007;
    public static final int GUIDE_CUSTOM_TEXT = 1008;
    public static final int GUIDE_HISTORY_DAY = 1009;
    public static final int GUIDE_CHANGE_START_DATE = 1010;
    public static final int GUIDE_QUICK_ADD = 1011;
    public static final int GUIDE_TAG_ADD = 1012;
    public static final int GUIDE_DIARY_ENTRY = 1014;
    public static final int GUIDE_WEEKLY_REPORT = 1015;
    public static final int GUIDE_HEALTH_JOURNEY = 1016;
    public static final int GUIDE_SET_TARGET = 1013;
    public static final int GUIDE_EMOJI_TEXT = 1017;
    public static final int GUIDE_PICK_DATE = 1018;
    public static final int GUIDE_BODY_DATA = 1019;
    public static final int GUIDE_RUN_TOGETHER = 1022;
    public static final int GUIDE_PROFILE_PUBLIC = 1023;
    public static final int GUIDE_PERSIST_HABIT = 1020;
    public static final int GUIDE_BACKFILL = 1024;
    public static final int GUIDE_CHANGE_DIET=1025;
    public static final int GUIDE_AUTO_EXERCISE=1026;
    public static final int GUIDE_AUTO_MEAL=1027;
    public static final int GUIDE_BACKGROUND_SHOW = 1028;
    public static final int GUIDE_SAVE_PHOTO = 1029;
    public static final int GUIDE_SHARE_COMMUNITY = 1030;

    /**
     * Read only when show runs setupPopup. Changing it after the popup is shown has no effect.
     */
    public boolean touchOutsideDismiss = true;
    /**
     * Read only inside setupPopup. When it is false the bounce animator is still created but never
     * started.
     */
    public boolean needAnim=true;

    /**
     * Replaced on every show. The text view, triangles and content layout below are looked up from
     * it each time, so they belong to the latest inflation.
     */
    private View contentView;
    private TextView textView;
    /**
     * Each type makes at most one arrow visible. Its horizontal place inside the bubble is set in
     * show, after measuring, from the bubble's width.
     */
    private TriangleView topTriangle, bottomTriangle;
    private LinearLayout contentLayout;
    /**
     * Holds the bounce for the current content view. setupPopup cancels the previous one before
     * replacing it, and dismiss cancels the current one.
     */
    private ObjectAnimator animator;
    /**
     * Fixed at construction and tested by every switch in this class.
     */
    private int guideType;
    /**
     * Only the GUIDE_CUSTOM_TEXT branch reads this.
     */
    private String guideText;

    /**
     * Nothing is inflated here. createContentView returns null until show has been called.
     */
    public InputGuidePopup(Context context, int guideType) {
        super(context);
        this.guideType = guideType;
    }

    /**
     * Runs on every call to show, so each call inflates a fresh content view and adds another dismiss
     * listener and animator.
     */
    private void setupPopup() {
        // Height always wraps the content. The width is set per layout further down.
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the window beneath keeps input focus while the guide is up.
        setFocusable(false);
        setOutsideTouchable(touchOutsideDismiss);
        // PopupWindow relies on a background drawable to handle outside touches, so a transparent
        // one keeps that behaviour without drawing anything over the bubble's own layout.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Remember that this guide has been shown once it is dismissed
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (guideType) {
                    case GUIDE_FIRST_WEIGHT:
                        // FIRST_WEIGHT and PERSIST_HABIT store the dismissal time with a false
                        // flag instead of a shown flag. Types with no case here, such as
                        // CUSTOM_TEXT or HISTORY_DAY, write nothing on dismiss.
                        GuidePreferences.setAddItemTime(false,System.currentTimeMillis());
                        break;
                    case GUIDE_ADD_AMOUNT:
                        GuidePreferences.setDietUnitItemTipShown(true);
                        break;
                    case GUIDE_CUSTOM_UNIT:
                        GuidePreferences.setDietUnitMoreTipShown(true);
                        break;
                    case GUIDE_CALENDAR_MOVE:
                        GuidePreferences.setHomeCalendarClicked();
                        break;
                    case GUIDE_PERSIST_HABIT:
                        GuidePreferences.setHabitItemTime(false,System.currentTimeMillis());
                        break;
                    case GUIDE_BACKFILL:
                        GuidePreferences.setSignWeightRepeatShown();
                        break;
                    case GUIDE_RUN_TOGETHER:
                        // Stored under a raw preference key instead of through GuidePreferences. Code
                        // that reads it must use exactly the same key text.
                        SpUtils.putBoolean("KEY_DANMU_GUIDE_DANMU_SEND", true);
                        break;
                    case GUIDE_AUTO_EXERCISE:
                        GuidePreferences.setSignAddExerciseShown();
                        break;
                    case GUIDE_AUTO_MEAL:
                        GuidePreferences.setSignAddFoodShown();
                        break;

                }
            }
        });

        // The two pairs that use MATCH_PARENT span the window width, and show places them at x 0
        // or at a centring offset. Every other type shares the generic layout at wrap width.
        if (guideType == GUIDE_FIRST_WEIGHT || guideType == GUIDE_PERSIST_HABIT) {
            contentView = LayoutInflater.from(context).inflate(R.layout.input_guide_popupwin_ccc, null);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        } else if (guideType == GUIDE_ADD_AMOUNT || guideType == GUIDE_CUSTOM_UNIT) {
            contentView = LayoutInflater.from(context).inflate(R.layout.input_guide_popupwin_diet, null);
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        }else if (guideType ==GUIDE_AUTO_EXERCISE||guideType ==GUIDE_AUTO_MEAL){
            contentView = LayoutInflater.from(context).inflate(R.layout.input_guide_popupwin_sign, null);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        }else {
            contentView = LayoutInflater.from(context).inflate(R.layout.input_guide_popupwin, null);
            setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Not touchable, so taps on the bubble pass to the window underneath instead of being
        // caught by the guide.
        setTouchable(false);

        // These four ids must exist in every one of the four layouts. A missing one yields null
        // here and fails in the switch below, outside the try block in show.
        textView = contentView.findViewById(R.id.text_view);
        topTriangle = contentView.findViewById(R.id.top_triangle_view);
        bottomTriangle = contentView.findViewById(R.id.bottom_triangle_view);
        contentLayout = contentView.findViewById(R.id.guide_content_ll);
        // One LayoutParams object is edited and handed back with setLayoutParams so the width
        // change takes effect. FIRST_WEIGHT, PERSIST_HABIT and BACKFILL skip this step and keep
        // the width from the XML.
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        switch (guideType) {
            // No text is set, so the text view keeps whatever the inflated layout gives it.
            case GUIDE_FIRST_WEIGHT:
                topTriangle.setVisibility(View.INVISIBLE);
                bottomTriangle.setVisibility(View.VISIBLE);
                break;
            // Only the bottom arrow is touched here, so the top arrow keeps the layout's own
            // visibility. show later moves the bottom arrow to a fixed 10 dp from the left.
            case GUIDE_ADD_AMOUNT:
                bottomTriangle.setVisibility(View.VISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点击可快捷添加份量");
                break;
            case GUIDE_CUSTOM_UNIT:
                bottomTriangle.setVisibility(View.VISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点击可添加自定义单位");
                break;
            // Most remaining types follow one pattern: top arrow shown, bottom hidden, content
            // width wrapped and fixed text. They differ only in the text and in the placement
            // chosen in show.
            case GUIDE_CALENDAR_MOVE:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("体重日历移至这里啦~");
                break;
            case GUIDE_CUSTOM_TEXT:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                // Uses whatever setText supplied before show. If setText was never called, the text is null and
                // the bubble shows no text.
                textView.setText(guideText);
                break;
            case GUIDE_HISTORY_DAY:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点此按天查看历史记录\uD83D\uDC46");
                break;
            case GUIDE_CHANGE_START_DATE:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点击可更改初始体重日期");
                break;
            case GUIDE_QUICK_ADD:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("输入体重后点此快捷添加");
                break;
            case GUIDE_TAG_ADD:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点击可快捷添加标签");
                break;
            case GUIDE_SET_TARGET:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点击设置一个小目标~");
                break;
            // DIARY_ENTRY, HEALTH_JOURNEY and RUN_TOGETHER use the bottom arrow instead, and show
            // raises each of them 130 dp from the anchor's bottom.
            case GUIDE_DIARY_ENTRY:
                topTriangle.setVisibility(View.INVISIBLE);
                bottomTriangle.setVisibility(View.VISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("进入可记录心得文字、标签、体脂率、形体照哦~");
                break;
            case GUIDE_WEEKLY_REPORT:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("每周记体重5天，即可获得分析周报~");
                break;
            case GUIDE_HEALTH_JOURNEY:
                topTriangle.setVisibility(View.INVISIBLE);
                bottomTriangle.setVisibility(View.VISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("从这里开启你的健康记录之旅吧~");
                break;
            case GUIDE_EMOJI_TEXT:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点击还可切换至表情文字版哦\uD83D\uDE09");
                break;
            case GUIDE_PICK_DATE:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点此可快速选择历史日期");
                break;
            case GUIDE_BODY_DATA:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点击可选择查看体围数据");
                break;
            // Keeps the wide layout's own content width, and show gives its arrow no position.
            case GUIDE_PERSIST_HABIT:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                textView.setText("坚持记录健康习惯，让瘦身事半功倍~");
                break;
            case GUIDE_RUN_TOGETHER:
                topTriangle.setVisibility(View.INVISIBLE);
                bottomTriangle.setVisibility(View.VISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("在这里，可以和一群人走得更远！");
                break;
            case GUIDE_PROFILE_PUBLIC:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点这里可以设置公开的个人信息");
                // Clears the layout's text padding for this type only.
                textView.setPadding(0, 0, 0, 0);
                break;
            case GUIDE_BACKFILL:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                textView.setText("点击可选择过去日期补记体重");
                break;
            case GUIDE_CHANGE_DIET:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("点击可更换其他饮食计划");
                break;
            case GUIDE_AUTO_EXERCISE:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("系统已自动按当前时间为您选择运动类型，点击上方标题可手动选择其他类型。");
                break;
            case GUIDE_AUTO_MEAL:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("系统已自动按当前时间为您选择加餐类型，点击上方标题可手动选择其他类型。");
                break;
            case GUIDE_BACKGROUND_SHOW:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("勾选后可将背景图显示与首页");
                break;
            case GUIDE_SAVE_PHOTO:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("长按可保存图片到相册啦~");
                break;
            case GUIDE_SHARE_COMMUNITY:
                topTriangle.setVisibility(View.VISIBLE);
                bottomTriangle.setVisibility(View.INVISIBLE);
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                contentLayout.setLayoutParams(layoutParams);
                textView.setText("勾选可同步至社区哦~");
                break;
        }

        // Endless up-and-down bounce of the guide bubble
        if (animator != null) {
            animator.cancel();
        }
        // Moves from 0 to 6 dp down and back. With REVERSE each leg lasts 900 ms, so one full
        // bounce takes 1800 ms, after an 800 ms delay before the first run.
        animator = ObjectAnimator.ofFloat(contentView, "translationY",
                0, DensityUtils.dp2px(MainApplication.mContext, 6));
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setStartDelay(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The animator exists either way, so dismiss can cancel it without checking this flag.
        if(needAnim){
            animator.start();
        }

    }

    @Override
    public View createContentView() {
        // Returns the view from the latest setupPopup. A second show swaps in a fresh inflation.
        return contentView;
    }

    /**
     * Other types overwrite the text view with their own fixed text, so this value shows only for
     * GUIDE_CUSTOM_TEXT.
     */
    public void setText(String guideText) {
        this.guideText = guideText;
    }

    /**
     * Takes effect on the next show only.
     */
    public void setTouchOutsideDismiss(boolean touchOutsideDismiss) {
        this.touchOutsideDismiss = touchOutsideDismiss;
    }
    public void setNeedAnim(boolean needAnim){
        this.needAnim = needAnim;
    }

    /**
     * Builds the popup through setupPopup, then places it for the type in one of two ways.
     * showAtLocation takes window coordinates, so the anchor's screen position is read first.
     * showAsDropDown takes offsets from the anchor's bottom-left corner, where a negative y raises
     * the bubble over the anchor.
     */
    public void show(View parentView) {
        setupPopup();
        try {
            // The view is not attached yet, so it has no size. measure(0, 0) passes UNSPECIFIED
            // specs so it reports its natural size for the offsets below. If that fails, the
            // measured sizes read 0 on a fresh inflation.
            contentView.measure(0, 0);
        }catch (Exception e){

        }

        int contentViewHeight = contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();

        int[] location = new int[2];
        // location[0] is the anchor's left and location[1] its top, in screen pixels. Only the
        // showAtLocation cases use them.
        parentView.getLocationOnScreen(location);

        try{
            switch (guideType) {
                case GUIDE_FIRST_WEIGHT:
                    // Puts the bubble's bottom 25 dp above the anchor's top. Example: anchor top
                    // 1000 px, content 200 px, and 25 dp taken as 75 px give y = 725.
                    showAtLocation(parentView, Gravity.NO_GRAVITY, 0, location[1] - contentViewHeight - DensityUtils.dp2px(MainApplication.mContext, 25));
                    break;
                case GUIDE_ADD_AMOUNT:
                    // The y subtracts the anchor's own height, not the bubble's. The bubble's top
                    // therefore lands one anchor height plus 10 dp above the anchor's top whatever
                    // the text length, and x is a fixed 14 dp from the window's left.
                    int xOffset = DensityUtils.dp2px(MainApplication.mContext, 14);
                    bottomTriangle.setX(DensityUtils.dp2px(MainApplication.mContext, 10));
                    showAtLocation(parentView, Gravity.NO_GRAVITY, xOffset, location[1] -parentView.getMeasuredHeight()-DensityUtils.dp2px(MainApplication.mContext, 10));

                    break;
                case GUIDE_CUSTOM_UNIT:
                    // The right edge lands 8 dp short of the anchor's measured width, counted from
                    // the window's left edge rather than from the anchor's screen x. The arrow
                    // sits 34 dp in from the bubble's right edge.
                    int xOffset1 =parentView.getMeasuredWidth()- contentViewWidth-DensityUtils.dp2px(MainApplication.mContext, 8);
                    bottomTriangle.setX(contentViewWidth-DensityUtils.dp2px(MainApplication.mContext, 34));
                    showAtLocation(parentView, Gravity.NO_GRAVITY, xOffset1, location[1] -parentView.getMeasuredHeight()-DensityUtils.dp2px(MainApplication.mContext, 10));
                    break;
                case GUIDE_CALENDAR_MOVE:
                    // Lines up the bubble's right edge with the anchor's. Example: an anchor at x
                    // 900 that is 100 px wide, with a 400 px bubble, gives x 600, so both end at
                    // 1000; the arrow sits 26 dp in from that edge.
                    int xOffset2 = location[0] - contentViewWidth + parentView.getWidth();
                    topTriangle.setX(contentViewWidth - DensityUtils.dp2px(MainApplication.mContext, 26));
                    showAtLocation(parentView, Gravity.NO_GRAVITY, xOffset2, location[1] + DensityUtils.dp2px(MainApplication.mContext, 15));
                    break;
                case GUIDE_CUSTOM_TEXT:
                    // y is the anchor's bottom minus 10 dp, so the bubble with its top arrow
                    // overlaps the anchor's lower edge. The x and the arrow are fixed at 15 dp and
                    // 10 dp.
                    int xOffset3 = DensityUtils.dp2px(MainApplication.mContext, 15);
                    topTriangle.setX(DensityUtils.dp2px(MainApplication.mContext, 10));
                    showAtLocation(parentView, Gravity.NO_GRAVITY, xOffset3, location[1] - DensityUtils.dp2px(MainApplication.mContext, 10) + parentView.getHeight());
                    break;
                case GUIDE_HISTORY_DAY:
                    // The bubble's right edge is placed screen width minus 35 dp to the right of
                    // the anchor's left edge, using the top activity's screen width. The arrow
                    // sits 33 dp in from the bubble's right.
                    int xOffset4 = DensityUtils.getScreenWidth(UiManager.getInstance().getTopActivity())- DensityUtils.dp2px(MainApplication.mContext, 35) - contentViewWidth;
                    topTriangle.setX(contentViewWidth - DensityUtils.dp2px(MainApplication.mContext, 33));
                    showAsDropDown(parentView, xOffset4, -DensityUtils.dp2px(MainApplication.mContext, 30));
                    break;
                case GUIDE_CHANGE_START_DATE:
                    // Unlike CUSTOM_TEXT, y leaves out the anchor's height, so the bubble's top
                    // sits 10 dp above the anchor's top.
                    int x = DensityUtils.dp2px(MainApplication.mContext, 15);
                    topTriangle.setX(DensityUtils.dp2px(MainApplication.mContext, 10));
                    showAtLocation(parentView, Gravity.NO_GRAVITY, x, location[1] - DensityUtils.dp2px(MainApplication.mContext, 10));
                    break;
                case GUIDE_TAG_ADD:
                    topTriangle.setX(DensityUtils.dp2px(MainApplication.mContext, 15));
                    // An arrow at 15 dp plus the 5 dp offset puts the arrow 20 dp right of the
                    // anchor's left. The bubble is pulled 25 dp up over the anchor.
                    showAsDropDown(parentView, DensityUtils.dp2px(MainApplication.mContext, 5), -DensityUtils.dp2px(MainApplication.mContext, 25));
                    break;
                case GUIDE_QUICK_ADD:
                    // The right edge falls 50 dp past the anchor's left and the arrow sits 32 dp
                    // in from it. The arrow therefore starts 18 dp right of the anchor's left
                    // whatever the bubble width.
                    topTriangle.setX(contentViewWidth - DensityUtils.dp2px(MainApplication.mContext, 32));
                    showAsDropDown(parentView, -contentViewWidth + DensityUtils.dp2px(MainApplication.mContext, 50), -DensityUtils.dp2px(MainApplication.mContext, 32));
                    break;
                case GUIDE_SET_TARGET:
                    // Same scheme as QUICK_ADD with 60 dp and 45 dp, so the arrow starts 15 dp
                    // right of the anchor's left. CHANGE_DIET repeats these numbers.
                    topTriangle.setX(contentViewWidth - DensityUtils.dp2px(MainApplication.mContext, 45));
                    showAsDropDown(parentView, -contentViewWidth + DensityUtils.dp2px(MainApplication.mContext, 60), -DensityUtils.dp2px(MainApplication.mContext, 20));
                    break;
                case GUIDE_DIARY_ENTRY:
                    // The offset (anchor width minus bubble width) / 2 centres the bubble on the
                    // anchor; a 300 px anchor and a 200 px bubble give 50. The arrow's left edge
                    // sits 8 dp left of the bubble's middle.
                    bottomTriangle.setX(contentViewWidth / 2 - DensityUtils.dp2px(MainApplication.mContext, 8));
                    showAsDropDown(parentView, ((parentView.getMeasuredWidth() - contentViewWidth) / 2), -DensityUtils.dp2px(MainApplication.mContext, 130), Gravity.CENTER);
                    break;
                case GUIDE_WEEKLY_REPORT:
                    topTriangle.setX(DensityUtils.dp2px(MainApplication.mContext, 10));
                    showAsDropDown(parentView, 0, -DensityUtils.dp2px(MainApplication.mContext, 28));
                    break;
                case GUIDE_HEALTH_JOURNEY:
                    // Same centring and 130 dp raise as DIARY_ENTRY, with the arrow 12 dp instead
                    // of 8 dp left of the middle. RUN_TOGETHER repeats this.
                    bottomTriangle.setX(contentViewWidth / 2 - DensityUtils.dp2px(MainApplication.mContext, 12));
                    showAsDropDown(parentView, ((parentView.getMeasuredWidth() - contentViewWidth) / 2), -DensityUtils.dp2px(MainApplication.mContext, 130), Gravity.CENTER);
                    break;
                case GUIDE_EMOJI_TEXT:
                    // The right edge sits 5 dp past the anchor's left and the arrow 32 dp in from
                    // it, so the arrow starts 27 dp left of the anchor's left edge.
                    topTriangle.setX(contentViewWidth - DensityUtils.dp2px(MainApplication.mContext, 32));
                    showAsDropDown(parentView, -contentViewWidth + DensityUtils.dp2px(MainApplication.mContext, 5), -DensityUtils.dp2px(MainApplication.mContext, 12));
                    break;
                case GUIDE_PICK_DATE:
                    // Centred like DIARY_ENTRY but raised only 25 dp, with the arrow 13 dp left of
                    // the bubble's middle.
                    topTriangle.setX(contentViewWidth / 2 - DensityUtils.dp2px(MainApplication.mContext, 13));
                    showAsDropDown(parentView, ((parentView.getMeasuredWidth() - contentViewWidth) / 2), -DensityUtils.dp2px(MainApplication.mContext, 25), Gravity.CENTER);
                    break;
                case GUIDE_BODY_DATA:
                    // A -18 dp shift plus a 20 dp arrow position puts the arrow 2 dp right of the
                    // anchor's left.
                    int xOffset5 = -DensityUtils.dp2px(MainApplication.mContext, 18);
                    topTriangle.setX(DensityUtils.dp2px(MainApplication.mContext, 20));
                    showAsDropDown(parentView, xOffset5, -DensityUtils.dp2px(MainApplication.mContext, 15));
                    break;
                case GUIDE_PERSIST_HABIT:
                case GUIDE_AUTO_EXERCISE:
                case GUIDE_AUTO_MEAL:
                    // These wide layouts are only centred. Their arrow is not moved, so it stays
                    // where the layout puts it.
                    showAsDropDown(parentView, ((parentView.getMeasuredWidth() - contentViewWidth) / 2), -DensityUtils.dp2px(MainApplication.mContext, 25), Gravity.CENTER);
                    break;
                case GUIDE_PROFILE_PUBLIC:
                    // -5 dp plus 7 dp also puts the arrow 2 dp right of the anchor's left, as for
                    // BODY_DATA.
                    topTriangle.setX(DensityUtils.dp2px(MainApplication.mContext, 7));
                    showAsDropDown(parentView, -DensityUtils.dp2px(MainApplication.mContext, 5), -DensityUtils.dp2px(MainApplication.mContext, 20));
                    break;
                case GUIDE_BACKFILL:
                    // Centred and raised 15 dp, with the arrow 8 dp left of the bubble's middle.
                    topTriangle.setX(contentViewWidth / 2 - DensityUtils.dp2px(MainApplication.mContext, 8));
                    showAsDropDown(parentView, ((parentView.getMeasuredWidth() - contentViewWidth) / 2), -DensityUtils.dp2px(MainApplication.mContext, 15), Gravity.CENTER);
                    break;
                case GUIDE_CHANGE_DIET:
                    topTriangle.setX(contentViewWidth - DensityUtils.dp2px(MainApplication.mContext, 45));
                    showAsDropDown(parentView, -contentViewWidth + DensityUtils.dp2px(MainApplication.mContext, 60), -DensityUtils.dp2px(MainApplication.mContext, 20));
                    break;
                case GUIDE_RUN_TOGETHER:
                    bottomTriangle.setX(contentViewWidth / 2 - DensityUtils.dp2px(MainApplication.mContext, 12));
                    showAsDropDown(parentView, ((parentView.getMeasuredWidth() - contentViewWidth) / 2), -DensityUtils.dp2px(MainApplication.mContext, 130), Gravity.CENTER);
                    break;
                case GUIDE_BACKGROUND_SHOW:
                    // The arrow position is the exact negative of the x offset, so the arrow's
                    // left edge lands on the anchor's left. Example: anchor 100 px, bubble 300 px
                    // and 19 dp taken as 57 px give offset -43 and arrow 43.
                    topTriangle.setX((contentViewWidth-parentView.getMeasuredWidth())/2-DensityUtils.dp2px(MainApplication.mContext, 19));
                    showAsDropDown(parentView, ((parentView.getMeasuredWidth() - contentViewWidth) / 2)+DensityUtils.dp2px(MainApplication.mContext, 19), -DensityUtils.dp2px(MainApplication.mContext, 15), Gravity.CENTER);
                    break;
                case GUIDE_SHARE_COMMUNITY:
                    topTriangle.setX(DensityUtils.dp2px(MainApplication.mContext, 4));
                    // No x shift, so the arrow at 4 dp is also 4 dp right of the anchor's left.
                    showAsDropDown(parentView, 0, -DensityUtils.dp2px(MainApplication.mContext, 15));
                    break;
                case GUIDE_SAVE_PHOTO:
                    // Same cancelling pair without the 19 dp. An anchor of 100 px and a bubble of
                    // 300 px give offset -100 and arrow 100, the anchor's left. A bubble narrower
                    // than the anchor makes the arrow value negative.
                    topTriangle.setX((contentViewWidth-parentView.getMeasuredWidth())/2);
                    showAsDropDown(parentView, ((parentView.getMeasuredWidth() - contentViewWidth) / 2), -DensityUtils.dp2px(MainApplication.mContext, 15), Gravity.CENTER);
                    break;
            }
        }catch (Exception e){
            // Errors during placement are only printed, and the popup is then not shown.
            e.printStackTrace();
        }
    }

    public void refresh() {
    }
    @Override
    public void dismiss() {
        // The bounce repeats forever, so it is stopped here before the call to super.dismiss.
        if (animator != null) {
            animator.cancel();
        }
        super.dismiss();
    }
}
