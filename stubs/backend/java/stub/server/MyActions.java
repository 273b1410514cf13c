// Stand-in for the union server (test class path only): the actions of the my area.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Stand-in back end: the actions of the my area (own details, password, my questions). */
public class MyActions implements UnionServer.Module {
    /** Keys of app/getUnUserInfo and app/editUnUserInfo, as "request key:users field". */
    private static final String[] COMMON = {"user_phone:userPhone", "user_wunit:userWunit", "user_wx:user_wx", "field1:field1"};
    private static final String[] CORE = {"user_post_main:userPostMain", "field2:field2"};
    private static final String[] MEMBER = {"field3:field3", "field4:field4", "field5:field5",
            "isPoorStaff:isPoorStaff", "isMigrantWorker:isMigrantWorker"};
    /** Tables of the craft area: questions asked in topics, and questions asked to craftsmen. */
    static final String TOPIC_ASKS = "topicAsks";
    static final String CRAFTSMAN_ASKS = "craftsmanAsks";

    @Override
    public void register(final UnionServer s) {
        s.on("app/getUnUserInfo", c -> {
            JSONObject u = c.requireUser();
            JSONObject body = new JSONObject();
            for (String k : keys(u)) {
                String[] p = k.split(":");
                body.put(p[0], u.getString(p[1]));
            }
            body.put("user_photo", u.getString("userPhoto"));
            return body;
        });
        s.on("app/editUnUserInfo", c -> {
            JSONObject u = c.requireUser();
            for (String k : keys(u)) {
                String[] p = k.split(":");
                if (c.body().containsKey(p[0])) {
                    u.put(p[1], c.str(p[0]));
                }
            }
            String photo = c.str("user_photo");
            if (photo != null && !photo.isEmpty()) {
                try {
                    u.put("userPhoto", s.upload("user" + u.getString("userId") + "_" + s.newId("photos") + ".png", photo));
                } catch (IllegalArgumentException e) {
                    throw new UnionServer.Status("500", "头像格式错误");
                }
            }
            return null;
        });
        s.on("app/updatePassword", c -> {
            JSONObject u = c.requireUser();
            String oldPassword = c.str("oldPassword");
            String newPassword = c.str("newPassword");
            if (oldPassword == null || oldPassword.isEmpty() || newPassword == null || newPassword.isEmpty()) {
                throw new UnionServer.Status("500", "密码不能为空");
            }
            if (!oldPassword.equals(u.getString("password"))) {
                throw new UnionServer.Status("500", "原密码错误");
            }
            u.put("password", newPassword);
            return null;
        });
        s.on("app/getMyAskMessage", c -> {
            String userId = c.requireUser().getString("userId");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject a : s.table(TOPIC_ASKS)) {
                if (userId.equals(a.getString("userId"))) {
                    JSONObject row = new JSONObject();
                    row.put("id", a.getString("id"));
                    row.put("content", a.getString("content"));
                    row.put("answerNum", String.valueOf(answers(a).size()));
                    row.put("createTime", a.getString("createTime"));
                    mine.add(0, row);
                }
            }
            return s.page(mine, c);
        });
        s.on("app/getAskInfo", c -> {
            c.requireUser();
            for (JSONObject a : s.table(TOPIC_ASKS)) {
                if (a.getString("id").equals(c.str("id"))) {
                    return answers(a);
                }
            }
            throw new UnionServer.Status("500", "提问不存在");
        });
        s.on("app/getAsktraftsManList", c -> {
            String userId = c.requireUser().getString("userId");
            JSONArray mine = new JSONArray();
            for (JSONObject a : s.table(CRAFTSMAN_ASKS)) {
                if (userId.equals(a.getString("userId"))) {
                    JSONObject row = new JSONObject();
                    row.put("askcontent", a.getString("askcontent"));
                    row.put("askTime", a.getString("askTime"));
                    row.put("status", a.getString("status"));
                    mine.add(0, row);
                }
            }
            return mine;
        });
    }

    /** The detail keys of this user's kind: cadres ("isCore" 1) and members differ. */
    private static List<String> keys(JSONObject u) {
        List<String> keys = new ArrayList<>(java.util.Arrays.asList(COMMON));
        keys.addAll(java.util.Arrays.asList("1".equals(u.getString("isCore")) ? CORE : MEMBER));
        return keys;
    }

    private static JSONArray answers(JSONObject ask) {
        JSONArray answers = ask.getJSONArray("answers");
        return answers == null ? new JSONArray() : answers;
    }
}
