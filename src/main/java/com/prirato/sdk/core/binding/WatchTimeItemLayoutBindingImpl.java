/*
 * Concrete binding for the watch-time item layout that maps the root and six id'd views into the
 * parent's fields. It binds no variables. invalidateAll only raises a single dirty bit and
 * schedules a rebind, and executeBindings only clears that bit.
 */
package com.prirato.sdk.core.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.adjoe.sdk.R;

public class WatchTimeItemLayoutBindingImpl extends WatchTimeItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The contentLayout id comes from the imported R class. The other ids use
        // com.dalroria.tube.video.R by its full name.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.light_iv, 2);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.task_iv, 3);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.time_tv, 4);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.reward_tv, 5);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.guideLottieView, 6);
    }

    public WatchTimeItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are used: the root at slot 0 and the six ids above at slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WatchTimeItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent constructor's order, for example rewardTv from slot 5 and
        // timeTv from slot 4.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // The flag is read under the same lock that executeBindings and invalidateAll use to write
        // it.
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
            // Clearing the flag ends the pending state. With no expressions to evaluate, no view
            // is updated.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
