// Part of the API server stand-in: the teacher's profile and settings (profile changes, avatar, balance,
// the reviews received, feedback, password change).
package com.torravex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

class ProfileRoutes {
    final ApiServer server;
    final MainRoutes main;

    ProfileRoutes(ApiServer server) {
        this.server = server;
        this.main = new MainRoutes(server);
    }

    void register() {
        // profile changes: only the fields sent; the region by its district id, subjects by their values ("202,206,")
        server.route("POST", "/user", (r, user) -> {
            for (String field : new String[]{"realName", "sex", "birthday"}) {
                if (r.param(field) != null) {
                    user.put(field, field.equals("sex") ? Integer.valueOf(r.param(field)) : r.param(field));
                }
            }
            if (r.param("regionId") != null) {
                String name = regionName(r.param("regionId"));
                if (name == null) {
                    return ApiServer.error("地区不存在");
                }
                user.put("regionId", r.param("regionId"));
                user.put("regionName", name);
            }
            if (r.param("subject") != null) {
                if (!user.getBooleanValue("isAlone")) {
                    return ApiServer.error("机构教师不允许修改学科");
                }
                List<String> subjects = new ArrayList<>();
                for (String value : r.param("subject").split(",")) {
                    String name = value.isEmpty() ? null : main.subjectName(Integer.parseInt(value));
                    if (name != null) {
                        subjects.add(name);
                    }
                }
                user.put("subjects", subjects);
            }
            return ApiServer.ok(null);
        });
        // a new avatar (part "avatar"), kept with the uploads and served from there
        server.route("POST", "/user/avatar", (r, user) -> {
            byte[] image = DiagnosisRoutes.multipart(r).get("avatar");
            if (image == null || image.length == 0) {
                return ApiServer.error("上传失败");
            }
            String name = "avatar-" + user.getString("id") + "-" + System.currentTimeMillis() + ".jpg";
            Files.write(new File(server.uploads, name).toPath(), image);
            user.put("avatar", "uploads/" + name);
            return ApiServer.ok(new JSONObject().fluentPut("avatar", new JSONObject().fluentPut("l", main.url(user.getString("avatar")))));
        });
        server.route("GET", "/user/balance", (r, user) -> ApiServer.ok(new JSONObject().fluentPut("balance", user.getDoubleValue("balance"))));
        // the reviews of the teacher, newest first, with the reviewer's name and avatar
        server.route("GET", "/reviews", (r, user) -> {
            List<JSONObject> reviews = new ArrayList<>();
            for (JSONObject review : main.mine("reviews", "targetUserId", user, "creationTime")) {
                JSONObject reviewer = server.find("users", review.getString("userId"));
                reviews.add(new JSONObject(new LinkedHashMap<>(review))
                        .fluentPut("isAnonymous", review.getBooleanValue("anonymous"))
                        .fluentPut("userRealName", review.getBooleanValue("anonymous") ? "匿名" : reviewer.getString("realName"))
                        .fluentPut("userAvatar", main.url(reviewer.getString("avatar"))));
            }
            return ApiServer.ok(main.page(r, reviews, "userReviews"));
        });
        // feedback with the device it came from
        server.route("POST", "/suggestions", (r, user) -> {
            if (r.param("content") == null || r.param("content").trim().isEmpty()) {
                return ApiServer.error("反馈内容不能为空");
            }
            if (!server.state.containsKey("suggestions")) {
                server.state.put("suggestions", new JSONArray());
            }
            server.state.getJSONArray("suggestions").add(new JSONObject().fluentPut("userId", user.getString("id"))
                    .fluentPut("content", r.param("content")).fluentPut("remark", r.param("remark"))
                    .fluentPut("app", r.param("app")).fluentPut("creationTime", System.currentTimeMillis()));
            JSONObject result = new JSONObject().fluentPut("code", 0).fluentPut("hasErrors", false)
                    .fluentPut("hasActionMessages", true).fluentPut("actionMessages", Arrays.asList("感谢您的反馈"));
            return ApiServer.json(result);
        });
        // password change: both passwords DESede-encrypted with the sign prefix as key
        server.route("POST", "/user/password", (r, user) -> {
            if (r.param("oldPassword") == null || r.param("newPassword") == null
                    || !user.getString("password").equals(AccountRoutes.decrypt(r.param("oldPassword")))) {
                return ApiServer.error("旧密码错误");
            }
            user.put("password", AccountRoutes.decrypt(r.param("newPassword")));
            return ApiServer.ok(null);
        });
    }

    /** "province city district" of a district id, from the app's region list, or null. */
    String regionName(String id) throws Exception {
        File file = new File(server.dataDir, "../../src/main/assets/region.json");
        JSONObject regions = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        for (Object province : regions.getJSONArray("regions")) {
            for (Object city : ((JSONObject) province).getJSONArray("subs")) {
                for (Object district : ((JSONObject) city).getJSONArray("subs")) {
                    if (id.equals(((JSONObject) district).getString("id"))) {
                        return ((JSONObject) province).getString("name") + " " + ((JSONObject) city).getString("name")
                                + " " + ((JSONObject) district).getString("name");
                    }
                }
            }
        }
        return null;
    }
}
