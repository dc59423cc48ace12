// Stand-in for the Tencent GDT ad SDK (com.qq.e.ads.cfg), which is not rebuilt: video play options
// (the app only passes them along).
package com.qq.e.ads.cfg;

public class VideoOption {
}
