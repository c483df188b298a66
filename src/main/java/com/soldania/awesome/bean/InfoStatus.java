package com.soldania.awesome.bean;

/**
 * Plain outcome response (status 100 on success) with a message in info.
 */
public class InfoStatus {

    private int status;
    private String info;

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
}
