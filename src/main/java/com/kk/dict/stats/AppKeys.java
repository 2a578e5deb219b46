/*
 * Defines a flat set of string constants and nothing else: there are no methods and no mutable
 * state, and no member is computed from another. Every member is a public static final String
 * whose initializer is a string literal. Most literals spell the field name in lower snake case,
 * so errorReportDownloadKey holds "error_report_download_key". Many constants come in groups that
 * share a prefix, and some have a companion whose string adds "_key". Because each initializer is
 * a compile-time constant, javac copies the text into every class that reads it, so an edited
 * value reaches only classes compiled again afterwards.
 */
package com.kk.dict.stats;

/**
 * The class is public and non-final and declares no constructor, so Java supplies a public
 * no-argument one. An instance would carry no instance fields. Every constant is static, so code
 * reads it as AppKeys.name, and no object is needed.
 */
public class AppKeys{   
	
    //出错统计
    public static final String errorReportDownload = "error_report_download";
    /**
     * This is the first base-plus-key pair. The companion string is the base string with "_key"
     * appended, and the provider, service and activity groups below repeat that shape. The
     * literals are written out in full rather than joined from the base, so editing the base
     * leaves its key unchanged.
     */
    public static final String errorReportDownloadKey = "error_report_download_key";
    
    public static final String errorReportProvider = "error_report_provider";
    public static final String errorReportProviderKey = "error_report_provider_key";
    /**
     * The provider key grows a third layer here with "_setting". It is its own full literal and is
     * not derived from errorReportProviderKey, so the two can drift apart if only one is edited.
     */
    public static final String errorReportProviderKeySetting = "error_report_provider_key_setting";
    
    public static final String errorReportService = "error_report_service";
    public static final String errorReportServiceKey = "error_report_service_key";
    
    public static final String errorReportActivity = "error_report_activity";
    public static final String errorReportActivityKey = "error_report_activity_key";  
    
    
    /**
     * This is a third string in the activity group. It extends the activity key string with
     * "_null" and is a separate literal, like the provider setting constant above.
     */
    public static final String errorReportActivityKeyNull = "error_report_activity_key_null"; 
    
    
    /**
     * The bare value error_report_other also starts each of the eight suffixed constants that
     * follow, such as error_report_other_typeface and error_report_other_push. So a match on the
     * leading text alone cannot tell them apart, and only an exact comparison can.
     */
    public static final String errorReportOther = "error_report_other"; 
    public static final String errorReportOtherTypeface = "error_report_other_typeface"; 
    public static final String errorReportOtherUser = "error_report_other_user"; 
    public static final String errorReportOtherUtils = "error_report_other_utils"; 
    public static final String errorReportOtherView = "error_report_other_view";
    public static final String errorReportOtherHwr = "error_report_other_hwr";

    public static final String errorReportOtherService = "error_report_other_service";
    public static final String errorReportOtherLogin = "error_report_other_login";
    public static final String errorReportOtherPush = "error_report_other_push";
    
    /**
     * Unlike the pairs above, the companion here does not begin with error_report. Its value is
     * error_view_key, so a search on the error_report prefix finds errorReportView but misses this
     * key.
     */
    public static final String errorReportView = "error_report_view"; 
    public static final String errorViewKey = "error_view_key";  
    

    public static final String errorGsonException = "error_gson_exception"; 
    
    
    public static final String createShortcut = "create_shortcut";
    
    
    
    /**
     * The trailing digit is part of the stored string, "database_corruption3". The key below
     * carries no digit, so this pair does not follow the plain base-plus-"_key" form. Removing or
     * changing the digit gives a different value.
     */
    public static final String databaseCorruption3 = "database_corruption3";
    public static final String databaseCorruptionKey = "database_corruption_key";
    
    /**
     * As with databaseCorruption3, the digit stays in the literal, and no companion key for this
     * value appears in the class.
     */
    public static final String packageSignature4 = "package_signature4";  
    
    /**
     * The value of downloadPackage30x further down, "download_package_30x", is the leading part of
     * this string. The two are still unequal values, and only a prefix test would treat them as
     * one.
     */
    public static final String downloadPackage30xTooMany = "download_package_30x_too_many";    
    
  
    /**
     * The download location URL and IP pair mirrors the downloadPackageUrl and downloadPackageIp
     * pair further down. The two pairs differ only in the location versus package word of their
     * prefix.
     */
    public static final String downloadLocationUrl = "download_location_url";    
    public static final String downloadLocationIp = "download_location_ip";     
    
    /**
     * The patch download group has four strings: a request, its key, a message and an md5 entry.
     * Only the request has a companion built by adding "_key".
     */
    public static final String downloadPatchRequest = "download_patch_request";
    public static final String downloadPatchRequestKey = "download_patch_request_key";
    public static final String downloadPatchMessage = "download_patch_message";
    public static final String downloadPatchMd5 = "download_patch_md5"; 
    
    
    //增量
    public static final String patchResult = "patch_result"; 
    /**
     * This key pairs with patchResult just above and follows the base-plus-"_key" shape. The two
     * md5 constants after it both use the patch_ prefix and end in _md5, differing only in source
     * versus target.
     */
    public static final String patchResultKey = "patch_result_key";
    public static final String patchSourceMd5 = "patch_source_md5";
    public static final String patchTargetMd5 = "patch_target_md5"; 
    
    /**
     * The resume and pause constants form a plain two-value set. trueActivityResume, further down,
     * has a separate prefix and does not start with activity_.
     */
    public static final String activityResume = "activity_resume";
    public static final String activityPause = "activity_pause";     
    
    public static final String searchHwrRecogTime = "search_hwr_recog_time";
    /**
     * The length string extends search_hwr_recog_time with "_length", so the two share everything
     * up to that suffix.
     */
    public static final String searchHwrRecogTimeLength = "search_hwr_recog_time_length";
    
