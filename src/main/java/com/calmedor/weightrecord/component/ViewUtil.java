/*
 * Static helpers for a weight-tracking UI. They convert stored kilogram values to the user's unit
 * and format them with the decimal count read from AppPreferences on every call. They also convert
 * between px, dp and sp, read screen and view geometry, and give week and weekday numbers for
 * dates. The keyboard helpers focus a view, then post delayed steps through UiManager that show
 * the keyboard and afterwards scroll a list, sometimes through the ShowInput task classes. Several
 * helpers use the static MainApplication.mContext instead of a passed context.
 */
package com.calmedor.weightrecord.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.DensityUtils;
import com.fenvatia.library.util.NumberUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressLint("NewApi")
public class ViewUtil {



    /**
     * 判断软键盘是否弹出
     */
    public static boolean isSoftInputShowing(Activity activity) {
        return activity.getWindow().peekDecorView() != null
                && ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()
                && activity.getWindow().getCurrentFocus() != null;//三者都为true时为打开状态
    }


        /**
         * Prints today's Monday-start number from getWeekNumByDate and the value
         * DateUtil.plusDaysUnix gives for 7 and that number to standard output.
         */
        public static void printDateInfo(String[] args) {
            int dateNum = ViewUtil.getWeekNumByDate(new Date());
            System.out.println("ViewUtil.getWeekNumByDate():" + dateNum);
            System.out.println("ViewUtil.getZeroDateNumOfDays():" + DateUtil.plusDaysUnix(7, dateNum));

        }

    /**
     * 根据手机的分辨率从 px的单位转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        // Divides by the density and adds 0.5 before truncating, which rounds half up for
        // non-negative input: 301 px at density 2.0 gives 150.5 + 0.5 = 151 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Removes at most one leading '0': "05" becomes "5" and "007" becomes "07". val must be
     * non-null and non-empty, because charAt(0) is read first.
     */
    public static String stripLeadingZero(String val) {
        if (val.charAt(0) == '0') {
            //去掉第一位的0
            return val.substring(1);
        } else {
            return val;
        }
    }


