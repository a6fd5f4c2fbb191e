/*
 * Shows stored songs in groups: by singer when the "type" argument is 101, by album when it is
 * 201. Each row stands for one group and carries that group's song count. onAttach registers the
 * search handler that matches the type with MainActivity. That handler later re-filters the
 * database, regroups the songs and replaces both songs and the adapter data. A tapped row passes
 * its singer or album name to the host's SingerOrAlbumListener. The host must be a MainActivity
 * that also implements that listener.
 */
package com.obvorio.mp3samsung.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.AudioInfoDao;
import com.pelnotra.greendao.DaoSession;
import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.obvorio.mp3samsung.MainActivity;
import com.obvorio.mp3samsung.activity.BaseFragment;
import com.obvorio.mp3samsung.adapter.AudioAdapter;
import com.obvorio.mp3samsung.util.ThemeManager;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SingerOrAlbumFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private SingerOrAlbumListener listener;
    /**
     * Both handlers are built for every instance, but onAttach registers only the one that matches
     * type.
     */
    public Handler singerHandler = new SingerSearchHandler(this);
    public Handler albumHandler = new AlbumSearchHandler(this);
    /**
     * Only the adapter for the current type is created; the other stays null. The handlers and
     * applyTheme check for that null.
     */
    AudioAdapter singerAdapter;
    AudioAdapter albumAdapter;
    DaoSession database;
    /**
     * These are the grouped rows now shown. onItemClick reads them by list position, so they must
     * always match the adapter's data.
     */
    List<Audio> songs;
    private View rootView;
    private Context context;
    private ListView listView;
    private LinearLayout emptyView;
    /**
     * 101 means singers and 201 means albums. Any other value leaves the list without an adapter
     * or click listener.
     */
    private int type;
    private MainActivity mainActivity;
    private String theme = "themeDefault";

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Both casts are inside the try, so a host that is not a MainActivity also gets the
        // listener message.
        try {
            listener = (SingerOrAlbumListener) activity;
            mainActivity = (MainActivity) activity;
            Bundle bundles = getArguments();
            // Arguments must be set before the fragment attaches. If there are none, getArguments
            // returns null and this line throws.
            type = bundles.getInt("type");
            switch (type) {
                case 101:
                    mainActivity.setClearHandler(singerHandler);
                    break;
                case 201:
                    mainActivity.setResultHandler(albumHandler);
                    break;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement onSingerOrAlbumListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_singer_album_list, null);
        context = getActivity();
        listView = (ListView) rootView.findViewById(R.id.lv_audio_list);
        emptyView = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        database = AsusMusicPlayerApplication.getDaoSession();
        // All songs are read once here, and then only the branch for the current type groups them.
        List<Audio> allSongs = database.getAudioInfoDao().queryBuilder().list();
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        switch (type) {
            case 201:
                songs = groupByAlbum(allSongs);
                albumAdapter = new AudioAdapter(context, songs,
                        201);
                // The empty view appears when grouping yields no rows, for example when every
                // stored song has a null singer.
                listView.setEmptyView(emptyView);
                listView.setAdapter(albumAdapter);
                listView.setOnItemClickListener(this);
                break;
            case 101:
                songs = groupBySinger(allSongs);
                singerAdapter = new AudioAdapter(context, songs,
                        101);
                listView.setEmptyView(emptyView);
                listView.setAdapter(singerAdapter);
                listView.setOnItemClickListener(this);
                break;
        }
        return rootView;
    }

    @Override
    protected void applyTheme() {
        // Only the adapter for the current type is non-null, so only that one is themed.
        theme = ThemeManager.getInstance(context).getThemeName();
        if (albumAdapter != null) {
            albumAdapter.setTheme(theme);
        }
        if (singerAdapter != null) {
            singerAdapter.setTheme(theme);
        }
    }

    // One entry per singer: the first stored song of that singer, carrying the song count.
    List<Audio> groupBySinger(List<Audio> allSongs) {
        List<Audio> singers = new ArrayList<Audio>();
        // HashMap accepts a null key, so songs without a singer are counted under null at this
        // step.
        Map<String, Integer> singerCount = new HashMap<String, Integer>();
        for (Audio song : allSongs) {
            // For example, the singers A, A, B give {A=2, B=1}.
            if (singerCount.containsKey(song.getSinger())) {
                int sum = singerCount.get(song.getSinger()) + 1;
                singerCount.put(song.getSinger(), sum);
            } else {
                singerCount.put(song.getSinger(), 1);
            }
        }
        Set<Map.Entry<String, Integer>> singerCounts = singerCount.entrySet();
        for (Map.Entry<String, Integer> entry : singerCounts) {
            // The null-singer group is skipped, so songs without a singer never get a row.
            if (entry.getKey() != null) {
                // The representative row is the first stored song of that singer, found by a fresh
                // query per group. A search filter matches on the singer name itself, so it keeps
                // either all of a singer's songs or none, and the count stays complete.
                List<Audio> result = database.getAudioInfoDao().queryBuilder()
                        .where(AudioInfoDao.Properties.Singer.eq(entry.getKey())).list();
                if (result != null && !result.isEmpty()) {
                    Audio tempAudio = result.get(0);
                    // Detaching removes the entity from the session's identity scope, so setting
                    // the count does not change the object that later queries of this session
                    // return.
                    database.getAudioInfoDao().detach(tempAudio);
                    tempAudio.setCount("" + entry.getValue());
                    singers.add(tempAudio);
                }
            }
        }
        // Row order follows HashMap iteration, not stored order or name order.
        return singers;
    }

    // One entry per album: the first stored song of that album, carrying the song count.
    List<Audio> groupByAlbum(List<Audio> allSongs) {
        List<Audio> albums = new ArrayList<Audio>();
        // Works like groupBySinger, keyed on album. For example, the albums X, X, null give one
        // row, X with count 2.
        Map<String, Integer> albumCount = new HashMap<String, Integer>();
        for (Audio song : allSongs) {
            if (albumCount.containsKey(song.getAlbum())) {
                int sum = albumCount.get(song.getAlbum()) + 1;
                albumCount.put(song.getAlbum(), sum);
            } else {
                albumCount.put(song.getAlbum(), 1);
            }
        }
        Set<Map.Entry<String, Integer>> albumCounts = albumCount.entrySet();
        for (Map.Entry<String, Integer> entry : albumCounts) {
            if (entry.getKey() != null) {
                List<Audio> result = database.getAudioInfoDao().queryBuilder()
                        .where(AudioInfoDao.Properties.Album.eq(entry.getKey())).list();
                if (result != null && !result.isEmpty()) {
                    Audio tempAudio = result.get(0);
                    // Detaching here keeps the count written into the row off the cached album
                    // song, for the same reason as in groupBySinger.
                    database.getAudioInfoDao().detach(tempAudio);
                    tempAudio.setCount("" + entry.getValue());
                    albums.add(tempAudio);
                }
            }
        }
        return albums;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes songs, which the search handlers replace together with the adapter
        // data.
        switch (type) {
            case 101:
                listener.onSingerOrAlbumSelected(101, songs
                        .get(position).getSinger());
                break;
            case 201:
                listener.onSingerOrAlbumSelected(201, songs
                        .get(position).getAlbum());
                break;
        }
    }
}
