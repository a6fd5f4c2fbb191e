/*
 * When a tab view is clicked, moves an AllSongsFragment's view pager to the page index fixed at
 * construction. Each tab therefore needs its own listener.
 */
package com.obvorio.mp3samsung.fragment;

import android.view.View;

public class TabClickListener implements View.OnClickListener {
    final AllSongsFragment allSongsFragment;
    private int pageIndex;

    public TabClickListener(AllSongsFragment allSongsFragment, int tabNumber)
    {
        this.allSongsFragment = allSongsFragment;
        this.pageIndex = tabNumber;
    }

    public void onClick(View v)
    {
        this.allSongsFragment.viewPager.setCurrentItem(this.pageIndex);
    }
}
