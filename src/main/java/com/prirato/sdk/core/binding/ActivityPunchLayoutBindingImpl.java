/*
 * Concrete binding for the punch layout. A static table gives each child view id a slot number.
 * mapBindings fills a ten-slot array from the inflated tree, and the constructor passes slots 1 to
 * 9 to the superclass fields and keeps slot 0 as the root. mDirtyFlags tracks whether a rebind is
 * owed: invalidateAll sets it and requests a rebind, and executeBindings clears it without
 * updating any view.
 */
package com.prirato.sdk.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalroria.tube.video.R;

public class ActivityPunchLayoutBindingImpl extends ActivityPunchLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the array index mapBindings writes that view into. Slot 0 holds the root,
        // so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_view, 1);
        sViewsWithIds.put(R.id.head_layout, 2);
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.progress_bar_head, 4);
        sViewsWithIds.put(R.id.bg_bar, 5);
        sViewsWithIds.put(R.id.progress_tv, 6);
        sViewsWithIds.put(R.id.recyclerview_progress, 7);
        sViewsWithIds.put(R.id.punch_box_iv, 8);
        sViewsWithIds.put(R.id.recyclerview, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts as -1, with all bits set. invalidateAll overwrites it during construction.
     */
    private long mDirtyFlags = -1L;

    public ActivityPunchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root in slot 0 plus the nine ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPunchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, consistent with onFieldChange always returning false.
        // Arguments follow the superclass parameter order, not slot order; for example, backIv
        // comes from slot 3 and headerView from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag, then setRootTag attaches this binding to root so it can be
        // found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as invalidateAll and executeBindings, so it never sees a
            // half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false, and a non-matching object
        // type throws ClassCastException, while null passes through.
        if (1 == variableId) {
            setPunchViewModel((com.dalroria.tube.video.tracker.business.TaskMinderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPunchViewModel(@Nullable com.dalroria.tube.video.tracker.business.TaskMinderViewModel PunchViewModel) {
        // Only stores the model. Nothing is marked dirty and no rebind is requested, so setting it
        // leaves the views as they are.
        this.mPunchViewModel = PunchViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind step; no view reads from the model.
            mDirtyFlags = 0;
        }
    }
}
