/*
 * Holds the observable state for the earn screen. The constructor sets three flags to false, loads
 * the scratch, wheel and go usage counts from saved preferences, and takes their goals from
 * RuleConfig. The values are read once, when the model is built. Nothing here updates them later,
 * so the screen or other code must set the fields as progress changes.
 */
package com.dalroria.tube.video.ui.earn;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.config.RuleConfig;

public class EarnViewModel extends AndroidViewModel {

    /**
     * Only autoSwitch, diamondEnabled, busy, the three usage counters and the three RuleConfig values are
     * given starting values. The rest stay null until something sets them.
     */
    public MutableLiveData<Boolean> autoSwitch = new MutableLiveData<>();
    public MutableLiveData<Boolean> diamondEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<Integer> wheelCount = new MutableLiveData<>();
    public MutableLiveData<Integer> wheelGoal = new MutableLiveData<>();
    public MutableLiveData<Integer> scratchCount = new MutableLiveData<>();
    public MutableLiveData<Integer> scratchGoal = new MutableLiveData<>();
    public MutableLiveData<Integer> goCount = new MutableLiveData<>();
    public MutableLiveData<Integer> goGoal = new MutableLiveData<>();
    public MutableLiveData<Integer> bonusTimes = new MutableLiveData<>();
    public MutableLiveData<Integer> pointRecords = new MutableLiveData<>();
    public MutableLiveData<Integer> luckyTimes = new MutableLiveData<>();
    public MutableLiveData<Integer> pendingCount = new MutableLiveData<>();
    public MutableLiveData<Integer> extraTimes = new MutableLiveData<>();

    public EarnViewModel(@NonNull Application application) {
        super(application);

        // setValue must run on the main thread, so this model has to be constructed there.
        autoSwitch.setValue(false);
        diamondEnabled.setValue(false);
        busy.setValue(false);
        // When a preference was never stored, the count defaults to 0, so a fresh install starts
        // each counter at zero.
        scratchCount.setValue(PrefsUtil.getPrefInt("sp_scratch_used_times", 0));
        wheelCount.setValue(PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0));
        goCount.setValue(PrefsUtil.getSafeInt("tiger_machine_lottery_times", 0));

        // Each goal is read from RuleConfig when the model is built; a later config change is not
        // picked up by this instance.
        scratchGoal.setValue(RuleConfig.getCardCount());
        wheelGoal.setValue(RuleConfig.getWheelCount());
        goGoal.setValue(RuleConfig.getTigerBeanCount());
    }


}
