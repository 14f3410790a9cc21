// Stand-in for com.github.lzyzsd.jsbridge BridgeHandler: native code the page calls by name; it answers through the function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
