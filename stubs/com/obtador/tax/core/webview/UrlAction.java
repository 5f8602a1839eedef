// Stand-in for the obtador ad SDK's UrlAction (com.obtador.tax.core.webview.UrlAction): how a URL
// was opened.
package com.obtador.tax.core.webview;

public enum UrlAction {
    BROWSER
}
