/*
 * Parses a JSON command whose "name" field lists semicolon-separated actions, each of which may
 * carry quoted arguments in parentheses. parseList splits the names, resolves each one with a_2.a,
 * drops entries that resolve to None and attaches the arguments from parseArgs. applyTid acts on
 * one parsed action: when its arguments are the marker "tid" followed by two non-empty values, it
 * passes those values to the TidTracker.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.jsbridge;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.global.ActionUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.storage.TidTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JsAction {
    /**
     * Never the None value for objects built by parseList, which skips those.
     */
    public com.alipay.sdk.m.s.a_2 actionType;
    /**
     * Null when the action name has no '(' before a ')'.
     */
    public String[] args;

    public JsAction(String name, com.alipay.sdk.m.s.a_2 action) {
        actionType = action;
    }

    /**
     * 分拆list
     * @param json json数据
     * @return list
     */
    public static List<JsAction> parseList(JSONObject json) {
        List<JsAction> actions = new ArrayList<>();
        // A null object, or a missing or empty name, yields an empty list and never null.
        if (json == null) {
            return actions;
        }
        String name = json.optString("name", "");
        // "a;b('x')" splits into "a" and "b('x')"; a ';' inside quoted arguments splits as well.
        String[] actionNames = splitActions(name);
        if (actionNames == null) {
            return actions;
        }
        for (int i = 0; i < actionNames.length; i++) {
            com.alipay.sdk.m.s.a_2 a = com.alipay.sdk.m.s.a_2.a(actionNames[i]);
            if (a == com.alipay.sdk.m.s.a_2.None) {
                continue;
            }

            JsAction action = new JsAction(actionNames[i], a);
            // The full name text, including any parenthesized part, goes to both the type lookup
            // and the argument parser.
            action.args = parseArgs(actionNames[i]);
            actions.add(action);
        }

        return actions;
    }

    /**
     * 进行tid动作
     * @param action 数据
     */
    public static void applyTid(JsAction action) {
        String[] args = action.getArgs();
        // Exactly three arguments are required; any other count, or a name without parentheses,
        // does nothing.
        if (args == null || args.length != 3) {
            return;
        }
        String argName = args[0];
        String tid = args[1];
        String pay_id = args[2];

        // Name tid('tid','T1','P9') gives the args tid, T1, P9 and calls updateTid with T1 and P9.
        if (TextUtils.equals("tid", argName)) {
            TidTracker tidTracker = TidTracker.getInstance(ActionUtil.getInstance().getContext());
            if (TextUtils.isEmpty(tid) || TextUtils.isEmpty(pay_id)) {
                return;
            }
            tidTracker.updateTid(tid, pay_id);
        }
    }

    public static String[] splitActions(String actionsString) {
        // Returns null rather than an empty array for a null or empty string, so callers must
        // check.
        if (!TextUtils.isEmpty(actionsString)) {
            return actionsString.split(";");
        }

        return null;
    }

    /**
     * 获取参数字符串
     * @param name 名字
     * @return 参数字符串
     */
    public static String[] parseArgs(String name) {
        List<String> arglist = new ArrayList<>();
        int start = name.indexOf('(');
        int end = name.lastIndexOf(')');
        // Uses the first '(' and the last ')', so parentheses inside arguments stay in the
        // argument text.
        if (start != -1 && end != -1 && end > start) {
            String argName = name.substring(start + 1, end);
            // Splits on a closing quote, comma and opening quote with optional spaces, so plain
            // commas inside an argument survive: "'a', 'b'" gives "'a" and "b'". The limit of -1
            // keeps trailing empty pieces, and empty parentheses give one empty argument.
            String[] result = argName.split("' *, *'", -1);
            for (String tail : result) {
                // Removes every single and double quote after trimming, including quotes inside an
                // argument.
                String arg = tail.trim().replaceAll("'", "").replaceAll("\"", "");
                arglist.add(arg);
            }
            return arglist.toArray(new String[0]);
        }
        return null;
    }

    public com.alipay.sdk.m.s.a_2 getActionType() {
        return actionType;
    }

    public String[] getArgs() {
        return args;
    }
}
