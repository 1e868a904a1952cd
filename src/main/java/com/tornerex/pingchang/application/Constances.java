/*
 * Collects app-wide constants: site number, server base addresses and preference key strings. It
 * also holds integer codes for comment, push, vote, live, news, report, information, layout, user
 * and points categories, plus font sizes, tag spacings, a phone-number pattern and mall endpoints.
 * IS_TESTING is the only field that is not final, so it is the only one that can change at run
 * time.
 */
package com.tornerex.pingchang.application;

/**
 * 说明: 常量
 */
public class Constances {


    /**
     * 数据版本号
     **/
    public static final int DATA_VERSION_ADYNAMIC = 831;
    /**
     * 站点
     **/
    public static final String SITE_NET_KEY = "siteNumber";

    //正式站点
    public static final String SITE_ID = "405";
    //是否为测试版本
    public static boolean IS_TESTING = false;

    /**
     * 文件服务器地址
     **/
    public static final String ST_BASE_URL = "http://files.newsapp.example/";//服务器地址

    /**
     * 动态接口服务器地址
     **/
    public static final String DY_BASE_URL = "http://api.newsapp.example:8083/";//动态服务器地址

    /**
     * 日志服务请求地址
     **/
    public static final String ST_LOG_BASE_URL = "http://api.newsapp.example:8085/";

    /**
     * 语音播报
     **/
    public static final String VOICE_SPEED_KEY = "voice_speed_key";//语音播放速度
    /**
     * These are key names for stored settings; the speed values below are kept as strings, not
     * ints.
     */
    public static final String VOICE_TEMPLATE_KEY = "voice_template_key";//语音播放类型
    /**
     * Speeds run 80, 65 and 45 from fast to slow; because they are strings, they need parsing
     * before any numeric comparison.
     */
    public static final String FAST_SPEED = "80";//语音播放速度
    public static final String MID_SPEED = "65";//语音播放速度
    public static final String SLOW_SPEED = "45";//语音播放速度
    /**
     * A key name only; it holds no size value itself.
     */
    public static final String FONT_KEY = "font_key";//语音文字大小
    /**
     * 首页展示的城市ID
     **/
    public static final String IS_CITY_STATE = "IS_CITY_STATE";


    /**
     * Mode codes 221 to 223 sit apart from the 0-based comment type codes below, so the two sets
     * never share a value.
     */
    public static final int MODE_COMMENT_SEND_NEWS = 221;//新闻评论
    public static final int MODE_COMMENT_SEND_COMMENT = 222;//评论关联评论
    public static final int MODE_COMMENT_GET_NEW = 223;//所有最新评论

    /**
     * 评论类型
     **/
    public static final int COMMENT_TYPE_NEWS = 0;//新闻评论
    /**
     * Comment types 0 to 2 use the same numbers as the request types below but are separate
     * constants.
     */
    public static final int COMMENT_TYPE_TOPIC = 1;//专题评论
    public static final int COMMENT_TYPE_LIVE = 2;//直播评论

    /**
     * 请求评论数据类型
     **/
    public static final int REQUEST_COMMENT_TYPE_NEWS = 0;//新闻评论
    public static final int REQUEST_COMMENT_TYPE_TOPIC = 1;//专题评论
    public static final int REQUEST_COMMENT_TYPE_LIVE = 2;//直播评论

    /**
     * 消息推送类别
     **/
    public static final String PUSH_TYPE_KEY = "pushType";
    /**
     * Push categories count from 0, while the live and news types below count from 1.
     */
    public static final int PUSH_TYPE_NORMAL = 0;//普通新闻
    public static final int PUSH_TYPE_DYNAMIC = 1;//投票
    public static final int PUSH_TYPE_CHAT = 2;//直播聊天


    /**
     * 投票类型
     **/
    public static final int VOTE_TYPE_RADIO = 0;//投票-单选
    /**
     * Vote types count from 0, like the push types.
     */
    public static final int VOTE_TYPE_MULTI = 1;//投票-多选

    /**
     * 直播类型
     **/
    public static final int LIVE_TYPE_LIVING = 1;//直播中
    /**
     * Live types run from 1 to 5 with no gaps.
     */
    public static final int LIVE_TYPE_APPOINT = 2;//预约
    public static final int LIVE_TYPE_REVIEW = 3;//回看
    public static final int LIVE_TYPE_STUDIO = 4;//演播室
    public static final int LIVE_TYPE_CHAT = 5;//即时聊天

