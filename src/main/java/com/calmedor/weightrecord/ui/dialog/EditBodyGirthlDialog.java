/*
 * Shows an action sheet for one BodyGirth record, passed as the data argument. Its title names the
 * record's date; edit opens AddBodyGirthActivity for the record, delete hands the record to the
 * ResultCallback, and cancel closes the sheet. onCreateView reads isHorizontal first and inflates
 * the matching layout, and onActivityCreated then sizes the window from the same flag.
 * showPhotoPreview turns a ContrastBean's photos into links signed by OssManager through
 * resolveUrl, and opens them in CustomImagePreviewActivity.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.calmedor.weightrecord.common.oss.OssManager;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.SignedImageUrl;
import com.calmedor.weightrecord.common.bean.ContrastBean;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.BodyGirth;
import com.calmedor.weightrecord.db.ContrastPhotoBean;
import com.calmedor.weightrecord.ui.main.AddBodyGirthActivity;
import com.calmedor.weightrecord.ui.sign.activity.CustomImagePreviewActivity;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DateUtil;
import com.fenvatia.library.util.ResultCallback;

import java.util.ArrayList;

import library.ImagePreview;
import library.bean.ImageInfo;

/**
 * 身体记录修改弹框
 */
public class EditBodyGirthlDialog extends BaseDialogFragment implements View.OnClickListener {
    private TextView titleView;

    private int skinColor;
    private BodyGirth bodyGirth;

    private ResultCallback listener;

    /**
     * Asks OssManager to sign the file name synchronously on the calling thread. A SignedImageUrl
     * yields its url field, and any other result, null included, becomes its string form. If
     * signing throws, the trace is printed and null is returned.
     */
    private String resolveUrl(String fileName) {
        Object url = null;
        try {
            url = OssManager.getInstance().signSync(fileName);
            if (url instanceof SignedImageUrl) {
                url = ((SignedImageUrl) url).url;
            } else {
                url = url + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (String) url;
    }

    private View rootView;

    private void initViews() {
        titleView = rootView.findViewById(R.id.title);
        rootView.findViewById(R.id.tv_edit).setOnClickListener(this);
        rootView.findViewById(R.id.title_cancel_tv).setOnClickListener(this);
        rootView.findViewById(R.id.tv_del).setOnClickListener(this);
    }

    /**
     * Returns without opening anything when the bean has no photo set. Otherwise it builds up to
     * four entries in the fixed order whole, side, half and free body, skipping null photos, and
     * each entry carries the whole ContrastBean as JSON plus a body type tag. With only a side
     * photo, the list holds one sideBody entry at index 0.
     */
    private void showPhotoPreview(ContrastBean contrastBean) {
        if (contrastBean.getContrastPhotoBean() == null) return;
        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
        ContrastPhotoBean contrastPhotoBean = contrastBean.getContrastPhotoBean();
        if (contrastPhotoBean.getWholeBody() != null) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(resolveUrl(contrastPhotoBean.getWholeBody()));
            // Origin and thumbnail each sign the same file separately, so one photo costs two
            // signing calls.
            imageInfo.setThumbnailUrl(resolveUrl(contrastPhotoBean.getWholeBody()));
            imageInfo.setData(JSON.toJSONString(contrastBean));
            imageInfo.setBodyType("wholeBody");
            imageInfoList.add(imageInfo);
        }

        if (contrastPhotoBean.getSideBody() != null) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(resolveUrl(contrastPhotoBean.getSideBody()));
            imageInfo.setThumbnailUrl(resolveUrl(contrastPhotoBean.getSideBody()));
            imageInfo.setData(JSON.toJSONString(contrastBean));
            imageInfo.setBodyType("sideBody");
            imageInfoList.add(imageInfo);
        }

        if (contrastPhotoBean.getHalfBody() != null) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(resolveUrl(contrastPhotoBean.getHalfBody()));
            imageInfo.setThumbnailUrl(resolveUrl(contrastPhotoBean.getHalfBody()));
            imageInfo.setData(JSON.toJSONString(contrastBean));
            imageInfo.setBodyType("halfBody");
            imageInfoList.add(imageInfo);
        }

        if (contrastPhotoBean.getFreeBody() != null) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(resolveUrl(contrastPhotoBean.getFreeBody()));
            imageInfo.setThumbnailUrl(resolveUrl(contrastPhotoBean.getFreeBody()));
            imageInfo.setData(JSON.toJSONString(contrastBean));
            imageInfo.setBodyType("freeBody");
            imageInfoList.add(imageInfo);
        }

        // The preview opens at the first built entry, with drag-to-close and download on, and
        // click-to-close, the indicator and error toasts off.
        ImagePreview.getInstance()
                .setContext(getContext())
                .setImageInfoList(imageInfoList)
                .setShowDownButton(true)
                .setEnableDragClose(true)
                .setEnableClickClose(false)
                .setShowErrorToast(false)
                .setShowCloseButton(false)
                .setShowIndicator(false)
                .setIndex(0).startActivity(CustomImagePreviewActivity.class);
    }

    private void init() {
        skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();
        initViews();
        initData();
    }


    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bodyGirth = (BodyGirth) bundle.getSerializable("data");
        }

        // Without a record, the title keeps its layout text.
        if (bodyGirth == null) {
            return;
        }
        titleView.setText("操作" + DateUtil.formatDateYmd(bodyGirth.getDatenum()) + "的体围和形体照记录");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        // Horizontal mode docks a 300 dp wide, full-height panel on the right with a translucent
        // status bar; otherwise the sheet sits at the bottom, full width and as tall as its
        // content.
        if (isHorizontal) {
            params.gravity = Gravity.RIGHT;
            params.width = ViewUtil.dpToPx(300.0F);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setAttributes(params);
            getDialog().getWindow().setWindowAnimations(R.style.horizontal_dialog_anim);
        } else {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
        }


    }

    /**
     * Set in onCreateView, which runs before onActivityCreated, so the window sizing matches the
     * inflated layout.
     */
    private boolean isHorizontal = false;

    public void setListener(ResultCallback<BodyGirth> listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Arguments are required from this point on; a missing isHorizontal key selects the bottom
        // layout.
        isHorizontal = getArguments().getBoolean("isHorizontal", false);
        if (isHorizontal) {
            rootView = inflater.inflate(R.layout.dialog_edit_body_horizontal_layout, null, true);
        } else {
            rootView = inflater.inflate(R.layout.dialog_edit_body_layout, null, true);
        }

        // init needs rootView, so it runs after inflation; it finds the title and buttons, then
        // fills the title.
        init();
        return rootView;
    }


    @Override
    public void onClick(View v) {
        com.bytedance.applog.tracker.Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.tv_edit:
                // The record is passed on as it is, so a dialog without a record opens the edit
                // screen with null.
                AddBodyGirthActivity.to(getActivity(), bodyGirth);
                dismiss();
                break;
            case R.id.title_cancel_tv:
                dismiss();
                break;
            case R.id.tv_del:
                // Deletion is left to the listener; with none set, the button does nothing and the
                // dialog stays open.
                if (listener != null) {
                    listener.done(bodyGirth);
                    dismiss();
                }
                break;
        }
    }
}
