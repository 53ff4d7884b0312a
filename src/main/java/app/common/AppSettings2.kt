/*
 * Keeps app-wide user, account, chat, screen-size and camera beauty/filter settings as properties
 * of a single object, each delegated to a PreferenceDelegate built from a key string and an
 * initial value of the property's type. The object holds no fields of its own beyond these
 * delegates. A few plain functions near the end return the same properties under the names callers
 * use, and setIsLogin assigns isLogin. Key strings sometimes differ from the property name in case
 * or wording, and the key, not the property name, is what the delegate receives.
 */
package app.common

/**
 * @desc 用户信息
 */
object AppSettings2 {
  var familyTaskEntranceClickIds by PreferenceDelegate("familyTaskEntranceClickIds", "")
  var qualityGoddessUrl by PreferenceDelegate("qualityGoddessUrl", "")
  var incomeUrl by PreferenceDelegate("incomeUrl", "")

  /**
   * freeVideoTime and freeVideoGold are passed the Int 0, so their type is Int, not Long, and
   * callers doing arithmetic on them work in Int.
   */
  var freeVideoTime by PreferenceDelegate("freeVideoTime", 0)
  var freeVideoGold by PreferenceDelegate("freeVideoGold", 0)

  /**
   * The key here is "login_status", not "isLogin"; setIsLogin near the end writes this same
   * property, so both paths change one stored value.
   */
  var isLogin by PreferenceDelegate("login_status", false)
  var FateAngelSwitch by PreferenceDelegate("FateAngelSwitch", 0)
  var inviteSwitch by PreferenceDelegate("inviteSwitch", 1)//默认邀请功能开启

  var mOssPath by PreferenceDelegate("oss_path", "")//oss文件前缀
  private var timestamp by PreferenceDelegate("timestamp", 0L)
//----------------------------user account-----------------------------------

  var mUserId by PreferenceDelegate("user_id", 0L)
  /**
   * mSex is passed 1 and mRole 0; they are plain Ints with no range check here, so any value a
   * caller assigns is kept as given.
   */
  var mSex by PreferenceDelegate("sex", 1)
  var mRole by PreferenceDelegate("role", 0)
  //secure  是否开启视频抽风混淆
  var isMixVideo by PreferenceDelegate("isMixVideo", true)
  var numberData by PreferenceDelegate("numberData", "")
  //是否显示设置提醒弹框
  var showSetRemindDialog by PreferenceDelegate("showSetRemindDialog", false)

  //---------------------------IM call---------------------------------------
  //userSig
  var mSig by PreferenceDelegate(AppConfig.USER_IM_SIG, "")
  var mVoiceSig by PreferenceDelegate("mVoiceSig", "")
  var mAvatar by PreferenceDelegate("user_avatar", "")
  var mNick by PreferenceDelegate("user_nick", "")
  //用户等级
  var mUserLv by PreferenceDelegate(AppConfig.USER_LEVEL, 0)
  //用户头像等级
  var mUserAvatarLv by PreferenceDelegate(AppConfig.AVATAR_LEVEL, 0)
  var checkCheatSwitch by PreferenceDelegate("checkCheatSwitch", false)
  //im文字中带的img标签
  var chat_img_tag by PreferenceDelegate("chat_img_tag", "1")
  var weekBean by PreferenceDelegate("weekBean", "")
  /**
   * verifyType, like keyServerType further down, is passed -1, while most other Int settings here
   * are passed 0.
   */
  var verifyType by PreferenceDelegate("verifyType", -1)
  /**
   * rgTime is a Long because it is passed 0L, and getRgTime2 returns it as a Long unchanged.
   */
  var rgTime by PreferenceDelegate("rgTime", 0L)
  //记录上次设备信息
  var myDeviceData by PreferenceDelegate("myDeviceData", "")
  //oaid数据
  var oaidByUmData by PreferenceDelegate("oaidByUmData", "")

