/*
 * Update-check response: RequestBean's envelope plus VersionData with a numeric id, a version
 * label, description text, a download url and an isMust int.
 */
package com.galvino.hardhittercharge.bean;

public class VersionBean extends RequestBean {
    private VersionData data;

    public VersionData getData() {
        return data;
    }

    public void setData(VersionData data) {
        this.data = data;
    }

    /**
     * id is the version code, isMust 1 forces the update.
     */
    public static class VersionData {
        /**
         * As an int, id compares numerically, so 42 is above 41, unlike the version text, where
         * "1.10" sorts before "1.9".
         */
        private int id;
        private String version;
        private String desc;
        private String url;
        /**
         * isMust is an int; only the value 1 is given a meaning, and other values are stored as
         * given.
         */
        private int isMust;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIsMust() {
            return isMust;
        }

        public void setIsMust(int isMust) {
            this.isMust = isMust;
        }
    }
}
