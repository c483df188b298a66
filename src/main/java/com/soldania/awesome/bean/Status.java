package com.soldania.awesome.bean;

/**
 * SMS code response: status "10000" with the code in yzm, or "10400"/"10500"/"10600" with the
 * message in info.
 */
public class Status {

    private String status;
    private String info;
    private String yzm;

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

    public String getYzm() {
        return yzm;
    }

    public void setYzm(String yzm) {
        this.yzm = yzm;
    }
}
