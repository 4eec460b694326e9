// Part of the API server stand-in: the account endpoints (log in and out, SMS codes, invite codes,
// register, reset password), checking signatures and passwords against the server's users.
package com.torravex.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.util.ApiUrls;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

class AccountRoutes {
    final ApiServer server;
    private final Random random = new Random();

    AccountRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        // log in: sig = sha1(prefix + deviceType + username + password + timestamp + suffix)
        server.route("POST", "/authorize", r -> {
            JSONObject user = findBy("username", r.param("username"));
            if (user == null || !signed(r, r.param("deviceType"), r.param("username"), user.getString("password"), r.param("timestamp"))) {
                return ApiServer.error("用户名或密码错误");
            }
            return ApiServer.ok(session(user));
        });
        // log out: the token is forgotten
        server.route("DELETE", "/authorize", (r, user) -> {
            server.state.getJSONObject("tokens").remove(r.exchange.getRequestHeaders().getFirst("Authorization").replace("accessToken=", ""));
            return ApiServer.ok(null);
        });
        // SMS code for a mobile: validateRule 2 registers a new mobile, 1 resets a known one's password
        server.route("POST", "/verifyCode", r -> {
            String mobile = r.param("mobile");
            if (!signed(r, mobile, r.param("userType"), r.param("validateRule"))) {
                return ApiServer.error("签名错误");
            }
            JSONObject user = findBy("mobile", mobile);
            if ("2".equals(r.param("validateRule")) && user != null) {
                return ApiServer.error("该手机号已注册");
            }
            if ("1".equals(r.param("validateRule")) && user == null) {
                return ApiServer.error("该手机号未注册");
            }
            String code = String.valueOf(100000 + random.nextInt(900000));
            codes().put(mobile, code);
            JSONObject data = new JSONObject();
            data.put("verifyCode", code);
            return ApiServer.ok(data);
        });
        // invite code check before registering: sig = sha1(prefix + code + suffix)
        server.route("GET", "/inviteCode", r -> {
            if (!signed(r, r.param("code")) || !server.state.getJSONArray("inviteCodes").contains(r.param("code"))) {
                return ApiServer.error("邀请码无效");
            }
            return ApiServer.ok(null);
        });
        // a new teacher: sig = sha1(prefix + deviceType + userType + mobile + password + verifyCode + suffix)
        server.route("POST", "/register", r -> {
            String mobile = r.param("mobile");
            if (!signed(r, r.param("deviceType"), r.param("userType"), mobile, r.param("password"), r.param("verifyCode"))) {
                return ApiServer.error("签名错误");
            }
            if (!server.state.getJSONArray("inviteCodes").contains(r.param("inviteCode"))) {
                return ApiServer.error("邀请码无效");
            }
            if (!r.param("verifyCode").equals(codes().get(mobile))) {
                return ApiServer.error("验证码错误");
            }
            if (findBy("mobile", mobile) != null) {
                return ApiServer.error("该手机号已注册");
            }
            codes().remove(mobile);
            JSONObject user = new JSONObject();
            user.put("id", "t" + (server.state.getJSONArray("users").size() + 1));
            user.put("userType", 2);
            user.put("username", mobile);
            user.put("mobile", mobile);
            user.put("password", r.param("password"));
            user.put("realName", "");
            user.put("avatar", "images/avatar.png");
            user.put("sex", 0);
            user.put("subjects", new JSONArray());
            user.put("isAlone", true);
            user.put("schoolName", "");
            user.put("balance", 0);
            user.put("score", 0);
            user.put("signDays", 0);
            server.state.getJSONArray("users").add(user);
            return ApiServer.ok(session(user));
        });
        // new password, DESede-encrypted with the prefix as key, with the SMS code: sig = sha1(prefix + mobile + password + userType + suffix)
        server.route("POST", "/password/reset", r -> {
            String mobile = r.param("mobile");
            JSONObject user = findBy("mobile", mobile);
            if (!signed(r, mobile, r.param("password"), r.param("userType"))) {
                return ApiServer.error("签名错误");
            }
            if (user == null || codes().get(mobile) == null) {
                return ApiServer.error("请先获取验证码");
            }
            if (!codes().getString(mobile).equals(r.param("verifyCode"))) {
                return ApiServer.error("验证码错误");
            }
            codes().remove(mobile);
            user.put("password", decrypt(r.param("password")));
            return ApiServer.ok(null);
        });
    }

    /** A new token for the user, with what the app keeps of the account. */
    private JSONObject session(JSONObject user) {
        String token = UUID.randomUUID().toString();
        server.state.getJSONObject("tokens").put(token, user.getString("id"));
        JSONObject data = new JSONObject();
        data.put("userType", user.getIntValue("userType"));
        data.put("id", user.getString("id"));
        data.put("accessToken", token);
        data.put("mobile", user.getString("mobile"));
        data.put("avatar", server.getBaseUrl() + user.getString("avatar"));
        data.put("realName", user.getString("realName"));
        return data;
    }

    private JSONObject findBy(String field, String value) {
        for (Object item : server.state.getJSONArray("users")) {
            if (((JSONObject) item).getString(field).equals(value)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** The SMS codes sent, by mobile. */
    private JSONObject codes() {
        return server.state.getJSONObject("verifyCodes");
    }

    /** Whether the request's sig is the sha1 of the sign prefix, the parts and the sign suffix. */
    static boolean signed(ApiServer.Request r, String... parts) throws Exception {
        StringBuilder text = new StringBuilder(ApiUrls.getSignPrefix());
        for (String part : parts) {
            text.append(part);
        }
        text.append(ApiUrls.getSignSuffix());
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equals(r.param("sig"));
    }

    /** A password as the app encrypts it: DESede keyed by the sign prefix, Base64 with line breaks. */
    static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede")
                .generateSecret(new DESedeKeySpec(ApiUrls.getSignPrefix().getBytes(StandardCharsets.UTF_8))));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
