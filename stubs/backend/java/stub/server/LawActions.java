// Stand-in for the union server (test class path only): the actions of the law area.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Stand-in back end: the actions of the law area (uploads, rights-protection requests, lawyers, cases, law classroom). */
public class LawActions implements UnionServer.Module {
    private UnionServer s;

    @Override
    public void register(UnionServer server) {
        s = server;
        s.on("app/uploadBase64", c -> {
            if (empty(c.str("base64Str"))) {
                throw new UnionServer.Status("500", "图片为空");
            }
            JSONObject image = new JSONObject();
            image.put("id", s.newId("lawImages"));
            image.put("imageUrl", s.upload("law" + image.getString("id") + ".png", c.str("base64Str")));
            s.table("lawImages").add(image);
            JSONObject body = new JSONObject();
            body.put("imageUrl", image.getString("imageUrl"));
            return body;
        });
        s.on("app/addRightsProtection", c -> {
            JSONObject user = c.requireUser();
            JSONObject item = new JSONObject();
            for (String key : new String[]{"title", "name", "phone", "profile"}) {
                if (empty(c.str(key))) {
                    throw new UnionServer.Status("500", "请填写详细内容");
                }
                item.put(key, c.str(key));
            }
            item.put("id", s.newId("rightsProtections"));
            item.put("userId", user.getString("userId"));
            item.put("local", c.str("local"));
            item.put("images", c.str("images"));
            item.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.table("rightsProtections").add(0, item);
            return null;
        });
        s.on("app/getActivistList", c -> {
            String me = c.requireUser().getString("userId");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject r : s.table("rightsProtections")) {
                if (me.equals(r.getString("userId"))) {
                    items.add(r);
                }
            }
            return s.page(items, c);
        });
        s.on("app/getLawyersList", c -> {
            String name = c.str("param");
            String city = c.str("city");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject l : s.table("lawyers")) {
                if ((empty(name) || l.getString("name").contains(name.trim()))
                        && (empty(city) || city.equals(l.getString("city")))) {
                    items.add(l);
                }
            }
            return s.page(items, c);
        });
        s.on("app/getCassLoacaAndType", c -> {
            JSONObject body = new JSONObject();
            body.put("list", s.table("caseConditions"));
            return body;
        });
        s.on("app/getByConCaseList", c -> {
            String local = c.str("local");
            String type = c.str("type");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject k : s.table("lawCases")) {
                if ((empty(local) || local.equals(k.getString("local")))
                        && (empty(type) || type.equals(k.getString("type")))) {
                    items.add(k);
                }
            }
            return s.page(items, c);
        });
        s.on("app/getLegalList", c -> s.page(s.table("legalLessons"), c));
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
