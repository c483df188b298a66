package com.soldania.awesome.bean;

import java.util.List;

/**
 * Breed list read from assets/petclass.txt: p_t_status is the level-1 class id ("1" 狗狗 .. "5" 其他).
 */
public class AnimalData {

    private List<PBean> p;

    public List<PBean> getP() {
        return p;
    }

    public static class PBean {

        private String p_t_name;
        private String p_t_status;

        public String getP_t_name() {
            return p_t_name;
        }

        public String getP_t_status() {
            return p_t_status;
        }
    }
}
