/*
 * Renders one day cell of a sign-in calendar. The constructor inflates a vertical, centred layout
 * and reads the skin color, onFinishInflate looks up the children, and bindDay then fills them
 * from a timestamp in seconds. bindDay sets, in order, the weekday label, the day number and the
 * record dot. It then applies a selected, signed or plain background tinted from the skin color,
 * and last greys out and disables a future day. bindDay needs onFinishInflate to have run first,
 * since the child view fields stay null until then.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.ResourceUtil;

import java.util.Calendar;

public class SignCardDateView extends LinearLayout
{
    private Context hostContext;
    /**
     * Labels are ordered Monday first, so index 0 is Monday and index 6 is Sunday, and bindDay
     * converts Calendar's Sunday-first numbering into this order.
     */
    private int weekDayNameResIds[] = new int[]{
        R.string.hotgroup_punch_card_mon,
        R.string.hotgroup_punch_card_tue,
        R.string.hotgroup_punch_card_wed,
        R.string.hotgroup_punch_card_thu,
        R.string.hotgroup_punch_card_fri,
        R.string.hotgroup_punch_card_sat,
        R.string.hotgroup_punch_card_sun
    };
    private AppCompatTextView weekDayNameView;
    private AppCompatTextView dayOfMonthView;
    public View dateBgView;
    public View grayBgView;
    private AppCompatImageView dotImageView;

    /**
     * Read in the constructor and read again on every bindDay, so a skin switched between binds
     * takes effect on the next bind.
     */
    private int skinColor;

    public SignCardDateView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SignCardDateView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        hostContext=context;
        if(context==null){
            hostContext= MainApplication.mContext;
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_card_date, this, true);
    }

    /**
     * Reached only through onFinishInflate, so the fields stay null when the view is not inflated
     * from XML.
     */
    private void bindViews()
    {
        weekDayNameView = findViewById(R.id.week_day_name_tv);
        dayOfMonthView = findViewById(R.id.week_day_tv);
        dateBgView = findViewById(R.id.date_bg_view);
        grayBgView = findViewById(R.id.gray_bg__view);
        dotImageView = findViewById(R.id.dot_iv);
        dotImageView.setBackgroundResource(R.drawable.calendar_text_circle_bg);
        dotImageView.getBackground();
        onViewsBound();
    }

    // Hook called once the child views have been looked up
    public void onViewsBound()
    {

    }

    public void bindDay(int timeStamp, boolean hasSign, boolean hasWeight, boolean isSelect)
    {
        Calendar calendar = Calendar.getInstance();
        // Widens to long before multiplying, because seconds times 1000 overflows an int for
        // current dates, e.g. 1,700,000,000 * 1000.
        calendar.setTimeInMillis(((long) timeStamp) * 1000);
        skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();


        // Calendar numbers Sunday 1 through Saturday 7 with Monday as 2, so Monday maps to 0 and
        // Saturday to 7-2=5, while Sunday is special-cased to 6.
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        if(weekDay==Calendar.SUNDAY){
            weekDay=6;
        }else{
            weekDay=weekDay-Calendar.MONDAY;
        }
        weekDayNameView.setText(ResourceUtil.getString(weekDayNameResIds[weekDay])+"");
        dayOfMonthView.setText(calendar.get(Calendar.DAY_OF_MONTH)+"");
        if(hasWeight){
            dotImageView.setVisibility(VISIBLE);
            if(dotImageView.getBackground()!=null){
                // Keeps the skin's RGB but forces alpha to 0xBF, about 75% opacity, so skin
                // 0xFF3A7BD5 becomes 0xBF3A7BD5.
                dotImageView.getBackground().setColorFilter((0xBF000000 | (skinColor&0x00FFFFFF)), PorterDuff.Mode.SRC_ATOP);
            }
        }else{
            dotImageView.setVisibility(INVISIBLE);
        }
        TextPaint textPaint =  dayOfMonthView.getPaint();
        // The paint is reused between binds, so bold is reset here and only a selected day turns
        // it back on.
        textPaint.setFakeBoldText(false);
        if(isSelect){
            textPaint.setFakeBoldText(true);
            dayOfMonthView.setTextColor(0xFFFFFFFF);
            dateBgView.setBackgroundResource(R.drawable.calendar_text_circle_has_sign_click);
            if(dateBgView.getBackground()!=null){
                dateBgView.getBackground().setColorFilter(skinColor, PorterDuff.Mode.SRC_ATOP);
            }
            // A selected day tints the dot with the full-opacity skin color instead of the 75%
            // version set above.
            if(hasWeight && dotImageView.getBackground()!=null){
                dotImageView.getBackground().setColorFilter(skinColor, PorterDuff.Mode.SRC_ATOP);
            }
        }else{
            if(hasSign){
                dayOfMonthView.setTextColor(0xFFFFFFFF);
                dateBgView.setBackgroundResource(R.drawable.calendar_text_circle_has_sign);
            }else{
                dayOfMonthView.setTextColor((0xBF000000 | (skinColor&0x00FFFFFF)));
                dateBgView.setBackgroundResource(R.drawable.calendar_text_circle_has_weight);
            }
            if(dateBgView.getBackground()!=null){
                // Since & binds tighter than |, this is the same 75%-alpha skin color, applied to
                // whichever background was just chosen.
                dateBgView.getBackground().setColorFilter((0xBF000000 | skinColor&0x00FFFFFF), PorterDuff.Mode.SRC_ATOP);
            }
        }

        this.setClickable(true);

        // Runs last, so a future day's grey text and transparent background replace any sign or
        // selection styling, and the day becomes unclickable.
        if(calendar.getTimeInMillis()>System.currentTimeMillis()){
            dayOfMonthView.setTextColor(0xFFC3C9D4);
            dateBgView.setBackgroundColor(Color.TRANSPARENT);
            this.setClickable(false);
        }



    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        bindViews();
    }


}
