/*
 * Builds a full-screen, undimmed dialog that draws a square weight-progress card and lets the user
 * save or share a screenshot of it. The card holds a skin background, a blurred mirrored strip,
 * target progress, the latest weight, an avatar, a name and the date. The constructor binds the
 * views and calls initLayout, which sizes the card from the screen width, stores contentWidth and
 * then calls refreshContent to fill it. refreshContent reads the target, the latest chart and the
 * initial weight, and sets the background, which starts applyBlurredBackground after layout. A
 * bottom-button tap passes through onClickEvent, a storage permission request and shareByType, and
 * the dialog dismisses after a granted request.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.media.UMImage;
import com.calmedor.weightrecord.R;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.calmedor.weightrecord.common.ApiConfig;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.component.TouchTriggerGuard;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.login.share.MainShareManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.main.HomeInputWeightView;
import com.calmedor.weightrecord.ui.main.HomeTargetProgressView;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.blur.BlurHelper;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.util.FontUtils;
import com.calmedor.weightrecord.util.ImageUtils;
import com.calmedor.weightrecord.util.LifecycleUtil;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ScreenshotUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.fenvatia.library.util.DateUtils2;
import com.fenvatia.library.util.NumberUtils;
import com.fenvatia.library.util.ResultCallback;

import java.io.File;
import java.util.Date;
import com.fenvatia.library.util.DateHelper;

public class ShareMainWeightDialog extends Dialog {

    /**
     * Name of the JPEG written on save; filePath joins it to ApiConfig.IMAGE_DIR and is also the
     * path given to MainShareManager in initLayout, so saving and sharing point at the same file.
     */
    private String fileName = "shareBodyPic.jpg";
    private String filePath = ApiConfig.IMAGE_DIR + fileName;
    @BindView(R.id.iv_bmi_arrow)
    ImageView bmiArrowIv;
    @BindView(R.id.ll_bmi_set)
    RoundLinearLayout bmiSetLl;
    @BindView(R.id.tv_bmi_value)
    TextView bmiValueTv;

    @BindView(R.id.target_info_rl)
    RelativeLayout mTargetInfoRl;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.head_layout)
    LinearLayout mHeadLayout;
    @BindView(R.id.img_target_weight)
    ImageView mTargetSetImg;
    @BindView(R.id.tv_set_target)
    TextView mTargetSetTv;
    @BindView(R.id.tv_target_contrast_des)
    TextView mTragetContrastStrTv;
    @BindView(R.id.home_target_progress)
    HomeTargetProgressView mHomeTargetProgressView;
    @BindView(R.id.input_layout)
    HomeInputWeightView mInputWeightView;
    @BindView(R.id.tv_target_weight)
    TextView mTargetWeightTv;
    @BindView(R.id.tv_target_contrast)
    TextView mTargetContrastTv;
    @BindView(R.id.img_target_complete)
    ImageView mTargetComplete;
    @BindView(R.id.layout_target_desc)
    RelativeLayout mTargetContrastLl;
    @BindView(R.id.ll_share_type)
    LinearLayout mShareTypeLl;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.layout_last_view)
    LinearLayout mLastContrastView;
    @BindView(R.id.tv_last_contrast)
    TextView mLastContrastTv;
    @BindView(R.id.img_theme_bg)
    public ImageView mThemeBgImg;
    @BindView(R.id.bottom_theme_bg)
    public ImageView mBottomThemeBg;
    private View rootView;
    private MainShareManager shareManager;
    private Unbinder unbinder;
    /**
     * Card width in pixels: screen width minus 18 dp on each side. initLayout sets it before its
     * refreshContent call, and the blur crop in applyBlurredBackground reads it.
     */
    float contentWidth;

    @BindView(R.id.layout_last_contrast)
    RelativeLayout mLastContrastLayout;
    @BindView(R.id.weight_top_rl)
    RelativeLayout weightTopRl;

    /**
     * Latest screenshot of mHeadLayout; each save or share path overwrites it.
     */
    private Bitmap capturedBitmap;

    public ShareMainWeightDialog(@NonNull Context context) {
        super(context, R.style.dialogTabCenter);
        // Inflated with a null parent, so the size comes from the window attributes below and from
        // initLayout.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_share_body_change, null);
        unbinder = ButterKnife.bind(this, rootView);
        Window window = getWindow();
        // A transparent background, zero decor padding and MATCH_PARENT in both directions let the
        // layout fill the window; a dim amount of 0 leaves the activity behind undarkened.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setDimAmount(0f);
        // Content is set after the window attributes; initLayout runs last because it reads the
        // views bound above.
        setContentView(rootView);
        // Below KitKat the window goes fullscreen; from KitKat on the status bar is made
        // translucent instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initLayout();
    }


    /**
     * Maps a share code to one action: 0, 1, 3, 4 and 5 each call one method, and any other code,
     * including 2, does nothing. The codes come from onClickEvent; for example, bottom_save sends
     * 3.
     */
    private void shareByType(int type) {
        switch (type) {
            case 0:
                shareToQq();
                break;
            case 1:
                shareToQZone();
                break;
            case 3:
                saveImageToGallery();
                break;
            case 4:
                shareToWeChat();
                break;
            case 5:
                shareToWeChatMoments();
                break;
        }
    }

    /**
     * Every step here that needs an Activity uses the top activity from UiManager: the share
     * manager, screen width, resources and content resolver.
     */
    private Activity getCurrentActivity() {
        return UiManager.getInstance().getTopActivity();
    }

    /**
     * 将 View 缩小后渲染到 Bitmap
     */
    private Bitmap captureView(View view) {
        // Returns null until the view has been laid out, which is why applyBlurredBackground calls
        // this from post().
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        // Example: a 972 x 972 px view gives a 116 x 116 bitmap (972 * 0.12 = 116.64, truncated).
        // The matrix shrinks the drawing by the same factor, so the whole view fits.
        float scale = 0.12f; // 降采样
        Bitmap bitmap = Bitmap.createBitmap(
                (int)(view.getWidth() * scale),
                (int)(view.getHeight() * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Matrix matrix = new Matrix();
        matrix.preScale(scale, scale);
        canvas.setMatrix(matrix);
        view.draw(canvas);
        return bitmap;
    }

    private void initLayout() {
        shareManager = new MainShareManager(getCurrentActivity(), filePath, "", null, UMImage.CompressStyle.QUALITY);
        float screenWidth = DensityUtils.getScreenWidth(getCurrentActivity());

        // 设置主输入框大小
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mInputWeightView.getLayoutParams();
        // Sizes scale from a 375-wide design. On a 1080 px screen the input view becomes 437 px
        // high (1080 * 152 / 375 = 437.76) and 633 px wide.
        layoutParams.height = (int) (screenWidth * 152 / 375);
        layoutParams.width = (int) (screenWidth * 220 / 375);
        mInputWeightView.setLayoutParams(layoutParams);
        // With 18 dp = 54 px at density 3, leftDis = 1080 - 108 = 972 px.
        float leftDis = screenWidth - DensityUtils.dp2pxFloat(getCurrentActivity(), 18) * 2;
        contentWidth = leftDis;

        // The top area keeps the 345 : 286.35 design ratio; 972 gives about 806.8 px.
        float topLayoutHeight = leftDis * 286.35f / 345;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTargetInfoRl.getLayoutParams();
        // The target-info block gets what is left of the top area after the input view's top
        // margin and height.
        params.height = (int) (topLayoutHeight - layoutParams.topMargin - layoutParams.height);
        mTargetInfoRl.setLayoutParams(params);

        // 根布局高宽
        FrameLayout.LayoutParams headLayoutsParams = (FrameLayout.LayoutParams) mHeadLayout.getLayoutParams();
        headLayoutsParams.width = (int) leftDis;
        // 345f / 345 is 1, so the card is square, leftDis by leftDis.
        headLayoutsParams.height = (int) (leftDis * 345f / 345);
        mHeadLayout.setLayoutParams(headLayoutsParams);

        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) weightTopRl.getLayoutParams();
        topParams.height = (int) topLayoutHeight;
        weightTopRl.setLayoutParams(topParams);

        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottomRl.getLayoutParams();
        // The bottom block takes the rest of the square, so the top and bottom heights add up to
        // the card height (972 - 806.8, about 165 px after truncation).
        bottomParams.height = (int) (leftDis - topLayoutHeight);
        bottomRl.setLayoutParams(bottomParams);

        // The three weight numbers share the font from FontUtils.
        Typeface customFont = FontUtils.loadHqFont(getContext());
        mLastContrastTv.setTypeface(customFont);
        mTargetWeightTv.setTypeface(customFont);
        mTargetContrastTv.setTypeface(customFont);

        // Runs after contentWidth is set, because refreshContent can start the blur that reads it.
        refreshContent();
    }

    /**
     * 把 mBottomThemeBg 设置为 mThemeBgImg 截图缩小、上下翻转后模糊的结果
     */
    private void applyBlurredBackground() {
        if (mThemeBgImg == null) return ;
        // Posted so the capture happens after layout, when mThemeBgImg has a size. A zero-size
        // view makes captureView return null, and nothing is drawn.
        mThemeBgImg.post(() -> {
            if (mBottomThemeBg == null) return ;
            // 1. 截图
            Bitmap src = captureView(mThemeBgImg);
            if (src == null) return ;

            //2. 上下相反图片
            Bitmap target = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);

            // 定义一个  Matrix 对象，用来进行上下相反旋转
            Matrix matrix = new Matrix();
            matrix.preScale(1, -1);   //负数上下相反
            matrix.postTranslate(0f, src.getHeight());     //平移图象到目标区域

            // mBottomThemeBg is checked again between steps, because the runnable runs later; if
            // the view is gone, it stops without setting an image.
            if (mBottomThemeBg == null) return ;
            canvas.drawBitmap(src, matrix, new Paint());

            //3.计算上下方向裁剪区域
            int blurHeight = (int) (contentWidth * 286.35f / 345);
            int startY = 0;
            int blurStartX = (int) ((contentWidth - blurHeight) * 0.12f);
            int blurWidth = src.getWidth();

            target = Bitmap.createBitmap(target, 0, startY, blurWidth, blurStartX, null, false);
            if (mBottomThemeBg == null) return ;
            // 4. 模糊
            Bitmap blurred = BlurHelper.getInstance().blur(target, 20);
            mBottomThemeBg.setImageBitmap(blurred);
        });
    }

    /**
     * Storage read and write are requested together before any share or save.
     */
    protected String[] getRequiredPermissions() {
        String[] permissions =
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                };
        return permissions;
    }

    private void requestPermissionThenShare(int shareType) {
        // The request is tied to the top activity; the answer arrives in onNext.
        RxPermissions rxPermission = new RxPermissions(UiManager.getInstance().getTopActivity());
        rxPermission
                .request(getRequiredPermissions())
                .subscribe(
                        new io.reactivex.observers.DisposableObserver<Boolean>() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                // The dialog may be gone by the time the user answers; a null
                                // rootView stops here.
                                if (rootView == null) {
                                    return;
                                }
                                // RxPermissions emits one combined Boolean for the request, true
                                // only when every listed permission is granted; a refusal shows
                                // only a toast.
                                if (!aBoolean) {
                                    Toast.makeText(
                                            getContext(),
                                            R.string.permissions_again_easy_photos,
                                            Toast.LENGTH_LONG)
                                            .show();
                                } else {
                                    // The share runs first, while the card is still showing; the
                                    // dialog then closes after every granted request, whatever the
                                    // share outcome.
                                    shareByType(shareType);
                                    dismiss();
                                }
                            }
                        });
    }

    protected void saveImageToGallery() {
        // Screenshot of the card, kept in capturedBitmap and also given to the share manager.
        Bitmap bmp = ScreenshotUtil.captureView(mHeadLayout);
        capturedBitmap = bmp;
        if (shareManager != null) {
            shareManager.shareBitmap = bmp;
        }
        // The JPEG at filePath is what gets inserted into the gallery. The saved toast below
        // appears only if the insert succeeds.
        String jpegPath = ImageUtils.saveBitmapAsJpeg(bmp, filePath);
        try {
            // insertImage returns null when the insert fails. That case and any exception end with
            // the failure toast and a return.
            String result = MediaStore.Images.Media.insertImage(
                    getCurrentActivity().getContentResolver(), jpegPath, fileName, null);
            if (result == null) {
                Toast.makeText(getContext(), "照片保存失败", Toast.LENGTH_LONG).show();
                return;
            }
            getCurrentActivity().sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + jpegPath)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "照片保存失败", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(getContext(), "照片已保存", Toast.LENGTH_LONG).show();
    }

    protected void shareToWeChat() {
        // Same capture step as saveImageToGallery. Every share method sets shareBitmap before
        // calling the share manager, so the call below gets the current card.
        Bitmap bmp = ScreenshotUtil.captureView(mHeadLayout);
        capturedBitmap = bmp;
        if (shareManager != null) {
            shareManager.shareBitmap = bmp;
        }
        // The share runs only if AppStoreUtils reports this app installed; otherwise only the
        // no_weixin_message_share toast appears.
        if (AppStoreUtils.isQqInstalled(getContext())) {
            shareManager.shareQq();
        } else {
            Toast.makeText(getContext(), ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show();
        }
    }

    protected void shareToWeChatMoments() {
        Bitmap bmp = ScreenshotUtil.captureView(mHeadLayout);
        capturedBitmap = bmp;
        if (shareManager != null) {
            shareManager.shareBitmap = bmp;
        }
        if (AppStoreUtils.isWeiboInstalled(getContext())) {
            shareManager.shareSinaWithImage();
        } else {
            Toast.makeText(getContext(), ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show();
        }
    }

    protected void shareToQq() {
        Bitmap bmp = ScreenshotUtil.captureView(mHeadLayout);
        capturedBitmap = bmp;
        if (shareManager != null) {
            shareManager.shareBitmap = bmp;
        }
        if (AppStoreUtils.isWeChatInstalled(getContext())) {
            shareManager.shareWeixin();
        } else {
            Toast.makeText(getContext(), ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each share or save button first passes TouchTriggerGuard.allowTriggerWithin with its own id
     * and 2000 before permissions are requested, so a rejected tap does nothing. The raw id
     * 2131296427 closes the dialog without any check.
     */
    @OnClick(value = {R.id.bottom_save, 2131296427, R.id.bottom_friends, R.id.bottom_qq, R.id.bottom_qzone, R.id.bottom_weibo})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.bottom_qq:
                if (TouchTriggerGuard.allowTriggerWithin(R.id.bottom_qq, 2000)) {
                    requestPermissionThenShare(0);
                }
                break;
            case R.id.bottom_qzone:
                if (TouchTriggerGuard.allowTriggerWithin(R.id.bottom_qzone, 2000)) {
                    requestPermissionThenShare(1);
                }
                break;
            case 2131296427:
                dismiss();
                break;
            case R.id.bottom_save:
                if (TouchTriggerGuard.allowTriggerWithin(R.id.bottom_save, 2000)) {
                    requestPermissionThenShare(3);
                }
                break;
            case R.id.bottom_friends:
                if (TouchTriggerGuard.allowTriggerWithin(R.id.bottom_friends, 2000)) {
                    requestPermissionThenShare(4);
                }
                break;
            case R.id.bottom_weibo:
                if (TouchTriggerGuard.allowTriggerWithin(R.id.bottom_weibo, 2000)) {
                    requestPermissionThenShare(5);
                }
                break;
            default:
                break;
        }
    }

    private void emptyHook() {
    }

    protected void shareToQZone() {
        Bitmap bmp = ScreenshotUtil.captureView(mHeadLayout);
        capturedBitmap = bmp;
        if (shareManager != null) {
            shareManager.shareBitmap = bmp;
        }
        if (AppStoreUtils.isWeChatInstalled(getContext())) {
            shareManager.shareWeixinCircle();
        } else {
            Toast.makeText(getContext(), ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show();
        }
    }

    protected void shareToWeibo() {
        Bitmap bmp = ScreenshotUtil.captureView(mHeadLayout);
        capturedBitmap = bmp;
        if (shareManager != null) {
            shareManager.shareBitmap = bmp;
        }
        if (AppStoreUtils.isWeChatInstalled(getContext())) {
            shareManager.shareWeixinFavorite();
        } else {
            Toast.makeText(getContext(), ResourceUtil.getString(R.string.no_weixin_message_share), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Public; recomputes the whole card from stored data on each call.
     */
    public void refreshContent() {
        SkinBean bean = SkinManager.getInstance(getCurrentActivity()).getCurrentSkin();
        if (getCurrentActivity() == null) return;
        // For the skin id compared here, the background path is fetched asynchronously. The image
        // and the blur are set in the callback, which skips a null view or an empty path.
        if (bean.getSkinId() == 99999999) {
            try {
                SkinManager skinManager = SkinManager.getInstance(getCurrentActivity());
                skinManager.getProcessedSkinPath(bean, new ResultCallback<String>() {
                    @Override
                    public void done(String skinPath) {
                        if (mThemeBgImg == null) return;
                        if (StringUtils.isNotNullOrEmpty(skinPath)) {
                            Uri uri = Uri.fromFile(new File(skinPath));
                            mThemeBgImg.setImageURI(uri);
                            applyBlurredBackground();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Other skins use a drawable resource and start the blur at once.
            mThemeBgImg.setImageResource(bean.getSkinThemeDrawable());
            applyBlurredBackground();
        }

        float target = AppPreferences.getTargetWeight();
        WeightChart weightChart = WeightDb.getInstance(getContext()).getLatestChart();
        Float initWeight = UserAccountManager.getInstance().getInitialWeight();//init weight
        float progress = 0f;
        boolean isLose = true;//true减脂，false增肌
        // A target of 0 means none is set: the number is hidden, the set-target icon and
        // setting_target text show, and progress is 0.
        if (target == 0) {
            mTargetWeightTv.setVisibility(View.GONE);
            mTargetSetImg.setVisibility(View.VISIBLE);
            mTargetSetTv.setText(getCurrentActivity().getResources().getString(R.string.setting_target));
            mHomeTargetProgressView.setProgress(0);
        } else {
            mTargetWeightTv.setVisibility(View.VISIBLE);
            mTargetSetImg.setVisibility(View.GONE);
            mTargetWeightTv.setText(String.valueOf(ViewUtil.formatWeightForDisplay(target)));
        }

        if (weightChart != null) {
            //计算进度
            if (initWeight == null || initWeight <= 0 || target <= 0) {
                progress = 0;
            } else {
                if (initWeight - target != 0) {
                    if (initWeight - target > 0) {
                        progress = (initWeight - weightChart.getWeight()) / (initWeight - target) * 100;
                    } else {
                        progress = (weightChart.getWeight() - initWeight) / (target - initWeight) * 100;
                        isLose = false;
                    }
                } else {
                    // When the initial weight equals the target there is no range: at or below the
                    // target counts as 100, above it as 0.
                    if (weightChart.getWeight() > target) {
                        progress = 0;
                    } else {
                        progress = 100;
                    }
                }
            }
            // Clamped to 0..100. Losing from 80 toward 70 but now at 82 gives -20, shown as 0.
            progress = Math.max(Math.min(progress, 100), 0);

            // Only a record from today shows progress and the percent status. An older record
            // shows today_record_no, passes null as the first weight to showWeight, and sets
            // progress to 0.
            if (DateUtil.isSameDay(weightChart.getTime(), new Date())) {
                mHomeTargetProgressView.setNeedAnim(false);
                mHomeTargetProgressView.setProgress(NumberUtils.roundToInt(progress));
                mInputWeightView.setStatusText(
                        "目标达成 " + NumberUtils.roundToInt(progress) + "%",
                        true);
                mInputWeightView.showWeight(weightChart, weightChart, false);
            } else {
                mHomeTargetProgressView.setProgress(0);
                mInputWeightView.setStatusText(getCurrentActivity().getResources().getString(R.string.today_record_no), true);
                mInputWeightView.showWeight(null, weightChart, false);
            }
        } else {
            mTargetContrastTv.setText(getCurrentActivity().getResources().getString(R.string.setting_aim_default));
            mHomeTargetProgressView.setProgress(0);
        }

        // Distance left: losing at 75 toward 70 gives 5, and gaining at 55 toward 60 gives 5. It
        // stays 0 without a target or a chart; isLose keeps its default true unless the gain
        // branch above ran.
        float diffKg = 0;//目标体重计算差值
        if (target > 0) {
            if (weightChart != null) {
                if (isLose) {
                    diffKg = weightChart.getWeight() - target;
                } else {
                    diffKg = target - weightChart.getWeight();
                }
            }
            if (isLose) {
                mTargetSetTv.setText(getCurrentActivity().getResources().getString(R.string.reduction_target));
            } else {
                mTargetSetTv.setText(getCurrentActivity().getResources().getString(R.string.gain_target));
            }
        }

        // Completion needs progress of exactly 100 from today's record; the tick replaces the
        // distance number.
        if (weightChart != null && progress == 100 && DateUtil.isSameDay(weightChart.getTime(), new Date())) {
            //今天已达成目标
            mTragetContrastStrTv.setText("目标达成");
            mTargetContrastTv.setVisibility(View.GONE);
            mTargetComplete.setVisibility(View.VISIBLE);
        } else if (isLose) {//减脂，但还未达到目标
            mTargetContrastTv.setText(getCurrentActivity().getResources().getString(R.string.setting_aim_default));
            mTragetContrastStrTv.setText(getCurrentActivity().getResources().getString(R.string.target_distance));
            mTargetComplete.setVisibility(View.GONE);
            mTargetContrastTv.setVisibility(View.VISIBLE);
        } else {
            mTragetContrastStrTv.setText(getCurrentActivity().getResources().getString(R.string.target_distance));
            mTargetComplete.setVisibility(View.GONE);
            mTargetContrastTv.setVisibility(View.VISIBLE);
        }

        // Runs after the branches above, so a non-zero diffKg overwrites the text they set, even
        // in the completed case where the view is hidden. Negatives count too: losing at 68 toward
        // 70 gives -2.
        if (diffKg != 0) {
            mTargetContrastTv.setText(String.valueOf(ViewUtil.formatWeightForDisplay(diffKg)));
        } else {
            mTargetContrastTv.setText(getCurrentActivity().getResources().getString(R.string.setting_aim_default));
        }

        // Shows the initial weight; a missing or non-positive one shows the default text.
        if (initWeight != null && initWeight > 0) {
            mLastContrastTv.setText(String.valueOf(ViewUtil.formatWeightForDisplay(Math.abs(initWeight))));
        } else {
            mLastContrastTv.setText(getCurrentActivity().getResources().getString(R.string.setting_aim_default));
        }

        UserAccountManager.getInstance().getCurrentUser();
        UserBaseModel user = UserAccountManager.getInstance().getCurrentUser();

        try {
            // The avatar URL is resolved through OssManager. The callback checks the image view,
            // the context and that the activity is live before loading with Glide using a circle
            // crop; an empty result loads the bundled weixin_headpic drawable.
            OssManager.getInstance().resolveAvatarUrl(user.getSocialAvatar(), new ResultCallback<String>() {
                @Override
                public void done(String s) {
                    if (img_head == null || getContext() == null) return;
                    if (!LifecycleUtil.isActivityLive(getContext())) return;
                    if (StringUtils.isNotNullOrEmpty(s)) {
                        RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getContext()).load(new SignedImageUrl(s)).transform(new CircleCrop());
                        drawableRequestBuilder.into(img_head);
                    } else {
                        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(R.drawable.weixin_headpic).transform(new CircleCrop());
                        builder.into(img_head);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_name.setText(user.getSocialName());
        // Today's date, formatted as yyyy.MM.dd.
        tv_time.setText(DateHelper.formatDate(new Date(), "yyyy.MM.dd"));
    }

}
