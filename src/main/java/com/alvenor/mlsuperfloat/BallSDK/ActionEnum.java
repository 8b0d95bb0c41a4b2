/*
 * Each constant is one action a user can pick, such as opening an app, a screenshot or image tool,
 * a system toggle, a scan shortcut, or a named in-app page. Each constant carries its label,
 * remark, drawable id, two flags, an int and a detail flag. Callers read these through the
 * getters. Every field also has a public setter, and enum constants exist once per class loader,
 * so a setter call changes that constant for every caller in the process.
 */
package com.alvenor.mlsuperfloat.BallSDK;

import com.alvenor.mlsuperfloat.R;

/**
 * Constructor arguments are positional: label, remark, drawable id, isAs, isVip, the int stored in
 * AndroidOS, and hasDetail. In every constant listed, the remark is the empty string, both isAs
 * and isVip are false, and the int is 26; only the label, the drawable and hasDetail vary.
 */
public enum ActionEnum {

    /**
     * This is one of five constants with hasDetail set to true, along with TOOL_CALL, TOOL_WEB,
     * SYSTEM_VOLUME_NUM and SYSTEM_SCREEN_NUM. Callers that branch on isHasDetail() will treat
     * only these five differently.
     */
    APP_OPEN("打开应用程序", "",R.drawable.action_app,false,false,26,true),

    /**
     * The image-tool group: each constant has its own drawable and hasDetail false.
     */
    TOOL_Ma("打马赛克", "",R.drawable.a_ma,false,false,26,false),
    TOOL_Zxinbg("二维码制作", "",R.drawable.a_zxing,false,false,26,false),
    TOOL_AddBg("添加手机壳", "",R.drawable.a_add_bg,false,false,26,false),
    TOOL_NineCut("九宫格截图", "",R.drawable.a_nine,false,false,26,false),
    TOOL_LongPhoto("长图合并", "",R.drawable.a_long,false,false,26,false),


    /**
     * The lock and screenshot actions carry no detail flag. TOOL_CALL and TOOL_WEB below do set
     * it.
     */
    TOOL_LOCK("快速锁屏", "",R.drawable.action_lock,false,false,26,false),
    TOOL_SHORTCUT_FULL("全屏截图", "",R.drawable.action_full,false,false,26,false),
    TOOL_SHORTCUT_RECT("区域截图", "",R.drawable.action_rect,false,false,26,false),
    TOOL_CALL("拨打电话", "",R.drawable.action_call,false,false,26,true),
    TOOL_WEB("打开网页", "",R.drawable.action_web,false,false,26,true),
    /**
     * The volume and brightness constants set hasDetail to true. The quick toggles in the
     * SYSTEM_LIGHT group below leave it false.
     */
    SYSTEM_VOLUME_NUM("音量大小", "",R.drawable.action_voice,false,false,26,true),
    SYSTEM_SCREEN_NUM("屏幕亮度", "",R.drawable.action_light,false,false,26,true),
    TOOL_BAIDU("百度搜索", "",R.drawable.action_baidu,false,false,26,false),
    Tool_Magic("图片消除", "",R.drawable.action_magic,false,false,26,false),
    Tool_Water("文字水印", "",R.drawable.action_water,false,false,26,false),

    /**
     * The payment and scan shortcuts use individual drawables, unlike the Link group, which shares
     * one icon.
     */
    TOOL_WX_SAO("微信扫一扫", "",R.drawable.action_wx_s,false,false,26,false),
    TOOL_ZFB_SAO("支付宝扫一扫", "",R.drawable.action_zfb_s,false,false,26,false),
    TOOL_ZFB_SHOU("支付宝收钱", "",R.drawable.action_zfb_shou,false,false,26,false),
    TOOL_ZFB_FU("支付宝付钱", "",R.drawable.action_zfb_f,false,false,26,false),


    /**
     * The torch and ringer-mode toggles differ only in label and drawable.
     */
    SYSTEM_LIGHT("手电控制", "",R.drawable.action_led,false,false,26,false),
    SYSTEM_MODEL_QUEIT("静音模式", "",R.drawable.action_queit,false,false,26,false),
    SYSTEM_MODEL_VIBRARY("振动模式", "",R.drawable.action_vibrary,false,false,26,false),
    SYSTEM_MODEL_STANDER("标准模式", "",R.drawable.action_ling,false,false,26,false),

