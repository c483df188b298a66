/*
 * Serializable data model of nested beans: the outer object holds one DateBean, which holds an int
 * status and a list of InfoBean records, each a flat set of string fields plus a boolean selection
 * flag. Every method only reads or writes one field, so each value is exactly what a caller or a
 * reflective mapper stored, and nothing is validated, copied or defaulted beyond Java's own zero,
 * false and null. Because all three classes are Serializable, the whole tree can be written with
 * Java serialization as long as the list stored in info is itself serializable.
 */
package com.soldania.awesome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * None of the three classes declares a serialVersionUID, so the JVM derives one from each class's
 * structure; adding, removing or retyping a field changes it, and earlier serialized copies then
 * fail to deserialize.
 */
public class ZhouBianTaskData implements Serializable{

    /**
     * Null until setDate is called, so callers reading getDate().getInfo() must check both levels
     * for null.
     */
    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    /**
     * Static nested class, so it can be created and deserialized without an enclosing
     * ZhouBianTaskData instance.
     */
    public static class DateBean  implements Serializable{

        /**
         * Stays 0 when never set, so an unset status cannot be told apart from an explicit 0.
         */
        private int status;
        private List<InfoBean> info;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this DateBean.
         */
        public List<InfoBean> getInfo() {
            return info;
        }

        /**
         * Stores the caller's reference as is; null and empty lists are both accepted and later
         * returned unchanged.
         */
        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * Also static; its values are kept as strings, so any numeric use, such as of distance,
         * needs parsing by the caller, which may fail on empty or malformed text.
         */
        public static class InfoBean implements Serializable {
            /**
             * The only non-string field of the record, defaulting to false; its accessors follow
             * the boolean bean pattern isSelect/setSelect, so bean-property tools see a property
             * named select while field-based tools see isSelect.
             */
            private boolean isSelect;
            private String distance;
            private String sy_address;
            private String sy_addtime;
            private String sy_annimalclass;
            private String sy_annimalsex;
            private String sy_area;
            private String sy_birthday;
            private String sy_city;
            private String sy_describe;
            private String sy_id;
            private String sy_jy;
            private String sy_lat;
            private String sy_lnt;
            private String sy_mouth;
            private String sy_my;
            /**
             * sy_pic, sy_pic_min and sy_pic_min_min are three independent strings; nothing here
             * ties one to another, so each must be set on its own.
             */
            private String sy_pic;
            private String sy_pic_min;
            private String sy_pic_min_min;
            private String sy_pr;
            private String sy_qc;
            private String sy_qq;
            private String sy_status;
            private String sy_tel;
            private String sy_title;
            private String sy_type;
            private String sy_uid;
            private String sy_username;
            private String sy_vive;
            private String sy_wx;
            private String head;
            private String sy_year;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getSy_year() {
                return sy_year;
            }

            public void setSy_year(String sy_year) {
                this.sy_year = sy_year;
            }

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * Writes the field named isSelect; because the parameter is named select, the
             * assignment reaches the field without needing this.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            /**
             * Returns the text exactly as stored; no unit or number format is applied here.
             */
            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getSy_address() {
                return sy_address;
            }

            public void setSy_address(String sy_address) {
                this.sy_address = sy_address;
            }

            public String getSy_addtime() {
                return sy_addtime;
            }

            public void setSy_addtime(String sy_addtime) {
                this.sy_addtime = sy_addtime;
            }

            public String getSy_annimalclass() {
                return sy_annimalclass;
            }

            public void setSy_annimalclass(String sy_annimalclass) {
                this.sy_annimalclass = sy_annimalclass;
            }

            public String getSy_annimalsex() {
                return sy_annimalsex;
            }

            public void setSy_annimalsex(String sy_annimalsex) {
                this.sy_annimalsex = sy_annimalsex;
            }

            public String getSy_area() {
                return sy_area;
            }

            public void setSy_area(String sy_area) {
                this.sy_area = sy_area;
            }

