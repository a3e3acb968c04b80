// Replacement server for the app's backend (which can't be had here): the start path
// (SplashActivity / MainActivity): rid, init, config, adverts, update check.
package zyserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class StartApi {
    private final Store store;
    private final Models models;
    /** package_id -> advert clicks reported (api/advert/report). */
    final Map<Integer, Integer> advertReports = new ConcurrentHashMap<>();

    StartApi(Store store) {
        this.store = store;
        this.models = new Models(store);
    }

    void register(Router r) {
        // OPS api/real_rid -> RidModel; the app caches rid as __rid.
        r.ops("api/real_rid", req -> J.o("is_client_report", false, "rid", req.str("_rid", "1")));

        // CORE api/app/init -> InitData; ticket becomes the _ticket common param.
        r.core("api/app/init", req -> {
            JsonObject init = J.merge(J.o("name", "", "icon", "", "onekey_appid", "",
                    "protocol", J.o("title", "用户协议", "url", ""), "cp_origin_url", "", "menus", J.a(),
                    "init_uk", store.randomHex(8)), store.seedObj("init"));
            init.addProperty("ticket", "tk" + store.randomHex(12));
            init.addProperty("rawData", init.toString());
            return init;
        });

        // BOX api/config/get -> BoxConfig (a failure keeps the app on the splash screen).
        r.box("api/config/get", req -> J.merge(J.o("bbs_url", "", "fengbaoliu_url", "", "mall_url", "", "signin_rule", "",
                "fb_rule_url", "", "peas_rule_url", "", "point_rule_url", "", "channel_enable", true, "account_url", "",
                "customer_url", "", "liehuo_yun_phone_url", "", "is_open_liehuo", 0), store.seedObj("config")));

        // BOX api/relationship/get {click_id} -> BoxRidModel.
        r.box("api/relationship/get", req -> {
            String click = req.str("click_id", "");
            return J.o("box_rid", click.isEmpty() ? req.str("_rid", "1") : "c" + Math.abs(click.hashCode() % 100000));
        });

        // BOX api/advert/get {type, package_id?, project_id?} -> List<BannerModel>; type 1 = splash (may be empty).
        r.box("api/advert/get", req -> {
            String type = req.str("type", "");
            int packageId = req.integer("package_id", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : J.arr(store.seedObj("adverts"), type)) {
                JsonObject ad = e.getAsJsonObject();
                int adPackage = J.i(ad, "package_id", 0);
                if (packageId == 0 || adPackage == 0 || adPackage == packageId) {
                    out.add(models.banner(ad));
                }
            }
            return out;
        });

        // BOX api/advert/report {package_id} -> ack; the report is counted.
        r.box("api/advert/report", req -> {
            advertReports.merge(req.integer("package_id", 0), 1, Integer::sum);
            return J.o();
        });

        // CORE api/update/apk -> {update: UpdateApkModel}; no update unless seed "update" offers one
        // (its url: a package under /box/static/apk/, which the dialog downloads).
        r.core("api/update/apk", req -> J.o("update", J.merge(J.o("is_update", false, "url", "",
                "app_version", req.str("_app_version", ""), "is_force", 0, "content", ""), store.seedObj("update"))));
    }
}
