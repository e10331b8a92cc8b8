package com.galdelio.eight.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the backend's attendance methods: the company's working-hours record (store.workTimes,
 * made with the company; WORK_TIME stays null until uploadTime sets it), the punches of today's
 * slots (2, 4 or 6 by TEAM, numbered by SIGN_IN_ORDER from "1"), and outer signs with an optional
 * photo, which is decoded from base64 and kept in store.files under PIC_PASH ("0" when none). The
 * month queries group a user's punches or outer signs per day of that month.
 */
public class AttendanceApi {

    public static void register(final StubServer server) {
        final Store store = server.store;
        final List<Map<String, Object>> punches = new ArrayList<>();
        final List<Map<String, Object>> outerSigns = new ArrayList<>();

        server.on("getWorkRestTime", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> workTime = store.workTimes.get(form.get("corporationId"));
                if (workTime == null) {
                    return StubServer.ok("暂无考勤设置");
                }
                return StubServer.ok("查询成功", workTime);
            }
        });
        server.on("uploadTime", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> workTime = store.workTimes.get(form.get("corporationId"));
                if (workTime == null || !workTime.get("ATTENDANCE_ID").equals(form.get("attendanceId"))) {
                    throw new StubServer.Refused("考勤设置不存在");
                }
                workTime.put("TEAM", form.get("team"));
                workTime.put("WORK_TIME", form.get("workTime"));
                workTime.put("WORK_WEEK", form.get("workWeek"));
                workTime.put("BAK", form.get("remarks"));
                workTime.put("LASTGOLAST", form.get("lastGoLast"));
                workTime.put("IS_OFFDUDY_KA", form.get("isOffdutyKa"));
                workTime.put("FLEXIBLE_TIME", form.get("flexibleTime"));
                workTime.put("OVERDUE_TIME", form.get("overdueTime"));
                workTime.put("USER_ID", form.get("userId"));
                workTime.put("COMPANY_ADDRESS", form.get("companyAddress"));
                workTime.put("LOCALITY_XY", form.get("localityXY"));
                workTime.put("SIGN_IN_RANGE", form.get("signInRange"));
                return StubServer.ok("保存成功");
            }
        });
        server.on("getSignNum", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> workTime = store.workTimes.get(form.get("corporationId"));
                if (workTime == null) {
                    return StubServer.ok("请先加入公司");
                }
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : new String[]{"COMPANY_ADDRESS", "LOCALITY_XY", "SIGN_IN_RANGE", "TEAM", "WORK_TIME", "WORK_WEEK"}) {
                    row.put(field, workTime.get(field));
                }
                return StubServer.ok("查询成功", row);
            }
        });
        server.on("getTodayAtten", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> workTime = store.workTimes.get(form.get("corporationId"));
                List<Map<String, Object>> rows = new ArrayList<>();
                int slots = workTime == null ? 0 : slots(workTime);
                String today = Store.now().substring(0, 10);
                for (int order = 1; order <= slots; order++) {
                    Map<String, Object> punch = punchOf(punches, form.get("userId"), form.get("corporationId"), today, String.valueOf(order));
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("SIGN_IN_ORDER", String.valueOf(order));
                    row.put("SIGN_IN_ID", punch == null ? "0" : punch.get("SIGN_IN_ID"));
                    if (punch != null) {
                        for (String field : new String[]{"SIGN_IN_TIME", "LOCALITY_XY", "LOCALITY_ADDRESS", "IS_IN_RANGE", "SIGN_TIME_RANGE"}) {
                            row.put(field, punch.get(field));
                        }
                    }
                    row.put("USER_ID", form.get("userId"));
                    row.put("TEAM", workTime.get("TEAM"));
                    row.put("WORK_TIME", workTime.get("WORK_TIME"));
                    row.put("WORK_WEEK", workTime.get("WORK_WEEK"));
                    rows.add(row);
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("signIn", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> workTime = store.workTimes.get(form.get("corporationId"));
                if (workTime == null || workTime.get("WORK_TIME") == null) {
                    throw new StubServer.Refused("公司尚未设置考勤");
                }
                int order = Integer.parseInt(form.get("signInOrder"));
                if (order < 1 || order > slots(workTime)) {
                    throw new StubServer.Refused("没有这个打卡时段");
                }
                String now = Store.now();
                String today = now.substring(0, 10);
                if (punchOf(punches, form.get("userId"), form.get("corporationId"), today, form.get("signInOrder")) != null) {
                    throw new StubServer.Refused("该时段已打卡");
                }
                Map<String, Object> punch = new LinkedHashMap<>();
                punch.put("SIGN_IN_ID", store.newId());
                punch.put("USER_ID", form.get("userId"));
                punch.put("CORPORATION_ID", form.get("corporationId"));
                punch.put("SIGN_IN_ORDER", String.valueOf(order));
                punch.put("SIGN_IN_TIME", now);
                punch.put("LOCALITY_XY", form.get("localityXY"));
                punch.put("LOCALITY_ADDRESS", form.get("localityAddress"));
                punch.put("IS_IN_RANGE", form.get("isInRange"));
                punch.put("SIGN_TIME_RANGE", form.get("signTimeRange"));
                punch.put("TEAM", workTime.get("TEAM"));
                punch.put("WORK_TIME", workTime.get("WORK_TIME"));
                punch.put("PIC_PASH", "0");
                punch.put("SIGN_IN_MSG", "0");
                punches.add(punch);
                return StubServer.ok("打卡成功");
            }
        });
        server.on("getAttenDate", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                return StubServer.ok("查询成功", byDay(punches, "SIGN_IN_TIME", form));
            }
        });
        server.on("outerSign", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                if (store.companyById(form.get("corporationId")) == null) {
                    throw new StubServer.Refused("请先加入公司");
                }
                Map<String, Object> sign = new LinkedHashMap<>();
                sign.put("OUTER_SIGN_ID", store.newId());
                sign.put("USER_ID", form.get("userId"));
                sign.put("CORPORATION_ID", form.get("corporationId"));
                sign.put("DEPARTMENT_ID", form.get("departmentId"));
                sign.put("DEVICE_TYPE", form.get("deviceType"));
                sign.put("OUTER_SIGN_TIME", Store.now());
                sign.put("LOCALITY_ADDRESS", form.get("address"));
                sign.put("OUTER_SIGN_MSG", form.get("remark"));
                sign.put("PIC_PASH", "0");
                String photo = form.get("photoBase64");
                if (photo != null && !photo.isEmpty()) {
                    String path = "upload/outersign/" + sign.get("OUTER_SIGN_ID") + ".jpg";
                    store.saveImage(photo, path);
                    sign.put("PIC_PASH", path);
                }
                outerSigns.add(sign);
                return StubServer.ok("签到成功");
            }
        });
        server.on("getOuterSignDate", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                return StubServer.ok("查询成功", byDay(outerSigns, "OUTER_SIGN_TIME", form));
            }
        });
    }

    /** Punch slots a day: two per shift, TEAM "0"/"1"/"2" being one to three shifts; none until WORK_TIME is set. */
    private static int slots(Map<String, Object> workTime) {
        if (workTime.get("WORK_TIME") == null) {
            return 0;
        }
        return 2 * (Integer.parseInt((String) workTime.get("TEAM")) + 1);
    }

    private static Map<String, Object> punchOf(List<Map<String, Object>> punches, String userId, String corporationId,
                                               String day, String order) {
        for (Map<String, Object> punch : punches) {
            if (punch.get("USER_ID").equals(userId) && punch.get("CORPORATION_ID").equals(corporationId)
                    && ((String) punch.get("SIGN_IN_TIME")).startsWith(day) && punch.get("SIGN_IN_ORDER").equals(order)) {
                return punch;
            }
        }
        return null;
    }

    /**
     * The user's records in the company for the month ("yyyy", "MM"), one row per day that has any:
     * DAY (day of month, unpadded), COUNTS and the records as DATA, days in order.
     */
    private static List<Map<String, Object>> byDay(List<Map<String, Object>> records, String timeField, Map<String, String> form) {
        String month = form.get("year") + "-" + form.get("month") + "-";
        TreeMap<Integer, List<Map<String, Object>>> days = new TreeMap<>();
        for (Map<String, Object> record : records) {
            String time = (String) record.get(timeField);
            if (record.get("USER_ID").equals(form.get("userId")) && record.get("CORPORATION_ID").equals(form.get("corporationId"))
                    && time.startsWith(month)) {
                int day = Integer.parseInt(time.substring(8, 10));
                if (!days.containsKey(day)) {
                    days.put(day, new ArrayList<Map<String, Object>>());
                }
                days.get(day).add(record);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Integer, List<Map<String, Object>>> day : days.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("DAY", String.valueOf(day.getKey()));
            row.put("COUNTS", String.valueOf(day.getValue().size()));
            row.put("DATA", day.getValue());
            rows.add(row);
        }
        return rows;
    }
}
