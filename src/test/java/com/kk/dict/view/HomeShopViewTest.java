package com.kk.dict.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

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
        assertEquals("http://shop.example/mall/index.html#/goods?app=dict", shadowOf(web).getLastLoadedUrl());

        ShopJsInterface page = (ShopJsInterface) shadowOf(web).getJavascriptInterface("kkdict");
        page.openGoodsDetail("12", "http://shop.example/mall/goods/12.html", "字帖");
        Intent goods = shadowOf(home).getNextStartedActivity();
        assertEquals("com.kk.dict.activity.ShopGoodsDetailActivity", goods.getComponent().getClassName());
        assertEquals("http://shop.example/mall/goods/12.html", goods.getStringExtra("url"));
    }
}
