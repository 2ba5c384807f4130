/*
 * Upload response: RequestBean's envelope plus a DataBean with a numeric fileId held as a long and
 * the fileUrl string.
 */
package com.galvino.hardhittercharge.bean;

/**
 * Answer of a file upload.
 */
public class UploadFileResBean extends RequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * fileId is a long, so ids past 2,147,483,647 still fit.
         */
        private long fileId;
        private String fileUrl;

        public long getFileId() {
            return fileId;
        }

        public void setFileId(long fileId) {
            this.fileId = fileId;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }
}
