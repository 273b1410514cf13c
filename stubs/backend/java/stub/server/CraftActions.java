// Stand-in for the union server (test class path only): the actions of the craft area.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Stand-in back end: the actions of the craft area (topics, craftsmen, show videos, model workers, training). */
public class CraftActions implements UnionServer.Module {
    private UnionServer s;

    @Override
    public void register(final UnionServer s) {
        this.s = s;
        s.on("app/getTopicList", c -> s.page(s.table("topics"), c));
        s.on("app/queryTopicExchangeList", c -> {
            JSONObject topic = find("topics", "id", c.str("topicId"));
            JSONObject body = counts(topic, "admireNum", "topic", "id", c);
            body.put("list", newestFirst(match(MyActions.TOPIC_ASKS, "topicId", topic.getString("id"))));
            return body;
        });
        s.on("app/updateTopic", c -> like(find("topics", "id", c.str("topicId")), "admireNum", "topic", "id", c));
        s.on("app/addAsk", c -> {
            JSONObject user = c.requireUser();
            JSONObject topic = find("topics", "id", c.str("topicId"));
            JSONObject ask = new JSONObject();
            ask.put("id", s.newId(MyActions.TOPIC_ASKS));
            ask.put("topicId", topic.getString("id"));
            ask.put("userId", user.getString("userId"));
            ask.put("createUserName", user.getString("userName"));
            ask.put("createUserHeadUrl", user.getString("userPhoto"));
            ask.put("createTime", now());
            ask.put("content", text(c, "content"));
            ask.put("answers", new JSONArray());
            s.table(MyActions.TOPIC_ASKS).add(ask);
            return null;
        });
        s.on("app/getTraftsManList", c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject man : s.table("craftsmen")) {
                JSONObject row = counts(man, "admireNum", "craftsman", "tranftsManId", c);
                row.putAll(man);
                row.put("askNum", String.valueOf(match(MyActions.CRAFTSMAN_ASKS, "tranftsManId", man.getString("tranftsManId")).size()));
                list.add(row);
            }
            return s.page(list, c);
        });
        s.on("app/queryTraftsmanExchangeList", c -> {
            JSONObject man = find("craftsmen", "tranftsManId", c.str("tranftsManId"));
            List<JSONObject> asks = match(MyActions.CRAFTSMAN_ASKS, "tranftsManId", man.getString("tranftsManId"));
            JSONObject body = counts(man, "admireNum", "craftsman", "tranftsManId", c);
            body.put("askNum", String.valueOf(asks.size()));
            List<JSONObject> answered = new ArrayList<>();
            for (JSONObject ask : newestFirst(asks)) {
                if (!ask.getString("replyContent").isEmpty()) {
                    JSONObject row = ask.clone();
                    row.put("hasAdmire", liked("exchange", ask.getString("id"), c) ? "1" : "0");
                    answered.add(row);
                }
            }
            body.put("list", answered);
            return body;
        });
        s.on("app/updateTraftsMan", c -> like(find("craftsmen", "tranftsManId", c.str("tranftsManId")), "admireNum", "craftsman", "tranftsManId", c));
        s.on("app/updateExchange", c -> like(find(MyActions.CRAFTSMAN_ASKS, "id", c.str("id")), "admireNum", "exchange", "id", c));
        s.on("app/askTraftsman", c -> {
            JSONObject user = c.requireUser();
            JSONObject man = find("craftsmen", "tranftsManId", c.str("tranftsManId"));
            JSONObject ask = new JSONObject();
            ask.put("id", s.newId(MyActions.CRAFTSMAN_ASKS));
            ask.put("tranftsManId", man.getString("tranftsManId"));
            ask.put("userId", user.getString("userId"));
            ask.put("name", user.getString("userName"));
            ask.put("headUrl", user.getString("userPhoto"));
            ask.put("askcontent", text(c, "askcontent"));
            ask.put("askTime", now());
            ask.put("replyContent", "");
            ask.put("status", "0");
            ask.put("admireNum", "0");
            s.table(MyActions.CRAFTSMAN_ASKS).add(ask);
            return null;
        });
        s.on("app/getVideo", c -> s.page(s.table("shows"), c));
        s.on("app/queryExpertShowCommentList", c -> {
            JSONObject show = find("shows", "id", c.str("id"));
            JSONObject body = counts(show, "admirenum", "show", "id", c);
            body.put("hasCollect", liked("collect", show.getString("id"), c) ? "1" : "0");
            body.put("list", newestFirst(match("showComments", "showId", show.getString("id"))));
            return body;
        });
        s.on("app/updateShow", c -> like(find("shows", "id", c.str("id")), "admirenum", "show", "id", c));
        s.on("app/addCollection", c -> like(find("shows", "id", c.str("id")), null, "collect", "id", c));
        s.on("app/reviewShow", c -> {
            JSONObject user = c.requireUser();
            JSONObject show = find("shows", "id", c.str("id"));
            JSONObject comment = new JSONObject();
            comment.put("showId", show.getString("id"));
            comment.put("commentUserName", user.getString("userName"));
            comment.put("commentUserHeadUrl", user.getString("userPhoto"));
            comment.put("commentTime", now());
            comment.put("content", text(c, "content"));
            s.table("showComments").add(comment);
            return null;
        });
        s.on("app/getModelWorkerList", c -> s.page(s.table("modelWorkers"), c));
        s.on("app/getModelWorkerInfo", c -> find("modelWorkers", "id", c.str("id")));
        s.on("app/getTrainList", c -> s.page(s.table("trains"), c));
        s.on("app/getTrainSlidePhotos", c -> {
            JSONObject body = new JSONObject();
            body.put("list", s.table("trainPhotos"));
            return body;
        });
    }

    private JSONObject find(String table, String key, String value) {
        for (JSONObject row : s.table(table)) {
            if (row.getString(key).equals(value)) {
                return row;
            }
        }
        throw new UnionServer.Status("500", "记录不存在");
    }

    private List<JSONObject> match(String table, String key, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : s.table(table)) {
            if (value.equals(row.getString(key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            list.add(0, row);
        }
        return list;
    }

    /** {count field: the record's count, "hasAdmire": "1" when the caller has liked it}. */
    private JSONObject counts(JSONObject record, String field, String kind, String idKey, UnionServer.Call c) {
        JSONObject body = new JSONObject();
        body.put(field, record.getString(field));
        body.put("hasAdmire", liked(kind, record.getString(idKey), c) ? "1" : "0");
        return body;
    }

    private boolean liked(String kind, String id, UnionServer.Call c) {
        JSONObject user = c.user();
        if (user == null) {
            return false;
        }
        for (JSONObject like : s.table("craftLikes")) {
            if (kind.equals(like.getString("kind")) && id.equals(like.getString("targetId"))
                    && user.getString("userId").equals(like.getString("userId"))) {
                return true;
            }
        }
        return false;
    }

    /** One like (or collection) per user; the record's count field, when given, goes up by one. */
    private Object like(JSONObject record, String field, String kind, String idKey, UnionServer.Call c) {
        JSONObject user = c.requireUser();
        String id = record.getString(idKey);
        if (liked(kind, id, c)) {
            throw new UnionServer.Status("500", kind.equals("collect") ? "已经收藏过了" : "已经点过赞了");
        }
        JSONObject like = new JSONObject();
        like.put("kind", kind);
        like.put("targetId", id);
        like.put("userId", user.getString("userId"));
        s.table("craftLikes").add(like);
        if (field != null) {
            record.put(field, String.valueOf(Integer.parseInt(record.getString(field)) + 1));
        }
        return null;
    }

    private static String text(UnionServer.Call c, String key) {
        String text = c.str(key);
        if (text == null || text.trim().isEmpty()) {
            throw new UnionServer.Status("500", "内容不能为空");
        }
        return text.trim();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
