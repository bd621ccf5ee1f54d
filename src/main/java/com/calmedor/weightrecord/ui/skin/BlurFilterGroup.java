/*
 * Splits one box blur into a chain of GPUImage box-blur passes held in a filter group, each pass
 * getting an equal share of the requested size. The constructor creates the passes and registers
 * them with the group, and setBlurSize spreads a new size over the same passes.
 */
package com.calmedor.weightrecord.ui.skin;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;

public class BlurFilterGroup extends GPUImageFilterGroup {

    private float blurSize = 1.0f;
    private int passCount = 10;
    private List<GPUImageBoxBlurFilter> blurFilters = new ArrayList<>();

    public BlurFilterGroup() {
        this(1.0f);
    }

    public BlurFilterGroup(float blurSize) {
        super();
        // 将模糊分成多次叠加
        for (int i = 0; i < passCount; i++) {
            // With the default ten passes, a total size of 1.0 gives each pass 0.1; passCount is
            // already 10 here because field initializers run before the constructor body.
            GPUImageBoxBlurFilter blurFilter = new GPUImageBoxBlurFilter(blurSize / passCount);
            blurFilters.add(blurFilter);
            addFilter(blurFilter);
        }
        this.blurSize = blurSize;

    }

    public void setBlurSize(float blurSize) {
        for (int i = 0, size = blurFilters.size(); i < size; i++) {
            GPUImageBoxBlurFilter blurFilter = blurFilters.get(i);
            blurFilter.setBlurSize(blurSize / passCount);
        }

    }
}
