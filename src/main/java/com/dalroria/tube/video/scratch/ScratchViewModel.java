/*
 * View model bound to the scratch layout; it holds no state of its own.
 */
package com.dalroria.tube.video.scratch;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class ScratchViewModel extends AndroidViewModel {
    public ScratchViewModel(Application application) {
        super(application);
    }
}