    //推送统计
    public static final String umengPushNotificationTime = "umeng_push_notification_time";      
    /**
     * The push constants pair a channel prefix with endings such as _time and _open. The custom
     * and pass-through sets add _arrive. Only the custom set has a cancel string beside it; the
     * pass-through cancel constant sits further down with the ending _cannel.
     */
    public static final String umengPushNotificationOpen = "umeng_push_notification_open";
    public static final String xiaomiPushNotificationTime = "xiaomi_push_notification_time";
    public static final String xiaomiPushNotificationOpen = "xiaomi_push_notification_open";
    public static final String umengPushCustomArrive = "umeng_push_custom_arrive";
    public static final String umengPushCustomTime = "umeng_push_custom_time";     
    public static final String umengPushCustomOpen = "umeng_push_custom_open";
    public static final String umengPushCustomCancel = "umeng_push_custom_cancel";    
    public static final String xiaomiPushPassThroughArrive = "xiaomi_push_pass_through_arrive";
    public static final String xiaomiPushPassThroughTime = "xiaomi_push_pass_through_time";
    public static final String xiaomiPushPassThroughOpen = "xiaomi_push_pass_through_open";
  
    
    //在线接口请求统计
    public static final String networkRequest = "network_request";
    /**
     * The networkRequest base is followed by six strings, each shaped network_request_<name>_key.
     * The synchronization key also has a variant that inserts a digit, "synchronization1", so the
     * two differ only by that character.
     */
    public static final String networkRequestOnlineCiyuKey = "network_request_online_ciyu_key";
    public static final String networkRequestTradeKey = "network_request_trade_key";
    public static final String networkRequestSynchronizationKey = "network_request_synchronization_key";
    public static final String networkRequestSynchronization1Key = "network_request_synchronization1_key";
    public static final String networkRequestLoginQqKey = "network_request_login_qq_key";
    public static final String networkRequestLoginWeixinKey = "network_request_login_weixin_key";
    
    //资讯首页请求
    public static final String newsNetworkRequest = "news_network_request";
    /**
     * Four keys share the news_network_request_ prefix and end in _key. The middle word of this
     * one is spelled "mian", and since the literal matches the field name, renaming the field
     * leaves the value unchanged.
     */
    public static final String newsNetworkRequestMianAllKey = "news_network_request_mian_all_key";
    public static final String newsNetworkRequestBannerListKey = "news_network_request_banner_list_key";
    public static final String newsNetworkRequestArticleListKey = "news_network_request_article_list_key";
    public static final String newsNetworkRequestSubjectListKey = "news_network_request_subject_list_key";
    
    /**
     * Here the base carries a trailing "2", but the key and message below it do not. So
     * request_package_key is not the base string plus "_key".
     */
    public static final String requestPackage2 = "request_package2";
    public static final String requestPackageKey = "request_package_key";  
    public static final String requestPackageMessage = "request_package_message";
    
    /**
     * The download package result and its key form a plain base-plus-"_key" pair. The request
     * constant that follows has a digit, which its key lacks, as with requestPackage2.
     */
    public static final String downloadPackageResult = "download_package_result";
    public static final String downloadPackageKey = "download_package_key";
    public static final String downloadPackageRequest2 = "download_package_request2";
    public static final String downloadPackageRequestKey = "download_package_request_key";  
    public static final String downloadPackageMd5Key = "download_package_md5_key";   
    public static final String downloadBefore = "download_before";
    
    /**
     * The message, 404, URL, IP and 30x constants all begin with download_package_. The 30x value
     * is also a prefix of downloadPackage30xTooMany.
     */
    public static final String downloadPackageMessage = "download_package_message";
    public static final String downloadPackage404 = "download_package_404"; 
    public static final String downloadPackageUrl = "download_package_url";
    public static final String downloadPackageIp = "download_package_ip";    
    public static final String downloadPackage30x = "download_package_30x";   
  
    public static final String packageInfo = "package_info";  
   
    
    /**
     * These are three of the main_ constants. More main_ clicks appear as a block further down and
     * again near the bihua and discover clicks, so the main_ family is spread over three places.
     */
    public static final String mainAddPlan = "main_add_plan";  
    public static final String mainStartStudy = "main_start_study";
    public static final String mainMineRecommend = "main_mine_recommend";
    
    public static final String skinResume = "skin_resume";  
    public static final String skinMakeClick = "skin_make_click";
    
    
    /**
     * The pinyin group runs from a syllable resume through result clicks. Only the similar-word
     * entry has a companion ending in "_key"; the others are single strings.
     */
    public static final String pinyinSyllableResume = "pinyin_syllable_resume";
    public static final String pinyinResultResume = "pinyin_result_resume"; 
    /**
     * This value spells the word "shengdiao". The search result counterpart further down spells it
     * "shendiao", so the two families do not share that suffix.
     */
    public static final String pinyinResultShengdiaoClick = "pinyin_result_shengdiao_click";
    public static final String pinyinResultLookupMore = "pinyin_result_lookup_more";
    public static final String pinyinResultWordClick = "pinyin_result_word_click"; 
    public static final String pinyinResultSimilarClick = "pinyin_result_similar_click"; 
    public static final String pinyinResultSimilarKey = "pinyin_result_similar_key";  
    
    /**
     * The bushou group has the same resume, result resume, word click and lookup more shape as the
     * pinyin group. It adds a count click and has no similar-word entries.
     */
    public static final String bushouBushouResume = "bushou_bushou_resume";   
    public static final String bushouResultResume = "bushou_result_resume";  
    public static final String bushouResultWordClick = "bushou_result_word_click";
    public static final String bushouResultCountClick = "bushou_result_count_click";
    public static final String bushouResultLookupMore = "bushou_result_lookup_more";
    
    /**
     * The lookup constants split into pinyin and character forms, each with an error variant.
     * Every one of them begins with search_.
     */
    public static final String searchResume = "search_resume";    
    public static final String searchPinyinLookup = "search_pinyin_lookup";
    public static final String searchHanziLookup = "search_hanzi_lookup";    
    public static final String searchErrorPinyinLookup = "search_error_pinyin_lookup";     
    public static final String searchErrorCharLookup = "search_error_char_lookup"; 
    
    public static final String searchContentClick = "search_content_click";
    public static final String searchHistoryClick = "search_history_click";    
    public static final String searchClearHistoryClick = "search_clear_history_click";  

    /**
     * This value extends search_content_click with "_cizu". searchContentClickHanzi further down
     * extends it with "_hanzi", so all three share one leading string.
     */
    public static final String searchContentClickCizu = "search_content_click_cizu";  
    
    /**
     * This pass-through cancel string sits apart from the other pass-through constants above. Its
     * ending is _cannel, while the custom set uses _cancel.
     */
    public static final String xiaomiPushPassThroughCannel = "xiaomi_push_pass_through_cannel";  
    
    public static final String pushTimeKey = "push_time_key";
    
    public static final String systemSettingResume = "system_setting_resume";
    public static final String trueActivityResume = "true_activity_resume";
    
