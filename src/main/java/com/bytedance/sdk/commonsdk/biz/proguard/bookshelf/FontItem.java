/*
 * Describes one downloadable font: display name, size label, cover image and file paths, plus
 * flags for whether it is downloaded and in use and an integer progress value. The two remote
 * getters build a full address by putting a fixed base in front of the stored path, while the
 * local path is returned as stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

// 字体
public class FontItem {
    private String id;
    private String fontName;//字体名称
    private String fontSize;//字号
    private String fontCoverImgUrl;//封面图
    // 下载地址
    // 服务器返回没有域名
    private String fontFilePathUrl;//字体文件下载地址
    // 本地地址
    private String fontFileLocalPathUrl;//字体文件本地地址

    private boolean isDownLoad;//是否已经下载
    private boolean isSelected;//是否使用

    /**
     * Any int is stored as given; nothing here limits it to a range.
     */
    private int progress;

    public FontItem(String id, String fontName, String fontSize, String fontCoverImgUrl, String fontFilePathUrl, String fontFileLocalPathUrl, boolean isDownLoad, boolean isSelected, int progress) {
        this.id = id;
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.fontCoverImgUrl = fontCoverImgUrl;
        this.fontFilePathUrl = fontFilePathUrl;
        this.fontFileLocalPathUrl = fontFileLocalPathUrl;
        this.isDownLoad = isDownLoad;
        this.isSelected = isSelected;
        this.progress = progress;
    }

    public FontItem() {
    }

    public String getFontCoverImgUrl() {
        // Concatenates on each call; a null field yields the base followed by the text "null"
        // rather than null.
        return "https://image.example/" + fontCoverImgUrl;
    }

    public String getFontFileLocalPathUrl() {
        return fontFileLocalPathUrl;
    }

    public String getFontFilePathUrl() {
        return "https://image.example/" + fontFilePathUrl;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontSize() {
        return fontSize;
    }

    public String getId() {
        return id;
    }

    public boolean getIsDownLoad() {
        return isDownLoad;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * isDownLoad, getIsDownLoad, setDownLoad and setIsDownLoad all read or write the one field,
     * and the selected accessors pair up the same way.
     */
    public boolean isDownLoad() {
        return isDownLoad;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public void setFontCoverImgUrl(String fontCoverImgUrl) {
        this.fontCoverImgUrl = fontCoverImgUrl;
    }

    public void setFontFileLocalPathUrl(String fontFileLocalPathUrl) {
        this.fontFileLocalPathUrl = fontFileLocalPathUrl;
    }

    public void setFontFilePathUrl(String fontFilePathUrl) {
        this.fontFilePathUrl = fontFilePathUrl;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDownLoad(boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
