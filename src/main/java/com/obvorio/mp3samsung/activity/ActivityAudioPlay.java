/*
 * Shows the now-playing screen for the song that AudioService is on, reading and writing the
 * service's static playlist, current index, player and play mode directly. onCreate binds the
 * views and sets the seek bar range, the elapsed and total times, the favorite icon and the cover.
 * It starts or pauses the VedioPlayView animation to match the player, starts threads running
 * ProgressRunnable and WorkerRunnable, and loads lyrics. onClick turns taps into AudioService
 * calls and mirrors each change in the animation view, and a tap swaps between the cover and lyric
 * views. The static uiHandler and isRunning are shared outside the instance, and helper objects
 * receive this activity in their constructors.
 */
package com.obvorio.mp3samsung.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnotra.filechoose.dialog.FileChooserDialog;
import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.DaoSession;
import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.obvorio.mp3samsung.MainActivity;
import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.util.MediaUris;
import com.obvorio.mp3samsung.util.PreferenceHelper;
import com.obvorio.mp3samsung.util.ThemeManager;
import com.obvorio.mp3samsung.view.LrcView;
import com.obvorio.mp3samsung.view.NowPlayPopWindow;
import com.obvorio.mp3samsung.view.VedioPlayView;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.io.File;
import java.util.HashMap;

public class ActivityAudioPlay extends BaseActivity implements View.OnClickListener {

    TextView titleText;
	SimpleDraweeView coverImage;
	TextView seekStartText;
    TextView seekEndText;
    SeekBar seekBar;
	private ImageView prevButton;
	ImageView playButton;
	private ImageView nextButton;
	private ImageView backButton;
	ImageView favoriteButton;
	private ImageView chooseLrcButton;
	private LinearLayout lrcNoticeLayout;
	LrcView lrcView;
    /**
     * Static, so one flag covers every instance of this screen; onCreate sets it and onDestroy
     * clears it.
     */
    static boolean isRunning = true;

	/**
	 * Static handler created in each onCreate and handed to videoPlayView; a later instance
	 * replaces it.
	 */
	public static Handler uiHandler;
	private Thread workerThread;
    VedioPlayView videoPlayView;

    Context context;

    /**
     * Session used to write favorite toggles back through getAudioInfoDao().
     */
    DaoSession database;
    private ImageView playModeButton;
    private ImageView playListButton;
    NowPlayPopWindow playListWindow;
    /**
     * Set in onCreate from AudioService.playList at currentIndex; left null there when the list is
     * null or empty or the index is not below its size, which turns the favorite and lyric-chooser
     * taps into no-ops.
     */
    Audio currentSong;

	/**
	 * Recycled and cleared in onDestroy when it holds a bitmap not yet recycled.
	 */
	Bitmap cover;

    private float touchStartX = 0;
    private float touchStartY = 0;
 
    private int lrcLineHeight = 46;

    /**
     * Run on a new thread in onCreate, but only when a current song was found.
     */
    Runnable progressUpdater = new ProgressRunnable(this);


