/*
 * Empty base fragment shared by the app's fragments.
 */
package com.dalroria.tube.video.ui.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
