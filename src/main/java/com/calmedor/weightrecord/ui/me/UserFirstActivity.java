/*
 * Collects weight unit, sex, birth year and height on one screen. Each row opens a picker dialog
 * whose callback updates a field and redraws the page through showValues. Values start from the
 * current account, then local prefs, and height from the launch extra. Next stays disabled until
 * sex, year and height are non-zero and the privacy box is ticked. Pressing it writes all five
 * values to AccountPrefs, sends them to the account when signed in, and then opens
 * SetTargetActivity; back and skip just finish.
 */
package com.calmedor.weightrecord.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.model.AccountModel;
import com.calmedor.weightrecord.ui.view.UserFirstBgView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The profile a target needs (unit, sex, birth year, height), asked before the target screen when
 * the home cards find no height. With fromType 1004 the target screen's result (1001) is passed
 * back to the caller.
 */
public class UserFirstActivity extends BaseMVPActivity {

    /**
     * Only a result under this request code is forwarded in onActivityResult; any other request
     * code is ignored there.
     */
    private static final int REQUEST_TARGET = 1002;

    @BindView(R.id.rv_root)
    UserFirstBgView rootRv;
    @BindView(R.id.id_left_iv)
    ImageView btnBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.subtitle_tv)
    TextView subtitleTv;
    @BindView(R.id.unit_value_tv)
    TextView unitValueTv;
    @BindView(R.id.weight_unit_ll)
    RelativeLayout weightUnitLl;
    @BindView(R.id.sex_value_tv)
    TextView sexValueTv;
    @BindView(R.id.skip_tv)
    TextView skipTv;
    @BindView(R.id.sex_ll)
    RelativeLayout sexLl;
    @BindView(R.id.year_value_tv)
    TextView yearValueTv;
    @BindView(R.id.year_ll)
    RelativeLayout yearLl;
    @BindView(R.id.height_value_tv)
    TextView heightValueTv;
    @BindView(R.id.height_ll)
    RelativeLayout heightLl;
    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.private_icon)
    AppCompatImageView privateIv;
    @BindView(R.id.private_tv)
    TextView privateTv;
    @BindView(R.id.next_btn)
    AppCompatButton nextBtn;
    @BindView(R.id.unit_complete_iv)
    AppCompatImageView unitCompleteIv;
    @BindView(R.id.sex_complete_iv)
    AppCompatImageView sexCompleteIv;
    @BindView(R.id.year_complete_iv)
    AppCompatImageView yearCompleteIv;
    @BindView(R.id.height_complete_iv)
    AppCompatImageView heightCompleteIv;
    @BindView(R.id.private_ll)
    LinearLayout privateLl;
    @BindView(R.id.id_left_layout)
    FrameLayout leftLayout;

    /**
     * Zero in sex, year or height means not yet chosen: showValues leaves that row blank and
     * isComplete fails.
     */
    private int fromType;
    /**
     * Unit and decimalLength are read from settings on create and change only through the unit
     * dialog.
     */
    private int unit;
    private int decimalLength;
    private int sex;
    private int year;
    private int height;

    /**
     * The user agrees that the body data is kept for the target; Next waits for it.
     */
    private boolean privacyAgreed;

    /**
     * Prefills the height stored on the account manager.
     */
    public static void to(Activity activity, int fromType) {
        to(activity, fromType, UserAccountManager.getInstance().getUserHeight());
    }

    public static void to(Activity activity, int fromType, int height) {
        Intent intent = new Intent(activity, UserFirstActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("height", height);
        // fromType doubles as the request code, so the caller receives this screen's result under
        // the same number it passed.
        activity.startActivityForResult(intent, fromType);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_first;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        fromType = getIntent().getIntExtra("fromType", 0);
        height = getIntent().getIntExtra("height", 0);
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
        // A missing user, or a user record with a null sex or year, falls back to the locally
        // stored value.
        sex = user != null && user.getSex() != null ? user.getSex() : AccountPrefs.getSex();
        year = user != null && user.getYear() != null ? user.getYear() : AccountPrefs.getYear();
        // An extra of 0, or no extra, means the caller had no height, so the local value is tried.
        if (height == 0) {
            height = AccountPrefs.getHeight();
        }
        unit = UserAccountManager.getInstance().getSettings().getWeightUnit();
        decimalLength = UserAccountManager.getInstance().getSettings().getDecimalLength();
        showValues();
    }

    private void showValues() {
        unitValueTv.setText(EnumWeightUnit.get(unit).getName());
        // The unit always has a value, so its check mark is shown unconditionally.
        unitCompleteIv.setVisibility(View.VISIBLE);
        if (sex != 0) {
            // Any non-zero value other than 1 is shown as female.
            sexValueTv.setText(sex == 1 ? "男" : "女");
            sexCompleteIv.setVisibility(View.VISIBLE);
        }
        if (year != 0) {
            yearValueTv.setText(year + "年");
            yearCompleteIv.setVisibility(View.VISIBLE);
        }
        if (height != 0) {
            heightValueTv.setText(height + " cm");
            heightCompleteIv.setVisibility(View.VISIBLE);
        }
        // The button state is recomputed on every redraw, so each picker callback and each privacy
        // toggle re-evaluates it.
        privateIv.setSelected(privacyAgreed);
        nextBtn.setEnabled(isComplete());
    }

    private boolean isComplete() {
        // All four conditions are needed; for example, sex 1, year 1990 and height 170 with the
        // box unticked still returns false.
        return sex != 0 && year != 0 && height != 0 && privacyAgreed;
    }

    @OnClick({R.id.weight_unit_ll, R.id.skip_tv, R.id.sex_ll, R.id.year_ll, R.id.height_ll, R.id.private_icon, R.id.private_tv, R.id.next_btn, R.id.id_left_layout})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.id_left_layout || id == R.id.skip_tv) {
            finish();
        } else if (id == R.id.weight_unit_ll) {
            UnitDialogFragment dialog = new UnitDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("unit", unit);
            bundle.putInt("decimalLength", decimalLength);
            dialog.setArguments(bundle);
            dialog.setOnUnitSelectedListener((selectedUnit, selectedDecimal) -> {
                unit = selectedUnit;
                decimalLength = selectedDecimal;
                // The null check skips the redraw if the bound views have been cleared, but the
                // new value is still kept in the field.
                if (unitValueTv != null) showValues();
            });
            dialog.show(getSupportFragmentManager(), "UnitDialogFragment");
        } else if (id == R.id.sex_ll) {
            SexDialogFragment dialog = new SexDialogFragment();
            dialog.show(getSupportFragmentManager(), "sexDialogFragment");
            // An unset sex opens the picker on 2.
            dialog.setSex(sex == 0 ? 2 : sex);
            dialog.setSexListener(value -> {
                sex = value;
                if (sexValueTv != null) showValues();
            });
        } else if (id == R.id.year_ll) {
            YearDialogFragment dialog = new YearDialogFragment();
            dialog.show(getSupportFragmentManager(), "yearDialogFragment");
            // With no birth year the picker starts at 1990; with no height (below), it starts at
            // 160 cm.
            dialog.setSelectedYear(year == 0 ? 1990 : year);
            dialog.setAsyncListener(value -> {
                year = value;
                if (yearValueTv != null) showValues();
            });
        } else if (id == R.id.height_ll) {
            NewHeightDialogFragment dialog = new NewHeightDialogFragment();
            dialog.show(getSupportFragmentManager(), "NewHeightDialogFragment");
            dialog.setCurrentHeight(height == 0 ? 160 : height);
            dialog.setCallback(value -> {
                height = value;
                if (heightValueTv != null) showValues();
            });
        } else if (id == R.id.private_icon || id == R.id.private_tv) {
            // Tapping either the icon or its text flips agreement and redraws, which enables or
            // disables Next.
            privacyAgreed = !privacyAgreed;
            showValues();
        } else if (id == R.id.next_btn) {
            // A click that arrives while the form is incomplete only shows a toast and saves
            // nothing.
            if (!isComplete()) {
                Toast.makeText(this, "请将本页信息填写完整", Toast.LENGTH_LONG).show();
                return;
            }
            // Local prefs are written first, so the values persist even when the account update
            // below fails.
            AccountPrefs.setSex(sex);
            AccountPrefs.setYear(year);
            AccountPrefs.setHeight(height);
            AccountPrefs.setWeightUnit(unit);
            AccountPrefs.setDecimalLength(decimalLength);
            if (UserAccountManager.getInstance().isLogin()) {
                // The account keeps the same values, so the target screen and the server agree.
                new AccountModel().updateUserInfoLegacy(null, height, null, sex, year, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean saved) {
                                // The target screen opens only after the server accepts. On error
                                // the user stays here with a toast and may press Next again.
                                openTarget();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Toast.makeText(getApplicationContext(), getString(R.string.something_wrong_network_error), Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                openTarget();
            }
        }
    }

    private void openTarget() {
        // The async reply may arrive after the user has left; isFinishing stops the target screen
        // from opening once this activity is closing.
        if (!isFinishing()) {
            SetTargetActivity.to(this, fromType, year, sex, unit, decimalLength, height, 0f, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The target screen answers 1001 once the target is saved for fromType 1004.
        if (requestCode == REQUEST_TARGET && resultCode == 1001) {
            // Passing 1001 back and finishing returns the caller straight to its own screen with
            // the target-saved signal.
            setResult(1001);
            finish();
        }
    }
}
