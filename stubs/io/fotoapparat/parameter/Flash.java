// Stands in for Fotoapparat 2.7's flash modes, chosen with the selector functions.
package io.fotoapparat.parameter;

public enum Flash {
    OFF, ON, TORCH, AUTO, AUTO_RED_EYE
}
