// Part of the API server stand-in: the endpoints the app calls, each computed from the server's state.
package com.torravex.server;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;

class Routes {
    final ApiServer server;

    Routes(ApiServer server) {
        this.server = server;
    }

    void register() {
        // version check: the newest release and where to download it
        server.route("GET", "/apps.json", r -> {
            JSONObject release = server.state.getJSONObject("release");
            JSONObject app = new JSONObject();
            app.put("version", release.getString("version"));
            app.put("url", server.getBaseUrl() + "files/" + release.getString("file"));
            JSONObject data = new JSONObject();
            data.put("torravex-teacher", app);
            return ApiServer.ok(data);
        });
        // stored files: releases, images, photos and what the app uploaded
        server.route("GET", "/(?:files|images|uploads)/([^/]+)", r -> {
            File file = new File(server.uploads, r.path.group(1));
            if (!file.isFile()) {
                file = new File(new File(server.dataDir, "files"), r.path.group(1));
            }
            if (!file.isFile()) {
                return new ApiServer.Reply(404, "text/plain", new byte[0]);
            }
            return new ApiServer.Reply(200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        });
    }
}
