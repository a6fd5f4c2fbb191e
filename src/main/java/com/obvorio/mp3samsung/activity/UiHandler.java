/*
 * Refreshes the now-playing screen for the song at AudioService.currentIndex. It reads the static
 * playList, index and player directly and writes activity.currentSong. It sets the title,
 * duration, favourite icon, cover and play state, and loads the lyrics last. Messages other than 1
 * are ignored.
 */
package com.obvorio.mp3samsung.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.util.MediaUris;
import com.samsungmusicstyle.samsunga7mp3.R;

/**
 * Created on the main thread in onCreate. what=1 comes from AudioService when a song starts: the
 * screen then shows that song's title, duration, favourite state, cover, play state and lyrics.
 */
class UiHandler extends Handler {
    final ActivityAudioPlay activity;

    UiHandler(ActivityAudioPlay activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // An empty list or an index outside it leaves the screen as it is.
                if (AudioService.playList.isEmpty() || AudioService.currentIndex >= AudioService.playList.size()) {
                    break;
                }
                // currentSong is replaced here, so any other code that reads activity.currentSong
                // sees the song that just started.
                activity.currentSong = AudioService.playList.get(AudioService.currentIndex);
                activity.titleText.setText(activity.currentSong.getTitle());
                // The duration is stored as a string and must hold a decimal integer. Parsed, it
                // becomes the seek bar's max, so bar progress and player positions share one unit.
                int duration = Integer.parseInt(activity.currentSong.getDuration());
                activity.seekBar.setMax(duration);
                // formatTime takes a Long, so the int duration is boxed first.
                activity.seekEndText.setText(MediaUris.formatTime(Long.valueOf(duration)));

                // Only the exact string "1" counts as a favourite; null or any other value shows
                // the empty icon.
                if ("1".equals(activity.currentSong.getFavorite())) {
                    activity.favoriteButton.setImageResource(R.drawable.icon_favorite);
                } else {
                    activity.favoriteButton.setImageResource(R.drawable.icon_favorite_no);
                }

                // Same cover choice as onCreate: system-database songs by song and album id,
                // the others by their cover path.
                activity.videoPlayView.isInited = false;
                if ("SrcFromSysDb".equals(activity.currentSong.getSrcType())) {
                    Bitmap curImage = null;
                    // Without both ids no artwork is looked up, and a null cover is passed on.
                    if (activity.currentSong.getSongId() != null && activity.currentSong.getAlbumId() != null) {
                        curImage = MediaUris.getArtwork(activity.context, Long.parseLong(activity.currentSong.getSongId()), Long.parseLong(activity.currentSong.getAlbumId()), false, false);
                    }
                    activity.videoPlayView.setCover(curImage);
                } else {
                    activity.videoPlayView.setCover(activity.currentSong.getCoverPath());
                }

                // Reads the player's live state, so the same message works both for a new song and
                // for a pause or resume sent by togglePlay.
                if (AudioService.player != null && AudioService.player.isPlaying()) {
                    activity.playButton.setImageResource(R.drawable.icon_play_pause);
                    activity.videoPlayView.play();
                } else {
                    activity.playButton.setImageResource(R.drawable.icon_play);
                    activity.videoPlayView.pause();
                }
                activity.loadLrc(activity.currentSong);
                break;
            default:
                break;
        }
    }
}
