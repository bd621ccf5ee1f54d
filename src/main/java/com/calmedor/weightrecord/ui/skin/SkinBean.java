/*
 * Serializable description of one skin: its id, name, image, preview and theme drawable resources,
 * colour, brightness, blur and palette index, filled through setters and read through getters. The
 * drawable getters fall back to bundled defaults when no positive resource id was set. CUSTOM_ID
 * is the id that HomeWeightShareView.applyTheme answers by loading the user's own background.
 */
package com.calmedor.weightrecord.ui.skin;

import com.calmedor.weightrecord.R;

import java.io.Serializable;

public class SkinBean implements Serializable {

    /**
     * 自定义皮肤
     */
    public static final int CUSTOM_ID = 99999999;

    /**
     * 皮肤预览图
     */
    private int skinPreviewDrawable;

    /**
     * 皮肤主题图
     */
    private int skinThemeDrawable;

    private String skinName;

    /**
     * Stays 0 until setSkinId is called.
     */
    private int skinId = 0;

    private String skinImage;

    private int skinColor = Integer.MIN_VALUE;

    /**
     * 亮度
     */
    private Integer brightness = 50;
    /**
     * 模糊度
     */
    private Integer blur = 0;

    /**
     * 调色板位置
     */
    private Integer paletteIndex;

    public int getSkinColor() {
        return R.color.color_theme_red;
    }

    public Integer getBlur() {
        return blur;
    }

    public Integer getBrightness() {
        return brightness;
    }

    public Integer getPaletteIndex() {
        return paletteIndex;
    }

    public int getSkinId() {
        return skinId;
    }

    public String getSkinImage() {
        return skinImage;
    }

    public String getSkinName() {
        return skinName;
    }

    public int getSkinPreviewDrawable() {
        // A value of zero or less, the unset default, falls back to bg1_select;
        // getSkinThemeDrawable does the same with bg1.
        return skinPreviewDrawable <= 0 ? R.drawable.bg1_select : skinPreviewDrawable;
    }

    public int getSkinThemeDrawable() {
        return skinThemeDrawable <= 0 ? R.drawable.bg1 : skinThemeDrawable;
    }

    /**
     * The boxed fields accept null, and the getters then return null; brightness starts at 50,
     * blur at 0 and the palette index at null.
     */
    public void setBlur(Integer blur) {
        this.blur = blur;
    }

    public void setBrightness(Integer brightness) {
        this.brightness = brightness;
    }

    public void setPaletteIndex(Integer paletteIndex) {
        this.paletteIndex = paletteIndex;
    }

    public void setSkinColor(int skinColor) {
        this.skinColor = skinColor;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public void setSkinImage(String skinImage) {
        this.skinImage = skinImage;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public void setSkinPreviewDrawable(int skinPreviewDrawable) {
        this.skinPreviewDrawable = skinPreviewDrawable;
    }

    public void setSkinThemeDrawable(int skinThemeDrawable) {
        this.skinThemeDrawable = skinThemeDrawable;
    }
}
