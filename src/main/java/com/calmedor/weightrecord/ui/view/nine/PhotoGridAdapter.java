/*
 * Binds a list of PhotoItem entries to grid cells inflated from item_nine_grid, each showing an
 * optional caption and one image. The path prefix picks the source: "http" paths are signed
 * through OssManager and then loaded by Glide, "res" paths carry an Android resource id after
 * their first seven characters, and any other path is read as a local file. Signing and loading
 * finish later, so each holder records the path it is bound to, and late results for a rebound
 * holder are dropped. Taps go to one optional OnItemClickListener with the row position.
 */
package com.calmedor.weightrecord.ui.view.nine;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.fenvatia.library.util.ResultCallback;
import com.fenvatia.library.util.StringUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.ViewHolder> {

    /**
     * The adapter reads this list directly, and the constructor and setItems replace it by
     * reference, so edits made through getItems appear only after a notify call.
     */
    private ArrayList<PhotoItem> items = new ArrayList<>();

    /**
     * Null until setItemClickListener is called; until then clicks are only passed to the tracker
     * and not reported.
     */
    private OnItemClickListener itemClickListener;

    public PhotoGridAdapter(ArrayList<PhotoItem> urlList) {
        items = urlList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The listener is replaced on every bind and reports the position passed to this bind, not
        // a value looked up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        // The caption row is hidden unless StringUtils.isNotNull accepts the text, so a recycled
        // cell never keeps an older caption visible.
        if (StringUtils.isNotNull(items.get(position).text)) {
            holder.textLayout.setVisibility(View.VISIBLE);
            holder.textView.setText(items.get(position).text);
        } else {
            holder.textLayout.setVisibility(View.GONE);
        }
        try {
            String path = items.get(position).getPath();
            // Recording the path before any async work lets both later callbacks tell whether this
            // holder has since been rebound to another item.
            holder.boundPath = path;
            // 圆角
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dp2px(MainApplication.mContext, 2f), 0, RoundedCornersTransformation.CornerType.ALL);

            // Center-crop runs first, then all four corners are rounded with a 2 dp radius and no
            // margin, so the rounding applies to the cropped image.
            MultiTransformation requestOptions = new MultiTransformation<>(new CenterCrop(), transformation);
            if (path.startsWith("http")) {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.cameraImageView.setVisibility(View.GONE);
                // The signed result arrives later; done() drops it when the holder now shows a
                // different path, so a recycled cell never receives another item's image.
                OssManager.getInstance().signAsyncWithDefaultFolder(path, new ResultCallback<Object>() {
                    @Override
                    public void done(Object object) {
                        if (!path.equals(holder.boundPath)) {
                            return;
                        }
                        // A SimpleTarget is not bound to the ImageView, so Glide does not cancel
                        // it when the view is rebound; that is why the path is checked again when
                        // the drawable arrives.
                        Glide.with(holder.itemView.getContext())
                                .load(object)
                                .apply(RequestOptions.bitmapTransform(requestOptions))
                                .placeholder(R.color.gray_pic)
                                .dontAnimate().into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // The drawable is applied only when the holder and its image view
                                // still exist and the holder is still bound to this path.
                                if (holder != null && holder.imageView != null && resource != null && path.equals(holder.boundPath)) {
                                    holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    holder.imageView.setImageDrawable(resource);
                                }
                            }
                        });
                    }
                });
            } else if (path.startsWith("res")) {
                // Only the text after the first seven characters is parsed, e.g. a 10-character
                // path yields its last 3 characters as the id; non-digits make Integer.valueOf
                // throw, which the catch below absorbs.
                if (path.length() > 7) {
                    Glide.with(holder.itemView.getContext())
                            .load(Integer.valueOf(path.substring(7)))
                            .into(holder.cameraImageView);
                    holder.cameraImageView.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);
                    // The cast requires the camera image's parent to use
                    // LinearLayout.LayoutParams; any other type throws ClassCastException into the
                    // catch below.
                    LinearLayout.LayoutParams  layoutParams = (LinearLayout.LayoutParams) holder.cameraImageView.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dp2px(MainApplication.mContext, 5f);
                    holder.cameraImageView.setLayoutParams(layoutParams);
                }
            } else {
                holder.cameraImageView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext())
                        .load("file:///" + path)
                        .placeholder(R.color.gray_pic)
                        .apply(RequestOptions.bitmapTransform(requestOptions))
                        .dontAnimate()
                        .into(holder.imageView);
            }
        } catch (Exception e) {
            // Any failure, such as a null path, leaves the cell with whatever this bind set before
            // the exception, and binding carries on without rethrowing.
            e.printStackTrace();
        }

    }

    @Override
    public PhotoGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nine_grid, parent, false);
        return new ViewHolder(view);
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener onPhotoItemClickListener) {
        this.itemClickListener = onPhotoItemClickListener;
    }

    public ArrayList<PhotoItem> getItems() {
        return items;
    }

    /**
     * Swaps the list reference and redraws every row, since no finer-grained change is known.
     */
    public void setItems(ArrayList<PhotoItem> urlList) {
        items = urlList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null list throws here.
        return items.size();
    }

    /**
     * Holds the views from item_nine_grid plus boundPath, the path of the item most recently bound
     * to this holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView imageView;
        ImageView cameraImageView;
        RoundLinearLayout textLayout;
        String boundPath;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            cameraImageView = (ImageView) itemView.findViewById(R.id.image_camera);
            textLayout = (RoundLinearLayout) itemView.findViewById(R.id.text_ll);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * One cell's data: optional caption text, the image path whose prefix chooses the loading
     * branch, and a type string.
     */
    public static class PhotoItem {
        private String text;
        private String path;
        private String type;

        public String getPath() {
            return path;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }


    }

}
