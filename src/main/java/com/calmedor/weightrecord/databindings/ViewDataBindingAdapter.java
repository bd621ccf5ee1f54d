/*
 * Binding adapters for TextViews, ImageViews and a RoundFrameLayout turn bound values into text,
 * alpha, hints, typefaces, colours and images. Most adapters do nothing when the view or value is
 * null. The four BMI adapters share the same band limits (below 18.5, 18.5 to under 24, 24 to
 * under 28, 28 and up), so a change to one band must be made in all four. The skin adapters take
 * their colour from SkinBean, and the background adapter derives a darker pressed shade from that
 * colour.
 */
package com.calmedor.weightrecord.databindings;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.util.ColorConverter;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.TypefaceUtil;

import java.text.DecimalFormat;

public class ViewDataBindingAdapter {

    @BindingAdapter(value = {"stringToInt"}, requireAll = false)
    public static void stringToInt(TextView textView, String number) {
        // A null or empty string is skipped, but any other text that Double.valueOf cannot parse
        // throws NumberFormatException; for example "72.6" rounds to 73 and "72.5" to 73.
        if (!TextUtils.isEmpty(number)) {
            textView.setText("" + Math.round(Double.valueOf(number)));
        }
    }

    @BindingAdapter(value = {"numberTypeface"}, requireAll = false)
    public static void setNumberTypeface(TextView textView, Boolean isTypeface) {
        if (textView != null && isTypeface != null) {
            textView.setTypeface(TypefaceUtil.getHQNumberTypeface(textView.getContext()));
        }
    }

    @BindingAdapter(value = {"bodyFatNumber_0"}, requireAll = false)
    public static void setBodyFatNumber(TextView textView, String number) {
        // Only a non-null string gets here, so an empty string shows the placeholder "0.0" at 0.3
        // alpha, while a null leaves the view as it was.
        if (textView != null && number != null) {
            textView.setAlpha(number == null || number.equals("") ? 0.3f : 1.0f);
            textView.setText(number == null || number.equals("") ? "0.0" : number);
        }
    }

    @BindingAdapter(value = {"bodyFatNumber_1"}, requireAll = false)
    public static void setBodyFatNumber(TextView textView, InputBodyFatDialog.InputValue bodyFatNumber) {
        if (textView != null && bodyFatNumber != null) {
            boolean isEmpty = bodyFatNumber.text == null || bodyFatNumber.text.equals("");
            // A value marked as a hint is dimmed even when it has text, so a hint of "18.2" shows
            // "18.2" at 0.3 alpha; empty text always shows "0.0" dimmed.
            textView.setAlpha((isEmpty || bodyFatNumber.hint) ? 0.3f : 1.0f);
            textView.setText(!isEmpty ? bodyFatNumber.text : "0.0");
        }
    }

    @BindingAdapter(value = {"bodyFatNumber_2"}, requireAll = false)
    public static void setBodyFatNumber(TextView textView, Float number) {
        if (textView != null && number != null) {
            // The float is written as a hint, not as text, so it shows only while the field is
            // empty; 20.5f becomes "20.5".
            textView.setHint(String.valueOf(number));
        }
    }

    @BindingAdapter(value = {"dataShowByToday"}, requireAll = false)
    public static void setDataShowByToDay(TextView textView, Integer dateNum) {
        if (textView != null && dateNum != null) {
            // A zero or negative date number stands for "now" and is replaced with one that
            // DateUtils computes from the current time.
            if (dateNum <= 0) {
                dateNum = DateUtils.getZeroDateNumUnix(System.currentTimeMillis());
            }
            textView.setText(DateUtils.getDateShowByToday(textView.getContext(), dateNum));
        }
    }

    @BindingAdapter(value = {"setFloatRemoveZeroText"}, requireAll = false)
    public static void setFloatRemoveZeroText(TextView textView, Float value) {
        if (value != null && textView != null) {
            // The pattern keeps at most two decimals and drops trailing zeros: 65.50f shows "65.5"
            // and 70.0f shows "70".
            DecimalFormat df = new DecimalFormat("###.##");
            textView.setText(df.format(value));
        }
    }

    @BindingAdapter({"user_theme_img"})
    public static void setUserTheme(ImageView imageView, SkinBean skinBean) {
        if (imageView != null && skinBean != null) {
            imageView.setColorFilter(skinBean.getSkinColor());
        }
    }

    /**
     * There is no null check on imageView here; 2 selects yellow, 3 red, and 1 or any other value
     * green.
     */
    @BindingAdapter({"foodshow_bg"})
    public static void setBackgroundByType(ImageView imageView, int type) {
        if(type == 1) {
            imageView.setImageResource(R.drawable.food_left_green);
        } else if(type == 2) {
            imageView.setImageResource(R.drawable.food_left_yellow);
        } else if(type == 3) {
            imageView.setImageResource(R.drawable.food_left_red);
        } else {
            imageView.setImageResource(R.drawable.food_left_green);
        }
    }

