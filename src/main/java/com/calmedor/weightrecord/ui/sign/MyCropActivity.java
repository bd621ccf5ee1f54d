package com.calmedor.weightrecord.ui.sign;

import com.yalantis.ucrop.UCropActivity;

/**
 * The app's crop screen. Callers build the crop request with UCrop and point its intent here, so
 * the extras, the result and UCrop.getOutput are UCrop's own.
 */
public class MyCropActivity extends UCropActivity {
}
