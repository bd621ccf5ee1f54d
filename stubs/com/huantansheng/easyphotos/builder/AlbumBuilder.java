// Stands in for EasyPhotos 3.1's AlbumBuilder: the settings of one pick (how many photos, the
// smallest file size, the camera's FileProvider authority) and start, which hands the result to a
// SelectCallback.
package com.huantansheng.easyphotos.builder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.utils.result.HolderFragment;

public class AlbumBuilder {
    private final FragmentActivity activity;
    private final Fragment fragment;
    public final boolean camera;
    public final ImageEngine imageEngine;
    public int count = 1;
    public long minFileSize;
    public String fileProviderAuthority;

    public AlbumBuilder(FragmentActivity activity, Fragment fragment, boolean camera, ImageEngine imageEngine) {
        this.activity = activity;
        this.fragment = fragment;
        this.camera = camera;
        this.imageEngine = imageEngine;
    }

    /** The most photos that may be picked. */
    public AlbumBuilder setCount(int count) {
        this.count = Math.max(1, count);
        return this;
    }

    /** Picked files smaller than this many bytes are left out. */
    public AlbumBuilder setMinFileSize(long minFileSize) {
        this.minFileSize = minFileSize;
        return this;
    }

    /** The authority of the app's FileProvider, which hands the camera app the file to write. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    /** The puzzle (collage) entry of the album; this picker has none, so it is only accepted. */
    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    /** Opens the picker or the camera; the callback hears the result once it comes back. */
    public void start(SelectCallback callback) {
        FragmentManager manager = fragment != null ? fragment.getChildFragmentManager()
                : activity.getSupportFragmentManager();
        HolderFragment holder = new HolderFragment();
        holder.setRequest(this, callback);
        manager.beginTransaction().add(holder, HolderFragment.TAG).commitNowAllowingStateLoss();
    }
}
