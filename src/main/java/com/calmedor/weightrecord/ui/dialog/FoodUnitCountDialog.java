/*
 * A bottom dialog for choosing a food amount on a ruler wheel and showing it next to the item's
 * unit. showForItem inflates and binds the layout, sizes the window, and lets setupRuler fill the
 * ruler's labels from the unit. It then shows the current amount through updateText and opens the
 * dialog; each later ruler change calls updateText again. The values list is shared state:
 * setupRuler fills it and updateText reads the label at the ruler's current index. dismiss is
 * routed through a slide-and-fade animation, and the dialog only closes when the slide ends.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.bean.DietItemBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.view.rulerwheel.RulerWheel;
import com.calmedor.weightrecord.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class FoodUnitCountDialog extends Dialog {

    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    /**
     * Set while a slide runs; hideWithAnimation will not start while it is true, so repeated
     * dismiss calls start a single hide animation.
     */
    private boolean animating;
    View contentView;

    Unbinder unbinder;
    @BindView(R.id.unit_ruler)
    RulerWheel mRulerWheel;

    /**
     * Ruler labels built by setupRuler. The ruler's value is an index into this list, which
     * updateText reads.
     */
    List<String> values;

    @BindView(R.id.number_tv)
    TextView number_tv;
    @BindView(R.id.unit_tv)
    TextView unit_tv;

    int unitType;

    DietItemBean dietItem;


    /**
     * No view exists yet; contentLl and the other bound fields stay null until showForItem
     * inflates and binds the layout.
     */
    public FoodUnitCountDialog(@NonNull Context context) {
        super(context, R.style.dialog);

    }

    /**
     * Chooses the hide slide's axis: X when true, Y otherwise.
     */
    private boolean horizontal;


    private void hideWithAnimation() {
        // With no bound content this does nothing, so dismiss has no effect before showForItem has
        // run.
        if (contentLl != null && !animating) {
            animating = true;

            ObjectAnimator anim;
            if (horizontal) {
                anim = ObjectAnimator.ofFloat(contentLl, "translationX", 0, ResourceUtil.getDimension(R.dimen.qb_px_176));
            } else {
                anim = ObjectAnimator.ofFloat(contentLl, "translationY", 0, ResourceUtil.getDimension(R.dimen.qb_px_490));
            }

            anim.setDuration(200L);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                    if (contentLl != null) {
                        // Calls Dialog.dismiss directly; going through this class's dismiss would
                        // start hideWithAnimation again instead of closing.
                        FoodUnitCountDialog.super.dismiss();
                    }
                }
            });
            anim.start();
            // The fade runs alongside the slide for the same 200 ms, but only the slide's listener
            // closes the dialog.
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(contentLl, "alpha", 1, 0);
            alphaAnim.setDuration(200L);
            alphaAnim.start();
        }
    }

    private void showWithAnimation() {
        if (contentLl == null) {
            return;
        }
        animating = true;

        ObjectAnimator anim = ObjectAnimator.ofFloat(contentLl, "translationY", ResourceUtil.getDimension(R.dimen.qb_px_490), 0);
        anim.setDuration(200L);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
        anim.start();
    }


    /**
     * Builds a fresh label list whose range and step depend on the unit. With unitType 2001 it
     * builds "0".."999"; a unit containing "g" or "克", or equal to "毫升", gives "0".."4999". Any
     * other unit gets 200 half steps "0.0".."99.5", so index 3 is "1.5". A null unit returns early
     * and leaves values as it was.
     */
    private void setupRuler(RulerWheel mRuler, String unit) {
        if (unit == null) {
            return;
        }
        Context context = getContext();
        values = new ArrayList<>();
        if (unitType == 2001) {
            for (int i = 0; i < 1000; i++)
                values.add(i, String.valueOf(i));

            mRuler.setData(10, values);
            mRuler.setModType(5);
            mRuler.setLineDivder(DensityUtils.dp2px(context, 8));
        } else if (unit.contains("g") || unit.contains("克") || unit.equals("毫升")) {
            for (int i = 0; i < 5000; i++)
                values.add(i, String.valueOf(i));

            mRuler.setData(100, values);
            mRuler.setModType(5);
            mRuler.setLineDivder(DensityUtils.dp2px(context, 8));
        } else {
            // half-unit steps for countable units
            for (int i = 0; i < 200; i++)
                values.add(i, String.valueOf(i * 0.5));

            mRuler.setData(2, values);
            mRuler.setModType(2);
            mRuler.setLineDivder(DensityUtils.dp2px(context, 44));
        }

        mRuler.setLineSizes(DensityUtils.dp2px(context, 28),
                DensityUtils.dp2px(context, 17),
                DensityUtils.dp2px(context, 17));


        // The listener goes on the mRulerWheel field, not on the mRuler argument; showForItem
        // passes that same field.
        mRulerWheel.setScrollingListener(new RulerWheel.ScrollingListener() {
            @Override
            public void onChanged(RulerWheel view, Object o, Object value) {
                updateText(dietItem);
            }

            @Override
            public void onScrollingStarted(RulerWheel view) {

            }

            @Override
            public void onScrollingFinished(RulerWheel view) {

            }
        });
    }


    /**
     * Reads the label at the ruler's current index. If the quantifier's multiple is above 1, the
     * label is scaled by it: label "1.5" with multiple 100 gives the string "150.0", which is
     * passed through ViewUtil.trimTrailingPointZero. Otherwise the label is shown as is. It
     * returns early while views, item, quantifier or values are missing.
     */
    private void updateText(DietItemBean dietItem) {
        if (mRulerWheel == null) {
            return;
        }
        if (dietItem == null) {
            return;
        }
        if (dietItem.getQuantifier() == null || values == null) {
            return;
        }
        unit_tv.setText("" + dietItem.getQuantifier().getUnit());

        if (dietItem.getQuantifier().getMultiple() != null && dietItem.getQuantifier().getMultiple() > 1) {
            number_tv.setText(ViewUtil.trimTrailingPointZero("" + Float.valueOf(values.get(mRulerWheel.getValue())) * dietItem.getQuantifier().getMultiple()));

        } else {
            number_tv.setText("" + ViewUtil.trimTrailingPointZero(values.get(mRulerWheel.getValue())));
        }
    }


    /**
     * Closing always goes through the animation; the real Dialog.dismiss runs from the slide's end
     * listener.
     */
    @Override
    public void dismiss() {
        hideWithAnimation();
    }

    /**
     * Each call inflates and binds a new layout, then fixes the window to the bottom at full
     * screen width, 200 dp high, with the background dimmed by half.
     */
    public void showForItem(DietItemBean dietItem) {
        this.dietItem = dietItem;

        LayoutInflater factory = LayoutInflater.from(getContext());
        contentView = factory.inflate(R.layout.dialog_unit_count, null, true);

        setContentView(contentView);

        unbinder = ButterKnife.bind(this, contentView);

        Window dialogWindow = FoodUnitCountDialog.this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = DensityUtils.dp2px(getContext(), 200);
        lp.dimAmount = 0.5f;
        dialogWindow.setAttributes(lp);


        // Without a quantifier the ruler is not set up, and updateText then returns early, so
        // neither text view is filled.
        if (dietItem.getQuantifier() != null)
            setupRuler(mRulerWheel, dietItem.getQuantifier().getUnit());

        // This must follow setupRuler, because updateText needs values to be filled before it can
        // read a label.
        updateText(dietItem);

        super.show();

    }
}
