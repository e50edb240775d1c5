// Plain stand-in for the Tencent X5 browser SDK (com.tencent.smtt): a value handed back to the page
// or to the caller.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
