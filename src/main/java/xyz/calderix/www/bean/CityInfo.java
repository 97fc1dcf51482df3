/*
 * Holds a city with its area names and a sort key; identity rests on cityName alone.
 */
package xyz.calderix.www.bean;

import java.util.List;

/**
 * 描述: 城市
 */

public class CityInfo {
    private String cityName;
    private List<String> areaList;
    private String sortLetters;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public List<String> getAreaList() {
        return areaList;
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
        // Needs cityName to be set: a null name throws NullPointerException, and the hash is the
        // name's String hash.
        return this.cityName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the other object's name with this one's, so two entries with the same name but
        // different areaList are equal; a null name on the other object throws.
        return obj instanceof CityInfo ? ((CityInfo) obj).getCityName()
                .equals(this.cityName) : false;
    }
}
