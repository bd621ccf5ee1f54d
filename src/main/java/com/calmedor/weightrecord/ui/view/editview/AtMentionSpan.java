package com.calmedor.weightrecord.ui.view.editview;

import android.text.style.ForegroundColorSpan;

import com.calmedor.weightrecord.common.bean.AtUser;

/**
 * A special piece of a post's text, shown in blue and edited as a whole: a mention ("@" and a
 * nickname, with the user it names), a topic ("#") or a template field ("$"). The text shown is
 * the flag followed by the text, unless the text already starts with the flag.
 */
public class AtMentionSpan extends ForegroundColorSpan {

    private final String flag;
    private final String text;
    private AtUser atUser;

    public AtMentionSpan(String flag, String text) {
        super(0xFF3381E2);
        this.flag = flag == null ? "" : flag;
        this.text = text == null ? "" : text;
    }

    public String getFlag() {
        return flag;
    }

    public String getText() {
        return text;
    }

    /** The text as it stands in the editor. */
    public String getShowText() {
        return text.startsWith(flag) ? text : flag + text;
    }

    public AtUser getAtUser() {
        return atUser;
    }

    public void setAtUser(AtUser atUser) {
        this.atUser = atUser;
    }

    /** A new span for another occurrence of the same text. */
    AtMentionSpan copy() {
        AtMentionSpan copy = new AtMentionSpan(flag, text);
        copy.atUser = atUser;
        return copy;
    }
}
