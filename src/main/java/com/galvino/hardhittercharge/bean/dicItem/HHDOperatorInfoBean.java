/*
 * Wraps a response whose data holds one operator record with a single name field. data stays null
 * until set, so callers must check it before reading the name.
 */
package com.galvino.hardhittercharge.bean.dicItem;

import com.galvino.hardhittercharge.bean.RequestBean;

public class HHDOperatorInfoBean extends RequestBean {
    private HHDOperatorInfoDataBean data;

    public HHDOperatorInfoDataBean getData() {
        return data;
    }

    public void setData(HHDOperatorInfoDataBean data) {
        this.data = data;
    }

    public static class HHDOperatorInfoDataBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
