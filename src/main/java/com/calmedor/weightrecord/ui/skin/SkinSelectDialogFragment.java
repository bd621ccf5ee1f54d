/*
 * Bottom dialog that shows the built-in skins in a three-column grid, adds a custom-skin entry
 * when WeChat is installed or a user is logged in, and applies the skin the user taps.
 * onCreateView inflates the layout and calls initData. initData builds the entries from
 * SkinManager's parallel arrays and passes them to SkinListAdapter with the current skin's id
 * selected. Taps return through onSkinSelected. The custom entry either prompts for login or opens
 * CustomSkinActivity. A built-in skin is first sent to the server when logged in, then handed to
 * applySkin, which saves it, notifies the main background and closes the dialog after a short
 * delay.
 */
package com.calmedor.weightrecord.ui.skin;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.common.http.ApiService;
import com.calmedor.weightrecord.common.http.HttpErrorObserver;
import com.calmedor.weightrecord.common.http.HttpResponse;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.db.GuidePreferences;
import com.calmedor.weightrecord.db.WeightChangeManager;
import com.calmedor.weightrecord.login.UserAccountManager;
import com.calmedor.weightrecord.repository.BaseRepository;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.dialog.BaseDialogFragment;
import com.calmedor.weightrecord.ui.dialog.WarmTipDialog;
import com.calmedor.weightrecord.util.AppStoreUtils;
import com.calmedor.weightrecord.util.SpUtils;
import com.calmedor.weightrecord.util.ResourceUtil;
import com.calmedor.weightrecord.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SkinSelectDialogFragment extends BaseDialogFragment implements SkinListAdapter.OnSkinSelectListener {

    private View rootView;

    RecyclerView skinRecyclerView;

    private FrameLayout closeView;

    private SkinListAdapter skinAdapter;

    /**
     * Entries in display order; a custom entry, when present, is always at index 0.
     */
    private List<SkinBean> skinBeans;


    private void onCloseClick(View view) {
        Tracker.onClick(view);
        dismiss();
    }


    private void initData() {
        skinRecyclerView = (RecyclerView) rootView.findViewById(R.id.skin_recycler_view);
        skinAdapter = new SkinListAdapter(getContext());

        closeView = (FrameLayout) rootView.findViewById(R.id.img_close);

        skinRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        skinRecyclerView.addItemDecoration(new GridDividerDecoration(getResources().getDrawable(R.drawable.shape_recycle_item_decoration)));

        closeView.setOnClickListener(v -> onCloseClick(v));

        skinBeans = new ArrayList<>();
        // SKIN_NAMES sets the entry count, and the colour, theme drawable and preview drawable
        // arrays are read with the same index, so they must be at least as long.
        String[] skinNames = SkinManager.SKIN_NAMES;
        //当前使用的皮肤
        SkinBean lastSk =  SkinManager.getInstance(getActivity()).getCurrentSkin();
        for (int i = 0; i < skinNames.length; i++) {
            SkinBean skinBean = new SkinBean();

            // A built-in skin's id equals its array index, which lets the adapter match it against
            // the current skin's id.
            skinBean.setSkinId(i);
            skinBean.setSkinName(skinNames[i]);
            skinBean.setSkinColor(ResourceUtil.getColor(SkinManager.THEME_COLOR_RES[i]));
            skinBean.setSkinThemeDrawable(SkinManager.THEME_DRAWABLE_RES[i]);
            skinBean.setSkinPreviewDrawable(SkinManager.PREVIEW_DRAWABLE_RES[i]);
            
            skinBeans.add(skinBean);
        }

        // The custom entry is offered only when WeChat is installed or a user is logged in.
        if (AppStoreUtils.isWeChatInstalled(getActivity()) || UserAccountManager.getInstance().isLogin()) {
            //选择了自定义的皮肤
            if (lastSk.getSkinId() == 99999999) {
                // The custom skin currently in use is placed first as it is, keeping its image and
                // settings.
                skinBeans.add(0, lastSk);
            } else {
                // Otherwise a fresh custom entry uses the first skin colour. For logged-in users
                // it is replaced by the last custom skin that applySkin saved as JSON, renamed to
                // the fixed custom label.
                SkinBean skinCustomBean = new SkinBean();
                skinCustomBean.setSkinColor(SkinManager.SKIN_COLORS[0]);
                skinCustomBean.setSkinId(99999999);
                if (UserAccountManager.getInstance().isLogin()) {
                    String skinJSON = SpUtils.getString("KEY_LAST_CUSTOM_SKIN");
                    if (StringUtils.isNotNullOrEmpty(skinJSON)) {
                        skinCustomBean = JSON.parseObject(skinJSON, SkinBean.class);
                        skinCustomBean.setSkinName("自定义");
                    }
                }
                // Inserting at 0 shifts the built-in skins by one position, but selection matches
                // by id, so it still points at the right row.
                skinBeans.add(0, skinCustomBean);
            }
        }

        skinAdapter.setSelectListener(this);
        // The selected id is the current skin's id, which is 99999999 while a custom skin is in
        // use.
        skinAdapter.setSkinBeans(skinBeans,lastSk.getSkinId());
        skinRecyclerView.setAdapter(skinAdapter);


    }

    @Override
    public void onSkinSelected(int position, SkinBean skinBean) {

        if (getActivity() == null) {
            return;
        }
        //自定义皮肤选择
        if (skinBean.getSkinId() == 99999999) {
            // Marks the tip as seen and redraws position 0, where the custom entry is always
            // placed, so its lock overlay disappears.
            GuidePreferences.setAdapterSkinTipShown();
            skinAdapter.notifyItemChanged(0);
            //没有登录提示登录
            if (!UserAccountManager.getInstance().isLogin()) {
                // When not logged in, shows the tip dialog of type 16 and closes this sheet
                // instead of opening the custom-skin editor.
                WarmTipDialog dialog = new WarmTipDialog();
                Bundle information = new Bundle();
                information.putInt("type", 16);
                dialog.setArguments(information);
                dialog.show(getFragmentManager(), "WarmTipDialog");
                dismiss();
                return;
            }

            CustomSkinActivity.to(getActivity());
            dismiss();
        } else {
            // The row is marked selected right away, before any server call; the position argument
            // is actually the skin id passed by the adapter.
            skinAdapter.setSelectedIndex(position);
            if (UserAccountManager.getInstance().isLogin()) {
                if (getActivity() == null) {
                    return;
                }

                // An empty anonymous BaseRepository subclass supplies the API. The server receives
                // skin id + 1 and the colour as a hex string. The request runs on the io
                // scheduler, and its result is delivered on the main thread.
                new BaseRepository() {
                }
                        .getApi(ApiService.class)
                        .updateSkin(skinBean.getBlur(), skinBean.getBrightness(), null, com.huantansheng.easyphotos.utils.color.ColorUtils.toHexString(skinBean.getSkinColor()), skinBean.getSkinId() + 1, skinBean.getSkinImage(), UserAccountManager.getInstance().getUserId())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new HttpErrorObserver<HttpResponse>(MainApplication.mContext) {
                            @Override
                            public void onNext(HttpResponse o) {
                                applySkin(skinBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // The skin is applied after either a success or a failure, so a
                                // network error only affects the server copy.
                                applySkin(skinBean);
                            }
                        });
            } else {
                applySkin(skinBean);
            }
        }
    }

    /**
     * Saves model as the current skin, notifies the main background change at once, and dismisses
     * the dialog 500 ms later; it returns early if the fragment has no activity.
     */
    public void applySkin(SkinBean model) {

        if (getActivity() == null) {
            return;
        }
        //保存最后一次的自定义皮肤
        SkinBean last = SkinManager.getInstance(getActivity()).getCurrentSkin();
        // Before the current skin is overwritten, a custom one (id 99999999) is stored as JSON
        // under KEY_LAST_CUSTOM_SKIN, so initData can offer it again after a built-in skin is
        // chosen.
        if (last != null){
            if (last.getSkinId() == 99999999){
                SpUtils.putString("KEY_LAST_CUSTOM_SKIN",JSON.toJSONString(last));
            }
        }

        SkinManager.getInstance(getActivity()).saveCurrentSkin(model);

        // The sheet stays open for 500 ms after the skin is saved.
        UiManager.getInstance()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 500L);
        WeightChangeManager.getInstance().notifyMainBackgroundChanged();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog window exists. It makes the window background transparent, docks
        // the window to the bottom at full width and 478 dp height, and applies the dialog's
        // animation style.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        //使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewUtil.dpToPx(478.0F);
        window.setAttributes(params);
        getDialog().getWindow().setWindowAnimations(R.style.input_weight_dialog_anim);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added, which happens once this view is made.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With attachToRoot true, inflate returns container when one is given, otherwise the
        // inflated view; initData searches for its views from that result.
        rootView = inflater.inflate(R.layout.dialog_select_skin, container, true);

        // initData reads rootView, so it must come after the inflate.
        initData();

        return rootView;
    }

}
