/*
 * Collects one weight entry in a bottom-anchored, full-screen dialog fragment. A custom numeric
 * keypad sits in a collapsing header, with a second screen below it for tags, body fat, date, a
 * note and up to nine photos. onCreateView inflates the keypad layout and runs initViews, then
 * attaches the second-screen layout and runs init: right away for ACTION_FIFTH, otherwise after
 * the enter animation and an async inflate. Key taps edit the inputNum buffer, which
 * updateInputText trims before writing numTv. Saving runs validateWeightInput,
 * checkWeightDeviation, saveWeightRecord and saveSelectedData, which persists, dismisses and calls
 * the listener.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.calmedor.weightrecord.util.DensityUtils;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.component.NetworkUtil;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.common.route.TagSyncManager;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.component.EnumDateFormatter;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.TapThrottle;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightChartDao;
import com.calmedor.weightrecord.db.WeightDataManager;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.repository.AnalysisStatistics;
import com.calmedor.weightrecord.repository.TargetDaysCalculator;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.adapter.ChoosedWeightTagAdapter;
import com.calmedor.weightrecord.ui.adapter.InputWeightTagAdapter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.sign.AddLabelActivity;
import com.calmedor.weightrecord.ui.sign.BodyPhotoGuideActivity;
import com.calmedor.weightrecord.ui.sign.GlideEngine;
import com.calmedor.weightrecord.ui.sign.MyCropActivity;
import com.calmedor.weightrecord.ui.sign.flowadapter.TagFlowAdapter;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.ClickFlowFlowLayout;
import com.calmedor.weightrecord.ui.view.CustomCoordinatorLayout;
import com.calmedor.weightrecord.ui.view.FadingEdgeRecyclerView;
import com.calmedor.weightrecord.ui.view.LoadingDialog;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.RoundRelativeLayout;
import com.calmedor.weightrecord.ui.view.nine.NineGridView;
import com.calmedor.weightrecord.ui.view.nine.model.NineImageItem;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.StringUtils;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import com.yalantis.ucrop.UCrop;
import com.fenvatia.library.util.DateUtils2;
import com.fenvatia.library.util.ResultCallback;
import com.fenvatia.library.util.ToastUtil;

import io.reactivex.ObservableSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.db.SettingDao;
import com.fenvatia.library.util.DateHelper;

/**
 * A single onClick handles every keypad key and tappable view by id; the views are wired to it in
 * initViews, init and setClickListeners. EventBus handlers keep tags, login state and photos in
 * step while the dialog is open.
 */
