/*
 * Lets the user record a new weigh-in or edit an existing one. The screen is started for a result
 * with a WeightChart in the intent. The user can set the weight, body fat, date, a note, a
 * weighing-scene tag and other tags, and up to four body-shape photos, and the record is saved
 * through WeightDataChangeManager before the screen finishes. onCreate reads the intent before
 * building the views, and every later step reads and changes the shared mWeightChart,
 * selectWeightTags and mContrastPhotoBean. Each change of weight, date or tags re-runs the lookup
 * of the previous weigh-in used for comparison. Saving first checks the weight against nearby
 * records, then uploads local photos, then writes the record.
 */
package com.calmedor.weightrecord.ui.sign;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.huantansheng.easyphotos.utils.permission.PermissionUtil;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseBindingMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.ClientConfig;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.WeightLabel;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.ClickUtils;
import com.calmedor.weightrecord.component.EnumDateFormatter;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.UmengUtil;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.dialog.YmDialogYesNo;
import com.calmedor.weightrecord.databinding.ActivityAddWeightV2Binding;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.db.UserSettingSharePreference;
import com.calmedor.weightrecord.db.WeightBaseService;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDataChangeManager;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.model.NameAnalysisModel;
import com.calmedor.weightrecord.model.WeightChartModel;
import com.calmedor.weightrecord.model.WeightTagModel;
import com.calmedor.weightrecord.ui.adapter.InputWeightTagAdapter;
import com.calmedor.weightrecord.ui.base.UiInstance;
import com.calmedor.weightrecord.ui.contrast.AddContrastPhotoActivity3;
import com.calmedor.weightrecord.ui.dialog.AddBodyGirthDateDialogFragment;
import com.calmedor.weightrecord.ui.dialog.GuidePopupWindow;
import com.calmedor.weightrecord.ui.dialog.InputBodyFatDialog;
import com.calmedor.weightrecord.ui.dialog.InputWeightDialog;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.ui.sign.label.AddLabelTagAdapter;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.nine.WeightPhotoGridAdapter;
import com.calmedor.weightrecord.ui.view.nine.WeightPhotoGridView;
import com.calmedor.weightrecord.component.ClickThrottle;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.StatusBarUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.yalantis.ucrop.UCrop;
import com.fenvatia.library.util.AsyncListener;
import com.fenvatia.library.util.CustomToast;
import com.fenvatia.library.util.DateHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import library.tool.common.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * Implements OnTouchListener only so that the note field can scroll its own text inside the
 * scrolling page; see onTouch.
 */
