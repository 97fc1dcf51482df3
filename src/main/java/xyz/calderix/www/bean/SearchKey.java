/*
 * Holds the keyword list parsed from the key list.
 */
package xyz.calderix.www.bean;

import java.util.List;

/**
 * 描述: 热门搜索关键词
 */

public class SearchKey {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
