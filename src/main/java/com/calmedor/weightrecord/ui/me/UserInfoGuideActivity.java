/*
 * Collects sex, birth year, height, activity type, nickname and avatar for the current account,
 * then submits them and moves on to the next onboarding screen. onCreate sets up the guide banner,
 * then pre-fills fields, from the logged-in user or from AccountPrefs otherwise, then tints the
 * submit button. Each picker dialog writes its value back into the shared fields and re-tints the
 * button. A chosen photo is uploaded through OssManager, its URL stored in avatarUrl, then
 * resolved and shown circle-cropped with Glide. submitInfo sends every field through AccountModel
 * and routes by GuideRouter's answer.
 */
package com.calmedor.weightrecord.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.common.EventModels;
import com.calmedor.weightrecord.common.http.HttpResultError;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.model.AccountModel;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.main.NewMainActivity;
import com.calmedor.weightrecord.ui.recipes.component.RecipesCommonUtils;
import com.calmedor.weightrecord.ui.sign.activity.GuideSetTargetActivity;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.ImageDraweeView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.util.StatusBarUtils;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.GuideRouter;
import com.calmedor.weightrecord.util.UserDisplayHelper;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.tools.AppPhotoTools;
import com.calmedor.weightrecord.util.ColorUtils;
import com.fenvatia.library.util.ResultCallback;
import com.fenvatia.library.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;

import com.calmedor.weightrecord.common.SignedImageUrl;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善用户信息
 */

public class UserInfoGuideActivity extends BaseMVPActivity {

