// Stand-in for com.github.lzyzsd.jsbridge BridgeWebView: a WebView joining the page and the app by handler name.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Each loaded page gets window.WebViewJavascriptBridge with registerHandler(name, fn(data, respond)) and
 * callHandler(name, data, fn(answer)), then the event "WebViewJavascriptBridgeReady"; the app side is registerHandler /
 * callHandler below.
 */
public class BridgeWebView extends WebView {
    /**
     * The injected script gives the page only registerHandler and callHandler, plus the internal
     * _answer and _invoke. The library's own script also offers init and send, so a page that
     * calls WebViewJavascriptBridge.init gets a TypeError here.
     */
    private static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},seq=0;"
            + "function text(d){return typeof d==='string'?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,f){handlers[n]=f;},"
            + "callHandler:function(n,d,f){var id='';if(f){id='js_'+(++seq);callbacks[id]=f;}"
            + "_appBridge.call(n,d==null?'':text(d),id);},"
            + "_answer:function(id,d){var f=callbacks[id];if(f){delete callbacks[id];f(d);}},"
            + "_invoke:function(n,d,id){var h=handlers[n];if(!h)return;"
            + "h(d,function(r){if(id)_appBridge.answer(id,r==null?'':text(r));});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callbackSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Takes the place its layout gives it, as a device's web view does: under Robolectric the web view's engine,
     * which sets its frame, does nothing, and the page would have no size.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setLeft(l);
        setTop(t);
        setRight(r);
        setBottom(b);
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageSide(), "_appBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(BRIDGE_JS, null);
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "app_" + (++callbackSeq);
            callbacks.put(id, callBack);
        }
        // A call made before the first page has finished loading is dropped, because the
        // window.WebViewJavascriptBridge guard is still false, and its callback stays in callbacks
        // unanswered. The library instead queues such startup messages and sends them once the
        // page has loaded.
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._invoke("
                + JSONObject.quote(handlerName) + "," + JSONObject.quote(data) + "," + JSONObject.quote(id) + ")", null);
    }

    /** What the page's script calls; runs each call on the main thread. */
    private class PageSide {
        @JavascriptInterface
        public void call(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.handler(data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String answer) {
                            if (!callbackId.isEmpty()) {
                                evaluateJavascript("WebViewJavascriptBridge._answer(" + JSONObject.quote(callbackId)
                                        + "," + JSONObject.quote(answer) + ")", null);
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void answer(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CallBackFunction callBack = callbacks.remove(callbackId);
                    if (callBack != null) {
                        callBack.onCallBack(data);
                    }
                }
            });
        }
    }
}
