/*
 * Holds a nested result with the same outer shape as DetailData: an int status and an InfoallBean
 * carrying a list of picture strings and one InfoBean, here with fbl_-prefixed String fields.
 * Nothing is computed, and each accessor reads or writes one field directly. Callers go
 * getInfoall(), then getInfo() or getImg(), then the field getters, checking for null at each step
 * because unset objects stay null. Unlike DetailData's InfoallBean, this one has no seestatus
 * field.
 */
package com.soldania.awesome.bean;

import java.util.List;

/**
 * A separate type with no supertype besides Object, shared with neither DetailData nor
 * DetailFather. A DetailData therefore cannot be used where this type is expected, even though
 * their outer fields match.
 */
public class DetailDataFbl {

    /**
     * Null until setInfoall, so chained reads on a fresh instance throw NullPointerException at
     * the first dereference.
     */
    private InfoallBean infoall;
    /**
     * Reads 0 when never set, the default for a primitive int.
     */
    private int status;

    public InfoallBean getInfoall() {
        return infoall;
    }

    public void setInfoall(InfoallBean infoall) {
        this.infoall = infoall;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class that can be built without a DetailDataFbl; it is attached only by
     * passing it to setInfoall.
     */
    public static class InfoallBean {

        /**
         * Null until setInfo, and holds one record rather than a list.
         */
        private InfoBean info;
        // picture list, exposed through getImg/setImg
        private List<String> sy_pic_min;

        /**
         * Tools that read JavaBean properties see img, while tools that read fields see
         * sy_pic_min. The stored list is returned itself, so edits made through the result change
         * this bean.
         */
        public List<String> getImg() {
            return sy_pic_min;
        }

        /**
         * Keeps the caller's list by reference rather than copying it, so later changes to that
         * list show through getImg. A null argument makes getImg return null.
         */
        public void setImg(List<String> sy_pic_min) {
            this.sy_pic_min = sy_pic_min;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Static nested flat record of 32 String fields. Each getter returns its field and each
         * setter overwrites it, so values keep the form they were given and any parsing happens in
         * the caller.
         */
        public static class InfoBean {

            /**
             * Stored as a String with no format check; an empty or repeated id is accepted like
             * any other value.
             */
            private String fbl_id;
            private String fbl_uid;
            private String fbl_username;
            private String fbl_title;
            private String fbl_type;
            private String fbl_annimalclass;
            private String fbl_jy;
            private String fbl_fang;
            private String fbl_qc;
            private String fbl_area;
            private String fbl_city;
            private String fbl_tel;
            /**
             * fbl_sex and fbl_annimalsex are separate fields, so setting one leaves the other
             * unchanged.
             */
            private String fbl_sex;
            private String fbl_describe;
            private String fbl_status;
            private String fbl_addtime;
            private String fbl_hun;
            private String fbl_annimalsex;
            private String fbl_hai;
            private String fbl_vive;
            private String fbl_year;
            private String fbl_mouth;
            private String fbl_birthday;
            private String fbl_my;
            private String fbl_pr;
            private String fbl_qq;
            private String fbl_wx;
            /**
             * A single picture string; unlike DetailData's InfoBean there are no _min variants,
             * and it is independent of the list returned by getImg.
             */
            private String fbl_pic;
            /**
             * fbl_lat and fbl_lnt are independent strings; nothing requires both to be set or
             * checks their text.
             */
            private String fbl_lat;
            private String fbl_lnt;
            private String fbl_address;
            /**
             * The only field in this InfoBean without the fbl_ prefix; its accessors are getHead
             * and setHead.
             */
            private String head;

            public String getFbl_id() {
                return fbl_id;
            }

            public void setFbl_id(String fbl_id) {
                this.fbl_id = fbl_id;
            }

            public String getFbl_uid() {
                return fbl_uid;
            }

            public void setFbl_uid(String fbl_uid) {
                this.fbl_uid = fbl_uid;
            }

            public String getFbl_username() {
                return fbl_username;
            }

            public void setFbl_username(String fbl_username) {
                this.fbl_username = fbl_username;
            }

            public String getFbl_title() {
                return fbl_title;
            }

            public void setFbl_title(String fbl_title) {
                this.fbl_title = fbl_title;
            }

            public String getFbl_type() {
                return fbl_type;
            }

            public void setFbl_type(String fbl_type) {
                this.fbl_type = fbl_type;
            }

            public String getFbl_annimalclass() {
                return fbl_annimalclass;
            }

            public void setFbl_annimalclass(String fbl_annimalclass) {
                this.fbl_annimalclass = fbl_annimalclass;
            }

            public String getFbl_jy() {
                return fbl_jy;
            }

            public void setFbl_jy(String fbl_jy) {
                this.fbl_jy = fbl_jy;
            }

            public String getFbl_fang() {
                return fbl_fang;
            }

            public void setFbl_fang(String fbl_fang) {
                this.fbl_fang = fbl_fang;
            }

            public String getFbl_qc() {
                return fbl_qc;
            }

            public void setFbl_qc(String fbl_qc) {
                this.fbl_qc = fbl_qc;
            }

            public String getFbl_area() {
                return fbl_area;
            }

            public void setFbl_area(String fbl_area) {
                this.fbl_area = fbl_area;
            }

            public String getFbl_city() {
                return fbl_city;
            }

            public void setFbl_city(String fbl_city) {
                this.fbl_city = fbl_city;
            }

            public String getFbl_tel() {
                return fbl_tel;
            }

            public void setFbl_tel(String fbl_tel) {
                this.fbl_tel = fbl_tel;
            }

            public String getFbl_sex() {
                return fbl_sex;
            }

            public void setFbl_sex(String fbl_sex) {
                this.fbl_sex = fbl_sex;
            }

            public String getFbl_describe() {
                return fbl_describe;
            }

            public void setFbl_describe(String fbl_describe) {
                this.fbl_describe = fbl_describe;
            }

            public String getFbl_status() {
                return fbl_status;
            }

            public void setFbl_status(String fbl_status) {
                this.fbl_status = fbl_status;
            }

            public String getFbl_addtime() {
                return fbl_addtime;
            }

            public void setFbl_addtime(String fbl_addtime) {
                this.fbl_addtime = fbl_addtime;
            }

            public String getFbl_hun() {
                return fbl_hun;
            }

            public void setFbl_hun(String fbl_hun) {
                this.fbl_hun = fbl_hun;
            }

            public String getFbl_annimalsex() {
                return fbl_annimalsex;
            }

            public void setFbl_annimalsex(String fbl_annimalsex) {
                this.fbl_annimalsex = fbl_annimalsex;
            }

            public String getFbl_hai() {
                return fbl_hai;
            }

            public void setFbl_hai(String fbl_hai) {
                this.fbl_hai = fbl_hai;
            }

            public String getFbl_vive() {
                return fbl_vive;
            }

            public void setFbl_vive(String fbl_vive) {
                this.fbl_vive = fbl_vive;
            }

            public String getFbl_year() {
                return fbl_year;
            }

            public void setFbl_year(String fbl_year) {
                this.fbl_year = fbl_year;
            }

            public String getFbl_mouth() {
                return fbl_mouth;
            }

            public void setFbl_mouth(String fbl_mouth) {
                this.fbl_mouth = fbl_mouth;
            }

            public String getFbl_birthday() {
                return fbl_birthday;
            }

            public void setFbl_birthday(String fbl_birthday) {
                this.fbl_birthday = fbl_birthday;
            }

            public String getFbl_my() {
                return fbl_my;
            }

            public void setFbl_my(String fbl_my) {
                this.fbl_my = fbl_my;
            }

            public String getFbl_pr() {
                return fbl_pr;
            }

            public void setFbl_pr(String fbl_pr) {
                this.fbl_pr = fbl_pr;
            }

            public String getFbl_qq() {
                return fbl_qq;
            }

            public void setFbl_qq(String fbl_qq) {
                this.fbl_qq = fbl_qq;
            }

            public String getFbl_wx() {
                return fbl_wx;
            }

            public void setFbl_wx(String fbl_wx) {
                this.fbl_wx = fbl_wx;
            }

            public String getFbl_pic() {
                return fbl_pic;
            }

            public void setFbl_pic(String fbl_pic) {
                this.fbl_pic = fbl_pic;
            }

            public String getFbl_lat() {
                return fbl_lat;
            }

            public void setFbl_lat(String fbl_lat) {
                this.fbl_lat = fbl_lat;
            }

            public String getFbl_lnt() {
                return fbl_lnt;
            }

            public void setFbl_lnt(String fbl_lnt) {
                this.fbl_lnt = fbl_lnt;
            }

            public String getFbl_address() {
                return fbl_address;
            }

            public void setFbl_address(String fbl_address) {
                this.fbl_address = fbl_address;
            }

            public String getHead() {
                return head;
            }

            /**
             * Overwrites the stored value with whatever is passed, null included, like every
             * setter in this class.
             */
            public void setHead(String head) {
                this.head = head;
            }
        }
    }
}
