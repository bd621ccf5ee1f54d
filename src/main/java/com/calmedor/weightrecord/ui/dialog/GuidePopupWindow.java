/*
 * Shows a one-off hint bubble next to an anchor view, and when it is dismissed records in
 * GuideSharePreference that certain hints have been seen. The constructor fixes a type code.
 * show() then calls initView(), which reads that type and any settings made beforehand to inflate
 * one of three layouts and pick the text and which arrow triangle is visible. It also builds a
 * looping bobbing animation. show() then measures the bubble and places it from the anchor's
 * screen position or as a drop-down offset, placing each type on its own. dismiss() stops the
 * animation before closing, and the dismiss listener saves the seen flag for the types that have
 * one.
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.GuideSharePreference;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.view.TriangleView;

public class GuidePopupWindow extends AbstractPopupWindow {

    /**
     * Root of the inflated bubble. It is created anew on every show() and stays null until then,
     * so getLayout() returns null before the first show.
     */
    private View mView;
    /**
     * Infinite bobbing animation on mView. Any previous one is cancelled before a new one is
     * built, and dismiss() cancels it again.
     */
    private ObjectAnimator animator;

    private TextView textView;
    private TriangleView triangleTopView;
    private TriangleView triangleBottomView;
    private LinearLayout guideContentLl;
    /**
     * Hint type codes. They are only ever compared with the type field in the switches of
     * initView, show and the dismiss listener. A value matching none of them gets the default
     * layout with nothing changed, no placement call and nothing saved on dismiss.
     */
    public static final int TYPE_CENTER_DIALOG = 1002;
    public static final int TYPE_DIET_UNIT_ITEM = 1005;
    public static final int TYPE_DIET_UNIT_MORE = 1006;//点击添加自定义单位
    public static final int TYPE_CLICK_CHART = 1007;//点击chart
    public static final int TYPE_ADD_WEIGHT = 1008;
    public static final int TYPE_CALENDAR_TODAY_TIPS = 1009;

    public static final int TYPE_INIT_WEIGHT_TIME = 1010;
    public static final int TYPE_COMPLETE_WEIGHT = 1011;
    public static final int TYPE_FAST_ADD_TAG = 1012;//点击添加标签
    public static final int TYPE_SET_TAGER = 1013;//点击设定目标
    public static final int TYPE_INPUT_MORE_WEIGHT = 1014;
    public static final int TYPE_ME_REPORT = 1015;//体重周报
    public static final int TYPE_GUIDE_ADD = 1016;//开启健康记录之旅
    public static final int TYPE_DAY_DETAIL_TYPE = 1017;

    public static final int TYPE_DAY_DETAIL_DATE = 1018;
    public static final int TYPE_CHART_WEIGHT = 1019;
    public static final int TYPE_HABIT_LIST = 1020;
    public static final int TYPE_DANMU_SEND = 1022;
    public static final int TYPE_DANMU_SEND_PRIVATE = 1023;

    public static final int TYPE_SIGN_WEIGHT_REPEAT = 1024;


    /**
     * Set once in the constructor. It decides layout, text, arrow, placement and which preference
     * is saved when the bubble closes.
     */
    private int type;

    public GuidePopupWindow(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Read only inside initView, so changes must happen before show() to take effect. Public, and
     * defaults to true.
     */
    public boolean isOutsideTouchable = true;
    /**
     * Checked only in initView. When false the animator is still built, but it is never started.
     */
    public boolean needAnim = true;
    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    /**
     * Used only by TYPE_ADD_WEIGHT, whose text comes from outside, and it must be set before
     * show(). Every other type writes a fixed string or keeps the layout's own text.
     */
    private String text;
    public void setText(String text) {
        this.text = text;
    }
    public void setmOutsideTouchable(boolean isOutsideTouchable){
        this.isOutsideTouchable = isOutsideTouchable;
    }

    /**
     * Returns the view inflated by the latest show(), or null if show() has not been called yet.
     */
    @Override
    public View getLayout(){
        return mView;
    }

    /**
     * Runs on every show() and rebuilds the bubble from scratch, so repeated shows never reuse an
     * older inflated view.
     */
    private void initView() {

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so key input stays with the window underneath. Together with
        // setTouchable(false) further down, the bubble does not take touches itself.
        setFocusable(false);
        setOutsideTouchable(isOutsideTouchable);
        // A transparent background drawable, so only the inflated layout is visible around the
        // bubble.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Remember that the guide has been shown once it is dismissed
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only six types persist anything. The other types can be shown again later, since
                // nothing here marks them as seen. The listener runs on every dismissal, whether
                // it comes from dismiss() or from another path.
                switch (type) {
                    case TYPE_DIET_UNIT_ITEM:
                        GuideSharePreference.saveClickDietUnitItem(true);
                        break;
                    case TYPE_DIET_UNIT_MORE:
                        GuideSharePreference.saveClickDietUnitMore(true);
                        break;
                    case TYPE_CLICK_CHART:
                        GuideSharePreference.saveClickChart();
                        break;
                    case TYPE_CENTER_DIALOG:
                        GuideSharePreference.saveClickAddItem(false, System.currentTimeMillis());
                        break;
                    case TYPE_HABIT_LIST:
                        GuideSharePreference.saveClickHabitItem(false,  System.currentTimeMillis());
                        break;
                    case TYPE_SIGN_WEIGHT_REPEAT:
                        GuideSharePreference.saveSignWeightRepeat();
                        break;
                }
            }
        });
        // The centre-dialog and habit-list hints use a full-width layout. The two diet-unit hints
        // share their own layout. All other types use the general wrap-content layout.
        if (type == TYPE_CENTER_DIALOG||type == TYPE_HABIT_LIST){
            mView = LayoutInflater.from(context).inflate(R.layout.input_guide_popupwin_ccc, null);
            setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }else  if (type == TYPE_DIET_UNIT_ITEM || type == TYPE_DIET_UNIT_MORE) {
            mView = LayoutInflater.from(context).inflate(R.layout.input_guide_popupwin_diet, null);
            setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            mView = LayoutInflater.from(context).inflate(R.layout.input_guide_popupwin, null);
            setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With touching disabled, taps on the bubble do not reach this popup.
        setTouchable(false);

        textView = mView.findViewById(R.id.text_view);
        triangleTopView = mView.findViewById(R.id.top_triangle_view);
        triangleBottomView = mView.findViewById(R.id.bottom_triangle_view);
        guideContentLl = mView.findViewById(R.id.guide_content_ll);
        // These layout params are changed in place and set back only for the types that narrow the
        // content to wrap its text. CENTER_DIALOG, HABIT_LIST and SIGN_WEIGHT_REPEAT keep whatever
        // width the layout declares.
        ViewGroup.LayoutParams params = guideContentLl.getLayoutParams();
        // Picks the arrow and the text for each type. A visible top triangle goes with placements
        // below the anchor, pointing up at it, and a visible bottom triangle goes with placements
        // above it. The diet cases only switch the bottom one on and leave the top one as
        // inflated. CENTER_DIALOG sets no text.
        switch (type) {
            case TYPE_CENTER_DIALOG:
                triangleTopView.setVisibility(View.INVISIBLE);
                triangleBottomView.setVisibility(View.VISIBLE);
                break;
            case TYPE_DIET_UNIT_ITEM:
                triangleBottomView.setVisibility(View.VISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点击可快捷添加份量");
                break;
            case TYPE_DIET_UNIT_MORE:
                triangleBottomView.setVisibility(View.VISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点击可添加自定义单位");
                break;
            case TYPE_CLICK_CHART:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点此查看所有体重记录和数据变化");
                break;
            case TYPE_CALENDAR_TODAY_TIPS:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点此按天查看历史记录\uD83D\uDC46");
                break;
            case TYPE_ADD_WEIGHT:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                // Shows the caller-supplied text from setText().
                textView.setText(text);
                break;
            case TYPE_INIT_WEIGHT_TIME:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点击可更改初始体重日期");
                break;
            case TYPE_COMPLETE_WEIGHT:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("输入体重后点此快捷添加");
                break;
            case TYPE_FAST_ADD_TAG:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点击可快捷添加标签");
                break;
            case TYPE_SET_TAGER:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点击设置一个小目标~");
                break;

            case TYPE_INPUT_MORE_WEIGHT:
                triangleTopView.setVisibility(View.INVISIBLE);
                triangleBottomView.setVisibility(View.VISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("进入可记录心得文字、标签、体脂率、形体照哦~");
                break;

            case TYPE_ME_REPORT:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("每周记体重5天，即可获得分析周报~");
                break;

            case TYPE_GUIDE_ADD:
                triangleTopView.setVisibility(View.INVISIBLE);
                triangleBottomView.setVisibility(View.VISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("从这里开启你的健康记录之旅吧~");
                break;
            case TYPE_DAY_DETAIL_TYPE:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点击还可切换至表情文字版哦\uD83D\uDE09");
                break;

            case TYPE_DAY_DETAIL_DATE:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点此可快速选择历史日期");
                break;

            case TYPE_CHART_WEIGHT:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点击可选择查看体围数据");
                break;
            case TYPE_HABIT_LIST:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                textView.setText("坚持记录健康习惯，让瘦身事半功倍~");
                break;

            case TYPE_DANMU_SEND:
                triangleTopView.setVisibility(View.INVISIBLE);
                triangleBottomView.setVisibility(View.VISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("\uD83E\uDD73点这里可以公开发表碎碎念啦~");
                break;

            case TYPE_DANMU_SEND_PRIVATE:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                guideContentLl.setLayoutParams(params);
                textView.setText("点这里可以设置公开的个人信息");
                // Only this type removes the text view's padding. The others keep the padding from
                // the layout.
                textView.setPadding(0,0,0,0);
                break;
            case TYPE_SIGN_WEIGHT_REPEAT:
                triangleTopView.setVisibility(View.VISIBLE);
                triangleBottomView.setVisibility(View.INVISIBLE);
                textView.setText("点击可选择过去日期补记体重");
                break;

        }


        // Guards against a second show() on the same instance: without cancelling, the old
        // infinite animator would keep running on the previous mView.
        if (animator != null) {
            animator.cancel();
        }
        // Moves the bubble down by 6 dp and back. With REVERSE and INFINITE repeats each leg takes
        // 900 ms, so a full up-and-down cycle lasts 1.8 s after the 800 ms start delay.
        animator = ObjectAnimator.ofFloat(mView, "translationY", 0,
                DensityUtils.dp2px(MainApplication.mContext, 6));
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setStartDelay(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        if (needAnim){
            animator.start();
        }

    }

    @Override
    public void showBottom() {
        super.showBottom();
    }

    /**
     * Call this after any setters. It builds the view, measures it, and shows it positioned for
     * the current type.
     */
    public void show(View v) {
        initView();

        try {
            // Measuring with 0 for both specs means MeasureSpec.UNSPECIFIED, so the bubble reports
            // its natural wrap-content size before it is attached. If measuring throws, the
            // exception is swallowed and the sizes below may stay 0, which shifts every offset
            // computed from them.
            mView.measure(0, 0);
        }catch (Exception e){

        }

        int popMeasuredHeight = mView.getMeasuredHeight();
        int popMeasuredWidth = mView.getMeasuredWidth();

        // Filled with the anchor's top-left corner in screen coordinates, x at index 0 and y at
        // index 1. It is used only by the showAtLocation branches.
        int[] location = new int[2];

        v.getLocationOnScreen(location);

        // Any exception while positioning or showing is printed and stops the rest of this branch,
        // so the bubble is then not shown.
        try {
        switch (type) {
            case TYPE_CENTER_DIALOG:
                // Full width at x 0. Its bottom edge sits 25 dp above the anchor's top: with the
                // anchor top at y 1200 and a measured height of 150, y is 1200 - 150 - 25dp.
                showAtLocation(v, Gravity.NO_GRAVITY, 0, location[1] - popMeasuredHeight - DensityUtils.dp2px(MainApplication.mContext, 25));
                break;
            case TYPE_DIET_UNIT_ITEM:
                // The arrow is set 10 dp from the bubble's left edge, and the bubble starts 14 dp
                // from the left of the screen.
                triangleBottomView.setX(DensityUtils.dp2px(MainApplication.mContext, 10));
                int paddingStart = DensityUtils.dp2px(MainApplication.mContext, 14);
                // The y value subtracts the anchor's height as well as 10 dp from the anchor's
                // top, so the bubble is lifted by one extra anchor height.
                showAtLocation(v, Gravity.NO_GRAVITY, paddingStart, location[1] - v.getMeasuredHeight() - DensityUtils.dp2px(MainApplication.mContext, 10));
                break;
            case TYPE_DIET_UNIT_MORE:
                // The x value comes from the anchor's width rather than its screen x. The bubble's
                // right edge lands 8 dp short of the anchor's width measured from the screen's
                // left, and the arrow sits 34 dp in from the bubble's right edge.
                int moreStart = v.getMeasuredWidth() - popMeasuredWidth - DensityUtils.dp2px(MainApplication.mContext, 8);
                triangleBottomView.setX(popMeasuredWidth - DensityUtils.dp2px(MainApplication.mContext, 34));
                showAtLocation(v, Gravity.NO_GRAVITY,  moreStart, location[1] - v.getMeasuredHeight() - DensityUtils.dp2px(MainApplication.mContext, 10));
                break;
            case TYPE_CLICK_CHART:
                // Lines the bubble's right edge up with the anchor's right edge. With an anchor at
                // x 600 and width 100, and a bubble 300 wide, x is 400 and the right edge is at
                // 700. The arrow is then set 33 dp in from that edge.
                int moreX = location[0] - popMeasuredWidth + (v.getWidth() );
                triangleTopView.setX(popMeasuredWidth - DensityUtils.dp2px(MainApplication.mContext, 33));
                showAtLocation(v, Gravity.NO_GRAVITY, moreX, location[1] + DensityUtils.dp2px(MainApplication.mContext, 17));
                break;
            case TYPE_CALENDAR_TODAY_TIPS:
                // The x offset is the top activity's screen width minus 35 dp minus the bubble
                // width. It is passed as a drop-down offset, so it is added to the anchor's
                // position rather than used as a screen coordinate.
                int todayX = DensityUtils.getScreenWidth(UiManager.getInstance().getTopActivity())-DensityUtils.dp2px(MainApplication.mContext, 35)-popMeasuredWidth;
                triangleTopView.setX(popMeasuredWidth - DensityUtils.dp2px(MainApplication.mContext, 33));
                showAsDropDown(v, todayX, -DensityUtils.dp2px(MainApplication.mContext, 30));
                break;
            case TYPE_ADD_WEIGHT:
                int dateX = DensityUtils.dp2px(MainApplication.mContext, 15);
                triangleTopView.setX(DensityUtils.dp2px(MainApplication.mContext, 10));
                // Placed 15 dp from the screen's left, at the anchor's bottom edge minus 10 dp,
                // with the arrow 10 dp into the bubble.
                showAtLocation(v, Gravity.NO_GRAVITY, dateX, location[1] - DensityUtils.dp2px(MainApplication.mContext, 10) + v.getHeight());
                break;
            case TYPE_INIT_WEIGHT_TIME:
                int goalX = DensityUtils.dp2px(MainApplication.mContext, 15);
                triangleTopView.setX(DensityUtils.dp2px(MainApplication.mContext, 10));
                // Same x and arrow as TYPE_ADD_WEIGHT, but measured from the anchor's top minus 10
                // dp instead of its bottom.
                showAtLocation(v, Gravity.NO_GRAVITY, goalX, location[1] - DensityUtils.dp2px(MainApplication.mContext, 10));
                break;
            case TYPE_COMPLETE_WEIGHT:
                triangleTopView.setX(popMeasuredWidth - DensityUtils.dp2px(MainApplication.mContext, 32));
                // A negative x offset of the bubble width plus 50 dp moves most of the bubble to
                // the anchor's left. The arrow sits 32 dp from the bubble's right end, and the y
                // offset of minus 32 dp lifts it to overlap the anchor's lower part.
                showAsDropDown(v, -popMeasuredWidth + DensityUtils.dp2px(MainApplication.mContext, 50), -DensityUtils.dp2px(MainApplication.mContext, 32));
                break;
            case TYPE_FAST_ADD_TAG:
                triangleTopView.setX(DensityUtils.dp2px(MainApplication.mContext, 15));
                showAsDropDown(v, DensityUtils.dp2px(MainApplication.mContext, 5), -DensityUtils.dp2px(MainApplication.mContext, 25));
                break;
            case TYPE_SET_TAGER:
                triangleTopView.setX(popMeasuredWidth - DensityUtils.dp2px(MainApplication.mContext, 45));
                showAsDropDown(v, -popMeasuredWidth + DensityUtils.dp2px(MainApplication.mContext, 60), -DensityUtils.dp2px(MainApplication.mContext, 20));
                break;
            case TYPE_INPUT_MORE_WEIGHT:
                // Centres the arrow at half the bubble width minus 8 dp. The x offset (anchor
                // width - bubble width) / 2 centres the bubble on the anchor, and the y offset of
                // minus 130 dp lifts it from below the anchor to above it, which matches the
                // bottom arrow.
                triangleBottomView.setX((popMeasuredWidth/2)-DensityUtils.dp2px(MainApplication.mContext, 8));
                showAsDropDown(v, (v.getMeasuredWidth() - popMeasuredWidth) / 2, -DensityUtils.dp2px(MainApplication.mContext, 130), Gravity.CENTER);
                break;

            case TYPE_ME_REPORT:
                int meX = DensityUtils.dp2px(MainApplication.mContext, 10);
                triangleTopView.setX(DensityUtils.dp2px(MainApplication.mContext, 10));
                showAsDropDown(v, meX, -DensityUtils.dp2px(MainApplication.mContext, 65));
                break;
            case TYPE_HABIT_LIST:
                // Centred horizontally on the anchor and raised 18 dp. No arrow position is set,
                // so the layout's own placement is kept.
                showAsDropDown(v, (v.getMeasuredWidth() - popMeasuredWidth) / 2, -DensityUtils.dp2px(MainApplication.mContext, 18), Gravity.CENTER);
                break;

            case TYPE_GUIDE_ADD:
                // The same centring as TYPE_INPUT_MORE_WEIGHT, with the arrow offset 12 dp instead
                // of 8 dp from the middle.
                triangleBottomView.setX(popMeasuredWidth/2- DensityUtils.dp2px(MainApplication.mContext, 12));
                showAsDropDown(v, (v.getMeasuredWidth() - popMeasuredWidth) / 2, -DensityUtils.dp2px(MainApplication.mContext, 130), Gravity.CENTER);
                break;
            case TYPE_DAY_DETAIL_TYPE:
                triangleTopView.setX(popMeasuredWidth- DensityUtils.dp2px(MainApplication.mContext, 32));
                // Nearly the whole bubble sits left of the anchor, offset by the bubble width
                // minus 5 dp, with the arrow 32 dp in from its right edge.
                showAsDropDown(v, -popMeasuredWidth+ DensityUtils.dp2px(MainApplication.mContext, 5), -DensityUtils.dp2px(MainApplication.mContext, 12));
                break;
            case TYPE_DAY_DETAIL_DATE:
                triangleTopView.setX(popMeasuredWidth/2- DensityUtils.dp2px(MainApplication.mContext, 13));
                showAsDropDown(v, (v.getMeasuredWidth() - popMeasuredWidth) / 2, -DensityUtils.dp2px(MainApplication.mContext, 25), Gravity.CENTER);
                break;

            case TYPE_CHART_WEIGHT:
                // Starts 18 dp left of the anchor's left edge. The arrow at 20 dp puts its tip
                // back near the anchor's left edge.
                int chartX = -DensityUtils.dp2px(MainApplication.mContext, 18);
                triangleTopView.setX(DensityUtils.dp2px(MainApplication.mContext, 20));
                showAsDropDown(v, chartX, -DensityUtils.dp2px(MainApplication.mContext, 15));
                break;
            case TYPE_DANMU_SEND:
                triangleBottomView.setX(popMeasuredWidth- DensityUtils.dp2px(MainApplication.mContext, 39));
                // Aligns the bubble's right edge with the anchor's right edge. The y offset
                // removes the anchor's height plus 62 dp, so the bubble rises above the anchor,
                // with the arrow 39 dp in from its right.
                showAsDropDown(v, -popMeasuredWidth+v.getMeasuredWidth(), -DensityUtils.dp2px(MainApplication.mContext, 62)-v.getMeasuredHeight(), Gravity.CENTER);
                break;

            case TYPE_DANMU_SEND_PRIVATE:
                triangleTopView.setX( DensityUtils.dp2px(MainApplication.mContext, 7));
                showAsDropDown(v, -DensityUtils.dp2px(MainApplication.mContext, 5), -DensityUtils.dp2px(MainApplication.mContext, 20));
                break;
            case TYPE_SIGN_WEIGHT_REPEAT:
                // Centred both ways: the bubble on the anchor and the arrow at half the bubble
                // width minus 8 dp.
                triangleTopView.setX(popMeasuredWidth/2- DensityUtils.dp2px(MainApplication.mContext, 8));
                showAsDropDown(v, (v.getMeasuredWidth() - popMeasuredWidth) / 2, -DensityUtils.dp2px(MainApplication.mContext, 15),  Gravity.CENTER);
                break;

        }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the infinite animator before closing, so it does not keep running on a detached view.
     * super.dismiss() then fires the listener that saves the seen flag.
     */
    @Override
    public void dismiss() {
        if (animator != null) {
            animator.cancel();
        }
        super.dismiss();
    }


}
