/*
 * Shows a dialog listing weight tags from WeightTagRepository, with the tag passed under ARG_LABEL
 * marked as selected. onViewCreated builds the adapter, registers this class as item and action
 * listener, then loads the tags off the main thread. Each emitted list replaces the adapter data
 * and reapplies the selection. Picking a tag dismisses the dialog and forwards the tag to the
 * TagSelectListener, while cancel and refresh only dismiss. The subscription is dropped in
 * onDestroyView.
 */
package com.calmedor.weightrecord.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.db.WeightTag;
import com.calmedor.weightrecord.binding.DialogWeightLabelBinding;
import com.calmedor.weightrecord.repository.WeightTagRepository;
import com.calmedor.weightrecord.ui.adapter.WeightLabelAdapter;
import com.calmedor.weightrecord.ui.callback.ContrastActionListener;
import com.calmedor.weightrecord.ui.callback.WeightTagSelectListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class WeightLabelDialog extends BaseBindingDialogFragment<DialogWeightLabelBinding> implements ContrastActionListener, WeightTagSelectListener {

    public static final String ARG_LABEL = "label";

    /**
     * Callers receive the picked tag here; register it with setTagSelectListener before the dialog
     * is shown.
     */
    public interface TagSelectListener {
        void onWeightTagChosen(WeightTag weightTag);
    }
    TagSelectListener listener;
    private WeightTag selectedTag;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Returns early while the binding has no adapter. Otherwise it swaps in the list, re-marks
     * selectedTag and redraws every row, and each emission from getTags repeats this.
     */
    void showTags(List<WeightTag> weightTags) {
        if (getBinding().getAdapter() == null) {
            return;
        }
        getBinding().getAdapter().updateTags(weightTags);
        getBinding().getAdapter().selectTag(selectedTag);
        getBinding().getAdapter().notifyDataSetChanged();

    }


    void loadTags() {

        WeightTagRepository weightTagRepository = new WeightTagRepository();

        // Queries on the io scheduler and delivers on the main thread because showTags touches
        // views. Errors are only printed, so the list stays unchanged.
        disposables.add(weightTagRepository.getTags()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<WeightTag>>() {

                    @Override
                    public void onNext(List<WeightTag> weightTags) {
                        showTags(weightTags);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void setTagSelectListener(TagSelectListener callback) {
        this.listener = callback;
    }

    @Override
    public void onCancel() {
        dismiss();
    }

    @Override
    public void onTagSelected(WeightTag weightTag, int position) {
        dismiss();
        selectedTag = weightTag;
        if (listener != null) {
            listener.onWeightTagChosen(weightTag);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set. Without an ARG_LABEL entry, selectedTag is null.
        selectedTag = getArguments().getParcelable(ARG_LABEL);
        WeightLabelAdapter adapter = new WeightLabelAdapter();
        adapter.setListener(this);

        getBinding().setItemListener(this);
        getBinding().setAdapter(adapter);
        loadTags();
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes a pending load, so showTags is not called after the view is gone.
        // clear() keeps the container usable if the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_weight_label;
    }
}
