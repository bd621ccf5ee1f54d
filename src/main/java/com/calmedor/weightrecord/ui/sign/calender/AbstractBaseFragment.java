/*
 * Base fragment that turns visibility signals into two overridable hooks and owns one lazily built
 * loading dialog. setUserVisibleHint forwards to dispatchResumedVisible only once the fragment is
 * resumed, and that calls onVisibleResumed when the value is true. dispatchVisibleToUser is called
 * from outside and calls onLazyLoad when it is passed true. Subclasses that cache their layout in
 * rootView rely on onDestroyView to detach it.
 */
package com.calmedor.weightrecord.ui.sign.calender;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calmedor.weightrecord.ui.view.LoadingDialog;

/**
 * 管理Fragment的生命周期
 */
public class AbstractBaseFragment extends Fragment {
    private static final String TAG = AbstractBaseFragment.class.getSimpleName();
    /**
     * Kept across view recreation. onDestroyView detaches it from its parent because a View that
     * still has a parent cannot be added to a new container.
     */
    protected View rootView;//缓存Fragment view

    public static final int STATE_NONE = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;

    public interface OnFragmentCreateCompleteListener {
        void complete();
    }

    public OnFragmentCreateCompleteListener onCreateCompleteListener;


    private String fragmentTag;//Fragment标识

    /**
     * Prefixes the given id with a fixed string; for example, 5 gives "android:switcher:5".
     */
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

    //是否可见
    public void dispatchResumedVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            onVisibleResumed();
        }
    }

    public void setOnCreateCompleteListener(OnFragmentCreateCompleteListener listener) {
        this.onCreateCompleteListener = listener;
    }

    @Override
    public void onDestroyView() {
        if (getActivity() == null) return;
        super.onDestroyView();
        if (rootView == null) return;
        // Removing rootView here lets the same instance be added to a container again, which
        // Android refuses while the view still has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onResume the hint is stored by super, but no hook runs.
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
     * The dialog is built only on the first call, so canBack takes effect only then and later
     * calls reshow the same instance. Exceptions thrown by show are caught and ignored.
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
        // Skips dismiss when no dialog has been built yet or it is already hidden.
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