    @BindingAdapter({"user_theme_text"})
    public static void setUserTheme(TextView textView, SkinBean skinBean) {
        if (textView != null && skinBean != null) {
            textView.setTextColor(skinBean.getSkinColor());
        }
    }

    @BindingAdapter({"user_theme_bg"})
    public static void setThemeBackground(TextView textView, SkinBean skinBean) {
        if (textView != null && skinBean != null) {
            // On API 21 and later the skin colour goes through HSL, its lightness drops by 20, and
            // the result is combined with the original colour into a pressed-state tint; older
            // versions get a flat background colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ColorConverter.HSL hsl = ColorConverter.rgbToHsl(new ColorConverter.RGB(skinBean.getSkinColor()));
                hsl.setLightness(hsl.getLightness() - 20);
                ColorConverter.RGB rgb = ColorConverter.hslToRgb(hsl);
                textView.setBackgroundTintList(DrawableUtils.createPressedColorStateList(Color.rgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue()), skinBean.getSkinColor()));
            } else {
                textView.setBackgroundColor(skinBean.getSkinColor());
            }
        }
    }


    @BindingAdapter("view_bmi_bg")
    public static void setViewSolidColor(RoundFrameLayout view, float bmiValue) {
        if (view == null) {
            return;
        }

        int color;
        // A NaN BMI fails every comparison and falls to the last band; for example 23.9 lands in
        // the second band and 24.0 in the third.
        if (bmiValue < 18.5f) {
            color = -7283871;
        } else if (bmiValue >= 18.5f && bmiValue < 24f) {
            color = -11547520;
        } else if (bmiValue >= 24f && bmiValue < 28f) {
            color = -863933;
        } else {
            color = -1093599;
        }
        view.setSolidColor(color);
    }

    @BindingAdapter("view_bmi_text")
    public static void setViewText(TextView view, float bmiValue) {
        if (view == null) {
            return;
        }

        String text;
        // Uses the same four BMI bands as the colour adapter above, so a value of 18.5 picks the
        // second label.
        if (bmiValue < 18.5f) {
            text = "偏瘦";
        } else if (bmiValue >= 18.5f && bmiValue < 24f) {
            text = "理想";
        } else if (bmiValue >= 24f && bmiValue < 28f) {
            text = "偏胖";
        } else {
            text = "肥胖";
        }
        view.setText(text);
    }

    @BindingAdapter("view_bmi_description")
    public static void setViewDes(TextView view, float bmiValue) {
        if (view == null) {
            return;
        }

        String text;
        // Description strings come from resources for each BMI band, so any change to the band
        // limits must also be made in the colour and label adapters.
        if (bmiValue < 18.5f) {
            text = view.getContext().getResources().getString(R.string.bmi_thinnish_des);
        } else if (bmiValue >= 18.5f && bmiValue < 24f) {
            text = view.getContext().getResources().getString(R.string.bmi_ideal_des);
        } else if (bmiValue >= 24f && bmiValue < 28f) {
            text = view.getContext().getResources().getString(R.string.bmi_chubby_des);
        } else {
            text = view.getContext().getResources().getString(R.string.bmi_fat_des);
        }
        view.setText(text);
    }

    @BindingAdapter("view_bmi_suggestion")
    public static void setViewSuggestion(TextView view, float bmiValue) {
        if (view == null) {
            return;
        }

        String text;
        // Suggestion strings follow the same band limits as the description adapter, so the tip
        // and description shown for one value always belong to the same band.
        if (bmiValue < 18.5f) {
            text = view.getContext().getResources().getString(R.string.bmi_thinnish_tip);
        } else if (bmiValue >= 18.5f && bmiValue < 24f) {
            text = view.getContext().getResources().getString(R.string.bmi_ideal_tip);
        } else if (bmiValue >= 24f && bmiValue < 28f) {
            text = view.getContext().getResources().getString(R.string.bmi_chubby_tip);
        } else {
            text = view.getContext().getResources().getString(R.string.bmi_fat_tip);
        }
        view.setText(text);
    }

    @BindingAdapter("infoType")
    public static void setInfoType(TextView view, int infotype) {
        String text;
        // There is no null check on the view; the values 1, 2 and 0 each pick their own prompt,
        // and any other value picks the catch-all prompt.
        if (infotype == 1) {
            text = "点击填写您的身高信息";
        }else if (infotype == 2){
            text = "点击填写您的性别信息";
        } else if(infotype == 0) {
            text = "点击填写您的年龄信息";
        }else {
            text = "点击完善全部个人信息";
        }
        view.setText(text);
    }


}
