/*
 * Builds a shrunken, non-interactive copy of the home weight screen. Each constructor inflates the
 * layout into this view and binds its child views. adjustLayout then sizes those children from the
 * screen width, shrinks the whole view to 200dp and calls refreshData. refreshData fills the views
 * from the current skin, the stored target weight, the latest weight record, the initial weight
 * and the user's height. The skin background goes into mThemeBgImg and is later snapshotted,
 * mirrored, cropped and blurred into mBottomThemeBg. The view must already carry layout params
 * before adjustLayout runs, and every touch event is swallowed.
 */
package com.calmedor.weightrecord.ui.skin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.UserBaseModel;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightDb;
import com.calmedor.weightrecord.db.AccountPrefs;
import com.calmedor.weightrecord.db.AppPreferences;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.main.HomeInputWeightView;
import com.calmedor.weightrecord.ui.main.HomeTargetProgressView;
import com.calmedor.weightrecord.ui.target.HealthCalculator;
import com.calmedor.weightrecord.ui.view.CylinderImageView;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.blur.BlurHelper;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.StringUtils;
import com.calmedor.weightrecord.util.FontUtils;
import com.fenvatia.library.util.NumberUtils;
import com.fenvatia.library.util.ResultCallback;

import java.io.File;
import java.util.Date;

public class DanmuPreviewView extends RelativeLayout {

    private View rootView;
    private Unbinder unbinder;

    private Context context;
    @BindView(R.id.head_layout)
    RelativeLayout mHeadLayout;
    @BindView(R.id.input_layout)
    HomeInputWeightView mInputWeightView;

    @BindView(R.id.img_theme_bg)
    public ImageView mThemeBgImg;
    @BindView(R.id.bottom_theme_bg)
    public ImageView mBottomThemeBg;
    @BindView(R.id.tv_last_contrast)
    TextView mLastContrastTv;
    @BindView(R.id.ll_bmi_set)
    RoundLinearLayout bmiSetLl;
    @BindView(R.id.iv_bmi_arrow)
    ImageView bmiArrowIv;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;
    @BindView(R.id.bmi_value_tv)
    TextView bmiValueTv;

    @BindView(R.id.tv_target_weight)
    TextView mTargetWeightTv;
    @BindView(R.id.img_target_weight)
    ImageView mTargetSetImg;
    @BindView(R.id.tv_set_target)
    TextView mTargetSetTv;  //减重目标/增重目标
    @BindView(R.id.layout_target_desc)
    RelativeLayout mTargetContrastLl;
    @BindView(R.id.tv_target_contrast_des)
    TextView mTragetContrastStrTv;
    @BindView(R.id.img_target_complete)
    ImageView mTargetComplete;
    @BindView(R.id.tv_target_contrast)
    TextView mTargetContrastTv;

    @BindView(R.id.bottom_danmu_iv)
    CylinderImageView bottomDanmuIv;

    @BindView(R.id.layout_last_contrast)
    RelativeLayout mLastContrastLayout;
    @BindView(R.id.layout_last_view)
    LinearLayout mLastContrastView;
    @BindView(R.id.home_target_progress)
    HomeTargetProgressView mHomeTargetProgressView;

    @BindView(R.id.weight_top_rl)
    RelativeLayout weightTopRl;
    @BindView(R.id.target_info_rl)
    RelativeLayout mTargetInfoRl;

    /**
     * Screen width in pixels. It is set by adjustLayout and read later by the posted blur task, so
     * it is 0 until adjustLayout has run.
     */
    private float screenWidth;

    public DanmuPreviewView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Draws src into a new bitmap at 12% of its size by scaling the canvas rather than the bitmap.
     * For example, a 1080x896 view gives a 129x107 bitmap. Returns null while src has no size yet,
     * and the caller then skips the blur.
     */
    private Bitmap snapshotView(View src) {
        if (src.getWidth() <= 0 || src.getHeight() <= 0) {
            return null;
        }
        final float v = 0.12f;
        Bitmap bmp = Bitmap.createBitmap((int) (src.getWidth() * v), (int) (src.getHeight() * v), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Matrix m = new Matrix();
        m.preScale(v, v);
        canvas.setMatrix(m);
        src.draw(canvas);
        return bmp;
    }

    private void initView() {
        setWillNotDraw(false);
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_danmu_preview, this, false);
        addView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
    }

    /**
     * May return null when no activity is on top. refreshData stops early in that case, while
     * adjustLayout passes it straight to the screen-width lookup.
     */
    private Activity getActivity() {
        return UiManager.getInstance().getTopActivity();
    }

