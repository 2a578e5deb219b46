/*
 * Defines only public string constants, with no methods or state, for other code to read by field
 * name. Each value is a lowercase, underscore-separated string that mostly mirrors its field name
 * split at each capital letter, so errorReportDb1KeyCiku holds "error_report_db1_key_ciku". Many
 * groups pair a base value with variants that extend it by a suffix such as "_key", so related
 * values share a leading prefix. Every field is static final and set from a literal, which makes
 * it a compile-time constant that Java copies into each class reading it, so an edited value
 * reaches callers only after they are recompiled.
 */
package com.kk.dict.analytics;

/**
 * 统计事件及设置项的键名
 */
public class AppKeys {

    /**
     * 错误报告
     */
    public static final String errorReportProvider = "error_report_provider";
    /**
     * Appends "_key" to errorReportProvider's value. The Setting variant on the next line appends
     * "_setting" to this one, so the three values form a chain in which each begins with the one
     * before it.
     */
    public static final String errorReportProviderKey = "error_report_provider_key";
    public static final String errorReportProviderKeySetting = "error_report_provider_key_setting";
    /**
     * The service pair follows the same base-plus-"_key" rule, so "error_report_service_key"
     * starts with "error_report_service".
     */
    public static final String errorReportService = "error_report_service";
    public static final String errorReportServiceKey = "error_report_service_key";
    /**
     * Three-step chain like the provider group: "error_report_activity", then "_key" appended,
     * then "_null" appended to that key value.
     */
    public static final String errorReportActivity = "error_report_activity";
    public static final String errorReportActivityKey = "error_report_activity_key";
    public static final String errorReportActivityKeyNull = "error_report_activity_key_null";

    /**
     * This base value has six variants below it, each made by appending a single word to
     * "error_report_other_". There is no "_key" member here, unlike the groups above.
     */
    public static final String errorReportOther = "error_report_other";
    public static final String errorReportOtherTypeface = "error_report_other_typeface";
    public static final String errorReportOtherUser = "error_report_other_user";
    public static final String errorReportOtherUtils = "error_report_other_utils";
    public static final String errorReportOtherView = "error_report_other_view";
    public static final String errorReportOtherHwr = "error_report_other_hwr";
    public static final String errorReportOtherService = "error_report_other_service";

    /**
     * The value begins with "error_report_db_key_", the same prefix as the errorReportDb group at
     * the end of the class. Grouping follows the value, not where the field is declared.
     */
    public static final String errorReportDbKeyZyzx = "error_report_db_key_zyzx";
    /**
     * Ordinary base-plus-"_key" pair: "error_report_download" and "error_report_download_key".
     */
    public static final String errorReportDownload = "error_report_download";
    public static final String errorReportDownloadKey = "error_report_download_key";
    
    public static final String createShortcut = "create_shortcut";
    
    /**
     * The trailing digit joins the last word with no underscore, giving "database_corruption3".
     * The key value on the next line is "database_corruption_key" and drops the digit, so it does
     * not extend this value. requestPackage2 and downloadPackageRequest2 below behave the same
     * way.
     */
    public static final String databaseCorruption3 = "database_corruption3";
    public static final String databaseCorruptionKey = "database_corruption_key";
    
    /**
     * Base value for several "network_request_..._key" values. Two more members of this family,
     * the login keys, are declared further down and share the same prefix.
     */
    public static final String networkRequest = "network_request";
    public static final String networkRequestOnlineCiyuKey = "network_request_online_ciyu_key";

    public static final String networkRequestTradeKey = "network_request_trade_key";

    public static final String networkRequestSynchronizationKey = "network_request_synchronization_key";
    /**
     * The digit sticks to the word before it, giving "synchronization1_key". This sets it apart
     * from the previous key only by that one character.
     */
    public static final String networkRequestSynchronization1Key = "network_request_synchronization1_key";
    
    public static final String packageSignature4 = "package_signature4";
    
