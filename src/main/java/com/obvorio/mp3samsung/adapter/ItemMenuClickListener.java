/*
 * Handles the entries of a row's more dialog for the audio at the adapter's clickedPosition: set
 * it as a notification sound, append it to the playback queue, remove it from the shown list, or
 * delete it after confirmation. Remove depends on listType. Favorites clear the flag and reload
 * the favorites, playlists drop the link rows and reload that playlist, and other types do
 * nothing. Delete only opens a confirmation dialog that hands off to DeleteConfirmListener. The
 * more dialog is dismissed after every entry.
 */
package com.obvorio.mp3samsung.adapter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.AudioInfoDao;
import com.pelnotra.greendao.PlayListAudio;
import com.pelnotra.greendao.PlayListAudioDao;
import com.obvorio.mp3samsung.MainActivity;
import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.util.MediaUris;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;
import com.samsungmusicstyle.samsunga7mp3.R;

import java.util.List;

class ItemMenuClickListener implements View.OnClickListener {
    final AudioListAdapter adapter;

    ItemMenuClickListener(AudioListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Audio audioInfo = adapter.items.get(adapter.clickedPosition);

        switch (v.getId()) {
            case R.id.ll_set_ringtone:
                // Without the permission it is asked for instead; the cast needs the adapter's
                // context to be a MainActivity.
                if (android.support.v4.content.ContextCompat.checkSelfPermission(adapter.context,
                        Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                    adapter.moreDialog.dismiss();
                    ((MainActivity) adapter.context).requestPermission(Manifest.permission.WRITE_SETTINGS);
                } else {
                    // Passes RingtoneManager.TYPE_NOTIFICATION together with the file path, so the
                    // sound is set for that type.
                    MediaUris.setAsRingtone(audioInfo.getDataPath(), RingtoneManager.TYPE_NOTIFICATION, adapter.context);
                }
                break;
            case R.id.ll_add:
                //add audio to current queue
                AudioService.playList.add(audioInfo);
                // The queue is replaced by its deduplicated copy after the new item is added.
                AudioService.playList = MediaUris.removeDuplicates(AudioService.playList);
                break;
            case R.id.ll_remove:
                //如果是已收藏列表
                if (adapter.listType == 3) {
                    audioInfo.setFavorite("0");
                    adapter.dbSession.getAudioInfoDao().update(audioInfo);
                    adapter.items.clear();
                    // Favorites are reloaded as every Audio with favorite "1", so the row just
                    // unflagged drops out.
                    adapter.items.addAll(adapter.dbSession.getAudioInfoDao().queryBuilder().where(AudioInfoDao.Properties.Favorite.eq("1")).list());
                    adapter.notifyDataSetChanged();
                } else if (adapter.listType == 4) {
                    //如果是播放列表，只删除PlayListAudioDao这张表
                    List<PlayListAudio> list = adapter.dbSession.getPlayListAudioDao().queryBuilder().where(PlayListAudioDao.Properties.AudioId.eq(audioInfo.getAudioId()), PlayListAudioDao.Properties.PlayListId.eq(adapter.playListId)).list();
                    adapter.dbSession.getPlayListAudioDao().deleteInTx(list);

                    de.greenrobot.dao.query.QueryBuilder<Audio> builder = adapter.dbSession.getAudioInfoDao().queryBuilder();
                    //内关联查询，关联playListAudio表，查询playListId为adapter.playListId的audio列表
                    builder.join(PlayListAudio.class, PlayListAudioDao.Properties.AudioId).where(PlayListAudioDao.Properties.PlayListId.eq(adapter.playListId));
                    adapter.items.clear();
                    adapter.items.addAll(builder.list());
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ll_delete:
                // The create-playlist layout is reused as a confirmation: save becomes confirm,
                // the title shows the delete notice and the name input is hidden.
                final CreatPlayListDialog customDialog = new CreatPlayListDialog(adapter.context);
                customDialog.setContentView(R.layout.creat_playlist_dialog);
                final EditText fileNameEditText = (EditText) customDialog.findViewById(R.id.etFileName);
                final Button saveAudioButton = (Button) customDialog.findViewById(R.id.btnSave);
                saveAudioButton.setText(R.string.confirm);
                Button cancelAudioButton = (Button) customDialog.findViewById(R.id.btnCancel);

                TextView tv_file_title = (TextView) customDialog.findViewById(R.id.tv_file_tips);
                tv_file_title.setText(R.string.delete_notice);
                //设置input不可见
                fileNameEditText.setVisibility(View.GONE);
                saveAudioButton.setOnClickListener(new DeleteConfirmListener(this, audioInfo,  customDialog));
                cancelAudioButton.setOnClickListener(new CancelDialogListener(this, customDialog));

                customDialog.show();


                break;
        }
        // Reached after every case, including delete, because the confirmation is a separate
        // dialog.
        adapter.moreDialog.dismiss();
    }
}
