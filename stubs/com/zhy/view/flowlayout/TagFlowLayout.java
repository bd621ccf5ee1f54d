// Stands in for FlowLayout's TagFlowLayout: a FlowLayout of tags made by a TagAdapter. A tap on a
// tag toggles its selection and goes to the OnTagClickListener; the selected positions can be read.
// Rebuilding the tags (notifyDataChanged) selects again just the adapter's selected list.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private final Set<Integer> selected = new HashSet<>();
    private boolean touched;
    private float touchX;
    private float touchY;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes reach only the FlowLayout constructor. The library's TagFlowLayout reads a
     * max_select limit from them, while this stub has no limit, so a tap can select any number of
     * tags.
     */
    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        if (onTagClickListener != null) {
            setClickable(true);
        }
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::rebuild);
        rebuild();
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void rebuild() {
        removeAllViews();
        selected.clear();
        for (int position : adapter.getPreselectedPositions()) {
            if (position >= 0 && position < adapter.getCount()) {
                selected.add(position);
            }
        }
        TagAdapter raw = adapter;
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        for (int i = 0; i < raw.getCount(); i++) {
            View tag = raw.getView(this, i, raw.getItem(i));
            TagView container = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            if (tag.getLayoutParams() != null) {
                container.setLayoutParams(tag.getLayoutParams());
            } else {
                MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(params);
            }
            container.addView(tag, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(container);
            container.setChecked(selected.contains(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touched = true;
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * A tap on a tag toggles it and returns what the listener returns; a tap between tags returns
     * true.
     */
    @Override
    public boolean performClick() {
        if (!touched) {
            return super.performClick();
        }
        touched = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE || !(child instanceof TagView)
                    || touchX < child.getLeft() || touchX > child.getRight()
                    || touchY < child.getTop() || touchY > child.getBottom()) {
                continue;
            }
            TagView tagView = (TagView) child;
            tagView.toggle();
            if (tagView.isChecked()) {
                selected.add(i);
            } else {
                selected.remove(i);
            }
            if (onTagClickListener != null) {
                return onTagClickListener.onTagClick(tagView.getTagView(), i, this);
            }
            return true;
        }
        return true;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
