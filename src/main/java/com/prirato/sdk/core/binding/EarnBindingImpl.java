/*
 * Binds an earnings page layout to an EarnViewModel, turning fourteen of its LiveData fields into
 * texts, progress values and visibilities. Construction maps the inflated view tree into 76 slots,
 * clears the binding tags and schedules a full pass. Setting the view model, invalidating, or a
 * change in any observed LiveData updates a dirty mask under the instance lock and requests a
 * rebind. executeBindings later takes and clears that mask, then recomputes and rewrites only the
 * views whose bit masks it touches. The busy flag shows one group of sections and hides another,
 * and together with autoSwitch and diamondEnabled it decides which, if any, of three extra layouts
 * is visible.
 */
package com.prirato.sdk.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.earn.EarnViewModel;

/**
 * Views passed to the super constructor live in the parent binding, which also owns the viewModel
 * field read here; this class keeps the remaining bound views as its own final fields.
 */
public class EarnBindingImpl extends WelfarePageFragmentBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create and hasPendingBindings
     * only needs to check this object's own flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the bindings array; slots 34 to 75 are filled by id lookup,
     * while the lower slots are found through binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 34);
        sViewsWithIds.put(R.id.go_earning_icon, 35);
        sViewsWithIds.put(R.id.point, 36);
        sViewsWithIds.put(R.id.go_diamond_icon, 37);
        sViewsWithIds.put(R.id.diamond, 38);
        sViewsWithIds.put(R.id.organic_coin_iv, 39);
        sViewsWithIds.put(R.id.ivCashoutBg, 40);
        sViewsWithIds.put(R.id.organicExchangeTv, 41);
        sViewsWithIds.put(R.id.organic_coin_tv, 42);
        // Slot 43 is looked up through an id from another library's R class and is handed to the
        // parent as a LinearLayout.
        sViewsWithIds.put(com.onesignal.R.id.content_layout, 43);
        sViewsWithIds.put(R.id.today_watch_time_tv, 44);
        sViewsWithIds.put(R.id.watchTimeRecycleView, 45);
        sViewsWithIds.put(R.id.Spinner_iv, 46);
        sViewsWithIds.put(R.id.scratch_iv, 47);
        sViewsWithIds.put(R.id.lucky_point_iv, 48);
        sViewsWithIds.put(R.id.ad_container_layout, 49);
        sViewsWithIds.put(R.id.app_meta_iv, 50);
        sViewsWithIds.put(R.id.adjoe_iv, 51);
        sViewsWithIds.put(R.id.app_meta_tv, 52);
        sViewsWithIds.put(R.id.adjoe_tv, 53);
        sViewsWithIds.put(R.id.punch_progress_iv, 54);
        sViewsWithIds.put(R.id.punch_progress_go_iv, 55);
        sViewsWithIds.put(R.id.punch_process_bar, 56);
        sViewsWithIds.put(R.id.time_1_tv, 57);
        sViewsWithIds.put(R.id.diamond_1_tv, 58);
        sViewsWithIds.put(R.id.time_3_tv, 59);
        sViewsWithIds.put(R.id.diamond_3_tv, 60);
        sViewsWithIds.put(R.id.time_7_tv, 61);
        sViewsWithIds.put(R.id.diamond_7_tv, 62);
        sViewsWithIds.put(R.id.time_15_tv, 63);
        sViewsWithIds.put(R.id.diamond_15_tv, 64);
        sViewsWithIds.put(R.id.time_20_tv, 65);
        sViewsWithIds.put(R.id.diamond_20_tv, 66);
        sViewsWithIds.put(R.id.wheel_progress_iv, 67);
        sViewsWithIds.put(R.id.tv_wheel_diamonds, 68);
        sViewsWithIds.put(R.id.wheel_progress_go_iv, 69);
        sViewsWithIds.put(R.id.scratch_progress_iv, 70);
        sViewsWithIds.put(R.id.tv_scratch_diamonds, 71);
        sViewsWithIds.put(R.id.scratch_progress_go_iv, 72);
        sViewsWithIds.put(R.id.point_progress_iv, 73);
        sViewsWithIds.put(R.id.tv_point_diamonds, 74);
        sViewsWithIds.put(R.id.point_progress_go_iv, 75);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;
    /**
     * Slot 10; shown while busy and hidden otherwise, like most sections driven by
     * busyShownVisibility.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout wheelLayout;
    @NonNull
    private final android.widget.TextView wheelTitleTv;
    /**
     * Shows extraTimes as a plain number, so a missing value is shown as "0".
     */
    @NonNull
    private final android.widget.TextView wheelCountTv;
    /**
     * Shows pendingCount as a plain number.
     */
    @NonNull
    private final android.widget.TextView wheelDiamondsTv;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout scratchLayout;
    @NonNull
    private final android.view.View scratchDivider;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout pointLayout;
    /**
     * Its own Resources supply the formatted wheel-completion string.
     */
    @NonNull
    private final android.widget.TextView wheelCompleteTv;
    /**
     * Shows the wheel progress as "count/goal".
     */
    @NonNull
    private final android.widget.TextView wheelProgressTv;
    @NonNull
    private final android.view.View wheelDivider;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout goLayout;
    @NonNull
    private final android.widget.TextView scratchCompleteTv;
    /**
     * Shows the scratch progress as "count/goal".
     */
    @NonNull
    private final android.widget.TextView scratchProgressTv;
    @NonNull
    private final android.view.View goDivider;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout pointSectionLayout;
    /**
     * Shows the formatted goCount completion text; firstProgress receives the same count as its
     * progress.
     */
    @NonNull
    private final android.widget.TextView goCompleteTv;
    /**
     * Shows the goCount/goGoal pair rather than any point value.
     */
    @NonNull
    private final android.widget.TextView pointProgressTv;
    /**
     * Shows pointRecords as a plain number.
     */
    @NonNull
    private final android.widget.TextView goCountTv;
    /**
     * Shows luckyTimes as a plain number.
     */
    @NonNull
    private final android.widget.TextView scratchCountTv;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and fills a 76-slot array: tagged views go to the
     * low slots and views with ids go to the slots listed in sViewsWithIds.
     */
    public EarnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * The 14 passed to the parent is the number of local observable ids, which matches the cases 0
     * to 13 handled in onFieldChange.
     */
    private EarnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[62]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ProgressBar) bindings[56]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[70]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[68]
            , (com.dalroria.tube.video.ui.video.tab.trending.PriorityRecycleView) bindings[45]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clears the tags that mapBindings used to locate each bound view, so the views keep no
        // binding markers once they are captured.
        this.topLayout.setTag(null);
        this.countText.setTag(null);
        this.cardLayout.setTag(null);
        this.rewardLayout.setTag(null);
        this.taskLayout.setTag(null);
        this.signLayout.setTag(null);
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        this.wheelLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.wheelLayout.setTag(null);
        this.wheelTitleTv = (android.widget.TextView) bindings[11];
        this.wheelTitleTv.setTag(null);
        this.wheelCountTv = (android.widget.TextView) bindings[13];
        this.wheelCountTv.setTag(null);
        this.wheelDiamondsTv = (android.widget.TextView) bindings[15];
        this.wheelDiamondsTv.setTag(null);
        this.scratchLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        this.scratchLayout.setTag(null);
        this.scratchDivider = (android.view.View) bindings[19];
        this.scratchDivider.setTag(null);
        this.pointLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.pointLayout.setTag(null);
        this.wheelCompleteTv = (android.widget.TextView) bindings[21];
        this.wheelCompleteTv.setTag(null);
        this.wheelProgressTv = (android.widget.TextView) bindings[23];
        this.wheelProgressTv.setTag(null);
        this.wheelDivider = (android.view.View) bindings[24];
        this.wheelDivider.setTag(null);
        this.goLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[25];
        this.goLayout.setTag(null);
        this.scratchCompleteTv = (android.widget.TextView) bindings[26];
        this.scratchCompleteTv.setTag(null);
        this.scratchProgressTv = (android.widget.TextView) bindings[28];
        this.scratchProgressTv.setTag(null);
        this.goDivider = (android.view.View) bindings[29];
        this.goDivider.setTag(null);
        this.pointSectionLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[30];
        this.pointSectionLayout.setTag(null);
        this.goCompleteTv = (android.widget.TextView) bindings[31];
        this.goCompleteTv.setTag(null);
        this.pointProgressTv = (android.widget.TextView) bindings[33];
        this.pointProgressTv.setTag(null);
        this.goCountTv = (android.widget.TextView) bindings[7];
        this.goCountTv.setTag(null);
        this.scratchCountTv = (android.widget.TextView) bindings[9];
        this.scratchCountTv.setTag(null);
        this.progressLayout.setTag(null);
        this.balanceLayout.setTag(null);
        this.firstProgress.setTag(null);
        this.inviteLayout.setTag(null);
        this.inviteProgress.setTag(null);
        this.historyRecyclerView.setTag(null);
        this.loadingBar.setTag(null);
        this.footerLayout.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Queues the first full pass; without it, nothing is written until a variable or LiveData
        // changes.
        invalidateAll();
    }

    /**
     * Assigns 0x8000 instead of ORing it in: every mask tested in executeBindings contains 0x8000,
     * so this single bit already forces every section to be recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 32768L;
        }
        // Only schedules executeBindings; views change on the later pass, not during this call.
        requestRebind();
    }

    /**
     * Any bit left in the shared mask means a pass is still owed, whether it came from
     * invalidateAll, setViewModel or a LiveData change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the only variable in this layout; returning false for any other id tells the caller
     * the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.dalroria.tube.video.ui.earn.EarnViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalroria.tube.video.ui.earn.EarnViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Property id 1 matches the variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 wheelCount, 1 autoSwitch, 2
     * pointRecords, 3 extraTimes, 4 bonusTimes, 5 busy, 6 pendingCount, 7 wheelGoal, 8 goCount, 9
     * goGoal, 10 luckyTimes, 11 scratchCount, 12 diamondEnabled, 13 scratchGoal; unknown slots
     * return false and trigger no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWheelCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeAutoSwitch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePointRecords((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeExtraTimes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeBonusTimes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeBusy((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangePendingCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeWheelGoal((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeGoCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeGoGoal((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeLuckyTimes((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeScratchCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeDiamondEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeScratchGoal((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows one pattern: a LiveData change arrives with field id 0, sets bit
     * 1 shifted left by the local id (here 0x1) under the lock, and returns true so the base
     * binding schedules a rebind; any other field id is ignored.
     */
    private boolean onChangeWheelCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelWheelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 appears only in the 0xd022 mask, so an autoSwitch change touches only the card,
     * progress and balance layouts.
     */
    private boolean onChangeAutoSwitch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAutoSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePointRecords(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPointRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExtraTimes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelExtraTimes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBonusTimes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelBonusTimes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the busy section visibilities through 0xc020 and also feeds the three
     * combined layouts through 0xd022.
     */
    private boolean onChangeBusy(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePendingCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPendingCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWheelGoal(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelWheelGoal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGoCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoGoal(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGoGoal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLuckyTimes(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLuckyTimes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScratchCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelScratchCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000, like autoSwitch, is part of 0xd022 only, so it rewrites just the three combined
     * layouts.
     */
    private boolean onChangeDiamondEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDiamondEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScratchGoal(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelScratchGoal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the pass scheduled by requestRebind. It reads only the LiveData values whose bits
     * are set, then writes each view under the same mask that guarded its value, so defaults from
     * skipped branches never reach a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and requests another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so every section in this pass uses the same view model even if setViewModel
        // runs concurrently.
        EarnViewModel viewModel = this.viewModel;
        int wheelCountValue;
        String goProgressText;
        int goCountValue;
        int scratchGoalValue;
        String extraTimesText;
        String pendingCountText;
        boolean busyValue;
        String wheelProgressText;
        int wheelGoalValue;
        String scratchCompleteText;
        String bonusTimesText;
        // GONE while busy, VISIBLE otherwise
        int busyHiddenVisibility;
        String wheelCompleteText;
        String luckyTimesText;
        String pointRecordsText;
        // VISIBLE while busy, GONE otherwise
        int busyShownVisibility;
        int goGoalValue;
        String goCompleteText;
        String scratchProgressText;
        int scratchCountValue;
        // 0xffff covers all sixteen bits that the handlers, setViewModel and invalidateAll can
        // set; bits above that are only added to the local copy during this pass.
        if ((dirtyFlags & 0xffffL) != 0L) {
            // 0xc081 means invalidate, a new view model, wheelCount or wheelGoal; both are
            // re-registered together because the progress text needs both values.
            if ((dirtyFlags & 0xc081L) != 0L) {
                MutableLiveData<Integer> wheelCount;
                MutableLiveData<Integer> wheelGoal;
                if (viewModel != null) {
                    wheelCount = viewModel.wheelCount;
                    wheelGoal = viewModel.wheelGoal;
                } else {
                    wheelCount = null;
                    wheelGoal = null;
                }
                // Registers this LiveData under local id 0 so its changes come back through
                // onFieldChange case 0; passing null when there is no view model drops the earlier
                // registration.
                updateLiveDataRegistration(0, wheelCount);
                updateLiveDataRegistration(7, wheelGoal);
                Integer wheelCountBoxed = wheelCount != null ? wheelCount.getValue() : null;
                Integer wheelGoalBoxed = wheelGoal != null ? wheelGoal.getValue() : null;
                // The completion text and bar progress depend only on the count, so a change to
                // the goal alone (0x80) leaves them untouched.
                if ((dirtyFlags & 0xc001L) != 0L) {
                    wheelCompleteText = this.wheelCompleteTv.getResources()
                            .getString(R.string.lucky_wheel_complete_d_times, wheelCountBoxed);
                    wheelCountValue = ViewDataBinding.safeUnbox(wheelCountBoxed);
                } else {
                    wheelCompleteText = null;
                    wheelCountValue = 0;
                }
                // Boxed values are concatenated directly, so a count of 3 and a goal of 10 give
                // "3/10"; a missing value goes through string conversion as null.
                wheelProgressText = wheelCountBoxed + "/" + wheelGoalBoxed;
                if ((dirtyFlags & 0xc080L) != 0L) {
                    wheelGoalValue = ViewDataBinding.safeUnbox(wheelGoalBoxed);
                } else {
                    wheelGoalValue = 0;
                }
            } else {
                wheelProgressText = null;
                wheelGoalValue = 0;
                wheelCompleteText = null;
                wheelCountValue = 0;
            }
            // String.valueOf over safeUnbox turns a null value or a missing view model into "0";
            // for example, a pointRecords value of 12 becomes "12".
            if ((dirtyFlags & 0xc004L) != 0L) {
                MutableLiveData<Integer> pointRecords = viewModel != null ? viewModel.pointRecords : null;
                updateLiveDataRegistration(2, pointRecords);
                pointRecordsText = String.valueOf(ViewDataBinding.safeUnbox(pointRecords != null ? pointRecords.getValue() : null));
            } else {
                pointRecordsText = null;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                MutableLiveData<Integer> extraTimes = viewModel != null ? viewModel.extraTimes : null;
                updateLiveDataRegistration(3, extraTimes);
                extraTimesText = String.valueOf(ViewDataBinding.safeUnbox(extraTimes != null ? extraTimes.getValue() : null));
            } else {
                extraTimesText = null;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                MutableLiveData<Integer> bonusTimes = viewModel != null ? viewModel.bonusTimes : null;
                updateLiveDataRegistration(4, bonusTimes);
                bonusTimesText = String.valueOf(ViewDataBinding.safeUnbox(bonusTimes != null ? bonusTimes.getValue() : null));
            } else {
                bonusTimesText = null;
            }
            // The mask includes the autoSwitch and diamondEnabled bits as well as busy, because
            // the three combined layouts need busy re-read whenever any of those change.
            long busyFlags = dirtyFlags & 0xd022L;
            if (busyFlags != 0L) {
                MutableLiveData<Boolean> busy = viewModel != null ? viewModel.busy : null;
                updateLiveDataRegistration(5, busy);
                busyValue = ViewDataBinding.safeUnbox(busy != null ? busy.getValue() : null);
                if (busyFlags != 0L) {
                    if (busyValue) {
                        // Extra local bits act as branch markers: a busy value of true adds
                        // 0x20000, 0x2000000 and 0x80000000, and those bits later let this pass
                        // read autoSwitch and diamondEnabled.
                        dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L | 0x80000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x1000000L | 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0xc020L) != 0L) {
                    if (busyValue) {
                        dirtyFlags = dirtyFlags | 0x200000L | 137438953472L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x100000L | 68719476736L;
                    }
                }
                // Busy section visibilities are recomputed only for busy's own bit, a new view
                // model or invalidate; an autoSwitch or diamondEnabled change leaves them alone.
                if ((dirtyFlags & 0xc020L) != 0L) {
                    busyShownVisibility = busyValue ? 0 : 8;
                    busyHiddenVisibility = busyValue ? 8 : 0;
                } else {
                    busyShownVisibility = 0;
                    busyHiddenVisibility = 0;
                }
            } else {
                busyValue = false;
                busyShownVisibility = 0;
                busyHiddenVisibility = 0;
            }
            // pendingCount becomes the text of wheelDiamondsTv, with null shown as "0".
            if ((dirtyFlags & 0xc040L) != 0L) {
                MutableLiveData<Integer> pendingCount = viewModel != null ? viewModel.pendingCount : null;
                updateLiveDataRegistration(6, pendingCount);
                pendingCountText = String.valueOf(ViewDataBinding.safeUnbox(pendingCount != null ? pendingCount.getValue() : null));
            } else {
                pendingCountText = null;
            }
            // goCount and goGoal are handled as a pair, as with the wheel values: 0xc100 drives
            // the count text and firstProgress progress, while 0xc200 drives its max.
            if ((dirtyFlags & 0xc300L) != 0L) {
                MutableLiveData<Integer> goCount;
                MutableLiveData<Integer> goGoal;
                if (viewModel != null) {
                    goCount = viewModel.goCount;
                    goGoal = viewModel.goGoal;
                } else {
                    goGoal = null;
                    goCount = null;
                }
                updateLiveDataRegistration(8, goCount);
                updateLiveDataRegistration(9, goGoal);
                Integer goCountBoxed = goCount != null ? goCount.getValue() : null;
                Integer goGoalBoxed = goGoal != null ? goGoal.getValue() : null;
                // The string resource is formatted with the boxed count, so it receives the raw
                // Integer value, which may be null.
                if ((dirtyFlags & 0xc100L) != 0L) {
                    goCompleteText = this.goCompleteTv.getResources()
                            .getString(R.string.lucky_go_complete_d_times, goCountBoxed);
                    goCountValue = ViewDataBinding.safeUnbox(goCountBoxed);
                } else {
                    goCompleteText = null;
                    goCountValue = 0;
                }
                goProgressText = goCountBoxed + "/" + goGoalBoxed;
                if ((dirtyFlags & 0xc200L) != 0L) {
                    goGoalValue = ViewDataBinding.safeUnbox(goGoalBoxed);
                } else {
                    goGoalValue = 0;
                }
            } else {
                goCountValue = 0;
                goProgressText = null;
                goCompleteText = null;
                goGoalValue = 0;
            }
            // luckyTimes becomes the text of scratchCountTv.
            if ((dirtyFlags & 0xc400L) != 0L) {
                MutableLiveData<Integer> luckyTimes = viewModel != null ? viewModel.luckyTimes : null;
                updateLiveDataRegistration(10, luckyTimes);
                luckyTimesText = String.valueOf(ViewDataBinding.safeUnbox(luckyTimes != null ? luckyTimes.getValue() : null));
            } else {
                luckyTimesText = null;
            }
            // 0xe800 joins scratchCount (0x800) and scratchGoal (0x2000) with 0xc000; the goal's
            // own test uses 0xe000 rather than the 0xc... form of the other goals.
            if ((dirtyFlags & 0xe800L) != 0L) {
                MutableLiveData<Integer> scratchCount;
                MutableLiveData<Integer> scratchGoal;
                if (viewModel != null) {
                    scratchCount = viewModel.scratchCount;
                    scratchGoal = viewModel.scratchGoal;
                } else {
                    scratchGoal = null;
                    scratchCount = null;
                }
                updateLiveDataRegistration(11, scratchCount);
                updateLiveDataRegistration(13, scratchGoal);
                Integer scratchCountBoxed = scratchCount != null ? scratchCount.getValue() : null;
                Integer scratchGoalBoxed = scratchGoal != null ? scratchGoal.getValue() : null;
                // Scratch count feeds both the completion text and inviteProgress's progress.
                if ((dirtyFlags & 0xc800L) != 0L) {
                    scratchCountValue = ViewDataBinding.safeUnbox(scratchCountBoxed);
                    scratchCompleteText = this.scratchCompleteTv.getResources()
                            .getString(R.string.Scratch_complete_d_times, scratchCountBoxed);
                } else {
                    scratchCompleteText = null;
                    scratchCountValue = 0;
                }
                scratchProgressText = scratchCountBoxed + "/" + scratchGoalBoxed;
                if ((dirtyFlags & 0xe000L) != 0L) {
                    scratchGoalValue = ViewDataBinding.safeUnbox(scratchGoalBoxed);
                } else {
                    scratchGoalValue = 0;
                }
            } else {
                scratchProgressText = null;
                scratchCountValue = 0;
                scratchGoalValue = 0;
                scratchCompleteText = null;
            }
        } else {
            // Defaults for a pass with no low bit set; every write below is guarded by a mask
            // inside 0xffff, so none of these values is written.
            extraTimesText = null;
            pendingCountText = null;
            bonusTimesText = null;
            scratchProgressText = null;
            goCompleteText = null;
            wheelProgressText = null;
            scratchCompleteText = null;
            wheelCountValue = 0;
            busyShownVisibility = 0;
            scratchCountValue = 0;
            busyHiddenVisibility = 0;
            wheelCompleteText = null;
            wheelGoalValue = 0;
            busyValue = false;
            scratchGoalValue = 0;
            goGoalValue = 0;
            luckyTimesText = null;
            pointRecordsText = null;
            goProgressText = null;
            goCountValue = 0;
        }
        boolean busyAndNotAutoSwitch;
        Boolean autoSwitchBoxed;
        MutableLiveData<Boolean> autoSwitch;
        boolean autoSwitchValue;
        // Reached only when busy read true in this pass (0x20000 or 0x2000000), so autoSwitch is
        // read and registered under id 1 only in that case.
        if ((dirtyFlags & 0x2020000L) != 0L) {
            autoSwitch = viewModel != null ? viewModel.autoSwitch : null;
            updateLiveDataRegistration(1, autoSwitch);
            autoSwitchBoxed = autoSwitch != null ? autoSwitch.getValue() : null;
            autoSwitchValue = ViewDataBinding.safeUnbox(autoSwitchBoxed);
            // With busy true, busyAndNotAutoSwitch is simply the negated autoSwitch value.
            if ((dirtyFlags & 0x2000000L) != 0L) {
                busyAndNotAutoSwitch = !autoSwitchValue;
            } else {
                busyAndNotAutoSwitch = false;
            }
        } else {
            autoSwitchValue = false;
            autoSwitchBoxed = null;
            busyAndNotAutoSwitch = false;
            autoSwitch = null;
        }
        Boolean diamondEnabledBoxed;
        MutableLiveData<Boolean> diamondEnabled;
        boolean diamondEnabledValue;
        // diamondEnabled is likewise read only after busy was true (0x80000000) and is registered
        // under id 12.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            diamondEnabled = viewModel != null ? viewModel.diamondEnabled : null;
            updateLiveDataRegistration(12, diamondEnabled);
            diamondEnabledBoxed = diamondEnabled != null ? diamondEnabled.getValue() : null;
            diamondEnabledValue = ViewDataBinding.safeUnbox(diamondEnabledBoxed);
        } else {
            diamondEnabledValue = false;
            diamondEnabledBoxed = null;
            diamondEnabled = null;
        }
        // This block combines busy with the other two flags; when busy is false, every combination
        // below ends up false.
        long switchFlags = dirtyFlags & 0xd022L;
        boolean busyAndAutoSwitch;
        boolean busyAndDiamondEnabled;
        if (switchFlags != 0L) {
            // busyAndAutoSwitch is busy && autoSwitch, and busyAndDiamondEnabled is busy &&
            // diamondEnabled; busyAndNotAutoSwitch is forced to false when busy is false.
            busyAndAutoSwitch = busyValue ? autoSwitchValue : false;
            if (!busyValue) {
                busyAndNotAutoSwitch = false;
            }
            busyAndDiamondEnabled = busyValue ? diamondEnabledValue : false;
            if (switchFlags != 0L) {
                // Bit 0x20000000 marks busy && autoSwitch, and 0x80000 marks busy && !autoSwitch;
                // both later allow diamondEnabled to be re-read.
                if (busyAndAutoSwitch) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xd022L) != 0L) {
                dirtyFlags |= busyAndNotAutoSwitch ? 524288L : 262144L;
            }
            if ((dirtyFlags & 0xd022L) != 0L) {
                // Bit 0x800000000 marks busy && diamondEnabled, which allows autoSwitch to be
                // re-read for the card layout.
                if (busyAndDiamondEnabled) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            busyAndNotAutoSwitch = false;
            busyAndDiamondEnabled = false;
            busyAndAutoSwitch = false;
        }
        // Re-reads autoSwitch, falling back to the boxed value already read when the LiveData is
        // null, so autoSwitchValue holds the flag itself before it is narrowed below.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (viewModel != null) {
                autoSwitch = viewModel.autoSwitch;
            }
            updateLiveDataRegistration(1, autoSwitch);
            autoSwitchValue = ViewDataBinding.safeUnbox(autoSwitch != null ? autoSwitch.getValue() : autoSwitchBoxed);
        }
        boolean autoSwitchWithoutDiamond;
        // Re-reads diamondEnabled when busy was true with either autoSwitch value; with autoSwitch
        // true, autoSwitchWithoutDiamond becomes !diamondEnabled.
        if ((dirtyFlags & 0x20080000L) != 0L) {
            if (viewModel != null) {
                diamondEnabled = viewModel.diamondEnabled;
            }
            updateLiveDataRegistration(12, diamondEnabled);
            diamondEnabledValue = ViewDataBinding.safeUnbox(diamondEnabled != null ? diamondEnabled.getValue() : diamondEnabledBoxed);
            if ((dirtyFlags & 0x20000000L) != 0L) {
                autoSwitchWithoutDiamond = !diamondEnabledValue;
            } else {
                autoSwitchWithoutDiamond = false;
            }
        } else {
            autoSwitchWithoutDiamond = false;
        }
        long visibilityFlags = dirtyFlags & 0xd022L;
        int progressVisibility;
        int balanceVisibility;
        int cardVisibility;
        // Narrows the three values until each is a full condition: balance shows for busy &&
        // !autoSwitch && diamondEnabled, progress for busy && autoSwitch && !diamondEnabled, and
        // card for busy && autoSwitch && diamondEnabled. For example, busy true, autoSwitch false
        // and diamondEnabled true leave only balance VISIBLE.
        if (visibilityFlags != 0L) {
            if (!busyAndNotAutoSwitch) {
                diamondEnabledValue = false;
            }
            if (!busyAndAutoSwitch) {
                autoSwitchWithoutDiamond = false;
            }
            if (!busyAndDiamondEnabled) {
                autoSwitchValue = false;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= diamondEnabledValue ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0xd022L) != 0L) {
                dirtyFlags |= autoSwitchWithoutDiamond ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0xd022L) != 0L) {
                dirtyFlags |= autoSwitchValue ? 8388608L : 4194304L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE; at most one of the three layouts can be
            // visible, and none is visible when busy is false or when autoSwitch and
            // diamondEnabled are both false.
            progressVisibility = autoSwitchWithoutDiamond ? 0 : 8;
            balanceVisibility = diamondEnabledValue ? 0 : 8;
            cardVisibility = autoSwitchValue ? 0 : 8;
        } else {
            cardVisibility = 0;
            balanceVisibility = 0;
            progressVisibility = 0;
        }
        // Flips the two busy-driven groups together: topLayout, signLayout, inviteLayout and
        // footerLayout hide while busy, and the rest of these views show only while busy.
        if ((dirtyFlags & 0xc020L) != 0L) {
            this.topLayout.setVisibility(busyHiddenVisibility);
            this.rewardLayout.setVisibility(busyShownVisibility);
            this.taskLayout.setVisibility(busyShownVisibility);
            this.signLayout.setVisibility(busyHiddenVisibility);
            this.wheelLayout.setVisibility(busyShownVisibility);
            this.wheelTitleTv.setVisibility(busyShownVisibility);
            this.scratchLayout.setVisibility(busyShownVisibility);
            this.scratchDivider.setVisibility(busyShownVisibility);
            this.pointLayout.setVisibility(busyShownVisibility);
            this.wheelDivider.setVisibility(busyShownVisibility);
            this.goLayout.setVisibility(busyShownVisibility);
            this.goDivider.setVisibility(busyShownVisibility);
            this.pointSectionLayout.setVisibility(busyShownVisibility);
            this.inviteLayout.setVisibility(busyHiddenVisibility);
            this.historyRecyclerView.setVisibility(busyShownVisibility);
            this.footerLayout.setVisibility(busyHiddenVisibility);
        }
        // countText shows bonusTimes.
        if ((dirtyFlags & 0xc010L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, bonusTimesText);
        }
        // The three combined layouts are rewritten whenever busy, autoSwitch, diamondEnabled, the
        // view model or invalidate is flagged.
        if ((dirtyFlags & 0xd022L) != 0L) {
            this.cardLayout.setVisibility(cardVisibility);
            this.progressLayout.setVisibility(progressVisibility);
            this.balanceLayout.setVisibility(balanceVisibility);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            TextViewBindingAdapter.setText(this.wheelCountTv, extraTimesText);
        }
        if ((dirtyFlags & 0xc040L) != 0L) {
            TextViewBindingAdapter.setText(this.wheelDiamondsTv, pendingCountText);
        }
        // loadingBar carries the wheel pair: wheelCount as progress here, and wheelGoal as max
        // under 0xc080 at the end.
        if ((dirtyFlags & 0xc001L) != 0L) {
            TextViewBindingAdapter.setText(this.wheelCompleteTv, wheelCompleteText);
            this.loadingBar.setProgress(wheelCountValue);
        }
        // The wheel progress text is written under the joint mask, so a change to either the count
        // or the goal refreshes it.
        if ((dirtyFlags & 0xc081L) != 0L) {
            TextViewBindingAdapter.setText(this.wheelProgressTv, wheelProgressText);
        }
        // inviteProgress carries the scratch pair: scratchCount as progress here, and scratchGoal
        // as max under 0xe000.
        if ((dirtyFlags & 0xc800L) != 0L) {
            TextViewBindingAdapter.setText(this.scratchCompleteTv, scratchCompleteText);
            this.inviteProgress.setProgress(scratchCountValue);
        }
        if ((dirtyFlags & 0xe800L) != 0L) {
            TextViewBindingAdapter.setText(this.scratchProgressTv, scratchProgressText);
        }
        // firstProgress carries the go pair: goCount as progress here, and goGoal as max under
        // 0xc200.
        if ((dirtyFlags & 0xc100L) != 0L) {
            TextViewBindingAdapter.setText(this.goCompleteTv, goCompleteText);
            this.firstProgress.setProgress(goCountValue);
        }
        if ((dirtyFlags & 0xc300L) != 0L) {
            TextViewBindingAdapter.setText(this.pointProgressTv, goProgressText);
        }
        // goCountTv receives the pointRecords text, and scratchCountTv below receives the
        // luckyTimes text.
        if ((dirtyFlags & 0xc004L) != 0L) {
            TextViewBindingAdapter.setText(this.goCountTv, pointRecordsText);
        }
        if ((dirtyFlags & 0xc400L) != 0L) {
            TextViewBindingAdapter.setText(this.scratchCountTv, luckyTimesText);
        }
        // The maxima are set only when their goal bit, a new view model or invalidate is flagged,
        // and a missing goal becomes 0 through safeUnbox.
        if ((dirtyFlags & 0xc200L) != 0L) {
            this.firstProgress.setMax(goGoalValue);
        }
        if ((dirtyFlags & 0xe000L) != 0L) {
            this.inviteProgress.setMax(scratchGoalValue);
        }
        if ((dirtyFlags & 0xc080L) != 0L) {
            this.loadingBar.setMax(wheelGoalValue);
        }
    }
}
