/*
 * Stand-in for the unserved AgentWeb library (com.just.agentweb): a WebView wrapper. The app only
 * declares a field of this type and never builds one, so the stand-in has no members; screens
 * that show web pages use a plain android.webkit.WebView.
 */
package com.just.agentweb;

public class AgentWeb {

    private AgentWeb() {
    }
}
