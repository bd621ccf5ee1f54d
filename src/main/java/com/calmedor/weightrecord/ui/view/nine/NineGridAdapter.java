/*
 * Shows a list of image strings in item_nine_grid cells, choosing one of two ImageViews by the
 * string's prefix. Strings starting with "http" are passed to OssManager.resolveResizedUrl, and
 * Glide loads the result in the callback with a center crop and 5dp rounded corners. Strings
 * starting with "res" load an integer resource id taken from the characters after the seventh. Any
 * other string is loaded as a local file path. A click on a cell reports its adapter position to
 * the OnItemClickListener.
 */
package com.calmedor.weightrecord.ui.view.nine;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NineGridAdapter extends RecyclerView.Adapter<NineGridAdapter.Holder> {
    /**
     * The list reference from the constructor or setUrlList is kept as given, so outside changes
     * to it affect the grid.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private OnItemClickListener clickListener;

    public NineGridAdapter( ArrayList<String> mUrlList) {
        this.urlList = mUrlList;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        // A new listener is set on each bind and captures the position of that bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(position);
            }
        });
        // Any exception, such as a null string or a resource id that is not a number, is printed
        // and the cell is left as it was.
        try {
            String url = urlList.get(position);
            // 5dp corner radius, zero margin, applied to all four corners.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                    DensityUtils.dp2px(MainApplication.mContext, 5), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation<Bitmap> options = new MultiTransformation<>(new CenterCrop(),transformation);
            if (url.startsWith("http")) {
                holder.resImageView.setVisibility(View.GONE);
                holder.urlImageView.setVisibility(View.VISIBLE);
                // The resolution is asynchronous. The Glide load runs only when done is called,
                // with the resolved value passed straight to load.
                OssManager.getInstance().resolveResizedUrl(url, new ResultCallback<Object>() {
                    @Override
                    public void done(Object url) {
                        Glide.with(holder.itemView.getContext())
                                .load(url).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(options))
                                .placeholder(R.color.gray_pic)
                                .dontAnimate()
                                .into(holder.urlImageView);
                    }
                });


            } else if (url.startsWith("res")) {
                // substring(7) drops the first seven characters, and the rest must be a decimal
                // integer. Strings of seven characters or fewer load nothing and keep both views'
                // earlier visibility.
                if (url.length() > 7) {
                    Glide.with(holder.itemView.getContext())
                            .load(Integer.valueOf(url.substring(7)))
                            .into(holder.resImageView);
                    holder.resImageView.setVisibility(View.VISIBLE);
                    holder.urlImageView.setVisibility(View.GONE);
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_grid, parent, false);
        return new Holder(view);
    }

    /**
     * The listener is read at click time, so it can be set after cells are bound.
     */
    public void setClickListener(OnItemClickListener onPhotoItemClickListener) {
        this.clickListener = onPhotoItemClickListener;
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getUrlList() {
        return urlList;
    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }

    /**
     * Replaces the list and rebinds every cell.
     */
    public void setUrlList(ArrayList<String> mUrlList) {
        this.urlList = mUrlList;
        notifyDataSetChanged();
    }

    /**
     * Looks up the caption and the two image views from item_nine_grid.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView urlImageView;
        ImageView resImageView;

        public Holder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text);
            urlImageView = (ImageView) itemView.findViewById(R.id.image);
            resImageView = (ImageView) itemView.findViewById(R.id.resImage);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
