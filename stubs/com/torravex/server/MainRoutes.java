// Part of the API server stand-in: the main screen's lists (the teacher's orders and voice calls), an
// order and what the teacher does with it (refuse, delete), the profile and the daily sign-in.
package com.torravex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

class MainRoutes {
    // the states of an order (its "state" is the index), and their names on the teacher's side
    static final String[] STATES = {"UNKNOWN", "UNPAID", "PAID", "UNANSWERED", "ANSWERED", "FINISHED", "REFUSED", "CANCELED", "REVIEWED"};
    static final String[] STATE_TEXTS = {"未知", "待支付", "待诊断", "待诊断", "待确认", "已完成", "已拒单", "已取消", "已完成"};

    final ApiServer server;

    MainRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        // the teacher's orders, newest first, of one state (0 = all), a page at a time, with the count of each state
        server.route("GET", "/diagnoses", (r, user) -> {
            int status = r.param("status") == null ? 0 : Integer.parseInt(r.param("status"));
            List<JSONObject> orders = new ArrayList<>();
            JSONObject stats = new JSONObject();
            for (JSONObject order : mine("orders", "answerUserId", user, "creationTime")) {
                String state = STATES[order.getIntValue("state")];
                stats.put(state, stats.getIntValue(state) + 1);
                if (status == 0 || order.getIntValue("state") == status) {
                    orders.add(diagnosis(order));
                }
            }
            return ApiServer.ok(page(r, orders, "diagnoses").fluentPut("diagnosisStats", stats));
        });
        server.route("GET", "/diagnoses/([^/]+)", (r, user) -> {
            JSONObject order = order(r, user);
            return order == null ? ApiServer.error("订单不存在") : ApiServer.ok(new JSONObject().fluentPut("diagnosis", diagnosis(order)));
        });
        // a finished order leaves the teacher's list
        server.route("DELETE", "/diagnoses/([^/]+)", (r, user) -> {
            JSONObject order = order(r, user);
            if (order == null || order.getIntValue("state") != 5 && order.getIntValue("state") != 8) {
                return ApiServer.error("只能删除已完成的订单");
            }
            server.state.getJSONArray("orders").remove(order);
            return ApiServer.ok(null);
        });
        // the teacher refuses an order waiting for diagnosis
        server.route("POST", "/diagnoses/([^/]+)/refuse", (r, user) -> {
            JSONObject order = order(r, user);
            if (order == null || order.getIntValue("state") != 2 && order.getIntValue("state") != 3) {
                return ApiServer.error("订单状态已改变");
            }
            order.put("state", 6);
            order.put("modifyTime", System.currentTimeMillis());
            return ApiServer.ok(null);
        });
        // the voice calls the teacher answered, newest first
        server.route("GET", "/voiceCalls", (r, user) -> {
            List<JSONObject> calls = new ArrayList<>();
            for (JSONObject call : mine("voiceCalls", "answerUserId", user, "beginTime")) {
                JSONObject caller = server.find("users", call.getString("callUserId"));
                JSONObject view = new JSONObject(new LinkedHashMap<>(call));
                view.put("callRealName", caller.getString("realName"));
                view.put("callAvatar", url(caller.getString("avatar")));
                view.put("callRegionName", caller.getString("regionName"));
                view.put("answerRealName", user.getString("realName"));
                view.put("answerAvatar", url(user.getString("avatar")));
                view.put("answerRegionName", user.getString("regionName"));
                view.put("isConnected", call.getBooleanValue("connected"));
                view.put("subjectText", subjectName(call.getIntValue("subject")));
                calls.add(view);
            }
            return ApiServer.ok(page(r, calls, "voiceCalls"));
        });
        server.route("GET", "/user", (r, user) -> ApiServer.ok(profile(user)));
        // the daily sign-in: one more day and one more point, once a day
        server.route("POST", "/user/sign", (r, user) -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (today.equals(user.getString("signDate"))) {
                return ApiServer.error("今天已经签到过了");
            }
            user.put("signDate", today);
            user.put("signDays", user.getIntValue("signDays") + 1);
            user.put("score", user.getIntValue("score") + 1);
            return ApiServer.ok(new JSONObject().fluentPut("signDays", user.getIntValue("signDays"))
                    .fluentPut("userScore", user.getIntValue("score")));
        });
    }

    /** The user as the app sees it: no password, an absolute avatar URL, today's sign-in and the review count. */
    JSONObject profile(JSONObject user) {
        JSONObject profile = new JSONObject(new LinkedHashMap<>(user));
        profile.remove("password");
        profile.put("avatar", url(user.getString("avatar")));
        profile.put("isTodaySigned", new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(user.getString("signDate")));
        profile.put("userReviewCount", mine("reviews", "targetUserId", user, "creationTime").size());
        return profile;
    }

    /** An order as entity DiagnosisInfo maps it: state and subject texts, the student, the mistakes' photos. */
    JSONObject diagnosis(JSONObject order) {
        JSONObject info = new JSONObject(new LinkedHashMap<>(order));
        JSONObject student = server.find("users", order.getString("askUserId"));
        int state = order.getIntValue("state");
        info.put("stateEnum", STATES[state]);
        info.put("stateEnumTextForAnswer", STATE_TEXTS[state]);
        info.put("subjectEnumText", subjectName(order.getIntValue("subject")));
        info.put("askRealName", student.getString("realName"));
        info.put("askAvatar", url(student.getString("avatar")));
        info.put("askMobile", student.getString("mobile"));
        JSONArray mistakes = new JSONArray();
        for (Object mistake : order.getJSONArray("mistakes")) {
            mistakes.add(new JSONObject().fluentPut("questionId", ((JSONObject) mistake).getString("id"))
                    .fluentPut("picturePath", ((JSONObject) mistake).getString("picturePath")));
        }
        info.put("mistakes", mistakes);
        return info;
    }

    /** The order of the path that the user answers, or null. */
    JSONObject order(ApiServer.Request r, JSONObject user) {
        JSONObject order = server.find("orders", r.path.group(1));
        return order != null && user.getString("id").equals(order.getString("answerUserId")) ? order : null;
    }

    /** The items of a list whose field names the user, newest (by the time field) first. */
    List<JSONObject> mine(String list, String field, JSONObject user, String time) {
        List<JSONObject> items = new ArrayList<>();
        for (Object item : server.state.getJSONArray(list)) {
            if (user.getString("id").equals(((JSONObject) item).getString(field))) {
                items.add((JSONObject) item);
            }
        }
        items.sort((a, b) -> Long.compare(b.getLongValue(time), a.getLongValue(time)));
        return items;
    }

    /** One page (parameter "page", from 1) of the items under the key, and "page" with its number and the page count. */
    JSONObject page(ApiServer.Request r, List<JSONObject> items, String key) {
        int size = server.state.getIntValue("pageSize");
        int page = r.param("page") == null ? 1 : Math.max(1, Integer.parseInt(r.param("page")));
        int from = Math.min(items.size(), (page - 1) * size);
        JSONObject data = new JSONObject();
        data.put(key, items.subList(from, Math.min(items.size(), from + size)));
        data.put("page", new JSONObject().fluentPut("pageNum", page).fluentPut("pageSize", size)
                .fluentPut("pageCount", (items.size() + size - 1) / size).fluentPut("total", items.size()));
        return data;
    }

    String subjectName(int subject) {
        return server.state.getJSONObject("subjectNames").getString(String.valueOf(subject));
    }

    /** A stored file's path as a URL of this server. */
    String url(String path) {
        return path == null || path.startsWith("http") ? path : server.getBaseUrl() + path;
    }
}
