/*
 * Carries a month's analysis as plain values with getters and setters. Nothing here computes,
 * checks or links them, so each number is whatever the builder set. Each list is null until its
 * setter runs, and a getter hands back the very list that was set.
 */
package com.calmedor.weightrecord.common.bean;

import com.calmedor.weightrecord.ui.sign.SignDetailItem;

import java.util.List;

/**
 * A month's record analysis: the days with weight and with sign cards, the days the weight went
 * down or up, the month's weight change, each diet, sport and tag with its count, and the top names
 * of each.
 */
public class WeightAnalysis {
    private int weightDays;
    private int signDays;
    /**
     * downDays and upDays are set apart from weightDays and signDays. Nothing here checks that
     * their sum stays within weightDays.
     */
    private int downDays;
    private int upDays;
    /**
     * Defaults to 0f, so an analysis whose change was never set reads the same as a month with no
     * change. No sign rule is enforced here.
     */
    private float weightChange;
    /**
     * The three SignDetailItem lists keep each name with its count. The top lists further down
     * keep the names alone.
     */
    private List<SignDetailItem> dietList;
    private List<SignDetailItem> sportList;
    private List<SignDetailItem> tagList;
    /**
     * Plain names, not SignDetailItem entries. Nothing here ties them to dietList or caps their
     * length.
     */
    private List<String> topDiets;
    private List<String> topSports;
    /**
     * Like topDiets and topSports, this is null when never set and is not derived from tagList.
     */
    private List<String> topTags;

    public int getWeightDays() {
        return weightDays;
    }

    public void setWeightDays(int weightDays) {
        this.weightDays = weightDays;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public int getDownDays() {
        return downDays;
    }

    public void setDownDays(int downDays) {
        this.downDays = downDays;
    }

    public int getUpDays() {
        return upDays;
    }

    public void setUpDays(int upDays) {
        this.upDays = upDays;
    }

    public float getWeightChange() {
        return weightChange;
    }

    public void setWeightChange(float weightChange) {
        this.weightChange = weightChange;
    }

    public List<SignDetailItem> getDietList() {
        return dietList;
    }

    public void setDietList(List<SignDetailItem> dietList) {
        this.dietList = dietList;
    }

    public List<SignDetailItem> getSportList() {
        return sportList;
    }

    public void setSportList(List<SignDetailItem> sportList) {
        this.sportList = sportList;
    }

    public List<SignDetailItem> getTagList() {
        return tagList;
    }

    public void setTagList(List<SignDetailItem> tagList) {
        this.tagList = tagList;
    }

    public List<String> getTopDiets() {
        return topDiets;
    }

    public void setTopDiets(List<String> topDiets) {
        this.topDiets = topDiets;
    }

    public List<String> getTopSports() {
        return topSports;
    }

    public void setTopSports(List<String> topSports) {
        this.topSports = topSports;
    }

    public List<String> getTopTags() {
        return topTags;
    }

    public void setTopTags(List<String> topTags) {
        this.topTags = topTags;
    }
}
