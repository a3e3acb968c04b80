// Replacement server for the app's backend (which can't be had here): home tabs, rankings,
// the 热门游戏 page (recommend/index, subscriptions) and the 在玩 page (home/recommend).
package zyserver;

import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {
    private final Store store;
    private final Models models;

    HomeApi(Store store) {
        this.store = store;
        this.models = new Models(store);
    }

    void register(Router r) {
        // BOX api/home/tab {package_id?} -> HomeTabList {tabs}; the 在玩 page parses the same call as
        // PlayingWelfareMode, so those fields come along.
        r.box("api/home/tab", req -> {
            int packageId = req.integer("package_id", 0);
            JsonArray tabs = new JsonArray();
            JsonArray src = packageId > 0 ? J.arr(store.game(packageId), "tabs") : store.seedArr("home_tabs");
            for (JsonElement e : src) {
                tabs.add(models.homeTab(e.getAsJsonObject()));
            }
            JsonObject out = playing(req.userOrNull(), packageId);
            out.add("tabs", tabs);
            return out;
        });

        // BOX api/game/rank {desc} -> RankListDataModel {list:[{title, data:[GameEntity]}]}.
        r.box("api/game/rank", req -> {
            Store.User u = req.userOrNull();
            JsonArray list = new JsonArray();
            for (JsonElement e : store.seedArr("rankings")) {
                JsonObject rank = e.getAsJsonObject();
                list.add(J.o("title", J.s(rank, "title", ""), "data", games(u, Store.ints(J.arr(rank, "games")))));
            }
            return J.o("list", list);
        });

        // BOX api/recommend/index -> HomeContentNew {menus, mygame, plates, top1, expired_time}.
        r.box("api/recommend/index", req -> {
            Store.User u = req.userOrNull();
            JsonObject home = store.seedObj("home");
            JsonArray menus = new JsonArray();
            for (JsonElement e : J.arr(home, "menus")) {
                menus.add(models.homeTopMenu(e.getAsJsonObject()));
            }
            JsonArray plates = new JsonArray();
            for (JsonElement e : J.arr(home, "plates")) {
                JsonObject p = e.getAsJsonObject();
                plates.add(J.o("id", J.i(p, "id", 0), "style", J.i(p, "style", 1), "name", J.s(p, "name", ""),
                        "tip", J.s(p, "tip", null), "data", games(u, Store.ints(J.arr(p, "games")))));
            }
            JsonArray top1 = games(u, List.of(J.i(home, "top1", 0)));
            return J.o("menus", menus, "mygame", games(u, u == null ? List.of() : u.ints("played")),
                    "plates", plates, "top1", top1.size() > 0 ? top1.get(0) : null,
                    "expired_time", System.currentTimeMillis() / 1000 + 3600);
        });

        // BOX api/user/game/subscribe_list -> List<GameEntity> the user pre-ordered.
        r.box("api/user/game/subscribe_list", req -> {
            Store.User u = req.user();
            return games(u, u.ints("subscribed"));
        });

        // BOX api/home/recommend {box_rid?} -> PlayingWelfareMode (and TabHomeFeatureModel / TabHomeWelfareModel).
        r.box("api/home/recommend", req -> playing(req.user(), 0));
    }

    /** GameEntity list with is_subscribe set for this user. */
    JsonArray games(Store.User u, List<Integer> ids) {
        List<Integer> subscribed = u == null ? List.of() : u.ints("subscribed");
        JsonArray out = new JsonArray();
        for (JsonObject g : store.games(ids)) {
            JsonObject game = models.game(g);
            game.addProperty("is_subscribe", subscribed.contains(J.i(g, "package_id", 0)));
            GamesApi.markReceived(u, game);
            out.add(game);
        }
        return out;
    }

    /**
     * The 在玩 (playing) page: the games the user played, the chosen one (packageId, else the first)
     * with its gifts, and the number of cloud machines (yunapp_total &gt; 0 shows the 云手机 tab).
     */
    JsonObject playing(Store.User u, int packageId) {
        List<Integer> played = u == null ? List.of() : u.ints("played");
        JsonArray gameList = new JsonArray();
        for (JsonObject g : store.games(played)) {
            gameList.add(models.gameItem(g));
        }
        int current = packageId > 0 && played.contains(packageId) ? packageId : (played.isEmpty() ? 0 : played.get(0));
        JsonObject info = null;
        JsonArray gifts = new JsonArray();
        if (current > 0) {
            info = games(u, List.of(current)).get(0).getAsJsonObject();
            gifts = info.getAsJsonArray("gifts");
        }
        JsonArray menus = new JsonArray();
        for (JsonElement e : J.arr(store.seedObj("home"), "menus")) {
            menus.add(models.homeTopMenu(e.getAsJsonObject()));
        }
        JsonArray like = new JsonArray();
        for (JsonElement e : store.seedArr("games")) {
            int id = J.i(e.getAsJsonObject(), "package_id", 0);
            if (!played.contains(id) && like.size() < 4) {
                like.add(models.game(e.getAsJsonObject()));
            }
        }
        return J.o("menus", menus, "package_gift", gifts, "game_list", gameList, "package_info", info,
                "role_info", null, "yunapp_total", u == null ? 0 : store.cloudMachines(u).size(),
                "gift_total", gifts.size(), "like_game", like);
    }
}
