/*
 * Part of the backend stand-in (see BackendServer): the version check and the account calls.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class AccountRoutes {
    /** The profile fields a user may change through /sys/updateUser. */
    private static final List<String> EDITABLE = Arrays.asList("nickName", "avatar", "birthday", "sex");
    private final Random random = new Random();

    AccountRoutes(final BackendServer server) {
        server.route("GET", "/sys/version", false, request -> {
            JsonObject version = server.data.getAsJsonObject("versions").getAsJsonObject(request.required("os"));
            if (version == null) {
                throw new BackendServer.ApiError(500, "没有该系统的版本");
            }
            return version;
        });
        server.route("POST", "/login", false, request -> {
            JsonObject user = server.findBy("users", "phone", request.required("phone"));
            if (user == null || !user.get("password").getAsString().equals(request.required("password"))) {
                throw new BackendServer.ApiError(500, "账号或密码错误");
            }
            return loginResult(server, user);
        });
        server.route("GET", "/smscode", false, request -> {
            String phone = request.required("phone");
            String code = String.format("%06d", random.nextInt(1000000));
            server.smsCodes.put(phone, code);
            System.out.println("[sms] " + phone + ": " + code);
            return "";
        });
        server.route("POST", "/smslogin", false, request -> {
            JsonObject user = server.findBy("users", "phone", request.required("phone"));
            if (user == null) {
                throw new BackendServer.ApiError(500, "该手机号未注册");
            }
            server.useCode(request.required("phone"), request.required("code"));
            return loginResult(server, user);
        });
        server.route("POST", "/reg", false, request -> {
            String phone = request.required("phone");
            String company = request.required("deptName");
            if (server.findBy("users", "phone", phone) != null) {
                throw new BackendServer.ApiError(500, "该手机号已注册");
            }
            if (server.findBy("depts", "deptName", company) != null) {
                throw new BackendServer.ApiError(500, "该企业已注册");
            }
            String password = request.required("password");
            server.useCode(phone, request.required("code"));
            JsonObject dept = new JsonObject();
            dept.addProperty("deptId", server.nextId("depts", "deptId"));
            dept.addProperty("deptName", company);
            dept.addProperty("companyId", dept.get("deptId").getAsString());
            server.table("depts").add(dept);
            JsonObject user = newUser(server, phone, phone, "2", "1");
            user.addProperty("password", password);
            user.addProperty("deptId", dept.get("deptId").getAsString());
            user.addProperty("deptName", company);
            return loginResult(server, user);
        });
        server.route("POST", "/forget", false, request -> {
            JsonObject user = server.findBy("users", "phone", request.required("phone"));
            if (user == null) {
                throw new BackendServer.ApiError(500, "该手机号未注册");
            }
            String password = request.required("password");
            server.useCode(request.required("phone"), request.required("code"));
            user.addProperty("password", password);
            return "";
        });
        server.route("POST", "/sys/bindphone", true, request -> {
            String phone = request.required("phone");
            JsonObject owner = server.findBy("users", "phone", phone);
            if (owner != null && owner != request.user) {
                throw new BackendServer.ApiError(500, "该手机号已被绑定");
            }
            server.useCode(phone, request.required("code"));
            request.user.addProperty("phone", phone);
            return "";
        });
        server.route("POST", "/sys/loginByOpenId", false, request -> {
            String openId = request.required("openId");
            JsonObject user = server.findBy("users", "openId", openId);
            if (user == null) {
                user = newUser(server, "", "微信用户", "3", "0");
                user.addProperty("openId", openId);
            }
            return loginResult(server, user);
        });
        server.route("GET", "/sys/loginUser", true, request -> profile(request.user));
        server.route("POST", "/sys/updateUser", true, request -> {
            String type = request.required("type");
            if (!EDITABLE.contains(type)) {
                throw new BackendServer.ApiError(500, "不能修改该项");
            }
            request.user.addProperty(type, request.required("val"));
            return "";
        });
        server.route("GET", "/sys/types/edu_answer_type", false, request -> BackendServer.rows(server.table("feedbackTypes")));
        server.route("GET", "/sys/question/add", true, request -> {
            if (server.findBy("feedbackTypes", "id", request.required("type")) == null) {
                throw new BackendServer.ApiError(500, "反馈类型不存在");
            }
            JsonObject feedback = new JsonObject();
            feedback.add("userId", request.user.get("userId"));
            feedback.addProperty("type", request.required("type"));
            feedback.addProperty("content", request.required("content"));
            feedback.addProperty("pics", request.param("pics") == null ? "" : request.param("pics"));
            feedback.addProperty("createTime", BackendServer.now());
            server.table("feedbacks").add(feedback);
            return "";
        });
        server.route("GET", "/sys/parents", true, request -> {
            List<JsonElement> invited = new ArrayList<>();
            for (JsonElement e : server.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.has("inviterId") && user.get("inviterId").getAsString().equals(request.user.get("userId").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("userName", user.get("nickName"));
                    row.add("avatar", user.get("avatar"));
                    row.add("createTime", user.get("createTime"));
                    invited.add(row);
                }
            }
            return BackendServer.page(invited, request, 10);
        });
    }

    /** A new user without membership, coins or company, kept in the users table. */
    static JsonObject newUser(BackendServer server, String phone, String nickName, String lx, String isAdmin) {
        JsonObject user = new JsonObject();
        String userId = server.nextId("users", "userId");
        user.addProperty("userId", userId);
        user.addProperty("phone", phone);
        user.addProperty("password", "");
        user.addProperty("nickName", nickName);
        user.addProperty("avatar", "");
        user.addProperty("birthday", "");
        user.addProperty("sex", 0);
        user.addProperty("deptId", "");
        user.addProperty("deptName", "");
        user.addProperty("lx", lx);
        user.addProperty("isAdmin", isAdmin);
        user.addProperty("endTime", "");
        user.addProperty("qrCode", "invite-" + userId);
        user.addProperty("totalIntegral", "0");
        user.addProperty("integral", "0");
        user.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.table("users").add(user);
        return user;
    }

    static Map<String, Object> loginResult(BackendServer server, JsonObject user) {
        Map<String, Object> result = new HashMap<>();
        result.put("token", server.login(user));
        result.put("user", profile(user));
        return result;
    }

    /** The user as the app sees it: everything but the password and the WeChat openId. */
    static JsonObject profile(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("openId");
        return copy;
    }
}
