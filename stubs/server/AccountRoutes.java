/*
 * Part of the backend stand-in (see BackendServer): the version check and the account calls.
 */
package server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class AccountRoutes {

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
        server.route("GET", "/sys/loginUser", true, request -> profile(request.user));
    }

    static Map<String, Object> loginResult(BackendServer server, JsonObject user) {
        Map<String, Object> result = new HashMap<>();
        result.put("token", server.login(user));
        result.put("user", profile(user));
        return result;
    }

    /** The user as the app sees it: everything but the password. */
    static JsonObject profile(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
