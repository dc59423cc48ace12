// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt: extra
// data of a service answer (the stand-in has none and passes null).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
