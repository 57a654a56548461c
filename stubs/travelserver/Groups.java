// Stand-in for the app's REST server: groups and members, join requests, routes (DIY and from product templates),
// wish lists, group trip orders with their sign-up and WeChat prepay.
package travelserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import travelserver.Catalogue.Product;
import travelserver.Catalogue.Region;
import travelserver.Catalogue.Resource;
import travelserver.TravelServer.Account;
import travelserver.TravelServer.Req;

import static travelserver.TravelServer.DAY_MS;
import static travelserver.TravelServer.fail;
import static travelserver.TravelServer.map;
import static travelserver.TravelServer.money;
import static travelserver.TravelServer.time;

/**
 * Keeps groups, join applications and group trip orders in in-memory lists and registers a handler
 * on the server for every route it serves, all during construction. Most handlers first resolve
 * the group from group_number and check that the caller is a member or the admin, failing with a
 * numeric error code otherwise. A trip order starts as initial and becomes verified only through
 * verify(). The admin's sign-up call then opens sign-up and sets the sign-up, earnest and balance
 * deadlines. flags() derives which of sign-up, earnest payment and balance payment is open from
 * that state. Payment goes through the server's prepay, and markPaid() moves the order to
 * earnest_paid or balance_paid depending on which payment was open.
 */
final class Groups {

    static final int MAX_CREATED = 5, MAX_JOINED = 50, MAX_MEMBERS = 200, MAX_ROUTES = 3;

    static final class Group {
        String number, name, cover, announcement;
        boolean need_verify;
        Account admin;
        final List<Account> members = new ArrayList<>();
        final List<Route> routes = new ArrayList<>();
        Order order;
    }

    static final class Apply {
        int uid;
        Group group;
        Account user;
        String message, status = "pending", created_at;
    }

    static final class Route {
        int uid, day_count;
        Integer product_id;
        String name, cover, destination;
        List<Day> days = new ArrayList<>();
        final Map<Integer, Set<Account>> wishes = new LinkedHashMap<>();
        final Map<Integer, String> wishedAt = new LinkedHashMap<>();
    }

    static final class Day {
        String day;
        final List<Item> items = new ArrayList<>();
    }

    static final class Item {
        int resource_id, type;
        Integer options_id;
        String title, description;
    }

    static final class Order {
        String code, status = "initial", set_out_date, departure, transportation, created_at;
        Group group;
        Route route;
        Account admin;
        int member_count;
        BigDecimal earnest, balance;
        boolean started, ended;
        long signUpEnd, earnestEnd, balanceEnd;
        final List<SignUp> signUps = new ArrayList<>();
    }

    static final class SignUp {
        int member_uid;
        Account user;
        Map<String, String> info;
    }

    final TravelServer server;
    final List<Group> groups = new ArrayList<>();
    final List<Apply> applies = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    int nextNumber = 100000;

    Groups(TravelServer server) {
        this.server = server;
        groupsAndMembers();
        routes();
        tripOrders();
    }

    static boolean isMember(Group g, Account a) {
        return g.admin == a || g.members.contains(a);
    }

    Group group(Req r) {
        r.user();
        String number = r.need("group_number");
        return groups.stream().filter(g -> g.number.equals(number)).findFirst().orElseThrow(() -> fail(40013, "no such group"));
    }

    Group member(Req r) {
        Group g = group(r);
        if (!isMember(g, r.account)) throw fail(40018, "not a member");
        return g;
    }

    Group admin(Req r) {
        Group g = group(r);
        if (g.admin != r.account) throw fail(40014, "not the admin");
        return g;
    }

    Route route(Group g, int uid) {
        return g.routes.stream().filter(x -> x.uid == uid).findFirst().orElseThrow(() -> fail(40019, "no such route"));
    }

    /** (can_sign_up, can_pay_earnest, can_pay_balance) as the sign-up screen reads them. */
    static boolean[] flags(Order o) {
        if (o == null || !o.started) return new boolean[3];
        boolean open = !o.ended && System.currentTimeMillis() < o.signUpEnd;
        switch (o.status) {
            case "verified":
                return new boolean[]{open, true, !open};
            case "earnest_paid":
                return new boolean[]{open, false, !open};
            default:
                return new boolean[3];
        }
    }

