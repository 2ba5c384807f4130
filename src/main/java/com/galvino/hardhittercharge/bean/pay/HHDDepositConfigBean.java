/*
 * Response wrapper for the top-up configuration: data carries the diy flag and six int fields v1
 * to v6. data is null until set and holds no logic.
 */
package com.galvino.hardhittercharge.bean.pay;

import com.galvino.hardhittercharge.bean.RequestBean;

public class HHDDepositConfigBean extends RequestBean {
    private HHDDepositConfigDataBean data;

    public HHDDepositConfigDataBean getData() {
        return data;
    }

    public void setData(HHDDepositConfigDataBean data) {
        this.data = data;
    }

    /**
     * Top-up amounts in yuan; diy 1 allows a custom amount.
     */
    public static class HHDDepositConfigDataBean {
        /**
         * An int flag rather than a boolean, so compare it with 1; the unset default 0 does not
         * equal 1.
         */
        private int diy;
        /**
         * v1 to v6 are plain ints, so each holds whole numbers only and reads 0 when never set.
         */
        private int v1;
        private int v2;
        private int v3;
        private int v4;
        private int v5;
        private int v6;

        public int getDiy() {
            return diy;
        }

        public void setDiy(int diy) {
            this.diy = diy;
        }

        public int getV1() {
            return v1;
        }

        public void setV1(int v1) {
            this.v1 = v1;
        }

        public int getV2() {
            return v2;
        }

        public void setV2(int v2) {
            this.v2 = v2;
        }

        public int getV3() {
            return v3;
        }

        public void setV3(int v3) {
            this.v3 = v3;
        }

        public int getV4() {
            return v4;
        }

        public void setV4(int v4) {
            this.v4 = v4;
        }

        public int getV5() {
            return v5;
        }

        public void setV5(int v5) {
            this.v5 = v5;
        }

        public int getV6() {
            return v6;
        }

        public void setV6(int v6) {
            this.v6 = v6;
        }
    }
}
