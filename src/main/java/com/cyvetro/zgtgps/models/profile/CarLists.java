/*
 * Response body that carries vehicles as CarListsItem in two forms: a list and a map keyed by
 * strings.
 */
package com.cyvetro.zgtgps.models.profile;

import com.cyvetro.zgtgps.models.BaseResponse;

import java.util.List;
import java.util.Map;

public class CarLists {
    public static class Response extends BaseResponse {
        private List<CarListsItem> carlist;
        /**
         * Set independently of carlist; nothing here keeps the two collections in step, so either
         * may be null or hold different items.
         */
        private Map<String, CarListsItem> carlistdic;

        public List<CarListsItem> getCarlist() {
            return carlist;
        }

        public void setCarlist(List<CarListsItem> carlist) {
            this.carlist = carlist;
        }

        public Map<String, CarListsItem> getCarlistdic() {
            return carlistdic;
        }

        public void setCarlistdic(Map<String, CarListsItem> carlistdic) {
            this.carlistdic = carlistdic;
        }
    }
}