    Map<String, Object> groupView(Group g, Account viewer) {
        Order o = g.order;
        boolean[] f = flags(o);
        return map("number", g.number, "name", g.name, "cover", server.abs(g.cover), "announcement", g.announcement,
                "need_verify", g.need_verify, "is_admin", g.admin == viewer, "member_count", g.members.size() + 1,
                "order_status", o == null ? null : o.status, "order_route_uid", o == null ? -1 : o.route.uid,
                "order_code", o == null ? null : o.code, "can_sign_up", f[0], "can_pay_earnest", f[1], "can_pay_balance", f[2]);
    }

    List<Object> groupList(Account viewer, java.util.function.Predicate<Group> keep) {
        return groups.stream().filter(keep).map(g -> groupView(g, viewer)).collect(Collectors.toList());
    }

    Map<String, Object> membersView(Group g) {
        List<Object> members = new ArrayList<>();
        for (Account a : g.members) members.add(map("im_id", a.im_id, "nickname", a.nickname, "avatar", a.avatar));
        return map("admin", map("im_id", g.admin.im_id, "nickname", g.admin.nickname, "avatar", g.admin.avatar), "members", members);
    }

    private void nameFree(String name, Group self) {
        if (groups.stream().anyMatch(g -> g != self && g.name.equals(name))) throw fail(40012, "group name taken");
    }

    private void groupsAndMembers() {
        server.on("POST group", r -> {
            Account a = r.user();
            String name = r.need("name").trim();
            nameFree(name, null);
            if (groups.stream().filter(g -> g.admin == a).count() >= MAX_CREATED) throw fail(40017, "group create limit");
            if (groups.stream().filter(g -> isMember(g, a)).count() >= MAX_JOINED) throw fail(40010, "joined group limit");
            Group g = new Group();
            g.number = String.valueOf(++nextNumber);
            g.name = name;
            g.cover = r.param("cover");
            g.announcement = r.param("announcement");
            g.admin = a;
            groups.add(g);
            return groupView(g, a);
        });
        server.on("GET group", r -> {
            if (r.param("group_number") != null) return groupView(group(r), r.account);
            Account a = r.user();
            return groupList(a, g -> isMember(g, a));
        });
        server.on("GET group/admin", r -> groupList(r.user(), g -> g.admin == r.account));
        server.on("GET group/search", r -> {
            String key = r.need("key").trim();
            return groupList(r.user(), g -> !key.isEmpty() && (g.number.equals(key) || g.name.contains(key)));
        });
        server.on("PUT group/admin", r -> {
            Group g = admin(r);
            if (r.param("name") != null) nameFree(r.param("name").trim(), g);
            g.name = r.param("name") != null ? r.param("name").trim() : g.name;
            g.cover = r.params.getOrDefault("cover", g.cover);
            g.announcement = r.params.getOrDefault("announcement", g.announcement);
            if (r.param("need_verify") != null) g.need_verify = Boolean.parseBoolean(r.param("need_verify"));
            return groupView(g, r.account);
        });
        server.on("DELETE group/admin", r -> {
            Group g = admin(r);
            groups.remove(g);
            applies.removeIf(x -> x.group == g);
            return null;
        });
        server.on("GET group/member", r -> membersView(group(r)));
        server.on("POST group/member", r -> {
            Group g = group(r);
            Account a = r.account;
            if (isMember(g, a)) throw fail(40016, "already a member");
            if (groups.stream().filter(x -> isMember(x, a)).count() >= MAX_JOINED) throw fail(40010, "joined group limit");
            if (g.members.size() + 1 >= MAX_MEMBERS) throw fail(40011, "group is full");
            if (g.need_verify) {
                applies.removeIf(x -> x.group == g && x.user == a && x.status.equals("pending"));
                Apply x = new Apply();
                x.uid = ++server.seq;
                x.group = g;
                x.user = a;
                x.message = r.param("message");
                x.created_at = time(System.currentTimeMillis());
                applies.add(x);
            } else {
                g.members.add(a);
            }
            return membersView(g);
        });
        server.on("GET group/member/admin", r -> {
            Account a = r.user();
            List<Object> out = new ArrayList<>();
            for (Apply x : applies) {
                if (x.group.admin == a && x.status.equals("pending")) {
                    out.add(map("uid", String.valueOf(x.uid), "nickname", x.user.nickname, "avatar", x.user.avatar, "im_id", x.user.im_id,
                            "group_number", x.group.number, "group_name", x.group.name, "message", x.message, "created_at", x.created_at));
                }
            }
            return out;
        });
        server.on("PUT group/member/admin", r -> {
            Account a = r.user();
            String uid = r.need("uid"), next = r.need("next_status");
            Apply x = applies.stream().filter(y -> String.valueOf(y.uid).equals(uid) && y.status.equals("pending")).findFirst()
                    .orElseThrow(() -> fail(40015, "no such pending application"));
            if (x.group.admin != a) throw fail(40014, "not the admin");
            if (next.equals("accepted")) {
                if (x.group.members.size() + 1 >= MAX_MEMBERS) throw fail(40011, "group is full");
                if (!isMember(x.group, x.user)) x.group.members.add(x.user);
            } else if (!next.equals("rejected") && !next.equals("ignored")) {
                throw fail(40015, "bad next_status");
            }
            x.status = next;
            return null;
        });
        server.on("DELETE group/member/admin", r -> {
            Group g = admin(r);
            if (!g.members.removeIf(a -> a.im_id.equals(r.param("member_im_id")))) throw fail(40018, "not a member");
            return null;
        });
        server.on("DELETE group/member", r -> {
            Group g = group(r);
            if (!g.members.remove(r.account)) throw fail(40018, "not a member");
            return null;
        });
        server.on("GET group/member/patch", r -> {
            Account a = r.user();
            Set<Account> people = new LinkedHashSet<>();
            for (Group g : groups) {
                if (isMember(g, a)) {
                    people.add(g.admin);
                    people.addAll(g.members);
                }
            }
            return people.stream().map(p -> server.userView(p, p == a)).collect(Collectors.toList());
        });
        server.on("POST share/group", r -> {
            Group g = group(r);
            return map("url", server.abs("s/group"), "token", g.number + "." + server.hex(8));
        });
    }

