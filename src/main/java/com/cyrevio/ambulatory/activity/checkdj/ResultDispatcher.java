/*
 * Runnable posted to the UI thread that forwards the mode and response body held by
 * HttpConnectCallback to its ConnectCallback.onConnected.
 */
package com.cyrevio.ambulatory.activity.checkdj;

class ResultDispatcher implements Runnable{
    final HttpConnectCallback outer;
    final String message;
    ResultDispatcher(HttpConnectCallback outer,String message) {
        this.outer = outer;
        this.message = message;
    }

    @Override
    public void run() {
        outer.callback.onConnected(outer.mode,message);
    }
}
