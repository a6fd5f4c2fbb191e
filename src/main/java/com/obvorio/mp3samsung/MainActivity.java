/*
 * The main screen of a local audio player. It hosts one fragment container whose content is
 * swapped between a main fragment, an all-songs fragment and one shared audio-list fragment, with
 * a header bar and a small bottom player bar that follow that state. Playback state is read from
 * and driven through static members of AudioService. Where the top-left and top-right buttons lead
 * is decided by the static flags mainPageShown and subListShown and the instance flag inSearch,
 * which the navigation callbacks set. On create it binds views, shows the main fragment and runs
 * first-launch chores: a launcher shortcut, filling the local song database from the media store
 * once storage permission is granted, and prompts. It also counts launches in preferences and
 * reschedules a reminder alarm from that count.
 */
package com.obvorio.mp3samsung;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore.Audio.Media;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.DaoSession;
import com.obvorio.mp3samsung.activity.ActivityAudioPlay;
import com.obvorio.mp3samsung.activity.BaseActivity;
import com.obvorio.mp3samsung.activity.SettingActivity;
import com.obvorio.mp3samsung.activity.ThemesActivity;
import com.obvorio.mp3samsung.fragment.AllSongsFragment;
import com.obvorio.mp3samsung.fragment.AudioListFragment;
import com.obvorio.mp3samsung.fragment.FragmentCallback;
import com.obvorio.mp3samsung.fragment.MainFragment;
import com.obvorio.mp3samsung.fragment.OnGotoListListener;
import com.obvorio.mp3samsung.fragment.SingerOrAlbumListener;
import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.util.AudioPathResolver;
import com.obvorio.mp3samsung.util.FeedHelper;
import com.obvorio.mp3samsung.util.LaunchStats;
import com.obvorio.mp3samsung.util.LocalAlarmNotificationReceiver;
import com.obvorio.mp3samsung.util.MediaUris;
import com.obvorio.mp3samsung.util.PreferenceHelper;
import com.obvorio.mp3samsung.util.ThemeManager;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;
import com.obvorio.mp3samsung.view.RateDialog;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.samsungmusicstyle.samsunga7mp3.R;
import com.zig.A;
import com.zig.ZikZak;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Fragments report navigation back through the FragmentCallback, OnGotoListListener and
 * SingerOrAlbumListener callbacks implemented here, and they register Handlers that receive the
 * search text when search is cancelled.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, FragmentCallback, OnGotoListListener,SingerOrAlbumListener {

    private RelativeLayout voiceLayout; // 声音
    /**
     * The seek bar reports to this activity through onProgressChanged, which returns without
     * acting for every seek bar id.
     */
    private SeekBar voiceSeekBar;
    private ImageView playUpButton;
    private ImageView playDownButton;
    private LinearLayout playSmallBottom;
    ImageView playButton;
    private LinearLayout topToolsLeftLayout;
    private LinearLayout topToolsRightLayout;
    private ImageView topLeftIcon, topMiddleIcon, topRightIcon;
    private TextView titleView;
    private RelativeLayout mainLayout;
    private SimpleDraweeView backgroundImage;
    private LinearLayout gotoPlayLayout;
    SimpleDraweeView albumArt;
    TextView smallSinger, smallTitle;
    private LinearLayout topLayout;
    private LinearLayout bgLayout;
    private DaoSession appSession;  // 创建自己的数据库操作
    Context context;
    /**
     * Handlers registered by fragments through the three setters below; each stays null until
     * registered, and a null handler is simply skipped when search is cancelled.
     */
    Handler searchHandler;
    Handler clearHandler;
    Handler resultHandler;
    String themeName;
    /**
     * Launch count from the preference key mStartIndex, default 0. applyStartIndex loads it before
     * storing the incremented value, so showRateDialog sees the count from before this launch.
     * recordLogin and scheduleAlarm read the key again after that store.
     */
    private int startIndex;
    private FragmentManager fragmentManager;

    private MainFragment mainFragment;
    private AudioListFragment audioListFragment;
    /**
     * Static so code outside this instance can post to the current main screen; onCreate replaces
     * it on each create with a handler bound to the new activity.
     */
    public static Handler mainHandler;
    /**
     * Static, so it keeps its value across activity instances in the same process. While false,
     * the first press of the play button starts playback at index 0 instead of toggling;
     * onItemClick also sets it.
     */
    public static boolean started = false;
    /**
     * Wall-clock start in milliseconds, used by onDestroy to compute the stay duration.
     */
    private long startTime;

    /**
     * Request codes passed to requestPermissions; handlePermissionResult tells storage results
     * from any other permission by these two values.
     */
    private final int storagePermissionRequest = 1;
    private final int otherPermissionRequest = 2;

    /**
     * Static header-state flags shared by every instance for the life of the process, reset on a
     * fresh onCreate; the top-left button logic reads them to decide where "back" goes.
     */
    public static boolean mainPageShown = true;
    public static boolean subListShown = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ZikZak.init(this);
        A.f(this);
        // The layout must be set before initViews, because initViews binds every view with
        // findViewById.
        setContentView(R.layout.activity_main);
        // Stored before the first-launch helpers further down, which build dialogs and check
        // permissions through this field.
        context = this;
        initViews();// 加载界面UI元素
        // Only compared with ACTION_VIEW below to decide whether the launching intent's path must
        // be read.
        launchAction = getIntent().getAction();// 获取意图行为
        startTime = System.currentTimeMillis();// 记录启动时间（毫秒）
        // 初始化主界面播放信息
        refreshPlayingInfo();
        // 初始化各片段
        fragmentManager = getSupportFragmentManager();// 获取片段管理器
        // On a newly constructed activity this field is always null, so each create builds its own
        // MainFragment instance.
        if(mainFragment == null){// 加载主片段
            mainFragment = new MainFragment();
        }
        // A recreated activity gets back the fragment it showed, so the main fragment and the
        // header flags start anew only on a fresh start.
        if (savedInstanceState == null) {
            mainPageShown = true;
            subListShown = false;
            fragmentManager.beginTransaction().add(R.id.fg_main, mainFragment).commit();
        }
        // Assigned after the fragment setup; from this point messages reach this instance rather
        // than an earlier, destroyed one.
        mainHandler = new MainActivityHandler(this); //主界面消息处理

        // When the activity was opened to view a file, ReadIntentPathRunnable runs 350 ms later on
        // a handler of the main thread instead of inside onCreate.
        if(Intent.ACTION_VIEW.equals(launchAction))
            new Handler().postDelayed(new ReadIntentPathRunnable(this), 350);

        //第一次登录桌面的个连接
        createShortcutOnFirstLaunch();
        //本地播放集合
        checkLocalPlaylist();


        /** 主要检测开启程序启动记录并做相应操作 */
        applyStartIndex();

        /** 开启符合条件时候的评分提示 **/
        showRateDialog();

        /** 开启锁屏播放设置提示 **/
        showLockScreenDialog();

        /** 记录起动次数 */
        recordLogin();

        //取消已设置的本地提醒
        scheduleAlarm(false);
        //重新设置本地提醒
        scheduleAlarm(true);
    }

    /**
     *  启动记录逻辑
     *
     */

    private void applyStartIndex()
    {
        //记录启动相关记录
        startIndex = PreferenceHelper.getInstance(getApplicationContext()).sharedPreferences.getInt("mStartIndex", 0);
        // Value passed to LaunchStats.saveLaunchInfo: 1 when the stored count is 0, 2 when it is
        // 2, and 4 for every other count; for example a stored count of 1 gives 4.
        int diff = 4;
        if(startIndex == 0)
            diff = 1;
        else if(startIndex == 2)
            diff = 2;
        long lastTime = LaunchStats.getLastLaunchTime(this);
        if(lastTime > 0)
        {
            long curTime = System.currentTimeMillis();
            long interval = 4*3600*1000L; // 4个小时
            if((curTime - lastTime ) < interval)
            {
            }
        }
        // 保存 启动信息到SharedPreference
        LaunchStats.saveLaunchInfo(this, diff);
        // The field keeps the value from before the increment, so for the first launch startIndex
        // is 0 while the stored count becomes 1.
        PreferenceHelper.getInstance(getApplicationContext()).put("mStartIndex", startIndex +1);
    }

    // 加载界面UI元素
    public void initViews(){
        // Every view is looked up by id, so this must run after setContentView and before any
        // other method touches these fields.
        voiceLayout = (RelativeLayout) findViewById(R.id.layout_voice);
        voiceSeekBar = (SeekBar) findViewById(R.id.seekbar_voice);
        playUpButton = (ImageView) findViewById(R.id.btn_paly_up);
        playDownButton = (ImageView) findViewById(R.id.btn_play_down);
        playButton = (ImageView) findViewById(R.id.btn_play);
        playSmallBottom = (LinearLayout) findViewById(R.id.play_small_bottom);
        albumArt = (SimpleDraweeView) findViewById(R.id.fiv_audio);
        gotoPlayLayout = (LinearLayout) findViewById(R.id.ll_goto_play);
        topLeftIcon = (ImageView) findViewById(R.id.iv_top_tools_left);
        topToolsLeftLayout = (LinearLayout) findViewById(R.id.ll_top_tools_left);
        topToolsRightLayout = (LinearLayout) findViewById(R.id.ll_top_tools_right);
        topRightIcon = (ImageView) findViewById(R.id.iv_top_tools_right);
        topMiddleIcon = (ImageView) findViewById(R.id.iv_top_tools_middle);
        titleView = (TextView) findViewById(R.id.tv_top_tools_middle);
        smallTitle = (TextView) findViewById(R.id.tv_play_small_title);
        smallSinger = (TextView) findViewById(R.id.tv_play_small_singer);
        mainLayout = (RelativeLayout) findViewById(R.id.ll_main);
        backgroundImage = (SimpleDraweeView) findViewById(R.id.frcso_main);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        bgLayout = (LinearLayout) findViewById(R.id.ll_bg);
        normalLayout = (RelativeLayout) findViewById(R.id.rl_normal);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchCancelLayout = (LinearLayout) findViewById(R.id.ll_right_cancel);
        searchEdit = (EditText) findViewById(R.id.et_search);
        // Both search listeners receive this activity, so they can reach the registered handlers
        // and the activity's fields.
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        voiceSeekBar.setOnSeekBarChangeListener(this);


        /** 监听控件事件 */
        playUpButton.setOnClickListener(this);
        playDownButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        playSmallBottom.setOnClickListener(this);
        topToolsLeftLayout.setOnClickListener(this);
        topToolsRightLayout.setOnClickListener(this);
        gotoPlayLayout.setOnClickListener(this);
        searchCancelLayout.setOnClickListener(this);
    }

    /**
     * The play icon is shown when there is no player, it is not playing, or currentIndex is at or
     * past the end of the play list. Only in the remaining case are the pause icon, cover, title
     * and singer updated from the entry at currentIndex.
     */
    public void refreshPlayingInfo() {
        if (AudioService.player == null || !AudioService.player.isPlaying() || AudioService.currentIndex >= AudioService.playList.size()) {
            playButton.setBackgroundResource(R.drawable.icon_play);
        } else {
            // Reached only when the player is playing; an empty or null list leaves the bottom bar
            // untouched.
            if (AudioService.playList == null || AudioService.playList.isEmpty()) {
                return;
            } else {
                playButton.setBackgroundResource(R.drawable.icon_play_pause_small); // 设置为正在播放图标
            }
            // Entries with source type SrcFromSysDb, as created by queryLocalSongs, get their
            // cover from MediaUris.ALBUM_ART_URI with the numeric album id appended, so album id
            // "12" gives that base URI plus "/12". Long.parseLong throws NumberFormatException if
            // the stored id is not a number.
            if ("SrcFromSysDb".equals(AudioService.playList.get(AudioService.currentIndex).getSrcType())) {
                Uri smallImageUri = ContentUris.withAppendedId(MediaUris.ALBUM_ART_URI,
                        Long.parseLong(AudioService.playList.get(AudioService.currentIndex).getAlbumId()));
                albumArt.setImageURI(smallImageUri);
            } else {
                String artPath = AudioService.playList.get(AudioService.currentIndex).getCoverPath();
                if (TextUtils.isEmpty(artPath))
                    albumArt.setImageURI(Uri
                            .parse("res:///" + R.drawable.icon_cover_default));
                else
                    albumArt.setImageURI(Uri.parse(artPath));
            }
            smallTitle.setText(AudioService.playList.get(AudioService.currentIndex).getTitle());
            smallSinger.setText(AudioService.playList.get(AudioService.currentIndex).getSinger());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Previous, next and play/pause all return silently when AudioService has no play
            // list, so a tap before any songs are loaded does nothing.
            case R.id.btn_paly_up: {
                if (AudioService.playList == null || AudioService.playList.isEmpty()) {
                    return;
                } else {
                    AudioService.playPrevious(context);
                }
                break;
            }
            case R.id.btn_play_down: {
                if (AudioService.playList == null || AudioService.playList.isEmpty())
                    return;
                else {
                    AudioService.playNext(context);
                }
                break;
            }
            case R.id.btn_play: {
                if (AudioService.playList == null || AudioService.playList.isEmpty())
                    return;
                else {
                    // The icon is flipped before the service call, based on the player state as
                    // read now: not playing shows the pause icon, playing shows the play icon.
                    if (AudioService.player == null || !AudioService.player.isPlaying())
                        playButton.setBackgroundResource(R.drawable.icon_play_pause_small);
                    else
                        playButton.setBackgroundResource(R.drawable.icon_play);
                    // The first press in the process starts the list from index 0 whatever
                    // currentIndex holds; every later press toggles the current track.
                    if (!started) {
                        started = true;
                        AudioService.play(context, 0);
                    }
                    else
                        AudioService.togglePlay(context);
                }
                break;
            }
            // Opens the full player screen; the bottom bar and this layout both react to taps, and
            // only this id leads here.
            case R.id.ll_goto_play:{
                Intent intent = new Intent(MainActivity.this, ActivityAudioPlay.class);
                startActivity(intent);
                Log.d("_MyLog:", "ActivityAudioPlay_Click");
                break;
            }
            // Three cases. With both flags false, a top-level list (all songs, recent, favorite or
            // a playlist) is showing and the button goes back to the main fragment. With only
            // subListShown set, a singer or album list is showing and the button goes back to the
            // all-songs fragment. In every other case the main page is showing and the button
            // opens the theme picker.
            case R.id.ll_top_tools_left: {
                if (!mainPageShown && !subListShown) {
                    if (mainFragment == null) {
                        mainFragment = new MainFragment();
                    }
                    // Known theme names pick the matching skin icon; an empty name picks the
                    // default icon, and an unrecognised non-empty name leaves the current icon in
                    // place.
                    String themeName = ThemeManager.getInstance(context).getThemeName();
                    if (!TextUtils.isEmpty(themeName)) {
                        if (themeName.equals("themeDefault")) {
                            topLeftIcon.setImageResource(R.drawable.icon_skin);
                        } else if (themeName.equals("themeBlue")) {
                            topLeftIcon.setImageResource(R.drawable.icon_skin_blue);
                        } else if (themeName.equals("themeGreen")) {
                            topLeftIcon.setImageResource(R.drawable.icon_skin_green);
                        } else if (themeName.equals("themeRed")) {
                            topLeftIcon.setImageResource(R.drawable.icon_skin_red);
                        } else if (themeName.equals("themeDarkblue")) {
                            topLeftIcon.setImageResource(R.drawable.icon_skin_darkblue);
                        } else if (themeName.equals("themeOrange")) {
                            topLeftIcon.setImageResource(R.drawable.icon_skin_orange);

                        }
                    } else {
                        topLeftIcon.setImageResource(R.drawable.icon_skin);// 页面左上角返回键
                    }

                    topMiddleIcon.setVisibility(View.VISIBLE);
                    topRightIcon.setVisibility(View.VISIBLE);
                    topRightIcon.setImageResource(R.drawable.icon_main_more);
                    titleView.setVisibility(View.GONE);

                    /** 记录界面状态 */
                    mainPageShown = true;
                    // Clearing inSearch makes the top-right button open settings again instead of
                    // the search bar.
                    inSearch = false;
                    subListShown = false;
                    fragmentManager.beginTransaction().replace(R.id.fg_main, mainFragment).commit();
                } else if (!mainPageShown && subListShown) {
                    // The header is rebuilt as the all-songs header; both flags end false, so the
                    // next top-left press returns to the main fragment.
                    topLeftIcon.setImageResource(R.drawable.icon_back_light);
                    topMiddleIcon.setVisibility(View.GONE);
                    topRightIcon.setImageResource(R.drawable.icon_search);
                    titleView.setText(R.string.all_songs);// 响应进入所有歌曲界面
                    titleView.setVisibility(View.VISIBLE);

                    /** 记录界面状态 */
                    mainPageShown = false;
                    subListShown = false;
                    Bundle bundle = new Bundle();
                    // fragmentType holds the type last passed to onSingerOrAlbumSelected, so the
                    // all-songs fragment is created with that type as its argument.
                    bundle.putInt("type", fragmentType);
                    AllSongsFragment allSongsFragment = new AllSongsFragment();
                    allSongsFragment.setArguments(bundle);
                    fragmentManager.beginTransaction().replace(R.id.fg_main, allSongsFragment).commit();
                } else {
                    Intent intent = new Intent(this, ThemesActivity.class);
                    // Request code 2 is the value onActivityResult checks to detect a completed
                    // theme choice.
                    startActivityForResult(intent, 2);
                    Log.d("_MyLog:", "ThemesActivity_Click");
                }

                break;
            }
            case R.id.ll_top_tools_right: {
                // inSearch is set when the all-songs list opens, so there the button swaps the
                // header for the search bar, focuses the edit box and raises the keyboard;
                // elsewhere it opens settings.
                if (inSearch) {
                    normalLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchEdit.requestFocus(); //Edittext获取焦点输入
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state, so a keyboard that is hidden at
                    // this point is shown.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                } else {
                    Intent intent = new Intent(this, SettingActivity.class);
                    startActivity(intent);
                    Log.d("_MyLog:", "SettingActivity_Click");
                }

                break;
            }
            case R.id.ll_right_cancel: {
                // Restores the normal header and hides the keyboard using the decor view's window
                // token, which exists even when the edit box has already lost focus.
                normalLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                // The text is cleared before the messages are built, so every registered handler
                // receives what = 1 with an empty string as obj.
                searchEdit.setText("");
                if (searchHandler != null) {
                    // A separate Message is created for each handler because a Message that is
                    // already queued cannot be sent again.
                    Message msg = new Message();
                    msg.obj = searchEdit.getText().toString();
                    msg.what = 1;
                    searchHandler.sendMessage(msg);
                }
                if (clearHandler != null) {
                    Message msg = new Message();
                    msg.obj = searchEdit.getText().toString();
                    msg.what = 1;
                    clearHandler.sendMessage(msg);
                }
                if (resultHandler != null) {
                    Message msg = new Message();
                    msg.obj = searchEdit.getText().toString();
                    msg.what = 1;
                    resultHandler.sendMessage(msg);
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long endTime = System.currentTimeMillis();
        // Integer division truncates, so a stay of 90 500 ms counts as 90 seconds.
        long duration =  (endTime - startTime)/1000;// 停留时长（秒）
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("duration", duration+"");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the theme picker's request code 2 combined with RESULT_OK sets the flag; a
        // cancelled pick leaves it unchanged.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            returnedFromThemes = true;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {// 设置播放的position
        // Marks playback as started so later play-button presses toggle instead of restarting at
        // index 0. The index is recorded after play is called with the clicked position.
        started = true;
        AudioService.play(this, position);// 播放开启
        AudioService.currentIndex = position;// 记录播放的position
        playButton.setBackgroundResource(R.drawable.btn_pause_selector);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        switch (seekBar.getId()) {
            default:
                return;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The normal header and the search bar swap visibility: the top-right button shows
     * searchLayout and the cancel button shows normalLayout again.
     */
    private RelativeLayout normalLayout;
    private LinearLayout searchLayout;
    private LinearLayout searchCancelLayout;
    EditText searchEdit;
    /**
     * Set when the all-songs list opens and cleared when the top-left button returns to the main
     * fragment; it decides whether the top-right button searches or opens settings.
     */
    private boolean inSearch = false;
    /**
     * Public, written by onSingerOrAlbumSelected and read when the top-left button rebuilds the
     * all-songs fragment.
     */
    public int fragmentType;
    private String launchAction;
    /**
     * Set only by onActivityResult after a successful return from the theme picker.
     */
    private boolean returnedFromThemes = false;

    @Override
    public void onGotoList(int operation) {
        Log.d("_MyLog:", "ChangeFragment_Click");
        Log.v("fragment", "onGotoList");
        Bundle bundle = new Bundle();
        bundle.putInt("type", operation);// 判断是不是all song
        switch (operation) {
            case 1: { // all song
                // Only the all-songs list enables search; the recent and favorite lists hide the
                // right icon instead.
                inSearch = true;
                topLeftIcon.setImageResource(R.drawable.icon_back_light);
                topMiddleIcon.setVisibility(View.GONE);
                topRightIcon.setImageResource(R.drawable.icon_search);
                titleView.setText(R.string.all_songs);// 响应进入所有歌曲界面
                titleView.setVisibility(View.VISIBLE);
                // Both flags false means the next top-left press goes back to the main fragment.
                mainPageShown = false;
                subListShown = false;
                AllSongsFragment allSongsFragment = new AllSongsFragment();
                allSongsFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fg_main, allSongsFragment).commit();
                break;
            }
            case 2: { // recent play
                topLeftIcon.setImageResource(R.drawable.icon_back_light);
                topMiddleIcon.setVisibility(View.GONE);
                topRightIcon.setVisibility(View.GONE);
                titleView.setText(R.string.recent_play);// 响应进入最近播放界面
                titleView.setVisibility(View.VISIBLE);
                mainPageShown = false;
                subListShown = false;

                if(audioListFragment == null){
                    audioListFragment = new AudioListFragment();
                }
                // The same fragment instance is reused, so its arguments are replaced before each
                // replace transaction to give it the new type.
                audioListFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fg_main, audioListFragment).commit();
                break;
            }
            case 3: { // most favorite
                topLeftIcon.setImageResource(R.drawable.icon_back_light);
                topMiddleIcon.setVisibility(View.GONE);
                topRightIcon.setVisibility(View.GONE);
                titleView.setText(R.string.my_favorite);// 我最喜欢的
                titleView.setVisibility(View.VISIBLE);
                mainPageShown = false;
                subListShown = false;
                if(audioListFragment == null){
                    audioListFragment = new AudioListFragment();
                }
                audioListFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.fg_main, audioListFragment).commit();
                break;
            }
        }
    }

    @Override
    public void onGotoPlaylist(int operation, String title, Long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", operation);
        bundle.putLong("playlistId", id);
        topLeftIcon.setImageResource(R.drawable.icon_back_light);
        topMiddleIcon.setVisibility(View.GONE);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        mainPageShown = false;
        subListShown = false;
        if(audioListFragment == null){
            audioListFragment = new AudioListFragment();
        }
        audioListFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fg_main, audioListFragment).commit();
    }

    @Override
    protected void applyTheme()
    {
        ThemeManager themeManager = ThemeManager.getInstance(context);
        String bgPath = themeManager.getSkin(); //背景图片路径
        themeName = themeManager.getThemeName(); //主题名字

        if(TextUtils.isEmpty(bgPath))
            backgroundImage.setImageURI(Uri.parse("res:///" + R.drawable.bg_skin_1));
        else
        {
            if(bgPath.endsWith("jpg")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    backgroundImage.setImageURI(Uri.fromFile(new File(bgPath)));

                } else {
                    backgroundImage.setImageURI(Uri.fromFile(new File(bgPath)));
                }
            }else {
                // This branch reads back the resource id that createShortcutOnFirstLaunch stores
                // with String.valueOf on the first launch.
                backgroundImage.setImageURI(Uri.parse("res:///" + Integer.parseInt(bgPath)));
            }


        }

        // Each known theme sets the top bar, page background, skin icon, default cover and
        // status-bar tint; an unknown or empty name leaves all of them as they are. Setting the
        // default cover replaces any cover refreshPlayingInfo showed earlier.
        if(!TextUtils.isEmpty(themeName)) {
            if (themeName.equals("themeDefault")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background);
                bgLayout.setBackgroundResource(R.color.bg_default);
                topLeftIcon.setImageResource(R.drawable.icon_skin);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default));
                applyStatusBarTint(themeName); // 根据主题变换状态栏颜色
            } else if (themeName.equals("themeBlue")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background_blue);
                bgLayout.setBackgroundResource(R.color.bg_blue);
                topLeftIcon.setImageResource(R.drawable.icon_skin_blue);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default_blue));
                applyStatusBarTint(themeName);
            } else if (themeName.equals("themeGreen")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background_green);
                bgLayout.setBackgroundResource(R.color.bg_green);
                topLeftIcon.setImageResource(R.drawable.icon_skin_green);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default_green));
                applyStatusBarTint(themeName);
            } else if (themeName.equals("themeOrange")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background_orange);
                bgLayout.setBackgroundResource(R.color.bg_ogange);
                topLeftIcon.setImageResource(R.drawable.icon_skin_orange);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default_orange));
                applyStatusBarTint(themeName);
            } else if (themeName.equals("themeRed")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background_red);
                bgLayout.setBackgroundResource(R.color.bg_red);
                topLeftIcon.setImageResource(R.drawable.icon_skin_red);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default_red));
                applyStatusBarTint(themeName);
            } else if (themeName.equals("themeDarkblue")) {
                topLayout.setBackgroundResource(R.drawable.main_top_background_blue_dark);
                bgLayout.setBackgroundResource(R.color.bg_darkblue);
                topLeftIcon.setImageResource(R.drawable.icon_skin_darkblue);
                albumArt.setImageURI(Uri.parse("res:///" + R.drawable.icon_cover_default_darkblue));
                applyStatusBarTint(themeName);
            }
        }
    }

    /**
     * Only on KitKat and later: the status bar is made translucent, the main layout is pushed down
     * by the status-bar height so content does not sit under it, and the bar is tinted by theme
     * name. An unknown name enables the tint without setting a colour.
     */
    public void applyStatusBarTint(String theme)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            setTranslucentFlag(true);
            FeedHelper.setMargins(mainLayout, 0, FeedHelper.getStatusBarHeight(this), 0, 0);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            switch(theme)
            {
                case "themeDefault": //默认
                    tintManager.setStatusBarTintResource(R.color.main_default);
                    break;
                case "themeBlue":
                    tintManager.setStatusBarTintResource(R.color.main_blue);
                    break;
                case "themeGreen":
                    tintManager.setStatusBarTintResource(R.color.main_green);
                    break;
                case "themeOrange":
                    tintManager.setStatusBarTintResource(R.color.main_orange);
                    break;
                case "themeRed":
                    tintManager.setStatusBarTintResource(R.color.main_red);
                    break;
                case "themeDarkblue":
                    tintManager.setStatusBarTintResource(R.color.main_darkblue);
                    break;
            }
        }
    }

    /**
     *  设置沉浸式状态栏，全透明
     */

    private void setTranslucentFlag(boolean on)
    {
        // Sets or clears only the translucent-status bit, leaving the window's other flags as they
        // were; setAttributes is what applies the change.
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }


    /**
     * 第一次启动查询本地歌曲，加入本地列表
     *
     */

    public void checkLocalPlaylist()
    {
        // Acts only when the database holds no Audio rows. Without storage permission it requests
        // it, and the work continues in handlePermissionResult. With permission it scans the media
        // store, inserts the result in one transaction, and shows a notice if the table is still
        // empty.
        appSession = AsusMusicPlayerApplication.getDaoSession();
        List<Audio> localPlaylistContent = appSession.getAudioInfoDao().queryBuilder().list();
        // 如果数据库中没有数据
        if (localPlaylistContent == null || localPlaylistContent.isEmpty()) {
            //检查权限
            int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            if(permissionCheck != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequest);
            }
            else
            {
                // The scan result is inserted only when the scan returns a non-null, non-empty
                // list; queryLocalSongs runs a new media-store query each time it is called.
                if(queryLocalSongs(context) != null && !queryLocalSongs(context).isEmpty())
                    appSession.getAudioInfoDao().insertInTx(queryLocalSongs(context));

                appSession = AsusMusicPlayerApplication.getDaoSession();
                localPlaylistContent = appSession.getAudioInfoDao().queryBuilder().list();
                // Still empty after the scan means no usable songs were found, so the playlist
                // dialog is reused as a notice: its file-name field is hidden and its text
                // replaced.
                if(localPlaylistContent == null || localPlaylistContent.isEmpty()){
                    CreatPlayListDialog dialog = new CreatPlayListDialog(context);
                    dialog.setContentView(R.layout.creat_playlist_dialog);
                    EditText editText = (EditText) dialog.findViewById(R.id.etFileName);
                    Button okButton = (Button) dialog.findViewById(R.id.btnSave);
                    okButton.setText(R.string.OK);
                    Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
                    cancelButton.setText(R.string.cancel);
                    TextView contentText = (TextView) dialog.findViewById(R.id.tv_file_tips);
                    contentText.setText(R.string.noting_notice_dialog);
                    editText.setVisibility(View.GONE);
                    okButton.setOnClickListener(new SearchSingOpenListener(this,dialog));
                    cancelButton.setOnClickListener(new PlaylistDialogCancelListener(this,dialog));
                    dialog.show();
                }
            }
        }
    }

    /**
     * 查询系统数据库歌曲
     */
    public List<Audio> queryLocalSongs(Context context) {
        // Returns null when the query gives no cursor, an empty list when there are no rows, and
        // otherwise the accepted rows in TITLE_KEY order. The cursor is closed in every case where
        // one was returned.
        List<Audio> localPlaylistContent = new ArrayList<Audio>();
        // Each accepted song's data path is passed through this resolver to fill its resolved
        // path.
        AudioPathResolver resolver = new AudioPathResolver();
        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver != null) {
            Cursor cursor = contentResolver.query(Media.EXTERNAL_CONTENT_URI,
                    null, null, null, Media.TITLE_KEY);
            if (cursor == null) {
                localPlaylistContent = null;
            } else if (cursor.moveToFirst()) {
                do {
                    Audio audio = new Audio();
                    String title = cursor.getString(cursor
                            .getColumnIndex(Media.TITLE));
                    String singer = cursor.getString(cursor
                            .getColumnIndex(Media.ARTIST));
                    // A missing artist or album is replaced by the localised unknown-singer or
                    // unknown-album string, so stored songs never have an empty singer or album.
                    if (TextUtils.isEmpty(singer)) {
                        singer = context.getResources().getString(
                                R.string.unknow_singer);
                    }
                    String albumName = cursor.getString(cursor
                            .getColumnIndex(Media.ALBUM));
                    if (TextUtils.isEmpty(albumName)) {
                        albumName = context.getResources().getString(
                                R.string.unknow_album);
                    }
                    long size = cursor.getLong(cursor
                            .getColumnIndex(Media.SIZE));
                    long time = cursor.getLong(cursor
                            .getColumnIndex(Media.DURATION));
                    String dataPath = cursor.getString(cursor
                            .getColumnIndex(Media.DATA));
                    String fileName = cursor.getString(cursor
                            .getColumnIndex(Media.DISPLAY_NAME));
                    long songId = cursor.getLong(cursor
                            .getColumnIndex(Media._ID));
                    long albumId = cursor.getLong(cursor
                            .getColumnIndex(Media.ALBUM_ID));

                    // A row is kept only if its duration is over 60 and its size over 100 with a
                    // non-null data path. With the media store's millisecond durations and byte
                    // sizes, a 45 ms clip or a 90-byte file is skipped.
                    if (time > 60 && size > 100
                            && dataPath != null) {
                        audio.setTitle(title);
                        audio.setSinger(singer);
                        audio.setAlbum(albumName);
                        // Numeric columns are stored as strings; the album id is later parsed back
                        // with Long.parseLong by refreshPlayingInfo.
                        audio.setSize(size + "");
                        audio.setDuration(time + "");
                        audio.setDataPath(dataPath);
                        audio.setFileName(fileName);
                        audio.setSongId(songId + "");
                        audio.setAlbumId(albumId + "");
                        audio.setResolvedPath(resolver.resolve(dataPath));
                        // This source type is what makes refreshPlayingInfo take the cover from
                        // the album-art URI instead of a cover path.
                        audio.setSrcType("SrcFromSysDb");

                        localPlaylistContent.add(audio);
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return localPlaylistContent;
    }

    /**
     * 请求权限结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All permission results are passed to handlePermissionResult, which sorts them by request
        // code.
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * 快速处理权限回复结果
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // For the storage request, a grant scans the media store, inserts the result and re-reads
        // the table. If the table is still empty, the same notice dialog as in checkLocalPlaylist
        // is shown with its own listeners. A denial or an empty result array does nothing.
        if(requestCode == storagePermissionRequest)
        {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                appSession = AsusMusicPlayerApplication.getDaoSession();
                List<Audio> localPlaylistContent = new ArrayList<Audio>();
                // With no DAO session the list stays empty, so the notice dialog is shown.
                if(appSession != null)
                {
                    appSession.getAudioInfoDao().insertInTx(queryLocalSongs(context));
                    localPlaylistContent = appSession.getAudioInfoDao().queryBuilder().list();
                }
                if (localPlaylistContent == null || localPlaylistContent.isEmpty()) {
                    CreatPlayListDialog dialog = new CreatPlayListDialog(context);
                    dialog.setContentView(R.layout.creat_playlist_dialog);
                    EditText editText = (EditText) dialog
                            .findViewById(R.id.etFileName);
                    Button okButton = (Button) dialog.findViewById(R.id.btnSave);
                    okButton.setText(R.string.OK);
                    Button cancelButton = (Button) dialog
                            .findViewById(R.id.btnCancel);
                    cancelButton.setText(R.string.cancel);
                    TextView contentText = (TextView) dialog.findViewById(R.id.tv_file_tips);
                    contentText.setText(R.string.noting_notice_dialog);
                    editText.setVisibility(View.GONE);
                    okButton.setOnClickListener(new SearchSingOpenListenerAlt(this, dialog));
                    cancelButton.setOnClickListener(new PlaylistDialogCloseListener(this,dialog));
                    dialog.show();
                }
            }
        }
        else if(requestCode == otherPermissionRequest)
        {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }

    /*
     * 请求权限
     */

    public void requestPermission(String permission)
    {
        // Results for permissions requested here come back with otherPermissionRequest, not the
        // storage code.
        ActivityCompat.requestPermissions(this, new String[]{permission}, otherPermissionRequest);
    }

    @Override
    public void onSingerOrAlbumSelected(int type, String name)
    {
        // Setting subListShown marks a nested list, so the top-left button goes back to the
        // all-songs fragment, rebuilt with the type stored in fragmentType.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("name", name);
        this.fragmentType = type;
        topLeftIcon.setImageResource(R.drawable.icon_back_light);
        topMiddleIcon.setVisibility(View.GONE);
        titleView.setText(name);
        titleView.setVisibility(View.VISIBLE);
        mainPageShown = false;
        subListShown = true;
        if(audioListFragment == null){
            audioListFragment = new AudioListFragment();
        }
        audioListFragment.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.fg_main, audioListFragment).commit();
    }

    /**
     * 第一次登录桌面添加快捷方式
     *
     */

    private void createShortcutOnFirstLaunch()
    {
        // The isShortCut key defaults to true and is set to false after every launch, so this
        // block runs only on the first launch on which the key is absent.
        boolean isShortCut = PreferenceHelper.getInstance(getApplicationContext()).sharedPreferences.getBoolean("isShortCut", true);
        if(isShortCut)
        {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Uses the same year*10000 + month*100 + day encoding as recordLogin, with a zero-based
            // month. recordLogin reads it back under the key FirstLogin.
            PreferenceHelper.getInstance(getApplicationContext()).put("FirstLogin", year*10000 + month*100 + day);
            // Besides the shortcut, the first launch records the first-login date and sets the
            // skin to bg_skin_1's resource id as a string, which applyTheme parses back as an
            // integer.
            installShortcut();
            ThemeManager.getInstance(context).setSkin(String.valueOf(R.drawable.bg_skin_1));
        }
        PreferenceHelper.getInstance(getApplicationContext()).put("isShortCut", false);
    }

    public void installShortcut()
    {
        // Builds the launcher broadcast for adding a home-screen shortcut: the app name, the
        // launcher icon, and an intent that starts WelcomeActivity as MAIN/LAUNCHER.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        //是否允许重复创建
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getString(R.string.app_name));
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(this.getApplicationContext(), R.mipmap.ic_launcher);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        /** 快捷方式启动的界面 */
        Intent launcherIntent = new Intent(this.getApplicationContext(), WelcomeActivity.class);
        launcherIntent.setAction(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        //点击快捷方式的动作
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);
        //发送广播。OK
        sendBroadcast(shortcut);
    }

    /** 第5次启动时弹出评分提示 */
    RateDialog rateDialog;
    /**
     * Compares the launch count loaded by applyStartIndex before its increment, so the prompt
     * appears on the launch that finds 5 already stored. That is the sixth launch when the key
     * starts at 0 and each launch adds one. Any exception from building or showing the dialog is
     * caught and ignored, so onCreate carries on.
     */
    public void showRateDialog()
    {
        if(startIndex == 5)
        {
            try
            {
                rateDialog = new RateDialog(context, rateDialogListener);
                rateDialog.show();
            }
            catch(Exception e)
            {
            }
        }
    }

    /**
     * Created when the activity is constructed and bound to it; it is passed to every RateDialog
     * this activity shows.
     */
    View.OnClickListener rateDialogListener = new MainDialogClickListener(this);

    /**
     * Fragments register their handlers here; the search-cancel branch of onClick sends each
     * non-null one the cleared query.
     */
    public void setSearchHandler(Handler handler)
    {
        searchHandler = handler;
    }

    public void setClearHandler(Handler handler)
    {
        clearHandler = handler;
    }

    public void setResultHandler(Handler handler)
    {
        resultHandler = handler;
    }

    /**
     * 第几次启动时候弹出锁屏自动播放提示
     *
     */

    public void showLockScreenDialog()
    {
        // The counter defaults to 0 and is incremented on every launch, so the lock-screen prompt
        // is shown only on the launch that first finds the key absent or 0.
        int gotoPlayIndex = PreferenceHelper.getInstance(getApplicationContext()).sharedPreferences.getInt("mGotoPlayIndex", 0);
        //仅首次启动时提示
        if(gotoPlayIndex == 0)
        {
            CreatPlayListDialog dialog = new CreatPlayListDialog(context);
            dialog.setContentView(R.layout.lock_screen_dialog);
            Button okButton = (Button) dialog.findViewById(R.id.btnSave);
            okButton.setText(R.string.OK);
            Button cancelButton = (Button) dialog.findViewById(R.id.btnCancel);
            cancelButton.setText(R.string.cancel);
            okButton.setOnClickListener(new LockScreenClickListener(this,dialog));
            cancelButton.setOnClickListener(new PlaylistDialogDismissListener(this, dialog));
            dialog.show();
        }
        // The pre-increment stores 1 on the first launch, so later launches skip the dialog.
        PreferenceHelper.getInstance(getApplicationContext()).put("mGotoPlayIndex", ++gotoPlayIndex);
    }

    public void recordLogin() //统计用户信息
    {
        //记录第几次登录
        long lastTime = PreferenceHelper.getInstance(getApplicationContext()).sharedPreferences.getLong("mLastLoginTime", 0);
        long curTime = System.currentTimeMillis();
        long interval = 72*3600*1000L; // 72个小时
        if((curTime - lastTime) < interval)
        {
        }

        // Re-read after applyStartIndex has stored its increment, so this is the count including
        // the current launch.
        startIndex = PreferenceHelper.getInstance(getApplicationContext()).sharedPreferences.getInt("mStartIndex", 0);

        Bundle bundle = new Bundle();
        bundle.putInt("StartIndex", startIndex);
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based and the month is scaled by 100, so month index 3 and day 7
        // contribute 307 on top of year*10000.
        bundle.putInt("LastLogin", (year * 10000 + month * 100 + day));
        bundle.putBoolean("Debug", false);

        // FirstLogin is written only by createShortcutOnFirstLaunch; 0 is returned until it has
        // been written.
        int firstDay = PreferenceHelper.getInstance(getApplicationContext()).sharedPreferences.getInt("FirstLogin", 0);
        bundle.putInt("FirstLogin", firstDay);

        // Stores this launch's time under mLastLoginTime, which the next call reads back as its
        // last login time.
        PreferenceHelper.getInstance(getApplicationContext()).put("mLastLoginTime", System.currentTimeMillis());
    }

    /**
     * With false, cancels the reminder; with true, schedules one. onCreate calls false and then
     * true, and both build the same intent with request code 0, so the cancel matches the earlier
     * reminder and the new one replaces it.
     */
    private void scheduleAlarm(boolean log)
    {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, LocalAlarmNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        Calendar calendar;
        if(log){
            calendar = Calendar.getInstance();
            // Uses the stored count, which already includes this launch. A first launch stores 1
            // and gets a reminder the next day, counts 2 and 3 wait two days, and every other
            // count waits three days.
            startIndex = PreferenceHelper.getInstance(getApplicationContext()).sharedPreferences.getInt("mStartIndex", 0);

            if (startIndex == 1) {
                // The calendar is lenient, so a day past the month's end rolls over; for example
                // day 31 plus 1 becomes the 1st of the next month.
                calendar.set(Calendar.DAY_OF_MONTH, (calendar.get(Calendar.DAY_OF_MONTH)+1));
            } else if (startIndex == 2 || startIndex == 3) {
                calendar.set(Calendar.DAY_OF_MONTH, (calendar.get(Calendar.DAY_OF_MONTH)+2));
            } else {
                calendar.set(Calendar.DAY_OF_MONTH, (calendar.get(Calendar.DAY_OF_MONTH)+3));
            }

            // The reminder time is 19:30:00 local time. Milliseconds are not reset, so they keep
            // the value from when the calendar was read.
            calendar.set(Calendar.HOUR_OF_DAY,19);
            calendar.set(Calendar.MINUTE,30);
            calendar.set(Calendar.SECOND,0);

            // RTC_WAKEUP wakes the device at the wall-clock time; from API 19 on, set() lets the
            // system batch and defer the delivery.
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }else
            alarmManager.cancel(pendingIntent);
    }


}
