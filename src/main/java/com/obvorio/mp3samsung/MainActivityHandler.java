/*
 * Handler bound to MainActivity that redraws the mini player when it receives a message with what
 * == 1; what == 0 and any other code do nothing. It reads the current track from AudioService's
 * static playList at currentIndex, picks a cover placeholder that matches activity.themeName,
 * loads album art from either the media store album-art URI or the track's cover path, and sets
 * the title and singer text. The no-argument Handler constructor binds to the looper of the thread
 * that creates it, so the view updates run on the UI thread only when the handler is constructed
 * there.
 */
package com.obvorio.mp3samsung;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.util.MediaUris;
import com.samsungmusicstyle.samsunga7mp3.R;

class MainActivityHandler extends Handler {
    final MainActivity activity;

    MainActivityHandler(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0:
            {
                break;
            }

            // Refreshes the mini player: play button, cover drawable for the current theme, album
            // art, title and singer. AudioService.currentIndex must be inside AudioService.playList.
            case 1:
            {
                activity.playButton.setBackgroundResource(R.drawable.icon_play_pause_small);
                GenericDraweeHierarchy hierarchy = activity.albumArt.getHierarchy();
                // A theme name outside these six leaves the placeholder unchanged; themeName must
                // not be null, or equals throws.
                if(activity.themeName.equals("themeDefault")){
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default);
                }else if(activity.themeName.equals("themeBlue")){
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_blue);
                }else if(activity.themeName.equals("themeGreen")){
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_green);
                }else if(activity.themeName.equals("themeOrange")){
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_orange);
                }else if(activity.themeName.equals("themeRed")){
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_red);
                }else if(activity.themeName.equals("themeDarkblue")){
                    hierarchy.setPlaceholderImage(R.drawable.icon_cover_default_darkblue);
                }
                // Tracks whose source type is SrcFromSysDb get their art by album id from the
                // system media store. getAlbumId must hold a decimal number, or parseLong throws
                // NumberFormatException; for example, id "42" gives ALBUM_ART_URI with /42
                // appended.
                if("SrcFromSysDb".equals(AudioService.playList.get(AudioService.currentIndex).getSrcType())){
                    Uri uri = ContentUris.withAppendedId(MediaUris.ALBUM_ART_URI, Long.parseLong(AudioService.playList.get(AudioService.currentIndex).getAlbumId()));
                    activity.albumArt.setImageURI(uri);
                } else {
                    String artPath = AudioService.playList.get(AudioService.currentIndex).getCoverPath();

                    // With a null or empty cover path setImageURI is skipped, so the view keeps
                    // whatever image it showed before.
                    if(!TextUtils.isEmpty(artPath)){
                        activity.albumArt.setImageURI(Uri.parse(artPath));
                    }
                }

                activity.smallTitle.setText(AudioService.playList.get(AudioService.currentIndex).getTitle());
                activity.smallSinger.setText(AudioService.playList.get(AudioService.currentIndex).getSinger());
                break;
            }
        }
    }
}
