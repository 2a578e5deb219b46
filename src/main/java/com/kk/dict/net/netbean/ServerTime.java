package com.kk.dict.net.netbean;

/**
 * The server's clock; no caller reads a field yet.
 */
public class ServerTime {
}