    /**
     * 新闻类型
     **/
    public static final int NEWS_TYPE_GRAPHIC = 1;//图文新闻
    /**
     * News types run from 1 to 7 with no gaps, so 0 matches none of them.
     */
    public static final int NEWS_TYPE_AUDIO = 2;//音频新闻
    public static final int NEWS_TYPE_VIDEO = 3;//视频新闻
    public static final int NEWS_TYPE_TOPIC = 4;//专题
    public static final int NEWS_TYPE_LIVE = 5;//直播
    public static final int NEWS_TYPE_H5 = 6;//H5新闻
    public static final int NEWS_TYPE_COUNTY = 7;//区县终端


    /**
     * 爆料类型
     **/
    public static final String REBLLION_KEY = "rebllion_key";
    /**
     * The report types that follow run from 1 to 5; REBLLION_KEY is a separate key string.
     */
    public static final int REBELLION_TYPE_BREAKING_NEWS = 1;//突发新闻
    public static final int REBELLION_TYPE_EXPERIENCES = 2;//经验分享
    public static final int REBELLION_TYPE_HOT_NEWS = 3;//社会热点
    public static final int REBELLION_TYPE_PIC_NEWS = 4; //图片
    public static final int REBELLION_TYPE_VIDEO_NEWS = 5;//视频

    /**
     * 一条信息类型
     **/
    public static final int INFORMATION_TYPE_FLASH = 1;//快讯
    /**
     * There are two information types, 1 and 2, so 0 matches neither.
     */
    public static final int INFORMATION_TYPE_WEIGHT = 2;//重头

    /**
     * 界面投影类型
     **/
    public static final int COMMON_FRG_VIEW_TYPE_FIRST_LARGE = 1;//第一张大图模式
    /**
     * Layout modes are 1 and 2; any other value matches neither.
     */
    public static final int COMMON_FRG_VIEW_TYPE_ALL_LARGE = 2;//所有大图模式

    /**
     * 用户类型
     **/
    public static final int USER_TYPE_COMMON = 1;//普通用户
    /**
     * User types run from 1 to 3.
     */
    public static final int USER_TYPE_REPORTER = 2;//记者用户
    public static final int USER_TYPE_ANCHOR = 3;//主播用户


    /**
     * Points action codes run from 1 to 10 in sequence, one per action.
     */
    public static final int ADD_INTEGRAL_SIGN_IN = 1;  // 签到
    public static final int ADD_INTEGRAL_COMMENT = 2;  // 评论
    public static final int ADD_INTEGRAL_FORWARD = 3;  // 转发
    public static final int ADD_INTEGRAL_SUBMISSION = 4;  // 投稿
    public static final int ADD_INTEGRAL_USE_SUBMISSION = 5;  // 使用投稿
    public static final int ADD_INTEGRAL_SHARE_INVITATION = 6; // 分享邀请
    public static final int ADD_INTEGRAL_REGISTER = 7; // 注册
    public static final int ADD_INTEGRAL_INPUT_INVITATION = 8; // 输入邀请码
    public static final int ADD_INTEGRAL_DOUP = 9; // 点赞
    public static final int ADD_INTEGRAL_READ_NEWS = 10; // 阅读

    /**
     * 字体大小
     */
    public static final int BIG_FONT = 23;
    /**
     * The sizes are 23, 21 and 20: big is two above mid, but mid is only one above small.
     */
    public static final int MID_FONT = 21;
    public static final int SMALL_FONT = 20;

    /**
     * 标签间距
     */
    public static final int SPACING_LARGE = 80;
    /**
     * Spacings fall in steps of 20: 80, 60, 40.
     */
    public static final int SPACING_MIDDLE = 60;
    public static final int SPACING_SMALL = 40;
    /**
     * 电话号码规则
     **/
    public final static String MATCHER_PHONE = "0?(11|12|13|14|15|16|17|18|19)[0-9]{9}";

    /**
     * [Mall]
     **/
    public static final String MALL_ST_BASE_URL = "http://files.newsapp.example/";//商城图片请求服务器地址
    /**
     * The mall image base holds the same value as ST_BASE_URL; the mall API base shares
     * DY_BASE_URL's host on a different port.
     */
    public static final String MALL_DY_BASE_URL = "http://api.newsapp.example:8023/"; // 商城接口地址
    /**
     * A relative path with no leading slash, so it joins directly onto a base ending in "/", as
     * both mall bases do.
     */
    public static final String URL_MALL = "sctv/scgcmall/store/shop.html";//商城网址
    public static final String SUBSCRIBE_KEY = "subscribe_key";//栏目订阅设置数据




}
