// Stand-in for the union server (test class path only): the actions of the match area.
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in back end: the actions of the match area (people, greetings, events). */
public class MatchActions implements UnionServer.Module {
    private UnionServer s;

    @Override
    public void register(UnionServer server) {
        s = server;
        s.on("app/getMatesMssage", c -> mates(c, false));
        s.on("app/getLiaoNingArtisanMatesMssage", c -> mates(c, true));
        s.on("app/queryMateById", c -> {
            List<JSONObject> found = new ArrayList<>();
            JSONObject mate = find("mates", "id", c.str("id"));
            if (mate != null) {
                found.add(withGreet(mate, c.user()));
            }
            return s.page(found, c);
        });
        s.on("app/greetToMate", c -> {
            JSONObject user = c.requireUser();
            String me = user.getString("userId");
            String to = c.str("mateId");
            if (find("mates", "id", to) == null || me.equals(to)) {
                throw new UnionServer.Status("500", "无此会员");
            }
            JSONObject greet = greet(me, to);
            if (greet != null && !"3".equals(greet.getString("status"))) {
                throw new UnionServer.Status("500", "已经打过招呼了");
            }
            if (greet == null) {
                greet = new JSONObject();
                greet.put("id", s.newId("mateGreets"));
                greet.put("fromId", me);
                greet.put("toId", to);
                s.table("mateGreets").add(greet);
            }
            greet.put("status", "1");
            JSONObject body = new JSONObject();
            body.put("greetStatus", "1");
            return body;
        });
        // type "1": greetings I sent (filtered by status when given); otherwise greetings to me that wait for an answer
        s.on("app/getGreetList", c -> {
            String me = c.requireUser().getString("userId");
            boolean sent = "1".equals(c.str("type"));
            String status = sent ? c.str("status") : "1";
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject g : s.table("mateGreets")) {
                if (me.equals(g.getString(sent ? "fromId" : "toId"))
                        && (empty(status) || status.equals(g.getString("status")))) {
                    JSONObject item = profile(g.getString(sent ? "toId" : "fromId")).clone();
                    item.put("mateId", item.getString("id"));
                    item.put("id", g.getString("id"));
                    item.put("status", g.getString("status"));
                    items.add(item);
                }
            }
            return s.page(items, c);
        });
        s.on("app/replyGreet", c -> {
            String me = c.requireUser().getString("userId");
            JSONObject greet = find("mateGreets", "id", c.str("id"));
            String status = c.str("status");
            if (greet == null || !me.equals(greet.getString("toId")) || !"1".equals(greet.getString("status"))) {
                throw new UnionServer.Status("500", "该招呼已处理");
            }
            if (!"2".equals(status) && !"3".equals(status)) {
                throw new UnionServer.Status("500", "回复无效");
            }
            greet.put("status", status);
            return null;
        });
        s.on("app/getActivityList", c -> {
            JSONObject user = c.user();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject e : s.table("mateEvents")) {
                if (empty(c.str("status")) || c.str("status").equals(e.getString("status"))) {
                    JSONObject item = e.clone();
                    JSONObject join = user == null ? null : join(e.getString("id"), user.getString("userId"));
                    item.put("joinStatus", join == null ? "0" : join.getString("joinStatus"));
                    items.add(item);
                }
            }
            return s.page(items, c);
        });
        s.on("app/joinActivity", c -> {
            String me = c.requireUser().getString("userId");
            JSONObject event = find("mateEvents", "id", c.str("id"));
            if (event == null || !"0".equals(event.getString("status"))) {
                throw new UnionServer.Status("500", "活动已结束");
            }
            JSONObject join = join(c.str("id"), me);
            if (join == null) {
                join = new JSONObject();
                join.put("activityId", c.str("id"));
                join.put("userId", me);
                join.put("joinStatus", "1");
                s.table("mateEventJoins").add(join);
            }
            return join;
        });
        s.on("app/signInActivity", c -> {
            JSONObject join = join(c.str("id"), c.requireUser().getString("userId"));
            if (join == null) {
                throw new UnionServer.Status("500", "请先报名");
            }
            join.put("joinStatus", "2");
            return join;
        });
        s.on("app/getActivityOnlineUser", c -> {
            String me = c.requireUser().getString("userId");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject j : s.table("mateEventJoins")) {
                if (j.getString("activityId").equals(c.str("id")) && "2".equals(j.getString("joinStatus"))
                        && !me.equals(j.getString("userId"))) {
                    items.add(profile(j.getString("userId")));
                }
            }
            return s.page(items, c);
        });
    }

    /** Mates other than the caller, filtered by the conditions given, with the caller's greeting state. */
    private Object mates(UnionServer.Call c, boolean artisan) {
        JSONObject user = c.user();
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject m : s.table("mates")) {
            boolean match = !artisan || "1".equals(m.getString("artisan"));
            for (String key : new String[]{"sex", "education", "profession", "residence"}) {
                match &= empty(c.str(key)) || c.str(key).equals(m.getString(key));
            }
            if (match && (user == null || !user.getString("userId").equals(m.getString("id")))) {
                items.add(withGreet(m, user));
            }
        }
        return s.page(items, c);
    }

    /** "0" none (or refused), "1" waiting, "2" accepted: the caller's greeting to this mate. */
    private JSONObject withGreet(JSONObject mate, JSONObject user) {
        JSONObject item = mate.clone();
        JSONObject greet = user == null ? null : greet(user.getString("userId"), mate.getString("id"));
        String status = greet == null ? "0" : greet.getString("status");
        item.put("greetStatus", "3".equals(status) ? "0" : status);
        return item;
    }

    private JSONObject profile(String id) {
        JSONObject mate = find("mates", "id", id);
        if (mate == null) {
            JSONObject user = s.user(id);
            mate = new JSONObject();
            mate.put("id", id);
            mate.put("name", user == null ? "" : user.getString("userName"));
            mate.put("sex", user == null ? "1" : user.getString("userSex"));
        }
        return mate;
    }

    private JSONObject greet(String from, String to) {
        for (JSONObject g : s.table("mateGreets")) {
            if (from.equals(g.getString("fromId")) && to.equals(g.getString("toId"))) {
                return g;
            }
        }
        return null;
    }

    private JSONObject join(String activityId, String userId) {
        for (JSONObject j : s.table("mateEventJoins")) {
            if (j.getString("activityId").equals(activityId) && j.getString("userId").equals(userId)) {
                return j;
            }
        }
        return null;
    }

    private JSONObject find(String table, String key, String value) {
        for (JSONObject r : s.table(table)) {
            if (r.getString(key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }
}
