/*
 * Part of the backend stand-in (see BackendServer): live classes, reminders, who is in a room,
 * the messaging settings for a room's chat, and a replay's past comments.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class LiveRoutes {
    private final BackendServer server;

    LiveRoutes(final BackendServer server) {
        this.server = server;
        server.route("GET", "/live/tvs", false, request -> list(request, false));
        server.route("GET", "/live/his", false, request -> list(request, true));
        server.route("GET", "/live/tv/{id}", false, request -> view(request, live(request.required("id"))));
        server.route("GET", "/sys/liveonline", false, request -> {
            JsonObject status = new JsonObject();
            status.addProperty("zt", request.user != null && has("liveKicks", request, request.required("liveId")) ? 1 : 0);
            status.addProperty("status", request.user != null && has("liveMutes", request, request.required("liveId")) ? 1 : 0);
            return status;
        });
        server.route("POST", "/sys/updateOnlines", true, request -> {
            String liveId = live(request.required("liveId")).get("liveId").getAsString();
            JsonObject online = null;
            for (JsonElement e : server.table("liveOnlines")) {
                JsonObject row = e.getAsJsonObject();
                if (BackendServer.mine(row, request) && row.get("liveId").getAsString().equals(liveId)) {
                    online = row;
                }
            }
            if (online == null) {
                online = new JsonObject();
                online.add("userId", request.user.get("userId"));
                online.addProperty("liveId", liveId);
                server.table("liveOnlines").add(online);
            }
            online.addProperty("online", "0".equals(request.required("zt")));
            return "";
        });
        server.route("GET", "/live/agora", true, request -> {
            JsonObject live = live(request.required("liveId"));
            JsonObject config = new JsonObject();
            config.add("uid", request.user.get("userId"));
            // The RTM token is only a random hex string, not one made with Agora's token tools
            // from an app certificate, so Agora's service would not accept it wherever the project
            // checks tokens.
            config.addProperty("rtm_token", UUID.randomUUID().toString().replace("-", ""));
            config.add("channel", live.get("channelName"));
            return config;
        });
        server.route("GET", "/live/liveOptions", false, request -> {
            List<JsonElement> comments = new ArrayList<>();
            for (JsonElement e : server.table("liveOptions")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("liveId").getAsString().equals(request.required("liveId")) && o.get("type").getAsString().equals(request.required("type"))) {
                    comments.add(o);
                }
            }
            return BackendServer.page(comments, request, 10);
        });
        server.route("POST", "/live/liveOption/save", true, request -> {
            JsonObject live = live(request.required("liveId"));
            if (!has("liveOptions", request, live.get("liveId").getAsString())) {
                JsonObject option = new JsonObject();
                option.add("liveId", live.get("liveId"));
                option.add("userId", request.user.get("userId"));
                option.add("userName", request.user.get("nickName"));
                option.addProperty("type", Integer.parseInt(request.required("type")));
                option.addProperty("content", "");
                server.table("liveOptions").add(option);
            }
            return "";
        });
    }

    private JsonObject live(String liveId) {
        JsonObject live = server.findBy("lives", "liveId", liveId);
        if (live == null) {
            throw new BackendServer.ApiError(500, "直播不存在");
        }
        return live;
    }

    private boolean has(String table, BackendServer.Request request, String liveId) {
        for (JsonElement e : server.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (BackendServer.mine(row, request) && row.get("liveId").getAsString().equals(liveId)
                    && (!row.has("type") || row.get("type").getAsInt() == 4)) {
                return true;
            }
        }
        return false;
    }

    /** A class as the app reads it, with whether this user asked to be reminded. */
    private JsonObject view(BackendServer.Request request, JsonObject live) {
        JsonObject view = live.deepCopy();
        view.addProperty("fav", request.user != null && has("liveOptions", request, live.get("liveId").getAsString()) ? 1 : 0);
        return view;
    }

    private JsonObject list(BackendServer.Request request, boolean replays) {
        String keyword = request.param("keyword");
        List<JsonElement> lives = new ArrayList<>();
        for (JsonElement e : server.table("lives")) {
            JsonObject live = e.getAsJsonObject();
            if ((live.get("status").getAsInt() == 2) == replays
                    && (keyword == null || live.get("name").getAsString().contains(keyword))) {
                lives.add(view(request, live));
            }
        }
        return BackendServer.page(lives, request, 10);
    }
}
