/*
 * Builds the picker. Every child of ll_themes becomes a clickable theme cell, and a grid shows
 * four bundled skin backgrounds through SkinAdapter. The result is RESULT_OK however the screen is
 * left, so the caller can re-theme itself on return. applyThemeColors maps the stored theme name
 * to a bar colour and a background colour.
 */
package com.obvorio.mp3samsung.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.obvorio.mp3samsung.adapter.SkinAdapter;
import com.obvorio.mp3samsung.util.ThemeManager;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme and skin picker, opened for a result by the main screen. A tapped theme cell stores the
 * theme name held in its tag; a tapped skin is stored by the adapter. Both go through
 * ThemeManager, so every started screen re-themes at once.
 */
public class ThemesActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout rootLayout;
    private LinearLayout topLayout;
    private SkinAdapter skinAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        // Set now, so leaving by Back or by the back button both return RESULT_OK.
        setResult(RESULT_OK);

        rootLayout = (LinearLayout) findViewById(R.id.ll_themes_root);
        topLayout = (LinearLayout) findViewById(R.id.ll_themes_top);
        findViewById(R.id.iv_back).setOnClickListener(this);

        LinearLayout themesLayout = (LinearLayout) findViewById(R.id.ll_themes);
        // Every child gets this listener. Only children whose tag is a String change the theme, so
        // tapping a child with no tag does nothing.
        for (int i = 0; i < themesLayout.getChildCount(); i++) {
            themesLayout.getChildAt(i).setOnClickListener(this);
        }

        // Skins are the bundled backgrounds as decimal resource ids, the form the adapter and
        // MainActivity.applyTheme read.
        List<String> skins = new ArrayList<String>();
        // String.valueOf gives the int id in decimal, so an id of 42 would become "42".
        skins.add(String.valueOf(R.drawable.bg_skin_1));
        skins.add(String.valueOf(R.drawable.bg_skin_2));
        skins.add(String.valueOf(R.drawable.bg_skin_3));
        skins.add(String.valueOf(R.drawable.bg_skin_4));
        skinAdapter = new SkinAdapter(this, skins);
        GridView skinGrid = (GridView) findViewById(R.id.gv_skins);
        skinGrid.setAdapter(skinAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getTag() instanceof String) {
            // Any String tag is passed on unchanged. Its value must be one of the names
            // applyThemeColors checks, or the colours stay as they are.
            ThemeManager.getInstance(this).setThemeName((String) view.getTag());
        }
    }

    /**
     * Colours the bar and background after the theme, and redraws the grid, whose check icon
     * follows the theme too.
     */
    @Override
    protected void applyTheme() {
        applyThemeColors(this, topLayout, rootLayout);
        skinAdapter.notifyDataSetChanged();
    }

    /**
     * Colours a screen's top bar and background after the current theme; the settings and song
     * search screens use it too.
     */
    static void applyThemeColors(Context context, View topLayout, View rootLayout) {
        // Names are compared with equals, so case matters: "themeblue" matches no branch.
        String curTheme = ThemeManager.getInstance(context).getThemeName();
        // An empty or null name, or a name not listed below, leaves both views with the
        // backgrounds they already have.
        if (!TextUtils.isEmpty(curTheme)) {
            if (curTheme.equals("themeDefault")) {
                // Each branch pairs a main_ colour for the top bar with a bg_ colour for the root.
                topLayout.setBackgroundResource(R.color.main_default);
                rootLayout.setBackgroundResource(R.color.bg_default);
            } else if (curTheme.equals("themeBlue")) {
                topLayout.setBackgroundResource(R.color.main_blue);
                rootLayout.setBackgroundResource(R.color.bg_blue);
            } else if (curTheme.equals("themeGreen")) {
                topLayout.setBackgroundResource(R.color.main_green);
                rootLayout.setBackgroundResource(R.color.bg_green);
            } else if (curTheme.equals("themeOrange")) {
                topLayout.setBackgroundResource(R.color.main_orange);
                rootLayout.setBackgroundResource(R.color.bg_ogange);
            } else if (curTheme.equals("themeRed")) {
                topLayout.setBackgroundResource(R.color.main_red);
                rootLayout.setBackgroundResource(R.color.bg_red);
            } else if (curTheme.equals("themeDarkblue")) {
                topLayout.setBackgroundResource(R.color.main_darkblue);
                rootLayout.setBackgroundResource(R.color.bg_darkblue);
            }
        }
    }
}
