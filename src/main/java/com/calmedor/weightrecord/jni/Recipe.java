package com.calmedor.weightrecord.jni;

import java.io.Serializable;

/**
 * The targets a recipe is worked out for (protein, fat and carbohydrate in grams, calories) and the
 * weight each target's deviation has in the fitting (RecipeTools), in that order.
 */
public class Recipe implements Serializable {
    private double protein;
    private double fat;
    private double carbohydrate;
    private double calory;
    private double proteinWeight;
    private double fatWeight;
    private double carbohydrateWeight;
    private double caloryWeight;

    public Recipe(double protein, double fat, double carbohydrate, double calory,
                  double proteinWeight, double fatWeight, double carbohydrateWeight, double caloryWeight) {
        this.protein = protein;
        this.fat = fat;
        this.carbohydrate = carbohydrate;
        this.calory = calory;
        this.proteinWeight = proteinWeight;
        this.fatWeight = fatWeight;
        this.carbohydrateWeight = carbohydrateWeight;
        this.caloryWeight = caloryWeight;
    }

    /**
     * What the day's other records already take: the fitting then fills only what is left of each
     * target, never below 0.
     */
    public void setOccupyValue(double protein, double fat, int carbohydrate, int calory) {
        this.protein = Math.max(this.protein - protein, 0);
        this.fat = Math.max(this.fat - fat, 0);
        this.carbohydrate = Math.max(this.carbohydrate - carbohydrate, 0);
        this.calory = Math.max(this.calory - calory, 0);
    }

    public double getProtein() {
        return protein;
    }

    public double getFat() {
        return fat;
    }

    public double getCarbohydrate() {
        return carbohydrate;
    }

    public double getCalory() {
        return calory;
    }

    public double getProteinWeight() {
        return proteinWeight;
    }

    public double getFatWeight() {
        return fatWeight;
    }

    public double getCarbohydrateWeight() {
        return carbohydrateWeight;
    }

    public double getCaloryWeight() {
        return caloryWeight;
    }

    @Override
    public String toString() {
        return "Recipe{protein=" + protein + ", fat=" + fat + ", carbohydrate=" + carbohydrate + ", calory=" + calory
                + ", weights=" + proteinWeight + "/" + fatWeight + "/" + carbohydrateWeight + "/" + caloryWeight + '}';
    }
}
