/*
 * Lazily fills an int-keyed map: getOrCreate returns the value stored at an index, or asks the
 * factory for a new one and stores it there first.
 */
package com.calmedor.weightrecord.ui.view.nine;

import androidx.collection.SparseArrayCompat;

public class LazyCache<T> {

    public interface Factory<T> {
        /**
         * Creates a new cache entry
         *
         * @return Instance of type <T>
         */
        T get();
    }

    private SparseArrayCompat<T> cache = new SparseArrayCompat<>();
    private Factory<T> factory;

    public LazyCache(Factory<T> newInstance) {
        this.factory = newInstance;
    }

    public T getOrCreate(int index) {
        T value = cache.get(index);
        // A null from the factory is stored but reads back as absent, so the factory runs again on
        // the next call.
        if (value == null) {
            value = factory.get();
            cache.put(index, value);
        }
        return value;
    }
}
