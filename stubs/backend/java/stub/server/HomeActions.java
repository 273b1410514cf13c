// Stand-in for the union server (test class path only): the actions of the home area.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in back end: the actions of the home area (login, ads, home info, city and union pages). */
public class HomeActions implements UnionServer.Module {
    private UnionServer s;

    @Override
    public void register(UnionServer server) {
        s = server;
        s.on("app/login", c -> {
            JSONObject user = find("users", "account", c.str("account"));
            if (user == null || !user.getString("password").equals(c.str("password"))) {
                throw new UnionServer.Status("500", "账号或密码错误");
            }
            JSONObject body = user.clone();
            body.remove("password");
            body.put("token", s.issueToken(user));
            return body;
        });
        s.on("app/getUnAdvertisement", c -> {
            JSONObject body = new JSONObject();
            body.put("myAdvertisement", ads(c.str("position"), c.str("relation")));
            return body;
        });
        s.on("app/getHomeInfo", c -> {
            String relation = c.str("relation");
            JSONObject body = new JSONObject();
            body.put("listInfoByPageInitView", s.page(relation == null ? s.table("homeInfos")
                    : filter("homeInfos", "relation", relation), c));
            body.put("style", "1");
            return body;
        });
        s.on("app/cityHomePage", c -> {
            JSONObject city = find("cities", "city", c.str("city"));
            if (city == null) {
                throw new UnionServer.Status("500", "暂无该城市工会信息");
            }
            return home(city.getString("cityCode"), ads("3", city.getString("city")));
        });
        s.on("app/cityEnterHomePage", c -> {
            JSONObject enterprise = find("enterprises", "enterpriseCode", c.str("enterprise"));
            if (enterprise == null) {
                throw new UnionServer.Status("500", "暂无该工会信息");
            }
            return home(enterprise.getString("enterpriseCode"), ads("4", enterprise.getString("enterpriseCode")));
        });
        s.on("app/cityListInfoByPage", c -> s.page(filter("cityInfos", "columnId", c.str("columnId")), c));
        s.on("app/cityListEntersByPage", c -> s.page(filter("enterprises", "cityCode", c.str("cityCode")), c));
    }

    /** A city's or union's home page: its code, its ads and its columns. */
    private JSONObject home(String code, List<JSONObject> ads) {
        JSONObject body = new JSONObject();
        body.put("cityCode", code);
        body.put("listAdvs", ads);
        body.put("listCols", filter("cityColumns", "owner", code));
        return body;
    }

    /** Ads at a position; for one city or union when relation is given. */
    private List<JSONObject> ads(String position, String relation) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject ad : filter("advertisements", "position", position)) {
            if (relation == null || relation.isEmpty() || relation.equals(ad.getString("relation"))) {
                result.add(ad);
            }
        }
        return result;
    }

    private List<JSONObject> filter(String table, String key, String value) {
        List<JSONObject> result = new ArrayList<>();
        synchronized (s.table(table)) {
            for (JSONObject row : s.table(table)) {
                if (value != null && value.equals(row.getString(key))) {
                    result.add(row);
                }
            }
        }
        return result;
    }

    private JSONObject find(String table, String key, String value) {
        List<JSONObject> rows = filter(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
