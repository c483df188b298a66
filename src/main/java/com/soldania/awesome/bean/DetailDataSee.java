/*
 * Holds a parsed post detail in three levels: the top object has status and infoall, infoall has
 * the picture list and info, and info is a flat set of text fields. A reader checks status first,
 * then calls getInfoall().getInfo() for text and getInfoall().getImg() for pictures. Each object
 * field stays null, and status stays 0, until a parser or a setter fills it, so every step of that
 * path needs a null check. Nothing here converts or checks values; each setter and getter passes
 * its value through unchanged.
 */
package com.soldania.awesome.bean;

import java.util.List;

/**
 * Detail response of a lost-pet (寻宠) or found-pet (寻主) post, shaped like DetailData: the payload
 * under infoall and the outcome code under status.
 */
public class DetailDataSee {

    private InfoallBean infoall;
    /**
     * 0 when never set; compare it with the code the caller expects before reading infoall.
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

    public static class InfoallBean {

        // picture list, exposed through getImg/setImg (the same key as DetailData)
        private List<String> sy_pic_min;
        /**
         * Null until set, so getInfo can return null even when the picture list is present.
         */
        private InfoBean info;

        /**
         * Callers use getImg while the field is named sy_pic_min. Renaming the field leaves this
         * method's name unchanged, but a parser that matches keys to field names would stop
         * filling it.
         */
        public List<String> getImg() {
            return sy_pic_min;
        }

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
         * Flat record of one post; every field is text. qq and tel carry no see_ prefix.
         */
        public static class InfoBean {

            private String see_username;
            private String see_title;
            private String see_describe;
            /**
             * see_annimalsex and see_annimalclass keep this spelling, and their getters and
             * setters follow it.
             */
            private String see_annimalsex;
            private String see_annimalclass;
            private String see_pet_class;
            /**
             * see_year and see_mouth are two separate text fields. A caller that needs numbers
             * parses them itself and must handle null or non-numeric text.
             */
            private String see_year;
            private String see_mouth;
            /**
             * Location is kept as four separate text fields; whoever displays it joins them.
             */
            private String see_pr;
            private String see_city;
            private String see_area;
            private String see_address;
            /**
             * Coordinates are text. Double.parseDouble turns them into numbers, and it throws on
             * null or malformed input, so check before converting.
             */
            private String see_lat;
            private String see_lnt;
            /**
             * see_tel and tel are different fields, so getSee_tel and getTel can return different
             * values; a change must use the intended one.
             */
            private String see_tel;
            private String see_wx;
            /**
             * Times are stored as received, with no parsing or formatting here.
             */
            private String see_addtime;
            private String see_lose_time;
            private String see_vive;
            private String head;
            private String qq;
            private String tel;

            public String getSee_username() {
                return see_username;
            }

            public void setSee_username(String see_username) {
                this.see_username = see_username;
            }

            public String getSee_title() {
                return see_title;
            }

            public void setSee_title(String see_title) {
                this.see_title = see_title;
            }

            public String getSee_describe() {
                return see_describe;
            }

            public void setSee_describe(String see_describe) {
                this.see_describe = see_describe;
            }

            public String getSee_annimalsex() {
                return see_annimalsex;
            }

            public void setSee_annimalsex(String see_annimalsex) {
                this.see_annimalsex = see_annimalsex;
            }

            public String getSee_annimalclass() {
                return see_annimalclass;
            }

            public void setSee_annimalclass(String see_annimalclass) {
                this.see_annimalclass = see_annimalclass;
            }

            public String getSee_pet_class() {
                return see_pet_class;
            }

            public void setSee_pet_class(String see_pet_class) {
                this.see_pet_class = see_pet_class;
            }

            public String getSee_year() {
                return see_year;
            }

            public void setSee_year(String see_year) {
                this.see_year = see_year;
            }

            public String getSee_mouth() {
                return see_mouth;
            }

            public void setSee_mouth(String see_mouth) {
                this.see_mouth = see_mouth;
            }

            public String getSee_pr() {
                return see_pr;
            }

            public void setSee_pr(String see_pr) {
                this.see_pr = see_pr;
            }

            public String getSee_city() {
                return see_city;
            }

            public void setSee_city(String see_city) {
                this.see_city = see_city;
            }

            public String getSee_area() {
                return see_area;
            }

            public void setSee_area(String see_area) {
                this.see_area = see_area;
            }

            public String getSee_address() {
                return see_address;
            }

            public void setSee_address(String see_address) {
                this.see_address = see_address;
            }

            public String getSee_lat() {
                return see_lat;
            }

            public void setSee_lat(String see_lat) {
                this.see_lat = see_lat;
            }

            public String getSee_lnt() {
                return see_lnt;
            }

            public void setSee_lnt(String see_lnt) {
                this.see_lnt = see_lnt;
            }

            public String getSee_tel() {
                return see_tel;
            }

            public void setSee_tel(String see_tel) {
                this.see_tel = see_tel;
            }

            public String getSee_wx() {
                return see_wx;
            }

            public void setSee_wx(String see_wx) {
                this.see_wx = see_wx;
            }

            public String getSee_addtime() {
                return see_addtime;
            }

            public String getSee_lose_time() {
                return see_lose_time;
            }

            public void setSee_addtime(String see_addtime) {
                this.see_addtime = see_addtime;
            }

            public String getSee_vive() {
                return see_vive;
            }

            public void setSee_vive(String see_vive) {
                this.see_vive = see_vive;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }
        }
    }
}
