/*
 * Holds no state of its own; the constructor only passes the Application to AndroidViewModel.
 */
package com.dalroria.tube.video.ui.video.tab.trending;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class TrendingViewModel extends AndroidViewModel {

    public TrendingViewModel(@NonNull Application application) {
        super(application);
    }



}