    /**
     * Shares the "download_patch_" prefix with downloadPatchRequest and its key declared further
     * down.
     */
    public static final String downloadPatchMessage = "download_patch_message";
    public static final String downloadPatchMd5 = "download_patch_md5";
    
    /**
     * The patch group holds a base, its "_key" extension, and two values that swap "result" for
     * "source_md5" and "target_md5" after the shared "patch_" prefix.
     */
    public static final String patchResult = "patch_result";
    public static final String patchResultKey = "patch_result_key";
    public static final String patchSourceMd5 = "patch_source_md5";
    public static final String patchTargetMd5 = "patch_target_md5";
    
    /**
     * The two activity values differ only in their final word, "resume" versus "pause".
     */
    public static final String activityResume = "activity_resume";
    public static final String activityPause = "activity_pause";
    
    /**
     * The length variant appends "_length" to this value instead of "_key".
     */
    public static final String searchHwrRecogTime = "search_hwr_recog_time";
    public static final String searchHwrRecogTimeLength = "search_hwr_recog_time_length";
    
    /**
     * The key variant two lines down appends "_key" to this value. The custom variant inserts a
     * word after the first one, so it shares only that leading word with the other two.
     */
    public static final String umengPushTime = "umeng_push_time";
    public static final String umengCustomPushTime = "umeng_custom_push_time";
    public static final String umengPushTimeKey = "umeng_push_time_key";
    
    public static final String systemSettingResume = "system_setting_resume";
    /**
     * splash页面
     */
    public static final String splashResume = "splash_resume";
    /**
     * A trailing digit is fused to the last word here, as in databaseCorruption3.
     */
    public static final String splashUpdateDatabase2 = "splash_update_database2";
    /**
     * The order differs from the other groups: "key" comes right after the prefix, as in
     * "splash_key_result", rather than at the end.
     */
    public static final String splashKeyResult = "splash_key_result";
    /**
     * This and the six values that follow all begin with "splash_value_". The update-related ones
     * continue with "update_" before their last words.
     */
    public static final String splashValueSucc = "splash_value_succ";
    public static final String splashValueWithoutSdcardNew = "splash_value_without_sdcard_new";
    public static final String splashValueSdcardFull = "splash_value_sdcard_full";
    public static final String splashValueUpdateDeleteError = "splash_value_update_delete_error";
    public static final String splashValueUpdateException = "splash_value_update_exception";
    public static final String splashValueUpdateCrcError = "splash_value_update_crc_error";
    public static final String splashValueWithoutSdcardRemount = "splash_value_without_sdcard_remount";

    /**
     * 主界面
     */
    public static final String mainResume = "main_resume";
    public static final String mainSearchClick = "main_search_click";

    /**
     * These two keys extend the "network_request_" family from above and end in "_key" like its
     * other members.
     */
    public static final String networkRequestLoginQqKey = "network_request_login_qq_key";
    public static final String networkRequestLoginWeixinKey = "network_request_login_weixin_key";

    /**
     * Base value for four keys, each built as "news_network_request_" plus one or two words plus
     * "_key". Each key value is kept exactly as written.
     */
    public static final String newsNetworkRequest = "news_network_request";
    public static final String newsNetworkRequestMianAllKey = "news_network_request_mian_all_key";
    public static final String newsNetworkRequestBannerListKey = "news_network_request_banner_list_key";
    public static final String newsNetworkRequestArticleListKey = "news_network_request_article_list_key";
    public static final String newsNetworkRequestSubjectListKey = "news_network_request_subject_list_key";
    
    /**
     * The digit stays in this value, but requestPackageKey is "request_package_key", so the key is
     * not this value with "_key" appended.
     */
    public static final String requestPackage2 = "request_package2";
    public static final String requestPackageKey = "request_package_key";
    public static final String requestPackageMessage = "request_package_message";
    
    /**
     * The key on the next line is "download_package_key", a sibling of this value rather than an
     * extension of it.
     */
    public static final String downloadPackageResult = "download_package_result";
    public static final String downloadPackageKey = "download_package_key";

