/*
 * Collects one weight entry, which is a weight with an optional tag, a date, a note and up to four
 * pose photos, and either creates a record or edits the one passed in the launch Intent. onCreate
 * reads the extras, fills the views through showLayout and starts queryHistory, whose two
 * background lookups fill weightCharts and mLastWeightChart for the later sanity check. Saving
 * runs doSave, then showConfirmDialog, then saveWeight, which uploads local photo files before
 * doSaveWeight hands the data to WeightDataChangeManager and finishes. Photos pass from the
 * capture screen through cropping and compression into mContrastPhotoBean, and showPhotoGrid
 * rebuilds selectPhotos from it. isChangeData, set by edits, decides whether leaving asks to save.
 */
package com.calmedor.weightrecord.ui.sign;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.huantansheng.easyphotos.utils.permission.PermissionUtil;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.ClientConfig;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.EnumDateFormatter;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.UmengUtil;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.dialog.YmDialogYesNo;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.db.WeightBaseService;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDataChangeManager;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.model.WeightChartModel;
import com.calmedor.weightrecord.ui.base.UiInstance;
import com.calmedor.weightrecord.ui.contrast.AddContrastPhotoActivity3;
import com.calmedor.weightrecord.ui.dialog.AddBodyGirthDateDialogFragment;
import com.calmedor.weightrecord.ui.dialog.GuidePopupWindow;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.nine.WeightPhotoGridAdapter;
import com.calmedor.weightrecord.ui.view.nine.WeightPhotoGridView;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StatusBarUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.yalantis.ucrop.UCrop;
import com.fenvatia.library.util.DateHelper;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import library.tool.common.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

/**
 * 体重记录添加Activity（Deprecated）。
 * <p>
 * 旧版体重录入页面，含时间选择、九宫格照片网格。
 * <p>
 * 功能：
 * <ul>
 *   <li>体重录入与保存</li>
 *   <li>时间选择</li>
 *   <li>对比照片上传与编辑</li>
 * </ul>
 */
@Deprecated
public class AddWeightActivity extends BaseMVPActivity implements View.OnTouchListener {

    /** 最多选择照片数量 */
    public static final int MAX_PHOTO_COUNT = 4;

    /** 启动本页面的请求码 */
    public static final int REQUEST_CODE = 1010;

    /** 体态照片请求码 */
    public static final int REQUEST_CODE_BODY = 1001;

    /**
     * Made invisible in edit mode, where the record's date can't be changed.
     */
    @BindView(R.id.time_right_iv)
    AppCompatImageView time_right_iv;

    @BindView(R.id.id_left_iv)
    AppCompatImageView idLeftIv;
    @BindView(R.id.id_left_layout)
    FrameLayout idLeftLayout;
    @BindView(R.id.sure_tv)
    AppCompatTextView sureTv;
    @BindView(R.id.nine_grid_layout)
    WeightPhotoGridView nineGridLayout;
    @BindView(R.id.line_ll)
    LinearLayout lineLl;
    /** 待编辑的体重记录 */
    private WeightChart weightChart;

    @BindView(R.id.time_text_tv)
    TextView timeTextTv;
    @BindView(R.id.time_value_tv)
    TextView timeValueTv;
    @BindView(R.id.time_icon_iv)
    ImageView timeIconIv;

    @BindView(R.id.weight_icon_iv)
    ImageView weightIconIv;
    @BindView(R.id.weight_text_tv)
    TextView weightTextTv;
    @BindView(R.id.weight_add_tv)
    TextView weightAddTv;


    @BindView(R.id.next_ll)
    RoundLinearLayout nextLl;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Stays clickable only in add mode; showLayout disables it when a record is being edited.
     */
    @BindView(R.id.time_ll)
    LinearLayout timeLl;
    /**
     * Entered weight; zero means none yet, which blocks doSave and suppresses the leave prompt. It
     * comes from the Intent, from the record in edit mode, or from the input dialog after
     * ViewUtil.weightKgByUnit converts the user-unit value.
     */
    private float weight;
    /**
     * Optional tag shown before the weight in weightAddTv and carried into the saved data; an
     * empty tag from the dialog is stored on an edited record as null.
     */
    private String tagName;
    /**
     * Date key as produced by DateUtils.getDateNum and read back with DateUtils.getDateByDateNum;
     * zero makes queryHistory skip both lookups. It defaults to the current date when the Intent
     * lacks it, and the time dialog replaces it.
     */
    private int dateNum;

    /**
     * Set after edits to weight, date, note or photos; together with a positive weight it makes
     * onBackPressed ask whether to save instead of leaving at once.
     */
    private boolean isChangeData;
    /**
     * Pose type returned by the capture screen, kept across the crop round trip so setImageData
     * knows which slot of mContrastPhotoBean the compressed file fills.
     */
    private String curPhotoType;

    /**
     * Grid items rebuilt by showPhotoGrid in the order whole, side, half, free, with an add-button
     * item appended while three or fewer photos exist; positions in delete events index into this
     * list.
     */
    private ArrayList<WeightPhotoGridAdapter.PhotoBean> selectPhotos= new ArrayList<>();
    /**
     * Records already stored for dateNum, filled asynchronously by queryHistory and compared in
     * showConfirmDialog; null until the first query delivers.
     */
    private List<WeightChart> weightCharts;

    /**
     * Text for the guide popup; null or empty shows no popup.
     */
    private String guideText;

    @BindView(R.id.text_input_et)
    AppCompatEditText textInputEt;

    /**
     * Holds the four pose slots as local paths or uploaded URLs; parsed from the edited record's
     * JSON or created empty, and handed to the capture screen so it sees the current slots.
     */
    private ContrastPhotoBean mContrastPhotoBean;
    /**
     * Most recent record before the end of dateNum, or null when none exists or the lookup hasn't
     * finished; showConfirmDialog shows no warning while it is null.
     */
    private WeightChart mLastWeightChart;

