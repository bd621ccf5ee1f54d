/*
 * Base for activities that bind views with ButterKnife and own a presenter of type T. onCreate
 * sets the subclass's layout unless getLayoutId returns 0, then creates the presenter and lets it
 * observe the activity lifecycle. It also registers the activity with WeightChangeManager, and
 * onDestroy undoes that. Each setContentView overload binds ButterKnife after setting the view, so
 * annotated fields are ready once any of them returns. Activity results are also passed on to
 * UMShareAPI.
 */
package com.calmedor.weightrecord.basemvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ly.garsadex.utils.LogUtils;
import com.umeng.socialize.UMShareAPI;
import com.calmedor.weightrecord.db.WeightChart;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.skin.SkinBean;
import com.calmedor.weightrecord.ui.skin.SkinManager;

import java.util.Date;

public abstract class BaseMVPActivity<T extends IBasePresenter> extends YmBasicActivity implements MvpView , WeightChangeManager.WeightChangeListener {
    /**
     * presenter for activity
     */
    public T presenter;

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

    /**
     * Returns the current skin when SkinManager prefers it, else the sex-specific temporary skin,
     * and the current skin again when that is null.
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
        int layoutId = getLayoutId();

        // A layout id of 0 leaves the content unset, so a subclass can set it later through
        // justSetContentView or one of the overloads below.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        presenter = createPresenter();
        // createPresenter is abstract, but a null return is tolerated and just skips lifecycle
        // registration.
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
        WeightChangeManager.getInstance().addListener(this);
    }

    public void justSetContentView(int layoutResID){
        // Calls the parent setContentView directly, so ButterKnife.bind is not run; the back-icon
        // tint in YmBasicActivity.setContentView still is.
        super.setContentView(layoutResID);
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
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarColorInt(-1)
                .navigationBarDarkIcon(true)
                .init();
    }

    public abstract T createPresenter();

    @Override
    public void setPresenter(IBasePresenter iBasePresenter) {
        // Unchecked cast: the argument must be an instance of T, or the mismatch surfaces as a
        // ClassCastException where a subclass uses the field as T; no lifecycle observer is added.
        presenter = (T) iBasePresenter;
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



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the same result is forwarded to UMShareAPI so its pending
        // callbacks receive it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setContentView(int layoutResID) {
        // super goes through YmBasicActivity.setContentView, which applies the back-icon tint,
        // before ButterKnife binds this activity's annotated views.
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }


}
