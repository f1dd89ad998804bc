/*
 * Stand-in for the cart and checkout server (part of the backend stand-in, see Backend): the user's
 * cart (getcarts, updatecart), taxes and the estimate (getProductTaxes), coupons (couponList), the
 * store and location lookups (getstorecity, location, the delivery check), payment options
 * (cartsprovisions), saved cards (getsavecarts, deleteCarts), orders (purchase, ordersummary,
 * cancelOrder) and invoices (invoicedetails, invoicemail). Carts, saved cards and orders are kept
 * per user (the meward id of an authorised token). A card is charged only when its number passes the
 * Luhn check and it has not expired; a PayU order is recorded only with the bank reference that a
 * paid PayU answer carries.
 * Data: stubs/server/data/wallet/ (products and prices, taxes, coupons, locations, payment options).
 * Another part may add sellable items under b.store key "catalogue.prices" (cube id -> {name, price,
 * currency, quantityLeft}).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WalletPart {

    public static final String CATALOGUE = "catalogue.prices";
    private static final String MODULE = "megobase";

    private static Backend backend;
    private static JsonObject products, locations;
    private static final Map<String, Map<String, JsonObject>> carts = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> orders = new ConcurrentHashMap<>();
    private static final Map<String, List<JsonObject>> cards = new ConcurrentHashMap<>();
    /** transaction id of an estimate -> {meward, total, taxes} */
    private static final Map<String, JsonObject> estimates = new ConcurrentHashMap<>();
    /** meward id -> transaction id of the user's latest estimate (what a card payment without one pays) */
    private static final Map<String, String> latest = new ConcurrentHashMap<>();
    private static final AtomicInteger serial = new AtomicInteger(1000);

    public static void register(Backend b) {
        backend = b;
        products = JsonParser.parseString(Backend.data("wallet/products.json")).getAsJsonObject();
        locations = JsonParser.parseString(Backend.data("wallet/locations.json")).getAsJsonObject();
        b.on(MODULE, "getcarts", call -> withUser(call, WalletPart::cartReply));
        b.on(MODULE, "updatecart", call -> withUser(call, WalletPart::updateCart));
        b.on(MODULE, "getProductTaxes", call -> withUser(call, WalletPart::taxes));
        b.on(MODULE, "couponList", call -> withUser(call, (c, u) -> Backend.data("wallet/coupons.json")));
        b.on(MODULE, "cartsprovisions", call -> withUser(call, (c, u) -> Backend.data("wallet/payment_options.json")));
        b.on(MODULE, "getsavecarts", call -> withUser(call, WalletPart::savedCards));
        b.on(MODULE, "deleteCarts", call -> withUser(call, WalletPart::deleteCard));
        b.on(MODULE, "purchase", call -> withUser(call, WalletPart::purchase));
        b.on(MODULE, "ordersummary", call -> withUser(call, WalletPart::orderSummary));
        b.on(MODULE, "cancelOrder", call -> withUser(call, WalletPart::cancelOrder));
        b.on(MODULE, "invoicedetails", call -> withUser(call, WalletPart::invoice));
        b.on(MODULE, "invoicemail", call -> withUser(call, WalletPart::invoiceMail));
        b.on(MODULE, "getstorecity", call -> withUser(call, WalletPart::store));
        b.on(MODULE, "location", call -> withUser(call, WalletPart::location));
        for (String p : new String[]{"/megobase//me_base/MeBaseProductInventory/checkDeliveryAvailablity",
                "/megobase/me_base/MeBaseProductInventory/checkDeliveryAvailablity"}) {
            b.onPath(p, call -> withUser(call, WalletPart::localities));
        }
    }

    private interface UserRoute {
        Object answer(Backend.Call call, String meward) throws Exception;
    }

    /** The request's user (an authorised meward id and token), or a refusal. */
    @SuppressWarnings("unchecked")
    private static Object withUser(Backend.Call call, UserRoute route) throws Exception {
        Map<String, String> users = (Map<String, String>) backend.store.get(BasePart.USERS);
        String meward = call.str("mewardid");
        if (users == null || !meward.equals(users.get(call.str("tokenkey")))) {
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("msg", "Invalid user");
            return o;
        }
        return route.answer(call, meward);
    }

    @SuppressWarnings("unchecked")
    private static JsonObject product(String cubeId) {
        Object extra = backend.store.get(CATALOGUE);
        if (extra instanceof Map && ((Map<String, Object>) extra).containsKey(cubeId)) {
            return JsonParser.parseString(String.valueOf(((Map<String, Object>) extra).get(cubeId))).getAsJsonObject();
        }
        return products.has(cubeId) ? products.getAsJsonObject(cubeId) : null;
    }

    private static Map<String, JsonObject> cart(String meward) {
        return carts.computeIfAbsent(meward, k -> new LinkedHashMap<>());
    }

    private static double price(String cubeId) {
        JsonObject p = product(cubeId);
        return p == null ? 0 : Double.parseDouble(p.get("price").getAsString());
    }

    /** The cart as the app reads it: its items with names and prices, and the total. */
    private static JsonObject cartReply(Backend.Call call, String meward) {
        return cartReply(meward, "NA");
    }

    private static JsonObject cartReply(String meward, String msg) {
        JsonArray items = new JsonArray();
        double total = 0;
        for (JsonObject line : cart(meward).values()) {
            String cube = line.get("cubeId").getAsString();
            JsonObject p = product(cube);
            int qty = line.get("quantity").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("name", p.get("name").getAsString());
            o.addProperty("quantity", String.valueOf(qty));
            o.addProperty("cubeId", cube);
            o.addProperty("price", p.get("price").getAsString());
            o.addProperty("currency", p.get("currency").getAsString());
            o.addProperty("storeid", line.get("storeid").getAsString());
            o.addProperty("custom", line.get("custom").getAsString());
            o.addProperty("quantityLeft", p.get("quantityLeft").getAsString());
            items.add(o);
            total += qty * price(cube);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("msg", msg);
        reply.addProperty("totalamount", round(total));
        reply.add("cartDetails", items);
        return reply;
    }

    /**
     * The sent lines replace the cart (quantity 0 removes a line). Items that are not sold, or
     * not in stock for the quantity asked, are left out and named in msg.
     */
    private static JsonObject updateCart(Backend.Call call, String meward) {
        Map<String, JsonObject> cart = cart(meward);
        List<String> refused = new ArrayList<>();
        synchronized (cart) {
            cart.clear();
            JsonElement lines = call.json.get("cartDetails");
            if (lines != null && lines.isJsonArray()) {
                for (JsonElement e : lines.getAsJsonArray()) {
                    JsonObject line = e.getAsJsonObject();
                    String cube = str(line, "cubeId");
                    int qty = parseInt(str(line, "quantity"));
                    JsonObject p = product(cube);
                    if (qty <= 0) continue;
                    int left = p == null ? 0 : parseInt(p.get("quantityLeft").getAsString());
                    if (p == null || (left != -1 && qty > left)) {
                        refused.add(p == null ? cube : p.get("name").getAsString());
                        continue;
                    }
                    JsonObject kept = new JsonObject();
                    kept.addProperty("cubeId", cube);
                    kept.addProperty("quantity", qty);
                    kept.addProperty("storeid", str(line, "storeid"));
                    kept.addProperty("custom", str(line, "custom"));
                    cart.put(cube, kept);
                }
            }
        }
        return cartReply(meward, refused.isEmpty() ? "NA" : "Not available: " + String.join(", ", refused));
    }

    /** Subtotal less the discounts, then the taxes: the estimate that the payment is made for. */
    private static JsonObject taxes(Backend.Call call, String meward) {
        double subtotal = 0;
        JsonElement sent = call.json.get("products");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                double line = parseInt(str(p, "quantity")) * price(str(p, "cubeId"));
                String discount = str(p, "discount");
                if (!discount.isEmpty()) {
                    double d = Double.parseDouble(discount);
                    line -= "percentage".equalsIgnoreCase(str(p, "discounttype")) ? line * d / 100 : d;
                }
                subtotal += Math.max(0, line);
            }
        }
        JsonArray taxes = JsonParser.parseString(Backend.data("wallet/taxes.json")).getAsJsonArray();
        double total = subtotal;
        if (subtotal > 0) {
            for (JsonElement t : taxes) {
                JsonObject tax = t.getAsJsonObject();
                double v = Double.parseDouble(tax.get("taxvalue").getAsString());
                total += "percentage".equals(tax.get("taxvaluetype").getAsString()) ? subtotal * v / 100 : v;
            }
        } else {
            taxes = new JsonArray();
        }
        String txn = "TXN" + serial.incrementAndGet();
        JsonObject estimate = new JsonObject();
        estimate.addProperty("meward", meward);
        estimate.addProperty("subtotal", round(subtotal));
        estimate.addProperty("total", round(total));
        estimate.add("taxes", taxes);
        estimates.put(txn, estimate);
        latest.put(meward, txn);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("transactionId", txn);
        reply.addProperty("totalestimates", round(total));
        reply.add("taxes", taxes);
        return reply;
    }

    private static JsonObject savedCards(Backend.Call call, String meward) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cards.getOrDefault(meward, new ArrayList<>())) list.add(c);
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        return reply;
    }

    private static JsonObject deleteCard(Backend.Call call, String meward) {
        List<JsonObject> list = cards.getOrDefault(meward, new ArrayList<>());
        boolean removed = list.removeIf(c -> c.get("last4").getAsString().equals(call.str("last4"))
                && c.get("custmer_id").getAsString().equals(call.str("customerid")));
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", removed ? "Card deleted" : "No such card");
        return reply;
    }

    /**
     * Records the order of the cart when it is paid: by a valid card (new or saved, with its CVV),
     * by PayU with the bank reference of the paid answer, or with nothing left to pay. The cart is
     * emptied once the order stands.
     */
    private static JsonObject purchase(Backend.Call call, String meward) {
        Map<String, JsonObject> cart = cart(meward);
        String txn = valid(call.str("transactionid")) ? call.str("transactionid") : latest.getOrDefault(meward, "NA");
        JsonObject estimate = estimates.get(txn);
        if (cart.isEmpty()) return paid(false, "Your cart is empty", txn, "NA");
        if (estimate == null && "coin".equalsIgnoreCase(call.str("paymenttype"))) {
            // coins pay for the cart as it is, without an estimate first
            estimate = new JsonObject();
            double total = 0;
            for (JsonObject line : cart.values()) total += line.get("quantity").getAsInt() * price(line.get("cubeId").getAsString());
            estimate.addProperty("meward", meward);
            estimate.addProperty("subtotal", round(total));
            estimate.addProperty("total", round(total));
            estimate.add("taxes", new JsonArray());
        }
        if (estimate == null || !meward.equals(estimate.get("meward").getAsString())) {
            return paid(false, "Unknown transaction", txn, "NA");
        }
        for (JsonObject o : orders.getOrDefault(meward, new ArrayList<>())) {
            if (o.get("transactionid").getAsString().equals(txn)) return paid(false, "Transaction already used", txn, "NA");
        }
        String gateway = call.str("gatewaytype"), type = call.str("paymenttype");
        String customer = call.str("customer_id");
        String method;
        if ("coin".equalsIgnoreCase(type) || estimate.get("total").getAsDouble() == 0) {
            method = "Coins";
        } else if ("payu".equalsIgnoreCase(gateway)) {
            if (!valid(call.str("bank_ref_no"))) return paid(false, "PayU payment not received", txn, "NA");
            method = "PayU";
        } else if (valid(customer) && !valid(call.str("card_number"))) {
            JsonObject saved = null;
            for (JsonObject c : cards.getOrDefault(meward, new ArrayList<>())) {
                if (c.get("custmer_id").getAsString().equals(customer)) saved = c;
            }
            if (saved == null || !call.str("card_cvc").matches("\\d{3,4}")) return paid(false, "Card declined", txn, "NA");
            method = saved.get("cartName").getAsString();
        } else {
            String number = call.str("card_number").replaceAll("[^0-9]", "");
            if (!luhn(number) || !notExpired(call.str("card_expiry_month"), call.str("card_expiry_year"))
                    || !call.str("card_cvc").matches("\\d{3,4}")) {
                return paid(false, "Card declined", txn, "NA");
            }
            method = valid(call.str("cart_name")) ? call.str("cart_name") : "Card";
            if ("1".equals(call.str("savecards"))) {
                customer = "CUS" + serial.incrementAndGet();
                JsonObject card = new JsonObject();
                card.addProperty("cartName", valid(type) ? type.replace("_", " ") : "Card");
                card.addProperty("cart_type", call.str("cartType"));
                card.addProperty("last4", number.substring(number.length() - 4));
                card.addProperty("custmer_id", customer);
                cards.computeIfAbsent(meward, k -> new ArrayList<>()).add(card);
            }
        }
        JsonObject order = new JsonObject();
        List<String> names = new ArrayList<>();
        JsonArray lines = new JsonArray();
        for (JsonObject line : cart.values()) {
            JsonObject p = product(line.get("cubeId").getAsString());
            names.add(p.get("name").getAsString());
            JsonObject l = new JsonObject();
            l.addProperty("producttittle", p.get("name").getAsString());
            l.addProperty("quantity", line.get("quantity").getAsString());
            l.addProperty("custom", line.get("custom").getAsString());
            l.addProperty("productprice", p.get("price").getAsString());
            lines.add(l);
        }
        Date now = new Date();
        order.addProperty("orderid", "OD" + serial.incrementAndGet());
        order.addProperty("productname", String.join(", ", names));
        order.addProperty("status", "Accepted");
        order.addProperty("purchasedate", new SimpleDateFormat("dd MMM yyyy", Locale.US).format(now) + "#"
                + new SimpleDateFormat("hh:mm a", Locale.US).format(now));
        order.addProperty("paymentmethod", method);
        order.addProperty("custom", "");
        order.addProperty("amount", String.valueOf(estimate.get("total").getAsDouble()));
        order.addProperty("contact", call.str("phone"));
        order.addProperty("address", String.join(", ", nonEmpty(call.str("saddress"), call.str("scity"), call.str("spincode"), call.str("country"))));
        order.addProperty("transactionid", txn);
        order.addProperty("cubeid", String.join(",", cart.keySet()));
        order.addProperty("eta", "3 days");
        order.addProperty("delivery_status", "1");
        order.addProperty("name", valid(call.str("customername")) ? call.str("customername") : "Customer");
        order.addProperty("subtotal", String.valueOf(estimate.get("subtotal").getAsDouble()));
        order.add("product", lines);
        order.add("taxes", estimate.get("taxes"));
        orders.computeIfAbsent(meward, k -> new ArrayList<>()).add(0, order);
        cart.clear();
        return paid(true, "Your order is placed", txn, customer);
    }

    private static JsonObject paid(boolean ok, String msg, String txn, String customer) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", ok ? "True" : "False");
        reply.addProperty("msg", msg);
        reply.addProperty("transactionid", txn);
        reply.addProperty("customerid", customer);
        return reply;
    }

    private static JsonObject orderSummary(Backend.Call call, String meward) {
        JsonArray list = new JsonArray();
        for (JsonObject o : orders.getOrDefault(meward, new ArrayList<>())) {
            JsonObject row = o.deepCopy();
            row.remove("product");
            row.remove("taxes");
            list.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("ordersummary", list);
        return reply;
    }

    private static JsonObject order(String meward, String txn) {
        for (JsonObject o : orders.getOrDefault(meward, new ArrayList<>())) {
            if (o.get("transactionid").getAsString().equals(txn)) return o;
        }
        return null;
    }

    /** An order not yet dispatched, delivered or cancelled can be cancelled. */
    private static JsonObject cancelOrder(Backend.Call call, String meward) {
        JsonObject o = order(meward, call.str("transactionid"));
        String state = o == null ? "" : o.get("delivery_status").getAsString();
        boolean ok = state.equals("1") || state.equals("2") || state.equals("5");
        if (ok) {
            o.addProperty("delivery_status", "4");
            o.addProperty("status", "Cancelled");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", ok);
        reply.addProperty("msg", ok ? "Order cancelled" : "This order can't be cancelled");
        return reply;
    }

    private static JsonObject invoice(Backend.Call call, String meward) {
        JsonObject o = order(meward, call.str("tranactionid"));
        JsonObject reply = new JsonObject();
        if (o == null) {
            reply.addProperty("msg", "No such order");
            reply.add("product", new JsonArray());
            reply.add("taxes", new JsonArray());
            return reply;
        }
        reply.addProperty("address", o.get("address").getAsString());
        reply.addProperty("name", o.get("productname").getAsString());
        reply.addProperty("date", o.get("purchasedate").getAsString());
        reply.addProperty("totalpaidamount", o.get("amount").getAsString());
        reply.addProperty("totalpricecalculate", o.get("subtotal").getAsString());
        reply.addProperty("paymentmode", o.get("paymentmethod").getAsString());
        reply.addProperty("seller", "Talriza Store");
        reply.add("product", o.get("product"));
        reply.add("taxes", o.get("taxes"));
        return reply;
    }

    private static JsonObject invoiceMail(Backend.Call call, String meward) {
        JsonObject o = order(meward, call.str("transactionid"));
        String email = call.str("email");
        JsonObject reply = new JsonObject();
        if (o == null) reply.addProperty("msg", "No such order");
        else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) reply.addProperty("msg", "Please enter a valid e-mail");
        else reply.addProperty("msg", "The invoice has been sent to " + email);
        return reply;
    }

    private static JsonElement store(Backend.Call call, String meward) {
        // a user without a store of their own shops at the app's first store
        JsonObject stores = locations.getAsJsonObject("stores");
        String id = call.str("storeid");
        return stores.has(id) ? stores.get(id) : stores.entrySet().iterator().next().getValue();
    }

    /** Countries (all, or the store's), the states of a country or the cities of a state. */
    private static JsonObject location(Backend.Call call, String meward) {
        String type = call.str("type"), id = call.str("id");
        JsonArray data = new JsonArray();
        if (type.equals("country") || type.equals("allcountry")) {
            for (JsonElement c : locations.getAsJsonArray("countries")) {
                if (type.equals("allcountry") || call.str("storeid").isEmpty()
                        || c.getAsJsonObject().get("storeid").getAsString().equals(call.str("storeid"))) data.add(c);
            }
        } else {
            JsonObject from = locations.getAsJsonObject(type.equals("state") ? "states" : "cities");
            if (from.has(id)) data = from.getAsJsonArray(id);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private static Object localities(Backend.Call call, String meward) {
        JsonObject from = locations.getAsJsonObject("localities");
        String city = call.str("cityName");
        JsonObject reply = new JsonObject();
        if (!from.has(city)) {
            reply.addProperty("msg", "We don't deliver to " + city + " yet");
            return Backend.reply(404, reply);
        }
        reply.add("data", from.get(city));
        return reply;
    }

    static boolean luhn(String number) {
        if (number.length() < 12 || number.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Month and year as the app sends them (two digits each, or a four-digit year). */
    private static boolean notExpired(String month, String year) {
        int m = parseInt(month), y = parseInt(year);
        if (m < 1 || m > 12 || y < 0) return false;
        if (y < 100) y += 2000;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR), thisMonth = now.get(Calendar.MONTH) + 1;
        return y > thisYear || (y == thisYear && m >= thisMonth);
    }

    private static List<String> nonEmpty(String... values) {
        List<String> out = new ArrayList<>();
        for (String v : values) if (valid(v)) out.add(v);
        return out;
    }

    private static boolean valid(String s) {
        return s != null && !s.trim().isEmpty() && !s.equalsIgnoreCase("NA");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -2;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
