/*
 * Holds a server reply to login, register or a user-info request: a text status, a message, and a
 * nested user record. Every field has a plain getter and setter with no checks, so any field the
 * reply leaves out stays null.
 */
package com.soldania.awesome.bean;

/**
 * Login, register and user-info response; also stored as JSON under the pref "userjson". status is
 * text ("100" ok, "101" failed with info as the message).
 */
public class LoginData {

    /**
     * Kept as text, so a success check compares strings, as in "100".equals(status), which is
     * simply false for a null status.
     */
    private String status;
    private String info;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The user record; sex "1" is male.
     */
    public static class DataBean {

        /**
         * All user fields, id and sex included, are strings, so a sex of "1" is compared as text
         * rather than as a number.
         */
        private String id;
        private String head;
        private String username;
        private String sex;
        private String tel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