    /**
     * The Z_ scan shortcuts each have their own drawable and the same flags as the tool entries.
     */
    Z_JD("京东扫一扫", "",R.drawable.z_jd,false,false,26,false),
    Z_TB("淘宝扫一扫", "",R.drawable.z_tb,false,false,26,false),
    Z_MT("美团扫一扫", "",R.drawable.z_mt,false,false,26,false),
    Z_BILI("B站扫一扫", "",R.drawable.z_bili,false,false,26,false),
    Z_FS("飞书扫一扫", "",R.drawable.z_fs,false,false,26,false),
    Z_YSF("云闪付扫一扫", "",R.drawable.z_ysf,false,false,26,false),
    Z_DD("钉钉扫一扫", "",R.drawable.z_dd,false,false,26,false),
    Z_WB("微博扫一扫", "",R.drawable.z_wb,false,false,26,false),
    Z_DY("抖音扫一扫", "",R.drawable.z_dy,false,false,26,false),
    Z_ZH("知乎扫一扫", "",R.drawable.z_zh,false,false,26,false),
    Z_BD("百度扫一扫", "",R.drawable.z_bd,false,false,26,false),



    /**
     * Every Link constant uses the same R.drawable.link icon, so only the label tells them apart
     * on screen. The digits in the names do not follow declaration order; Link7 comes before
     * Link1. ordinal() and values() follow the written order, not those digits.
     */
    Link7("支付宝转账", "",R.drawable.link,false,false,26,false),
    Link1("支付宝蚂蚁森林", "",R.drawable.link,false,false,26,false),
    Link2("支付宝蚂蚁庄园", "",R.drawable.link,false,false,26,false),
    Link3("支付宝芭芭农场", "",R.drawable.link,false,false,26,false),
    Link4("支付宝商家积分", "",R.drawable.link,false,false,26,false),
    Link27("支付宝我的快递", "",R.drawable.link,false,false,26,false),
    Link28("支付宝菜鸟小程序", "",R.drawable.link,false,false,26,false),
    Link11("支付宝高德打车", "",R.drawable.link,false,false,26,false),
    Link30("云闪付乘车码", "",R.drawable.link,false,false,26,false),
    Link31("云闪付付款", "",R.drawable.link,false,false,26,false),
    Link126("钉钉DING页面", "",R.drawable.link,false,false,26,false),
    Link127("钉钉工作页面", "",R.drawable.link,false,false,26,false),
    Link128("钉钉通讯录页面", "",R.drawable.link,false,false,26,false),
    Link129("钉钉我的页面", "",R.drawable.link,false,false,26,false),
    Link125("钉钉打卡签到", "",R.drawable.link,false,false,26,false),
    Link0("支付宝积分签到", "",R.drawable.link,false,false,26,false),
    Link47("京东京豆签到", "",R.drawable.link,false,false,26,false),
    Link48("京东种豆得豆签到", "",R.drawable.link,false,false,26,false),
    Link49("京东天天领权益签到有礼", "",R.drawable.link,false,false,26,false),
    Link50("京东养猪猪签到", "",R.drawable.link,false,false,26,false),
    Link51("京东农场签到", "",R.drawable.link,false,false,26,false),
    Link52("京东宠汪汪签到", "",R.drawable.link,false,false,26,false),
    Link124("美团王者签到", "",R.drawable.link,false,false,26,false),
    Link53("天猫福气红包签到", "",R.drawable.link,false,false,26,false),
    Link54("天猫猫猫币多投多赚", "",R.drawable.link,false,false,26,false),
    Link55("阿里巴巴1688新人礼包", "",R.drawable.link,false,false,26,false),
    Link56("唯品会签到", "",R.drawable.link,false,false,26,false),
    Link58("闲鱼币签到", "",R.drawable.link,false,false,26,false),
    Link57("拼多多赚钱签到", "",R.drawable.link,false,false,26,false),
    Link122("今日头条极速版签到", "",R.drawable.link,false,false,26,false),
    Link123("今日头条极速版小说签到", "",R.drawable.link,false,false,26,false),
    Link8("支付宝出行优惠里程签到", "",R.drawable.link,false,false,26,false),
    Link32("云闪付信用卡还款", "",R.drawable.link,false,false,26,false),
    Link33("淘宝签到领现金", "",R.drawable.link,false,false,26,false),
    Link34("淘宝淘金币签到", "",R.drawable.link,false,false,26,false),
    Link35("淘宝阳光农场", "",R.drawable.link,false,false,26,false),
    Link36("淘宝赚现金", "",R.drawable.link,false,false,26,false),
    Link37("淘宝互动夺宝签到", "",R.drawable.link,false,false,26,false),
    Link38("淘宝摇福袋", "",R.drawable.link,false,false,26,false),
    Link39("淘宝兔兔小铺找萝卜", "",R.drawable.link,false,false,26,false),
    Link40("淘宝猫超卡签到", "",R.drawable.link,false,false,26,false),
    Link41("淘宝小黑盒签到", "",R.drawable.link,false,false,26,false),
    Link42("淘宝淘菜菜签到领钱", "",R.drawable.link,false,false,26,false),
    Link43("淘宝飞猪旅行签到", "",R.drawable.link,false,false,26,false),
    Link44("淘宝签到领红包", "",R.drawable.link,false,false,26,false),
    Link45("淘宝菜鸟裹裹我的快递", "",R.drawable.link,false,false,26,false),
    Link46("淘宝菜鸟裹裹我的身份码", "",R.drawable.link,false,false,26,false),
    Link59("闲鱼搜索", "",R.drawable.link,false,false,26,false),
    Link60("闲鱼收藏", "",R.drawable.link,false,false,26,false),
    Link61("闲鱼用户主页", "",R.drawable.link,false,false,26,false),
    Link62("闲鱼商品", "",R.drawable.link,false,false,26,false),
    Link63("闲鱼快速发布", "",R.drawable.link,false,false,26,false),
    Link64("闲鱼历史浏览", "",R.drawable.link,false,false,26,false),
    Link65("闲鱼我的粉丝列表", "",R.drawable.link,false,false,26,false),
    Link66("闲鱼我买到的", "",R.drawable.link,false,false,26,false),
    Link67("闲鱼我可转卖的", "",R.drawable.link,false,false,26,false),
    Link68("闲鱼我的勋章", "",R.drawable.link,false,false,26,false),
    Link69("闲鱼我的拍卖", "",R.drawable.link,false,false,26,false),
    Link70("闲鱼我卖出的宝贝", "",R.drawable.link,false,false,26,false),
    Link71("闲鱼设置", "",R.drawable.link,false,false,26,false),
    Link72("闲鱼淘宝版首页", "",R.drawable.link,false,false,26,false),
    Link73("闲鱼赚曝光", "",R.drawable.link,false,false,26,false),
    Link74("闲鱼弹出闲鱼币加曝光弹窗", "",R.drawable.link,false,false,26,false),
    Link75("闲鱼鱼小铺申请", "",R.drawable.link,false,false,26,false),
    Link76("闲鱼卖家鱼小铺工作台", "",R.drawable.link,false,false,26,false),
    Link77("闲鱼宝贝发布球", "",R.drawable.link,false,false,26,false),
    Link78("闲鱼发帖子", "",R.drawable.link,false,false,26,false),
    Link79("闲鱼一键擦亮页面", "",R.drawable.link,false,false,26,false),
    Link80("闲鱼闲鱼币", "",R.drawable.link,false,false,26,false),
    Link81("闲鱼碳积分", "",R.drawable.link,false,false,26,false),
    Link82("闲鱼兴趣订阅", "",R.drawable.link,false,false,26,false),
    Link83("闲鱼双频无线路由器圈子签到", "",R.drawable.link,false,false,26,false),
    Link84("闲鱼圈子签到抽奖", "",R.drawable.link,false,false,26,false),
    Link85("闲鱼鱼力行动", "",R.drawable.link,false,false,26,false),
    Link86("闲鱼玩家中心", "",R.drawable.link,false,false,26,false),
    Link87("闲鱼安全中心", "",R.drawable.link,false,false,26,false),
    Link88("闲鱼现金夺宝", "",R.drawable.link,false,false,26,false),
    Link89("闲鱼会玩达人申请", "",R.drawable.link,false,false,26,false),
    Link90("闲鱼玩家流量专属流量卡", "",R.drawable.link,false,false,26,false),
    Link91("闲鱼有奖活动", "",R.drawable.link,false,false,26,false),
    Link92("闲鱼我的帖子", "",R.drawable.link,false,false,26,false),
    Link93("闲鱼闲鱼币现金夺宝", "",R.drawable.link,false,false,26,false),
    Link94("闲鱼现金夺宝开奖页面", "",R.drawable.link,false,false,26,false),
    Link95("闲鱼红包奖券", "",R.drawable.link,false,false,26,false),
    Link96("闲鱼发帖领奖励", "",R.drawable.link,false,false,26,false),
    Link97("得物签到", "",R.drawable.link,false,false,26,false),
    Link98("得物星愿森林浇水", "",R.drawable.link,false,false,26,false),
    Link99("什么值得买签到", "",R.drawable.link,false,false,26,false),
    Link100("什么值得买签到抽奖", "",R.drawable.link,false,false,26,false),
    Link101("京喜京东极速版签到得现金", "",R.drawable.link,false,false,26,false),
    Link102("京喜京东极速版红包抽奖", "",R.drawable.link,false,false,26,false),
    Link103("京喜京东极速版0.01抽奖", "",R.drawable.link,false,false,26,false),
    Link104("抖音极速版音符签到", "",R.drawable.link,false,false,26,false),
    Link105("抖音极速版音符钱包提现", "",R.drawable.link,false,false,26,false),
    Link106("抖音极速版钱包积分签到", "",R.drawable.link,false,false,26,false),
    Link107("抖音极速版公益签到", "",R.drawable.link,false,false,26,false),
    Link108("抖音极速版走路赚音符", "",R.drawable.link,false,false,26,false),
    Link109("快手签到", "",R.drawable.link,false,false,26,false),
    Link110("快手一亿红包无限开", "",R.drawable.link,false,false,26,false),
    Link111("快手拆红包", "",R.drawable.link,false,false,26,false),
    Link112("快手用户等级签到", "",R.drawable.link,false,false,26,false),
    Link113("快手极速版金币签到", "",R.drawable.link,false,false,26,false),
    Link114("快手极速版提现", "",R.drawable.link,false,false,26,false),
    Link115("快手极速版拆红包", "",R.drawable.link,false,false,26,false),
    Link116("快手极速版一亿红包无限开", "",R.drawable.link,false,false,26,false),
    Link117("快手极速版用户等级签到", "",R.drawable.link,false,false,26,false),
    Link118("优酷星光币签到", "",R.drawable.link,false,false,26,false),
    Link119("爱奇艺VIP签到", "",R.drawable.link,false,false,26,false),
    Link120("腾讯视频VIP签到", "",R.drawable.link,false,false,26,false),
    /**
     * The semicolon ends the constant list. Adding a constant anywhere before it shifts the
     * ordinal() of every later constant, and renaming one changes what name() returns and what
     * valueOf accepts.
     */
    Link121("哔哩哔哩视频红包计划", "",R.drawable.link,false,false,26,false);





