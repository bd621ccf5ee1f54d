/*
 * Supplies the emoji grid's cells from a list or an array of Emojicon, each shown in the library's
 * emojicon_item layout. A cell is inflated only when no convertView is given; its EmojiconTextView
 * is then kept as the view's tag, so later calls reuse it and only set new text.
 */
package com.calmedor.weightrecord.ui.view.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.R;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

/**
 * The emoji grid's cells: each emoji in the emojicon library's cell layout. The library's own
 * adapter is package-private, so the grid fragment uses this one.
 */
public class EmojiAdapter extends ArrayAdapter<Emojicon> {

    /**
     * Applied once to each cell's text view when it is inflated, so every cell of one adapter uses
     * the same setting.
     */
    private final boolean useSystemDefault;

    public EmojiAdapter(Context context, List<Emojicon> data, boolean useSystemDefault) {
        super(context, R.layout.emojicon_item, data);
        this.useSystemDefault = useSystemDefault;
    }

    public EmojiAdapter(Context context, Emojicon[] data, boolean useSystemDefault) {
        super(context, R.layout.emojicon_item, data);
        this.useSystemDefault = useSystemDefault;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Any non-null convertView is taken to be a cell this adapter inflated, whose tag holds
        // its text view.
        if (view == null) {
            view = View.inflate(getContext(), R.layout.emojicon_item, null);
            EmojiconTextView icon = view.findViewById(R.id.emojicon_icon);
            icon.setUseSystemDefault(useSystemDefault);
            view.setTag(icon);
        }
        ((EmojiconTextView) view.getTag()).setText(getItem(position).getEmoji());
        return view;
    }
}
