package com.calmedor.weightrecord.common;

/**
 * The user's home background skins by id; green is the default skin (SkinBean's skin id 0).
 */
public enum UserBackground {
    BG_GREEN(0);

    private final int val;

    UserBackground(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
