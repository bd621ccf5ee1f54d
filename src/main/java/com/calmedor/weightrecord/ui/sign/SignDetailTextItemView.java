/*
 * Row view with a title, an arrow and a collapsible list of detail lines, built from
 * layout_sign_detail_text_item. Each tap flips the expanded flag. When the item list has at least
 * minCount entries, expanding adds each item as a grey, right-aligned line and collapsing removes
 * them, while the arrow rotates between 0 and 180 degrees. The view registers itself as its own
 * click listener, so an outside listener set through setOnClickListener runs first and the toggle
 * follows it.
 */
package com.calmedor.weightrecord.ui.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.applog.tracker.Tracker;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinManager;
import com.calmedor.weightrecord.util.DensityUtils;
import com.calmedor.weightrecord.util.ResourceUtil;

import java.util.List;

public class SignDetailTextItemView extends LinearLayout implements View.OnClickListener {
    private LinearLayout contentLayout;


    private TextView detailView;
    private ImageView arrowView;
    private boolean expanded;
    /**
     * bindItems overwrites this threshold, and bindText reuses whatever value is current.
     */
    private int minCount = 2;
    private String text;
    private List<String> items;

    private OnClickListener clickListener;

    private int skinColor;

    public SignDetailTextItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Each detail line has a fixed height of 20dp and 12sp text.
     */
    private AppCompatTextView createItemView(String item) {
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(ResourceUtil.getColor(R.color.gray));
        textView.setText(item);
        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 20));
        textView.setLayoutParams(layoutParams);

        return textView;
    }

    private View createArrowLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 30));
        layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 15);
        arrowView = new ImageView(getContext());
        arrowView.setImageResource(R.drawable.sign_detail_text_arrow);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(layoutParams);
        detailView = new TextView(getContext());
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        detailView.setTextColor(ResourceUtil.getColor(R.color.black));
        LinearLayout.LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.leftMargin = DensityUtils.dp2px(getContext(), 5);
        layout.addView(detailView, layoutParams2);

        contentLayout = new LinearLayout(getContext());

        LayoutParams paramsContent = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        paramsContent.rightMargin = DensityUtils.dp2px(getContext(), 15);
        contentLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(paramsContent);
        return layout;
    }

    /**
     * 初始化
     */
    private void initView() {
        setOrientation(VERTICAL);
        // Inflated straight into this layout; the fields below point at views inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_detail_text_item, this, true);
        contentLayout = findViewById(R.id.content_ll);
        detailView = findViewById(R.id.detail_tv);
        arrowView = findViewById(R.id.arrow_iv);

        skinColor = SkinManager.getInstance(getContext()).getCurrentSkin().getSkinColor();

        // super is called on purpose: the override of setOnClickListener only stores the caller's
        // listener, so this view must register itself through the parent class.
        super.setOnClickListener(this);
    }


    private void refreshContent(){
        if(contentLayout == null){
            return;
        }

        // Below the threshold the content is left as it is. For example, with minCount 2 and one
        // item, nothing is added or cleared.
        if(items == null || items.size() < minCount){
            return;
        }
        if(expanded){
            arrowView.setRotation(0);
            int size = items.size();
            // Clearing before adding keeps repeated expands from stacking duplicate lines.
            contentLayout.removeAllViews();
            for(int i = 0; i < size; i++){
                contentLayout.addView(createItemView(items.get(i)));
            }
        }else {
            contentLayout.removeAllViews();
            arrowView.setRotation(180);
        }
    }

    public void bindText(String text, List<String> items) {
        bindItems(text, items ,minCount);
    }

    /**
     * Values are stored even when the views are missing, so a later refreshContent still sees
     * them.
     */
    public void bindItems(String text, List<String> items, int minCount) {
        this.minCount = minCount;

        this.items = items;

        this.text = text;
        if (contentLayout == null || detailView == null) return;
        detailView.setText(text);
        // With three items and minCount 2, the arrow shows and the content follows the current
        // expanded state; with fewer items, any old lines are cleared and the arrow is hidden.
        if(items != null && items.size() >= minCount){
            arrowView.setVisibility(VISIBLE);
            refreshContent();
        }else {
            contentLayout.removeAllViews();
            arrowView.setVisibility(GONE);
        }
    }



    @Override
    public void onClick(View v) {
        Tracker.onClick(v);

        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // The flag flips even when there are too few items, in which case refreshContent changes
        // nothing on screen.
        expanded = !expanded;
        refreshContent();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    /**
     * Stores the listener instead of registering it, so taps keep reaching this view's own
     * onClick.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    /**
     * Every constructor runs initView, so the inflated children exist whichever constructor is
     * used.
     */
    public SignDetailTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SignDetailTextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
