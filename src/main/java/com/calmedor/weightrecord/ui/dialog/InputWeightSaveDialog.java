/*
 * A bottom dialog with its own digit keypad records one weight for one day, with optional tags and
 * an optional photo note. onCreate registers with EventBus; onCreateView runs initViews (reads the
 * arguments, wires the keys, starts the day queries) and then initViewsAndData (creates a blank
 * editChart when none was passed, loads the edited record's labels and photos, loads the quick
 * tags). Keystrokes build inputBuilder, which updateInputText trims and shows. The save button
 * checks the value and either writes the record (saveWeightToDb, then saveWeightRecord) or, when a
 * note request with a post base exists, posts the note. dismiss closes the window only when its
 * exit animation ends.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.bean.BBsPost;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.common.bean.WeightNoteRequest;
import com.calmedor.weightrecord.common.bean.WeightNoteResponse;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.common.route.TagSyncManager;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.EnumDateFormatter;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.TapThrottle;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.db.WeightChartDao;
import com.calmedor.weightrecord.db.WeightDataManager;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.repository.AnalysisStatistics;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.logic.model.RelationRecordData;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.PostBBsViewModel;
import com.calmedor.weightrecord.ui.adapter.ChoosedWeightTagAdapter;
import com.calmedor.weightrecord.ui.adapter.InputWeightTagAdapter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.sign.AddLabelActivity;
import com.calmedor.weightrecord.ui.sign.activity.PostContentActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.FadingEdgeRecyclerView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.LoadingDialog;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.fenvatia.library.util.ToastUtil;
import com.ly.garsadex.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.calmedor.weightrecord.util.DensityUtils;

/**
 * One onClick handles every keypad key, the save and post buttons, the top area and the tag views,
 * switching on the view id.
 */
