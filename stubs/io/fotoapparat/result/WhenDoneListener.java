// Stands in for Fotoapparat 2.7's WhenDoneListener: gets a result, or null when there is none.
package io.fotoapparat.result;

public interface WhenDoneListener<T> {
    void whenDone(T result);
}
