/*
 * Reader colour themes: each constant pairs a theme style resource id with colour resource ids for
 * text, backgrounds, menus, borders and a play dialog background, which the getters read back.
 */
package com.renrazo.jly.utils;

import androidx.annotation.ColorRes;
import androidx.annotation.StyleRes;

public enum PageStyle {

    /**
     * Arguments in order: theme, main font colour, grey font, font, menu font, background, menu
     * background, selected border, unselected border and play dialog background; this order
     * differs from the field declarations.
     */
    BG_0(2131820916, 2131035127, 2131035121, 2131035096, 2131035109, 2131035078, 2131035103, 2131035084, 2131035090, 2131035071),

    BG_1(2131820917, 2131035128, 2131035122, 2131035097, 2131035110, 2131035079, 2131035104, 2131035085, 2131035091, 2131035072),

    BG_2(2131820918, 2131035129, 2131035123, 2131035098, 2131035111, 2131035080, 2131035105, 2131035086, 2131035092, 2131035073),

    BG_3(2131820919, 2131035130, 2131035124, 2131035099, 2131035112, 2131035081, 2131035106, 2131035087, 2131035093, 2131035074),

    BG_4(2131820920, 2131035131, 2131035125, 2131035100, 2131035113, 2131035082, 2131035107, 2131035088, 2131035094, 2131035075),

    BG_5(2131820921, 2131035132, 2131035126, 2131035101, 2131035114, 2131035083, 2131035108, 2131035089, 2131035095, 2131035076),

    /**
     * NIGHT has its own theme id, but its nine other values equal BG_4's.
     */
    NIGHT(2131820922, 2131035131, 2131035125, 2131035100, 2131035113, 2131035082, 2131035107, 2131035088, 2131035094, 2131035075);


    private int themeId, fontColor, bgColor, meunBgColor, meunFontColor;
    private int broderSelectedColor, broderUnSelectedColor;
    private int readerMainColorFont;
    private int readerGreayFont;
    private int playDialogBg;

    /**
     * colorPrimary is stored as readerMainColorFont; the last three parameters carry no resource
     * annotation.
     */
    PageStyle(@StyleRes int themeId, @ColorRes int colorPrimary, @ColorRes int readerGreayFont, @ColorRes int fontColor, @ColorRes int meunFontColor, @ColorRes int bgColor, @ColorRes int meunBgColor,
              int broderSelectedColor, int broderUnSelectedColor, int playDialogBg) {
        this.themeId = themeId;
        this.fontColor = fontColor;
        this.bgColor = bgColor;
        this.meunBgColor = meunBgColor;
        this.meunFontColor = meunFontColor;
        this.broderSelectedColor = broderSelectedColor;
        this.broderUnSelectedColor = broderUnSelectedColor;
        this.readerMainColorFont = colorPrimary;
        this.readerGreayFont = readerGreayFont;
        this.playDialogBg = playDialogBg;
    }

    /**
     * Getters return resource ids, not colour values, so callers resolve them through Resources or
     * ContextCompat first.
     */
    public int getReaderGreayFont() {
        return readerGreayFont;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getMeunBgColor() {
        return meunBgColor;
    }

    public int getMeunFontColor() {
        return meunFontColor;
    }

    public int getReaderMainColorFont() {
        return readerMainColorFont;
    }

    public int getThemeId() {
        return themeId;
    }

    public int getBroderSelectedColor() {
        return broderSelectedColor;
    }

    public int getBroderUnSelectedColor() {
        return broderUnSelectedColor;
    }

    public int getPlayDialogBg() {
        return playDialogBg;
    }
}
