/*
 * Part of the backend stand-in (see BackendServer): the course catalogue, rankings, and the
 * user's collected and subscribed courses.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CourseRoutes {
    /** Course option types: 1 like, 3 view, 4 collect, 5 subscribe. A rank type counts one of them. */
    private static final Map<String, Integer> RANKED_OPTION = new HashMap<>();

    static {
        RANKED_OPTION.put("2", 4);
        RANKED_OPTION.put("4", 1);
        RANKED_OPTION.put("1", 3);
    }

    CourseRoutes(final BackendServer server) {
        server.route("GET", "/sys/types/course_type", false, request -> BackendServer.rows(server.table("courseTypes")));
        server.route("GET", "/edu/allcourses", false, request -> {
            String type = request.param("type");
            JsonObject result = BackendServer.page(courses(server, "typeId", type, request.param("keyword")), request, 10);
            List<JsonElement> banners = new ArrayList<>();
            for (JsonElement e : server.table("banners")) {
                if ("1".equals(e.getAsJsonObject().get("no").getAsString())) {
                    banners.add(e);
                }
            }
            result.add("banners", server.gson.toJsonTree(banners));
            result.add("categorys", server.gson.toJsonTree(BackendServer.filter(server.table("courseCategories"), "typeId", type)));
            return result;
        });
        server.route("GET", "/edu/courses", false, request -> BackendServer.page(
                courses(server, "categoryId", request.param("categoryId"), request.param("keyword")), request, 10));
        server.route("GET", "/edu/courses/orderBys", false, request -> {
            List<JsonElement> courses = BackendServer.filter(server.table("courses"), "type", request.required("courseType"));
            courses.sort((a, b) -> Integer.parseInt(b.getAsJsonObject().get("users").getAsString())
                    - Integer.parseInt(a.getAsJsonObject().get("users").getAsString()));
            return BackendServer.page(courses, request, 10);
        });
        server.route("GET", "/edu/courses/orderBy", false, request -> {
            Integer option = RANKED_OPTION.get(request.required("type"));
            if (option == null) {
                throw new BackendServer.ApiError(500, "没有该排行");
            }
            String period = period(request.param("dataType"));
            Map<String, Integer> counts = new HashMap<>();
            for (JsonElement e : server.table("courseOptions")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("type").getAsInt() == option && o.get("createTime").getAsString().startsWith(period)) {
                    counts.merge(o.get("courseId").getAsString(), 1, Integer::sum);
                }
            }
            JsonObject result = new JsonObject();
            for (int kind = 0; kind < 2; kind++) {
                List<JsonElement> ranked = new ArrayList<>();
                for (JsonElement e : courses(server, "type", String.valueOf(kind), request.param("keyword"))) {
                    if (counts.containsKey(e.getAsJsonObject().get("courseId").getAsString())) {
                        ranked.add(e);
                    }
                }
                ranked.sort((a, b) -> counts.get(b.getAsJsonObject().get("courseId").getAsString())
                        - counts.get(a.getAsJsonObject().get("courseId").getAsString()));
                result.add("list" + kind, server.gson.toJsonTree(ranked.subList(0, Math.min(10, ranked.size()))));
            }
            return result;
        });
        server.route("GET", "/edu/user/courseOptions", true, request -> {
            List<JsonElement> courses = new ArrayList<>();
            for (JsonElement e : server.table("courseOptions")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("type").getAsString().equals(request.required("type")) && BackendServer.mine(o, request)) {
                    courses.add(server.findBy("courses", "courseId", o.get("courseId").getAsString()));
                }
            }
            return BackendServer.page(courses, request, 10);
        });
        server.route("POST", "/edu/courseOption/save", true, request -> {
            String courseId = request.required("courseId");
            if (server.findBy("courses", "courseId", courseId) == null) {
                throw new BackendServer.ApiError(500, "课程不存在");
            }
            int type = Integer.parseInt(request.required("type"));
            removeOptions(server, request, type, Arrays.asList(courseId));
            JsonObject option = new JsonObject();
            option.add("userId", request.user.get("userId"));
            option.addProperty("courseId", courseId);
            option.addProperty("type", type);
            option.addProperty("createTime", BackendServer.now());
            server.table("courseOptions").add(option);
            return "";
        });
        server.route("POST", "/edu/courseOption/delete", true, request -> {
            removeOptions(server, request, Integer.parseInt(request.required("type")),
                    Arrays.asList(request.required("courseIds").split(",")));
            return "";
        });
    }

    private static void removeOptions(BackendServer server, BackendServer.Request request, int type, List<String> courseIds) {
        for (int i = server.table("courseOptions").size() - 1; i >= 0; i--) {
            JsonObject o = server.table("courseOptions").get(i).getAsJsonObject();
            if (o.get("type").getAsInt() == type && BackendServer.mine(o, request) && courseIds.contains(o.get("courseId").getAsString())) {
                server.table("courseOptions").remove(i);
            }
        }
    }

    /** The date prefix of a rank period: 1 today, 2 this month, 3 this year, otherwise all time. */
    private static String period(String dataType) {
        String today = BackendServer.now();
        if ("1".equals(dataType)) {
            return today.substring(0, 10);
        } else if ("2".equals(dataType)) {
            return today.substring(0, 7);
        } else if ("3".equals(dataType)) {
            return today.substring(0, 4);
        }
        return "";
    }

    /** The courses whose key matches (all when the value is empty) and whose name has the keyword. */
    private static List<JsonElement> courses(BackendServer server, String key, String value, String keyword) {
        List<JsonElement> courses = new ArrayList<>();
        for (JsonElement e : BackendServer.filter(server.table("courses"), key, value)) {
            if (keyword == null || e.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                courses.add(e);
            }
        }
        return courses;
    }
}
