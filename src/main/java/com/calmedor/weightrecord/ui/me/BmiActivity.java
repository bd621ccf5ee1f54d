/*
 * Opens a pager of three fragments under a sliding tab strip and starts on the page the caller
 * picks. The launch intent carries the weight, which is copied into one argument Bundle for the
 * BMI, basal metabolism and fat-burning heart rate fragments. A missing weight extra gives 0. The
 * back view finishes the activity.
 */
package com.calmedor.weightrecord.ui.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;
import com.calmedor.weightrecord.ui.adapter.BMIPagerAdapter;
import com.calmedor.weightrecord.ui.fragment.BMIFragment;
import com.calmedor.weightrecord.ui.fragment.BullseyeFragment;
import com.calmedor.weightrecord.ui.fragment.MetabolizeFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Body indices for a weight: BMI (0), basal metabolism (1) and the target heart rate (2), one page
 * each. The weight (kg) reaches every page as its "weight" argument.
 */
public class BmiActivity extends BaseMVPActivity {

    public static void to(Context context, float weight) {
        // Starts on the BMI page, index 0.
        to(context, weight, 0);
    }

    public static void to(Context context, float weight, int index) {
        Intent intent = new Intent(context, BmiActivity.class);
        intent.putExtra("weight", weight);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bmi;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        Bundle args = new Bundle();
        args.putFloat("weight", getIntent().getFloatExtra("weight", 0f));
        List<Fragment> pages = new ArrayList<>();
        pages.add(BMIFragment.newInstance(args));
        pages.add(MetabolizeFragment.newInstance(args));
        pages.add(BullseyeFragment.newInstance(args));
        ViewPager viewPager = findViewById(R.id.vp_bmi);
        // With the limit set to the page count (3), no page is destroyed when the user swipes, so
        // each fragment keeps its state.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(new BMIPagerAdapter(getSupportFragmentManager(), pages));
        SlidingTabLayout tabLayout = findViewById(R.id.stl_bmi);
        // The three titles must stay in the order the fragments were added, because the tab strip
        // pairs them by position.
        tabLayout.setViewPager(viewPager, new String[]{"BMI", "基础代谢", "燃脂心率"});
        int index = getIntent().getIntExtra("index", 0);
        // The pager and the tab strip both get the index, so the highlighted tab matches the page
        // shown; for example, to(context, 70f, 2) opens on the heart rate page.
        viewPager.setCurrentItem(index);
        tabLayout.setCurrentTab(index);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }
}
