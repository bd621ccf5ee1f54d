/*
 * Shows a full-screen, undimmed dialog with a start-or-continue button and a private-mode toggle
 * icon. The constructor inflates the layout, binds the annotated views, configures the window and
 * calls initView. initView reads the stored danmu setting into privateMode and labels the action
 * button from playStatus. Tapping the icon flips privateMode locally, while tapping the action
 * button may write the setting, dismisses, then reports true to the callback. The close button
 * only dismisses, so the callback hears nothing in that case.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.me.SettingBean;
import com.calmedor.weightrecord.ui.me.SettingManager;
import com.calmedor.weightrecord.ui.skin.DanmuPreviewView;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.fenvatia.library.util.ResultCallback;

public class OpenPlayDanmuDialog extends Dialog {
    private View rootView;
    private ResultCallback<Boolean> callback;
    private String fileName = "shareBodyPic.jpg";
    private String imagePath = ApiConfig.IMAGE_DIR + fileName;
    @BindView(R.id.private_iv)
    AppCompatImageView privateIv;
    @BindView(R.id.next_ll)
    RoundLinearLayout nextLl;
    @BindView(R.id.private_ll)
    LinearLayout privateLl;
    @BindView(R.id.next_tv)
    AppCompatTextView nextTv;
    @BindView(R.id.bg_view)
    RelativeLayout bgView;
    @BindView(R.id.danmu_preview)
    DanmuPreviewView danmuPreviewView;

    private Unbinder unbinder;
    /**
     * 0没开始，其他为继续播放
     */
    private int playStatus = 0;

    /**
     * Local toggle state; it reaches the stored settings only through the action button.
     */
    private boolean privateMode = true;


    public OpenPlayDanmuDialog(@NonNull Context context, int playStatus, ResultCallback<Boolean> asyncListener) {
        super(context, R.style.dialogTabCenter);


        // Inflated without a parent; setContentView attaches it later, once the window is set up.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_open_danmu, null);
        callback = asyncListener;
        this.playStatus = playStatus;

        // Binding must come before adjustLayout and initView, which use the bound fields; without
        // it those fields are still null.
        unbinder = ButterKnife.bind(OpenPlayDanmuDialog.this, rootView);

        danmuPreviewView.adjustLayout();

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Zero decor padding plus MATCH_PARENT lets the layout fill the whole screen, and a dim
        // amount of 0 keeps the screen behind from darkening.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setDimAmount(0);

        //设置点击空白区域取消对话框
        setCanceledOnTouchOutside(true);
        ////设置布局的View
        setContentView(rootView);

        // Releases older than KITKAT hide the status bar entirely. From KITKAT on, the status bar
        // stays visible but translucent, so the layout can draw beneath it.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        initView();
    }

    private Activity getCurrentActivity() {
        return  UiManager.getInstance().getTopActivity();
    }

    private void initView() {
        nextLl.setSolidWithEffect(SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor() , true);
        SettingBean settingBean = SettingManager.getInstance().getLocalSetting();
        if(playStatus == 0){
            nextTv.setText("开始播放");
        }else{
            nextTv.setText("继续播放");
        }
        // Stored values 0 and 1 both start in private mode, and any other value starts it off; for
        // example, 2 gives false.
        if(settingBean.getIsOpenDanmu() == 0 || settingBean.getIsOpenDanmu() == 1){
            privateMode = true;
        }else{
            privateMode = false;
        }
        applySkin();

        updatePrivateIcon();
    }

    /**
     * The selected icon is tinted with the skin colour. The unselected one gets a transparent
     * filter, which leaves the drawable's own colours.
     */
    private void updatePrivateIcon() {

        if (privateMode) {
            privateIv.setImageResource(R.drawable.ic_danmu_open_auto_p);
            privateIv.setColorFilter(SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor());
        } else {
            privateIv.setImageResource(R.drawable.ic_danmu_open_auto_n);
            privateIv.setColorFilter(Color.TRANSPARENT);
        }
    }


    public void applySkin() {
        SkinManager.getInstance(getCurrentActivity()).getCurrentSkin();
    }


    @OnClick({R.id.private_iv, R.id.next_ll, R.id.img_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_ll:

                // Only a private-mode choice is written. A stored value other than 1 becomes 1
                // (for example, 0 becomes 1), and a value already 1 skips the save. With private
                // mode off, the setting is left as it is.
                if(privateMode){
                    SettingBean settingBean = SettingManager.getInstance().getLocalSetting();
                    if(settingBean.getIsOpenDanmu() != 1){
                        settingBean.setIsOpenDanmu(1);
                        SettingManager.getInstance().saveSetting(settingBean)
                                .subscribe(new io.reactivex.observers.DisposableObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean aBoolean) {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                }

                // Dismissing before reporting true means the caller's handler runs while the
                // dialog is already closing.
                dismiss();
                if (callback != null) {
                    callback.done(true);
                }
                break;
            // The callback is not called on this path.
            case R.id.img_close:
                dismiss();
                break;
            case R.id.private_iv:
                // Flips only the local flag and icon; nothing is saved unless the action button is
                // then tapped.
                privateMode = !privateMode;
                updatePrivateIcon();
                break;
        }
    }
}
