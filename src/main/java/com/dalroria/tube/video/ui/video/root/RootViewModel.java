/*
 * Holds nothing beyond the Application, which the constructor passes straight up to
 * AndroidViewModel.
 */
package com.dalroria.tube.video.ui.video.root;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class RootViewModel extends AndroidViewModel {
    public RootViewModel(@NonNull Application application) {
        super(application);
    }


}
