/*
 * Keeps a pager's tab strip in step with the selected page. On each selection it slides the
 * underline from the old tab's offset to the new one over 300 ms and gives the new tab the theme
 * colour. Only onPageSelected does any work; it reads the offsets and tab views from the fragment
 * and writes back currentPage.
 */
package com.obvorio.mp3samsung.fragment;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * Page-change listener bound to one AllSongsFragment. It reads and writes that fragment's fields
 * directly.
 */
public class AllSongsPageChangeListener implements ViewPager.OnPageChangeListener {

    final AllSongsFragment fragment;

    public AllSongsPageChangeListener(AllSongsFragment allSongsFragment) {
        fragment = allSongsFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    // Slides the underline to the selected tab and recolors the tab titles
    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        // The selected tab takes the theme color and the other two turn white.
        switch (position) {
            case 0:
                // At this point currentPage still holds the previous page. It is updated only
                // after the switch.
                if (fragment.currentPage == 0) {

                } else {
                    // Coming from page 2 the line starts at endOffset, otherwise at middleOffset;
                    // for example, going from 2 to 0 slides it from endOffset to startOffset.
                    animation = new TranslateAnimation(fragment.currentPage == 2 ? fragment.endOffset : fragment.middleOffset, fragment.startOffset, 0, 0);
                    fragment.tab2Text.setTextColor(fragment.resources.getColor(R.color.white));
                    fragment.tab3Text.setTextColor(fragment.resources.getColor(R.color.white));
                }
                // Runs on every selection of page 0, even when page 0 was already current, so the
                // theme colour is always applied again.
                fragment.applyThemeColor(fragment.tab1Text);
                break;
            case 1:
                if (fragment.currentPage == 0) {
                    animation = new TranslateAnimation(fragment.startOffset, fragment.middleOffset, 0, 0);
                    fragment.tab1Text.setTextColor(fragment.resources.getColor(R.color.white));
                    fragment.tab3Text.setTextColor(fragment.resources.getColor(R.color.white));
                } else if (fragment.currentPage == 2) {
                    // Going from 2 to 1, the line slides back from endOffset to middleOffset.
                    animation = new TranslateAnimation(fragment.endOffset, fragment.middleOffset, 0, 0);
                    fragment.tab1Text.setTextColor(fragment.resources.getColor(R.color.white));
                    fragment.tab3Text.setTextColor(fragment.resources.getColor(R.color.white));
                }
                fragment.applyThemeColor(fragment.tab2Text);
                break;
            case 2:
                if (fragment.currentPage == 2) {

                } else {
                    // Coming from page 0 the line starts at startOffset, otherwise at
                    // middleOffset; for example, going from 1 to 2 slides it from middleOffset to
                    // endOffset.
                    animation = new TranslateAnimation(fragment.currentPage == 0 ? fragment.startOffset : fragment.middleOffset, fragment.endOffset, 0, 0);
                    fragment.tab1Text.setTextColor(fragment.resources.getColor(R.color.white));
                    fragment.tab2Text.setTextColor(fragment.resources.getColor(R.color.white));
                }
                fragment.applyThemeColor(fragment.tab3Text);
                break;
        }

        // The next call reads this as the page being left, and applyTheme uses it to pick the
        // tab to recolor.
        fragment.currentPage = position;
        // Fill-after keeps the underline at its target offset when the animation ends; without it
        // the line would jump back to its layout position.
        animation.setFillAfter(true);
        animation.setDuration(300);
        fragment.bottomLine.startAnimation(animation);
    }
}
