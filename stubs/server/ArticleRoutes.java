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
        server.route("GET", "/sys/focusDetails/indexfocus", false, request ->
                BackendServer.rows(BackendServer.filter(server.table("banners"), "no", request.required("no"))));
        server.route("GET", "/article/category", false, request ->
                BackendServer.rows(BackendServer.filter(server.table("articleCategories"), "lx", request.required("lx"))));
        server.route("GET", "/article/content", false, request -> {
            String keyword = request.param("keyword");
            String year = request.param("key");
            List<JsonElement> articles = new ArrayList<>();
            for (JsonElement e : BackendServer.filter(BackendServer.filter(server.table("articles"), "lx", request.required("lx")),
                    "categoryId", request.param("categoryId"))) {
                JsonObject article = e.getAsJsonObject();
                if ((keyword == null || article.get("title").getAsString().contains(keyword))
                        && (year == null || article.get("createTime").getAsString().startsWith(year))) {
                    articles.add(article);
                }
            }
            articles.sort((a, b) -> b.getAsJsonObject().get("createTime").getAsString()
                    .compareTo(a.getAsJsonObject().get("createTime").getAsString()));
            return BackendServer.page(articles, request, 10);
        });
        server.route("GET", "/article/user/content", true, request -> {
            List<JsonElement> collected = new ArrayList<>();
            for (JsonElement e : server.table("articleOptions")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject article = server.findBy("articles", "articleId", o.get("articleId").getAsString());
                if (o.get("type").getAsInt() == 4 && BackendServer.mine(o, request)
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
                if (o.get("type").getAsInt() == type && BackendServer.mine(o, request)
                        && ids.contains(o.get("articleId").getAsString())) {
                    server.table("articleOptions").remove(i);
                }
            }
            return "";
        });
    }
}