    /**
     * Only splashKeyResult uses the splash_key_ prefix. The seven constants after it all start
     * with splash_value_. Like the others, splashUpdateDatabase2 keeps its digit in the stored
     * string.
     */
    public static final String splashResume = "splash_resume";
    public static final String splashUpdateDatabase2 = "splash_update_database2";
    public static final String splashKeyResult = "splash_key_result";
    
    /**
     * The seven splash_value_ strings differ only in what follows the prefix. Two of them,
     * without_sdcard_new and without_sdcard_remount, also share the longer lead
     * splash_value_without_sdcard_.
     */
    public static final String splashValueSucc = "splash_value_succ";
    public static final String splashValueWithoutSdcardNew = "splash_value_without_sdcard_new";
    public static final String splashValueSdcardFull = "splash_value_sdcard_full";
    public static final String splashValueUpdateDeleteError = "splash_value_update_delete_error"; 
    public static final String splashValueUpdateException = "splash_value_update_exception";
    public static final String splashValueUpdateCrcError = "splash_value_update_crc_error"; 
    public static final String splashValueWithoutSdcardRemount = "splash_value_without_sdcard_remount"; 

    /**
     * This block holds twelve main_ constants. Eleven end in _click; main_resume is the exception.
     */
    public static final String mainResume = "main_resume"; 
    public static final String mainSearchClick = "main_search_click"; 
    public static final String mainSkinClick = "main_skin_click"; 
    public static final String mainFavoriteClick = "main_favorite_click"; 
    public static final String mainPinyinClick = "main_pinyin_click"; 
    public static final String mainBushouClick = "main_bushou_click"; 
    public static final String mainLeyuanClick = "main_leyuan_click"; 
    public static final String mainSettingClick = "main_setting_click"; 
    public static final String mainShareClick = "main_share_click";
    public static final String mainVocabularyClick = "main_vocabulary_click";
    public static final String mainSearchHwrClick = "main_search_hwr_click";    
    public static final String mainOcrClick = "main_ocr_click";
      
    //渠道名
    public static final String packageChannel = "package_channel";    
   
    /**
     * The zuci download and upgrade clicks match the xiangjie and guhanyu download and upgrade
     * pairs further down. Together they form three download and upgrade pairs that share the
     * detail_ prefix.
     */
    public static final String detailZuciDownloadClick = "detail_zuci_download_click";
    public static final String detailZuciUpgradeClick = "detail_zuci_upgrade_click"; 
    public static final String detailZuciClick = "detail_zuci_click";
    public static final String detailChengyuClick = "detail_chengyu_click";
    public static final String detailFavoritesClick = "detail_favorites_click";
    /**
     * The word "new" is inserted before "_click", so this value does not start with
     * detail_favorites_click and a prefix test on that string will not match it.
     */
    public static final String detailFavoritesNewClick = "detail_favorites_new_click";
    
    public static final String detailMenuClick = "detail_menu_click";
    public static final String detailSearchClick = "detail_search_click";
    public static final String detailHistoryClick = "detail_history_click";    
    
    public static final String detailWordSizeClick = "detail_word_size_click";    
    public static final String detailJianfantiGotoDetaileClick = "detail_jianfanti_goto_detaile_click"; 
    public static final String detailLookJianfantiClick = "detail_look_jianfanti_click"; 
    public static final String detailShareClick = "detail_share_click";
    
    /**
     * The screen off and on constants form two pairs, one with a detail_ prefix and one with a
     * search_ prefix. Each pair differs only in the last word.
     */
    public static final String detailWordScreenoff = "detail_word_screenoff";
    public static final String detailWordScreenon = "detail_word_screenon";
    
    public static final String searchWordScreenoff = "search_word_screenoff";
    public static final String searchWordScreenon = "search_word_screenon";
    
  //表开网页详情的时间
    public static final String detailUserAfkDuration = "detail_user_afk_duration";
    
  //表开网页详情时，停止倒计时按钮出现的时间
    public static final String stopScreenoff = "stop_screenoff";
    
  //表开网页详情时，停止倒计时按钮消失的时间
    public static final String stopRestart = "stop_restart";
  //表开网页详情时，下次启动倒计时按钮的时间
    public static final String screenoffRestart = "screenoff_restart";
    
  //表开搜索页面的时间
    public static final String searchUserAfkDuration = "search_user_afk_duration";
    
    /**
     * This short block mixes resume strings with a menu click and the hanzi search content click.
     * The only link between them is their position in the class.
     */
    public static final String vocabularyResume = "vocabulary_resume";
    public static final String newWordResume = "new_word_resume";
    public static final String cizuDetailResume = "cizu_detail_resume";
    public static final String cizuMenuClick = "cizu_menu_click";
    public static final String searchContentClickHanzi = "search_content_click_hanzi";

  //搜索结果
    
    public static final String searchresultPinyinSyllableResume = "searchresult_pinyin_syllable_resume";
    
    /**
     * These four searchresult_pinyin_ strings match the pinyin result constants above with a
     * searchresult_ prefix added. The spelling of the third differs, as noted where
     * pinyinResultShengdiaoClick is declared.
     */
    public static final String searchresultPinyinResultResume = "searchresult_pinyin_result_resume";    
    public static final String searchresultPinyinResultShendiaoClick = "searchresult_pinyin_result_shendiao_click";
    public static final String searchresultPinyinResultLookupMore = "searchresult_pinyin_result_lookup_more";
    public static final String searchresultPinyinResultWordClick = "searchresult_pinyin_result_word_click";
    
 
    
    /**
     * The hanzi result set uses the bushou result shape of resume, count click, lookup more and
     * word click, under the searchresult_hanzi_ prefix.
     */
    public static final String searchresultHanziResultResume = "searchresult_hanzi_result_resume";        
    public static final String searchresultHanziResultCountClick = "searchresult_hanzi_result_count_click";
    public static final String searchresultHanziResultLookupMore = "searchresult_hanzi_result_lookup_more";
    public static final String searchresultHanziResultWordClick = "searchresult_hanzi_result_word_click";

    /**
     * This value shares searchresult_hanzi_ with the result set above, but uses list instead of
     * result, so it falls outside a match on searchresult_hanzi_result_.
     */
    public static final String searchresultHanziListResume = "searchresult_hanzi_list_resume";  
    
