package com.galdelio.eight.stubserver;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's work-tab methods of managers: performance figures computed from the
 * stored opportunities (per stage for one user, per employee for a team), the employees a manager
 * manages, the positions each user's app reports (tracks), voice and video checks a manager asks
 * for, and the export of the company's clients, visits or opportunities of a month as a CSV file
 * served back under the returned path. A manager of LEVER 999 or 50 sees the whole company, one of
 * LEVER 10 his own department, anyone else only himself.
 */
public class ManageApi {

    /** The data sets the export knows, by the name the app sends. */
    private static final String[] EXPORTS = {"客户资料", "拜访记录", "业务机会"};

    public static void register(final StubServer server) {
        final Store store = server.store;
        /* reported positions, oldest first: USER_ID, CORPORATION_ID, LONGITUDE, LATITUDE, ADDRESS, LOC_TIME */
        final List<Map<String, Object>> tracks = new ArrayList<>();
        /* voice and video checks, oldest first (rows of VoiceAndVideoResponse) */
        final List<Map<String, Object>> voices = new ArrayList<>();
        final List<Map<String, Object>> videos = new ArrayList<>();

        server.on("getData", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String url = form.get("actionUrl");
                List<Map<String, Object>> mine = opportunities(store, form.get("corporationId"), form.get("userId"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> stage : store.ref("stages")) {
                    String typeId = (String) stage.get("BIZ_CHANCE_TYPE_ID");
                    Map<String, Object> row = url.contains("Defer") ? deferred(mine, typeId) : periods(mine, typeId, url.contains("Fail"));
                    row.put("BIZ_CHANCE_TYPE_NAME", stage.get("BIZ_CHANCE_TYPE_NAME"));
                    rows.add(row);
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        StubServer.Api group = new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String url = form.get("actionUrl");
                String typeId = form.get("bizChanceTypeId");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> employee : managed(store, form)) {
                    String userId = (String) employee.get("USER_ID");
                    List<Map<String, Object>> his = opportunities(store, form.get("corporationId"), userId);
                    Map<String, Object> row = form.containsKey("intimeLabel") ? deferred(his, typeId) : periods(his, typeId, url.contains("Fail"));
                    row.put("USER_ID", userId);
                    row.put("USER_NAME", store.userById(userId).get("USER_NAME"));
                    rows.add(row);
                }
                return StubServer.ok("查询成功", rows);
            }
        };
        server.on("groupNewData", group);
        server.on("groupDelayData", group);
        server.on("getCompanyEmployee", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> employee : managed(store, form)) {
                    Map<String, Object> row = store.person(form.get("userId"), (String) employee.get("USER_ID"));
                    row.put("TEL", store.userById((String) employee.get("USER_ID")).get("TEL"));
                    row.put("CORPORATION_ID", employee.get("CORPORATION_ID"));
                    row.put("DEPARTMENT_ID", employee.get("DEPARTMENT_ID"));
                    row.put("INTIME", employee.get("INTIME"));
                    row.put("UPTIME", employee.get("UPTIME"));
                    rows.add(row);
                }
                return StubServer.ok("查询成功", rows);
            }
        });

        server.on("uploadTrack", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                if (store.userById(form.get("userId")) == null) {
                    throw new StubServer.Refused("用户不存在");
                }
                // the last reported place is the one a person's details show
                store.userById(form.get("userId")).put("XY_ADDRESS", form.get("address"));
                Map<String, Object> track = new LinkedHashMap<>();
                track.put("USER_ID", form.get("userId"));
                track.put("CORPORATION_ID", form.get("corporationId"));
                track.put("LONGITUDE", form.get("longitude"));
                track.put("LATITUDE", form.get("latitude"));
                track.put("ADDRESS", form.get("address"));
                track.put("LOC_TIME", form.get("locTime"));
                tracks.add(track);
                return StubServer.ok("上传成功");
            }
        });
        server.on("getTrack", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                employee(store, form.get("corporationId"), form.get("userId"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> track : tracks) {
                    if (track.get("USER_ID").equals(form.get("userId")) && String.valueOf(track.get("LOC_TIME")).startsWith(form.get("date"))) {
                        rows.add(track);
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });

        for (final String kind : new String[]{"SOUND", "VIDEO"}) {
            final List<Map<String, Object>> checks = "SOUND".equals(kind) ? voices : videos;
            String name = "SOUND".equals(kind) ? "Voice" : "Video";
            server.on("add" + name + "Check", new StubServer.Api() {
                @Override
                public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                    employee(store, form.get("corporationId"), form.get("userId"));
                    int seconds;
                    try {
                        seconds = Integer.parseInt(form.get("transcribeTime"));
                    } catch (NumberFormatException e) {
                        seconds = 0;
                    }
                    if (seconds <= 0) {
                        throw new StubServer.Refused("录制时长须为正整数");
                    }
                    Map<String, Object> check = new LinkedHashMap<>();
                    check.put(kind + "_CHECK_ID", store.newId());
                    check.put("USER_ID", form.get("userId"));
                    check.put("CHECK_USER_ID", form.get("checkUserId"));
                    check.put(kind + "_CHECK_DATE", Store.now());
                    check.put(kind + "_TRANSCRIBE_TIME", String.valueOf(seconds));
                    check.put(kind + "_TRANSCRIBE_SIZE", "0");
                    check.put(kind + "_CHECK_PATH", "0");
                    if (form.containsKey("transcribeSpec")) {
                        check.put("VIDEO_TRANSCRIBE_SPEC", form.get("transcribeSpec"));
                    }
                    checks.add(check);
                    return StubServer.ok("已发起查岗");
                }
            });
            server.on("get" + name + "Check", new StubServer.Api() {
                @Override
                public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                    employee(store, form.get("corporationId"), form.get("userId"));
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Map<String, Object> check : checks) {
                        if (check.get("USER_ID").equals(form.get("userId"))) {
                            rows.add(0, check);
                        }
                    }
                    return StubServer.ok("查询成功", rows);
                }
            });
        }

        server.on("exportData", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                String month = form.get("month");
                String data = form.get("dataType");
                Map<String, Object> manager = employee(store, corporationId, form.get("userId"));
                if (!"999".equals(manager.get("LEVER")) && !"50".equals(manager.get("LEVER"))) {
                    throw new StubServer.Refused("没有导出权限");
                }
                StringBuilder csv = new StringBuilder();
                int total = 0;
                if (EXPORTS[0].equals(data)) {
                    csv.append("客户名称,地址,录入人,录入时间\n");
                    for (Map<String, Object> client : store.clients.values()) {
                        if (corporationId.equals(client.get("CORPORATION_ID")) && String.valueOf(client.get("REC_TIME")).startsWith(month)) {
                            csv.append(line(client.get("CLIENT_NAME"), client.get("CLIENT_ADDRESS"), name(store, client), client.get("REC_TIME")));
                            total++;
                        }
                    }
                } else if (EXPORTS[1].equals(data)) {
                    csv.append("客户名称,拜访目的,拜访人,拜访时间\n");
                    for (Map<String, Object> visit : store.visits.values()) {
                        if (corporationId.equals(visit.get("CORPORATION_ID")) && String.valueOf(visit.get("INTIME")).startsWith(month)) {
                            Map<String, Object> client = store.clients.get(visit.get("CLIENT_DATUM_ID"));
                            csv.append(line(client == null ? "" : client.get("CLIENT_NAME"), visit.get("INTENT_BIZ"), name(store, visit), visit.get("INTIME")));
                            total++;
                        }
                    }
                } else if (EXPORTS[2].equals(data)) {
                    csv.append("机会名称,阶段,预计金额,负责人,录入时间\n");
                    for (Map<String, Object> chance : store.opportunities.values()) {
                        if (corporationId.equals(chance.get("CORPORATION_ID")) && String.valueOf(chance.get("INTIME")).startsWith(month)) {
                            Map<String, Object> stage = Store.find(store.ref("stages"), "BIZ_CHANCE_TYPE_ID", chance.get("BIZ_CHANCE_TYPE_ID"));
                            csv.append(line(chance.get("BIZ_CHANCE_NAME"), stage.get("BIZ_CHANCE_TYPE_NAME"), chance.get("INTENDING_MONEY"), name(store, chance), chance.get("INTIME")));
                            total++;
                        }
                    }
                } else {
                    throw new StubServer.Refused("请选择导出的数据");
                }
                String path = "export/" + store.newId() + ".csv";
                store.files.put(path, csv.toString().getBytes(StandardCharsets.UTF_8));
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("FILEPATH", path);
                Map<String, Object> reply = StubServer.ok("导出成功", file);
                reply.put("total", total);
                return reply;
            }
        });
    }

    /** The on-payroll employee row of the user in the company; refused when he isn't one. */
    private static Map<String, Object> employee(Store store, String corporationId, String userId) throws StubServer.Refused {
        Map<String, Object> employee = store.employeeOf(userId);
        if (employee == null || !employee.get("CORPORATION_ID").equals(corporationId)) {
            throw new StubServer.Refused("该员工不属于本公司");
        }
        return employee;
    }

    /** The employees the caller (userId, lever, departmentId) manages: see the class comment. */
    private static List<Map<String, Object>> managed(Store store, Map<String, String> form) throws StubServer.Refused {
        Map<String, Object> me = employee(store, form.get("corporationId"), form.get("userId"));
        String lever = (String) me.get("LEVER");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> employee : store.employeesOf(form.get("corporationId"))) {
            if ("999".equals(lever) || "50".equals(lever) || employee == me
                    || "10".equals(lever) && employee.get("DEPARTMENT_ID").equals(me.get("DEPARTMENT_ID"))) {
                rows.add(employee);
            }
        }
        return rows;
    }

    private static List<Map<String, Object>> opportunities(Store store, String corporationId, String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> chance : store.opportunities.values()) {
            if (userId != null && userId.equals(chance.get("USER_ID")) && corporationId.equals(chance.get("CORPORATION_ID"))) {
                rows.add(chance);
            }
        }
        return rows;
    }

    /**
     * Count and money of the stage's opportunities added (or, when failed, failed) today, this
     * week, this month and this year.
     */
    private static Map<String, Object> periods(List<Map<String, Object>> chances, String typeId, boolean failed) {
        String[] names = {"DAYDATE", "WEEKDATE", "MONTHDATE", "YEARDATE"};
        int[] fields = {Calendar.DAY_OF_YEAR, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
        Calendar now = Calendar.getInstance();
        now.setFirstDayOfWeek(Calendar.MONDAY);
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < names.length; i++) {
            int count = 0;
            double sum = 0;
            for (Map<String, Object> chance : chances) {
                boolean isFailed = "0".equals(chance.get("FAIL_STATE"));
                Calendar when = calendar(chance.get(failed ? "FAIL_TIME" : "INTIME"));
                if (typeId.equals(chance.get("BIZ_CHANCE_TYPE_ID")) && isFailed == failed && when != null
                        && when.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                        && (fields[i] == Calendar.YEAR || when.get(fields[i]) == now.get(fields[i]))) {
                    count++;
                    sum += money(chance);
                }
            }
            row.put(names[i] + "COUNT", String.valueOf(count));
            row.put(names[i] + "SUM", amount(sum));
        }
        return row;
    }

    /** Count and money of the stage's open opportunities added more than 1, 3, 6 and 12 months ago. */
    private static Map<String, Object> deferred(List<Map<String, Object>> chances, String typeId) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int months : new int[]{1, 3, 6, 12}) {
            Calendar limit = Calendar.getInstance();
            limit.add(Calendar.MONTH, -months);
            int count = 0;
            double sum = 0;
            for (Map<String, Object> chance : chances) {
                Calendar when = calendar(chance.get("INTIME"));
                if (typeId.equals(chance.get("BIZ_CHANCE_TYPE_ID")) && !"0".equals(chance.get("FAIL_STATE")) && when != null && when.before(limit)) {
                    count++;
                    sum += money(chance);
                }
            }
            row.put("OVERTAKE" + months + "MONTHCOUNT", String.valueOf(count));
            row.put("OVERTAKE" + months + "MONTHSUM", amount(sum));
        }
        return row;
    }

    private static Calendar calendar(Object time) {
        if (time == null) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(String.valueOf(time).length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(String.valueOf(time));
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private static double money(Map<String, Object> chance) {
        try {
            return Double.parseDouble(String.valueOf(chance.get("INTENDING_MONEY")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String amount(double sum) {
        return sum == Math.rint(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
    }

    private static Object name(Store store, Map<String, Object> row) {
        Map<String, Object> user = store.userById((String) row.get("USER_ID"));
        return user == null ? "" : user.get("USER_NAME");
    }

    private static String line(Object... values) {
        StringBuilder line = new StringBuilder();
        for (Object value : values) {
            line.append(line.length() == 0 ? "" : ",").append(value == null ? "" : String.valueOf(value).replace(",", "，"));
        }
        return line.append("\n").toString();
    }
}
