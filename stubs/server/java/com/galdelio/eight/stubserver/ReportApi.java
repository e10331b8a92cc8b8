package com.galdelio.eight.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's daily, weekly and monthly report methods. Each kind keeps its rows by
 * report id (JOURNAL_ID / WEEKLY_ID / MONTH_REPORT_ID) with the owner's USER_ID. getReportId makes a
 * draft (its *_STATE "0"); an upload*Report call fills it in and submits it (*_STATE "1"), and only
 * submitted reports are listed. Attachments (DAILY_ACCESSORY rows of DAILY_ID and DAILY_PATH) are
 * decoded from base64 and kept in store.files under DAILY_PATH. The kind comes from the method name
 * or from the add/delete action name the app passes.
 */
public class ReportApi {

    /** One kind of report: its action names and the JSON names of its id, state, date and text fields. */
    private static class Kind {
        final String addAction;
        final String deleteAction;
        final String idField;
        final String stateField;
        final String dateField;
        final String summaryField;
        final String planField;
        final Map<String, Map<String, Object>> reports = new LinkedHashMap<>();

        Kind(String action, String idField, String stateField, String dateField, String summaryField, String planField) {
            this.addAction = "BulletinAction_bulletin" + action + "Add.action";
            this.deleteAction = "BulletinAction_bulletin" + action + "Delete.action";
            this.idField = idField;
            this.stateField = stateField;
            this.dateField = dateField;
            this.summaryField = summaryField;
            this.planField = planField;
        }

        /** The user's report with that id, or null. */
        Map<String, Object> own(String userId, String reportId) {
            Map<String, Object> report = reportId == null ? null : reports.get(reportId);
            return report != null && report.get("USER_ID").equals(userId) ? report : null;
        }
    }

