/*
 * Data-binding adapters that turn view-model values into TextView, ImageView and RoundFrameLayout
 * state. They format numbers as text, dim body-fat input when it is empty or a hint, default dates
 * to today, apply skin colours as tint or text colour, and map BMI values to text, colour and
 * advice. The four BMI adapters share one banding: below 18.5, 18.5 up to 24, 24 up to 28, and
 * everything else. Many adapters return early on a null view or value, so an unset binding leaves
 * the view unchanged.
 */
package com.calmedor.weightrecord.binding2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.view.RoundFrameLayout;
import com.calmedor.weightrecord.util.ColorConverter;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.FontUtils;

import java.text.DecimalFormat;

public class TextViewBindings {

    @BindingAdapter("android:floatToInt")
    public static void setFloatAsInt(TextView textView, Float value) {
        if (value == null) {
            textView.setText("");
        } else {
            // Math.round rounds half up, so 72.5 shows "73" and 72.4 shows "72"; the concatenation
            // with "" turns the int into text.
            textView.setText(Math.round(value) + "");
        }
    }

    /**
     * 根据种类设置对应的背景图片
     */
    @BindingAdapter("setBackgroundByType")
    public static void setFoodBackground(ImageView imageView, int type) {
        // Types 1, 2 and 3 pick distinct drawables; any other value falls back to the same
        // drawable as type 1.
        if (type == 1) {
            imageView.setImageResource(R.drawable.food_left_green);
        } else if (type == 2) {
            imageView.setImageResource(R.drawable.food_left_yellow);
        } else if (type == 3) {
            imageView.setImageResource(R.drawable.food_left_red);
        } else {
            imageView.setImageResource(R.drawable.food_left_green);
        }
    }

    @BindingAdapter("android:bodyFatNumber")
    public static void setBodyFatNumber(TextView textView, InputBodyFatDialog.InputValue inputValue) {
        if (textView == null || inputValue == null) return;
        // The text is dimmed to 0.3 alpha when the value is flagged as a hint or has no text, and
        // is fully opaque only for real input; empty text is displayed as "0.0".
        boolean isValid = inputValue.hint;
        if (inputValue.text == null || inputValue.text.equals("")) {
            isValid = true;
        }
        textView.setAlpha(isValid ? 0.3f : 1.0f);

        String text = inputValue.text;
        if (text == null || text.equals("")) {
            text = "0.0";
        }

        textView.setText(text);
    }

    @BindingAdapter("android:bodyFatHintNumber")
    public static void setBodyFatHint(TextView textView, Float hintNumberStr) {
        if (textView == null || hintNumberStr == null) return;

        textView.setHint(String.valueOf(hintNumberStr));
    }


    /**
     * This shares its attribute name with the InputValue overload, and data binding chooses
     * between them by the bound value's type. An empty string is dimmed and shown as "0.0".
     */
    @BindingAdapter("android:bodyFatNumber")
    public static void setBodyFatText(TextView textView, String numberStr) {
        if (textView == null || numberStr == null) return;

        boolean isValid = numberStr.equals("");
        textView.setAlpha(isValid ? 0.3f : 1.0f);

        String text = numberStr.equals("") ? "0.0" : numberStr;
        textView.setText(text);
    }


    @BindingAdapter("android:dateShowByToday")
    public static void setDateByToday(TextView textView, Integer time) {
        if (textView == null || time == null) return;

        // Zero or negative times are replaced by the day-start value DateUtil derives from the
        // current clock, so an unset date shows as today.
        if (time <= 0) time = DateUtil.getDayStartUnix(System.currentTimeMillis());
        textView.setText(DateUtil.formatSelectDateTitle(textView.getContext(), time));

    }


    @BindingAdapter("android:floatRemoveZeroText")
    public static void setFloatRemoveZero(TextView textView, Float number) {
        if (number == null || textView == null) return;

        // "###.##" keeps at most two decimals and drops trailing zeros: 65.0 shows "65", 65.456
        // shows "65.46", and 1234.5 shows "1234.5" with no grouping.
        DecimalFormat df = new DecimalFormat("###.##");
        textView.setText(df.format(number));
    }

    @BindingAdapter("android:infoType")
    public static void setInfoType(TextView textView, int infoType) {
        // Values 1, 2 and 0 prompt for height, sex and age in turn; any other value prompts to
        // complete all personal information.
        if (infoType == 1) {
            textView.setText("点击填写您的身高信息");
        }else if(infoType == 2){
            textView.setText("点击填写您的性别信息");
        }else if(infoType ==0){
            textView.setText("点击填写您的年龄信息");
        }else{
            textView.setText("点击完善全部个人信息");
        }
    }

    @BindingAdapter(value = {"android:numberTypeface"})
    public static void setNumberTypeface(TextView textView, Boolean isOk) {
        if (textView == null || isOk == null) {
            return;
        }
        // Only the nullness of isOk is checked, so binding false applies the font just as true
        // does.
        textView.setTypeface(FontUtils.loadHqFont(textView.getContext()));
    }

