/*
 * Signals a network error tagged with an integer run type.
 */
package com.cyvetro.zgtgps.events;

public class NetWorkErrorEvent {
    private int runtype;

    public NetWorkErrorEvent(int runtype)
    {
       this.runtype = runtype;

    }
    /**
     * Defaults the run type to 0 by delegating to the other constructor.
     */
    public NetWorkErrorEvent()
    {
       this(0);

    }
    public int getRuntype() {
        return runtype;
    }

    public void setRuntype(int runtype) {
        this.runtype = runtype;
    }
}
