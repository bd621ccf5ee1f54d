/*
 * Lets the user record six body girth measurements, in centimetres, on scroll wheels for one date.
 * It either edits a record passed in through the intent or creates one for a date number. Each
 * wheel listener copies its value into a float field, where 0 or below means not recorded, and the
 * save paths read those fields. The view model's body-girth LiveData has two roles, split by
 * needsReload: the first result fills the screen, while a result requested by saveNewGirth is
 * merged with the pending values in handleLoadedGirth, which may ask before overwriting.
 * Successful saves and deletes show a toast, post a TimeAnimEvent and finish the screen.
 */
package com.calmedor.weightrecord.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.basemvvm.ViewModelFactory;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.component.YesNoDialog;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.BodyGirthDao;
import com.calmedor.weightrecord.db.GuidePreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.mvvm.sign.viewmodel.SignContrastViewModel;
import com.calmedor.weightrecord.repository.GirthRepository;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.AddBodyGirthDateDialogFragment;
import com.calmedor.weightrecord.ui.sign.activity.ContrastBodyTipActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.BodyGirthWheelLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function6;
import io.reactivex.observers.DisposableObserver;

import java.util.Date;
import java.util.List;

import com.fenvatia.library.util.NumberUtils;
import com.fenvatia.library.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AddBodyGirthActivity extends BaseMVPActivity {
    public static final String TAG        = "AddBodyGirthActivity";
    @BindView(R.id.id_left_layout)
    FrameLayout idLeftLayout;
    @BindView(R.id.app_title_tv)
    TextView    app_title_tv;
    @BindView(R.id.bush_wheel)
    BodyGirthWheelLayout bushWv;
    @BindView(R.id.waist_wheel)
    BodyGirthWheelLayout waistWv;
    @BindView(R.id.hipline_wheel)
    BodyGirthWheelLayout hiplineWv;
    @BindView(R.id.upper_wheel)
    BodyGirthWheelLayout upperWheel;
    @BindView(R.id.thigh_wheel)
    BodyGirthWheelLayout thighWheel;
    @BindView(R.id.calf_wheel)
    BodyGirthWheelLayout calfWheel;
    /**
     * Record currently on screen: either the intent extra or the one loaded for the date, and null
     * when the date has none. saveEdit overwrites its fields in place.
     */
    private BodyGirth bodyGirth;

    //存放时间
    private int dateNum;
    /**
     * Current wheel values in cm, one per measurement; 0 or below means the measurement is left
     * empty, and saves write null or nothing for it.
     */
    private float bust;
    private float waist;
    private float hipline;
    private float upperGirth;
    private float thighGirth;
    private float calfGirth;

    /**
     * Prior values found by loadLastRecords, stored as each wheel's last-value label is set.
     */
    private float lastBust;
    private float lastWaist;
    private float lastHipline;
    private int   tempDateNum;
    private float lastUpperGirth;
    private float lastThighGirth;
    private float lastCalfGirth;


    /**
     * Passed unchanged into every TimeAnimEvent this screen posts; only the toAnim launcher's
     * extra sets it.
     */
    private boolean showAnim;
    /**
     * Selects saveEdit over saveNew and keeps the save button themed; true when a record came
     * through the intent or the first date lookup found one.
     */
    private boolean hasExistingRecord;
    /**
     * Date number the screen opened with. The date picker changes only dateNum, so a mismatch
     * between the two at save time sends the values through the lookup-and-merge path.
     */
    private int originalDateNum;

    private int redColor;

    @BindView(R.id.tv_sure)
    TextView tvSure;

    private GirthRepository bodyGirthRepository;
    private SignContrastViewModel signContrastViewModel;

    @BindView(R.id.ll_save)
    RoundLinearLayout llSave;
    /**
     * Set by saveNewGirth just before it requests the target date's record, so the observer hands
     * that one result to handleLoadedGirth instead of refilling the wheels; the observer clears it
     * on use.
     */
    boolean needsReload;
    /**
     * New record waiting for the target-date lookup; handleLoadedGirth inserts it when that date
     * has no record.
     */
    BodyGirth pendingGirth;
    /**
     * fillEmptyFields sets hasNewValues when the merge fills an empty field and hasOverwrite when
     * it replaces a stored one. They pick the overwrite question and the success toast text, and
     * only onCancelOverwrite clears them.
     */
    private boolean hasNewValues = false;
    private boolean hasOverwrite = false;

    /**
     * One-time guide hint, posted two seconds after onCreate and removed in onPause. The field is
     * nulled once it runs or once any wheel moves, which is how the wheel listeners tell that the
     * hint is still pending.
     */
    private Runnable toastRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the hint when the activity is already closing, so nothing appears over a
            // finished screen.
            if (getApplicationContext() == null||isFinishing()) {
                return;
            }

            toastRunnable = null;
            // Once the shown flag is set this skips the hint. The flag is set even on a run that
            // did not display it.
            if (!GuidePreferences.isAddBodyGirthShown()) {
                Toast.makeText(getApplicationContext(),"请左右滑动刻度尺进行记录",Toast.LENGTH_LONG).show();
            }
            GuidePreferences.setAddBodyGirthShown();
        }
    };

    private void showSaveSuccessToast() {
        // With neither merge flag set, the plain saved message is shown; after any merge that
        // touched a field, the merged-save message is shown instead.
        if (!hasOverwrite && !hasNewValues) {
            ToastUtil.showToast("体围已保存成功", MainApplication.mContext);
        } else {
            ToastUtil.showToast("体围已合并保存成功", MainApplication.mContext);
        }
    }


    // ========== 合并保存：数据加载 ==========

    private void loadBodyGirthForDate() {
        // Asks for the record stored for the current user and dateNum. needsReload is false here,
        // so the observer in onCreate treats the result as the screen's initial record.
        signContrastViewModel.loadLocalBodyGirthByDateNum(UserAccountManager.getInstance().getUserId(), dateNum);
    }

    private void saveNewGirth(BodyGirth bodyGirth) {
        // Both fields must be set before the load request, because the observer reads needsReload
        // when the result arrives to route it to handleLoadedGirth.
        this.pendingGirth = bodyGirth;
        this.needsReload = true;
        signContrastViewModel.loadLocalBodyGirthByDateNum(UserAccountManager.getInstance().getUserId(), dateNum);
    }


    public AddBodyGirthActivity() {
        // The repository is built once per activity instance and shared by every save, update and
        // query path.
        bodyGirthRepository = new GirthRepository();
    }

    /**
     * Opens the screen on an existing record. With null it adds no extras, so initView falls back
     * to today's date.
     */
    public static void to(Activity mContext, BodyGirth bodyGirth) {
        Intent intent = new Intent(mContext, AddBodyGirthActivity.class);
        if (bodyGirth != null) {
            intent.putExtra("bodyGirth", bodyGirth);
        }
        mContext.startActivity(intent);
    }

    /**
     * Opens the screen for a given date number; initView then checks whether that date already has
     * a stored record.
     */
    public static void toActivity(Activity context, int dateNum) {
        Intent intent = new Intent(context, AddBodyGirthActivity.class);
        intent.putExtra("dateNum", dateNum);
        context.startActivity(intent);
    }

    /**
     * Like toActivity for today, but also sets showAnim, so each TimeAnimEvent posted on save or
     * delete carries true.
     */
    public static void toAnim(Activity mContext) {
        Intent intent = new Intent(mContext, AddBodyGirthActivity.class);
        intent.putExtra("showAnim", true);
        intent.putExtra("dateNum", DateUtil.dateToDateNum(new Date()));
        mContext.startActivity(intent);
    }

    /**
     * The repository call runs on the io scheduler and its result is handled on the main thread.
     * On success it shows the save toast chosen by the merge flags, posts the event and closes the
     * screen; on error it shows a generic error toast and leaves the screen open.
     */
    private void insertBodyGirth(BodyGirth bodyGirth) {
        bodyGirthRepository.deleteGirthSynced(bodyGirth)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        showSaveSuccessToast();
                        EventBus.getDefault().post(new EventModels.TimeAnimEvent(showAnim));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.something_wrong),
                                Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() { }
                });
    }


    @Override
    public IBasePresenter createPresenter() {
        // The screen has no presenter logic; an empty anonymous presenter satisfies the base
        // activity.
        return new IBasePresenter() {

        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_body_girth;
    }

    /**
     * The view model and its observer are set up before initView, because initView may start the
     * date lookup whose result the observer must receive.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        signContrastViewModel = new ViewModelProvider(this, new ViewModelFactory())
                .get(SignContrastViewModel.class);
        signContrastViewModel.getBodyGirth().observe(this, new Observer<BodyGirth>() {
            @Override
            public void onChanged(BodyGirth girth) {
                // This is a merge lookup started by saveNewGirth. The flag is cleared first so
                // that later emissions fall back to the initial-load handling.
                if (needsReload) {
                    needsReload = false;
                    handleLoadedGirth(girth);
                } else {
                    // On the initial load, no record means a new entry, while a record switches
                    // the screen to edit mode and fills the wheels. Both paths then refresh the
                    // save button and the last-value labels.
                    if (girth == null) {
                        hasExistingRecord = false;
                        if (bodyGirth != null) {
                            bodyGirth = null;
                        }
                    } else {
                        hasExistingRecord = true;
                        bodyGirth = girth;
                        fillWheelsFromGirth();
                    }
                    updateSaveButton();
                    loadLastRecords();
                }
            }
        });
        initView();
        // Schedules the guide hint after 2000 ms; moving a wheel or pausing the screen cancels it
        // first.
        UiManager.getInstance().getHandler().postDelayed(toastRunnable, 2000);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending hint so it cannot fire while the screen is not in front.
        UiManager.getInstance().getHandler().removeCallbacks(toastRunnable);
    }


    private void initView() {
        bushWv.setType(1001);
        waistWv.setType(1002);
        hiplineWv.setType(1003);
        upperWheel.setType(1004);
        thighWheel.setType(1005);
        calfWheel.setType(1006);

        redColor = ResourceUtil.getColor(R.color.color_theme_red);

        showAnim = getIntent().getBooleanExtra("showAnim", false);

        // With a record extra, the screen edits that record straight away and takes its date.
        // Otherwise it starts from a date number and asks the view model whether that date already
        // has a record, leaving edit mode to the observer.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("bodyGirth") != null) {
            hasExistingRecord = true;
            bodyGirth = (BodyGirth) getIntent().getExtras().get("bodyGirth");
            dateNum = bodyGirth.getDatenum();
            // originalDateNum is assigned only here and in the other branch, never by the date
            // picker, so a save can tell a moved date from an unchanged one.
            originalDateNum = dateNum;
            bodyGirth = (BodyGirth) getIntent().getExtras().get("bodyGirth");
            fillWheelsFromGirth();
            loadLastRecords();
            updateSaveButton();
        } else {
            // Today is used when no dateNum extra was passed, which happens when `to` gets a null
            // record.
            dateNum = getIntent().getIntExtra("dateNum", DateUtil.dateToDateNum(new Date()));
            // Recorded as the original too, so a save on an unchanged date takes the direct path.
            originalDateNum = dateNum;
            loadBodyGirthForDate();
        }



        updateTitle();

        // In the record-extra branch the wheels were filled above, before any listener is
        // attached.
        setupWheelListeners();
    }

    /**
     * Only positive stored values are applied; a null or non-positive field leaves both the wheel
     * and its float field as they were. Wheels take truncated integer tenths: a bust of 88.46
     * becomes setValue(884), while the float field keeps 88.46.
     */
    private void fillWheelsFromGirth() {
        if (bodyGirth.getBust() != null && bodyGirth.getBust() > 0) {
            bushWv.setValue((int) (bodyGirth.getBust() * 10));
            bust = bodyGirth.getBust();
        }
        if (bodyGirth.getWaist() != null && bodyGirth.getWaist() > 0) {
            waistWv.setValue((int) (bodyGirth.getWaist() * 10));
            waist = bodyGirth.getWaist();
        }
        if (bodyGirth.getHipline() != null && bodyGirth.getHipline() > 0) {
            hiplineWv.setValue((int) (bodyGirth.getHipline() * 10));
            hipline = bodyGirth.getHipline();
        }
        if (bodyGirth.getUpperGirth() != null && bodyGirth.getUpperGirth() > 0) {
            upperWheel.setValue((int) (bodyGirth.getUpperGirth() * 10));
            upperGirth = bodyGirth.getUpperGirth();
        }
        if (bodyGirth.getThighGirth() != null && bodyGirth.getThighGirth() > 0) {
            thighWheel.setValue((int) (bodyGirth.getThighGirth() * 10));
            thighGirth = bodyGirth.getThighGirth();
        }
        if (bodyGirth.getCalfGirth() != null && bodyGirth.getCalfGirth() > 0) {
            calfWheel.setValue((int) (bodyGirth.getCalfGirth() * 10));
            calfGirth = bodyGirth.getCalfGirth();
        }
    }

    private void setupWheelListeners() {
        // All six listeners follow the same pattern. Each stores its value and restyles the save
        // button; on the first move it also cancels the pending hint and marks it shown.
        bushWv.setOnBodyGirthListener(new BodyGirthWheelLayout.OnBodyGirthListener() {
            @Override
            public void onValueChanged(float value) {
                bust = value;
                updateSaveButton();
                if (toastRunnable != null) {
                    UiManager.getInstance().getHandler().removeCallbacks(toastRunnable);
                    toastRunnable = null;
                    GuidePreferences.setAddBodyGirthShown();
                }
            }
        });
        waistWv.setOnBodyGirthListener(new BodyGirthWheelLayout.OnBodyGirthListener() {
            @Override
            public void onValueChanged(float value) {
                waist = value;
                updateSaveButton();
                if (toastRunnable != null) {
                    UiManager.getInstance().getHandler().removeCallbacks(toastRunnable);
                    toastRunnable = null;
                    GuidePreferences.setAddBodyGirthShown();
                }
            }
        });
        hiplineWv.setOnBodyGirthListener(new BodyGirthWheelLayout.OnBodyGirthListener() {
            @Override
            public void onValueChanged(float value) {
                hipline = value;
                updateSaveButton();
                if (toastRunnable != null) {
                    UiManager.getInstance().getHandler().removeCallbacks(toastRunnable);
                    toastRunnable = null;
                    GuidePreferences.setAddBodyGirthShown();
                }
            }
        });
        upperWheel.setOnBodyGirthListener(new BodyGirthWheelLayout.OnBodyGirthListener() {
            @Override
            public void onValueChanged(float value) {
                upperGirth = value;
                updateSaveButton();
                if (toastRunnable != null) {
                    UiManager.getInstance().getHandler().removeCallbacks(toastRunnable);
                    toastRunnable = null;
                    GuidePreferences.setAddBodyGirthShown();
                }
            }
        });
        thighWheel.setOnBodyGirthListener(new BodyGirthWheelLayout.OnBodyGirthListener() {
            @Override
            public void onValueChanged(float value) {
                thighGirth = value;
                updateSaveButton();
                if (toastRunnable != null) {
                    UiManager.getInstance().getHandler().removeCallbacks(toastRunnable);
                    toastRunnable = null;
                    GuidePreferences.setAddBodyGirthShown();
                }
            }
        });
        calfWheel.setOnBodyGirthListener(new BodyGirthWheelLayout.OnBodyGirthListener() {
            @Override
            public void onValueChanged(float value) {
                calfGirth = value;
                updateSaveButton();
                if (toastRunnable != null) {
                    UiManager.getInstance().getHandler().removeCallbacks(toastRunnable);
                    toastRunnable = null;
                    GuidePreferences.setAddBodyGirthShown();
                }
            }
        });
    }

    @OnClick({R.id.id_left_layout, R.id.tv_bottom_click, R.id.ll_save, R.id.title_center_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_left_layout:
                onBackPressed();
                break;
            case R.id.tv_bottom_click:
                ContrastBodyTipActivity.toActivity(this, false);
                break;
            case R.id.ll_save:
                // Returns early when the guard refuses the tap; the guard is keyed by this view id
                // with a window of 300. This keeps a quick double tap from starting two saves.
                if(!TouchTriggerGuard.allowTriggerWithin(view.getId(), 300)) return;
                // Edit mode comes from the intent record or the initial date lookup, not from the
                // date picker.
                if (hasExistingRecord) {
                    saveEdit();
                } else {
                    saveNew();
                }
                break;
            case R.id.title_center_ll:
                showDatePicker();
                break;
        }
    }

    /**
     * True only when all six values are 0 or below, that is, when nothing has been recorded.
     */
    private boolean allValuesEmpty() {
        return bust <= 0 && waist <= 0 && hipline <= 0
                && upperGirth <= 0 && thighGirth <= 0 && calfGirth <= 0;
    }

    /**
     * Cancelling keeps the screen open with its values and clears both merge flags, so a later
     * merge starts from cleared flags.
     */
    private void onCancelOverwrite(DialogInterface dialog, int which) {
        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
        dialog.dismiss();
        hasOverwrite = false;
        hasNewValues = false;
    }

    /**
     * Confirmed merge. In edit mode the edited record is first passed to deleteGirthLocal, and
     * only after that succeeds is the merged copy given to updateBodyGirth with originalDateNum.
     * For a new record the copy goes to updateBodyGirth with its own date number.
     */
    private void onConfirmOverwrite(final BodyGirth newBodyGirth, DialogInterface dialog, int which) {
        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
        dialog.dismiss();
        if(hasExistingRecord){
            bodyGirthRepository.deleteGirthLocal(bodyGirth)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpErrorObserver<Boolean>(getApplicationContext()) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            updateBodyGirth(newBodyGirth,originalDateNum);
                        }
                    });
        }else {
            updateBodyGirth(newBodyGirth, newBodyGirth.getDatenum());
        }
    }

    /**
     * Confirmed delete, reached from the dialog shown when every wheel of an edited record is
     * empty.
     */
    private void onConfirmDelete(final BodyGirth bodyGirth, DialogInterface dialog, int which) {
        com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
        dialog.dismiss();
        deleteBodyGirth(bodyGirth);
    }

    // ========== 保存逻辑 ==========

    private void saveEdit() {
        // Emptying every wheel on an unchanged date leads to a delete after confirmation. On a
        // moved date it shows the slide hint instead, and nothing is saved.
        if (bust <= 0 && waist <= 0 && hipline <= 0
                && upperGirth <= 0 && thighGirth <= 0 && calfGirth <= 0) {
            if (originalDateNum != dateNum) {
                Toast.makeText(getApplicationContext(),"请左右滑动刻度尺进行记录",Toast.LENGTH_LONG).show();
            } else {
                showDeleteDialog("要删除该条体围记录吗？", bodyGirth);
            }
            return;
        }

        // Non-positive values become null, so the saved record drops those fields instead of
        // keeping the old values.
        if (bust > 0) bodyGirth.setBust(bust); else bodyGirth.setBust(null);
        if (hipline > 0) bodyGirth.setHipline(hipline); else bodyGirth.setHipline(null);
        if (waist > 0) bodyGirth.setWaist(waist); else bodyGirth.setWaist(null);
        if (upperGirth > 0) bodyGirth.setUpperGirth(upperGirth); else bodyGirth.setUpperGirth(null);
        if (thighGirth > 0) bodyGirth.setThighGirth(thighGirth); else bodyGirth.setThighGirth(null);
        if (calfGirth > 0) bodyGirth.setCalfGirth(calfGirth); else bodyGirth.setCalfGirth(null);

        bodyGirth.setDatenum(dateNum);
        // isAfterthought is 0 when the record's date is today and 1 for any other date; isSync is
        // reset to 0 on every save, just as in saveNew.
        if (DateUtil.isSameDay(new Date(), DateUtil.toDate(dateNum))) {
            bodyGirth.setIsAfterthought(0);
        } else {
            bodyGirth.setIsAfterthought(1);
        }
        bodyGirth.setIsSync(0);
        bodyGirth.setUserid(UserAccountManager.getInstance().getUserId());

        // A moved date first looks up the target date's record to merge with; otherwise the edited
        // record is updated under its original date.
        if (originalDateNum != bodyGirth.getDatenum()) {
            saveNewGirth(bodyGirth);
        } else {
            updateBodyGirth(bodyGirth, originalDateNum);
        }
    }

    private void updateBodyGirth(BodyGirth bodyGirth,int num){
        // Only onNext is overridden, so failures go to HttpErrorObserver's own handling. Success
        // shows the toast chosen by the merge flags, posts the event and finishes.
        bodyGirthRepository.updateGirth(bodyGirth,num).subscribe(new HttpErrorObserver<Boolean>(getApplicationContext()) {
            @Override
            public void onNext(Boolean aBoolean) {
                showSaveSuccessToast();
                EventBus.getDefault().post(new EventModels.TimeAnimEvent(showAnim));
                finish();
            }
        });

    }

    private void deleteBodyGirth(BodyGirth bodyGirth) {
        // Success shows the deleted toast, posts the event and closes the screen; an error shows a
        // generic error toast and keeps the screen open.
        bodyGirthRepository.saveGirthRx(bodyGirth)
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        ToastUtil.showToast("体围已删除成功", MainApplication.mContext);
                        EventBus.getDefault().post(new EventModels.TimeAnimEvent(showAnim));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getApplicationContext(),
                                getString(R.string.something_wrong),
                                Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Merges the pending values with whatever the target date holds. mystring collects the labels
     * of fields present on both sides. If it stays empty, the new values only fill empty fields
     * and are saved without asking; otherwise the user must confirm the overwrite first.
     */
    private void handleLoadedGirth(BodyGirth existing) {
        StringBuilder mystring = new StringBuilder();
        if (hasExistingRecord) {
            // Edit mode with an empty target date: the edited record, already carrying the new
            // date, is updated with originalDateNum.
            if (existing == null) {
               updateBodyGirth(bodyGirth,originalDateNum);
            } else {
                // The copy keeps the target record's identity and receives the new values, while
                // the loaded object itself is never modified.
                final BodyGirth copy = copyBodyGirth(existing);
                fillEmptyFields(existing, mystring, copy);
                if (mystring.length() > 0) {
                    showOverwriteDialog(DateUtil.formatMonthDay(DateUtil.toDate(copy.getDatenum()))
                            + "当天已有" + buildOverwriteMessage(mystring), copy);
                } else {
                    // No clash: the edited record goes through deleteGirthLocal, and only after
                    // that succeeds is the merged copy updated.
                    bodyGirthRepository.deleteGirthLocal(bodyGirth)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpErrorObserver<Boolean>(getApplicationContext()) {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                 updateBodyGirth(copy,originalDateNum);
                                }
                            });
                }
            }
        } else {
            // New record with an empty target date: pendingGirth goes through insertBodyGirth, the
            // same as a save on the opening date.
            if (existing == null) {
                insertBodyGirth(pendingGirth);
            } else {
                final BodyGirth copy = copyBodyGirth(existing);
                fillEmptyFields(existing, mystring, copy);
                if (mystring.length() > 0) {
                    showOverwriteDialog(DateUtil.formatMonthDay(DateUtil.toDate(copy.getDatenum()))
                            + "当天已有" + buildOverwriteMessage(mystring), copy);
                } else {
                    // New record with no clash: the merged copy is updated under its own date.
                    updateBodyGirth(copy,copy.getDatenum());
                }
            }
        }
    }

    /**
     * For each of the six fields, a positive current value is written into copy. If existing
     * already had that field, its label is appended (slash-separated) and hasOverwrite is set;
     * otherwise hasNewValues is set. Example: existing bust 90 and waist null, with current bust
     * 88 and waist 70, give copy bust 88 and waist 70, mystring holding only the bust label, and
     * both flags true. Fields whose current value is 0 or below keep the existing value.
     */
    private void fillEmptyFields(BodyGirth existing, StringBuilder mystring, BodyGirth copy) {
        if (existing.getBust() != null) {
            if (bust > 0) { mystring.append("胸围"); copy.setBust(bust); hasOverwrite = true; }
        } else {
            if (bust > 0) { copy.setBust(bust); hasNewValues = true; }
        }
        if (existing.getWaist() != null) {
            if (waist > 0) { if (mystring.length() > 0) mystring.append("/"); mystring.append("腰围"); copy.setWaist(waist); hasOverwrite = true; }
        } else {
            if (waist > 0) { copy.setWaist(waist); hasNewValues = true; }
        }
        if (existing.getHipline() != null) {
            if (hipline > 0) { if (mystring.length() > 0) mystring.append("/"); mystring.append("臀围"); copy.setHipline(hipline); hasOverwrite = true; }
        } else {
            if (hipline > 0) { copy.setHipline(hipline); hasNewValues = true; }
        }
        if (existing.getUpperGirth() != null) {
            if (upperGirth > 0) { if (mystring.length() > 0) mystring.append("/"); mystring.append("上臂围"); copy.setUpperGirth(upperGirth); hasOverwrite = true; }
        } else {
            if (upperGirth > 0) { copy.setUpperGirth(upperGirth); hasNewValues = true; }
        }
        if (existing.getThighGirth() != null) {
            if (thighGirth > 0) { if (mystring.length() > 0) mystring.append("/"); mystring.append("大腿围"); copy.setThighGirth(thighGirth); hasOverwrite = true; }
        } else {
            if (thighGirth > 0) { copy.setThighGirth(thighGirth); hasNewValues = true; }
        }
        if (existing.getCalfGirth() != null) {
            if (calfGirth > 0) { if (mystring.length() > 0) mystring.append("/"); mystring.append("小腿围"); copy.setCalfGirth(calfGirth); hasOverwrite = true; }
        } else {
            if (calfGirth > 0) { copy.setCalfGirth(calfGirth); hasNewValues = true; }
        }
    }

    /**
     * Appends the question to the clash labels: a longer one that also covers merging the new
     * fields when hasNewValues is set, and a shorter overwrite question otherwise. Callers pass
     * only a non-empty builder, and every append into it also set hasOverwrite, so in practice the
     * question is always added.
     */
    private String buildOverwriteMessage(StringBuilder mystring) {
        if (hasOverwrite) {
            if (hasNewValues) {
                mystring.append(",确定要用新的围度覆盖当天围度,且同时将新记录的数据一起合并保存吗？");
            } else {
                mystring.append(",确定要用新的围度覆盖当天围度吗？");
            }
        }
        return mystring.toString();
    }

    /**
     * Copies the identity and flag fields (local id, create time, date number, user, sync and
     * afterthought) and all six measurements into a new object, so merge edits never touch the
     * loaded record.
     */
    private BodyGirth copyBodyGirth(BodyGirth src) {
        BodyGirth copy = new BodyGirth();
        copy.setLocalId(src.getLocalId());
        copy.setCreateTime(src.getCreateTime());
        copy.setIsAfterthought(src.getIsAfterthought());
        copy.setDatenum(src.getDatenum());
        copy.setIsSync(src.getIsSync());
        copy.setUserid(src.getUserid());
        copy.setUpperGirth(src.getUpperGirth());
        copy.setCalfGirth(src.getCalfGirth());
        copy.setThighGirth(src.getThighGirth());
        copy.setHipline(src.getHipline());
        copy.setWaist(src.getWaist());
        copy.setBust(src.getBust());
        return copy;
    }

    /**
     * The button is themed when any value is recorded or a record is being edited, since an
     * emptied edited record can still be saved as a delete; otherwise it is greyed out. The theme
     * colour is read again on every call.
     */
    private void updateSaveButton() {
        int themeColor = SkinThemeManager.Companion.getLazyInstance()
                .getColor("BASIC_THEME_COLOR");

        if (!allValuesEmpty() || hasExistingRecord) {
            llSave.setSolidColor(themeColor);
            tvSure.setTextColor(ResourceUtil.getColor(R.color.white));
        } else {
            if (allValuesEmpty()) {
                llSave.setSolidColor(ResourceUtil.getColor(R.color.color_F5F5F5));
                tvSure.setTextColor(ResourceUtil.getColor(R.color.color_C7C7C7));
            } else {
                llSave.setSolidColor(themeColor);
                tvSure.setTextColor(ResourceUtil.getColor(R.color.white));
            }
        }
    }

    private void saveNew() {
        // With nothing recorded, the slide hint is shown and no record is built.
        if (bust <= 0 && waist <= 0 && hipline <= 0
                && upperGirth <= 0 && thighGirth <= 0 && calfGirth <= 0) {
            Toast.makeText(getApplicationContext(),"请左右滑动刻度尺进行记录",Toast.LENGTH_LONG).show();
            return;
        }

        // Only positive values are set; the others stay unset on the new object.
        BodyGirth newGirth = new BodyGirth();
        if (bust > 0) { newGirth.setBust(bust); }
        if (hipline > 0) { newGirth.setHipline(hipline); }
        if (waist > 0) { newGirth.setWaist(waist); }
        if (upperGirth > 0) { newGirth.setUpperGirth(upperGirth); }
        if (thighGirth > 0) { newGirth.setThighGirth(thighGirth); }
        if (calfGirth > 0) { newGirth.setCalfGirth(calfGirth); }

        // createTime is stored in whole seconds since the epoch.
        newGirth.setCreateTime(System.currentTimeMillis() / 1000);
        newGirth.setDatenum(dateNum);
        if (DateUtil.isSameDay(new Date(), DateUtil.toDate(dateNum))) {
            newGirth.setIsAfterthought(0);
        } else {
            newGirth.setIsAfterthought(1);
        }
        newGirth.setIsSync(0);
        newGirth.setUserid(UserAccountManager.getInstance().getUserId());
        // If the picker changed the date, the target date may already hold a record, so the lookup
        // and merge run first. On the opening date the initial lookup found none, so the record
        // goes straight to insertBodyGirth.
        if (originalDateNum != newGirth.getDatenum()) {
            saveNewGirth(newGirth);
        } else {
            insertBodyGirth(newGirth);
        }
    }

