package com.galdelio.eight.stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's shared state, kept in memory. Rows are maps with the JSON field names of
 * the app's response classes; each table is keyed by the row's id.
 */
public class Store {

    /** Uploaded files by the path the upload returned. */
    public final Map<String, byte[]> files = new HashMap<>();

    /** Stores an uploaded image (base64, as the app sends it) under the path; refuses an empty or broken one. */
    public void saveImage(String base64, String path) throws StubServer.Refused {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(base64 == null ? "" : base64);
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            throw new StubServer.Refused("图片上传失败");
        }
        files.put(path, image);
    }

    /** USER_ID, TEL, PWD (the md5 the app sends), USER_NAME, USER_FACE, SEX, INTRODUCTION, EMAIL, device, online... */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();

    /** CORPORATION_ID, CORPORATION_NAME, CORPORATION_CODE (join code), VOCATION_ID/NAME, CREATE_USER, ALLNUMBER (seats, int)... */
    public final Map<String, Map<String, Object>> companies = new LinkedHashMap<>();

    /** The working-hours (attendance settings) record per CORPORATION_ID: ATTENDANCE_ID, LOCALITY_XY "0" until set... */
    public final Map<String, Map<String, Object>> workTimes = new LinkedHashMap<>();

    /** DEPARTMENT_ID, CORPORATION_ID, DEPARTMENT_NAME, P_DEPARTMENT_ID, IS_CHECK. */
    public final Map<String, Map<String, Object>> departments = new LinkedHashMap<>();

    /**
     * EMPLOYEE_ID, USER_ID, CORPORATION_ID, DEPARTMENT_ID, ROLE_ID, ROLE_NAME, LEVER, JOB_NAME ("0": none), EMPNUM,
     * EMPLOYEE_STATE ("1" on payroll, "0" quit), INTIME, UPTIME ("0" while employed).
     */
    public final Map<String, Map<String, Object>> employees = new LinkedHashMap<>();

    /** Pending entry applications by EMPLOYEE_ID (the id the employee gets on approval): USER_ID, CORPORATION_ID, INTIME. */
    public final Map<String, Map<String, Object>> applications = new LinkedHashMap<>();

    /** The last SMS code sent to each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();

    /** The e-mail codes sent (the mail server's stand-in), by user id and address ("id address"). */
    public final Map<String, String> emailCodes = new HashMap<>();

    /** Friend ids by user id (kept both ways). */
    public final Map<String, Set<String>> friends = new HashMap<>();

    /** Remarks (BAK_NAME) by owner's USER_ID + ">" + the target's USER_ID. */
    public final Map<String, String> remarks = new HashMap<>();

    /** Client companies, their contact persons, visits and opportunities, by id (shared by the client, performance and export methods). */
    public final Map<String, Map<String, Object>> clients = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> customers = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> visits = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> opportunities = new LinkedHashMap<>();

    /** Each user's business card by USER_ID, and the USER_IDs of the cards each user collected. */
    public final Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
    public final Map<String, Set<String>> collections = new HashMap<>();

    /** The reference lists of refdata.json by name (industryGroups, industries, regions, leaveTypes, levels, ...). */
    private final Map<String, Object> refdata;

    private int lastId = 100000;

    public Store() {
        refdata = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("/refdata.json"),
                StandardCharsets.UTF_8), Map.class);
    }

    /** A new id, unique over all tables. */
    public String newId() {
        return String.valueOf(++lastId);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A reference list's rows. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> ref(String list) {
        return (List<Map<String, Object>>) refdata.get(list);
    }

    /** The rows in reverse order (stored oldest first, so the newest first); none for null. */
    public static List<Map<String, Object>> newestFirst(Iterable<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (rows != null) {
            for (Map<String, Object> row : rows) {
                list.add(0, row);
            }
        }
        return list;
    }

    /** The first row whose field has the value, or null. */
    public static Map<String, Object> find(Iterable<Map<String, Object>> rows, String field, Object value) {
        for (Map<String, Object> row : rows) {
            if (value != null && value.equals(row.get(field))) {
                return row;
            }
        }
        return null;
    }

    public Map<String, Object> userById(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public Map<String, Object> userByTel(String tel) {
        return find(users.values(), "TEL", tel);
    }

    public Map<String, Object> companyById(String corporationId) {
        return corporationId == null ? null : companies.get(corporationId);
    }

    public Map<String, Object> companyByCode(String code) {
        return find(companies.values(), "CORPORATION_CODE", code);
    }

    public Map<String, Object> departmentById(String departmentId) {
        return departmentId == null ? null : departments.get(departmentId);
    }

    /** The level row (ROLE_ID, ROLE_NAME, LEVER) of a role. */
    public Map<String, Object> levelOf(String roleId) {
        return find(ref("levels"), "ROLE_ID", roleId);
    }

    /** The user's current (on-payroll) employee row, or null. */
    public Map<String, Object> employeeOf(String userId) {
        for (Map<String, Object> employee : employees.values()) {
            if (employee.get("USER_ID").equals(userId) && "1".equals(employee.get("EMPLOYEE_STATE"))) {
                return employee;
            }
        }
        return null;
    }

    /** The on-payroll employee rows of a company. */
    public List<Map<String, Object>> employeesOf(String corporationId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> employee : employees.values()) {
            if (employee.get("CORPORATION_ID").equals(corporationId) && "1".equals(employee.get("EMPLOYEE_STATE"))) {
                rows.add(employee);
            }
        }
        return rows;
    }

    /** The user's friend ids (an empty set to add to when none). */
    public Set<String> friendsOf(String userId) {
        Set<String> ids = friends.get(userId);
        if (ids == null) {
            ids = new LinkedHashSet<>();
            friends.put(userId, ids);
        }
        return ids;
    }

    /** The remark the viewer gave the user, or "0" when none. */
    public String bakName(String viewerId, String userId) {
        String remark = remarks.get(viewerId + ">" + userId);
        return remark == null ? "0" : remark;
    }

    /** USER_ID, USER_NAME, USER_FACE and BAK_NAME (the viewer's remark) of a user, as person rows carry them. */
    public Map<String, Object> person(String viewerId, String userId) {
        Map<String, Object> user = users.get(userId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("USER_ID", userId);
        row.put("USER_NAME", user.get("USER_NAME"));
        row.put("USER_FACE", user.get("USER_FACE"));
        row.put("BAK_NAME", bakName(viewerId, userId));
        return row;
    }
}
