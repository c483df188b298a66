package com.soldania.awesome.bean;

/**
 * Outcome of a publish or profile update (status 100 on success); head is the new avatar path,
 * relative to the server, after an avatar upload.
 */
public class InfoBean {

    private int status;
    private String info;
    private String head;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
