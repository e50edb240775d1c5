/*
 * Response body for grouped vehicle data: a list of CarListsGroupItem, a QueryGroupData object and
 * a string-keyed map of CarListsChildItem. All three are exposed by plain getters and setters with
 * no cross-checks.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.entity.CarListsChildItem;
import com.cyvetro.zgtgps.entity.CarListsGroupItem;
import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.List;
import java.util.Map;

public class CarListsGroup {
    public static class Response extends BaseResponse {
        private List<CarListsGroupItem> carlist;
        private QueryGroupData groupdata;
        /**
         * The values are CarListsChildItem, not the CarListsGroupItem type held in carlist, so
         * lookups here return child entries, not group entries.
         */
        private Map<String, CarListsChildItem> carlistdic;

        public List<CarListsGroupItem> getCarlist() {
            return carlist;
        }

        public void setCarlist(List<CarListsGroupItem> carlist) {
            this.carlist = carlist;
        }

        public Map<String, CarListsChildItem> getCarlistdic() {
            return carlistdic;
        }

        public void setCarlistdic(Map<String, CarListsChildItem> carlistdic) {
            this.carlistdic = carlistdic;
        }

        public QueryGroupData getGroupdata() {
            return groupdata;
        }

        public void setGroupdata(QueryGroupData groupdata) {
            this.groupdata = groupdata;
        }
    }
}
