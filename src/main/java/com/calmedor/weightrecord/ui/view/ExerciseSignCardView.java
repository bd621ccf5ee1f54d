/*
 * Shows an exercise sign card inside a pager. setPagerData first hides the picture grid and the
 * exercise line, then fills the views from the item's SignCard. It sets the note text and the
 * duration, puts the picture URLs (a JSON array) into the grid, and joins the exercises (a JSON
 * array of UserSignCardExercise) into one line separated by 、. Within each exercise, the user's
 * unit-location setting decides whether the count and unit come before or after the name. A
 * missing SignCard leaves only the time and a duration of 0 on show.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.SignCard;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.List;

/**
 * @Describe 运动打卡: the record time, the duration, the note, the pictures and the exercises done.
 */
public class ExerciseSignCardView extends LinearLayout {

    private Context context;
    private RightFourGridLayout picGrid;
    private TextView recordTimeText, durationText, detailText, contentText;

    public ExerciseSignCardView(Context context) {
        this(context, null);
    }

    public ExerciseSignCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExerciseSignCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_all_sign_exercise_card, this);
        picGrid = view.findViewById(R.id.rgl_pic);
        recordTimeText = view.findViewById(R.id.tv_record_time);
        durationText = view.findViewById(R.id.tv_exercise_time);
        detailText = view.findViewById(R.id.text_detail_tv);
        contentText = view.findViewById(R.id.exercise_content_tv);
        // A pager card has no filter button and no label.
        view.findViewById(R.id.rl_record).setVisibility(GONE);
        view.findViewById(R.id.tv_record_day).setVisibility(GONE);
        view.findViewById(R.id.tv_exercise_label).setVisibility(GONE);
    }

    public void setPagerData(SignCardItem item) {
        // The time is formatted the same way as on the body card, from the record time narrowed to
        // int.
        recordTimeText.setText(DateUtil.formatHourMinuteFromUnix((int) item.getRecordTime()));
        // The grid and the list are reset on every bind, so nothing of an earlier card carries over.
        picGrid.setVisibility(GONE);
        picGrid.setmClickable(true);
        contentText.setVisibility(GONE);
        SignCard signCard = item.getSignCardBean();
        // Without a SignCard the grid and exercise line stay hidden from the reset above, the note
        // is hidden and the duration reads 0.
        if (signCard == null) {
            detailText.setVisibility(GONE);
            durationText.setText("0");
            return;
        }
        if (StringUtils.isNullOrEmpty(signCard.getText())) {
            detailText.setVisibility(GONE);
        } else {
            detailText.setVisibility(VISIBLE);
            detailText.setText(signCard.getText());
        }
        String duration = signCard.getDuration();
        // A null or empty duration shows 0 rather than a blank field.
        durationText.setText(TextUtils.isEmpty(duration) ? "0" : duration);

        String images = signCard.getImages();
        if (!TextUtils.isEmpty(images)) {
            // Each string of the JSON array is one picture URL: an array of two strings gives the
            // grid two entries.
            List<String> urlList = JSON.parseArray(images, String.class);
            picGrid.setUrlList(urlList);
            picGrid.setVisibility(VISIBLE);
        }

        String exercises = signCard.getExercises();
        // The whole exercise line is skipped when StringUtils reports the JSON as an empty array,
        // so the line then stays hidden.
        if (!StringUtils.isEmptyJsonArray(exercises)) {
            // The user setting is read once per bind, outside the loop. A null setting falls back
            // to the name-first layout.
            SettingBean settingBean = AppPreferences.getUserSetting(UserAccountManager.getInstance().getUserId());
            StringBuilder builder = new StringBuilder();
            List<SignCard.UserSignCardExercise> exerciseList = JSON.parseArray(exercises, SignCard.UserSignCardExercise.class);
            for (int i = 0; i < exerciseList.size(); i++) {
                SignCard.UserSignCardExercise exercise = exerciseList.get(i);
                String name = exercise.getExerciseName();
                // Count and unit are shown only when the count is nonzero and a unit exists; unit
                // location 1 puts them before the name, any other value after it.
                if (Float.compare(0.0f, exercise.getCount()) != 0 && StringUtils.isNotNullOrEmpty(exercise.getUnit())) {
                    // String.valueOf of a float always has a decimal part (2 becomes "2.0") before
                    // trimZeroDecimal receives it. The unit is appended with no space.
                    String amount = StringUtils.trimZeroDecimal(String.valueOf(exercise.getCount())) + exercise.getUnit();
                    // With location 1 an entry reads amount then name with no space. Otherwise it
                    // reads the name, a space, then the amount.
                    if (settingBean != null && settingBean.getUnitLocation() == 1) {
                        builder.append(amount).append(name);
                    } else {
                        builder.append(name).append(" ").append(amount);
                    }
                } else {
                    builder.append(name);
                }
                // The separator goes between entries only, so three exercises get two 、 and
                // nothing trails the last one.
                if (i != exerciseList.size() - 1) {
                    builder.append("、");
                }
            }
            // The line becomes visible only here, after at least one parsed exercise has been
            // written.
            contentText.setVisibility(VISIBLE);
            contentText.setText(builder);
        }
    }
}