    /**
     * As with requestPackage2, the digit is dropped in the "_request_key" value below. The md5 key
     * follows the "download_package_" prefix instead.
     */
    public static final String downloadPackageRequest2 = "download_package_request2";
    public static final String downloadPackageRequestKey = "download_package_request_key";
    public static final String downloadPackageMd5Key = "download_package_md5_key";

    /**
     * Shares only the "download_" prefix with the package and patch groups around it.
     */
    public static final String downloadBefore = "download_before";
    public static final String downloadPackageMessage = "download_package_message";
    /**
     * The digits here form their own underscore-separated word ("download_package_404"), unlike
     * the fused trailing digits in databaseCorruption3 or requestPackage2.
     */
    public static final String downloadPackage404 = "download_package_404";
    public static final String downloadPackageUrl = "download_package_url";

    public static final String downloadPackageIp = "download_package_ip";
    /**
     * The next line appends "_too_many" to this value. The two location values swap "package" for
     * "location" in the url and ip values just above.
     */
    public static final String downloadPackage30x = "download_package_30x";
    public static final String downloadPackage30xTooMany = "download_package_30x_too_many";
    public static final String downloadLocationUrl = "download_location_url";
    public static final String downloadLocationIp = "download_location_ip";

    /**
     * Continues the "download_patch_" prefix shared with downloadPatchMessage and
     * downloadPatchMd5.
     */
    public static final String downloadPatchRequest = "download_patch_request";
    public static final String downloadPatchRequestKey = "download_patch_request_key";
    
    public static final String packageInfo = "package_info";
    /**
     * 搜索查询
     */
    public static final String searchHanziLookup = "search_hanzi_lookup";
    /**
     * The two error lookups insert "error" after "search_", so they do not start with
     * "search_pinyin" or "search_char".
     */
    public static final String searchErrorPinyinLookup = "search_error_pinyin_lookup";
    public static final String searchErrorCharLookup = "search_error_char_lookup";
    public static final String searchContentClick = "search_content_click";
    public static final String searchHistoryClick = "search_history_click";
    public static final String searchClearHistoryClick = "search_clear_history_click";
    /**
     * Both values extend searchContentClick's value by one more word, "_cizu" or "_hanzi".
     */
    public static final String searchContentClickCizu = "search_content_click_cizu";
    public static final String searchContentClickHanzi = "search_content_click_hanzi";
    
    /**
     * 拼音查询结果页
     */
    public static final String searchresultPinyinSyllableResume="searchresult_pinyin_syllable_resume";
    /**
     * This family adds a "searchresult_" prefix to names that resemble the pinyin group further
     * down. Removing the prefix does not always give those values exactly: the word before
     * "_click" is "shendiao" here and "shengdiao" there.
     */
    public static final String searchresultPinyinResultResume="searchresult_pinyin_result_resume";
    public static final String searchresultPinyinResultShendiaoClick="searchresult_pinyin_result_shendiao_click";
    public static final String searchresultPinyinResultLookupMore="searchresult_pinyin_result_lookup_more";
    public static final String searchresultPinyinResultWordClick="searchresult_pinyin_result_word_click";
    
    /**
     * 汉字查询结果页
     */
    public static final String searchresultHanziResultResume="searchresult_hanzi_result_resume";
    /**
     * The count, lookup-more and word-click endings match those of the bushou result group further
     * down, with a different prefix.
     */
    public static final String searchresultHanziResultCountClick="searchresult_hanzi_result_count_click";
    public static final String searchresultHanziResultLookupMore="searchresult_hanzi_result_lookup_more";
    public static final String searchresultHanziResultWordClick="searchresult_hanzi_result_word_click";
    
    /**
     * 汉字列表页
     */
    public static final String searchresultHanziListResume="searchresult_hanzi_list_resume";

