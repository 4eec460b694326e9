// Part of the API server stand-in: the live whiteboard page of a voice call (the call screen shows it
// while the call is on; its end button asks the app to end the call through Android.goBack()).
package com.torravex.server;

import com.alibaba.fastjson.JSONObject;

class LiveRoutes {
    final ApiServer server;

    LiveRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/live", r -> {
            JSONObject call = find("voiceCalls", r.param("voiceCallId"));
            if (call == null) {
                return new ApiServer.Reply(404, "text/plain", new byte[0]);
            }
            JSONObject student = find("users", call.getString("callUserId"));
            String name = student == null ? "" : DiagnosisRoutes.html(student.getString("realName"));
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>语音答疑</title></head><body>"
                    + "<h3 class=\"live\" data-call=\"" + DiagnosisRoutes.html(call.getString("id")) + "\">语音答疑 " + name + "</h3>"
                    + "<canvas id=\"board\" width=\"360\" height=\"480\" style=\"border:1px solid #ccc\"></canvas>"
                    + "<p><button onclick=\"Android.goBack()\">结束答疑</button></p></body></html>";
            return new ApiServer.Reply(200, "text/html; charset=utf-8", page.getBytes("UTF-8"));
        });
    }

    private JSONObject find(String list, String id) {
        for (Object o : server.state.getJSONArray(list)) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
