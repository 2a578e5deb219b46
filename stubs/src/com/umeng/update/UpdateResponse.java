// Stand-in for the Umeng update SDK's UpdateResponse (not served): what a check found.
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
    public String version;
    public String updateLog;
    public String path;
}