    public static final String leyuanResume = "leyuan_resume";
    public static final String eventResume = "event_resume";
    public static final String qqGroupResume = "qq_group_resume";
    public static final String networkPromptResume = "network_prompt_resume";
    
    
    /**
     * Three of the detail movie strings, click, without_prompt and play, share the detail_movie_
     * lead. The voice click is a single string.
     */
    public static final String detailResume = "detail_resume"; 
    public static final String detailVoiceClick = "detail_voice_click"; 
    public static final String detailMovieClick = "detail_movie_click"; 
    public static final String detailMovieWithoutPrompt = "detail_movie_without_prompt";
    public static final String detailMoviePlay = "detail_movie_play"; 
    
    public static final String detailXiangjieDownloadClick = "detail_xiangjie_download_click";
    public static final String detailGuhanyuDownloadClick = "detail_guhanyu_download_click";
    
    public static final String detailXiangjieUpgradeClick = "detail_xiangjie_upgrade_click"; 
    public static final String detailGuhanyuUpgradeClick = "detail_guhanyu_upgrade_click"; 
    
    /**
     * The two zuci presence strings differ in has versus without, and both carry the detail_zuci_
     * prefix used by the zuci clicks above.
     */
    public static final String detailZuciHasZuci = "detail_zuci_has_zuci";
    public static final String detailZuciWithoutZuci = "detail_zuci_without_zuci"; 
    
    /**
     * This is the key partner of packageChannel, which is declared well above it. The two are only
     * linked by the "_key" suffix, not by their placement.
     */
    public static final String packageChannelKey = "package_channel_key"; 
    
    
    
  //每天学习总次数
    public static final String sCountStudyTotal = "s_count_study_total";

    /**
     * Several constants here use the s_ prefix, as sCountStudyTotal does just above. setting1 and
     * its three allow_push strings form a separate set, each extending "setting1" with a suffix.
     */
    public static final String sIsRemindStudy = "s_is_remind_study";
    public static final String setting1 = "setting1";    
    public static final String sRemindTime = "s_remind_time";
    /**
     * The voice and vibrate values both extend setting1_allow_push with one more word, so all
     * three share that leading string.
     */
    public static final String setting1AllowPush = "setting1_allow_push";
    public static final String setting1AllowPushVoice = "setting1_allow_push_voice";
    public static final String setting1AllowPushVibrate = "setting1_allow_push_vibrate";
    
    
    public static final String aboutResume = "about_resume";
    public static final String userProtocolResume = "user_protocol_resume";
    
    /**
     * The download page constants start with a resume and a wifi auto entry. Thirteen per-item
     * strings follow, split across two blocks, and all of them begin with download_page_.
     */
    public static final String downloadPageResume = "download_page_resume"; 
    
    public static final String downloadPageWifiAuto = "download_page_wifi_auto";   
    
    public static final String downloadPageVoice = "download_page_voice";    
    public static final String downloadPageMovie = "download_page_movie";    
    public static final String downloadPageXiangjie = "download_page_xiangjie"; 
    public static final String downloadPageGuhanyu = "download_page_guhanyu";
    public static final String downloadPageCiyu = "download_page_ciyu";
    public static final String downloadPageKangxi = "download_page_kangxi";     
    
    
    /**
     * The item names in this block and the one above (ciku_full, shuowen, datum, songben, fangyan,
     * ziyuanzixing, typeface and others) are written out in full. Several short forms of the same
     * names appear as db error keys at the end of the class.
     */
    public static final String downloadPageCikuFull = "download_page_ciku_full";    
    public static final String downloadPageShuowen = "download_page_shuowen";   
    public static final String downloadPageDatum = "download_page_datum";    
    public static final String downloadPageSongben = "download_page_songben";   
    public static final String downloadPageFangyan = "download_page_fangyan";   
    public static final String downloadPageZiyuanzixing = "download_page_ziyuanzixing";   
    public static final String downloadPageTypeface = "download_page_typeface";   
  
    public static final String tradePageResume = "trade_page_resume";

    
    public static final String favoriteResume = "favorite_resume";    
    

    
    /**
     * The four cizu_ constants hold search, history, word size and share clicks. The word size
     * string here is "wordsize", one word, while the detail group spells it "word_size".
     */
    public static final String cizuSearchClick = "cizu_search_click";    
    public static final String cizuHistoryClick = "cizu_history_click";    
    public static final String cizuWordsizeClick = "cizu_wordsize_click";
    public static final String cizuDetailShareClick = "cizu_detail_share_click";
    
    
    
    
    
    
    
    public static final String settingResume = "setting_resume";
    
    /**
     * The settings below pair a save or show constant with a companion key. The key drops the
     * "save" word, so setting_save_history goes with setting_history_key rather than with
     * setting_save_history_key.
     */
    public static final String settingWordCommonAll = "setting_word_common_all";
    public static final String settingSaveHistory = "setting_save_history";
    public static final String settingHistoryKey = "setting_history_key";
    
    public static final String settingSaveTypeface = "setting_save_typeface";
    public static final String settingTypefaceKey = "setting_typeface_key";
    
    public static final String settingShowNotificationClick = "setting_show_notification_click";
    public static final String settingShowNotificationResult = "setting_show_notification_result";
    
    public static final String settingWordRange = "setting_word_range";
    /**
     * The word range pair is a plain base-plus-"_key" pair, unlike the save-based pairs around it.
     */
    public static final String settingWordRangeKey = "setting_word_range_key";    
    
    public static final String settingSaveHwrocr = "setting_save_hwrocr";
    public static final String settingHwrocrKey = "setting_hwrocr_key";
    
    public static final String settingPushResume = "setting_push_resume";
    
   
    /**
     * The bare word "setting" is the whole value here, and the s_ strings that follow each carry
     * one more word. "setting" is also a leading substring of every setting_ and setting1 value in
     * the class.
     */
    public static final String setting = "setting";    
    public static final String sTextSize = "s_text_size";
    public static final String sCommonWord = "s_common_word";
    public static final String sAutoDownload = "s_auto_download";
    public static final String sRecordHistory = "s_record_history";
    
    public static final String sOpenNotificationBar = "s_open_notification_bar";  
    public static final String sMainSkin = "s_main_skin";
    public static final String sShowHwrOcr = "s_show_hwr_ocr";
    
    public static final String sTypeface = "s_typeface";    
    
