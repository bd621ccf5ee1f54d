/*
 * Binds a list of image path strings to grid cells inflated from item_nine_grid, choosing the
 * image source by prefix: "http", "res" or a local file. "http" paths are signed through
 * OssManager before Glide loads them, and the cell is cleared and filled gray while signing runs.
 * The path a cell shows is stored as a view tag under R.id.image, and the signing callback returns
 * early once the tag no longer matches, so a recycled cell keeps its newer image. Taps are
 * forwarded to one optional OnItemClickListener.
 */
package com.calmedor.weightrecord.ui.view.nine;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PhotoUrlAdapter extends RecyclerView.Adapter<PhotoUrlAdapter.ViewHolder> {

    /**
     * Read by reference: setUrls replaces it and refreshes, while edits made through getUrls need
     * a notify call from the caller.
     */
    private ArrayList<String> urls = new ArrayList<>();

    private OnItemClickListener itemClickListener;

    public PhotoUrlAdapter(ArrayList<String> urlList) {
        urls = urlList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Rebuilt on every bind, with this bind's position captured in the closure.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        try {
            String path = urls.get(position);
            // The tag is the only record of which path the cell now shows; the signing callback
            // compares against it.
            holder.imageView.setTag(R.id.image, path);
            // 圆角
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dp2px(MainApplication.mContext, 5f), 0, RoundedCornersTransformation.CornerType.ALL);

            // Center-crop first, then 5 dp rounded corners on all sides with no margin.
            MultiTransformation requestOptions = new MultiTransformation<>(new CenterCrop(), transformation);
            if (path.startsWith("http")) {
                holder.cameraImageView.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.VISIBLE);
                // Clearing cancels any Glide load still aimed at this view from an earlier bind,
                // and the gray color fills the cell until the signed URL is ready.
                Glide.with(holder.itemView.getContext()).clear(holder.imageView);
                holder.imageView.setImageResource(R.color.gray_pic);
                OssManager.getInstance().signAsyncWithDefaultFolder(path, new ResultCallback<Object>() {
                    @Override
                    public void done(Object object) {
                        // A mismatch means the cell was rebound while signing ran, so this result
                        // belongs to another item and is dropped.
                        if (!path.equals(holder.imageView.getTag(R.id.image))) {
                            return;
                        }
                        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Loading straight into the ImageView lets Glide cancel this request when
                        // a later bind clears or reloads the same view.
                        Glide.with(holder.itemView.getContext())
                                .load(object)
                                .apply(RequestOptions.bitmapTransform(requestOptions))
                                .placeholder(R.color.gray_pic)
                                .dontAnimate().into(holder.imageView);
                    }
                });
            } else if (path.startsWith("res")) {
                // The resource id is the text after the first seven characters; shorter paths load
                // nothing, and a non-numeric remainder throws NumberFormatException into the catch
                // below.
                if (path.length() > 7) {
                    Glide.with(holder.itemView.getContext())
                            .load(Integer.valueOf(path.substring(7)))
                            .into(holder.cameraImageView);
                    holder.cameraImageView.setVisibility(View.VISIBLE);
                    holder.imageView.setVisibility(View.GONE);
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
            // Errors are printed and swallowed, so one bad path cannot stop the other rows from
            // binding.
            e.printStackTrace();
        }

    }

    @Override
    public PhotoUrlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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

    public ArrayList<String> getUrls() {
        return urls;
    }

    /**
     * Replaces the list reference and redraws all rows.
     */
    public void setUrls(ArrayList<String> urlList) {
        urls = urlList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; a null list throws here.
        return urls.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView imageView;
        ImageView cameraImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            cameraImageView = (ImageView) itemView.findViewById(R.id.image_camera);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
