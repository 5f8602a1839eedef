/*
 * Fills the scratch card binding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor asks mapBindings for a 16-slot array, with sViewsWithIds placing
 * each known id at a fixed index. The private constructor casts every slot into the matching
 * base-class field, with slot 0 as the RelativeLayout root. Pending work lives in mDirtyFlags
 * under the instance lock: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it without writing to any view. setViewModel only stores the model.
 */
package com.prirato.sdk.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.adjoe.sdk.R;

public class ScratchCardLayoutBindingImpl extends ScratchCardLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no included layouts need to be mapped.
        sIncludes = null;
        // Each key is a view id and each value is its slot in the bindings array. Slots 1 to 15
        // are used here, and slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.title_iv, 2);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.rl_header, 3);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.total_gold_icon_tv, 4);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.less_card, 5);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.rl_award_num, 6);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.win_sign_iv, 7);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.scratch_card_award_tv, 8);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.win_des_layout, 9);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.win_desc_recycleview, 10);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.gridView, 11);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.light_gridView, 12);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.top_scratch_view, 13);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.guide_lottieView, 14);
        sViewsWithIds.put(com.dalroria.tube.video.R.id.back, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ScratchCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots make room for the root in slot 0 plus the 15 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ScratchCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, back comes first but is read from slot 15. Zero local fields means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.dalroria.tube.video.scratch.view.ScratchView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (com.noober.background.view.BLLinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that was read while mapping the root, which frees it for other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a lookup from the view can return it later.
        setRootTag(root);
        // The field initializer has already run by this point, so the flags go from all ones to
        // 0x2 here, and a rebind is requested at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that hasPendingBindings and executeBindings take.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, such as the 0x2 set by invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The return value reports whether the id was recognised; any id other than 1 yields
        // false.
        boolean variableSet = true;
        // 1 is the variable id of the view model
        if (1 == variableId) {
            // The cast throws ClassCastException when the object is not a ScratchViewModel.
            setViewModel((com.dalroria.tube.video.scratch.ScratchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalroria.tube.video.scratch.ScratchViewModel ViewModel) {
        // Only stores the reference. It neither sets a dirty flag nor calls requestRebind.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the only effect, and it makes hasPendingBindings return false; no
            // view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
