// Stand-in for the app's backend (a server that can't be had): the replacement server's endpoints.
// One short handler per endpoint of xyz.calderix.www.net.api, keyed "path?a=action" under /api1/,
// reading the services' form fields and answering in the shape of the beans they name.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import static backend.Store.arr;
import static backend.Store.shown;
import static backend.Store.str;
import static backend.Store.strings;
import static backend.Store.sub;

final class Routes {

    interface Api {
        Object call(Req q) throws Exception;
    }

    /** A refusal, answered as {"error": message}. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** An answer sent as it is, without the {"content": …} envelope. */
    static final class Raw {
        final JsonElement json;

        Raw(JsonElement json) {
            this.json = json;
        }
    }

    /** The request's fields (query and form) and the address the app reached the server by. */
    static final class Req {
        final Map<String, String> f;
        final String base;

        Req(Map<String, String> f, String base) {
            this.f = f;
            this.base = base;
        }

        String s(String key) {
            String v = f.get(key);
            return v == null ? "" : v;
        }

        String need(String key) {
            if (s(key).isEmpty()) {
                throw new Fail("缺少参数 " + key);
            }
            return s(key);
        }

        int n() {
            return num(s("n"));
        }
    }

    static final int PAGE = 20;
    private static final long DAY = 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<String, Api> map = new HashMap<>();
    private final Store db;

    Routes(Store db) {
        this.db = db;
        member();
        orders();
        classes();
        news();
        blogsAndCircles();
        operation();
        common();
    }

    private void on(String key, Api api) {
        map.put(key, api);
    }

    // ---- member/member.php, public/sms.php: accounts ----

    private void member() {
        on("public/sms.php?a=ssms", q -> {
            String p = q.need("p");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JsonObject sms = new JsonObject();
            sms.addProperty("id", p);
            sms.addProperty("code", code);
            db.insert("sms", sms);
            // The text message the real server would send.
            System.out.println("SMS to " + p + ": code " + code);
            return "";
        });
        on("public/sms.php?a=csms", q -> {
            if (!codeOk(q.need("p"), q.need("c"), true)) {
                throw new Fail("验证码错误");
            }
            return "";
        });
        on("member/member.php?a=login", q -> {
            String p = q.need("p");
            JsonObject u = userByPhone(p);
            if (u != null && codeOk(p, q.need("c"), true)) {
                return userView(u, str(u, "uid"));
            }
            if (u == null && codeOk(p, q.need("c"), false)) {
                u = newUser("用户" + p.substring(Math.max(0, p.length() - 4)), "");
                u.addProperty("phone", p);
                return userView(u, str(u, "uid"));
            }
            throw new Fail("手机号或验证码错误");
        });
        on("member/member.php?a=lbo", q -> {
            String key = "_" + platform(q.s("type")), openid = q.need("openid");
            List<JsonObject> found = db.where("users", key, openid);
            JsonObject u = found.isEmpty() ? newUser(q.s("unickname"), q.s("uheadimg")) : found.get(0);
            u.addProperty(key, openid);
            return userView(u, str(u, "uid"));
        });
        on("member/member.php?a=bp", q -> {
            JsonObject u = user(q.need("uid"));
            String p = q.need("p");
            if (!codeOk(p, q.need("c"), false)) {
                throw new Fail("验证码错误");
            }
            JsonObject other = userByPhone(p);
            if (other != null && other != u) {
                throw new Fail("该手机号已绑定其他账号");
            }
            u.addProperty("phone", p);
            return userView(u, str(u, "uid"));
        });
        on("member/member.php?a=bo", q -> {
            JsonObject u = user(q.need("uid"));
            String key = "_" + platform(q.s("type")), openid = q.need("openid");
            for (JsonObject other : db.where("users", key, openid)) {
                if (other != u) {
                    throw new Fail("该账号已绑定其他用户");
                }
            }
            u.addProperty(key, openid);
            return "";
        });
        on("member/member.php?a=dbo", q -> {
            user(q.need("uid")).remove("_" + platform(q.s("type")));
            return "";
        });
        on("member/member.php?a=gbo", q -> {
            JsonObject u = user(q.need("uid")), status = new JsonObject();
            status.addProperty("qq", str(u, "_qq").isEmpty() ? "0" : "1");
            status.addProperty("wechat", str(u, "_wechat").isEmpty() ? "0" : "1");
            return status;
        });
        on("member/member.php?a=gmbi", q -> userView(user(q.need("uid")), q.s("uid")));
        on("member/member.php?a=emi", q -> {
            JsonObject u = user(q.need("uid"));
            for (String field : new String[]{"unickname", "uheadimg", "usex"}) {
                if (!q.s(field).isEmpty()) {
                    u.addProperty(field, q.s(field));
                }
            }
            return "";
        });
        on("member/member.php?a=gmpi", q -> {
            // A user who never saved an address has every field empty.
            JsonObject address = shown(sub(user(q.need("ruid")), "_address"));
            for (String field : new String[]{"rname", "rphone", "rprovince", "rcity", "rcounty", "rpath"}) {
                if (!address.has(field)) {
                    address.addProperty(field, "");
                }
            }
            return address;
        });
        on("member/member.php?a=empi", q -> {
            JsonObject address = sub(user(q.need("ruid")), "_address");
            for (String field : new String[]{"rname", "rphone", "rprovince", "rcity", "rcounty", "rpath"}) {
                address.addProperty(field, q.s(field));
            }
            return shown(address);
        });
        on("member/member.php?a=ems", q -> {
            user(q.need("uid")).addProperty("sign", q.s("synopsis"));
            return "";
        });
        on("member/member.php?a=gms", q -> {
            JsonObject synopsis = new JsonObject();
            synopsis.addProperty("synopsis", str(user(q.need("uid")), "sign"));
            return synopsis;
        });
        on("member/score.php?a=gl", q -> page(newest(db.where("scores", "_uid", q.need("uid"))), q.n(), Store::shown));
        on("ucenter/homepage.php?a=gui", q -> {
            JsonObject u = user(q.need("huid")), info = userView(u, q.s("uid"));
            info.addProperty("followNum", str(info, "attentionNum"));
            return info;
        });
        on("ucenter/homepage.php?a=gcl", q -> page(db.where("classes", "cuid", q.need("uid")), q.n(), c -> classView(c, "")));
        on("ucenter/homepage.php?a=gkbl", q -> page(newest(db.where("members", "_uid", q.need("uid"))), q.n(),
                m -> classView(row("classes", str(m, "_cid")), q.s("uid"))));
        on("ucenter/follow.php?a=gf", q -> page(newest(db.where("follows", "buid", q.need("uid"))), q.n(),
                f -> userView(user(str(f, "uid")), q.s("uid"))));
        // On one's own following list isFollowed tells whether the followed user follows back (mutual).
        on("ucenter/follow.php?a=gfu", q -> page(newest(db.where("follows", "uid", q.need("uid"))), q.n(),
                f -> {
                    JsonObject v = userView(user(str(f, "buid")), q.s("uid"));
                    v.addProperty("isFollowed", flag(db.count("follows", "uid", str(f, "buid"), "buid", q.s("uid")) > 0));
                    return v;
                }));
        on("ucenter/follow.php?a=f", q -> {
            String uid = str(user(q.need("uid")), "uid"), buid = str(user(q.need("buid")), "uid");
            if (uid.equals(buid)) {
                throw new Fail("不能关注自己");
            }
            return toggle("follows", "uid", uid, "buid", buid);
        });
    }

