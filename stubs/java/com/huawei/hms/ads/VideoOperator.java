// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads), which is not rebuilt: the stand-in ads
// carry no video.
package com.huawei.hms.ads;

public class VideoOperator {
    VideoOperator() {
    }

    public abstract static class VideoLifecycleListener {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoPause() {
        }

        public void onVideoEnd() {
        }

        public void onVideoMute(boolean mute) {
        }
    }

    public boolean hasVideo() {
        return false;
    }

    public void setVideoLifecycleListener(VideoLifecycleListener listener) {
    }
}
