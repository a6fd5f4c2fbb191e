/*
 * Stores the tapped skin string through ThemeManager and redraws the adapter, so getView reads the
 * new skin and moves the check mark.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.obvorio.mp3samsung.util.ThemeManager;

class SkinClickListener implements View.OnClickListener {

	final SkinAdapter adapter;
	final String path;

	SkinClickListener(SkinAdapter adapter, String path) {
		this.adapter = adapter;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		ThemeManager.getInstance(adapter.context).setSkin(path);
		adapter.notifyDataSetChanged();

	}

}