    /**
     * Activity 创建时初始化所有 UI 组件：
     * <ul>
     *   <li>应用皮肤色</li>
     *   <li>从 Intent 恢复之前的体重记录和对比照数据</li>
     *   <li>初始化 9 宫格照片选择器</li>
     *   <li>设置输入框文字监听（超出字数时提示）</li>
     *   <li>查询历史体重数据，供保存时判断是否需要弹出警告</li>
     * </ul>
     *
     * @param savedInstanceState Activity 保存的状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needRestartApp = false;
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarMode(this,-1,true);

        // The skin color fills the save button's background.
        int color = SkinResourceManager.getInstance(this).getSkinFormId().getSkinColor();

        nextLl.setSolidColor(color,true);

        // Only edit launches carry a record; without one weightChart stays null and the page works
        // in add mode.
        if(getIntent().getSerializableExtra("weightChart") != null){
            weightChart = (WeightChart) getIntent().getSerializableExtra("weightChart");
        }

        tagName = getIntent().getStringExtra("tagName");
        guideText = getIntent().getStringExtra("guideText");
        // to() always puts dateNum, so the current-date default applies only to launches built
        // some other way.
        dateNum = getIntent().getIntExtra("dateNum", DateHelper.getCurrentDateNum());
        weight = getIntent().getFloatExtra("weight", 0);

        // An edited record without photo JSON starts, like a new entry, from an empty bean, so
        // later code can rely on mContrastPhotoBean being non-null.
        if(weightChart != null && weightChart.getContrastPhoto() != null){
            mContrastPhotoBean = JSON.parseObject(weightChart.getContrastPhoto(),ContrastPhotoBean.class);
        }else {
            mContrastPhotoBean = new ContrastPhotoBean();
        }

        if(weightChart != null){
            // 对比照时间取记录的更新时间
            mContrastPhotoBean.setWeightTimestamp(weightChart.getUpdateTime().getTime() / 1000);
        }

        titleTv.setText("记录体重");

        // The span from index 6 to 7 covers only the trailing asterisk of the seven-character
        // string, marking the weight as required.
        SpannableString msp = new SpannableString("体重是多少？*");
        msp.setSpan(new ForegroundColorSpan(0xFFF95D51),6,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        weightTextTv.setText(msp);

        nineGridLayout.setOnCLickAddPhoto(new WeightPhotoGridView.OnCLickAddPhoto() {
            @Override
            public void onCLickAddPhoto() {
                UmengUtil.umengClickReport("c_more_shoot");
                // When all three permissions are already granted the capture screen opens at once;
                // otherwise a request goes out and onRequestPermissionsResult opens it on success.
                if (PermissionUtil.checkAndRequestPermissionsInActivity(AddWeightActivity.this,
                        getNeedPermissions())) {
                    textInputEt.clearFocus();

                    showTakePhotoDialog();

                }
            }
        });

        // showLayout runs before the TextWatcher is attached, so filling in an edited record's
        // note doesn't mark the page as changed.
        showLayout();
        checkSaveBtnStatus();
        queryHistory();
        // Lets onDeletePhotoEvent receive PositionEvent posts; the guard avoids a second
        // registration, and onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        textInputEt.setOnTouchListener(this);
        textInputEt.addTextChangedListener(new TextWatcher() {
            CharSequence input;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text as it was before the change, so the length check below judges the
                // state prior to this edit.
                input = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The toast appears once the previous text already held 140 or more characters,
                // for example on any keystroke made at 140; the edit itself is not blocked.
                if (input != null && input.length() > 139) {
                    Toast toast = Toast.makeText(getApplicationContext(), "最多输入140个字", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit, deletions included, counts as a change for the leave prompt.
                isChangeData = true;
            }
        });

        showGuide();
    }

    /**
     * 布局完成后显示引导弹窗
     */
    private void showGuide() {
        if (StringUtils.isNullOrEmpty(guideText)) {
            return;
        }
        // Posting delays the popup until the grid has been laid out, so it has a position to
        // anchor to.
        nineGridLayout.post(new Runnable() {
            @Override
            public void run() {
                // The view may be gone by the time the posted task runs.
                if (nineGridLayout == null) {
                    return;
                }

                GuidePopupWindow guidePopupWindow = new GuidePopupWindow(nineGridLayout.getContext(), 1008);
                guidePopupWindow.setText(guideText);
                guidePopupWindow.show(nineGridLayout);
            }
        });
    }

    /**
     * 根据 weightChart 的有无来配置 Activity 的 UI。
     * <p>
     * 编辑模式：显示体重、时间和备注，不可修改时间。
     * 新增模式：根据 Intent 传入的参数填充默认值。
     */
    private void showLayout() {
        // Edit mode: the display text, weight and tag come from the record instead of the Intent,
        // and the date row is greyed and made unclickable so the record keeps its date.
        if (weightChart != null) {
            StringBuilder stringBuffer = new StringBuilder();
            if (StringUtils.isNotNullOrEmpty(weightChart.getTagName())) {
                stringBuffer.append(weightChart.getTagName());
            }
            if (weightChart.getWeight() > 0) {
                if (stringBuffer.length() > 0) {
                    stringBuffer.append("，");
                }
                // The text is the tag, a full-width comma, then the weight formatted for display
                // and the unit text; either part may be absent, and the comma appears only when
                // both are.
                stringBuffer.append(ViewUtil.showWeightByUnitFloat(weightChart.getWeight()) + ViewUtil.showUnitStr(getApplicationContext()));
            }

            weightAddTv.setText(stringBuffer);

            weight = weightChart.getWeight();
            tagName = weightChart.getTagName();



            titleTv.setText("修改体重");

            time_right_iv.setVisibility(View.INVISIBLE);
            timeTextTv.setTextColor(0xFFd2d2d2);
            timeValueTv.setTextColor(0xFFd2d2d2);

            timeIconIv.setColorFilter(0xFFd2d2d2);
            // The fixed date uses getHistoryTimeText, which says "今天" for today, whereas add
            // mode's refreshTimeLayout says "现在".
            timeValueTv.setText(getHistoryTimeText(DateUtils.getDateByDateNum(dateNum)));

            timeLl.setClickable(false);

            if (StringUtils.isNotNullOrEmpty(weightChart.getText())) {
                textInputEt.setText(weightChart.getText());
            }
        }else {
            // Add mode fills both rows from the values read out of the Intent.
            refreshWeightText();
            refreshDateText();
        }

        // Both modes end by building the photo grid from mContrastPhotoBean.
        showPhotoGrid();
    }

