/*
 * Wraps one ManualOperationType for a manual-refresh event bus message; the constructor stores it
 * through the setter, so both paths assign the same field, and null is accepted.
 */
package com.cyvetro.zgtgps.events;

import com.cyvetro.zgtgps.models.profile.ManualOperationType;

/**
 * 手動刷新操作的EVENT BUS
 */
public class ManualOperationEvent {
    private ManualOperationType operationtype;

    public ManualOperationEvent(ManualOperationType type)
    {
        this.setOperationtype(type);
    }

    public ManualOperationType getOperationtype() {
        return operationtype;
    }

    public void setOperationtype(ManualOperationType operationtype) {
        this.operationtype = operationtype;
    }
}