    /**
     * networkType has its "_key" partner declared much further down. The mobile type pair is also
     * split, with network_mobile_type and its key in two places.
     */
    public static final String networkType = "network_type"; 
    
    
    /**
     * The bihua, discover, shop and mydict main clicks continue the main_ family. The four mydict_
     * constants after them form their own prefix group.
     */
    public static final String mainBihuaClick = "main_bihua_click";
    public static final String mainDiscoverClick = "main_discover_click";
    public static final String mainShopClick = "main_shop_click";
    public static final String mainMydictClick = "main_mydict_click";
    public static final String mydictFavoritesClick = "mydict_favorites_click";
    public static final String mydictFavoriteswordsClick = "mydict_favoriteswords_click";
    public static final String mydictShareClick = "mydict_share_click";
    public static final String mydictSigninClick = "mydict_signin_click";
    
    public static final String widgetSearchClick = "widget_search_click"; 
    
    /**
     * The material group has five strings that end in resume or error and two count strings. The
     * type string extends material_in_count with "_type".
     */
    public static final String materialResume = "material_resume";    
    public static final String materialAllResume = "material_all_resume";
    public static final String materialListResume = "material_list_resume";
    public static final String materialContentListResume = "material_content_list_resume";
    public static final String materialContentListError = "material_content_list_error";
    public static final String materialInCount = "material_in_count";
    public static final String materialInCountType = "material_in_count_type";
    
    /**
     * The download and open yuwen clicks are two distinct strings. downloadYuwenMain further down
     * is a third yuwen value with a different suffix.
     */
    public static final String materialDownloadClick = "material_download_click";    
    public static final String downloadYuwenClick = "download_yuwen_click";    
    public static final String openYuwenClick = "open_yuwen_click";
    
    /**
     * The study_ constants here cover plan, result, share, study and setting screens. The remind
     * setting and its key follow directly.
     */
    public static final String studyPlanResume = "study_plan_resume";    
    public static final String studyResultResume = "study_result_resume";
    public static final String studyResultShare = "study_result_share";
    public static final String studyResume = "study_resume";
    public static final String studySettingResume = "study_setting_resume";
    
    /**
     * study_setting_is_remind and its "_key" form a plain pair. The later studySettingRemind omits
     * the "is" and is a different string.
     */
    public static final String studySettingIsRemind = "study_setting_is_remind";
    public static final String studySettingIsRemindKey = "study_setting_is_remind_key";    
    
    /**
     * The sysc_error pair is a plain base-plus-"_key" pair. Its prefix is sysc_, spelled as in the
     * field name.
     */
    public static final String syscError = "sysc_error";
    public static final String syscErrorKey = "sysc_error_key";  
    
    //笔画搜索
    public static final String bihuaBihuaResume = "bihua_bihua_resume";       
    /**
     * bihua_result_resume matches the pinyin and bushou result resume strings in shape. The
     * bihua_bihua_resume just above matches bushou_bushou_resume.
     */
    public static final String bihuaResultResume = "bihua_result_resume";
    public static final String gameResume = "game_resume"; 


    public static final String baidubaikeResume = "baidubaike_resume";     
    public static final String bishunResume = "bishun_resume"; 
    
    /**
     * The detail resume uses ciyu_ and the share click uses cizu_. Their prefixes differ, so they
     * are not one group under a shared prefix.
     */
    public static final String ciyuOnlineDetailResume = "ciyu_online_detail_resume";
    public static final String cizuOnlineDetailShareClick = "cizu_online_detail_share_click";
    
    public static final String cizuResultResume = "cizu_result_resume";


    public static final String updateDialogResume = "update_dialog_resume"; 
    public static final String updateDialogConfirm = "update_dialog_confirm"; 


    public static final String ocrResume = "ocr_resume";

    /**
     * The discover_ block holds thirteen constants. Most end in _click, while the three news
     * entries end in details, details_resume, more or share.
     */
    public static final String discoverAdsClick = "discover_ads_click";
    public static final String discoverMagic18Click = "discover_magic18_click";
    public static final String discoverHitmoleClick = "discover_hitmole_click";    
    public static final String discoverFlappyWordClick = "discover_flappy_word_click";
    public static final String discoverLinkingaClick = "discover_linkinga_click";    
    public static final String discoverLinkingkClick = "discover_linkingk_click"; 
    public static final String discoverMoredictClick = "discover_moredict_click";
    public static final String discoverNewsDetails = "discover_news_details";
    public static final String discoverNewsDetailsResume = "discover_news_details_resume";
    public static final String discoverNewsMore = "discover_news_more";
    public static final String discoverNewsShare = "discover_news_share";
    public static final String discoverPoemClick = "discover_poem_click"; 
    public static final String discoverYingyuClick = "discover_yingyu_click";
    
    
       
    // 网络类型，如3G、Wifi
    public static final String networkTypeKey = "network_type_key";
   //动态
    public static final String momentsEditQuote = "moments_edit_quote";//编辑引用备注点击
    /**
     * Each gallery string begins with moments_gallery_, and the edit strings begin with
     * moments_edit_. The plural "moments" differs from the singular "moment_" used by the later
     * block.
     */
    public static final String momentsEditSave = "moments_edit_save";//编辑保存备注点击
    public static final String momentsGalleryPulishSuccess = "moments_gallery_pulish_success";   //发表动态成功
    public static final String momentsGalleryPublishClick = "moments_gallery_publish_click";//动态画廊图卡--发表
    public static final String momentsGalleryUpClick = "moments_gallery_up_click";//动态画廊图卡--点赞
    public static final String momentsGalleryDownloadClick = "moments_gallery_download_click";//动态画廊图卡--下载
    public static final String momentsGalleryShareClick = "moments_gallery_share_click";  //动态画廊图卡--分享
    public static final String momentsGalleryEditClick = "moments_gallery_edit_click";//动态画廊图卡--编辑
    public static final String momentsGalleryDeleteClick = "moments_gallery_delete_click"; //动态画廊图卡--删除
	    
    //通知栏，点击从搜索进入详情页面
    public static final String notificationSearchClick = "notification_search_click";
    

    /**
     * The quick search pair differs only in text versus search before _click.
     */
    public static final String quickSearchTextClick = "quick_search_text_click"; 
    public static final String quickSearchSearchClick = "quick_search_search_click";

    public static final String cizuOnlineBaiduSearch = "cizu_online_baidu_search";


    /**
     * The first tips confirm and cancel strings keep the spellings "comfirm" and "cancle" in their
     * values. Matching them requires those exact spellings.
     */
    public static final String firstTipsComfirmClick = "first_tips_comfirm_click";
    public static final String firstTipsCancleClick = "first_tips_cancle_click";

