/*
 * Part of the backend stand-in (see BackendServer): users and everything kept per user, in memory.
 * Login by SMS code (the code is written to this server's log: the SMS gateway is a device it can't
 * reach), by WeChat or Alipay (their stand-ins' codes exchanged for an openid and token), the shelf,
 * reading time, gold by the task rules that the app's task center shows, account changes, invites
 * and feedback.
 */
package backend;

import static backend.BackendServer.FAIL;
import static backend.BackendServer.BOUND_ELSEWHERE;
import static backend.BackendServer.TOO_LITTLE_GOLD;
import static backend.BackendServer.map;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * routes fills a path-to-handler map; most handlers resolve the caller with c.login() and refuse a
 * request by throwing BackendServer.Fail. Users are held in byUid, and in byToken under each token
 * issued at login. Daily limits are claims and counts keys ending in BackendServer.today(), so
 * they lapse when the day changes; the new-user day keys carry no date. Gold changes through
 * User.gold, which also adds positive amounts to today's and total figures and prepends a record.
 * An SMS code must be sent before it is checked and is removed once it matches; a video bonus
 * needs an unpaid watch, and its doubling a paid bonus.
 */
final class Accounts {

    /** Reading tasks: minutes read today, and the gold each pays. */
    static final int[] READ_MINUTES = {1, 5, 10, 30, 60, 120};
    static final int[] READ_GOLDS = {30, 50, 80, 100, 150, 200};
    /** The new user's seven login days. */
    static final int[] NEW_USER_GOLDS = {100, 200, 300, 400, 500, 600, 1000};
    static final int NEW_USER_BONUS = 500, SIGN_GOLDS = 100, VIDEO_GOLDS = 50, VIDEO_TIMES = 3, SHARE_GOLDS = 80;
    /** Sign-in, as the app's calendar shows it: a 20-day round; these days pay more, the others SIGN_GOLDS. */
    static final Map<Integer, Integer> SIGN_TIERS = Map.of(7, 200, 10, 300, 14, 366, 20, 666);

    static final class User {
        final JSONObject account = new JSONObject(true);
        final String registered = BackendServer.today();
        /** what was claimed, as "task:day" keys; a key is claimed once */
        final Map<String, Boolean> claims = new ConcurrentHashMap<>();
        final Map<String, Integer> counts = new ConcurrentHashMap<>();
        final Map<String, String> shelf = new LinkedHashMap<>();
        final List<JSONObject> goldRecords = new CopyOnWriteArrayList<>();
        final List<JSONObject> helps = new CopyOnWriteArrayList<>();
        /** VIP orders, all unpaid: order id -> product id */
        final Map<String, String> orders = new ConcurrentHashMap<>();
        String lastSignDay;
        double readMinutes;
        String readDay = BackendServer.today();

        String uid() {
            return account.getString("uid");
        }

        int golds() {
            return account.getIntValue("golds");
        }

        double minutesToday() {
            if (!BackendServer.today().equals(readDay)) {
                readDay = BackendServer.today();
                readMinutes = 0;
            }
            return readMinutes;
        }

        /** Claims key once a day; a second claim is refused. */
        void once(String key) {
            if (claims.putIfAbsent(key + ":" + BackendServer.today(), true) != null) {
                throw new BackendServer.Fail(FAIL, "今日已领取");
            }
        }

        boolean claimed(String key) {
            return claims.containsKey(key + ":" + BackendServer.today());
        }

        /** Today's gold starts from 0 each day. */
        void newDay() {
            String today = BackendServer.today();
            if (!today.equals(account.getString("goldsDay"))) {
                account.put("goldsDay", today);
                account.put("goldsToday", "0");
            }
        }

        /** Adds (or takes) gold and records it: transType 1 income, 2 VIP exchange, 3 cash-out. */
        void gold(int amount, String remark) {
            gold(amount, remark, 1);
        }

        void gold(int amount, String remark, int transType) {
            newDay();
            account.put("golds", String.valueOf(golds() + amount));
            if (amount > 0) {
                account.put("goldsToday", String.valueOf(account.getIntValue("goldsToday") + amount));
                account.put("goldsTotal", String.valueOf(account.getIntValue("goldsTotal") + amount));
            }
            // the amount without its sign: the app signs it by transType (1 +, else -)
            goldRecords.add(0, new JSONObject(map("content", remark, "goldsChange", String.valueOf(Math.abs(amount)),
                    "transType", transType, "createTime", BackendServer.now())));
        }
    }

