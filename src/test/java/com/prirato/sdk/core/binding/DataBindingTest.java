/*
 * Checks that the generated data binding for the welfare page layout writes an EarnViewModel's
 * LiveData values into its views and follows later changes. Values are set first, then the
 * variable, lifecycle owner and an immediate executePendingBindings are applied, and the views are
 * asserted. After that, new LiveData values appear only once the main looper has run a frame.
 */
package com.prirato.sdk.core.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalroria.tube.video.BR;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.earn.EarnViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void earnBindingWritesItsViewModelIntoTheViewsAndFollowsItsChanges() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.welfarepage_fragment, null, false);
        // The layout maps to EarnBindingImpl, and that class is also a WelfarePageFragmentBinding,
        // so the cast below holds.
        assertTrue(inflated instanceof EarnBindingImpl);
        WelfarePageFragmentBinding binding = (WelfarePageFragmentBinding) inflated;
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        activity.setContentView(binding.getRoot());

        EarnViewModel viewModel = new EarnViewModel(activity.getApplication());
        viewModel.bonusTimes.setValue(3);
        viewModel.wheelCount.setValue(2);
        viewModel.wheelGoal.setValue(5);
        viewModel.busy.setValue(true);
        // setVariable returns true only when the binding declares a viewModel variable.
        assertTrue(binding.setVariable(BR.viewModel, viewModel));
        // Without a lifecycle owner the binding would not observe the LiveData, so the later
        // changes would never reach the views.
        binding.setLifecycleOwner(activity);
        binding.executePendingBindings();

        assertEquals("3", binding.countText.getText().toString());
        assertEquals(5, binding.loadingBar.getMax());
        assertEquals(2, binding.loadingBar.getProgress());
        // Worked case: busy true hides topLayout and shows rewardLayout, while wheelGoal 5 and
        // wheelCount 2 become the bar's max and progress.
        assertEquals(View.GONE, binding.topLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.rewardLayout.getVisibility());

        // A later change of a LiveData is bound on the next frame.
        viewModel.bonusTimes.setValue(7);
        viewModel.busy.setValue(false);
        // Advancing 100 ms lets the frame callback run the rebinding that the LiveData changes
        // scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("7", binding.countText.getText().toString());
        assertEquals(View.VISIBLE, binding.topLayout.getVisibility());
        assertEquals(View.GONE, binding.rewardLayout.getVisibility());
    }
}
