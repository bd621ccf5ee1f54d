/*
 * Dialog-fragment counterpart of the base fragment, with the same visibility hooks, tag helpers
 * and loading-dialog helpers. setUserVisibleHint reaches onVisibleResumed through
 * dispatchResumedVisible only while the fragment is resumed. dispatchVisibleToUser triggers
 * onLazyLoad when it is passed true. Unlike the plain fragment base, it has no onDestroyView
 * override that detaches rootView.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.calmedor.weightrecord.ui.view.LoadingDialog;

public class AbstractDialogFragment extends DialogFragment {
    private static final String TAG = AbstractDialogFragment.class.getSimpleName();
    protected View rootView;


    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;


    public interface OnFragmentCreateCompleteListener {
        void complete();
    }

    public OnFragmentCreateCompleteListener onCreateCompleteListener;

    private String fragmentTag;

    public static String makeSwitcherTag(int switchId) {
        return "android:switcher:" + switchId;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }

    public String getSimpleClassName() {
        return this.getClass().getSimpleName();
    }


    /**
     * 标识fragment对用户的可视性
     */
    public void dispatchVisibleToUser(boolean isInVisibleToUser) {
        if (isInVisibleToUser) {
            onLazyLoad();
        }
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }


    public void dispatchResumedVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            onVisibleResumed();
        }
    }


    public void setOnCreateCompleteListener(OnFragmentCreateCompleteListener listener) {
        this.onCreateCompleteListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes that arrive before the fragment resumes are recorded by super but fire no
        // hook.
        if (isResumed()) {
            dispatchResumedVisible(isVisibleToUser);
        }
    }

    public void onFragmentReady() {

    }

    /**
     * 对用户可见时回调
     */
    public void onLazyLoad() {

    }

    private LoadingDialog loadDialog;

    /**
     * Built once, with the Activity current at that moment, so the canBack value of later calls is
     * ignored. Exceptions from show are swallowed.
     */
    public void showLoadDialog(boolean canBack) {
        if (loadDialog == null) {
            loadDialog = new LoadingDialog.LoadingDialogBuilder(getActivity()).createDialog(canBack);
        }
        try {
            loadDialog.show();
        }catch (Exception e){

        }
    }

    public void hideLoadDialog() {
        // Skips dismiss when nothing has been built or the dialog is not showing.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * 界面可见
     */
    public void onVisibleResumed() {

    }


}
