package com.kk.dict.net.netbean;

/**
 * The online parameters of the app; no caller reads a field yet.
 */
public class AppConfigInfo {
}
