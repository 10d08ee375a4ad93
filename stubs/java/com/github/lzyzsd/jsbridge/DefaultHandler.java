// Stand-in for JsBridge's DefaultHandler (not served by any reachable registry): takes the page's
// messages that name no registered handler and answers them with an empty string.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
