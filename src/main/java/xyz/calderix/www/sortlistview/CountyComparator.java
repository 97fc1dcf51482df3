/*
 * Orders CountyInfo objects by their sort letters: "@" sorts before every other value, "#" after
 * every other value, and the rest by String.compareTo. compare casts both raw arguments and
 * delegates to compareByLetters, so sorting any other element type throws ClassCastException.
 */
package xyz.calderix.www.sortlistview;

import android.text.TextUtils;

import java.util.Comparator;

import xyz.calderix.www.bean.CountyInfo;

public class CountyComparator implements Comparator {
    @Override
    public int compare(Object o, Object t1) {
        CountyInfo c1 = (CountyInfo) o;
        CountyInfo c2 = (CountyInfo) t1;
        return compareByLetters(c1, c2);
    }

    /**
     * Example: "B" against "#" gives -1, and "#" against "@" gives 1. Sort letters must be
     * non-null once the final branch is reached, since compareTo is called on them.
     */
    public int compareByLetters(CountyInfo city1, CountyInfo city2){
        // Equal sort letters compare as 0; otherwise the left "@" or right "#" check wins
        // before any other test.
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
