/*
 * Part of the backend stand-in (see BackendServer): articles (news, cases, laws, help) and what
 * users do with them.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ArticleRoutes {

    ArticleRoutes(final BackendServer server) {
        server.route("GET", "/article/user/content", true, request -> {
            List<JsonElement> collected = new ArrayList<>();
            for (JsonElement e : server.table("articleOptions")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject article = server.findBy("articles", "articleId", o.get("articleId").getAsString());
                if (o.get("type").getAsInt() == 4 && CourseRoutes.mine(o, request)
                        && article.get("lx").getAsString().equals(request.required("lx"))) {
                    collected.add(article);
                }
            }
            return BackendServer.page(collected, request, 10);
        });
        server.route("POST", "/article/contentOption/delete", true, request -> {
            List<String> ids = Arrays.asList(request.required("commentIds").split(","));
            int type = Integer.parseInt(request.required("type"));
            for (int i = server.table("articleOptions").size() - 1; i >= 0; i--) {
                JsonObject o = server.table("articleOptions").get(i).getAsJsonObject();
                if (o.get("type").getAsInt() == type && CourseRoutes.mine(o, request)
                        && ids.contains(o.get("articleId").getAsString())) {
                    server.table("articleOptions").remove(i);
                }
            }
            return "";
        });
    }
}
