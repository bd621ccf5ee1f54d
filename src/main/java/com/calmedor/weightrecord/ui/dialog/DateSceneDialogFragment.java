/*
 * Lets the user pick a date within the last five years and an optional scene label, then reports
 * both through OnDateSceneSelectedListener. The date wheel is built from the eventTime argument.
 * The scene wheel is built from the stored tags of type 1 plus a trailing "不选择" entry, and the
 * selection listeners on both wheels keep selectedDate and selectedScene in step. The fragment is
 * registered on the EventBus from onCreate to onDestroy so a tags-updated event rebuilds the scene
 * list. Confirm clamps the chosen day to the wheel's range before calling the listener and
 * dismissing.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.AppEvents;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.fenvatia.library.util.DateHelper;
import com.calmedor.weightrecord.ui.tag.DefaultTag;
import com.calmedor.weightrecord.ui.tag.SceneTagListActivity;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;
import com.calmedor.weightrecord.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DateSceneDialogFragment extends BaseDialogFragment {

    @BindView(R.id.id_date_wheel)
    WheelPicker idDateWheel;
    @BindView(R.id.id_label_wheel)
    WheelPicker idSceneWheel;

    Unbinder unbinder;

    private List<String> dateLabels = new ArrayList<>();
    /**
     * Parallel to dateLabels: index i holds the Date shown by label i, and the listeners look
     * dates up here by wheel position.
     */
    private List<Date> dateValues = new ArrayList<>();

    private List<String> sceneLabels = new ArrayList<>();
    private String selectedScene;

    private DateSceneDialogFragment.OnDateSceneSelectedListener dismissListener = null;
    private Date selectedDate = null;
    /**
     * Number of days before today on the date wheel; with 1825 the wheel has 1826 entries, index 0
     * being 1825 days ago and index 1825 being today.
     */
    private int dayRange = 365 * 5;

    public DateSceneDialogFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_add_date_and_scene, null, true);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        sceneLabels.add("不选择");
        initDateWheel();
        loadSceneTags();
    }

    /**
     * 加载用户情景
     */
    private void loadSceneTags() {
        // With no tags, the list keeps only the placeholder and the scene wheel shows only it.
        List<WeightTag> tags = new WeightTagRepository().getAllTags();
        if (tags.size() == 0) {
            sceneLabels.clear();
            sceneLabels.add("不选择");
            idSceneWheel.setData(sceneLabels);
            idSceneWheel.setSelectedItemPosition(0, false);
            return;
        }

        sceneLabels.clear();
        List<String> newTags = new ArrayList<>();
        for (int i = 0, j = tags.size(); i < j; i++) {
            WeightTag tag = tags.get(i);
            // Only tags of type 1 become scenes; the placeholder is appended after them, so it is
            // the last entry, which confirm relies on to send a null scene.
            if (tag.getType() == 1) {
                //用户情景
                newTags.add(tag.getTagName());
            }
        }
        sceneLabels.addAll(newTags);
        sceneLabels.add("不选择");
        initSceneWheel();
    }

    /**
     * 初始化日期滚轮
     */
    private void initDateWheel() {
        // eventTime is whole seconds stored as an int and widened to long before scaling to
        // milliseconds.
        int eventTime = getArguments().getInt("eventTime");
        Calendar now = Calendar.getInstance(); // 当前日期
        int nowYear = now.get(Calendar.YEAR); // 获得当前年份
        Calendar checkSelectTime = Calendar.getInstance();
        checkSelectTime.setTimeInMillis(((long) eventTime) * 1000L);

        dateLabels = new ArrayList<>();
        // The loop starts dayRange days back and advances one day per step, so the last step lands
        // on today with the current time of day.
        now.add(Calendar.DAY_OF_MONTH, -dayRange);
        // Falls back to today when no day in range matches eventTime, e.g. an eventTime six years
        // old.
        int defPosition = dayRange;
        for (int i = 0; i <= dayRange; i++) {
            if (DateUtils.isSameDay(now.getTime(), checkSelectTime.getTime())) {
                defPosition = i;
            }
            // The last three entries get today, yesterday and day-before suffixes; other entries
            // show the year only when it differs from the current one, so last December reads as
            // yyyy年MM月dd日 in January.
            if (i == dayRange) {
                String pattern = DateHelper.formatDate(now.getTime(), "MM月dd日");
                dateLabels.add(pattern + "(今天)");
            } else if (i == dayRange - 1) {
                String pattern = DateHelper.formatDate(now.getTime(), "MM月dd日");
                dateLabels.add(pattern + "(昨天)");
            } else if (i == dayRange - 2) {
                String pattern = DateHelper.formatDate(now.getTime(), "MM月dd日");
                dateLabels.add(pattern + "(前天)");
            } else {
                if (now.get(Calendar.YEAR) == nowYear) {
                    String pattern = DateHelper.formatDate(now.getTime(), "MM月dd日");
                    dateLabels.add(pattern);
                } else {
                    String pattern = DateHelper.formatDate(now.getTime(), "yyyy年MM月dd日");
                    dateLabels.add(pattern);
                }
            }
            dateValues.add(now.getTime());
            now.add(Calendar.DAY_OF_MONTH, 1);
        }
        idDateWheel.setData(dateLabels);
        idDateWheel.setSelectedItemPosition(defPosition, false);
        selectedDate = dateValues.get(defPosition);
        idDateWheel.setOnItemSelectedListener((picker, data, position) -> {
            onDateWheelChanged(picker, data, position);
        });
    }

    /**
     * 初始化标签滚轮
     */
    private void initSceneWheel() {
        // "不选择" or a missing argument is replaced by the tag named for the current part of the
        // day; when no scene has that name, index 0, the first user tag, is selected.
        String defSceneLabel = getArguments().getString("defaultLabel", "不选择");
        if(defSceneLabel.equals("不选择")){
            defSceneLabel = DefaultTag.Companion.getCurrentDayPart();
        }
        int defSceneIndex = 0;
        for(int i=0;i<sceneLabels.size();i++) {
            String scene = sceneLabels.get(i);
            if (defSceneLabel.equals(scene)) {
                defSceneIndex = i;
                break;
            }
        }
        idSceneWheel.setData(sceneLabels);
        idSceneWheel.setSelectedItemPosition(defSceneIndex, false);
        selectedScene = sceneLabels.get(defSceneIndex);
        idSceneWheel.setOnItemSelectedListener((picker, data, position) -> {
            onSceneWheelChanged(picker, data, position);
        });
    }

    private void onDateWheelChanged(WheelPicker picker, Object o, int position) {
        if(idDateWheel==null){
            return ;
        }
        Calendar c1 = Calendar.getInstance();
        Date date = dateValues.get(position);
        c1.setTime(date);


        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        c1.set(Calendar.MILLISECOND, 0);
        c1.add(Calendar.DAY_OF_MONTH, 1);

        // Only today, the last wheel entry, has its next midnight after now; the wheel is re-set
        // to that entry, and in every case selectedDate ends as the date at the chosen position.
        if(c1.getTimeInMillis()>System.currentTimeMillis()){
            c1.setTimeInMillis(System.currentTimeMillis());
            selectedDate = dateValues.get(dayRange);
            idDateWheel.setSelectedItemPosition(dayRange);
            c1.set(Calendar.HOUR_OF_DAY, 0);
            c1.set(Calendar.MILLISECOND, 0);
            c1.add(Calendar.HOUR_OF_DAY, 1);
            if (c1.getTimeInMillis() / 1000L > System.currentTimeMillis() / 1000L) {
                c1.setTimeInMillis(System.currentTimeMillis());
            }
        }
        selectedDate = date;
    }

    private void onSceneWheelChanged(WheelPicker picker, Object o, int position) {
        if(idSceneWheel==null){
            return;
        }
        String label =  sceneLabels.get(position);
        selectedScene = label;
    }

    /**
     * Reloads the scene wheel when tags change, e.g. after the label-settings screen opened from
     * img_label_setting edits them; with no threadMode given it runs on the posting thread.
     */
    @Subscribe
    public void onTagsUpdated(AppEvents.TagsUpdateEvent event) {
        // 刷新情景列表
        loadSceneTags();
    }

    public void setDismissListener(DateSceneDialogFragment.OnDateSceneSelectedListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewUtil.dpToPx(478f);
        window.setAttributes(lp);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }

    @OnClick({R.id.txt_confirm, R.id.img_close, R.id.img_label_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_label_setting:
                SceneTagListActivity.to(getActivity(), 1);
                break;
            case R.id.img_close:
                dismiss();
                break;
            case R.id.txt_confirm:
                // Without a listener, confirm does nothing and the dialog stays open.
                if (dismissListener == null) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(selectedDate);
                    // Truncates hour, minute and second to the start of the day; milliseconds stay
                    // as captured when the wheel was built.
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    long selectedTime = calendar.getTimeInMillis();
                    Calendar nowCalendar = Calendar.getInstance();
                    long nowTime = nowCalendar.getTimeInMillis();
                    nowCalendar.add(Calendar.DAY_OF_YEAR, -dayRange);
                    long earliestTime = nowCalendar.getTimeInMillis();
                    // Clamps to the range from now minus dayRange days up to now; a date before
                    // the range becomes exactly that earliest instant, keeping its time of day
                    // rather than midnight.
                    if (selectedTime > nowTime) {
                        // 不晚于当前时间
                        calendar.setTimeInMillis(nowTime);
                    } else if (selectedTime < earliestTime) {
                        // 不早于可选范围的最早时间
                        calendar.setTimeInMillis(earliestTime);
                    }
                } catch (Exception e) {
                    // 解决日期为空时崩溃
                    e.printStackTrace();
                    // A null selectedDate makes setTime throw and lands here, so the current date
                    // and time are used instead.
                    calendar.setTime(new Date());
                }
                Date clampedDate = calendar.getTime();
                // The scene is null when the scene wheel rests on its last entry, the placeholder;
                // with no user tags that is the only entry.
                dismissListener.onDateSceneSelected(clampedDate, idSceneWheel.getCurrentItemPosition() == sceneLabels.size()-1 ? null: selectedScene);
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a repeated onCreate does not register twice, which EventBus rejects; the
        // matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs after every dismissal, including the one that follows a confirm, so onDismiss comes
        // after onDateSceneSelected in that case.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and nulls both wheels, which is why the wheel
        // listeners check for null before using them.
        unbinder.unbind();

    }

    public interface OnDateSceneSelectedListener {
        void onDateSceneSelected(Date result, String scene);

        void onDismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