    public static void register(final StubServer server) {
        final Store store = server.store;
        final Kind day = new Kind("Day", "JOURNAL_ID", "JOURNAL_STATE", "JOURNAL_TIME", "INTRADAY_WORK_CONTENT", "MORROW_WORK_ARRANGED");
        final Kind week = new Kind("Week", "WEEKLY_ID", "WEEKLY_STATE", "START_TIME", "LAST_WORK_SUMMARIZE", "NEXT_WORK_ARRANGED");
        final Kind month = new Kind("Month", "MONTH_REPORT_ID", "MONTH_REPORT_STATE", "START_TIME", "ULTIMO_WORK_SUMMARIZE", "PROXIMO_WORK_ARRANGED");
        final Kind[] kinds = {day, week, month};

        server.on("getReportId", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Kind kind = byAction(kinds, form.get("addActionUrl"));
                Map<String, Object> report = new LinkedHashMap<>();
                report.put(kind.idField, store.newId());
                report.put("USER_ID", form.get("userId"));
                report.put("CORPORATION_ID", form.get("corporationId"));
                report.put("CREATE_TIME", Store.now());
                report.put(kind.stateField, "0");
                report.put("IS_MEND", 0);
                report.put("DAILY_ACCESSORY", new ArrayList<Map<String, Object>>());
                kind.reports.put((String) report.get(kind.idField), report);
                return StubServer.ok("获取成功", report);
            }
        });
        registerList(server, "getAllDayReport", day);
        registerList(server, "getAllWeekReport", week);
        registerList(server, "getAllMonthReport", month);
        registerDetail(server, "getDayReport", day);
        registerDetail(server, "getWeekReport", week);
        registerDetail(server, "getMonthReport", month);
        registerUpload(server, "uploadDayReport", day);
        registerUpload(server, "uploadWeekReport", week);
        registerUpload(server, "uploadMonthReport", month);

        server.on("uploadAtta", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> report = null;
                for (Kind kind : kinds) {
                    if (report == null && form.get("reportId") != null) {
                        report = kind.reports.get(form.get("reportId"));
                    }
                }
                if (report == null) {
                    throw new StubServer.Refused("报告不存在");
                }
                Map<String, Object> atta = new LinkedHashMap<>();
                atta.put("DAILY_ID", store.newId());
                atta.put("DAILY_PATH", "upload/report/" + atta.get("DAILY_ID") + ".jpg");
                store.saveImage(form.get("imageBase64"), (String) atta.get("DAILY_PATH"));
                accessories(report).add(atta);
                return StubServer.ok("上传成功", atta);
            }
        });
        server.on("deletePic", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                for (Kind kind : kinds) {
                    for (Map<String, Object> report : kind.reports.values()) {
                        Map<String, Object> atta = Store.find(accessories(report), "DAILY_ID", form.get("dailyId"));
                        if (atta != null) {
                            accessories(report).remove(atta);
                            store.files.remove(atta.get("DAILY_PATH"));
                            return StubServer.ok("删除成功");
                        }
                    }
                }
                throw new StubServer.Refused("图片不存在");
            }
        });
        server.on("deleteDaily", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Kind kind = null;
                for (Kind each : kinds) {
                    if (each.deleteAction.equals(form.get("deleteActionUrl")) && each.idField.equals(form.get("idFieldName"))) {
                        kind = each;
                    }
                }
                if (kind == null) {
                    throw new StubServer.Refused("未知的报告类型");
                }
                Map<String, Object> report = kind.own(form.get("userId"), form.get("reportId"));
                if (report == null) {
                    throw new StubServer.Refused("报告不存在");
                }
                for (Map<String, Object> atta : accessories(report)) {
                    store.files.remove(atta.get("DAILY_PATH"));
                }
                kind.reports.remove(form.get("reportId"));
                return StubServer.ok("删除成功");
            }
        });
    }

    /** The user's submitted reports of the kind, newest first, one page of pageSize rows (page from 1). */
    private static void registerList(StubServer server, String method, final Kind kind) {
        server.on(method, new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                int page = Integer.parseInt(form.get("page"));
                int pageSize = Integer.parseInt(form.get("pageSize"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> report : kind.reports.values()) {
                    if (report.get("USER_ID").equals(form.get("userId")) && "1".equals(report.get(kind.stateField))) {
                        rows.add(report);
                    }
                }
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        int byDate = String.valueOf(b.get(kind.dateField)).compareTo(String.valueOf(a.get(kind.dateField)));
                        return byDate != 0 ? byDate
                                : Long.compare(Long.parseLong((String) b.get(kind.idField)), Long.parseLong((String) a.get(kind.idField)));
                    }
                });
                int from = Math.min(rows.size(), Math.max(0, (page - 1) * pageSize));
                int to = Math.min(rows.size(), from + pageSize);
                return StubServer.ok("查询成功", new ArrayList<>(rows.subList(from, to)));
            }
        });
    }

    /** One of the user's reports by id (an empty list when the user has none with that id). */
    private static void registerDetail(StubServer server, String method, final Kind kind) {
        server.on(method, new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                Map<String, Object> report = kind.own(form.get("userId"), form.get("reportId"));
                return report == null ? StubServer.ok("暂无数据") : StubServer.ok("查询成功", report);
            }
        });
    }

    /** Fills in and submits a draft, or saves an edited report, of the user's. */
    private static void registerUpload(StubServer server, String method, final Kind kind) {
        server.on(method, new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> report = kind.own(form.get("userId"), form.get("reportId"));
                if (report == null) {
                    throw new StubServer.Refused("报告不存在");
                }
                report.put(kind.summaryField, form.get("summary"));
                report.put(kind.planField, form.get("plan"));
                report.put("ENCOUNTER_ISSUE", form.get("problem"));
                report.put("ATTITUDE", form.get("feedback"));
                if (kind.dateField.equals("JOURNAL_TIME")) {
                    report.put("JOURNAL_TIME", form.get("date"));
                } else {
                    report.put("START_TIME", form.get("startDate"));
                    report.put("END_TIME", form.get("endDate"));
                }
                report.put("IS_MEND", "1".equals(form.get("state")) ? 1 : 0);
                report.put(kind.stateField, "1");
                return StubServer.ok("提交成功");
            }
        });
    }

    private static Kind byAction(Kind[] kinds, String addAction) throws StubServer.Refused {
        for (Kind kind : kinds) {
            if (kind.addAction.equals(addAction)) {
                return kind;
            }
        }
        throw new StubServer.Refused("未知的报告类型");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> accessories(Map<String, Object> report) {
        return (List<Map<String, Object>>) report.get("DAILY_ACCESSORY");
    }
}
