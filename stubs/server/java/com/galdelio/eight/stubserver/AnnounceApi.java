package com.galdelio.eight.stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the backend's announcement methods: each company's announcements (title, content
 * "0" when empty, publisher, time) with their pictures (stored and served back under FILEPATH), and
 * who has read each one (reading the detail marks it read). Only a director or general manager
 * (LEVER 50 or 999) publishes; only the publisher edits. Lists are newest first, paged.
 */
public class AnnounceApi {

    private static final String PICTURE_SEPARATOR = "@@@@@";

    public static void register(final StubServer server) {
        final Store store = server.store;
        /* the announcements by CORPORATION_ID, oldest first; PATH holds the pictures */
        final Map<String, List<Map<String, Object>>> announcements = new LinkedHashMap<>();
        /* the USER_IDs that have read each ANNOUNCEMENT_ID */
        final Map<String, Set<String>> readers = new LinkedHashMap<>();

        server.on("getAnnouncement", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                if (store.companyById(corporationId) == null) {
                    throw new StubServer.Refused("请先加入公司");
                }
                int page = Integer.parseInt(form.get("page"));
                int pageSize = Integer.parseInt(form.get("pageSize"));
                List<Map<String, Object>> all = list(announcements, corporationId);
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = all.size() - 1 - (page - 1) * pageSize; i >= 0 && rows.size() < pageSize; i--) {
                    Map<String, Object> announcement = all.get(i);
                    Map<String, Object> row = row(store, form.get("userId"), announcement);
                    row.remove("ANNOUNCEMENT_CONTENT");
                    row.remove("PATH");
                    Set<String> read = readers.get(announcement.get("ANNOUNCEMENT_ID"));
                    row.put("ANNOUNCEMENT_READ_NUM", String.valueOf(read == null ? 0 : read.size()));
                    row.put("EMPLOYEE_TOTAL_NUM", String.valueOf(store.employeesOf(corporationId).size()));
                    row.put("RN", String.valueOf((page - 1) * pageSize + rows.size() + 1));
                    rows.add(row);
                }
                Map<String, Object> reply = StubServer.ok("查询成功", rows);
                reply.put("total", all.size());
                return reply;
            }
        });
        server.on("getAnnounceDetail", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                Map<String, Object> announcement = find(announcements, corporationId, form.get("announcementId"));
                Map<String, Object> employee = store.employeeOf(form.get("userId"));
                if (employee != null && employee.get("CORPORATION_ID").equals(corporationId)) {
                    Set<String> read = readers.get(announcement.get("ANNOUNCEMENT_ID"));
                    if (read == null) {
                        read = new HashSet<>();
                        readers.put((String) announcement.get("ANNOUNCEMENT_ID"), read);
                    }
                    read.add(form.get("userId"));
                }
                return StubServer.ok("查询成功", row(store, form.get("userId"), announcement));
            }
        });
        server.on("addAnnouncement", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                Map<String, Object> employee = store.employeeOf(form.get("userId"));
                if (employee == null || !employee.get("CORPORATION_ID").equals(corporationId)
                        || !("50".equals(employee.get("LEVER")) || "999".equals(employee.get("LEVER")))) {
                    throw new StubServer.Refused("只有总监和总经理可以发布通告");
                }
                Map<String, Object> announcement = new LinkedHashMap<>();
                announcement.put("ANNOUNCEMENT_ID", store.newId());
                announcement.put("USER_ID", form.get("userId"));
                announcement.put("IN_TIME", Store.now());
                announcement.put("PATH", new ArrayList<Map<String, Object>>());
                write(store, announcement, form.get("title"), form.get("content"), form.get("imagesBase64"));
                if (!announcements.containsKey(corporationId)) {
                    announcements.put(corporationId, new ArrayList<Map<String, Object>>());
                }
                announcements.get(corporationId).add(announcement);
                return StubServer.ok("发布成功");
            }
        });
        server.on("announceUpdate", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> announcement = find(announcements, form.get("corporationId"), form.get("announcementId"));
                if (!announcement.get("USER_ID").equals(form.get("userId"))) {
                    throw new StubServer.Refused("只能编辑自己发布的通告");
                }
                write(store, announcement, form.get("title"), form.get("content"), form.get("newImagesBase64"));
                return StubServer.ok("修改成功");
            }
        });
        server.on("deleteAnnouncementPic", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                for (List<Map<String, Object>> company : announcements.values()) {
                    Map<String, Object> announcement = Store.find(company, "ANNOUNCEMENT_ID", form.get("announcementId"));
                    if (announcement != null) {
                        List<Map<String, Object>> pictures = pictures(announcement);
                        Map<String, Object> picture = Store.find(pictures, "NOTICE_ACCESSORY_ID", form.get("noticeAccessoryId"));
                        if (picture != null) {
                            pictures.remove(picture);
                            store.files.remove(picture.get("FILEPATH"));
                            return StubServer.ok("删除成功");
                        }
                    }
                }
                throw new StubServer.Refused("图片不存在");
            }
        });
        server.on("announceDelete", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> announcement = find(announcements, form.get("corporationId"), form.get("announcementId"));
                announcements.get(form.get("corporationId")).remove(announcement);
                for (Map<String, Object> picture : pictures(announcement)) {
                    store.files.remove(picture.get("FILEPATH"));
                }
                readers.remove(announcement.get("ANNOUNCEMENT_ID"));
                return StubServer.ok("删除成功");
            }
        });
    }

    private static List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> announcements, String corporationId) {
        List<Map<String, Object>> company = announcements.get(corporationId);
        return company == null ? new ArrayList<Map<String, Object>>() : company;
    }

    private static Map<String, Object> find(Map<String, List<Map<String, Object>>> announcements, String corporationId,
                                            String announcementId) throws StubServer.Refused {
        Map<String, Object> announcement = Store.find(list(announcements, corporationId), "ANNOUNCEMENT_ID", announcementId);
        if (announcement == null) {
            throw new StubServer.Refused("通告不存在");
        }
        return announcement;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> pictures(Map<String, Object> announcement) {
        return (List<Map<String, Object>>) announcement.get("PATH");
    }

    /** Sets title and content ("0" when empty) and appends the pictures ("base64@@@@@base64@@@@@"). */
    private static void write(Store store, Map<String, Object> announcement, String title, String content, String images)
            throws StubServer.Refused {
        List<Map<String, Object>> added = new ArrayList<>();
        for (String image : (images == null ? "" : images).split(PICTURE_SEPARATOR)) {
            if (!image.isEmpty()) {
                Map<String, Object> picture = new LinkedHashMap<>();
                picture.put("NOTICE_ACCESSORY_ID", store.newId());
                picture.put("FILEPATH", "upload/announce/" + picture.get("NOTICE_ACCESSORY_ID") + ".jpg");
                store.saveImage(image, (String) picture.get("FILEPATH"));
                added.add(picture);
            }
        }
        announcement.put("ANNOUNCEMENT_TITLE", title);
        announcement.put("ANNOUNCEMENT_CONTENT", content == null || content.isEmpty() ? "0" : content);
        pictures(announcement).addAll(added);
    }

    /** An announcement with its publisher's name and the viewer's remark for him. */
    private static Map<String, Object> row(Store store, String viewerId, Map<String, Object> announcement) {
        Map<String, Object> row = new LinkedHashMap<>(announcement);
        Map<String, Object> person = store.person(viewerId, (String) announcement.get("USER_ID"));
        row.put("USER_NAME", person.get("USER_NAME"));
        row.put("BAK_NAME", person.get("BAK_NAME"));
        return row;
    }
}
