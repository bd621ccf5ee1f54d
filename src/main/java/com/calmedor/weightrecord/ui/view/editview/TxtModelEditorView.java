package com.calmedor.weightrecord.ui.view.editview;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Post editor with special texts (mentions, topics, template fields, see AtMentionSpan): each
 * registered special text is highlighted wherever it stands, and deleting part of one deletes it
 * whole.
 */
public class TxtModelEditorView extends AppCompatEditText {

    private final List<AtMentionSpan> models = new ArrayList<>();
    private boolean trimming;

    public TxtModelEditorView(Context context) {
        this(context, null);
    }

    public TxtModelEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public TxtModelEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                removeBrokenSpecials(s);
            }
        });
    }

    /** Registers a special text that stands in the editor already. */
    public void addSpecialModel(AtMentionSpan model) {
        if (model != null) {
            models.add(model);
        }
    }

    /** Inserts a special text at the cursor, followed by a space, and registers it. */
    public void insertSpecialModel(AtMentionSpan model) {
        Editable editable = getText();
        if (model == null || editable == null) {
            return;
        }
        models.add(model);
        String show = model.getShowText();
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(start, getSelectionEnd());
        editable.replace(start, end, show + " ");
        editable.setSpan(model.copy(), start, start + show.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(Math.min(editable.length(), start + show.length() + 1));
    }

    /** Highlights every occurrence of the registered special texts again. */
    public void refreshSpecialText() {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        for (AtMentionSpan span : editable.getSpans(0, editable.length(), AtMentionSpan.class)) {
            editable.removeSpan(span);
        }
        String content = editable.toString();
        for (AtMentionSpan model : models) {
            String show = model.getShowText();
            if (show.isEmpty()) {
                continue;
            }
            int index = content.indexOf(show);
            while (index >= 0) {
                if (editable.getSpans(index, index + show.length(), AtMentionSpan.class).length == 0) {
                    editable.setSpan(model.copy(), index, index + show.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                index = content.indexOf(show, index + show.length());
            }
        }
    }

    /** The special texts registered so far, e.g. the users mentioned. */
    public List<AtMentionSpan> getSpecialModels() {
        return models;
    }

    private void removeBrokenSpecials(Editable editable) {
        if (trimming) {
            return;
        }
        trimming = true;
        for (AtMentionSpan span : editable.getSpans(0, editable.length(), AtMentionSpan.class)) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            if (start < 0 || end < start) {
                continue;
            }
            if (!editable.subSequence(start, end).toString().equals(span.getShowText())) {
                // Part of it was deleted: the rest goes too.
                editable.removeSpan(span);
                editable.delete(start, end);
            }
        }
        trimming = false;
    }
}
