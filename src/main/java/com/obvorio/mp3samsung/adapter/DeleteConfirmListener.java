package com.obvorio.mp3samsung.adapter;

import android.view.View;

import com.pelnotra.greendao.Audio;
import com.pelnotra.greendao.PlayListAudio;
import com.pelnotra.greendao.PlayListAudioDao;
import com.pelnotra.greendao.RecentPlayDao;
import com.obvorio.mp3samsung.view.CreatPlayListDialog;

import java.io.File;
import java.util.List;

/**
 * Confirm step for deleting one song; it keeps the Audio taken when the menu was used, not a later
 * clickedPosition.
 */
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

        File file = new File(audioInfo.getFilePath());
        // Only an existing regular file is removed; the result of delete is ignored and the
        // database steps run either way.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        //同时删除各个表中对应的数据
        menuListener.adapter.dbSession.getAudioDao().e(audioInfo);

        menuListener.adapter.dbSession.getRecentPlayDao().b(menuListener.adapter.dbSession.getRecentPlayDao().h().a(RecentPlayDao.Properties.AudioId.a(audioInfo.getAudioId())).b());

        List<PlayListAudio> list = menuListener.adapter.dbSession.getPlayListAudioDao().h().a(PlayListAudioDao.Properties.AudioId.a(audioInfo.getAudioId())).b();

        menuListener.adapter.dbSession.getPlayListAudioDao().b(list);

        menuListener.adapter.items = menuListener.adapter.dbSession.getAudioDao().g();
        menuListener.adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
