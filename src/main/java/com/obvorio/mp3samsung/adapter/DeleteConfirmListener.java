/*
 * Confirms a song deletion chosen from the item menu. It removes the audio file from storage, then
 * its Audio row, its recent-play rows and its playlist links. Finally it reloads the adapter's
 * list from all stored Audio rows and closes the dialog.
 */
package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.PlayListAudio;
import com.pelnotra.greendao.PlayListAudioDao;
import com.pelnotra.greendao.RecentPlayDao;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;

import java.io.File;
import java.util.List;

class DeleteConfirmListener implements View.OnClickListener {
    final ItemMenuClickListener menuListener;
    final Audio audioInfo;
    final CreatPlayListDialog dialog;

    DeleteConfirmListener(ItemMenuClickListener menuListener, Audio audioInfo, CreatPlayListDialog dialog) {
        this.menuListener = menuListener;
        this.audioInfo = audioInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //同时删除sd卡上的文件，不恢复

        File file = new File(audioInfo.getDataPath());
        // Only an existing regular file is removed. The delete result is ignored, so the database
        // cleanup below runs whether or not the file went away.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        //同时删除各个表中对应的数据
        menuListener.adapter.dbSession.getAudioInfoDao().delete(audioInfo);

        // Recent plays and playlist links are matched by audio id, and each batch is removed in
        // one transaction.
        menuListener.adapter.dbSession.getRecentPlayDao().deleteInTx(menuListener.adapter.dbSession.getRecentPlayDao().queryBuilder().where(RecentPlayDao.Properties.AudioId.eq(audioInfo.getAudioId())).list());

        List<PlayListAudio> list = menuListener.adapter.dbSession.getPlayListAudioDao().queryBuilder().where(PlayListAudioDao.Properties.AudioId.eq(audioInfo.getAudioId())).list();

        menuListener.adapter.dbSession.getPlayListAudioDao().deleteInTx(list);

        // Refilled in place: the fragment plays this same list.
        menuListener.adapter.items.clear();
        // Reloads every stored Audio row, whatever the adapter's list type.
        menuListener.adapter.items.addAll(menuListener.adapter.dbSession.getAudioInfoDao().loadAll());
        menuListener.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
