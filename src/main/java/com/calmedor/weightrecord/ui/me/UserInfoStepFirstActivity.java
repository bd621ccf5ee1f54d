/*
 * Runs the first step of a profile setup where the user picks sex, birth year and height. On
 * creation it fills these from AccountPrefs, falling back to the signed-in user's UserBaseModel,
 * and shows a tick beside each filled row. Tapping a row opens a picker dialog. The picker's
 * callback stores the value in a field, in AccountPrefs and on screen. After every load or pick,
 * checkInfoComplete re-reads the three value labels to enable or disable the next button. When
 * launched as the top page (the isTop extra), the back arrow is hidden, back must be pressed twice
 * to exit, and the social avatar and nickname are copied into empty prefs.
 */
package com.calmedor.weightrecord.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.route.UserInfoRouter;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.fenvatia.library.util.ResultCallback;
import com.calmedor.weightrecord.util.StringUtils;

public class UserInfoStepFirstActivity extends BaseMVPActivity {
    public static final String TAG = "UserInfoStepFirstActivity";

    @BindView(R.id.sex_value_tv)
    TextView sexValueTv;

    @BindView(R.id.year_value_tv)
    TextView yearValueTv;

    @BindView(R.id.height_value_tv)
    TextView heightValueTv;

    @BindView(R.id.sex_complete_iv)
    AppCompatImageView sexCompleteIv;

    @BindView(R.id.year_complete_iv)
    AppCompatImageView yearCompleteIv;

    @BindView(R.id.height_complete_iv)
    AppCompatImageView heightCompleteIv;

    @BindView(R.id.next_btn)
    TextView nextBtn;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Sex code: null until loaded or picked. Code 1 is shown as 男 and any other non-zero code as
     * 女, while 0 counts as unset.
     */
    private Integer sex;

    /**
     * Birth year, and below it height in cm. A value of 0 means unset, which leaves the label
     * blank and makes the pickers start at 1990 and 160.
     */
    private int year = 0;

    private int height = 0;

    /**
     * Read from the "isTop" intent extra in onCreate. It is false when the screen is launched
     * through the one-argument to().
     */
    private boolean isTop;

    /**
     * Time in ms of the last back press that showed the exit toast. Starting at 0 makes the first
     * press always show the toast.
     */
    private long lastBackTime = 0;

