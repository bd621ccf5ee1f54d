// Stands in for Fotoapparat 2.7's ScaleType: how the preview fills its view.
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop, CenterInside
}
