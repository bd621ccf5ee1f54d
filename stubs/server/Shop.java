// Stands in for the app's backend: the shop's goods, the URL resolution that the shop and the
// Flutter module ask for (fetchFinalUrl), and the home banners with their show/click reports.
package server;

import com.alibaba.fastjson.JSONObject;

/**
 * Goods and short links are in catalog/community.json; the home banners are the user config's
 * appBannerResponse (catalog/config.json). Banner reports are counted per banner (table
 * "bannerstats": shows and clicks).
 */
final class Shop implements StubServer.Module {
    static final String STATS = "bannerstats";

    @Override
    public void register(StubServer s) {
        s.route("android/yz/getGoods.json", r -> Community.catalog().get("goods"));
        s.route("android/config/getFinalUrl.json", r -> {
            String url = r.need("url");
            JSONObject links = Community.catalog().getJSONObject("links");
            for (String from : links.keySet()) if (url.startsWith(from)) url = links.getString(from) + url.substring(from.length());
            return r.userId() > 1 ? url + (url.contains("?") ? "&" : "?") + "userId=" + r.userId() : url;
        });
        s.route("android/banner/home.json", r -> {
            JSONObject banners = ((JSONObject) Store.catalog("config.json")).getJSONObject("appBannerResponse");
            boolean same = banners.getString("version").equals(r.str("version"));
            banners.put("status", same ? 1 : 0);
            if (same) banners.remove("list");
            return banners;
        });
        s.route("android/banner/report.d", r -> {
            JSONObject all = s.module(Community.class).all(STATS), stat = all.getJSONObject(r.need("bannerId"));
            if (stat == null) all.put(r.need("bannerId"), stat = new JSONObject(true));
            String key = Integer.valueOf(1).equals(r.integer("type")) ? "click" : "show";
            stat.put(key, stat.getIntValue(key) + 1);
            s.store.touch(STATS);
            return null;
        });
    }
}
