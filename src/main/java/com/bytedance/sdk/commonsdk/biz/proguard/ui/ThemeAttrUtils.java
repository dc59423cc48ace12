/*
 * Resolves a theme attribute against the context's current theme and returns either the resource
 * id it points to or its raw data value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;

/*
 主题属性 获取工具类
 */
public class ThemeAttrUtils {
    /*根据属性ID获取资源ID：
        styles.xml --> <item name="customAttr">@drawable/icon</item>  styleId=customAttrId
        layou.xml --> <View background="?customAttrId" /> OR <View background="@attr/customAttrId" />
     */
    public static int getThemeResourceId(Context context,@AttrRes int theme_attr_resId) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs set to true follows references to the final value; if the attribute is
        // missing, the TypedValue stays empty and 0 comes back.
        context.getTheme().resolveAttribute(theme_attr_resId, typedValue, true);
        int styleId = typedValue.resourceId;
        return styleId;
    }

    public static int getThemeData(Context context,int attrData){
        // Unlike getThemeResourceId, a null context returns 0 instead of throwing.
        if(context==null){
            return 0;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrData, typedValue, true);
        // data holds the value itself, e.g. an ARGB int for a color attribute or a dimension in
        // complex-unit form.
        int themeDataId = typedValue.data;
        return themeDataId;
    }
}
