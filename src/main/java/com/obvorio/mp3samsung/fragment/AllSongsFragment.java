/*
 * Builds a three-tab song browser: a ViewPager with an unfiltered song list, an artist-grouped
 * page and an album-grouped page, three tab labels, and an underline image that slides under the
 * selected tab. onCreateView runs initBottomLine, then initTabs, then initViewPager, because the
 * pager setup reads the underline offsets and recolors the tab views found earlier. The "type"
 * argument picks the first page: 101 opens page 1, 201 opens page 2, and anything else opens page
 * 0. Tab clicks and page changes are handled by TabClickListener and AllSongsPageChangeListener,
 * which both receive this fragment. applyTheme uses currentPage and themeName to choose and color
 * the highlighted tab.
 */
package com.obvorio.mp3samsung.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvorio.mp3samsung.activity.BaseFragment;
import com.obvorio.mp3samsung.adapter.AllSongsViewPageAdapter;
import com.obvorio.mp3samsung.util.ThemeManager;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.ArrayList;

public class AllSongsFragment extends BaseFragment {



    /**
     * Pages in tab order: the full list, then artists, then albums. A page's index here matches
     * its tab number and the values of currentPage.
     */
    private ArrayList<Fragment> fragments;
    ViewPager viewPager;
    Fragment audioListFragment;
    Fragment artistFragment;
    Fragment albumFragment;

    private View rootView;

    TextView tab1Text;
    TextView tab2Text;
    TextView tab3Text;
    ImageView bottomLine;

    /**
     * Index of the selected page, 0 to 2. applyTheme and the page listener read it to choose
     * which tab gets the theme color.
     */
    int currentPage=0;
    /**
     * Underline width in pixels, taken from the layout parameters. Views are not measured yet in
     * onCreateView, so this is the width set in the layout.
     */
    private int lineWidth;
    /**
     * Left positions of the underline under tabs 0, 1 and 2. Each one centers the line in a third
     * of the screen. With width 1080 and lineWidth 100: width/3 = 360, startOffset = (360-100)/2 =
     * 130, middleOffset = 490, endOffset = 850.
     */
    int startOffset=0;
    int middleOffset;
    int endOffset;
    Resources resources;

    /**
     * Copied from the "type" argument and used only to choose the first page.
     */
    private int type;

    private Context context;

