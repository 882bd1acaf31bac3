/*
 * Part of the backend stand-in (see BackendServer): orders and their payment. Coins pay at once;
 * WeChat Pay and Alipay only get their prepay answers here, since no payment service is rebuilt,
 * so those orders stay unpaid.
 */
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.UUID;

class PayRoutes {
    private final BackendServer server;

    PayRoutes(final BackendServer server) {
        this.server = server;
        server.route("POST", "/oms/omsorder/save", true, request -> {
            JsonObject course = StudyRoutes.course(server, request.required("courseId"));
            if (StudyRoutes.owns(server, request.user, course)) {
                throw new BackendServer.ApiError(500, "您已拥有该课程");
            }
            boolean free = course.get("pricelx").getAsInt() == 1;
            if (free != "free".equals(request.required("payLx"))) {
                throw new BackendServer.ApiError(500, free ? "免费课程无需购买" : "该课程需要购买");
            }
            int buyType = Integer.parseInt(request.required("type"));
            String amount = free ? "0" : buyType == 0 ? course.get("price").getAsString() : course.get("yprice").getAsString();
            if (amount.isEmpty()) {
                throw new BackendServer.ApiError(500, "该课程没有永久价格");
            }
            JsonObject order = newOrder(request, "course", course.get("name").getAsString(), amount);
            order.addProperty("coins", new BigDecimal(amount).setScale(0, RoundingMode.CEILING).intValue());
            order.add("courseId", course.get("courseId"));
            order.addProperty("buyType", free ? 0 : buyType);
            if (free) {
                paid(order);
            }
            JsonObject result = new JsonObject();
            result.add("orderId", order.get("orderId"));
            return result;
        });
        server.route("GET", "/edu/products", false, request -> {
            JsonObject result = new JsonObject();
            result.add("row0", server.gson.toJsonTree(BackendServer.filter(server.table("products"), "lx", "0")));
            result.add("row1", server.gson.toJsonTree(BackendServer.filter(server.table("products"), "lx", "1")));
            return result;
        });
        server.route("POST", "/oms/omsproductorder/save", true, request -> {
            JsonObject product = server.findBy("products", "productId", request.required("productId"));
            if (product == null) {
                throw new BackendServer.ApiError(500, "会员类型不存在");
            }
            JsonObject order = newOrder(request, "vip", product.get("name").getAsString(), product.get("money").getAsString());
            order.addProperty("coins", Integer.parseInt(product.get("protection").getAsString()));
            order.add("productId", product.get("productId"));
            JsonObject result = new JsonObject();
            result.add("orderId", order.get("orderId"));
            return result;
        });
        server.route("POST", "/oms/user/integralPay", true, request -> {
            JsonObject order = unpaidOrder(request);
            if (!(order.get("kind").getAsString().equals("vip") ? "2" : "1").equals(request.required("type"))) {
                throw new BackendServer.ApiError(500, "订单类型不符");
            }
            int coins = order.get("coins").getAsInt();
            int integral = Integer.parseInt(request.user.get("integral").getAsString());
            if (integral < coins) {
                throw new BackendServer.ApiError(500, "学习币不足");
            }
            request.user.addProperty("integral", String.valueOf(integral - coins));
            paid(order);
            return "";
        });
        server.route("POST", "/wxPay/appPay", true, request -> {
            JsonObject order = unpaidOrder(request);
            JsonObject prepay = new JsonObject();
            prepay.addProperty("partnerid", "1900000109");
            prepay.addProperty("prepayid", "wx" + order.get("orderId").getAsString() + System.currentTimeMillis());
            prepay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            prepay.addProperty("package", "Sign=WXPay");
            // WeChat Pay issues the prepay id from its own unified order call and checks a sign
            // computed from the sorted parameters with the merchant key; this one is an unkeyed
            // MD5 of the JSON text, which WeChat Pay would not accept.
            prepay.addProperty("sign", md5(prepay.toString()));
            return prepay;
        });
        server.route("POST", "/aliPay/appPay", true, request -> {
            JsonObject order = unpaidOrder(request);
            String content = "out_trade_no=" + order.get("orderId").getAsString() + "&total_amount="
                    + order.get("amount").getAsString() + "&subject=" + order.get("productName").getAsString();
            JsonObject result = new JsonObject();
            // Alipay's app payment expects its own parameter set signed with the merchant's RSA
            // key; this string carries only an unkeyed MD5 of its content, so the Alipay app would
            // not take it as a valid order.
            result.addProperty("payInfo", content + "&sign=" + md5(content));
            return result;
        });
    }

    private JsonObject newOrder(BackendServer.Request request, String kind, String productName, String amount) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", server.nextId("orders", "orderId"));
        order.add("userId", request.user.get("userId"));
        order.addProperty("kind", kind);
        order.addProperty("productName", productName);
        order.addProperty("amount", amount);
        order.addProperty("payLx", request.required("payLx"));
        order.addProperty("status", "unpaid");
        order.addProperty("invoiced", false);
        order.addProperty("createTime", BackendServer.now());
        server.table("orders").add(order);
        return order;
    }

    private JsonObject unpaidOrder(BackendServer.Request request) {
        JsonObject order = server.findBy("orders", "orderId", request.required("orderId"));
        if (order == null || !BackendServer.mine(order, request) || !"unpaid".equals(order.get("status").getAsString())) {
            throw new BackendServer.ApiError(500, "订单不存在或已支付");
        }
        return order;
    }

    /** Marks the order paid and gives the user what it bought. */
    private void paid(JsonObject order) {
        order.addProperty("status", "paid");
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        if (order.get("kind").getAsString().equals("vip")) {
            // the membership runs on from its current end, or from today when it has none left
            JsonObject user = server.findBy("users", "userId", order.get("userId").getAsString());
            JsonObject product = server.findBy("products", "productId", order.get("productId").getAsString());
            String current = user.get("endTime").getAsString();
            Calendar until = Calendar.getInstance();
            if (current.compareTo(day.format(until.getTime())) > 0) {
                until.setTime(day.parse(current, new java.text.ParsePosition(0)));
            }
            until.add(Calendar.MONTH, product.get("months").getAsInt());
            user.addProperty("endTime", day.format(until.getTime()));
            return;
        }
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        JsonObject owned = new JsonObject();
        owned.add("userId", order.get("userId"));
        owned.add("courseId", order.get("courseId"));
        owned.addProperty("deptId", "");
        owned.addProperty("deptName", "");
        owned.addProperty("createTime", BackendServer.now());
        owned.addProperty("endTime", order.get("buyType").getAsInt() == 1
                ? day.format(end.getTime()) : "");
        server.table("userCourses").add(owned);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
