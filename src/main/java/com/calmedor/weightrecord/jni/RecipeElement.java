/*
 * Carries one food of a recipe: its id, name, nutrients and the bounds RecipeTools.fit uses when
 * choosing how many reference units of it a meal gets, with fastjson filling it by property name.
 */
package com.calmedor.weightrecord.jni;

import java.io.Serializable;

public class RecipeElement implements Serializable {
    private int foodId;
    private String name;
    private double count;
    /**
     * Nutrients are per 100 g; fit scales each by referQuantity/100, so protein 20 with
     * referQuantity 50 adds 10 g protein per count.
     */
    private double calory;
    private double protein;
    private double fat;
    private double carbohydrate;
    /**
     * Grams in one count unit; in the old gram-bound form the weight bounds are divided by it, so
     * minWeight 100 over 50 gives a lowest count of 2.
     */
    private double referQuantity;
    /**
     * A step of 0 or less is taken as 1.
     */
    private double unitWeight;
    /**
     * Upper bound; 0 or less means none, and a bound below minWeight is raised to it.
     */
    private double maxWeight;
    /**
     * Raised to 0 if negative; each count search starts here.
     */
    private double minWeight;

    public double getCalory() {
        return calory;
    }

    public double getCarbohydrate() {
        return carbohydrate;
    }

    public double getCount() {
        return count;
    }

    public double getFat() {
        return fat;
    }

    public int getFoodId() {
        return foodId;
    }

    public double getMaxWeight() {
        return maxWeight;
    }

    public double getMinWeight() {
        return minWeight;
    }

    public String getName() {
        return name;
    }

    public double getProtein() {
        return protein;
    }

    public double getReferQuantity() {
        return referQuantity;
    }

    public double getUnitWeight() {
        return unitWeight;
    }

    public void setCalory(double calory) {
        this.calory = calory;
    }

    public void setCarbohydrate(double carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public void setMaxWeight(double maxWeight) {
        this.maxWeight = maxWeight;
    }

    public void setMinWeight(double minWeight) {
        this.minWeight = minWeight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public void setReferQuantity(double referQuantity) {
        this.referQuantity = referQuantity;
    }

    public void setUnitWeight(double unitWeight) {
        this.unitWeight = unitWeight;
    }

    @Override
    public String toString() {
        return "RecipeElement{" +
                "foodId=" + foodId +
                ", count=" + count +
                ", calory=" + calory +
                ", protein=" + protein +
                ", fat=" + fat +
                ", carbohydrate=" + carbohydrate +
                ", referQuantity=" + referQuantity +
                ", unitWeight=" + unitWeight +
                ", maxWeight=" + maxWeight +
                ", minWeight=" + minWeight +
                '}';
    }
}
