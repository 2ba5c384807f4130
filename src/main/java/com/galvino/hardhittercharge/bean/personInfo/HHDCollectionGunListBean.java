/*
 * Response wrapper for favourite guns grouped by charger: each group has a name and a list of
 * guns. Both groups and guns carry selection flags for the screen. Nothing here keeps allSelected
 * in step with the guns' selected flags, so code that toggles one must update the other.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDCollectionGunListBean extends RequestBean {
    private List<HHDCollectionGunListData> data;

    public List<HHDCollectionGunListData> getData() {
        return data;
    }

    public void setData(List<HHDCollectionGunListData> data) {
        this.data = data;
    }

    /**
     * One charger and its favourite guns; allSelected is screen state.
     */
    public static class HHDCollectionGunListData {
        private String name;
        /**
         * Null until set and may be empty.
         */
        private List<HHDCollectionGunDataBean> guns;
        /**
         * Defaults to false and is not derived from guns; selecting all three guns of a group one
         * by one leaves it false until it is set.
         */
        private boolean allSelected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<HHDCollectionGunDataBean> getGuns() {
            return guns;
        }

        public void setGuns(List<HHDCollectionGunDataBean> guns) {
            this.guns = guns;
        }

        public boolean isAllSelected() {
            return allSelected;
        }

        public void setAllSelected(boolean allSelected) {
            this.allSelected = allSelected;
        }
    }

    /**
     * selected is screen state.
     */
    public static class HHDCollectionGunDataBean {
        /**
         * gunId is a String here, unlike the int gunId in the charge order detail.
         */
        private String gunId;
        private String name;
        private boolean selected;

        public String getGunId() {
            return gunId;
        }

        public void setGunId(String gunId) {
            this.gunId = gunId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
