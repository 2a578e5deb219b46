/*
 * Builds HomeShopView on a Robolectric activity and inspects its WebView through the shadow: the
 * last loaded URL, the JavaScript interface registered under "kkdict" and the installed
 * WebViewClient. Calling that interface's openGoodsDetail starts the goods detail activity with
 * the given page URL as its "url" extra. The client keeps links on the shop's own host inside the
 * web view and hands other links to an ACTION_VIEW intent, so pages from other sites are not
 * loaded where the bridge is exposed.
 */
package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kk.dict.R;
import com.kk.dict.webview.ShopJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's shop tab: its web page, and a goods page the page asks for. */
@RunWith(RobolectricTestRunner.class)
public class HomeShopViewTest {

    @Test
    public void theShopTabLoadsTheShopAndOpensTheGoodsPageItNames() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeShopView shop = new HomeShopView(home);
        WebView web = shop.findViewById(R.id.webView);
        shop.loadHomePage();
        assertEquals("https://shop.example/mall/index.html#/goods?app=dict", shadowOf(web).getLastLoadedUrl());

        // The page's bridge is fetched by its registered name and called directly, the way script
        // on the page would call it.
        ShopJsInterface page = (ShopJsInterface) shadowOf(web).getJavascriptInterface("kkdict");
        page.openGoodsDetail("12", "http://shop.example/mall/goods/12.html", "字帖");
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals("com.kk.dict.activity.ShopGoodsDetailActivity", goods.getComponent().getClassName());
        assertEquals("http://shop.example/mall/goods/12.html", goods.getStringExtra("url"));
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserNotUnderTheShopsBridge() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeShopView shop = new HomeShopView(home);
        WebView web = shop.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false means the web view loads the link itself, and no activity is started for a shop
        // link.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://shop.example/mall/goods/12.html"));
        assertNull(shadowOf(home).getNextStartedActivity());

        // true means the client handled the link by starting a view intent with the same,
        // still-encoded URL.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.baike.com/gwiki/%E6%9E%97"));
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.baike.com/gwiki/%E6%9E%97", browser.getDataString());
    }
}
