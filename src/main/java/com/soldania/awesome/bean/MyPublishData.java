/*
 * Carries the current user's own lost-pet posts as short rows of id, time, title and one picture.
 * Unlike the other list beans it has setters, so callers can build or change rows themselves.
 */
package com.soldania.awesome.bean;

import java.util.List;

/**
 * The user's own lost-pet posts. see_pic_min is a single relative image path here.
 */
public class MyPublishData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String see_id;
        private String see_addtime;
        private String see_title;
        /**
         * Declared as one String, not a list, so each row holds at most one picture path.
         */
        private String see_pic_min;

        public String getSee_id() {
            return see_id;
        }

        public void setSee_id(String see_id) {
            this.see_id = see_id;
        }

        public String getSee_addtime() {
            return see_addtime;
        }

        public void setSee_addtime(String see_addtime) {
            this.see_addtime = see_addtime;
        }

        public String getSee_title() {
            return see_title;
        }

        public void setSee_title(String see_title) {
            this.see_title = see_title;
        }

        public String getSee_pic_min() {
            return see_pic_min;
        }

        public void setSee_pic_min(String see_pic_min) {
            this.see_pic_min = see_pic_min;
        }
    }
}