  //标题的高度
  var titleBarHeight by PreferenceDelegate("titleBarHeight", 0)
  //状态栏的高度
  var stateBarHeight by PreferenceDelegate("stateBarHeight", 0)
  //整个屏幕的高度
  var screenHeight by PreferenceDelegate("screenHeight", 0)
  //整个屏幕的宽度
  var screenWidth by PreferenceDelegate("screenWidth", 0)
  //整个屏幕的可见的高度
  var screenVisibilityHeight by PreferenceDelegate("screenVisibilityHeight", 0)
  var ydTokenSwitch by PreferenceDelegate("ydTokenSwitch", true)
  private var isVip by PreferenceDelegate("isVip", false)
  private var isSVip by PreferenceDelegate("isSVip", false)
  /**
   * The key here is upper-case "INVITEURL", unlike the camel-case property name.
   */
  var inviteUrl by PreferenceDelegate("INVITEURL", "") //分享邀请地址
  var svipDisturbSwitch by PreferenceDelegate("svipDisturbSwitch", 0)
  //设备本地时间
  var deviceTime by PreferenceDelegate("deviceTime", 0)
  /**
   * The key uses snake_case "show_im_filtrate_button" while the property name is camel case.
   */
  var showImFiltrateButton by PreferenceDelegate("show_im_filtrate_button", false)
  var communityConvention by PreferenceDelegate("communityConvention", "")
  var firstClickWish by PreferenceDelegate("firstClickWish", true)
  //交友心愿礼物
  var wishGift by PreferenceDelegate("wishGift", false)
  //交友心愿条幅推送
  var wishBanner by PreferenceDelegate("wishBanner", false)
  //我的表情
  var emote by PreferenceDelegate("emote", false)
  var h5IntimateUrl by PreferenceDelegate("h5IntimateUrl", "")
  var firstVideoMath by PreferenceDelegate("firstVideoMath", true)
  var videoDatingMusic by PreferenceDelegate("videoDatingMusic", true)
  var wallBanner by PreferenceDelegate("wallBanner", true)
  var wallSpace by PreferenceDelegate("wallSpace", true)
  //指导弹窗
  var guidanceDialog by PreferenceDelegate("guidanceDialog", false)
  var homeBannerData by PreferenceDelegate("homeBannerData", "")
  //密钥服务类型
  var keyServerType by PreferenceDelegate("key_server_type", -1)

  //美颜参数
  var beauty1 by PreferenceDelegate("beauty_byte_1", 50)
  /**
   * Together with beauty1 above, the seventeen beauty slots use keys "beauty_byte_1" to
   * "beauty_byte_17" with differing initial values, for example slot 9 is passed 138 and slot 11
   * is passed 128.
   */
  var beauty2 by PreferenceDelegate("beauty_byte_2", 30)
  var beauty3 by PreferenceDelegate("beauty_byte_3", 50)
  var beauty4 by PreferenceDelegate("beauty_byte_4", 50)
  var beauty5 by PreferenceDelegate("beauty_byte_5", 20)
  var beauty6 by PreferenceDelegate("beauty_byte_6", 15)
  var beauty7 by PreferenceDelegate("beauty_byte_7", 60)
  var beauty8 by PreferenceDelegate("beauty_byte_8", 30)
  var beauty9 by PreferenceDelegate("beauty_byte_9", 138)
  var beauty10 by PreferenceDelegate("beauty_byte_10", 100)
  var beauty11 by PreferenceDelegate("beauty_byte_11", 128)
  var beauty12 by PreferenceDelegate("beauty_byte_12", 100)
  var beauty13 by PreferenceDelegate("beauty_byte_13", 30)
  var beauty14 by PreferenceDelegate("beauty_byte_14", 50)
  var beauty15 by PreferenceDelegate("beauty_byte_15", 50)
  var beauty16 by PreferenceDelegate("beauty_byte_16", 0)
  var beauty17 by PreferenceDelegate("beauty_byte_17", 0)