    // ---- routes and wish lists ----

    Map<String, Object> itemView(Item item) {
        if (item.resource_id == 0) {
            return map("resource_id", 0, "name", item.title, "description", item.description, "category_id", item.type, "images", null, "options", null);
        }
        Resource x = server.catalogue.resource(item.resource_id);
        Object option = x.options.stream().filter(o -> item.options_id != null && o.id == item.options_id).findFirst().orElse(null);
        return map("resource_id", x.id, "name", item.title != null ? item.title : x.name, "description", item.description != null ? item.description : x.summary,
                "category_id", x.category_id, "images", server.abs(x.images), "options", option);
    }

    Map<String, Object> routeDetail(Route ro) {
        List<Object> detail = new ArrayList<>();
        for (Day d : ro.days) detail.add(map("day", d.day, "items", d.items.stream().map(this::itemView).collect(Collectors.toList())));
        List<String> places = new ArrayList<>();
        for (String code : ro.destination.split(",")) {
            Region region = server.catalogue.region(code);
            if (region != null) places.add(region.name);
        }
        return map("route", map("uid", ro.uid, "name", ro.name, "cover", server.abs(ro.cover), "destination", ro.destination,
                "items", String.join("、", places), "day_count", ro.day_count, "detail", detail));
    }

    private Route newRoute(Group g) {
        if (g.routes.size() >= MAX_ROUTES) throw fail(40017, "route limit reached");
        Route ro = new Route();
        ro.uid = ++server.seq;
        g.routes.add(ro);
        return ro;
    }