    /**
     * 乐园
     */
    public static final String leyuanResume = "leyuan_resume";
    /**
     * These values share only the "_resume" ending, which marks most of the single-screen values
     * in this class.
     */
    public static final String eventResume = "event_resume";
    public static final String qqGroupResume = "qq_group_resume";
    public static final String networkPromptResume = "network_prompt_resume";

    /**
     * 详情页面
     */
    public static final String detailResume = "detail_resume";
    /**
     * Both movie values, plus detailMoviePlay declared later, begin with "detail_movie_".
     */
    public static final String detailVoiceClick = "detail_voice_click";
    public static final String detailMovieClick = "detail_movie_click";
    public static final String detailMovieWithoutPrompt = "detail_movie_without_prompt";

    /**
     * 主页面
     */
    public static final String mainSkinClick = "main_skin_click";
    /**
     * Most main-screen values end with "_click". mainAddPlan and mainStartStudy below do not.
     */
    public static final String mainPinyinClick = "main_pinyin_click";
    public static final String mainBushouClick = "main_bushou_click";
    
    public static final String mainLeyuanClick = "main_leyuan_click";
    public static final String mainSettingClick = "main_setting_click";
    public static final String mainVocabularyClick = "main_vocabulary_click";
    public static final String mainSearchHwrClick = "main_search_hwr_click";
    public static final String mainOcrClick = "main_ocr_click";
    public static final String mainAddPlan = "main_add_plan";
    public static final String mainStartStudy = "main_start_study";

    public static final String skinResume = "skin_resume";
    public static final String skinMakeClick = "skin_make_click";

    /**
     * The pinyin result values add one word each after "pinyin_result_". The similar key extends
     * "pinyin_result_similar" with "_key", the same stem as the click value.
     */
    public static final String pinyinSyllableResume = "pinyin_syllable_resume";
    public static final String pinyinResultResume = "pinyin_result_resume";
    public static final String pinyinResultShengdiaoClick = "pinyin_result_shengdiao_click";
    public static final String pinyinResultLookupMore = "pinyin_result_lookup_more";
    public static final String pinyinResultWordClick = "pinyin_result_word_click";
    public static final String pinyinResultSimilarClick = "pinyin_result_similar_click";
    public static final String pinyinResultSimilarKey = "pinyin_result_similar_key";

    /**
     * The doubled word is part of the value, as in "bushou_bushou_resume"; bihuaBihuaResume
     * further down follows the same pattern.
     */
    public static final String bushouBushouResume = "bushou_bushou_resume";
    public static final String bushouResultResume = "bushou_result_resume";
    public static final String bushouResultWordClick = "bushou_result_word_click";
    public static final String bushouResultCountClick = "bushou_result_count_click";
    public static final String bushouResultLookupMore = "bushou_result_lookup_more";

    public static final String searchResume = "search_resume";
    public static final String searchPinyinLookup = "search_pinyin_lookup";
    
    /**
     * Its "_key" extension, packageChannelKey, is declared much further down. Only the value links
     * the two.
     */
    public static final String packageChannel = "package_channel";

    /**
     * 词族
     */
    public static final String cizuWordsizeClick = "cizu_wordsize_click";
    public static final String cizuDetailShareClick = "cizu_detail_share_click";
    
    /**
     * 设置
     */
    public static final String settingResume = "setting_resume";
    /**
     * The common-all value has no matching "_key" variant, unlike the settings pairs that follow.
     */
    public static final String settingWordCommonAll = "setting_word_common_all";

    /**
     * The key value drops "save": "setting_save_history" pairs with "setting_history_key". The
     * typeface and hwrocr pairs do the same, while the word-range pair keeps its full stem before
     * "_key".
     */
    public static final String settingSaveHistory = "setting_save_history";
    public static final String settingHistoryKey = "setting_history_key";
    public static final String settingSaveTypeface = "setting_save_typeface";
    public static final String settingTypefaceKey = "setting_typeface_key";
    /**
     * The click and result values differ only in their last word.
     */
    public static final String settingShowNotificationClick = "setting_show_notification_click";
    public static final String settingShowNotificationResult = "setting_show_notification_result";
    public static final String settingWordRange = "setting_word_range";
    public static final String settingWordRangeKey = "setting_word_range_key";
    public static final String settingSaveHwrocr = "setting_save_hwrocr";
    public static final String settingHwrocrKey = "setting_hwrocr_key";

