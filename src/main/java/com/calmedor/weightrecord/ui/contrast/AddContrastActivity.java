/*
 * Lets the user attach contrast photos in up to four slots (whole, half, side, free body) to one
 * weight record, then save them to the server and the local database. The record arrives as a
 * serializable extra put by to(), and initData either restores its stored photo JSON or starts an
 * empty set keyed by the record's update time in seconds. setGrid decides which slots show from a
 * settings JSON in shared preferences; it runs on load, after each crop and on a settings event
 * from EventBus. A picked photo comes back through onActivityResult, goes through a crop screen
 * and then compression, and its path is stored in the slot remembered in curRequestCode. Saving
 * uploads the paths, writes the JSON back into the record, posts an event with the result and
 * finishes.
 */
package com.calmedor.weightrecord.ui.contrast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.ClientConfig;
import com.calmedor.weightrecord.common.EventbusIds;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.bean.ContrastSettingBean;
import com.calmedor.weightrecord.common.http.ContrastService;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.util.ColorConverter;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightChartDao;
import com.calmedor.weightrecord.login.UserInfoCache;
import com.calmedor.weightrecord.model.BaseModel;
import com.calmedor.weightrecord.ui.sign.MyCropActivity;
import com.calmedor.weightrecord.ui.skin.SkinResourceManager;
import com.calmedor.weightrecord.ui.view.ContrastGridLayout;
import com.calmedor.weightrecord.util.DateUtils;
import com.calmedor.weightrecord.util.StatusBarUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.ViewUtils;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.Luban;

public class AddContrastActivity extends BaseMVPActivity {
    public static final String TAG = "AddBodyGirthActivity";
    /**
     * This id comes from the photo library's resource class, not the app's; onViewClicked and the
     * binding class must use the same id.
     */
    @BindView(com.huantansheng.easyphotos.R.id.id_left_layout)
    FrameLayout idLeftLayout;
    @BindView(R.id.app_title_tv)
    TextView app_title_tv;
    @BindView(R.id.app_sub_title_tv)
    TextView app_sub_title_tv;
    /**
     * A dot on the settings entry; it is hidden once the preference flag records that the user has
     * opened contrast settings.
     */
    @BindView(R.id.red_node)
    View red_node;
    @BindView(R.id.title_setting_rl)
    FrameLayout title_setting_rl;

    @BindView(R.id.contrast_grid_layout)
    ContrastGridLayout contrast_grid_layout;

    @BindView(R.id.save_btn)
    AppCompatButton saveBtn;

