/*
 * Owns one greenDAO DAO per entity type and registers each one under its entity class for the base
 * session. The constructor runs in three fixed phases: clone and scope every config, build every
 * DAO from its own config, then register each DAO. Each DAO needs its config before construction,
 * and registration needs the DAO. The shared daoConfigMap entries are cloned, so each session gets
 * its own identity scope, which caches loaded entities when the scope type is Session. Six DAOs
 * have typed getters; the others are reachable through the AbstractDaoSession methods keyed by
 * entity class.
 */
package com.lk.baselibrary.dao.gen;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.ChatGroupDevicesInfo;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.ChatUnplay;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.DeviceLocation;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.dao.HistoryRemark;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;
import com.lk.baselibrary.dao.LocalMessage;
import com.lk.baselibrary.dao.OwnedDevicesInfo;
import com.lk.baselibrary.dao.SosNumber;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.VoiceRemindInfo;
import com.lk.baselibrary.dao.watchinfo;
import com.lk.baselibrary.dao.WhiteContactInfo;

/**
 * Holds one DAO per entity, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs in the constructor's map. Each holds its own identity
     * scope, so caches are not shared with other sessions.
     */
    private final DaoConfig chatGroupContactInfoDaoConfig;
    private final DaoConfig chatGroupDevicesInfoDaoConfig;
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig chatUnplayDaoConfig;
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig deviceLocationDaoConfig;
    private final DaoConfig deviceTemperatureRecordDaoConfig;
    private final DaoConfig historyRemarkDaoConfig;
    private final DaoConfig juHuoDeviceInfoDaoConfig;
    private final DaoConfig localMessageDaoConfig;
    private final DaoConfig ownedDevicesInfoDaoConfig;
    private final DaoConfig sosNumberDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig voiceRemindInfoDaoConfig;
    private final DaoConfig watchinfoDaoConfig;
    private final DaoConfig whiteContactInfoDaoConfig;

    /**
     * One DAO per config above, each created with this session as its owner.
     */
    private final ChatGroupContactInfoDao chatGroupContactInfoDao;
    private final ChatGroupDevicesInfoDao chatGroupDevicesInfoDao;
    private final ChatMessageDao chatMessageDao;
    private final ChatUnplayDao chatUnplayDao;
    private final DeviceInfoDao deviceInfoDao;
    private final DeviceLocationDao deviceLocationDao;
    private final DeviceTemperatureRecordDao deviceTemperatureRecordDao;
    private final HistoryRemarkDao historyRemarkDao;
    private final JuHuoDeviceInfoDao juHuoDeviceInfoDao;
    private final LocalMessageDao localMessageDao;
    private final OwnedDevicesInfoDao ownedDevicesInfoDao;
    private final SosNumberDao sosNumberDao;
    private final UserInfoDao userInfoDao;
    private final VoiceRemindInfoDao voiceRemindInfoDao;
    private final watchinfoDao watchinfoDao;
    private final WhiteContactInfoDao whiteContactInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the Database that every DAO in this session writes through.
        super(db);

        // Cloning before initIdentityScope keeps the identity scope on this session's copy and
        // leaves the map entry untouched. If the map has no entry for a DAO class, get returns
        // null and the clone call throws a NullPointerException, so the map must hold all sixteen
        // DAO classes.
        chatGroupContactInfoDaoConfig = daoConfigMap.get(ChatGroupContactInfoDao.class).clone();
        chatGroupContactInfoDaoConfig.initIdentityScope(type);

        chatGroupDevicesInfoDaoConfig = daoConfigMap.get(ChatGroupDevicesInfoDao.class).clone();
        chatGroupDevicesInfoDaoConfig.initIdentityScope(type);

        chatMessageDaoConfig = daoConfigMap.get(ChatMessageDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        chatUnplayDaoConfig = daoConfigMap.get(ChatUnplayDao.class).clone();
        chatUnplayDaoConfig.initIdentityScope(type);

        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoDaoConfig.initIdentityScope(type);

        deviceLocationDaoConfig = daoConfigMap.get(DeviceLocationDao.class).clone();
        deviceLocationDaoConfig.initIdentityScope(type);

        deviceTemperatureRecordDaoConfig = daoConfigMap.get(DeviceTemperatureRecordDao.class).clone();
        deviceTemperatureRecordDaoConfig.initIdentityScope(type);

        historyRemarkDaoConfig = daoConfigMap.get(HistoryRemarkDao.class).clone();
        historyRemarkDaoConfig.initIdentityScope(type);

        juHuoDeviceInfoDaoConfig = daoConfigMap.get(JuHuoDeviceInfoDao.class).clone();
        juHuoDeviceInfoDaoConfig.initIdentityScope(type);

        localMessageDaoConfig = daoConfigMap.get(LocalMessageDao.class).clone();
        localMessageDaoConfig.initIdentityScope(type);

        ownedDevicesInfoDaoConfig = daoConfigMap.get(OwnedDevicesInfoDao.class).clone();
        ownedDevicesInfoDaoConfig.initIdentityScope(type);

        sosNumberDaoConfig = daoConfigMap.get(SosNumberDao.class).clone();
        sosNumberDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        voiceRemindInfoDaoConfig = daoConfigMap.get(VoiceRemindInfoDao.class).clone();
        voiceRemindInfoDaoConfig.initIdentityScope(type);

        watchinfoDaoConfig = daoConfigMap.get(watchinfoDao.class).clone();
        watchinfoDaoConfig.initIdentityScope(type);

        whiteContactInfoDaoConfig = daoConfigMap.get(WhiteContactInfoDao.class).clone();
        whiteContactInfoDaoConfig.initIdentityScope(type);

        // Construction happens only after every config has its identity scope initialised, because
        // each DAO reads its scope from the config it is given.
        chatGroupContactInfoDao = new ChatGroupContactInfoDao(chatGroupContactInfoDaoConfig, this);
        chatGroupDevicesInfoDao = new ChatGroupDevicesInfoDao(chatGroupDevicesInfoDaoConfig, this);
        chatMessageDao = new ChatMessageDao(chatMessageDaoConfig, this);
        chatUnplayDao = new ChatUnplayDao(chatUnplayDaoConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        deviceLocationDao = new DeviceLocationDao(deviceLocationDaoConfig, this);
        deviceTemperatureRecordDao = new DeviceTemperatureRecordDao(deviceTemperatureRecordDaoConfig, this);
        historyRemarkDao = new HistoryRemarkDao(historyRemarkDaoConfig, this);
        juHuoDeviceInfoDao = new JuHuoDeviceInfoDao(juHuoDeviceInfoDaoConfig, this);
        localMessageDao = new LocalMessageDao(localMessageDaoConfig, this);
        ownedDevicesInfoDao = new OwnedDevicesInfoDao(ownedDevicesInfoDaoConfig, this);
        sosNumberDao = new SosNumberDao(sosNumberDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        voiceRemindInfoDao = new VoiceRemindInfoDao(voiceRemindInfoDaoConfig, this);
        watchinfoDao = new watchinfoDao(watchinfoDaoConfig, this);
        whiteContactInfoDao = new WhiteContactInfoDao(whiteContactInfoDaoConfig, this);

        // Registration links each entity class to its DAO. This lets the generic session calls
        // such as insert(entity) or load(Class, key) pick the DAO from the object's class. An
        // entity class left out here fails those generic calls.
        registerDao(ChatGroupContactInfo.class, chatGroupContactInfoDao);
        registerDao(ChatGroupDevicesInfo.class, chatGroupDevicesInfoDao);
        registerDao(ChatMessage.class, chatMessageDao);
        registerDao(ChatUnplay.class, chatUnplayDao);
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(DeviceLocation.class, deviceLocationDao);
        registerDao(DeviceTemperatureRecord.class, deviceTemperatureRecordDao);
        registerDao(HistoryRemark.class, historyRemarkDao);
        registerDao(JuHuoDeviceInfo.class, juHuoDeviceInfoDao);
        registerDao(LocalMessage.class, localMessageDao);
        registerDao(OwnedDevicesInfo.class, ownedDevicesInfoDao);
        registerDao(SosNumber.class, sosNumberDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(VoiceRemindInfo.class, voiceRemindInfoDao);
        registerDao(watchinfo.class, watchinfoDao);
        registerDao(WhiteContactInfo.class, whiteContactInfoDao);
    }

    /**
     * The remaining DAOs, such as deviceLocationDao, have no typed getter. Code that needs them
     * goes through the class-keyed lookups inherited from AbstractDaoSession.
     */
    public ChatGroupContactInfoDao getChatGroupContactInfoDao() {
        return chatGroupContactInfoDao;
    }

    public ChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ChatUnplayDao getChatUnplayDao() {
        return chatUnplayDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public DeviceTemperatureRecordDao getDeviceTemperatureRecordDao() {
        return deviceTemperatureRecordDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

}