    public static final String settingPushResume = "setting_push_resume";
 
    /**
     * This value is just "setting" and does not mirror the field name. settingPrefKey further down
     * holds the same literal; Java interns equal literals, so the two are equal by both equals and
     * ==.
     */
    public static final String settingPrefName = "setting";
    /**
     * The "s_" values from here, and sRemindTime declared later, keep the one-letter prefix in
     * their strings, as in "s_text_size".
     */
    public static final String sTextSize = "s_text_size";
    public static final String sCommonWord = "s_common_word";

    public static final String sAutoDownload = "s_auto_download";
    
    public static final String sRecordHistory = "s_record_history";
    public static final String sOpenNotificationBar = "s_open_notification_bar";

    public static final String sMainSkin = "s_main_skin";
    public static final String sShowHwrOcr = "s_show_hwr_ocr";
    public static final String sTypeface = "s_typeface";
    
    /**
     * Missing spaces around the equals sign do not change the values "s_count_study_total" and
     * "s_is_remind_study".
     */
    public static final String sCountStudyTotal="s_count_study_total";
    public static final String sIsRemindStudy="s_is_remind_study";

    /**
     * 详情
     */
    public static final String detailMoviePlay = "detail_movie_play";
    /**
     * The three download and upgrade pairs below follow the form "detail_<word>_download_click"
     * and "detail_<word>_upgrade_click".
     */
    public static final String detailXiangjieDownloadClick = "detail_xiangjie_download_click";
    public static final String detailGuhanyuDownloadClick = "detail_guhanyu_download_click";
    public static final String detailXiangjieUpgradeClick = "detail_xiangjie_upgrade_click";
    public static final String detailGuhanyuUpgradeClick = "detail_guhanyu_upgrade_click";
    /**
     * These two values differ only after "detail_zuci_", with "has_zuci" versus "without_zuci".
     */
    public static final String detailZuciHasZuci = "detail_zuci_has_zuci";
    public static final String detailZuciWithoutZuci = "detail_zuci_without_zuci";
    public static final String detailZuciDownloadClick = "detail_zuci_download_click";
    public static final String detailZuciUpgradeClick = "detail_zuci_upgrade_click";
    public static final String detailZuciClick = "detail_zuci_click";
    public static final String detailChengyuClick = "detail_chengyu_click";
    public static final String detailFavoritesClick = "detail_favorites_click";
    /**
     * The new-click variant inserts "new" before "_click", so it does not extend
     * "detail_favorites_click".
     */
    public static final String detailFavoritesNewClick = "detail_favorites_new_click";
    public static final String detailMenuClick = "detail_menu_click";
    public static final String detailSearchClick = "detail_search_click";
    public static final String detailHistoryClick = "detail_history_click";
    public static final String detailWordSizeClick = "detail_word_size_click";
    
    public static final String detailJianfantiGotoDetaileClick="detail_jianfanti_goto_detaile_click";
    public static final String detailLookJianfantiClick="detail_look_jianfanti_click";
    
    /**
     * cizuDetailShareClick and cizuOnlineDetailShareClick both end with this same
     * "detail_share_click" text, placed after their own prefixes.
     */
    public static final String detailShareClick="detail_share_click";
    
    /**
     * 生词本（收藏夹）
     */
    public static final String vocabularyResume = "vocabulary_resume";
    
    
    /**
     * 生词列表
     */
    public static final String newWordResume = "new_word_resume";

    /**
     * 词族列表
     */
    public static final String cizuDetailResume = "cizu_detail_resume";
    /**
     * These three replace "detail_" with "cizu_" in the menu, search and history values of the
     * detail group.
     */
    public static final String cizuMenuClick = "cizu_menu_click";
    public static final String cizuSearchClick = "cizu_search_click";
    public static final String cizuHistoryClick = "cizu_history_click";

