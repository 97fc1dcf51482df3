/*
 * Holds a province with its cities and a sort key; as in CityInfo, identity rests on provinceName
 * alone.
 */
package xyz.calderix.www.bean;

import java.util.List;

/**
 * 描述: 省份
 */

public class ProvinceInfo {
    private String provinceName;
    /**
     * Each element parses into a CityInfo.
     */
    private List<CityInfo> cityList;
    private String sortLetters;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityInfo> getCityList() {
        return cityList;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Only the name decides identity, so a lookup object holding just the name finds the entry.
     */
    @Override
    public int hashCode() {
        // A null provinceName throws NullPointerException here.
        return this.provinceName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Two entries are equal when their names match, whatever cityList holds; a null name on
        // the other object throws.
        return obj instanceof ProvinceInfo ? ((ProvinceInfo) obj).getProvinceName()
                .equals(this.provinceName) : false;
    }
}
