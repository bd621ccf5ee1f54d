package com.calmedor.weightrecord.ui.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.basemvp.BaseMVPActivity;
import com.calmedor.weightrecord.basemvp.IBasePresenter;

/**
 * How to take body photos that compare well: the same place, the same pose and the same time.
 * Opened from the weight input's photo guide.
 */
public class BodyPhotoGuideActivity extends BaseMVPActivity<IBasePresenter> {

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, BodyPhotoGuideActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_body_photo_hit;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.id_left_iv).setOnClickListener(v -> finish());
    }
}
