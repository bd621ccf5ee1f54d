package com.calmedor.weightrecord.jni;

public class RecipeTools {
    private static RecipeTools instance;

    private RecipeTools() {

    }

    public static RecipeTools getInstance() {
        if (instance == null) {
            // The inner check stops two threads that both saw null from each creating an instance.
            synchronized (RecipeTools.class) {
                if (instance == null) {
                    instance = new RecipeTools();
                }
            }
        }
        return instance;
    }

    /**
     * Throws UnsatisfiedLinkError if its native library is not loaded.
     */
    public native String getJsonElements(String elementJson, int dataSource);

    public native String getJsonMap(String jsonStr, String filter);

    public native String getOldJsonElements(String elementJson, int dataSource);
}
