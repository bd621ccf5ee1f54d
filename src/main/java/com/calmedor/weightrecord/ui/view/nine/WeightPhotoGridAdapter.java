/*
 * Shows PhotoItem entries in item_nine_grid cells, optionally with a caption in a rounded layout.
 * The loading follows the NineGridAdapter pattern, choosing a view by the path prefix. "http"
 * paths are resolved through OssManager and loaded by Glide in the callback, "res" paths load an
 * integer resource id taken from the characters after the seventh, and other paths load as local
 * files. Remote and file images get a center crop with 2dp corners. A click on a cell reports its
 * adapter position to the PhotoGridItemClickListener.
 */
package com.calmedor.weightrecord.ui.view.nine;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.ClientException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.fenvatia.library.util.ResultCallback;
import android.text.TextUtils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WeightPhotoGridAdapter extends RecyclerView.Adapter<WeightPhotoGridAdapter.Holder> {
    /**
     * The list reference is kept as given, not copied.
     */
    private ArrayList<PhotoItem> photos = new ArrayList<>();
    private PhotoGridItemClickListener clickListener;

    public WeightPhotoGridAdapter( ArrayList<PhotoItem> mUrlList) {
        this.photos = mUrlList;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
        // The caption box is shown only for non-empty text. It is hidden otherwise, so a recycled
        // cell does not keep an earlier caption visible.
        if (!TextUtils.isEmpty(photos.get(position).text)) {
            holder.roundLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(photos.get(position).text);
        } else {
            holder.roundLayout.setVisibility(View.GONE);
        }


        // Any exception, such as a null path or a resource id that is not a number, is printed and
        // the cell is left as it was.
        try {
            String url = photos.get(position).path;
            // 2dp corner radius on all corners, smaller than the 5dp used by NineGridAdapter.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                    DensityUtils.dp2px(MainApplication.mContext, 2), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation<Bitmap> options = new MultiTransformation<>(new CenterCrop(),transformation);
            if (url.startsWith("http")) {
                holder.urlImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.urlImageView.setVisibility(View.VISIBLE);
                holder.resImageView.setVisibility(View.GONE);
                // Glide loads the resolved value into the view only when the asynchronous callback
                // runs.
                OssManager.getInstance().resolveResizedUrl(url, new ResultCallback<Object>() {
                    @Override
                    public void done(Object url) {
                        Glide.with(holder.itemView.getContext())
                                .load(url)
                                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(options))
                                .placeholder(R.color.gray_pic).dontAnimate()
                                .into(holder.urlImageView);
                    }
                });


            } else if (url.startsWith("res")) {
                // substring(7) must leave a decimal integer. Paths of seven characters or fewer
                // load nothing and change no visibility.
                if (url.length() > 7) {
                    Glide.with(holder.itemView.getContext())
                            .load(Integer.valueOf(url.substring(7)))
                            .into(holder.resImageView);
                    holder.resImageView.setVisibility(View.VISIBLE);
                    holder.urlImageView.setVisibility(View.GONE);


                    // The cast requires the resImage view's parent in item_nine_grid to be a
                    // LinearLayout. The result gets a 5dp bottom margin.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.resImageView.getLayoutParams();
                    layoutParams.bottomMargin =  DensityUtils.dp2px(MainApplication.mContext, 5);
                    holder.resImageView.setLayoutParams(layoutParams);
                }
            } else {
                holder.resImageView.setVisibility(View.GONE);
                holder.urlImageView.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext())
                        .load("file:///" + url)
                        .placeholder(R.color.gray_pic)
                        .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(options))
                        .dontAnimate()
                        .into(holder.urlImageView);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout must contain an rl_text_bg view, because the holder looks it up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_grid, parent, false);
        return new Holder(view);
    }

    public void setClickListener(PhotoGridItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public PhotoGridItemClickListener getClickListener() {
        return clickListener;
    }

    public ArrayList<PhotoItem> getPhotos() {
        return photos;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    /**
     * Replaces the list and rebinds every cell.
     */
    public void setPhotos(ArrayList<PhotoItem> mUrlList) {
        this.photos = mUrlList;
        notifyDataSetChanged();
    }


    /**
     * Holds the caption, the rounded caption box and the two image views of one cell.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView urlImageView;
        ImageView resImageView;
        RoundLinearLayout roundLayout;

        public Holder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text);
            urlImageView = (ImageView) itemView.findViewById(R.id.image);
            resImageView = (ImageView) itemView.findViewById(R.id.resImage);
            roundLayout = itemView.findViewById(R.id.rl_text_bg);
        }
    }


    public interface PhotoGridItemClickListener {
        void onItemClick(int position);
    }


    /**
     * Data for one cell. The adapter reads path and text directly and never reads type.
     */
    public static class PhotoItem {
        private String path;
        private String text;
        private String type;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

}
