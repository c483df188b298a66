package com.soldania.awesome.bean;

import java.util.List;

/**
 * The user's posts of every kind. type is the post kind (1 to 4); sy_type the review state ("0"
 * pending, "1" approved, "2" given away, "3" rejected); pic_min one relative image path.
 */
public class PublishSendData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private int type;
        private String addtime;
        private String title;
        private String vive;
        private String sy_type;
        private String pic_min;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getTitle() {
            return title;
        }

        public String getVive() {
            return vive;
        }

        public String getSy_type() {
            return sy_type;
        }

        public void setSy_type(String sy_type) {
            this.sy_type = sy_type;
        }

        public String getPic_min() {
            return pic_min;
        }
    }
}