    private final Map<String, User> byUid = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** access tokens handed out for WeChat/Alipay codes -> openid */
    private final Map<String, String> thirdPartyTokens = new ConcurrentHashMap<>();
    private int lastUid = 10000;
    /** pictures the app uploaded (avatars, feedback screenshots), by the path handed back for them */
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();

    /** Keeps an uploaded "data:image/...;base64," picture; the app loads it by the returned path on the image host. */
    private String picture(String dataUri, String path) {
        pictures.put(path, java.util.Base64.getMimeDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1)));
        return path;
    }

    byte[] picture(String path) {
        return pictures.get(path);
    }

    User byToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    private synchronized User create(String field, String value) {
        User u = new User();
        String uid = String.valueOf(++lastUid);
        u.account.putAll(map("uid", uid, "userNickname", "书友" + uid, "avatar", "", "golds", "0", "goldsToday", "0",
                "goldsTotal", "0", "isNewUser", "1", "isTodaySigin", "0", "siginDays", "0", "isVip", "0", "userLove", "1",
                "serialNo", serial(uid), "createTime", BackendServer.now(), "userReaderTime", "0"));
        u.account.put(field, value);
        byUid.put(uid, u);
        return u;
    }

    private static String serial(String uid) {
        return Long.toString(Long.parseLong(uid) * 7919 + 100000, 36).toUpperCase();
    }

    private User find(String field, String value) {
        return byUid.values().stream().filter(u -> value.equals(u.account.getString(field))).findFirst().orElse(null);
    }

    /** Logs a user in: a fresh token, carried by every later request in X-Access-Token. */
    private JSONObject login(User u, String loginType) {
        String token = BackendServer.token();
        byToken.put(token, u);
        u.account.put("accessToken", token);
        u.account.put("loginType", loginType);
        return account(u);
    }

    /** UserAccount as the app reads it, with today's figures. */
    private JSONObject account(User u) {
        u.newDay();
        JSONObject a = new JSONObject(true);
        a.putAll(u.account);
        a.remove("goldsDay");
        a.put("isVip", vipDays(u) > 0 ? "1" : "0");
        // new for the days of the new-user tasks
        a.put("isNewUser", ChronoUnit.DAYS.between(LocalDate.parse(u.registered), LocalDate.now()) < NEW_USER_GOLDS.length ? "1" : "0");
        a.put("isTodaySigin", u.claimed("sign") ? "1" : "0");
        a.put("userReaderTime", String.valueOf((int) u.minutesToday()));
        return a;
    }

    /** Gold granted to the user of a mobile by the operator, outside the day's tasks (an income record). */
    void grantGold(String mobile, int golds, String remark) {
        User u = find("mobile", mobile);
        if (u == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        u.gold(golds, remark);
    }

    /** The operator's answer to a user's feedback (by the user's uid and the feedback's id, both in the log). */
    void answerHelp(String uid, String id, String reply) {
        User u = byUid.get(uid);
        JSONObject help = u == null ? null : u.helps.stream().filter(h -> id.equals(h.getString("id"))).findFirst().orElse(null);
        if (help == null || reply.isEmpty()) {
            throw new IllegalArgumentException("no feedback " + id + " of user " + uid + " or no answer");
        }
        help.put("replyContent", reply);
    }

    private void sendSms(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new BackendServer.Fail(FAIL, "手机号格式不正确");
        }
        String code = BackendServer.digits(6);
        smsCodes.put(mobile, code);
        BackendServer.log("SMS to " + mobile + ": your code is " + code);
    }

    String sentSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private void checkSms(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new BackendServer.Fail(FAIL, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /** A WeChat/Alipay code becomes an openid (the same account for the same code's owner) and a token. */
    private String exchange(String prefix, String code) {
        if (code.isEmpty()) {
            throw new BackendServer.Fail(FAIL, "授权失败");
        }
        String owner = code.contains(".") ? code.substring(0, code.lastIndexOf('.')) : code;
        String openid = prefix + md5(owner).substring(0, 20);
        String token = BackendServer.token();
        thirdPartyTokens.put(token, openid);
        JSONObject out = new JSONObject(true);
        out.put("openid", openid);
        out.put("access_token", token);
        return out.toJSONString();
    }

    private String openid(BackendServer.Call c) {
        String openid = thirdPartyTokens.get(c.str("accessToken"));
        if (openid == null || !openid.equals(c.str("openId"))) {
            throw new BackendServer.Fail(FAIL, "授权已失效，请重新授权");
        }
        return openid;
    }

    static String md5(String s) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- task center ----

    private JSONObject taskCenter(User u, BackendServer server) {
        JSONObject t = new JSONObject(true);
        t.put("isTodaySigin", u.claimed("sign") ? "1" : "0");
        t.put("siginDays", u.account.getString("siginDays"));
        long day = ChronoUnit.DAYS.between(LocalDate.parse(u.registered), LocalDate.now()) + 1;
        List<Object> newUser = new ArrayList<>();
        for (int i = 1; i <= NEW_USER_GOLDS.length; i++) {
            boolean done = u.claims.containsKey("newUser" + i);
            newUser.add(map("taskId", String.valueOf(i), "golds", String.valueOf(NEW_USER_GOLDS[i - 1]),
                    "isBouns", done ? 2 : i <= day ? 1 : 0, "uid", u.uid(),
                    "taskTime", LocalDate.parse(u.registered).plusDays(i - 1).toString()));
        }
        t.put("newUserTaskProgressVOS", newUser);
        List<Object> read = new ArrayList<>();
        for (int i = 0; i < READ_MINUTES.length; i++) {
            String id = String.valueOf(i + 1);
            read.add(map("taskId", id, "minutes", String.valueOf(READ_MINUTES[i]), "golds", String.valueOf(READ_GOLDS[i]),
                    "goldsOnce", String.valueOf(READ_GOLDS[i]), "goldsMore", String.valueOf(READ_GOLDS[i] * 2),
                    "isBouns", u.claimed("read" + id) ? 2 : u.minutesToday() >= READ_MINUTES[i] ? 1 : 0,
                    "isBounsOnce", u.claimed("readOnce" + id) ? 2 : u.claimed("read" + id) ? 1 : 0,
                    "isBounsMore", u.claimed("readMore" + id) ? 2 : u.claimed("read" + id) ? 1 : 0,
                    "days", BackendServer.today(), "taskTime", BackendServer.today(), "uid", u.uid()));
        }
        t.put("readerBookTaskProgressVOS", read);
        t.put("videoTaskProgressVO", video(u, "video"));
        t.put("videoShopTaskProgressVO", video(u, "shopVideo"));
        JSONObject book = server.shareBook();
        t.put("bookShareConfigVO", map("golds", String.valueOf(SHARE_GOLDS), "isBouns", u.claimed("share") ? 2 : 1,
                "bookId", book.getString("id"), "bookTitle", book.getString("title"), "shareDesc", "分享给好友，领" + SHARE_GOLDS + "金币"));
        return t;
    }

    /** A watch-video task: taskId counts today's watches; each watch pays one claim, VIDEO_TIMES a day. */
    private Map<String, Object> video(User u, String task) {
        int seen = count(u, task + ":watched"), paid = count(u, task + ":paid");
        return map("id", task, "taskId", String.valueOf(seen), "uid", u.uid(), "golds", String.valueOf(VIDEO_GOLDS),
                "goldsOnce", String.valueOf(VIDEO_GOLDS), "taskSize", String.valueOf(VIDEO_TIMES),
                "taskTime", BackendServer.today(), "createTime", BackendServer.now(),
                "isBouns", paid >= VIDEO_TIMES ? 2 : seen > paid ? 1 : 0,
                "isBounsOnce", u.claimed(task + "Once") ? 2 : paid > 0 ? 1 : 0);
    }

    private static int count(User u, String key) {
        return u.counts.getOrDefault(key + ":" + BackendServer.today(), 0);
    }

    private int readTask(BackendServer.Call c) {
        int i = Integer.parseInt(c.str("taskId")) - 1;
        if (i < 0 || i >= READ_MINUTES.length) {
            throw new BackendServer.Fail(FAIL, "任务不存在");
        }
        return i;
    }

    private void need(boolean condition, String message) {
        if (!condition) {
            throw new BackendServer.Fail(FAIL, message);
        }
    }

    void routes(Map<String, Function<BackendServer.Call, Object>> r, BackendServer server) {
        // login
        r.put("/api/user/login/checkMobileLoginUserAndSendSms", c -> {
            sendSms(c.str("mobile"));
            return "验证码已发送";
        });
        r.put("/api/user/login/smsLogin", c -> {
            checkSms(c.str("mobile"), c.str("smsCode"));
            User u = find("mobile", c.str("mobile"));
            return login(u != null ? u : create("mobile", c.str("mobile")), "1");
        });
        r.put("/api/auth/wx/getWxToken", c -> exchange("wx_", c.str("code")));
        r.put("/api/auth/ali/getAliAuthInfo", c -> "apiname=com.alipay.account.auth&app_id=2021000000000000&biz_type=openservice"
                + "&pid=2088000000000000&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=" + BackendServer.token() + "&auth_type=AUTHACCOUNT");
        r.put("/api/auth/ali/getAliToken", c -> exchange("ali_", c.str("code")));
        r.put("/api/user/login/wxLogin", c -> {
            String openid = openid(c);
            User u = find("wxAccount", openid);
            if (u == null) {
                u = create("wxAccount", openid);
                u.account.put("wxNickname", "微信用户");
            }
            return login(u, "2");
        });
        // user
        r.put("/api/user/getUserInfo", c -> account(c.login()));
        r.put("/api/user/changeNickName", c -> {
            need(!c.str("nickName").isEmpty(), "昵称不能为空");
            c.login().account.put("userNickname", c.str("nickName"));
            return account(c.user);
        });
        r.put("/api/user/changeUserAvatar", c -> {
            need(c.str("avatar").startsWith("data:image"), "头像格式不正确");
            User u = c.login();
            u.account.put("avatar", picture(c.str("avatar"), "avatar/" + u.uid() + "-" + BackendServer.token() + ".jpg"));
            return account(u);
        });
        r.put("/api/user/changeUserLove", c -> {
            need(c.str("userLove").matches("[12]"), "阅读偏好不正确");
            c.login().account.put("userLove", c.str("userLove"));
            return account(c.user);
        });
        r.put("/api/user/changeUserInviteCode", c -> {
            User u = c.login();
            User parent = find("serialNo", c.str("parentSerialNo").toUpperCase());
            need(u.account.getString("parentSerialNo") == null, "已填写过邀请码");
            need(parent != null && parent != u, "邀请码无效");
            u.account.put("parentSerialNo", parent.account.getString("serialNo"));
            u.account.put("parentUid", parent.uid());
            parent.gold(100, "邀请好友");
            return account(u);
        });
        r.put("/api/user/getInviteUserInfo", c -> {
            List<User> invited = invitees(c.login());
            return map("inviteUserCount", String.valueOf(invited.size()), "inviteUserGolds", String.valueOf(invited.size() * 100));
        });
        r.put("/api/user/getUserLastInviteUserList", c -> invitees(c.login()).stream().limit(3).map(this::profile).collect(Collectors.toList()));
        r.put("/api/user/getUserInviteUserPage", c -> BackendServer.page(invitees(c.login()).stream().map(this::profile).collect(Collectors.toList()), c));
        // binding
        r.put("/api/user/bindWxCheck", c -> bindCheck(c.login(), "wxAccount", openid(c)));
        r.put("/api/user/bindWxAccount", c -> bind(c.login(), "wxAccount", openid(c), "wxNickname", "微信用户"));
        r.put("/api/user/bindAliAccount", c -> bind(c.login(), "aliAccount", openid(c), "aliNickname", "支付宝用户"));
        r.put("/api/user/bindLoginMobileCheck", c -> {
            // the code itself was sent before (checkMobileLoginUserAndSendSms); a new one here would void it
            return bindCheck(c.login(), "mobile", c.str("mobile"));
        });
        r.put("/api/user/bindLoginMobile", c -> {
            checkSms(c.str("mobile"), c.str("smsCode"));
            return bind(c.login(), "mobile", c.str("mobile"), null, null);
        });
        r.put("/api/user/changeLoginMobileCheck", c -> {
            need(c.str("currentMobile").equals(c.login().account.getString("mobile")), "原手机号不正确");
            bindCheck(c.user, "mobile", c.str("mobile"));
            // the app checks again right before the change; the new number's code comes from checkMobileLoginUserAndSendSms
            return "可以更换";
        });
        r.put("/api/user/changeLoginMobile", c -> {
            need(c.str("currentMobile").equals(c.login().account.getString("mobile")), "原手机号不正确");
            checkSms(c.str("mobile"), c.str("smsCode"));
            return bind(c.user, "mobile", c.str("mobile"), null, null);
        });
        r.put("/api/user/checkCancelUserSendSms", c -> {
            need(c.str("mobile").equals(c.login().account.getString("mobile")), "请输入绑定的手机号");
            sendSms(c.str("mobile"));
            return "验证码已发送";
        });
        r.put("/api/user/cancelUser", c -> {
            User u = c.login();
            checkSms(u.account.getString("mobile"), c.str("smsCode"));
            byUid.remove(u.uid());
            byToken.values().removeIf(x -> x == u);
            return "账号已注销";
        });
        // shelf and reading time
        r.put("/api/user/book/syncUserCollectBook", c -> {
            User u = c.login();
            List<String> ids = List.of(c.str("bookId").split(","));
            // type "2": the shelf's delete (chapterNo "0"); type "1": add or move on, chapterNo
            // one chapter per id in the same order ("5,9" for "12,34")
            String[] chapters = c.str("chapterNo").split(",");
            synchronized (u.shelf) {
                for (int i = 0; i < ids.size(); i++) {
                    String id = ids.get(i);
                    server.book(id);
                    if ("2".equals(c.str("type"))) {
                        u.shelf.remove(id);
                        continue;
                    }
                    String chapter = chapters[Math.min(i, chapters.length - 1)];
                    u.shelf.put(id, chapter.isEmpty() || "0".equals(chapter) ? u.shelf.getOrDefault(id, "0") : chapter);
                }
            }
            return "同步成功";
        });
        r.put("/api/user/book/getUserCollectBookList", c -> {
            User u = c.login();
            List<Object> out = new ArrayList<>();
            synchronized (u.shelf) {
                u.shelf.forEach((id, chapter) -> {
                    JSONObject b = server.bean(server.book(id));
                    b.put("bookId", id);
                    b.put("chapter", chapter);
                    b.put("chapterNo", chapter);
                    b.put("uid", u.uid());
                    out.add(b);
                });
            }
            return out;
        });
        r.put("/api/user/book/syncUserReaderTime", c -> {
            User u = c.login();
            u.minutesToday();
            u.readMinutes += 1;
            return u.readMinutes;
        });
        r.put("/api/user/book/getUserReaderTime", c -> c.login().minutesToday());
        // gold
        r.put("/api/user/bouns/getUserBounds", c -> taskCenter(c.login(), server));
        r.put("/api/user/bouns/signTaskBonus", c -> {
            User u = c.login();
            u.once("sign");
            String yesterday = LocalDate.now().minusDays(1).toString();
            int days = yesterday.equals(u.lastSignDay) ? u.account.getIntValue("siginDays") + 1 : 1;
            u.lastSignDay = BackendServer.today();
            u.account.put("siginDays", String.valueOf(days));
            int golds = SIGN_TIERS.getOrDefault((days - 1) % 20 + 1, SIGN_GOLDS);
            u.gold(golds, "签到奖励");
            return String.valueOf(golds);
        });
        r.put("/api/user/bouns/signTaskBonusOnce", c -> claim(c.login(), "signOnce", "sign", SIGN_GOLDS * 2, "签到翻倍奖励"));
        r.put("/api/user/bouns/userReaderBounds", c -> {
            User u = c.login();
            int i = readTask(c);
            need(u.minutesToday() >= READ_MINUTES[i], "阅读时长不足");
            return claim(u, "read" + (i + 1), null, READ_GOLDS[i], "阅读" + READ_MINUTES[i] + "分钟奖励");
        });
        r.put("/api/user/bouns/userReaderBoundsOnce", c -> {
            int i = readTask(c);
            return claim(c.login(), "readOnce" + (i + 1), "read" + (i + 1), READ_GOLDS[i], "阅读奖励翻倍");
        });
        r.put("/api/user/bouns/userReaderBoundsMore", c -> {
            int i = readTask(c);
            return claim(c.login(), "readMore" + (i + 1), "read" + (i + 1), READ_GOLDS[i] * 2, "阅读奖励加倍");
        });
        // watch-video tasks: {task, path of "watched one", path of its bonus}
        for (String[] t : new String[][]{{"video", "userDoTaskVideoBouns", "videoTaskBonus"},
                {"shopVideo", "userDoTaskShopVideoBouns", "videoShopTaskBonus"}}) {
            String task = t[0];
            r.put("/api/user/bouns/" + t[1], c -> {
                User u = c.login();
                need(count(u, task + ":watched") < VIDEO_TIMES, "今日次数已用完");
                return String.valueOf(u.counts.merge(task + ":watched:" + BackendServer.today(), 1, Integer::sum));
            });
            r.put("/api/user/bouns/" + t[2], c -> {
                User u = c.login();
                need(count(u, task + ":watched") > count(u, task + ":paid"), "请先观看视频");
                u.counts.merge(task + ":paid:" + BackendServer.today(), 1, Integer::sum);
                u.gold(VIDEO_GOLDS, "看视频奖励");
                return String.valueOf(VIDEO_GOLDS);
            });
            r.put("/api/user/bouns/" + t[2] + "More", c -> {
                User u = c.login();
                need(count(u, task + ":paid") > 0, "请先领取基础奖励");
                return claim(u, task + "Once", null, VIDEO_GOLDS, "看视频奖励翻倍");
            });
        }
        r.put("/api/user/bouns/newUserLoginBounds", c -> {
            User u = c.login();
            int day = Integer.parseInt(c.str("taskId"));
            need(day >= 1 && day <= NEW_USER_GOLDS.length, "任务不存在");
            need(ChronoUnit.DAYS.between(LocalDate.parse(u.registered), LocalDate.now()) + 1 >= day, "未到领取时间");
            need(u.claims.putIfAbsent("newUser" + day, true) == null, "已领取");
            u.gold(NEW_USER_GOLDS[day - 1], "新人第" + day + "天登录奖励");
            return String.valueOf(NEW_USER_GOLDS[day - 1]);
        });
        r.put("/api/user/bouns/userDoNewUserLoginBounds", c -> {
            User u = c.login();
            // the app asks at every login of a new user; the bonus is paid at the first, later ones pay 0
            if (u.claims.putIfAbsent("newUserBonus", true) != null) {
                return "0";
            }
            u.gold(NEW_USER_BONUS, "新人奖励");
            return String.valueOf(NEW_USER_BONUS);
        });
        r.put("/api/user/bouns/shareBookBonus", c -> claim(c.login(), "share", null, SHARE_GOLDS, "分享书籍奖励"));
        // gold records, cash-out and VIP exchange, listening unlock, ad-free reading
        r.put("/api/user/gold/getUserGoldsRecordPage", c -> {
            int type = c.num("type", 0);
            return BackendServer.page(c.login().goldRecords.stream()
                    .filter(g -> type == 0 || g.getIntValue("transType") == type).collect(Collectors.toList()), c);
        });
        r.put("/api/user/gold/getCashChangeConfig", c -> server.config("cashOut"));
        r.put("/api/user/gold/cashDraw", c -> {
            User u = c.login();
            JSONObject option = server.option("cashDrawConfigVOS", c.str("id"));
            String account = "2".equals(c.str("moneyType")) ? "aliAccount" : "wxAccount";
            need(u.account.getString(account) != null, "请先绑定提现账号");
            spend(u, option.getIntValue("golds"), "提现" + option.getString("rmb") + "元", 3);
            return "提现申请已提交";
        });
        r.put("/api/user/gold/vipChange", c -> {
            User u = c.login();
            JSONObject option = server.option("vipChangeConfigVOS", c.str("id"));
            spend(u, option.getIntValue("golds"), "兑换" + option.getString("days") + "天会员", 2);
            vip(u, option.getIntValue("days"));
            return "兑换成功";
        });
        r.put("/api/user/gold/unlockListenChapter", c -> String.valueOf(c.login().counts.merge("listenChapter:" + BackendServer.today(), 1, Integer::sum)));
        r.put("/api/user/gold/unlockListenBook", c -> String.valueOf(c.login().counts.merge("listenBook:" + BackendServer.today(), 1, Integer::sum)));
        r.put("/api/user/gold/getNoAdBooks", c -> {
            User u = c.login();
            String until = java.time.LocalDateTime.now().plusMinutes(30).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            u.account.put("noAdUntil", until);
            return until;
        });
        r.put("/api/user/vip/getVipPayConfig", c -> server.config("vipProducts"));
        r.put("/api/user/vip/createVipPayOrder", c -> {
            User u = c.login();
            JSONObject product = server.option("vipProducts", c.str("activeId"));
            String order = BackendServer.token();
            // orders are created unpaid; payment itself is the payment SDK's (a stand-in that answers unpaid)
            u.orders.put(order, product.getString("id"));
            if ("1".equals(c.str("payType"))) {
                return new JSONObject(map("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", order,
                        "package", "Sign=WXPay", "noncestr", BackendServer.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", md5(order))).toJSONString();
            }
            return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + "{\"out_trade_no\":\"" + order + "\",\"total_amount\":\"" + product.getString("price")
                    + "\",\"subject\":\"" + product.getString("title") + "\"}";
        });
        // feedback
        r.put("/api/user/help/submit/user/helpBack", c -> {
            User u = c.login();
            need(!c.str("content").isEmpty(), "请输入问题描述");
            JSONObject h = new JSONObject(true);
            h.putAll(c.body);
            h.put("id", String.valueOf(u.helps.size() + 1));
            if (!c.str("images").isEmpty()) {
                h.put("images", picture(c.str("images"), "help/" + u.uid() + "-" + h.getString("id") + ".jpg"));
            }
            h.put("uid", u.uid());
            h.put("createTime", BackendServer.now());
            u.helps.add(0, h);
            BackendServer.log("feedback " + h.getString("id") + " of user " + u.uid() + ": " + c.str("content"));
            return "提交成功";
        });
        r.put("/api/user/help/getUserHelpBackPage", c -> BackendServer.page(c.login().helps, c));
        // the operator's side, not the app's: answering a feedback
        r.put("/operator/help/answer", c -> {
            answerHelp(c.str("uid"), c.str("id"), c.str("replyContent"));
            return "已回复";
        });
    }

    /** A bonus paid once a day; after names a claim that must come first. */
    private String claim(User u, String key, String after, int golds, String remark) {
        if (after != null) {
            need(u.claimed(after), "请先领取基础奖励");
        }
        u.once(key);
        u.gold(golds, remark);
        return String.valueOf(golds);
    }

    /** Whether value may be bound to u: 1000 when another account holds it. */
    private Map<String, Object> bindCheck(User u, String field, String value) {
        User other = find(field, value);
        Map<String, Object> check = map("currentLoginUserGolds", u.account.getString("golds"));
        if (other != null && other != u) {
            check.putAll(map("bindUserNickname", other.account.getString("userNickname"), "bindUserGolds", other.account.getString("golds"),
                    "bindUserVIPDays", String.valueOf(vipDays(other)), "bindWxNickname", other.account.getString("wxNickname")));
            throw new BackendServer.Fail(BOUND_ELSEWHERE, "该账号已绑定其他用户", check);
        }
        return check;
    }

    private JSONObject bind(User u, String field, String value, String nameField, String name) {
        bindCheck(u, field, value);
        u.account.put(field, value);
        if (nameField != null) {
            u.account.put(nameField, name);
        }
        return account(u);
    }

    private List<User> invitees(User u) {
        return byUid.values().stream().filter(x -> u.uid().equals(x.account.getString("parentUid"))).collect(Collectors.toList());
    }

    private Map<String, Object> profile(User u) {
        return map("uid", u.uid(), "userNickname", u.account.getString("userNickname"), "avatar", u.account.getString("avatar"),
                "mobile", u.account.getString("mobile"), "serialNo", u.account.getString("serialNo"),
                "createTime", u.account.getString("createTime"), "userReaderTime", String.valueOf((int) u.minutesToday()));
    }

    /** Takes gold for a cash-out or an exchange: 1059 when there is too little. */
    private void spend(User u, int golds, String remark, int transType) {
        if (u.golds() < golds) {
            throw new BackendServer.Fail(TOO_LITTLE_GOLD, "金币不足");
        }
        u.gold(-golds, remark, transType);
    }

    private static long vipDays(User u) {
        String until = u.account.getString("vipUntil");
        return until == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(until)));
    }

    private static void vip(User u, int days) {
        LocalDate from = u.account.getString("vipUntil") == null ? LocalDate.now() : LocalDate.parse(u.account.getString("vipUntil"));
        u.account.put("vipUntil", (from.isBefore(LocalDate.now()) ? LocalDate.now() : from).plusDays(days).toString());
        u.account.put("isVip", "1");
    }
}