    /**
     * Appends "_key" to packageChannel's value "package_channel".
     */
    public static final String packageChannelKey = "package_channel_key";

    /**
     * 笔画
     */
    public static final String bihuaBihuaResume = "bihua_bihua_resume";
    public static final String bihuaResultResume = "bihua_result_resume";

    /**
     * 游戏
     */
    public static final String gameResume = "game_resume";
    
    /**
     * 百度百科
     */
    public static final String baidubaikeResume = "baidubaike_resume";

    public static final String bishunResume = "bishun_resume";

    /**
     * 在线词语
     */
    public static final String ciyuOnlineDetailResume = "ciyu_online_detail_resume";
    /**
     * This value begins with "cizu_" while the resume value just above begins with "ciyu_", so the
     * two online values do not share a prefix.
     */
    public static final String cizuOnlineDetailShareClick = "cizu_online_detail_share_click";
    public static final String cizuResultResume = "cizu_result_resume";
    
    /**
     * 升级对话框
     */
    public static final String updateDialogResume = "update_dialog_resume";
    public static final String updateDialogConfirm = "update_dialog_confirm";
    
    /**
     * OCR识别
     */
    public static final String ocrResume = "ocr_resume";
    
    /**
     * 发现
     */
    public static final String discoverAdsClick = "discover_ads_click";
    /**
     * The digits fuse to the word before them, as in "discover_magic18_click".
     */
    public static final String discoverMagic18Click = "discover_magic18_click";
    public static final String discoverHitmoleClick = "discover_hitmole_click";
    public static final String discoverFlappyWordClick = "discover_flappy_word_click";
    public static final String discoverLinkingaClick = "discover_linkinga_click";
    public static final String discoverLinkingkClick = "discover_linkingk_click";
    public static final String discoverMoredictClick = "discover_moredict_click";
    public static final String discoverNewsDetails="discover_news_details";
    /**
     * Appends "_resume" to discoverNewsDetails's value rather than ending in "_click".
     */
    public static final String discoverNewsDetailsResume="discover_news_details_resume";
    public static final String discoverNewsMore="discover_news_more";
    public static final String discoverNewsShare="discover_news_share";
    public static final String discoverPoemClick = "discover_poem_click";
    public static final String discoverYingyuClick = "discover_yingyu_click";
    
    public static final String mainBihuaClick = "main_bihua_click";
    public static final String mainDiscoverClick = "main_discover_click";


    /**
     * Holds the same "setting" string as settingPrefName.
     */
    public static final String settingPrefKey = "setting";
    public static final String sRemindTime = "s_remind_time";
    /**
     * The voice and vibrate values extend this one by one word each. The digit stays joined to
     * "setting1".
     */
    public static final String setting1AllowPush = "setting1_allow_push";
    public static final String setting1AllowPushVoice = "setting1_allow_push_voice";
    public static final String setting1AllowPushVibrate = "setting1_allow_push_vibrate";

    public static final String aboutResume = "about_resume";

    public static final String userProtocolResume = "user_protocol_resume";

    public static final String downloadPageResume = "download_page_resume";
    public static final String downloadPageWifiAuto = "download_page_wifi_auto";//wifi下自动下载
    /**
     * Like the wifi value above, these all begin with "download_page_" followed by a single word
     * for each item.
     */
    public static final String downloadPageVoice = "download_page_voice";
    public static final String downloadPageMovie = "download_page_movie";
    public static final String downloadPageXiangjie = "download_page_xiangjie";
    public static final String downloadPageGuhanyu = "download_page_guhanyu";
    public static final String downloadPageCiyu = "download_page_ciyu";
    public static final String downloadPageKangxi = "download_page_kangxi";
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
     * Ordinary base-plus-"_key" pair built on "sysc_error".
     */
    public static final String syscError = "sysc_error";
    public static final String syscErrorKey = "sysc_error_key";
    
