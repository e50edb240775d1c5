/*
 * Single-method callback that receives an index and a total, with no range rule between them.
 */
package com.cyvetro.zgtgps.models.profile;

public interface ProcessCallBack {
    public void process(int idx,int total);
}
