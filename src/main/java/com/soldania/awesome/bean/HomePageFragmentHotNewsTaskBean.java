/*
 * Holds one list entry: ten String fields (tid, area_name and the t_-prefixed ones), a boolean
 * like and two int counters. Accessors only read or write fields, and toString builds a text form
 * of the String fields.
 */
package com.soldania.awesome.bean;

public class HomePageFragmentHotNewsTaskBean {
    private String tid;
    private String t_descrip;
    private String t_type;
    private String t_image;
    private String t_money;
    private String area_name;
    private String t_add_time;
    /**
     * t_is_tuoguan and t_is_urgent are held as Strings, not booleans, so callers have to compare
     * their text themselves.
     */
    private String t_is_tuoguan;
    private String t_is_urgent;
    /**
     * like is false and both counters are 0 until set.
     */
    private boolean like;
    private int likeNum;
    private int commentNum;

    /**
     * Declared apart from the other t_ fields, and toString leaves it out.
     */
    private String t_name;

    public int getLikeNum() {
        return likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    /**
     * Takes any int, including negatives, with no bounds; setCommentNum behaves the same way.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getT_is_tuoguan() {
        return t_is_tuoguan;
    }

    public String getT_is_urgent() {
        return t_is_urgent;
    }

    public void setT_is_tuoguan(String t_is_tuoguan) {
        this.t_is_tuoguan = t_is_tuoguan;
    }

    public void setT_is_urgent(String t_is_urgent) {
        this.t_is_urgent = t_is_urgent;
    }

    public String getTid() {
        return tid;
    }

    public String getT_descrip() {
        return t_descrip;
    }

    public String getT_type() {
        return t_type;
    }


    public String getT_image() {
        return t_image;
    }

    public String getT_money() {
        return t_money;
    }

    public String getArea_name() {
        return area_name;
    }


    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setT_descrip(String t_descrip) {
        this.t_descrip = t_descrip;
    }

    public void setT_type(String t_type) {
        this.t_type = t_type;
    }

    public void setT_image(String t_image) {
        this.t_image = t_image;
    }

    public void setT_money(String t_money) {
        this.t_money = t_money;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * Prints the nine quoted String fields but leaves out like, likeNum, commentNum and t_name.
     * Unset fields print as null, so a fresh bean gives
     * HomePageFragmentHotNewsTaskBean{tid='null', t_descrip='null', ...}.
     */
    @Override
    public String toString() {
        return "HomePageFragmentHotNewsTaskBean{" +
                "tid='" + tid + '\'' +
                ", t_descrip='" + t_descrip + '\'' +
                ", t_type='" + t_type + '\'' +
                ", t_image='" + t_image + '\'' +
                ", t_money='" + t_money + '\'' +
                ", area_name='" + area_name + '\'' +
                ", t_add_time='" + t_add_time + '\'' +
                ", t_is_tuoguan='" + t_is_tuoguan + '\'' +
                ", t_is_urgent='" + t_is_urgent + '\'' +
                '}';
    }

    /**
     * Overwrites the stored text with no format check; null is accepted and later prints as 'null'
     * in toString.
     */
    public void setT_add_time(String t_add_time) {
        this.t_add_time = t_add_time;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getT_add_time() {
        return t_add_time;
    }

}
