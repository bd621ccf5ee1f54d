/*
 * Shows a horizontal strip of tabs, one inflated item per ContrastLayoutBean, and keeps the
 * selected tab centred on screen by shifting the whole strip. setContrastLayoutBean stores the
 * list and rebuilds the strip. A tap on an item first notifies the OnItemClickListener and then
 * calls selectItem, which moves the highlight, updates the beans' selected flags and moves the
 * strip. The bean list, the strip container and the highlighted TextView are shared by the build,
 * bind and select steps, so setContrastLayoutBean has to run before selectItem.
 */
package com.calmedor.weightrecord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.R;

import java.util.List;

public class CenterTabView extends RelativeLayout {
    /**
     * The list passed to setContrastLayoutBean, kept as given; selection flags are written back
     * into its beans.
     */
    private List<ContrastGridLayout.ContrastLayoutBean> contrastBeans;
    /**
     * Bean last marked selected by selectItem; its flag is cleared when another item is selected.
     */
    private ContrastGridLayout.ContrastLayoutBean selectedBean;
    /**
     * Label currently drawn in the highlight colour; it is set back to the dim colour before
     * another label takes the highlight.
     */
    private TextView selectedTextView;
    private LinearLayout container;
    private OnItemClickListener itemClickListener;
    /**
     * Recorded by selectItem even when the position has no item.
     */
    private int selectedPosition;
    /**
     * Read in buildItems; half of it is the centre target used in selectItem.
     */
    private int screenWidth;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CenterTabView(Context context) {
        super(context);
    }

    public CenterTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Requires contrastBeans to be set first. Inflates one item per bean into a new LinearLayout
     * and adds it to this view in place of the previous one. An empty list yields an empty
     * container.
     */
    private void buildItems() {
        // Drops the strip from the previous build so repeated calls don't stack containers.
        removeView(container);
        container = new LinearLayout(getContext());
        screenWidth = DensityUtils.getScreenWidth(getContext());
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        int count = contrastBeans.size();
        for (int j = 0; j < count; j++) {
            // Final copy of the loop index for the click listener to capture.
            final int index = j;
            View itemView = mInflater.inflate(R.layout.item_add_weight_photo_gallery, null);
            bindItem(itemView, j);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    // The listener runs before selectItem, so it still sees the previous
                    // selection.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index);
                    }
                    selectItem(index, true);
                }
            });
            container.addView(itemView);
        }
        addView(container);
    }

    private void bindItem(View itemView, int position) {
        ContrastGridLayout.ContrastLayoutBean tab = contrastBeans.get(position);
        TextView name = itemView.findViewById(R.id.name_tv);
        ImageView icon = (AppCompatImageView) itemView.findViewById(R.id.img_iv);
        name.setText(tab.getName());
        // 0x99FFFFFF is white with alpha 0x99. Every label starts dim and every icon is tinted
        // white before the selected state is applied.
        name.setTextColor(0x99FFFFFF);
        icon.setColorFilter(0xffffffff);
        // Only the last bean flagged selected during a build keeps the highlight, because each one
        // resets the label highlighted before it.
        if (tab.isSelected()) {
            if (selectedTextView != null) {
                selectedTextView.setTextColor(0x99FFFFFF);
            }
            name.setTextColor(0xFFF9D10D);
            selectedTextView = name;
        } else {
            name.setTextColor(0x99FFFFFF);
        }
        // hasData decides whether the icon shows; GONE also frees the icon's space in the item.
        if (tab.hasData) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    public void selectItem(int position, final boolean animate) {

        selectedPosition = position;
        final View itemView = container.getChildAt(position);
        // getChildAt returns null for a position outside the strip, so an out-of-range position
        // changes nothing beyond selectedPosition.
        if (itemView == null) {
            return;
        }
        ContrastGridLayout.ContrastLayoutBean tab = contrastBeans.get(position);
        TextView name = itemView.findViewById(R.id.name_tv);
        name.setText(tab.getName());
        name.setTextColor(0x99FFFFFF);
        tab.setSelected(true);
        if (selectedBean != null) {
            selectedBean.setSelected(false);
        }
        selectedBean = tab;
        if (selectedTextView != null) {
            selectedTextView.setTextColor(0x99FFFFFF);
        }
        name.setTextColor(0xFFF9D10D);
        selectedTextView = name;
        // center the selected item on screen once it has been laid out
        itemView.post(new Runnable() {
            @Override
            public void run() {
                if (!animate) {
                    // Offset = half the screen width - half the item width - the item's left. E.g.
                    // screen 1080 and an item 200 wide at left 600 give 540 - 100 - 600 = -160,
                    // which moves the item centre from 700 to 540. Here the strip jumps straight
                    // to that offset.
                    container.setX((screenWidth / 2 - itemView.getWidth() / 2.0f - itemView.getLeft()));
                } else {
                    // Stops any running view animation on the strip, then slides it to the same
                    // offset over 200 ms.
                    container.clearAnimation();
                    container.animate().translationX((screenWidth / 2 - itemView.getWidth() / 2.0f - itemView.getLeft())).setDuration(200).start();
                }
            }
        });


    }

    public void setContrastLayoutBean(List<ContrastGridLayout.ContrastLayoutBean> tabs) {
        // Stored as given; buildItems needs it to be non-null.
        contrastBeans = tabs;
        buildItems();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }
}
