/*
 * Carries a list of adoption requests whose field names mirror the server's fbl_ keys. As in the
 * other list beans there are only getters, so every field is null until whatever parses the reply
 * fills it.
 */
package com.soldania.awesome.bean;

import java.util.List;

/**
 * List bean of the deprecated LookLingYangFragment (adoption requests, fbl_ keys).
 */
public class LookLingyangData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String fbl_id;
        private String fbl_addtime;
        private String fbl_describe;
        private String fbl_username;
        private String fbl_annimalsex;
        private String fbl_annimalclass;
        private String fbl_address;
        private String fbl_city;
        /**
         * fbl_pr and fbl_area are separate strings next to fbl_city; nothing here joins them into
         * one address.
         */
        private String fbl_pr;
        private String fbl_area;
        private String fbl_vive;
        /**
         * Unlike the rows of LookData and LookForPetData, this row has no picture list, only the
         * poster's head path.
         */
        private String head;

        public String getFbl_id() {
            return fbl_id;
        }

        public String getFbl_addtime() {
            return fbl_addtime;
        }

        public String getFbl_describe() {
            return fbl_describe;
        }

        public String getFbl_username() {
            return fbl_username;
        }

        public String getFbl_annimalsex() {
            return fbl_annimalsex;
        }

        public String getFbl_annimalclass() {
            return fbl_annimalclass;
        }

        public String getFbl_address() {
            return fbl_address;
        }

        public String getFbl_city() {
            return fbl_city;
        }

        public String getFbl_pr() {
            return fbl_pr;
        }

        public String getFbl_area() {
            return fbl_area;
        }

        public String getFbl_vive() {
            return fbl_vive;
        }

        public String getHead() {
            return head;
        }
    }
}
