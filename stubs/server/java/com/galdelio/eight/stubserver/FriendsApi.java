package com.galdelio.eight.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the backend's friends-circle methods: posts (text as the app sends it, URL-encoded;
 * pictures kept in store.files), each with who may see it (VISIBLE_ID 100001 public: the author's
 * friends and colleagues, 100002 only his friends, 100003 only his colleagues in the company he
 * posted from; the author always), its likes and its comments. A
 * user's feed is the posts he may see, newest first, a page at a time, each with his own like state
 * and the names as he sees them (his remarks in the BAK_NAME fields, "0" when none).
 */
public class FriendsApi {

    public static void register(final StubServer server) {
        final Store store = server.store;
        /* the posts, oldest first; likes (a set of USER_IDs) and comments are kept in each post */
        final List<Map<String, Object>> posts = new ArrayList<>();

        server.on("sendCircle", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> user = store.userById(form.get("userId"));
                String visibleId = form.get("visibleId");
                if (user == null) {
                    throw new StubServer.Refused("用户不存在");
                }
                Map<String, Object> post = new LinkedHashMap<>();
                post.put("USER_SAIBAO_ID", store.newId());
                post.put("USER_ID", user.get("USER_ID"));
                post.put("CORPORATION_ID", form.get("corporationId"));
                post.put("SAIBAO_VALUE", form.get("content"));
                post.put("VISIBLE_ID", visibleId);
                post.put("XY", form.get("xy"));
                post.put("LOCAL_ADDRESS", form.get("xyAddress"));
                post.put("INTIME", Store.now());
                post.put("DEVICE_TYPE", user.get("DEVICE_NAME"));
                List<Map<String, Object>> pictures = new ArrayList<>();
                for (String image : form.get("imagesBase64").split("@@@@@")) {
                    if (!image.isEmpty()) {
                        String path = "upload/circle/" + post.get("USER_SAIBAO_ID") + "_" + pictures.size() + ".jpg";
                        store.saveImage(image, path);
                        Map<String, Object> picture = new LinkedHashMap<>();
                        picture.put("FILEPATH", path);
                        pictures.add(picture);
                    }
                }
                post.put("PATH", pictures);
                post.put("likes", new LinkedHashSet<String>());
                post.put("comments", new ArrayList<Map<String, Object>>());
                posts.add(post);
                return StubServer.ok("发布成功");
            }
        });
        server.on("shareInfo", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                String viewerId = form.get("userId");
                List<Map<String, Object>> seen = new ArrayList<>();
                for (Map<String, Object> post : posts) {
                    if (maySee(store, viewerId, post)) {
                        seen.add(0, post);
                    }
                }
                int size = Integer.parseInt(form.get("pageSize"));
                int from = (Integer.parseInt(form.get("page")) - 1) * size;
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = from; i >= 0 && i < seen.size() && i < from + size; i++) {
                    rows.add(row(store, viewerId, seen.get(i), i));
                }
                Map<String, Object> reply = StubServer.ok("查询成功", rows);
                reply.put("total", seen.size());
                return reply;
            }
        });
        server.on("friendsLike", new StubServer.Api() {
            @Override
            @SuppressWarnings("unchecked")
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                Map<String, Object> post = post(store, posts, form.get("userSaibaoId"), userId);
                Set<String> likes = (Set<String>) post.get("likes");
                boolean liked = likes.add(userId);
                if (!liked) {
                    likes.remove(userId);
                }
                Map<String, Object> like = new LinkedHashMap<>();
                like.put("POSITION", form.get("position"));
                like.put("SUM", String.valueOf(likes.size()));
                like.put("USERINFO", likers(store, userId, likes));
                return StubServer.ok(liked ? "点赞成功" : "已取消点赞", like);
            }
        });
        server.on("uploadFriendsComment", new StubServer.Api() {
            @Override
            @SuppressWarnings("unchecked")
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> post = post(store, posts, form.get("userSaibaoId"), form.get("userId"));
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("COMMENT_ID", store.newId());
                comment.put("USER_ID", form.get("userId"));
                comment.put("COMMENT_CONTEXT", form.get("comment"));
                comment.put("SECOND_USER_ID", form.get("secondUserId"));
                comment.put("SECOND_USER_NAME", form.get("secondUserName"));
                comment.put("COMMENT_DATE", Store.now());
                ((List<Map<String, Object>>) post.get("comments")).add(comment);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("COMMENT_ID", comment.get("COMMENT_ID"));
                return StubServer.ok("评论成功", row);
            }
        });
        server.on("deleteFriendsComment", new StubServer.Api() {
            @Override
            @SuppressWarnings("unchecked")
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> post = post(store, posts, form.get("userSaibaoId"), form.get("userId"));
                List<Map<String, Object>> comments = (List<Map<String, Object>>) post.get("comments");
                Map<String, Object> comment = Store.find(comments, "COMMENT_ID", form.get("commentId"));
                if (comment == null) {
                    throw new StubServer.Refused("评论不存在");
                }
                if (!comment.get("USER_ID").equals(form.get("userId"))) {
                    throw new StubServer.Refused("只能删除自己的评论");
                }
                comments.remove(comment);
                return StubServer.ok("删除成功");
            }
        });
        server.on("deleteShare", new StubServer.Api() {
            @Override
            @SuppressWarnings("unchecked")
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> post = post(store, posts, form.get("userSaibaoId"), form.get("userId"));
                if (!post.get("USER_ID").equals(form.get("userId"))) {
                    throw new StubServer.Refused("只能删除自己的动态");
                }
                for (Map<String, Object> picture : (List<Map<String, Object>>) post.get("PATH")) {
                    store.files.remove(picture.get("FILEPATH"));
                }
                posts.remove(post);
                return StubServer.ok("删除成功");
            }
        });
    }

    /** The author; his friends and colleagues for a public post, only his friends or only his colleagues for the others. */
    private static boolean maySee(Store store, String viewerId, Map<String, Object> post) {
        String authorId = (String) post.get("USER_ID");
        Object visibleId = post.get("VISIBLE_ID");
        Map<String, Object> employee = store.employeeOf(viewerId);
        boolean friend = store.friendsOf(authorId).contains(viewerId);
        boolean colleague = employee != null && employee.get("CORPORATION_ID").equals(post.get("CORPORATION_ID"));
        return authorId.equals(viewerId) || friend && !"100003".equals(visibleId) || colleague && !"100002".equals(visibleId);
    }

    /** The post with the id, when the user may see it. */
    private static Map<String, Object> post(Store store, List<Map<String, Object>> posts, String id, String userId) throws StubServer.Refused {
        Map<String, Object> post = Store.find(posts, "USER_SAIBAO_ID", id);
        if (post == null || !maySee(store, userId, post)) {
            throw new StubServer.Refused("该动态已被删除");
        }
        return post;
    }

    /** USER_ID, USER_NAME and BAK_NAME of each liker, as the viewer sees them. */
    private static List<Map<String, Object>> likers(Store store, String viewerId, Set<String> likes) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String likerId : likes) {
            Map<String, Object> person = store.person(viewerId, likerId);
            person.remove("USER_FACE");
            rows.add(person);
        }
        return rows;
    }

    /** A post as the viewer sees it: the author's name and face, his like state, likers and comments. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> row(Store store, String viewerId, Map<String, Object> post, int index) {
        Map<String, Object> row = new LinkedHashMap<>(post);
        row.remove("likes");
        row.remove("comments");
        row.putAll(store.person(viewerId, (String) post.get("USER_ID")));
        Set<String> likes = (Set<String>) post.get("likes");
        row.put("ZANSUM", String.valueOf(likes.size()));
        row.put("zanstate", likes.contains(viewerId) ? "0" : "1");
        row.put("USERINFO", likers(store, viewerId, likes));
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Map<String, Object> comment : (List<Map<String, Object>>) post.get("comments")) {
            Map<String, Object> shown = new LinkedHashMap<>(comment);
            Map<String, Object> person = store.person(viewerId, (String) comment.get("USER_ID"));
            shown.put("USER_NAME", person.get("USER_NAME"));
            shown.put("USER_FACE", person.get("USER_FACE"));
            shown.put("FIRST_BAK_NAME", person.get("BAK_NAME"));
            String secondId = (String) comment.get("SECOND_USER_ID");
            shown.put("SECOND_BAK_NAME", store.userById(secondId) == null ? "0" : store.bakName(viewerId, secondId));
            comments.add(shown);
        }
        row.put("COMMENT", comments);
        row.put("PINGSUM", String.valueOf(comments.size()));
        row.put("RN", String.valueOf(index + 1));
        return row;
    }
}
