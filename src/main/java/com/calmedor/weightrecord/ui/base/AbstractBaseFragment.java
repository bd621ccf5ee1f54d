/*
 * A Fragment base class that holds a root view, a string tag and a completion listener for
 * subclasses, plus an empty lazy-load hook and a helper that builds a pager tag. Its one lifecycle
 * override detaches the root view from its parent when the fragment's view is destroyed.
 */
package com.calmedor.weightrecord.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ly.garsadex.utils.LogUtils;

public abstract class  AbstractBaseFragment extends Fragment {
    private static final String TAG = AbstractBaseFragment.class.getSimpleName();


    /**
     * 跟布局
     */
    protected View rootView;

    public interface OnCompleteListener {
        void complete();
    }

    public static String getPagerFragmentTag(int pagerId) {
        // Joins the prefix and the id, e.g. pagerId 7 gives "android:switcher:7".
        return "android:switcher:" + pagerId ;
    }

    private String tag;

    public String getFragmentTag() {
        return tag;
    }
    public void setFragmentTag(String tag) {
        this.tag = tag;
    }

    public OnCompleteListener completeListener;

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setRootVisible(boolean isshow){
        if(rootView!=null){
            if(isshow){
                rootView.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE, so the hidden root still takes up its layout space.
                rootView.setVisibility(View.INVISIBLE);
            }
        }
    }


    public void onLazyLoad() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView == null) return;
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
            LogUtils.log(TAG,"viewgroup removeView");
        }
    }


}
