// Stands in for EasyPhotos 3.1's SelectCallback: hears the photos that were picked, or that the
// pick was cancelled.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {

    /** The picked photos, never empty; isOriginal is always false here (no original-size option). */
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public void onCancel() {
    }
}
