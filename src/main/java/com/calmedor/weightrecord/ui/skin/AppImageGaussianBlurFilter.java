/*
 * Approximates a Gaussian blur by chaining ten GPUImage box-blur passes in one filter group, each
 * given a tenth of the requested size. For example, new AppImageGaussianBlurFilter(15) runs ten
 * passes of 1.5, and setBlurSize rescales every pass the same way.
 */
package com.calmedor.weightrecord.ui.skin;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class AppImageGaussianBlurFilter extends GPUImageFilterGroup {
    private float blurSize = 1f;
    /**
     * Sets both the pass count and the divisor for each pass's size.
     */
    private int samples = 10;

    private List<GPUImageBoxBlurFilter> list = new ArrayList<>();

    public AppImageGaussianBlurFilter() {

        for (int i = 0; i < samples; i++) {
            GPUImageBoxBlurFilter filter = new GPUImageBoxBlurFilter(blurSize / samples);
            list.add(filter);
            addFilter(filter);
        }
    }

    public AppImageGaussianBlurFilter(float blurSize) {
        for (int i = 0; i < samples; i++) {
            GPUImageBoxBlurFilter filter = new GPUImageBoxBlurFilter(blurSize / samples);
            list.add(filter);
            addFilter(filter);
        }
        this.blurSize = blurSize;
    }

    public void setBlurSize(float blurSize) {
        int len = list.size();
        for (int i = 0; i < len; i++) {
            list.get(i).setBlurSize(blurSize / samples);
        }
    }
}
