package com.calmedor.weightrecord.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.calmedor.weightrecord.common.bean.interfaces.TextImageData;

import java.io.Serializable;
import java.util.List;

/**
 * One row of a plan's detail list (diet plans, fasting plans, recipe intros). Its kind is the
 * enum type, set directly or found from the module's template; the row's item type is that kind's
 * type. An unknown template falls back to the text-and-picture kind.
 */
public class DietPlanDetailItem implements MultiItemEntity, Serializable {
    private DietPlanDetailEnum enumType = DietPlanDetailEnum.TYPE_TEXT_IMAGE;
    private String template;
    private String title;
    /** The module a text-and-picture or intro row shows. */
    private DietPlanDetailMod mod;
    /** The plan a budget row reads its ratios from. */
    private DietPlanDetailBean detailBean;
    /** The fasting plan an eating-time row edits. */
    private FastingPlanBean plan;
    private List<DietPlanDetailDoc> refDocs;
    private List<EatingRecipeBean> recipes;
    /** The number shown on an eating-time row. */
    private int number = 1;

    public DietPlanDetailEnum getEnumType() {
        return enumType;
    }

    public void setEnumType(DietPlanDetailEnum enumType) {
        this.enumType = enumType;
    }

    public DietPlanDetailEnum getType() {
        return enumType;
    }

    public DietPlanDetailEnum getDetailType() {
        return enumType;
    }

    public DietPlanDetailEnum getDetailEnum() {
        return enumType;
    }

    public void setItemType(DietPlanDetailEnum type) {
        this.enumType = type;
    }

    @Override
    public int getItemType() {
        return enumType.getType();
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
        enumType = DietPlanDetailEnum.TYPE_TEXT_IMAGE;
        for (DietPlanDetailEnum e : DietPlanDetailEnum.values()) {
            if (e.getTemplate().equals(template)) {
                enumType = e;
                break;
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public DietPlanDetailMod getMod() {
        return mod;
    }

    public void setMod(DietPlanDetailMod mod) {
        this.mod = mod;
    }

    public TextImageData getTextImage() {
        return mod;
    }

    public TextImageData getTextImageData() {
        return mod;
    }

    public DietPlanDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(DietPlanDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public FastingPlanBean getPlan() {
        return plan;
    }

    public void setPlan(FastingPlanBean plan) {
        this.plan = plan;
    }

    public FastingPlanBean getFastingBean() {
        return plan;
    }

    public List<DietPlanDetailDoc> getRefDocs() {
        return refDocs;
    }

    public void setRefDocs(List<DietPlanDetailDoc> refDocs) {
        this.refDocs = refDocs;
    }

    public List<DietPlanDetailDoc> getDocs() {
        return refDocs;
    }

    public List<EatingRecipeBean> getRecipes() {
        return recipes;
    }

    public void setRecipeList(List<EatingRecipeBean> recipes) {
        this.recipes = recipes;
    }

    public boolean isRecipeType() {
        return enumType == DietPlanDetailEnum.TYPE_RECIPE;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