    /**
     * The fields are not final, because the setters below overwrite them.
     */
    private String actionName;
    private String actionRemark;
    private int actionImg;
    private boolean isAs;
    private boolean isVip;
    /**
     * The capitalised field name differs from the constructor parameter only in case, which is why
     * the constructor assigns it without this.
     */
    private int AndroidOS;
    private boolean hasDetail;

    /**
     * This is called once per constant when the enum class initialises. Nothing else can call an
     * enum constructor, so the setters are the only later way to change these values.
     */
    ActionEnum(String actionName, String actionRemark, int actionImg, boolean isAs, boolean isVip, int androidOS, boolean hasDetail) {
        this.actionName = actionName;
        this.actionRemark = actionRemark;
        this.actionImg = actionImg;
        this.isAs = isAs;
        this.isVip = isVip;
        // The bare name resolves to the field, not the parameter, because androidOS and AndroidOS
        // differ in case.
        AndroidOS = androidOS;
        this.hasDetail = hasDetail;
    }

    /**
     * This returns the label passed to the constructor, unless setActionName has replaced it
     * since.
     */
    public String getActionName() {
        return actionName;
    }

    /**
     * Replacing the label here affects every caller of this constant from then on, because the
     * constant is a single shared instance. The field itself does not check for null.
     */
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * This is the empty string for every constant unless setActionRemark has changed it.
     */
    public String getActionRemark() {
        return actionRemark;
    }

