/*
 * Shows the activity_test layout and looks up its ad_container FrameLayout when it is created.
 */
package com.dalroria.tube.video.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalroria.tube.video.R;

public class TestActivity extends AppCompatActivity {

    private FrameLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        adContainer = findViewById(R.id.ad_container);
    }

}
