/*
 * Lazily created singleton that, once init runs, fires a set of network requests and caches their
 * results for synchronous getters. The cached results are config entries keyed by id, quick
 * messages, VIP cars, medals, the server IP, a game config, integer switches and a license text.
 * Each field is written only when its response arrives, so until then getters return 0, null, "0",
 * "" or an empty list. When the config list arrives, the gift bitmap, gift and resource managers
 * are told to refresh. The license is fetched on a pooled thread and mirrored to a local file as a
 * fallback.
 */
package com.tg.live.manager;

import android.util.SparseArray;

import com.tg.live.AppHolder;
import com.tg.live.base.BaseObserver;
import com.tg.live.entity.Config;
import com.tg.live.entity.ConfigList;
import com.tg.live.entity.ConfigReal;
import com.tg.live.entity.FasterMessage;
import com.tg.live.entity.GameConfig;
import com.tg.live.entity.MedalInfo;
import com.tg.live.entity.NetIp;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.listener.ApiRequest;
import com.tg.live.net.Downloader;
import com.tg.live.util.FileUtils;
import com.tg.live.util.ListUtils;
import com.tg.live.util.LogUtil;
import com.tg.live.util.UrlBuilder;
import com.tg.live.util.StickerFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AppConfigManager {

    private static final String TAG = "AppConfigManager";


    /**
     * Stays 0 until the response to requestGashaponSwitch arrives.
     */
    private int gashaponSwitch;//盲盒功能开关
    private static AppConfigManager instance;
    private SparseArray<Config> configs;
    private List<FasterMessage> quickMessages;
    private List<VipCarInfo> vipCars;
    private List<MedalInfo> medals;
    private GameConfig gameConfig;
    private String serverIp;
    private String senseLicense;

    private AppConfigManager() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static AppConfigManager getInstance() {
        if (instance == null) {
            synchronized (AppConfigManager.class) {
                if (instance == null) {
                    instance = new AppConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * configs is replaced with an empty map first, so the getters fall back to defaults until
     * applyConfigs fills it; calling init again discards any entries loaded earlier.
     */
    public void init() {
        configs = new SparseArray<>();
        initSdk();
        downloadSenseLicense();
        requestIsOpenMob();
        requestQuickMessages();
        requestVipCars();
        requestMedalConfigs();
        requestServerIp();
        requestLeisureConfig();
        ApiRequest.post("/live/get_config_12.aspx")
                .setLiveDomain()
                .asDataList(Config.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyConfigs);
        requestMiaoXiaZhuan();
    }


    /**
     * Entries are keyed by id, so a later entry with the same id overwrites an earlier one; a null
     * or empty list leaves configs untouched and skips the three refresh calls, which otherwise
     * run only after configs is filled.
     */
    private void applyConfigs(List<Config> list) throws Exception {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (Config c : list) {
            configs.put(c.getId(), c);
        }
        GiftBitmapLoader.getInstance().refresh();
        GiftManager.getInstance().refresh();
        ResourceManager.getInstance().refresh();

    }



    private void initSdk() {
        StickerFiles.init(AppHolder.getInstance());
    }

    /**
     * subscribeOn(io) with no observeOn means both the request and setMiaoXiaZhuan run on an io
     * thread.
     */
    private void requestMiaoXiaZhuan() {
        ApiRequest.post("/Task/GetMiaoXiaZhuanInfo").setIndexDomain()
                .asData(Integer.class)
                .subscribeOn(Schedulers.io())
                .subscribe(this::setMiaoXiaZhuan);
    }

    private void setMiaoXiaZhuan(Integer miaoXiaZhuan) throws Exception {
        this.miaoXiaZhuan = miaoXiaZhuan;
    }
    private int miaoXiaZhuan;


    /**
     * The grade is sent as gradelimit; the result lands in gashaponSwitch on an io thread, and
     * getGashaponSwitch returns 0 until then.
     */
    public void requestGashaponSwitch(int grade) {
        ApiRequest.get("/index/GetGashaponMachineSwitch")
                .setIndexDomain()
                .add("gradelimit", grade)
                .asData(Integer.class)
                .subscribeOn(Schedulers.io())
                .subscribe(this::setGashaponSwitch);
    }

    private void setGashaponSwitch(Integer gashaponSwitch) throws Exception {
        this.gashaponSwitch = gashaponSwitch;
    }
    public int getGashaponSwitch() {
        return gashaponSwitch;
    }


    public int getMiaoXiaZhuan() {
        return miaoXiaZhuan;
    }


    private void requestMedalConfigs() {


        ApiRequest.get("/Index/GetPaymedalConfigList").setIndexDomain()
                .asDataList(MedalInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setMedals);
    }

    private void setMedals(List<MedalInfo> medalInfos) {
        this.medals = medalInfos;
    }

    /**
     * Creates the license directory if needed, then submits loadSenseLicense to the shared pool so
     * the download does not block the caller.
     */
    private void downloadSenseLicense() {
        File licDir = FileUtils.getDir(AppHolder.getInstance(), "beautylic");
        if (!licDir.isDirectory()) {
            licDir.mkdirs();
        }
        LogUtil.e("下载", licDir.getAbsolutePath());
        ThreadPoolManager.getInstance().getExecutor().submit(() -> loadSenseLicense(licDir));
    }

    // 下载失败时读取本地缓存的授权文件，成功时写入本地
    private void loadSenseLicense(File licDir) {
        senseLicense = FileUtils.readText(
                Downloader.open(UrlBuilder.build("/images/android/SenseME.lic?12134")));
        // A null or empty download counts as a failure; the cached file is read only if it exists,
        // otherwise senseLicense keeps whatever the download returned.
        if (ListUtils.isEmptyText(senseLicense)) {
            File file = new File(licDir, "SENSEME.lic");
            if (file.exists()) {
                try {
                    senseLicense = FileUtils.readText(new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Each successful download overwrites the cached copy, so the fallback holds the most
            // recent good license.
            FileUtils.writeFile(senseLicense, licDir.getAbsolutePath(), "SENSEME.lic");
        }
    }

    private int listCount;

    public int getListCount() {
        return listCount;
    }

    /**
     * Requests only when configs is null or empty, so after init's list has filled it this does
     * nothing; the response sets only listCount.
     */
    public void requestConfigs() {
        if (configs == null || configs.size() == 0) {
            configs = new SparseArray<>();
            ApiRequest.post("/live/get_config.aspx").setLiveDomain()
                    .asData(ConfigList.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::setListCount);
        }
    }

    private void setListCount(ConfigList configList) throws Exception {
        // listCount is the data of the list's second element parsed as an int, e.g. data "20"
        // gives 20; that element must be a ConfigReal holding numeric text.
        listCount = Integer.parseInt(((ConfigReal) configList.getList().get(1)).getData());
    }

    /**
     * Returns 0 when configs is empty, the entry's data is null or its text is not an integer;
     * e.g. data "15" gives 15 and "abc" gives 0.
     */
    public int getConfigInt(int configId) {
        if (configs != null && configs.size() > 0) {
            Object data = configs.get(configId).getData();
            if (data != null) {
                try {
                    return Integer.parseInt(data.toString());
                } catch (NumberFormatException e) {
                }
            }
        }
        return 0;
    }

    /**
     * Defaults to "0" while configs is empty, and hasConfig reads "0" as switched off.
     */
    public String getConfigString(int configId) {
        String config = "0";
        if (configs != null && configs.size() > 0) {
            config = configs.get(configId).getData().toString();
        }
        return config != null ? config : "0";
    }

    /**
     * 判断配置开关
     *
     * @return 是否开了
     */
    public boolean hasConfig(int configId) {
        // Any value other than exactly "0" counts as on, including "1" or "false".
        return !"0".equals(getConfigString(configId));
    }

    public Object getConfigData(int configKey) {
        if (configs != null && configs.size() > 0) {
            return configs.get(configKey).getData();
        }
        return null;
    }


    /**
     * The integer response is applied as the application badge count on the main thread.
     */
    private void requestIsOpenMob() {
        ApiRequest.post("/V/9158H5PayRoom/IsopenMob.aspx").setPayDomain()
                .asObject(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AppConfigManager::applyOpenMob);
    }

    public static void applyOpenMob(Integer unread) throws Exception {
        AppHolder.getInstance().setBadgeCount(unread);
    }

    private void requestQuickMessages() {
        ApiRequest.get("/index/GetQuickSpeaking").setIndexDomain()
                .asDataList(FasterMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<FasterMessage>>() {
                    @Override
                    public void onSuccess(List<FasterMessage> data) {
                        quickMessages = data;
                    }
                });
    }

    /**
     * Builds a new list on each call, holding each message's content in server order; it is empty
     * until the quick-message request succeeds.
     */
    public List<String> getQuickMessageContents() {
        ArrayList<String> contents = new ArrayList<>();
        if (quickMessages == null) {
            return contents;
        }
        for (FasterMessage quickMessage : quickMessages) {
            contents.add(quickMessage.getContent());
        }
        return contents;
    }

    /**
     * doOnNext stores the IP, and the bare subscribe only starts the request.
     */
    private void requestServerIp() {
        ApiRequest.post(UrlBuilder.NET_IP_URL)
                .asObject(NetIp.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::setServerIp)
                .subscribe();
    }

    private void setServerIp(NetIp netIp) throws Exception {
        serverIp = netIp.getIp();
    }

    public String getServerIp() {
        if (serverIp == null || serverIp.isEmpty()) {
            return "";
        }
        return serverIp;
    }

    /**
     * Errors go to onRequestError, which does nothing, so after a failure vipCars stays null and
     * getVipCar returns null.
     */
    private void requestVipCars() {
        ApiRequest.get("/MyCar/CarInfoList.aspx")
                .setLiveDomain()
                .asDataList(VipCarInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VipCarInfo>>() {
                    @Override
                    public void accept(List<VipCarInfo> vipCarInfos) throws Exception {
                        vipCars = vipCarInfos;
                    }
                }, AppConfigManager::onRequestError);
    }

    private static void onRequestError(Throwable throwable) throws Exception {

    }

    /**
     * Reads the current user's idx, grade level and level when init runs, so user info must
     * already be present in AppHolder by then.
     */
    private void requestLeisureConfig() {
        UserInfo userInfo = AppHolder.getInstance().getUserInfo();
        ApiRequest.get("mobile/LeisureControl.aspx")
                .setLiveDomain()
                .add("useridx", userInfo.getIdx())
                .add("grade", userInfo.getGradeLevel())
                .add("level", userInfo.getLevel())
                .asData(GameConfig.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setGameConfig);

    }

    private void setGameConfig(GameConfig gameConfig) throws Exception {
        this.gameConfig = gameConfig;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    /**
     * A carId of 0 returns null without scanning; otherwise a linear search returns the first car
     * with that id, or null if none matches or the list has not loaded.
     */
    public VipCarInfo getVipCar(int carId) {
        if (carId == 0) {
            return null;
        }
        if (vipCars == null) {
            return null;
        }
        for (VipCarInfo vipCar : vipCars) {
            if (vipCar.getId() == carId) {
                return vipCar;
            }
        }
        return null;
    }

    public String getSenseLicense() {
        return senseLicense;
    }

    /**
     * Same lookup as getVipCar: 0 or an unloaded list gives null, otherwise the first medal with a
     * matching id is returned.
     */
    public MedalInfo getMedal(int medalId) {
        if (medalId == 0) {
            return null;
        }
        if (medals == null) {
            return null;
        }

        for (MedalInfo medal : medals) {
            if (medal.getId() == medalId) {
                return medal;
            }
        }
        return null;
    }
}
