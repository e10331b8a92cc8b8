package com.galdelio.eight.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's contacts methods: a user's public details, remarks, friend requests
 * and their answers, friends, search by phone or id, uploaded phone books matched against the
 * registered users, and the reference lists of regions and industries.
 */
public class ContactsApi {

    public static void register(final StubServer server) {
        final Store store = server.store;
        // Pending friend requests by sender's USER_ID + ">" + receiver's USER_ID: USER_ID (sender), PURPOSE, STATE "0".
        final Map<String, Map<String, Object>> requests = new HashMap<>();
        // Each user's uploaded phone book: NAMES, ADDRESSLIST_VALUE.
        final Map<String, List<Map<String, Object>>> books = new HashMap<>();

        server.on("getPersonalDetails", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String targetId = form.get("targetUserId");
                Map<String, Object> user = user(store, targetId);
                Map<String, Object> row = store.person(form.get("userId"), targetId);
                row.put("TEL", user.get("TEL"));
                row.put("EMAIL", user.get("EMAIL"));
                row.put("XY_ADDRESS", user.get("XY_ADDRESS"));
                Map<String, Object> employee = store.employeeOf(targetId);
                Map<String, Object> department = employee == null ? null : store.departmentById((String) employee.get("DEPARTMENT_ID"));
                row.put("CORPORATION_NAME", employee == null ? "" : store.companyById((String) employee.get("CORPORATION_ID")).get("CORPORATION_NAME"));
                row.put("DEPARTMENT_NAME", department == null ? "" : department.get("DEPARTMENT_NAME"));
                Map<String, Object> card = store.cards.get(targetId);
                row.put("COMPANY_URL", card == null || card.get("COMPANY_URL") == null ? "" : card.get("COMPANY_URL"));
                return StubServer.ok("查询成功", row);
            }
        });
        server.on("addRemarks", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                user(store, form.get("friendUserId"));
                store.remarks.put(form.get("userId") + ">" + form.get("friendUserId"), form.get("remark"));
                return StubServer.ok("备注成功");
            }
        });
        server.on("applyFriendAdd", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                String targetId = form.get("targetUserId");
                user(store, targetId);
                if (store.friendsOf(userId).contains(targetId)) {
                    throw new StubServer.Refused("对方已是您的好友");
                }
                Map<String, Object> request = new LinkedHashMap<>();
                request.put("USER_ID", userId);
                request.put("PURPOSE", form.get("message"));
                request.put("STATE", "0");
                requests.put(userId + ">" + targetId, request);
                return StubServer.ok("好友请求已发送");
            }
        });
        server.on("replyFriendAdd", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                String applicantId = form.get("applicantUserId");
                if (requests.remove(applicantId + ">" + userId) == null) {
                    throw new StubServer.Refused("好友请求不存在");
                }
                if (!"1".equals(form.get("agree"))) {
                    return StubServer.ok("已拒绝");
                }
                store.friendsOf(userId).add(applicantId);
                store.friendsOf(applicantId).add(userId);
                return StubServer.ok("已添加好友");
            }
        });
        server.on("deleteContact", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                String friendId = form.get("friendUserId");
                if (!store.friendsOf(userId).remove(friendId)) {
                    throw new StubServer.Refused("对方不是您的好友");
                }
                store.friendsOf(friendId).remove(userId);
                return StubServer.ok("删除成功");
            }
        });
        server.on("searchByPhone", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> user : store.users.values()) {
                    String id = (String) user.get("USER_ID");
                    if (form.get("query").equals(user.get("TEL")) || form.get("query").equals(id)) {
                        Map<String, Object> row = store.person(userId, id);
                        Map<String, Object> employee = store.employeeOf(id);
                        row.put("DEPARTMENT_ID", employee == null ? "0" : employee.get("DEPARTMENT_ID"));
                        // "0" a friend already, "1" asked and waiting, "2" neither
                        row.put("FRIENDSTATE", store.friendsOf(userId).contains(id) ? "0" : requests.containsKey(userId + ">" + id) ? "1" : "2");
                        rows.add(row);
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("uploadContacts", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                // batch "1" starts a new upload, later batches add to it
                if ("1".equals(form.get("batch")) || !books.containsKey(userId)) {
                    books.put(userId, new ArrayList<Map<String, Object>>());
                }
                for (String entry : form.get("contactsChunk").split(";")) {
                    String[] parts = entry.split(",TEL:");
                    if (parts.length == 2) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("NAMES", parts[0]);
                        row.put("ADDRESSLIST_VALUE", parts[1]);
                        books.get(userId).add(row);
                    }
                }
                return StubServer.ok("上传成功");
            }
        });
        server.on("contactsUpdate", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                String keyword = form.get("keyword");
                List<Map<String, Object>> rows = new ArrayList<>();
                List<Map<String, Object>> book = books.containsKey(userId) ? books.get(userId) : new ArrayList<Map<String, Object>>();
                for (Map<String, Object> entry : book) {
                    String number = (String) entry.get("ADDRESSLIST_VALUE");
                    if (!((String) entry.get("NAMES")).contains(keyword) && !number.contains(keyword)) {
                        continue;
                    }
                    Map<String, Object> user = store.userByTel(number.replaceAll("[^0-9]", ""));
                    String id = user == null ? "" : (String) user.get("USER_ID");
                    Map<String, Object> row = new LinkedHashMap<>(entry);
                    row.put("RN", String.valueOf(rows.size() + 1));
                    // "0" where the number is a registered user's
                    row.put("IS_REG", user == null ? "1" : "0");
                    row.put("IS_FRIEND_TEL", user == null ? "1" : "0");
                    row.put("USER_ID", id);
                    row.put("IS_FRIEND", store.friendsOf(userId).contains(id) ? "0" : "1");
                    row.put("STATE", requests.containsKey(userId + ">" + id) ? "0" : "1");
                    rows.add(row);
                }
                Map<String, Object> reply = StubServer.ok("查询成功", rows);
                reply.put("total", rows.size());
                return reply;
            }
        });
        server.on("getRegina", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                return StubServer.ok("查询成功", store.ref("regions"));
            }
        });
        server.on("businessScopeGroup", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                return StubServer.ok("查询成功", store.ref("industryGroups"));
            }
        });
        server.on("businessScopeChild", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                return StubServer.ok("查询成功", store.ref("industries"));
            }
        });
    }

    private static Map<String, Object> user(Store store, String userId) throws StubServer.Refused {
        Map<String, Object> user = store.userById(userId);
        if (user == null) {
            throw new StubServer.Refused("用户不存在");
        }
        return user;
    }
}
