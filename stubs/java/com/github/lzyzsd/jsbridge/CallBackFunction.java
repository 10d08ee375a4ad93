// Stand-in for JsBridge's CallBackFunction (not served by any reachable registry): takes the
// answer of the other side of the bridge.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
