// Stand-in for JsBridge's BridgeHandler (not served by any reachable registry): a named handler
// the page calls; it answers through the given function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
