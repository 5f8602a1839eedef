/*
 * Concrete binding for the video control layout that moves the inflated views into its abstract
 * parent's fields. It binds no variables and observes no fields, so mDirtyFlags only records
 * whether the scheduled rebind has run. The constructor marks the binding dirty and requests a
 * rebind, and executeBindings clears the flag without touching any view.
 */
package com.prirato.sdk.core.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalroria.tube.video.R;

public class ExoControlLayoutBindingImpl extends ExoControlLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root layout, so
     * the ids fill slots 1 to 11.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_control_root_layout, 1);
        sViewsWithIds.put(R.id.video_control_play, 2);
        sViewsWithIds.put(R.id.start_time_tv, 3);
        sViewsWithIds.put(R.id.progress_seekbar, 4);
        sViewsWithIds.put(R.id.end_time_tv, 5);
        sViewsWithIds.put(R.id.volume_control_iv, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.luckBoxTipsTv, 8);
        sViewsWithIds.put(R.id.luckyBoxAnimView, 9);
        sViewsWithIds.put(R.id.luckyBoxAnimClick, 10);
        sViewsWithIds.put(R.id.luckyBoxCancelIv, 11);
    }

    public ExoControlLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 12 slots, the root plus the 11 ids above, before the
        // private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ExoControlLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each field is cast from its slot, for example endTimeTv from slot 5 and rootLayout from
        // slot 0. The arguments follow the parent constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.SeekBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones after super returned. This call
        // replaces it with 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
