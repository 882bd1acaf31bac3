/*
 * Part of the backend stand-in (see BackendServer): invoices for the user's paid course and
 * membership orders.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class InvoiceRoutes {

    InvoiceRoutes(final BackendServer server) {
        server.route("GET", "/oms/invoices", true, request -> list(server, request, "course"));
        server.route("GET", "/oms/pinvoices", true, request -> list(server, request, "vip"));
        server.route("POST", "/oms/invoice/save", true, request -> {
            String kind = "1".equals(request.required("orderType")) ? "vip" : "course";
            String email = request.required("email");
            if ("2".equals(request.required("lx"))) {
                request.required("name");
                request.required("sh");
            }
            List<JsonObject> orders = orders(server, request, kind, false);
            String ids = request.required("orderIds");
            if (!"all".equals(ids)) {
                List<String> wanted = Arrays.asList(ids.split(","));
                orders.removeIf(order -> !wanted.contains(order.get("orderId").getAsString()));
                if (orders.size() != wanted.size()) {
                    throw new BackendServer.ApiError(500, "订单不存在或已开票");
                }
            }
            if (orders.isEmpty()) {
                throw new BackendServer.ApiError(500, "没有可开票的订单");
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoiceId", server.nextId("invoices", "invoiceId"));
            invoice.add("userId", request.user.get("userId"));
            for (String key : new String[]{"lx", "type", "name", "bank", "account", "addr", "tel", "sh", "nr"}) {
                invoice.addProperty(key, request.param(key));
            }
            invoice.addProperty("email", email);
            com.google.gson.JsonArray invoiced = new com.google.gson.JsonArray();
            for (JsonObject order : orders) {
                order.addProperty("invoiced", true);
                invoiced.add(order.get("orderId"));
            }
            invoice.add("orderIds", invoiced);
            server.table("invoices").add(invoice);
            return "";
        });
    }

    /** The user's paid orders of a kind, invoiced or not. */
    private static List<JsonObject> orders(BackendServer server, BackendServer.Request request, String kind, boolean invoiced) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : server.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (BackendServer.mine(order, request) && kind.equals(order.get("kind").getAsString())
                    && "paid".equals(order.get("status").getAsString()) && order.get("invoiced").getAsBoolean() == invoiced) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static JsonObject list(BackendServer server, BackendServer.Request request, String kind) {
        BigDecimal all = BigDecimal.ZERO;
        List<JsonElement> rows = new ArrayList<>();
        for (JsonObject order : orders(server, request, kind, "1".equals(request.required("invoice")))) {
            BigDecimal amount = new BigDecimal(order.get("amount").getAsString());
            all = all.add(amount);
            JsonObject row = new JsonObject();
            row.add("orderId", order.get("orderId"));
            row.add("productName", order.get("productName"));
            row.addProperty("price", amount.signum() == 0 ? "" : order.get("amount").getAsString());
            rows.add(row);
        }
        JsonObject result = BackendServer.page(rows, request, 10);
        result.addProperty("allPrices", all.toPlainString());
        return result;
    }
}