    /**
     * The work is posted so that the snapshot happens on a later UI-thread pass. By then the image
     * set just before has had a chance to be laid out; before layout, snapshotView would return
     * null.
     */
    private void applyBlurredBackground() {
        if (mThemeBgImg == null) return;
        mThemeBgImg.post(new Runnable() {
            @Override
            public void run() {
                // The binding's unbind() can clear these fields between posting and running. That
                // is why mBottomThemeBg is re-checked before each step that leads to touching it.
                if (mBottomThemeBg == null) {
                    return;
                }
                Bitmap blurInputSrc = snapshotView(mThemeBgImg);
                if (blurInputSrc == null) return;
                Bitmap blurSrc = Bitmap.createBitmap(blurInputSrc.getWidth(), blurInputSrc.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(blurSrc);
                Matrix matrix = new Matrix();
                // Scaling y by -1 flips the picture above the origin, and translating by its
                // height moves it back into the bitmap. The bottom rows of the background
                // therefore end up at the top.
                matrix.preScale(1, -1);
                matrix.postTranslate(0, blurInputSrc.getHeight());
                if (mBottomThemeBg == null) {
                    return;
                }
                canvas.drawBitmap(blurInputSrc, matrix, new Paint());
                // On a 1080 px screen, topHeight = 1080*286.35/345 = 896 and the space below it is
                // 184 px. At the 0.12 snapshot scale that is 22 rows, so the crop takes the
                // mirrored bottom strip of the background.
                int topHeight = (int) (screenWidth * 286.35f / 345);
                int srcHeight = (int) (0.12f * (screenWidth - topHeight));
                Bitmap bottomBitmap = Bitmap.createBitmap(blurSrc, 0, 0, blurInputSrc.getWidth(), srcHeight, null, false);
                if (mBottomThemeBg == null) {
                    return;
                }
                // The blur input is the small 12% crop rather than the full-size image.
                mBottomThemeBg.setImageBitmap(BlurHelper.getInstance().blur(bottomBitmap, 20));
            }
        });
    }

    /** Lays the preview out and fills it (what OpenPlayDanmuDialog does with adjustLayout()). */
    public void startPreview() {
        adjustLayout();
    }

    /**
     * Layout params are edited in place, so the view must already have them from its parent. The
     * view is laid out as a full-width square and then scaled visually. All child sizes below
     * derive from the same screen width, so their proportions survive the scaling.
     */
    public void adjustLayout() {
        screenWidth = DensityUtils.getScreenWidth(getActivity());
        // The scale factor brings the full width down to 200dp. For example, with 200dp = 600 px
        // on a 1080 px screen, ratio = 600/1080 = 0.556. Scaling is about the pivot, which
        // defaults to the center.
        float ratio = DensityUtils.dp2px(getContext(), 200f) / screenWidth;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = (int) screenWidth;
        layoutParams.height = layoutParams.width;
        setLayoutParams(layoutParams);
        setScaleX(ratio);
        setScaleY(ratio);

        RelativeLayout.LayoutParams inputParams = (RelativeLayout.LayoutParams) mInputWeightView.getLayoutParams();
        // Sizes grow linearly with width. At 1080 px the input view is 220*1080/375 = 633 wide and
        // 152*1080/375 = 437 tall.
        inputParams.height = (int) (152 * screenWidth / 375);
        inputParams.width = (int) (220 * screenWidth / 375);
        mInputWeightView.setLayoutParams(inputParams);

        float width = screenWidth;
        // At 1080 px, bottomRlHeight = 102*1080/633 = 174 and topHeight = 1080*286.35/345 = 896.4.
        int bottomRlHeight = (int) (102 * width / 633);
        float topHeight = 286.35f * width / 345;

        RelativeLayout.LayoutParams targetParams = (RelativeLayout.LayoutParams) mTargetInfoRl.getLayoutParams();
        // The target block fills what is left of the top area below the input view. At 1080 px
        // that is 896.4 minus the input's top margin minus 437.
        targetParams.height = (int) (topHeight - inputParams.topMargin - inputParams.height);
        mTargetInfoRl.setLayoutParams(targetParams);

        RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) mHeadLayout.getLayoutParams();
        headParams.width = (int) width;
        // width*345/345 equals width, so the head layout is square.
        headParams.height = (int) (width * 345 / 345);
        mHeadLayout.setLayoutParams(headParams);

        RelativeLayout.LayoutParams recordParams = (RelativeLayout.LayoutParams) weightTopRl.getLayoutParams();
        recordParams.height = (int) topHeight;
        weightTopRl.setLayoutParams(recordParams);

        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomRl.getLayoutParams();
        bottomParams.height = bottomRlHeight;
        bottomRl.setLayoutParams(bottomParams);

        RelativeLayout.LayoutParams danmuParams = (RelativeLayout.LayoutParams) bottomDanmuIv.getLayoutParams();
        // The danmu image is given the same height as bottomRl so the two line up.
        danmuParams.height = bottomRlHeight;
        danmuParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        bottomDanmuIv.setLayoutParams(danmuParams);

        // The same typeface goes on the three numeric labels.
        Typeface typeface = FontUtils.loadHqFont(getContext());
        mLastContrastTv.setTypeface(typeface);
        mTargetWeightTv.setTypeface(typeface);
        mTargetContrastTv.setTypeface(typeface);

        refreshData();
    }

