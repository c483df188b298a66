/*
 * Holds four String fields with the appup_ prefix, each with a plain getter and setter, plus a
 * toString that prints all four; nothing is parsed or compared here.
 */
package com.soldania.awesome.bean;

public class UpdateBean {
    /**
     * Every field is a String, so any conversion to a number must be done by the caller, and that
     * conversion fails on text that is not numeric.
     */
    private String appup_code;
    private String appup_upload_url;
    private String appup_discript;
    private String appup_edition;

    public String getAppup_code() {
        return appup_code;
    }

    public String getAppup_upload_url() {
        return appup_upload_url;
    }

    public String getAppup_discript() {
        return appup_discript;
    }

    public String getAppup_edition() {
        return appup_edition;
    }

    public void setAppup_code(String appup_code) {
        this.appup_code = appup_code;
    }

    public void setAppup_upload_url(String appup_upload_url) {
        this.appup_upload_url = appup_upload_url;
    }

    public void setAppup_discript(String appup_discript) {
        this.appup_discript = appup_discript;
    }

    public void setAppup_edition(String appup_edition) {
        this.appup_edition = appup_edition;
    }

    /**
     * Unset fields print as 'null', so a fresh bean gives UpdateBean{appup_code='null',
     * appup_upload_url='null', appup_discript='null', appup_edition='null'}.
     */
    @Override
    public String toString() {
        return "UpdateBean{" +
                "appup_code='" + appup_code + '\'' +
                ", appup_upload_url='" + appup_upload_url + '\'' +
                ", appup_discript='" + appup_discript + '\'' +
                ", appup_edition='" + appup_edition + '\'' +
                '}';
    }
}
