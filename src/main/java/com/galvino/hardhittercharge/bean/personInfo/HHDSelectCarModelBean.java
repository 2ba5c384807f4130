/*
 * Response wrapper for car models. Each entry has an int id, a name and a group string, matching
 * the int modelId and String modelName kept on car list entries.
 */
package com.galvino.hardhittercharge.bean.personInfo;

import com.galvino.hardhittercharge.bean.RequestBean;

import java.util.List;

public class HHDSelectCarModelBean extends RequestBean {
    private List<HHDCarModelBean> data;

    public List<HHDCarModelBean> getData() {
        return data;
    }

    public void setData(List<HHDCarModelBean> data) {
        this.data = data;
    }

    public static class HHDCarModelBean {
        private int modelId;
        private String modelName;
        /**
         * modelGroup is a plain String; nothing here groups or sorts by it.
         */
        private String modelGroup;

        public int getModelId() {
            return modelId;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getModelGroup() {
            return modelGroup;
        }

        public void setModelGroup(String modelGroup) {
            this.modelGroup = modelGroup;
        }
    }
}
