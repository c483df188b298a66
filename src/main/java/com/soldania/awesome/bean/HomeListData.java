/*
 * Maps one feed page: data holds the posts in server order. Each DataBean is a flat set of text
 * fields plus pic_min, a list of picture paths. Nothing is converted or checked here. Because
 * lists start null, a page without data gives getData null rather than an empty list.
 */
package com.soldania.awesome.bean;

import java.util.List;

/**
 * One page of the home feed. Image paths are relative to the server; id and type are text because
 * they travel as String extras to the detail screen.
 */
public class HomeListData {

    /**
     * Null when the page carries no list. Callers must check for that before iterating, as
     * BaseFragment.pageNotLoaded handles for a page that came without a list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String type;
        /**
         * type and sy_type are separate fields, so getType and getSy_type can return different
         * values; a change must use the intended one.
         */
        private String sy_type;
        /**
         * Stored exactly as received; any date formatting is done by the caller.
         */
        private String addtime;
        private String describe;
        private String username;
        private String petsex;
        private String petclass;
        private String address;
        private String city;
        private String pr;
        private String area;
        private String vive;
        private String head;
        /**
         * May be null or empty. ItemInsPagerAdapter calls urls.size() in getCount, so a caller
         * must pass it a non-null list. The caller must also join each entry with the server
         * address first, since GlideUtil receives the string as given.
         */
        private List<String> pic_min;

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

        public String getSy_type() {
            return sy_type;
        }

        public void setSy_type(String sy_type) {
            this.sy_type = sy_type;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPetsex() {
            return petsex;
        }

        public void setPetsex(String petsex) {
            this.petsex = petsex;
        }

        public String getPetclass() {
            return petclass;
        }

        public void setPetclass(String petclass) {
            this.petclass = petclass;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPr() {
            return pr;
        }

        public void setPr(String pr) {
            this.pr = pr;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getVive() {
            return vive;
        }

        public void setVive(String vive) {
            this.vive = vive;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public List<String> getPic_min() {
            return pic_min;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show through getPic_min.
         */
        public void setPic_min(List<String> pic_min) {
            this.pic_min = pic_min;
        }
    }
}
