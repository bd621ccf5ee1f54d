/*
 * Shows a bottom sheet, or a right-side panel when the "isHorizontal" argument is true, listing
 * the ChartScreeningItem rows passed in the "mChartScreeningItems" argument, and reports one
 * picked row to an ItemSelectListener. onCreateView binds the views, reads the orientation flag,
 * starts the slide-in and builds the list. onActivityCreated then stretches the window over the
 * screen and, for the side panel, resizes the content column. Tapping an enabled row moves the
 * selection, notifies the listener, redraws the list and closes after 150 ms; tapping the
 * background also closes. Every close goes through a slide-out, and the shared animating flag
 * makes a close request do nothing while a slide is running.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.SkinThemeManager;
import com.calmedor.weightrecord.ui.view.MaxHeightRecyclerView;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.ResourceUtils;

import java.io.Serializable;
import java.util.List;

public class ChartScreeningDialog extends BaseDialogFragment {

    @BindView(R.id.bg_view)
    View              bgView;
    @BindView(R.id.content_ll)
    LinearLayout      contentLl;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding sets
     * bgView, contentLl and screeningRv to null, which is why later callbacks test contentLl
     * before touching views.
     */
    Unbinder unbinder;
    @BindView(R.id.screening_rv)
    MaxHeightRecyclerView screeningRv;
    View               rootView2;

    private List<ChartScreeningItem>  items;
    private ChartScreeningAdapter     adapter;
    /**
     * Last row known to be selected; set both when convert draws a selected row and when a row is
     * tapped, so the next tap can clear its flag.
     */
    private ChartScreeningItem        selectedItem;
    private ItemSelectListener        onSelectListener;
    /**
     * True while the slide-in or slide-out runs; animateDismiss and the delayed auto-close both do
     * nothing while it is set.
     */
    private boolean                   animating;
    /**
     * Read from "isHorizontal" in onCreateView; chooses an X-axis slide from the right over a
     * Y-axis slide from the bottom, and hides the tip icon on title rows.
     */
    boolean horizontal;

    /**
     * Slides the content column out by the same offset animateIn starts from (qb_px_176 on X,
     * qb_px_490 on Y) over 200 ms while fading it out; the dialog stays open until the slide's end
     * callback calls dismissSuper.
     */
    private void animateDismiss() {
        if (contentLl != null && !animating) {
                    animating = true;
            ObjectAnimator animator;
            if (horizontal) {
                animator = ObjectAnimator.ofFloat(contentLl, "translationX", 0, ResourceUtils.getDimension(R.dimen.qb_px_176));
            } else {
                animator = ObjectAnimator.ofFloat(contentLl, "translationY", 0, ResourceUtils.getDimension(R.dimen.qb_px_490));
            }
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                    // Skips the real dismissal when the views were unbound while the slide was
                    // running.
                    if (contentLl != null) {
                        dismissSuper();
                    }
                }
            });
            animator.start();

            // This fade runs on the content column, not on the background view that animateIn
            // faded in.
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(contentLl, "alpha", 1, 0);
            fadeAnimator.setDuration(200);
            fadeAnimator.start();
        }
    }

    /**
     * 布局入场动画
     */
    private void animateIn() {
        // Called from onCreateView just after binding; the start offset places the column
        // off-screen so it slides into its laid-out position.
        if (contentLl == null) {
            return;
        }
        // Raised for the 200 ms entry so a dismiss request during it is ignored by animateDismiss;
        // cleared in onAnimationEnd.
        animating = true;
        ObjectAnimator animator;
        if (horizontal) {
            animator = ObjectAnimator.ofFloat(contentLl, "translationX", ResourceUtils.getDimension(R.dimen.qb_px_176), 0);
        }else {
            animator = ObjectAnimator.ofFloat(contentLl, "translationY", ResourceUtils.getDimension(R.dimen.qb_px_490), 0);
        }
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animating = false;
            }
        });
        animator.start();

        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(bgView, "alpha", 0, 1);
        fadeAnimator.setDuration(200);
        fadeAnimator.start();
    }

    /**
     * Without arguments it returns early, leaving the adapter unset and the list empty.
     */
    private void setupRecyclerView() {
        if (getArguments() != null) {
            // Unchecked cast: the bundle entry must hold ChartScreeningItem objects, or the
            // failure shows up later when the adapter reads them.
            items = (List<ChartScreeningItem>) getArguments().get("mChartScreeningItems");
        } else {
            return;
        }
        adapter = new ChartScreeningAdapter(items);
        screeningRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws a 1 dp #F7F9FB strip just above each visible row as a separator; no item offsets
        // are added, so the strip covers the bottom of the row above. Example: a child with top
        // 100 at a 3x density gives a strip from 97 to 100.
        screeningRv.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                if (parent == null) {
                    return;
                }
                c.drawColor(Color.TRANSPARENT);
                int childCount = parent.getChildCount();
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setColor(Color.parseColor("#F7F9FB"));
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    float top = child.getTop() - DensityUtils.dp2px(getContext(), 1.0f);
                    float bottom = child.getTop();
                    c.drawRect(0, top, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
                }
            }
        });
        screeningRv.setAdapter(adapter);
    }

    public ItemSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    public void setOnSelectListener(ItemSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Overridden so every close, including the background tap and the auto-close after a row tap,
     * goes through the slide-out; dismissSuper is the only route to the real dismissal.
     */
    @Override
    public void dismiss() {
        animateDismiss();
    }

    private void dismissSuper() {
        super.dismiss();
    }


    /**
     * Runs after onCreateView, so the bound views exist. The window gets a transparent background,
     * a half dim, bottom gravity, full width and height and a translucent status bar. The
     * horizontal branch assumes content_ll sits in a RelativeLayout and screening_rv in a
     * LinearLayout. It makes the column full height, qb_px_176 wide, right-aligned and padded by
     * qb_px_23 at the top. It also passes 0 to the list's maximum-height setter and makes the list
     * fill its parent's height.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window                     window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setAttributes(params);
        if (horizontal) {
            RelativeLayout.LayoutParams contentRl = (RelativeLayout.LayoutParams) contentLl.getLayoutParams();
            contentRl.height = WindowManager.LayoutParams.MATCH_PARENT;
            contentRl.width = (int) ResourceUtils.getDimension(R.dimen.qb_px_176);
            contentRl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            contentLl.setLayoutParams(contentRl);
            contentLl.setPadding(0, (int) ResourceUtils.getDimension(R.dimen.qb_px_23), 0, 0);
            screeningRv.setmMaxHeight(0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) screeningRv.getLayoutParams();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            screeningRv.setLayoutParams(layoutParams);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the attach flag has no effect, and the inflated root itself is
        // returned.
        rootView2 = inflater.inflate(R.layout.dialog_chart_screening, null, true);
        unbinder = ButterKnife.bind(this, rootView2);
        // Must be read before animateIn, which picks the slide axis from it.
        horizontal = getArguments().getBoolean("isHorizontal");
        animateIn();
        setupRecyclerView();
        return rootView2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null; a second unbind would throw from the binding
        // class.
        unbinder.unbind();
    }

    @OnClick(R.id.bg_view)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * One list row. itemType chooses title or selectable layout in the adapter, isSelect marks the
     * picked row, and enable decides whether taps are accepted. Its Parcel form must be read back
     * in the exact field order writeToParcel uses.
     */
    public static class ChartScreeningItem implements MultiItemEntity, Serializable, Parcelable {
        /**
         * Title types are 1 and 2; selectable row types are 3, 4 and 5.
         */
        public static final int TYPE_SYSTEM_TITLE = 1;
        public static final int TYPE_SYSTEM_ITEM = 3;
        public static final int TYPE_TAG_TITLE = 2;
        public static final int TYPE_TAG_ITEM = 4;
        public static final int TYPE_SCALE_ITEM = 5;

        private int     itemType;
        private String  showName;
        private String  tagName;
        private boolean isSelect;
        private int     lineType;
        /**
         * Defaults to true; a disabled row is drawn in grey and ignores taps.
         */
        private boolean enable = true;


        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public int getLineType() {
            return lineType;
        }

        public void setLineType(int lineType) {
            this.lineType = lineType;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Each boolean is written as a single byte, 1 or 0; reordering these writes without
         * changing the Parcel constructor would swap fields on read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.showName);
            dest.writeString(this.tagName);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeInt(this.lineType);
            dest.writeInt(this.itemType);
            dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        }

        public ChartScreeningItem() {
        }

        /**
         * Reads in the same order writeToParcel writes; any nonzero byte reads as true.
         */
        protected ChartScreeningItem(Parcel in) {
            this.showName = in.readString();
            this.tagName = in.readString();
            this.isSelect = in.readByte() != 0;
            this.lineType = in.readInt();
            this.itemType = in.readInt();
            this.enable = in.readByte() != 0;
        }

        public static final Creator<ChartScreeningItem> CREATOR = new Creator<ChartScreeningItem>() {
            @Override
            public ChartScreeningItem createFromParcel(Parcel source) {
                return new ChartScreeningItem(source);
            }

            @Override
            public ChartScreeningItem[] newArray(int size) {
                return new ChartScreeningItem[size];
            }
        };
    }

    /**
     * Non-static so it can read the dialog's horizontal, selectedItem, onSelectListener, contentLl
     * and animating. Both title types share one layout and all three selectable types share
     * another. The theme color is fetched once, when the adapter is built.
     */
    public class ChartScreeningAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<ChartScreeningItem, com.chad.library.adapter.base.BaseViewHolder> {

        private int themeColor;

        public ChartScreeningAdapter(List<ChartScreeningItem> data) {
            super(data);
            addItemType(ChartScreeningItem.TYPE_SYSTEM_TITLE, R.layout.item_chart_screening_title);
            addItemType(ChartScreeningItem.TYPE_SYSTEM_ITEM, R.layout.item_chart_screening_item);

            addItemType(ChartScreeningItem.TYPE_TAG_TITLE, R.layout.item_chart_screening_title);
            addItemType(ChartScreeningItem.TYPE_TAG_ITEM, R.layout.item_chart_screening_item);

            addItemType(ChartScreeningItem.TYPE_SCALE_ITEM, R.layout.item_chart_screening_item);
            themeColor = SkinThemeManager.Companion.getInstance().getColor("BASIC_THEME_COLOR");
        }

        /**
         * Rows are recycled, so each branch sets both the text color and the hook's visibility;
         * otherwise a reused view would keep the previous row's styling.
         */
        @Override
        protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder helper, ChartScreeningItem item) {
            helper.setText(R.id.name_tv, item.getShowName());
            if (item.getItemType() == ChartScreeningItem.TYPE_SYSTEM_TITLE || item.getItemType() == ChartScreeningItem.TYPE_TAG_TITLE) {
                // The tip icon shows only on the system title and only in the bottom-sheet layout.
                helper.setVisible(R.id.tip_iv, item.getItemType() == ChartScreeningItem.TYPE_SYSTEM_TITLE&&!horizontal);
                helper.setOnClickListener(R.id.tip_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        showSystemTipDialog();
                    }
                });
            }else {
                final AppCompatImageView hookView = helper.getView(R.id.hook_iv);
                final TextView  nameTv   = helper.getView(R.id.name_tv);
                if (item.isSelect()) {
                    nameTv.setTextColor(themeColor);
                    hookView.setColorFilter(themeColor);
                    hookView.setVisibility(View.VISIBLE);
                    // Recording here lets a row that arrives already selected be cleared by the
                    // first tap.
                    selectedItem = item;
                } else {
                    if (item.isEnable()){
                        nameTv.setTextColor(ResourceUtils.getColor(R.color.black));
                    }else {
                        nameTv.setTextColor(0xffcccccc);
                    }
                    hookView.setVisibility(View.GONE);
                }
                // Example: with row 2 selected, tapping enabled row 4 clears row 2, marks row 4,
                // passes (4, item) to the listener, redraws every row and, 150 ms later, closes
                // the dialog.
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (!item.isEnable()){
                            return;
                        }
                        if (selectedItem != null) {
                            selectedItem.setSelect(false);
                        }
                        item.setSelect(true);
                        selectedItem = item;
                        if (onSelectListener != null) {
                            onSelectListener.onItemSelected(helper.getAdapterPosition(), item);
                        }
                        ChartScreeningAdapter.this.notifyDataSetChanged();
                        UiManager.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Within the 150 ms the views may have been unbound or a slide may
                                // have started from a background tap; either case skips the close.
                                if (contentLl != null && !animating) {
                                    dismiss();
                                }
                            }
                        }, 150);
                    }
                });
            }
        }

        /**
         * Opens the system-preset tip dialog only while the views are bound and a fragment manager
         * is available.
         */
        public void showSystemTipDialog() {
            if (contentLl != null && getFragmentManager() != null) {
                WarmTipDialog warmTipDialog = new WarmTipDialog();
                Bundle        bundle        = new Bundle();
                bundle.putInt("type", WarmTipDialog.TYPE_SYSTEM_PRESET);
                warmTipDialog.setArguments(bundle);
                warmTipDialog.show(getFragmentManager(), "WARM_STR_CHART_SYSTEM_TIP");
            }
        }
    }

    /**
     * Called after the tapped item is already marked selected and before the list redraws.
     */
    public interface ItemSelectListener {
        void onItemSelected(int position, ChartScreeningItem selectedItem);
    }
}
