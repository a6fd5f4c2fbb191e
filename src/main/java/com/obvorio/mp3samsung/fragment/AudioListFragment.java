/*
 * Shows a list of songs read from the greenDAO database. The "type" argument picks the list: 1 is
 * all audio, 2 is recently played (joined with RecentPlay), 3 is favorites, 4 is one playlist
 * given by "playlistId", 101 is one artist and 201 is one album, both given by "name".
 * onCreateView fills audioList and the adapter. The "add all" row and item clicks copy audioList
 * into AudioService.playList and start playback from it. onAttach requires the host to be both a
 * FragmentCallback and a MainActivity, and registers handler as the search handler. The sort row
 * opens a SelectSortDialog whose choices go to SortOptionClickListener.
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

import de.greenrobot.dao.query.QueryBuilder;

import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.AudioInfoDao;
import com.pelnotra.greendao.DaoSession;
import com.pelnotra.greendao.PlayListAudio;
import com.pelnotra.greendao.PlayListAudioDao;
import com.pelnotra.greendao.RecentPlay;
import com.pelnotra.greendao.RecentPlayDao;
import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.obvorio.mp3samsung.MainActivity;
import com.obvorio.mp3samsung.activity.BaseFragment;
import com.obvorio.mp3samsung.adapter.AudioListAdapter;
import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.util.MediaUris;
import com.obvorio.mp3samsung.util.ThemeManager;
import com.obvorio.mp3samsung.view.SelectSortDialog;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.ArrayList;
import java.util.List;

public class AudioListFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener{


    private View rootView;
	private ListView listView ;
	private LinearLayout emptyLayout;
    private LinearLayout addAllLayout;
    private LinearLayout chooseLayout;
    /**
     * Set in onAttach and set back to null in onDetach.
     */
    private FragmentCallback listener ;
    private MainActivity mainActivity;
    /**
     * One of 1, 2, 3, 4, 101 or 201. Any other value leaves audioList and adapter null.
     */
    private int listType;//用于标记列表类型
    /**
     * Read only when the list type is 4.
     */
    private long playlistId;//歌单id
    SelectSortDialog sortDialog;
    Context context;
    DaoSession daoSession;
    /**
     * The songs currently on screen. Both play actions copy this list, so it must stay in the same
     * order as the adapter's rows for the clicked position p to pick the right song.
     */
    List<Audio> audioList;
    AudioListAdapter adapter;

    private String themeName = "themeDefault";//主题颜色

    /**
     * Created with the fragment and passed to MainActivity in onAttach as its search handler.
     */
    public Handler handler = new AudioListSearchHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_audiolist, null);
        context = getActivity();

        // Arguments must be supplied. getInt returns 0 for a missing "type", which takes the
        // default branch.
        Bundle bundle = getArguments();
        listType = bundle.getInt("type");// 列表类型
        listView = (ListView)rootView.findViewById(R.id.lv_audio_list);
        emptyLayout = (LinearLayout)rootView.findViewById(R.id.ll_empty);
        addAllLayout = (LinearLayout)rootView.findViewById(R.id.ll_addall);
        addAllLayout.setOnClickListener(this);
        chooseLayout = (LinearLayout) rootView.findViewById(R.id.ll_audiolist_choose);
        chooseLayout.setOnClickListener(this);

        daoSession=AsusMusicPlayerApplication.getDaoSession();

        switch (listType) {
            case 1:
                // No filter and no ordering: every row of the audio table is shown.
                audioList = daoSession.getAudioInfoDao().queryBuilder().list();
                adapter = new AudioListAdapter(context,audioList,1);
                listView.setEmptyView(emptyLayout); //当ListView为空时，显示此view
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);//设置为ListView的点击监听
                break;
            case 2:
                QueryBuilder<Audio> rpQueryBuilder = daoSession.getAudioInfoDao().queryBuilder();
                // The join keeps only audios that have a RecentPlay row with a matching AudioId.
                rpQueryBuilder.join(
                        RecentPlay.class,
                        RecentPlayDao.Properties.AudioId);
                List<Audio> recentAudioList = rpQueryBuilder.list();
                // Only the recently played list goes through MediaUris.updateAudios before it is
                // displayed.
                MediaUris.updateAudios(recentAudioList);
                // The adapter's third argument repeats the list type. The artist and album cases
                // pass 1, so they are shown like the full list, and only the playlist case also
                // passes playlistId.
                adapter = new AudioListAdapter(context,recentAudioList,2);
                listView.setEmptyView(emptyLayout); //当ListView为空时，显示此view
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);//设置为ListView的点击监听
                audioList = recentAudioList;
                break;
            case 3:
                // Favorite is compared with the string "1", so only rows stored with that value
                // are shown.
                List<Audio> favoriteAudioList = daoSession.getAudioInfoDao().queryBuilder().where(AudioInfoDao.Properties.Favorite.eq("1")).list();
                adapter = new AudioListAdapter(context,favoriteAudioList,3);
                listView.setEmptyView(emptyLayout); //当ListView为空时，显示此view
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);//设置为ListView的点击监听
                audioList = favoriteAudioList;
                break;
            case 4:
                // getLong returns 0 when "playlistId" is missing.
                playlistId = bundle.getLong("playlistId");
                QueryBuilder<Audio> plQueryBuilder = daoSession.getAudioInfoDao().queryBuilder();
                // Joins PlayListAudio on AudioId, then keeps only the join rows whose PlayListId
                // equals playlistId.
                plQueryBuilder.join(
                        PlayListAudio.class,
                        PlayListAudioDao.Properties.AudioId).where(
                        PlayListAudioDao.Properties.PlayListId.eq(playlistId));
                List<Audio> audios = plQueryBuilder.list();
                adapter = new AudioListAdapter(context,audios,4,playlistId);
                listView.setEmptyView(emptyLayout); //当ListView为空时，显示此view
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);//设置为ListView的点击监听
                audioList = audios;
                break;
            case 101:
                // The artist name from the arguments is matched exactly against the Singer column.
                String artist = bundle.getString("name");
                List<Audio> singerAudioList = daoSession.getAudioInfoDao().queryBuilder().where(AudioInfoDao.Properties.Singer.eq(artist)).list();
                adapter = new AudioListAdapter(context,singerAudioList,1);
                listView.setEmptyView(emptyLayout); //当ListView为空时，显示此view
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);//设置为ListView的点击监听
                audioList = singerAudioList;
                break;
            case 201:
                // The album name is matched exactly against the Album column.
                String album = bundle.getString("name");
                List<Audio> albumAudioList = daoSession.getAudioInfoDao().queryBuilder().where(AudioInfoDao.Properties.Album.eq(album)).list();
                adapter = new AudioListAdapter(context,albumAudioList,1);
                listView.setEmptyView(emptyLayout); //当ListView为空时，显示此view
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);//设置为ListView的点击监听
                audioList = albumAudioList;
                break;
            default:
                break;
        }
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts are inside the try. If either fails, a new ClassCastException is thrown that
        // carries the context's description. The search handler is registered only when both casts
        // succeed.
        try {
            // 绑定的Activity对象就是回调接口的实例
            listener = (FragmentCallback)context;
            mainActivity = (MainActivity)context;
            mainActivity.setSearchHandler(handler);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() +
                    " must implement onGotoListListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only listener is cleared. mainActivity keeps its reference.
        listener = null;
    }

    @Override
    protected void applyTheme() {
        // Passes the theme name on to the adapter. adapter is non-null only for a recognized list
        // type.
        themeName=ThemeManager.getInstance(context).getThemeName();
        adapter.setTheme(themeName);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_addall:
                // Nothing plays when the list is null or empty. Otherwise a copy of this list
                // replaces AudioService's play list and playback starts at index 0.
                if(audioList != null && !audioList.isEmpty()){
                    AudioService.playList = new ArrayList<Audio>(audioList);
                    AudioService.play(context, 0);
                }
                break;
            case R.id.ll_audiolist_choose:
                // A new dialog is created on every click. The chosen sort option is delivered to
                // clickListener.
                sortDialog = new SelectSortDialog(context, clickListener);
                sortDialog.show();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
        // This static flag on MainActivity is set before any playback call.
        MainActivity.started = true;
        // Records the clicked row, then invalidates the list so the rows are redrawn with the new
        // selection.
        adapter.setSelectedPosition(p);
        adapter.notifyDataSetInvalidated();
        // The play list, a copy of this fragment's list, is set before AudioService.play so
        // that p indexes it.
        AudioService.playList = new ArrayList<Audio>(audioList);
        AudioService.play(context, p);
        // currentIndex is set to p after play has been called with the same index.
        AudioService.currentIndex = p;
    }


    /**
     * 选择排序方式
     */
    View.OnClickListener clickListener = new SortOptionClickListener(this);

}
