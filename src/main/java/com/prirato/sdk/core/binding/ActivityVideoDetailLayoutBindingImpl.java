/*
 * Concrete binding for the video detail layout. A static table numbers the twelve child ids 1 to
 * 12, mapBindings fills a thirteen-slot array from the view tree, and the constructor passes each
 * slot to its superclass field while keeping slot 0 as the root. The dirty flag is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings. Setting the view model
 * only stores it.
 */
package com.prirato.sdk.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalroria.tube.video.R;

public class ActivityVideoDetailLayoutBindingImpl extends ActivityVideoDetailLayoutBinding  {

    /**
     * With no included layouts, only views inside this layout are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the slot index mapBindings uses for that view; slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_thumbnail_iv, 1);
        sViewsWithIds.put(R.id.item_thumbnail_play_iv, 2);
        sViewsWithIds.put(R.id.media_container, 3);
        sViewsWithIds.put(R.id.detail_recycler_view, 4);
        sViewsWithIds.put(R.id.bubble_coin_1_iv, 5);
        sViewsWithIds.put(R.id.bubble_coin_2_iv, 6);
        sViewsWithIds.put(R.id.bubble_coin_3_iv, 7);
        sViewsWithIds.put(R.id.bubble_spinner_points_iv, 8);
        sViewsWithIds.put(R.id.bubble_funny_slot_iv, 9);
        sViewsWithIds.put(R.id.bubble_lucky_scratch_iv, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
        sViewsWithIds.put(R.id.back_iv, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts as -1 and is replaced by invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityVideoDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the superclass parameters. For example, backIv is slot 12,
        // bubbleFunnySlotIv is slot 9 and bubbleSpinnerPointsIv is slot 8, so a mismatch here
        // would hand views to the wrong fields or fail a cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.dalroria.tube.video.loading.SlackLoadingView) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value is enough for hasPendingBindings to report true.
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
        // Only variable id 1 maps to the view model. Other ids return false, and an object of the
        // wrong type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.dalroria.tube.video.ui.video.detail.DetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalroria.tube.video.ui.video.detail.DetailViewModel ViewModel) {
        // Nothing is marked dirty here, so a new model does not cause a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked, so changes never mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 completes the rebind; no view is updated from the model.
            mDirtyFlags = 0;
        }
    }
}
