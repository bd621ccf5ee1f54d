/*
 * Edits the contrast photos stored for one date. onCreate reads the date from the intent,
 * registers the view model observers, then asks the view model for that user's record of that
 * date. onContrastPhotoLoaded keeps the record, or a new bean, and draws the grid. Adding a photo
 * runs in two result steps: the capture screen returns a file and a pose, UCrop crops it, and
 * setImageData puts the cropped path into that pose's slot. Saving uploads the still-local photos
 * one at a time, then inserts or edits the record through the view model, whose result arrives in
 * onSaved.
 */
package com.calmedor.weightrecord.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignContrastViewModel;
import com.calmedor.weightrecord.ui.contrast.AddContrastPhotoActivity3;
import com.calmedor.weightrecord.ui.dialog.AddBodyGirthDateDialogFragment;
import com.calmedor.weightrecord.ui.sign.activity.ContrastBodyTipActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.nine.PhotoGridAdapter;
import com.calmedor.weightrecord.ui.view.nine.WeightPhotoGridView;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.StatusBarUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Records the day's contrast photos (whole body, side, half body, free pose), the photo
 * counterpart of AddBodyGirthActivity. Photos come from the camera screen, are cropped, uploaded
 * on save and kept as the day's ContrastPhotoBean.
 */
public class AddContrastPhotoActivity extends BaseMVPActivity {
    public static final String TAG = "AddContrastPhotoActivity";

    /**
     * Tells the capture screen's result apart from UCrop.REQUEST_CROP in onActivityResult.
     */
    private static final int REQUEST_CODE_PHOTO = 1001;

    /**
     * There is one slot per pose, so at four photos the add tile is no longer appended.
     */
    public static final int MAX_PHOTO_COUNT = 4;

    @BindView(R.id.id_left_layout)
    FrameLayout idLeftLayout;
    @BindView(R.id.app_title_tv)
    TextView app_title_tv;
    @BindView(R.id.photo_grid_layout)
    WeightPhotoGridView photoGridView;
    @BindView(R.id.ll_save)
    RoundLinearLayout llSave;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private SignContrastViewModel signContrastViewModel;

    /**
     * The day's photos; paths are local files until uploaded, then object URLs.
     */
    private ContrastPhotoBean contrastPhotoBean;

    /**
     * False while the day has no stored photos, so saving inserts instead of editing.
     */
    private boolean hasExistingRecord;

    /**
     * The date the record is saved under. The date picker can change it after loading.
     */
    private int dateNum;
    /**
     * The date the screen opened with. It is passed along when an existing record is edited.
     */
    private int originalDateNum;
    private boolean showAnim;
    /**
     * The pose of the photo being cropped. It is set when the capture screen returns and read when
     * the crop returns, so it must outlive the first result.
     */
    private String curPhotoType;

    /**
     * Rebuilt from the bean by showPhotoGrid. The add tile is the only item with a null type, and
     * save() skips it.
     */
    private final ArrayList<PhotoGridAdapter.PhotoItem> selectPhotos = new ArrayList<>();

    public static void to(Context context, int dateNum) {
        Intent intent = new Intent(context, AddContrastPhotoActivity.class);
        intent.putExtra("dateNum", dateNum);
        context.startActivity(intent);
    }

