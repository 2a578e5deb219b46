// Stand-in for the lorvalin ads SDK (a private SDK, not served): a house ad handed over with its view.
package com.lorvalin.ads;

public class PromotionAd {
}
