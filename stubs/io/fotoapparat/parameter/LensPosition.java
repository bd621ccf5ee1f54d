// Stands in for Fotoapparat 2.7's lens positions, chosen with the selector functions.
package io.fotoapparat.parameter;

public enum LensPosition {
    BACK, FRONT, EXTERNAL
}
