/*
 * Binds a list of skin entries to grid items, each showing a preview image, a name, a selection
 * marker and, when selected, the skin's colour as the background. The entry with id 99999999 is
 * handled separately: it shows a placeholder when it has neither image nor name, otherwise an
 * image path resolved through SkinManager and loaded with Glide, plus a lock overlay until a guide
 * flag is set. Selection is stored as a skin id and compared with each entry's id. Clicks report
 * the tapped entry to the registered listener.
 */
package com.calmedor.weightrecord.ui.skin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.util.DensityUtils;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.GuidePreferences;
import com.calmedor.weightrecord.ui.view.RoundImageView;
import com.calmedor.weightrecord.util.StringUtils;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SkinListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SkinBean> skinBeans;
    private OnSkinSelectListener selectListener;
    /**
     * Holds a skin id, not a list position; onBindViewHolder compares it with each entry's
     * getSkinId().
     */
    private int selectedIndex = 0;

    public SkinListAdapter(Context context) {
        this.context = context;
        skinBeans = new ArrayList<>();
    }

    public void setSelectListener(OnSkinSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setSkinBeans(List<SkinBean> skinBeans,int selectedIndex) {
        // Stores the caller's list itself; the second argument is matched against skin ids, so a
        // custom entry inserted at position 0 does not shift the selection.
        this.skinBeans = skinBeans;
        this.selectedIndex = selectedIndex;
        LogUtils.log("wenny", " setSkinBeans " + skinBeans.toString());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return skinBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SkinViewHolder viewHolder = (SkinViewHolder) holder;

        SkinBean skinBean = skinBeans.get(position);
        // Custom-skin entry; every other entry shows its bundled preview drawable and never shows
        // the lock.
        if (skinBean.getSkinId() == 99999999) {
            // Clears any image left on a recycled row before the placeholder or the loaded image
            // replaces it.
            viewHolder.themeImage.setImageDrawable(null);
            //没有设置
            if (!StringUtils.isNotNullOrEmpty(skinBean.getSkinImage()) && !StringUtils.isNotNullOrEmpty(skinBean.getSkinName())){
                viewHolder.themeImage.setImageResource(R.drawable.skin_custom_not_set);
            } else {
                try {
                    // If the callback runs after this holder has been rebound to another position,
                    // the image still goes into this holder's view. An exception while starting
                    // the lookup is printed, and the row keeps the cleared image.
                    SkinManager.getInstance(context).getProcessedSkinPath(skinBean, new ResultCallback<String>() {
                        @Override
                        public void done(String s) {
                            if (StringUtils.isNotNullOrEmpty(s)) {
                                if (viewHolder != null) {
                                    if (viewHolder.itemLayout != null) {
                                        Glide.with(viewHolder.itemLayout.getContext()).load(s).into(viewHolder.themeImage);
                                    }
                                }
                            }
                        }
                    });

            } catch (Exception e) {
                e.printStackTrace();
                }
            }
            // The lock overlay stays on the custom entry until the guide flag is set, which the
            // dialog does when that entry is tapped.
            if (GuidePreferences.isAdapterSkinTipShown()) {
                viewHolder.lockView.setVisibility(View.GONE);
            } else {
                viewHolder.lockView.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.themeImage.setImageDrawable(context.getResources().getDrawable(skinBean.getSkinPreviewDrawable()));
            viewHolder.lockView.setVisibility(View.GONE);
        }


        if (StringUtils.isNotNullOrEmpty(skinBean.getSkinName())) {

            viewHolder.nameText.setText(skinBean.getSkinName());
        } else {

            // An entry with an empty name falls back to the fixed custom label.
            viewHolder.nameText.setText("自定义");
        }
        // The selected row takes the skin's own colour as its background; all other rows use the
        // grey background colour.
        if (skinBean.getSkinId() == selectedIndex) {
            viewHolder.selectView.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setBackgroundColor(skinBean.getSkinColor());
        } else {
            viewHolder.selectView.setVisibility(View.GONE);
            viewHolder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SkinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_skin_list, parent, false));
    }

    /**
     * Caches the item's child views; the preview corner radius is set once here, converted from 2
     * dp to pixels.
     */
    public class SkinViewHolder extends RecyclerView.ViewHolder {
        RoundImageView themeImage;
        TextView nameText;

        FrameLayout itemLayout;
        View selectView;

        View lockView;

        public SkinViewHolder(View itemView) {
            super(itemView);
            themeImage = (RoundImageView) itemView.findViewById(R.id.img_theme);
            selectView = itemView.findViewById(R.id.select_view);
            nameText = (TextView) itemView.findViewById(R.id.tv_skin_name);
            lockView = itemView.findViewById(R.id.lock_view);

            itemLayout = (FrameLayout) itemView.findViewById(R.id.list_item);
            themeImage.setRadius(DensityUtils.dp2px(itemView.getContext(), 2.0F));

            itemView.setOnClickListener(v -> onItemClick(v));

        }

        private void onItemClick(View v) {
            Tracker.onClick(v);
            if (selectListener != null) {
                // getAdapterPosition() is negative while the row has no valid position, for
                // example during removal, so such clicks are ignored instead of indexing the list.
                if (getAdapterPosition() >= 0) {
                    SkinBean skinBean = skinBeans.get(getAdapterPosition());
                    selectListener.onSkinSelected(skinBean.getSkinId(), skinBean);
                }
            }
        }

    }

    /**
     * Receives the tapped entry's skin id as skinIndex, together with the entry itself.
     */
    public interface OnSkinSelectListener {
        void onSkinSelected(int skinIndex, SkinBean skinBean);
    }
}
