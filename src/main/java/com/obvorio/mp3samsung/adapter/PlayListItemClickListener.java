/*
 * Handles a pick in the add-to-playlist dialog. A position equal to the number of stored playlists
 * opens the create-playlist dialog. Any other position names a playlist, and the clicked audio is
 * linked to it unless it is already there. The dialog is dismissed in both cases.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.PlayList;
import com.pelnotra.greendao.PlayListAudio;
import com.pelnotra.greendao.PlayListAudioDao;

import java.util.List;

class PlayListItemClickListener implements AdapterView.OnItemClickListener {
    final AudioListAdapter adapter;

    PlayListItemClickListener(AudioListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry after the last playlist means create new; e.g. with 3 playlists, positions 0
        // to 2 pick a playlist and 3 opens the create dialog.
        if (adapter.dbSession.getPlayListDao().loadAll().size() != position) {
            List<PlayList> playLists = adapter.dbSession.getPlayListDao().loadAll();

            //查询当前列表是否已经存在
            boolean isOldData = false;
            Long playListId = playLists.get(position).getId();
            Audio audioInfo = adapter.items.get(adapter.clickedPosition);
            List<PlayListAudio> listAudios = adapter.dbSession.getPlayListAudioDao().queryBuilder().where(PlayListAudioDao.Properties.PlayListId.eq(playListId)).list();
            //循环比较数据
            for (int i = 0; i < listAudios.size(); i++) {
                // A duplicate is an existing link in this playlist with the same audio id.
                if(audioInfo.getAudioId().equals(listAudios.get(i).getAudioId())){
                    //说明数据库中已经存在相同数据
                    isOldData = true;
                    break;
                }
            }
            if(!isOldData){
                PlayListAudio data = new PlayListAudio();
                data.setAudioId(audioInfo.getAudioId());
                data.setPlayListId(playListId);
                data.setAudio(audioInfo);
                data.setPlayList(playLists.get(position));
                // The new link row carries both ids and the linked objects.
                adapter.dbSession.getPlayListAudioDao().insertOrReplace(data);

            }

        } else {
            //跳转到新建列表
            adapter.showCreatePlayListDialog();
        }
        adapter.addToPlayListDialog.dismiss();
    }
}