public class AddWeightV2Activity extends BaseBindingMVPActivity<ActivityAddWeightV2Binding>
        implements View.OnTouchListener {
    /**
     * Number of photo slots, matching the four fixed ContrastPhotoBean fields. When fewer are
     * filled, the grid also holds an "add photo" placeholder tile.
     */
    public static final int MAX_PHOTO_COUNT = 4;
    /**
     * Request code used by the static to() helpers, so the calling activity can tell this screen's
     * result apart.
     */
    public static final int REQUEST_CODE = 1010;
    public static final int REQUEST_CODE_BODY = 1001;
    /**
     * Serves both as the launch origin stored in the intent and as the request code for
     * AddContrastPhotoActivity3. It has the same value as REQUEST_CODE_BODY.
     */
    public static final int FROM_TYPE_INPUT_WEIGHT_DIALOG = 1001;
    public static final int FROM_TYPE_CONTRAST = 1002;
    /**
     * Record being added or edited; id > 0 means edit mode. The weight is held in kilograms (see
     * onInputSave) and fat as a nullable percentage. Every method reads it after onInitViewParams,
     * which guarantees it is non-null.
     */
    private WeightChart mWeightChart;
    /**
     * Grid items shown by nineGridLayout. They are rebuilt from mContrastPhotoBean by
     * showPhotoGrid, plus a trailing placeholder whose path starts with "res" while fewer than
     * MAX_PHOTO_COUNT photos exist.
     */
    private ArrayList<WeightPhotoGridAdapter.PhotoBean> selectPhotos = new ArrayList<>();
    /**
     * Tags chosen for this record. A type-1 (weighing scene) tag is always inserted at index 0 and
     * the other types are appended, so findWeightLabel and the replace check find the scene tag
     * first.
     */
    private ArrayList<WeightTag> selectWeightTags = new ArrayList<>();
    /**
     * Earlier weigh-in chosen by queryHistoryWeight for the comparison text and the save-time
     * check. It stays null until a stored record with id > 0 is found.
     */
    private WeightChart mLastWeightChart;
    /**
     * Holds the four photo slots as local paths or uploaded object keys. It is parsed from the
     * chart's JSON and is never null after onInitViewParams.
     */
    private ContrastPhotoBean mContrastPhotoBean;
    /**
     * Slot name ("wholeBody", "sideBody", "halfBody" or other) returned by the photo activity. It
     * is remembered across the crop and compress steps so setImageData knows which slot to fill.
     */
    private String curPhotoType;
    /**
     * Other records stored for the same dateNum, loaded by queryHistory. It is only used by
     * showConfirmDialog to warn about large gaps within one day.
     */
    private List<WeightChart> weightCharts;
    /**
     * Set by any user edit (note, weight, date, photo). onBackPressed uses it to decide between
     * leaving at once and asking to save.
     */
    private boolean isChangeData;

    /**
     * Day identifier of the record. It is converted to a Date through DateUtils.getDateByDateNum
     * for every query and label, and it changes when the user picks another date.
     */
    private int dateNum;

    private String guideText;
    /**
     * Which public to() overload opened the screen. It only picks the type passed to the
     * not-logged-in WarmTipDialog.
     */
    private int fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate runs, so any check of it in the base class's onCreate
        // already sees false.
        needRestartApp = false;

        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarMode(this, -1, true);

        // Must run before onInitViews, because view setup reads mWeightChart, dateNum and
        // guideText from the intent.
        onInitViewParams();

        onInitViews();
        // A signed-out user gets a prompt instead of the tag row. The tag row is filled later by
        // onLoginStatusEvent once login completes (status 10).
        if (!UserInfoCache.getInstance().isLogin()) {
            WarmTipDialog dialog = new WarmTipDialog();
            Bundle bundle = new Bundle();
            if (fromType == FROM_TYPE_INPUT_WEIGHT_DIALOG) {
                bundle.putInt("type", 17);
            } else {
                bundle.putInt("type", 20);
            }
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "WarmTipDialog");
            dialog.setAsyncListener(new AsyncListener<Boolean>() {
                @Override
                public void done(Boolean done) {
                    // Declining the prompt closes the screen without saving.
                    if (!done) {
                        finish();
                    } else {
                        // Accepting keeps a loading dialog up until a login status event hides it,
                        // either by refreshing the page or by finishing it.
                        showLoadDialog(true);
                    }
                }
            });
        } else {
            refreshHorizontalTag();
        }

    }

    /**
     * Opens the editor from the weight-input flow. It fills in the scene tag name and weight on
     * the given chart, or on a fresh one when null, and tags the launch as
     * FROM_TYPE_INPUT_WEIGHT_DIALOG with no guide text.
     */
    public static void to(final Activity context, WeightChart weightChart, String tagName, float weight, final int dateNum) {
        if (weightChart == null) {
            weightChart = new WeightChart();
        }

        weightChart.setTagName(tagName);
        weightChart.setWeight(weight);

        to(context, weightChart, dateNum, null, FROM_TYPE_INPUT_WEIGHT_DIALOG);
    }

    /**
     * Same as the other overload, but carries a guide text shown as a popup over the photo grid
     * and tags the launch as FROM_TYPE_CONTRAST.
     */
    public static void to(final Activity context, WeightChart weightChart, String tagName, float weight, final int dateNum ,String guideText) {
        if (weightChart == null) {
            weightChart = new WeightChart();
        }

        weightChart.setTagName(tagName);
        weightChart.setWeight(weight);

        to(context, weightChart, dateNum, guideText, FROM_TYPE_CONTRAST);
    }

    /**
     * Shared launcher: packs the chart, guide text, day and origin into the intent and starts for
     * a result under REQUEST_CODE, so the caller can refresh after a save.
     */
    private static void to(final Activity context, WeightChart weightChart, final int dateNum, String guideText, int fromType) {
        if (weightChart == null) {
            weightChart = new WeightChart();
        }
        Intent intent = new Intent(context, AddWeightV2Activity.class);
        // The cast selects the Parcelable overload of putExtra, which is how onInitViewParams
        // reads it back with getParcelableExtra.
        intent.putExtra("weightChart", (Parcelable) weightChart);
        intent.putExtra("guideText", guideText);
        intent.putExtra("dateNum", dateNum);
        intent.putExtra("fromType", fromType);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_weight_v2;
    }

    @Override
    public IBasePresenter createPresenter() {
        // The screen does its own queries through models and reactive chains, so it uses no
        // presenter.
        return null;
    }

    /**
     * Reads the launch intent into fields. A missing chart throws, so all later code may assume
     * mWeightChart is non-null.
     */
    void onInitViewParams() throws RuntimeException {

        mWeightChart = getIntent().getParcelableExtra("weightChart");

        guideText = getIntent().getStringExtra("guideText");

        // A missing day falls back to today's day number.
        dateNum = getIntent().getIntExtra("dateNum", DateHelper.getCurrentDateNum());

        fromType = getIntent().getIntExtra("fromType",FROM_TYPE_INPUT_WEIGHT_DIALOG);

        if (mWeightChart == null) {
            throw new RuntimeException("程序异常,已无法正常工作");
        }

        // Existing photo slots come from the chart's JSON string; a chart without one starts with
        // an empty bean.
        mContrastPhotoBean = mWeightChart.getContrastPhoto() == null ? new ContrastPhotoBean() : JSON.parseObject(mWeightChart.getContrastPhoto(), ContrastPhotoBean.class);
        if (mWeightChart.getUpdateTime() != null) {
            // The photo bean stores the weigh-in time in seconds, derived from the chart's
            // millisecond update time (e.g. 1,700,000,000,123 ms becomes 1,700,000,000).
            mContrastPhotoBean.setWeightTimestamp(mWeightChart.getUpdateTime().getTime() / 1000);
        }

        Log.d("wave", "onInitViewParams: " + mWeightChart.toString());
    }

    /**
     * Builds every view from the already-read intent data. It also runs the initial same-day and
     * last-weight queries and registers for EventBus login and photo-delete events, which
     * onDestroy unregisters.
     */
    void onInitViews() {

        int textColor = SkinResourceManager.getInstance(this).getSkinFormId().getSkinColor();

        getBinding().tvBodyPhotoGuide.setOnClickListener((view)->{
            openBodyPhotoActivity();
        });

        getBinding().nextLl.setSolidColor(textColor, true);

        getBinding().titleTv.setText("记录体重");

        getBinding().nineGridLayout.setOnCLickAddPhoto(new WeightPhotoGridView.OnCLickAddPhoto() {
            @Override
            public void onCLickAddPhoto() {
                UmengUtil.umengClickReport("c_more_shoot");

                // The photo picker opens only when camera and storage permissions are already
                // granted. Otherwise the request result arrives in onRequestPermissionsResult,
                // which opens the picker on success.
                if (PermissionUtil.checkAndRequestPermissionsInActivity(AddWeightV2Activity.this, getNeedPermissions())) {
                    getBinding().textInputEt.clearFocus();
                    showTakePhotoDialog();
                }

            }
        });

        // Runs before the text watcher is attached, so pre-filling an edited record's note does
        // not mark the data as changed.
        showLayout();

        checkSaveBtnStatus();

        queryHistory();

        // The check avoids a double registration, which EventBus rejects for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getBinding().textInputEt.setOnTouchListener(this);
        // Counts any edit of the note as a change, and warns once the note reaches the limit.
        getBinding().textInputEt.addTextChangedListener(new TextWatcher() {
            CharSequence input;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                input = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the length captured in beforeTextChanged. A note already 140 characters
                // long (length > 139) makes each further change show the warning toast again.
                if (input != null && input.length() > 139) {
                    Toast toast = Toast.makeText(getApplicationContext(), "最多输入140个字", Toast.LENGTH_LONG);
                    toast.show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                isChangeData = true;
            }
        });


        showGuide();
    }

    /**
     * Shows the guide popup only when a guide text was passed in, which happens only through the
     * FROM_TYPE_CONTRAST launcher.
     */
    private void showGuide() {
        if (StringUtils.isNullOrEmpty(guideText)) {
            return;
        }
        // Posting delays the popup until the grid has been attached and laid out, so it has an
        // anchor to show against.
        getBinding().nineGridLayout.post(new Runnable() {
            @Override
            public void run() {
                if (getBinding().nineGridLayout == null) {
                    return;
                }
                GuidePopupWindow popupWindow = new GuidePopupWindow(getBinding().nineGridLayout.getContext(), 1008);
                popupWindow.setText(guideText);
                popupWindow.show(getBinding().nineGridLayout);
            }
        });
    }

    /**
     * Edit mode (id > 0) fixes the date, greys it out and rebuilds the note and tags from the
     * stored record. A new record only gets its date label. Both modes then fill the tag, body-fat
     * and photo views.
     */
    private void showLayout() {

        if (mWeightChart.getId() > 0) {
            getBinding().titleTv.setText("修改体重");
            getBinding().timeRightIv.setVisibility(View.INVISIBLE);
            getBinding().timeTextTv.setTextColor(0xFFD2D2D2);
            getBinding().timeValueTv.setTextColor(0xFFD2D2D2);

            // In edit mode the date is shown as today, yesterday, the day before or a formatted
            // date, and the row is made non-clickable so the day cannot change.
            String historyTimeText = getHistoryTimeText(DateUtils.getDateByDateNum(dateNum));

            getBinding().timeValueTv.setText(historyTimeText);
            getBinding().timeLl.setClickable(false);
            //备注
            if (StringUtils.isNotNullOrEmpty(mWeightChart.getText())) {
                getBinding().textInputEt.setText(mWeightChart.getText());
            }

            String weightTag = mWeightChart.getTagName();

            // Stored labels are a JSON array. Type 1 is put first to keep the scene-tag-first
            // order, e.g. [other, scene] is rebuilt as [scene, other].
            List<WeightLabel> labels = JSON.parseArray(mWeightChart.getLabels(), WeightLabel.class);

            if (labels != null && labels.size() > 0) {
                for (int i = 0, size = labels.size(); i < size; i++) {
                    WeightLabel weightLabel = labels.get(i);
                    WeightTag weightTag1 = new WeightTag();
                    weightTag1.setType(weightLabel.getType());
                    weightTag1.setTagName(weightLabel.getName());
                    if (weightLabel.getType() == 1) {
                        selectWeightTags.add(0, weightTag1);
                    } else {
                        selectWeightTags.add(weightTag1);
                    }
                }
            } else if (StringUtils.isNotNullOrEmpty(weightTag)) {
                // Older records with no labels JSON but a plain tag name get that name as their
                // single scene tag.
                WeightTag weightTag1 = new WeightTag();
                weightTag1.setType(1);
                weightTag1.setTagName(mWeightChart.getTagName());
                selectWeightTags.add(weightTag1);

            }

        } else {
            refreshDateText();
        }

        // Also re-runs the last-weight query, because the comparison depends on the current scene
        // tag.
        refreshWeightLabelText();

        refreshBodyFatText();

        showPhotoGrid();

    }

    /**
     * Fills the horizontal quick-add row with stored labels not yet chosen. It does nothing for an
     * existing record and is re-run whenever the selection changes through AddLabelActivity or
     * after login.
     */
    private void refreshHorizontalTag() {

        if (mWeightChart.getId() > 0) return;

        getBinding().tagHorizontalRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        getBinding().tagHorizontalRv.setFadingEdgeLength(DensityUtils.dp2px(getApplicationContext(), 20));

        NameAnalysisModel nameAnalysisModel = new NameAnalysisModel();

        // observeOn comes before flatMap, so the filtering below runs on the main thread, where
        // selectWeightTags is read and changed.
        nameAnalysisModel.getLabels(1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<WeightTag>, ObservableSource<List<WeightTag>>>() {
                    @Override
                    public ObservableSource<List<WeightTag>> apply(List<WeightTag> weightTags) throws Exception {
                        List<WeightTag> realTags = new ArrayList<>();
                        for (int i = 0, size = weightTags.size(); i < size; i++) {
                            WeightTag weightTag = weightTags.get(i);
                            int selectSize = selectWeightTags.size();
                            // Only tags of type 1 or 2 are offered. A tag whose name matches any
                            // selected tag is left out, so each name appears at most once across
                            // the row and the selection.
                            if (weightTag.getType() == 2 || (weightTag.getType() == 1)) {

                                boolean isReal = true;
                                for (int j = 0; j < selectSize; j++) {
                                    if (weightTag.getTagName().equals(selectWeightTags.get(j).getTagName())) {
                                        isReal = false;
                                    }
                                }

                                if (isReal) {
                                    realTags.add(weightTag);
                                }
                            }
                        }
                        // The filtered list is emitted as a single value. Errors end the chain
                        // silently and leave the row as it was.
                        return Observable.just(realTags);
                    }
                })
                .subscribe(new DisposableObserver<List<WeightTag>>() {
                    @Override
                    public void onNext(List<WeightTag> weightTags) {
                        InputWeightTagAdapter adapter = new InputWeightTagAdapter(R.layout.item_input_h_tag, 1000, weightTags);
                        getBinding().tagHorizontalRv.setAdapter(adapter);

                        // The whole quick-add area is hidden when nothing is left to offer.
                        if (weightTags.size() > 0) {
                            getBinding().fastAddTagLayout.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().fastAddTagLayout.setVisibility(View.GONE);
                        }

                        adapter.setOnTagSelectListener(new InputWeightTagAdapter.OnTagSelectListener() {
                            @Override
                            public void onSelectTag(WeightTag weightTag, int from) {

                                boolean isReplace = false;
                                WeightTag replaceTag = null;

                                for (int i = 0, size = selectWeightTags.size(); i < size; i++) {
                                    if (selectWeightTags.get(i).getTagName().equals(weightTag.getTagName())) {
                                        CustomToast.showToast("不能重复添加", AddWeightV2Activity.this);
                                        return;
                                    }

                                    if (selectWeightTags.get(i).getType() == 1 && weightTag.getType() == 1) {
                                        isReplace = true;
                                        replaceTag = selectWeightTags.get(i);
                                        break;
                                    }
                                }
                                // The replacement dialog does the swap itself, so the normal add
                                // path is skipped here.
                                if (isReplace) {
                                    showReplaceDialog(adapter, replaceTag, weightTag, from);
                                    return;
                                }

                                addLabels(adapter, weightTag, from);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void refreshWeightText() {
        queryHistoryWeight();
    }

    /**
     * Confirms swapping the current scene tag for a newly tapped one. "Yes" removes the old tag
     * from the selection and then adds the new one through addLabels; "No" leaves both unchanged.
     */
    private void showReplaceDialog(InputWeightTagAdapter adapter, WeightTag replaceTag, WeightTag curTag, int from) {
        YmDialogYesNo dialog = new YmDialogYesNo.Builder(this, "称重场景为单选，是否将 " + replaceTag.getTagName() + " 替换为 " + curTag.getTagName() + " ？")
                .setBtnNoText("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setBtnYesText("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selectWeightTags.remove(replaceTag);
                        addLabels(adapter, curTag, from);
                    }
                })
                .setTitleVisible(false)
                .create();
        dialog.show();
    }

    /**
     * Moves a tapped tag from the quick-add row into the selection and refreshes the tag area and
     * comparison text. `from` is the tag's position in the adapter.
     */
    private void addLabels(InputWeightTagAdapter adapter, WeightTag weightTag, int from) {
        // Position 0 is removed directly from the data and the whole list is re-bound; any later
        // position goes through the adapter's remove(from).
        if (from > 0) {
            adapter.remove(from);
        } else {
            adapter.getData().remove(from);
            adapter.notifyDataSetChanged();
        }

        // Stamps the use time in epoch seconds. saveWeight copies it into the stored label and
        // sends the tags to updateUseTime.
        weightTag.setLastTime((int) (System.currentTimeMillis() / 1000));

        // Scene tags go to the front so the scene-tag-first order holds.
        if (weightTag.getType() == 1) {
            selectWeightTags.add(0, weightTag);
        } else {
            selectWeightTags.add(weightTag);
        }
        refreshWeightLabelText();

        // Once the last offered tag is taken, the empty row is hidden.
        if (adapter.getItemCount() <= 0) {
            getBinding().fastAddTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the comparison line shown under the weight: "与" plus the last date and "相同" when
     * equal; otherwise "比", the date and a signed difference with the unit name. The last scene
     * tag name is added only when it equals `type`. It returns "" when there is no earlier
     * weigh-in.
     */
    String weightComparedMsg(String type) {

        if (mLastWeightChart == null) return "";

        // Seconds of the selected day's start, passed so getMainTitle can describe the earlier
        // date relative to it.
        long timestamp = DateUtils.getDateByDateNum(dateNum).getTime() / 1000;

        StringBuilder str = new StringBuilder();

        // Both weights are in kilograms, e.g. 60.5 − 61.0 gives −0.5, which takes the "比" branch
        // and the negative case below.
        float weightCompared = mWeightChart.getWeight() - mLastWeightChart.getWeight();

        if (weightCompared == 0) {
            str.append("与");
        } else {
            str.append("比");
        }

        if (mLastWeightChart.getTime() != null)
            str.append(DateUtils.getMainTitle(mLastWeightChart.getTime(), (int) timestamp));

        String lastType = mLastWeightChart.getTagName();

        // The tag name is shown only when the earlier record has the same scene as the current
        // one, e.g. both tagged with the same morning scene.
        if (StringUtils.isNotNullOrEmpty(lastType) && StringUtils.isNotNullOrEmpty(type) && type.equals(lastType)) {
            str.append(lastType);
        }

        if (weightCompared == 0) {
            str.append("相同");
        } else if (weightCompared > 0) {
            // Positive differences get an explicit " +"; the negative branch adds only a space and
            // leaves any sign to the formatted value.
            str.append(" +").append(ViewUtil.showWeightByUnitFloat(weightCompared)).append(EnumWeightUnit.get(UserSettingSharePreference.getUserUnit()).getName());
        } else {
            str.append(" ").append(ViewUtil.showWeightByUnitFloat(weightCompared)).append(EnumWeightUnit.get(UserSettingSharePreference.getUserUnit()).getName());
        }

        return str.toString();
    }

    private void refreshDateText() {
        refreshTimeLayout();

    }

    /**
     * Loads the other records of the selected day for the save-time check, then refreshes the
     * last-weight comparison. It is re-run after a date change and after login.
     */
    private void queryHistory() {
        int uid = UserInfoCache.getInstance().getCurrentUID();

        // A zero day number skips both queries, including the comparison refresh below.
        if (dateNum == 0) {
            return;
        }
        //查询当天的历史数据
        new WeightChartModel()
                .queryByDateNum(uid, dateNum + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<List<WeightChart>>() {
                    @Override
                    public void onNext(List<WeightChart> weightCharts) {
                        // Stored as given, with no copy; showConfirmDialog reads it later on the
                        // main thread.
                        AddWeightV2Activity.this.weightCharts = weightCharts;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Runs regardless of the same-day query, which completes on its own schedule.
        queryHistoryWeight();

    }


    /**
     * Returns the first scene tag's name, which is the one at the front, or null when no scene tag
     * is chosen. This null makes getDayWeightChange consider every tag.
     */
    private String findWeightLabel() {
        for (int i = 0, size = selectWeightTags.size(); i < size; i++) {
            if (selectWeightTags.get(i).getType() == 1) {
                return selectWeightTags.get(i).getTagName();
            }
        }

        return null;
    }

    /**
     * Finds the earlier weigh-in to compare against. It takes the latest record before the
     * selected day, loads all records of that record's day, and picks the one closest in time of
     * day to this entry, preferring the same scene tag. The result is then shown on the main
     * thread.
     */
    private void queryHistoryWeight() {
        Observable.create(new ObservableOnSubscribe<WeightChart>() {
            @Override
            public void subscribe(final ObservableEmitter<WeightChart> e) throws Exception {
                // Returning here ends the subscription without emitting, so the weight label is
                // not refreshed.
                if (getApplicationContext() == null) {
                    return;
                }

                int startTime, endTime;

                Date date = DateUtils.getDateByDateNum(dateNum);

                Calendar calendar = Calendar.getInstance();

                calendar.setTime(date);

                // Going back a day and then adding 24 hours lands again on the start of the
                // selected day, which becomes the cutoff passed to getLastWeightBeforeTime.
                calendar.add(Calendar.DATE, -1);

                Date monthAgo = calendar.getTime();

                WeightChart weightChart = WeightBaseService.getInstance(getApplicationContext()).getLastWeightBeforeTime(new Date(monthAgo.getTime() + 24 * 3600 * 1000), null);

                if (weightChart != null) {

                    Date lastWeightDate = DateUtils.getDateByDateNum(weightChart.getDateNum());

                    startTime = (int) (lastWeightDate.getTime() / 1000);
                    // The window covers that record's whole day in seconds, e.g. a start of
                    // 1,700,000,000 gives an end of 1,700,086,399.
                    endTime = startTime + 24 * 3600 - 1;

                    List<WeightChart> weightCharts = WeightBaseService.getInstance(getApplicationContext()).queryWeightBetWeenTime(startTime, endTime);

                    e.onNext(getDayWeightChange(findWeightLabel(), weightCharts));
                } else {
                    // An empty chart (id 0) stands for "no earlier weigh-in". onNext then leaves
                    // mLastWeightChart unchanged.
                    e.onNext(new WeightChart());
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<WeightChart>() {
                    @Override
                    public void onNext(WeightChart lastChartDb) {

                        StringBuilder weightSb = new StringBuilder();

                        // With no weight yet the label shows the "add weight" prompt and no
                        // comparison is computed.
                        if (mWeightChart.getWeight() <= 0) {
                            weightSb.append("添加体重");
                        } else {
                            weightSb.append(ViewUtil.showWeightByUnitFloat(mWeightChart.getWeight()));
                            weightSb.append(ViewUtil.showUnitStr(getApplicationContext()));
                        }

                        getBinding().tvWeight.setText(weightSb.toString());

                        if (mWeightChart.getWeight() <= 0) {
                            return;
                        }

                        // Only a stored record replaces the previous comparison target; an empty
                        // result keeps the old one.
                        if (lastChartDb.getId() > 0) {
                            mLastWeightChart = lastChartDb;
                        }

                        String weightComparedMsg = weightComparedMsg(findWeightLabel());

                        getBinding().tvWeightContrast.setText(weightComparedMsg);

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
     * Picks from one day's records the one whose time of day is nearest to this entry's time of
     * day. It first tries only records with the given scene tag, then all records when none match
     * or no tag is given. It returns null for an empty or null list.
     */
    private WeightChart getDayWeightChange(String typeFilter, List<WeightChart> weightCharts) {
        if (weightCharts != null && weightCharts.size() != 0) {
            WeightChart weightChart = null;

            long cloestTime = Long.MAX_VALUE;

            int size = weightCharts.size();

            boolean isReal = false;

            Calendar weightCalendar = Calendar.getInstance();
            Calendar curCalendar = Calendar.getInstance();

            Date curWeightDate = DateUtils.getDateByDateNum(dateNum);

            Date updateTime = new Date();
            if (mWeightChart.getUpdateTime() != null) {
                updateTime = mWeightChart.getUpdateTime();
            }

            // A past-day entry is treated as weighed at 23:59:59 of its day; an entry made on its
            // own day uses its update time, or now for a new record.
            boolean isPastDate = !DateUtils.isSameDay(curWeightDate, updateTime);

            // The scene-filtered pass; isReal records whether any record matched, so the
            // unfiltered pass runs only as a fallback.
            if (StringUtils.isNotNullOrEmpty(typeFilter)) {

                for (int i = 0; i < size; i++) {
                    WeightChart everyChart = weightCharts.get(i);

                    if (typeFilter.equals(everyChart.getTagName())) {
                        isReal = true;
                        // A record whose update time falls on a different day from its own time
                        // was entered afterwards, so it is treated as 23:59:59 of its day.
                        // Otherwise its update time gives the real clock time.
                        if (!DateUtils.isSameDay(everyChart.getUpdateTime(), everyChart.getTime())) {
                            weightCalendar.setTime(everyChart.getTime());
                            weightCalendar.set(Calendar.HOUR_OF_DAY, 23);
                            weightCalendar.set(Calendar.MINUTE, 59);
                            weightCalendar.set(Calendar.SECOND, 59);

                        } else if (everyChart != null) {
                            weightCalendar.setTime(everyChart.getUpdateTime());
                        }

                        if (isPastDate) {
                            curCalendar.setTime(curWeightDate);
                            curCalendar.set(Calendar.HOUR_OF_DAY, 23);
                            curCalendar.set(Calendar.MINUTE, 59);
                            curCalendar.set(Calendar.SECOND, 59);

                            // Copying the candidate's year, month and day onto the entry's
                            // calendar leaves only the time of day to differ. For example, entry
                            // 08:00 against records at 07:30 and 21:00 gives 30 minutes and 13
                            // hours, so 07:30 wins.
                            curCalendar.set(Calendar.YEAR, weightCalendar.get(Calendar.YEAR));
                            curCalendar.set(Calendar.MONTH, weightCalendar.get(Calendar.MONTH));
                            curCalendar.set(Calendar.DATE, weightCalendar.get(Calendar.DATE));
                        } else {
                            curCalendar.setTime(updateTime);

                            curCalendar.set(Calendar.YEAR, weightCalendar.get(Calendar.YEAR));
                            curCalendar.set(Calendar.MONTH, weightCalendar.get(Calendar.MONTH));
                            curCalendar.set(Calendar.DATE, weightCalendar.get(Calendar.DATE));
                        }

                        long diffTime = curCalendar.getTimeInMillis() - weightCalendar.getTimeInMillis();

                        // Strict less-than keeps the earliest record in list order when two are
                        // equally close.
                        if (Math.abs(diffTime) < cloestTime) {
                            cloestTime = Math.abs(diffTime);
                            weightChart = everyChart;
                        }
                    }
                }
            }

            // The same nearest-time search without the tag filter, used when no record shares the
            // scene tag.
            if (!isReal) {
                for (int i = 0; i < size; i++) {
                    WeightChart everyChart = weightCharts.get(i);

                    if (!DateUtils.isSameDay(everyChart.getUpdateTime(), everyChart.getTime())) {
                        weightCalendar.setTime(everyChart.getTime());
                        weightCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        weightCalendar.set(Calendar.MINUTE, 59);
                        weightCalendar.set(Calendar.SECOND, 59);

                    } else if (everyChart != null) {
                        weightCalendar.setTime(everyChart.getUpdateTime());
                    }

                    if (isPastDate) {
                        curCalendar.setTime(curWeightDate);
                        curCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        curCalendar.set(Calendar.MINUTE, 59);
                        curCalendar.set(Calendar.SECOND, 59);
                        curCalendar.set(Calendar.YEAR, weightCalendar.get(Calendar.YEAR));
                        curCalendar.set(Calendar.MONTH, weightCalendar.get(Calendar.MONTH));
                        curCalendar.set(Calendar.DATE, weightCalendar.get(Calendar.DATE));
                    } else {
                        curCalendar.setTime(updateTime);
                        curCalendar.set(Calendar.YEAR, weightCalendar.get(Calendar.YEAR));
                        curCalendar.set(Calendar.MONTH, weightCalendar.get(Calendar.MONTH));
                        curCalendar.set(Calendar.DATE, weightCalendar.get(Calendar.DATE));
                    }

                    long diffTime = curCalendar.getTimeInMillis() - weightCalendar.getTimeInMillis();

                    if (Math.abs(diffTime) < cloestTime) {
                        cloestTime = Math.abs(diffTime);
                        weightChart = everyChart;
                    }

                }
            }

            return weightChart;

        }

        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant opens the photo picker the same way a tap does. The other two outcomes only show
        // the library's permission toasts.
        PermissionUtil.onPermissionResult(this, permissions, grantResults, new PermissionUtil.PermissionCallBack() {
            @Override
            public void onSuccess() {
                getBinding().textInputEt.clearFocus();

                showTakePhotoDialog();
            }

            @Override
            public void onShouldShow() {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.permissions_again_easy_photos, Toast.LENGTH_LONG);
                toast.show();
            }

            @Override
            public void onFailed() {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.permissions_die_easy_photos, Toast.LENGTH_LONG);
                toast.show();
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Click handler for the layout's views. Each action is throttled, either per view id for 500
     * ms through ClickUtils or by the shared ClickThrottle, so double taps do not open dialogs or
     * save twice.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.huantansheng.easyphotos.R.id.id_left_layout:
                onBackPressed();
                break;
            case R.id.iv_save :
                if (!ClickUtils.isClickable(R.id.iv_save,500)) {
                    return;
                }
                UmengUtil.umengClickReport("c_more_save");
                // Saving marks the completion guide as done even when doSave later stops for a
                // missing weight or a confirmation.
                SpUtils.putBoolean("KEY_GUIDE_COMPLETE_WEIGHT", true);
                doSave();
                break;
            case R.id.cl_weight:
                if (!ClickUtils.isClickable(R.id.cl_weight, 500)) {
                    return;
                }
                UmengUtil.umengClickReport("c_more_add");
                showWeightDialog();
                break;
            case R.id.nine_grid_layout:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                getBinding().textInputEt.clearFocus();
                ViewUtil.hideInputMethod(getBinding().textInputEt);
                break;
            case R.id.time_ll:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                UmengUtil.umengClickReport("c_more_time");
                getBinding().textInputEt.clearFocus();
                showTimeDialog();
                break;
            case R.id.label_flow_layout:
            case R.id.ll_weight_tag:
                // The tag area and the tag row share the label_flow_layout throttle key, so a tap
                // on either blocks the other for 500 ms.
                if (!ClickUtils.isClickable(R.id.label_flow_layout, 500)) {
                    return;
                }
                AddLabelActivity.to(this, selectWeightTags, 1000);
                break;
            case R.id.content_ll:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                getBinding().textInputEt.clearFocus();
                ViewUtil.hideInputMethod(getBinding().textInputEt);
                break;
            case R.id.ll_body_fat:
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                showBodyFatDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the numeric weight dialog for the selected day, pre-filled with the current record. A
     * saved value is converted to kilograms before it is stored.
     */
    private void showWeightDialog() {

        InputWeightDialog inputWeightDialog = new InputWeightDialog();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("actionId", 10);
        // The dialog receives the day's start in seconds, e.g. the start of a day at
        // 1,700,000,000,000 ms is passed as 1,700,000,000.
        bundle0.putInt("dateZeoUnix", (int) (DateUtils.getDateByDateNum(dateNum).getTime() / 1000));

        if (mWeightChart != null) {
            bundle0.putSerializable("editWeightChart", mWeightChart);

            if (mWeightChart.getWeight() > 0) {
                // The current weight is passed as a hint only when one is already set.
                bundle0.putFloat("hintWeight", mWeightChart.getWeight());
            }
        }
        inputWeightDialog.setArguments(bundle0);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        inputWeightDialog.setInputTextChangeListener(new InputWeightDialog.InputTextChangeListener() {
            @Override
            public void onInputSave(InputWeightDialog.SelectData selectData, Date date, int id) {
                // 显示到主界面
                float weightKg = (float) ViewUtil.weightKgByUnit(UserSettingSharePreference.getUserUnit(), selectData.getWeight(), 3);

                // The dialog reports in the user's unit. It is stored in kilograms rounded to 3
                // decimals, and the label and comparison are then rebuilt from it.
                mWeightChart.setWeight(weightKg);
                refreshWeightText();
                isChangeData = true;

            }

            @Override
            public void onCancel(int id) {

            }

            @Override
            public void onTextChange(String text, int id) {

            }
        });

        // show() runs as an argument of the analytics call, so the dialog is shown either way. Its
        // return value is handed to VdsAgent with the same tag.
        VdsAgent.showDialogFragment(inputWeightDialog, fragmentTransaction, "firstInputWeightDialog", inputWeightDialog.show(fragmentTransaction, "firstInputWeightDialog"));

    }

    /**
     * Opens the body-fat dialog with the current value, 0 when unset. The callback stores the
     * picked value and refreshes the label.
     */
    private void showBodyFatDialog() {
        InputBodyFatDialog inputBodyFatDialog = new InputBodyFatDialog();
        Bundle bundle0 = new Bundle();
        bundle0.putInt("dateZeoUnix", (int) (DateUtils.getDateByDateNum(dateNum).getTime() / 1000));
        bundle0.putFloat("bodyFat", mWeightChart.getFat() == null ? 0f : mWeightChart.getFat());
        inputBodyFatDialog.setArguments(bundle0);
        inputBodyFatDialog.setCallback( (floatSetting) -> onBodyFatDiaLogCallback(floatSetting));
        inputBodyFatDialog.show(getSupportFragmentManager(), "showBodyFatDialog");
    }

    /**
     * A null result from the dialog leaves the stored fat unchanged.
     */
    private void onBodyFatDiaLogCallback(Float floatSetting) {
        if (floatSetting == null) {
            return;
        }

        setBodyFat(floatSetting);
    }

    private void setBodyFat(Float bodyFat) {
        Float bodyFatV = bodyFat == null ? 0f : bodyFat;
        mWeightChart.setFat(bodyFatV);
        refreshBodyFatText();
    }

    /**
     * Formats fat with up to two decimals and a percent sign, e.g. 18.456 becomes "18.46%". Zero
     * or less shows an empty label.
     */
    private void refreshBodyFatText() {
        String ss = null;
        DecimalFormat df = new DecimalFormat("###.##");
        float bodyFat = mWeightChart.getFat() == null ? 0f : mWeightChart.getFat();
        ss = bodyFat<= 0f ? "" : df.format(bodyFat) + "%";
        getBinding().tvBodyFat.setText(ss);
    }


    /**
     * Redraws the chosen tags or the empty prompt. It first re-runs the last-weight query, because
     * the scene tag decides which earlier record is compared.
     */
    private void refreshWeightLabelText() {

        refreshWeightText();

        if (selectWeightTags != null && selectWeightTags.size() > 0) {
            getBinding().labelFlowLayout.setVisibility(View.VISIBLE);
            getBinding().tvWeightTagName.setVisibility(View.GONE);
            getBinding().tvWeightTag.setVisibility(View.GONE);
            // With tags present the flow layout wraps its content. The empty state uses a fixed 50
            // dp height kept invisible rather than gone, so the row keeps its space.
            getBinding().labelFlowLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            AddLabelTagAdapter addLabelTagAdapter = new AddLabelTagAdapter(AddWeightV2Activity.this, selectWeightTags);

            addLabelTagAdapter.setType1SolidColor(0xFFF5F5F5);
            addLabelTagAdapter.setType1NeedPadding(false);
            addLabelTagAdapter.setType2SolidColor(0xFFE9E9E9);

            getBinding().labelFlowLayout.setAdapter(addLabelTagAdapter);

            getBinding().labelFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Any tag tap opens the full label editor with the current selection.
                    // Returning false leaves the flow layout's own handling unchanged.
                    AddLabelActivity.to(AddWeightV2Activity.this, selectWeightTags, 1000);
                    return false;
                }
            });

            addLabelTagAdapter.setmOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AddLabelActivity.to(AddWeightV2Activity.this, selectWeightTags, 1000);
                }
            });
        } else {
            getBinding().labelFlowLayout.setVisibility(View.INVISIBLE);
            getBinding().labelFlowLayout.getLayoutParams().height = DensityUtils.dp2px(this, 50);
            getBinding().tvWeightTagName.setVisibility(View.VISIBLE);
            getBinding().tvWeightTag.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens the date picker for a new record, since edit mode disables the date row. A picked date
     * replaces dateNum, marks a change, and re-runs both history queries for the new day.
     */
    private void showTimeDialog() {
        AddBodyGirthDateDialogFragment addBodyGirthDateDialogFragment = new AddBodyGirthDateDialogFragment();

        addBodyGirthDateDialogFragment.show(getSupportFragmentManager(), "AddBodyGirthDateDialogFragment");


        Bundle bundle3 = new Bundle();

        bundle3.putInt("eventTime", (int) (DateUtils.getDateByDateNum(dateNum).getTime() / 1000));
        addBodyGirthDateDialogFragment.setArguments(bundle3);

        addBodyGirthDateDialogFragment.setOnDialogDismiss(new AddBodyGirthDateDialogFragment.OnDialogDismiss() {
            @Override
            public void getDate(Date date) {

                if (getBinding().timeLl == null) {
                    return;
                }

                isChangeData = true;

                // Everything keyed on the day reads this field, so it must be set before the label
                // and queries below are refreshed.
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
     * Turns a day number (passed as long, cast back to int) into a label. The selected day's
     * midnight is compared with today's midnight in milliseconds.
     */
    private String getTimeText(long timeStamp) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(DateUtils.getDateByDateNum((int) timeStamp));

        Calendar curCalendar = Calendar.getInstance();
        curCalendar.set(Calendar.HOUR_OF_DAY, 0);
        curCalendar.set(Calendar.MINUTE, 0);
        curCalendar.set(Calendar.SECOND, 0);
        curCalendar.set(Calendar.MILLISECOND, 0);

        long diff = dateCalendar.getTimeInMillis() - curCalendar.getTimeInMillis();

        // The selected day falling at or after today's midnight and less than 86,400,000 ms later
        // counts as today. Up to one day before is "昨天", up to two days before is "前天", and
        // anything older is a formatted date.
        if (diff >= 0 && diff < 24 * 3600 * 1000) {
            return "现在";
        } else if (curCalendar.getTimeInMillis() - dateCalendar.getTimeInMillis() <= 24 * 3600 * 1000) {
            return "昨天";
        } else if (curCalendar.getTimeInMillis() - dateCalendar.getTimeInMillis() <= 24 * 3600 * 1000 * 2) {
            return "前天";
        } else {
            return DateHelper.dataToString(dateCalendar.getTime(), EnumDateFormatter.DATE_YEAR_MONTH_DAY.getFormatter());
        }
    }


    /**
     * Same windows as getTimeText but takes a Date and labels today as "今天". It is used for the
     * fixed date of an edited record.
     */
    private String getHistoryTimeText(Date date) {
        Calendar dateCalendar = Calendar.getInstance();
        dateCalendar.setTime(date);

        Calendar curCalendar = Calendar.getInstance();
        curCalendar.set(Calendar.HOUR_OF_DAY, 0);
        curCalendar.set(Calendar.MINUTE, 0);
        curCalendar.set(Calendar.SECOND, 0);
        curCalendar.set(Calendar.MILLISECOND, 0);

        long diff = dateCalendar.getTimeInMillis() - curCalendar.getTimeInMillis();

        if (diff >= 0 && diff < 24 * 3600 * 1000) {
            return "今天";
        } else if (curCalendar.getTimeInMillis() - dateCalendar.getTimeInMillis() <= 24 * 3600 * 1000) {
            return "昨天";
        } else if (curCalendar.getTimeInMillis() - dateCalendar.getTimeInMillis() <= 24 * 3600 * 1000 * 2) {
            return "前天";
        } else {
            return DateHelper.dataToString(dateCalendar.getTime(), EnumDateFormatter.DATE_YEAR_MONTH_DAY.getFormatter());
        }
    }

    /**
     * Today's day number always shows "现在"; any other day goes through getTimeText.
     */
    private void refreshTimeLayout() {
        if (dateNum != DateUtils.getDateNum(new Date())) {
            getBinding().timeValueTv.setText(getTimeText(dateNum));
        } else {
            getBinding().timeValueTv.setText("现在");
        }
    }

    /**
     * Permissions checked before opening the photo picker: camera plus external storage read and
     * write.
     */
    protected String[] getNeedPermissions() {
        return new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * Lets the note field scroll its own text instead of the page. It returns false so the field
     * still handles the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.text_input_et) {
            if (canVerticalScroll(getBinding().textInputEt)) {
                // Stops the parent from taking the gesture while the note can scroll, and releases
                // it on finger up so the page scrolls normally again afterwards.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                    view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Reports whether the note has hidden text above or below. The scroll range is the text layout
     * height minus the visible height inside the compound padding.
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

        // Exactly equal heights mean nothing is hidden.
        if (scrollDifference == 0) {
            return false;
        }

        // For example, a 300 px layout in a 200 px view gives a difference of 100. Scrolled to 0
        // it returns true because 0 < 99, and scrolled to 99 it also returns true because 99 > 0.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Leaves at once when no weight has been entered or nothing was changed. Otherwise it asks
     * whether to save, so an entered weight is not silently lost.
     */
    @Override
    public void onBackPressed() {
        if (mWeightChart.getWeight() <= 0) {
            super.onBackPressed();
        } else if (!isChangeData) {
            super.onBackPressed();
        } else {
            showIsSaveDialog();
        }
    }

    /**
     * Opens the body-photo activity when a slot is free. The picked photo returns through
     * onActivityResult under FROM_TYPE_INPUT_WEIGHT_DIALOG.
     */
    public void showTakePhotoDialog() {

        // It does nothing if the top activity is gone or finishing.
        Activity activity = UiInstance.getInstance().getTopActivity();

        if (activity == null || activity.isFinishing()) {
            return;
        }

        int remain = MAX_PHOTO_COUNT - selectPhotos.size();

        // With four grid entries the picker opens only when the last one is the placeholder, i.e.
        // three real photos plus the add tile. Four real photos block it.
        if (remain <= 0) {

            if (MAX_PHOTO_COUNT != selectPhotos.size()) {
                return;
            }

            if (!selectPhotos.get(selectPhotos.size() - 1).getPath().startsWith("res")) {
                return;
            }
        }

        Intent intent = new Intent(this, AddContrastPhotoActivity3.class);
        // The photo activity gets the current slots so it can show which are already filled.
        intent.putExtra("contrastPhotoBean", mContrastPhotoBean);
        startActivityForResult(intent, FROM_TYPE_INPUT_WEIGHT_DIALOG);
    }

    /**
     * Save entry point for the save button and the save-on-back dialog. It needs a non-zero
     * weight, and it stops when showConfirmDialog puts up a warning; that dialog's confirm button
     * calls saveWeight directly.
     */
    private void doSave() {

        if (mWeightChart.getWeight() == 0) {
            Toast toast = Toast.makeText(this, "请填写体重信息", Toast.LENGTH_LONG);
            toast.show();
            return;
        }

        // A true result means a warning dialog is now showing, so saving waits for the user's
        // answer.
        if (showConfirmDialog(mWeightChart.getWeight())) {
            return;
        }

        saveWeight();

    }

    /**
     * Gathers the record into SelectData: weight in the user's unit, note, scene tag, labels JSON
     * and photos. Local photos are uploaded first and their slots are replaced by object keys
     * before the record is written and the screen closes.
     */
    private void saveWeight() {

        ViewUtil.hideInputMethod(getBinding().textInputEt);

        // Edit mode is passed on so the save step updates the existing record instead of adding
        // one.
        boolean isEdit = mWeightChart.getId() > 0;
        InputWeightDialog.SelectData selectData = new InputWeightDialog.SelectData();

        selectData.setEditChanrt(mWeightChart);
        selectData.setEditModel(isEdit);
        selectData.setTagId(mWeightChart.getTagId() == null ? 0 : mWeightChart.getTagId());

        // Stored kilograms are converted back into the user's unit with 3 decimals, because
        // SelectData carries the value as the weight dialog would have entered it.
        selectData.setWeight(ViewUtil.showWeightByUnitFloat(UserInfoCache.getInstance().getUserUnit(), mWeightChart.getWeight(), 3));
        selectData.setText(getBinding().textInputEt.getText().toString().trim());

        if (selectWeightTags != null) {

            String type = null;

            int size = selectWeightTags.size();

            List<WeightLabel> weightLabels = new ArrayList<>();

            // Each chosen tag becomes a stored label with its name, type and last use time. The
            // tag name field takes the scene tag's name, or null when there is none.
            for (int i = 0; i < size; i++) {

                WeightTag weightTag = selectWeightTags.get(i);
                if (weightTag.getType() == 1) {
                    type = weightTag.getTagName();
                }

                WeightLabel weightLabel1 = new WeightLabel();
                weightLabel1.setName(weightTag.getTagName());
                weightLabel1.setType(weightTag.getType());
                weightLabel1.setLastTime(weightTag.getLastTime());

                weightLabels.add(weightLabel1);
            }

            selectData.setTagName(type);

            // An empty selection leaves the labels unset rather than storing "[]".
            if (weightLabels.size() > 0) {
                selectData.setLabels(JSON.toJSONString(weightLabels));
            }

            // Updates the chosen tags' use times on an io thread with no result handling, separate
            // from the save.
            new WeightTagModel().updateUseTime(this, selectWeightTags)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }

        // Photos are attached only when at least one of the four slots holds a path or key.
        if (mContrastPhotoBean != null && (StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getFreeBody()) || StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getHalfBody()) || StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getSideBody()) || StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getWholeBody()))) {
            selectData.setContrastPhoto(mContrastPhotoBean);

            List<String> imgs = new ArrayList<>();

            List<WeightPhotoGridAdapter.PhotoBean> imageBeans = new ArrayList<>();

            for (WeightPhotoGridAdapter.PhotoBean photoBean : selectPhotos) {

                // Skips the placeholder tile ("res") and already uploaded entries ("http"). imgs
                // and imageBeans stay index-aligned so each returned key maps to its photo's slot.
                if (photoBean.getPath().startsWith("res")) {
                    continue;
                }

                // only local photos need uploading
                if (!photoBean.getPath().startsWith("http")) {
                    imgs.add(photoBean.getPath());

                    imageBeans.add(photoBean);
                }
            }

            // Any local photo defers the save until the upload callback; otherwise the record is
            // saved straight away below.
            if (imgs.size() > 0) {
                showLoadDialog(true);
                OssManager.getInstance(this).putImgs(imgs, new OssManager.UploadPhotoCallback() {
                    @Override
                    public void onSuccess(ArrayList<String> objectKeys) {
                        // A key count that differs from the photo count cannot be mapped by index.
                        // The user is told of a network problem and the record is still saved with
                        // the slots unchanged.
                        if (objectKeys.size() != imageBeans.size()) {
                            hideLoadDialog();
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT);
                            toast.show();

                            doSaveWeight(selectData);

                            return;
                        }

                        // Key i belongs to imageBeans[i], whose type names the slot it replaces,
                        // e.g. a single local "sideBody" photo gets key 0.
                        for (int i = 0; i < objectKeys.size(); i++) {
                            WeightPhotoGridAdapter.PhotoBean photoBean = imageBeans.get(i);

                            if (photoBean.getType().equals("wholeBody")) {
                                mContrastPhotoBean.setWholeBody(objectKeys.get(i));
                            } else if (photoBean.getType().equals("sideBody")) {
                                mContrastPhotoBean.setSideBody(objectKeys.get(i));
                            } else if (photoBean.getType().equals("halfBody")) {
                                mContrastPhotoBean.setHalfBody(objectKeys.get(i));
                            } else if (photoBean.getType().equals("freeBody")) {
                                mContrastPhotoBean.setFreeBody(objectKeys.get(i));
                            }

                        }

                        doSaveWeight(selectData);
                    }

                    // A failed upload shows a no-network or network-error toast and does not save,
                    // so the user stays on the screen and can retry.
                    @Override
                    public void onError(String errorKey) {

                        hideLoadDialog();

                        if (!NetworkUtil.getActiveNetwork(getApplicationContext())) {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_no_network), Toast.LENGTH_SHORT);
                            toast.show();
                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT);
                            toast.show();
                        }

                        hideLoadDialog();
                    }
                });

                // The return stops the direct save below; saving now happens only from the upload
                // callback.
                return;
            }

        }

        doSaveWeight(selectData);


    }

    /**
     * Hands the record and the selected day's date to WeightDataChangeManager, then closes the
     * screen.
     */
    private void doSaveWeight(InputWeightDialog.SelectData selectData) {
        WeightDataChangeManager.saveOrUpdateWeight(selectData, DateUtils.getDateByDateNum(dateNum));
        finish();
    }

    /**
     * Warns before saving a weight that is far from nearby records and returns true when the
     * warning dialog is shown. Both checks need the gap to exceed 10 kg and 10% of the new weight;
     * e.g. 60 against 72 differs by 12, which is 20%, so it warns.
     */
    private boolean showConfirmDialog(float thisWeight) {
        // Without an earlier weigh-in neither check runs, including the same-day one.
        if (mLastWeightChart == null) {
            return false;
        }

        if (isFinishing()) return false;

        String content = null;

        // Same-day check against every record loaded by queryHistory; the first record far enough
        // away sets the message.
        if (weightCharts != null) {
            for (int i = 0, size = weightCharts.size(); i < size; i++) {
                WeightChart everyChart = weightCharts.get(i);
                // The record being edited is skipped, so its stored old value is not compared.
                if (everyChart != null && mWeightChart.getId() > 0 && everyChart.getId() == mWeightChart.getId()) {
                    continue;
                }
                if (everyChart != null) {
                    float curWeight = everyChart.getWeight();
                    // Both the absolute and relative limits must be exceeded, e.g. 60 against 68
                    // differs by only 8, so no warning.
                    if (Math.abs(curWeight - thisWeight) > 10 && (Math.abs((curWeight - thisWeight) / thisWeight) > 0.1f)) {
                        content = "本次体重与当天其他体重相差较大，请确认是否输入正确。\n" +
                                "\n" +
                                "如存在错误体重，可以长按对应日期的柱状条进行删除。";
                        break;
                    }
                }
            }

        }

        // Checked only when the same-day check found nothing and the earlier weigh-in is within 7
        // days of the selected day, using the same 10 kg and 10% limits.
        if (content == null && Math.abs(DateUtils.betweenDay(DateUtils.getDateByDateNum(dateNum), DateUtils.getDateByDateNum(mLastWeightChart.getDateNum()))) <= 7 && Math.abs(mLastWeightChart.getWeight() - thisWeight) > 10 && (Math.abs((mLastWeightChart.getWeight() - thisWeight) / thisWeight) > 0.1f)) {
            content = "本次体重与上次体重" + "(" + ViewUtil.showWeightByUnitFloat(mLastWeightChart.getWeight()) + EnumWeightUnit.get(UserInfoCache.getInstance().getUserUnit()).getName() + ")相差较大，请确认是否输入正确。";
        }

        if (content == null) {
            return false;
        }

        YmDialogYesNo.Builder builder = new YmDialogYesNo.Builder(this, content);
        builder.setMessageColor(0xFF666666);
        YmDialogYesNo dialog = builder
                .setBtnNoText("返回检查", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setBtnYesText("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming saves without repeating the check.
                        saveWeight();
                        dialog.dismiss();
                    }
                })
                .setTitleVisible(false)
                .create();

        // Darkens the background more than the dialog's default before it is shown.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.80f;
        dialog.getWindow().setAttributes(lp);

        dialog.show();

        return true;
    }

    private void checkSaveBtnStatus() {
    }

    /**
     * Unregisters the EventBus subscriber registered in onInitViews, so events stop reaching the
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles three steps: a new tag selection (1012), a photo picked for a slot, and a finished
     * crop. Results that are not OK or carry no data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK || data == null)
            return;

        // The returned list replaces the selection outright. The tag area and the quick-add row
        // are then rebuilt to leave out newly chosen tags.
        if (requestCode == 1012) {
            selectWeightTags = data.getParcelableArrayListExtra("result");
            refreshWeightLabelText();
            refreshHorizontalTag();
        } else if (requestCode == FROM_TYPE_INPUT_WEIGHT_DIALOG) {
            String picPath = data.getStringExtra("pic");

            curPhotoType = data.getStringExtra("type");

            UCrop.Options options = new UCrop.Options();
            options.setShowCropGrid(false);
            options.setShowCropFrame(true);

            // The crop output goes into the cache directory with a millisecond timestamp in its
            // name, so each crop gets its own file.
            Intent intent = UCrop.of(Uri.fromFile(new File(picPath)), Uri.fromFile(new File(getCacheDir(), "sign_" + System.currentTimeMillis() + ".jpg")))
                    .withOptions(options).getIntent(this);

            // Reuses UCrop's intent and options but runs them in MyCropActivity; the result still
            // arrives under UCrop.REQUEST_CROP.
            intent.setClass(this, MyCropActivity.class);

            startActivityForResult(intent, UCrop.REQUEST_CROP);

        } else if (requestCode == UCrop.REQUEST_CROP) {
            // The cropped image is compressed into APP_CACHE_DIR on an io thread. The directory is
            // created first if it is missing.
            final Uri resultUri = UCrop.getOutput(data);

            File dir = new File(ClientConfig.APP_CACHE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Any compression error is swallowed and the chain ends empty, so the slot is simply
            // not filled.
            Flowable.just(resultUri)
                    .observeOn(Schedulers.io())
                    .map(new Function<Uri, List<File>>() {
                        @Override
                        public List<File> apply(Uri uri) throws Exception {
                            return Luban.with(getApplicationContext())
                                    .setTargetDir(ClientConfig.APP_CACHE_DIR)
                                    .load(uri)                     //传入要压缩的图片
                                    .get();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(s -> {
                    })
                    .onErrorResumeNext(Flowable.empty())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // Only the first compressed file is used, since one image was loaded.
                        setImageData(s.get(0).getAbsolutePath());
                    });
        }
    }

    /**
     * Puts a compressed local photo into the slot named by curPhotoType. Any type other than the
     * three named ones goes to freeBody. A filled slot asks before overwriting; otherwise it marks
     * a change and rebuilds the grid.
     */
    private void setImageData(final String path) {

        if (curPhotoType == null || mContrastPhotoBean == null) {
            return;
        }

        if (curPhotoType.equals("wholeBody")) {

            if (StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getWholeBody())) {
                showIsCoverDialog(path);
                return;
            }

            mContrastPhotoBean.setWholeBody(path);
        } else if (curPhotoType.equals("sideBody")) {

            if (StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getSideBody())) {
                showIsCoverDialog(path);
                return;
            }

            mContrastPhotoBean.setSideBody(path);
        } else if (curPhotoType.equals("halfBody")) {

            if (StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getHalfBody())) {
                showIsCoverDialog(path);
                return;
            }

            mContrastPhotoBean.setHalfBody(path);
        } else {

            if (StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getFreeBody())) {
                showIsCoverDialog(path);
                return;
            }

            mContrastPhotoBean.setFreeBody(path);
        }

        isChangeData = true;

        showPhotoGrid();

        checkSaveBtnStatus();
    }

    /**
     * Asks whether to overwrite an already filled slot. Confirming writes the path into the slot
     * chosen by curPhotoType, with the same freeBody fallback, marks a change and rebuilds the
     * grid.
     */
    private void showIsCoverDialog(String path) {

        if (isFinishing()) return;

        YmDialogYesNo dialog = new YmDialogYesNo.Builder(this, "该形体姿势已添加，是否覆盖？")
                .setBtnNoText(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setBtnYesText("覆盖", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isChangeData = true;

                        if (curPhotoType.equals("wholeBody")) {
                            mContrastPhotoBean.setWholeBody(path);
                        } else if (curPhotoType.equals("sideBody")) {
                            mContrastPhotoBean.setSideBody(path);
                        } else if (curPhotoType.equals("halfBody")) {
                            mContrastPhotoBean.setHalfBody(path);
                        } else {
                            mContrastPhotoBean.setFreeBody(path);
                        }

                        showPhotoGrid();

                        checkSaveBtnStatus();

                        dialog.dismiss();
                    }
                })
                .setTitleVisible(false)
                .create();
        dialog.show();
    }

    /**
     * Reacts to login state changes on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(EventModels.UserStatusEvent eventMessage) {

        switch (eventMessage.getStatus()) {
            case 10:
                // login finished: reload the tag list and history once the page is still alive
                UiInstance.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if(getBinding() == null || isFinishing() || getBinding().nineGridLayout == null) return;

                        hideLoadDialog();

                        refreshHorizontalTag();

                        queryHistory();

                    }
                },1000);
                break;

            // These statuses close the loading dialog and the screen without saving.
            case 3:
            case 8:
            case 9:
                hideLoadDialog();
                finish();
                break;
        }
    }

    /**
     * Removes the photo at the event's position: its slot in the bean is cleared, it is dropped
     * from the grid list, and the placeholder is restored if missing. Positions past the list end
     * are ignored.
     */
    @Subscribe
    public void onDeletePhotoEvent(EventModels.PositionEvent event) {

        if (getBinding().nineGridLayout == null) return;

        int index = event.getPosition();

        if (null == selectPhotos || index >= selectPhotos.size()) {
            return;
        }
        WeightPhotoGridAdapter.PhotoBean photoBean = selectPhotos.get(index);

        if (photoBean.getType().equals("wholeBody")) {
            mContrastPhotoBean.setWholeBody(null);
        } else if (photoBean.getType().equals("sideBody")) {
            mContrastPhotoBean.setSideBody(null);
        } else if (photoBean.getType().equals("halfBody")) {
            mContrastPhotoBean.setHalfBody(null);
        } else if (photoBean.getType().equals("freeBody")) {
            mContrastPhotoBean.setFreeBody(null);
        }

        // Removing by object rather than index keeps the slot cleared and the list entry in step.
        selectPhotos.remove(photoBean);

        // For example, deleting one of four photos leaves three with no placeholder, so the add
        // tile is appended.
        if (selectPhotos.size() <= MAX_PHOTO_COUNT - 1 && !selectPhotos.get(selectPhotos.size() - 1).getPath().startsWith("res")) {
            selectPhotos.add(getAddPhotoPhotoBean());
        }

        // The grid is told which position changed instead of being rebuilt from the bean.
        getBinding().nineGridLayout.notifyDataSetChanged(index);

        isChangeData = true;

        checkSaveBtnStatus();
    }

    /**
     * Builds the add-photo tile. Its path starts with "res", which the picker, upload and delete
     * code use to tell it from real photos.
     */
    private WeightPhotoGridAdapter.PhotoBean getAddPhotoPhotoBean() {
        WeightPhotoGridAdapter.PhotoBean photoBean = new WeightPhotoGridAdapter.PhotoBean();

        photoBean.setPath("res:///" + R.drawable.weight_add_photo);
        photoBean.setText("形体照");

        return photoBean;
    }


    /**
     * Rebuilds the grid list from the four slots in fixed order (whole, side, half, free),
     * skipping empty slots. It appends the placeholder while at most three photos exist, e.g. two
     * photos give three entries.
     */
    private void showPhotoGrid() {
        if (getBinding().nineGridLayout == null || mContrastPhotoBean == null) {
            return;
        }

        // The list is cleared first, so repeated calls never duplicate entries.
        selectPhotos.clear();

        if (StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getWholeBody())) {
            WeightPhotoGridAdapter.PhotoBean photoBean = new WeightPhotoGridAdapter.PhotoBean();
            photoBean.setPath(mContrastPhotoBean.getWholeBody());
            photoBean.setText("全身照");
            photoBean.setType("wholeBody");
            selectPhotos.add(photoBean);
        }

        if (StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getSideBody())) {
            WeightPhotoGridAdapter.PhotoBean photoBean = new WeightPhotoGridAdapter.PhotoBean();
            photoBean.setPath(mContrastPhotoBean.getSideBody());
            photoBean.setText("侧身照");
            photoBean.setType("sideBody");
            selectPhotos.add(photoBean);
        }
        if (StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getHalfBody())) {
            WeightPhotoGridAdapter.PhotoBean photoBean = new WeightPhotoGridAdapter.PhotoBean();
            photoBean.setPath(mContrastPhotoBean.getHalfBody());
            photoBean.setText("半身照");
            photoBean.setType("halfBody");
            selectPhotos.add(photoBean);
        }
        if (StringUtils.isNotNullOrEmpty(mContrastPhotoBean.getFreeBody())) {
            WeightPhotoGridAdapter.PhotoBean photoBean = new WeightPhotoGridAdapter.PhotoBean();
            photoBean.setPath(mContrastPhotoBean.getFreeBody());
            photoBean.setText("自由照");
            photoBean.setType("freeBody");
            selectPhotos.add(photoBean);
        }

        if (selectPhotos.size() <= MAX_PHOTO_COUNT - 1) {
            selectPhotos.add(getAddPhotoPhotoBean());
        }

        getBinding().nineGridLayout.setIsShowTitle(true);

        getBinding().nineGridLayout.setVisibility(View.VISIBLE);
        getBinding().nineGridLayout.setUrlList(selectPhotos);
    }

    /**
     * Offered when leaving with unsaved changes. "不保存" closes the screen; "保存" runs doSave, which
     * may still stop for the weight check before anything is written.
     */
    private void showIsSaveDialog() {
        YmDialogYesNo dialog = new YmDialogYesNo.Builder(this, "保存本次记录？")
                .setBtnNoText("不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .setBtnYesText("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doSave();
                        dialog.dismiss();
                    }
                })
                .setTitleVisible(false)
                .create();
        dialog.show();
    }

    /**
     * Opens the body photo guide screen from the guide link; nothing is returned to this screen.
     */
    private void openBodyPhotoActivity() {
        BodyPhotoGuideActivity.open(this);
    }

}