    /**
     * Its "_key" extension, networkTypeKey, is declared much further down. The mobile-type pair
     * follows the same split.
     */
    public static final String networkType = "network_type";
    
    public static final String studyCountKey = "study_count_key";
    
    
    public static final String studyThemeResume = "study_theme_resume";
    /**
     * Inserts "list" before "_resume", so it does not extend "study_theme_resume".
     */
    public static final String studyThemeListResume = "study_theme_list_resume";
    
    
    public static final String cameraResume = "camera_resume";
    public static final String cameraFlashlightClick = "camera_flashlight_click";
    public static final String cameraGalleryClick = "camera_gallery_click";
    public static final String cameraShutterClick = "camera_shutter_click";
    
    public static final String pictureResume = "picture_resume";
    /**
     * The recognized recapture and repaint values below reuse these words but add "_click" and a
     * "recognized_" prefix.
     */
    public static final String pictureRecapture = "picture_recapture";
    public static final String pictureRecognize = "picture_recognize";
    public static final String pictureRepaint = "picture_repaint";
    
    public static final String recognizedFailureResume = "recognized_failure_resume";
    
    public static final String recognizedSuccessResume = "recognized_success_resume";
    public static final String recognizedRecaptureClick = "recognized_recapture_click";
    public static final String recognizedRepaintClick = "recognized_repaint_click";
    public static final String recognizedSaveClick = "recognized_save_click";
    
    public static final String momentsEntranceClick = "moments_entrance_click";
    public static final String momentsSplashResume = "moments_splash_resume";
    public static final String momentsActivateResume = "moments_activate_resume";
    public static final String momentsGalleryResume = "moments_gallery_resume";
    public static final String momentsSettingsDeactivate = "moments_settings_deactivate";
    
    public static final String momentsGalleryCreate = "moments_gallery_create";
    /**
     * The value begins with "momnet_", not "moments_", so it falls outside the "moments_" prefix
     * shared by the values around it.
     */
    public static final String momnetEditOriginal = "momnet_edit_original";
    public static final String momentsEditQuote = "moments_edit_quote";
    public static final String momentsEditSave = "moments_edit_save";
    public static final String momentsGalleryPulishSuccess = "moments_gallery_pulish_success";
    

    public static final String mainMydictClick = "main_mydict_click";
    public static final String mydictFavoritesClick = "mydict_favorites_click";
    public static final String mydictFavoriteswordsClick = "mydict_favoriteswords_click";
    public static final String mydictShareClick = "mydict_share_click";
    public static final String mydictSigninClick = "mydict_signin_click";
    
    public static final String widgetSearchClick = "widget_search_click";
    
    public static final String materialResume = "material_resume";
    public static final String materialAllResume = "material_all_resume";
    public static final String materialListResume = "material_list_resume";
    public static final String materialContentListResume = "material_content_list_resume";
    public static final String materialContentListError = "material_content_list_error";
    public static final String materialInCount = "material_in_count";
    /**
     * Appends "_type" to materialInCount's value.
     */
    public static final String materialInCountType = "material_in_count_type";
    public static final String materialDownloadClick = "material_download_click";

    
    public static final String downloadYuwenClick = "download_yuwen_click";
    public static final String openYuwenClick = "open_yuwen_click";
    
    public static final String studyPlanResume = "study_plan_resume";
    public static final String studyResultResume = "study_result_resume";
    public static final String studyResultShare = "study_result_share";
    public static final String studyResume = "study_resume";
    public static final String studySettingResume = "study_setting_resume";

    public static final String studySettingIsRemind= "study_setting_is_remind";
    /**
     * Appends "_key" to "study_setting_is_remind". studyRemindSucc leaves out "setting".
     */
    public static final String studySettingIsRemindKey= "study_setting_is_remind_key";
    public static final String studySettingRemind= "study_setting_remind";
    public static final String studyRemindSucc= "study_remind_succ";
    public static final String studySettingCount= "study_setting_count";
    
    
    public static final String networkTypeKey = "network_type_key";


