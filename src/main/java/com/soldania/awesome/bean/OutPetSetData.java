/*
 * Holds a reply of three fields, info text plus two ints named res and status, each with a plain
 * getter and setter.
 */
package com.soldania.awesome.bean;

public class OutPetSetData {

    private String info;
    /**
     * Both ints read 0 when unset, and info reads null.
     */
    private int res;
    private int status;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