    /**
     * Opens the screen as a non-top page, so back simply finishes it.
     */
    public static void to(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoStepFirstActivity.class));
    }

    /**
     * Carries the top-page flag as an intent extra that onCreate reads.
     */
    public static void to(Activity activity, boolean isTop) {
        Intent intent = new Intent(activity, UserInfoStepFirstActivity.class);
        intent.putExtra("isTop", isTop);
        activity.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        // No presenter is used; all work is done directly in the activity.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info_step_first;
    }

    @Override
    public void changeMainBackground() {
        super.changeMainBackground();
    }

    @Override
    public void onBackPressed() {//顶层页面两秒内连按返回键退出应用
        // On the top page, a press within 2000 ms of the previous toast exits. For example,
        // presses at t and t+1500 exit, while a second press at t+2500 only resets the timer and
        // shows the toast again.
        if (isTop) {
            if (System.currentTimeMillis() - lastBackTime < 2000) {
                UiManager.getInstance().exitApp(this);
                UiManager.getInstance().finishAllActivities();
            } else {
                lastBackTime = System.currentTimeMillis();
                showToast(getString(R.string.exit));
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isTop must be set before loadUserInfo, which copies the avatar and nickname only for the
        // top page.
        isTop = getIntent().getBooleanExtra("isTop", false);
        if (isTop) {
            ivBack.setVisibility(View.GONE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
        }
        initData();
        // The current user may be null, in which case only prefs are used.
        loadUserInfo(UserAccountManager.getInstance().getCurrentUser());
    }

    @OnClick({R.id.sex_ll, R.id.year_ll, R.id.height_ll, R.id.next_btn, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sex_ll://性别的选择,并保存
                showSexDialog();
                break;
            case R.id.year_ll://年龄的选择
                showYearDialog();
                break;
            case R.id.height_ll://身高的选择
                showHeightDialog();
                break;
            case R.id.next_btn:
                // checkInfoComplete also refreshes the button's background and enabled state as it
                // checks.
                if (checkInfoComplete()) {
                    submitInfo();
                } else {
                    Toast.makeText(this, "请将本页信息填写完整", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void submitInfo() {
        // Each picker already saved its value to AccountPrefs when confirmed, so this only routes
        // on with base type 2.
        new UserInfoRouter().routeByBaseType(2);
    }

    private void initData() {
        initImmersionBar();
    }

    private boolean checkInfoComplete() {
        // Completeness is judged from the text on the three value labels, not from the fields, so
        // a value counts only once it has been displayed.
        if (StringUtils.isNotNullOrEmpty(yearValueTv.getText().toString())
                && StringUtils.isNotNullOrEmpty(sexValueTv.getText().toString()) &&
                StringUtils.isNotNullOrEmpty(heightValueTv.getText().toString())) {
            setNextEnabled(true);
            return true;
        } else {
            setNextEnabled(false);
            return false;
        }
    }

    private void setNextEnabled(boolean isEnable) {
        if (isEnable) {
            nextBtn.setBackgroundResource(R.drawable.ic_enable_next_bg);
        } else {
            nextBtn.setBackgroundResource(R.drawable.ic_unenable_next_bg);
        }
        nextBtn.setEnabled(isEnable);
    }

    private void loadUserInfo(UserBaseModel userBase) {
        if (null != userBase) {
            // Top page only: the social avatar wins over the account's avatar URL. It is written
            // only when prefs hold no avatar yet, so a stored one is not replaced here.
            if (isTop) {
                String avatarIamge = null;
                if (userBase.getSocialAvatar() != null) {
                    avatarIamge = userBase.getSocialAvatar();
                } else if (userBase.getAvatarUrl() != null) {
                    avatarIamge = userBase.getAvatarUrl();
                }
                if (avatarIamge != null && AccountPrefs.getAvatar() == null) {
                    AccountPrefs.setAvatar(avatarIamge);
                }

                // The nickname follows the same rule: the social name comes first, then the
                // account nickname, and it is stored only if prefs hold none.
                String nickName = null;
                if (userBase.getSocialName() != null) {
                    nickName = userBase.getSocialName();
                } else if (userBase.getNickName() != null) {
                    nickName = userBase.getNickName();
                }
                if (nickName != null && AccountPrefs.getNickName() == null) {
                    AccountPrefs.setNickName(nickName);
                }
            }
            // Each value prefers a non-zero pref, then a non-null, non-zero model value, and
            // otherwise keeps its current value. For example, a pref height of 0 with a model
            // height of 172 gives 172.
            if (AccountPrefs.getHeight() != 0) {
                height = AccountPrefs.getHeight();
            } else if (null != userBase.getHeight() && userBase.getHeight() != 0) {
                height = userBase.getHeight();
            }

            if (AccountPrefs.getSex() != 0) {
                sex = AccountPrefs.getSex();
            } else if (null != userBase.getSex() && userBase.getSex() != 0) {
                sex = userBase.getSex();
            }

            if (AccountPrefs.getYear() != 0) {
                year = AccountPrefs.getYear();
            } else if (null != userBase.getYear() && userBase.getYear() != 0) {
                year = userBase.getYear();
            }
        } else {
            // Without a user, prefs are taken as they are, so a 0 there leaves that row blank.
            height = AccountPrefs.getHeight();
            sex = AccountPrefs.getSex();
            year = AccountPrefs.getYear();
        }
        // 设置 身高
        if (height != 0) {
            heightValueTv.setText(height + " cm");
            heightCompleteIv.setVisibility(View.VISIBLE);
        }
        // 设置 性别
        if (sex != null && sex != 0) {
            // Only code 1 reads 男; a code of 2 or 3 both read 女.
            if (sex == 1) {
                sexValueTv.setText("男");
            } else {
                sexValueTv.setText("女");
            }
            sexCompleteIv.setVisibility(View.VISIBLE);
        }
        // 设置 年龄
        if (year != 0) {
            yearValueTv.setText(year + "年");
            yearCompleteIv.setVisibility(View.VISIBLE);
        }
        // Runs after all labels are set, so the next button reflects the loaded values.
        checkInfoComplete();  //判断是否完整
        return;
    }

    private Boolean hasRequiredInfo(UserBaseModel userBase) {
        // True when the model has both height and sex, whatever their values; year is not checked.
        if (null != userBase.getHeight() && null != userBase.getSex()) {
            return true;
        }
        return false;
    }

    private void showSexDialog() {
        SexDialogFragment sexDialogFragment = new SexDialogFragment();
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        sexDialogFragment.show(getSupportFragmentManager(), "sexDialogFragment");
        // With no sex known, the picker starts at code 2. show() commits its transaction
        // asynchronously, so these setters still run before the dialog's views are created.
        sexDialogFragment.setSex(this.sex == null ? 2 : this.sex);
        sexDialogFragment.setSexListener(new ResultCallback<Integer>() {
            @Override
            public void done(Integer sex) {
                UserInfoStepFirstActivity.this.sex = sex;
                // The labels may already be cleared when the callback arrives. In that case the
                // pick is kept in the field but is neither displayed nor written to prefs.
                if (sexValueTv != null) {
                    if (UserInfoStepFirstActivity.this.sex == 1) {
                        sexValueTv.setText("男");
                    } else {
                        sexValueTv.setText("女");
                    }
                    sexCompleteIv.setVisibility(View.VISIBLE);
                    AccountPrefs.setSex(UserInfoStepFirstActivity.this.sex);
                }
                checkInfoComplete();
            }
        });
    }

    /**
     * 显示年龄年龄选择的dialog
     */
    private void showYearDialog() {
        YearDialogFragment yearDialogFragment = new YearDialogFragment();
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        yearDialogFragment.show(getSupportFragmentManager(), "yearDialogFragment");
        // An unset year opens the picker at 1990.
        yearDialogFragment.setSelectedYear(year == 0 ? 1990 : year);
        yearDialogFragment.setAsyncListener(new ResultCallback<Integer>() {
            @Override
            public void done(Integer pickYear) {
                // Unlike the sex picker, the field is updated only inside this guard, so with
                // cleared labels the pick is dropped entirely.
                if (yearValueTv != null) {
                    yearValueTv.setText(pickYear + "年");
                    yearCompleteIv.setVisibility(View.VISIBLE);
                    year = pickYear;
                    AccountPrefs.setYear(year);
                }
                checkInfoComplete();
            }
        });
    }

    /**
     * 显示身高选择的dialog
     */
    private void showHeightDialog() {
        NewHeightDialogFragment heightDialogFragment = new NewHeightDialogFragment();
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        heightDialogFragment.show(getSupportFragmentManager(), "NewHeightDialogFragment");
        // An unset height opens the picker at 160 cm.
        heightDialogFragment.setCurrentHeight(height == 0 ? 160 : height);
        heightDialogFragment.setCallback((value) -> setHeight(value));
    }

    /**
     * Order: the field first, then the label, tick and prefs if the labels still exist, then the
     * next-button refresh.
     */
    private void setHeight(Integer value) {
        height = value;
        if (heightValueTv != null) {
            heightValueTv.setText(height + " cm");
            heightCompleteIv.setVisibility(View.VISIBLE);
            AccountPrefs.setHeight(height);
        }
        checkInfoComplete();
    }
}
