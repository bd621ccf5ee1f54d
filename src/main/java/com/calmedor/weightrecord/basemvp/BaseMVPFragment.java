/*
 * Base for fragments that inflate their layout, bind it with ButterKnife and own a presenter of
 * type T. The fragment reports its lifecycle through its own LifecycleRegistry, which getLifecycle
 * returns. onCreate adds the presenter as an observer, then onCreate, onResume, onPause and
 * onDestroy push events into that registry so the presenter follows them. It also registers with
 * WeightChangeManager in onCreate and unregisters in onDestroy.
 */
package com.calmedor.weightrecord.basemvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.ui.base.report.BaseReportFragment;

import java.util.Date;

public abstract class BaseMVPFragment<T extends IBasePresenter> extends BaseReportFragment implements MvpView, LifecycleOwner, WeightChangeManager.WeightChangeListener {

    /**
     * Moving straight to RESUMED or DESTROYED makes the registry also pass observers through
     * ON_START and ON_STOP, which this class never dispatches itself.
     */
    protected LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    protected T presenter;

    protected Unbinder unbinder;

    protected View rootView;

    @Override
    public void changeUint(int newUnit) {

    }

    @Override
    public void changeTarget(float newTarget) {

    }

    @Override
    public void changeWeight(float newWeight, Date oldNotified, WeightChart modified) {

    }

    @Override
    public void changeMainBackground() {

    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract T createPresenter();

    public abstract  String getTitle();

    public void initUnbinder(@NonNull View parent) {
        unbinder = ButterKnife.bind(this, parent);
    }

    public void showToastRes(int resId) {
        Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToastText(String showText) {
        Toast.makeText(getContext(), showText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (null != presenter) {
            setPresenter(presenter);
            // Added before the ON_CREATE dispatch below so the presenter receives that event.
            lifecycleRegistry.addObserver(presenter);
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        WeightChangeManager.getInstance().addListener(this);
        LogUtils.log("base", "fragment create " );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The container supplies layout params only; the view is not attached here.
        rootView = inflater.inflate(getLayoutId(), container, false);

        // Binding runs before initView, so ButterKnife fields are already set when initView uses
        // them.
        initUnbinder(rootView);

        initView();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // ON_DESTROY is dispatched before super.onDestroy, so observers see it before the
        // fragment's own teardown.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
        // unbinder stays null if onCreateView never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
        LogUtils.log("base", "fragment onDestroy " );
        WeightChangeManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        if (getActivity() == null) {
            return;
        }
        super.onDestroyView();
        if (rootView == null) return ;
        // Detaches rootView from any container that still holds it.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    public void onPause() {
        // ON_PAUSE goes out before super.onPause while ON_RESUME follows super.onResume, so
        // observers see pause first and resume last.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
        LogUtils.log("base", "fragment onPause " );
    }

    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        LogUtils.log("base", "fragment onResume " );
    }

    @Override
    public void setPresenter(IBasePresenter iBasePresenter) {
        // Unchecked cast, so callers must pass an instance of T; onCreate calls this with the
        // presenter it just created, so subclass overrides see it.
        presenter = (T) iBasePresenter;
    }
}
