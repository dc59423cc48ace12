/*
 * Maps XML resource names to IDs whose type byte is 0x13, for APIs such as Resources.getXml that
 * return a parser over a bundled XML file.
 */
package com.renrazo.jly;

public final class R$xml {
    public static final int bd_file_paths = 0x7f130000;
    public static final int file_paths = 0x7f130001;
    public static final int gdt_file_path = 0x7f130002;
    public static final int ksad_file_paths = 0x7f130003;
    public static final int network_security_config = 0x7f130004;
    public static final int pangle_file_paths = 0x7f130005;
    public static final int photo_provider_paths = 0x7f130006;
    public static final int sigmob_provider_paths = 0x7f130007;
    public static final int standalone_badge = 0x7f130008;
    public static final int standalone_badge_gravity_bottom_end = 0x7f130009;
    public static final int standalone_badge_gravity_bottom_start = 0x7f13000a;
    public static final int standalone_badge_gravity_top_start = 0x7f13000b;
    public static final int standalone_badge_offset = 0x7f13000c;
    /**
     * The last entry's index 0x000d is 13, so this table holds 14 XML IDs.
     */
    public static final int web_files_public = 0x7f13000d;

    /**
     * Private so the class is never instantiated.
     */
    private R$xml() {}
}