    /**
     * The home_ and setting_ close, revert and click constants here sit near the home_card_ set
     * further down. Only the literals tell them apart.
     */
    public static final String homeMomentDisableClick = "home_moment_disable_click";
    public static final String homeMomentRevertClick = "home_moment_revert_click";
    
    public static final String homeInfoCloseClick = "home_info_close_click";
    public static final String homeCancleClick = "home_cancle_click";
    public static final String homeInfoDetailClick = "home_info_detail_click";
    public static final String homeInfoMoreClick = "home_info_more_click";
    public static final String settingHomeInfoClose = "setting_home_info_close";
    public static final String settingLearnInfoCloseClick = "setting_learn_info_close_click";

    public static final String ziciOnlineFullPackageDown = "zici_online_full_package_down";
    public static final String cizuOnlineCheckClick = "cizu_online_check_click";
    public static final String cizuOnlineFeedbackClick = "cizu_online_feedback_click";
    

    /**
     * studySettingCount ends in count while its companion is studyCountKey. The companion drops
     * the "setting" word, so it is not the base plus "_key".
     */
    public static final String studySettingRemind = "study_setting_remind";
    public static final String studyRemindSucc = "study_remind_succ";
    public static final String studySettingCount = "study_setting_count";
    public static final String studyCountKey = "study_count_key";
    
    
    //学习规划
    public static final String studyThemeResume = "study_theme_resume"; 
  //学习规划主题列表
    public static final String studyThemeListResume = "study_theme_list_resume";



    /**
     * The camera, picture and recognized groups each open with a resume string, followed by action
     * clicks. Both picture and recognized have a recapture and a repaint entry.
     */
    public static final String cameraResume = "camera_resume";
    public static final String cameraFlashlightClick = "camera_flashlight_click";
    public static final String cameraGalleryClick = "camera_gallery_click";
    public static final String cameraShutterClick = "camera_shutter_click";

    public static final String pictureResume = "picture_resume";
    public static final String pictureRecapture = "picture_recapture";
    public static final String pictureRecognize = "picture_recognize";
    public static final String pictureRepaint = "picture_repaint";

    public static final String recognizedFailureResume = "recognized_failure_resume";
    public static final String recognizedSuccessResume = "recognized_success_resume";
    public static final String recognizedRecaptureClick = "recognized_recapture_click";
    public static final String recognizedRepaintClick = "recognized_repaint_click";
    public static final String recognizedSaveClick = "recognized_save_click";
    
    

    public static final String momentsEntranceClick = "moments_entrance_click";//动态入口点击
    public static final String momentsSplashResume = "moments_splash_resume";//动态开屏
    public static final String momentsActivateResume = "moments_activate_resume";//动态激活
    public static final String momentsGalleryResume = "moments_gallery_resume";//动态画廊
    public static final String momentsSettingsDeactivate = "moments_settings_deactivate";//动态设置停用
    public static final String momentsGalleryCreate = "moments_gallery_create";   //图片创建时间
    
    
    
    /**
     * The value starts with "momnet", spelled as in the field name. A search for the moment_ or
     * moments_ prefix will not find it.
     */
    public static final String momnetEditOriginal = "momnet_edit_original";
    
    public static final String networkMobileType = "network_mobile_type";
    
    
    /**
     * The moment_ block uses the singular prefix. Its drawer, login and message entries are the
     * only strings with moment_drawer_, moment_login_ and moment_message_ leads.
     */
    public static final String momentMineRevertClick = "moment_mine_revert_click";
    public static final String momentMinePraiseClick = "moment_mine_praise_click";
    public static final String momentEditOnlineTypeClick = "moment_edit_online_type_click";
    /**
     * The two popup clicks and the two success strings pair private with public. The values are
     * identical up to that word.
     */
    public static final String momentEditOnlinePopupPrivateClick = "moment_edit_online_popup_private_click";
    public static final String momentEditOnlinePopupPublicClick = "moment_edit_online_popup_public_click";
    public static final String momentEditOnlinePrivateSuccess = "moment_edit_online_private_success";
    public static final String momentEditOnlinePublicSuccess = "moment_edit_online_public_success";
    public static final String momentEditOnlineSuccessShareClick = "moment_edit_online_success_share_click";
    public static final String momentEditOnlineSuccessCancleClick = "moment_edit_online_success_cancle_click";
    public static final String momentAuthorResume = "moment_author_resume";
    public static final String momentPraiseResume = "moment_praise_resume";
    public static final String momentMessageItemClick = "moment_message_item_click";
    public static final String momentMessageItemResume = "moment_message_item_resume";
    public static final String momentDrawerClick = "moment_drawer_click";
    
    public static final String momentDrawerProtraitClick = "moment_drawer_protrait_click";
    public static final String momentDrawerExitClick = "moment_drawer_exit_click";
    public static final String momentLoginResume = "moment_login_resume";
    public static final String momentLoginWxClick = "moment_login_wx_click";
    public static final String momentLoginQqClick = "moment_login_qq_click";
    public static final String momentLoginSuccessResume = "moment_login_success_resume";
    public static final String momentLoginFailedResume = "moment_login_failed_resume";
    public static final String momentLoginCancleResume = "moment_login_cancle_resume";
    

    /**
     * The floating unlock constants here and the floating guide set further down share
     * floating_unlock_. The guide ones add guide_ before their last words.
     */
    public static final String floatingUnlockBtnShown = "floating_unlock_btn_shown";
    public static final String floatingUnlockBtnClick = "floating_unlock_btn_click";
    public static final String floatingUnlockGuideNoFloating = "floating_unlock_guide_no_floating";
    public static final String floatingUnlockGuideOtherAppResume = "floating_unlock_guide_other_app_resume";
    
    /**
     * The home_card_ constants cover tips, moment and info cards. Each card has remove and revert
     * strings, and the info card also has a more click.
     */
    public static final String cizuOnlineHudongClick = "cizu_online_hudong_click";
    public static final String homeCardTipsConfirm = "home_card_tips_confirm";
    public static final String homeCardTipsCancle = "home_card_tips_cancle";
    public static final String homeCardMomentRemove = "home_card_moment_remove";
    public static final String homeCardMomentRevert = "home_card_moment_revert";
    public static final String homeCardMomentClick = "home_card_moment_click";
    public static final String homeCardInfoRemove = "home_card_info_remove";
    public static final String homeCardInfoRevert = "home_card_info_revert";
    public static final String homeCardInfoClick = "home_card_info_click";
    public static final String homeCardInfoMoreClick = "home_card_info_more_click"; 
    /**
     * This value lacks the "home" and "learn" words that appear in setting_home_info_close and
     * setting_learn_info_close_click above, so all three are separate strings.
     */
    public static final String settingInfoCloseClick ="setting_info_close_click";
//************************************************************************************************ 动态字段
    public static final String momentHotspotResume = "moment_hotspot_resume";
    /**
     * The hotspot constants share moment_hotspot_. The popup ones add popup_ after that prefix,
     * and praise has an undo variant.
     */
    public static final String momentHotspotEditClick = "moment_hotspot_edit_click";
    public static final String momentHotspotCardClick = "moment_hotspot_card_click";
    public static final String momentHotspotPopupAuthorClick = "moment_hotspot_popup_author_click";
    
