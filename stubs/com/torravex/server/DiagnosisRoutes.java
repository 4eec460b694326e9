// Part of the API server stand-in: diagnosing an order (its mistakes, knowledge points, advice, report,
// answer and review), the weike upload, and the pages of the whiteboard, the weike player and the questions.
package com.torravex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class DiagnosisRoutes {
    final ApiServer server;

    DiagnosisRoutes(ApiServer server) {
        this.server = server;
    }

    void register() {
        // the mistakes of an order, or one of them
        server.route("GET", "/diagnoses/([^/]+)/questions", (r, user) -> {
            JSONObject order = order(r, user);
            if (order == null) {
                return ApiServer.error("订单不存在");
            }
            JSONArray wrongs = new JSONArray();
            for (Object mistake : order.getJSONArray("mistakes")) {
                wrongs.add(wrong(order, (JSONObject) mistake));
            }
            return ApiServer.ok(new JSONObject().fluentPut("questionWrongs", wrongs));
        });
        server.route("GET", "/diagnoses/([^/]+)/questions/([^/]+)", (r, user) -> {
            JSONObject order = order(r, user);
            JSONObject mistake = order == null ? null : item(order.getJSONArray("mistakes"), "id", r.path.group(2));
            if (mistake == null) {
                return ApiServer.error("错题不存在");
            }
            return ApiServer.ok(new JSONObject().fluentPut("questionWrong", wrong(order, mistake)));
        });
        // one mistake analysed: difficulty, knowledge points ("#;#" between ids) and weike; then the next to do
        server.route("POST", "/diagnoses/([^/]+)/analyzeQuestion", (r, user) -> {
            JSONObject order = order(r, user);
            JSONObject mistake = order == null ? null : item(order.getJSONArray("mistakes"), "id", r.param("id"));
            if (mistake == null) {
                return ApiServer.error("错题不存在");
            }
            String knowledgeIds = r.param("knowledgeIds");
            if (knowledgeIds == null || knowledgeIds.isEmpty()) {
                return ApiServer.error("请选择知识点");
            }
            if (r.param("weikeId") == null || item(weikes(), "id", r.param("weikeId")) == null) {
                return ApiServer.error("请录制微课");
            }
            mistake.put("difficulty", Integer.parseInt(r.param("difficulty")));
            mistake.put("knowledgeIds", knowledgeIds.split("#;#"));
            mistake.put("weikeId", r.param("weikeId"));
            mistake.put("analyzed", true);
            List<String> ids = new ArrayList<>();
            List<String> done = new ArrayList<>();
            for (Object item : order.getJSONArray("mistakes")) {
                ids.add(((JSONObject) item).getString("id"));
                if (((JSONObject) item).getBooleanValue("analyzed")) {
                    done.add(((JSONObject) item).getString("id"));
                }
            }
            return ApiServer.ok(new JSONObject().fluentPut("nextQuestionId", next(ids, mistake.getString("id"), done)));
        });
        // the order's knowledge points, from its analysed mistakes
        server.route("GET", "/diagnoses/([^/]+)/knowledges", (r, user) -> {
            JSONObject order = order(r, user);
            if (order == null) {
                return ApiServer.error("订单不存在");
            }
            JSONArray list = new JSONArray();
            for (String id : points(order).keySet()) {
                list.add(point(order, id));
            }
            return ApiServer.ok(new JSONObject().fluentPut("diagnosisKnowledges", list));
        });
        server.route("GET", "/diagnoses/([^/]+)/knowledges/([^/]+)", (r, user) -> {
            JSONObject order = order(r, user);
            List<String> ids = order == null ? new ArrayList<>() : new ArrayList<>(points(order).keySet());
            String id = r.path.group(2);
            if (!ids.contains(id)) {
                return ApiServer.error("知识点不存在");
            }
            JSONObject data = new JSONObject();
            data.put("knowledgeName", name(id));
            data.put("knowledgeIndex", ids.indexOf(id));
            data.put("knowledgeIds", ids);
            data.put("diagnosisKnowledge", point(order, id));
            return ApiServer.ok(data);
        });
        // study advice and 0-3 questions for one point; then the next point not yet analysed
        server.route("POST", "/diagnoses/([^/]+)/analyzeKnowledge", (r, user) -> {
            JSONObject order = order(r, user);
            List<String> ids = order == null ? new ArrayList<>() : new ArrayList<>(points(order).keySet());
            String id = r.param("knowledgeId");
            if (!ids.contains(id)) {
                return ApiServer.error("知识点不存在");
            }
            List<String> questionIds = r.params.containsKey("questionIds") ? r.params.get("questionIds") : new ArrayList<>();
            if (questionIds.size() > 3) {
                return ApiServer.error("请选择1-3道错题");
            }
            JSONObject advice = new JSONObject();
            advice.put("studyAdvice", r.param("studyAdvice"));
            advice.put("questionIds", questionIds);
            advices(order).put(id, advice);
            return ApiServer.ok(new JSONObject().fluentPut("nextKnowledgeId", next(ids, id, new ArrayList<>(advices(order).keySet()))));
        });
        // the report: the points with their advice, and the analysed mistakes counted by difficulty
        server.route("GET", "/diagnoses/([^/]+)/report", (r, user) -> {
            JSONObject order = order(r, user);
            if (order == null) {
                return ApiServer.error("订单不存在");
            }
            JSONArray dtos = new JSONArray();
            for (String id : points(order).keySet()) {
                dtos.add(point(order, id));
            }
            JSONObject stats = new JSONObject();
            stats.put("HIGH", 0);
            stats.put("MIDDLE", 0);
            stats.put("LOW", 0);
            for (Object item : order.getJSONArray("mistakes")) {
                JSONObject mistake = (JSONObject) item;
                if (mistake.getBooleanValue("analyzed")) {
                    String level = level(mistake.getIntValue("difficulty"));
                    stats.put(level, stats.getIntValue(level) + 1);
                }
            }
            JSONObject report = new JSONObject();
            report.put("knowledgeDtos", dtos);
            report.put("mistakeStats", stats);
            return ApiServer.ok(new JSONObject().fluentPut("diagnosisReport", report));
        });
        // the teacher's answer is done: the order waits for the student, with its report
        server.route("POST", "/diagnoses/([^/]+)/answered", (r, user) -> {
            JSONObject order = order(r, user);
            if (order == null || order.getIntValue("state") > 3) {
                return ApiServer.error("订单状态已改变");
            }
            order.put("state", 4);
            order.put("solveTime", System.currentTimeMillis());
            order.put("reportId", "r" + order.getString("id"));
            return ApiServer.ok(null);
        });
        // the practice questions of an order: those chosen for its points
        server.route("GET", "/diagnoses/([^/]+)/exercises", (r, user) -> {
            JSONObject order = order(r, user);
            if (order == null) {
                return ApiServer.error("订单不存在");
            }
            JSONArray exercises = new JSONArray();
            for (Object advice : advices(order).values()) {
                for (Object id : ((JSONObject) advice).getJSONArray("questionIds")) {
                    JSONObject question = item(server.state.getJSONArray("questions"), "id", (String) id);
                    if (question != null) {
                        exercises.add(question);
                    }
                }
            }
            return ApiServer.ok(new JSONObject().fluentPut("exercises", exercises));
        });
        // the student's review of a report, if there is one
        server.route("GET", "/reports/([^/]+)/review", (r, user) -> {
            JSONObject order = item(server.state.getJSONArray("orders"), "reportId", r.path.group(1));
            if (order == null) {
                return ApiServer.error("报告不存在");
            }
            JSONObject review = item(server.state.getJSONArray("reviews"), "reviewTargetRef", order.getString("id"));
            return ApiServer.ok(review == null ? new JSONObject() : new JSONObject().fluentPut("userReview", review));
        });
        // a recorded weike: the zip of audio.mp3 and data.json of one mistake
        server.route("POST", "/weikes", (r, user) -> {
            Map<String, byte[]> parts = multipart(r);
            if (parts.get("file") == null || parts.get("wrongId") == null) {
                return ApiServer.error("上传失败");
            }
            String id = "wk" + (weikes().size() + 1);
            Files.write(new File(server.uploads, id + ".zip").toPath(), parts.get("file"));
            JSONObject weike = new JSONObject();
            weike.put("id", id);
            weike.put("wrongId", new String(parts.get("wrongId"), "UTF-8"));
            weike.put("file", id + ".zip");
            weikes().add(weike);
            return ApiServer.ok(new JSONObject().fluentPut("weikeId", id));
        });
        // one file of a weike's zip
        server.route("GET", "/weikes/([^/]+)/([^/]+)", r -> {
            JSONObject weike = item(weikes(), "id", r.path.group(1));
            File file = weike == null ? null : file(weike.getString("file"));
            if (file == null) {
                return new ApiServer.Reply(404, "text/plain", new byte[0]);
            }
            try (ZipFile zip = new ZipFile(file)) {
                ZipEntry entry = zip.getEntry(r.path.group(2));
                if (entry == null) {
                    return new ApiServer.Reply(404, "text/plain", new byte[0]);
                }
                byte[] bytes = ApiServer.readAll(zip.getInputStream(entry));
                return new ApiServer.Reply(200, entry.getName().endsWith(".mp3") ? "audio/mpeg" : "application/json", bytes);
            }
        });
        // pages: the whiteboard, the weike player, chosen questions and questions to choose from
        server.route("GET", "/weike/record", r -> page("record", "IMG", html(r.param("img"))));
        server.route("GET", "/weike/play", r -> item(weikes(), "id", r.param("id")) == null
                ? new ApiServer.Reply(404, "text/plain", new byte[0]) : page("play", "ID", html(r.param("id"))));
        server.route("GET", "/questions", r -> {
            JSONArray questions = new JSONArray();
            for (String id : r.params.containsKey("id") ? r.params.get("id") : new ArrayList<String>()) {
                if (item(server.state.getJSONArray("questions"), "id", id) != null) {
                    questions.add(item(server.state.getJSONArray("questions"), "id", id));
                }
            }
            return questionsPage(r, questions);
        });
        server.route("GET", "/questions/random", r -> {
            JSONArray questions = new JSONArray();
            for (Object item : server.state.getJSONArray("questions")) {
                JSONObject question = (JSONObject) item;
                if (question.getString("knowledgeId").equals(r.param("knowledgeId"))
                        && question.getString("type").equals(r.param("questionType"))) {
                    questions.add(question);
                }
            }
            Collections.shuffle(questions);
            return questionsPage(r, questions);
        });
    }

    /** The teacher's order of the request path, or null. */
    JSONObject order(ApiServer.Request r, JSONObject user) {
        JSONObject order = server.find("orders", r.path.group(1));
        return order != null && user.getString("id").equals(order.getString("answerUserId")) ? order : null;
    }

    /** The first item of a list whose field has the value, or null. */
    static JSONObject item(JSONArray list, String field, String value) {
        for (Object item : list) {
            if (value != null && value.equals(((JSONObject) item).getString(field))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    JSONArray weikes() {
        if (!server.state.containsKey("weikes")) {
            server.state.put("weikes", new JSONArray());
        }
        return server.state.getJSONArray("weikes");
    }

    /** Advice per knowledge point of an order: knowledgeId → {studyAdvice, questionIds}. */
    static JSONObject advices(JSONObject order) {
        if (!order.containsKey("advices")) {
            order.put("advices", new JSONObject(new LinkedHashMap<String, Object>()));
        }
        return order.getJSONObject("advices");
    }

    /** The knowledge points of an order's mistakes, in order of appearance, with their mistake ids. */
    static Map<String, List<String>> points(JSONObject order) {
        Map<String, List<String>> points = new LinkedHashMap<>();
        for (Object item : order.getJSONArray("mistakes")) {
            JSONObject mistake = (JSONObject) item;
            JSONArray ids = mistake.getJSONArray("knowledgeIds");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                if (!points.containsKey(ids.getString(i))) {
                    points.put(ids.getString(i), new ArrayList<String>());
                }
                points.get(ids.getString(i)).add(mistake.getString("id"));
            }
        }
        return points;
    }

    /** One knowledge point of an order, as the app reads it. */
    JSONObject point(JSONObject order, String id) {
        JSONObject advice = advices(order).getJSONObject(id);
        JSONObject point = new JSONObject();
        point.put("knowledgeId", id);
        point.put("knowledgeName", name(id));
        point.put("mistakeIds", points(order).get(id));
        point.put("mistakeCount", points(order).get(id).size());
        point.put("analyzed", advice != null);
        point.put("studyAdvice", advice == null ? "" : advice.getString("studyAdvice"));
        point.put("questionIds", advice == null ? offered(id) : advice.getJSONArray("questionIds"));
        return point;
    }

    /** The questions offered for a point not yet analysed: at most 3 from the bank for it. */
    JSONArray offered(String knowledgeId) {
        JSONArray ids = new JSONArray();
        for (Object item : server.state.getJSONArray("questions")) {
            if (ids.size() < 3 && knowledgeId.equals(((JSONObject) item).getString("knowledgeId"))) {
                ids.add(((JSONObject) item).getString("id"));
            }
        }
        return ids;
    }

    /** The name of a knowledge point (seeded from the app's knowledge.db), or its id. */
    String name(String id) {
        JSONObject knowledge = item(server.state.getJSONArray("knowledges"), "id", id);
        return knowledge == null ? id : knowledge.getString("name");
    }

    /** A mistake as the app reads it. */
    JSONObject wrong(JSONObject order, JSONObject mistake) {
        JSONObject wrong = new JSONObject();
        wrong.put("id", mistake.getString("id"));
        wrong.put("subject", order.getIntValue("subject"));
        wrong.put("originImagePath", mistake.getString("picturePath"));
        wrong.put("analyzed", mistake.getBooleanValue("analyzed"));
        wrong.put("difficulty", mistake.getIntValue("difficulty"));
        JSONArray ids = mistake.containsKey("knowledgeIds") ? mistake.getJSONArray("knowledgeIds") : new JSONArray();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            names.add(name(ids.getString(i)));
        }
        wrong.put("knowledgeIds", ids);
        wrong.put("knowledgeText", String.join(",", names));
        if (mistake.getString("weikeId") != null) {
            wrong.put("weikeId", mistake.getString("weikeId"));
        }
        return wrong;
    }

    /** The first id after the current one, wrapping round, that is not done; "" when all are done. */
    static String next(List<String> ids, String current, List<String> done) {
        for (int i = 1; i <= ids.size(); i++) {
            String id = ids.get((ids.indexOf(current) + i) % ids.size());
            if (!done.contains(id)) {
                return id;
            }
        }
        return "";
    }

    /** The report's level of a difficulty of 1-5 stars: 4-5 HIGH, 3 MIDDLE, else LOW. */
    static String level(int difficulty) {
        return difficulty >= 4 ? "HIGH" : difficulty == 3 ? "MIDDLE" : "LOW";
    }

    /** A stored file: an upload, else a file of the data. */
    File file(String name) {
        File file = new File(server.uploads, name);
        file = file.isFile() ? file : new File(new File(server.dataDir, "files"), name);
        return file.isFile() ? file : null;
    }

    /** The parts of a multipart/form-data body by name. */
    static Map<String, byte[]> multipart(ApiServer.Request r) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        String body = new String(r.body, "ISO-8859-1");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(boundary)) {
            int end = part.indexOf("\r\n\r\n");
            int at = part.indexOf("name=\"");
            if (end < 0 || at < 0 || at > end) {
                continue;
            }
            String name = part.substring(at + 6, part.indexOf('"', at + 6));
            parts.put(name, part.substring(end + 4, part.length() - 2).getBytes("ISO-8859-1"));
        }
        return parts;
    }

    static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** A page of stubs/data/pages with one placeholder filled. */
    ApiServer.Reply page(String name, String key, String value) throws IOException {
        String text = new String(Files.readAllBytes(new File(new File(server.dataDir, "pages"), name + ".html").toPath()), "UTF-8");
        return new ApiServer.Reply(200, "text/html; charset=utf-8", text.replace("{{" + key + "}}", value).getBytes("UTF-8"));
    }

    /** The questions page: each question in a .question-<id> element, with its stars, remove or check button. */
    ApiServer.Reply questionsPage(ApiServer.Request r, JSONArray questions) throws IOException {
        StringBuilder items = new StringBuilder();
        for (Object item : questions) {
            JSONObject q = (JSONObject) item;
            String id = html(q.getString("id"));
            items.append("<div class=\"question question-").append(id).append("\"><p>").append(html(q.getString("content"))).append("</p>");
            if ("true".equals(r.param("withDifficulty"))) {
                items.append("<p>难度：").append(new String(new char[q.getIntValue("difficulty")]).replace("\0", "★")).append("</p>");
            }
            if ("true".equals(r.param("withRemoveBtn"))) {
                items.append("<button onclick=\"Android.removeQuestion('").append(id).append("')\">删除</button>");
            }
            if ("true".equals(r.param("withCheckBtn"))) {
                items.append("<label><input type=\"checkbox\" id=\"check-").append(id).append("\" onchange=\"toggle(this,'")
                        .append(id).append("')\">选择</label>");
            }
            items.append("</div>");
        }
        return page("questions", "QUESTIONS", items.toString());
    }
}