public class InputWeightMoreDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Action codes arrive in the "actionId" argument and are passed back through every
     * InputTextChangeListener callback. Within this class only ACTION_FIFTH changes behaviour: it
     * skips the enter animation, opens with the header collapsed on the second screen, and picks
     * the body-photo warm tip.
     */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_FIRST = 1;
    public static final int ACTION_SECOND = 2;
    public static final int ACTION_THIRD = 3;
    public static final int ACTION_FOURTH = 4;
    public static final int ACTION_FIFTH = 5;
    public static final int ACTION_SEVENTH = 7;
    public static final int ACTION_TENTH = 10;
    public static final int ACTION_CANCEL = -1;
    /**
     * 50 dp in pixels, computed once when the class loads, from the application context. It is the
     * distance quickAddRv slides down when tags are chosen, and it is part of the collapsing
     * layout's height.
     */
    public static final int BOTTOM_OFFSET = DensityUtils.dp2px(MainApplication.mContext, 50.0F);
    /**
     * Mutable copy that updateDecimalOrRemove sets to 0 while chosen tags occupy the second line,
     * and back to BOTTOM_OFFSET otherwise. It is static, so it outlives this dialog and onCreate
     * resets it.
     */
    public static int bottomOffset = BOTTOM_OFFSET;
    /**
     * Read from arguments in initViews; stays ACTION_NONE (0) when absent.
     */
    private int actionId = 0;
    private LinearLayout closeLayout;
    RoundRelativeLayout chooseTagLayout;
    FadingEdgeRecyclerView chooseRv;
    ChoosedWeightTagAdapter chosenAdapter;
    private FrameLayout numViewLayout;
    ImageView arrowImage;
    LinearLayout weightLayout;
    TextView subTitleTv;
    TextView titleTv;
    ConstraintLayout timeLayout;
    private LinearLayout yesLayout;
    private ImageView yesIv;
    private RoundLinearLayout yesRoundLayout;
    ImageView weightImageView;
    CollapsingToolbarLayout collapsingLayout;
    NestedScrollView dialogScrollView;
    AppBarLayout appBarLayout;
    RelativeLayout topLayout;
    int screenWidth;
    int screenHeight;
    View keyboardCover;
    TextView weightTextView;
    RelativeLayout addLabelsAlphaLayout;
    CustomCoordinatorLayout coordinatorLayout;
    RelativeLayout line2Layout;
    TextView timeTextTv;
    private TextView unitTv;
    AppCompatEditText inputEditText;
    TextView bodyFatTv;
    AppCompatImageView addLabelsImage;
    TextView quickAddTv;
    private LoadingDialog loadingDialog;
    View bgView;
    TextView tagNameTv;
    /**
     * The limit counts entries in imagePaths, where the trailing "res" add tile takes one slot
     * until nine real photos are held.
     */
    final int MAX_PHOTO_COUNT = 9;
    RelativeLayout addLabelsLineLayout;
    float alphaThreshold;
    private View contentView;
    private ImageView cameraImage;
    ClickFlowFlowLayout labelFlowLayout;
    RelativeLayout fastAddTagLayout;
    FadingEdgeRecyclerView tagHorizontalRv;
    LinearLayout secondScreenLayout;
    LinearLayout inputLayout;
    private AppCompatImageView dateSelectImage;
    /**
     * True once the app bar is fully collapsed (offset percentage 1), which means the second
     * screen fills the dialog and the note field may take focus.
     */
    boolean headerExpanded = false;
    /**
     * Set when the login tip is shown or already showing, so the offset listener opens it only
     * once per full collapse; cleared whenever the header leaves the collapsed state.
     */
    boolean warmTipShown = false;
    int navBarHeight;
    int statusBarHeight;
    private int skinColor;
    private SettingBean settingBean;
    TextView timeValueTv;
    /**
     * Set when the note field is tapped while the header is open; the offset listener consumes it
     * at full collapse to focus the field and show the keyboard.
     */
    boolean requestInputFocus = false;
    NineGridView photoGrid;
    private TextView numTv;
    FadingEdgeRecyclerView quickAddRv;
    private InputWeightTagAdapter quickAddAdapter;
    private InputWeightTagAdapter tagHorizontalAdapter;
    private WarmTipDialog warmTipDialog;
    /**
     * Start of the selected day in Unix seconds. It and dateNum describe the same day and are
     * updated together in initViews and on date selection.
     */
    private int dateZeroUnix;
    private int dateNum;
    InputGuidePopup guidePopup;
    /**
     * True while the enter or exit animation runs; dismissIfNotAnimating ignores close taps during
     * that time.
     */
    private boolean animating;
    /**
     * keyViews[i] is the view for keyIds[i]; together they hold the ten digits, the point and
     * delete, in that order, twelve in all.
     */
    private View[] keyViews;
    private int[] keyIds;
    /**
     * Photo paths in grid order: remote "http" URLs, local files and, at the end, a "res" add-tile
     * entry that refreshPhotoGrid keeps present while eight or fewer real photos are listed.
     */
    private List<String> imagePaths;
    private boolean photosChanged;
    /**
     * Raw keypad text such as "72.5"; updateInputText rewrites it to match what numTv shows after
     * trimming.
     */
    private StringBuilder inputNum;
    /**
     * Digits kept after the point, 1 or 2. initViews chooses it, and the decimal prompt can raise
     * it to 2.
     */
    private int decimalLength = 1;
    /**
     * Unit code from the "unit" argument or the stored setting; convertWeightToKg uses it so the
     * kg limits apply to values typed in any unit.
     */
    private int weightUnit;
    /**
     * Chosen tags, with a single-choice tag (type 1) kept at index 0. The pickers offer
     * replacement rather than adding a second type-1 tag. The list is handed to AddLabelActivity
     * and replaced by onTagsSynced.
     */
    private ArrayList<WeightTag> tagList = new ArrayList<>();
    /**
     * Suggested tags of type 1 or 2 not yet chosen; both suggestion adapters are given this same
     * list.
     */
    private List<WeightTag> quickTags = new ArrayList<>();
    private TagFlowAdapter tagFlowAdapter;
    private InputTextChangeListener textChangeListener;
    private String lastText;
    private InputMethodManager inputMethodManager;
    /**
     * Most recent chart before the end of the selected day, found by loadPreviousChart.
     * checkWeightDeviation needs it, and saveSelectedData compares the new weight against it.
     * Cleared when the date changes.
     */
    private WeightChart previousChart;
    /**
     * Whichever of the day's charts or previousChart has the newest update time; a chart without
     * an update time is taken only when nothing is held yet.
     */
    private WeightChart latestChart;
    /**
     * The selected day's charts wrapped as items; null until setDayItems receives a non-empty
     * list, and reset to null on a date change.
     */
    private List<InputWeightItem> dayItems;
    /**
     * Record being edited, or a new WeightChart created in init. An id above 0 marks an existing
     * record and switches saving, validation and the date row into edit mode.
     */
    private WeightChart editChart;
    private String unitName;
    private TranslateAnimation shakeAnimation;

    /**
     * Row model wrapping either a typed value (TYPE_MANUAL) or a stored chart (TYPE_CHART);
     * setDayItems builds only TYPE_CHART items. An inputWeight of -1 means no value.
     */
    public static class InputWeightItem {

        public static final int TYPE_MANUAL = 1;
        public static final int TYPE_CHART = 2;

        public float inputWeight = -1f;
        public int time;
        public boolean showFloat;
        public int type;
        public WeightChart weightChart;
        public boolean selected;

        public float getInputWeight() {
            return inputWeight;
        }

        public int getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public WeightChart getWeightChart() {
            return weightChart;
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

        public void setWeightChart(WeightChart weightChart) {
            this.weightChart = weightChart;
        }
    }

    /**
     * Callbacks to the host; each receives actionId so one listener can serve several entry
     * points.
     */
    public interface InputTextChangeListener {
        void onTextChanged(String text, int actionId); // 输入回调

        void onDismiss(int actionId); // 弹窗关闭回调

        void onSave(InputWeightDialog.WeightDialogData data, Date date, int actionId); // 保存回调
    }


    /**
     * Shared tail for digit and point keys. The weight label is refreshed only when
     * updateInputText returns true; false means the decimal prompt is open and numTv is unchanged.
     */
    private void applyInputChange() {
        if (updateInputText(inputNum, false)) {
            updateWeightLabel();
        }
    }

    /**
     * 弹出选择体脂的选择框
     */
    private void showBodyFatDialog() {
        // Opens the body-fat picker, seeded with the selected day's start under the key
        // "dateZeoUnix" and with the record's current fat, or 0 when unset. The picked value flows
        // through onBodyFatSelected and applyBodyFat into setBodyFat. It reads editChart, which
        // init creates before this can be tapped.
        InputBodyFatDialog inputBodyFatDialog = new InputBodyFatDialog();
        Bundle bundle = new Bundle();
        // Milliseconds from DateUtil.toDate divided by 1000 give Unix seconds.
        bundle.putInt("dateZeoUnix", (int) (DateUtil.toDate(dateNum).getTime() / 1000L));
        bundle.putFloat("bodyFat", editChart.getFat() == null ? 0f : editChart.getFat().floatValue());
        inputBodyFatDialog.setArguments(bundle);
        inputBodyFatDialog.setCallback(bodyFat -> onBodyFatSelected(bodyFat));
        inputBodyFatDialog.show(getActivity().getSupportFragmentManager(), "showBodyFatDialog");
    }

    private void onBodyFatSelected(Float bodyFat) {
        applyBodyFat(bodyFat);
    }

    /**
     * A null result leaves the record's fat untouched; only a real value reaches setBodyFat.
     */
    private void applyBodyFat(Float bodyFat) {
        if (bodyFat == null) {
            return;
        }
        setBodyFat(bodyFat);
    }

    /**
     * 保留一位小数时输入了第二位小数，询问是否改为保留两位小数
     */
    private void showDecimalConfirmDialog(final String text, final boolean isDelete) {
        // Raised by updateInputText when decimalLength is 1 and a second decimal is typed; by then
        // inputNum is already cut back to one decimal. Cancelling keeps that text and the old
        // display. Confirming switches to two decimals, stores the choice and replays the full
        // text. Null text shows nothing.
        if (text == null) {
            return;
        }
        new YesNoDialog.Builder(getContext(), "检测到您输了第二位小数，是否将体重数值设置为保留两位小数？\n(可在设置-偏好设置中随时修改)").setNegativeButtonText("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                dialog.dismiss();
            }
        }).setPositiveButtonText("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                // Must change before the replay below, or updateInputText would trim back to one
                // decimal and open this prompt again.
                decimalLength = 2;
                saveDecimalSetting(text, isDelete);
                updateInputText(new StringBuilder(text), isDelete);
                EventBus.getDefault().post(new EventModels.ChangeEvent());
                dialog.dismiss();
            }
        }).setCancelable(false).create().show();
    }

    /**
     * 保存设置
     */
    public void saveDecimalSetting(final String inputText, final boolean isDelete) {
        // Writes decimalLength into the stored settings, loading them first if settingBean is not
        // yet set. The save starts on subscribe, and its result is not acted on.
        if (settingBean == null) {
            settingBean = SettingManager.getInstance().getLocalSetting();
        }
        settingBean.setDecimalLength(decimalLength);
        SettingManager.getInstance().saveSetting(settingBean).subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean updateSuccess) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 检查与之前的体重的浮动 是否是录入错误
     */
    private boolean checkWeightDeviation(final float weight, final boolean isMore) {
        // Returns true when it has opened a confirmation and the caller must stop, and false when
        // the weight looks plausible or no previous chart is known. The typed value is converted
        // to kg and compared first with each chart of the same day; only if none is flagged is it
        // compared with previousChart, when that chart lies within 7 days. A gap counts as large
        // only when it exceeds both 10 kg and 10% of the new weight.
        if (previousChart == null || getActivity() == null) {
            return false;
        }
        String tips = null;
        float weightKg = ViewUtil.convertWeightToKg(SettingDao.getWeightUnit(), weight, 2);
        // 检查当天的
        if (dayItems != null) {
            int len = dayItems.size();
            for (int i = 0; i < len; i++) {
                WeightChart chart = dayItems.get(i).getWeightChart();
                // Worked example: a 60 kg chart against a new 72 kg gives a gap of 12 kg and 12/72
                // ≈ 0.17, so the tip is set; 60 against 68 fails the 10 kg test. The first flagged
                // chart is enough, hence the break.
                if (chart != null && Math.abs(chart.getWeight() - weightKg) > 10f && Math.abs((chart.getWeight() - weightKg) / weightKg) > 0.1f) {
                    tips = "本次体重与当天其他体重相差较大，请确认是否输入正确。\n\n如存在错误体重，可以长按对应日期的柱状条进行删除。";
                    break;
                }
            }
        }
        // 当天没有检测到时，与7天内的上一次体重比较
        if (tips == null) {
            // Counts days between the selected day and previousChart's day in either direction;
            // more than 7 days skips the comparison.
            if (Math.abs(DateUtil.daysBetween(DateUtil.toDate(dateNum), DateUtil.toDate(previousChart.getDateNum()))) <= 7) {
                if (Math.abs(previousChart.getWeight() - weightKg) > 10f && Math.abs((previousChart.getWeight() - weightKg) / weightKg) > 0.1f) {
                    tips = "本次体重与上次体重(" + ViewUtil.formatWeightForDisplay(previousChart.getWeight()) + EnumWeightUnit.get(weightUnit).getName() + ")相差较大，请确认是否输入正确。";
                }
            }
        }
        if (tips == null) {
            return false;
        }
        // Going back leaves the input as it is; confirming saves the typed weight despite the gap
        // and closes both this prompt and the input dialog.
        YesNoDialog.Builder builder = new YesNoDialog.Builder(getActivity(), tips);
        builder.setMessageColor(0xff666666);
        Dialog dialog = builder.setNegativeButtonText("返回检查", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                dialog.dismiss();
            }
        }).setPositiveButtonText("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                // weight is the value as typed in the display unit, the same value saveWeight
                // would store.
                editChart.setWeight(weight);
                saveWeightRecord();
                dialog.dismiss();
                InputWeightMoreDialog.this.dismiss();
            }
        }).setCancelable(false).create();
        // Dims the screen behind this prompt at 0.8, while the input dialog itself uses a
        // dimAmount of 0.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.dimAmount = 0.8f;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
        return true;
    }

    /**
     * Wraps the day's charts for the deviation check and tracks the newest one in latestChart.
     * When editing, it also marks the edited chart and shows its weight in numTv. A null or empty
     * list leaves dayItems as it was.
     */
    private void setDayItems(List<WeightChart> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        int size = list.size();
        dayItems = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            InputWeightItem item = new InputWeightItem();
            item.setType(InputWeightItem.TYPE_CHART);
            item.setWeightChart(list.get(i));
            // Takes the chart when nothing is held yet, or when it has an update time that is
            // later than latestChart's, or latestChart has none.
            if (latestChart == null || (item.getWeightChart().getUpdateTime() != null && (latestChart.getUpdateTime() == null || item.getWeightChart().getUpdateTime().getTime() > latestChart.getUpdateTime().getTime()))) {
                latestChart = item.getWeightChart();
            }
            if (editChart != null && editChart.getId() == list.get(i).getId()) {
                item.setSelected(true);
                item.setInputWeight(editChart.getWeight());
                numTv.setText("" + ViewUtil.formatWeightForDisplay(editChart.getWeight()));
            }
            dayItems.add(item);
        }
        // numTv may have just changed, so the label is redrawn from it.
        updateWeightLabel();
    }

    /**
     * 确定删除体重对话框
     */
    private void confirmDeleteWeight(final WeightChart weightChart) {
        // Asks before deleting an existing record; reached when an edit is saved with a weight of
        // 0. Deletion runs through TargetDaysCalculator. A true result toasts and notifies
        // WeightChangeManager with -1.0F and the chart's time. In every branch this input dialog
        // stays open.
        if (weightChart == null) {
            return;
        }
        new YesNoDialog.Builder(getContext(), "是否删除此体重？").setNegativeButtonText("不删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                dialog.dismiss();
            }
        }).setPositiveButtonText("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                new TargetDaysCalculator().deleteChart(weightChart).subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Toast.makeText(MainApplication.mContext, "删除成功", Toast.LENGTH_SHORT).show();
                            WeightChangeManager.getInstance().notifyWeightChanged(-1.0F, weightChart.getTime(), weightChart);
                        }
                    }
                });
                dialog.dismiss();
            }
        }).setCancelable(false).create().show();
    }

    /**
     * 未登录时弹出提示框
     */
    private void showWarmTip() {
        // Prompts a logged-out user before gated features. If the tip is already showing, it only
        // records that. Otherwise the dialog is reused, given a type (body photo for ACTION_FIFTH,
        // advanced mode otherwise) and shown. A false result expands the app bar back to the
        // keypad; a true one shows the loading dialog, which onUserStatusChanged later hides.
        if (warmTipDialog != null && warmTipDialog.getDialog() != null && warmTipDialog.getDialog().isShowing()) {
            warmTipShown = true;
            return;
        }
        if (warmTipDialog == null) {
            warmTipDialog = new WarmTipDialog();
        }
        Bundle bundle = new Bundle();
        // Set before the activity check, so the offset listener does not call back in on every
        // frame while the header stays collapsed.
        warmTipShown = true;
        if (getActivity() == null) {
            return;
        }
        if (actionId == ACTION_FIFTH) {
            bundle.putInt("type", WarmTipDialog.TYPE_BODY_PHOTO);
        } else {
            bundle.putInt("type", WarmTipDialog.TYPE_ADVANCED_MODE);
        }
        warmTipDialog.setArguments(bundle);
        warmTipDialog.setDoneListener(new ResultCallback<Boolean>() {
            @Override
            public void done(Boolean aBoolean) {
                if (!aBoolean) {
                    appBarLayout.setExpanded(true, true);
                } else {
                    showLoadDialog(true);
                }
            }
        });
        // The child fragment manager ties the tip to this dialog rather than to the activity.
        warmTipDialog.show(getChildFragmentManager(), "WarmTipDialog");
    }

    /**
     * Builds the view in two stages: the keypad layout now, and layout_input_secound inside
     * dialogScrollView later, after which init binds it. Fields that init sets stay null until
     * then, which is why updateTagViews, onPhotoRemoved and onUserStatusChanged check views for
     * null.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content view is set (after
        // onCreateView), so this call has to come first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent so it can be returned as the dialog content; initViews reads
        // its views next.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.input_weight_dialog2, null);
        // Must come before the branch below, which uses dialogScrollView, coordinatorLayout and
        // bgView as found by initViews.
        initViews();

        // ACTION_FIFTH opens straight on the second screen, so that layout is attached and bound
        // synchronously, with no enter animation.
        if (getActivity() == null || actionId == ACTION_FIFTH) {
            dialogScrollView.removeAllViews();
            dialogScrollView.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_input_secound, null));
            init();
        } else {
            // Otherwise the panel slides in first. The second screen is inflated off the main
            // thread only after the animation ends, and init runs on the main thread when it
            // arrives.
            final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.input_weight_dialog_anim_in);
            coordinatorLayout.startAnimation(animation);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animating = false;
                    AsyncLayoutInflater viewInflater = new AsyncLayoutInflater(getActivity());
                    viewInflater.inflate(R.layout.layout_input_secound, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
                        @Override
                        public void onInflateFinished(@NonNull final View view, int resid, @Nullable ViewGroup parent) {
                            // The dialog may have closed while inflation ran; the result is then
                            // dropped instead of being bound to a detached fragment.
                            if (getActivity() == null) {
                                return;
                            }
                            dialogScrollView.removeAllViews();
                            dialogScrollView.addView(view);
                            init();
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Set right after starting, so close taps are ignored until onAnimationEnd clears it.
            animating = true;
            // 模拟出渐现的背景动画
            bgView.setAlpha(0f);
            bgView.animate().alpha(1f).setDuration(300).start();
        }
        return contentView;
    }

    private void checkContentView() {
        if (getContext() != null && contentView == null) {
        }
    }

    /**
     * Sets up the horizontal suggestion lists and fills them from the top 1000 labels. It is
     * called from initViews before the second screen exists, when tagHorizontalRv is still null,
     * and again from init, after tag sync and after login. Each run recreates both adapters and
     * their listeners.
     */
    private void initTagLists() {
        quickAddRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        quickAddRv.setFadingEdgeLength((int) ViewUtil.dpToPxFloat(getContext(), 20));

        if (tagHorizontalRv != null) {
            tagHorizontalRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            tagHorizontalRv.setFadingEdgeLength((int) ViewUtil.dpToPxFloat(getContext(), 20));
        }
        AnalysisStatistics statistics = new AnalysisStatistics();
        // observeOn comes before flatMap, so the filtering below runs on the main thread and may
        // touch views and adapters.
        statistics.loadTopLabels(1000).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).flatMap(new Function<List<WeightTag>, ObservableSource<List<WeightTag>>>() {
            @Override
            public ObservableSource<List<WeightTag>> apply(List<WeightTag> weightTags) throws Exception {
                LogUtils.e("weightTags size " + weightTags.size());
                List<WeightTag> results = new ArrayList<>();
                // Keeps labels of type 1 or 2 whose name is not already chosen. Example: with "A"
                // chosen and top labels A (type 1), B (type 2) and C (type 3), only B is
                // suggested.
                for (int i = 0, len = weightTags.size(); i < len; i++) {
                    WeightTag item = weightTags.get(i);
                    int tagLen = tagList.size();
                    if (item.getType() != 2 && item.getType() != 1) {
                        continue;
                    }
                    boolean isExist = false;
                    for (int j = 0; j < tagLen; j++) {
                        if (item.getTagName().equals(tagList.get(j).getTagName())) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        results.add(item);
                    }
                }
                // quickTags is cleared and refilled in place because both adapters receive this
                // same list.
                quickTags.clear();
                quickTags.addAll(results);

                quickAddAdapter = new InputWeightTagAdapter(R.layout.item_input_h_tag, 1000, quickTags);
                quickAddRv.setAdapter(quickAddAdapter);
                if (tagHorizontalRv != null) {
                    tagHorizontalAdapter = new InputWeightTagAdapter(R.layout.item_input_h_tag, 1000, quickTags);
                    tagHorizontalRv.setAdapter(tagHorizontalAdapter);
                    // A picked suggestion is refused if its name is already chosen. It is offered
                    // as a replacement when a chosen tag and the pick are both single-choice, and
                    // added otherwise. The loop walks tagList in order, so the first tag that
                    // matches either rule decides.
                    tagHorizontalAdapter.setTagSelectListener(new InputWeightTagAdapter.TagSelectListener() {
                        @Override
                        public void onTagSelected(WeightTag item, int position) {
                            int len = tagList.size();
                            for (int i = 0; i < len; i++) {
                                if (tagList.get(i).getTagName().equals(item.getTagName())) {
                                    ToastUtil.showToast("不能重复添加", getActivity());
                                    return;
                                }
                                if (tagList.get(i).getType() == 1 && item.getType() == 1) {
                                    confirmReplaceTag(tagHorizontalAdapter, tagList.get(i), item, position);
                                    return;
                                }
                            }
                            addTagToList(tagHorizontalAdapter, item, position);
                        }
                    });
                }
                // The fast-add row is shown only when there is something to suggest.
                if (fastAddTagLayout != null) {
                    if (results.size() > 0) {
                        fastAddTagLayout.setVisibility(View.VISIBLE);
                    } else {
                        fastAddTagLayout.setVisibility(View.GONE);
                    }
                }
                // Chosen-tag views are redrawn without animation, since this is a load, not a user
                // action.
                updateTagViews(false);
                // Applies the same rules as the second-screen list, for the keypad-screen list.
                quickAddAdapter.setTagSelectListener(new InputWeightTagAdapter.TagSelectListener() {
                    @Override
                    public void onTagSelected(WeightTag item, int position) {
                        int len = tagList.size();
                        for (int i = 0; i < len; i++) {
                            if (tagList.get(i).getTagName().equals(item.getTagName())) {
                                ToastUtil.showToast("不能重复添加", getActivity());
                                return;
                            }
                            if (tagList.get(i).getType() == 1 && item.getType() == 1) {
                                confirmReplaceTag(quickAddAdapter, tagList.get(i), item, position);
                                return;
                            }
                        }
                        LogUtils.e("item click " + position + " " + item.getTagName());
                        addTagToList(quickAddAdapter, item, position);
                    }
                });
                // Emitted only so the subscriber can log the count.
                return Observable.just(results);
            }
        }).subscribe(new io.reactivex.observers.DisposableObserver<List<WeightTag>>() {
            @Override
            public void onNext(List<WeightTag> weightTags) {
                LogUtils.e("weights size " + weightTags.size());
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
     * 确认替换单选标签对话框
     */
    private void confirmReplaceTag(final InputWeightTagAdapter adapter, final WeightTag old, final WeightTag weightTag, final int position) {
        // Single-choice tags are exclusive. Confirming removes old and then adds weightTag through
        // addTagToList, which still applies the login check and removes the suggestion from
        // adapter.
        new YesNoDialog.Builder(getActivity(), "称重场景为单选，是否将 " + old.getTagName() + " 替换为 " + weightTag.getTagName() + " ？").setNegativeButtonText("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                dialog.dismiss();
            }
        }).setPositiveButtonText("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                dialog.dismiss();

                tagList.remove(old);
                addTagToList(adapter, weightTag, position);
            }
        }).setCancelable(false).create().show();
    }

    /**
     * 添加标签到已选列表中
     */
    private void addTagToList(InputWeightTagAdapter adapter, final WeightTag weightTag, final int position) {
        // Moves a suggestion into tagList. It requires login; otherwise the warm tip is shown and
        // nothing changes. A negative position skips removal from the adapter. The tag's lastTime
        // is set to the current time in seconds, which saveWeightRecord stores with each label.
        if (!UserAccountManager.getInstance().isLogin()) {
            showWarmTip();
            return;
        }
        if (position >= 0) {
            adapter.remove(position);
        }
        long timestamp = System.currentTimeMillis();
        weightTag.setLastTime((int) (timestamp / 1000));
        // Putting single-choice tags first keeps the chosen scene leading both tag views; either
        // way the views are redrawn with the slide animation.
        if (weightTag.getType() == 1) { // 单选类型的放在首部
            tagList.add(0, weightTag);
            updateTagViews(true);
        } else {
            tagList.add(weightTag);
            updateTagViews(true);
        }
    }

    /**
     * 设置体脂的值
     */
    private void setBodyFat(final Float fat) {
        // null becomes 0, which updateBodyFatText shows as an empty field.
        final float fatValue = fat == null ? 0f : fat;
        editChart.setFat(fatValue);
        updateBodyFatText();
    }

    private void updateBodyFatText() {
        // Shows up to two decimals without trailing zeros: 23.456 shows as "23.46%" and 20.0 as
        // "20%". A value of 0 or less shows nothing.
        DecimalFormat df = new DecimalFormat("###.##");
        float value = editChart.getFat() == null ? 0f : editChart.getFat();
        bodyFatTv.setText(value <= 0f ? "" : df.format(value) + "%");
    }

    /**
     * Binds handlers that need views from the keypad layout after initViews, so it runs from init
     * once the second screen is attached.
     */
    private void setClickListeners() {
        collapsingLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        numViewLayout.setOnClickListener(this);
        yesLayout.setOnClickListener(this);
        yesRoundLayout.setOnClickListener(this);

        // Long-pressing delete empties the buffer in one step.
        contentView.findViewById(R.id.key_del).setOnLongClickListener(view -> onDelLongClick(view));
    }

    // 长按删除键清空输入
    private boolean onDelLongClick(View v) {
        inputNum.setLength(0);
        updateInputText(inputNum, true);
        // Returning false leaves the gesture unconsumed, so a normal click on delete may still
        // follow; with the buffer empty, that click only redraws the placeholder.
        return false;
    }

    private void updateDecimalOrRemove(boolean hasAnim) {
        if (line2Layout != null && quickAddAdapter != null && quickAddAdapter.getItemCount() == 0) {
            line2Layout.setVisibility(View.GONE);
            bottomOffset = BOTTOM_OFFSET;
        } else if (tagList != null && tagList.size() > 0) {
            if (line2Layout != null && line2Layout.getVisibility() != View.VISIBLE) {
                tagNameTv.setVisibility(View.GONE);
                line2Layout.setVisibility(View.VISIBLE);
            }
            if (hasAnim) {
                ObjectAnimator.ofFloat(quickAddRv, "translationY", BOTTOM_OFFSET).setDuration(300).start();
            } else {
                quickAddRv.setTranslationY(BOTTOM_OFFSET);
            }
            bottomOffset = 0;
        } else if (tagList != null && tagList.size() == 0) {
            if (line2Layout != null) {
                tagNameTv.setVisibility(View.VISIBLE);
                line2Layout.setVisibility(View.GONE);
            }
            bottomOffset = BOTTOM_OFFSET;
            if (hasAnim) {
                ObjectAnimator.ofFloat(quickAddRv, "translationY", 0f).setDuration(300).start();
            } else {
                quickAddRv.setTranslationY(0f);
            }
        }
    }

    /**
     * 加载当天的体重记录
     */
    private void loadQuickTags() {
        // Loads the selected day's charts into setDayItems and, in parallel, loads previousChart.
        // A dateNum of 0 means no day is set, and nothing is loaded.
        final int userId = UserAccountManager.getInstance().getUserId();
        if (dateNum == 0) {
            return;
        }
        TargetDaysCalculator manager = new TargetDaysCalculator();
        // subscribeOn puts the query on the io scheduler wherever it sits in the chain; results
        // come back on the main thread because setDayItems writes numTv.
        manager.queryChartsByDate(userId, "" + dateNum).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.observers.DisposableObserver<List<WeightChart>>() {
            @Override
            public void onNext(List<WeightChart> weightCharts) {
                // 设置当天相关的体重
                setDayItems(weightCharts);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // Runs independently of the query above, so either may finish first; both update
        // latestChart by the same newest-update rule.
        loadPreviousChart();
    }

    /**
     * 根据日期获取相对友好的显示文案
     */
    private String formatRelativeDay(long num) {
        // Labels a day against today's midnight. A time after midnight and within the next 24
        // hours gives "现在", up to 24 hours before gives "昨天", up to 48 hours before gives "前天",
        // and anything older uses the year-month-day format. Example: a time 30 hours before
        // today's midnight gives "前天". updateDateViews calls this only for days other than today.
        Calendar c = Calendar.getInstance();
        Date d = DateUtil.toDate((int) num);
        c.setTime(d);

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        if (c.getTimeInMillis() - today.getTimeInMillis() > 0 && c.getTimeInMillis() - today.getTimeInMillis() < 24 * 60 * 60 * 1000) {
            return "现在";
        }
        if (today.getTimeInMillis() - c.getTimeInMillis() <= 24 * 60 * 60 * 1000) {
            return "昨天";
        }
        if (today.getTimeInMillis() - c.getTimeInMillis() <= 2 * 24 * 60 * 60 * 1000) {
            return "前天";
        }
        return DateHelper.formatDate(c.getTime(), EnumDateFormatter.DATE_YEAR_MONTH_DAY.getFormatter());
    }

    private NineImageItem createAddPhotoItem() {
        NineImageItem item = new NineImageItem();
        item.setUrl("res:///2131231661");
        item.setTitle("形体照");
        return item;
    }

    private void initShakeAnimation() {
        // Shake for a rejected weight: a ±5 dp horizontal sweep of 150 ms, repeated 6 times in
        // reverse. That makes 7 passes, about 1.05 s, and the view ends where it started because
        // fill-after is off.
        shakeAnimation = new TranslateAnimation(ViewUtil.dpToPx(-5f), ViewUtil.dpToPx(5f), 0, 0);
        shakeAnimation.setFillAfter(false);
        shakeAnimation.setDuration(150);
        shakeAnimation.setRepeatCount(6);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * 编辑已有记录时加载其数据
     */
    private void loadEditChartData() {
        // Fills the second screen from an existing record. It greys out and locks the date row,
        // restores the note, and rebuilds tagList from the labels JSON, or from the single tagName
        // as a type-1 tag when no label list is parsed. It appends to tagList and is called only
        // from init. New records (id 0 or less) are skipped, and so are calls made before
        // timeValueTv is bound.
        if (timeValueTv == null || editChart == null || editChart.getId() <= 0) {
            return;
        }
        timeTextTv.setTextColor(0xffd2d2d2);
        timeValueTv.setTextColor(0xffd2d2d2);
        timeLayout.setClickable(false);
        inputEditText.setText(editChart.getText());

        List<WeightLabel> labelList = JSON.parseArray(editChart.getLabels(), WeightLabel.class);
        if (labelList != null && labelList.size() > 0) {
            for (int i = 0, len = labelList.size(); i < len; i++) {
                WeightLabel item = labelList.get(i);
                WeightTag tag = new WeightTag();
                tag.setType(item.getType());
                tag.setTagName(item.getName());
                // Each type-1 label goes to index 0, so with two of them the later one ends up
                // first.
                if (item.getType() == 1) { // 单选类型的放在首部
                    tagList.add(0, tag);
                } else {
                    tagList.add(tag);
                }
            }
        } else if (StringUtils.isNotNullOrEmpty(editChart.getTagName())) {
            WeightTag tag = new WeightTag();
            tag.setType(1);
            tag.setTagName(editChart.getTagName());
            tagList.add(tag);
        }
    }

    private void updateDateViews() {
        // For an existing record, the subtitle shows "补记" when the record was updated on a
        // different day from its time, and otherwise the period of day of its update time. New
        // records get no subtitle.
        if (editChart != null && editChart.getId() > 0) {
            if (!DateUtil.isSameDay(editChart.getTime(), editChart.getUpdateTime())) {
                subTitleTv.setText("补记");
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(editChart.getUpdateTime());
                subTitleTv.setText(DateUtil.formatTimeOfDayPeriod(calendar));
            }

        } else {
            subTitleTv.setText("");
        }

        // timeValueTv exists only after init, so the early call from initViews sets just the
        // subtitle and title.
        if (timeValueTv != null) {
            if (dateNum != DateUtil.dateToDateNum(new Date())) {
                timeValueTv.setText(formatRelativeDay(dateNum));
            } else {
                timeValueTv.setText("现在");
            }
        }
        // The title is built from dateZeroUnix, so it follows date changes.
        titleTv.setText(DateUtil.formatSelectDateTitle(getContext(), dateZeroUnix));
    }

    /**
     * Redraws everything that shows tagList: the flow layout on the second screen, the chosen list
     * on the keypad screen and the suggestion adapters. It then repositions the tag area through
     * updateDecimalOrRemove. The chosen-tag adapters are rebuilt on every call, so their click
     * listeners are attached again each time.
     */
    private void updateTagViews(boolean showAnim) {

        if (tagList != null && tagList.size() > 0) {
            if (labelFlowLayout != null) {
                labelFlowLayout.setVisibility(View.VISIBLE);
                addLabelsLineLayout.setVisibility(View.GONE);
                addLabelsImage.setVisibility(View.VISIBLE);
                // Both tag types share a light grey fill; type 1 also gets padding.
                tagFlowAdapter = new TagFlowAdapter(getActivity(), tagList);
                tagFlowAdapter.setType1SolidColor(0xffe9e9e9);
                tagFlowAdapter.setType1NeedPadding(true);
                tagFlowAdapter.setType2SolidColor(0xffe9e9e9);

                labelFlowLayout.setAdapter(tagFlowAdapter);
                tagFlowAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);
                        if (!UserAccountManager.getInstance().isLogin()) {
                            showWarmTip();
                            return;
                        }
                        // Tapping any chosen tag opens the full label editor with tagList and
                        // request code 1000, rather than removing that tag.
                        AddLabelActivity.to(getActivity(), tagList, 1000);
                    }
                });
            }
            chooseRv.setVisibility(View.VISIBLE);
            chooseRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            chooseRv.setFadingEdgeLength((int) ViewUtil.dpToPxFloat(getContext(), 20));
            chosenAdapter = new ChoosedWeightTagAdapter(R.layout.item_choosed_tag, tagList);
            chosenAdapter.setOnTagSelectListener(new ChoosedWeightTagAdapter.WeightTagSelectListener() {
                @Override
                public void onTagSelected(WeightTag item, int position) {
                    if (!UserAccountManager.getInstance().isLogin()) {
                        showWarmTip();
                        return;
                    }
                    AddLabelActivity.to(UiManager.getInstance().getTopActivity(), tagList, 1000);
                }
            });
            chooseRv.setAdapter(chosenAdapter);
            chooseTagLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the chosen-tag row's space reserved in the layout, unlike the GONE
            // used for the flow layout.
            chooseTagLayout.setVisibility(View.INVISIBLE);
            if (labelFlowLayout != null) {
                labelFlowLayout.setVisibility(View.GONE);
                addLabelsLineLayout.setVisibility(View.VISIBLE);
                addLabelsImage.setVisibility(View.GONE);
            }
        }
        // With no suggestions the fast-add row is hidden; when suggestions exist, its visibility
        // is left to initTagLists.
        if (quickTags == null || quickTags.size() <= 0) {
            if (fastAddTagLayout != null) {
                fastAddTagLayout.setVisibility(View.GONE);
            }
        }
        // The suggestion adapters are notified too, since addTagToList may have removed an item
        // from them.
        if (chosenAdapter != null) {
            chosenAdapter.notifyDataSetChanged();
        }
        if (quickAddAdapter != null) {
            quickAddAdapter.notifyDataSetChanged();
        }
        if (tagHorizontalAdapter != null) {
            tagHorizontalAdapter.notifyDataSetChanged();
        }

        updateDecimalOrRemove(showAnim);

    }

    /**
     * 保存编辑的记录
     */
    private void saveWeightRecord() {
        // Turns editChart and the second screen's inputs into WeightDialogData and saves it. Each
        // tag becomes a WeightLabel in the labels JSON, and the tags are stored in the background.
        // Photos are split into remote URLs and local files. With local files, saving happens in
        // the upload callback; otherwise it happens directly at the end.
        final boolean isEdit = editChart.getId() > 0;
        final InputWeightDialog.WeightDialogData selectData = new InputWeightDialog.WeightDialogData();
        selectData.setEditChart(editChart);
        selectData.setEditModel(isEdit);
        // A missing tag id is sent as 0.
        selectData.setTagId(editChart.getTagId() == null ? 0 : editChart.getTagId().intValue());
        selectData.setWeight(editChart.getWeight());
        selectData.setText(inputEditText.getText().toString());

        String uniqueTagName = null;
        if (tagList != null) {
            int size = tagList.size();
            List<WeightLabel> labelList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                WeightTag item = tagList.get(i);
                // The loop overwrites, so with several type-1 tags the last one becomes the tag
                // name; uniqueTagName stays null when none is chosen.
                if (item.getType() == 1) { // 单选的
                    uniqueTagName = item.getTagName();
                }
                WeightLabel labelItem = new WeightLabel();
                labelItem.setName(item.getTagName());
                labelItem.setType(item.getType());
                labelItem.setLastTime(item.getLastTime());
                labelList.add(labelItem);
            }
            selectData.setTagName(uniqueTagName);

            // With no labels, the labels field is left unset rather than given an empty JSON
            // array.
            if (labelList.size() > 0) {
                selectData.setLabels(JSON.toJSONString(labelList));
            }

            // 保存进库
            WeightTagRepository tagRepository = new WeightTagRepository();
            // Stores the tags on the io scheduler without waiting; saving the record does not
            // depend on it.
            tagRepository.saveTags(getActivity(), tagList).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
        }

        final List<String> webImageUrls = new ArrayList<>();

        if (imagePaths != null && imagePaths.size() > 0) {
            // Set from the raw list here, but each branch below that saves replaces it with URLs
            // only.
            selectData.setImages(JSON.toJSONString(imagePaths));

            final List<String> localImagePaths = new ArrayList<>();

            // Partitions the paths: "res" entries (the add tile) are dropped, "http" ones are
            // already uploaded and kept, and anything else is a local file to upload. Example: one
            // URL, one local file and the tile give one web URL and one local path.
            for (String path : imagePaths) {
                if (path.startsWith("res") || path.startsWith("http")) {
                    if (path.startsWith("http")) {
                        webImageUrls.add(path);
                    }
                    continue;
                }
                localImagePaths.add(path);
            }
            // With local files, saving waits for the upload while the loading dialog covers the
            // screen; the early return skips the direct save.
            if (localImagePaths.size() > 0) {
                showLoadDialog(true);
                // A full upload appends the new URLs after the existing ones, so the example above
                // saves two URLs. A short result list saves only the URLs that were already
                // remote.
                OssManager.getInstance().signAsyncWithList(localImagePaths, new OssManager.Callback() {

                    @Override
                    public void onSuccess(ArrayList<String> urlLists) {
                        // A partial upload is treated as a failure. The user is told about the
                        // network, but the record is still saved with only the remote photos.
                        if (urlLists.size() != localImagePaths.size()) {
                            hideLoadDialog();
                            Toast.makeText(MainApplication.mContext, MainApplication.mContext.getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT).show();
                            selectData.setImages(webImageUrls.size() == 0 ? null : JSON.toJSONString(webImageUrls));
                            saveSelectedData(selectData);
                            return;
                        }
                        webImageUrls.addAll(urlLists);
                        selectData.setImages(JSON.toJSONString(webImageUrls));
                        saveSelectedData(selectData);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // On failure nothing is saved and the dialog stays open so the save can be
                        // tried again; the toast tells no network apart from other errors.
                        hideLoadDialog();
                        if (!NetworkUtil.isNetworkAvailable()) {
                            Toast.makeText(MainApplication.mContext, MainApplication.mContext.getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainApplication.mContext, MainApplication.mContext.getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT).show();
                        }
                        hideLoadDialog();
                    }
                });
                return;
            }
        }

        // Reached when there are no local files; an empty URL list is stored as null.
        if (webImageUrls.size() == 0) {
            selectData.setImages(null);
        } else {
            selectData.setImages(JSON.toJSONString(webImageUrls));
        }
        saveSelectedData(selectData);
    }

    /**
     * Final step of every save. It persists the data under the selected day, closes the loading
     * and input dialogs, and passes the data to the listener with the day's start as a Date. It
     * then posts an ExercisePlayEvent when the stored danmu setting is on.
     */
    private void saveSelectedData(final InputWeightDialog.WeightDialogData data) {
        // A record without an update time gets the current time before it is stored.
        if (data.getEditChart().getUpdateTime() == null) {
            data.getEditChart().setUpdateTime(new Date());
        }
        WeightDataManager.saveWeightFromDialog(data, DateUtil.toDate(dateNum));
        hideLoadDialog();
        // Starts the exit animation. The listener's onSave below fires first, and onDismiss
        // follows when the animation ends.
        dismiss();
        if (textChangeListener != null) {
            textChangeListener.onSave(data, new Date(dateZeroUnix * 1000L), actionId);
        }

        // 体重有变化时延迟显示弹幕
        int danmuTime = 0;

        // The weight in kg with two decimals, compared with previousChart's. With no previous
        // chart or a different weight the event is delayed by 3500 ms; an equal weight sends it at
        // once.
        float weightKg = ViewUtil.convertWeightToKg(SettingDao.getWeightUnit(), data.getWeight(), 2);
        if (previousChart == null || previousChart.getWeight() != weightKg) {
            danmuTime = 3500;
        }

        // Sent only when the stored danmu setting is 1; settingBean is loaded at the end of init.
        if (settingBean != null && settingBean.getIsOpenDanmu() == 1) {
            EventModels.ExercisePlayEvent exercisePlayEvent = new EventModels.ExercisePlayEvent(EventModels.ExercisePlayEvent.ACTION_START);
            exercisePlayEvent.setNeedRefreshData(true);
            exercisePlayEvent.setDelay(danmuTime);
            EventBus.getDefault().post(exercisePlayEvent);
        }

    }

    /**
     * Close taps during the enter or exit animation are ignored, so a second tap cannot restart
     * the exit.
     */
    public void dismissIfNotAnimating() {
        if (animating) {
            return;
        }
        dismiss();
    }

    /**
     * Plays the exit animation and performs the real dismissal only when it ends; the guide popup
     * closes at once. Without an activity nothing happens. Any exception from the real dismissal
     * is caught, so the listener's onDismiss is still called.
     */
    @Override
    public void dismiss() {
        if (getActivity() == null) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.input_weight_dialog_anim_out);
        coordinatorLayout.startAnimation(animation);
        animating = true;

        if (guidePopup != null) {
            guidePopup.dismiss();
        }

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                try {
                    InputWeightMoreDialog.super.dismiss();
                } catch (Exception ex) {
                }
                if (textChangeListener != null) {
                    textChangeListener.onDismiss(actionId);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Does nothing if the loading dialog was never created or is not showing.
     */
    public void hideLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Removes the photo at the posted position from imagePaths and from the grid. It re-appends
     * the add tile when 8 or fewer entries remain and the last one is a real photo. Example: nine
     * real photos minus one leaves eight, so the tile returns as the ninth entry. It runs on the
     * posting thread, as no thread mode is given.
     */
    @Subscribe
    public void onPhotoRemoved(EventModels.PositionEvent positionEvent) {
        if (photoGrid == null) {
            return;
        }
        int position = positionEvent.getPosition();
        if (imagePaths == null || position >= imagePaths.size()) {
            return;
        }
        imagePaths.remove(position);
        if (imagePaths.size() <= 8) {
            if (!imagePaths.get(imagePaths.size() - 1).startsWith("res")) {
                imagePaths.add("res:///2131231661");
            }
        }
        photoGrid.removeImage(position);
        photosChanged = true;
    }

    // 同步标签数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagsSynced(final TagSyncManager fragmentTagSync) {
        // Adopts the list from the sync event as tagList, then redraws the chosen tags and reloads
        // suggestions so newly chosen tags drop out of them.
        tagList = fragmentTagSync.tags;
        updateTagViews(true);
        initTagLists();
    }

    /**
     * Statuses 3, 8 and 9 close the loading dialog and reopen the keypad header. Status 10 waits
     * one second, then reloads settings, suggestions and the day's charts, but only if the second
     * screen is bound (photoGrid set). Other statuses are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStatusChanged(EventModels.UserStatusEvent loginStatusEvent) {
        switch (loginStatusEvent.getStatus()) {
            case 3:
            case 8:
            case 9:
                hideLoadDialog();
                if (appBarLayout != null) {
                    appBarLayout.setExpanded(true);
                }
                break;
            case 10:
                UiManager.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || appBarLayout == null) {
                            return;
                        }
                        if (photoGrid == null) {
                            return;
                        }
                        hideLoadDialog();
                        settingBean = SettingManager.getInstance().getLocalSetting();
                        // 重新拉取数据
                        initTagLists();
                        loadQuickTags();
                    }
                }, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Registers for EventBus here; onActivityCreated registers again only if onDestroyView has
     * unregistered in between. bottomOffset is static and may still hold another instance's value,
     * so it is reset.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        bottomOffset = BOTTOM_OFFSET;
    }

    /**
     * Turns the window into a transparent, full-size, undimmed panel anchored at the bottom.
     * Screen and bar sizes come from initViews, which has already run in onCreateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            window.setElevation(0);
        }
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // The bottom margin is a fraction of the screen height kept clear for the navigation bar,
        // e.g. 126 px of 2340 px ≈ 0.054.
        layoutParams.verticalMargin = (float) navBarHeight / screenHeight;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0f;
        window.setAttributes(layoutParams);

        // Uses light status-bar text over the dark backdrop, and dark icons on a white navigation
        // bar. The offset listener in init switches the status-bar text to dark at full collapse
        // and back to light at the keypad end.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColorInt(Color.WHITE)
                .init();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Handles only successful crop results from the camera path. The add tile is removed, and the
     * cropped image is compressed with Luban into ApiConfig.IMAGE_DIR on the io scheduler. The
     * resulting files are appended on the main thread before the grid is refreshed, which restores
     * the tile. A compression error ends the stream empty, so nothing is added.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode != UCrop.REQUEST_CROP) {
            return;
        }
        final Uri resultUri = UCrop.getOutput(data);
        if (imagePaths.size() > 0 && imagePaths.get(imagePaths.size() - 1).startsWith("res")) {
            imagePaths.remove(imagePaths.size() - 1);
        }

        // The compressor writes into this directory, so it is created first if missing.
        final File file = new File(ApiConfig.IMAGE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }

        Flowable.just(resultUri)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(uri -> Luban.with(MainApplication.mContext).setTargetDir(ApiConfig.IMAGE_DIR)
                        .load(uri)
                        .get())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                })
                .onErrorResumeNext(Flowable.empty())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pictures -> addCompressedPhotos(pictures));
    }

    /**
     * Appends the compressed files and redraws the grid; refreshPhotoGrid puts the add tile back
     * after them.
     */
    private void addCompressedPhotos(List<File> pictures) throws Exception {
        for (File picture : pictures) {
            imagePaths.add(picture.getAbsolutePath());
        }
        photosChanged = true;
        refreshPhotoGrid();
    }

    /**
     * Digit and point keys append to the buffer and go through applyInputChange. Delete, close,
     * save, the note field and the weight strip return early or end here. Cases that break fall
     * through to the logging and the onInputChanged call at the end.
     */
    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        LogUtils.e("onClick view id " + contentView.getId());
        switch (v.getId()) {
            case R.id.key_eight:
                inputNum.append("8");
                applyInputChange();
                break;
            case R.id.key_nine:
                inputNum.append("9");
                applyInputChange();
                break;
            case R.id.key_five:
                inputNum.append("5");
                applyInputChange();
                break;
            case R.id.key_six:
                inputNum.append("6");
                applyInputChange();
                break;
            case R.id.key_seven:
                inputNum.append("7");
                applyInputChange();
                break;
            case R.id.key_four:
                inputNum.append("4");
                applyInputChange();
                break;
            case R.id.key_one:
                inputNum.append("1");
                applyInputChange();
                break;
            case R.id.key_two:
                inputNum.append("2");
                applyInputChange();
                break;
            case R.id.key_third:
                inputNum.append("3");
                applyInputChange();
                break;
            case R.id.key_zero:
                // Blocks a second leading zero, so "0" cannot become "00"; after any other text, a
                // zero is appended normally.
                if (inputNum.toString().equals("0")) {
                    return;
                }
                inputNum.append("0");
                applyInputChange();
                break;
            case R.id.key_dot:
                // An empty buffer becomes "0.", and a second point is ignored; the display is
                // refreshed either way.
                if (TextUtils.isEmpty(inputNum)) {
                    inputNum.append("0.");
                } else if (!inputNum.toString().contains(".")) {
                    inputNum.append(".");
                }
                applyInputChange();
                break;
            case R.id.key_del:
                // Deleting from an empty buffer just redraws the faint zero placeholder.
                if (TextUtils.isEmpty(inputNum)) {
                    inputNum.setLength(0);
                    updateInputText(inputNum, true);
                    return;
                }
                inputNum.deleteCharAt(inputNum.length() - 1);
                // isDel true tells updateInputText to skip the 150 kg cap while the text shrinks.
                updateInputText(inputNum, true);
                updateWeightLabel();
                onInputChanged(inputNum);
                return;
            // The collapsing area outside the panel and the close button both close the dialog.
            case R.id.collapsing_layout:
            case R.id.img_close:
                dismissIfNotAnimating();
                return;
            case R.id.yes_rll:
            case R.id.yes_rl:
                // Both save buttons are guarded under the yes_rll id, so they share one throttle.
                if (!TouchTriggerGuard.allowTrigger(R.id.yes_rll)) {
                    return;
                }
                // Records the save-weight guide as completed before saving.
                SpUtils.putBoolean("KEY_GUIDE_COMPLETE_WEIGHT", true);
                saveWeight();
                return;
            case R.id.num_view_layout:
                return;
            case R.id.linearLayout_weight:
                // On the collapsed second screen, tapping the weight strip hides the keyboard and
                // expands the header back to the keypad.
                if (headerExpanded) {
                    if (inputMethodManager != null && inputEditText != null) {
                        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                        inputEditText.clearFocus();
                    }
                    appBarLayout.setExpanded(true, true);
                }
                break;
            case R.id.key_title:
            // The title and the date row open the date picker for logged-in users; TapThrottle
            // drops rapid repeats.
            case R.id.time_ll:
                if (!UserAccountManager.getInstance().isLogin()) {
                    return;
                }
                if (TapThrottle.isTapAllowed()) {
                    AnalyticsHelper.onEvent("c_more_time");
                    showBodyGirthDateDialog();
                }
                break;
            case R.id.ll_body_fat:
                if (!UserAccountManager.getInstance().isLogin()) {
                    return;
                }
                if (TapThrottle.isTapAllowed()) {
                    showBodyFatDialog();
                }
                break;
            case R.id.linearLayout_guide_photo:
                if (!UserAccountManager.getInstance().isLogin()) {
                    return;
                }
                BodyPhotoGuideActivity.open(getActivity());
                break;
            case R.id.linearLayout_add_labels_line:
            case R.id.imageButton_to_add_more_labels:
                if (!UserAccountManager.getInstance().isLogin()) {
                    showWarmTip();
                    return;
                }
                AddLabelActivity.to(getActivity(), tagList, 1000);
                break;
            case R.id.imageView_arrow:
            case R.id.choose_tag_rl:
                if (!UserAccountManager.getInstance().isLogin()) {
                    showWarmTip();
                    break;
                }
                AddLabelActivity.to(getActivity(), tagList, 1000);
                break;
            case R.id.recyclerView_quick_add:
            case R.id.recyclerView_choose:
                if (!UserAccountManager.getInstance().isLogin()) {
                    showWarmTip();
                    break;
                }
                AddLabelActivity.to(getActivity(), tagList, 1000);
                break;
            case R.id.text_input_et:
                // A tap on the note field while the header is open collapses the header first; the
                // offset listener focuses the field once the collapse completes.
                if (!headerExpanded) {
                    requestInputFocus = true;
                    appBarLayout.setExpanded(false, true);
                }
                return;
            default:
                break;
        }
        LogUtils.log("dev", "InputWeight setWeight before = " + inputNum.toString());
        onInputChanged(inputNum);
        LogUtils.log("dev", "InputWeight setWeight after = " + inputNum.toString());
    }

    /**
     * Normalises the add tile and redraws the grid: a trailing "res" entry is removed and re-added
     * only when 8 or fewer entries remain. Example: 3 photos give 4 entries with the tile last,
     * while 9 photos give 9 entries and no tile. The add-photo tap needs login and permissions;
     * without permissions the answer arrives in onRequestPermissionsResult.
     */
    private void refreshPhotoGrid() {
        if (photoGrid == null || imagePaths == null) {
            return;
        }
        if (imagePaths.size() > 0) {
            if (imagePaths.get(imagePaths.size() - 1).startsWith("res")) {
                imagePaths.remove(imagePaths.size() - 1);
            }
        }
        if (imagePaths.size() <= 8) {
            imagePaths.add("res:///2131231661");
        }
        photoGrid.setIsShowTitle(true);
        photoGrid.setVisibility(View.VISIBLE);
        photoGrid.setUrlList((ArrayList<String>) imagePaths);
        photoGrid.setOnCLickAddPhoto(new NineGridView.AddPhotoListener() {
            @Override
            public void onAddPhotoClick() {
                if (!UserAccountManager.getInstance().isLogin()) {
                    return;
                }
                if (com.huantansheng.easyphotos.utils.permission.PermissionUtil.checkAndRequestPermissionsInFragment(InputWeightMoreDialog.this, getPhotoPermissions())) {
                    showPhotoPicker();
                }
            }
        });
    }

    /**
     * Camera for capture, and external storage for reading and writing picked images.
     */
    private String[] getPhotoPermissions() {
        return new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
    }

    private void onInputChanged(StringBuilder inputStr) {
    }

    /**
     * Queries today's charts, using DateUtils2's date number rather than the selected day. The
     * results are delivered on the main thread to a WeightChartObserver built with this dialog and
     * its root view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int time = DateUtils2.dateToYyyyMMdd(new Date());
        TargetDaysCalculator manager = new TargetDaysCalculator();
        manager.getDao(MainApplication.mContext, WeightChartDao.class).getChartsByDate(UserAccountManager.getInstance().getUserId(), "" + time)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WeightChartObserver(this, view));

    }

    /**
     * Unregisters from EventBus when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops EventBus delivery once the view is gone, since the handlers touch views;
     * onActivityCreated registers again if the view is rebuilt.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Hands the permission answer to EasyPhotos' PermissionUtil. On success the picker opens;
     * otherwise one of two toasts is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        com.huantansheng.easyphotos.utils.permission.PermissionUtil.onPermissionResult(getActivity(), permissions, grantResults, new com.huantansheng.easyphotos.utils.permission.PermissionUtil.PermissionCallBack() {
            @Override
            public void onShouldShow() {
                Toast.makeText(getActivity(), R.string.permissions_again_easy_photos, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailed() {
                Toast.makeText(getActivity(), R.string.permissions_die_easy_photos, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess() {
                showPhotoPicker();
            }
        });
    }

    /**
     * Offers album or camera once there is room for another photo. With 9 or more entries it goes
     * on only when exactly 9 are held and the last is the tile, that is, 8 real photos. The album
     * count adds back the tile's slot: 3 photos plus the tile (4 entries) allow 9 - 4 + 1 = 6, and
     * an empty list allows 9.
     */
    public void showPhotoPicker() {
        final Activity activity = UiManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (MAX_PHOTO_COUNT - imagePaths.size() <= 0) {
            if (MAX_PHOTO_COUNT != imagePaths.size() || !imagePaths.get(imagePaths.size() - 1).startsWith("res")) {
                return;
            }
        }
        new BottomThreeButtonDialog.Builder(activity).setSelectListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                // Album picks are compressed like camera shots but are not cropped; files under
                // 100 KB are excluded.
                EasyPhotos.createAlbum(InputWeightMoreDialog.this, false, new GlideEngine())
                        .setCount(imagePaths.size() != 0 ? MAX_PHOTO_COUNT - imagePaths.size() + 1 : MAX_PHOTO_COUNT)
                        .setPuzzleMenu(false)
                        .setMinFileSize(100 * 1024L) // 100kb
                        .start(new SelectCallback() {
                            @Override
                            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                if (imagePaths == null || photoGrid == null) {
                                    return;
                                }

                                // The tile is removed before appending so new photos land ahead of
                                // it; refreshPhotoGrid puts it back.
                                if (imagePaths.size() > 0 && imagePaths.get(imagePaths.size() - 1).startsWith("res")) {
                                    imagePaths.remove(imagePaths.size() - 1);
                                }
                                final List<String> selectedPaths = new ArrayList<>();

                                for (Photo photo : resultPhotos) {
                                    if (photo == null) {
                                        continue;
                                    }
                                    selectedPaths.add(photo.path);
                                }

                                final File file = new File(ApiConfig.IMAGE_DIR);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }

                                if (getActivity() == null) {
                                    return;
                                }

                                // Compression runs on the io scheduler and results are appended on
                                // the main thread; an error ends the stream without adding
                                // anything.
                                Flowable.just(selectedPaths)
                                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                                        .map(strings -> Luban.with(getActivity().getApplicationContext()).setTargetDir(ApiConfig.IMAGE_DIR).load(selectedPaths).get())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .doOnError(throwable -> throwable.printStackTrace())
                                        .onErrorResumeNext(Flowable.empty())
                                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                        .subscribe(pictures -> {
                                            for (File picture : pictures) {
                                                imagePaths.add(picture.getAbsolutePath());
                                            }
                                            photosChanged = true;
                                            refreshPhotoGrid();
                                        });

                            }
                        });
                dialog.dismiss();
            }
        }).setPaiListener((di, i) -> onPhotoSourceChosen(activity, di, i)).setExitListener((dialog, which) -> {
            com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
            dialog.dismiss();
        }).create();
    }

    /**
     * Camera path. After capture, the last returned photo goes to UCrop, with MyCropActivity as
     * the screen and a timestamped file in the cache dir as output. The crop comes back to
     * onActivityResult under UCrop.REQUEST_CROP. The FileProvider authority is the package name
     * plus ".fileprovider".
     */
    private void onPhotoSourceChosen(final Activity activity, final DialogInterface dialog, int which) {
        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
        EasyPhotos.createCamera(InputWeightMoreDialog.this).setFileProviderAuthority(activity.getPackageName() + ".fileprovider").setMinFileSize(100 * 1024L).start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                if (imagePaths == null || photoGrid == null) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                UCrop.Options options = new UCrop.Options();
                options.setShowCropGrid(false);
                options.setShowCropFrame(true);

                Intent intent = UCrop.of(resultPhotos.get(resultPhotos.size() - 1).uri, Uri.fromFile(new File(getActivity().getCacheDir(), "sign_" + System.currentTimeMillis() + ".jpg")))
                        .withOptions(options)
                        .getIntent(getActivity());
                intent.setClass(getActivity(), MyCropActivity.class);
                startActivityForResult(intent, UCrop.REQUEST_CROP);
            }
        });
        dialog.dismiss();
    }

    /**
     * Finds the latest chart before the end of the selected day. The cutoff is dateZeroUnix plus
     * 86400 seconds, the next midnight, so charts from the selected day itself qualify. The lookup
     * runs on the io scheduler; the result becomes previousChart and may replace latestChart under
     * the same newest-update rule as setDayItems. Without a context nothing is emitted.
     */
    private void loadPreviousChart() {
        Observable.create(new io.reactivex.ObservableOnSubscribe<WeightChart>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<WeightChart> emitter) throws Exception {
                if (getContext() == null) {
                    return;
                }
                WeightChart chart = WeightDb.getInstance(getContext()).getChartBefore(new Date((dateZeroUnix + 86400) * 1000L), null);
                emitter.onNext(chart);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.observers.DisposableObserver<WeightChart>() {
            @Override
            public void onNext(WeightChart chart) {
                previousChart = chart;
                if (latestChart == null || (previousChart.getUpdateTime() != null && (latestChart.getUpdateTime() == null || previousChart.getUpdateTime().getTime() > latestChart.getUpdateTime().getTime()))) {
                    latestChart = previousChart;
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Shows the entered weight on the collapsed header strip, with decimalLength digits and the
     * unit name. It reads numTv, or numTv's hint when the text is empty. An unparsable value or 0
     * shows the input prompt instead. Example: "72.3" with two decimals shows "72.30" followed by
     * the unit name.
     */
    @SuppressLint("SetTextI18n")
    private void updateWeightLabel() {

        if (weightTextView == null) {
            return;
        }
        float weightF = -1.0f;
        try {
            String str = numTv.getText().toString();
            weightF = Float.parseFloat(StringUtils.isNullOrEmpty(str) ? numTv.getHint().toString() : str);
        } catch (Exception e) {
        }
        if (weightF == -1 || weightF == 0) {
            weightTextView.setText("输入体重");
            return;
        }
        DecimalFormat df;
        if (decimalLength == 1) {
            df = new DecimalFormat(".0");
        } else {
            df = new DecimalFormat(".00");
        }
        weightTextView.setText(df.format(weightF) + unitName);
    }

    /**
     * 保存记录或更改记录
     */
    private void saveWeight() {
        // Saves what numTv shows, or its hint when empty, so the faint hint weight set in
        // initViews is saved if no key was pressed. Validation may stop the save or hand it to a
        // dialog. Otherwise the value, still in the display unit, is stored in editChart before
        // saveWeightRecord.
        LogUtils.e("input str " + inputNum);
        String input = numTv.getText().toString();
        String str = StringUtils.isNullOrEmpty(input) ? numTv.getHint().toString() : input;
        float inputF = 0;
        try {
            inputF = Float.parseFloat(str);
        } catch (Exception e) {
        }

        if (!validateWeightInput(false)) {
            return;
        }
        editChart.setWeight(inputF);

        saveWeightRecord();
    }

    /**
     * 校验输入的体重是否合法
     */
    private boolean validateWeightInput(boolean isMore) {
        // Returns true only when saving may go on. The checks run in order: empty input, zero on
        // an existing record (which asks to delete), below 0.5 kg, above 150 kg, then the
        // deviation check. Limits apply to the kg value rounded to one decimal, and rejections
        // shake the number and the unit.
        final String input = numTv.getText().toString();
        final String inputValue = StringUtils.isNullOrEmpty(input) ? numTv.getHint().toString() : input;

        if (TextUtils.isEmpty(inputValue)) {
            Toast.makeText(getContext(), "请先输入体重", Toast.LENGTH_SHORT).show();
            return false;
        }

        float inputTmpValue = Float.parseFloat(inputValue);
        int unit = weightUnit;

        float value = ViewUtil.convertWeightToKg(unit, inputTmpValue, 1);

        // 编辑已有记录时输入为0则询问是否删除
        if (editChart != null && editChart.getId() > 0 && value <= 0f) {
            // If the buffer is empty while numTv shows text, the value is read again from numTv
            // before deciding whether it is zero.
            if (TextUtils.isEmpty(inputNum.toString()) && StringUtils.isNotNullOrEmpty(numTv.getText().toString())) {
                inputTmpValue = Float.valueOf(numTv.getText().toString());
                value = ViewUtil.convertWeightToKg(unit, inputTmpValue, 1);

            }

            if (value == 0f) {
                confirmDeleteWeight(editChart);

                return false;
            }
        }

        // 体重最小 0.5
        if (value < 0.5f) {

            // Example in kg: "0.3" is below 0.5 and rejected here; "151" passes this check but is
            // rejected by the 150 limit below.
            final String num = ViewUtil.formatWeightForDisplay(0.5f) + EnumWeightUnit.get(unit).getName();
            Toast.makeText(getContext(), String.format(getResources().getString(R.string.input_limit_min), num), Toast.LENGTH_SHORT).show();
            numTv.startAnimation(shakeAnimation);
            unitTv.startAnimation(shakeAnimation);
            return false;
        }

        // 体重上限校验
        final float maxWeight = 150f;
        if (value > maxWeight) {
            LogUtils.log("dev", "InputWeight setWeight maxWeight ");
            final String number = ViewUtil.formatWeightForDisplay(maxWeight) + EnumWeightUnit.get(unit).getName();
            Toast.makeText(getContext(), String.format(getResources().getString(R.string.input_limit_max), number), Toast.LENGTH_SHORT).show();
            numTv.startAnimation(shakeAnimation);
            unitTv.startAnimation(shakeAnimation);

            return false;
        }

        // 体重异常校验
        return !checkWeightDeviation(inputTmpValue, isMore);
    }

    /**
     * 更新输入框内的文字
     */
    private boolean updateInputText(StringBuilder str, boolean isDel) {
        // Trims str to decimalLength and keeps the kg value at or below 150 while typing. It then
        // copies the result back into inputNum and shows it. It returns false only when the
        // two-decimals prompt was opened, and true otherwise, including when the cap has refused a
        // key.
        String strResult = str.toString();
        if (TextUtils.isEmpty(strResult)) {
            strResult = "";
        }
        // Keeps at most decimalLength digits after the point. With decimalLength 2, "72.345" has
        // index 2 and remain 4, which is capped to 3, giving "72.34". With decimalLength 1, any
        // extra digit makes remain 2, so "72.34" opens the two-decimals prompt, inputNum goes back
        // to "72.3" and numTv is not written. A trailing point such as "72." is left whole so the
        // user can keep typing.
        if (strResult.contains(".") && strResult.charAt(strResult.length() - 1) != '.') {
            int index = strResult.indexOf(".");
            int remain = strResult.length() - index;
            if (remain > decimalLength + 1) {
                remain = decimalLength + 1;
                if (decimalLength == 1 && remain == 2) {
                    // 弹窗提示
                    inputNum.setLength(index + remain);
                    showDecimalConfirmDialog(strResult, isDel);
                    // Returns false without updating the display, with inputNum cut back to one
                    // decimal; showDecimalConfirmDialog re-runs this method with the same text if
                    // the user switches to two decimals.
                    return false;
                }
            }
            strResult = strResult.substring(0, index + remain);
        }
        LogUtils.log("dev", "InputWeight setWeight 保留2位 = " + strResult);

        // Cap while typing: when the new text exceeds 150 kg, the last typed character is dropped
        // from inputNum and numTv keeps its previous text. Example in kg: "15" then "1" gives
        // "151", which is refused, leaving "15".
        if (!TextUtils.isEmpty(strResult) && ViewUtil.convertWeightToKg(weightUnit, Float.parseFloat(strResult), 2) > 150f && !isDel) {
            LogUtils.log("dev", "InputWeight setWeight maxWeight ");
            inputNum.deleteCharAt(inputNum.length() - 1);
            return true;
        }

        // The buffer now holds exactly the shown text, so later keys build on the trimmed value.
        inputNum.setLength(0);
        inputNum.append(strResult);
        // Empty input shows 0, formatted to decimalLength, at 30% opacity as a placeholder.
        if (TextUtils.isEmpty(strResult)) {
            numTv.setText(ViewUtil.formatWeightWithDecimals(Float.valueOf(ViewUtil.formatWeightForDisplay(0f)), decimalLength));
            numTv.setAlpha(0.3f);
        } else {
            numTv.setAlpha(1f);
            numTv.setText(strResult);
        }
        // Every accepted change is reported to the host.
        if (textChangeListener != null) {
            textChangeListener.onTextChanged(strResult, actionId);
        }
        return true;
    }

    /**
     * Binds the second screen once it sits inside dialogScrollView, where contentView's lookups
     * can reach its views. It sets the bar spacers, the app-bar offset listener, view references
     * and click handlers. It then prepares editChart and imagePaths and fills the record,
     * suggestions, photo grid and date text. The steps that fill views must come after the lookups
     * that bind them.
     */
    private void init() {
        initShakeAnimation();

        weightImageView = (ImageView) contentView.findViewById(R.id.imageView_w);
        numViewLayout = (FrameLayout) contentView.findViewById(R.id.num_view_layout);
        timeValueTv = (TextView) contentView.findViewById(R.id.time_value_tv);
        yesRoundLayout.setSolidWithEffect(skinColor, true);
        weightImageView.setColorFilter(skinColor);
        // 设置状态栏高度
        View statusBarView = contentView.findViewById(R.id.status_bar_view);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);

        View bottomView = contentView.findViewById(R.id.bottom_view);
        if (navBarHeight > 0) {
            ViewGroup.LayoutParams bottomParam = bottomView.getLayoutParams();
            bottomParam.height = navBarHeight;
            bottomView.setLayoutParams(bottomParam);
        }
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (appBarLayout == null || appBarLayout.getTotalScrollRange() == 0) {
                    return;
                }
                // percentage runs from 0 with the header open (keypad) to 1 when fully collapsed
                // (second screen), while percentageCamera reaches 1 after the first 50 dp of
                // scroll. Example: with a 600 px range, an offset of -300 gives 0.5.
                float percentage = Math.abs(verticalOffset / Float.valueOf(appBarLayout.getTotalScrollRange()).floatValue());
                float percentageCamera = Math.abs(verticalOffset / Float.valueOf(ViewUtil.dpToPxValue(50f)).floatValue());

                cameraImage.setAlpha(1 - percentageCamera);
                // Past 50 dp the camera icon is gone and the note hint changes; at exactly 1 both
                // stay as they are.
                if (percentageCamera > 1) {
                    inputEditText.setHint(ResourceUtil.getString(R.string.hint_sign_input));
                    cameraImage.setVisibility(View.GONE);
                } else if (percentageCamera < 1) {
                    cameraImage.setVisibility(View.VISIBLE);
                    inputEditText.setHint(ResourceUtil.getString(R.string.hint_camera_input));
                }
                keyboardCover.setAlpha(percentage);
                // Cubic curves make the crossfade uneven: at 0.5 the weight strip and the save row
                // both sit at 0.125; at 0.8 the strip is 0.512 and the save row 0.008.
                weightLayout.setAlpha(percentage * percentage * percentage);
                yesRoundLayout.setAlpha(weightLayout.getAlpha());
                yesLayout.setAlpha((1 - percentage) * (1 - percentage) * (1 - percentage));
                subTitleTv.setAlpha(yesLayout.getAlpha());
                titleTv.setAlpha(yesLayout.getAlpha());
                dateSelectImage.setAlpha(yesLayout.getAlpha());
                // The title and date icon leave the layout when fully faded, and return on the
                // first frame they become visible again.
                if (yesLayout.getAlpha() == 0) {
                    titleTv.setVisibility(View.GONE);
                    dateSelectImage.setVisibility(View.GONE);
                } else if (titleTv.getVisibility() == View.GONE) {
                    titleTv.setVisibility(View.VISIBLE);
                    dateSelectImage.setVisibility(View.VISIBLE);
                }
                if (getActivity() != null) {
                    // Returning fully to the keypad also scrolls the second screen back to its
                    // top.
                    if (percentage == 0f) {
                        ImmersionBar.with(InputWeightMoreDialog.this)
                                .statusBarDarkFont(false)
                                .init();
                        dialogScrollView.scrollTo(0, 0);
                    } else if (percentage == 1f) {
                        ImmersionBar.with(InputWeightMoreDialog.this)
                                .statusBarDarkFont(true)
                                .init();
                    }
                }

                // Moves the coordinator layout up by the collapsed share of the app bar height.
                coordinatorLayout.setOffsetY(-percentage * appBarLayout.getHeight());

                // A logged-out user reaching the second screen sees the login tip once per
                // collapse, and the rest of this frame is skipped.
                if (percentage >= 1f && !warmTipShown) {
                    headerExpanded = true;
                    if (!UserAccountManager.getInstance().isLogin()) {
                        showWarmTip();
                        return;
                    }
                }


                // The note field can take focus only when the header is fully collapsed; otherwise
                // it is clickable, so onClick can trigger the collapse first.
                if (percentage >= 1f) {
                    headerExpanded = true;
                    inputEditText.setFocusable(true);
                    inputEditText.setClickable(false);
                    inputEditText.setFocusableInTouchMode(true);
                } else {
                    inputEditText.setFocusable(false);
                    inputEditText.setClickable(true);
                    headerExpanded = false;
                    warmTipShown = false;
                }

                if (inputEditText != null) {
                    // Anything short of full collapse hides the keyboard; at full collapse, a
                    // pending tap on the note field becomes focus plus keyboard.
                    if (percentage != 1) {
                        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                        inputEditText.clearFocus();
                    } else {
                        if (requestInputFocus) {
                            requestInputFocus = false;
                            inputEditText.requestFocus();
                            inputMethodManager.showSoftInput(inputEditText, 0);
                        }
                    }
                }
            }
        });
        tagNameTv = (TextView) contentView.findViewById(R.id.tv_weight_tag_name);
        quickAddTv = (TextView) contentView.findViewById(R.id.textView_quick_add);
        addLabelsAlphaLayout = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_add_labels_alpha);
        inputEditText = (AppCompatEditText) contentView.findViewById(R.id.text_input_et);
        weightTextView = (TextView) contentView.findViewById(R.id.textView_w);
        weightLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout_weight);
        weightLayout.setOnClickListener(this);
        secondScreenLayout = (LinearLayout) contentView.findViewById(R.id.linearLayout_second_screen);
        keyboardCover = contentView.findViewById(R.id.view_keyboard_cover);
        timeTextTv = (TextView) contentView.findViewById(R.id.time_text_tv);
        bodyFatTv = (TextView) contentView.findViewById(R.id.tv_body_fat);
        timeLayout = (ConstraintLayout) contentView.findViewById(R.id.time_ll);
        contentView.findViewById(R.id.ll_body_fat).setOnClickListener(this);
        contentView.findViewById(R.id.time_ll).setOnClickListener(this);
        addLabelsImage = (AppCompatImageView) contentView.findViewById(R.id.imageButton_to_add_more_labels);
        addLabelsImage.setOnClickListener(this);
        addLabelsLineLayout = (RelativeLayout) contentView.findViewById(R.id.linearLayout_add_labels_line);
        addLabelsLineLayout.setOnClickListener(this);
        inputEditText.setOnClickListener(this);
        contentView.findViewById(R.id.linearLayout_guide_photo).setOnClickListener(this);
        labelFlowLayout = (ClickFlowFlowLayout) contentView.findViewById(R.id.label_flow_layout);
        fastAddTagLayout = (RelativeLayout) contentView.findViewById(R.id.fast_add_tag_layout);
        tagHorizontalRv = (FadingEdgeRecyclerView) contentView.findViewById(R.id.tag_horizontal_rv);
        photoGrid = (NineGridView) contentView.findViewById(R.id.photo_grid_layout);
        cameraImage = (ImageView) contentView.findViewById(R.id.iv_camera);
        line2Layout = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_line_2);
        chooseTagLayout.setOnClickListener(this);
        chooseRv.setOnClickListener(this);
        arrowImage.setOnClickListener(this);
        quickAddRv.setOnClickListener(this);
        inputLayout = (LinearLayout) contentView.findViewById(R.id.inputLl);
        updateWeightLabel();
        alphaThreshold = 0.8f;
        inputMethodManager = (InputMethodManager) inputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // New entries start with an empty WeightChart and no photos; edits take their photos from
        // the record's images JSON, or an empty list when none parse.
        if (editChart == null) {
            imagePaths = new ArrayList<>();
            editChart = new WeightChart();
        } else {
            imagePaths = JSON.parseArray(editChart.getImages(), String.class);
            if (imagePaths == null) {
                imagePaths = new ArrayList<>();
            }
        }

        // loadEditChartData fills tagList before initTagLists filters suggestions, so existing
        // tags are not suggested.
        loadEditChartData();
        initTagLists();
        refreshPhotoGrid();
        setClickListeners();
        updateDateViews();
        // Loaded last; saveSelectedData reads it for the danmu switch.
        settingBean = SettingManager.getInstance().getLocalSetting();
    }

    /**
     * Reads the arguments and binds the keypad layout. The keys are "actionId", "dateZeoUnix"
     * (start of day in seconds), "hintWeight", "editWeightChart", "unit" and "decimalLength". A
     * missing day falls back to today's start, and a unit of 0 to the stored unit. A decimal
     * length of 0 falls back to the stored value, then to 2 for UNIT_KG and 1 otherwise.
     * getArguments is expected to be set, since the unit and decimal keys are read from it
     * directly.
     */
    private void initViews() {
        inputNum = new StringBuilder();

        Bundle bundle = getArguments();
        float weight = 0f;
        if (bundle != null) {
            actionId = bundle.getInt("actionId", ACTION_NONE);
            dateZeroUnix = bundle.getInt("dateZeoUnix", 0);
            weight = bundle.getFloat("hintWeight", 0f);
            if (bundle.get("editWeightChart") != null) {
                editChart = (WeightChart) bundle.get("editWeightChart");
            }
        }
        if (dateZeroUnix == 0) {
            dateZeroUnix = DateUtil.getDayStartUnix(System.currentTimeMillis());
        }
        // dateNum is derived from dateZeroUnix, so both name the same day.
        dateNum = DateUtil.dateToDateNum(new Date(dateZeroUnix * 1000L));

        bgView = contentView.findViewById(R.id.bgView);
        titleTv = (TextView) contentView.findViewById(R.id.key_title);
        dateSelectImage = (AppCompatImageView) contentView.findViewById(R.id.iv_day_select);
        numTv = (TextView) contentView.findViewById(R.id.num_tv);

        unitTv = (TextView) contentView.findViewById(R.id.unit_tv);
        closeLayout = (LinearLayout) contentView.findViewById(R.id.img_close);
        yesLayout = (LinearLayout) contentView.findViewById(R.id.yes_rl);
        yesRoundLayout = (RoundLinearLayout) contentView.findViewById(R.id.yes_rll);
        yesIv = (ImageView) contentView.findViewById(R.id.yes_iv);
        dateSelectImage.setColorFilter(getActivity().getResources().getColor(R.color.black));
        titleTv.setOnClickListener(this);
        // 数字键盘
        keyViews = new View[12];
        keyIds = new int[]{R.id.key_zero, R.id.key_one, R.id.key_two, R.id.key_third, R.id.key_four, R.id.key_five, R.id.key_six, R.id.key_seven, R.id.key_eight, R.id.key_nine, R.id.key_dot, R.id.key_del};
        weightUnit = bundle.getInt("unit", 0);
        if (weightUnit == 0) {
            weightUnit = SettingDao.getWeightUnit();
        }
        Typeface typeface = FontUtils.loadDinFont(getContext());
        // Each key gets this fragment as its click listener, and the loaded font if it is a
        // TextView.
        for (int i = 0; i < 12; i++) {
            keyViews[i] = contentView.findViewById(keyIds[i]);
            keyViews[i].setOnClickListener(this);
            if (keyViews[i] instanceof TextView) {
                ((TextView) keyViews[i]).setTypeface(typeface);
            }
        }

        numTv.setTypeface(typeface);
        decimalLength = bundle.getInt("decimalLength", 0);
        if (decimalLength == 0) {
            decimalLength = SettingDao.getDecimalLength();
        }

        if (decimalLength == 0) {
            // Example: a stored value of 0 with unit kg gives 2 decimals; any other unit gives 1.
            decimalLength = weightUnit == EnumWeightUnit.UNIT_KG.getVal() ? 2 : 1;
        }

        yesLayout.setVisibility(View.VISIBLE);
        subTitleTv = (TextView) contentView.findViewById(R.id.key_sub_title);
        // The hint weight is shown faint but as real text, so until a key is pressed,
        // updateWeightLabel and saveWeight read this value.
        numTv.setText(ViewUtil.formatWeightWithDecimals(Float.valueOf(ViewUtil.formatWeightForDisplay(weight)).floatValue(), decimalLength));
        numTv.setAlpha(0.3f);
        // Screen and bar sizes are measured once per instance; onActivityCreated, init and the
        // post below use them.
        if (screenWidth == 0) {
            navBarHeight = ImmersionBar.getNavigationBarHeight(this);
            statusBarHeight = ViewUtil.getStatusBarHeight(getContext());
            int[] size = ViewUtil.getScreenSize();
            screenWidth = size[0];
            screenHeight = size[1];
        }

        topLayout = (RelativeLayout) contentView.findViewById(R.id.relativeLayout_top);
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        topParams.topMargin = statusBarHeight;
        topLayout.setLayoutParams(topParams);

        collapsingLayout = (CollapsingToolbarLayout) contentView.findViewById(R.id.collapsing_layout);

        coordinatorLayout = (CustomCoordinatorLayout) contentView.findViewById(R.id.relativeLayout_dialog_contain);
        dialogScrollView = (NestedScrollView) contentView.findViewById(R.id.scrollView_dialog);
        appBarLayout = (AppBarLayout) contentView.findViewById(R.id.app_bar);
        // Runs after layout, once the app bar has a height. The collapsing area fills what the app
        // bar and BOTTOM_OFFSET leave, e.g. 2340 - 126 - 600 - 150 = 1464 px. The second screen's
        // scroll view gets the height between the bars minus 59 dp. The initial expanded state is
        // set afterwards.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                if (collapsingLayout == null || getActivity() == null) {
                    return;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) collapsingLayout.getLayoutParams();
                marginLayoutParams.height = screenHeight - navBarHeight - appBarLayout.getHeight() - BOTTOM_OFFSET;
                collapsingLayout.setLayoutParams(marginLayoutParams);

                ViewGroup.MarginLayoutParams scrollLayoutParams = (ViewGroup.MarginLayoutParams) dialogScrollView.getLayoutParams();
                scrollLayoutParams.height = screenHeight - navBarHeight - statusBarHeight - DensityUtils.dp2px(getContext(), 59.0F);
                dialogScrollView.setLayoutParams(scrollLayoutParams);

                updateAppBarExpanded();
            }
        });

        // Skin colour for the save button and icons; read here and applied in init.
        skinColor = SkinManager.getInstance(getActivity()).getCurrentSkin().getSkinColor();

        updateDateViews();

        quickAddRv = (FadingEdgeRecyclerView) contentView.findViewById(R.id.recyclerView_quick_add);
        chooseRv = (FadingEdgeRecyclerView) contentView.findViewById(R.id.recyclerView_choose);
        arrowImage = (ImageView) contentView.findViewById(R.id.imageView_arrow);
        chooseTagLayout = (RoundRelativeLayout) contentView.findViewById(R.id.choose_tag_rl);
        yesIv.setColorFilter(skinColor);

        // First run, before the second screen exists, so only the keypad list is set up; init runs
        // it again for the second list.
        initTagLists();
        unitName = EnumWeightUnit.get(weightUnit).getName();
        unitTv.setText(unitName);
        loadQuickTags();
    }

    /**
     * ACTION_FIFTH starts collapsed on the second screen, and every other action opens on the
     * keypad; neither is animated.
     */
    private void updateAppBarExpanded() {
        if (actionId == ACTION_FIFTH) {
            appBarLayout.setExpanded(false, false);
        } else {
            appBarLayout.setExpanded(true, false);
        }
    }

    /**
     * Opens the date picker with the selected day's start in seconds. A picked date moves the
     * entry to that day: both day fields and the date texts are updated, and the day's charts and
     * previous chart are loaded again.
     */
    private void showBodyGirthDateDialog() {
        AddBodyGirthDateDialogFragment dateDialogFragment = new AddBodyGirthDateDialogFragment();
        dateDialogFragment.show(getActivity().getSupportFragmentManager(), "AddBodyGirthDateDialogFragment");
        Bundle bundle = new Bundle();
        bundle.putInt("eventTime", (int) (DateUtil.toDate(dateNum).getTime() / 1000L));
        dateDialogFragment.setArguments(bundle);
        dateDialogFragment.setDateListener(new AddBodyGirthDateDialogFragment.DateSelectionListener() {
            @Override
            public void onDateSelected(Date date) {
                if (timeLayout == null) {
                    return;
                }
                photosChanged = true;
                // Changing the date updates dateNum and dateZeroUnix together, so saving and the
                // title both use the new day, and the day's records are reloaded.
                dateNum = DateUtil.dateToDateNum(date);
                dateZeroUnix = DateUtil.getDayStartUnix(date.getTime());
                updateDateViews();
                // Cleared before reloading, so a save in between does not compare against the old
                // day's charts.
                dayItems = null;
                previousChart = null;
                loadQuickTags();
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Creates the loading dialog once, so isBackDismiss applies only to the first call; a failure
     * to show is caught and ignored.
     */
    public void showLoadDialog(boolean isBackDismiss) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.LoadingDialogBuilder(getActivity()).createDialog(isBackDismiss);
        }
        try {
            loadingDialog.show();
        } catch (Exception e) {
            String str = "" + e.toString();
        }
    }

    /**
     * Set before showing to receive the text, save and dismiss callbacks; with no listener set,
     * they are skipped.
     */
    public void setTextChangeListener(InputTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

}
