/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment. Tab titles come from
 * either a string array or a TabInfo list, depending on which constructor was used.
 */
package xyz.calderix.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

import xyz.calderix.www.bean.TabInfo;

/**
 * @Description: 切换栏适配器
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<TabInfo> tabInfos;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TabInfo> tabInfos) {
        super(fm);
        this.tabInfos = tabInfos;
        this.fragments = fragments;
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {

        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // After the superclass removes the fragment, its view is also taken out of the pager
        // container.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A non-empty titles array wins; otherwise the title comes from tabInfos, which only the
        // first constructor sets.
        return titles != null && titles.length != 0 ? titles[position] : tabInfos.get(position)
                .getTabName();
    }
}
