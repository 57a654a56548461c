// Stand-in for the app's REST server: the catalogue part (regions, products, resources, banners, version, share URLs),
// collections and package orders with their WeChat prepay. Seeded from /travelserver/seed.json.
package travelserver;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import travelserver.TravelServer.Account;
import travelserver.TravelServer.Req;

import static travelserver.TravelServer.fail;
import static travelserver.TravelServer.map;
import static travelserver.TravelServer.money;
import static travelserver.TravelServer.page;

final class Catalogue {

    static final class Seed {
        Version version;
        Map<String, String> share, wechat;
        List<Region> regions;
        List<Product> products;
        List<Resource> resources;
        List<Banner> banners;
        BigDecimal diy_day_price, earnest_rate;
    }

    static final class Version {
        String version, created_at, download_url, version_info;
        boolean force_update;
    }

    static final class Region {
        String code, name, cover_image;
        boolean recommend;
        List<Region> subregion = new ArrayList<>();
        transient Region parent;
        transient int level;
    }

    static final class Product {
        int id, category_id, like_count;
        String product_number, name, summary, cover_image, departure, introduction, notice, fee_explanation;
        boolean recommend;
        List<String> destination, tags;
        List<Integer> days_from_today;
        List<Spec> spec;
        List<Price> price;
        List<TourDay> tour;
    }

    static final class Spec {
        int id;
        String name;
        List<SpecItem> items;
    }

    static final class SpecItem {
        int id, product_spec_id;
        String name;
    }

    static final class Price {
        int id;
        String sku, name;
        BigDecimal price, children_price;
    }

    static final class TourDay {
        int day;
        String subject;
        List<TourItem> items;
    }

    static final class TourItem {
        int type, resource_id;
        String title, description;
    }

    static final class Resource {
        int id, category_id;
        String region, name, summary, description, notice, facilities;
        List<String> images;
        List<Option> options = new ArrayList<>();
    }

    static final class Option {
        int id, resource_id;
        String name;
    }

    static final class Banner {
        int product_id, category_id;
        String title, img, url;
    }

    static final class PackageOrder {
        String code, status = "verified", booking_date, created_at;
        Account owner;
        Product product;
        Price price;
        List<Map<String, String>> members;
        BigDecimal total;
    }

    final TravelServer server;
    final Seed seed;
    final List<Region> allRegions = new ArrayList<>();
    final List<PackageOrder> orders = new ArrayList<>();

    Catalogue(TravelServer server, Seed seed) {
        this.server = server;
        this.seed = seed;
        index(seed.regions, null);
        for (Product p : seed.products) for (Spec spec : p.spec) for (SpecItem item : spec.items) item.product_spec_id = spec.id;
        for (Resource r : seed.resources) for (Option o : r.options) o.resource_id = r.id;
        browse();
        collections();
        packageOrders();
    }

    private void index(List<Region> regions, Region parent) {
        for (Region r : regions) {
            r.parent = parent;
            r.level = parent == null ? 1 : parent.level + 1;
            allRegions.add(r);
            index(r.subregion, r);
        }
    }

    Region region(String code) {
        return allRegions.stream().filter(r -> r.code.equals(code)).findFirst().orElse(null);
    }

    /** True when the region code is the ancestor code itself or lies inside it. */
    boolean within(String code, String ancestor) {
        for (Region r = region(code); r != null; r = r.parent) if (r.code.equals(ancestor.trim())) return true;
        return code.equals(ancestor.trim());
    }

