/*
 * Pairs a CarOperationType with a list of car ids, and nests a BaseResponse subclass that holds
 * its own car id list.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.List;

public class OperationActiveCarList {
    private CarOperationType  operationtype;//操作类型：增加：追加activecaridlist 集合到活动车辆里，删除

    public CarOperationType getOperationtype() {
        return operationtype;
    }

    public void setOperationtype(CarOperationType operationtype) {
        this.operationtype = operationtype;
    }

    /**
     * Null until set; the class adds no ids itself and does not check for duplicates.
     */
    private  List<String> activecaridlist;

    public List<String> getActivecaridlist() {
        return activecaridlist;
    }

    public void setActivecaridlist(List<String> activecaridlist) {
        this.activecaridlist = activecaridlist;
    }

    public  static class Response extends BaseResponse{
        /**
         * Kept separate from the outer list, so setting one does not change the other.
         */
        private List<String> activecaridlist;

        public List<String> getActivecaridlist() {
            return activecaridlist;
        }

        public void setActivecaridlist(List<String> activecaridlist) {
            this.activecaridlist = activecaridlist;
        }
    }
}
