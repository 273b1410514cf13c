// Stand-in for the union server (test class path only): the actions of the contacts area.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in back end: the actions of the contacts area (organisations, contacts, IM groups). */
public class ContactsActions implements UnionServer.Module {
    private UnionServer s;

    @Override
    public void register(UnionServer s) {
        this.s = s;
        s.on("app/listUseGroup", c -> {
            c.requireUser();
            String parentId = c.str("parentId");
            JSONArray orgs = new JSONArray();
            for (JSONObject org : s.table("orgs")) {
                if (parentId == null || parentId.isEmpty() ? org.getString("parentId") == null : parentId.equals(org.getString("parentId"))) {
                    JSONObject row = new JSONObject();
                    row.put("id", org.getString("id"));
                    row.put("orgName", org.getString("orgName"));
                    row.put("orgLevel", org.getIntValue("orgLevel"));
                    row.put("childNum", children(org.getString("id")));
                    orgs.add(row);
                }
            }
            JSONObject body = new JSONObject();
            body.put("orgs", orgs);
            return body;
        });
        s.on("app/getOrgImUser", c -> {
            c.requireUser();
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject u : s.table("users")) {
                if (String.valueOf(u.getString("userRelationId")).equals(c.str("orgId"))) {
                    users.add(member(u, "userId"));
                }
            }
            JSONObject body = new JSONObject();
            body.put("listInfoByPageInitView", s.page(users, c));
            return body;
        });
        s.on("app/searchImUser", c -> {
            c.requireUser();
            JSONObject group = c.str("groupId") == null ? null : findGroup(c.str("groupId"));
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject u : s.table("users")) {
                String key = c.str("keyWord");
                if ((empty(key) || u.getString("userName").contains(key) || u.getString("userPhone").contains(key))
                        && (empty(c.str("deptName")) || u.getString("userDept").contains(c.str("deptName")))
                        && (empty(c.str("postName")) || u.getString("userPostMain").contains(c.str("postName")))
                        && (empty(c.str("relation")) || c.str("relation").equals(u.getString("userRelation")))
                        && (group == null || !group.getJSONArray("userIds").contains(u.getString("userId")))) {
                    users.add(member(u, "id"));
                }
            }
            JSONObject body = new JSONObject();
            body.put("users", s.page(users, c));
            return body;
        });
        s.on("app/getImUserDetail", c -> {
            c.requireUser();
            JSONObject u = s.user(c.str("userId"));
            if (u == null) {
                throw new UnionServer.Status("500", "用户不存在");
            }
            JSONObject detail = new JSONObject();
            for (String key : new String[]{"userId", "userName", "userPhoto", "userPhone", "userMail", "userDept", "userWunit",
                    "userPostMain", "userPostOther", "userFixPhone"}) {
                detail.put(key, u.getString(key));
            }
            return detail;
        });
        s.on("app/listImGroupByPage", c -> {
            String me = c.requireUser().getString("userId");
            List<JSONObject> groups = new ArrayList<>();
            for (JSONObject g : s.table("imGroups")) {
                JSONArray ids = g.getJSONArray("userIds");
                if (ids.contains(me)) {
                    JSONObject row = new JSONObject();
                    for (String key : new String[]{"id", "groupName", "groupCode", "logo"}) {
                        row.put(key, g.getString(key));
                    }
                    row.put("isDefault", g.getIntValue("isDefault"));
                    row.put("userNum", ids.size());
                    row.put("roleFlag", me.equals(g.getString("ownerId")) ? 1 : 0);
                    JSONArray photos = new JSONArray();
                    for (Object id : ids) {
                        photos.add(s.user((String) id).getString("userPhoto"));
                    }
                    row.put("photoList", photos);
                    groups.add(row);
                }
            }
            JSONObject body = new JSONObject();
            body.put("userGroups", s.page(groups, c));
            return body;
        });
        s.on("app/getImGroupUserByPage", c -> {
            JSONObject g = myGroup(c);
            List<JSONObject> users = new ArrayList<>();
            for (Object id : g.getJSONArray("userIds")) {
                users.add(member(s.user((String) id), "userId"));
            }
            JSONObject body = new JSONObject();
            body.put("users", s.page(users, c));
            return body;
        });
        s.on("app/addImGroup", c -> {
            String me = c.requireUser().getString("userId");
            if (empty(c.str("groupName")) || c.str("groupName").trim().isEmpty()) {
                throw new UnionServer.Status("500", "请输入群名称");
            }
            JSONObject g = new JSONObject();
            g.put("id", s.newId("imGroups"));
            g.put("groupName", c.str("groupName").trim());
            g.put("groupCode", "G" + g.getString("id"));
            g.put("logo", s.imageUrl("group" + g.getString("id") + ".png"));
            g.put("ownerId", me);
            g.put("isDefault", 0);
            JSONArray ids = new JSONArray();
            ids.add(me);
            g.put("userIds", ids);
            addUsers(g, c);
            s.table("imGroups").add(g);
            JSONObject body = new JSONObject();
            body.put("groupId", g.getString("id"));
            return body;
        });
        s.on("app/addImGroupUser", c -> {
            addUsers(myGroup(c), c);
            return null;
        });
        s.on("app/delImGroupUser", c -> {
            JSONObject g = ownGroup(c, "只有群主可以删除成员");
            for (Object id : c.body().getJSONArray("userIds")) {
                if (!id.equals(g.getString("ownerId"))) {
                    g.getJSONArray("userIds").remove(id);
                }
            }
            return null;
        });
        s.on("app/dropImGroup", c -> {
            JSONObject g = ownGroup(c, "只有群主可以解散群组");
            if (g.getIntValue("isDefault") == 1) {
                throw new UnionServer.Status("500", "默认群组不能解散");
            }
            s.table("imGroups").remove(g);
            return null;
        });
        s.on("app/leaveImGroup", c -> {
            JSONObject g = myGroup(c);
            String me = c.requireUser().getString("userId");
            if (g.getIntValue("isDefault") == 1) {
                throw new UnionServer.Status("500", "默认群组不能退出");
            }
            if (me.equals(g.getString("ownerId"))) {
                s.table("imGroups").remove(g);
            } else {
                g.getJSONArray("userIds").remove(me);
            }
            return null;
        });
    }

    private static boolean empty(String str) {
        return str == null || str.isEmpty();
    }

    private int children(String orgId) {
        int n = 0;
        for (JSONObject org : s.table("orgs")) {
            if (orgId.equals(org.getString("parentId"))) {
                n++;
            }
        }
        return n;
    }

    private static JSONObject member(JSONObject u, String idKey) {
        JSONObject row = new JSONObject();
        row.put(idKey, u.getString("userId"));
        for (String key : new String[]{"userName", "userPhoto", "userDept", "userPostMain"}) {
            row.put(key, u.getString(key));
        }
        return row;
    }

    private JSONObject findGroup(String groupId) {
        for (JSONObject g : s.table("imGroups")) {
            if (g.getString("id").equals(groupId)) {
                return g;
            }
        }
        return null;
    }

    /** The request's group, which the caller must belong to. */
    private JSONObject myGroup(UnionServer.Call c) {
        String me = c.requireUser().getString("userId");
        JSONObject g = findGroup(c.str("groupId"));
        if (g == null || !g.getJSONArray("userIds").contains(me)) {
            throw new UnionServer.Status("500", "您不在该群组中");
        }
        return g;
    }

    private JSONObject ownGroup(UnionServer.Call c, String refusal) {
        JSONObject g = myGroup(c);
        if (!c.requireUser().getString("userId").equals(g.getString("ownerId"))) {
            throw new UnionServer.Status("500", refusal);
        }
        return g;
    }

    private void addUsers(JSONObject g, UnionServer.Call c) {
        JSONArray ids = g.getJSONArray("userIds");
        JSONArray add = c.body().getJSONArray("userIds");
        for (Object id : add == null ? new JSONArray() : add) {
            if (s.user((String) id) != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
    }
}