    public static final String momentHotspotPopupDownloadClick = "moment_hotspot_popup_download_click"; 

    public static final String momentHotspotRevertClick = "moment_hotspot_revert_click";
    public static final String momentHotspotPraiseClick = "moment_hotspot_praise_click";
    public static final String momentHotspotUndoPraiseClick = "moment_hotspot_undo_praise_click";
    public static final String momentHotspotShareClick = "moment_hotspot_share_click";

    /**
     * The mine block mirrors the hotspot set with resume, edit click, card click and popup
     * entries. The popup edit is the only one here without a _click ending.
     */
    public static final String momentMineResume = "moment_mine_resume";
    public static final String momentMineEditClick = "moment_mine_edit_click";
    public static final String momentMineCardClick = "moment_mine_card_click";
    public static final String momentMinePopupEdit = "moment_mine_popup_edit";
    public static final String momentMinePopupDeleteClick = "moment_mine_popup_delete_click";
    public static final String momentMinePopupDownloadClick = "moment_mine_popup_download_click";
//************************************************************************************************ 

    
    public static final String networkMobileTypeKey = "network_mobile_type_key";    
    /**
     * The suggest resume and click strings share ciyu_detail_suggest_. The empty result resume
     * stands alone.
     */
    public static final String ciyuDetailSuggestResume = "ciyu_detail_suggest_resume";
    public static final String ciyuDetailResultEmptyResume = "ciyu_detail_result_empty_resume";
    public static final String ciyuDetailSuggestClick = "ciyu_detail_suggest_click";
    
 
    public static final String newsDetailPictureSaveClick = "news_detail_picture_save_click";
    
  //以下内容都属于分享功能的
    public static final String shareQq = "share_qq";
    /**
     * The share block has five targets with four constants each: the bare target string and the
     * same string plus _success, _faild or _cancel. A new target needs all four to keep that
     * shape.
     */
    public static final String shareQqSuccess = "share_qq_success";
    public static final String shareQqFaild = "share_qq_faild";
    public static final String shareQqCancel = "share_qq_cancel";
    
    public static final String shareQqzone = "share_qqzone";
    public static final String shareQqzoneSuccess = "share_qqzone_success";
    public static final String shareQqzoneFaild = "share_qqzone_faild";
    public static final String shareQqzoneCancel = "share_qqzone_cancel";
    
    public static final String shareWxzone = "share_wxzone";
    public static final String shareWxzoneSuccess = "share_wxzone_success";
    public static final String shareWxzoneFaild = "share_wxzone_faild";
    public static final String shareWxzoneCancel = "share_wxzone_cancel";
    
    public static final String shareWxfriend = "share_wxfriend";
    public static final String shareWxfriendSuccess = "share_wxfriend_success";
    public static final String shareWxfriendFaild = "share_wxfriend_faild";
    public static final String shareWxfriendCancel = "share_wxfriend_cancel";
    
    
    public static final String shareSinaweibo = "share_sinaweibo";
    public static final String shareSinaweiboSuccess = "share_sinaweibo_success";
    public static final String shareSinaweiboFaild = "share_sinaweibo_faild";
    public static final String shareSinaweiboCancel = "share_sinaweibo_cancel";
    
    /**
     * app_launch and post_sync are single words joined by an underscore. postSyncRet further down
     * extends post_sync with "_ret".
     */
    public static final String appLaunch = "app_launch";
    public static final String postSync = "post_sync";//用户数据同步
    
   //分为浮动和不浮动，不出现按钮，一次性提示，不再提示 
    public static final String floatingUnlockGuideFloating = "floating_unlock_guide_floating";
    /**
     * The floating guide base and its "_on" variant differ only by that suffix. The close click
     * extends the base further with "_close_click".
     */
    public static final String floatingUnlockGuideFloatingOn = "floating_unlock_guide_floating_on";
    
    public static final String floatingUnlockGuideFloatingCloseClick = "floating_unlock_guide_floating_close_click";
    
    /**
     * The explained main set has setting, edit, pinyin and go detail clicks. The unexplained set
     * has setting, edit and go browser entries, so the two sets do not have the same members.
     */
    public static final String floatingPermissionGuideResume = "floating_permission_guide_resume";
    public static final String floatingIconResume = "floating_icon_resume";
    public static final String floatingIconClick = "floating_icon_click";
    public static final String floatingMainResumeExplained = "floating_main_resume_explained";
    public static final String floatingMainSettingClickExplained = "floating_main_setting_click_explained";
    public static final String floatingMainEditClickExplained = "floating_main_edit_click_explained";
    public static final String floatingMainPinyinClickExplained = "floating_main_pinyin_click_explained";
    public static final String floatingMainGoDetailClickExplained = "floating_main_go_detail_click_explained";
    public static final String floatingMainResumeUnexplained = "floating_main_resume_unexplained";
    public static final String floatingMainSettingClickUnexplained = "floating_main_setting_click_unexplained";
    public static final String floatingMainEditClickUnexplained = "floating_main_edit_click_unexplained";
    public static final String floatingMainGoBrowserUnexplained = "floating_main_go_browser_unexplained";    
    
    /**
     * The copy and keep record settings each have an on and an off click. The floating setting has
     * only an off click.
     */
    public static final String floatingSettingFloatingOffClick = "floating_setting_floating_off_click";
    public static final String floatingSettingShowOnCopyOnClick = "floating_setting_show_on_copy_on_click";
    public static final String floatingSettingShowOnCopyOffClick = "floating_setting_show_on_copy_off_click";
    public static final String floatingSettingKeepRecordOnClick = "floating_setting_keep_record_on_click";
    public static final String floatingSettingKeepRecordOffClick = "floating_setting_keep_record_off_click";
    /**
     * The three news detail strings share news_detail_. The uncollect value splits "un" and
     * "collect" with an underscore, so it does not contain the string "collect_click" preceded by
     * "news_detail_".
     */
    public static final String newsDetailResume = "news_detail_resume";
    public static final String newsDetailCollectClick = "news_detail_collect_click";
    public static final String newsDetailUnCollectClick = "news_detail_un_collect_click";
    
