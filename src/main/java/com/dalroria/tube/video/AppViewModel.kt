/*
 * Holds app-wide UI state as LiveData fields that screens observe. Each setter posts its value, so
 * it may be called from any thread, and replaces one field. setUserCoin is the exception: it edits
 * the current profile in place and posts that same profile again.
 */
package com.dalroria.tube.video

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.prirato.sdk.core.config.UserProfile

class AppViewModel(app: Application) : AndroidViewModel(app) {
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val spinEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val spinCount: MutableLiveData<Int> = MutableLiveData()
    val userInfo: MutableLiveData<UserProfile> = MutableLiveData()
    val adReady: MutableLiveData<Boolean> = MutableLiveData()
    val rewardEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val lastUpdateTime: MutableLiveData<Long> = MutableLiveData()
    val diamondTipLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val currentTab: MutableLiveData<Int> = MutableLiveData()
    val watchTimeLiveData: MutableLiveData<Long> = MutableLiveData()

    fun setSpinEnabled(spin: Boolean) {
        spinEnabled.postValue(spin)
    }

    fun setRewardEnabled(pay: Boolean) {
        rewardEnabled.postValue(pay)
    }

    fun setSpinCount(count: Int) {
        spinCount.postValue(count)
    }

    fun setAdReady(ready: Boolean) {
        adReady.postValue(ready)
    }

    fun setCurrentTab(tab: Int) {
        currentTab.postValue(tab)
    }

    fun setUserInfo(user: UserProfile) {
        userInfo.postValue(user)
    }

    /**
     * Does nothing until userInfo holds a profile. The coin is cut toward zero, so 12.9 is stored
     * as 12. The same profile object is changed and posted again so that observers are notified.
     */
    fun setUserCoin(coin: Double) {
        userInfo.value?.let {
            Log.d("PriraTo", "AppViewModel setUserCoin coin = " + coin)
            it.coin = coin.toInt()
            userInfo.postValue(it)
        }
    }
}
