/*
 * Application entry class that hands lifecycle work to DictApplication through the hot-patch
 * loader.
 */
package com.kk.dict;

import com.tencent.tinker.loader.app.TinkerApplication;

public class BuglyTinkerApplication extends TinkerApplication {
    public BuglyTinkerApplication() {
        super(15, "com.kk.dict.DictApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
