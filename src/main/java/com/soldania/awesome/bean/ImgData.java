/*
 * Two-level holder of the splash image reply: check status first, then read
 * getData().getImg_url(), because data stays null when it is absent.
 */
package com.soldania.awesome.bean;

/**
 * Splash image response: status 1 on success, data.img_url a path relative to the server.
 */
public class ImgData {

    /**
     * 0 when never set, which differs from the success value 1.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