// ========== UI 辅助方法 ==========

    private void loadLastRecords() {
        // Returns when the views are not bound. Otherwise, six DAO queries for the user, each with
        // dateNum passed as both bounds, are combined by zip, which waits for all six lists and
        // builds one BodyGirth from the first row of each.
        if (bushWv == null) return;
        int userId = UserAccountManager.getInstance().getUserId();
        long time = System.currentTimeMillis() / 1000;
        if (bodyGirth != null) time = bodyGirth.getCreateTime();
        Observable<BodyGirth> bodyGirthsStream;

        BodyGirthDao bodyGridthDao = bodyGirthRepository.getDao(this, BodyGirthDao.class);
        bodyGirthsStream = Observable.zip(
                bodyGridthDao.queryLatestBodyGirth(userId, dateNum, dateNum, "c_04"),
                bodyGridthDao.queryLatestBodyGirth(userId, dateNum, dateNum, "c_05"),
                bodyGridthDao.queryLatestBodyGirth(userId, dateNum, dateNum, "c_06"),
                bodyGridthDao.queryLatestBodyGirth(userId, dateNum, dateNum, "c_10"),
                bodyGridthDao.queryLatestBodyGirth(userId, dateNum, dateNum, "c_11"),
                bodyGridthDao.queryLatestBodyGirth(userId, dateNum, dateNum, "c_12"),
                new Function6<List<BodyGirth>, List<BodyGirth>, List<BodyGirth>, List<BodyGirth>, List<BodyGirth>, List<BodyGirth>, BodyGirth>() {

                    @Override
                    public BodyGirth apply(List<BodyGirth> bust, List<BodyGirth> waint, List<BodyGirth> hips, List<BodyGirth> upper, List<BodyGirth> thigh, List<BodyGirth> calf) throws Exception {
                        // Each list feeds one field, in parameter order; an empty list leaves that
                        // field null, which onNext treats as having no prior value.
                        BodyGirth query = new BodyGirth();
                        if (bust.size() > 0) {
                            query.setBust(bust.get(0).getBust());
                        }
                        if (waint.size() > 0) {
                            query.setWaist(waint.get(0).getWaist());
                        }
                        if (hips.size() > 0) {
                            query.setHipline(hips.get(0).getHipline());
                        }
                        if (upper.size() > 0) {
                            query.setUpperGirth(upper.get(0).getUpperGirth());
                        }
                        if (thigh.size() > 0) {
                            query.setThighGirth(thigh.get(0).getThighGirth());
                        }
                        if (calf.size() > 0) {
                            query.setCalfGirth(calf.get(0).getCalfGirth());
                        }
                        return query;
                    }
                });

        // The queries run on the io scheduler and the result arrives on the main thread. Errors
        // are ignored, so labels and defaults simply stay as they were.
        bodyGirthsStream.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new DisposableObserver<BodyGirth>() {
                    @Override
                    public void onNext(BodyGirth bodyGirth) {
                        // Checks again, since the views may be unbound by the time the result
                        // arrives.
                        if (bushWv == null) {
                            return;
                        }

                        // The parameter shadows the bodyGirth field, hence the qualified
                        // AddBodyGirthActivity.this.bodyGirth. A positive prior bust shows a
                        // one-decimal last label and becomes the wheel's default in tenths (88.46
                        // gives 884), unless the record on screen already has a bust. With no
                        // prior value, the default is reset to its own value and the label is
                        // cleared.
                        if (bodyGirth.getBust() != null && bodyGirth.getBust() > 0) {
                            bushWv.setLastText("上次" + NumberUtils.roundFloat(bodyGirth.getBust(), 1) + "cm");
                            lastBust = bodyGirth.getBust();
                            if (!(AddBodyGirthActivity.this.bodyGirth != null && AddBodyGirthActivity.this.bodyGirth.getBust() != null)) {
                                bushWv.setDefaultValue((int) (lastBust * 10));
                            }
                        } else {
                            bushWv.setDefaultValue(bushWv.getDefaultValue());
                            bushWv.setLastText(null);
                        }

                        if (bodyGirth.getWaist() != null && bodyGirth.getWaist() > 0) {
                            waistWv.setLastText("上次" + NumberUtils.roundFloat(bodyGirth.getWaist(), 1) + "cm");
                            lastWaist = bodyGirth.getWaist();
                            // Waist follows the bust rule: the prior value becomes the default
                            // only when the record on screen has no waist.
                            if (!(AddBodyGirthActivity.this.bodyGirth != null && AddBodyGirthActivity.this.bodyGirth.getWaist() != null)) {
                                waistWv.setDefaultValue((int) (lastWaist * 10));
                            }
                        } else {
                            waistWv.setDefaultValue(waistWv.getDefaultValue());
                            waistWv.setLastText(null);
                        }

                        if (bodyGirth.getHipline() != null && bodyGirth.getHipline() > 0) {
                            hiplineWv.setLastText("上次" + NumberUtils.roundFloat(bodyGirth.getHipline(), 1) + "cm");
                            lastHipline = bodyGirth.getHipline();
                            // For hipline and the three fields below it, the prior value becomes
                            // the default only when no record is on screen at all.
                            if (AddBodyGirthActivity.this.bodyGirth == null) {
                                hiplineWv.setDefaultValue((int) (lastHipline * 10));
                            }
                        } else {
                            hiplineWv.setDefaultValue(hiplineWv.getDefaultValue());
                            hiplineWv.setLastText(null);
                        }

                        if (bodyGirth.getUpperGirth() != null && bodyGirth.getUpperGirth() > 0) {
                            upperWheel.setLastText("上次" + NumberUtils.roundFloat(bodyGirth.getUpperGirth(), 1) + "cm");
                            lastUpperGirth = bodyGirth.getUpperGirth();
                            if (AddBodyGirthActivity.this.bodyGirth == null) {
                                upperWheel.setDefaultValue((int) (lastUpperGirth * 10));
                            }
                        } else {
                            upperWheel.setDefaultValue(upperWheel.getDefaultValue());
                            upperWheel.setLastText(null);
                        }

                        if (bodyGirth.getThighGirth() != null && bodyGirth.getThighGirth() > 0) {
                            thighWheel.setLastText("上次" + NumberUtils.roundFloat(bodyGirth.getThighGirth(), 1) + "cm");
                            lastThighGirth = bodyGirth.getThighGirth();
                            if (AddBodyGirthActivity.this.bodyGirth == null) {
                                thighWheel.setDefaultValue((int) (lastThighGirth * 10));
                            }
                        } else {
                            thighWheel.setDefaultValue(thighWheel.getDefaultValue());
                            thighWheel.setLastText(null);
                        }

                        if (bodyGirth.getCalfGirth() != null && bodyGirth.getCalfGirth() > 0) {
                            calfWheel.setLastText("上次" + NumberUtils.roundFloat(bodyGirth.getCalfGirth(), 1) + "cm");
                            lastCalfGirth = bodyGirth.getCalfGirth();
                            if (AddBodyGirthActivity.this.bodyGirth == null) {
                                calfWheel.setDefaultValue((int) (lastCalfGirth * 10));
                            }
                        } else {
                            calfWheel.setDefaultValue(calfWheel.getDefaultValue());
                            calfWheel.setLastText(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) { }

                    @Override
                    public void onComplete() { }
                });
    }

    private void setStatusBar() {
        // 0xffffffff is opaque white in ARGB.
        StatusBarUtils.setStatusBarColor(this, 0xffffffff, true);
    }

    private void updateTitle() {
        // The title shows dateNum as a relative date and is refreshed whenever the picker changes
        // it.
        Date date = DateUtil.toDate(dateNum);
        app_title_tv.setText(DateUtil.formatRelativeDate(date));
    }

    private void showOverwriteDialog(String message, BodyGirth newBodyGirth) {
        // The dialog cannot be cancelled, so the user has to choose; confirming receives the
        // merged copy.
        new YesNoDialog.Builder(this, message)
                .setNegativeButtonText(getString(R.string.cancel),
                        (dialog, which) -> onCancelOverwrite(dialog, which))
                .setPositiveButtonText(getString(R.string.sure),
                        (dialog, which) -> onConfirmOverwrite(newBodyGirth, dialog, which))
                .setCancelable(false)
                .create()
                .show();
    }

    private void showDatePicker() {
        // The current date is passed as epoch seconds under eventTime. A selection only changes
        // dateNum and the title; the wheels and record are not reloaded, and the new date takes
        // effect at save time through the originalDateNum comparison.
        AddBodyGirthDateDialogFragment dialogFragment = new AddBodyGirthDateDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "AddBodyGirthDateDialogFragment");
        Bundle arguments = new Bundle();
        arguments.putInt("eventTime", (int) (DateUtil.toDate(dateNum).getTime() / 1000));
        dialogFragment.setArguments(arguments);

        dialogFragment.setDateListener(new AddBodyGirthDateDialogFragment.DateSelectionListener() {
            @Override
            public void onDateSelected(Date date) {
                dateNum = DateUtil.dateToDateNum(date);
                updateTitle();
            }

            @Override
            public void onDismiss() { }
        });
    }

    private void showDeleteDialog(String message, BodyGirth bodyGirth) {
        // The dialog cannot be cancelled. The cancel button only closes it and leaves the record
        // alone, while confirming passes the record to deleteBodyGirth.
        new YesNoDialog.Builder(this, message)
                .setNegativeButtonText(getString(R.string.cancel),
                        (dialog, which) -> {
                            com.bytedance.applog.tracker.Tracker.onClick(dialog, which);
                            dialog.dismiss();
                        })
                .setPositiveButtonText(getString(R.string.sure),
                        (dialog, which) -> onConfirmDelete(bodyGirth, dialog, which))
                .setCancelable(false)
                .create()
                .show();
    }

}
