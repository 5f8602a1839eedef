package com.dalroria.tube.video.ui.earn;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.config.RuleConfig;

public class EarnViewModel extends AndroidViewModel {

    /**
     * Only loading, refreshing, busy, the three usage counters and the three RuleConfig values are
     * given starting values. The rest stay null until something sets them.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<Integer> turntableUsedTimes = new MutableLiveData<>();
    public MutableLiveData<Integer> todayCoins = new MutableLiveData<>();
    public MutableLiveData<Integer> scratchUsedTimes = new MutableLiveData<>();
    public MutableLiveData<Integer> totalCoins = new MutableLiveData<>();
    public MutableLiveData<Integer> tigerMachineTimes = new MutableLiveData<>();
    public MutableLiveData<Integer> withdrawableBalance = new MutableLiveData<>();
    public MutableLiveData<Integer> bonusTimes = new MutableLiveData<>();
    public MutableLiveData<Integer> spinTimes = new MutableLiveData<>();
    public MutableLiveData<Integer> luckyTimes = new MutableLiveData<>();
    public MutableLiveData<Integer> pendingCount = new MutableLiveData<>();
    public MutableLiveData<Integer> extraTimes = new MutableLiveData<>();

    public EarnViewModel(@NonNull Application application) {
        super(application);

        // setValue is used, so the model must be created on the main thread.
        loading.setValue(false);
        refreshing.setValue(false);
        busy.setValue(false);
        scratchUsedTimes.setValue(PrefsUtil.getPrefInt("sp_scratch_used_times", 0));
        turntableUsedTimes.setValue(PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0));
        // This one is read with getSafeInt, unlike the other stored counters.
        tigerMachineTimes.setValue(PrefsUtil.getSafeInt("tiger_machine_lottery_times", 0));

        totalCoins.setValue(RuleConfig.getCardCount());
        todayCoins.setValue(RuleConfig.getWheelCount());
        withdrawableBalance.setValue(RuleConfig.getTigerBeanCount());
    }


}
