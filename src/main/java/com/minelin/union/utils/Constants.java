/*
 * Holds server base addresses, relative request names, local path fragments and a page query
 * prefix as string constants. Every field is a compile-time constant, so the compiler copies its
 * value into each class that reads it, and changing one means rebuilding those classes too. Most
 * request names carry no host or path prefix; a few start with gh/app/, and the two login entries
 * are already full addresses.
 */
package com.minelin.union.utils;

public class Constants {
    public static final String URL_WEB = "http://203.0.113.10:8080/gh/union/";
    public static final String URL_REAL = "http://203.0.113.10:8080/";
    /**
     * URL is URL_REAL followed by gh/app/, so URL_REAL + "gh/app/getUnUserInfo" and URL +
     * "getUnUserInfo" yield the same string.
     */
    public static final String URL = "http://203.0.113.10:8080/gh/app/";
    public static final String test = "uploadBase64";
    public static final String BASE_URL = "http://203.0.113.20/checkshop/App/";
    /**
     * Both login entries are joined to BASE_URL at compile time, so changing BASE_URL moves them
     * as well.
     */
    public static final String API_LOGIN = BASE_URL + "LoginController/getLoginFlagByAccountPas.json";
    public static final String API_GET_ORG = BASE_URL + "LoginController/getOrgNameByAccount.json";

    /**
     * From here on values have no host part, so each needs a base address in front of it before
     * use.
     */
    public static final String GET_ACTIVITY_LIST = "getActivityList";
    // 获取场所
    public static final String EXAMPLE_SEARCH = "getCassLoacaAndType";
    // 按选项条件查询
    public static final String EXAMPLE_SEARCH_RESULT_LIST = "getByConCaseList";
    // 参与活动
    public static final String JOIN_ACTIVITY = "joinActivity";
    // 签到活动
    public static final String CHECKIN_ACTIVITY = "signInActivity";
    public static final String Common_Code = "getCommonCode";
    public static final String GET_SLIDE_POHOTOS = "getSlidePhotos";
    public static final String LIAONING_PEOPLE_DETAIES = "queryTraftsmanExchangeList";
    public static final String TOPIC_LIST = "getTopicList";
    public static final String PEOPELE_SHOW_TIME = "getVideo";
    public static final String PEOPELE_SHOW_TIME_detaile_good = "updateShow";
    public static final String LIAONING_PEOPLE_DETAIES2_GOOD = "updateExchange";
    public static final String LIAONING_PEOPLE_DETAIES_good = "updateTraftsMan";
    public static final String TOPIC_GOOD = "updateTopic";
    public static final String LIAONING_PEOPLE_DETAIES_discuss = "askTraftsman";
    public static final String TOPIC_ASK = "addAsk";
    public static final String QUERY_MATE_BY_ID = "queryMateById";
    public static final String QUERY_EXPERT_SHOW_COMMENT_LIST = "queryExpertShowCommentList";
    public static final String PEOPELE_SHOW_TIME_detaile_discuss = "reviewShow";
    public static final String TOPIC_Exchange = "queryTopicExchangeList";
    /**
     * Includes gh/app/ itself, like the other prefixed names below, so it belongs after a base
     * ending at the port such as URL_REAL; after URL the segment would appear twice.
     */
    public static final String GET_UNUSERINFO = "gh/app/getUnUserInfo";
    public static final String JOB_VIEW_PAGER = "getTrainSlidePhotos";
    public static final String JOB_MY_ASK = "getAsktraftsManList";
    public static final String MY_ASK_LIST_DETAILES = "getAskInfo";
    public static final String PEOPELE_SHOW_TIME_detaile_collection = "addCollection";
    public static final String EDIT_UNUSERINFO = "gh/app/editUnUserInfo";
    public static final String ADD_LIFEMSG = "gh/app/addLifeMsg";

    /**
     * BASE_DIR has a leading slash but no trailing one and DOCUMENT_DOWNLOAD has both, so BASE_DIR
     * + DOCUMENT_DOWNLOAD gives /lnghhome/documentdownload/.
     */
    public static final String BASE_DIR = "/lnghhome";
    public static final String DOCUMENT_DOWNLOAD = "/documentdownload/";
    public static final String CHANGE_PASSWORD = "updatePassword";
    public static final String WEDDING_MSG_getGreetList = "getGreetList";
    public static final String WEDDING_MSG_NO = "replyGreet";

    /**
     * Ends with ?id=, so a record id is appended directly, as in showLifeMsg.jsp?id=42.
     */
    public static final String SHOW_LIFE_MEG = "showLifeMsg.jsp?id=";
    // 权益维护
    public static final String ADD_ACTIVIST = "addRightsProtection";
    public static final String MY_LAW_LIST = "getActivistList";
    public static final String GREET_TO_MATE = "greetToMate";
    public static final String GET_LAW_YERS_LIST = "getLawyersList";
    public static final String LOCAL_ACTIVITY = "getActivityOnlineUser";
    public static final String ONLINE_ASSIST = "gh/app/onlineAssist";
    public static final String MY_ASK_LIST = "getMyAskMessage";


    public static final String GET_TRAIN_lIST = "getTrainList";
    public static final String GET_LEGA_LIST = "getLegalList";
    public static final String getWelfareList = "getWelfareList";
    public static final String GET_MODELWORKER_LIST = "gh/app/getModelWorkerList";
    public static final String GET_MODELWORKER_INFO = "gh/app/getModelWorkerInfo";
    public static final String GET_LIFE_MSG_LIST = "gh/app/getLifeMsgList";
    public static final String GET_MATES_MSSAGE = "getMatesMssage";
    public static final String GET_LIAO_NING_ARTISAN_MATES_MESSAGE = "getLiaoNingArtisanMatesMssage";
}