    public static final String favoriteMyNewsClick = "favorite_my_news_click";
    public static final String systemAsyncPerformSync = "system_async_perform_sync";
    public static final String ciyuDetailHudongResume = "ciyu_detail_hudong_resume";
    /**
     * machineCpu and machineCpuKey form a base-plus-"_key" pair, but machineCpuKey is declared
     * much later, near the db error block.
     */
    public static final String machineCpu = "machine_cpu";

    public static final String wxAccountReport = "wx_account_report";//微信账户登录，onReq回调激活
    public static final String wxAccountChannel = "wx_account_channel";    
    public static final String downloadYuwenMain = "download_yuwen_main";//下载语文函数
    
    public static final String tradeSdkInitFail = "trade_sdk_init_fail";//淘宝加载失败
    /**
     * The trade block alternates event strings with companion strings such as trade_code,
     * trade_item_id and trade_shop_id. The companions keep the trade_ prefix but carry no "_key"
     * suffix.
     */
    public static final String tradeCode = "trade_code";    
    
    public static final String tradeLoginFail = "trade_login_fail";//淘宝登录失败
    
    public static final String tradeShopItemClick = "trade_shop_item_click";//商店列表点击
    public static final String tradeItemId = "trade_item_id";  
    
    public static final String tradeShopClick = "trade_shop_click";//某个商品列表点击
    public static final String tradeShopId = "trade_shop_id";  
    
    public static final String tradeItemOpenFail = "trade_item_open_fail";//打开商品失败
    public static final String tradeActionFail = "trade_action_fail";//启动淘宝接口失败


    public static final String tradeUrlClick = "trade_url_click";//商店URL打开连接
    public static final String tradeOrdersClick = "trade_orders_click";//我的订单
    public static final String tradeCartsClick = "trade_carts_click";//购物车
    public static final String tradeShareClick = "trade_share_click";//分享
    
    public static final String tradeNativeOpen = "trade_native_open";//1本地已经打开，2本地未打开版重新下载并打开，3没有安装，下载并打开
    
    
    /**
     * type, ret, click, init and login are bare words with no group prefix. As plain text they can
     * coincide with other strings of the same spelling.
     */
    public static final String postSyncRet = "post_sync_ret";
    public static final String type = "type";
    public static final String ret = "ret";    
    
    public static final String click = "click";
    public static final String init = "init";
    public static final String login = "login";   
    /**
     * trade_item_click is a different value from trade_shop_item_click above. The two differ only
     * by the "shop_" word.
     */
    public static final String tradeItemClick = "trade_item_click";
    
    public static final String fromZidianCidian = "from_zidian_cidian";//字典下的词典模块点击量
    public static final String fromShiciDianji = "from_shici_dianji";//诗词电台访问量
    public static final String fromJiaofu = "from_jiaofu";//教辅访问量
    public static final String fromRecommend = "from_recommend";//推荐访问量

    /**
     * The login type pair is a plain base-plus-"_key" pair.
     */
    public static final String loginType = "login_type";//登录统计    
    public static final String loginTypeKey = "login_type_key";//登录统计  

    /**
     * The ads_ constants split into three splash strings, ending in init, show and error, and
     * plain ads_<screen> strings. The search entries add _show or _click_close.
     */
    public static final String adsSplashInit = "ads_splash_init";//初始化开屏广告
    public static final String adsSplashShow = "ads_splash_show";//开屏广告展示
    public static final String adsSplashError = "ads_splash_error";//开屏广告没有展示
    public static final String adsPinyin = "ads_pinyin";//拼音广告获取
    public static final String adsBushou = "ads_bushou";//部首广告获取
    public static final String adsBihuashu = "ads_bihuashu";//笔画广告获取
    public static final String adsNews = "ads_news";//新闻广告获取
    
    public static final String apkInstall = "apk_install";//安装apk统计
    
    public static final String adsBishun = "ads_bishun";//笔顺展示广告
    public static final String adsStudyMaterial = "ads_study_material";//学习资料展示广告
    
    public static final String adsFavoriteNewword = "ads_favorite_newword";//收藏生词展示广告
    
    public static final String adsSearchShow = "ads_search_show";//搜索页面广告展示
    public static final String adsSearchClickClose = "ads_search_click_close";//搜索页面广告点击关闭
    
    
    /**
     * This key pairs with machineCpu, declared well above, by the usual "_key" suffix.
     */
    public static final String machineCpuKey = "machine_cpu_key";
    /**
     * error_report_db1 has a bare key and nine suffixed keys. error_report_db1_key_ciku is the
     * leading part of ..._ciku_full, so only exact matching separates the two.
     */
    public static final String errorReportDb1 = "error_report_db1";    
    public static final String errorReportDb1Key = "error_report_db1_key";
    public static final String errorReportDb1KeyCiku = "error_report_db1_key_ciku";
    public static final String errorReportDb1KeyCikuFull = "error_report_db1_key_ciku_full";    
    public static final String errorReportDb1KeyDatum = "error_report_db1_key_datum";
    public static final String errorReportDb1KeyDict = "error_report_db1_key_dict";
    
    public static final String errorReportDb1KeyFangyan = "error_report_db1_key_fangyan";
    public static final String errorReportDb1KeyGuhanyu = "error_report_db1_key_guhanyu";
    public static final String errorReportDb1KeyKangxi = "error_report_db1_key_kangxi";
    public static final String errorReportDb1KeyMovie = "error_report_db1_key_movie";
    public static final String errorReportDb1KeyShuowen = "error_report_db1_key_shuowen";
    /**
     * error_report_db without the digit is also the leading part of every error_report_db1 string.
     * Its keys use error_report_db_key_ with five suffixes, and there is no bare errorReportDbKey.
     */
    public static final String errorReportDb = "error_report_db";
    public static final String errorReportDbKeyMaterial = "error_report_db_key_material";
    public static final String errorReportDbKeySongben = "error_report_db_key_songben";
    public static final String errorReportDbKeyVoice = "error_report_db_key_voice";    
    public static final String errorReportDbKeyXiangjie = "error_report_db_key_xiangjie";
    public static final String errorReportDbKeyZyzx = "error_report_db_key_zyzx";
}
