/*
 * Concrete binding for the punch item layout. mapBindings places the root and seven id'd views
 * into an array, and the constructor casts each slot into the parent's fields. There are no
 * variables or observable fields, so the only state is mDirtyFlags, which is set to 1 at
 * construction and cleared when executeBindings runs.
 */
package com.prirato.sdk.core.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalroria.tube.video.R;

public class PunchItemLayoutBindingImpl extends PunchItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for each id. Slot 0 is kept for the root, so 8 slots are needed below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shadowCoinBg, 1);
        sViewsWithIds.put(R.id.punchTitleTV, 2);
        sViewsWithIds.put(R.id.punchTimeTv, 3);
        sViewsWithIds.put(R.id.punch_status_layout, 4);
        sViewsWithIds.put(R.id.watch_ad_ic, 5);
        sViewsWithIds.put(R.id.punch_status_tv, 6);
        sViewsWithIds.put(R.id.guideLottieView, 7);
    }

    public PunchItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PunchItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tag that marked the root while mapping, then tags the root with this binding
        // so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. Until that rebind runs,
        // hasPendingBindings returns true.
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
        // No variables are declared for this layout, so every id is ignored and the call still
        // returns true.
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
