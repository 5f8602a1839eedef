package com.obtador.tax.core.webview;

/**
 * How a URL was opened.
 */
public enum UrlAction {
    BROWSER
}
