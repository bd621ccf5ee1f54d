/*
 * Maps weight-unit codes to enum constants and converts codes between the app's local numbering
 * and the server's numbering. The unit names are loaded from string resources through
 * MainApplication.mContext when the enum class is first initialised. That context must therefore
 * exist before any constant is touched, or initialisation fails.
 */
package com.calmedor.weightrecord.component;

import com.calmedor.weightrecord.MainApplication;
import com.calmedor.weightrecord.R;

public enum  EnumWeightUnit {
    UNIT_KG(1, MainApplication.mContext.getResources().getString(R.string.setting_kg)),
    UNIT_LB(2, MainApplication.mContext.getResources().getString(R.string.setting_lb)),
    UNIT_JING(0, MainApplication.mContext.getResources().getString(R.string.setting_jin));

    private int val;

    private String name;

    EnumWeightUnit(int val, String name) {
        this.val = val;
        this.name = name;
    }

    /**
     * Local codes are 0 = jin, 1 = kg and 2 = lb. Any other value falls back to jin.
     */
    public static EnumWeightUnit get(int val) {
        switch (val) {
            case 0:
                return UNIT_JING;
            case 1:
                return UNIT_KG;
            case 2:
                return UNIT_LB;
            default:
                return UNIT_JING;
        }
    }

    public String getName() {
        return name;
    }

    public int getVal() {
        return val;
    }

    /**
     * Turns a server code into a local code. 1 and 2 are kept; everything else, including the
     * server's 3, becomes local 0.
     */
    public static int toLocality(int val) {
        switch (val) {
            case 1://服务器kg
                return 1;
            case 2://服务器lb
                return 2;
            default://服务器斤
                return 0;
        }
    }

    /**
     * Turns a local code into a server code. 1 and 2 are kept; everything else becomes 3. A round
     * trip from local 0 goes to 3 and back to 0.
     */
    public static int toServer(int val) {
        switch (val) {
            case 1://kg
                return 1;
            case 2://lb
                return 2;
            default://斤
                return 3;
        }
    }
}