    /**
     * Until applyTheme runs, tabs colored during setup use the default theme color.
     */
    private String themeName = "themeDefault";//主题颜色


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_all_songs, null);
        context=getActivity();
        // Arguments must be set, or getArguments returns null and this throws. If "type" is
        // missing, getInt returns 0 and the default first page is used.
        type = getArguments().getInt("type");
        resources=getResources();




        // This call must come first: it sets middleOffset, startOffset and endOffset, and the
        // animation in initViewPager starts from them.
        initBottomLine(rootView);
        initTabs(rootView);
        initViewPager(rootView);
        return rootView;
    }

    private void initTabs(View rootView) {
        tab1Text=(TextView) rootView.findViewById(R.id.tv_tab_1);
        tab2Text=(TextView) rootView.findViewById(R.id.tv_tab_2);
        tab3Text=(TextView) rootView.findViewById(R.id.tv_tab_3);

        tab1Text.setOnClickListener(new TabClickListener(this, 0));
        tab2Text.setOnClickListener(new TabClickListener(this, 1));
        tab3Text.setOnClickListener(new TabClickListener(this, 2));

    }

    private void initViewPager(View rootView) {
        viewPager=(ViewPager) rootView.findViewById(R.id.vPager);

        fragments = new ArrayList<>();

        // Each page gets its own type: 1 for the full list (AudioListFragment's unfiltered case),
        // 101 for artists and 201 for albums.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        Bundle singleBundle = new Bundle();
        singleBundle.putInt("type", 101);
        Bundle albumBundle = new Bundle();
        albumBundle.putInt("type", 201);
        audioListFragment = new AudioListFragment();
        audioListFragment.setArguments(bundle);

        //group by artist
        artistFragment = new SingerOrAlbumFragment();
        artistFragment.setArguments(singleBundle);
        //group by album
        albumFragment = new SingerOrAlbumFragment();
        albumFragment.setArguments(albumBundle);


        fragments.add(audioListFragment);
        fragments.add(artistFragment);
        fragments.add(albumFragment);
        AllSongsViewPageAdapter adapter=new AllSongsViewPageAdapter(getChildFragmentManager(), fragments);


        viewPager.setAdapter(adapter);
        // A limit of 2 keeps up to two pages on each side alive. With three pages, none is
        // destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new AllSongsPageChangeListener(this));
        // Every branch starts the animation at middleOffset and ends it at the chosen tab's
        // offset. Page 1 therefore does not move, and pages 0 and 2 slide left or right.
        TranslateAnimation translateAnimation=null;
        if(type == 101){
            viewPager.setCurrentItem(1);
            translateAnimation = new TranslateAnimation(middleOffset,middleOffset,0,0);
            tab1Text.setTextColor(resources.getColor(R.color.white));
            // themeName is still "themeDefault" here unless applyTheme has already run.
            applyThemeColor(tab2Text);
            tab3Text.setTextColor(resources.getColor(R.color.white));
        }else if(type == 201){
            viewPager.setCurrentItem(2);
            translateAnimation=new TranslateAnimation(middleOffset, endOffset, 0, 0);
            tab1Text.setTextColor(resources.getColor(R.color.white));
            tab2Text.setTextColor(resources.getColor(R.color.white));
            applyThemeColor(tab3Text);
        }else {
            viewPager.setCurrentItem(0);
            translateAnimation = new TranslateAnimation(middleOffset,startOffset,0,0);
            applyThemeColor(tab1Text);
            tab2Text.setTextColor(resources.getColor(R.color.white));
            tab3Text.setTextColor(resources.getColor(R.color.white));
        }
        // Fill-after keeps the underline at the end position once the 300 ms slide finishes.
        // Without it, the line would jump back.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        bottomLine.startAnimation(translateAnimation);
    }

    private void initBottomLine(View rootView) {
        // 获取下划线的长度和位置

        bottomLine=(ImageView) rootView.findViewById(R.id.iv_bottom_line);
        lineWidth=bottomLine.getLayoutParams().width;

        DisplayMetrics dm=new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        // The full display width is used because the three tabs are assumed to share the screen
        // width equally.
        int width=dm.widthPixels;
        startOffset=(width/3-lineWidth)/2;
        middleOffset=startOffset+width/3;
        endOffset=middleOffset+width/3;
    }

    @Override
    protected void applyTheme() {
        // Reads the current theme, sets the underline to that theme's color and recolors the tab
        // at currentPage. An empty name does nothing. An unknown name leaves the underline image
        // as it was.
        themeName=ThemeManager.getInstance(context).getThemeName();
        if(!TextUtils.isEmpty(themeName)){
            if(themeName.equals("themeDefault"))bottomLine.setImageResource(R.color.colorPrimaryDark);
            else if(themeName.equals("themeBlue"))bottomLine.setImageResource(R.color.main_blue);
            else if(themeName.equals("themeGreen"))bottomLine.setImageResource(R.color.main_green);
            else if(themeName.equals("themeOrange"))bottomLine.setImageResource(R.color.main_orange);
            else if(themeName.equals("themeRed"))bottomLine.setImageResource(R.color.main_red);
            else if(themeName.equals("themeDarkblue"))bottomLine.setImageResource(R.color.main_darkblue);

            // Only the selected tab is recolored here. The other tabs keep whatever color they
            // already have.
            if(currentPage == 0)applyThemeColor(tab1Text);
            if(currentPage == 1)applyThemeColor(tab2Text);
            if(currentPage == 2)applyThemeColor(tab3Text);
        }
    }

    /**
     * Sets the text color that matches one of six known theme names. For an empty or unknown name
     * the color is left unchanged. This method is public so that the tab and page listeners can
     * call it.
     */
    public void applyThemeColor(TextView tv){
        if(!TextUtils.isEmpty(themeName)){
            if(themeName.equals("themeDefault"))tv.setTextColor(resources.getColor(R.color.colorPrimaryDark));
            else if(themeName.equals("themeBlue"))tv.setTextColor(resources.getColor(R.color.main_blue));
            else if(themeName.equals("themeGreen"))tv.setTextColor(resources.getColor(R.color.main_green));
            else if(themeName.equals("themeOrange"))tv.setTextColor(resources.getColor(R.color.main_orange));
            else if(themeName.equals("themeRed"))tv.setTextColor(resources.getColor(R.color.main_red));
            else if(themeName.equals("themeDarkblue"))tv.setTextColor(resources.getColor(R.color.main_darkblue));
        }
    }


}