    /**
     * Reads the skin, target, latest record, initial weight and height, and writes every bound
     * label. It can be called again on its own to re-read the stored values without resizing.
     */
    public void refreshData() {
        SkinBean skinBean = SkinManager.getInstance(getActivity()).getCurrentSkin();
        // Stops before any view work when no activity is on top, since the string lookups below
        // all go through getActivity().
        if (getActivity() == null) return;
        // Skin id 99999999 gets its background from a file path delivered through a callback.
        // Every other skin uses its theme drawable resource. Both paths re-run the blur after the
        // image changes.
        if (skinBean.getSkinId() == 99999999) {
            try {
                SkinManager.getInstance(getActivity()).getProcessedSkinPath(skinBean, new ResultCallback<String>() {
                    @Override
                    public void done(String realPath) {
                        // The callback may arrive after unbind() cleared the fields. An empty path
                        // leaves the previous image and blur unchanged.
                        if (mThemeBgImg == null) {
                            return;
                        }
                        if (StringUtils.isNotNullOrEmpty(realPath)) {
                            Uri imageUri = Uri.fromFile(new File(realPath));
                            mThemeBgImg.setImageURI(imageUri);
                            applyBlurredBackground();
                        }
                    }
                });
            } catch (Exception e) {
                // A failure during the path lookup is only logged, and the background keeps
                // whatever image it had.
                e.printStackTrace();
            }
        } else {
            mThemeBgImg.setImageResource(skinBean.getSkinThemeDrawable());
            applyBlurredBackground();
        }
        // 目标数据获取
        float target = AppPreferences.getTargetWeight();
        WeightChart weightChart = WeightDb.getInstance(getContext()).getLatestChart();
        Float initialWeight = UserAccountManager.getInstance().getInitialWeight();

        // rate is the percentage of the way from the initial weight to the target. isMeatReduce
        // stays true unless the target is above the initial weight.
        float rate = 0f;
        boolean isMeatReduce = true;
        // A target of 0 means none is set. The number is hidden in favour of the set-target icon
        // and prompt, and the progress starts at 0.
        if (target == 0) {
            mTargetWeightTv.setVisibility(GONE);
            mTargetSetImg.setVisibility(VISIBLE);
            mTargetSetTv.setText(getActivity().getResources().getString(R.string.setting_target));
            mHomeTargetProgressView.setProgress(0);
        } else {
            mTargetWeightTv.setVisibility(VISIBLE);
            mTargetSetImg.setVisibility(GONE);
            mTargetWeightTv.setText(String.valueOf(ViewUtil.formatWeightForDisplay((target))));
        }
        if (weightChart != null) {
            // rate is computed only when both the initial weight and the target are positive;
            // otherwise it stays 0.
            if (initialWeight != null && initialWeight > 0 && target > 0) {
                if (initialWeight - target != 0) {
                    if (initialWeight - target > 0) {
                        // Losing weight: initial 70, target 60 and latest 65 give
                        // (70-65)/(70-60)*100 = 50.
                        rate = (initialWeight - weightChart.getWeight()) / (initialWeight - target) * 100;
                    } else {
                        isMeatReduce = false;
                        // Gaining weight: initial 50, target 55 and latest 52 give
                        // (52-50)/(55-50)*100 = 40.
                        rate = (weightChart.getWeight() - initialWeight) / (target - initialWeight) * 100;
                    }
                } else {
                    isMeatReduce = true;
                    // When the initial weight equals the target, no division happens. The goal
                    // counts as 100 once the latest weight is at or below the target.
                    rate = (weightChart.getWeight() > target) ? 0 : 100;
                }
            }
            // Clamps rate to 0..100. For example, losing from 70 towards 60 but now at 72 gives
            // -20, shown as 0; at 58 it gives 120, shown as 100.
            rate = Math.max(Math.min(rate, 100), 0);
            // Progress and weight are shown only for a record made today. An older latest record
            // shows the no-record text and is passed only as the second argument.
            if (DateUtil.isSameDay(weightChart.getTime(), new Date())) {
                mHomeTargetProgressView.setNeedAnim(false);
                mHomeTargetProgressView.setProgress(NumberUtils.roundToInt(rate));
                mInputWeightView.setStatusText("目标达成 " + NumberUtils.roundToInt(rate) + "%", true);
                mInputWeightView.showWeight(weightChart, weightChart, false);
            } else {
                mHomeTargetProgressView.setProgress(0);
                mInputWeightView.setStatusText(getActivity().getResources().getString(R.string.today_record_no), true);
                mInputWeightView.showWeight(null, weightChart, false);
            }
        } else {
            mTargetContrastTv.setText(getActivity().getResources().getString(R.string.setting_aim_default));
            mHomeTargetProgressView.setProgress(0);
            mInputWeightView.showWeight(null, weightChart, false);
        }
        // Remaining distance to the target, positive while it is not yet reached. Losing from 65
        // towards 60 gives 5; gaining from 52 towards 55 gives 3. It stays 0 with no target or no
        // record.
        float targetLocation = 0f;
        if (target > 0) {
            if (weightChart != null) {
                if (isMeatReduce) {
                    targetLocation = weightChart.getWeight() - target;
                } else {
                    targetLocation = target - weightChart.getWeight();
                }
            }
            if (isMeatReduce) {
                mTargetSetTv.setText(getActivity().getResources().getString(R.string.reduction_target));
            } else {
                mTargetSetTv.setText(getActivity().getResources().getString(R.string.gain_target));
            }
        }

        // The completed state needs rate exactly 100 from a record made today. The clamp produces
        // 100 for any weight at or past the target.
        if (weightChart != null && rate == 100 && DateUtil.isSameDay(weightChart.getTime(), new Date())) {
            mTragetContrastStrTv.setText("目标达成");
            mTargetContrastTv.setVisibility(GONE);
            mTargetComplete.setVisibility(VISIBLE);
        } else if (isMeatReduce) {
            // This text is overwritten by the distance check just below, which always sets
            // mTargetContrastTv.
            mTargetContrastTv.setText(getActivity().getResources().getString(R.string.setting_aim_default));
            mTragetContrastStrTv.setText(getActivity().getResources().getString(R.string.target_distance));
            mTargetComplete.setVisibility(GONE);
            mTargetContrastTv.setVisibility(VISIBLE);
        } else {
            mTragetContrastStrTv.setText(getActivity().getResources().getString(R.string.target_distance));
            mTargetComplete.setVisibility(GONE);
            mTargetContrastTv.setVisibility(VISIBLE);
        }

        // A zero distance, including the no-target and no-record cases, shows the default text
        // instead of 0.
        if (targetLocation != 0) {
            mTargetContrastTv.setText(String.valueOf(ViewUtil.formatWeightForDisplay((targetLocation))));
        } else {
            mTargetContrastTv.setText(getActivity().getResources().getString(R.string.setting_aim_default));
        }

        // 对比数据
        if (initialWeight != null && initialWeight > 0) {
            mLastContrastTv.setText(String.valueOf(ViewUtil.formatWeightForDisplay(Math.abs(initialWeight))));
        } else {
            mLastContrastTv.setText(getActivity().getResources().getString(R.string.setting_aim_default));
        }

        //BMI 计算
        UserBaseModel mUserBaseModel = UserAccountManager.getInstance().getCurrentUser();
        // Without a current user model the height comes from AccountPrefs, where 0 means unset;
        // with one, a null height means unset. Either way, a missing record or height shows the
        // set-BMI prompt; otherwise BMI is shown rounded to one decimal.
        if (mUserBaseModel == null) {
            int height = AccountPrefs.getHeight();
            if (weightChart == null || height == 0) {
                bmiValueTv.setText(getActivity().getResources().getString(R.string.set_bmi_text));
            } else {
                bmiValueTv.setText("BMI " + NumberUtils.roundFloat(HealthCalculator.calcBmi(weightChart.getWeight(), height), 1));
            }
        } else {
            if (weightChart == null || mUserBaseModel.getHeight() == null) {
                bmiValueTv.setText(getActivity().getResources().getString(R.string.set_bmi_text));
            } else {
                int height = (int) mUserBaseModel.getHeight();
                bmiValueTv.setText("BMI " + NumberUtils.roundFloat(HealthCalculator.calcBmi(weightChart.getWeight(), height), 1));
            }
        }
        UserAccountManager.getInstance().getCurrentUser();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private void reserved() {
    }

    /**
     * Every constructor stores the context and calls initView, so the views are bound whichever
     * inflation path creates the preview.
     */
    public DanmuPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DanmuPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

}
