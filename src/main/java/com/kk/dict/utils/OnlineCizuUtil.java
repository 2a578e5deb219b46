/*
 * Looks up a search term over HTTP in one of three forms, detail, floating or suggestion, and
 * delivers a parsed CizuDetail to a listener on the Android main thread. The public search methods
 * check their input, store the listener in a shared field and pass a SearchTempInfo to search.
 * search builds a signed URL, fetches it with fetchUrl, parses the reply with parseDetail and
 * caches the returned CSS by font size. queryBaikeExists asks DictApiService instead and reports a
 * boolean. Every subscription is added to one CompositeDisposable that dispose cancels. Because
 * the listener field is shared, results of requests still running go to whichever listener was set
 * last.
 */
package com.kk.dict.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.kk.dict.stats.EventTracker;

import com.kk.dict.utils.AppUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.common.utils.ReferenceType;
import com.kk.common.utils.rxjava.RxUtil;
import com.kk.dict.net.DictApiService;
import com.kk.dict.net.ServiceManager;
import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.ResultStatus;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class OnlineCizuUtil {
    public static final String MINI_URL = "https://api.cizu.example/cizu/mini.do?";
    public static final String DETAIL_TYPE_URL="https://api.cizu.example/cizu/detailType.do?";
    private static final String WORD_SUGGEST_URL = "https://dict.cizu.example/api/wordsuggest/search.do?";

    public static final int SEARCH_TYPE_0 = 0;
    public static final int SEARCH_TYPE_1 = 1;
    public static final int SEARCH_TYPE_2 = 2;
    public static final int SEARCH_TYPE_3 = 3;

    public static final int QUERY_TYPE_1 = 1;
    public static final int QUERY_TYPE_2 = 2;
    public static final int QUERY_TYPE_3 = 3;


    public static final String W_KEY = "w";
    public static final String FONT_SIZE_KEY = "fontSize";
    private static final String PAGE_SIZE_KEY = "pageSize";
    private static final String PAGE_COUNT_KEY = "pageCount";
    public static final String TOKEN_KEY = "token";

    private static final String WORD_KEY = "word";
    private static final String SIGN_KEY = "sign";

    private static final String SUGGEST_KEY = "suggest";

    private static final String STATUS_KEY = "status";
    private static final String MESSAGE_KEY = "message";
    private static final String DATA_KEY = "data";
    private static final String STYLE_KEY = "style";
    private static final String DATA_FIELD_KEY = "data";
    private static final String JSON_WORD_KEY = "word";
    private static final String PINYIN_KEY = "pinyin";
    private static final String TONGYICI_KEY = "tongyici";
    private static final String FANYICI_KEY = "fanyici";
    private static final String DESC_KEY = "desc";

    /**
     * Valid font levels are 0 to 3; searchDetail rejects any other value.
     */
    public static final int FONT_SIZE_LEVEL_0 = 0;
    public static final int FONT_SIZE_LEVEL_1 = 1;
    public static final int FONT_SIZE_LEVEL_2 = 2;
    public static final int FONT_SIZE_LEVEL_3 = 3;

    /**
     * Used for both the connect and the read timeout in fetchUrl; the whole search is separately
     * capped at ten seconds by the Rx timeout.
     */
    private static final int TIMEOUT_MS = 1000;

    private static final int HTTP_OK = 200;
    private static final String WORD_PARAM = "word";
    private static final String POS_PARAM = "pos";
    private static final String PAGE_PARAM = "page";
    private static final String SIZE_PARAM = "size";
    private static final String TOKEN_PARAM = "token";       //验签  = md5(word+fontSize+秘钥));

    private static final String WTYPE_PARAM = "wtype";
    private static final String STATUS_PARAM = "status";
    private static final String MESSAGE_PARAM= "message";
    private static final String TOTAL_PARAM= "total";

    private OnSearchDetailListener listener;

    /**
     * fontSize and css form a one-entry cache of the stylesheet from the last successful detail
     * response. A fontSize of -1 means nothing is cached yet, since valid levels start at 0. Both
     * fields are read and written under the instance lock because search runs on I/O threads.
     */
    private int fontSize = -1;
    private String css = "";
    private CompositeDisposable disposables = new CompositeDisposable();

    public OnlineCizuUtil() {

    }

    public interface OnSearchDetailListener {
        void onSearchDetailListener(int status, CizuDetail detail);

        void onSearchCizuExistsBaike(boolean exists);
    }

    /**
     * mIsFloating and mIsSuggest pick the endpoint: floating wins if both are set, and the detail
     * endpoint is used when neither is.
     */
    public static class SearchTempInfo{
        public String mSearch;
        public int mAsyncFontSize;
        public boolean mIsFloating = false;
        public boolean mIsSuggest = false;
    }

    /**
     * mStatus is the status field of the JSON body, not the HTTP code; the word fields and mCss
     * stay null unless that status is 200.
     */
    public static class CizuDetail {
        public int mStatus;

        public String mData;

        // mData 解析为以下成员
        public String mSearch;
        public String mPinyin;
        public String mTongyici;
        public String mFanyici;
        public String mDesc;
        public String mCss;
        public String mMessage;
    }
    /**
     * Runs the whole request on an I/O thread and posts a (response code, detail) pair to the
     * listener on the main thread. A failed URL encoding gives -1 with an empty detail. Any
     * exception, and the ten-second timeout, also gives -1 with an empty detail.
     */
    private void search(SearchTempInfo info) {
        Disposable subscribe = Observable.just(info).map(new Function<SearchTempInfo, Pair<Integer, CizuDetail>>() {
            @Override
            public Pair<Integer, CizuDetail> apply(SearchTempInfo info) throws Exception {
                //比较字号大小
                int requestFontSize = info.mAsyncFontSize;
                final boolean useCachedCss;
                final String cachedCss;
                // Both cache fields are read in one locked block, so the size and the CSS come
                // from the same earlier response even while another search is saving new values.
                synchronized (OnlineCizuUtil.this) {
                    useCachedCss = fontSize == requestFontSize;
                    cachedCss = css;
                }
                // When the cached CSS already matches the requested size, level 0 is sent instead
                // and the cached CSS is put into the result later. For example, with cached size
                // 2, a request for 2 sends fontSize=0, while a request for 3 sends fontSize=3 and
                // replaces the cache on success.
                if (useCachedCss) {
                    requestFontSize = FONT_SIZE_LEVEL_0;

                }

                // The token is an MD5 of the term plus a constant that differs per endpoint. Only
                // the detail form also includes the font level, so the signed value matches the
                // fontSize actually sent, including a substituted 0.
                String sign = "";
                if (info.mIsFloating) {
                    String s = info.mSearch + "YOUR_MINI_SIGN_SALT";
                    sign = AppUtils.getMD5(s.getBytes());
                } else if(info.mIsSuggest){
                    String s = info.mSearch + "YOUR_SUGGEST_SIGN_SALT";
                    sign = AppUtils.getMD5(s.getBytes());
                } else {
                    String s = info.mSearch + requestFontSize + "YOUR_DETAIL_SIGN_SALT";
                    sign = AppUtils.getMD5(s.getBytes());
                }
                String encodeSearch=null;
                try {
                    encodeSearch = URLEncoder.encode(info.mSearch, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    StackTraceElement stack = new Throwable().getStackTrace()[0];
                    String source = stack.getFileName() + ":" + stack.getLineNumber();
                    EventTracker.reportError(source, e.toString(), "error_report_other", "error_report_other_utils");
                }
                // An UnsupportedEncodingException is only reported, which leaves encodeSearch null
                // and ends the request with -1. An empty term also ends here with -1. A null term
                // from searchSuggest makes URLEncoder.encode throw instead, which reaches the
                // error consumer and reports -1 as well.
                if (TextUtils.isEmpty(encodeSearch)){
                    return new Pair<Integer, CizuDetail>(-1, new CizuDetail());

                }
                String apiUrl = null;
                if (info.mIsFloating) {
                   // The floating form always sends font size 4, whatever mAsyncFontSize is, and
                   // its token does not include the size.
                   apiUrl = MINI_URL
                            + W_KEY
                            + "=" + encodeSearch
                            + "&" + FONT_SIZE_KEY + "=" + 4
                            + "&" + TOKEN_KEY + "=" + sign;
                } else if (info.mIsSuggest) {
                    apiUrl = WORD_SUGGEST_URL
                            + WORD_KEY
                            + "=" + encodeSearch
                            + "&" + SIGN_KEY + "=" + sign;
                } else {
                    apiUrl = DETAIL_TYPE_URL
                            + W_KEY
                            + "=" + encodeSearch
                            + "&" + FONT_SIZE_KEY + "=" + requestFontSize
                            + "&" + TOKEN_KEY + "=" + sign;
                }



                // fetchUrl leaves the value null on a non-200 status and sets it to empty on an
                // exception; both cases return the HTTP code (or -1) with an empty detail.
                ReferenceType<String> referenceResult = new ReferenceType<String>(null);
                int responseCode = fetchUrl(apiUrl, referenceResult);
                if (TextUtils.isEmpty(referenceResult.value)) {
                    return new Pair<Integer, CizuDetail>(responseCode, new CizuDetail());
                }
                CizuDetail detail = parseDetail(referenceResult.value);
                // Suggestion responses never touch the CSS cache; only a body whose own status is
                // 200 either updates the cache or receives the cached copy.
                if (detail.mStatus == HTTP_OK && !info.mIsSuggest) {
                    //网络请求成功才会有获得css, 赋值
                    if (!useCachedCss) {
                        //保存新的css
                        synchronized (OnlineCizuUtil.this) {
                            // Saved together under the lock, so no later search sees a size paired
                            // with another response's CSS. A 200 body that lacks one of the word
                            // keys stores a null css here.
                            css = detail.mCss;
                            fontSize = info.mAsyncFontSize;
                        }
                    } else {
                        detail.mCss = cachedCss;
                    }
                }
                return new Pair<Integer, CizuDetail>(responseCode, detail);
            }
        }).timeout(10, TimeUnit.SECONDS).subscribeOn(
                io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<Integer, CizuDetail>>() {
                    @Override
                    public void accept(Pair<Integer, CizuDetail> result) throws Exception {
                        // The listener field is read when the result arrives, so a newer call's
                        // listener receives this result.
                        listener.onSearchDetailListener(result.first, result.second);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onSearchDetailListener(-1, new CizuDetail());
                    }
                });
        disposables.add(subscribe);
    }

    /**
     * After dispose, the CompositeDisposable also disposes anything added later, so results of any
     * later search or query on this object are never delivered.
     */
    public void dispose() {
        disposables.dispose();
    }

    /**
     * Performs a GET and returns the HTTP status, or -1 if no status was received. On 200 the body
     * is read as UTF-8 into returnValue, with line breaks removed by readLine. On any other status
     * returnValue is left untouched. On an exception the error is reported and returnValue is set
     * to empty, so a failure while reading a 200 body still returns 200 with an empty value.
     */
    private int fetchUrl(String apiUrl, ReferenceType<String> returnValue) {
        int responseCode = -1;
        String result = null;
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(apiUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(TIMEOUT_MS);
            urlConnection.setReadTimeout(TIMEOUT_MS);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("GET");

            responseCode = urlConnection.getResponseCode();
            if (HTTP_OK == responseCode) {
                StringBuffer sb = new StringBuffer();
                reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "utf-8"));
                String line = null;
                while (null != (line = reader.readLine())) {
                    sb.append(line);
                }
                result = sb.toString();
                returnValue.value = result;
                reader.close();
            }

        } catch (Exception e) {
            StackTraceElement stack = new Throwable().getStackTrace()[0];
            String source = stack.getFileName() + ":" + stack.getLineNumber();
            EventTracker.reportError(source, e.toString(), "error_report_other", "error_report_other_utils");
            returnValue.value = "";
        } finally {
            // On the success path the reader is already closed; closing it again has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return responseCode;
    }

    /**
     * Fills a CizuDetail from the response JSON; message, status and data are all read before any
     * field is set. So if one of them is missing or the JSON is malformed, the error is reported
     * and the detail comes back with mStatus 0. Only when the status is 200 are the word fields
     * read from the data object and the CSS from the top-level style key. A missing key there
     * leaves mStatus 200 with the remaining fields null.
     */
    private CizuDetail parseDetail(String result) {
        CizuDetail detail = new CizuDetail();
        try {
            JSONObject object = new JSONObject(result);
            String message = object.getString(MESSAGE_KEY);
            int status = object.getInt(STATUS_KEY);
            String data = object.getString(DATA_KEY);
            detail.mMessage = message;
            detail.mStatus = status;
            detail.mData = data;

            if (detail.mStatus == HTTP_OK) {
                JSONObject wordObj = object.getJSONObject(DATA_KEY);
                detail.mSearch = wordObj.getString(JSON_WORD_KEY);
                detail.mPinyin = wordObj.getString(PINYIN_KEY);
                detail.mTongyici = wordObj.getString(TONGYICI_KEY);
                detail.mFanyici = wordObj.getString(FANYICI_KEY);
                detail.mDesc = wordObj.getString(DESC_KEY);
                detail.mCss = object.getString(STYLE_KEY);
            }
        } catch (Exception e) {
            StackTraceElement stack = new Throwable().getStackTrace()[0];
            String source = stack.getFileName() + ":" + stack.getLineNumber();
            EventTracker.reportError(source, e.toString(), "error_report_other", "error_report_other_utils");
        }
        return detail;
    }

    //搜寻词
    public void searchDetail(Context context, String search, int asyncFontSize,
                             OnSearchDetailListener listener) {
        if (listener == null) {
            DebugUtil.assertFalse();
            return;
        }
        if (TextUtils.isEmpty(search)
                || asyncFontSize < FONT_SIZE_LEVEL_0
                || asyncFontSize > FONT_SIZE_LEVEL_3) {
            DebugUtil.assertFalse();
            return;
        }
        this.listener = listener;
        SearchTempInfo info = new SearchTempInfo();
        info.mSearch = search;
        info.mAsyncFontSize = asyncFontSize;

        search(info);
    }

    /**
     * Same as searchDetail but without the font-level range check, so any int reaches the token
     * and the fontSize parameter. For example, -1 on a fresh object equals the initial fontSize,
     * so the request is sent as level 0 and the initial empty css is put into the result.
     */
    public void searchDetailNonFloating(String search, int asyncFontSize,
                                        OnSearchDetailListener listener) {
        if (listener == null) {
            DebugUtil.assertFalse();
            return;
        }
        if (TextUtils.isEmpty(search)) {
            DebugUtil.assertFalse();
            return;
        }
        this.listener = listener;
        SearchTempInfo info = new SearchTempInfo();
        info.mSearch = search;
        info.mAsyncFontSize = asyncFontSize;
        info.mIsFloating = false;

        search(info);
    }

    /**
     * Checks only the listener. The term is not checked for empty, and the font size has no effect
     * because the suggestion URL and token leave it out.
     */
    public void searchSuggest(Context context, String search, int asyncFontSize,
                              OnSearchDetailListener listener) {
        if (listener == null) {
            DebugUtil.assertFalse();
            return;
        }
        this.listener = listener;
        SearchTempInfo info = new SearchTempInfo();
        info.mSearch = search;
        info.mAsyncFontSize = asyncFontSize;
        info.mIsSuggest = true;

        search(info);
    }

    /**
     * Bean whose field names match the keys parseDetail reads from a detail response's data
     * object, plus an int type.
     */
    public static class CizuDetailBean{
        public int type;
        public String word;
        public String pinyin;
        public String tongyici;
        public String fanyici;
        public String desc;

        public String getDesc() {
            return desc;
        }

        public String getFanyici() {
            return fanyici;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getTongyici() {
            return tongyici;
        }

        public int getType() {
            return type;
        }

        public String getWord() {
            return word;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFanyici(String fanyici) {
            this.fanyici = fanyici;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public void setTongyici(String tongyici) {
            this.tongyici = tongyici;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    /**
     * Bean shaped like a whole detail response (message, status, style and data), with data
     * starting as an empty bean rather than null.
     */
    public static class CizuDetailResp {
        public String message;
        public CizuDetailBean data = new CizuDetailBean();
        public String style;
        public int status;

        public CizuDetailBean getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        public int getStatus() {
            return status;
        }

        public String getStyle() {
            return style;
        }

        public void setData(CizuDetailBean data) {
            this.data = data;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStyle(String style) {
            this.style = style;
        }
    }


    /**
     * Reports true only when the wrapper status is 200 and the inner ResultStatus status is 1; an
     * error or the ten-second timeout reports false. A null listener or empty key triggers a debug
     * assertion and no callback.
     */
    public void queryBaikeExists(Context context, String key,
                                 OnSearchDetailListener listener) {
        if (listener == null) {
            DebugUtil.assertFalse();
            return;
        }
        if (TextUtils.isEmpty(key)) {
            DebugUtil.assertFalse();
            return;
        }
        this.listener = listener;

        Disposable disposable = ServiceManager.getInstance(context).getService(DictApiService.class)
                .getHudongStatus(key).compose(RxUtil.observable_io2main())
                .timeout(10, TimeUnit.SECONDS).subscribe(new Consumer<ConvertBasicBean<ResultStatus>>() {
                    @Override
                    public void accept(ConvertBasicBean<ResultStatus> resultStatusConvertBasicBean) throws Exception {

                        OnlineCizuUtil.this.listener.onSearchCizuExistsBaike(resultStatusConvertBasicBean.getStatus() == HTTP_OK && resultStatusConvertBasicBean.getData().getStatus() == 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        OnlineCizuUtil.this.listener.onSearchCizuExistsBaike(false);
                    }
                });
        disposables.add(disposable);
    }
}
