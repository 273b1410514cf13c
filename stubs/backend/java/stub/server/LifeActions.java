// Stand-in for the union server (test class path only): the actions of the life area.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Stand-in back end: the actions of the life area (member-life notices, benefits, assistance applications). */
public class LifeActions implements UnionServer.Module {
    private UnionServer s;

    @Override
    public void register(UnionServer server) {
        s = server;
        s.on("app/getLifeMsgList", c -> {
            String type = c.str("type");
            String city = c.str("city");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject m : s.table("lifeMsgs")) {
                if ((LawActions.empty(type) || type.equals(m.getString("type")))
                        && (LawActions.empty(city) || city.equals(m.getString("city")))) {
                    items.add(m);
                }
            }
            return s.page(items, c);
        });
        s.on("app/addLifeMsg", c -> {
            c.requireUser();
            JSONObject msg = new JSONObject();
            for (String key : new String[]{"type", "title", "message", "name", "mobile"}) {
                if (LawActions.empty(c.str(key))) {
                    throw new UnionServer.Status("500", "请把内容填写完整");
                }
                msg.put(key, c.str(key));
            }
            msg.put("id", s.newId("lifeMsgs"));
            msg.put("city", c.str("city"));
            msg.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            JSONArray imgs = new JSONArray();
            JSONArray sent = c.body().getJSONArray("imgs");
            for (int i = 0; sent != null && i < sent.size() && i < 3; i++) {
                JSONObject image = new JSONObject();
                image.put("id", s.newId("lifeImages"));
                image.put("imageUrl", s.upload("life" + image.getString("id") + ".png", sent.getString(i)));
                s.table("lifeImages").add(image);
                imgs.add(image.getString("imageUrl"));
            }
            msg.put("imgs", imgs);
            s.table("lifeMsgs").add(0, msg);
            return null;
        });
        // benefits of the city, and those for the whole province (no city)
        s.on("app/getWelfareList", c -> {
            String city = c.str("city");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject w : s.table("welfares")) {
                if (LawActions.empty(city) || LawActions.empty(w.getString("city")) || city.equals(w.getString("city"))) {
                    items.add(w);
                }
            }
            return s.page(items, c);
        });
        s.on("app/onlineAssist", c -> {
            JSONObject user = c.requireUser();
            for (String key : new String[]{"type", "idCard", "phone"}) {
                if (LawActions.empty(c.str(key))) {
                    throw new UnionServer.Status("500", "请把内容填写完整");
                }
            }
            JSONObject apply = c.body().clone();
            apply.put("id", s.newId("assistApplies"));
            apply.put("userId", user.getString("userId"));
            s.table("assistApplies").add(apply);
            return null;
        });
    }
}