    /**
     * 刷新体重显示文字（显示体重值和单位）。
     */
    private void refreshWeightText() {
        StringBuilder stringBuffer = new StringBuilder();
        if (StringUtils.isNotNullOrEmpty(tagName)) {
            stringBuffer.append(tagName);
        }
        // A zero weight leaves only the tag; when both are empty setText is skipped and the view
        // keeps its layout text.
        if (weight > 0) {
            if (stringBuffer.length() > 0) {
                stringBuffer.append("，");
            }
            stringBuffer.append(ViewUtil.showWeightByUnitFloat(weight) + ViewUtil.showUnitStr(getApplicationContext()));
        }
        if (stringBuffer.length() > 0) {
            weightAddTv.setText(stringBuffer);
        }
    }

    /**
     * 刷新日期文字（调用 {@link #refreshTimeLayout()}）。
     */
    private void refreshDateText() {
        refreshTimeLayout();
    }

    /**
     * 查询指定日期的历史体重记录。
     */
    private void queryHistory() {
        // Lookups are scoped to the current user id.
        int _uid = UserInfoCache.getInstance().getCurrentUID();
        // A dateNum of zero skips the same-day query and the last-record query alike, leaving both
        // comparison sources as they were.
        if (dateNum == 0) {
            return;
        }
        // The same-day list is delivered on the main thread; a failed query is ignored and
        // weightCharts keeps its previous value.
        new WeightChartModel().queryByDateNum(_uid, "" + dateNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<List<WeightChart>>() {
                    @Override
                    public void onNext(List<WeightChart> list) {
                        weightCharts = list;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Both lookups run concurrently and independently, so a save can happen before either has
        // finished.
        queryHistoryWeight();
    }

    /**
     * 查询所选日期结束前最近一条体重记录。
     * 保存时用于与本次体重比较，相差较大时弹出确认。
     * 在 IO 线程查询，主线程回调。
     */
    private void queryHistoryWeight() {
        // Cleared first so a save during the new lookup never compares against the record found
        // for a previous date.
        mLastWeightChart = null;
        Observable.create(new ObservableOnSubscribe<WeightChart>() {
            @Override
            public void subscribe(ObservableEmitter<WeightChart> emitter) throws Exception {
                if(getApplicationContext() == null){
                    return;
                }
                // Adding one day to the date's timestamp sets the cutoff, so records from any time
                // on dateNum itself count as earlier. Example: a date at midnight starting one day
                // yields midnight starting the next.
                long timeStamp = DateUtils.getDateByDateNum(dateNum).getTime();

                timeStamp += 24*60*60*1000;

                Date lastDate = new Date(timeStamp);

                WeightChart weightChart = WeightBaseService.getInstance(getApplicationContext()).getLastWeightBeforeTime(lastDate,null);

                // With no earlier record nothing is emitted and mLastWeightChart stays null.
                if (weightChart != null) {
                    emitter.onNext(weightChart);
                }
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<WeightChart>() {
                    @Override
                    public void onNext(WeightChart weightChart) {
                        mLastWeightChart = weightChart;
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
     * 静态方法：从外部启动体重录入页面。
     * 使用 startActivityForResult 以接收保存结果。
     */
    public static void to(Activity activity, WeightChart weightChart, String tagName, float weight, int dateNum) {
        // Same as the six-argument form with no guide text, so no popup appears.
        to(activity, weightChart, tagName, weight,dateNum,null);
    }

    /**
     * Starts this page for a result under REQUEST_CODE; the record and tag are added only when
     * non-null, while dateNum is always added, so a caller passing zero turns off the history
     * lookups.
     */
    public static void to(Activity activity, WeightChart weightChart, String tagName, float weight, int dateNum,String guideText) {
        Intent intent = new Intent(activity, AddWeightActivity.class);
        if (weightChart != null) {
            intent.putExtra("weightChart", weightChart);
        }
        if (tagName != null) {
            intent.putExtra("tagName", tagName);
        }
        intent.putExtra("weight", weight);
        intent.putExtra("guideText",guideText);
        intent.putExtra("dateNum",dateNum);

        activity.startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the request made by the add-photo click; success opens the capture screen just
        // as an already-granted check does.
        PermissionUtil.onPermissionResult(this, permissions, grantResults,
                new PermissionUtil.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        textInputEt.clearFocus();

                        showTakePhotoDialog();
                    }

                    /**
                     * 权限被拒绝，提示再次授权
                     */
                    @Override
                    public void onShouldShow() {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.permissions_again_easy_photos, Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    /**
                     * 权限被彻底拒绝，提示用户手动去设置里面开启权限
                     */
                    @Override
                    public void onFailed() {
                        Toast toast = Toast.makeText(getApplicationContext(), R.string.permissions_die_easy_photos, Toast.LENGTH_LONG);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                });

    }


    /**
     * 拍照所需的权限列表。
     *
     * @return 权限列表
     */
    protected String[] getNeedPermissions() {
        // The add-photo click requires all three of these to be granted.
        return new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @OnClick({R.id.id_left_layout, R.id.next_ll, R.id.time_ll, R.id.weight_ll, R.id.content_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_left_layout:
                onBackPressed();
                break;
            case R.id.time_ll:

                UmengUtil.umengClickReport("c_more_time");
                textInputEt.clearFocus();

                showTimeDialog();

                break;
            case R.id.next_ll:

                UmengUtil.umengClickReport("c_more_save");

                doSave();

                break;
            case R.id.weight_ll:

                UmengUtil.umengClickReport("c_more_add");

                showWeightDialog();

                break;

            // Tapping the page background takes focus off the note and hides the keyboard.
            case R.id.content_ll:
            case R.id.nine_grid_layout:
                textInputEt.clearFocus();
                ViewUtil.hideInputMethod(textInputEt);
                break;
            default:
                break;
        }
    }

    /**
     * 弹出体重输入对话框，配置回调处理体重和标签更新。
     */
    private void showWeightDialog() {
        InputWeightDialog dialog = new InputWeightDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("actionId",10);
        // The date goes in as whole seconds since the epoch, narrowed to int; in edit mode the
        // record travels along too.
        bundle.putInt("dateZeoUnix",(int)(DateUtils.getDateByDateNum(dateNum).getTime() / 1000));

        if(weightChart!=null){
            bundle.putSerializable("editWeightChart",weightChart);
        }

        dialog.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        dialog.setInputTextChangeListener(new InputWeightDialog.InputTextChangeListener() {
            @Override
            public void onTextChange(String text, int selectPosition) {

            }

            @Override
            public void onInputSave(InputWeightDialog.SelectData selectData, Date date, int actionId) {

                // The dialog reports the weight in the user's unit; converting it here keeps
                // weight in one unit whatever the setting, and saveWeight converts it back for
                // saving.
                weight = ViewUtil.weightKgByUnit(UserSettingSharePreference.getUserUnit(),selectData.getWeight(),3);
                tagName = selectData.getTagName();
                // In edit mode the record is updated in place, so the selectData built in
                // saveWeight carries the new values; an empty tag is stored as null instead of an
                // empty string.
                if(weightChart !=null){
                    weightChart.setWeight(weight);
                    if (StringUtils.isNotNullOrEmpty(tagName)) {
                        weightChart.setTagName(tagName);
                    } else {
                        weightChart.setTagName(null);
                    }
                }

                refreshWeightText();

                isChangeData = true;
            }

            @Override
            public void onCancel(int actionId) {

            }
        });

        // The show call runs first and its return value is passed on; the tag
        // "firstInputWeightDialog" names the fragment in the manager.
        VdsAgent.showDialogFragment(dialog, transaction, "firstInputWeightDialog",
                dialog.show(transaction, "firstInputWeightDialog"));
    }

    /**
     * 弹出日期选择对话框，回调处理日期更新并重新查询历史记录。
     */
    private void showTimeDialog() {
        AddBodyGirthDateDialogFragment dialog = new AddBodyGirthDateDialogFragment();
        dialog.show(getSupportFragmentManager(),"AddBodyGirthDateDialogFragment");
        Bundle bundle = new Bundle();
        bundle.putInt("eventTime",(int)(DateUtils.getDateByDateNum(dateNum).getTime() / 1000));

        dialog.setArguments(bundle);
        dialog.setOnDialogDismiss(new AddBodyGirthDateDialogFragment.OnDialogDismiss() {
            @Override
            public void getDate(Date date) {

                // The callback can arrive after the views are gone; a null bound view ends it
                // then.
                if (timeLl == null) {
                    return;
                }

                isChangeData = true;

                // A new date changes both comparison sources, so queryHistory reruns;
                // mLastWeightChart is cleared at once and refilled when the lookup returns.
                dateNum = DateUtils.getDateNum(date);

                refreshTimeLayout();
                queryHistory();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 将日期编号转换为可读日期文字。
     * 今天返回“现在”，昨天、前天返回对应文字，其余返回年月日。
     */
    private String getTimeText(long currentDateNum) {
        // Example: with today's midnight M, a date exactly one day before M differs by 24h and
        // gives "昨天"; two days before gives 48h and "前天"; anything older falls to the
        // year-month-day format.
        Calendar timeCalendar = Calendar.getInstance();

        // The long parameter is narrowed to int because DateUtils takes int date keys.
        timeCalendar.setTime(DateUtils.getDateByDateNum((int)currentDateNum));

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Today is the window of [0, 24h) after local midnight. The next branches cover up to 24h
        // and up to 48h before midnight. refreshTimeLayout handles today's dateNum itself and
        // shows "现在".
        if (timeCalendar.getTimeInMillis() - calendar.getTimeInMillis() >= 0
                && timeCalendar.getTimeInMillis() - calendar.getTimeInMillis() < 24 * 3600 * 1000) {
            return "现在";
        } else if (calendar.getTimeInMillis() - timeCalendar.getTimeInMillis() <= 24 * 3600 * 1000) {
            return "昨天";
        } else if (calendar.getTimeInMillis() - timeCalendar.getTimeInMillis() <= 48 * 3600 * 1000) {
            return "前天";
        } else {
            return DateHelper.dataToString(timeCalendar.getTime(), EnumDateFormatter.DATE_YEAR_MONTH_DAY.getFormatter());
        }
    }

    /**
     * 格式化时间为用户友好字符串。
     */
    private String getHistoryTimeText(Date startDate) {

        // Same branches as getTimeText, except today reads "今天"; used for the fixed date shown in
        // edit mode.
        Calendar timeCalendar = Calendar.getInstance();

        timeCalendar.setTime(startDate);

        Calendar todayHm23Calendar = Calendar.getInstance();

        todayHm23Calendar.set(Calendar.HOUR_OF_DAY, 0);
        todayHm23Calendar.set(Calendar.MINUTE, 0);
        todayHm23Calendar.set(Calendar.SECOND, 0);
        todayHm23Calendar.set(Calendar.MILLISECOND, 0);

        if (timeCalendar.getTimeInMillis() - todayHm23Calendar.getTimeInMillis() >= 0
                && timeCalendar.getTimeInMillis() - todayHm23Calendar.getTimeInMillis() < 24 * 3600 * 1000) {
            return "今天";
        } else if (todayHm23Calendar.getTimeInMillis() - timeCalendar.getTimeInMillis() <= 24 * 3600 * 1000) {
            return "昨天";
        } else if (todayHm23Calendar.getTimeInMillis() - timeCalendar.getTimeInMillis() <= 48 * 3600 * 1000) {
            return "前天";
        } else {
            return DateHelper.dataToString(timeCalendar.getTime(), EnumDateFormatter.DATE_YEAR_MONTH_DAY.getFormatter());
        }
    }

    /**
     * 刷新时间/日期相关的 UI 显示。
     */
    private void refreshTimeLayout() {
        // Today's key always shows "现在" directly; other dates go through getTimeText.
        if (dateNum != DateUtils.getDateNum(new Date())) {
            timeValueTv.setText(getTimeText(dateNum));
        } else {
            timeValueTv.setText("现在");
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the note field is given this listener in onCreate.
        if (view.getId () ==R.id.text_input_et) {
            // Only while the note holds more text than fits does the parent lose interception; on
            // ACTION_UP the request is withdrawn so later gestures reach the parent again.
            if (canVerticalScroll(textInputEt)) {
                // 请求父控件不要拦截事件，让输入框自身滚动
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);

            }
        }
    }




        // 不消耗事件，继续向下传递
        return false;
    }

    /**
     * 判断 EditText 是否可以垂直滚动（即文字是否超过可见区域）。
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Equal content and visible heights leave nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: content 500px tall in a 300px view gives a difference of 200; at scrollY 0 the
        // second test (0 < 199) holds and at 199 the first does, so any position reports
        // scrollable. Shorter content gives a negative difference and both tests fail at scrollY
        // 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 退出时：如果已输入体重且内容有修改，弹出保存确认。
     */
    @Override
    public void onBackPressed() {
        // With no weight or no change the page closes directly; otherwise the save prompt decides.
        if (weight > 0 && isChangeData) {
            showIsSaveDialog();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 跳转体态照片拍摄页。
     */
    public void showTakePhotoDialog() {

        // Returns when the app's top activity is missing or finishing.
        Activity activity = UiInstance.getInstance().getTopActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }


        // With four or more items the screen opens only if there are exactly four and the last is
        // the add button, which means three real photos. Example: three photos plus the button
        // give size 4 with a "res" path, so it continues; four photos stop here.
        if (4 - selectPhotos.size() <= 0) {
            if( 4 != selectPhotos.size()){
                return;
            }else if(!selectPhotos.get(selectPhotos.size()-1).getPath().startsWith("res")){
                return;
            }
        }

        Intent intent = new Intent(this, AddContrastPhotoActivity3.class);
        intent.putExtra("contrastPhotoBean",mContrastPhotoBean);
        // The result returns in onActivityResult under REQUEST_CODE_BODY with the file path and
        // its pose type.
        startActivityForResult(intent, REQUEST_CODE_BODY);
    }

    /**
     * 保存入口：
     * <ol>
     *   <li>校验是否已填写体重</li>
     *   <li>检测异常体重（与历史数据相差较大），弹出确认</li>
     *   <li>否则直接保存</li>
     * </ol>
     */
    private void doSave(){

        // Zero means no weight entered; the toast asks for one and nothing is saved.
        if(weight == 0){
            Toast toast = Toast.makeText(this, "请填写体重信息", Toast.LENGTH_LONG);
            toast.show();
            VdsAgent.showToast(toast);
            return;
        }

        // When a warning dialog appears, saving waits for the user; its confirm button calls
        // saveWeight directly, so the check does not run a second time.
        boolean isShow = showConfirmDialog(weight);

        if(isShow){
            return;
        }

        saveWeight();
    }

    /**
     * 实际执行体重保存：
     * <ul>
     *   <li>隐藏输入法，构建 SelectData</li>
     *   <li>如果有待上传的体态照片，先上传 OSS 后保存体重</li>
     *   <li>没有则直接保存体重</li>
     * </ul>
     */
    private void saveWeight() {
        ViewUtil.hideInputMethod(textInputEt);

        InputWeightDialog.SelectData selectData = new InputWeightDialog.SelectData();
        selectData.setEditChanrt(weightChart);
        selectData.setEditModel(weightChart == null ? false:true);
        selectData.setTagName(tagName);
        // The weight goes back into the user's unit for the saved data, mirroring the conversion
        // in the input dialog callback.
        selectData.setWeight(ViewUtil.showWeightByUnitFloat(UserInfoCache.getInstance().getUserUnit(),weight, 3));
        selectData.setText(textInputEt.getText().toString().trim());
        // Upload work is considered only when at least one pose slot holds a value.
        if(mContrastPhotoBean != null && (StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getFreeBody())
                || StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getHalfBody())
                || StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getSideBody())
                || StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getWholeBody()))){
            selectData.setContrastPhoto(mContrastPhotoBean);

            List<String> imageUrls = new ArrayList<>();

            final List<WeightPhotoGridAdapter.PhotoBean> uploadImageBeans = new ArrayList<>();

            for (WeightPhotoGridAdapter.PhotoBean photoBean:selectPhotos){
                // The add-button item and already uploaded URLs are skipped, so only local files
                // are sent; imageUrls and uploadImageBeans are filled together and stay
                // index-aligned.
                if(photoBean.getPath().startsWith("res") || photoBean.getPath().startsWith("http")){
                    continue;
                }
                imageUrls.add(photoBean.getPath());
                uploadImageBeans.add(photoBean);
            }
            // When every photo is already remote, the entry saves straight away.
            if (imageUrls.size() > 0) {
                showLoadDialog(true);

                OssManager.getInstance(this).putImgs(imageUrls, new OssManager.UploadPhotoCallback() {

                    @Override
                    public void onSuccess(ArrayList<String> images) {
                        // If the returned count differs from the count sent, URLs can't be paired
                        // with poses, so a toast shows and the entry is saved with the slots as
                        // they are.
                        if (images.size() != uploadImageBeans.size()) {
                            hideLoadDialog();
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);

                            doSaveWeight(selectData);
                        }
                        else {
                            // URLs are paired with uploadImageBeans by position. Example: local
                            // whole and half photos are sent as [whole, half], so images[0] fills
                            // the whole slot and images[1] the half slot.
                            int i = 0;
                            for (String url : images
                            ) {
                                WeightPhotoGridAdapter.PhotoBean bean = uploadImageBeans.get(i);
                                if(bean.getType().equals("wholeBody")){
                                    // These writes go into mContrastPhotoBean, the same object
                                    // handed to selectData above.
                                    mContrastPhotoBean.setWholeBody(url);
                                }else if(bean.getType().equals("sideBody")) {
                                    mContrastPhotoBean.setSideBody(url);
                                }else if(bean.getType().equals("halfBody")){
                                    mContrastPhotoBean.setHalfBody(url);
                                }else if(bean.getType().equals("freeBody")){
                                    mContrastPhotoBean.setFreeBody(url);
                                }

                                i++;
                            }

                            doSaveWeight(selectData);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideLoadDialog();
                        if (!NetworkUtil.getActiveNetwork(getApplicationContext())) {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                        else {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                        hideLoadDialog();
                    }


                });

            } else {
                doSaveWeight(selectData);
            }
        }else {
            doSaveWeight(selectData);
        }
    }

    /**
     * 调用 WeightDataChangeManager 保存体重并关闭页面。
     */
    private void doSaveWeight(InputWeightDialog.SelectData selectData) {
        // Saves under dateNum's date and closes the page; no result data is set here.
        WeightDataChangeManager.saveOrUpdateWeight(selectData,DateUtils.getDateByDateNum(dateNum));

        finish();

    }

    /**
     * 检测体重异常，弹出确认对话框。
     * <p>
     * 检测逻辑：
     * <ol>
     *   <li>检查本日期内已有体重记录，差距 >10 且 >10% 则警告</li>
     *   <li>检查与上次体重(7天内) 差距 >10 且 >10% 则警告</li>
     * </ol>
     *
     * @param weight 当前体重
     * @return true 表示已弹确认框，调用方应中断保存
     */
    private boolean showConfirmDialog(float weight) {
        // Without a last record no warning of either kind is shown, the same-day check included.
        if(mLastWeightChart == null){
            return false;
        }

        if(isFinishing()){
            return false;
        }

        String title = null;

        // Same-day check: each other record stored for dateNum is compared with the new weight.
        if(weightCharts != null){
            int size = weightCharts.size();

            for (int i = 0; i < size; i++) {

                WeightChart weightChart = weightCharts.get(i);

                if(weightChart == null){
                    continue;
                }

                // The record being edited is skipped, so its stored old value is not compared.
                if(this.weightChart != null && this.weightChart.getUpdateTime() != null
                        && this.weightChart.getUpdateTime().equals(weightChart.getUpdateTime())){
                    continue;
                }

                // Both limits must be exceeded: the absolute gap over 10 and the gap relative to
                // the new weight over 10%. Example: stored 60, new 72 gives 12 and 12/72 ≈ 0.167,
                // so it warns; stored 110, new 121 gives 11 but 11/121 ≈ 0.091, so it doesn't.
                if( Math.abs(weightChart.getWeight() - weight) > 10 && Math.abs((weightChart.getWeight() - weight)/weight) > 0.1f){

                    title = "本次体重与当天其他体重相差较大，请确认是否输入正确。\n\n如存在错误体重，可以长按对应日期的柱状条进行删除。";
                    break;
                }

            }

        }

        // The record being edited is not compared with its own stored value here either.
        if(title == null && !(this.weightChart != null && this.weightChart.getUpdateTime() != null
                && this.weightChart.getUpdateTime().equals(mLastWeightChart.getUpdateTime()))){
            // The last-record check applies only when that record's date lies within 7 days of
            // dateNum in either direction, with the same two limits; the message shows the last
            // weight and the user's unit name.
            if(Math.abs(DateUtils.betweenDay(DateUtils.getDateByDateNum(dateNum),DateUtils.getDateByDateNum(mLastWeightChart.getDateNum() ))) <= 7
                    && Math.abs(mLastWeightChart.getWeight() - weight) > 10 && Math.abs((mLastWeightChart.getWeight() - weight)/weight) > 0.1f) {
                title = "本次体重与上次体重(" + ViewUtil.showWeightByUnitFloat(mLastWeightChart.getWeight()) + EnumWeightUnit.get(UserInfoCache.getInstance().getUserUnit()).getName() +")相差较大，请确认是否输入正确。";
            }
        }


        // No warning means the caller saves straight away.
        if(title == null){

            return false;
        }


        YmDialogYesNo.Builder dilaog = new YmDialogYesNo.Builder(this, title);
        dilaog.setMessageColor(0xff666666);
        // "返回检查" only closes the dialog, leaving the page open for corrections.
        dilaog.setBtnNoText("返回检查", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);

                dialog.dismiss();

            }
        });
        // Confirming saves without running the checks again.
        dilaog.setBtnYesText("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);

                saveWeight();

                dialog.dismiss();

            }
        });
        YmDialogYesNo dialogYesNo = dilaog.setTitleVisible(false).create();

        // The page behind the dialog is dimmed at 0.8 before showing.
        WindowManager.LayoutParams layoutParams = dialogYesNo.getWindow().getAttributes();
        layoutParams.dimAmount = 0.8f;
        dialogYesNo.getWindow().setAttributes(layoutParams);
        dialogYesNo.show();
        VdsAgent.showDialog(dialogYesNo);

        return true;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Cancelled results or ones without data leave the state untouched.
        if(resultCode == Activity.RESULT_OK && data != null){
            if(requestCode == REQUEST_CODE_BODY){


                String path = data.getStringExtra("pic");
                // The pose type is kept in a field because the crop result won't carry it.
                curPhotoType = data.getStringExtra("type");

                UCrop.Options options = new UCrop.Options();
                options.setShowCropGrid(false);
                options.setShowCropFrame(true);


                // The crop output goes to a new cache file named with the current time in
                // milliseconds, so each crop gets its own file.
                Intent intent = UCrop.of(Uri.fromFile(new File(path)),
                        Uri.fromFile(new File(getCacheDir(), "sign_" + System.currentTimeMillis() + ".jpg")))
                        .withOptions(options)
                        .getIntent(this);

                // The UCrop intent keeps its extras but is redirected to MyCropActivity; its
                // result still comes back under UCrop.REQUEST_CROP.
                Class<?> _cls = MyCropActivity.class;

                intent.setClass(this, _cls);

                startActivityForResult(intent, UCrop.REQUEST_CROP);

            }else if(requestCode == UCrop.REQUEST_CROP){
                // The cropped image is compressed on the io scheduler. Any error shows a toast and
                // becomes an empty stream, so the subscriber never runs and the photo is dropped.
                final Uri resultUri = UCrop.getOutput(data);

                // The compression target directory is created first if it is missing.
                final File pointFile = new File(ClientConfig.APP_CACHE_DIR);
                if (!pointFile.exists()) {
                    pointFile.mkdirs();
                }

                //压缩 写成流操作
                Flowable.just(resultUri)
                        .observeOn(Schedulers.io())
                        .map(new Function<Uri, List<File>>() {
                            @Override
                            public List<File> apply(Uri uri) throws Exception {

                                // Luban compresses the cropped file into APP_CACHE_DIR on the io
                                // scheduler chosen above.
                                return Luban.with(getApplicationContext())
                                        .setTargetDir(ClientConfig.APP_CACHE_DIR)
                                        .load(uri).get();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Toast toast = Toast.makeText(getApplicationContext(), "图片处理失败，请重试", Toast.LENGTH_SHORT);
                                toast.show();
                                VdsAgent.showToast(toast);
                            }
                        })
                        .onErrorResumeNext(Flowable.<List<File>> empty())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<File>>() {
                            @Override
                            public void accept(List<File> files) throws Exception {
                                // A single uri goes in, so the first file is the compressed crop.
                                setImageData(files.get(0).getAbsolutePath());
                            }
                        });

            }
        }

    }

    /**
     * 设置体态照片并标记数据已修改。
     */
    private void setImageData(String path) {
        // Without a pose type or a bean the photo is dropped and nothing changes.
        if(curPhotoType != null && mContrastPhotoBean != null){
            if(curPhotoType.equals("wholeBody")){
                // An occupied slot asks before replacing; the new path is applied only if the user
                // confirms.
                if(StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getWholeBody())){
                    showIsCoverDialog(path);
                    return;
                }
                mContrastPhotoBean.setWholeBody(path);
            }else if(curPhotoType.equals("sideBody")) {
                if(StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getSideBody())){
                    showIsCoverDialog(path);
                    return;
                }
                mContrastPhotoBean.setSideBody(path);
            }else if(curPhotoType.equals("halfBody")){
                if(StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getHalfBody())){
                    showIsCoverDialog(path);
                    return;
                }
                mContrastPhotoBean.setHalfBody(path);
            }else {
                if(StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getFreeBody())){
                    showIsCoverDialog(path);
                    return;
                }
                // Any type other than the first three fills the free slot.
                mContrastPhotoBean.setFreeBody(path);
            }

            // A new photo counts as a change and the grid is rebuilt to show it.
            isChangeData = true;

            showPhotoGrid();

            checkSaveBtnStatus();
        }

    }

    /**
     * 弹出照片覆盖确认对话框。
     */
    private void showIsCoverDialog(String path) {
        if(isFinishing()){
            return;
        }

        // Confirming writes the path into the slot chosen by curPhotoType, with the same free-slot
        // fallback as setImageData, and rebuilds the grid.
        YmDialogYesNo.Builder dilaog = new YmDialogYesNo.Builder(this, "该形体姿势已添加，是否覆盖？");
        YmDialogYesNo dialogYesNo = dilaog.setBtnNoText(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
            }
        }).setBtnYesText("覆盖", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);

                isChangeData = true;

                if(curPhotoType.equals("wholeBody")){
                    mContrastPhotoBean.setWholeBody(path);
                }else if(curPhotoType.equals("sideBody")) {
                    mContrastPhotoBean.setSideBody(path);
                }else if(curPhotoType.equals("halfBody")){
                    mContrastPhotoBean.setHalfBody(path);
                }else {
                    mContrastPhotoBean.setFreeBody(path);
                }
                showPhotoGrid();

                checkSaveBtnStatus();

                dialog.dismiss();
            }
        }).setTitleVisible(false).create();

        dialogYesNo.show();
        VdsAgent.showDialog(dialogYesNo);

    }

    /**
     * 接收删除照片事件：移除对应类型的照片和对比照数据。
     */
    @Subscribe
    public void onDeletePhotoEvent(EventModels.PositionEvent event){
        if(nineGridLayout == null){
            return;
        }

        int position = event.getPosition(); //要删除的那个Position
        // A position past the end of the list is ignored.
        if(selectPhotos == null || position >= selectPhotos.size()) {
            return;
        }
        WeightPhotoGridAdapter.PhotoBean bean = selectPhotos.get(position);
        // Clearing the slot keeps mContrastPhotoBean in step with the grid, so saveWeight won't
        // upload the removed photo.
        if(bean.getType().equals("wholeBody")){
            mContrastPhotoBean.setWholeBody(null);
        }else if(bean.getType().equals("sideBody")) {
            mContrastPhotoBean.setSideBody(null);
        }else if(bean.getType().equals("halfBody")){
            mContrastPhotoBean.setHalfBody(null);
        }else if(bean.getType().equals("freeBody")){
            mContrastPhotoBean.setFreeBody(null);
        }

        selectPhotos.remove(bean);
        // An add-button item is appended only if three or fewer items remain and the last is a
        // real photo. Example: four photos, delete one, three remain with a photo last, so the
        // button returns; two photos plus button, delete one, the button is already last and
        // nothing is added.
        if(selectPhotos.size() <= 3 && !selectPhotos.get(selectPhotos.size()-1).getPath().startsWith("res")){
            selectPhotos.add(getAddPhotoPhotoBean());
        }

        // The grid is told which position changed instead of being rebuilt through showPhotoGrid.
        nineGridLayout.notifyDataSetChanged(position);
        isChangeData = true;
        checkSaveBtnStatus();
    }

    /**
     * 创建"添加照片"按钮的 PhotoBean。
     */
    private WeightPhotoGridAdapter.PhotoBean getAddPhotoPhotoBean() {
        WeightPhotoGridAdapter.PhotoBean bean = new WeightPhotoGridAdapter.PhotoBean();
        // The "res" prefix is how this item is told apart: showTakePhotoDialog, saveWeight and
        // onDeletePhotoEvent all test for it. It is given no type.
        bean.setPath("res:///2131231445");
        bean.setText("形体照");
        return bean;
    }

    /**
     * 显示 9 宫格照片展示（不足 4 张时末尾带添加按钮）。
     */
    private void showPhotoGrid() {
        if(nineGridLayout == null || mContrastPhotoBean == null){
            return;
        }
        // The list is rebuilt from scratch each time, so it mirrors the bean's filled slots in a
        // fixed order.
        selectPhotos.clear();
        if(StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getWholeBody())){
            WeightPhotoGridAdapter.PhotoBean bean = new WeightPhotoGridAdapter.PhotoBean();
            bean.setPath(mContrastPhotoBean.getWholeBody());
            bean.setText("全身照");
            bean.setType("wholeBody");
            selectPhotos.add(bean);
        }

        if(StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getSideBody())){
            WeightPhotoGridAdapter.PhotoBean bean = new WeightPhotoGridAdapter.PhotoBean();
            bean.setPath(mContrastPhotoBean.getSideBody());
            bean.setText("侧身照");
            bean.setType("sideBody");
            selectPhotos.add(bean);
        }

        if(StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getHalfBody())){
            WeightPhotoGridAdapter.PhotoBean bean = new WeightPhotoGridAdapter.PhotoBean();
            bean.setPath(mContrastPhotoBean.getHalfBody());
            bean.setText("半身照");
            bean.setType("halfBody");
            selectPhotos.add(bean);
        }

        if(StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getFreeBody())){
            WeightPhotoGridAdapter.PhotoBean bean = new WeightPhotoGridAdapter.PhotoBean();
            bean.setPath(mContrastPhotoBean.getFreeBody());
            bean.setText("自由照");
            bean.setType("freeBody");
            selectPhotos.add(bean);
        }

        // Example: two filled slots give three items; four filled slots give four items and no
        // button.
        if(selectPhotos.size() <= 3){
            selectPhotos.add(getAddPhotoPhotoBean());
        }

        nineGridLayout.setIsShowTitle(true);
        nineGridLayout.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(nineGridLayout, View.VISIBLE);
        nineGridLayout.setUrlList(selectPhotos);
    }

    /**
     * 弹出保存确认对话框（保存/不保存）。
     */
    private void showIsSaveDialog(){
        YmDialogYesNo.Builder dilaog = new YmDialogYesNo.Builder(this, "保存本次记录？");
        // "不保存" finishes without saving; "保存" runs doSave, which can still stop on a missing
        // weight or show the weight warning.
        YmDialogYesNo dialogYesNo = dilaog.setBtnNoText("不保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                finish();
                dialog.dismiss();
            }
        }).setBtnYesText("保存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                doSave();
                dialog.dismiss();
            }
        }).setTitleVisible(false).create();

        dialogYesNo.show();
        VdsAgent.showDialog(dialogYesNo);

    }


    @Override
    public IBasePresenter createPresenter() {
        // No presenter is used.
        return null;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_weight;
    }

    private void checkSaveBtnStatus() {
    }


}
