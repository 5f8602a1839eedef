/*
 * Keeps no state of its own; the constructor only hands the Application to AndroidViewModel.
 */
package com.dalroria.tube.video.ui.video.detail;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class DetailViewModel extends AndroidViewModel {
    public DetailViewModel(@NonNull Application application) {
        super(application);
    }
}
