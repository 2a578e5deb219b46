package com.kk.dict.mvp.contract;

import android.widget.ImageView;

import com.kk.dict.net.netbean.ConvertBasicBean;
import com.kk.dict.net.netbean.FoundDiscoveryResp;
import com.kk.dict.user.news.BannerInfo;

/**
 * The discovery page as its presenter sees it: the banner, the mixed first page, the pages of one
 * kind (daily words, explanations, sentences, materials), a praise given or taken back, and a
 * failed request. Each page arrives as a list of discovery items. The two discovery screens name
 * some answers differently (first page / discoveries, word / moment, explanation / cizu, praise /
 * like); each screen overrides the names it reads, the others do nothing.
 */
public interface DiscoveryContract {

    interface DiscoveryView {
        default void onBannerLoaded(BannerInfo bannerInfo) {
        }

        default void onFirstPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp) {
        }

        default void onDiscoverysLoaded(ConvertBasicBean<FoundDiscoveryResp> resp) {
        }

        default void onWordPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        }

        default void onMomentPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        }

        default void onJieshiPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        }

        default void onCizuPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        }

        default void onSentencePageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        }

        default void onMaterialPageLoaded(ConvertBasicBean<FoundDiscoveryResp> resp, int page, boolean isLoadMore) {
        }

        default void onPraiseSucceeded(ImageView imagePraise, int position) {
        }

        default void onLikeSuccess(ImageView view, int position) {
        }

        default void onPraiseCancelled(ImageView imagePraise, int position) {
        }

        default void onUnlikeSuccess(ImageView view, int position) {
        }

        default void onLoadFailed() {
        }

        default void onNetworkError() {
        }
    }
}
