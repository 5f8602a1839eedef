/*
 * Exposes punch records and how many of them are in a done state as LiveData. loadTasks fetches
 * the list from PunchManager and posts it, then counts records whose status equals
 * STATUS_CORRECTED or STATUS_DONE and posts that count.
 */
package com.dalroria.tube.video.tracker.business;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalroria.tube.video.tracker.database.entity.PunchRecord;
import com.prirato.sdk.core.punch2.PunchManager;

import java.util.List;

public class TaskMinderViewModel extends AndroidViewModel {

    public MutableLiveData<List<PunchRecord>> taskList = new MutableLiveData<>();
    public MutableLiveData<Integer> doneCount = new MutableLiveData<>();

    public TaskMinderViewModel(Application application) {
        super(application);

    }

    public void loadTasks() {
        List<PunchRecord> list = PunchManager.getPunches(false);
        taskList.postValue(list);
        int count = 0;
        // Every entry in the list is scanned.
        for (int i = 0; i < list.size(); i++) {
            PunchRecord record = list.get(i);
            // entries with status 3 or 1 are counted as done
            if (record.punchStatus == PunchManager.STATUS_CORRECTED || record.punchStatus == PunchManager.STATUS_DONE) {
                count++;
            }
        }
        // postValue lets loadTasks run on a background thread. The list and the count are posted
        // separately, so observers may see the new list before the new count.
        doneCount.postValue(count);
    }
}