    public void setActionRemark(String actionRemark) {
        this.actionRemark = actionRemark;
    }

    /**
     * This returns the drawable resource id. All Link constants return the same id.
     */
    public int getActionImg() {
        return actionImg;
    }

    /**
     * A new id is stored as given. Any check that it is a valid resource is left to whoever loads
     * it.
     */
    public void setActionImg(int actionImg) {
        this.actionImg = actionImg;
    }

    /**
     * This is false for every constant as declared. It becomes true only if setAs is called.
     */
    public boolean isAs() {
        return isAs;
    }

    /**
     * The parameter is named as rather than isAs, so the bare assignment targets the field.
     */
    public void setAs(boolean as) {
        isAs = as;
    }

    /**
     * This is false for every constant as declared. Only setVip can change it.
     */
    public boolean isVip() {
        return isVip;
    }

    /**
     * This flips the flag on the shared constant for the whole process.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * This returns 26 for every constant unless setAndroidOS has replaced it.
     */
    public int getAndroidOS() {
        return AndroidOS;
    }

    /**
     * The value is stored without a range check.
     */
    public void setAndroidOS(int androidOS) {
        AndroidOS = androidOS;
    }

    /**
     * This is true only for the five constants noted at APP_OPEN, unless setHasDetail has changed
     * one.
     */
    public boolean isHasDetail() {
        return hasDetail;
    }

    /**
     * Like the other setters, this changes the constant for every holder in the process, and the
     * change lasts until the class is reloaded.
     */
    public void setHasDetail(boolean hasDetail) {
        this.hasDetail = hasDetail;
    }
}
