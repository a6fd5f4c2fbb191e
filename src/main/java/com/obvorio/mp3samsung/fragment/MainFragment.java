/*
 * Builds the home screen: three entry rows (all songs, recently played, favorites) and a
 * drag-sortable list of stored playlists. onCreateView loads every PlayList row, sets each one's
 * audio count from its PlayListAudio rows, and gives the list to PlayListAdapter. Clicks are sent
 * to the host activity through OnGotoListListener: the entry rows pass 1, 2 or 3, and a playlist
 * passes 4 with its name and id. The last adapter row opens the create-playlist dialog instead.
 * Drops go to PlaylistDragListener, and the dialog's buttons go to CreatePlaylistClickListener and
 * CancelDialogClickListener, each given this fragment.
 */
package com.obvorio.mp3samsung.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.dao.query.QueryBuilder;

import com.pelnotra.greendao.DaoSession;
import com.pelnotra.greendao.PlayList;
import com.pelnotra.greendao.PlayListAudio;
import com.pelnotra.greendao.PlayListAudioDao;
import com.obvorio.mp3samsung.AsusMusicPlayerApplication;
import com.obvorio.mp3samsung.activity.BaseFragment;
import com.obvorio.mp3samsung.adapter.PlayListAdapter;
import com.obvorio.mp3samsung.util.ThemeManager;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;
import com.mobeta.android.dslv.DragSortListView;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.List;

public class MainFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private View rootView;
    private LinearLayout allAudioLayout;
    private LinearLayout recentLayout;
    private LinearLayout favoriteLayout;
    private ListView listView;
    /**
     * The host activity, cast in onAttach and set back to null in onDetach.
     */
    private OnGotoListListener listener;
    DaoSession daoSession;
    /**
     * Loaded once in onCreateView and shared with playlistAdapter. It is not reloaded in onResume.
     */
    List<PlayList> playlists;
    Context context;
    PlayListAdapter playlistAdapter;

    private String themeName = "themeDefault";//主题颜色
    /**
     * Registered on lv_playlist, which is cast to DragSortListView. That layout view must be a
     * DragSortListView, or the cast throws.
     */
    private DragSortListView.DropListener dragListener = new PlaylistDragListener(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_main, null);
        context = getActivity();
        allAudioLayout = (LinearLayout)rootView.findViewById(R.id.ll_all_audio);
        recentLayout = (LinearLayout)rootView.findViewById(R.id.ll_recently_play);
        favoriteLayout = (LinearLayout)rootView.findViewById(R.id.ll_my_favorite);
        listView = (ListView)rootView.findViewById(R.id.lv_playlist);
        allAudioLayout.setOnClickListener(this);
        recentLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);

        daoSession=AsusMusicPlayerApplication.getDaoSession();

        playlists = daoSession.getPlayListDao().loadAll();
        // Each playlist's count is the size of its full PlayListAudio row list. For example, 3
        // rows give 3, and a null or empty result gives 0. The count is stored on the entity and
        // is not written back to the database here.
        for(int i=0;i<playlists.size();i++){
            PlayList pl = playlists.get(i);
            Long plId = pl.getId();
            QueryBuilder<PlayListAudio> countQueryBuilder = daoSession.getPlayListAudioDao().queryBuilder();
            countQueryBuilder.where(
                    PlayListAudioDao.Properties.PlayListId.eq(plId));
            List<PlayListAudio> pAudios = countQueryBuilder.list();
            if(pAudios == null || pAudios.isEmpty()){
                pl.setAudioCount(0L);
            }else{
                pl.setAudioCount((long)pAudios.size());
            }
        }

        // Logs the number of playlists loaded under the "fragment" tag.
        Log.v("fragment",  "" + playlists.size());
        playlistAdapter = new PlayListAdapter(context,playlists);
        listView.setAdapter(playlistAdapter);
        listView.setOnItemClickListener(this);
        ((DragSortListView) listView).setDropListener(dragListener);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement OnGotoListListener. If it does not, a
        // ClassCastException is rethrown with the context's description.
        try {

            listener = (OnGotoListListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() +
                    " must implement onGotoListListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here until onAttach runs again, onClick and onItemClick would dereference a null
        // listener.
        listener = null;
    }

    @Override
    protected void applyTheme() {
        themeName= ThemeManager.getInstance(context).getThemeName();
        playlistAdapter.setTheme(themeName);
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
            case R.id.ll_all_audio:
                // These are the same numbers AudioListFragment reads as its type for the all,
                // recent and favorite lists.
                listener.onGotoList(1);
                break;
            case R.id.ll_recently_play:
                listener.onGotoList(2);
                break;
            case R.id.ll_my_favorite:
                listener.onGotoList(3);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
        // The item is fetched before the position check, but only the playlist branch uses it.
        PlayList playlist = (PlayList) playlistAdapter.getItem(p);
        // The last position opens the dialog. With a count of 4, position 3 creates a playlist and
        // positions 0 to 2 open playlists.
        if((playlistAdapter.getCount()-1) == p){//弹出创建歌单的对话框
            showCreatePlaylistDialog();
        }else{
            // 4 is the playlist list type, and the id lets AudioListFragment filter its join.
            listener.onGotoPlaylist(4,playlist.getName(),playlist.getId());
        }
    }



    public void showCreatePlaylistDialog(){ //声明一个自定义对话框对象
        CreatPlayListDialog creatPlayListDialog = new CreatPlayListDialog(context);
        // The content view must be set before the findViewById calls below, or they find nothing.
        creatPlayListDialog.setContentView(R.layout.creat_playlist_dialog);
        final EditText nameInput = (EditText)creatPlayListDialog.findViewById(R.id.etFileName);
        Button saveButton = (Button)creatPlayListDialog.findViewById(R.id.btnSave);
        Button cancelButton = (Button)creatPlayListDialog.findViewById(R.id.btnCancel);
        if(!TextUtils.isEmpty(themeName)){
            // The save button's background must be a GradientDrawable. Its fill follows the theme,
            // with dialog_purple used for the default theme.
            GradientDrawable gd = (GradientDrawable)saveButton.getBackground();
            if(themeName.equals("themeDefault"))gd.setColor(getResources().getColor(R.color.dialog_purple));
            else if(themeName.equals("themeBlue"))gd.setColor(getResources().getColor(R.color.main_blue));
            else if(themeName.equals("themeGreen"))gd.setColor(getResources().getColor(R.color.main_green));
            else if(themeName.equals("themeOrange"))gd.setColor(getResources().getColor(R.color.main_orange));
            else if(themeName.equals("themeRed"))gd.setColor(getResources().getColor(R.color.main_red));
            else if(themeName.equals("themeDarkblue"))gd.setColor(getResources().getColor(R.color.main_darkblue));
        }
        TextView tipsText = (TextView)creatPlayListDialog.findViewById(R.id.tv_file_tips);
        // Counted from a fresh database query, not from the cached playlists. With 2 stored
        // playlists, the suggested name is the hint string followed by 3.
        int plNum = daoSession.getPlayListDao().loadAll().size() + 1;
        nameInput.setText(context.getResources().getString(R.string.creat_playlist_hint) + plNum);

        // The save handler gets the name field and the dialog so it can read the name and then
        // dismiss the dialog.
        saveButton.setOnClickListener(new CreatePlaylistClickListener(this, nameInput,creatPlayListDialog));//当“保存”按钮被单击的时候的监听事件
        cancelButton.setOnClickListener(new CancelDialogClickListener(this, creatPlayListDialog));//当“取消”按钮被单击的时候的监听事件
        creatPlayListDialog.show();//显示对话框
    }
}
