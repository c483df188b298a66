/*
 * Wraps the reply of the nearby-posts request behind the map: a root object named date holding a
 * numeric status and a list of posts. Every level is Serializable, so the whole reply or a single
 * post can go into an Intent or Bundle. Here status is an int, unlike the text status of
 * LoginData, so success is the number 100, and info stays null until it is set.
 */
package com.soldania.awesome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Nearby posts for the map. The root key is date, as in ZhouBianTaskData; status 100 means success.
 */
public class NearByData implements Serializable {

    private DateBean date;

    public DateBean getDate() {
        return date;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    public static class DateBean implements Serializable {

        /**
         * An int, so 100 is compared numerically, with no string parsing.
         */
        private int status;
        /**
         * This InfoBean is the nested post class below, which inside DateBean hides
         * com.soldania.awesome.bean.InfoBean; info is a list of posts here, not a message string.
         */
        private List<InfoBean> info;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * One post on the map. id and type are text (they go into String extras); lat and lnt are
         * parsed as doubles; head and pic are relative image paths. isSelect is local state only.
         */
        public static class InfoBean implements Serializable {

            /**
             * Starts false and changes only through setSelect; the field is not transient, so its
             * value is kept when a post is serialized.
             */
            private boolean isSelect;
            private String id;
            private String type;
            /**
             * Kept as text; turning it into a double with Double.parseDouble throws on null or
             * non-numeric text, while "31.23" gives 31.23.
             */
            private String lat;
            private String lnt;
            private String head;
            private String pic;
            private String name;
            private String discript;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLnt() {
                return lnt;
            }

            public void setLnt(String lnt) {
                this.lnt = lnt;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDiscript() {
                return discript;
            }

            public void setDiscript(String discript) {
                this.discript = discript;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
