/*
 * Loads JSON configuration files from a config folder under the client files path into static
 * collections and serves them. Each getter treats a null or empty collection as not yet loaded. It
 * reads its file by numeric type through readConfig, parses it with fastjson, and keys the entries
 * by a field of each bean or by the JSON key. Setters replace the collections directly. Path
 * getters derive their directories from the top activity in ActivityStack on first use, so the
 * first read needs an activity on that stack. Errors are printed and swallowed, and the getter
 * returns whatever was built before the failure.
 */
package com.velvilix.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvilix.bean.ActivityDefineBean;
import com.velvilix.bean.AdvertImgBean;
import com.velvilix.bean.BankBean;
import com.velvilix.bean.BankInfo;
import com.velvilix.bean.ProtocolBean;
import com.velvilix.bean.RecordList;
import com.velvilix.bean.RedPacketConfigBean;
import com.velvilix.bean.UnitBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.EncodingUtils;

/** 缓存客户端本地json配置文件的内容。 */
public class ConfigCache {
    private static ConfigCache instance;

    private ConfigCache() {}

    /**
     * These collections are static, so they are shared by every caller. A missing or empty file
     * leaves a collection empty, which makes its getter read the file again on the next call.
     */
    private static HashMap<String, String> stringsMap;
    private static HashMap<String, BankBean> bankMap;
    private static ArrayList<BankBean> bankList;
    private static ArrayList<AdvertImgBean> advertList;
    private static HashMap<String, ActivityDefineBean> activityMap;
    private static HashMap<String, String> errorMap;
    private static HashMap<String, String> protocolMap;
    private static HashMap<String, RedPacketConfigBean> redPacketMap;
    private static HashMap<String, UnitBean> unitMap;
    private static final String TAG = ConfigCache.class.getName();

    private static HashMap<String, BankInfo> cardRecordMap = null;
    /**
     * Ends with '/', and readConfigFile appends "/config/"; java.io.File normalises the doubled
     * separator.
     */
    public static String clientFilesPath;//路径最后带/
    public static String getClientFilesPath() {
        if(FormatUtils.isEmpty(clientFilesPath)) {
            // The parent of getFilesDir() is the app's data directory, so the result is "<data
            // dir>/client_files/"; a null top activity throws here.
            clientFilesPath = ActivityStack.getInstance().getTop().getApplicationContext().getFilesDir().getParentFile().getPath()+"/client_files/";
        }

        return clientFilesPath;
    }
    public static void setClientFilesPath(String mClientFilesPath) {
        // Setting null or an empty string makes the next getClientFilesPath call derive the path
        // again.
        clientFilesPath = mClientFilesPath;
    }

    public static String rootPath;
    public static String getRootPath() {
        if(FormatUtils.isEmpty(rootPath)) {
            rootPath = ActivityStack.getInstance().getTop().getApplicationContext().getFilesDir().getParentFile().getPath()+"/";
        }

        return rootPath;
    }

    public static String tempPath;
    public static String getTempPath() {
        if(FormatUtils.isEmpty(tempPath)) {
            tempPath = ActivityStack.getInstance().getTop().getApplicationContext().getFilesDir().getParentFile().getPath()+"/temp/";
        }

        return tempPath;
    }

    public static ConfigCache getInstance() {
        if (instance == null) {
            instance = new ConfigCache();
        }

        return instance;
    }