    /**
     * Holds the photo path for each slot; it stays null until initData runs with a record, and
     * save, hasPic and the settings event all return early while it is null.
     */
    private ContrastPhotoBean mContrastPhotoBean;
    /**
     * Read from the intent extra; it stays null when to() was given no record.
     */
    private WeightChart weightChart;
    private int themeColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultTitle();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // Registering comes before the extras check, so the unregister in onDestroy is still
        // matched when the method returns early.
        EventBus.getDefault().register(this);
        // A bundle launched through to() is never null even without a record; that case goes on to
        // initData, which returns at once.
        if (getIntent().getExtras() == null) {
            return;
        }
        weightChart = (WeightChart) getIntent().getExtras().get("weightChart");
        themeColor = SkinResourceManager.getInstance(MainApplication.mContext).getSkinFormId().getSkinColor();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The pressed shade is the theme color with its HSL lightness lowered by 20, e.g. 60
            // becomes 40, paired with the plain theme color in a state list; tint lists need API
            // 21, so older devices get a flat color.
            ColorConverter.HSL hsl = ColorConverter.rgbToHsl(new ColorConverter.RGB(themeColor));
            hsl.setLightness(hsl.getLightness() - 20);
            ColorConverter.RGB rgb = ColorConverter.hslToRgb(hsl);
            saveBtn.setBackgroundTintList(DrawableUtils.createPressedColorStateList(Color.rgb(rgb.getRed(), rgb.getGreen(), rgb.getBlue()), themeColor));
        } else {
            saveBtn.setBackgroundColor(themeColor);
        }
        initData();
    }

    private void setDefaultTitle() {
        StatusBarUtil.setStatusBarMode(this, Color.WHITE, true);
    }

    /**
     * A null record still starts the screen, but with an empty bundle, so no grid or title is
     * filled in.
     */
    public static void to(Activity mContext, WeightChart weightChart) {
        Intent intent = new Intent(mContext, AddContrastActivity.class);
        Bundle bundle = new Bundle();
        if (weightChart != null) {
            bundle.putSerializable("weightChart", weightChart);
        }
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contrast;
    }

    /**
     * Returns an empty presenter; this screen calls its service and database directly.
     */
    @Override
    public IBasePresenter createPresenter() {
        return new IBasePresenter() {
        };
    }

    private void initData() {
        if (weightChart == null) return;
        if (weightChart.getContrastPhoto() != null) {
            // Restores the paths saved by an earlier call to saveContrast.
            mContrastPhotoBean = JSON.parseObject(weightChart.getContrastPhoto(), ContrastPhotoBean.class);
        } else {
            mContrastPhotoBean = new ContrastPhotoBean();
            // The key is the update time in seconds, e.g. 1,700,000,000,123 ms becomes
            // 1,700,000,000; the event posted on save carries this value.
            mContrastPhotoBean.setWeightTimestamp(weightChart.getUpdateTime().getTime() / 1000);
        }
        setGrid();
        setTitle();
        if (SpUtils.getBoolean("KEY_CONTRAST_SETTING_SET_RED_SHOW")) {
            red_node.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(red_node, View.GONE);
        } else {
            red_node.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(red_node, View.VISIBLE);
        }
        contrast_grid_layout.setOnCLickAddPhoto(new ContrastGridLayout.OnAddPhotoClickListener() {
            @Override
            public void onAddPhotoClick(ContrastGridLayout.ContrastLayoutBean bean) {
            }
        });
    }


    /**
     * A slot is added only when its setting is non-null and greater than zero, always in the order
     * whole, half, side, free. When the settings parse to null, the grid is given an empty list.
     * Each path is read from mContrastPhotoBean, so callers must make sure it is set first.
     */
    private void setGrid() {
        ContrastSettingBean contrastSettingBean = JSON.parseObject(SpUtils.getString("KEY_CONTRAST_SETTING"), ContrastSettingBean.class);
        List<ContrastGridLayout.ContrastLayoutBean> list = new ArrayList<>();
        if (contrastSettingBean != null) {
            if (contrastSettingBean.getWholeBody() != null && contrastSettingBean.getWholeBody() > 0) {
                ContrastGridLayout.ContrastLayoutBean bean = new ContrastGridLayout.ContrastLayoutBean();
                bean.setName("全身照");
                // Each key matches the name of the photo bean field whose path fills that cell.
                bean.setKey("wholeBody");
                bean.setPath(mContrastPhotoBean.getWholeBody());
                list.add(bean);
            }
            if (contrastSettingBean.getHalfBody() != null && contrastSettingBean.getHalfBody() > 0) {
                ContrastGridLayout.ContrastLayoutBean bean = new ContrastGridLayout.ContrastLayoutBean();
                bean.setName("半身照");
                bean.setKey("halfBody");
                bean.setPath(mContrastPhotoBean.getHalfBody());
                list.add(bean);
            }
            if (contrastSettingBean.getSideBody() != null && contrastSettingBean.getSideBody() > 0) {
                ContrastGridLayout.ContrastLayoutBean bean = new ContrastGridLayout.ContrastLayoutBean();
                bean.setName("侧身照");
                bean.setKey("sideBody");
                bean.setPath(mContrastPhotoBean.getSideBody());
                list.add(bean);
            }
            if (contrastSettingBean.getFreeBody() != null && contrastSettingBean.getFreeBody() > 0) {
                ContrastGridLayout.ContrastLayoutBean bean = new ContrastGridLayout.ContrastLayoutBean();
                bean.setName("自由照");
                bean.setKey("freeBody");
                bean.setPath(mContrastPhotoBean.getFreeBody());
                list.add(bean);
            }
        }

        contrast_grid_layout.setUrlList(list);
    }

    /**
     * One handler serves the back area, the settings entry and the save button, and switches on
     * the clicked view's id.
     */
    @OnClick({com.huantansheng.easyphotos.R.id.id_left_layout, R.id.title_setting_rl, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.huantansheng.easyphotos.R.id.id_left_layout:
                AddContrastActivity.this.onBackPressed();
                break;
            case R.id.title_setting_rl:
                ContrastSetActivity.to(AddContrastActivity.this);
                // The flag persists, so the dot stays hidden in later visits as well, because
                // initData checks it.
                SpUtils.putBoolean("KEY_CONTRAST_SETTING_SET_RED_SHOW", true);
                red_node.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(red_node, View.GONE);
                break;
            case R.id.save_btn:
                // Null when the screen was opened without a record.
                if (mContrastPhotoBean == null) {
                    return;
                }
                // At least one of the four slots must hold a path before anything is uploaded.
                if (!hasPic()) {
                    Toast toast = Toast.makeText(getApplicationContext(), "最少添加1张照片", Toast.LENGTH_LONG);
                    toast.show();
                    VdsAgent.showToast(toast);
                } else {
                    saveContrast();
                }
                break;
        }
    }

    /**
     * True when any slot has a path that StringUtils.isNull does not reject; the order of the
     * checks does not change the result.
     */
    private boolean hasPic() {
        if (mContrastPhotoBean == null) return false;
        return !StringUtils.isNull(mContrastPhotoBean.getFreeBody())
                || !StringUtils.isNull(mContrastPhotoBean.getHalfBody())
                || !StringUtils.isNull(mContrastPhotoBean.getSideBody())
                || !StringUtils.isNull(mContrastPhotoBean.getWholeBody());
    }

    /**
     * Sends the four paths, the current user id and the record's update time in seconds, narrowed
     * to int. The server response starts the local update through flatMap, and onNext closes the
     * loading dialog, posts the event and finishes. Errors go to HttpErrorObserver instead of
     * onNext.
     */
    private void saveContrast() {
        showLoadDialog(true);
        new BaseModel() {}.getRetrofitService(ContrastService.class)
                .saveContrastPhoto(
                        mContrastPhotoBean.getFreeBody(),
                        mContrastPhotoBean.getHalfBody(),
                        mContrastPhotoBean.getSideBody(),
                        UserInfoCache.getInstance().getCurrentUID(),
                        (int) (weightChart.getUpdateTime().getTime() / 1000),
                        mContrastPhotoBean.getWholeBody()
                )
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(HttpResponse httpResponse) throws Exception {
                        // The JSON is written into the record only after the server call emits, so
                        // a failed upload leaves the stored record as it was.
                        weightChart.setContrastPhoto(JSON.toJSONString(mContrastPhotoBean));
                        return new BaseModel() {}
                                .getDatabase(MainApplication.mContext, WeightChartDao.class)
                                .update(weightChart);
                    }
                }).subscribe(new HttpErrorObserver<Boolean>(MainApplication.mContext) {
            @Override
            public void onNext(Boolean value) {
                hideLoadDialog();
                // The event carries the bean's own weightTimestamp; for a restored bean this is
                // the value held in the stored JSON.
                EventBus.getDefault().post(new EventModels.ContrastPhotoEvent(mContrastPhotoBean.getWeightTimestamp(), JSON.toJSONString(mContrastPhotoBean)));
                AddContrastActivity.this.finish();
            }
        });
    }


    /**
     * One request code per slot; onActivityResult maps each code back to the field it fills.
     */
    public static final int REQUEST_CODE_HALF_BODY = 1001;
    public static final int REQUEST_CODE_SIDE_BODY = 1002;

    public static final int REQUEST_CODE_WHOLE_BODY = 1003;

    public static final int REQUEST_CODE_FREE_BODY = 1004;

    /**
     * Works in two stages. A slot result carries a file path in the "pic" extra; it is handed to
     * the crop screen, and its output file in the cache dir is named with the current milliseconds
     * so each crop gets a new file. The crop result, code 0x45, is compressed on the io thread,
     * and the first output file's path goes into the remembered slot on the main thread.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("action11", "onActivityResult " + resultCode + " d " + data + resultCode);
        // Cancelled results and results without data are ignored in both stages.
        if (data != null && resultCode == RESULT_OK) {
            if (REQUEST_CODE_FREE_BODY == requestCode
                    || REQUEST_CODE_HALF_BODY == requestCode
                    || REQUEST_CODE_SIDE_BODY == requestCode
                    || REQUEST_CODE_WHOLE_BODY == requestCode) {
                String url = data.getStringExtra("pic");
                UCrop.Options options = new UCrop.Options();
                options.setShowCropGrid(false);
                options.setShowCropFrame(true);
                Intent intent = UCrop.of(Uri.fromFile(new File(url)),
                        Uri.fromFile(new File(getCacheDir(), "sign_" + System.currentTimeMillis() + ".jpg")))
                        .withOptions(options).getIntent(this);
                // Keeps UCrop's extras and options but opens the app's own crop activity.
                intent.setClass(this, MyCropActivity.class);
                // 0x45 is the crop request code, handled below
                startActivityForResult(intent, 0x45);
                // The crop result returns only with 0x45, so the slot code is kept here for the
                // second stage.
                curRequestCode = requestCode;
            } else if (requestCode == 0x45) {
                Flowable.just(UCrop.getOutput(data))
                        .observeOn(Schedulers.io())
                        .map(new io.reactivex.functions.Function<Uri, File>() {
                            @Override
                            public File apply(Uri uri) throws Exception {
                                // Compresses the cropped image into APP_CACHE_DIR and keeps only
                                // the first file of the returned list.
                                return Luban.with(getApplicationContext())
                                        .setTargetDir(ClientConfig.APP_CACHE_DIR)
                                        .load(uri)
                                        .get().get(0);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                            }
                        })
                        .onErrorResumeNext(Flowable.empty())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                // A code that matches no slot drops the path, but the grid is
                                // still redrawn.
                                switch (curRequestCode) {
                                    case REQUEST_CODE_HALF_BODY:
                                        mContrastPhotoBean.setHalfBody(file.getAbsolutePath());
                                        break;
                                    case REQUEST_CODE_SIDE_BODY:
                                        mContrastPhotoBean.setSideBody(file.getAbsolutePath());
                                        break;
                                    case REQUEST_CODE_WHOLE_BODY:
                                        mContrastPhotoBean.setWholeBody(file.getAbsolutePath());
                                        break;
                                    case REQUEST_CODE_FREE_BODY:
                                        mContrastPhotoBean.setFreeBody(file.getAbsolutePath());
                                        break;
                                }
                                refreshPic();
                            }
                        });
            }
        }
    }

    /**
     * Slot code of the latest pick, read when the crop result returns; the default zero matches no
     * slot.
     */
    private int curRequestCode;

    /**
     * Rebuilding the grid is what makes a newly stored path appear in its cell.
     */
    private void refreshPic() {
        setGrid();
    }

    /**
     * If the update time falls on the same day as the record time, the subtitle is the date title
     * plus the update's hour and minute padded by get2DigitNumber, e.g. 7 and 5 as 07:05.
     * Otherwise it is the record time's date title plus a marker for a late entry. The formatted
     * weight and the name of the user's unit are then appended.
     */
    private void setTitle() {
        if (weightChart == null) return;
        Calendar c = Calendar.getInstance();
        c.setTime(weightChart.getUpdateTime());
        if (DateUtils.isSameDay(c.getTime(), weightChart.getTime())) {
            app_sub_title_tv.setText(DateUtils.getContrastTitle(c.getTime()) + ViewUtils.get2DigitNumber(c.get(Calendar.HOUR_OF_DAY)) + ":" + ViewUtils.get2DigitNumber(c.get(Calendar.MINUTE)) + " ");
        } else {
            app_sub_title_tv.setText(DateUtils.getContrastTitle(weightChart.getTime()) + "补记 ");
        }
        app_sub_title_tv.append(ViewUtil.formatWeightForDisplay(weightChart.getWeight()));
        app_sub_title_tv.append(EnumWeightUnit.get(UserInfoCache.getInstance().getUserUnit()).getName());
    }


    /**
     * Rebuilds the grid when the slot settings change, keeping the paths already picked; it is
     * skipped before any record is loaded.
     */
    @Subscribe
    public void onContrastSettingEvent(EventbusIds.OnContrastSettingEvent onContrastSettingEvent) {
        if (mContrastPhotoBean == null) return;
        setGrid();
    }

}
