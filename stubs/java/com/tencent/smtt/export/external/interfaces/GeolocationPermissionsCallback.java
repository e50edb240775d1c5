// Plain stand-in for the Tencent X5 browser SDK (com.tencent.smtt): answers a page's request for
// the location.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
