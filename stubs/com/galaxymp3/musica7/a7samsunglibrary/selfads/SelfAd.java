/*
 * Stand-in for the self-ads library's ad entry: it holds what it is given.
 */
package com.galaxymp3.musica7.a7samsunglibrary.selfads;

public class SelfAd {

    private final String title;
    private final String describe;
    private final String atc;
    private final String icon;
    private final int duration;

    public SelfAd(String title, String describe, String atc, String icon, int duration) {
        this.title = title;
        this.describe = describe;
        this.atc = atc;
        this.icon = icon;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAtc() {
        return atc;
    }

    public String getIcon() {
        return icon;
    }

    public int getDuration() {
        return duration;
    }
}
