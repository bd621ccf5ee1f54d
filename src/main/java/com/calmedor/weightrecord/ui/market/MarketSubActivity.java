package com.calmedor.weightrecord.ui.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calmedor.weightrecord.R;

/**
 * A shop page outside the market tab (an order list, a pushed or bannered goods link): it hosts
 * one MarketItemFragment for the given url.
 */
public class MarketSubActivity extends AppCompatActivity {

    public static void toActivity(Context context, String url) {
        Intent intent = new Intent(context, MarketSubActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_sub);
        // On recreation the fragment manager restores the page itself.
        if (savedInstanceState == null) {
            MarketItemFragment fragment = new MarketItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", getIntent().getStringExtra("url"));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_market_sub, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
