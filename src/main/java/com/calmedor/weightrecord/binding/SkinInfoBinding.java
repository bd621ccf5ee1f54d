/*
 * Maps the layout's views into an 11-slot array and hands them to the ActivityBodyPhotoHitBinding
 * constructor, keeping only the ConstraintLayout root for itself. Ten views are located by id into
 * slots 1 to 10, and the root takes slot 0. setVariable with id 11 routes a SkinBean to
 * setSkinBean, which stores it in the inherited field. executeBindings clears the dirty bits
 * without writing to any view.
 */
package com.calmedor.weightrecord.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calmedor.weightrecord.R;
import com.calmedor.weightrecord.ui.skin.SkinBean;

public class SkinInfoBinding extends ActivityBodyPhotoHitBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts
            includedLayouts = null;


    @androidx.annotation.Nullable
    private static final SparseIntArray
            viewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the bindings indexes read in the constructor. For example,
        // tv_1 goes to slot 5 and is passed as the fourth view argument.
        viewsWithIds.put(R.id.v_top, 1);
        viewsWithIds.put(R.id.btn_back, 2);
        viewsWithIds.put(com.huantansheng.easyphotos.R.id.id_left_iv, 3);
        viewsWithIds.put(R.id.app_title_tv, 4);
        viewsWithIds.put(R.id.tv_1, 5);
        viewsWithIds.put(R.id.tv_1_value, 6);
        viewsWithIds.put(R.id.tv_2, 7);
        viewsWithIds.put(R.id.tv_2_value, 8);
        viewsWithIds.put(R.id.tv_3, 9);
        viewsWithIds.put(R.id.tv_3_value, 10);
    }

    // views
    @androidx.annotation.NonNull

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SkinInfoBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 slots: the root plus the ten views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    private SkinInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4 comes first and
        // slot 1 comes last.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that was used to find the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2, so a binding pass is still pending after
        // construction.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 11 is the SkinBean variable id; any other id returns false and changes nothing.
        if (11 == variableId) {
            setSkinBean((SkinBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSkinBean(@androidx.annotation.Nullable SkinBean Skin) {

        this.skinBean = Skin;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is assigned rather than ORed, so hasPendingBindings stays true until
            // executeBindings resets the flags to 0.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on a variable here, so a pass only resets the bits.
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffff_ffff_ffff_ffffL;
}
