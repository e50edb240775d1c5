/*
 * Namespace for a BaseResponse subclass whose one added field is a list of PositionDataItem
 * records.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.List;

public class GetPositionDataInfo {

    public static class Response extends BaseResponse {

        /**
         * Null until its setter is called.
         */
        private List<PositionDataItem> positionDataItemList;

        public List<PositionDataItem> getPositionDataItemList() {
            return positionDataItemList;
        }

        public void setPositionDataItemList(List<PositionDataItem> positionDataItemList) {
            this.positionDataItemList = positionDataItemList;
        }
    }
}
