/*
 * Pager adapter over a fixed list of fragments whose tab titles come from string resource ids at
 * the same index. tabs must hold at least as many entries as list, because getPageTitle indexes it
 * by page position. A null list gives zero pages.
 */
package com.welvorix.chicclient.showrooms.adapters;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ShowRoomPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private Context context;
    private int[] tabs;


    public ShowRoomPagerAdapter(FragmentManager fm, Context context, List<Fragment> list,int []tabs) {
        super(fm);
        this.list = list;
        this.tabs = tabs;
        this.context = context;
    }


    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(tabs[position]);
    }
}