    /**
     * Sizes the ListView to show every row without scrolling, by measuring each adapter row and
     * writing the total into its layout params. Does nothing when the list or its adapter is null;
     * the list must already have layout params.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {


        if (listView == null) return;


        ListAdapter listAdapter = listView.getAdapter();


        if (listAdapter == null) {


            return;


        }


        int totalHeight = 0;


        for (int i = 0, len = listAdapter.getCount(); i < len; i++)


        { // listAdapter.getCount()返回数据项的数目


            // A new row view is built for each position with no convertView, so the work grows
            // with the item count.
            View listItem = listAdapter.getView(i, null, listView);


            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
            // whatever the list's width.
            listItem.measure(0, 0); // 计算子项View的宽高


            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度


        }


        ViewGroup.LayoutParams params = listView.getLayoutParams();


        // Dividers sit only between rows: 3 rows of 100 px with 2 px dividers give 300 + 2 × 2 =
        // 304. Math.max keeps an empty adapter at a height of 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度 // params.height最后得到整个ListView完整显示需要的高度


        listView.setLayoutParams(params);


    }

    /**
     * Returns true only when the translucent status flag was added, which happens on KitKat or
     * later.
     */
    public static boolean setTranslucentStatusBar(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return true;
        } else {
            return false;
        }
    }
    /**
     * Same as setTranslucentStatusBar, applied to a Dialog's window.
     */
    public static boolean setDialogTranslucentStatusBar(Dialog activity) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses resId as a color-state-list XML and applies it to tv. Any failure is logged and
     * leaves tv's color unchanged, and the parser is closed in every case.
     */
    public static void setTextColorFromResource(Context context, TextView tv, int resId) {
        XmlResourceParser xml = null;
        try {
            xml = context.getResources().getXml(resId);
            ColorStateList csl = ColorStateList.createFromXml(context.getResources(), xml);
            if (csl != null) {
                tv.setTextColor(csl);
            }
        } catch (Exception e) {
            LogUtils.log(e.toString());
        } finally {
            if (xml != null) {
                xml.close();
            }
        }
    }

    @SuppressLint("NewApi")
    public static void initWebSettings(WebView web) {
        web.getSettings().setAppCacheEnabled(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setLoadWithOverviewMode(true);

        //支持自动缩放显示
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //显示放大缩小按钮
        web.getSettings().setBuiltInZoomControls(true);
        //不显示webview缩放按钮
        web.getSettings().setBuiltInZoomControls(false);

    }

    /**
     * Returns null for null input. Otherwise it removes ".0" from values that end with it, so
     * "62.0" becomes "62" while "62.5" stays as it is.
     */
    public static String trimTrailingPointZero(String val) {
        if (val == null) {
            return val;
        }
        if (val.endsWith(".0")) {
            return val.replace(".0", "");
        } else {
            return val;
        }
    }

    /**
     * Takes the decimal count from getTargetPlanType, where 0 means the unit decides: 2 decimals
     * for kg, 1 for any other unit. val is formatted as given, with no unit conversion.
     */
    public static String formatWeight(float val) {
        int weight1 = AppPreferences.getTargetPlanType();
        if (weight1 == 0) {
            // 双位小数暂时由设置单位控制
            if (AppPreferences.getTargetType() == EnumWeightUnit.UNIT_KG.getVal()) {
                weight1 = 2;
            } else {
                weight1 = 1;
            }
        }
        return formatWeightWithDecimals(val, weight1);
    }

    public static String formatWeightWithDecimals(float val, int weight) {
        // With 2 decimals, "#.00" drops a zero integer part, so values between -1 and 1 get "0" or
        // "-0" put back: 0.5 gives ".50" and then "0.50", and -0.5 gives "-0.50". Chinese symbols
        // keep '.' as the separator whatever the device locale is.
        if (weight == 2) {
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.CHINESE));
            if (val >= 0 && val < 1) {
                return (df.format(val).startsWith(".") ? "0" : "") + df.format(val);
            } else if (val < 0 && val > -1) {
                return (df.format(Math.abs(val)).startsWith(".") ? "-0" : "-") + df.format(Math.abs(val));
            } else {
                return df.format(val);
            }
        } else {
            // Any decimal count other than 2 lands here and yields the string form of
            // NumberUtils.roundFloat(val, 1).
            return "" + NumberUtils.roundFloat(val, 1);
        }
    }

    /**
     * Like formatWeight, but the unit and decimal setting are passed in instead of read from
     * preferences.
     */
    public static String formatWeightWithUnit(float val, int unit, int oldWeight) {
        int weight = oldWeight;
        if (weight == 0) {
            // 双位小数暂时由设置单位控制
            if (unit == EnumWeightUnit.UNIT_KG.getVal()) {
                weight = 2;
            } else {
                weight = 1;
            }
        }

        return formatWeightWithDecimals(val, weight);
    }


    /**
     * Makes view focusable and focuses it at once, then asks the input method to show the keyboard
     * after a delay of 100 through UiManager.
     */
    public static void showSoftInput(final View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        //请求获得焦点
        view.requestFocus();
        UiManager.getInstance().postDelayed2(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, 0);
            }
        }, 100);

    }

    /**
     * Starts a three-step chain. Focus is requested now, ShowInputScrollTask shows the keyboard
     * after a delay of 100, and ScrollToViewRunnable scrolls 500 later. listView's screen top is
     * read here, before the keyboard request, and carried through the tasks.
     */
    public static void showSoftInputAndScroll(final View view, final ListView listView, final View itemView) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        //请求获得焦点
        view.requestFocus();
        int[] list = getLocationOnScreen(listView);
        final int listTop = list[1];

        // 弹出键盘后再滚动列表
        UiManager.getInstance().postDelayed2(new ShowInputScrollTask(view, itemView, listTop, listView), 100);

    }


    /**
     * Same chain as showSoftInputAndScroll, but through ShowInputOffsetTask, whose scroll distance
     * is reduced by offset.
     */
    public static void showSoftInputAndScrollWithOffset(final View view, final ListView listView, final View itemView, final int offset) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        //请求获得焦点
        view.requestFocus();
        int[] list = getLocationOnScreen(listView);
        final int listTop = list[1];

        // 弹出键盘后再滚动列表
        UiManager.getInstance().postDelayed2(new ShowInputOffsetTask(view, itemView, listTop, offset, listView), 100);

    }


    /**
     * ScrollView version of the chain, built from inline runnables: the keyboard is shown after a
     * delay of 100 and the scroll runs 500 later.
     */
    public static void showSoftInputAndScrollView(final View view, final ScrollView listView, final View itemView, final int offset) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        //请求获得焦点
        view.requestFocus();

        UiManager.getInstance().postDelayed2(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, 0);
                UiManager.getInstance().postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        //view的current y坐标 根据屏幕
                        int location[] = getLocationOnScreen(view);
                        int location2[] = getLocationOnScreen(itemView);
                        // Distance from 5 dp above the focused view's top to itemView's bottom,
                        // both read on screen after the keyboard request. With item top 500,
                        // height 80, view top 300 and 5 dp = 10 px: 500 − 290 + 80 = 290.
                        int scroll = (location2[1] - (location[1] - com.calmedor.weightrecord.util.DensityUtils.dp2px(view.getContext(),5.0f)) + itemView.getHeight());
                        //判断负数且滑不到头
                        if (scroll < 0 && scroll < -listView.getScrollY()) {
                              scroll = -listView.getScrollY();
                        }
                        listView.smoothScrollBy(0,scroll);
                    }
                }, 500);
            }
        }, 100);

    }

    /**
     * A null context gives the kg name. Otherwise it returns the name of the unit from
     * getCurrentWeightUnit, and any other unit value also maps to the kg name.
     */
    public static String getWeightUnitName(Context mContext) {
        if (mContext == null) {
            return EnumWeightUnit.UNIT_KG.getName();
        }
        String name = "";
        switch (getCurrentWeightUnit(mContext)) {
            case UNIT_KG:
                name = EnumWeightUnit.UNIT_KG.getName();
                break;
            case UNIT_LB:
                name = EnumWeightUnit.UNIT_LB.getName();
                break;
            case UNIT_JING:
                name = EnumWeightUnit.UNIT_JING.getName();
                break;
            default:
                name = EnumWeightUnit.UNIT_KG.getName();
                break;
        }
        return name;
    }

    /**
     * Converts a kg value into unit1 and rounds it with roundWeight to decimalPlaces, where null
     * means 1; NaN is returned unchanged. For example, 60 kg in UNIT_LB with 1 decimal is 60 ×
     * 2.2046 = 132.276, rounded to 132.3. UNIT_JING doubles the value.
     */
    public static float convertWeight(int unit1, float srcWeight, Integer decimalPlaces) {
        EnumWeightUnit unit = EnumWeightUnit.get(unit1);

        float result = srcWeight;
        if (decimalPlaces == null) {
            decimalPlaces = 1;
        }
        if (Float.isNaN(srcWeight)) {
            return result;
        }
        switch (unit) {
            case UNIT_KG:
                result = roundWeight(srcWeight, decimalPlaces);
                break;
            case UNIT_LB:
                result = roundWeight(2.2046F * srcWeight, decimalPlaces);
                break;
            case UNIT_JING:
                result = roundWeight(2.0f * srcWeight, decimalPlaces);
                break;

            default:
                result = roundWeight(srcWeight, decimalPlaces);
                break;
        }
        return result;
    }

    /**
     * kg in the user's unit and decimals, as formatWeightForDisplay shows it, as a number.
     */
    public static float showWeightByUnitFloat(float srcWeight) {
        int decimalPlaces = AppPreferences.getTargetPlanType();
        if (decimalPlaces == 0) {
            decimalPlaces = AppPreferences.getTargetType() == EnumWeightUnit.UNIT_KG.getVal() ? 2 : 1;
        }
        return convertWeight(AppPreferences.getTargetType(), srcWeight, decimalPlaces);
    }

    /** kg in the given unit, rounded to decimals (convertWeight). */
    public static float showWeightByUnit(int unit, float srcWeight, int decimals) {
        return convertWeight(unit, srcWeight, decimals);
    }

    /** The absolute value with the user's weight decimals (callers add the sign and unit). */
    public static String formatNumber(float v) {
        return formatWeight(Math.abs(v));
    }

    /** v rounded to n decimals, a trailing ".0" dropped. */
    public static String formatDecimal(float v, int n) {
        return trimTrailingPointZero(String.valueOf(roundWeight(v, n)));
    }

    /**
     * One-decimal shorthand: 62.25 becomes "62.3" (half up) and 62.0 becomes "62".
     */
    public static String formatDecimal(float v) {
        return formatDecimal(v, 1);
    }

    /**
     * Gives the same result as formatDecimal(v).
     */
    public static String format(float v) {
        return formatDecimal(v, 1);
    }

    /**
     * Converts kg into the user's unit for display. With 2 decimals, the converted value goes
     * through formatWeight, which re-reads the same preferences, also picks 2 and pads, so 60.0
     * becomes "60.00". Otherwise the float's own string is used, such as "132.3" or "60.0".
     */
    public static String formatWeightForDisplay(float srcWeight) {
        int decimalPlaces = AppPreferences.getTargetPlanType();
        if (decimalPlaces == 0) {
            // 双位小数暂时由设置单位控制
            if (AppPreferences.getTargetType() == EnumWeightUnit.UNIT_KG.getVal()) {
                decimalPlaces = 2;
            } else {
                decimalPlaces = 1;
            }
        }
        if (decimalPlaces == 2) {
            float val = convertWeight(AppPreferences.getTargetType(),
                    srcWeight, decimalPlaces);
            return formatWeight(val);
        } else {
            return "" + convertWeight(AppPreferences.getTargetType(),
                    srcWeight, decimalPlaces);
        }
    }


    /**
     * Converts sp to px through DensityUtils, using the application context in
     * MainApplication.mContext.
     */
    public static int spToPx(float sp) {
        return DensityUtils.sp2px(MainApplication.mContext, sp);
    }

    public static int spToPxByContext(Context context, float sp) {
        // scaledDensity includes the user's font scale. The result rounds half up: 14 sp at 3.0
        // gives 42 + 0.5, truncated to 42.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 将数值四舍五入保留指定小数位，NaN 和 0 原样返回
     *
     * @param v      需要处理的数字
     * @param scale  小数点后保留几位
     */
    public static float roundWeight(float v, int scale) {
        if (Float.isNaN(v) || v == 0) {
            return v;
        }
        // Building from the float's decimal string rounds the digits as printed, so 2.675f becomes
        // "2.675" and then 2.68 under HALF_UP, instead of following its slightly smaller binary
        // value.
        BigDecimal b = new BigDecimal("" + v);
        return b.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Reverses convertWeight: lb values are divided by 2.2046 and UNIT_JING values by 2. The
     * result is rounded to 3 decimals in every case, so 132.3 lb gives 60.0109… and then 60.011.
     */
    public static float convertWeightToKg(int unit1, float srcWeight, Integer decimalPlaces) {
        EnumWeightUnit unit = EnumWeightUnit.get(unit1);

        float result = srcWeight;
        decimalPlaces = 3;
        if (Float.isNaN(srcWeight)) {
            return result;
        }
        switch (unit) {
            case UNIT_KG:
                result = roundWeight(srcWeight, decimalPlaces);
                break;
            case UNIT_LB:
                result = roundWeight(srcWeight / 2.2046F, decimalPlaces);
                break;
            case UNIT_JING:
                result = roundWeight(srcWeight / 2.0f, decimalPlaces);
                break;

            default:
                result = roundWeight(srcWeight, decimalPlaces);
                break;
        }

        return result;
    }

    /**
     * Returns the difference between the two dates' day-of-year numbers, so day 60 and day 64 give
     * 4. It is negative when bdate's day number is the smaller one.
     */
    public static int daysBetween(Date smdate, Date bdate) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        long time1 = cal.get(Calendar.DAY_OF_YEAR);
        cal.setTime(bdate);
        long time2 = cal.get(Calendar.DAY_OF_YEAR);
        long between_days = time2 - time1;
        return Integer.parseInt(String.valueOf(between_days));
    }

    public static int dpToPx(float dp) {
        // Uses the application context's density and rounds half up: 10 dp at 2.75 gives 27.5 +
        // 0.5, which is 28.
        final float scale = MainApplication.mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static float dpToPxFloat(Context context, int dp) {
        // Returns the unrounded float from TypedValue.applyDimension.
        return (android.util.TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * 将dp值转换为px值
     *
     * @param dpValue
     * @return
     */
    public static int dpToPxValue(float dpValue) {
        return DensityUtils.dp2px(MainApplication.mContext, dpValue);
    }


    /**
     * A null context, or any exception while reading the stored unit, yields UNIT_JING.
     */
    public static EnumWeightUnit getCurrentWeightUnit(Context mContext) {
        if (mContext == null) {
            return EnumWeightUnit.UNIT_JING;
        }
        try {
            return EnumWeightUnit.get(AppPreferences.getTargetType());
        } catch (Exception e) {
            LogUtils.log(e.toString());
        }
        return EnumWeightUnit.UNIT_JING;
    }

    /**
     * Formats now with the EnumDateFormatter.DATE_NUM pattern and parses the text as an int, so
     * the pattern's output must be all digits and fit in an int.
     */
    public static int formatDateToInt(Date now) {

        SimpleDateFormat dateFormat = new SimpleDateFormat(EnumDateFormatter.DATE_NUM.getFormatter());

        String gmt = dateFormat.format(now);
        return Integer.valueOf(gmt);
    }


    /**
     * Inflates without attaching, so parent only supplies the layout params for the new root.
     */
    public static View inflateView(Context context, ViewGroup parent, int layoutId) {

        return inflateViewWithRoot(context, parent, layoutId, false);

    }

    public static View inflateViewWithRoot(Context context, ViewGroup parent, int layoutId, boolean attachToRoots) {

        final LayoutInflater inflater = LayoutInflater.from(context);

        return inflater.inflate(layoutId, parent, attachToRoots);

    }

    /**
     * A null view gives {0, 0} instead of an exception.
     */
    public static int[] getLocationInWindow(View v) {
        int[] location = new int[2];
        if (v == null) {
            return location;
        }
        v.getLocationInWindow(location);
        return location;
    }



    /**
     * 获得控件的位置
     *
     * @param view
     * @return
     */
    public static int[] getLocationOnScreen(View view) {
        // Unlike getLocationInWindow, view must be non-null; the result holds x and y in screen
        // pixels.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }


    /**
     * Reads the platform dimension named navigation_bar_height, in pixels, looked up by name in
     * the android package.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }


    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight() {
        Context context = MainApplication.mContext;
        if (context == null) {
            // Returns 0 when the application context has not been set.
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics covers the whole display including system bars, while getScreenWidth uses
        // getMetrics.
        windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth() {
        Context context = MainApplication.mContext;
        if (context == null) {
            return 0;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * Returns {width, height} in pixels of the whole display from getRealMetrics, or {0, 0}
     * without an application context.
     */
    public static  int[] getScreenSize() {
        Context context = MainApplication.mContext;
        if (context == null) {
            return new int[]{0, 0};
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(outMetrics);
        return new int[]{outMetrics.widthPixels, outMetrics.heightPixels};
    }


    /**
     * Uses the first four characters as hours and minutes, so "213000" gives "21:30". Null, empty,
     * shorter than 4 characters or the text "null" fall back to "073000", which gives "07:30".
     */
    public static String formatRemindTime(String time1) {

        String remindTime = time1;
        if (TextUtils.isEmpty(time1) || time1.length() < 4 || time1.equals("null")) {
            remindTime = "073000";
        }
        return remindTime.substring(0, 2) + ":" + remindTime.substring(2, 4);
    }


    /**
     * Applies the same decimal rule as formatWeightWithUnit, but returns the converted and rounded
     * float instead of a string.
     */
    public static float convertWeightForUnit(float val, int unit, int weight) {
        if (weight == 0) {
            // 双位小数暂时由设置单位控制
            if (unit == EnumWeightUnit.UNIT_KG.getVal()) {
                weight = 2;
            } else {
                weight = 1;
            }
        }
        return convertWeight(unit, val, weight);
    }


    public static int getStatusBarHeight(Context context) {
        //获取status_bar_height资源的ID
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * Only bodyType 3001 is converted and formatted with the user's unit settings. Any other type
     * returns weight as given, rounded by NumberUtils.roundFloat to 1 decimal, with no unit
     * conversion.
     */
    public static String formatWeightByBodyType(float weight, int bodyType) {
        if (bodyType == 3001) {
            return formatWeightForDisplay(weight);
        } else {
            return NumberUtils.roundFloat(weight, 1) + "";
        }
    }

    /**
     * At density 1 the paint measures the text directly. Otherwise a temporary TextView is
     * measured and laid out with no size limits, and its width is used. Only the text size, in px,
     * is copied from textPaint.
     */
    public static float measureTextWidth(Context context, String text, Paint textPaint) {
        float textWidth;
        if (context.getResources().getDisplayMetrics().density == 1) {
            textWidth = textPaint.measureText(text);
        } else {
            final TextView textView = new TextView(context);
            textView.setText(text);
            //设置字体大小
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPaint.getTextSize());
            textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            textWidth = textView.getWidth();
        }

        return textWidth;
    }


    /**
     * 获取日期对应星期
     * @param date
     * @return
     */
    public static int getDayOfWeek(Date date) {
        // Uses Calendar numbering, Sunday = 1 to Saturday = 7; a null date gives 0.
        if (date == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }


    /**
     * 获取日期对应星期（周一为1，周日为7）
     * @param date
     * @return
     */
    public static int getWeekdayIndex(Date date) {
        // Maps Calendar's Sunday-first numbering to Monday = 1 through Sunday = 7: MONDAY (2)
        // gives 1 and SUNDAY (1) gives 7. A null date gives 0.
        if (date == null) {
            return 0;
        }
        int weekday = getDayOfWeek(date);
        return weekday == Calendar.SUNDAY ? 7 : weekday - 1;
    }


    /*
     * 获取传入日期所在周周一日期时间戳
     */
    public static int getWeekStartTimestamp(Calendar calendar) {
        // Moves the caller's calendar itself to Monday 00:00:00.000 of its week. Setting Monday as
        // the first day beforehand keeps a Sunday in the week that ends on it; otherwise, with a
        // Sunday-first setting, it would move to the following Monday.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Turns milliseconds into seconds by dropping the last three digits when the text has 10
        // or more, so 1234567890123 becomes 1234567890.
        String timestamp = calendar.getTimeInMillis() + "";
        if (timestamp.length() >= 10) {
            timestamp = timestamp.substring(0, timestamp.length() - 3);
        }
        return Integer.valueOf(timestamp);
    }

    /*
     * 获取传入日期所在周周一日期时间戳
     */
    public static int getWeekNumByDate(Date now) {
        // A null date gives 0; otherwise it returns the seconds timestamp of the Monday that
        // starts now's week, in the default time zone.
        if (now == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        return getWeekStartTimestamp(calendar);
    }


    public static void hideSoftInput(final View view) {
        // Hides the keyboard for view's window after a delay of 100 through UiManager.
        UiManager.getInstance().postDelayed2(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }, 100);

    }

    /** 点击输入框以外区域时隐藏键盘
     * @param editText 输入框
     * @param ev 事件
     */
    public static void hideSoftInputIfOutside(EditText editText,MotionEvent ev) {
        boolean isInside = ViewUtil.isTouchInsideView(editText, ev);
        if (!isInside) {
            ViewUtil.hideSoftInput(editText);//默认键盘
        }

    }
    /**
     * Hit test in window coordinates: the view's location from getLocationInWindow is compared
     * with ev.getX() and getY(), so ev must use the same coordinate space. Points exactly on the
     * border count as outside, and a null view gives false.
     */
    public static boolean isTouchInsideView(View view, MotionEvent ev) {
        if (view != null) {
            final int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);// 获取输入框当前的location位置
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (ev.getX() > left && ev.getX() < right&& ev.getY() > top && ev.getY() < bottom) {
                return true;
            }else {
                return false;
            }
        }
        return false;
    }

    /**
     * 日期对应的星期，如「周三」
     */
    public static String getWeekText(Date date) {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 indexes the seven
        // characters starting at Sunday; Wednesday is 4, giving index 3.
        return "周" + "日一二三四五六".charAt(getDayOfWeek(date) - 1);
    }
}
