/*
 * Builds one DAO per entity on the master's database, each from its own copy of the master's
 * config. It registers them by entity class so the session's generic calls find the right DAO. A
 * session's cache lives in those copied configs, so separate sessions do not share cached objects.
 */
package com.pelnotra.greendao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per entity type, all on the same database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig audioInfoDaoConfig;
    private final DaoConfig playListDaoConfig;
    private final DaoConfig playListAudioDaoConfig;
    private final DaoConfig recentPlayDaoConfig;

    private final AudioInfoDao audioInfoDao;
    private final PlayListDao playListDao;
    private final PlayListAudioDao playListAudioDao;
    private final RecentPlayDao recentPlayDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session its own config, so the identity scope set next belongs to this
        // session alone and not to the master's map.
        audioInfoDaoConfig = daoConfigMap.get(AudioInfoDao.class).clone();
        // type decides whether loaded objects are cached per key; DaoMaster.newSession() passes
        // Session.
        audioInfoDaoConfig.initIdentityScope(type);

        playListDaoConfig = daoConfigMap.get(PlayListDao.class).clone();
        playListDaoConfig.initIdentityScope(type);

        playListAudioDaoConfig = daoConfigMap.get(PlayListAudioDao.class).clone();
        playListAudioDaoConfig.initIdentityScope(type);

        recentPlayDaoConfig = daoConfigMap.get(RecentPlayDao.class).clone();
        recentPlayDaoConfig.initIdentityScope(type);

        audioInfoDao = new AudioInfoDao(audioInfoDaoConfig, this);
        playListDao = new PlayListDao(playListDaoConfig, this);
        playListAudioDao = new PlayListAudioDao(playListAudioDaoConfig, this);
        recentPlayDao = new RecentPlayDao(recentPlayDaoConfig, this);

        // Maps each entity class to its DAO, so session calls that take an entity object are
        // routed to this DAO.
        registerDao(Audio.class, audioInfoDao);
        registerDao(PlayList.class, playListDao);
        registerDao(PlayListAudio.class, playListAudioDao);
        registerDao(RecentPlay.class, recentPlayDao);
    }

    public AudioInfoDao getAudioInfoDao() {
        return audioInfoDao;
    }

    public PlayListDao getPlayListDao() {
        return playListDao;
    }

    public PlayListAudioDao getPlayListAudioDao() {
        return playListAudioDao;
    }

    public RecentPlayDao getRecentPlayDao() {
        return recentPlayDao;
    }

}
