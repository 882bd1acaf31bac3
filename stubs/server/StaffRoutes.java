/*
 * Part of the backend stand-in (see BackendServer): a company admin's members, departments and
 * the company's courses given to members.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class StaffRoutes {

    StaffRoutes(final BackendServer server) {
        server.route("GET", "/sys/emps", true, request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : departments(server, request)) {
                JsonObject dept = e.getAsJsonObject();
                JsonArray users = new JsonArray();
                for (JsonElement u : BackendServer.filter(server.table("users"), "staffDeptId", dept.get("deptId").getAsString())) {
                    if (u.getAsJsonObject().has("staffDeptId")) {
                        users.add(member(server, u.getAsJsonObject()));
                    }
                }
                JsonObject row = dept.deepCopy();
                row.add("userList", users);
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("rows", rows);
            return result;
        });
        server.route("GET", "/sys/user/depts", true, request -> BackendServer.rows(departments(server, request)));
        server.route("GET", "/sys/user/edus", true, request -> {
            List<JsonElement> courses = new ArrayList<>();
            for (JsonElement e : BackendServer.filter(server.table("companyCourses"), "companyId", company(server, request))) {
                courses.add(StudyRoutes.course(server, e.getAsJsonObject().get("courseId").getAsString()));
            }
            return BackendServer.page(courses, request, 10);
        });
        server.route("GET", "/sys/user/info", true, request -> {
            JsonObject user = staff(server, request, request.required("userId"));
            List<JsonElement> courses = new ArrayList<>();
            for (JsonObject owned : StudyRoutes.userCourses(server, user)) {
                courses.add(StudyRoutes.course(server, owned.get("courseId").getAsString()));
            }
            JsonObject result = BackendServer.page(courses, request, 10);
            result.add("user", member(server, user));
            return result;
        });
        server.route("POST", "/sys/user/save", true, request -> {
            JsonArray infos = new JsonParser().parse(request.required("userInfos")).getAsJsonArray();
            List<JsonObject> courses = givable(server, request, request.param("courseIds"));
            // Every row is checked before any member is created, so a refused batch saves nothing.
            List<String> phones = new ArrayList<>();
            for (JsonElement e : infos) {
                JsonObject info = e.getAsJsonObject();
                String phone = info.get("phone").getAsString();
                if (server.findBy("users", "phone", phone) != null) {
                    throw new BackendServer.ApiError(500, phone + " 已注册");
                }
                if (phones.contains(phone)) {
                    throw new BackendServer.ApiError(500, phone + " 重复");
                }
                phones.add(phone);
                department(server, request, info.get("deptId").getAsString());
            }
            List<JsonObject> added = new ArrayList<>();
            for (JsonElement e : infos) {
                JsonObject info = e.getAsJsonObject();
                String phone = info.get("phone").getAsString();
                JsonObject user = AccountRoutes.newUser(server, phone, info.get("userName").getAsString(), "2", "0");
                update(server, request, user, info.get("userName").getAsString(), phone,
                        info.has("avatar") ? info.get("avatar").getAsString() : "", info.get("deptId").getAsString());
                added.add(user);
            }
            give(server, added, courses);
            return "";
        });
        server.route("POST", "/sys/user/update", true, request -> {
            JsonObject user = staff(server, request, request.required("userId"));
            List<JsonObject> courses = givable(server, request, request.param("courseIds"));
            JsonObject other = server.findBy("users", "phone", request.required("phone"));
            if (other != null && other != user) {
                throw new BackendServer.ApiError(500, "该手机号已被使用");
            }
            update(server, request, user, request.required("userName"), request.required("phone"),
                    request.param("avatar") == null ? "" : request.param("avatar"), request.required("deptId"));
            give(server, Arrays.asList(user), courses);
            return "";
        });
        server.route("POST", "/sys/user/delete", true, request -> {
            for (String userId : request.required("userIds").split(",")) {
                if (!userId.isEmpty()) {
                    JsonObject user = staff(server, request, userId);
                    server.table("users").remove(user);
                    for (int i = server.table("userCourses").size() - 1; i >= 0; i--) {
                        if (server.table("userCourses").get(i).getAsJsonObject().get("userId").getAsString().equals(userId)) {
                            server.table("userCourses").remove(i);
                        }
                    }
                }
            }
            return "";
        });
        server.route("POST", "/sys/user/edu", true, request -> {
            List<JsonObject> courses = givable(server, request, request.required("courseIds"));
            List<JsonObject> users = new ArrayList<>();
            for (String userId : request.required("userIds").split(",")) {
                if (!userId.isEmpty()) {
                    users.add(staff(server, request, userId));
                }
            }
            give(server, users, courses);
            return "";
        });
    }

    /** The company the admin runs; others are refused. */
    private static String company(BackendServer server, BackendServer.Request request) {
        JsonObject dept = server.findBy("depts", "deptId", request.user.get("deptId").getAsString());
        if (dept == null || !"1".equals(request.user.get("isAdmin").getAsString())) {
            throw new BackendServer.ApiError(500, "仅企业管理员可操作");
        }
        return dept.get("companyId").getAsString();
    }

    /** The company's departments that members belong to (all but the company itself). */
    private static List<JsonElement> departments(BackendServer server, BackendServer.Request request) {
        String company = company(server, request);
        List<JsonElement> depts = new ArrayList<>();
        for (JsonElement e : BackendServer.filter(server.table("depts"), "companyId", company)) {
            if (!e.getAsJsonObject().get("deptId").getAsString().equals(company)) {
                depts.add(e);
            }
        }
        return depts;
    }

    private static JsonObject department(BackendServer server, BackendServer.Request request, String deptId) {
        for (JsonElement e : departments(server, request)) {
            if (e.getAsJsonObject().get("deptId").getAsString().equals(deptId)) {
                return e.getAsJsonObject();
            }
        }
        throw new BackendServer.ApiError(500, "部门不存在");
    }

    /** A member of the admin's company. */
    private static JsonObject staff(BackendServer server, BackendServer.Request request, String userId) {
        JsonObject user = server.findBy("users", "userId", userId);
        if (user == null || !user.has("staffDeptId")) {
            throw new BackendServer.ApiError(500, "成员不存在");
        }
        department(server, request, user.get("staffDeptId").getAsString());
        return user;
    }

    private static JsonObject member(BackendServer server, JsonObject user) {
        JsonObject member = new JsonObject();
        member.add("userId", user.get("userId"));
        member.add("userName", user.get("nickName"));
        member.add("phone", user.get("phone"));
        member.add("avatar", user.get("avatar"));
        member.add("deptId", user.get("staffDeptId"));
        member.add("deptName", user.get("deptName"));
        return member;
    }

    private static void update(BackendServer server, BackendServer.Request request, JsonObject user,
                               String name, String phone, String avatar, String deptId) {
        JsonObject dept = department(server, request, deptId);
        user.addProperty("nickName", name);
        user.addProperty("phone", phone);
        user.addProperty("avatar", avatar);
        user.addProperty("staffDeptId", deptId);
        user.add("deptName", dept.get("deptName"));
    }

    /**
     * The courses (ids joined by commas) the admin's company may give: those it bought, and free
     * ones. Any other course refuses the whole call.
     */
    private static List<JsonObject> givable(BackendServer server, BackendServer.Request request, String courseIds) {
        List<JsonObject> courses = new ArrayList<>();
        if (courseIds == null || courseIds.isEmpty()) {
            return courses;
        }
        String company = company(server, request);
        for (String courseId : courseIds.split(",")) {
            JsonObject course = StudyRoutes.course(server, courseId);
            boolean bought = !BackendServer.filter(BackendServer.filter(server.table("companyCourses"), "companyId", company),
                    "courseId", courseId).isEmpty();
            if (!bought && course.get("pricelx").getAsInt() != 1) {
                throw new BackendServer.ApiError(500, "企业未购买课程：" + course.get("name").getAsString());
            }
            courses.add(course);
        }
        return courses;
    }

    /** Gives the courses to the members, keeping what they have. */
    private static void give(BackendServer server, List<JsonObject> users, List<JsonObject> courses) {
        for (JsonObject course : courses) {
            for (JsonObject user : users) {
                if (!StudyRoutes.owns(server, user, course)) {
                    JsonObject owned = new JsonObject();
                    owned.add("userId", user.get("userId"));
                    owned.add("courseId", course.get("courseId"));
                    owned.add("deptId", user.get("staffDeptId"));
                    owned.add("deptName", user.get("deptName"));
                    owned.addProperty("createTime", BackendServer.now());
                    owned.addProperty("endTime", "");
                    server.table("userCourses").add(owned);
                }
            }
        }
    }
}