    /**
     * 根据路径和类型获得字符串
     * @param clientFilesPath  path路径
     * @param type  类型
     * @return 文件内容，文件不存在或读取失败时为空字符串
     */
    private String readConfigFile(String clientFilesPath, int type){
        StringBuilder sb = new StringBuilder();
        try {
            String fileName = "";
            switch (type){
                case 1:
                    fileName = "bank";
                    break;
                case 2:
                    fileName = "cards";
                    break;
                case 3:
                    fileName = "ad";
                    break;
                case 4:
                    fileName = "helpcenter";
                    break;
                case 7:
                    fileName = "guide";
                    break;
                case 8:
                    fileName = "weekscore";
                    break;
                case 9:
                    fileName = "Unit";
                    break;
                case 10:
                    fileName = "error";
                    break;
                case 11:
                    fileName = "appear";
                    break;
                case 12:
                    fileName = "ShowProtocal";
                    break;
                case 13:
                    fileName = "RedPacket";
                    break;
                case 14:
                    fileName = "strings";
                    break;
            }
            File file = new File(clientFilesPath + "/config/" + fileName + ".json");
            if(!file.exists()){
                return "";
            }
            FileInputStream fis = new FileInputStream(file);
            BufferedReader bf = new BufferedReader(new InputStreamReader(fis));
            String s1 = "";
            while ((s1 = bf.readLine()) != null) {
                sb.append(s1);
            }
            fis.close();
            bf.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // getBytes uses the platform default charset, and the bytes are then decoded as UTF-8.
        return EncodingUtils.getString(sb.toString().getBytes(), "UTF-8");
    }

    /**
     * 根据类型获得对应文件内内容
     * @param type
     * @return 文件内内容
     */
    public String readConfig(int type) {
        // Resolves the path on every call, so a path set later through setClientFilesPath applies
        // to the next read.
        String clientFilesPath = getClientFilesPath();
        return readConfigFile(clientFilesPath, type);
    }

    public void setAdvertList(ArrayList<AdvertImgBean> advertList) {
        ConfigCache.advertList = advertList;
    }

    public void setStringsMap(HashMap<String, String> stringsMap) {
        ConfigCache.stringsMap = stringsMap;
    }

    /**
     * Loads the strings map if it is null and returns the mapped text when the key exists;
     * otherwise it returns the input. When the map is non-empty, null becomes "". When the map
     * stays empty, null comes back as null. For example, translate("OK") returns "OK" if
     * strings.json has no "OK" key.
     */
    public String translate(String original) {
        if(stringsMap==null || stringsMap.size()<0) {
            getStringsMap();
        }

        if(stringsMap != null && stringsMap.size()>0) {
            if(original != null && !"".equals(original) && original.length()>0) {
                if(stringsMap.containsKey(original)) {
                    return stringsMap.get(original);
                }
            } else if(original == null) {
                return "";
            }
        }

        return original;
    }

    public String getString(String original) {
        return translate(original);
    }

    public void setErrorMap(HashMap<String, String> errorMap) {
        ConfigCache.errorMap = errorMap;
    }

    public void setBankMap(HashMap<String, BankBean> bankMap) {
        ConfigCache.bankMap = bankMap;
    }

    public void setCardRecordMap(HashMap<String, BankInfo> cardRecordMap) {
        ConfigCache.cardRecordMap = cardRecordMap;
    }

    public ArrayList<AdvertImgBean> getAdvertList() {
        try {
            // An empty or missing ad file stores an empty list, so the file is read again on the
            // next call.
            if (advertList == null || (advertList != null && advertList.size() == 0)) {
                String content = readConfig(3);
                if(FormatUtils.isNotEmpty(content)){
                    advertList = new ArrayList<>(JSONArray.parseArray(content,AdvertImgBean.class));
                }else {
                    advertList = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return advertList;
    }

    public void setActivityMap(HashMap<String, ActivityDefineBean> activityMap) {
        ConfigCache.activityMap = activityMap;
    }

    public HashMap<String, BankInfo> getCardRecordMap() {
        try {
            if (cardRecordMap == null || (cardRecordMap != null && cardRecordMap.size() == 0)) {
                String content = readConfig(2);
                // The map is replaced before parsing, so a parse failure returns an empty map
                // rather than null or stale data. Records are keyed by getPre(), and a later
                // record with the same prefix overwrites an earlier one.
                cardRecordMap = new HashMap<>();
                if(FormatUtils.isNotEmpty(content)){
                    RecordList list = JSON.parseObject(content,RecordList.class);
                    if(list!=null&&list.getRecord()!=null&&list.getRecord().size()> 0) {
                        for (int i = 0; i < list.getRecord().size(); i++) {
                            BankInfo mBankInfo = list.getRecord().get(i);
                            cardRecordMap.put(mBankInfo.getPre(),mBankInfo);
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardRecordMap;
    }

    public void setProtocolMap(HashMap<String, String> protocolMap) {
        ConfigCache.protocolMap = protocolMap;
    }

    public HashMap<String, BankBean> getBankMap() {
        try {
            if (bankMap == null || (bankMap != null && bankMap.size() == 0)) {
                String content = readConfig(1);
                // Filling the bank map also sets bankList, so a later getBankList call finds it
                // loaded without reading the file again.
                bankMap = new HashMap<>();
                if(FormatUtils.isNotEmpty(content)){
                    bankList = new ArrayList<>(JSONArray.parseArray(content,BankBean.class));
                    for (BankBean bank : bankList) {
                        // Keyed by getBank(); duplicate bank keys keep the last entry in the file.
                        bankMap.put(bank.getBank(), bank);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankMap;
    }

    public void setRedPacketMap(HashMap<String, RedPacketConfigBean> redPacketMap) {
        ConfigCache.redPacketMap = redPacketMap;
    }

    public ArrayList<BankBean> getBankList() {
        try {
            if (bankList == null || (bankList != null && bankList.size() == 0)) {
                String content = readConfig(1);
                if(FormatUtils.isNotEmpty(content)){
                    bankList = new ArrayList<>(JSONArray.parseArray(content,BankBean.class));
                }else {
                    bankList = new ArrayList<>();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bankList;
    }

    public void setUnitMap(HashMap<String, UnitBean> unitMap) {
        ConfigCache.unitMap = unitMap;
    }

    public HashMap<String, ActivityDefineBean> getActivityMap() {
        try {
            if (activityMap == null || (activityMap != null && activityMap.size() == 0)) {
                // Type 8 reads weekscore.json. Each top-level value is serialised back to text and
                // parsed as an ActivityDefineBean under its original JSON key.
                String content = readConfig(8);
                activityMap = new HashMap<>();
                if(FormatUtils.isNotEmpty(content)){
                    JSONObject jo= JSONObject.parseObject(content);
                    for (String key : jo.keySet()) {
                        ActivityDefineBean bean = JSONObject.parseObject(jo.get(key).toString(),ActivityDefineBean.class);
                        activityMap.put(key,bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return activityMap;
    }

    public HashMap<String, String> getErrorMap() {
        try {
            if (errorMap == null || (errorMap != null && errorMap.size() == 0)) {
                String content = readConfig(10);
                errorMap = new HashMap<>();

                // When the downloaded error file is missing or empty, the bundled error.json asset
                // is used instead.
                if(FormatUtils.isEmpty(content)){
                    content = FileUtil.readAssetAsString("error.json");
                }

                if(FormatUtils.isNotEmpty(content)){
                    JSONObject jo= JSONObject.parseObject(content);
                    for (String key : jo.keySet()) {
                        errorMap.put(key,jo.getString(key));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return errorMap;
    }

    /**
     * Nothing is cached, so the file is read on every call. The result is true when the file is
     * missing, empty or unparsable. It is false when the file parses but "appear" is anything
     * other than "1"; for example, {"appear":"0"} or a missing field gives false.
     */
    public boolean isAppear(){
        boolean isAppear = true;
        try{
            String content = readConfig(11);
            if(FormatUtils.isNotEmpty(content)){
                JSONObject jo= JSONObject.parseObject(content);
                // 1: 上架
                String appear = jo.getString("appear");
                if(!"1".equals(appear)){
                    isAppear = false;
                }
            }
        }catch (Exception e){

        }

        return isAppear;
    }

    public HashMap<String, String> getProtocolMap() {
        try {
            if (protocolMap == null || (protocolMap != null && protocolMap.size() == 0)) {
                protocolMap = new HashMap<>();
                String content = readConfig(12);
                if(FormatUtils.isNotEmpty(content)){
                    JSONObject jo= JSONObject.parseObject(content);
                    for (String key : jo.keySet()) {
                        // Unlike the other maps, this one is keyed by the bean's name with its
                        // show name as the value, not by the JSON key.
                        ProtocolBean bean = JSONObject.parseObject(jo.get(key).toString(),ProtocolBean.class);
                        protocolMap.put(bean.getName(),bean.getShowName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return protocolMap;
    }

    public HashMap<String, RedPacketConfigBean> getRedPacketMap() {
        try {
            if (redPacketMap == null || (redPacketMap != null && redPacketMap.size() == 0)) {
                redPacketMap = new HashMap<>();
                String content = readConfig(13);
                if(FormatUtils.isNotEmpty(content)){
                    JSONObject jo= JSONObject.parseObject(content);
                    for (String key : jo.keySet()) {
                        RedPacketConfigBean bean = JSONObject.parseObject(jo.get(key).toString(),RedPacketConfigBean.class);
                        // Keyed by getItemName(), so two JSON entries with the same item name keep
                        // only the later one.
                        redPacketMap.put(bean.getItemName(),bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return redPacketMap;
    }

    public HashMap<String, UnitBean> getUnitMap() {
        try {
            if (unitMap == null || (unitMap != null && unitMap.size() == 0)) {
                unitMap = new HashMap<>();
                String content = readConfig(9);
                if(FormatUtils.isNotEmpty(content)){
                    JSONObject jo= JSONObject.parseObject(content);
                    for (String key : jo.keySet()) {
                        UnitBean bean = JSONObject.parseObject(jo.get(key).toString(),UnitBean.class);
                        // Keyed by getUnit() rather than by the JSON key.
                        unitMap.put(bean.getUnit(),bean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unitMap;
    }

    public HashMap<String, String> getStringsMap() {
        try {
            if (stringsMap == null || (stringsMap != null && stringsMap.size() == 0)) {
                // The map is created before reading, so a missing strings.json still leaves a
                // non-null, empty map for translate.
                stringsMap = new HashMap<>();
                String content = readConfig(14);
                if(FormatUtils.isNotEmpty(content)){
                    JSONObject jo= JSONObject.parseObject(content);
                    for (String key : jo.keySet()) {
                        stringsMap.put(key,jo.getString(key));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringsMap;
    }

}