    private void routes() {
        server.on("GET route", r -> {
            Group g = member(r);
            if (r.param("route_uid") != null) return routeDetail(route(g, r.intParam("route_uid")));
            List<Object> list = new ArrayList<>();
            for (Route ro : g.routes) {
                list.add(map("uid", ro.uid, "name", ro.name, "cover", server.abs(ro.cover), "destination", ro.destination, "day_count", ro.day_count));
            }
            return map("is_admin", g.admin == r.account, "route", list);
        });
        server.on("POST route", r -> {
            Group g = admin(r);
            int days = r.intParam("day_count");
            String destination = r.need("destination");
            if (days < 1 || days > 9 || destination.isEmpty()) throw fail(40019, "bad day_count or destination");
            Route ro = newRoute(g);
            ro.day_count = days;
            ro.destination = destination;
            List<String> names = new ArrayList<>();
            for (String code : destination.split(",")) {
                Region region = server.catalogue.region(code);
                if (region != null) names.add(region.name);
                if (region != null && ro.cover == null) ro.cover = region.cover_image;
            }
            ro.name = String.join("·", names) + days + "日游";
            return map("route_uid", ro.uid);
        });
        server.on("POST route/template", r -> {
            Group g = admin(r);
            Product p = server.catalogue.product(r.intParam("product_id"));
            Route ro = newRoute(g);
            ro.product_id = p.id;
            ro.name = p.name;
            ro.cover = p.cover_image;
            ro.destination = String.join(",", p.destination);
            ro.day_count = p.tour.size();
            for (Catalogue.TourDay t : p.tour) {
                Day d = new Day();
                d.day = String.valueOf(t.day);
                for (Catalogue.TourItem ti : t.items) {
                    Item item = new Item();
                    item.resource_id = ti.resource_id;
                    item.type = ti.type;
                    item.title = ti.title;
                    item.description = ti.description;
                    d.items.add(item);
                }
                ro.days.add(d);
            }
            return map("route_uid", ro.uid);
        });
        server.on("PUT route", r -> {
            Route ro = route(admin(r), r.intParam("route_uid"));
            List<Day> days = new ArrayList<>();
            try {
                for (JsonElement e : TravelServer.GSON.fromJson(r.need("route_data"), JsonArray.class)) {
                    JsonObject o = e.getAsJsonObject();
                    Day d = new Day();
                    d.day = o.get("day").getAsString();
                    for (JsonElement ie : o.getAsJsonArray("items")) {
                        JsonObject io = ie.getAsJsonObject();
                        Item item = new Item();
                        item.resource_id = server.catalogue.resource(io.get("resource_id").getAsInt()).id;
                        item.options_id = io.has("options_id") ? io.get("options_id").getAsInt() : null;
                        d.items.add(item);
                    }
                    days.add(d);
                }
            } catch (TravelServer.ApiError e) {
                throw e;
            } catch (RuntimeException e) {
                throw fail(40019, "bad route_data");
            }
            ro.days = days;
            return null;
        });
        server.on("DELETE route", r -> {
            Group g = admin(r);
            g.routes.remove(route(g, r.intParam("route_uid")));
            return null;
        });
        server.on("POST share/route", r -> {
            Route ro = route(member(r), r.intParam("route_uid"));
            return map("url", server.abs("s/route"), "token", ro.uid + "." + server.hex(8));
        });
        server.on("GET wishlist", r -> {
            Route ro = route(member(r), r.intParam("route_uid"));
            List<Map<String, Object>> out = new ArrayList<>();
            ro.wishes.forEach((id, who) -> {
                Resource x = server.catalogue.resource(id);
                out.add(map("resource_id", String.valueOf(id), "route_uid", String.valueOf(ro.uid), "resource_name", x.name,
                        "resource_cover_image", x.images.isEmpty() ? null : server.abs(x.images.get(0)), "wish_count", who.size(),
                        "i_wished", who.contains(r.account), "created_at", ro.wishedAt.get(id)));
            });
            out.sort((a, b) -> (int) b.get("wish_count") - (int) a.get("wish_count"));
            return out;
        });
        server.on("POST wishlist", r -> {
            Route ro = route(member(r), r.intParam("route_uid"));
            int id = server.catalogue.resource(r.intParam("resource_id")).id;
            ro.wishedAt.putIfAbsent(id, time(System.currentTimeMillis()));
            ro.wishes.computeIfAbsent(id, k -> new LinkedHashSet<>()).add(r.account);
            return null;
        });
        server.on("PUT wishlist", r -> {
            Route ro = route(member(r), r.intParam("route_uid"));
            int id = server.catalogue.resource(r.intParam("resource_id")).id;
            ro.wishedAt.putIfAbsent(id, time(System.currentTimeMillis()));
            Set<Account> who = ro.wishes.computeIfAbsent(id, k -> new LinkedHashSet<>());
            if (!who.remove(r.account)) who.add(r.account);
            return null;
        });
    }

    // ---- group trip orders and sign-up ----

    Order order(Group g, String code) {
        if (g.order == null || (code != null && !code.equals(g.order.code))) throw fail(40064, "no such order");
        return g.order;
    }

    static long remain(Order o, long end) {
        return o.started ? Math.max(0, (end - System.currentTimeMillis()) / 1000) : 0;
    }

