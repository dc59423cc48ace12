/*
 * Turns a numeric count string into a display number and unit: values of 10000 or more are shown
 * in ten-thousands with the unit 万, smaller values as they are, both with locale digit grouping.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import java.text.NumberFormat;

import org.jsoup.internal.StringUtil;

public class NumberFormatUtils {

    public static FormattedCount formatCount(String count) {
        if (count == null) {
            return new FormattedCount("0", "");
        }
        // Null or non-digit input, including an empty string or a minus sign, yields "0" with no
        // unit; a digit string beyond the long range makes parseLong throw.
        if (!StringUtil.isNumeric(count)) {
            return new FormattedCount("0", "");
        }
        Long countInt = Long.parseLong(count);
        if (countInt >= 10000) {
            // Long division drops the remainder, e.g. 125000 gives 12 万, while 9999 stays 9,999 in
            // a locale that groups with commas.
            String formatted = NumberFormat.getNumberInstance().format(countInt / 10000);
            return new FormattedCount(formatted, "万");
        } else {
            String formatted = NumberFormat.getNumberInstance().format(countInt);
            return new FormattedCount(formatted, "");
        }

    }

    public static class FormattedCount {
        String number;
        String unit;

        public FormattedCount(String number, String unit) {
            this.number = number;
            this.unit = unit;
        }

        public String getUnit() {
            return unit;
        }

        public String getNumber() {
            return number;
        }
    }
}
