package xyz.calderix.www.sortlistview;

import android.text.TextUtils;

import java.util.Comparator;

import xyz.calderix.www.bean.CityInfo;

/**
 * Orders items by their sort letters, with "@" entries placed first and "#" entries placed last.
 */
public class CityComparator implements Comparator {
    @Override
    public int compare(Object o, Object t1) {
        CityInfo c1 = (CityInfo) o;
        CityInfo c2 = (CityInfo) t1;
        return compareByLetters(c1, c2);
    }

    public int compareByLetters(CityInfo city1, CityInfo city2){
        if (TextUtils.equals(city1.getSortLetters(), city2.getSortLetters())) {
            return 0;
        }
        // The left "@" or right "#" check runs next, so when the left is "@" the result is -1
        // unless the right is also "@".
        if (TextUtils.equals(city1.getSortLetters(), "@") || TextUtils.equals(city2.getSortLetters(), "#")) {
            return -1;
        } else if (TextUtils.equals(city1.getSortLetters(), "#") || TextUtils.equals(city2.getSortLetters(), "@")) {
            return 1;
        } else {
            // Other letters use plain String order, which is case-sensitive and throws on a null
            // sort letter.
            return city1.getSortLetters().compareTo(city2.getSortLetters());
        }
    }
}
