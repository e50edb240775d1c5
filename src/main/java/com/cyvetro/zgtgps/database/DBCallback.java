/*
 * Contract for handing back either a result or an error message.
 */
package com.cyvetro.zgtgps.database;

public interface DBCallback<T> {

    void success(T data);

    void failure(String message);

}
