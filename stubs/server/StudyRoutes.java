/*
 * Part of the backend stand-in (see BackendServer): a course's details and lessons, the user's
 * courses, study records and study coins.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class StudyRoutes {

    StudyRoutes(final BackendServer server) {
        server.route("GET", "/edu/course/{id}", false, request -> {
            JsonObject course = course(server, request.required("id"));
            JsonObject info = course.deepCopy();
            info.remove("coins");
            if (!info.has("subjectList")) {
                info.add("subjectList", new JsonArray());
            }
            JsonObject result = new JsonObject();
            result.add("info", info);
            result.addProperty("buy", request.user != null && owns(server, request.user, course) ? 1 : 0);
            result.addProperty("fav", request.user != null && hasOption(server, request.user, course, 4) ? 1 : 0);
            result.add("min", course.get("min"));
            result.add("catalog", catalog(server, request, course));
            JsonObject view = new JsonObject();
            view.addProperty("userId", request.user == null ? "" : request.user.get("userId").getAsString());
            view.add("courseId", course.get("courseId"));
            view.addProperty("type", 3);
            view.addProperty("createTime", BackendServer.now());
            server.table("courseOptions").add(view);
            return result;
        });
        server.route("GET", "/edu/catalogParents", false, request ->
                BackendServer.rows(catalog(server, request, course(server, request.required("courseId")))));
        server.route("GET", "/sys/user/edustart", true, request -> {
            JsonObject course = course(server, request.required("courseId"));
            if (!owns(server, request.user, course) && course.get("pricelx").getAsInt() != 1) {
                throw new BackendServer.ApiError(500, "请先购买课程");
            }
            JsonObject record = new JsonObject();
            record.add("userId", request.user.get("userId"));
            record.add("courseId", course.get("courseId"));
            record.addProperty("catalog", request.required("catalog"));
            record.addProperty("createTime", request.required("createTime"));
            record.addProperty("times", Long.parseLong(request.required("times")));
            server.table("studyRecords").add(record);
            return "";
        });
        server.route("GET", "/sys/user/integral", true, request -> {
            JsonObject course = course(server, request.required("courseId"));
            if (!owns(server, request.user, course)) {
                throw new BackendServer.ApiError(500, "请先购买课程");
            }
            int coins = course.get("coins").getAsInt();
            for (String key : new String[]{"integral", "totalIntegral"}) {
                request.user.addProperty(key, String.valueOf(Integer.parseInt(request.user.get(key).getAsString()) + coins));
            }
            return "";
        });
        server.route("GET", "/sys/user/report", true, request -> {
            long total = 0;
            long today = 0;
            int started = 0;
            int finished = 0;
            List<JsonObject> mine = userCourses(server, request.user);
            for (JsonObject owned : mine) {
                int rate = rate(server, request.user, owned.get("courseId").getAsString());
                started += rate > 0 && rate < 100 ? 1 : 0;
                finished += rate == 100 ? 1 : 0;
            }
            for (JsonElement e : server.table("studyRecords")) {
                JsonObject record = e.getAsJsonObject();
                if (BackendServer.mine(record, request)) {
                    total += record.get("times").getAsLong();
                    today += record.get("createTime").getAsString().startsWith(BackendServer.now().substring(0, 10))
                            ? record.get("times").getAsLong() : 0;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", String.valueOf(mine.size()));
            result.addProperty("a2", String.valueOf(started));
            result.addProperty("a3", String.valueOf(finished));
            result.addProperty("studys", total);
            result.addProperty("m", today);
            return result;
        });
        server.route("GET", "/sys/user/studys", true, request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject owned : userCourses(server, request.user)) {
                JsonObject course = course(server, owned.get("courseId").getAsString());
                int rate = rate(server, request.user, owned.get("courseId").getAsString());
                int status = rate == 0 ? 0 : rate < 100 ? 1 : 2;
                if (matches(request.param("type"), course.get("type").getAsString())
                        && matches(request.param("status"), String.valueOf(status))
                        && matches(request.param("deptId"), owned.get("deptId").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("courseId", course.get("courseId"));
                    row.add("courseName", course.get("name"));
                    row.add("courseUrl", course.get("pic"));
                    row.addProperty("yprice", course.get("pricelx").getAsInt() == 1 ? "" : course.get("yprice").getAsString());
                    row.add("deptName", owned.get("deptName"));
                    row.add("deptId", owned.get("deptId"));
                    row.add("createTime", owned.get("createTime"));
                    row.addProperty("rate", String.valueOf(rate));
                    row.add("courseType", course.get("type"));
                    rows.add(row);
                }
            }
            return BackendServer.page(rows, request, 10);
        });
        server.route("GET", "/edu/user/deletecourse", true, request -> {
            for (JsonObject owned : userCourses(server, request.user)) {
                if (owned.get("courseId").getAsString().equals(request.required("courseId"))) {
                    if (!owned.get("deptId").getAsString().isEmpty()) {
                        throw new BackendServer.ApiError(500, "企业分配的课程不能删除");
                    }
                    server.table("userCourses").remove(owned);
                    return "";
                }
            }
            throw new BackendServer.ApiError(500, "没有该课程");
        });
        server.route("GET", "/sys/depts", true, request -> companyDepts(server, request.user));
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    static JsonObject course(BackendServer server, String courseId) {
        JsonObject course = server.findBy("courses", "courseId", courseId);
        if (course == null) {
            throw new BackendServer.ApiError(500, "课程不存在");
        }
        return course;
    }

    /** The lessons of a course, their file paths served by this stand-in. */
    private static JsonArray catalog(BackendServer server, BackendServer.Request request, JsonObject course) {
        JsonArray lessons = new JsonArray();
        for (JsonElement e : BackendServer.filter(server.table("catalogs"), "courseId", course.get("courseId").getAsString())) {
            JsonObject lesson = e.getAsJsonObject().deepCopy();
            lesson.addProperty("url", "http://" + request.host + lesson.get("url").getAsString());
            lessons.add(lesson);
        }
        return lessons;
    }

    static List<JsonObject> userCourses(BackendServer server, JsonObject user) {
        List<JsonObject> owned = new ArrayList<>();
        for (JsonElement e : server.table("userCourses")) {
            JsonObject row = e.getAsJsonObject();
            String end = row.get("endTime").getAsString();
            if (row.get("userId").getAsString().equals(user.get("userId").getAsString())
                    && (end.isEmpty() || end.compareTo(BackendServer.now()) >= 0)) {
                owned.add(row);
            }
        }
        return owned;
    }

    static boolean owns(BackendServer server, JsonObject user, JsonObject course) {
        for (JsonObject owned : userCourses(server, user)) {
            if (owned.get("courseId").getAsString().equals(course.get("courseId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasOption(BackendServer server, JsonObject user, JsonObject course, int type) {
        for (JsonElement e : server.table("courseOptions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsInt() == type && o.get("userId").getAsString().equals(user.get("userId").getAsString())
                    && o.get("courseId").getAsString().equals(course.get("courseId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The share of a course's lessons the user has studied, in percent. */
    private static int rate(BackendServer server, JsonObject user, String courseId) {
        int lessons = BackendServer.filter(server.table("catalogs"), "courseId", courseId).size();
        Set<String> studied = new HashSet<>();
        for (JsonElement e : server.table("studyRecords")) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("userId").getAsString().equals(user.get("userId").getAsString())
                    && record.get("courseId").getAsString().equals(courseId)) {
                studied.add(record.get("catalog").getAsString());
            }
        }
        return lessons == 0 ? 0 : Math.min(100, studied.size() * 100 / lessons);
    }

    /** The departments of the company the user administers or works in. */
    static JsonArray companyDepts(BackendServer server, JsonObject user) {
        String deptId = user.get("deptId").getAsString();
        if (deptId.isEmpty() && user.has("staffDeptId")) {
            deptId = user.get("staffDeptId").getAsString();
        }
        JsonObject dept = server.findBy("depts", "deptId", deptId);
        JsonArray depts = new JsonArray();
        if (dept != null) {
            for (JsonElement e : BackendServer.filter(server.table("depts"), "companyId", dept.get("companyId").getAsString())) {
                depts.add(e);
            }
        }
        return depts;
    }
}
