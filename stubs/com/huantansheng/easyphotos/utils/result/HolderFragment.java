// Stands in for EasyPhotos 3.1's result holder: a fragment without a view that starts the system
// photo picker (or the camera app), turns what comes back into Photos and hands them to the
// SelectCallback, then removes itself.
package com.huantansheng.easyphotos.utils.result;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.media.MediaStoreUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HolderFragment extends Fragment {
    public static final String TAG = "com.huantansheng.easyphotos.HolderFragment";
    private static final int REQUEST_ALBUM = 0x1e1;
    private static final int REQUEST_CAMERA = 0x1e2;

    private AlbumBuilder request;
    private SelectCallback callback;
    private File cameraFile;
    private Uri cameraUri;

    public void setRequest(AlbumBuilder request, SelectCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after the process died: the callback is gone, so there is no one to answer.
        if (request == null) {
            finish();
            return;
        }
        try {
            if (request.camera) startCamera();
            else startAlbum();
        } catch (RuntimeException e) {
            // No picker or camera app, or no FileProvider for the authority.
            cancel();
        }
    }

    private void startAlbum() {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent = new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*");
            if (request.count > 1) {
                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX,
                        Math.min(request.count, MediaStore.getPickImagesMaxLimit()));
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.count > 1);
        }
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void startCamera() {
        Context context = requireContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("no picture folder");
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        String authority = request.fileProviderAuthority != null ? request.fileProviderAuthority
                : context.getPackageName() + ".fileprovider";
        cameraUri = FileProvider.getUriForFile(context, authority, cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (request == null || (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA)) return;
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                if (cameraFile != null && cameraFile.length() > 0) {
                    photos.add(new Photo(cameraFile.getName(), cameraUri, cameraFile.getAbsolutePath(),
                            cameraFile.length(), "image/jpeg"));
                }
            } else {
                for (Uri uri : pickedUris(data)) {
                    // Photos beyond count are dropped here only after the system picker returns,
                    // whereas the library's own album stops the selection in its UI.
                    if (photos.size() >= request.count) break;
                    Photo photo = MediaStoreUtils.queryPhoto(requireContext(), uri);
                    // Files under minFileSize are dropped after the pick here, whereas the library
                    // leaves them out of its album list.
                    if (photo != null && photo.size >= request.minFileSize) photos.add(photo);
                }
            }
        }
        if (photos.isEmpty()) {
            cancel();
        } else {
            SelectCallback answer = callback;
            finish();
            answer.onResult(photos, false);
        }
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private void cancel() {
        SelectCallback answer = callback;
        finish();
        if (answer != null) answer.onCancel();
    }

    private void finish() {
        request = null;
        callback = null;
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