public class InputWeightSaveDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Values for the action code. The dialog reads actionId from the arguments and only hands it
     * back through InputTextListener; it never branches on it.
     */
    public static final int ACTION_CREATE = 0;

    public static final int ACTION_UPDATE = 1;

    public static final int ACTION_DELETE = 2;

    public static final int ACTION_EDIT_ONE = 3;

    public static final int ACTION_SHARE = 4;

    public static final int ACTION_SAVE = 5;

    public static final int ACTION_NOTE = 7;

    public static final int ACTION_TAG = 10;

    /**
     * Computed once, when the class loads, from 50 dp and the application context.
     */
    public static final int TAG_ROW_HEIGHT_PX = DensityUtils.dp2px(MainApplication.mContext, 50f);

    /**
     * Static, so it is shared by every instance. updateTagRowVisibility sets it to 0 while the
     * chosen-tag row shows and to TAG_ROW_HEIGHT_PX while the row is hidden; onCreate resets it
     * for each new dialog.
     */
    public static int tagRowOffset = TAG_ROW_HEIGHT_PX;

    private View bgMainView;

    private RoundLinearLayout timeLayout; // 弹出时间选择器

    FadingEdgeRecyclerView quickAddRecyclerView;

    FadingEdgeRecyclerView chooseRecyclerView;

    ImageView arrowImage;

    TextView quickAddTextView;

    RelativeLayout addLabelsLayout;

    RelativeLayout tagLineLayout;

    LinearLayout inputLayout;

    TextView saveTextView;

    TextView titleTextView;

    private TextView numTextView;

    private View dateSelectView;

    private int unitType;

    /**
     * The selected day's records as WeightItem wrappers. It is null until loadChartsForDay
     * delivers a non-empty list, and it is set back to null when another date is picked;
     * checkWeightDeviation skips the same-day check while it is null.
     */
    private List<WeightItem> chartItems;
    /**
     * The record returned by getChartBefore for the end of the selected day. It is null before
     * that query finishes or after a date change, and checkWeightDeviation does nothing while it
     * is null.
     */
    private WeightChart lastWeightChart;
    /**
     * The record with the newest update time seen by setChartItems or loadLatestChart; a record
     * without an update time never replaces one that has one.
     */
    private WeightChart latestChart;//最新一条数据
    /**
     * The record being saved. It comes from the "editWeightChart" argument or is created blank in
     * initViewsAndData. An id above 0 means the record already exists in the database, which turns
     * on delete-on-zero and the edit flag.
     */
    private WeightChart editChart;
    /**
     * How many digits are kept after the dot (1 or 2). It is set in initViews and raised to 2 when
     * the user accepts the precision dialog.
     */
    private int decimalLength = 1;//小数位长度
    private int reservedValue;

    /**
     * Same order as keyViews: digits zero to nine, then dot, then delete.
     */
    private int[] keyIds;

    private TextView unitTextView;

    /**
     * Photo entries for the note: local paths, "http" URLs or "res" entries.
     * uploadPhotosThenSubmit sorts them; onNoteEvent replaces the list with the cached request's
     * photos.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * Null until the post button or a cached note event sets it. Once it holds a post base, the
     * save button goes through saveWithNote instead of a plain record save.
     */
    private WeightNoteRequest noteRequest;
    ChoosedWeightTagAdapter chosenTagAdapter;
    /**
     * Remote image URLs for the post. uploadPhotosThenSubmit clears and refills it before each
     * submit.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Tags chosen for this record. Scene tags (type 1) are inserted at index 0 and others are
     * appended. onTagsEvent may replace the whole list with the list carried by the event.
     */
    private ArrayList<WeightTag> chosenTags = new ArrayList<>();  // 已选标签
    /**
     * Top labels of type 1 or 2 whose names are not already in chosenTags; loadQuickTags rebuilds
     * it.
     */
    private List<WeightTag> quickTags = new ArrayList<>();  // 快捷添加标签

    /**
     * The selected day as produced by DateUtil.dateToDateNum; it always describes the same day as
     * dateUnixSeconds. A value of 0 makes loadChartsForDay do nothing.
     */
    private int dateNum;
    private LoadingDialog loadDialog;
    private LinearLayout yesLayout;

    private View numViewLayout;

    private String unitName;

    private SettingBean settingBean;

    /**
     * Set to true after a date is picked in showDatePicker.
     */
    private boolean hasChangedTime = false;

    InputGuidePopup guidePopup;

    private InputTextListener inputChangeListener;

    private InputWeightTagAdapter inputTagAdapter;
    private View rootView;
    /**
     * Raw keypad text. updateInputText rewrites it with the trimmed string, so the next key is
     * appended to the value that is shown.
     */
    private StringBuilder inputBuilder; // 数字输入
    private TranslateAnimation shakeAnimation;

    private WarmTipDialog warmTipDialog;
    private int actionId = 0;
    private View[] keyViews;
    /**
     * Start of the selected day in epoch seconds. It is used for the title, the lookup of the
     * previous record and the date handed to onRecordSaved.
     */
    private int dateUnixSeconds;

    /**
     * True while the enter animation (set at the end of onCreateView) or the exit animation runs.
     * dismissIfNotAnimating checks it so taps on the top area are ignored during either animation.
     */
    private boolean isDismissing = false;

    /**
     * Moves a quick tag into chosenTags and then redraws both tag lists with animation. A negative
     * position skips removal from the quick adapter, for a tag that is not in that list.
     */
    private void addTagToChosen(InputWeightTagAdapter tagAdapter, WeightTag tagItem, int realPosition) {
        if (realPosition >= 0) {
            tagAdapter.remove(realPosition);
        }
        // Stores the choice time in epoch seconds; saveWeightToDb copies it into each saved label.
        tagItem.setLastTime((int) (System.currentTimeMillis() / 1000));
        // Scene tags go first, so they lead both the chosen list and the stored labels.
        if (tagItem.getType() == 1) {
            // 有场景
            chosenTags.add(0, tagItem);
        } else {
            chosenTags.add(tagItem);
        }
        refreshTagLists(true);
    }

    private void onEnterAnimationEnd() {
        if (getContext() == null) {
            return;
        }
        if (rootView == null) {
            return;
        }
    }

    /**
     * Callbacks to the host. onInputTextChanged follows each accepted keystroke; onRecordSaved
     * comes from saveWeightRecord, after the exit animation has started; onDismissed comes only
     * when the exit animation ends.
     */
    public interface InputTextListener {
        /**
         * 输入变化
         *
         * @param inputText 输入的文本
         * @param id        动作 id
         */
        void onInputTextChanged(String inputText, int id);

        /**
         * 保存体重成功
         *
         * @param data 弹窗保存数据
         * @param time 日期
         * @param id   id
         */
        void onRecordSaved(InputWeightDialog.WeightDialogData data, Date time, int id);

        /**
         * 关闭弹窗
         *
         * @param id 动作 id
         */
        void onDismissed(int id);
    }


    /**
     * Returns true only when the weight may be saved straight away. The chain is: the empty or
     * zero check, then delete-on-zero for an existing record, then the 0.5 to 150 range on the
     * converted weight, then the deviation check. toMore is passed to checkWeightDeviation so
     * that, when its dialog is confirmed, it opens the post editor (true) or saves the record
     * (false).
     */
    private boolean validateWeightInput(boolean toMore) {
        String str = numTextView.getText().toString();
        if (StringUtils.isNullOrEmpty(str)) {
            // With nothing typed, the hint text counts as the value.
            str = numTextView.getHint().toString();
        }
        // Only the exact strings "0.0" and "0.00" count as zero here; any other spelling goes on
        // to the parse.
        if (TextUtils.isEmpty(str) || str.equals("0.0") || str.equals("0.00")) {
            Toast.makeText(getContext(), "请添加体重后再保存", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Float.parseFloat throws NumberFormatException on text that is not a number.
        Float weight = Float.parseFloat(str);
        float finalWeight = ViewUtil.convertWeightToKg(unitType, weight, 1);

        // For an existing record, a converted weight of 0 does not fail the range check. It opens
        // the delete confirmation and stops the save.
        if (editChart != null && editChart.getId() > 0) {
            if (finalWeight <= 0) {
                // When nothing is typed but the text view shows a value (setChartItems writes the
                // edited record's weight there), that shown value is parsed again and used.
                if (TextUtils.isEmpty(inputBuilder.toString()) && StringUtils.isNotNullOrEmpty(numTextView.getText().toString())) {
                    weight = Float.valueOf(numTextView.getText().toString());
                    finalWeight = ViewUtil.convertWeightToKg(unitType, weight, 1);
                }
                if (finalWeight == 0) {
                    confirmDeleteChart(editChart);
                    return false;
                }
            }
        }
        // For example, a converted weight of 0.4 fails here: a toast names the minimum in the
        // current unit, and both the number and the unit shake.
        double minWeight = 0.5f;
        if (finalWeight < minWeight) {
            String weightUnit = ViewUtil.formatWeightForDisplay((float) minWeight) + EnumWeightUnit.get(unitType).getName();
            String weightUnitHint = String.format(getResources().getString(R.string.input_limit_min), weightUnit);
            Toast.makeText(getContext(), weightUnitHint, Toast.LENGTH_SHORT).show();
            numTextView.startAnimation(shakeAnimation);
            unitTextView.startAnimation(shakeAnimation);
            return false;
        }
        if (finalWeight > 150) {
            LogUtils.log("lena", "InputWeight setWeight maxWeight ");

            String weightUnit = ViewUtil.formatWeightForDisplay(150f) + EnumWeightUnit.get(unitType).getName();
            String weightUnitHint = String.format(getResources().getString(R.string.input_limit_max), weightUnit);
            Toast.makeText(getContext(), weightUnitHint, Toast.LENGTH_SHORT).show();
            numTextView.startAnimation(shakeAnimation);
            unitTextView.startAnimation(shakeAnimation);
            return false;
        }
        // When checkWeightDeviation shows its dialog, this returns false and the dialog's confirm
        // button finishes the save or the post.
        return !checkWeightDeviation(weight, toMore);
    }

    /**
     * Returns true when the weight is OUT of range, after the toast and the shake; callers stop on
     * true. The limits repeat the 0.5 and 150 bounds in validateWeightInput, so the two must be
     * kept equal.
     */
    private boolean checkWeightRange(float finalWeight) {
        double minWeight = 0.5f;
        if (finalWeight < minWeight) {
            String weightUnit = ViewUtil.formatWeightForDisplay((float) minWeight) + EnumWeightUnit.get(unitType).getName();
            String weightUnitHint = String.format(getResources().getString(R.string.input_limit_min), weightUnit);
            Toast.makeText(getContext(), weightUnitHint, Toast.LENGTH_SHORT).show();
            numTextView.startAnimation(shakeAnimation);
            unitTextView.startAnimation(shakeAnimation);
            return true;
        }
        if (finalWeight > 150) {
            LogUtils.log("lena", "InputWeight setWeight maxWeight ");
            String weightUnit = ViewUtil.formatWeightForDisplay(150f) + EnumWeightUnit.get(unitType).getName();
            String weightUnitHint = String.format(getResources().getString(R.string.input_limit_max), weightUnit);
            Toast.makeText(getContext(), weightUnitHint, Toast.LENGTH_SHORT).show();
            numTextView.startAnimation(shakeAnimation);
            unitTextView.startAnimation(shakeAnimation);
            return true;
        }
        return false;
    }

    /**
     * Plain save path. The shown text, or the hint, is parsed; a parse failure leaves 0 here, but
     * validateWeightInput parses the same text again and throws on it. The value goes into
     * editChart only after validation passes.
     */
    private void saveWeightFromInput() {
        LogUtils.log("input str " + inputBuilder);
        // change to num here
        String numStanrdString = numTextView.getText().toString();
        if (StringUtils.isNullOrEmpty(numStanrdString)) {
            numStanrdString = numTextView.getHint().toString();
        }
        float finaNum = 0f;
        try {
            finaNum = Float.parseFloat(numStanrdString);
        } catch (Exception ignore) {
        }

        if (!validateWeightInput(false)) {
            return;
        }

        // editChart is never null here, because initViewsAndData creates a blank one when no
        // record was passed in.
        editChart.setWeight(finaNum);
        saveWeightToDb();
    }

    /**
     * One of the selected day's records as used by this dialog. setChartItems marks the record
     * being edited as selected and copies its weight into inputWeight.
     */
    public static class WeightItem {
        public static final int TYPE_TODAY = 1;
        public static final int TYPE_HISTORY = 2;
        public int time;
        public int type;
        public WeightChart chart;
        public boolean selected;
        public boolean showFloat;
        /**
         * -1 means no weight has been set for this record.
         */
        public float inputWeight = -1;

        public float getInputWeight() {
            return inputWeight;
        }

        public int getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public WeightChart getChart() {
            return chart;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isShowFloat() {
            return showFloat;
        }

        public void setInputWeight(float inputWeight) {
            this.inputWeight = inputWeight;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setShowFloat(boolean showFloat) {
            this.showFloat = showFloat;
        }


        public void setTime(int time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setChart(WeightChart chart) {
            this.chart = chart;
        }
    }

    /**
     * 保存体重
     */
    private void saveWeightRecord(InputWeightDialog.WeightDialogData data) {
        // Gives the record an update time if it has none, stores it for the selected day, closes
        // the loader and starts the exit animation. It then reports the save to the listener
        // before the dismissal callback arrives.
        Date updateTime = data.getEditChart().getUpdateTime();
        int delay = 0;
        if (updateTime == null) {
            data.getEditChart().setUpdateTime(new Date());
        }

        // The store step runs on the calling thread, before the dialog starts closing.
        WeightDataManager.saveWeightFromDialog(data, DateUtil.toDate(dateNum));
        hideLoadDialog();
        dismiss();
        // The date reported is the start of the selected day, rebuilt from dateUnixSeconds in
        // milliseconds.
        if (inputChangeListener != null) {
            inputChangeListener.onRecordSaved(data, new Date(dateUnixSeconds * 1000L), actionId);
        }
        // The saved weight is converted with the target type and precision 2, then compared
        // exactly with the previous record to choose the delay.
        float weight = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), data.getWeight(), 2);

        // A new weight, or no previous record, gives a 3500 ms delay; the same weight as before
        // gives 0.
        if (lastWeightChart == null || lastWeightChart.getWeight() != weight) {
            delay = 3500;
        }
        // The play event, which asks for a data refresh, is posted only when the local setting's
        // getIsOpenDanmu is 1.
        if (settingBean != null && settingBean.getIsOpenDanmu() == 1) {
            EventModels.ExercisePlayEvent exercisePlayEvent = new EventModels.ExercisePlayEvent(EventModels.ExercisePlayEvent.ACTION_START);
            exercisePlayEvent.setNeedRefreshData(true);
            exercisePlayEvent.setDelay(delay);
            EventBus.getDefault().post(exercisePlayEvent);
        }
    }

    /**
     * Labels a day-number time against today's midnight. For example, 09:00 today gives "现在",
     * 20:00 yesterday (4 h before midnight) gives "昨天", 20:00 two days ago (28 h before) gives
     * "前天", and anything older gives a formatted date.
     */
    private String getDateLabel(long time) {
        Calendar mTime = Calendar.getInstance();
        mTime.setTime(DateUtil.toDate((int) time));
        Calendar dayStartTime = Calendar.getInstance();
        dayStartTime.set(Calendar.HOUR_OF_DAY, 0);
        dayStartTime.set(Calendar.MINUTE, 0);
        dayStartTime.set(Calendar.SECOND, 0);
        dayStartTime.set(Calendar.MILLISECOND, 0);
        // True only for times after today's midnight and less than 24 h past it.
        if (mTime.getTimeInMillis() - dayStartTime.getTimeInMillis() > 0 && mTime.getTimeInMillis() - dayStartTime.getTimeInMillis() < 1000 * 60 * 60 * 24L) {
            return "现在";
        }
        // Any time that is neither in that window nor more than 24 h before midnight falls here.
        if (dayStartTime.getTimeInMillis() - mTime.getTimeInMillis() < 1000 * 60 * 60 * 24L) {
            return "昨天";
        }
        if (dayStartTime.getTimeInMillis() - mTime.getTimeInMillis() < 1000 * 60 * 60 * 24 * 2L) {
            return "前天";
        }
        return com.fenvatia.library.util.DateHelper.formatDate(mTime.getTime(), EnumDateFormatter.DATE_YEAR_MONTH_DAY.getFormatter());
    }

    /**
     * Horizontal jiggle of 5 dp either way. It plays seven 150 ms passes (six repeats in reverse),
     * about 1050 ms, and with fillAfter false the view ends at its rest position.
     */
    private void initShakeAnimation() {
        shakeAnimation = new TranslateAnimation(ViewUtil.dpToPx(-5f), ViewUtil.dpToPx(5f), 0, 0);
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setDuration(150);
        shakeAnimation.setRepeatCount(6);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Only for an existing record. It rebuilds chosenTags from the stored labels JSON, with scene
     * tags first. When there are no labels, the single stored tag name becomes one scene tag.
     * Images from the stored post base go into selectedPhotos.
     */
    private void loadChartLabels() {
        if (editChart != null && editChart.getId() > 0) {
            List<WeightLabel> labels = JSON.parseArray(editChart.getLabels(), WeightLabel.class);
            if (labels != null && labels.size() > 0) {
                int size = labels.size();
                for (int i = 0; i < size; i++) {
                    WeightLabel lab = labels.get(i);
                    WeightTag t = new WeightTag();
                    t.setType(lab.getType());
                    t.setTagName(lab.getName());
                    if (lab.getType() == 1) {
                        // 有场景
                        chosenTags.add(0, t);
                    } else {
                        chosenTags.add(t);
                    }
                }
            } else {
                // Older records that keep only a tag name are shown as one scene tag.
                if (StringUtils.isNotNullOrEmpty(editChart.getTagName())) {
                    WeightTag t = new WeightTag();
                    t.setType(1);
                    t.setTagName(editChart.getTagName());
                    chosenTags.add(t);
                }
            }
            // 加载图文图片
            if (!StringUtils.isEmptyJsonObject(editChart.getPostBase())) {
                // The post base JSON is parsed only when it is not an empty object.
                BBsPost post = JSON.parseObject(editChart.getPostBase(), BBsPost.class);
                if (post.getImages() != null && post.getImages().size() > 0) {
                    selectedPhotos.addAll(post.getImages());
                }
            }
        }
    }

    /**
     * The long-press handler returns false, so Android still delivers the normal click when the
     * key is released. That click finds the builder empty and only redraws the placeholder.
     */
    private void bindClickListeners() {
        numViewLayout.setOnClickListener(this);
        yesLayout.setOnClickListener(this);

        // long click
        rootView.findViewById(R.id.key_del).setOnLongClickListener(this::onKeyDelLongClick);
    }

    /**
     * Reads the launch arguments, finds the views, sets up the keypad, works out the unit and the
     * number of decimals, and starts the day queries. Arguments are expected: "unit" and
     * "decimalLength" are read from the bundle outside its null check.
     */
    private void initViews() {
        inputBuilder = new StringBuilder();
        Bundle bundle = getArguments();
        float hintWeight = 0;
        boolean isBackView = false;

        if (bundle != null) {
            // Keys read: actionId, dateZeoUnix (day start in seconds), hintWeight,
            // editWeightChart, unit and decimalLength. A passed chart means the dialog edits that
            // record.
            actionId = bundle.getInt("actionId", 0);
            dateUnixSeconds = bundle.getInt("dateZeoUnix", 0);
            hintWeight = bundle.getFloat("hintWeight", 0);
            if (bundle.get("editWeightChart") != null) {
                editChart = (WeightChart) bundle.get("editWeightChart");
                isBackView = true;

            }
            rootView.findViewById(R.id.ll_post).setOnClickListener(this);
        }

        // With no date given, the dialog uses the start of today.
        if (dateUnixSeconds == 0) {
            dateUnixSeconds = DateUtil.getDayStartUnix(System.currentTimeMillis());
        }
        // The day number is taken from the same day start, so dateNum and dateUnixSeconds always
        // name one day.
        dateNum = DateUtil.dateToDateNum(new Date(dateUnixSeconds * 1000L));

        bgMainView = rootView.findViewById(R.id.bgMainView);
        saveTextView = rootView.findViewById(R.id.textView_save);
        saveTextView.setOnClickListener(this);

        titleTextView = rootView.findViewById(R.id.key_title);

        timeLayout = rootView.findViewById(R.id.rl_time);

        dateSelectView = rootView.findViewById(R.id.iv_day_select);
        numTextView = rootView.findViewById(R.id.num_tv);
        unitTextView = rootView.findViewById(R.id.unit_tv);
        yesLayout = rootView.findViewById(R.id.yes_rl);

        rootView.findViewById(R.id.topView).setOnClickListener(this);
        rootView.findViewById(2131298021).setOnClickListener(this);
        rootView.findViewById(R.id.rl_key).setOnClickListener(this);

        keyViews = new View[12];
        keyIds = new int[]{R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_third, R.id.key_four, R.id.key_five, R.id.key_six, R.id.key_seven, R.id.key_eight, R.id.key_nine, R.id.key_dot, R.id.key_del};
        unitType = bundle.getInt("unit", 0);

        // Unit 0 means the caller gave none, so the preferred unit is used.
        if (unitType == 0) {
            unitType = AppPreferences.getTargetType();
        }

        Typeface typeface = FontUtils.loadHqFont(getContext());

        // keyViews[i] holds the view for keyIds[i]; TextView keys get the number font.
        for (int i = 0; i < keyIds.length; i++) {
            keyViews[i] = rootView.findViewById(keyIds[i]);
            keyViews[i].setOnClickListener(this);
            if (keyViews[i] instanceof TextView) {
                ((TextView) keyViews[i]).setTypeface(typeface);
            }
        }

        numTextView.setTypeface(typeface);

        // The decimal count comes from the argument, then from the stored preference, and finally
        // defaults to 2 when the unit is EnumWeightUnit.UNIT_KG and to 1 for any other unit.
        decimalLength = bundle.getInt("decimalLength", 0);
        if (decimalLength == 0) {
            decimalLength = AppPreferences.getTargetPlanType();
            if (decimalLength == 0) {
                decimalLength = unitType == EnumWeightUnit.UNIT_KG.getVal() ? 2 : 1;
            }
        }

        // The hint weight is shown dimmed to alpha 0.3 as a placeholder; updateInputText switches
        // to full alpha once something is typed.
        numTextView.setText(ViewUtil.formatWeightWithDecimals(Float.valueOf(ViewUtil.formatWeightForDisplay(hintWeight)), decimalLength));
        numTextView.setAlpha(0.3f);
        // When a record is being edited, the save button starts with the theme gradient; a new
        // entry starts with the plain background until a value is typed.
        if (isBackView) {
            GradientDrawable bgDrawable = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.bg_solid_gradient_radius5, null);
            bgDrawable.setColors(new int[]{SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
                    SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_END_COLOR")});
            saveTextView.setBackgroundDrawable(bgDrawable);
        } else {
            saveTextView.setBackgroundResource(R.drawable.bg_item);
        }

        updateTitle();

        quickAddRecyclerView = rootView.findViewById(R.id.recyclerView_quick_add);
        chooseRecyclerView = rootView.findViewById(R.id.recyclerView_choose);
        arrowImage = rootView.findViewById(R.id.imageView_arrow);

        // Runs before initViewsAndData loads the edited record's labels, so this first list is not
        // yet filtered against them.
        loadQuickTags();

        unitName = EnumWeightUnit.get(unitType).getName();

        unitTextView.setText(unitName);
        // Starts both day queries; their results arrive later on the main thread.
        loadChartsForDay();
    }

    /**
     * Long press clears everything typed and shows the zero placeholder. isDelect is true, so the
     * upper cap is not applied.
     */
    private boolean onKeyDelLongClick(View v) {
        inputBuilder.setLength(0);
        updateInputText(inputBuilder, true);
        return false;
    }

    /**
     * 体重带随手记事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteEvent(EventModels.WeightNoteSaveEvent event) {
        // A cached event keeps the note request and its photos, so the next save goes through
        // saveWithNote. Any other event means the note was saved, and the dialog closes.
        if (event.isEditCache) {
            noteRequest = event.request;
            selectedPhotos = noteRequest.getSelectPhoto();
        } else {
            dismiss();
        }
    }

    /**
     * This dialog is itself subscribed, so onNoteEvent also receives this non-cache event on the
     * main thread.
     */
    private void postNoteResponse(WeightNoteResponse weightNoteResponse) {
        EventBus.getDefault().post(new EventModels.WeightNoteSaveEvent(null, weightNoteResponse, false));
        dismiss();
    }

    /**
     * Shows or hides the chosen-tag row and moves the quick list down by TAG_ROW_HEIGHT_PX while
     * the row is visible, optionally animated over 300 ms. An empty quick-tag adapter hides the
     * row whatever has been chosen.
     */
    private void updateTagRowVisibility(boolean animate) {
        if (tagLineLayout != null && inputTagAdapter != null && inputTagAdapter.getItemCount() == 0) {
            tagLineLayout.setVisibility(View.GONE);
            tagRowOffset = TAG_ROW_HEIGHT_PX;
            return;
        }
        if (chosenTags != null && chosenTags.size() > 0) {
            if (tagLineLayout != null && tagLineLayout.getVisibility() != View.VISIBLE) {
                tagLineLayout.setVisibility(View.VISIBLE);
            }
            if (animate) {
                ObjectAnimator.ofFloat(quickAddRecyclerView, "translationY", TAG_ROW_HEIGHT_PX).setDuration(300).start();
            } else {
                quickAddRecyclerView.setTranslationY(TAG_ROW_HEIGHT_PX);
            }
            // An offset of 0 means the row is shown; TAG_ROW_HEIGHT_PX means it is hidden.
            tagRowOffset = 0;
        } else {
            if (chosenTags != null && chosenTags.size() == 0) {
                if (tagLineLayout != null) {
                    tagLineLayout.setVisibility(View.GONE);
                }
                tagRowOffset = TAG_ROW_HEIGHT_PX;
                if (animate) {
                    ObjectAnimator.ofFloat(quickAddRecyclerView, "translationY", 0).setDuration(300).start();
                } else {
                    quickAddRecyclerView.setTranslationY(0);
                }
            }
        }
    }

    /**
     * Sends the note. It needs noteRequest with a post base set; saveWithNote runs only when
     * onClick has checked both. The result arrives through a LiveData observer tied to this
     * fragment.
     */
    private void submitPost() {
        // Images travel on the post base, so the local photo list is taken off the request.
        noteRequest.setSelectPhoto(null);

        // The create time falls back to the edited record's update time in seconds, and otherwise
        // to now.
        if (noteRequest.getCreateTime() == null) {
            // 从 editChart 取创建时间
            if (editChart.getUpdateTime() != null) {
                noteRequest.setCreateTime((int) (editChart.getUpdateTime().getTime() / 1000));
            } else {
                noteRequest.setCreateTime((int) (System.currentTimeMillis() / 1000));
            }
        }
        // The post takes its create time and day from the request; with no uploaded URLs, its
        // images are set to null rather than an empty list.
        BBsPost post = noteRequest.getPostBase();
        post.setCreateTime(noteRequest.getCreateTime());
        post.setDateNum(noteRequest.getDateNum());
        if (uploadedUrls.size() > 0) {
            post.setImages(uploadedUrls);
        } else {
            post.setImages(null);
        }
        // The post is linked to a related record of type 1000 whose unique id is the request's
        // create time.
        RelationRecordData data = new RelationRecordData();
        data.setRecordType(1000);
        data.setRecordUniqueId(noteRequest.getCreateTime());
        post.setRelationRecordData(Arrays.asList(data));
        // The ViewModel is scoped to this fragment, so the observer goes away with it.
        PostBBsViewModel model = new ViewModelProvider(this, new ViewModelFactory()).get(PostBBsViewModel.class);
        model.getWeightNoteResultLive().observe(this, response -> {
            postNoteResponse(response);
        });

        model.postWeightNote(noteRequest, UserAccountManager.getInstance().getUserId());
    }

    /**
     * Loads the selected day's records on an IO thread and passes them to setChartItems on the
     * main thread, then separately starts loadLatestChart. The two finish in no fixed order, and
     * errors are ignored.
     */
    private void loadChartsForDay() {
        int userId = UserAccountManager.getInstance().getUserId();
        if (dateNum == 0) {
            return;
        }
        new TargetDaysCalculator().queryChartsByDate(userId, dateNum + "").observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new io.reactivex.observers.DisposableObserver<List<WeightChart>>() {
            @Override
            public void onNext(List<WeightChart> value) {
                setChartItems(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

        loadLatestChart();
    }

    /**
     * Looks up the record returned by getChartBefore for the end of the selected day, which is the
     * day start plus 86400 seconds. Without a context it emits nothing, so lastWeightChart keeps
     * its value.
     */
    private void loadLatestChart() {
        Observable.create(new ObservableOnSubscribe<WeightChart>() {
            @Override
            public void subscribe(ObservableEmitter<WeightChart> emitter) throws Exception {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                WeightDb weightDb = WeightDb.getInstance(context);
                // The database call runs on an IO thread; the value is handled on the main thread.
                emitter.onNext(weightDb.getChartBefore(new Date((dateUnixSeconds + 86400) * 1000L), null));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableObserver<WeightChart>() {
            @Override
            public void onNext(WeightChart value) {
                lastWeightChart = value;
                // latestChart is replaced only when it is null or when this record has an update
                // time that is later (or latestChart has none).
                if (latestChart == null || lastWeightChart.getUpdateTime() != null && (latestChart.getUpdateTime() == null || lastWeightChart.getUpdateTime().getTime() > latestChart.getUpdateTime().getTime())) {
                    latestChart = lastWeightChart;
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the top labels on an IO thread. On the main thread it keeps those of type 1 or 2 whose
     * names are not already chosen, builds a new adapter for them and sets the tap rules. It runs
     * again whenever chosenTags changes, so a removed tag comes back to the quick list.
     */
    private void loadQuickTags() {
        quickAddRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
        quickAddRecyclerView.setFadingEdgeLength((int) ViewUtil.dpToPxFloat(getContext(), 20));

        // flatMap runs after observeOn, so the filter and the adapter work happen on the main
        // thread.
        new AnalysisStatistics().loadTopLabels(1000).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Function<List<WeightTag>, ObservableSource<List<WeightTag>>>() {
            @Override
            public ObservableSource<List<WeightTag>> apply(List<WeightTag> weightTags) throws Exception {
                LogUtils.log("weightTags size " + weightTags.size());
                List<WeightTag> result = new ArrayList<>();

                int tagCount = weightTags.size();
                for (int i = 0; i < tagCount; i++) {
                    WeightTag tag = weightTags.get(i);
                    int currSize = chosenTags.size();
                    boolean found = false;
                    // Tags of any other type are never offered as quick tags.
                    if (tag.getType() == 2 || tag.getType() == 1) {
                        for (int j = 0; j < currSize; j++) {
                            if (tag.getTagName().equals(chosenTags.get(j).getTagName())) {
                                found = true;
                            }
                        }
                        if (!found) {
                            result.add(tag);
                        }
                    }
                }

                quickTags.clear();
                quickTags.addAll(result);
                // A new adapter is built on each call, and refreshTagLists then notifies this
                // newest one.
                inputTagAdapter = new InputWeightTagAdapter(R.layout.item_input_h_tag, 1000, quickTags);
                quickAddRecyclerView.setAdapter(inputTagAdapter);

                refreshTagLists(false);

                // On a tap, the first chosen tag that either has the same name (toast and stop) or
                // is also a scene while the tapped tag is one (ask to replace) decides the
                // outcome; with no match, the tag is added.
                inputTagAdapter.setTagSelectListener(new InputWeightTagAdapter.TagSelectListener() {
                    @Override
                    public void onTagSelected(WeightTag tagItem, int position) {
                        int chosenSize = chosenTags.size();
                        for (int i = 0; i < chosenSize; i++) {
                            if (chosenTags.get(i).getTagName().equals(tagItem.getTagName())) {
                                ToastUtil.showToast("不能重复添加", getActivity());
                                return;
                            }
                            if (chosenTags.get(i).getType() == 1 && tagItem.getType() == 1) {
                                confirmReplaceTag(inputTagAdapter, chosenTags.get(i), tagItem, position);
                                return;
                            }
                        }
                        LogUtils.log("item click " + position + " " + tagItem.getTagName());
                        addTagToChosen(inputTagAdapter, tagItem, position);
                    }
                });

                return Observable.just(result);
            }
        }).subscribe(new io.reactivex.observers.DisposableObserver<List<WeightTag>>() {
            @Override
            public void onNext(List<WeightTag> value) {
                LogUtils.log("weights size " + value.size());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The save button gets the theme gradient when the shown text (or hint) is a non-zero value,
     * and the plain background for empty text, "0.0" or "0.00".
     */
    private void updateSaveButtonBackground() {
        String numStanrdString = numTextView.getText().toString();
        if (StringUtils.isNullOrEmpty(numStanrdString)) {
            numStanrdString = numTextView.getHint().toString();
        }
        if (TextUtils.isEmpty(numStanrdString) || numStanrdString.equals("0.0") || numStanrdString.equals("0.00")) {
            saveTextView.setBackgroundResource(R.drawable.bg_item);
        } else {
            GradientDrawable bgDrawable = (GradientDrawable) ResourceUtils.getDrawable(R.drawable.bg_solid_gradient_radius5, null);
            bgDrawable.setColors(new int[]{SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_START_COLOR"),
                    SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_END_COLOR")});
            saveTextView.setBackgroundDrawable(bgDrawable);
        }
    }

    private void updateTitle() {
        titleTextView.setText(DateUtil.formatSelectDateTitle(MainApplication.mContext, dateUnixSeconds));
    }


    /**
     * Taps on the top area do nothing while an animation runs.
     */
    public void dismissIfNotAnimating() {
        if (isDismissing) {
            return;
        }
        dismiss();
    }

    private void refreshTagLists(boolean animate) {
        // The chosen adapter and layout manager are rebuilt only when tags exist; with an empty
        // list, the existing adapter is just notified.
        if (chosenTags != null && chosenTags.size() > 0) {
            chooseRecyclerView.setVisibility(View.VISIBLE);
            chooseRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
            chooseRecyclerView.setFadingEdgeLength((int) ViewUtil.dpToPxFloat(getContext(), 20));

            chosenTagAdapter = new ChoosedWeightTagAdapter(R.layout.item_choosed_tag, chosenTags);
            chosenTagAdapter.setOnTagSelectListener(new ChoosedWeightTagAdapter.WeightTagSelectListener() {
                @Override
                public void onTagSelected(WeightTag tagItem, int position) {
                    if (chosenTags.size() > 0) {
                        // Tapping a chosen tag removes the first tag with that name, then redraws
                        // and reloads the quick list so the tag can be picked again.
                        for (Iterator<WeightTag> iter = chosenTags.iterator(); iter.hasNext(); ) {
                            if (iter.next().getTagName().equals(tagItem.getTagName())) {
                                iter.remove();
                                break;
                            }
                        }

                        // 刷新列表
                        refreshTagLists(true);
                        loadQuickTags();
                    }
                }
            });
            chooseRecyclerView.setAdapter(chosenTagAdapter);
        }
        if (chosenTagAdapter != null) {
            chosenTagAdapter.notifyDataSetChanged();
        }
        if (inputTagAdapter != null) {
            inputTagAdapter.notifyDataSetChanged();
        }
    }

    private void saveWeightToDb() {
        // An id above 0 marks an edit of an existing row; 0 means a new record.
        boolean isEditDb = editChart.getId() > 0;

        InputWeightDialog.WeightDialogData weightDialogData = new InputWeightDialog.WeightDialogData();
        weightDialogData.setEditChart(editChart);
        weightDialogData.setEditModel(isEditDb); // 是编辑的 db
        // A null tag id is passed on as 0.
        weightDialogData.setTagId(editChart.getTagId() == null ? 0 : editChart.getTagId());
        weightDialogData.setWeight(editChart.getWeight());
        // With several scene tags, the last one in list order becomes the tag name. Labels stay
        // unset when nothing is chosen. Saving the tags locally is started on an IO thread and its
        // result is not awaited.
        if (chosenTags != null) {
            int size = chosenTags.size();
            String scene = null;

            List<WeightLabel> resultLabels = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                WeightTag tag = chosenTags.get(i);
                if (tag.getType() == 1) {
                    scene = tag.getTagName(); // 场景
                }
                WeightLabel lab = new WeightLabel();
                lab.setName(tag.getTagName());
                lab.setType(tag.getType());
                lab.setLastTime(tag.getLastTime());
                resultLabels.add(lab);
            }
            weightDialogData.setTagName(scene);
            if (resultLabels.size() > 0) {
                weightDialogData.setLabels(JSON.toJSONString(resultLabels));
            }
            // 存到本地
            new WeightTagRepository().saveTags(getActivity(), chosenTags).subscribeOn(Schedulers.io()).subscribe();
        }

        weightDialogData.setText(null);

        // 保存体重记录
        saveWeightRecord(weightDialogData);
    }


    private void saveWithNote() {
        String numStanrdString = numTextView.getText().toString();
        if (StringUtils.isNullOrEmpty(numStanrdString)) {
            numStanrdString = numTextView.getHint().toString();
        }
        if (TextUtils.isEmpty(numStanrdString) || numStanrdString.equals("0.0") || numStanrdString.equals("0.00")) {
            Toast.makeText(getContext(), "请添加体重后再保存", Toast.LENGTH_SHORT).show();
            return;
        }
        Float weight = Float.parseFloat(numStanrdString);
        // Unlike the plain path, this save runs only the empty or zero check and the range check;
        // no deviation dialog is shown.
        float finalWeight = ViewUtil.convertWeightToKg(unitType, weight, 1);

        // 保存
        if (checkWeightRange(finalWeight)) {
            return;
        }
        if (chosenTags != null) {
            int size = chosenTags.size();
            String scene = null;

            List<WeightLabel> resultLabels = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                WeightTag tag = chosenTags.get(i);
                if (tag.getType() == 1) {
                    scene = tag.getTagName(); // 场景
                }
                WeightLabel lab = new WeightLabel();
                lab.setName(tag.getTagName());
                lab.setType(tag.getType());
                lab.setLastTime(tag.getLastTime());
                resultLabels.add(lab);
            }
            // 存到本地
            new WeightTagRepository().saveTags(getActivity(), chosenTags).subscribeOn(Schedulers.io()).subscribe();

            noteRequest.setLabels(resultLabels); // 设置tag
        }
        // The request carries the converted weight and the selected day.
        noteRequest.setWeight(finalWeight);
        noteRequest.setDateNum(dateNum);

        // Local photos are uploaded first; if no photos are selected, the post is sent right away.
        if (selectedPhotos.size() > 0) {
            uploadPhotosThenSubmit();
        } else {
            submitPost();
        }
    }

    /**
     * Normalizes the typed digits into inputBuilder and the display. Digits after the dot are cut
     * to decimalLength, e.g. with decimalLength 2, "62.357" becomes "62.35". With decimalLength 1,
     * any second decimal digit ("62.35") opens the precision dialog instead. In that case it
     * returns false, cuts inputBuilder back to one decimal and leaves the display untouched;
     * every other path returns true.
     */
    private boolean updateInputText(StringBuilder inputNum, boolean isDelect) {
        // For example, with decimalLength 1, "62.3" has one digit after the dot, so the text is
        // kept as it is and shown.
        String showStr = inputNum.toString();
        if (TextUtils.isEmpty(showStr)) {
            showStr = "";
        }
        if (showStr.contains(".")) {
            // A trailing dot is kept as typed, so "62." is shown until the next digit.
            if (showStr.charAt(showStr.length() - 1) != '.') {
                int dotIndex = showStr.indexOf(".");

                int newLen = showStr.length() - dotIndex;
                if (newLen > decimalLength + 1) {
                    newLen = decimalLength + 1;

                    if (decimalLength == 1 && newLen == 2) {
                        inputBuilder.setLength(dotIndex + newLen);
                        // 显示弹窗
                        showDecimalPrecisionDialog(showStr, isDelect);
                        return false;
                    }
                }
                showStr = showStr.substring(0, dotIndex + newLen);
            }
        }
        LogUtils.log("lena", "InputWeight setWeight 保留2位 = " + showStr);

        if (!TextUtils.isEmpty(showStr)) {
            // The cap applies only while typing. For example, if adding "1" to "15" gives "151"
            // and that converts above 150, the "1" is removed and the display still shows "15".
            // Deleting never triggers this.
            if (ViewUtil.convertWeightToKg(unitType, Float.parseFloat(showStr), 2) > 150 && !isDelect) {
                LogUtils.log("lena", "InputWeight setWeight maxWeight ");
                inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                return true;
            }
        }

        // The builder is rewritten with the trimmed text, so later keys extend the value that is
        // shown.
        inputBuilder.setLength(0);
        inputBuilder.append(showStr);

        // An empty builder shows zero, formatted to the current decimals and dimmed, as the
        // placeholder.
        if (TextUtils.isEmpty(showStr)) {
            // 输入空的时候，默认展示0
            numTextView.setText(ViewUtil.formatWeightWithDecimals(Float.valueOf(ViewUtil.formatWeightForDisplay(0f)), decimalLength));
            numTextView.setAlpha(0.3f);
        } else {
            numTextView.setAlpha(1f);
            numTextView.setText(showStr);
        }
        if (inputChangeListener != null) {
            inputChangeListener.onInputTextChanged(showStr, actionId);
        }
        return true;
    }

    /**
     * Runs after every digit or dot, so the number and the save button colour stay in step.
     */
    private void refreshInputDisplay() {
        updateInputText(inputBuilder, false);
        updateSaveButtonBackground();
    }

    /**
     * 显示小数位保留
     */
    private void showDecimalPrecisionDialog(String inputText, boolean isDelect) {
        // With decimalLength 1, typing "62.35" leaves "62.3" in the builder and opens this dialog.
        // Cancel keeps "62.3" in the builder, while the display still shows the earlier text until
        // the next key. Confirm sets 2 decimals, stores the setting, shows "62.35" and posts a
        // ChangeEvent.
        Dialog dialog;
        if (inputText == null) {
            return;
        }
        dialog = new YesNoDialog.Builder(getContext(), "检测到您输了第二位小数，是否将体重数值设置为保留两位小数？\n(可在设置-偏好设置中随时修改)")
                .setNegativeButtonText("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonText("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        decimalLength = 2;
                        saveDecimalSetting(inputText, isDelect);
                        // Runs again on the untrimmed text, now allowed 2 decimals, and the result
                        // is written into inputBuilder.
                        updateInputText(new StringBuilder(inputText), isDelect);
                        EventBus.getDefault().post(new EventModels.ChangeEvent());
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }

    /**
     * 体重与当天其他体重或上次体重相差较大时弹窗确认
     */
    private boolean checkWeightDeviation(float inputWeight, boolean toMore) {
        // Returns true when a confirmation dialog is shown; the caller then stops, and the
        // dialog's confirm button does the save or the post. There is no check without a previous
        // record or an activity.
        if (lastWeightChart == null || getActivity() == null) {
            return false;
        }
        String message = null;
        float weightKg = ViewUtil.convertWeightToKg(AppPreferences.getTargetType(), inputWeight, 2);
        if (chartItems != null) {
            int size = chartItems.size();
            for (int i = 0; i < size; i++) {
                // A same-day record is flagged only when it differs by more than 10 AND by more
                // than 10% of the new weight. For example, 70 against 58 (difference 12, about
                // 21%) is flagged, but 120 against 110 (difference exactly 10) is not.
                WeightChart chart = chartItems.get(i).getChart();
                // The record being edited is skipped, so its stored old value is not compared.
                if (chart != null && editChart != null && editChart.getId() > 0 && editChart.getId() == chart.getId()) {
                    continue;
                }
                if (chart != null && Math.abs(chart.getWeight() - weightKg) > 10f
                        && Math.abs((chart.getWeight() - weightKg) / weightKg) > 0.1f) {
                    message = "本次体重与当天其他体重相差较大，请确认是否输入正确。\n\n如存在错误体重，可以长按对应日期的柱状条进行删除。";
                    break;
                }
            }
        }
        // The previous record is compared only when no same-day record already set the message, it
        // is not the record being edited, and it lies within 7 days of the selected date.
        if (message == null && !(editChart != null && editChart.getId() > 0 && editChart.getId() == lastWeightChart.getId())
                && Math.abs(DateUtil.daysBetween(DateUtil.toDate(dateNum), DateUtil.toDate(lastWeightChart.getDateNum()))) <= 7
                && Math.abs(lastWeightChart.getWeight() - weightKg) > 10f
                && Math.abs((lastWeightChart.getWeight() - weightKg) / weightKg) > 0.1f) {
            // The previous weight is shown in the current unit's name.
            message = "本次体重与上次体重(" + ViewUtil.formatWeightForDisplay(lastWeightChart.getWeight())
                    + EnumWeightUnit.get(unitType).getName()
                    + ")相差较大，请确认是否输入正确。";
        }
        if (message == null) {
            return false;
        }
        YesNoDialog.Builder builder = new YesNoDialog.Builder(getActivity(), message);
        builder.setMessageColor(0xFF666666);
        Dialog tipDialog = builder
                .setNegativeButtonText("返回检查", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonText("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        float finalWeight = ViewUtil.convertWeightToKg(unitType, inputWeight, 1);
                        // toMore fills the note request with the tags, weight, day and photos and
                        // opens the post editor; otherwise the weight is stored on editChart and
                        // the record is saved.
                        if (toMore) {
                            if (noteRequest == null) {
                                noteRequest = new WeightNoteRequest();
                                noteRequest.setUserId(UserAccountManager.getInstance().getUserId());
                            }
                            if (chosenTags != null) {
                                int size = chosenTags.size();
                                String scene = null;

                                List<WeightLabel> resultLabels = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    WeightTag tag = chosenTags.get(i);
                                    if (tag.getType() == 1) {
                                        scene = tag.getTagName(); // 场景
                                    }
                                    WeightLabel lab = new WeightLabel();
                                    lab.setName(tag.getTagName());
                                    lab.setType(tag.getType());
                                    lab.setLastTime(tag.getLastTime());
                                    resultLabels.add(lab);
                                }
                                noteRequest.setTagName(scene);
                                noteRequest.setLabels(resultLabels);
                            }
                            noteRequest.setWeight(finalWeight);
                            noteRequest.setDateNum(dateNum);
                            noteRequest.setSelectPhoto(selectedPhotos);
                            PostContentActivity.Companion.launchWithRequest(UiManager.getInstance().getTopActivity(), noteRequest);
                        } else {
                            editChart.setWeight(inputWeight);
                            saveWeightToDb();
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        // The warning dims what lies behind it to the same 0.8 as this dialog.
        WindowManager.LayoutParams params = tipDialog.getWindow().getAttributes();
        params.dimAmount = 0.8f;
        tipDialog.getWindow().setAttributes(params);
        tipDialog.show();
        return true;
    }

    /**
     * Stores the current decimalLength in the local settings. The save result and any error are
     * ignored.
     */
    public void saveDecimalSetting(final String inputText, boolean isDelect) {
        if (settingBean == null) {
            settingBean = SettingManager.getInstance().getLocalSetting();
        }
        settingBean.setDecimalLength(decimalLength);
        SettingManager.getInstance().saveSetting(settingBean).subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void dismiss() {
        if (getActivity() == null) {
            return;
        }

        // The window stays open while the exit animation plays; super.dismiss runs only when it
        // ends.
        Animation animation = AnimationUtils.loadAnimation(getActivity()
                , R.anim.input_weight_dialog_anim_out);
        bgMainView.startAnimation(animation);

        // Set before the animation ends, so dismissIfNotAnimating ignores further taps.
        isDismissing = true;

        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismissing = false;
                // Exceptions from the real dismissal are swallowed, and onDismissed is still
                // called.
                try {
                    InputWeightSaveDialog.super.dismiss();
                } catch (Exception e) {

                }
                if (inputChangeListener != null) {
                    inputChangeListener.onDismissed(actionId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * 设置监听
     *
     * @param inputTextListener 监听
     */
    public void setInputChangeListener(InputTextListener inputTextListener) {
        this.inputChangeListener = inputTextListener;
    }

    /**
     * Makes the window a full-width bottom sheet with no background or elevation and a dim of 0.8.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.setElevation(0);
        }
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.dimAmount = 0.8f;
        window.setAttributes(wlp);

        // onCreate has already registered, and EventBus throws on a second registration of the
        // same subscriber, so registration here happens only when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        LogUtils.log("onClick view id " + rootView.getId());
        switch (v.getId()) {
            case R.id.topView:
                dismissIfNotAnimating();
                break;
            // Once a note with a post base exists, saving posts the note rather than only writing
            // the record.
            case R.id.textView_save:
                if (noteRequest != null && noteRequest.getPostBase() != null) {
                    saveWithNote();
                    return;
                }

                saveWeightFromInput();
                break;
            // Checks the value (including the deviation dialog with toMore true), then fills the
            // note request, creating one from the edited record's post base and update time if
            // needed, and opens the post editor from the top activity.
            case R.id.ll_post:
                String numStanrdString = numTextView.getText().toString();
                if (StringUtils.isNullOrEmpty(numStanrdString)) {
                    numStanrdString = numTextView.getHint().toString();
                }
                if (TextUtils.isEmpty(numStanrdString) || numStanrdString.equals("0.0") || numStanrdString.equals("0.00")) {
                    Toast.makeText(getContext(), "请输入体重后再记录图文", Toast.LENGTH_SHORT).show();
                    return;
                }
                Float weight = Float.parseFloat(numStanrdString);
                float finalWeight = ViewUtil.convertWeightToKg(unitType, weight, 1);

                if (checkWeightRange(finalWeight)) {
                    return;
                }
                if (!validateWeightInput(true)) {
                    return;
                }

                if (noteRequest == null) {
                    noteRequest = new WeightNoteRequest();
                    if (!StringUtils.isEmptyJsonObject(editChart.getPostBase())) {
                        noteRequest.setPostBase(JSON.parseObject(editChart.getPostBase(), BBsPost.class));
                    }
                    if (editChart.getUpdateTime() != null) {
                        noteRequest.setCreateTime((int) (editChart.getUpdateTime().getTime() / 1000));
                    }
                    noteRequest.setUserId(UserAccountManager.getInstance().getUserId());
                }
                if (chosenTags != null) {
                    int size = chosenTags.size();
                    String scene = null;

                    List<WeightLabel> resultLabels = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        WeightTag tag = chosenTags.get(i);
                        if (tag.getType() == 1) {
                            scene = tag.getTagName(); // 场景
                        }
                        WeightLabel lab = new WeightLabel();
                        lab.setName(tag.getTagName());
                        lab.setType(tag.getType());
                        lab.setLastTime(tag.getLastTime());
                        resultLabels.add(lab);
                    }

                    noteRequest.setTagName(scene); // 设置tag
                    noteRequest.setLabels(resultLabels); // 设置tag
                }
                noteRequest.setWeight(finalWeight);
                noteRequest.setDateNum(dateNum);
                noteRequest.setSelectPhoto(selectedPhotos);
                PostContentActivity.Companion.launchWithRequest(UiManager.getInstance().getTopActivity(), noteRequest);
                break;
            case R.id.yes_rl:
                dismiss();
                break;
            // Any tap in the tag area opens the label screen with the current chosenTags and
            // request code 1000.
            case R.id.choose_tag_rl:
            case R.id.imageView_arrow:
            case R.id.recyclerView_choose:
            case R.id.recyclerView_quick_add:
                AddLabelActivity.to(getActivity(), chosenTags, 1000);
                break;
            case R.id.rl_time:
                // Repeated taps are dropped by TapThrottle before the date picker opens.
                if (!TapThrottle.isTapAllowed()) {
                    return;
                }
                AnalyticsHelper.onEvent("c_more_time");
                showDatePicker();
                break;

            // An empty builder becomes "0."; a second dot is ignored.
            case R.id.key_dot:
                if (TextUtils.isEmpty(inputBuilder)) {
                    inputBuilder.append("0.");
                } else if (!inputBuilder.toString().contains(".")) {
                    inputBuilder.append(".");
                }
                refreshInputDisplay();
                break;

            // Only a lone "0" blocks another zero; a zero typed after other digits is appended.
            case R.id.key_zero:
                if ("0".equals(inputBuilder.toString())) {
                    break;
                }
                inputBuilder.append("0");
                refreshInputDisplay();
                break;

            // Deleting bypasses the upper cap. The save button is refreshed only when the builder
            // ends up empty.
            case R.id.key_del:
                if (TextUtils.isEmpty(inputBuilder)) {
                    inputBuilder.setLength(0);
                    updateInputText(inputBuilder, true);
                    updateSaveButtonBackground();
                    break;
                }
                inputBuilder.deleteCharAt(inputBuilder.length() - 1);
                updateInputText(inputBuilder, true);
                if (TextUtils.isEmpty(inputBuilder)) {
                    updateSaveButtonBackground();
                }
                break;
            case R.id.key_one:
                inputBuilder.append("1");
                refreshInputDisplay();
                break;
            case R.id.key_two:
                inputBuilder.append("2");
                refreshInputDisplay();
                break;
            case R.id.key_third:
                inputBuilder.append("3");
                refreshInputDisplay();
                break;
            case R.id.key_four:
                inputBuilder.append("4");
                refreshInputDisplay();
                break;
            case R.id.key_five:
                inputBuilder.append("5");
                refreshInputDisplay();
                break;
            case R.id.key_six:
                inputBuilder.append("6");
                refreshInputDisplay();
                break;
            case R.id.key_seven:
                inputBuilder.append("7");
                refreshInputDisplay();
                break;
            case R.id.key_eight:
                inputBuilder.append("8");
                refreshInputDisplay();
                break;
            case R.id.key_nine:
                inputBuilder.append("9");
                refreshInputDisplay();
                break;
        }
    }

    /**
     * Registers for the note and tag events and resets the static tagRowOffset, which would
     * otherwise carry over from an earlier dialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        tagRowOffset = TAG_ROW_HEIGHT_PX;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // before the content is set, which the dialog does once this view is made
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // initViews must run before initViewsAndData, which uses the recycler views, arrow, date
        // icon and time layout that initViews finds.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.input_weight_save_layout, null);

        initViews();
        initViewsAndData();
        if (getActivity() != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity()
                    , R.anim.input_weight_dialog_anim_in);
            bgMainView.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isDismissing = false;

                    onEnterAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // Set after the enter animation starts; the animation's end clears it, so the top area is
        // ignored until then.
        isDismissing = true;
        return rootView;
    }


    /**
     * onDestroyView has usually unregistered already, so this call may find the dialog not
     * registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Unregisters when the view goes; onActivityCreated registers again if a new view is made.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 标签更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagsEvent(TagSyncManager event) {
        // 更新标签并刷新列表
        this.chosenTags = event.tags;
        // The event's list replaces chosenTags. refreshTagLists rebuilds the adapter only for a
        // non-empty list, so an empty list gets a fresh adapter here; otherwise the old adapter
        // would keep showing the previous tags.
        if (chosenTagAdapter != null && chosenTags != null && chosenTags.isEmpty()) {
            chosenTagAdapter = new ChoosedWeightTagAdapter(R.layout.item_choosed_tag, chosenTags);
            chooseRecyclerView.setAdapter(chosenTagAdapter);
        }
        refreshTagLists(true);
        loadQuickTags();
    }

    /**
     * An empty or null result leaves chartItems as it was, which is null after a date change. The
     * edited record is marked and its weight is written to the number view, while inputBuilder
     * stays empty.
     */
    private void setChartItems(List<WeightChart> charts) {
        if (charts == null || charts.size() == 0) {
            return;
        }
        int size = charts.size();
        chartItems = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            WeightItem item = new WeightItem();
            item.setType(WeightItem.TYPE_HISTORY);
            item.setChart(charts.get(i));
            // Same newest-update-time rule as in loadLatestChart.
            if (latestChart == null || (item.getChart().getUpdateTime() != null && (latestChart.getUpdateTime() == null || item.getChart().getUpdateTime().getTime() > latestChart.getUpdateTime().getTime()))) {
                latestChart = item.getChart();
            }
            if (editChart != null && editChart.getId() == charts.get(i).getId()) {
                item.setSelected(true);
                item.setInputWeight(this.editChart.getWeight());
                numTextView.setText(ViewUtil.formatWeightForDisplay(editChart.getWeight()) + "");
            }
            chartItems.add(item);
        }
    }


    /**
     * Reached when an existing record is saved with weight 0. Confirming starts the delete and
     * closes the question at once; the toast, the change notice (weight -1f) and the dismissal
     * follow only if the delete reports true.
     */
    private void confirmDeleteChart(WeightChart weightChart) {
        if (weightChart == null) {
            return;
        }
        Dialog dialog = new YesNoDialog.Builder(getContext(), "是否删除此体重？")
                .setNegativeButtonText("不删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonText("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        new TargetDaysCalculator().deleteChart(weightChart).subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    Toast.makeText(MainApplication.mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                    WeightChangeManager.getInstance().notifyWeightChanged(
                                            -1f, weightChart.getTime(), weightChart);
                                    dismiss(); // the record it edited is gone
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();

        dialog.show();
    }

    /**
     * Only one scene tag may be chosen. Yes removes the old tag and adds the new one at the front
     * of the list.
     */
    private void confirmReplaceTag(InputWeightTagAdapter inputWeightTagAdapter, WeightTag oldTag, WeightTag newTag, int newTagPosition) {
        Dialog dialog = new YesNoDialog.Builder(getActivity(), "称重场景为单选，是否将 " + oldTag.getTagName() + " 替换为 " + newTag.getTagName() + " ？")
                .setNegativeButtonText("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonText("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                        dialog.dismiss();
                        chosenTags.remove(oldTag);
                        addTagToChosen(inputWeightTagAdapter, newTag, newTagPosition);
                    }
                })
                .setCancelable(false)
                .create();
        dialog.show();
    }

    private void showDatePicker() {
        // The picker starts at the selected day, passed in epoch seconds as "eventTime".
        AddBodyGirthDateDialogFragment addBodyGirthDateDialogFragment = new AddBodyGirthDateDialogFragment();
        addBodyGirthDateDialogFragment.show(getActivity().getSupportFragmentManager(), "AddBodyGirthDateDialogFragment");
        Bundle args = new Bundle();
        args.putInt("eventTime", (int) (DateUtil.toDate(dateNum).getTime() / 1000));
        addBodyGirthDateDialogFragment.setArguments(args);
        addBodyGirthDateDialogFragment.setDateListener(new AddBodyGirthDateDialogFragment.DateSelectionListener() {
            @Override
            public void onDateSelected(Date date) {
                // Ignored once the views are gone. A picked date updates dateNum, dateUnixSeconds
                // and the title, and the day's records are reloaded.
                if (titleTextView == null) {
                    return;
                }
                hasChangedTime = true;
                dateNum = DateUtil.dateToDateNum(date);
                dateUnixSeconds = DateUtil.getDayStartUnix(date.getTime());
                updateTitle();
                // Clearing these turns off the deviation check until the new day's queries
                // complete.
                chartItems = null;
                lastWeightChart = null;
                loadChartsForDay();
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    public void showLoadDialog(boolean isBack) {
        // The loader is built on first use, and its isBack is fixed at that point; later values
        // are ignored. Errors from show are swallowed.
        if (loadDialog == null) {
            loadDialog = new LoadingDialog.LoadingDialogBuilder(getActivity()).createDialog(isBack);
        }
        try {
            loadDialog.show();
        } catch (Exception e) {
            String str = e.toString();
        }
    }

    public void hideLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * Sorts the photos: "http" entries are kept as uploaded URLs, "res" entries are dropped, and
     * all others are uploaded. The post is sent only after a successful upload; on failure a
     * network or error toast is shown and nothing is sent.
     */
    private void uploadPhotosThenSubmit() {
        uploadedUrls.clear();
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            List<String> localPhotos = new ArrayList<>();
            for (String url : selectedPhotos) {
                if (url.startsWith("res") || url.startsWith("http")) {
                    if (url.startsWith("http")) {
                        uploadedUrls.add(url);
                    }
                } else {
                    localPhotos.add(url);
                }
            }
            if (localPhotos.size() > 0) {
                showLoadDialog(true);
                OssManager.getInstance().signAsyncWithList(localPhotos, new OssManager.Callback() {
                    @Override
                    public void onSuccess(ArrayList<String> strings) {
                        // Newly uploaded URLs go after the "http" ones already kept, so each keeps
                        // its place within its own group.
                        uploadedUrls.addAll(strings);
                        hideLoadDialog();
                        submitPost();
                    }

                    @Override
                    public void onError(String err) {
                        if (!library.tool.common.NetworkUtil.getActiveNetwork(MainApplication.mContext)) {
                            Toast.makeText(MainApplication.mContext, getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainApplication.mContext, getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT).show();
                        }
                        hideLoadDialog();
                    }
                });
            } else {
                submitPost();
            }
        } else {
            submitPost();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This query always uses today as yyyyMMdd, not the selected day; its results go to
        // WeightChartObserver with this dialog and its view.
        int dateNum = com.fenvatia.library.util.DateUtils2.dateToYyyyMMdd(new Date());
        new TargetDaysCalculator().getDao(MainApplication.mContext, WeightChartDao.class).getChartsByDate(UserAccountManager.getInstance().getUserId(), "" + dateNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WeightChartObserver(this, view));
    }

    /**
     * Sets up the shake, the tag views and the click handling, then loads the edited record's
     * labels before the quick tags, so chosen names are left out of the quick list. The local
     * settings are read last.
     */
    private void initViewsAndData() {
        initShakeAnimation();
        numViewLayout = rootView.findViewById(R.id.num_view_layout);

        quickAddTextView = rootView.findViewById(R.id.textView_quick_add);
        addLabelsLayout = rootView.findViewById(R.id.relativeLayout_add_labels_alpha);
        tagLineLayout = rootView.findViewById(R.id.relativeLayout_line_2);
        chooseRecyclerView.setOnClickListener(this);
        arrowImage.setOnClickListener(this);
        quickAddRecyclerView.setOnClickListener(this);

        inputLayout = rootView.findViewById(R.id.inputLl);

        // A new entry may pick its date; an edited record keeps its day, so the date icon is
        // hidden and the time row gets no click listener.
        if (editChart == null) {
            editChart = new WeightChart();
            dateSelectView.setVisibility(View.VISIBLE);
            timeLayout.setOnClickListener(this);
        } else {
            dateSelectView.setVisibility(View.GONE);
        }
        loadChartLabels();
        loadQuickTags();

        bindClickListeners();

        updateTitle();

        settingBean = SettingManager.getInstance().getLocalSetting();
    }
}
