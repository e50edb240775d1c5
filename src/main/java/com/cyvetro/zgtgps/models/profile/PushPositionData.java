/*
 * Holds a list of PositionDataItem records, null until set, and nests a BaseResponse subclass that
 * adds no fields of its own.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.List;

public class PushPositionData {
    private List<PositionDataItem> positiondatalist;

    public List<PositionDataItem> getPositiondatalist() {
        return positiondatalist;
    }

    public void setPositiondatalist(List<PositionDataItem> positiondatalist) {
        this.positiondatalist = positiondatalist;
    }

    public static class Response extends BaseResponse {

    }
}
