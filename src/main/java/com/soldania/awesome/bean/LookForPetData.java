/*
 * Carries a list of lost-pet posts whose field names mirror the server's see_ keys, and
 * LookForPeopleData extends it to reuse the same row shape. Both have getters only, so every field
 * keeps its default of null unless the parser sets it. Unlike the rows of LookData, these rows are
 * not Serializable.
 */
package com.soldania.awesome.bean;

import java.util.List;

/**
 * List bean of the deprecated LookForPetFragment (lost-pet posts, see_ keys).
 */
public class LookForPetData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String see_id;
        private String see_addtime;
        private String see_describe;
        private String see_username;
        private String see_annimalsex;
        /**
         * The pet kind lives under see_pet_class here, while LookData and LookLingyangData use an
         * annimalclass key, so code shared by the three lists cannot read one key name.
         */
        private String see_pet_class;
        private String see_address;
        private String see_city;
        private String see_vive;
        private String head;
        /**
         * A list of paths per post, while MyPublishData declares the same key see_pic_min as a
         * single String, so the two beans do not share a reply shape.
         */
        private List<String> see_pic_min;

        public String getSee_id() {
            return see_id;
        }

        public String getSee_addtime() {
            return see_addtime;
        }

        public String getSee_describe() {
            return see_describe;
        }

        public String getSee_username() {
            return see_username;
        }

        public String getSee_annimalsex() {
            return see_annimalsex;
        }

        public String getSee_pet_class() {
            return see_pet_class;
        }

        public String getSee_address() {
            return see_address;
        }

        public String getSee_city() {
            return see_city;
        }

        public String getSee_vive() {
            return see_vive;
        }

        public String getHead() {
            return head;
        }

        public List<String> getSee_pic_min() {
            return see_pic_min;
        }
    }
}
