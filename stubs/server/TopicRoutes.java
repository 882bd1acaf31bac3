/*
 * Part of the backend stand-in (see BackendServer): article pages and the topic forum, with the
 * likes, collections and comments users leave on both.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TopicRoutes {
    private final BackendServer server;

    TopicRoutes(final BackendServer server) {
        this.server = server;
        server.route("GET", "/article/content/{id}", false, request -> {
            JsonObject article = server.findBy("articles", "articleId", request.required("id"));
            if (article == null) {
                throw new BackendServer.ApiError(500, "文章不存在");
            }
            article.addProperty("readings", String.valueOf(Integer.parseInt(article.get("readings").getAsString()) + 1));
            JsonObject info = article.deepCopy();
            info.addProperty("dzs", String.valueOf(count("articleOptions", "articleId", article.get("articleId").getAsString(), 1)));
            List<String> files = new ArrayList<>();
            for (String file : article.get("files").getAsString().split(",")) {
                if (!file.isEmpty()) {
                    files.add(file.startsWith("/") ? "http://" + request.host + file : file);
                }
            }
            info.addProperty("files", String.join(",", files));
            return detail(request, "articleOptions", "articleId", article.get("articleId").getAsString(), info);
        });
        server.route("GET", "/article/talk/{id}", false, request -> {
            JsonObject talk = server.findBy("talks", "talkId", request.required("id"));
            if (talk == null) {
                throw new BackendServer.ApiError(500, "话题不存在");
            }
            return detail(request, "talkOptions", "talkId", talk.get("talkId").getAsString(), talk);
        });
        server.route("GET", "/article/contentOptions", false, request -> comments("articleOptions", "articleId", request.required("commentId"), request));
        server.route("GET", "/article/talkOptions", false, request -> comments("talkOptions", "talkId", request.required("talkId"), request));
        server.route("POST", "/article/contentOption/save", true, request -> save("articleOptions", "articleId", request.required("commentId"), request));
        server.route("POST", "/article/talkOption/save", true, request -> save("talkOptions", "talkId", request.required("talkId"), request));
        server.route("POST", "/article/contentOption/deleteById", true, request -> deleteById("articleOptions", request));
        server.route("POST", "/article/talkOption/deleteById", true, request -> deleteById("talkOptions", request));
        server.route("GET", "/article/talktags", false, request -> BackendServer.rows(server.table("talkTags")));
        server.route("GET", "/article/talks", false, request -> {
            String tagId = request.param("tagId");
            String keyword = request.param("keyword");
            List<JsonElement> talks = new ArrayList<>();
            for (JsonElement e : newest()) {
                JsonObject talk = e.getAsJsonObject();
                if ((tagId == null || tagId.isEmpty() || Arrays.asList(talk.get("tagIds").getAsString().split(",")).contains(tagId))
                        && (keyword == null || searchable(talk).contains(keyword))) {
                    talks.add(talk);
                }
            }
            return BackendServer.page(talks, request, 10);
        });
        server.route("GET", "/article/user/talks", true, request -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonElement e : newest()) {
                if (e.getAsJsonObject().get("createById").getAsString().equals(request.user.get("userId").getAsString())) {
                    mine.add(e);
                }
            }
            return BackendServer.page(mine, request, 10);
        });
        server.route("GET", "/article/user/deleteTalk", true, request -> {
            for (String talkId : request.required("talkIds").split(",")) {
                JsonObject talk = server.findBy("talks", "talkId", talkId);
                if (talk == null || !talk.get("createById").getAsString().equals(request.user.get("userId").getAsString())) {
                    throw new BackendServer.ApiError(500, "只能删除自己的话题");
                }
                server.table("talks").remove(talk);
            }
            return "";
        });
        server.route("POST", "/article/talk/save", true, request -> {
            JsonObject talk = new JsonObject();
            talk.addProperty("talkId", server.nextId("talks", "talkId"));
            talk.addProperty("title", request.required("title"));
            talk.addProperty("content", request.required("content"));
            talk.add("userName", request.user.get("nickName"));
            talk.add("createById", request.user.get("userId"));
            talk.addProperty("createTime", BackendServer.now());
            talk.addProperty("pics", request.param("pics") == null ? "" : request.param("pics"));
            talk.addProperty("tagIds", request.required("tagIds"));
            server.table("talks").add(talk);
            return "";
        });
    }

    /** What a keyword is looked for in: the title, the content and the names of the topic's tags. */
    private String searchable(JsonObject talk) {
        StringBuilder text = new StringBuilder(talk.get("title").getAsString()).append(talk.get("content").getAsString());
        for (String tagId : talk.get("tagIds").getAsString().split(",")) {
            JsonObject tag = server.findBy("talkTags", "tagId", tagId);
            text.append(tag == null ? "" : tag.get("name").getAsString());
        }
        return text.toString();
    }

    private List<JsonElement> newest() {
        List<JsonElement> talks = new ArrayList<>();
        server.table("talks").forEach(talks::add);
        talks.sort((a, b) -> b.getAsJsonObject().get("createTime").getAsString()
                .compareTo(a.getAsJsonObject().get("createTime").getAsString()));
        return talks;
    }

    private int count(String table, String key, String id, int type) {
        int count = 0;
        for (JsonElement e : server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            count += o.get(key).getAsString().equals(id) && o.get("type").getAsInt() == type ? 1 : 0;
        }
        return count;
    }

    private JsonObject mineOf(BackendServer.Request request, String table, String key, String id, int type) {
        for (JsonElement e : server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (request.user != null && BackendServer.mine(o, request) && o.get(key).getAsString().equals(id) && o.get("type").getAsInt() == type) {
                return o;
            }
        }
        return null;
    }

    /** A page with the user's like (dz), collection (fav) and the option types they used. */
    private JsonObject detail(BackendServer.Request request, String table, String key, String id, JsonObject info) {
        JsonObject result = new JsonObject();
        result.add("info", info);
        result.addProperty("dz", mineOf(request, table, key, id, 1) != null ? 1 : 0);
        result.addProperty("fav", mineOf(request, table, key, id, 4) != null ? 1 : 0);
        JsonArray types = new JsonArray();
        for (int type : new int[]{1, 2, 4}) {
            if (mineOf(request, table, key, id, type) != null) {
                types.add(String.valueOf(type));
            }
        }
        result.add("optTypes", types);
        return result;
    }

    private JsonObject comments(String table, String key, String id, BackendServer.Request request) {
        List<JsonElement> comments = new ArrayList<>();
        for (JsonElement e : server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(key).getAsString().equals(id) && o.get("type").getAsInt() == 2) {
                comments.add(o);
            }
        }
        comments.sort((a, b) -> b.getAsJsonObject().get("createTime").getAsString()
                .compareTo(a.getAsJsonObject().get("createTime").getAsString()));
        return BackendServer.page(comments, request, 10);
    }

    /** A like (1), comment (2) or collection (4), answered with its id; likes and collections are kept once a user. */
    private String save(String table, String key, String id, BackendServer.Request request) {
        int type = Integer.parseInt(request.required("type"));
        if (type != 2 && mineOf(request, table, key, id, type) != null) {
            return "";
        }
        JsonObject option = new JsonObject();
        option.addProperty("optionId", server.nextId(table, "optionId"));
        option.addProperty(key, id);
        option.add("userId", request.user.get("userId"));
        option.add("userName", request.user.get("nickName"));
        option.add("userAvatar", request.user.get("avatar"));
        option.addProperty("type", type);
        option.addProperty("content", type == 2 ? request.required("content") : "");
        option.addProperty("createTime", BackendServer.now());
        option.addProperty("isread", 0);
        server.table(table).add(option);
        return option.get("optionId").getAsString();
    }

    private String deleteById(String table, BackendServer.Request request) {
        JsonObject option = server.findBy(table, "optionId", request.required("optionId"));
        if (option == null || !BackendServer.mine(option, request)) {
            throw new BackendServer.ApiError(500, "只能删除自己的评论");
        }
        server.table(table).remove(option);
        return "";
    }
}