    public static void toAnim(Activity activity) {
        Intent intent = new Intent(activity, AddContrastPhotoActivity.class);
        // showAnim is sent back in the AnimEvent posted after a successful save.
        intent.putExtra("showAnim", true);
        // Always opens on today's date.
        intent.putExtra("dateNum", DateUtil.dateToDateNum(new Date()));
        activity.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contrast_new;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, 0xffffffff, true);
        showAnim = getIntent().getBooleanExtra("showAnim", false);
        // Without a date extra the screen opens on today.
        dateNum = getIntent().getIntExtra("dateNum", DateUtil.dateToDateNum(new Date()));
        originalDateNum = dateNum;
        // A tap on the grid's add tile runs addPhoto.
        photoGridView.setOnCLickAddPhoto(this::addPhoto);
        signContrastViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(SignContrastViewModel.class);
        signContrastViewModel.getContrastPhoto().observe(this, this::onContrastPhotoLoaded);
        signContrastViewModel.getLoading().observe(this, this::onSaved);
        signContrastViewModel.getEditSuccess().observe(this, this::onSaved);
        // Any error message closes the loading dialog and shows the generic network toast. The
        // screen stays open, so saving can be tried again.
        signContrastViewModel.getErrorMessage().observe(this, message -> {
            hideLoadDialog();
            Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT).show();
        });
        updateTitle();
        // Requested after the observers are registered, so the result reaches
        // onContrastPhotoLoaded.
        signContrastViewModel.getLocalContrastPhoto(UserAccountManager.getInstance().getUserId(), dateNum);
    }

    private void onContrastPhotoLoaded(ContrastPhotoBean bean) {
        // A null bean means the date has no record. Saving then inserts.
        hasExistingRecord = bean != null;
        if (bean == null) {
            bean = new ContrastPhotoBean();
            bean.setUserid(UserAccountManager.getInstance().getUserId());
            bean.setDateNum(dateNum);
            // The timestamp is in seconds: for example, 1700000000123 ms becomes 1700000000.
            bean.setWeightTimestamp(System.currentTimeMillis() / 1000);
        }
        contrastPhotoBean = bean;
        showPhotoGrid();
    }

    private void onSaved(Boolean success) {
        hideLoadDialog();
        // Boolean.TRUE.equals treats a null value as failure. Success toasts, posts AnimEvent with
        // the showAnim flag, and closes the screen.
        if (Boolean.TRUE.equals(success)) {
            Toast.makeText(getApplicationContext(), "形体照已保存成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new EventModels.AnimEvent(showAnim));
            finish();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.something_wrong), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.id_left_layout, R.id.ll_save, R.id.title_center_ll, R.id.tv_bottom_click})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_left_layout) {
            onBackPressed();
        } else if (id == R.id.ll_save) {
            // Repeat save taps are filtered by TouchTriggerGuard with a 300 window for this id.
            if (!TouchTriggerGuard.allowTriggerWithin(id, 300)) return;
            save();
        } else if (id == R.id.title_center_ll) {
            showDatePicker();
        } else if (id == R.id.tv_bottom_click) {
            ContrastBodyTipActivity.toActivity(this, true);
        }
    }

    private void addPhoto() {
        // Until the record has loaded there is no bean to pass, so the tap does nothing.
        if (contrastPhotoBean == null) return;
        Intent intent = new Intent(this, AddContrastPhotoActivity3.class);
        intent.putExtra("contrastPhotoBean", contrastPhotoBean);
        // The result returns with "pic" and "type".
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result is ignored for both the capture and the crop request.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PHOTO) {
            String picPath = data.getStringExtra("pic");
            // Stored now, because the crop result comes back later in a separate call.
            curPhotoType = data.getStringExtra("type");
            if (picPath == null) return;
            UCrop.Options options = new UCrop.Options();
            options.setShowCropGrid(false);
            options.setShowCropFrame(true);
            // Each crop gets its own file in the cache dir, named by the current millis.
            UCrop.of(Uri.fromFile(new File(picPath)), Uri.fromFile(new File(getCacheDir(), "contrast_" + System.currentTimeMillis() + ".jpg")))
                    .withOptions(options).start(this);
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // UCrop.getOutput returns the destination URI given above; its path is a local file
            // path.
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                setImageData(resultUri.getPath());
            }
        }
    }

    /**
     * A pose that already has a photo asks before it is replaced.
     */
    private void setImageData(String path) {
        // A crop that arrives without a pose or a loaded bean is dropped.
        if (curPhotoType == null || contrastPhotoBean == null) {
            return;
        }
        // Replacing an existing photo waits for confirmation. Cancel keeps the old photo, and the
        // grid is not redrawn.
        if (StringUtils.isNotNullOrEmpty(getPhoto(curPhotoType))) {
            new YesNoDialog.Builder(this, "该形体姿势已添加，是否覆盖？")
                    .setNegativeButtonText(getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                    .setPositiveButtonText("覆盖", (dialog, which) -> {
                        dialog.dismiss();
                        setPhoto(curPhotoType, path);
                        showPhotoGrid();
                    })
                    .create()
                    .show();
            return;
        }
        setPhoto(curPhotoType, path);
        showPhotoGrid();
    }

    private String getPhoto(String type) {
        // The default case sends "freeBody", and any other type string, to the free-pose slot.
        switch (type) {
            case "wholeBody":
                return contrastPhotoBean.getWholeBody();
            case "sideBody":
                return contrastPhotoBean.getSideBody();
            case "halfBody":
                return contrastPhotoBean.getHalfBody();
            default:
                return contrastPhotoBean.getFreeBody();
        }
    }

    private void setPhoto(String type, String path) {
        switch (type) {
            case "wholeBody":
                contrastPhotoBean.setWholeBody(path);
                break;
            case "sideBody":
                contrastPhotoBean.setSideBody(path);
                break;
            case "halfBody":
                contrastPhotoBean.setHalfBody(path);
                break;
            default:
                contrastPhotoBean.setFreeBody(path);
                break;
        }
    }

    /**
     * Rebuilds the grid in a fixed order (whole, side, half, free), with the add tile while fewer
     * than MAX_PHOTO_COUNT photos exist.
     */
    private void showPhotoGrid() {
        if (photoGridView == null || contrastPhotoBean == null) {
            return;
        }
        selectPhotos.clear();
        // addPhotoItem skips empty slots, so only filled poses appear, in this order. With
        // whole-body and half-body photos the grid is [whole, half, add tile].
        addPhotoItem(contrastPhotoBean.getWholeBody(), "全身照", "wholeBody");
        addPhotoItem(contrastPhotoBean.getSideBody(), "侧身照", "sideBody");
        addPhotoItem(contrastPhotoBean.getHalfBody(), "半身照", "halfBody");
        addPhotoItem(contrastPhotoBean.getFreeBody(), "自由照", "freeBody");
        // Computed before the add tile is appended, because the tile would always make the list
        // non-empty.
        boolean hasPhoto = !selectPhotos.isEmpty();
        if (selectPhotos.size() < MAX_PHOTO_COUNT) {
            addPhotoItem("res:///" + R.drawable.weight_add_photo, null, null);
        }
        photoGridView.setIsShowTitle(true);
        photoGridView.setVisibility(View.VISIBLE);
        photoGridView.setUrlList(selectPhotos);
        photoGridView.refreshAdapter(0);
        updateSaveButton(hasPhoto);
    }

    private void addPhotoItem(String path, String text, String type) {
        if (StringUtils.isNotNullOrEmpty(path)) {
            PhotoGridAdapter.PhotoItem item = new PhotoGridAdapter.PhotoItem();
            item.setPath(path);
            item.setText(text);
            item.setType(type);
            selectPhotos.add(item);
        }
    }

    /**
     * Only the colours change; save() checks the photo count itself.
     */
    private void updateSaveButton(boolean enabled) {
        if (enabled) {
            llSave.setSolidColor(SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR"));
            tvSure.setTextColor(ResourceUtil.getColor(R.color.white));
        } else {
            llSave.setSolidColor(ResourceUtil.getColor(R.color.color_F5F5F5));
            tvSure.setTextColor(ResourceUtil.getColor(R.color.color_C7C7C7));
        }
    }

    /**
     * Local photos are uploaded one by one, so each returned URL goes back into its own pose;
     * the record is stored once all are up.
     */
    private void save() {
        if (contrastPhotoBean == null) return;
        int photoCount = 0;
        List<PhotoGridAdapter.PhotoItem> pending = new ArrayList<>();
        for (PhotoGridAdapter.PhotoItem item : selectPhotos) {
            if (item.getType() == null) continue;
            photoCount++;
            // Paths starting with "http" are already uploaded. If the whole-body photo is a URL
            // and the side photo is a local file, pending holds only the side photo.
            if (!item.getPath().startsWith("http")) {
                pending.add(item);
            }
        }
        // Only the add tile was in the grid, so there is nothing to save.
        if (photoCount == 0) {
            Toast.makeText(getApplicationContext(), "最少添加1张照片", Toast.LENGTH_LONG).show();
            return;
        }
        showLoadDialog(true);
        // An empty pending list goes straight to saveRecord.
        uploadNext(pending, 0);
    }

    private void uploadNext(List<PhotoGridAdapter.PhotoItem> pending, int index) {
        // Each success calls this with the next index, so the uploads run one after another. The
        // record is stored only after the last one succeeds.
        if (index >= pending.size()) {
            saveRecord();
            return;
        }
        PhotoGridAdapter.PhotoItem item = pending.get(index);
        OssManager.getInstance().uploadAll(Collections.singletonList(item.getPath()), "sign", new OssManager.Callback() {
            @Override
            public void onError(String str) {
                // An upload error ends the chain here: the remaining photos are not uploaded and
                // saveRecord is not reached.
                hideLoadDialog();
                Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_network_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ArrayList<String> imgs) {
                // The returned URL replaces the local path in the bean's slot for that item's
                // pose.
                setPhoto(item.getType(), imgs.get(0));
                uploadNext(pending, index + 1);
            }
        });
    }

    private void saveRecord() {
        // A date chosen in the picker takes effect here, at save time.
        contrastPhotoBean.setDateNum(dateNum);
        if (hasExistingRecord) {
            // The bean now carries the possibly changed date, and the date the screen opened with
            // is passed beside it.
            signContrastViewModel.editContrastPhoto(contrastPhotoBean, originalDateNum);
        } else {
            signContrastViewModel.saveContrastPhoto(contrastPhotoBean);
        }
    }

    private void updateTitle() {
        app_title_tv.setText(DateUtil.formatRelativeDate(DateUtil.toDate(dateNum)));
    }

    private void showDatePicker() {
        AddBodyGirthDateDialogFragment dialogFragment = new AddBodyGirthDateDialogFragment();
        Bundle arguments = new Bundle();
        // The picker receives the current date as whole seconds.
        arguments.putInt("eventTime", (int) (DateUtil.toDate(dateNum).getTime() / 1000));
        dialogFragment.setArguments(arguments);
        dialogFragment.setDateListener(new AddBodyGirthDateDialogFragment.DateSelectionListener() {
            @Override
            public void onDateSelected(Date date) {
                // Picking a date changes only the title and the save date; the photos shown stay
                // as loaded.
                dateNum = DateUtil.dateToDateNum(date);
                updateTitle();
            }

            @Override
            public void onDismiss() {
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "AddBodyGirthDateDialogFragment");
    }
}
