package com.kk.dict.server;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Stand-in for the app's servers: registered in surefire (property "listener"), it starts the
 * server before the first test, so before any Robolectric sandbox.
 */
public class ServerStartListener extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        DictServer.start();
    }
}
