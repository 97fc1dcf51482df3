/*
 * Pairs a county name with its sort letters. Equality and hashing use countyName only, so entries
 * with the same name but different sortLetters count as one in a HashSet or HashMap.
 */
package xyz.calderix.www.bean;

public class CountyInfo {
    private String countyName;
    private String sortLetters;

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public int hashCode() {
        // countyName must be set before hashing; a null name throws NullPointerException here.
        return this.countyName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CountyInfo ? ((CountyInfo) obj).getCountyName()
                .equals(this.countyName) : false;
    }
}