    Product product(int id) {
        return seed.products.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> fail(40061, "no such product " + id));
    }

    Resource resource(int id) {
        return seed.resources.stream().filter(r -> r.id == id).findFirst().orElseThrow(() -> fail(40030, "资源不存在"));
    }

    static BigDecimal minPrice(Product p) {
        return p.price.stream().map(x -> x.price).min(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
    }

    List<String> dates(Product p) {
        List<String> out = new ArrayList<>();
        for (int d : p.days_from_today) out.add(LocalDate.now().plusDays(d).toString());
        return out;
    }

    int likes(Product p) {
        return p.like_count + (int) server.accounts.values().stream().filter(a -> a.collects.containsKey(p.id)).count();
    }

    Map<String, Object> itemView(Product p) {
        return map("id", p.id, "category_id", p.category_id, "name", p.name, "summary", p.summary, "cover_image", server.abs(p.cover_image),
                "like_count", likes(p), "min_price", money(minPrice(p)).toPlainString(), "departure", p.departure);
    }

    Map<String, Object> detailView(Product p, Account viewer) {
        Map<String, Object> m = itemView(p);
        List<Object> route = new ArrayList<>();
        for (TourDay day : p.tour) {
            List<Object> items = new ArrayList<>();
            for (TourItem item : day.items) {
                Resource r = item.resource_id == 0 ? null : resource(item.resource_id);
                items.add(map("title", item.title != null || r == null ? item.title : r.name, "type", r == null ? item.type : r.category_id,
                        "resource_id", item.resource_id, "description", item.description != null || r == null ? item.description : r.summary,
                        "images", r == null ? List.of() : server.abs(r.images)));
            }
            route.add(map("day", day.day, "subject", day.subject, "items", items));
        }
        Region departure = region(p.departure);
        m.putAll(map("product_number", p.product_number, "departure_place", map("code", p.departure, "name", departure == null ? "" : departure.name),
                "liked", viewer != null && viewer.collects.containsKey(p.id),
                "price_range", List.of(money(minPrice(p)), money(p.price.stream().map(x -> x.price).max(BigDecimal::compareTo).orElse(BigDecimal.ZERO))),
                "tags", p.tags, "introduction", p.introduction, "notice", p.notice, "fee_explanation", p.fee_explanation,
                "destination", p.destination, "tour", map("route", route)));
        return m;
    }

    Map<String, Object> resourceItem(Resource r) {
        return map("id", r.id, "category_id", r.category_id, "name", r.name, "summary", r.summary,
                "cover_image", r.images.isEmpty() ? null : server.abs(r.images.get(0)), "region_code", r.region, "options", r.options);
    }

    /** The region tree cut down to the regions that hold something the filter keeps. */
    private List<Object> tree(List<Region> regions, Predicate<Region> keep) {
        List<Object> out = new ArrayList<>();
        for (Region r : regions) {
            if (keep.test(r)) out.add(map("code", r.code, "name", r.name, "level", r.level, "subregion", tree(r.subregion, keep)));
        }
        return out;
    }

    private void browse() {
        server.on("GET product", r -> {
            if (r.param("product_id") != null) return List.of(detailView(product(r.intParam("product_id")), r.account));
            int category = r.intParam("category_id", 0);
            String departure = r.param("departure"), destination = r.param("destination");
            boolean recommend = "true".equals(r.param("recommend"));
            List<Object> out = new ArrayList<>();
            for (Product p : seed.products) {
                if ((category == 0 || p.category_id == category) && (departure == null || departure.equals(p.departure)) && (!recommend || p.recommend)
                        && (destination == null || p.destination.stream().anyMatch(d -> within(d, destination)))) {
                    out.add(itemView(p));
                }
            }
            return page(out, r.intParam("index", 1), r.intParam("size", 10));
        });
        server.on("GET product/date", r -> {
            Product p = product(r.intParam("product_id"));
            List<Object> out = new ArrayList<>();
            for (String date : dates(p)) out.add(map("date", date, "price", money(minPrice(p))));
            return out;
        });
        server.on("GET product/price", r -> {
            Product p = product(r.intParam("product_id"));
            if (!dates(p).contains(r.need("date"))) throw fail(40061, "not on sale on " + r.param("date"));
            return map("product_id", p.id, "date", r.param("date"), "spec", p.spec, "price", p.price);
        });
        server.on("GET region", r -> {
            String by = r.param("filter_by");
            if ("resource".equals(by)) {
                return tree(seed.regions, g -> seed.resources.stream().anyMatch(x -> within(x.region, g.code)));
            }
            List<Object> out = new ArrayList<>();
            if ("true".equals(r.param("recommend"))) {
                for (Region g : allRegions) {
                    if (g.recommend && seed.products.stream().anyMatch(p -> p.destination.stream().anyMatch(d -> within(d, g.code)))) {
                        out.add(map("code", g.code, "name", g.name, "title", g.name, "cover_image", server.abs(g.cover_image),
                                "region", map("code", g.code, "name", g.name)));
                    }
                }
                return page(out, r.intParam("index", 1), r.intParam("size", 10));
            }
            for (Region g : allRegions) {
                if (seed.products.stream().anyMatch(p -> p.departure.equals(g.code))) {
                    out.add(map("id", Integer.parseInt(g.code), "code", g.code, "name", g.name));
                }
            }
            return out;
        });
        server.on("GET resource", r -> {
            if (r.param("resource_id") != null) {
                Resource x = resource(r.intParam("resource_id"));
                return List.of(map("id", x.id, "category_id", x.category_id, "name", x.name, "summary", x.summary, "description", x.description,
                        "notice", x.notice, "facilities", x.facilities, "images", server.abs(x.images)));
            }
            int category = r.intParam("category_id", 0);
            String[] codes = r.need("region_code").split(",");
            List<Object> out = new ArrayList<>();
            for (Resource x : seed.resources) {
                boolean inRegion = false;
                for (String code : codes) inRegion |= within(x.region, code);
                if (inRegion && (category == 0 || x.category_id == category)) out.add(resourceItem(x));
            }
            return page(out, r.intParam("index", 1), r.intParam("size", 10));
        });
        server.on("GET banners", r -> {
            List<Object> out = new ArrayList<>();
            for (Banner b : seed.banners) {
                out.add(map("title", b.title, "img", server.abs(b.img), "url", b.url, "product_id", b.product_id, "category_id", b.category_id));
            }
            return out;
        });
        server.on("GET client/version", r -> map("version", seed.version.version, "created_at", seed.version.created_at,
                "force_update", seed.version.force_update, "download_url", server.abs(seed.version.download_url), "version_info", seed.version.version_info));
        server.on("GET share/product", r -> map("p_share_url", server.abs(seed.share.get("p_share_url")), "g_share_url", server.abs(seed.share.get("g_share_url"))));
    }

    private void collections() {
        server.on("POST user/collection/product", r -> {
            Account a = r.user();
            a.collects.putIfAbsent(product(r.intParam("product_id")).id, TravelServer.time(System.currentTimeMillis()));
            return null;
        });
        server.on("DELETE user/collection/product", r -> {
            r.user().collects.remove(r.intParam("product_id"));
            return null;
        });
        server.on("GET user/collection/product", r -> {
            List<Object> out = new ArrayList<>();
            r.user().collects.forEach((id, at) -> {
                Product p = seed.products.stream().filter(x -> x.id == id).findFirst().orElse(null);
                out.add(map("product_id", String.valueOf(id), "product_exists", p != null, "name", p == null ? "" : p.name,
                        "summary", p == null ? "" : p.summary, "cover_image", p == null ? null : server.abs(p.cover_image),
                        "category_id", p == null ? 0 : p.category_id, "updated_at", at));
            });
            Collections.reverse(out);
            return page(out, r.intParam("index", 1), r.intParam("size", 10));
        });
    }

    Map<String, Object> orderView(PackageOrder o) {
        return map("code", o.code, "status", o.status, "product_id", o.product.id, "product_name", o.product.name,
                "product_summary", o.product.summary, "product_cover_image", server.abs(o.product.cover_image), "sku_id", o.price.id,
                "sku_name", o.price.name, "total_price", money(o.total), "booking_date", o.booking_date + " 00:00:00",
                "created_at", o.created_at, "members", o.members);
    }

    PackageOrder order(Req r) {
        Account a = r.user();
        String code = r.need("order_code");
        return orders.stream().filter(o -> o.code.equals(code) && o.owner == a).findFirst().orElseThrow(() -> fail(40064, "no such order"));
    }

    private void packageOrders() {
        server.on("POST order/package", r -> {
            Account a = r.user();
            Product p = product(r.intParam("product_id"));
            if (p.category_id != 3) throw fail(40061, "not a package tour");
            if (!dates(p).contains(r.need("booking_date"))) throw fail(40061, "not on sale on " + r.param("booking_date"));
            int skuId = r.intParam("sku_id");
            Price price = p.price.stream().filter(x -> x.id == skuId).findFirst().orElseThrow(() -> fail(40062, "no such sku"));
            List<Map<String, String>> members;
            try {
                members = TravelServer.GSON.fromJson(r.need("members"), new TypeToken<List<Map<String, String>>>() { }.getType());
            } catch (JsonParseException e) {
                throw fail(40060, "bad members");
            }
            int adults = 0, children = 0;
            for (Map<String, String> m : members == null ? List.<Map<String, String>>of() : members) {
                for (String key : new String[]{"id_name", "id_number", "mobile_phone"}) {
                    if (m.get(key) == null || m.get(key).trim().isEmpty()) throw fail(40060, "missing " + key);
                }
                if ("adult".equals(m.get("develop_status"))) adults++;
                else if ("child".equals(m.get("develop_status")) && price.children_price.signum() > 0) children++;
                else throw fail(40060, "bad develop_status");
            }
            if (adults == 0) throw fail(40060, "no adult traveller");
            PackageOrder o = new PackageOrder();
            o.code = "P" + LocalDate.now().toString().replace("-", "") + String.format("%04d", ++server.seq);
            o.owner = a;
            o.product = p;
            o.price = price;
            o.members = members;
            o.booking_date = r.param("booking_date");
            o.created_at = TravelServer.time(System.currentTimeMillis());
            o.total = price.price.multiply(BigDecimal.valueOf(adults)).add(price.children_price.multiply(BigDecimal.valueOf(children)));
            orders.add(o);
            return orderView(o);
        });
        server.on("GET order/package", r -> {
            if (r.param("order_code") != null) return orderView(order(r));
            Account a = r.user();
            List<Object> out = new ArrayList<>();
            for (PackageOrder o : orders) if (o.owner == a) out.add(0, orderView(o));
            return out;
        });
        server.on("GET payment/packageorder", r -> {
            PackageOrder o = order(r);
            if (!o.status.equals("initial") && !o.status.equals("verified")) throw fail(40064, "order is " + o.status);
            return server.prepay(o.code, money(o.total));
        });
    }

    boolean markPaid(String code) {
        for (PackageOrder o : orders) {
            if (o.code.equals(code)) {
                if (!o.status.equals("initial") && !o.status.equals("verified")) throw new IllegalStateException("order is " + o.status);
                o.status = "paid";
                return true;
            }
        }
        return false;
    }
}