    private void tripOrders() {
        server.on("POST order/group", r -> {
            Group g = admin(r);
            Route ro = route(g, r.intParam("route_uid"));
            if (g.order != null && List.of("initial", "verified", "earnest_paid").contains(g.order.status)) {
                throw fail(40070, "another route is under way");
            }
            Order o = new Order();
            try {
                o.member_count = Integer.parseInt(r.need("member_count").trim());
                o.set_out_date = LocalDate.parse(r.need("set_out_date").trim()).toString();
            } catch (RuntimeException e) {
                throw fail(40060, "bad member_count or set_out_date");
            }
            if (o.member_count < 1 || !LocalDate.parse(o.set_out_date).isAfter(LocalDate.now())) throw fail(40060, "bad member_count or set_out_date");
            Catalogue.Seed seed = server.catalogue.seed;
            BigDecimal each = ro.product_id != null ? Catalogue.minPrice(server.catalogue.product(ro.product_id))
                    : seed.diy_day_price.multiply(BigDecimal.valueOf(ro.day_count));
            BigDecimal total = each.multiply(BigDecimal.valueOf(o.member_count));
            o.earnest = total.multiply(seed.earnest_rate).setScale(2, RoundingMode.HALF_UP);
            o.balance = total.subtract(o.earnest);
            o.code = "G" + LocalDate.now().toString().replace("-", "") + String.format("%04d", ++server.seq);
            o.group = g;
            o.route = ro;
            o.admin = r.account;
            o.departure = r.param("departure");
            o.transportation = r.param("transportation");
            o.created_at = time(System.currentTimeMillis());
            g.order = o;
            orders.add(o);
            return map("route_uid", ro.uid, "order_code", o.code);
        });
        server.on("GET order/group", r -> {
            Account a = r.user();
            List<Object> out = new ArrayList<>();
            for (Order o : orders) {
                if (o.admin != a) continue;
                out.add(0, map("code", o.code, "group_number", o.group.number, "name", o.route.name,
                        "summary", o.group.name + " · " + o.member_count + "人 · " + o.departure + "出发", "set_out_date", o.set_out_date + " 00:00:00",
                        "status", o.status, "earnest_price", money(o.earnest).toPlainString(), "balance_price", money(o.balance).toPlainString(),
                        "total_price", money(o.earnest.add(o.balance)), "member_count", o.member_count, "transportation", o.transportation));
            }
            return out;
        });
        server.on("GET order/group/tour", r -> {
            Account a = r.user();
            String code = r.need("order_code");
            Order o = orders.stream().filter(x -> x.code.equals(code) && (x.admin == a || isMember(x.group, a))).findFirst()
                    .orElseThrow(() -> fail(40064, "no such order"));
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h2>").append(esc(o.route.name))
                    .append("</h2><p>出发日期：").append(o.set_out_date).append("　人数：").append(o.member_count).append("　出发地：")
                    .append(esc(o.departure)).append("</p>");
            for (Day d : o.route.days) {
                html.append("<h3>第").append(d.day).append("天</h3><ul>");
                for (Item item : d.items) {
                    Map<String, Object> v = itemView(item);
                    String desc = (String) v.get("description");
                    html.append("<li>").append(esc((String) v.get("name"))).append(desc == null ? "" : "：" + esc(desc)).append("</li>");
                }
                html.append("</ul>");
            }
            return map("html_code", html.append("</body></html>").toString());
        });
        server.on("POST order/group/signup", r -> {
            Order o = order(admin(r), r.param("order_code"));
            if (o.status.equals("initial")) throw fail(40063, "order not verified");
            if (!o.status.equals("verified")) throw fail(40064, "order is " + o.status);
            if (!o.started) {
                long now = System.currentTimeMillis();
                long setOut = LocalDate.parse(o.set_out_date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
                o.started = true;
                o.signUpEnd = now + 3 * DAY_MS;
                o.earnestEnd = now + 5 * DAY_MS;
                o.balanceEnd = Math.max(setOut - DAY_MS, o.earnestEnd + DAY_MS);
            }
            return null;
        });
        server.on("DELETE order/group/signup", r -> {
            Order o = order(admin(r), r.param("order_code"));
            if (!o.started) throw fail(40066, "sign-up not opened");
            o.ended = true;
            o.signUpEnd = Math.min(o.signUpEnd, System.currentTimeMillis());
            return null;
        });
        server.on("GET order/group/signup/member", r -> {
            Group g = member(r);
            Order o = order(g, null);
            boolean[] f = flags(o);
            SignUp mine = o.signUps.stream().filter(x -> x.user == r.account).findFirst().orElse(null);
            return map("code", o.code, "status", o.status, "name", o.route.name, "cover", server.abs(o.route.cover),
                    "can_sign_up", f[0], "can_pay_earnest", f[1], "can_pay_balance", f[2],
                    "sign_up_end_at", o.started ? time(o.signUpEnd) : null, "earnest_payment_end_at", o.started ? time(o.earnestEnd) : null,
                    "balance_payment_end_at", o.started ? time(o.balanceEnd) : null, "sign_up_remain_seconds", remain(o, o.signUpEnd),
                    "earnest_payment_remain_seconds", remain(o, o.earnestEnd), "balance_payment_remain_seconds", remain(o, o.balanceEnd),
                    "earnest_price", money(o.earnest).toPlainString(), "balance_price", money(o.balance).toPlainString(),
                    "member_count", o.member_count, "sign_up_member_count", o.signUps.size(), "set_out_date", o.set_out_date,
                    "member", mine == null ? map() : mine.info);
        });
        server.on("PUT order/group/signup/member", r -> {
            Order o = order(member(r), null);
            if (o.status.equals("initial")) throw fail(40063, "order not verified");
            if (!o.started) throw fail(40066, "sign-up not opened");
            if (!flags(o)[0]) throw fail(40071, "sign-up closed");
            Map<String, String> info;
            try {
                info = TravelServer.GSON.fromJson(r.need("members"), JsonArray.class).get(0).getAsJsonObject().entrySet().stream()
                        .filter(e -> !e.getValue().isJsonNull()).collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getAsString()));
            } catch (RuntimeException e) {
                throw fail(40060, "bad members");
            }
            for (String key : new String[]{"id_name", "id_number", "mobile_phone"}) {
                if (info.get(key) == null || info.get(key).trim().isEmpty()) throw fail(40060, "missing " + key);
            }
            info.putIfAbsent("develop_status", "adult");
            SignUp mine = o.signUps.stream().filter(x -> x.user == r.account).findFirst().orElse(null);
            if (mine == null) {
                if (o.signUps.size() >= o.member_count) throw fail(40072, "sign-up is full");
                mine = new SignUp();
                mine.member_uid = ++server.seq;
                mine.user = r.account;
                o.signUps.add(mine);
            }
            mine.info = info;
            return null;
        });
        server.on("GET order/group/signup", r -> {
            Order o = order(member(r), null);
            List<Object> out = new ArrayList<>();
            for (SignUp x : o.signUps) {
                out.add(map("member_uid", x.member_uid, "avatar", x.user.avatar, "nickname", x.user.nickname, "im_id", x.user.im_id, "id_name", x.info.get("id_name")));
            }
            return out;
        });
        server.on("DELETE order/group/signup/member", r -> {
            Order o = order(admin(r), null);
            List<Integer> uids = new ArrayList<>();
            try {
                for (JsonElement e : TravelServer.GSON.fromJson(r.need("member_uid_lst"), JsonArray.class)) uids.add(e.getAsInt());
            } catch (RuntimeException e) {
                throw fail(40060, "bad member_uid_lst");
            }
            o.signUps.removeIf(x -> uids.contains(x.member_uid));
            return null;
        });
        server.on("GET payment/grouporder", r -> {
            Account a = r.user();
            String code = r.need("order_code");
            Order o = orders.stream().filter(x -> x.code.equals(code)).findFirst().orElseThrow(() -> fail(40064, "no such order"));
            if (o.admin != a) throw fail(40014, "not the admin");
            boolean[] f = flags(o);
            long now = System.currentTimeMillis();
            if (o.status.equals("initial")) throw fail(40063, "order not verified");
            if (f[1]) {
                if (now > o.earnestEnd) throw fail(40068, "earnest deadline passed");
                return server.prepay(o.code, money(o.earnest));
            }
            if (f[2]) {
                if (now > o.balanceEnd) throw fail(40069, "balance deadline passed");
                return server.prepay(o.code, money(o.balance));
            }
            if (o.status.equals("verified")) throw fail(40066, "sign-up not opened");
            throw fail(40064, "nothing to pay now");
        });
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    boolean markPaid(String code) {
        for (Order o : orders) {
            if (o.code.equals(code)) {
                boolean[] f = flags(o);
                if (f[1]) o.status = "earnest_paid";
                else if (f[2]) o.status = "balance_paid";
                else throw new IllegalStateException("order " + code + " has nothing to pay now");
                return true;
            }
        }
        return false;
    }

    void verify(String number) {
        Group g = groups.stream().filter(x -> x.number.equals(number)).findFirst().orElseThrow(() -> new IllegalArgumentException("no such group " + number));
        if (g.order == null || !g.order.status.equals("initial")) throw new IllegalStateException("no order under review in " + number);
        g.order.status = "verified";
    }
}
