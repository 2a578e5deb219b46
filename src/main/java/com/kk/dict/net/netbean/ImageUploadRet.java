package com.kk.dict.net.netbean;

/**
 * The reply to an uploaded portrait; no caller reads a field yet.
 */
public class ImageUploadRet {
}
