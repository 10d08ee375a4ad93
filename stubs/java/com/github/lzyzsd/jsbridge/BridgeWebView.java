// Stand-in for JsBridge's BridgeWebView (not served by any reachable registry): a WebView whose
// page and app call each other's named handlers and get answers, over a JavaScript interface.
// The page side is window.WebViewJavascriptBridge: callHandler(name, data, callback),
// send(data, callback) for the default handler, registerHandler(name, function(data, reply)),
// and the document event 'WebViewJavascriptBridgeReady' once it is there.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** Name of the app's side of the bridge in the page. */
    static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    /**
     * This page object has no init(). Library pages call WebViewJavascriptBridge.init to set their
     * own default handler, so that call fails here, and a message from the app naming no handler
     * the page registered is dropped.
     */
    private static final String PAGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var n=window." + NATIVE_NAME + ",handlers={},callbacks={},seq=0;"
            + "function callHandler(name,data,cb){var id='';"
            + "if(cb){id='js_'+(++seq);callbacks[id]=cb;}"
            + "n.send(name||'',data==null?'':String(data),id);}"
            + "window.WebViewJavascriptBridge={callHandler:callHandler,"
            + "send:function(data,cb){callHandler('',data,cb);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "_fromNative:function(m){"
            + "if(m.responseId){var c=callbacks[m.responseId];delete callbacks[m.responseId];"
            + "if(c)c(m.responseData);return;}"
            + "var h=handlers[m.handlerName];"
            + "if(h)h(m.data,function(d){if(m.callbackId)n.respond(m.callbackId,d==null?'':String(d));});}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This starts null, so page messages naming no handler get no answer until one is set; the
     * library starts with a default handler that answers each such message.
     */
    private BridgeHandler defaultHandler;
    /** Messages for the page held until its bridge is in; null while it is. */
    private List<JSONObject> waiting = new ArrayList<>();
    private long lastCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Takes the page's messages that name no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler; its answer comes to callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "java_" + (++lastCallbackId);
                callbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        toPage(message);
    }

    /**
     * Each new page queues messages again until its bridge is in. The library queues only until
     * the first page finishes and after that sends at once, even while a later page loads.
     */
    void onPageStarted() {
        if (waiting == null) {
            waiting = new ArrayList<>();
        }
    }

    void onPageFinished() {
        evaluateJavascript(PAGE_SCRIPT, null);
        List<JSONObject> messages = waiting;
        waiting = null;
        if (messages != null) {
            for (JSONObject message : messages) {
                toPage(message);
            }
        }
    }

    private void toPage(JSONObject message) {
        if (waiting != null) {
            waiting.add(message);
        } else {
            evaluateJavascript("WebViewJavascriptBridge._fromNative(" + message + ");", null);
        }
    }

    /** The page's calls, on the WebView's own thread: each is handed to the main thread. */
    public class NativeSide {

        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        handler = defaultHandler;
                    }
                    if (handler != null) {
                        handler.handler(data, answer(callbackId));
                    }
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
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

        private CallBackFunction answer(final String callbackId) {
            return new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (TextUtils.isEmpty(callbackId)) {
                        return;
                    }
                    JSONObject message = new JSONObject();
                    try {
                        message.put("responseId", callbackId);
                        message.put("responseData", data);
                    } catch (JSONException e) {
                        throw new IllegalArgumentException(e);
                    }
                    toPage(message);
                }
            };
        }
    }
}
