/*
 * Carries a list of giving-away posts whose field names mirror the server's sy_ keys. The wrapper
 * and its rows have getters only, so each field stays null unless whatever parses the reply fills
 * it. The rows are Serializable, which lets a single post be put into an Intent or Bundle as an
 * extra.
 */
package com.soldania.awesome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * List bean of the deprecated LookFragment (giving-away posts, sy_ keys).
 */
public class LookData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only the rows are Serializable; the outer LookData is not, so single rows can be passed on
     * but the wrapper cannot.
     */
    public static class DataBean implements Serializable {

        private String sy_id;
        private String sy_addtime;
        private String sy_describe;
        private String sy_username;
        private String sy_annimalsex;
        private String sy_annimalclass;
        private String sy_address;
        private String sy_city;
        private String sy_vive;
        private String head;
        /**
         * A list of picture paths, one per image, whereas MyPublishData declares a picture key as
         * one String; it stays null when no pictures are set.
         */
        private List<String> sy_pic_min;

        public String getSy_id() {
            return sy_id;
        }

        public String getSy_addtime() {
            return sy_addtime;
        }

        public String getSy_describe() {
            return sy_describe;
        }

        public String getSy_username() {
            return sy_username;
        }

        public String getSy_annimalsex() {
            return sy_annimalsex;
        }

        public String getSy_annimalclass() {
            return sy_annimalclass;
        }

        public String getSy_address() {
            return sy_address;
        }

        public String getSy_city() {
            return sy_city;
        }

        public String getSy_vive() {
            return sy_vive;
        }

        public String getHead() {
            return head;
        }

        public List<String> getSy_pic_min() {
            return sy_pic_min;
        }
    }
}