    private View.OnClickListener clickListener = new ClickHandler(this);
    /**
     * Passed to each NowPlayPopWindow built by the playlist button.
     */
    AdapterView.OnItemClickListener playListItemListener = new PlayListItemClickListener(this);
    Handler updateHandler = new UpdateHandler(this);
    Runnable updateRunnable = new UpdateRunnable(this);

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reset to true because an earlier instance's onDestroy clears this shared static flag.
		isRunning = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);
        // Translucent status bar only from KitKat (API 19) up, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        context = this;
        database = AsusMusicPlayerApplication.getDaoSession();

        videoPlayView = (VedioPlayView) findViewById(R.id.mpv);
        videoPlayView.setOnClickListener(this);
        prevButton = (ImageView) findViewById(R.id.btn_prev);
        prevButton.setOnClickListener(this);
        playButton = (ImageView) findViewById(R.id.btn_play);
        playButton.setOnClickListener(this);
        nextButton = (ImageView) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        favoriteButton = (ImageView) findViewById(R.id.iv_favorite);
        favoriteButton.setOnClickListener(this);
        playModeButton = (ImageView) findViewById(R.id.btn_play_mode);
        playModeButton.setOnClickListener(this);
        playListButton = (ImageView) findViewById(R.id.btn_play_list);
        playListButton.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_play_title);
        seekBar = (SeekBar) findViewById(R.id.play_seekbar);
        seekStartText = (TextView) findViewById(R.id.tv_seekbar_start);
        seekEndText = (TextView) findViewById(R.id.tv_seekbar_end);
        lrcView = (LrcView) findViewById(R.id.lrc);
        lrcView.setOnClickListener(this);
        chooseLrcButton = (ImageView) findViewById(R.id.iv_choose_lrc);
        chooseLrcButton.setOnClickListener(this);
        lrcNoticeLayout = (LinearLayout) findViewById(R.id.ll_to_lrc_notice);

        coverImage = (SimpleDraweeView) findViewById(R.id.frcso_main);
        // "isFirstPlay" defaults to true, so the lyric notice shows until a tap on the cover or
        // lyric view stores false. A mode value other than 1, 2 or 3 keeps the layout's default
        // icon.
        if (!PreferenceHelper.getInstance(getApplicationContext()).sharedPreferences.getBoolean("isFirstPlay", true)) {
            lrcNoticeLayout.setVisibility(View.GONE);
        }
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

        // Also kept in the static field, so code outside this instance can post to the current
        // screen.
        uiHandler = new UiHandler(this);
        videoPlayView.setUiHandler(uiHandler);

        // play mode: 1 = list, 2 = single song, 3 = shuffle
        if (AudioService.playMode == 1){
            playModeButton.setImageResource(R.drawable.icon_liebiao);
        } else if (AudioService.playMode == 2) {
            playModeButton.setImageResource(R.drawable.icon_danqu);
        } else if (AudioService.playMode == 3) {
            playModeButton.setImageResource(R.drawable.icon_suiji);
        }

        // A negative currentIndex is not excluded by this guard.
        if (AudioService.playList != null && !AudioService.playList.isEmpty() && AudioService.currentIndex < AudioService.playList.size()) {
            currentSong = AudioService.playList.get(AudioService.currentIndex);
            // Duration is stored as a string; a null or non-numeric value makes parseInt throw
            // NumberFormatException.
            int duration = Integer.parseInt(currentSong.getDuration());
            seekBar.setMax(duration);

            // Progress and the start label are left at their defaults when there is no player yet.
            if(AudioService.player != null)
                seekBar.setProgress(AudioService.player.getCurrentPosition());

            titleText.setText(currentSong.getTitle());

            if(AudioService.player != null)
                seekStartText.setText(MediaUris.formatTime(Long.valueOf(AudioService.player.getCurrentPosition())));

            // Duration and player position go through the same formatTime, so they are treated as
            // one unit.
            seekEndText.setText(MediaUris.formatTime(Long.valueOf(duration)));

            // Only the string "1" counts as favorite; "0", null or anything else shows the empty
            // icon.
            if ("1".equals(currentSong.getFavorite())) {
                favoriteButton.setImageResource(R.drawable.icon_favorite);
            } else {
                favoriteButton.setImageResource(R.drawable.icon_favorite_no);
            }

            // When the player is running, the pause icon shows and the animation plays; otherwise
            // the play icon shows and the animation pauses. Both paths clear isInited and set the
            // cover first.
            if (AudioService.player != null && AudioService.player.isPlaying()) {
                playButton.setImageResource(R.drawable.icon_play_pause);
                videoPlayView.isInited = false;
                // Songs from the system database take artwork looked up by song and album id;
                // others use their stored cover path.
                if ("SrcFromSysDb".equals(currentSong.getSrcType())) {
                    Bitmap curImage = null;
                    // Without both ids the cover is set to null; the ids are parsed with
                    // Long.parseLong and throw on non-numeric text.
                    if (currentSong.getSongId() != null && currentSong.getAlbumId() != null) {
                        curImage = MediaUris.getArtwork(context, Long.parseLong(currentSong.getSongId()), Long.parseLong(currentSong.getAlbumId()), false, false);
                    }
                    videoPlayView.setCover(curImage);
                } else {
                    videoPlayView.setCover(currentSong.getCoverPath());
                }
                videoPlayView.play();
            } else {
                videoPlayView.isInited = false;
                if ("SrcFromSysDb".equals(currentSong.getSrcType())) {

                    Bitmap curImage = null;
                    if (currentSong.getSongId() != null && currentSong.getAlbumId() != null) {
                        curImage = MediaUris.getArtwork(context, Long.parseLong(currentSong.getSongId()), Long.parseLong(currentSong.getAlbumId()), false, false);
                    }
                    videoPlayView.setCover(curImage);
                } else {
                    videoPlayView.setCover(currentSong.getCoverPath());
                }
                playButton.setImageResource(R.drawable.icon_play);
                videoPlayView.pause();
            }
            new Thread(progressUpdater).start();
        }
        // Called even when currentSong is null; loadLrc then does nothing.
        loadLrc(currentSong);

        // Started on every create, whether or not a song was found.
        workerThread = new Thread(new WorkerRunnable(this));
        workerThread.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    private long startTime;

    @Override
    protected void onStart() {
        super.onStart();
        // Taken after super.onStart, which has already applied the theme in BaseActivity.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whole seconds visible, truncated; for example 125,400 ms gives 125.
        long duration = (System.currentTimeMillis() - startTime) / 1000;
        HashMap<String, String> map = new HashMap<>();
        map.put("duration", "" + duration);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Flips the favorite between "1" and "0", swaps the icon and writes the song through
            // the DAO; ignored when no song is bound.
            case R.id.iv_favorite:
                if (currentSong != null) {
                    if ("1".equals(currentSong.getFavorite())) {

                        favoriteButton.setImageResource(R.drawable.icon_favorite_no);
                        currentSong.setFavorite("0");
                        database.getAudioInfoDao().update(currentSong);
                    } else {
                        favoriteButton.setImageResource(R.drawable.icon_favorite);
                        currentSong.setFavorite("1");
                        database.getAudioInfoDao().update(currentSong);
                    }
                }
                break;
            // A tap on the cover shows the lyrics and the chooser button, and stores that the
            // notice was seen so later opens hide it.
            case R.id.mpv:
                videoPlayView.setVisibility(View.GONE);
                lrcView.setVisibility(View.VISIBLE);
                chooseLrcButton.setVisibility(View.VISIBLE);
                PreferenceHelper.getInstance(getApplicationContext()).put("isFirstPlay", false);
                lrcNoticeLayout.setVisibility(View.GONE);
                break;
            // A tap on the lyrics returns to the cover and hides the chooser button.
            case R.id.lrc:
                lrcView.setVisibility(View.GONE);
                chooseLrcButton.setVisibility(View.GONE);
                videoPlayView.setVisibility(View.VISIBLE);
                PreferenceHelper.getInstance(getApplicationContext()).put("isFirstPlay", false);
                lrcNoticeLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_choose_lrc:
                if (currentSong != null) {
                    chooseLrcFile(currentSong);
                }
                break;
            // Cycles list (1) to single (2) to shuffle (3) and back to list; any other value is
            // left unchanged.
            case R.id.btn_play_mode:
                if (AudioService.playMode == 1){
                    AudioService.playMode = 2;
                    playModeButton.setImageResource(R.drawable.icon_danqu);
                } else if (AudioService.playMode == 2) {
                    AudioService.playMode = 3;
                    playModeButton.setImageResource(R.drawable.icon_suiji);
                } else if (AudioService.playMode == 3) {
                    AudioService.playMode = 1;
                    playModeButton.setImageResource(R.drawable.icon_liebiao);
                }
                break;
            // Moves the service first, then advances the animation; ignored when the playlist is
            // empty.
            case R.id.btn_prev:
                if (AudioService.playList != null && !AudioService.playList.isEmpty()) {
                    AudioService.playPrevious(context);
                    videoPlayView.prev();
                }
                break;
            case R.id.btn_play:
                if(AudioService.playList != null && !AudioService.playList.isEmpty()) {

                    // The first press after MainActivity.started is false plays index 0 and sets
                    // the flag; later presses toggle.
                    if (!MainActivity.started) {
                        MainActivity.started = true;
                        AudioService.play(context, 0);
                    } else {
                        AudioService.togglePlay(context);
                    }
                    // The animation is flipped from its own isPlay state, not read back from the
                    // player.
                    if (videoPlayView.isPlay()) {
                        videoPlayView.pause();
                    }else {
                        videoPlayView.play();
                    }
                }
                break;
            case R.id.btn_next:
                if (AudioService.playList != null && !AudioService.playList.isEmpty()) {
                    AudioService.playNext(context);
                    videoPlayView.next();
                }
                break;
            // A new popup is built on each press, listing AudioService.playList and anchored at
            // the bottom centre.
            case R.id.btn_play_list:
                //create playlist popup window
                playListWindow = new NowPlayPopWindow(ActivityAudioPlay.this, AudioService.playList, playListItemListener);
                playListWindow.showAtLocation((View) findViewById(R.id.btn_play_mode), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * The callback is given the song so the chosen file can be tied to that song.
     */
    private void chooseLrcFile(Audio audio) {
        FileChooserDialog fileChooserDialog = new FileChooserDialog(context, false);
        fileChooserDialog.show();
        fileChooserDialog.setOnFileSelectedListener(new LrcChooseCallback(this, audio));
    }
 
    /**
     * Picks a matching thumb and track drawable for the seek bar by theme name; an empty or
     * unrecognised name leaves the current drawables. Runs from BaseActivity.onStart and on theme
     * preference changes, after onCreate has set context and seekBar.
     */
    @Override
    protected void applyTheme() {
        String curTheme = ThemeManager.getInstance(ActivityAudioPlay.this).getThemeName();
        if (!TextUtils.isEmpty(curTheme)) {
            if (curTheme.equals("themeDefault")) {
                seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.icon_seekbar_default));
                seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),
                        R.drawable.seekbar_horizontal));
            } else if (curTheme.equals("themeBlue")) {
                seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.icon_seekbar_blue));
                seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),
                        R.drawable.seekbar_horizontal_blue));
            } else if (curTheme.equals("themeGreen")) {
                seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.icon_seekbar_green));
                seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),
                        R.drawable.seekbar_horizontal_green));
            } else if (curTheme.equals("themeOrange")) {
                seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.icon_seekbar_orange));
                seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),
                        R.drawable.seekbar_horizontal_orange));
            } else if (curTheme.equals("themeRed")) {
                seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.icon_seekbar_red));
                seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),
                        R.drawable.seekbar_horizontal_red));
            } else if (curTheme.equals("themeDarkblue")) {
                seekBar.setThumb(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.icon_seekbar_darkblue));
                seekBar.setProgressDrawable(ContextCompat.getDrawable(context.getApplicationContext(),
                        R.drawable.seekbar_horizontal_darkblue));
            }
        }
    }

    void loadLrc(Audio currentSong) {
        if(currentSong != null) {
            String lrcPath = currentSong.getLrcPath();
            // With no stored path, the default is a file named after the title under
            // musicplayer/lrc on external storage; for a title "Intro" that is
            // .../musicplayer/lrc/Intro.lrc. The directory is created first when absent.
            if (lrcPath == null) {
                File lrcDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/musicplayer/lrc/");
                if (!lrcDir.exists() || !lrcDir.isDirectory()) {
                    lrcDir.mkdirs();
                }
                lrcPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/musicplayer/lrc/" + currentSong.getTitle() + ".lrc";
            }
            Log.i(logTag, "Bind " + lrcPath);
            // The path is read whether or not the file exists.
            lrcView.readLrc(lrcPath);
            lrcView.setTextSize();
            lrcView.setOffsetY(350);
        }
    }

	@Override
	protected void onDestroy() {
        // The flag is cleared and the bitmap released before super.onDestroy.
        isRunning = false;
        if (cover != null && !cover.isRecycled()) {
            cover.recycle();
            cover = null;
        }
		super.onDestroy();
	}
}
