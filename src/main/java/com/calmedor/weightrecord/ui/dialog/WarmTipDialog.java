/*
 * Shows a centered tip dialog whose title, message and confirm label are chosen from the int
 * "type" argument. TYPE_LOGIN_OFF is used when no type is given. initViews fills the views once at
 * creation. For the twelve login-gated types it also calls setupPrivacyText, which shows an agree
 * toggle and two terms links only while no privacy consent is stored. A confirm click runs the
 * type's action (start login after consent, or log out), marks the dialog confirmed, reports
 * done(true) and dismisses. onDismiss forwards to the stored dismiss listener and reports
 * done(false) for any other way the dialog closes.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.WalleChannelReader;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.AnalyticsHelper;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.LoginManager;
import com.calmedor.weightrecord.login.VerifyManager;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.web.WebActivity;
import com.calmedor.weightrecord.util.DrawableUtils;
import com.fenvatia.library.util.ResultCallback;
import com.fenvatia.library.util.ToastUtil;
import com.fenvatia.library.util.StringUtils;

/**
 * 温馨提示弹窗，按 type 显示不同的提示内容
 */
public class WarmTipDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * 体重周报设置身高
     */
    public static final int TYPE_WEEKLY_HEIGHT = 12;
    /**
     * 目标体重计算
     */
    public static final int TYPE_TARGET_WEIGHT = 9;
    /**
     * 目标体重基本信息计算
     */
    public static final int TYPE_TARGET_BASIC = 10;
    /**
     * 体重周报填写身高
     */
    public static final int TYPE_HEIGHT = 11;
    /**
     * 高级模式登录
     */
    public static final int TYPE_ADVANCED_MODE = 17;
    /**
     * 自定义皮肤入口
     */
    public static final int TYPE_SKIN = 16;

    /**
     * 开启系统消息通知
     */
    public static final int TYPE_NOTIFICATION_ON = 14;

    /**
     * 体重周报入口
     */
    public static final int TYPE_WEEKLY_REPORT = 13;
    /**
     * 计算BMI
     */
    public static final int TYPE_BMI = 15;

    /**
     * 登出
     */
    public static final int TYPE_LOGIN_OFF = 1;
    /**
     * 有记录的
     */
    public static final int TYPE_LOGIN_HAVE_DATE = 2;
    /**
     * 没有记录
     */
    public static final int TYPE_LOGIN_NO_DATE = 3;
    /**
     * 立即登录
     */
    public static final int TYPE_LOGIN_NOW = 4;
    /**
     * 社区登录
     */
    public static final int TYPE_LOGIN_COMMUNITY = 5;

    /**
     * 行为记录登录
     */
    public static final int TYPE_USE_RECORD = 6;

    /**
     * 系统预设
     */
    public static final int TYPE_SYSTEM_PRESET = 7;

    /**
     * Plain login prompt with no feature named; onClick treats it like the other login-gated
     * types, so confirming starts login.
     */
    public static final int TYPE_LOGIN_PROMPT = 8;

    /**
     * Share and body-photo types are gated behind login the same way: setupPrivacyText in
     * initViews and the login branch in onClick.
     */
    public static final int TYPE_SHARE = 19;

    public static final int TYPE_BODY_PHOTO = 20;

    /**
     * 碎碎念
     */
    public static final int TYPE_FRAGMENTS = 23;

    /**
     * 预计达成的时间
     */
    public static final int TYPE_TARGET_DATE = 18;
    /**
     * 提醒通知权限说明
     */
    public static final int TYPE_REMIND_PERMISSION = 21;
    /**
     * 自定义文字
     */
    public static final int TYPE_CUSTOM_TEXT = 22;

    /**
     * Bind-phone tip; confirming does nothing here beyond done(true) and dismiss, so any follow-up
     * belongs in the done listener.
     */
    public static final int TYPE_BIND_PHONE = 24;

    /**
     * 习惯
     */
    public static final int TYPE_HABIT = 25;

    /**
     * 关闭所有习惯
     */
    public static final int TYPE_HABIT_CLOSE_ALL = 26;

    /**
     * 记录饮食前完善基本信息
     */
    public static final int TYPE_COMPLETE_BASIC_INFO = 27;

    /**
     * Same message as TYPE_ADVANCED_MODE, with the privacy row set up the same way.
     */
    public static final int TYPE_ADVANCED_MODE_LOGIN = 28;

    /**
     * Asks for the current weight before the exercise calculation; like TYPE_BMI, its confirm only
     * reports done(true).
     */
    public static final int TYPE_EXERCISE_WEIGHT = 29;

    /**
     * 旧用户须知
     */
    public static final int TYPE_OLD_USER_NOTICE = 30;
    /**
     * 首页背景
     */
    public static final int TYPE_HOME_BACKGROUND = 31;
    /**
     * 发表动态需要打卡
     */
    public static final int TYPE_PUBLISH_NEEDS_CHECKIN = 32;

    /**
     * Views of the privacy row, which only setupPrivacyText makes visible.
     */
    private LinearLayout privacyLayout;
    private TextView privacyTv;
    private ImageView agreeImage;
    private TextView messageTv, titleTv;
    private ImageView closeImage;
    private TextView confirmButton;

    /**
     * Read from the arguments in initViews and checked again in onClick to pick the confirm
     * action, so both places must list the same types.
     */
    private int type;
    /**
     * Receives done(true) once on confirm, or done(false) from onDismiss when the dialog closes
     * any other way.
     */
    private ResultCallback<Boolean> doneListener;
    private DialogInterface.OnDismissListener dismissListener6;
    /**
     * Starts true, so types without the privacy row, and users who already consented, pass the
     * consent check in onClick. setupPrivacyText may clear it for one channel, and the agree image
     * toggles it.
     */
    private boolean agreed = true;

    /**
     * Set on confirm before dismiss(), so onDismiss, whenever it runs, skips the done(false)
     * report.
     */
    private boolean confirmed = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are ignored. The window size is
        // set in onActivityCreated instead.
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dailog_warm_tips, null, true);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // getArguments() must be non-null here. A missing "type" key falls back to TYPE_LOGIN_OFF,
        // so confirming such a dialog logs the user out.
        type = getArguments().getInt("type", TYPE_LOGIN_OFF);
        privacyLayout = view.findViewById(R.id.private_ll);
        privacyTv = view.findViewById(R.id.private_tv);
        agreeImage = view.findViewById(R.id.img_agree);
        messageTv = view.findViewById(R.id.tv_message);
        confirmButton = view.findViewById(R.id.tv_konw);
        titleTv = view.findViewById(R.id.title_tv);
        closeImage = view.findViewById(R.id.img_close);
        // The layout's button background must be a GradientDrawable or this cast throws; its two
        // gradient colours come from the current skin.
        GradientDrawable confirmBackground = (GradientDrawable) confirmButton.getBackground();
        confirmBackground.setColors(new int[]{SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_START_COLOR")
                , SkinThemeManager.Companion.getInstance().getColor("COMMON_BUTTON_END_COLOR")});

        // Exactly one branch runs per type. A type with no branch keeps whatever texts the layout
        // sets, and its confirm only reports done(true) and dismisses.
        if (type == TYPE_LOGIN_OFF) {
            messageTv.setText(getResources().getString(R.string.warm_tips_login_off));
        } else if (type == TYPE_LOGIN_HAVE_DATE) {
            messageTv.setText(getResources().getString(R.string.warm_tips_login_have_date));
        } else if (type == TYPE_LOGIN_NO_DATE) {
            messageTv.setText(getResources().getString(R.string.warm_tips_login_no_date));
        } else if (type == TYPE_LOGIN_NOW) {
            messageTv.setText(getResources().getString(R.string.warm_tips_login_now));
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            // Each login-gated branch ends with setupPrivacyText; onClick lists the same twelve
            // types for its login action.
            setupPrivacyText();

        } else if (type == TYPE_LOGIN_COMMUNITY) {
            messageTv.setText(getResources().getString(R.string.warm_tips_login_community));
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_USE_RECORD) {
            messageTv.setText("使用行为记录功能前，请登录体重小本。登录后数据将保存在云端，更换手机也不会丢失哦");
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_SYSTEM_PRESET) {
            // This branch sets the title but leaves the button with its layout text. Only this
            // type and the last three branches change the title.
            messageTv.setText("选择系统预设标签，可查看每日最晚、最早、最轻、最重、平均体重。");
            titleTv.setText("系统预设");
        } else if (type == TYPE_LOGIN_PROMPT) {
            messageTv.setText("登录体重小本，数据将保存在云端，更换手机也不会丢失哦！");
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_WEEKLY_REPORT) {
            messageTv.setText("使用体重周报功能前，请登录体重小本。登录后数据将保存在云端，更换手机也不会丢失哦");
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_SKIN) {
            messageTv.setText("使用自定义皮肤功能前，请登录体重小本。登录后数据将保存在云端，更换手机也不会丢失哦");
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_ADVANCED_MODE) {
            messageTv.setText("使用高级模式前，请登录体重小本。登录后数据将保存在云端，更换手机也不会丢失哦");
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_BODY_PHOTO) {
            messageTv.setText("使用形体照功能前，请登录体重小本。登录后数据将保存在云端，更换手机也不会丢失哦");
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_SHARE) {
            messageTv.setText("使用分享功能前，请登录体重小本。登录后数据将保存在云端，更换手机也不会丢失哦");
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_TARGET_WEIGHT) {
            // The three weight-prompt types share one button label and differ only in the message;
            // none of them triggers an action inside this dialog.
            messageTv.setText("系统需要根据您的当前体重为您建议目标体重，请填写您的当前体重");
            confirmButton.setText("填写当前体重");
        } else if (type == TYPE_BMI) {
            messageTv.setText("系统需要根据您的当前体重为您计算BMI指数，请填写您的当前体重");
            confirmButton.setText("填写当前体重");
        } else if (type == TYPE_EXERCISE_WEIGHT) {
            messageTv.setText("系统需要根据您的当前体重为您计算运动消耗，请填写您的当前体重");
            confirmButton.setText("填写当前体重");
        } else if (type == TYPE_TARGET_BASIC) {
            messageTv.setText("系统需要根据您的身高和性别信息为您建议目标体重，请填写您的基本信息");
            confirmButton.setText("填写基本信息");
        } else if (type == TYPE_HEIGHT) {
            messageTv.setText("使用体重周报功能前，请填写身高信息。");
            confirmButton.setText("填写身高信息");
        } else if (type == TYPE_WEEKLY_HEIGHT) {
            // The five days and the Monday 07:00 delivery are fixed text; nothing here computes
            // them.
            messageTv.setText("本周您已完成5天体重记录，完善身高信息后，可在下周一07:00查收体重周报。");
            confirmButton.setText("填写身高信息");
        } else if (type == TYPE_NOTIFICATION_ON) {
            messageTv.setText("开启系统消息通知，第一时间接收最新体重周报，及时了解上周体重变化。");
            confirmButton.setText("立即开启");
        } else if (type == TYPE_TARGET_DATE) {
            messageTv.setText("目标预计达成时间，是根据您和其他同体型用户的体重变化速率综合计算得出。");
            confirmButton.setText("我知道了");
        } else if (type == TYPE_REMIND_PERMISSION) {
            messageTv.setText("由于安卓系统的权限问题，部分手机在开启提醒功能后，可能依然无法收到通知。");
            confirmButton.setText("我知道了");
        } else if (type == TYPE_BIND_PHONE) {
            messageTv.setText("根据国家法律规定，涉及内容公开发布时，需要绑定手机号实名认证");
            confirmButton.setText("去绑定");
        } else if (type == TYPE_FRAGMENTS) {
            messageTv.setText("使用碎碎念更多功能需要登录体重小本，登录后数据将保存在云端，更换手机也不会丢失哦");
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_HABIT) {
            messageTv.setText("使用习惯功能前，请登录体重小本。登录后数据将保存在云端，更换手机也不会丢失哦");
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_CUSTOM_TEXT) {
            // Only this type reads a second argument. When the "text" value fails
            // StringUtils.isNotNull, the layout's message stays.
            String message = getArguments().getString("text");
            if (StringUtils.isNotNull(message)) {
                messageTv.setText(message);
            }
            confirmButton.setText("立即开启");
        } else if (type == TYPE_HABIT_CLOSE_ALL) {
            messageTv.setText(getString(R.string.habit_close_all_tip));
            confirmButton.setText("我知道了");
        }  else if (type == TYPE_COMPLETE_BASIC_INFO) {
            messageTv.setText("记录饮食前，请完善基本信息");
            confirmButton.setText("立即完善");
        } else if (type == TYPE_ADVANCED_MODE_LOGIN) {
            messageTv.setText("使用高级模式前，请登录体重小本。登录后数据将保存在云端，更换手机也不会丢失哦");
            confirmButton.setText(getResources().getString(R.string.warm_tips_login_now_text));

            setupPrivacyText();

        } else if (type == TYPE_OLD_USER_NOTICE) {
            titleTv.setText("体重小本老用户须知");
            messageTv.setText("现在可以迁入您在体重小本里的体重、体围、形体照、饮食运动和碎碎念数据啦~");
            confirmButton.setText("我知道了");
        } else if (type == TYPE_HOME_BACKGROUND) {
            titleTv.setText("温馨提示");
            messageTv.setText("首页背景图可在「我的-设置-更换背景图」进行设置哦~");
            confirmButton.setText("我知道了");
        } else if (type == TYPE_PUBLISH_NEEDS_CHECKIN) {
            titleTv.setText("温馨提示");
            messageTv.setText("无打卡数据时不支持发布关联动态，请添加打卡或图片后重试~");
            confirmButton.setText("我知道了");
        }

        // Listeners are attached for every type, including the agree image whether or not the
        // privacy row is shown.
        confirmButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        agreeImage.setOnClickListener(this);
    }

    /**
     * Mirrors agreed in the check image and the confirm button background. Setting a background
     * resource replaces the skin gradient applied in initViews, so after this runs the button uses
     * a fixed drawable in either state.
     */
    private void updateAgreeState() {
        if (agreed) {
            agreeImage.setImageResource(R.drawable.dialog_agree_p);
            confirmButton.setBackgroundResource(R.drawable.shape_dialog_warm_btn_bg);
        } else {
            agreeImage.setImageResource(R.drawable.dialog_agree_n);
            confirmButton.setBackgroundResource(R.drawable.shape_dialog_warm_btn_gray_bg);
        }
    }

    /**
     * Shows the privacy row only while AppPreferences reports no stored consent; otherwise it
     * hides the row and leaves agreed true. Consent is stored in onClick after an agreed confirm,
     * so later dialogs skip the row.
     */
    private void setupPrivacyText() {

        if (!AppPreferences.isUserAgreedPrivate()) {

            privacyLayout.setVisibility(View.VISIBLE);

            // A half-transparent highlight is used for a pressed link. LinkMovementMethod is
            // required for the ClickableSpans to receive taps at all.
            privacyTv.setHighlightColor(0x7F2757DF);
            privacyTv.setLinkTextColor(DrawableUtils.createPressedColorStateList(Color.GRAY, 0xFF2757DF));
            privacyTv.setMovementMethod(LinkMovementMethod.getInstance());

            // The span ranges index this exact string. Index 0 is a space, 1 to 4 hold the first
            // four-character phrase (end 5 exclusive), 5 to 7 are space, joiner and space, and 8
            // to 11 hold the second phrase (end 12). Editing the text means recomputing both
            // ranges.
            String contentStr = " 用户协议 和 隐私政策";
            SpannableString content = new SpannableString(contentStr);
            content.setSpan(new ForegroundColorSpan(0xFF2757DF), 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(0xFF2757DF), 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Each ClickableSpan opens its page in WebActivity. Its updateDrawState keeps the link
            // colour and removes the underline, overriding the default link styling.
            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.to(getContext(), "https://www.company.example/private/terms_service.html");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xFF2757DF);
                    ds.setUnderlineText(false);
                }
            }, 1, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            content.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebActivity.to(getContext(), "https://www.company.example/private/privacy_agreement.html");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(0xFF2757DF);
                    ds.setUnderlineText(false);
                }
            }, 8, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            privacyTv.setText(content);

            // Channel name read through WalleChannelReader. A null result leaves agreed unchanged.
            String tag = WalleChannelReader.getChannel(getContext());

            // vivo 渠道默认不勾选同意
            if (tag != null) {
                if (tag.equals("vivo")) {
                    agreed = false;
                }
            }

            // Runs for every channel, so the toggle image and the button match agreed before the
            // dialog first shows.
            updateAgreeState();

        } else {
            privacyLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Set before showing the dialog; with a null listener the confirm and dismiss results are
     * simply not reported.
     */
    public void setDoneListener(ResultCallback<Boolean> asyncListener) {
        this.doneListener = asyncListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window mWindow = getDialog().getWindow();
        // The transparent window background lets the layout's own shape show, and centered
        // WRAP_CONTENT sizing replaces the default dialog width. This runs after onCreateView, so
        // the window already holds its content.
        mWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.gravity = Gravity.CENTER;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT; //宽度
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度

        mWindow.setAttributes(mParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        // Passes the click to the analytics tracker before handling it.
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.img_agree:
                // Flips consent and refreshes the image and button together.
                agreed = !agreed;
                updateAgreeState();
                break;
            case R.id.tv_konw:

                if (type == WarmTipDialog.TYPE_LOGIN_NOW
                        || type == WarmTipDialog.TYPE_LOGIN_COMMUNITY
                        || type == WarmTipDialog.TYPE_USE_RECORD
                        || type == WarmTipDialog.TYPE_LOGIN_PROMPT
                        || type == WarmTipDialog.TYPE_WEEKLY_REPORT
                        || type == WarmTipDialog.TYPE_SKIN
                        || type == WarmTipDialog.TYPE_ADVANCED_MODE
                        || type == WarmTipDialog.TYPE_SHARE
                        || type == WarmTipDialog.TYPE_BODY_PHOTO
                        || type == WarmTipDialog.TYPE_FRAGMENTS
                        || type == WarmTipDialog.TYPE_HABIT
                        || type == TYPE_ADVANCED_MODE_LOGIN) {

                    // Without consent the dialog stays open and nothing is reported; the user must
                    // tap the agree image first.
                    if (!agreed) {
                        ToastUtil.showToast("请阅读并同意用户新协议和隐私政策", getContext());
                        return;
                    }

                    // Consent is saved before login starts, so any later dialog hides the privacy
                    // row.
                    AppPreferences.setUserAgreePrivate();
                    VerifyManager.getInstance(getContext()).startLogin();

                    AnalyticsHelper.onEvent("c_click_login");
                } else if (type == WarmTipDialog.TYPE_LOGIN_OFF) {
                    // Logout type; false is passed straight to LoginManager.logout.
                    LoginManager.getInstance(getContext()).logout(false);
                }

                // Set before done(true) and dismiss(), so onDismiss does not add a second, false
                // result.
                confirmed = true;

                if (doneListener != null) {
                    doneListener.done(true);
                }

                dismiss();
                break;
        }

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external dismiss listener runs on every dismissal, confirmed or not, after the
        // fragment's own handling.
        if (dismissListener6 != null) {
            dismissListener6.onDismiss(dialog);
        }

        // The close icon and any dismissal that skips the confirm path arrive here with confirmed
        // false, so the caller hears done(false).
        if (!confirmed) {
            if (doneListener != null) {
                doneListener.done(false);
            }
        }

    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener6) {
        this.dismissListener6 = dismissListener6;
    }

    @Override
    boolean shouldApplyWindowStyle() {
        return false;
    }
}
