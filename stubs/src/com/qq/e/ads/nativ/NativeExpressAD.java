// Stand-in for Tencent GDT ads (com.qq.e, not served): the loader of template ads; it never has an ad here.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
}
