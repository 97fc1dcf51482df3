/*
 * Orders ProvinceInfo objects by their sort letters: "@" sorts before every other value, "#" after
 * every other value, and the rest by String.compareTo. compare casts its raw arguments, so only
 * ProvinceInfo elements may be sorted.
 */
package xyz.calderix.www.sortlistview;

import android.text.TextUtils;

import java.util.Comparator;

import xyz.calderix.www.bean.ProvinceInfo;

public class ProvinceComparator implements Comparator {
    @Override
    public int compare(Object o, Object t1) {
        ProvinceInfo c1 = (ProvinceInfo) o;
        ProvinceInfo c2 = (ProvinceInfo) t1;
        return compareByLetters(c1, c2);
    }

    public int compareByLetters(ProvinceInfo city1, ProvinceInfo city2){
        // Equal sort letters are tested first, so equal "@" or "#" pairs return 0.
        if (TextUtils.equals(city1.getSortLetters(), city2.getSortLetters())) {
            return 0;
        } else if (TextUtils.equals(city1.getSortLetters(), "@") || TextUtils.equals(city2.getSortLetters(), "#")) {
            return -1;
        } else if (TextUtils.equals(city1.getSortLetters(), "#") || TextUtils.equals(city2.getSortLetters(), "@")) {
            return 1;
        } else {
            return city1.getSortLetters().compareTo(city2.getSortLetters());
        }
    }
}
