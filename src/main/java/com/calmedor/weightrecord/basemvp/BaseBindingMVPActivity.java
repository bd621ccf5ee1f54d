/*
 * Base for activities whose layout comes from data binding. onCreate inflates the subclass's
 * layout into a binding and makes its root the content view. It then takes an optional presenter
 * from createPresenter and lets it observe the activity lifecycle. It also registers the activity
 * with WeightChangeManager, and onDestroy unregisters it, so subclasses only override the empty
 * change callbacks they need.
 */
package com.calmedor.weightrecord.basemvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gyf.immersionbar.ImmersionBar;
import com.ly.garsadex.utils.LogUtils;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;

import java.util.Date;

public abstract class BaseBindingMVPActivity<T extends ViewDataBinding> extends YmBasicActivity implements MvpView , LifecycleOwner, WeightChangeManager.WeightChangeListener {

    /**
     * presenter for activity
     */
    protected IBasePresenter presenter;
    /**
     * Null until onCreate has inflated the layout, so subclasses read it only after calling
     * super.onCreate.
     */
    protected T binding;

    public T getBinding() {
        return binding;
    }

    /**
     * Returns the current skin when SkinManager prefers it, otherwise the sex-specific temporary
     * skin, falling back to the current skin when that is null; the result is null only if the
     * current skin is null too.
     */
    public SkinBean getSexTempSkinOrCurrentSkin(){
        SkinBean skinBean;
        if (SkinManager.getInstance(this).isUseCurrentSkin()) {
            skinBean = SkinManager.getInstance(this).getCurrentSkin();
        } else {
            skinBean = SkinManager.getInstance(this).getSexTempSkin();
        }
        if (skinBean == null) {
            skinBean = SkinManager.getInstance(this).getCurrentSkin();
        }

        return skinBean;
    }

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

    public void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 返回
     *
     * @return having layout
     */
    public abstract int getLayoutId();

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiManager.getInstance().pushActivity(this);
        // Inflated with no parent and not attached; the next line makes its root the whole content
        // view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutId(), null, false);
        setContentView(binding.getRoot());
        presenter = createPresenter();
        // With the default createPresenter returning null, no observer is registered.
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
        WeightChangeManager.getInstance().addListener(this);
    }

    public void onDestroy() {
        super.onDestroy();
        UiManager.getInstance().removeActivity(this);
        LogUtils.log("bind", "fragment onDestroy " );
        WeightChangeManager.getInstance().removeListener(this);

    }

    public void onPause() {
        super.onPause();
        LogUtils.log("bind", "fragment onPause " );
    }

    public void onResume() {
        super.onResume();
        LogUtils.log("bind", "fragment onResume " );
    }

    protected void initImmersionBar() {
        // A color int of -1 is opaque white (0xFFFFFFFF), paired here with dark navigation icons
        // and dark status-bar text.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(-1)
                .navigationBarDarkIcon(true)
                .init();
    }

    public IBasePresenter createPresenter() {
        return null;
    }


    @Override
    public void setPresenter(IBasePresenter iBasePresenter) {
        // Only replaces the field; a presenter set this way is not added as a lifecycle observer,
        // unlike one from createPresenter.
        this.presenter = iBasePresenter;
    }

    /**
     * toast show
     *
     * @param resId 字符串资源
     */
    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * toast show
     */
    @Override
    public void showToast(String showText) {
        Toast.makeText(this, showText, Toast.LENGTH_SHORT).show();
    }
}