    private boolean codeOk(String phone, String code, boolean passwordToo) {
        JsonObject sms = db.get("sms", phone), u = userByPhone(phone);
        return str(sms, "code").equals(code) || passwordToo && u != null && str(u, "_password").equals(code);
    }

    private JsonObject userByPhone(String phone) {
        List<JsonObject> found = db.where("users", "phone", phone);
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject newUser(String nickname, String headImg) {
        JsonObject u = new JsonObject();
        u.addProperty("unickname", nickname);
        u.addProperty("uheadimg", headImg);
        u.addProperty("usex", "0");
        u.addProperty("identity", "0");
        u.addProperty("sign", "");
        u.addProperty("userScore", "0");
        u.addProperty("userStatus", "1");
        u.addProperty("vipEndTime", "0");
        u.addProperty("addTime", now());
        return db.insert("users", u);
    }

    private static String platform(String type) {
        if ("1".equals(type) || "qq".equalsIgnoreCase(type)) {
            return "qq";
        }
        if ("2".equals(type) || "wechat".equalsIgnoreCase(type)) {
            return "wechat";
        }
        throw new Fail("不支持的账号类型");
    }

    private JsonObject userView(JsonObject u, String viewer) {
        JsonObject v = shown(u);
        String uid = str(u, "uid");
        v.addProperty("attentionNum", String.valueOf(db.count("follows", "uid", uid)));
        v.addProperty("fansNum", String.valueOf(db.count("follows", "buid", uid)));
        v.addProperty("collectionNum", String.valueOf(db.count("collections", "uid", uid)));
        v.addProperty("isFollowed", flag(db.count("follows", "uid", viewer, "buid", uid) > 0));
        v.addProperty("userVip", flag(num(str(u, "vipEndTime")) > nowSeconds()));
        return v;
    }

    private void addScore(String uid, String event, int delta) {
        JsonObject u = user(uid), s = new JsonObject();
        u.addProperty("userScore", String.valueOf(num(str(u, "userScore")) + delta));
        s.addProperty("_uid", uid);
        s.addProperty("event", event);
        s.addProperty("num", String.valueOf(Math.abs(delta)));
        s.addProperty("flag", delta >= 0 ? "1" : "2");
        s.addProperty("time", now());
        db.insert("scores", s);
    }

    // ---- order/order.php, order/coupon.php: orders stay unpaid ----

    private void orders() {
        on("order/order.php?a=ao", q -> {
            JsonObject u = user(q.need("uid")), o = new JsonObject();
            String uid = str(u, "uid"), pid = q.need("pid");
            BigDecimal money;
            if ("1".equals(q.s("type"))) {
                JsonObject plan = row("vipPlans", pid);
                o.addProperty("orderName", str(plan, "name"));
                o.addProperty("_days", str(plan, "days"));
                money = new BigDecimal(str(plan, "price"));
            } else if ("2".equals(q.s("type"))) {
                JsonObject c = classView(row("classes", pid), uid);
                for (String[] f : new String[][]{{"orderName", "cname"}, {"img", "cimg"}, {"classNum", "cclassnum"},
                        {"level", "clevel"}, {"startTime", "cstarttime"}, {"endTime", "cendtime"}}) {
                    o.addProperty(f[0], str(c, f[1]));
                }
                money = new BigDecimal(str(c, "cprice"));
            } else {
                throw new Fail("订单类型错误");
            }
            int score = num(q.s("ouscore"));
            if (score < 0 || score > num(str(u, "userScore"))) {
                throw new Fail("积分不足");
            }
            BigDecimal off = BigDecimal.valueOf(score, 2);
            String couponId = q.s("oucouponid");
            if (!couponId.isEmpty() && !"0".equals(couponId)) {
                JsonObject coupon = row("coupons", couponId);
                if (!str(coupon, "_uid").equals(uid) || couponState(coupon) != 0) {
                    throw new Fail("优惠券不可用");
                }
                coupon.addProperty("_used", "1");
                o.addProperty("_coupon", couponId);
                off = off.add(new BigDecimal(str(coupon, "price")));
            }
            if (score > 0) {
                addScore(uid, "购买抵扣", -score);
            }
            o.addProperty("_uid", uid);
            o.addProperty("_type", q.s("type"));
            o.addProperty("_paid", "0");
            o.addProperty("pid", pid);
            o.addProperty("money", money.stripTrailingZeros().toPlainString());
            o.addProperty("realMoney", money.subtract(off).max(BigDecimal.ZERO).stripTrailingZeros().toPlainString());
            o.addProperty("score", String.valueOf(score));
            o.addProperty("time", now());
            return shown(db.insert("orders", o));
        });
        on("order/order.php?a=gnol", q -> page(newest(db.where("orders", "_uid", q.need("uid"), "_paid", "0")), q.n(), Store::shown));
        on("order/order.php?a=gfol", q -> page(newest(db.where("orders", "_uid", q.need("uid"), "_paid", "1")), q.n(), Store::shown));
        on("order/order.php?a=do", q -> {
            JsonObject o = row("orders", q.need("oid"));
            if (!str(o, "_uid").equals(q.s("uid")) || "1".equals(str(o, "_paid"))) {
                throw new Fail("订单不能删除");
            }
            db.delete("orders", str(o, "oid"));
            return "";
        });
        // The server holds no merchant key, so the pay strings carry no signature: the payment SDKs refuse
        // them and the order stays unpaid.
        on("order/order.php?a=galipaystr", q -> {
            JsonObject o = unpaid(q.need("oid")), biz = new JsonObject(), alipay = new JsonObject();
            biz.addProperty("out_trade_no", str(o, "oid"));
            biz.addProperty("total_amount", str(o, "realMoney"));
            biz.addProperty("subject", str(o, "orderName"));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            alipay.addProperty("orderString", "app_id=" + str(db.app, "alipayAppId") + "&biz_content="
                    + URLEncoder.encode(biz.toString(), "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&sign_type=RSA2&timestamp=" + now() + "&version=1.0");
            return alipay;
        });
        on("order/order.php?a=gwxstr", q -> {
            unpaid(q.need("oid"));
            JsonObject wechat = new JsonObject();
            wechat.addProperty("appid", str(db.app, "wechatAppId"));
            wechat.addProperty("partnerId", str(db.app, "wechatPartnerId"));
            // WeChat Pay's app SDK takes a prepay id that a server gets by placing the order with
            // WeChat first; this handler never places one, so the id goes out empty, and the sign
            // alongside it is empty too.
            wechat.addProperty("prepay_id", "");
            wechat.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wechat.addProperty("timeStamp", now());
            wechat.addProperty("sign", "");
            return wechat;
        });
        on("order/coupon.php?a=gul", coupons(0));
        on("order/coupon.php?a=gel", coupons(1));
        on("order/coupon.php?a=gdl", coupons(2));
    }

    private JsonObject unpaid(String oid) {
        JsonObject o = row("orders", oid);
        if (!"0".equals(str(o, "_paid"))) {
            throw new Fail("订单已支付");
        }
        return o;
    }

    /** 0 usable, 1 used or expired, 2 usable but ending within three days. */
    private static int couponState(JsonObject c) {
        long left = num(str(c, "endTime")) - nowSeconds();
        return "1".equals(str(c, "_used")) || left <= 0 ? 1 : left < 3 * DAY ? 2 : 0;
    }

    private Api coupons(int kind) {
        return q -> page(newest(db.find("coupons", c -> str(c, "_uid").equals(q.s("uid"))
                && (couponState(c) == kind || kind == 0 && couponState(c) == 2))), q.n(), Store::shown);
    }

    // ---- classes/classes.php: classes, lessons, notes, questions ----

    private void classes() {
        String at = "classes/classes.php?a=";
        on(at + "gclw", q -> page(db.find("classes", c -> opt(c, "ccid", q.s("cid"))
                && opt(c, "clevel", q.s("clevel")) && opt(c, "cfcid", q.s("cfcid"))), q.n(), c -> classView(c, "")));
        on(at + "gcbi", q -> {
            JsonObject c = row("classes", q.need("cid"));
            inc(c, "chit");
            return classView(c, q.s("uid"));
        });
        on(at + "gcl", q -> list(db.where("columns", "_parent", q.s("cid")), Store::shown));
        on(at + "gcclbi", q -> list(db.where("chapters", "_cid", q.need("cid")), Store::shown));
        on(at + "gtjl", q -> list(db.find("recommendColumns", r -> true), r -> {
            JsonObject v = shown(r);
            v.add("classInfoList", list(strings(arr(r, "_classes")), cid -> classView(row("classes", cid), "")));
            return v;
        }));
        on(at + "jc", q -> {
            JsonObject c = row("classes", q.need("cid"));
            String uid = str(user(q.need("uid")), "uid"), cid = str(c, "cid");
            if (db.count("members", "_cid", cid, "_uid", uid) == 0) {
                if (new BigDecimal("0" + str(c, "cprice")).signum() > 0
                        && db.count("orders", "_uid", uid, "_type", "2", "pid", cid, "_paid", "1") == 0) {
                    throw new Fail("请先购买该课程");
                }
                JsonObject m = new JsonObject();
                m.addProperty("_cid", cid);
                m.addProperty("_uid", uid);
                m.addProperty("ltime", "0");
                db.insert("members", m);
            }
            return "1";
        });
        on(at + "gcml", q -> page(newest(db.where("members", "_cid", q.need("cid"))), q.n(),
                m -> userView(user(str(m, "_uid")), q.s("uid"))));
        // A user with no classes gets the backend's "no data" error, on which the study tab offers the welfare.
        on(at + "gmcl", q -> nonEmpty(page(newest(db.where("members", "_uid", q.need("uid"))), q.n(), m -> {
            JsonObject v = classView(row("classes", str(m, "_cid")), q.s("uid"));
            v.addProperty("ltime", str(m, "ltime"));
            return v;
        })));
        on(at + "ult", q -> {
            int minutes = num(q.s("t"));
            List<JsonObject> m = db.where("members", "_cid", q.need("cid"), "_uid", q.need("uid"));
            if (m.isEmpty() || minutes <= 0) {
                throw new Fail(m.isEmpty() ? "未加入该课程" : "学习时长错误");
            }
            inc(m.get(0), "ltime", minutes);
            inc(sub(user(q.s("uid")), "_study"), today(), minutes);
            return "";
        });
        on(at + "ace", q -> {
            JsonObject e = fields(q, "cid", "_cid", "uid", "uid", "s", "s", "c", "c",
                    "e1", "e1", "e2", "e2", "e3", "e3", "e4", "e4", "e5", "e5", "e6", "e6");
            row("classes", q.need("cid"));
            user(q.need("uid"));
            // The app sends the rating bar's value as it reads it ("4.0"); whole stars are kept.
            int stars = Math.round(dec(q.s("s")));
            if (stars < 1 || stars > 5) {
                throw new Fail("评分错误");
            }
            e.addProperty("s", String.valueOf(stars));
            e.addProperty("time", now());
            db.insert("evaluations", e);
            return "";
        });
        on(at + "gce", q -> {
            JsonObject labels = new JsonObject();
            for (int i = 1; i <= 6; i++) {
                labels.addProperty("e" + i, String.valueOf(db.count("evaluations", "_cid", q.need("cid"), "e" + i, "1")));
            }
            return labels;
        });
        on(at + "gcel", q -> page(newest(db.where("evaluations", "_cid", q.need("cid"))), q.n(),
                e -> author(shown(e), str(e, "uid"), "nickName")));
        on(at + "gccbi", q -> {
            JsonObject lesson = row("chapters", q.need("ccid")), v = shown(lesson);
            // A lesson's video is a file this server serves: its address is where the app reached the server.
            if (!str(lesson, "url").isEmpty()) {
                v.addProperty("url", q.base + str(lesson, "url"));
            }
            v.add("noteList", page(newest(db.where("notes", "_ccid", q.s("ccid"))), 0, this::noteView));
            v.add("quesList", page(newest(db.where("questions", "_ccid", q.s("ccid"))), 0, this::questionView));
            return v;
        });
        on(at + "an", q -> {
            JsonObject n = fields(q, "uid", "noteUserId", "cid", "_cid", "ccid", "_ccid", "c", "noteDesc", "img", "noteImg");
            return insertBy("notes", n, "noteUserId", "time", "zanNum", "clickNum");
        });
        on(at + "cn", q -> {
            JsonObject from = row("notes", q.need("nid")), n = shown(from);
            String uid = str(user(q.need("uid")), "uid");
            if (db.count("notes", "noteUserId", uid, "_from", str(from, "nid")) > 0) {
                throw new Fail("已添加过该笔记");
            }
            n.remove("nid");
            n.addProperty("noteUserId", uid);
            n.addProperty("_cid", str(from, "_cid"));
            n.addProperty("_ccid", str(from, "_ccid"));
            n.addProperty("_from", str(from, "nid"));
            return insertBy("notes", n, "noteUserId", "time", "zanNum", "clickNum");
        });
        on(at + "gnl", q -> page(newest(db.find("notes", n -> opt(n, "_cid", q.s("cid"))
                && opt(n, "_ccid", q.s("ccid")) && opt(n, "noteUserId", q.s("uid")))), q.n(), this::noteView));
        on(at + "gnbi", q -> {
            JsonObject n = row("notes", q.need("nid"));
            inc(n, "clickNum");
            return noteView(n);
        });
        on(at + "zn", q -> inc(row("notes", q.need("nid")), "zanNum"));
        on(at + "aq", q -> {
            JsonObject question = fields(q, "uid", "quesUserId", "cid", "_cid", "ccid", "_ccid", "c", "quesDesc", "img", "quesImg");
            return insertBy("questions", question, "quesUserId", "quesTime");
        });
        on(at + "gql", q -> page(newest(db.find("questions", n -> opt(n, "_cid", q.s("cid"))
                && opt(n, "_ccid", q.s("ccid")) && opt(n, "quesUserId", q.s("uid")))), q.n(), this::questionView));
        on(at + "gqbi", q -> questionView(row("questions", q.need("qid"))));
        on(at + "aan", q -> {
            row("questions", q.need("qid"));
            JsonObject answer = fields(q, "uid", "userId", "qid", "_qid", "c", "answerDesc");
            return insertBy("answers", answer, "userId", "time", "zanNum");
        });
        // A question with no (more) answers gets the backend's "no data" error, on which its page shows the empty view.
        on(at + "gal", q -> nonEmpty(page(newest(q.s("qid").isEmpty() ? db.where("answers", "userId", q.need("uid"))
                : db.where("answers", "_qid", q.s("qid"))), q.n(), a -> author(shown(a), str(a, "userId"), "nickName"))));
        on(at + "za", q -> inc(row("answers", q.need("aid")), "zanNum"));
    }

    private JsonObject classView(JsonObject c, String viewer) {
        JsonObject v = shown(c), owner = db.get("users", str(c, "cuid"));
        String cid = str(c, "cid");
        List<JsonObject> evaluations = db.where("evaluations", "_cid", cid), member = db.where("members", "_cid", cid, "_uid", viewer);
        int stars = 0;
        for (JsonObject e : evaluations) {
            stars += num(str(e, "s"));
        }
        v.addProperty("cpnum", String.valueOf(db.count("members", "_cid", cid)));
        v.addProperty("cre", String.valueOf(evaluations.size()));
        v.addProperty("cclassnum", String.valueOf(db.count("chapters", "_cid", cid)));
        v.addProperty("ccnum", String.valueOf(db.count("circles", "_circle", cid)));
        v.addProperty("cendtimestr", String.valueOf(Math.max(0, (num(str(c, "cendtime")) - nowSeconds()) / DAY)));
        if (!evaluations.isEmpty()) {
            v.addProperty("cscore", String.format("%.1f", stars / (double) evaluations.size()));
        }
        v.addProperty("ccollection", flag(db.count("collections", "uid", viewer, "type", "2", "pid", cid) > 0));
        v.addProperty("cispay", flag(!member.isEmpty()));
        v.addProperty("cltime", member.isEmpty() ? "0" : str(member.get(0), "ltime"));
        v.addProperty("cunickname", str(owner, "unickname"));
        v.addProperty("cuheadimg", str(owner, "uheadimg"));
        v.addProperty("curole", str(owner, "identity"));
        v.addProperty("cusynopsis", str(owner, "sign"));
        v.addProperty("ccname", str(db.get("columns", str(c, "ccid")), "columnName"));
        v.addProperty("cfcname", str(db.get("columns", str(c, "cfcid")), "columnName"));
        return v;
    }

    private JsonObject noteView(JsonObject n) {
        JsonObject v = author(shown(n), str(n, "noteUserId"), "nickName");
        v.addProperty("courseName", str(db.get("chapters", str(n, "_ccid")), "courseName"));
        return v;
    }

    private JsonObject questionView(JsonObject question) {
        JsonObject v = author(shown(question), str(question, "quesUserId"), "nickName");
        v.addProperty("courseName", str(db.get("chapters", str(question, "_ccid")), "courseName"));
        v.addProperty("commentNum", String.valueOf(db.count("answers", "_qid", str(question, "qid"))));
        return v;
    }

    // ---- news/news.php ----

    private void news() {
        String at = "news/news.php?a=";
        on(at + "gnl", q -> page(newest(db.find("news", n -> true)), q.n(), Store::shown));
        on(at + "gtnl", q -> page(newest(db.where("news", "_top", "1")), q.n(), Store::shown));
        on(at + "gvl", q -> page(newest(db.where("news", "ntype", "2")), q.n(), Store::shown));
        on(at + "gnbi", q -> {
            JsonObject n = row("news", q.need("nid")), v, u = db.get("users", str(n, "nuid"));
            String nid = str(n, "nid"), viewer = q.s("uid");
            inc(n, "nhit");
            v = shown(n);
            v.addProperty("nzan", String.valueOf(db.count("likes", "kind", "news", "pid", nid)));
            v.addProperty("nre", String.valueOf(db.count("newsComments", "newsId", nid)));
            v.addProperty("nunickname", str(u, "unickname"));
            v.addProperty("nuheadimg", str(u, "uheadimg"));
            v.addProperty("nurole", str(u, "identity"));
            v.addProperty("ncollection", flag(db.count("collections", "uid", viewer, "type", "1", "pid", nid) > 0));
            v.addProperty("nisfollowed", flag(db.count("follows", "uid", viewer, "buid", str(n, "nuid")) > 0));
            return v;
        });
        on(at + "ac", q -> {
            row("news", q.need("nid"));
            if (!q.s("cid").isEmpty()) {
                row("newsComments", q.s("cid"));
            }
            JsonObject c = fields(q, "nid", "newsId", "uid", "sendUserId", "c", "commentContent", "cid", "_parent");
            return insertBy("newsComments", c, "sendUserId", "sendTime");
        });
        on(at + "gcl", q -> page(newest(q.s("cid").isEmpty() ? db.where("newsComments", "newsId", q.need("nid"), "_parent", "")
                : db.where("newsComments", "_parent", q.s("cid"))), q.n(), c -> {
            String id = str(c, "commentId");
            JsonObject v = author(shown(c), str(c, "sendUserId"), "nickname");
            v.addProperty("zanNum", String.valueOf(db.count("likes", "kind", "newsComment", "pid", id)));
            v.addProperty("replyNum", String.valueOf(db.count("newsComments", "_parent", id)));
            return v;
        }));
        on(at + "az", q -> toggle("likes", "uid", str(user(q.need("uid")), "uid"), "kind", "news",
                "pid", str(row("news", q.need("nid")), "nid")));
        on(at + "dcz", q -> toggle("likes", "uid", str(user(q.need("uid")), "uid"), "kind", "newsComment",
                "pid", str(row("newsComments", q.need("cid")), "commentId")));
    }

    // ---- blog/blog.php (works) and circle/circle.php (posts of a circle and their comments) ----

    private void blogsAndCircles() {
        String at = "blog/blog.php?a=";
        on(at + "ab", q -> insertBy("blogs", fields(q, "buid", "buid", "btype", "btype", "btext", "btext",
                "bvalue", "bvalue", "bvideof", "videoImg"), "buid", "time", "zanNum"));
        on(at + "zf", q -> {
            JsonObject from = row("blogs", q.need("bid")), b = new JsonObject();
            for (String field : new String[]{"btype", "btext", "bvalue", "videoImg"}) {
                b.addProperty(field, str(from, field));
            }
            b.addProperty("buid", q.s("buid"));
            b.addProperty("_from", str(from, "bid"));
            return insertBy("blogs", b, "buid", "time", "zanNum");
        });
        on(at + "db", q -> {
            JsonObject b = row("blogs", q.need("bid"));
            if (!str(b, "buid").equals(q.s("uid"))) {
                throw new Fail("只能删除自己的作品");
            }
            db.delete("blogs", str(b, "bid"));
            return "";
        });
        on(at + "az", q -> inc(row("blogs", q.need("bid")), "zanNum"));
        on(at + "acz", q -> inc(row("blogComments", q.need("cid")), "zanNum"));
        on(at + "gnbl", q -> page(newest(db.find("blogs", b -> true)), q.n(), this::blogView));
        on(at + "gbl", q -> page(newest(db.where("blogs", "buid", q.need("uid"))), q.n(), this::blogView));
        on(at + "abc", q -> {
            row("blogs", q.need("cbid"));
            if (!q.s("ccid").isEmpty()) {
                row("blogComments", q.s("ccid"));
            }
            JsonObject c = fields(q, "cbid", "cbid", "cuid", "cuid", "ccontent", "ccontent", "ccid", "_parent");
            return insertBy("blogComments", c, "cuid", "time", "zanNum");
        });
        on(at + "gbcl", q -> page(newest(q.s("cid").isEmpty() ? db.where("blogComments", "cbid", q.need("cbid"), "_parent", "")
                : db.where("blogComments", "_parent", q.s("cid"))), q.n(), c -> {
            JsonObject v = author(shown(c), str(c, "cuid"), "nickName");
            v.addProperty("replyNum", String.valueOf(db.count("blogComments", "_parent", str(c, "cid"))));
            return v;
        }));

        at = "circle/circle.php?a=";
        on(at + "gcl", q -> page(newest(db.where("circles", "_circle", q.need("ccid"))), q.n(), this::circleView));
        on(at + "ac", q -> insertBy("circles", fields(q, "ccid", "_circle", "cuid", "cuid", "ctype", "ctype",
                "ctext", "ctext", "cvalue", "cvalue", "cvideof", "videoImg"), "cuid", "time", "zanNum"));
        // The comments on a post (cid) or the replies to a comment (ccleid).
        on(at + "gccl", q -> page(newest(db.where("circles", "_on", q.s("cid").isEmpty() ? q.need("ccleid") : q.s("cid"))),
                q.n(), this::circleView));
        on(at + "acc", q -> {
            row("circles", q.need("cid"));
            return insertBy("circles", fields(q, "cid", "_on", "cuid", "cuid", "ccontent", "ccontent"),
                    "cuid", "time", "zanNum");
        });
        on(at + "az", q -> inc(row("circles", q.need("cid")), "zanNum"));
        on(at + "acz", q -> inc(row("circles", q.need("cid")), "zanNum"));
    }

    private JsonObject blogView(JsonObject b) {
        JsonObject v = author(shown(b), str(b, "buid"), "nickName");
        v.addProperty("replyNum", String.valueOf(db.count("blogComments", "cbid", str(b, "bid"), "_parent", "")));
        return v;
    }

    private JsonObject circleView(JsonObject c) {
        JsonObject v = author(shown(c), str(c, "cuid"), "nickName");
        v.addProperty("replyNum", String.valueOf(db.count("circles", "_on", str(c, "cid"))));
        return v;
    }

    // ---- operation/*.php: sign-in, daily tasks, punch, welfare ----

    private void operation() {
        String at = "operation/";
        on(at + "signin.php?a=gsi", q -> {
            JsonObject u = user(q.need("uid")), info = new JsonObject();
            List<String> signs = strings(arr(u, "_signs"));
            String month = today().substring(0, 8);
            info.addProperty("todaySign", flag(signs.contains(today())));
            info.addProperty("allSignNum", String.valueOf(signs.size()));
            info.addProperty("signDays", String.valueOf(streak(signs)));
            for (int d = 1; d <= 31; d++) {
                info.addProperty(String.format("d%02d", d), flag(signs.contains(month + String.format("%02d", d))));
            }
            for (String tier : sub(db.app, "signRewards").keySet()) {
                info.addProperty("sign" + tier, flag(strings(arr(u, "_rewards")).contains(streakStart(signs) + ":" + tier)));
            }
            return info;
        });
        on(at + "signin.php?a=si", q -> {
            JsonArray signs = arr(user(q.need("uid")), "_signs");
            if (strings(signs).contains(today())) {
                throw new Fail("今天已经签到过了");
            }
            signs.add(today());
            return "";
        });
        on(at + "signin.php?a=usd", q -> {
            JsonObject u = user(q.need("uid")), rewards = sub(db.app, "signRewards");
            List<String> signs = strings(arr(u, "_signs"));
            String tier = q.need("d"), claim = streakStart(signs) + ":" + tier;
            if (!rewards.has(tier) || streak(signs) < num(tier)) {
                throw new Fail("连续签到天数不足");
            }
            if (strings(arr(u, "_rewards")).contains(claim)) {
                throw new Fail("奖励已领取");
            }
            arr(u, "_rewards").add(claim);
            addScore(str(u, "uid"), "连续签到" + tier + "天", rewards.get(tier).getAsInt());
            return "";
        });
        on(at + "dailytask.php?a=gti", q -> {
            List<String> done = tasksDone(user(q.need("uid")));
            JsonObject info = new JsonObject();
            for (int t = 1; t <= 9; t++) {
                info.addProperty("t" + t, flag(done.contains(String.valueOf(t))));
            }
            return info;
        });
        on(at + "dailytask.php?a=uts", q -> {
            JsonObject u = user(q.need("uid"));
            int t = num(q.s("t"));
            JsonArray names = arr(db.app, "taskNames"), scores = arr(db.app, "taskScores");
            if (t < 1 || t > names.size()) {
                throw new Fail("任务不存在");
            }
            if (tasksDone(u).contains(String.valueOf(t))) {
                throw new Fail("今日奖励已领取");
            }
            arr(sub(u, "_tasks"), "done").add(String.valueOf(t));
            addScore(str(u, "uid"), names.get(t - 1).getAsString(), scores.get(t - 1).getAsInt());
            return "";
        });
        on(at + "punch.php?a=gpi", q -> {
            JsonObject u = user(q.need("uid")), info = new JsonObject(), study = sub(u, "_study");
            List<String> punches = strings(arr(u, "_punches"));
            int minutes = 0;
            for (Map.Entry<String, JsonElement> day : study.entrySet()) {
                minutes += day.getValue().getAsInt();
            }
            info.addProperty("allpunchday", String.valueOf(punches.size()));
            info.addProperty("punchdays", String.valueOf(streak(punches)));
            info.addProperty("lastpunchday", punches.isEmpty() ? "" : Collections.max(punches));
            info.addProperty("alltime", String.valueOf(minutes));
            info.addProperty("time", String.valueOf(num(str(study, today()))));
            return info;
        });
        on(at + "punch.php?a=p", q -> {
            JsonArray punches = arr(user(q.need("uid")), "_punches");
            if (strings(punches).contains(today())) {
                throw new Fail("今天已经打过卡了");
            }
            punches.add(today());
            addScore(q.s("uid"), "每日打卡", db.app.get("punchScore").getAsInt());
            return "";
        });
        on(at + "punch.php?a=gps", q -> flag(strings(arr(user(q.need("uid")), "_punches")).contains(today())));
        // The user's welfare classes; cstatus "0" while the user can still claim one, "1" once joined.
        on(at + "welfare.php?a=gcl", q -> list(db.find("classes", c -> "1".equals(str(c, "_welfare"))), c -> {
            JsonObject v = classView(c, q.s("uid"));
            v.addProperty("cstatus", "1".equals(str(v, "cispay")) ? "1" : "0");
            return v;
        }));
    }

    private static List<String> tasksDone(JsonObject u) {
        JsonObject tasks = sub(u, "_tasks");
        if (!today().equals(str(tasks, "date"))) {
            tasks.addProperty("date", today());
            tasks.add("done", new JsonArray());
        }
        return strings(arr(tasks, "done"));
    }

    /** Consecutive days up to today (or up to yesterday when today is not in yet). */
    private static int streak(List<String> days) {
        LocalDate d = LocalDate.now();
        if (!days.contains(d.toString())) {
            d = d.minusDays(1);
        }
        int n = 0;
        while (days.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    private static String streakStart(List<String> days) {
        int n = streak(days);
        LocalDate end = days.contains(today()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        return n == 0 ? "" : end.minusDays(n - 1).toString();
    }

    // ---- public/*.php: key, versions, search, collections, recommends, statistics, feedback ----

    private void common() {
        on("public/pass.php?a=gp", q -> field("key", str(db.app, "apiKey")));
        on("public/appsetting.php?a=gav", q -> field("androidver", str(db.app, "androidver")));
        on("public/appsetting.php?a=gad", q -> field("androiddes", str(db.app, "androiddes")));
        on("public/appsetting.php?a=gau", q -> field("androidurl", q.base + str(db.app, "androidfile")));
        on("public/search.php?a=gk", q -> {
            JsonObject keys = new JsonObject();
            keys.add("list", arr(db.app, "searchKeys"));
            return keys;
        });
        on("public/search.php?a=s", q -> {
            String kw = q.s("kw");
            switch (q.s("t")) {
                case "1":
                    return page(newest(db.find("news", n -> has(n, kw, "ntitle", "ndescription"))), q.n(), Store::shown);
                case "2":
                    return page(db.find("classes", c -> has(c, kw, "cname", "cdescription")), q.n(), c -> classView(c, ""));
                case "3":
                    return page(db.find("users", u -> has(u, kw, "unickname")), q.n(), u -> userView(u, ""));
                default:
                    throw new Fail("搜索类型错误");
            }
        });
        on("public/collection.php?a=c", q -> {
            String type = q.need("type"), pid = q.need("pid");
            row("1".equals(type) ? "news" : "classes", pid);
            return toggle("collections", "uid", str(user(q.need("uid")), "uid"), "type", type, "pid", pid);
        });
        on("public/collection.php?a=gcl", q -> page(newest(db.where("collections", "uid", q.need("uid"), "type", q.need("type"))),
                q.n(), c -> "1".equals(q.s("type")) ? shown(row("news", str(c, "pid"))) : classView(row("classes", str(c, "pid")), q.s("uid"))));
        on("public/recommend.php?a=g", q -> list(db.where("recommends", "rpath", q.s("path")), Store::shown));
        on("public/tongji.php?a=tj", q -> {
            db.insert("statistics", fields(q, "uid", "uid", "nm", "nm", "dm", "dm", "dv", "dv",
                    "ds", "ds", "on", "on", "ov", "ov", "cv", "cv"));
            return "";
        });
        on("public/feedback.php?a=fb", q -> {
            JsonObject f = fields(q, "uid", "uid", "c", "c");
            if (q.s("c").trim().isEmpty()) {
                throw new Fail("反馈内容不能为空");
            }
            f.addProperty("time", now());
            db.insert("feedback", f);
            return "";
        });
    }

    /** Temporary OSS credentials (public/oss-sts/sts.php answers them bare); the upload accepts only these. */
    Raw issueOssCredentials() {
        JsonObject c = new JsonObject();
        // These keys are made here from random UUIDs, not issued by Alibaba Cloud's STS service,
        // so OSS itself would refuse them; the only check that accepts them is ossKeyValid, which
        // looks the id up in ossKeys and honours it for 3600 seconds from issue.
        c.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        c.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        c.addProperty("SecurityToken", UUID.randomUUID().toString());
        JsonObject issued = new JsonObject();
        issued.addProperty("id", str(c, "AccessKeyId"));
        issued.addProperty("_expires", String.valueOf(nowSeconds() + 3600));
        db.insert("ossKeys", issued);
        return new Raw(c);
    }

    boolean ossKeyValid(String keyId) {
        JsonObject issued = db.get("ossKeys", keyId);
        return issued != null && num(str(issued, "_expires")) > nowSeconds();
    }

    /** The chat token for an account, made on first asking and kept ({"code": 200, "data": {"token": …}}). */
    JsonObject chatToken(String account) {
        JsonObject answer = new JsonObject();
        if (account.isEmpty()) {
            answer.addProperty("code", 400);
            answer.addProperty("message", "no account");
            return answer;
        }
        JsonObject token = db.get("chatTokens", account);
        if (token == null) {
            token = new JsonObject();
            token.addProperty("id", account);
            token.addProperty("token", UUID.randomUUID().toString());
            db.insert("chatTokens", token);
        }
        JsonObject data = new JsonObject();
        data.addProperty("appAccount", account);
        data.addProperty("token", str(token, "token"));
        answer.addProperty("code", 200);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }

    // ---- the shared handler shapes ----

    private JsonObject user(String uid) {
        return row("users", uid);
    }

    private JsonObject row(String table, String id) {
        JsonObject row = db.get(table, id);
        if (row == null) {
            throw new Fail("记录不存在: " + id);
        }
        return row;
    }

    /** A new row (not yet stored) from form fields: pairs of form name and field name. */
    private static JsonObject fields(Req q, String... formToField) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < formToField.length; i += 2) {
            row.addProperty(formToField[i + 1], q.s(formToField[i]));
        }
        return row;
    }

    /** Stores a row made by a known user (its userField), with its time field now and its counters at 0. */
    private JsonObject insertBy(String table, JsonObject row, String userField, String timeField, String... counters) {
        user(str(row, userField));
        row.addProperty(timeField, now());
        for (String counter : counters) {
            row.addProperty(counter, "0");
        }
        return shown(db.insert(table, row));
    }

    /** Adds or removes the row with these fields; answers "1" when it is there afterwards. */
    private String toggle(String table, String... fieldValues) {
        List<JsonObject> rows = db.where(table, fieldValues);
        for (JsonObject row : rows) {
            db.delete(table, str(row, "id"));
        }
        if (!rows.isEmpty()) {
            return "0";
        }
        JsonObject row = new JsonObject();
        for (int i = 0; i < fieldValues.length; i += 2) {
            row.addProperty(fieldValues[i], fieldValues[i + 1]);
        }
        db.insert(table, row);
        return "1";
    }

    private static String inc(JsonObject row, String field) {
        return inc(row, field, 1);
    }

    private static String inc(JsonObject row, String field, int by) {
        String value = String.valueOf(num(str(row, field)) + by);
        row.addProperty(field, value);
        return value;
    }

    private JsonObject author(JsonObject view, String uid, String nameKey) {
        JsonObject u = db.get("users", uid);
        view.addProperty(nameKey, str(u, "unickname"));
        view.addProperty("headImg", str(u, "uheadimg"));
        view.addProperty("identity", str(u, "identity"));
        return view;
    }

    /** One page of PAGE rows from offset n. */
    private static JsonArray page(List<JsonObject> rows, int n, Function<JsonObject, JsonObject> view) {
        return list(rows.subList(Math.min(Math.max(n, 0), rows.size()), Math.min(Math.max(n, 0) + PAGE, rows.size())), view);
    }

    private static JsonArray nonEmpty(JsonArray rows) {
        if (rows.size() == 0) {
            throw new Fail("获取数据失败");
        }
        return rows;
    }

    private static <T> JsonArray list(List<T> rows, Function<T, JsonObject> view) {
        JsonArray a = new JsonArray();
        for (T row : rows) {
            a.add(view.apply(row));
        }
        return a;
    }

    private static <T> List<T> newest(List<T> rows) {
        List<T> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static boolean opt(JsonObject row, String field, String value) {
        return value.isEmpty() || str(row, field).equals(value);
    }

    private static boolean has(JsonObject row, String kw, String... fields) {
        for (String field : fields) {
            if (str(row, field).contains(kw)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject field(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static float dec(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private static String now() {
        return String.valueOf(nowSeconds());
    }

    private static String today() {
        return LocalDate.now().toString();
    }
}