            public String getSy_birthday() {
                return sy_birthday;
            }

            public void setSy_birthday(String sy_birthday) {
                this.sy_birthday = sy_birthday;
            }

            public String getSy_city() {
                return sy_city;
            }

            public void setSy_city(String sy_city) {
                this.sy_city = sy_city;
            }

            public String getSy_describe() {
                return sy_describe;
            }

            public void setSy_describe(String sy_describe) {
                this.sy_describe = sy_describe;
            }

            /**
             * A plain string with no uniqueness check, so two records may carry the same id and a
             * list keeps both.
             */
            public String getSy_id() {
                return sy_id;
            }

            public void setSy_id(String sy_id) {
                this.sy_id = sy_id;
            }

            public String getSy_jy() {
                return sy_jy;
            }

            public void setSy_jy(String sy_jy) {
                this.sy_jy = sy_jy;
            }

            public String getSy_lat() {
                return sy_lat;
            }

            public void setSy_lat(String sy_lat) {
                this.sy_lat = sy_lat;
            }

            public String getSy_lnt() {
                return sy_lnt;
            }

            public void setSy_lnt(String sy_lnt) {
                this.sy_lnt = sy_lnt;
            }

            public String getSy_mouth() {
                return sy_mouth;
            }

            public void setSy_mouth(String sy_mouth) {
                this.sy_mouth = sy_mouth;
            }

            public String getSy_my() {
                return sy_my;
            }

            public void setSy_my(String sy_my) {
                this.sy_my = sy_my;
            }

            public String getSy_pic() {
                return sy_pic;
            }

            public void setSy_pic(String sy_pic) {
                this.sy_pic = sy_pic;
            }

            public String getSy_pic_min() {
                return sy_pic_min;
            }

            public void setSy_pic_min(String sy_pic_min) {
                this.sy_pic_min = sy_pic_min;
            }

            public String getSy_pic_min_min() {
                return sy_pic_min_min;
            }

            public void setSy_pic_min_min(String sy_pic_min_min) {
                this.sy_pic_min_min = sy_pic_min_min;
            }

            public String getSy_pr() {
                return sy_pr;
            }

            public void setSy_pr(String sy_pr) {
                this.sy_pr = sy_pr;
            }

            public String getSy_qc() {
                return sy_qc;
            }

            public void setSy_qc(String sy_qc) {
                this.sy_qc = sy_qc;
            }

            public String getSy_qq() {
                return sy_qq;
            }

            public void setSy_qq(String sy_qq) {
                this.sy_qq = sy_qq;
            }

            public String getSy_status() {
                return sy_status;
            }

            /**
             * Accepts any string; no set of allowed values is enforced, so callers comparing
             * sy_status must handle null and unexpected text.
             */
            public void setSy_status(String sy_status) {
                this.sy_status = sy_status;
            }

            public String getSy_tel() {
                return sy_tel;
            }

            public void setSy_tel(String sy_tel) {
                this.sy_tel = sy_tel;
            }

            public String getSy_title() {
                return sy_title;
            }

            public void setSy_title(String sy_title) {
                this.sy_title = sy_title;
            }

            public String getSy_type() {
                return sy_type;
            }

            public void setSy_type(String sy_type) {
                this.sy_type = sy_type;
            }

            public String getSy_uid() {
                return sy_uid;
            }

            public void setSy_uid(String sy_uid) {
                this.sy_uid = sy_uid;
            }

            public String getSy_username() {
                return sy_username;
            }

            public void setSy_username(String sy_username) {
                this.sy_username = sy_username;
            }

            public String getSy_vive() {
                return sy_vive;
            }

            public void setSy_vive(String sy_vive) {
                this.sy_vive = sy_vive;
            }

            public String getSy_wx() {
                return sy_wx;
            }

            /**
             * Like every setter in InfoBean, stores the reference without trimming or null checks,
             * replacing any earlier value.
             */
            public void setSy_wx(String sy_wx) {
                this.sy_wx = sy_wx;
            }
        }
    }
}
