/*
 * Base fragment that inflates a layout chosen by its subclass, finds the browser view in it by id,
 * and manages that browser's lifecycle. getBrowser returns the browser only between onCreateView
 * and onDestroyView, which set and clear viewAlive. The browser itself is destroyed only on the
 * next onCreateView or in onDestroy. onPause and onResume are forwarded to the browser.
 */
package com.calmedor.weightrecord.ui.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import com.youzan.androidsdkx5.YouzanBrowser;

public abstract class WebViewFragment extends Fragment {

    private YouzanBrowser browser;
    private boolean viewAlive;

    public YouzanBrowser getBrowser(){
        return viewAlive ? browser : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView only clears the flag, so a browser left from an earlier view is destroyed
        // here before the new layout replaces it.
        if(browser != null){
            browser.destroy();;
        }
        View view  = inflater.inflate(getLayoutId(),container,false);
        browser = (YouzanBrowser) view.findViewById(getWebViewId());
        viewAlive = true;
        return view;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @IdRes
    protected abstract int getWebViewId();

    @Override
    public void onDestroy() {
        if(browser != null){
            browser.destroy();
            browser = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        viewAlive = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        browser.onPause();
    }

    @Override
    public void onResume() {
        browser.onResume();
        super.onResume();
    }

    /**
     *
     * @return handle the backPressed with yourself
     */
    public boolean onBackPressed(){
        return false;
    }
}
