package com.galdelio.eight.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's company and staff methods: the company's details, its departments
 * (renamed, or deleted while nobody works in them), its staff by department or all together, the
 * staff who have left, and a manager's change of an employee's department, level, title and number.
 */
public class CompanyApi {

    public static void register(final StubServer server) {
        final Store store = server.store;

        server.on("getCompanyInfo", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> row = new LinkedHashMap<>(company(store, form.get("corporationId")));
                row.put("EMPLOYEE_COUNT", String.valueOf(store.employeesOf(form.get("corporationId")).size()));
                return StubServer.ok("查询成功", row);
            }
        });
        server.on("getOrganization", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                company(store, form.get("corporationId"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> department : store.departments.values()) {
                    if (department.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                        rows.add(department);
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("updateDepartment", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> department = department(store, form.get("corporationId"), form.get("departmentId"));
                for (Map<String, Object> other : store.departments.values()) {
                    if (other != department && other.get("CORPORATION_ID").equals(form.get("corporationId"))
                            && other.get("DEPARTMENT_NAME").equals(form.get("name"))) {
                        throw new StubServer.Refused("部门已存在");
                    }
                }
                department.put("DEPARTMENT_NAME", form.get("name"));
                department.put("IS_CHECK", form.get("flag"));
                return StubServer.ok("修改成功");
            }
        });
        server.on("deleteDepartment", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                department(store, form.get("corporationId"), form.get("departmentId"));
                for (Map<String, Object> employee : store.employeesOf(form.get("corporationId"))) {
                    if (employee.get("DEPARTMENT_ID").equals(form.get("departmentId"))) {
                        throw new StubServer.Refused("该部门还有员工，不能删除");
                    }
                }
                store.departments.remove(form.get("departmentId"));
                return StubServer.ok("删除成功");
            }
        });
        // Two forms share the name: with departmentId, that department's staff; without, the staff who have left.
        server.on("getEmployee", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                company(store, corporationId);
                List<Map<String, Object>> rows = new ArrayList<>();
                if (form.containsKey("departmentId")) {
                    for (Map<String, Object> employee : store.employeesOf(corporationId)) {
                        if (employee.get("DEPARTMENT_ID").equals(form.get("departmentId"))) {
                            rows.add(staffRow(store, form.get("userId"), employee));
                        }
                    }
                    return StubServer.ok("查询成功", rows);
                }
                for (Map<String, Object> employee : store.employees.values()) {
                    if (employee.get("CORPORATION_ID").equals(corporationId) && !"1".equals(employee.get("EMPLOYEE_STATE"))) {
                        Map<String, Object> row = store.person(null, (String) employee.get("USER_ID"));
                        row.put("TEL", store.userById((String) employee.get("USER_ID")).get("TEL"));
                        for (String field : new String[]{"CORPORATION_ID", "DEPARTMENT_ID", "INTIME", "UPTIME"}) {
                            row.put(field, employee.get(field));
                        }
                        rows.add(row);
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("getAllEmployee", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                company(store, form.get("corporationId"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> employee : store.employeesOf(form.get("corporationId"))) {
                    rows.add(staffRow(store, form.get("userId"), employee));
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("changeJobEditor", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                Map<String, Object> employee = store.employees.get(form.get("employeeId"));
                if (employee == null || !"1".equals(employee.get("EMPLOYEE_STATE"))
                        || !employee.get("USER_ID").equals(form.get("targetUserId"))
                        || !employee.get("CORPORATION_ID").equals(corporationId)) {
                    throw new StubServer.Refused("员工不存在");
                }
                department(store, corporationId, form.get("departmentId"));
                Map<String, Object> level = store.levelOf(form.get("roleId"));
                if (level == null) {
                    throw new StubServer.Refused("等级不存在");
                }
                // A manager may set the job of staff up to his own level, and give levels up to his own.
                Map<String, Object> operator = store.employeeOf(form.get("operatorUserId"));
                if (operator == null || !operator.get("CORPORATION_ID").equals(corporationId)
                        || lever(operator) < lever(employee) || lever(operator) < lever(level)) {
                    throw new StubServer.Refused("没有权限");
                }
                employee.put("DEPARTMENT_ID", form.get("departmentId"));
                employee.put("ROLE_ID", level.get("ROLE_ID"));
                employee.put("ROLE_NAME", level.get("ROLE_NAME"));
                employee.put("LEVER", level.get("LEVER"));
                employee.put("JOB_NAME", form.get("jobTitle"));
                employee.put("EMPNUM", form.get("jobNumber"));
                return StubServer.ok("修改成功");
            }
        });
    }

    private static Map<String, Object> company(Store store, String corporationId) throws StubServer.Refused {
        Map<String, Object> company = store.companyById(corporationId);
        if (company == null) {
            throw new StubServer.Refused("公司不存在");
        }
        return company;
    }

    private static Map<String, Object> department(Store store, String corporationId, String departmentId) throws StubServer.Refused {
        Map<String, Object> department = store.departmentById(departmentId);
        if (department == null || !department.get("CORPORATION_ID").equals(corporationId)) {
            throw new StubServer.Refused("部门不存在");
        }
        return department;
    }

    /** An on-payroll employee as the staff lists show him to the viewer: his job with his name, face, phone and the viewer's remark. */
    private static Map<String, Object> staffRow(Store store, String viewerId, Map<String, Object> employee) {
        Map<String, Object> row = store.person(viewerId, (String) employee.get("USER_ID"));
        row.put("TEL", store.userById((String) employee.get("USER_ID")).get("TEL"));
        for (String field : new String[]{"EMPLOYEE_ID", "DEPARTMENT_ID", "ROLE_ID", "LEVER", "JOB_NAME", "EMPNUM", "EMPLOYEE_STATE"}) {
            row.put(field, employee.get(field));
        }
        return row;
    }

    private static int lever(Map<String, Object> row) {
        return Integer.parseInt((String) row.get("LEVER"));
    }
}
