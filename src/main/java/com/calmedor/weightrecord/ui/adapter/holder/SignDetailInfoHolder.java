/*
 * Shows sign-card pages for SignCardManager's week start times in a ViewPager, with a circle
 * indicator linked to it. Only the two-argument constructor binds the pager and indicator through
 * ButterKnife, so setData and initPager need that constructor. setData stores the sign times and
 * rebuilds the pager. Each initPager call builds a new adapter and indicator. A pending target
 * date in SignCardManager is used once to pick the starting page. Context and resources come from
 * the application context, and getActivity comes from UiManager's top activity.
 */
package com.calmedor.weightrecord.ui.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.component.ViewUtil;
import com.calmedor.weightrecord.ui.adapter.SignCardPagerAdapter2;
import com.calmedor.weightrecord.ui.base.UiManager;
import com.calmedor.weightrecord.ui.sign.SignCardItem;
import com.calmedor.weightrecord.ui.sign.SignCardManager;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DateUtil;

import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class SignDetailInfoHolder extends HomeBaseViewHolder {
    private static final String TAG = "SignDetailInfoHolder";
    public static final float cardWidth = 345;
    public static final float cardHeight = 286.35f;
    public static final float cardMaxWidth = 345;

    private boolean bound;
   @BindView(R.id.vp_sign)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Set by the constructor or by setData; initPager takes its pages from SignCardManager, not
     * from this list.
     */
    private List<Long> signTimes;

    public SignDetailInfoHolder(View convertView) {
        super(convertView);
    }

    public SignDetailInfoHolder(View convertView, List<Long> signCardItemList) {
        super(convertView);
        ButterKnife.bind(this, convertView);
        signTimes = signCardItemList;
    }

    private Bitmap captureScaledBitmap(View view) {
        Bitmap returnedBitmap = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            float scale = 0.12f;
            int width = (int) (view.getWidth() * scale);
            int height = (int) (view.getHeight() * scale);
            returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Matrix matrix = new Matrix();
            matrix.preScale(scale, scale);// 长和宽放大缩小的比例
            canvas.setMatrix(matrix);
            view.draw(canvas);

        }

        return returnedBitmap;
    }

    public void setData(SignCardItem data, List<Long> signCardItemList) {
        bound = true;
        signTimes = signCardItemList;
        initPager();
    }

    public void initPager() {
        // Each element is a week start time in seconds, as the multiplication by 1000 below shows.
        List<Long> weekStartTimes = SignCardManager.getInstance(MainApplication.mContext).getWeekStartTimes();

        SignCardPagerAdapter2 adapter = new SignCardPagerAdapter2(weekStartTimes);
        viewPager.setAdapter(adapter);
        // One page is kept alive on each side, and the negative 55 dp margin makes neighbouring
        // pages overlap the current card.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPageMargin(-ViewUtil.dpToPx(55));
        int colorPrimary = SkinManager.getInstance(MainApplication.mContext).getCurrentSkin().getSkinColor();
        CircleNavigator testCircleNavigator = new CircleNavigator(getContext());
        testCircleNavigator.setCircleCount(weekStartTimes.size() + 1);
        testCircleNavigator.setCircleColor(colorPrimary);
        testCircleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(testCircleNavigator);
        // ViewPagerHelper.bind registers a page change listener, so clearing first keeps listeners
        // from earlier calls from piling up.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // A value of -1 means no target. Otherwise the value is reset to -1 first, so the jump
        // happens only once. The page is the first week start on the same day as the target, so a
        // match with the third entry smooth-scrolls to page 2. If nothing matches, the current
        // page stays as it is.
        int dateTime = SignCardManager.getInstance(MainApplication.mContext).getVpDateTime();
        if (dateTime != -1) {
            SignCardManager.getInstance(MainApplication.mContext).setVpDateTime(-1);
            for (int i = 0; i < weekStartTimes.size(); i++) {
                Date signDate = new Date(dateTime * 1000L);
                Date time = new Date(weekStartTimes.get(i) * 1000);
                if (DateUtil.isSameDay(signDate, time)) {
                    viewPager.setCurrentItem(i, true);
                    return;
                }
            }
        }  else {
            viewPager.setCurrentItem(0, true);
        }
    }

    public AppCompatActivity getActivity() {
        // Throws on the cast if the top activity is not an AppCompatActivity.
        return (AppCompatActivity) UiManager.getInstance().getTopActivity();
    }

    public Context getContext() {
        return MainApplication.mContext;
    }

    public Resources getResources() {
        return MainApplication.mContext.getResources();
    }

    @OnClick({})
    public void onClickEvent(View view) {

    }
}
