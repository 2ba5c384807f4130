/*
 * News list response: RequestBean's envelope plus a list of NewsData items, each with a title, a
 * thumbnail reference, a link and a time value t.
 */
package com.galvino.hardhittercharge.bean;

import java.util.List;

public class NewsBean extends RequestBean {
    private List<NewsData> data;

    public List<NewsData> getData() {
        return data;
    }

    public void setData(List<NewsData> data) {
        this.data = data;
    }

    /**
     * t is the publish time in epoch seconds.
     */
    public static class NewsData {
        private String title;
        private String thumbnail;
        private String url;
        /**
         * As epoch seconds, t must be multiplied by 1000 before use with java.util.Date or
         * System.currentTimeMillis; for example, 1600000000 becomes 1600000000000.
         */
        private long t;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public long getT() {
            return t;
        }

        public void setT(long t) {
            this.t = t;
        }
    }
}
