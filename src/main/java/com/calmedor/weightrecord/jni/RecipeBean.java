/*
 * Pairs a recipe with its list of elements, matching the recipe and elements keys that
 * RecipeTools.fit reads from its JSON input.
 */
package com.calmedor.weightrecord.jni;

import java.io.Serializable;
import java.util.List;

public class RecipeBean implements Serializable {
    private Recipe recipe;
    private List<RecipeElement> elements;

    public List<RecipeElement> getElements() {
        return elements;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public void setElements(List<RecipeElement> elements) {
        this.elements = elements;
    }

    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    @Override
    public String toString() {
        // Each element prints through its own toString, so element names do not appear.
        return "RecipeBean{" +
                "recipe=" + recipe +
                ", elements=" + elements +
                '}';
    }
}
