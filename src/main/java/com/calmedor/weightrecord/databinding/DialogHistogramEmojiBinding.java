/*
 * Binds the dialog_histogram_emoji layout, whose root must be a RoundLinearLayout, to a holder of
 * five children: a WheelPicker, a FrameLayout, a MainShadowLayout and two TextViews. inflate
 * builds the tree and passes it to bind. bind resolves each child by id in the order the fields
 * are declared, returning the holder only when all five are found and otherwise throwing with the
 * missing id's resource name.
 */
package com.calmedor.weightrecord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.view.RoundLinearLayout;
import com.calmedor.weightrecord.ui.view.MainShadowLayout;
import com.calmedor.weightrecord.ui.view.wheelpicker.WheelPicker;

public final class DialogHistogramEmojiBinding implements ViewBinding {
    @NonNull
    private final RoundLinearLayout rootView;

    @NonNull
    public final WheelPicker idHeightWheel;

    /**
     * findChildViewById returns its result cast to the declared type. If the element carrying
     * img_close is not a FrameLayout, bind fails with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final FrameLayout imgClose;

    @NonNull
    public final MainShadowLayout slSave;

    @NonNull
    public final TextView sureTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so each instance comes from bind with all five children already checked against
     * null.
     */
    private DialogHistogramEmojiBinding(@NonNull RoundLinearLayout rootView,
                                        @NonNull WheelPicker idHeightWheel,
                                        @NonNull FrameLayout imgClose,
                                        @NonNull MainShadowLayout slSave, @NonNull TextView sureTv,
                                        @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.idHeightWheel = idHeightWheel;
        this.imgClose = imgClose;
        this.slSave = slSave;
        this.sureTv = sureTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public RoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHistogramEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root gets no LayoutParams at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHistogramEmojiBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the inflater returns the layout's own root for
        // bind to cast, instead of parent. When attachToParent is true, parent must not be null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_histogram_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHistogramEmojiBinding bind(@NonNull View rootView) {
        // id holds the first required view id that could not be found.
        int id;
        // If sl_save is missing, id_height_wheel and img_close are found first, the break leaves
        // id at sl_save, and sure_tv and title_tv are never looked up.
        missingId: {
            id = R.id.id_height_wheel;
            WheelPicker idHeightWheel = ViewBindings.findChildViewById(rootView, id);
            if (idHeightWheel == null) {
                break missingId;
            }

            id = R.id.img_close;
            FrameLayout imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.sl_save;
            MainShadowLayout slSave = ViewBindings.findChildViewById(rootView, id);
            if (slSave == null) {
                break missingId;
            }

            id = R.id.sure_tv;
            TextView sureTv = ViewBindings.findChildViewById(rootView, id);
            if (sureTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new DialogHistogramEmojiBinding((RoundLinearLayout) rootView, idHeightWheel, imgClose,
                    slSave, sureTv, titleTv);
        }
        // getResourceName maps the last assigned id to its full resource name, so the message
        // identifies the layout entry that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
