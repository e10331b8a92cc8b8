package com.galdelio.eight.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's leave methods: the leave types of the reference data, and the leave
 * applications of each company (LEAVE_STATE "0" pending, "1" approved). A user's history is his own
 * applications; a manager's list is those of the whole company (LEVER 999 or 50) or of his own
 * department (LEVER 10), newest first. Names, faces, types and departments are joined in when asked.
 */
public class LeaveApi {

    public static void register(final StubServer server) {
        final Store store = server.store;
        /* the applications by CORPORATION_ID, oldest first */
        final Map<String, List<Map<String, Object>>> leaves = new LinkedHashMap<>();

        server.on("getLeaveType", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                return StubServer.ok("查询成功", store.ref("leaveTypes"));
            }
        });
        server.on("uploadLeave", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                if (store.companyById(corporationId) == null || store.userById(form.get("userId")) == null) {
                    throw new StubServer.Refused("请先加入公司");
                }
                Map<String, Object> leave = new LinkedHashMap<>();
                leave.put("USER_LEAVE_ID", store.newId());
                leave.put("LEAVE_USER", form.get("userId"));
                leave.put("LEAVE_TYPE_ID", form.get("leaveTypeId"));
                leave.put("LEAVE_START_TIME", form.get("startTime"));
                leave.put("LEAVE_END_TIME", form.get("endTime"));
                leave.put("LEAVE_WHYS", form.get("reason"));
                leave.put("DEPARTMENT_ID", form.get("departmentId"));
                leave.put("CORPORATION_ID", corporationId);
                leave.put("INTIME", Store.now());
                leave.put("LEAVE_STATE", "0");
                if (!leaves.containsKey(corporationId)) {
                    leaves.put(corporationId, new ArrayList<Map<String, Object>>());
                }
                leaves.get(corporationId).add(leave);
                return StubServer.ok("提交成功");
            }
        });
        server.on("leaveHistory", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> leave : Store.newestFirst(leaves.get(form.get("corporationId")))) {
                    if (leave.get("LEAVE_USER").equals(form.get("userId"))) {
                        rows.add(row(store, form.get("userId"), leave, rows.size()));
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("getApplyLeave", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                String lever = form.get("lever");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> leave : Store.newestFirst(leaves.get(form.get("corporationId")))) {
                    if ("999".equals(lever) || "50".equals(lever)
                            || "10".equals(lever) && leave.get("DEPARTMENT_ID").equals(form.get("departmentId"))) {
                        rows.add(row(store, form.get("userId"), leave, rows.size()));
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("leaveApproval", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                List<Map<String, Object>> company = leaves.get(form.get("corporationId"));
                Map<String, Object> leave = company == null ? null : Store.find(company, "USER_LEAVE_ID", form.get("userLeaveId"));
                if (leave == null) {
                    throw new StubServer.Refused("请假申请不存在");
                }
                leave.put("LEAVE_STATE", "1");
                return StubServer.ok("审批成功");
            }
        });
    }

    /** A leave with the applicant, the type's and the department's names joined in, as the viewer sees it. */
    private static Map<String, Object> row(Store store, String viewerId, Map<String, Object> leave, int index) {
        Map<String, Object> row = new LinkedHashMap<>(leave);
        Map<String, Object> person = store.person(viewerId, (String) leave.get("LEAVE_USER"));
        row.put("USER_NAME", person.get("USER_NAME"));
        row.put("USER_FACE", person.get("USER_FACE"));
        row.put("BAK_NAME", person.get("BAK_NAME"));
        Map<String, Object> type = Store.find(store.ref("leaveTypes"), "LEAVE_TYPE_ID", leave.get("LEAVE_TYPE_ID"));
        row.put("LEAVE_TYPE_NAME", type == null ? "" : type.get("LEAVE_TYPE_NAME"));
        Map<String, Object> department = store.departmentById((String) leave.get("DEPARTMENT_ID"));
        row.put("DEPARTMENT_NAME", department == null ? "" : department.get("DEPARTMENT_NAME"));
        row.put("RN", String.valueOf(index + 1));
        return row;
    }
}
