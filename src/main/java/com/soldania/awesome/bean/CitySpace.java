/*
 * Plain holder of one area row with no logic. Every column is text, with a getter and a setter for
 * each field. A caller that needs a number, such as an id or a level, parses the text itself and
 * must allow for null.
 */
package com.soldania.awesome.bean;

/**
 * One row of AwesomeDB's _space table: an area (province or city) and its parent id pid.
 */
public class CitySpace {

    /**
     * The key that other rows point to through pid; compare it with equals, since it is text.
     */
    private String id;
    private String code;
    private String guid;
    private String createtime;
    private String datetime;
    private String isDel;
    /**
     * Holds the id of the enclosing area, so a city row's pid equals its province row's id when
     * compared with equals.
     */
    private String pid;
    /**
     * The text ParentViewHolder puts on a parent row of the drop-down.
     */
    private String area_name;
    private String level;
    private String id_line;
    private String is_hot;
    private String isMit;
    private String city_domain;
    private String other_params;

    public String getId() {
        return id;
    }

    /**
     * Setters store the value as given, with no trimming or checks.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getId_line() {
        return id_line;
    }

    public void setId_line(String id_line) {
        this.id_line = id_line;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public String getIsMit() {
        return isMit;
    }

    public void setIsMit(String isMit) {
        this.isMit = isMit;
    }

    public String getCity_domain() {
        return city_domain;
    }

    public void setCity_domain(String city_domain) {
        this.city_domain = city_domain;
    }

    public String getOther_params() {
        return other_params;
    }

    public void setOther_params(String other_params) {
        this.other_params = other_params;
    }
}
