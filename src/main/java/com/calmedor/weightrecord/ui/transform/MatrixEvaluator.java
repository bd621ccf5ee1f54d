/*
 * Linearly interpolates each of the nine matrix entries for property animators. It reuses its
 * arrays and result matrix, so every call returns the same Matrix instance, and one evaluator
 * should not serve two animations at once.
 */
package com.calmedor.weightrecord.ui.transform;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    float[] startValues = new float[9];
    float[] endValues = new float[9];
    Matrix result = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);
        for (int i = 0; i < 9; i++) {
            float diff = endValues[i] - startValues[i];
            endValues[i] = startValues[i] + (fraction * diff);
        }
        result.setValues(endValues);
        return result;
    }
}
