/*
 * Describes one home section entry for ordering: a numeric sort code, a name, and a show flag that
 * starts true. getSortIcon maps the code to a drawable. The fasting check and isRealShow are
 * excluded from fastjson serialization. isRealShow makes the fasting entry's visibility follow
 * FastingConfig instead of its own flag.
 */
package com.calmedor.weightrecord.ui.main.home;

import com.alibaba.fastjson.annotation.JSONField;
import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.fasting.config.FastingConfig;

import java.io.Serializable;

public class HomeSortBean implements Serializable {
    private int sort;
    private String name;
    private boolean show = true;

    public HomeSortBean(){}

    public HomeSortBean(int sort,String name){
        this.sort = sort;
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Each listed code returns its own drawable; every other value, including 0 from the no-arg
     * constructor, returns ic_home_sort_goods.
     */
    public int getSortIcon(){
        if(sort == 119){
            return R.drawable.btn_weight;
        }else if(sort == 115){
            return R.drawable.btn_food;
        }else if(sort == 113){
            return R.drawable.btn_habit;
        }else if(sort == 120){
            return R.drawable.ic_home_sort_fasting;
        }else if(sort == 121){
            return R.drawable.ic_home_sort_recipe;
        }else if(sort == 117){
            return R.drawable.ic_home_sort_bbs;
        }else {
            return R.drawable.ic_home_sort_goods;
        }
    }

    @JSONField(serialize = false)
    public boolean isFasting() {
        return sort == 120;
    }
    @JSONField(serialize = false)
    public boolean isRealShow(){
        if (isFasting()) {
            return FastingConfig.INSTANCE.isEnabled();
        }else {
            return isShow();
        }
    }
}
