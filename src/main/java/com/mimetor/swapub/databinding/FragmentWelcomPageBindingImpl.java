/*
 * Implements the welcome-page binding. A static id table assigns each child view a slot, and
 * mapBindings fills an array by those slots. The constructor hands slots 1 to 3 to the parent
 * class as the public views and keeps slot 0 as the root. The layout has no binding expressions,
 * so the dirty-flag cycle (invalidateAll, hasPendingBindings, executeBindings) only sets and
 * clears mDirtyFlags under the binding's lock.
 */
package com.mimetor.swapub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mimetor.swapub.R;

public class FragmentWelcomPageBindingImpl extends FragmentWelcomPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its array slot: 1 for the image, 2 for the title, 3 for the
        // content. Slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcom_fm_iv, 1);
        sViewsWithIds.put(R.id.welcom_fm_title_tv, 2);
        sViewsWithIds.put(R.id.welcom_fm_tv_content, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWelcomPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array as slot 0 plus the three mapped slots. It must stay above
        // the largest mapped slot, 3, or the casts below would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWelcomPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the slots in sViewsWithIds. Exchanging the two TextView casts
        // would exchange title and content without any error.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero value marks a rebind as pending, and requestRebind schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            // A value that is not a WelcomFragmentViewModel fails this cast with
            // ClassCastException.
            setViewModel((com.mimetor.swapub.custm.welcom.view_model.WelcomFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.mimetor.swapub.custm.welcom.view_model.WelcomFragmentViewModel ViewModel) {
        // Stores the reference only; executeBindings reads no expressions, so no flag or rebind is
        // needed.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the count passed up is 0), so changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is the only work done, which makes hasPendingBindings return false
            // afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
