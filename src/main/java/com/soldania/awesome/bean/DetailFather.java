/*
 * Abstract base holding an int status and an InfoallBean with an image list and an info reference,
 * each reached through a plain getter and setter.
 */
package com.soldania.awesome.bean;

import java.util.List;

public abstract class DetailFather {

    private InfoallBean infoall;
    private int status;

    public InfoallBean getInfoall() {
        return infoall;
    }

    public void setInfoall(InfoallBean infoall) {
        this.infoall = infoall;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * An inner (non-static) and abstract class, so only a concrete subclass can be instantiated,
     * and it must be created from an existing DetailFather instance.
     */
    abstract class InfoallBean {

        private List<String> img;
        private InfoBean info;

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        abstract class infoBean {

        }
    }
}
