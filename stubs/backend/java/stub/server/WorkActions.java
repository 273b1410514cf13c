// Stand-in for the union server (test class path only): the actions of the work area.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Stand-in back end: the actions of the work area (notices, videos, forum, surveys, mailbox). */
public class WorkActions implements UnionServer.Module {
    private UnionServer s;

    @Override
    public void register(final UnionServer s) {
        this.s = s;
        s.on("app/listInfoByPage", c -> {
            JSONObject u = c.requireUser();
            String col = c.str("columnId");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject i : s.table("workInfos")) {
                if (i.getString("columnId").equals(col)) {
                    items.add(info(i, u));
                }
            }
            JSONObject body = new JSONObject();
            body.put("listInfoByPageInitView", s.page(items, c));
            body.put("style", style(col));
            return body;
        });
        s.on("app/reportWorkNotice", c -> {
            JSONObject u = c.requireUser();
            JSONObject i = find("workInfos", "id", c.str("infoId"), "信息不存在");
            if (!read(u, i.getString("id"))) {
                JSONObject r = new JSONObject();
                r.put("userId", u.getString("userId"));
                r.put("infoId", i.getString("id"));
                s.table("workInfoReads").add(r);
            }
            return null;
        });
        s.on("app/getDocDetail", c -> {
            JSONObject i = find("workInfos", "id", c.str("unInfoId"), "文件不存在");
            JSONObject page = new JSONObject();
            page.put("list", new JSONArray(java.util.Collections.<Object>singletonList(info(i, c.user()))));
            page.put("hasMore", false);
            JSONObject body = new JSONObject();
            body.put("listInfoByPageInitView", page);
            body.put("style", style(i.getString("columnId")));
            return body;
        });
        s.on("app/getVideoListInfoByPage", c -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject v : s.table("workVideos")) {
                if (v.getString("columnId").equals(c.str("columnId"))) {
                    items.add(v);
                }
            }
            return s.page(items, c);
        });
        s.on("app/getForumInfoCategory", c -> {
            JSONObject body = new JSONObject();
            body.put("categories", new JSONArray(new ArrayList<Object>(s.table("forumCategories"))));
            return body;
        });
        s.on("app/getForumInfoListByPage", c -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject p : s.table("forumPosts")) {
                if (p.getString("categoryId").equals(c.str("categoryId"))) {
                    items.add(post(p));
                }
            }
            JSONObject body = new JSONObject();
            body.put("forumInfos", s.page(items, c));
            return body;
        });
        s.on("app/publishForumInfo", c -> {
            JSONObject u = c.requireUser();
            String title = text(c, "title", "请输入标题");
            String content = text(c, "content", "请输入内容");
            find("forumCategories", "categoryId", c.str("categoryId"), "分类不存在");
            JSONObject p = new JSONObject();
            p.put("forumId", s.newId("forumPosts"));
            p.put("categoryId", c.str("categoryId"));
            p.put("title", title);
            p.put("content", content);
            p.put("userId", u.getString("userId"));
            p.put("pblTime", now());
            s.table("forumPosts").add(0, p);
            return null;
        });
        s.on("app/getForumInfoDetail", c -> {
            JSONObject p = find("forumPosts", "forumId", c.str("forumId"), "帖子不存在");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject d : s.table("forumDiscusses")) {
                if (d.getString("forumId").equals(p.getString("forumId"))) {
                    JSONObject o = withUser(d.clone(), d.getString("userId"));
                    JSONArray replies = new JSONArray();
                    for (JSONObject r : s.table("forumReplies")) {
                        if (r.getString("discussId").equals(d.getString("discussId"))) {
                            JSONObject ro = withUser(r.clone(), r.getString("userId"));
                            JSONObject to = s.user(r.getString("replyUserId"));
                            ro.put("replyUserName", to == null ? "" : to.getString("userName"));
                            replies.add(ro);
                        }
                    }
                    o.put("replies", replies);
                    items.add(o);
                }
            }
            JSONObject body = new JSONObject();
            body.put("forumInfo", post(p));
            body.put("discusses", s.page(items, c));
            return body;
        });
        s.on("app/discussForumInfo", c -> {
            JSONObject u = c.requireUser();
            String content = text(c, "content", "请输入内容");
            JSONObject p = find("forumPosts", "forumId", c.str("forumId"), "帖子不存在");
            int floor = 1;
            for (JSONObject d : s.table("forumDiscusses")) {
                if (d.getString("forumId").equals(p.getString("forumId"))) {
                    floor++;
                }
            }
            JSONObject d = new JSONObject();
            d.put("discussId", s.newId("forumDiscusses"));
            d.put("forumId", p.getString("forumId"));
            d.put("userId", u.getString("userId"));
            d.put("content", content);
            d.put("discussTime", now());
            d.put("floor", String.valueOf(floor));
            s.table("forumDiscusses").add(d);
            message(p.getString("userId"), u, p.getString("forumId"), content);
            return null;
        });
        s.on("app/replyForumInfo", c -> {
            JSONObject u = c.requireUser();
            String content = text(c, "content", "请输入内容");
            JSONObject d = find("forumDiscusses", "discussId", c.str("discussId"), "评论不存在");
            String to = c.str("replyUserId");
            JSONObject r = new JSONObject();
            r.put("forumId", d.getString("forumId"));
            r.put("discussId", d.getString("discussId"));
            r.put("userId", u.getString("userId"));
            r.put("replyUserId", to == null ? "" : to);
            r.put("content", content);
            r.put("replyTime", now());
            s.table("forumReplies").add(r);
            message(to == null || to.isEmpty() ? d.getString("userId") : to, u, d.getString("forumId"), content);
            return null;
        });
        s.on("app/getForumMessageNum", c -> {
            String me = c.requireUser().getString("userId");
            int n = 0;
            for (JSONObject m : s.table("forumMessages")) {
                if (m.getString("toUserId").equals(me) && !m.getBooleanValue("read")) {
                    n++;
                }
            }
            JSONObject body = new JSONObject();
            body.put("num", String.valueOf(n));
            return body;
        });
        s.on("app/getForumMessageListByPage", c -> {
            String me = c.requireUser().getString("userId");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject m : s.table("forumMessages")) {
                if (m.getString("toUserId").equals(me)) {
                    m.put("read", true);
                    items.add(0, withUser(m.clone(), m.getString("userId")));
                }
            }
            JSONObject body = new JSONObject();
            body.put("messages", s.page(items, c));
            return body;
        });
        s.on("app/getSurveyList", c -> {
            JSONObject u = c.requireUser();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject v : s.table("surveys")) {
                JSONObject o = v.clone();
                o.put("isQuery", has("surveyVotes", u, "surveyId", v.getString("id")) ? "1" : "0");
                items.add(o);
            }
            JSONObject body = new JSONObject();
            body.put("surveyListView", s.page(items, c));
            return body;
        });
        s.on("app/addChairmanMail", c -> {
            JSONObject u = c.requireUser();
            JSONObject m = new JSONObject();
            m.put("userId", u.getString("userId"));
            m.put("title", text(c, "title", "请输入标题"));
            m.put("content", text(c, "content", "请输入内容"));
            m.put("sendTime", now());
            s.table("chairmanMails").add(m);
            return null;
        });
    }

    private String style(String columnId) {
        for (JSONObject col : s.table("workColumns")) {
            if (col.getString("columnId").equals(columnId)) {
                return col.getString("style");
            }
        }
        return "1";
    }

    private JSONObject info(JSONObject i, JSONObject u) {
        JSONObject o = i.clone();
        o.put("isQuery", u != null && read(u, i.getString("id")) ? "1" : "0");
        return o;
    }

    private boolean read(JSONObject u, String infoId) {
        return has("workInfoReads", u, "infoId", infoId);
    }

    private boolean has(String table, JSONObject u, String key, String value) {
        for (JSONObject r : s.table(table)) {
            if (r.getString("userId").equals(u.getString("userId")) && r.getString(key).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject post(JSONObject p) {
        int n = 0;
        for (JSONObject d : s.table("forumDiscusses")) {
            if (d.getString("forumId").equals(p.getString("forumId"))) {
                n++;
            }
        }
        JSONObject o = withUser(p.clone(), p.getString("userId"));
        o.put("discussNum", String.valueOf(n));
        return o;
    }

    private JSONObject withUser(JSONObject o, String userId) {
        JSONObject u = s.user(userId);
        o.put("userName", u == null ? "" : u.getString("userName"));
        o.put("userPhoto", u == null ? "" : u.getString("userPhoto"));
        return o;
    }

    /** A note for toUserId in the replies list, unless the user answers himself. */
    private void message(String toUserId, JSONObject from, String forumId, String content) {
        if (toUserId == null || toUserId.equals(from.getString("userId"))) {
            return;
        }
        JSONObject m = new JSONObject();
        m.put("toUserId", toUserId);
        m.put("userId", from.getString("userId"));
        m.put("forumId", forumId);
        m.put("content", content);
        m.put("pblTime", now());
        m.put("read", false);
        s.table("forumMessages").add(m);
    }

    private JSONObject find(String table, String key, String value, String missing) {
        for (JSONObject r : s.table(table)) {
            if (r.getString(key).equals(value)) {
                return r;
            }
        }
        throw new UnionServer.Status("500", missing);
    }

    private static String text(UnionServer.Call c, String key, String missing) {
        String v = c.str(key);
        if (v == null || v.trim().isEmpty()) {
            throw new UnionServer.Status("500", missing);
        }
        return v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