    /**
     * 设置背景色
     *
     * @param textView  textview
     * @param skinColor skinColor
     */
    @BindingAdapter(value = {"android:themeSkinBackground"})
    public static void setThemeSkinBackground(TextView textView, SkinBean skinColor) {
        if (textView == null || skinColor == null) {
            return;
        }
        // On Lollipop and later, the background gets a colour state list built from the skin
        // colour and a copy whose HSL lightness is lowered by 20. Older releases get the plain
        // skin colour as a solid background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorConverter.HSL hsl = ColorConverter.rgbToHsl(new ColorConverter.RGB(skinColor.getSkinColor()));
            hsl.setLightness(hsl.getLightness() - 20);
            ColorConverter.RGB rgb = ColorConverter.hslToRgb(hsl);
            ColorStateList colorStateList = DrawableUtils.createPressedColorStateList(Color.rgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue()), skinColor.getSkinColor());
            textView.setBackgroundTintList(colorStateList);
        } else {
            textView.setBackgroundColor(skinColor.getSkinColor());
        }

    }

    /**
     * 设置图片颜色
     */
    @BindingAdapter(value = {"android:themeSkin"})
    public static void setSkinTint(ImageView imageView, SkinBean skinColor) {
        if (imageView == null || skinColor == null) {
            return;
        }
        // setColorFilter with a single colour uses SRC_ATOP mode, tinting the image's visible
        // pixels with the skin colour.
        imageView.setColorFilter(skinColor.getSkinColor());
    }

    /**
     * 设置textview字体颜色
     *
     * @param textView  textview
     * @param skinColor skinColor
     */
    @BindingAdapter(value = {"android:themeSkin"})
    public static void setSkinTextColor(TextView textView, SkinBean skinColor) {
        if (textView == null || skinColor == null) {
            return;
        }
        textView.setTextColor(skinColor.getSkinColor());
    }

    @BindingAdapter("android:viewDes")
    public static void setBmiDescription(TextView textView, float bmi) {
        if (textView == null) {
            return;
        }
        String description = "";
        // The bands are checked in order, so 18.5 falls in the second band and 24.0 in the third.
        // A NaN fails every comparison and lands in the last band, as does any value of 28 or
        // more.
        if (bmi < 18.5) {
            // 偏瘦
            description = textView.getContext().getResources().getString(R.string.bmi_thinnish_des);
        } else if (bmi >= 18.5 && bmi < 24) {
            // 理想
            description = textView.getContext().getResources().getString(R.string.bmi_ideal_des);
        } else if (bmi >= 24 && bmi < 28) {
            //偏胖
            description = textView.getContext().getResources().getString(R.string.bmi_chubby_des);
        } else {
            // 肥胖
            description = textView.getContext().getResources().getString(R.string.bmi_fat_des);
        }
        textView.setText(description);
    }

    @BindingAdapter("android:viewSolidColor")
    public static void setSolidColor(RoundFrameLayout roundFrameLayout, float bmi) {
        if (roundFrameLayout == null) {
            return;
        }

        int color = 0;
        // This uses the same banding as setBmiDescription and picks one fixed colour per band.
        if (bmi < 18.5) {
            // 偏瘦
            color = 0xFF90DB61;
        } else if (bmi >= 18.5 && bmi < 24) {
            // 理想
            color = 0xFF4FCC80;
        } else if (bmi >= 24 && bmi < 28) {
            //偏胖
            color = 0xFFF2D143;
        } else {
            color = 0xFFEF5021;
        }

        roundFrameLayout.setSolidColor(color);
    }


    @BindingAdapter("android:viewSuggestion")
    public static void setBmiSuggestion(TextView textView, float bmi) {
        if (textView == null) {
            return;
        }
        String description = "";
        // Same banding, selecting the tip strings instead of the description strings.
        if (bmi < 18.5) {
            description = textView.getContext().getResources().getString(R.string.bmi_thinnish_tip);
        } else if (bmi >= 18.5 && bmi < 24) {
            description = textView.getContext().getResources().getString(R.string.bmi_ideal_tip);
        } else if (bmi >= 24 && bmi < 28) {
            description = textView.getContext().getResources().getString(R.string.bmi_chubby_tip);
        } else {
            description = textView.getContext().getResources().getString(R.string.bmi_fat_tip);
        }
        textView.setText(description);
    }


    @BindingAdapter("android:viewText")
    public static void setBmiText(TextView textView, float bmi) {
        if (textView == null) {
            return;
        }
        String description = "";
        // Same banding, but with hard-coded labels rather than string resources.
        if (bmi < 18.5) {
            description = "偏瘦";
        } else if (bmi >= 18.5 && bmi < 24) {
            description = "理想";
        } else if (bmi >= 24 && bmi < 28) {
            description = "偏胖";
        } else {
            description = "肥胖";
        }
        textView.setText(description);

    }


}
