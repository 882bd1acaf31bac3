/*
 * Part of the backend stand-in (see BackendServer): system notices, and the likes and comments
 * others made on the user's topics, each with its read state.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class NoticeRoutes {

    NoticeRoutes(final BackendServer server) {
        server.route("GET", "/sys/notices", false, request -> BackendServer.page(newest(server), request, 10));
        server.route("GET", "/sys/selectNotices", true, request -> {
            List<JsonElement> notices = new ArrayList<>();
            for (JsonElement e : newest(server)) {
                JsonObject notice = e.getAsJsonObject().deepCopy();
                notice.addProperty("userStatus", read(server, request, notice.get("noticeId").getAsString()) ? 1 : 0);
                notices.add(notice);
            }
            return BackendServer.page(notices, request, 10);
        });
        server.route("GET", "/sys/updateNotice", true, request -> {
            for (String id : request.required("noticeIds").split(",")) {
                if (!read(server, request, id)) {
                    JsonObject mark = new JsonObject();
                    mark.add("userId", request.user.get("userId"));
                    mark.addProperty("noticeId", id);
                    server.table("noticeReads").add(mark);
                }
            }
            return "";
        });
        server.route("GET", "/sys/talkoptions", true, request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject option : onMyTopics(server, request)) {
                if (option.get("type").getAsString().equals(request.required("type"))) {
                    JsonObject row = option.deepCopy();
                    row.add("optpics", server.findBy("talks", "talkId", option.get("talkId").getAsString()).get("pics"));
                    rows.add(row);
                }
            }
            return BackendServer.page(rows, request, 10);
        });
        server.route("GET", "/sys/updatTalkOptions", true, request -> {
            List<String> ids = Arrays.asList(request.required("optIds").split(","));
            for (JsonObject option : onMyTopics(server, request)) {
                if (ids.contains(option.get("optionId").getAsString())) {
                    option.addProperty("isread", 1);
                }
            }
            return "";
        });
    }

    private static List<JsonElement> newest(BackendServer server) {
        List<JsonElement> notices = new ArrayList<>();
        server.table("notices").forEach(notices::add);
        notices.sort((a, b) -> b.getAsJsonObject().get("createTime").getAsString()
                .compareTo(a.getAsJsonObject().get("createTime").getAsString()));
        return notices;
    }

    private static boolean read(BackendServer server, BackendServer.Request request, String noticeId) {
        for (JsonElement e : server.table("noticeReads")) {
            if (BackendServer.mine(e.getAsJsonObject(), request) && e.getAsJsonObject().get("noticeId").getAsString().equals(noticeId)) {
                return true;
            }
        }
        return false;
    }

    /** The likes and comments others made on the user's topics. */
    private static List<JsonObject> onMyTopics(BackendServer server, BackendServer.Request request) {
        List<JsonObject> options = new ArrayList<>();
        for (JsonElement e : server.table("talkOptions")) {
            JsonObject option = e.getAsJsonObject();
            JsonObject talk = server.findBy("talks", "talkId", option.get("talkId").getAsString());
            if (talk != null && talk.get("createById").getAsString().equals(request.user.get("userId").getAsString())
                    && !BackendServer.mine(option, request)) {
                options.add(option);
            }
        }
        return options;
    }
}