    /**
     * The moment and info cards each have remove, revert and click values. The info card adds a
     * more-click value.
     */
    public static final String homeCardMomentRemove = "home_card_moment_remove";
    public static final String homeCardMomentRevert = "home_card_moment_revert";
    public static final String homeCardMomentClick = "home_card_moment_click";
    public static final String homeCardInfoRemove = "home_card_info_remove";
    public static final String homeCardInfoRevert = "home_card_info_revert";
    public static final String homeCardInfoClick = "home_card_info_click";
    public static final String homeCardInfoMoreClick = "home_card_info_more_click";
    public static final String settingInfoCloseClick = "setting_info_close_click";
    
    /**
     * Five share targets follow the same form: a base value plus "_success", "_faild" and
     * "_cancel" variants. The last target's failure and cancel values are declared further down.
     */
    public static final String shareQq = "share_qq";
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
    
    /**
     * Each gallery value is "moments_gallery_" plus an action word plus "_click".
     */
    public static final String momentsGalleryPublishClick = "moments_gallery_publish_click";
    public static final String momentsGalleryUpClick = "moments_gallery_up_click";
    public static final String momentsGalleryDownloadClick = "moments_gallery_download_click";
    public static final String momentsGalleryShareClick = "moments_gallery_share_click";
    public static final String momentsGalleryEditClick = "moments_gallery_edit_click";
    public static final String momentsGalleryDeleteClick = "moments_gallery_delete_click";
    

    public static final String notificationSearchClick = "notification_search_click";
    public static final String quickSearchTextClick = "quick_search_text_click";
    public static final String quickSearchSearchClick = "quick_search_search_click";
    
    public static final String cizuOnlineBaiduSearch = "cizu_online_baidu_search";
    
    public static final String firstTipsComfirmClick = "first_tips_comfirm_click";
    public static final String firstTipsCancleClick = "first_tips_cancle_click";
    
    /**
     * The disable and revert values share "home_moment_" but differ from the home card values
     * above in both prefix and words.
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
    public static final String cizuOnlineHudongClick = "cizu_online_hudong_click";
    
    public static final String homeCardTipsConfirm = "home_card_tips_confirm"; //首页卡片提示，点击comfirm
    public static final String homeCardTipsCancle = "home_card_tips_cancle"; //首页卡片提示，点击cancle
    
    /**
     * Pairs with networkMobileTypeKey a few lines down, which appends "_key".
     */
    public static final String networkMobileType = "network_mobile_type";
    
    public static final String shareSinaweiboFaild = "share_sinaweibo_faild";
    public static final String shareSinaweiboCancel = "share_sinaweibo_cancel";

    
    public static final String networkMobileTypeKey = "network_mobile_type_key";

    
    /**
     * Ordinary base-plus-"_key" pair.
     */
    public static final String machineCpu = "machine_cpu";
    public static final String machineCpuKey = "machine_cpu_key";
    
    /**
     * "error_report_db1" starts with "error_report_db", the errorReportDb value at the end of the
     * class, so a prefix test on "error_report_db" matches both families.
     */
    public static final String errorReportDb1 = "error_report_db1";
    public static final String errorReportDb1Key = "error_report_db1_key";
    /**
     * The nine values below each extend errorReportDb1Key's value by one word. The ciku-full value
     * in turn extends the ciku value by "_full".
     */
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
     * Unlike the db1 family, this base has no plain "_key" member. Its variants, together with the
     * zyzx value declared near the top, all begin with "error_report_db_key_".
     */
    public static final String errorReportDb = "error_report_db";
    public static final String errorReportDbKeyMaterial = "error_report_db_key_material";
    public static final String errorReportDbKeySongben = "error_report_db_key_songben";
    public static final String errorReportDbKeyVoice = "error_report_db_key_voice";
    public static final String errorReportDbKeyXiangjie = "error_report_db_key_xiangjie";
}
