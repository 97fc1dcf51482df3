/*
 * Single callback that hands a SearchKey object to the view.
 */
package xyz.calderix.www.contract;

import xyz.calderix.www.bean.SearchKey;

public interface SearchKeyView {
    public void showSearchKey(SearchKey searchKey);
}
