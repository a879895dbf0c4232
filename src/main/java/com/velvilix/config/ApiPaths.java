/*
 * Holds server endpoint paths as mutable public static strings. Most are plain path segments.
 * announcePath and bindLicencePath already contain a query string. paypwdLockParam is not a path
 * but a parameter fragment that begins with '&', so it fits only after a URL that already has a
 * query.
 */
package com.velvilix.config;

// 接口路径配置
public class ApiPaths {
    public static String parentVoucherListPath = "/user/getParentVoucherList"; // 父级代金券列表
    public static String addOrderPath = "/user/addOrder"; // 添加订单
    public static String readRedPacketPath = "/user/readRedPacket"; // 读取红包
    public static String rechargeDetailPath = "/user/rechargeDetail"; // 充值明细
    public static String safeLevelPath = "/userext/getSafeLevel"; // 安全等级
    public static String checkIdCardSnPath = "/user/checkIdCardSn"; // 校验身份证号
    public static String quickLoginSmsPath = "/passport/sendSmscodeForQuickLogin"; // 发送快捷登录验证码
    public static String invitePath = "/user/invite"; // 邀请
    public static String inviteListPath = "/user/getInviteList"; // 邀请人列表
    public static String announcePath = "/api.php?op=api_announce"; // 公告地址
    public static String clientPatchPath = "/index/apiclientpatch/forclientpatch"; // 更新补丁
    public static String paypwdLockParam = "&__preRender__=Getpaypwdlock"; // 支付密码锁定参数
    public static String exchangeBonusPath = "/exchangecode/getbonus"; // 兑换红包
    public static String weekActivePath = "/weekactive/fetch"; // 周活动
    public static String doNothingPath = "/public/donothing"; // 空操作接口
    public static String setDailyFlagPath = "/clientflgs/setdailyflg"; // 设置每日标记
    public static String readAllMsgPath = "/user/readAllMsg"; // 读取所有消息
    public static String bindLicencePath = "/index.php?__=licence/binding"; // 绑定licence
}