  //滤镜参数
  var filter_1 by PreferenceDelegate("Filter_byte_1", 0)
  /**
   * Filter keys start with an upper-case "Filter_byte_" while the properties are lower-case
   * filter_N; filter_1 through filter_12 are public and all passed 0.
   */
  var filter_2 by PreferenceDelegate("Filter_byte_2", 0)
  var filter_3 by PreferenceDelegate("Filter_byte_3", 0)
  var filter_4 by PreferenceDelegate("Filter_byte_4", 0)
  var filter_5 by PreferenceDelegate("Filter_byte_5", 0)
  var filter_6 by PreferenceDelegate("Filter_byte_6", 0)
  var filter_7 by PreferenceDelegate("Filter_byte_7", 0)
  var filter_8 by PreferenceDelegate("Filter_byte_8", 0)
  var filter_9 by PreferenceDelegate("Filter_byte_9", 0)
  var filter_10 by PreferenceDelegate("Filter_byte_10", 0)
  var filter_11 by PreferenceDelegate("Filter_byte_11", 0)
  var filter_12 by PreferenceDelegate("Filter_byte_12", 0)
  /**
   * Unlike the other filter slots, filter_13 is private, so only code inside this object can reach
   * it.
   */
  private var filter_13 by PreferenceDelegate("Filter_byte_13", 0)

  /**
   * filter_select and filter_select2 are passed 20 and 31 and are kept apart from the numbered
   * filter_N slots.
   */
  var filter_select by PreferenceDelegate("filter_select", 20)
  var filter_select2 by PreferenceDelegate("filter_select2", 31)

  var cache_activity by PreferenceDelegate("cache_activity", false)
  //举报地址
  var reportUrl by PreferenceDelegate("reportUrl", "")
  //是否缓存过美颜图片
  var cache_beauty by PreferenceDelegate("cache_beauty", true)
  //安装之后第一次打开app
  var installFirst by PreferenceDelegate("installFirst", true)

  // Accessors under the names the callers use
  fun getMUserId2() = mUserId
  /**
   * Each accessor just returns the delegated property, so its result matches reading the property
   * directly.
   */
  fun getMSex2() = mSex
  fun getRgTime2() = rgTime
  fun getNumberData2() = numberData
  fun getOaidByUmData2() = oaidByUmData
  /**
   * deviceTime is an Int property widened here with toLong; a stored 3600 comes back as 3600L, and
   * a negative value keeps its sign.
   */
  fun getDeviceTime2(): Long = deviceTime.toLong()
  fun getMOssPath2() = mOssPath
  fun getIncomeUrl2() = incomeUrl
  fun getCommunityConvention2() = communityConvention
  // chat page flag (ImPageInfo.v1) and the last moderation reply value (MessageYiDunData.a)
  var imPageV1 by PreferenceDelegate("imPageV1", "")
  /**
   * yiDunA and imPageV1 are plain strings with no format check here.
   */
  var yiDunA by PreferenceDelegate("yiDunA", "")

  var mToken by PreferenceDelegate("user_token", "")
  // male beauty settings (ActivityBeautyMan), 0..100
  var beautyLevelMan by PreferenceDelegate("beautyLevelMan", 50)
  /**
   * beautyLevelMan, beautyWhiteMan and beautyRuddyMan are each passed 50, the midpoint of the
   * 0..100 range noted above.
   */
  var beautyWhiteMan by PreferenceDelegate("beautyWhiteMan", 50)
  var beautyRuddyMan by PreferenceDelegate("beautyRuddyMan", 50)
  // the call being rung, "userId_callType" (CacheData.callInfo)
  var callInfo by PreferenceDelegate("callInfo", "")

  /** Marks the user as logged in (or out): the same as isLogin. */
  fun setIsLogin(value: Boolean) { isLogin = value }
}
