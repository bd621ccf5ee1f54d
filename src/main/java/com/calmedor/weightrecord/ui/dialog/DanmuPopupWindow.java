/*
 * Shows a small popup above a tapped danmu item with its date, like state and count, an emoji, sex
 * and age, weight and weight change. showAt is the entry point. It calls setupPopup to inflate a
 * new contentView, sizes and places the window from the anchor's screen position, and fills the
 * views through bindDanmu. Tapping the like icon or count goes through toggleLike, which rebinds
 * the views and closes the popup shortly afterwards. Tapping edit opens DanmuListActivity and
 * closes the popup at once.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.DanmuResponse;
import com.calmedor.weightrecord.component.EnumWeightUnit;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.danmu.DanmuListActivity;
import com.calmedor.weightrecord.ui.sign.DanmuManager;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.ui.view.DayDetailPopupShadowLayout;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.danmu.DanmuBean;
import com.calmedor.weightrecord.util.DateUtil;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ResourceUtils;
import com.fenvatia.library.util.ResultCallback;

public class DanmuPopupWindow extends BasePopupWindow2 {

    public static final int REQUEST_CODE = 1001;

    private int selectedType;
    /**
     * Inflated anew by setupPopup on each showAt call, and null before the first one, so bindDanmu
     * and createContentView depend on showAt having run.
     */
    private View contentView;

    public DanmuPopupWindow(Context context) {
        super(context);
    }

    private void setupPopup() {

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                final int currentType = selectedType;
            }
        });


        // The layout is inflated without a parent, so the popup window itself supplies the size
        // set by setWidth and setHeight.
        contentView = LayoutInflater.from(context).inflate(R.layout.popu_danmu, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    private void toggleLike(DanmuResponse danmuResponse) {
        // The Boolean result is not read. Either way the views are rebound from the same response
        // object, so they show whatever state that object holds after the toggle.
        DanmuManager.Companion.getInstance(context).toggleLike(danmuResponse, new ResultCallback<Boolean>() {
            @Override
            public void done(Boolean aBoolean) {
                bindDanmu(danmuResponse);
                // The 300 ms delay leaves the updated like state on screen briefly before closing.
                // The guard stops dismiss from running on a window the user has already closed.
                UiManager.getInstance().postDelayed2(new Runnable() {
                    @Override
                    public void run() {
                        if (getContentView() != null && isShowing()) {
                            dismiss();
                        }
                    }
                } , 300);
            }
        });
    }


    /**
     * Writes every field of the response into the views of contentView and attaches click handlers
     * that capture this response. It is called again after a like toggle, which replaces the
     * listeners instead of stacking them.
     */
    private void bindDanmu(final DanmuResponse danmuResponse) {
        // Find Views
        AppCompatTextView date_tv = (AppCompatTextView) contentView.findViewById(R.id.date_tv);
        // createTime is narrowed with intValue before formatting. When it is null, the date view
        // keeps its layout text.
        if (danmuResponse.getCreateTime() != null) {
            date_tv.setText(DateUtil.formatRecordDateTime(danmuResponse.getCreateTime().intValue()));
        }
        final ImageView like_iv = (ImageView) contentView.findViewById(R.id.like_iv);
        final TextView like_count_tv = (TextView) contentView.findViewById(R.id.like_count_tv);

        // Any non-null like status other than 2 gets the liked icon tinted with the current skin
        // color. A null status or 2 gets the unliked icon with a transparent filter and a grey
        // count.
        if (danmuResponse.getLikeStatus() != null && danmuResponse.getLikeStatus().intValue() != 2) {
            like_iv.setImageResource(R.drawable.ic_danmu_like);
            like_iv.setColorFilter(SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor());
            like_count_tv.setTextColor(SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor());
        } else {
            like_iv.setImageResource(R.drawable.ic_danmu_unlike);
            like_iv.setColorFilter(Color.TRANSPARENT);
            like_count_tv.setTextColor(Color.parseColor("#666666"));
        }

        //处理点赞数量
        if (danmuResponse.getLikeCount() != null && danmuResponse.getLikeCount().intValue() > 0) {
            like_count_tv.setVisibility(View.VISIBLE);
            like_count_tv.setText("" + danmuResponse.getLikeCount());
        } else {
            like_count_tv.setVisibility(View.GONE);
        }



        // The icon and the count both toggle, so the count text acts as part of the tap target.
        like_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                //点赞
                toggleLike(danmuResponse);
            }
        });

        like_count_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                toggleLike(danmuResponse);
            }
        });

        final ImageView item_edit_iv = (ImageView) contentView.findViewById(R.id.item_edit_iv);
        final ImageView emoji_iv = (ImageView) contentView.findViewById(R.id.emoji_iv);
        item_edit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // 编辑
                DanmuListActivity.Companion.start(context, danmuResponse.getId(), true, false);
                dismiss();
            }
        });

        // An emoji reflects the direction only when the target type and a nonzero change both
        // exist. Type 3 with a gain, or type 1 with a loss, picks the laughing image; any other
        // nonzero combination picks the crying one. For example, type 1 with -0.5 laughs and type
        // 1 with +0.5 cries. A null or zero change shows the normal face.
        if (danmuResponse.getTargetType() != null && danmuResponse.getWeightChange() != null && danmuResponse.getWeightChange().floatValue() != 0f) {
            if ((danmuResponse.getTargetType().intValue() == 3 && danmuResponse.getWeightChange() > 0f)
                    || (danmuResponse.getTargetType().intValue() == 1 && danmuResponse.getWeightChange() < 0f)) {
                emoji_iv.setImageResource(R.drawable.emoji_laugh);
            } else {
                emoji_iv.setImageResource(R.drawable.emoji_crygif);
            }
        } else {
            emoji_iv.setImageResource(R.drawable.emoji_normal);
        }

        if (danmuResponse.getSex() == null) {
            danmuResponse.getYear();
        }

        RoundLinearLayout sex_rl = (RoundLinearLayout) contentView.findViewById(R.id.sex_rl);
        RoundLinearLayout weight_rl = (RoundLinearLayout) contentView.findViewById(R.id.weight_rl);
        ImageView sex_iv = (ImageView) contentView.findViewById(R.id.sex_iv);
        TextView age_tv = (TextView) contentView.findViewById(R.id.age_tv);
        TextView weight_tv = (TextView) contentView.findViewById(R.id.weight_tv);
        TextView weight_change_tv = (TextView) contentView.findViewById(R.id.weight_change_tv);
        ImageView weight_change_iv = (ImageView) contentView.findViewById(R.id.weight_change_iv);

        // A sex value of 1 or 2 picks its matching icon and background color. Null or any other
        // value falls back to the unknown icon and its own color.
        if (danmuResponse.getSex() != null && danmuResponse.getSex().intValue() == 1) {
            sex_iv.setImageResource(R.drawable.ic_danmu_sex_mal);
            sex_rl.setSolidColor(Color.parseColor("#98CEEF"));
        } else if (danmuResponse.getSex() != null && danmuResponse.getSex().intValue() == 2) {
            sex_iv.setImageResource(R.drawable.ic_danmu_sex_female);
            sex_rl.setSolidColor(Color.parseColor("#F4877D"));
        } else {
            sex_rl.setSolidColor(Color.parseColor("#F6C763"));
            sex_iv.setImageResource(R.drawable.ic_danmu_sex_unknow);
        }

        if (danmuResponse.getAge2() != null) {
            age_tv.setVisibility(View.VISIBLE);
            age_tv.setText(danmuResponse.getAge2() + "岁");
        } else {
            age_tv.setVisibility(View.GONE);
        }

        // The weight container and the weight text are toggled separately, but both follow the
        // same null check, so they show and hide together.
        boolean hasWeight = danmuResponse.getWeight() != null;
        if (hasWeight) {
            weight_rl.setVisibility(View.VISIBLE);
        } else {
            weight_rl.setVisibility(View.GONE);
        }
        if (danmuResponse.getWeight() != null) {
            weight_tv.setVisibility(View.VISIBLE);
            // The weight number is followed by the name of the user's current weight unit. The
            // value is not converted, only labelled.
            weight_tv.setText(ViewUtil.formatWeightForDisplay(danmuResponse.getWeight()) + EnumWeightUnit.get(UserAccountManager.getInstance().getWeightUnit()).getName());
        } else {
            weight_tv.setVisibility(View.GONE);
        }
        // The arrow carries the sign and the text does not. Rotation 0 means a gain and 180 means
        // a loss, and the minus is stripped from the text. For example, -1.2 shows "1.2" with the
        // arrow turned down. A null or zero change hides the arrow and shows the no-change text.
        if (danmuResponse.getWeightChange() != null && danmuResponse.getWeightChange().floatValue() != 0f) {
            if (danmuResponse.getWeightChange() > 0f) {
                weight_change_iv.setRotation(0);
            } else {
                weight_change_iv.setRotation(180);
            }
            weight_change_iv.setVisibility(View.VISIBLE);
            weight_change_tv.setText(ViewUtil.formatWeightForDisplay(danmuResponse.getWeightChange()).replace("-", ""));
        } else {
            weight_change_iv.setVisibility(View.GONE);
            weight_change_tv.setText("无变化");
        }
    }

    @Override
    public View createContentView() {
        return this.contentView;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The order matters. setupPopup must run first, because measure, findViewById and bindDanmu
     * all use the contentView it creates. The window is shown only after it has been sized and
     * filled.
     */
    public void showAt(final Context context, View anchor, float xoff, float yoff, DanmuBean danmuBean) {
        //创建Pop对象
        setupPopup();
        // 使布局自适应
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // The height is fixed at 80 dp and does not come from the measured content. The window's
        // bottom edge therefore sits popupHeight above the anchor's top plus yoff.
        int height = DensityUtils.dp2px(context, 70 + 10);

        final int popupWidth = (int) ResourceUtils.getDimension(R.dimen.qb_px_230);// 要显示的window的宽度
        int popupHeight = height; // 要显示的window的高度

        final int[] location = new int[2];
        // 获取当前控件的位置（x,y）
        anchor.getLocationOnScreen(location);

        setWidth(popupWidth);
        setHeight(popupHeight);
        // This is the full width of the danmu text including its horizontal padding. It is used to
        // center the popup and its pointer on the text.
        final float finalWidth = danmuBean.getTextWidth() + danmuBean.getPaddingRight() + danmuBean.getPaddingLeft();
        final DayDetailPopupShadowLayout shadowLayout = (DayDetailPopupShadowLayout) contentView.findViewById(R.id.pop_shadow_layout);
        // Posted so the pointer is placed after contentView's next layout pass. It repeats the
        // originX clamping used to show the window so the triangle lines up with the final window
        // position.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (shadowLayout == null) return;
                int popWidthHalf  = popupWidth / 2;
                int triangleWidth = DensityUtils.dp2px(context, 10) / 2;
                // Centers the popup on the text and keeps it 12 dp from both screen edges. For
                // example, at density 1 with anchor x 100, xoff 0, finalWidth 100 and popupWidth
                // 400, the raw value is 100 + (100 - 400) / 2 = -50, which is clamped up to 12.
                float originX = location[0] + xoff + (finalWidth - popupWidth) / 2.0f;
                originX = Math.max(DensityUtils.dp2px(context, 12), originX);
                originX = Math.min(DensityUtils.getScreenWidth(UiManager.getInstance().getTopActivity()) - popupWidth  - DensityUtils.dp2px(context, 12), originX);
                // The pointer's x is measured inside the popup and clamped to between 20 dp and
                // popupWidth minus 35 dp. Continuing the example, 0 + 50 - 12 + 10 = 48, which
                // lies inside [20, 365] and is kept.
                float translationX = xoff + (finalWidth / 2.0f) - originX + DensityUtils.dp2px(context, 10);
                translationX = Math.max(DensityUtils.dp2px(context, 20), translationX);
                translationX = Math.min(popupWidth - DensityUtils.dp2px(context, 35), translationX);
                shadowLayout.setTriangleX((int) translationX);
            }
        });
        // A payload that is not a DanmuResponse throws on the cast. A null payload leaves the
        // views with their layout defaults.
        if (danmuBean.getPayload() != null) {
            DanmuResponse danmuResponse = (DanmuResponse) danmuBean.getPayload();
            if (danmuResponse == null) return;
            bindDanmu(danmuResponse);
        }


        float originX = location[0] + xoff + (finalWidth - popupWidth) / 2.0f;
        originX = Math.max(DensityUtils.dp2px(context, 12), originX);
        originX = Math.min(DensityUtils.getScreenWidth(UiManager.getInstance().getTopActivity()) - popupWidth  - DensityUtils.dp2px(context, 12), originX);
        // NO_GRAVITY makes x and y absolute screen coordinates. The window's top is placed
        // popupHeight above the anchor's y plus yoff.
        showAtLocation(anchor, Gravity.NO_GRAVITY, (int) originX, (int) (location[1] + yoff - popupHeight));

    }

}
