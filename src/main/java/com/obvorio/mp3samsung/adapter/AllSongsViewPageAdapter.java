/*
 * Serves a caller-supplied list of fragments to a view pager, one page per entry in list order.
 * getItem and getCount read straight from the stored list reference, so later changes to that list
 * show up on the next query.
 */
package com.obvorio.mp3samsung.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class AllSongsViewPageAdapter extends FragmentPagerAdapter{

	private ArrayList<Fragment> fragments;

	public AllSongsViewPageAdapter(FragmentManager fm, 
			ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Defers to FragmentPagerAdapter, whose default treats every page as keeping its position
		// when data changes.
		return super.getItemPosition(object);
	}
}