    @BindView(R.id.img_head)
    ImageDraweeView imgHead;
    @BindView(R.id.edit_etName)
    EditText editEtName;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.year_tv)
    TextView yearTv;
    @BindView(R.id.height_tv)
    TextView heightTv;
    @BindView(R.id.weighType_tv)
    TextView weighTypeTv;
    @BindView(R.id.tv_social_name_toast)
    TextView tvSocialNameToast;
    @BindView(R.id.rcl_guide)
    RoundLinearLayout rclGuide;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * 0 here and in sex and height means "not chosen yet"; updateSubmitButton and submitInfo both
     * test for it.
     */
    private int birthYear = 0;
    private int sex = 0;
    private int height = 0;
    /**
     * Starts at 1 and never goes through the "not chosen" check, so it is always sent on submit.
     */
    private int weightType = 1;
    /**
     * Raw avatar value from the user record or an upload; it is resolved through OssManager only
     * for display and sent unchanged on submit.
     */
    private String avatarUrl;
    /**
     * Time of the last back press that showed the exit toast, used for the double-press window in
     * onBackPressed.
     */
    private long lastBackTime = 0;
    /**
     * Set when a submit starts and cleared only on error; while set, showTakePhotoDialog does
     * nothing.
     */
    private boolean saving;

    private void fillUserInfo() {
        UserBaseModel currentUser = UserAccountManager.getInstance().getCurrentUser();
        if (UserAccountManager.getInstance().isLogin() && currentUser != null) {
            // Only 1 and 2 get a label, but any non-null value is stored, so another value counts
            // as chosen with an empty label.
            if (currentUser.getSex() != null) {
                if (currentUser.getSex() == 1) {
                    sexTv.setText("男");
                } else if (currentUser.getSex() == 2) {
                    sexTv.setText("女");
                }
                sex = currentUser.getSex();
            }

            weightType = currentUser.getActivityModel();
            weighTypeTv.setText(RecipesCommonUtils.INSTANCE.getActivityLabel(weightType));

            if (currentUser.getHeight() != null) {
                heightTv.setText(currentUser.getHeight() + " cm");
                height = currentUser.getHeight();
            }

            if (currentUser.getYear() != null) {
                yearTv.setText(currentUser.getYear() + " 年");
                birthYear = currentUser.getYear();
            }

            // The focus listener, via selectNameOnFocus, moves the caret to the end of the
            // pre-filled name.
            editEtName.setText(currentUser.getSocialName());
            editEtName.setOnFocusChangeListener((v, hasFocus) -> selectNameOnFocus(v, hasFocus));
            avatarUrl = UserDisplayHelper.getAvatarUrl(currentUser);
            loadAvatar();
        } else {
            // Not logged in: values come from stored prefs, and only positive ones are shown, so a
            // stored 0 stays "not chosen".
            sex = AccountPrefs.getSex();
            birthYear = AccountPrefs.getYear();
            height = AccountPrefs.getHeight();
            if (height > 0) {
                heightTv.setText(height + " cm");
            }
            if (birthYear > 0) {
                yearTv.setText(birthYear + " 年");
            }
            if (sex > 0) {
                if (sex == 1) {
                    sexTv.setText("男");
                } else if (sex == 2) {
                    sexTv.setText("女");
                }
            }
        }
    }

    private void selectNameOnFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            // The caret move runs 1 ms later through UiManager, and the runnable rechecks
            // editEtName because unbind may have nulled it in the meantime.
            UiManager.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (editEtName == null) {
                        return;
                    }
                    editEtName.setSelection(editEtName.getText().length());
                }
            }, 1L);
        }
    }


    @SuppressLint("CheckResult")
    private void loadHeadImage(String path) {
        // imgHead is nulled by the view binding's unbind, so late callbacks must not touch it.
        if (imgHead == null) {
            return;
        }
        // A null or empty resolved path falls back to the bundled default avatar.
        if (StringUtils.isNotNullOrEmpty(path)) {
            Glide.with(getApplicationContext())
                    .load(new SignedImageUrl(path))
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imgHead);
        } else {
            imgHead.setImageResource(R.drawable.ic_user_def_avatar);
        }
    }

    /**
     * Dims the submit text to 40% alpha of the theme color while year, sex or height is still 0;
     * activity type is not part of this check.
     */
    private void updateSubmitButton() {
        int value = SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR");
        if (birthYear == 0 || sex == 0 || height == 0) {
            tvRight.setTextColor(ColorUtils.INSTANCE.withAlpha(0.4f, value));
        } else {
            tvRight.setTextColor(value);
        }
    }

    private void loadAvatar() {
        try {
            if (imgHead == null) {
                return;
            }
            // The resolved path arrives in the callback and goes to loadHeadImage; any exception
            // thrown here is only printed.
            OssManager.getInstance().resolveResizedUrl(avatarUrl, path -> loadHeadImage((String) path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHeightDialog() {
        NewHeightDialogFragment fragment = new NewHeightDialogFragment();
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragment.show(getSupportFragmentManager(), "NewHeightDialogFragment");
        // Shows 160 as the starting value when no height is set yet; the value is pushed after
        // show().
        fragment.setCurrentHeight(height == 0 ? 160 : height);
        fragment.setCallback(new ResultCallback<Integer>() {
            @Override
            public void done(Integer integer) {
                height = integer;
                if (heightTv != null) {
                    heightTv.setText(height + " cm");
                }

                updateSubmitButton();
            }
        });
    }

    private void showSexDialog() {
        SexDialogFragment fragment = new SexDialogFragment();
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragment.show(getSupportFragmentManager(), "sexDialogFragment");
        // Unset sex opens on 2; in the callback 1 shows "男" and every other value shows "女".
        fragment.setSex(sex == 0 ? 2 : sex);
        fragment.setSexListener(new ResultCallback<Integer>() {
            @Override
            public void done(Integer integer) {
                sex = integer;
                if (sexTv != null) {
                    if (sex == 1) {
                        sexTv.setText("男");
                    } else {
                        sexTv.setText("女");
                    }
                }
                updateSubmitButton();
            }
        });
    }

    private void showWeightTypeDialog() {
        WeightTypeDialogFragment fragment = new WeightTypeDialogFragment();
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragment.show(getSupportFragmentManager(), "WeightTypeDialogFragment");
        fragment.setWeightType(weightType);
        fragment.setListener(new ResultCallback<Integer>() {
            @Override
            public void done(Integer integer) {
                // weightType changes only while the label view is still bound; the button is not
                // re-tinted because this field is not checked.
                if (weighTypeTv != null) {
                    weightType = integer;
                    weighTypeTv.setText(RecipesCommonUtils.INSTANCE.getActivityLabel(integer));
                }
            }
        });
    }

    private void showYearDialog() {
        YearDialogFragment fragment = new YearDialogFragment();
        getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragment.show(getSupportFragmentManager(), "yearDialogFragment");
        // Opens on 1990 when no year is set yet.
        fragment.setSelectedYear(birthYear == 0 ? 1990 : birthYear);
        fragment.setAsyncListener(new ResultCallback<Integer>() {
            @Override
            public void done(Integer integer) {
                if (yearTv != null) {
                    yearTv.setText(integer + "年");
                    birthYear = integer;
                }

                updateSubmitButton();
            }
        });
    }

    /**
     * 提交信息
     */
    private void submitInfo() {
        // The toast names the first missing field in the order sex, year, height; for example
        // sex=1, birthYear=0 gives "请填写年龄".
        if (sex == 0 || birthYear == 0 || height == 0) {
            ToastUtil.showToast(
                    "请填写"
                            + (sex == 0 ? "性别" : (birthYear == 0 ? "年龄" : (height == 0) ? "身高" : "完整信息")),
                    MainApplication.mContext);
            return;
        }

        // Whitespace-only input sends null; otherwise the untrimmed text is sent.
        String nickname = null;
        if (editEtName.getText().toString().trim().length() > 0) {
            nickname = editEtName.getText().toString();
        }

        // Set before subscribing so the photo picker is blocked while the request is in flight.
        saving = true;
        new AccountModel()
                .updateUserInfoLegacy(
                        avatarUrl,
                        this.height,
                        nickname,
                        sex,
                        birthYear,
                        weightType
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // GuideRouter decides the next step from the refreshed user. When it
                        // answers 1002 the target-setting screen opens. Otherwise a
                        // SignStatusEvent(5) is posted, and the saved settings' theme is written
                        // to prefs and applied to the skin manager before the main screen is
                        // restarted. Both paths finish this activity.
                        int checkStatus = GuideRouter.resolveStep(1002, UserAccountManager.getInstance().getCurrentUser());
                        if (checkStatus == 1002) {
                            GuideSetTargetActivity.Companion.start(UserInfoGuideActivity.this);
                            finish();
                        } else {
                            EventBus.getDefault().post(new EventModels.SignStatusEvent(5));
                            SettingBean settingBean = UserAccountManager.getInstance().getSettings();
                            AccountPrefs.setAppTheme(settingBean.getAppTheme());
                            SkinThemeManager.Companion.getInstance().setTheme(settingBean.getAppTheme());
                            NewMainActivity.restart(UserInfoGuideActivity.this);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing saving re-enables the photo picker. Only an HttpResultError
                        // with code 2003 gives feedback, the server message plus the nickname hint
                        // view; other errors are silent.
                        saving = false;
                        if (e instanceof HttpResultError) {
                            HttpResultError error = (HttpResultError) e;
                            if (error.getCode() == 2003) {
                                if (error.getMsg() != null) {
                                    ToastUtil.showToast(error.getMsg(), UserInfoGuideActivity.this);
                                }

                                if (tvSocialNameToast != null) {
                                    tvSocialNameToast.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * edit_etName is wired here too but falls to the default branch, so tapping the name field
     * does nothing extra.
     */
    @OnClick({R.id.tv_right, R.id.img_head_layout, R.id.sex_layout, R.id.year_layout, R.id.height_layout, R.id.edit_etName, R.id.weighType_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                submitInfo();
                break;

            case R.id.img_head_layout:
                showTakePhotoDialog();
                break;

            case R.id.sex_layout:
                showSexDialog();
                break;

            case R.id.year_layout:
                showYearDialog();
                break;

            case R.id.height_layout:
                showHeightDialog();
                break;
            case R.id.weighType_layout:
                showWeightTypeDialog();
                break;
            default:
                break;
        }
    }

    public void showTakePhotoDialog() {
        // Ignored while the activity is going away or a submit is running.
        if (isFinishing() || isDestroyed() || saving) {
            return;
        }
        // The picker returns an untyped result that is cast to a media list and handed to
        // onPhotoSelected.
        AppPhotoTools.INSTANCE.showPhotoDialog(this, null, 0, AppPhotoTools.INSTANCE.createDefaultCropOptions(), data -> onPhotoSelected((List<LocalMedia>) data));
    }

    private void initView() {

        StatusBarUtils.setStatusBarColor(UserInfoGuideActivity.this, Color.WHITE, true);
        // Guide banner: hidden once the guide is finished. Otherwise the stored value decides,
        // defaulting to "3,4", which shows it. Only the exact value "4" makes it depend on the
        // user, shown when the social name is longer than 3 characters and starts with "新用户",
        // hidden otherwise or with no user.
        if (!SpUtils.getNewGuideBean().getGuideFinished()) {
            String value = SpUtils.getString("flutter_guide_value", "3,4");
            if (value.equals("4")) {
                UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();
                if (user != null) {
                    String socialName = user.getSocialName();
                    if (socialName != null && socialName.length() > 3 && socialName.startsWith("新用户")) {
                        rclGuide.setVisibility(View.VISIBLE);
                    } else {
                        rclGuide.setVisibility(View.GONE);
                    }
                } else {
                    rclGuide.setVisibility(View.GONE);
                }
            } else {
                rclGuide.setVisibility(View.VISIBLE);
            }
        } else {
            rclGuide.setVisibility(View.GONE);
        }

        // Returning false leaves every touch to the EditText's normal handling.
        editEtName.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Starts this screen with no extras; all state is read from the account in onCreate.
     */
    public static void to(Activity activity) {
        Intent intent = new Intent(activity, UserInfoGuideActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo_guide;
    }

    @Override
    public IBasePresenter createPresenter() {
        // No presenter; all work is done directly in this activity.
        return null;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // fillUserInfo must run before updateSubmitButton so the tint reflects the pre-filled
        // values.
        super.onCreate(savedInstanceState);
        StatusBarUtils.makeStatusBarTransparent(this);
        initView();
        fillUserInfo();
        updateSubmitButton();
    }


    /**
     * A non-empty upload result replaces avatarUrl and loadAvatar is posted to UiManager's handler
     * rather than called from the upload callback; an empty or null result keeps the previous
     * avatar.
     */
    private void uploadPhoto(String path) {
        OssManager.getInstance()
                .uploadImage(
                        path,
                        new ResultCallback<String>() {
                            @Override
                            public void done(String s) {
                                if (StringUtils.isNotNullOrEmpty(s)) {
                                    avatarUrl = s;
                                    UiManager.getInstance().getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadAvatar();
                                        }
                                    });

                                }
                            }
                        });
    }

    private Unit uploadSelectedPhoto(List<LocalMedia> result) {
        // Only the first selected item is uploaded; an empty list does nothing. Returns null for
        // the Kotlin Unit type.
        if (!result.isEmpty()) {
            String path = AppPhotoTools.INSTANCE.getMediaPath(result.get(0));
            uploadPhoto(path);
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms opens the home screen instead of finishing, so this
        // activity stays on the stack. Example: a press at t=0 shows the toast, and a press at
        // t=1500 goes home.
        if (System.currentTimeMillis() - lastBackTime < 2000) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            lastBackTime = System.currentTimeMillis();
            showToast(getString(R.string.exit));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is hidden on every resume, including after returning from a dialog or the
        // photo picker.
        hiddenKeyBoard();
    }

    /**
     * Bridge for the picker's Kotlin callback; always returns null as Unit.
     */
    public Unit onPhotoSelected(List<LocalMedia> data) {
        uploadSelectedPhoto(data);
        return null;
    }
}
