/*
 * Shows the backend's game page in a WebView, with JavaScript and DOM storage enabled. The page
 * loads from the API base URL plus "game" when the view is created. canGoBack and goBack let a
 * caller step back through the page's history. Both check the binding because onDestroyView clears
 * it.
 */
package com.dalroria.tube.video.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalroria.tube.video.ui.base.BaseFragment;
import com.prirato.sdk.core.binding.WebViewBinding;
import com.prirato.sdk.core.bs.AppConfig;

/**
 * The game tab: a WebView page of the backend's games. MainActivity sends back presses here while
 * the page has history.
 */
public class GameFragment extends BaseFragment {
    private WebViewBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = WebViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(AppConfig.ApiConfig.getApiBaseUrl() + "game");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public boolean canGoBack() {
        // Returns false once the view is destroyed, as well as when the page has no history.
        return binding != null && binding.webView.canGoBack();
    }

    public void goBack() {
        if (binding != null) {
            binding.webView.goBack();
        }
    }
}
