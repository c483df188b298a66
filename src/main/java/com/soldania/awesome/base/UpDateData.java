/*
 * Plain data holder with eleven private fields, each read and written through its own getter and
 * setter, and no other logic. There is no constructor, so until a setter runs, the two numeric
 * fields are 0 and the string fields are null. Values are stored exactly as passed, with no checks
 * or conversions.
 */
package com.soldania.awesome.base;

public class UpDateData {

    private String appup_id;
    private String appup_edition;
    /**
     * appup_code and appup_size are ints, so an unset value reads as 0 rather than null and cannot
     * be told apart from a real 0.
     */
    private int appup_code;
    private int appup_size;
    private String appup_time;
    private String appup_status;
    private String appup_discript;
    private String appup_type;
    private String appup_upload_url;
    private String up_id;
    /**
     * Stored exactly as given; nothing here computes or checks it.
     */
    private String md5;

    public int getAppup_code() {
        return appup_code;
    }

    public String getAppup_discript() {
        return appup_discript;
    }

    public String getAppup_edition() {
        return appup_edition;
    }

    public String getAppup_id() {
        return appup_id;
    }

    public int getAppup_size() {
        return appup_size;
    }

    public String getAppup_status() {
        return appup_status;
    }

    public String getAppup_time() {
        return appup_time;
    }

    public String getAppup_type() {
        return appup_type;
    }

    public String getAppup_upload_url() {
        return appup_upload_url;
    }

    public String getMd5() {
        return md5;
    }

    public String getUp_id() {
        return up_id;
    }

    public void setAppup_code(int appup_code) {
        this.appup_code = appup_code;
    }

    public void setAppup_discript(String appup_discript) {
        this.appup_discript = appup_discript;
    }

    public void setAppup_edition(String appup_edition) {
        this.appup_edition = appup_edition;
    }

    public void setAppup_id(String appup_id) {
        this.appup_id = appup_id;
    }

    public void setAppup_size(int appup_size) {
        this.appup_size = appup_size;
    }

    public void setAppup_status(String appup_status) {
        this.appup_status = appup_status;
    }

    public void setAppup_time(String appup_time) {
        this.appup_time = appup_time;
    }

    public void setAppup_type(String appup_type) {
        this.appup_type = appup_type;
    }

    public void setAppup_upload_url(String appup_upload_url) {
        this.appup_upload_url = appup_upload_url;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUp_id(String up_id) {
        this.up_id = up_id;
    }
}
