// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads), which is not rebuilt: the app details
// of a download ad.
package com.huawei.hms.ads;

public class AppInfo {
    private AppInfo() {
    }

    public String getAppName() {
        return "";
    }

    public String getDeveloperName() {
        return "";
    }

    public String getVersionName() {
        return "";
    }

    public String getPkgName() {
        return "";
    }

    public long getFileSize() {
        return 0;
    }

    public String getPermissionUrl() {
        return "";
    }

    public String getPrivacyLink() {
        return "";
    }
}
