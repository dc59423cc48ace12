/*
 * Maps raw file resource names to IDs of type byte 0x0f, which Resources.openRawResource accepts
 * to stream the bundled file as stored.
 */
package com.renrazo.jly;

public final class R$raw {
    public static final int keep = 0x7f0f0000;
    public static final int picture_music = 0x7f0f0001;
    public static final int sig_keep = 0x7f0f0002;
    public static final int zeus_keep_res_djxsdk = 0x7f0f0003;
    public static final int zeus_keep_res_dpsdk = 0x7f0f0004;
    public static final int zeus_keep_res_live = 0x7f0f0005;

    private R$raw() {}
}
