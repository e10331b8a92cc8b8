package com.galdelio.eight.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the backend's account and company-membership methods: registration with SMS codes
 * (the SMS gateway is stood in for by printing each code to the server log), login, passwords,
 * creating and joining a company, entry approval, departments and levels.
 */
public class AccountApi {

    /** Seats a new company gets. */
    private static final int SEATS = 10;

    /**
     * One generator serves all codes: 100000 + nextInt(900000) gives 100000 to 999999, so SMS,
     * e-mail and company codes always have six digits.
     */
    private static final Random RANDOM = new Random();

    /**
     * Binds each call name to its handler through server.on. The handlers are anonymous classes
     * that close over store, so they all read and change the same rows for as long as the server
     * runs.
     */
    public static void register(final StubServer server) {
        final Store store = server.store;

        // Sends a registration code only to a phone that no user has yet. forgetCheckCode below
        // asks the opposite, so each flow can only get a code for the case it serves.
        server.on("checkCode", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                if (store.userByTel(form.get("tel")) != null) {
                    throw new StubServer.Refused("该手机号已注册");
                }
                return sendCode(store, form.get("tel"));
            }
        });
        server.on("forgetCheckCode", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                if (store.userByTel(form.get("tel")) == null) {
                    throw new StubServer.Refused("该手机号未注册");
                }
                return sendCode(store, form.get("tel"));
            }
        });
        // Checks that the phone is still free before useCode, so a refused duplicate does not use
        // up the code. After that the code is gone and cannot register a second time.
        server.on("register", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String tel = form.get("tel");
                if (store.userByTel(tel) != null) {
                    throw new StubServer.Refused("该手机号已注册");
                }
                useCode(store, tel, form.get("smsCode"));
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("USER_ID", store.newId());
                user.put("TEL", tel);
                // The password is kept as the client's passwordMd5 and later compared with equals,
                // so login and changePassword must send it in the same form.
                user.put("PWD", form.get("passwordMd5"));
                user.put("USER_NAME", form.get("userName"));
                // Fields a new user has no value for yet get "0" or an empty string. loginRow and
                // getMineInfo hand these on unchanged, and updateMineInfo also writes "0" for an
                // empty signature.
                user.put("USER_FACE", "0");
                user.put("SEX", "1");
                user.put("INTRODUCTION", "0");
                user.put("EMAIL", "0");
                user.put("EMAIL_APPROVAL", "0");
                user.put("SFZH_APPROVAL", "0");
                user.put("BIRTH_DATE", "");
                user.put("HOME_ADDRESS", "");
                user.put("EXPLAIN", "");
                user.put("USER_STAT", "0");
                user.put("LOCKED_TIME_END", "");
                user.put("REGISTER_TIME", Store.now());
                user.put("DEVICE_NAME", form.get("deviceName"));
                user.put("IS_ON_LINE", "0");
                user.put("LAST_LOGIN_TIME", "");
                user.put("LAST_ON_LINE", "");
                store.users.put((String) user.get("USER_ID"), user);
                return StubServer.ok("注册成功", row("USER_ID", user.get("USER_ID")));
            }
        });
        // Refuses an unknown phone and a passwordMd5 that differs from the stored one. Only then
        // does it mark the user online and record the device and time, so loginRow already shows
        // IS_ON_LINE "1" and the new LAST_LOGIN_TIME.
        server.on("login", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> user = store.userByTel(form.get("tel"));
                if (user == null) {
                    throw new StubServer.Refused("该手机号未注册");
                }
                if (!user.get("PWD").equals(form.get("passwordMd5"))) {
                    throw new StubServer.Refused("密码错误");
                }
                user.put("DEVICE_NAME", form.get("deviceName"));
                user.put("IS_ON_LINE", "1");
                user.put("LAST_LOGIN_TIME", Store.now());
                return StubServer.ok("登录成功", loginRow(store, user));
            }
        });
        // Marks the user offline and stamps LAST_ON_LINE; user() refuses an unknown userId.
        server.on("loginOut", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> user = user(store, form.get("userId"));
                user.put("IS_ON_LINE", "0");
                user.put("LAST_ON_LINE", Store.now());
                return StubServer.ok("退出成功");
            }
        });
        // Resets the password with the code from forgetCheckCode, read here from the field code
        // rather than smsCode as in register. The code is used up only when it matches.
        server.on("forgetPassword", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> user = store.userByTel(form.get("tel"));
                if (user == null) {
                    throw new StubServer.Refused("该手机号未注册");
                }
                useCode(store, form.get("tel"), form.get("code"));
                user.put("PWD", form.get("newPasswordMd5"));
                return StubServer.ok("密码重置成功");
            }
        });
        // Needs the current password as oldPasswordMd5; unlike forgetPassword, no code is
        // involved.
        server.on("changePassword", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> user = user(store, form.get("userId"));
                if (!user.get("PWD").equals(form.get("oldPasswordMd5"))) {
                    throw new StubServer.Refused("原密码错误");
                }
                user.put("PWD", form.get("newPasswordMd5"));
                return StubServer.ok("密码修改成功");
            }
        });
        // Builds one row per friend: the row store.person gives for that friend as seen by userId,
        // with FRIENDS_ID and USER_ID added.
        server.on("getAllUsername", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String friendId : store.friendsOf(userId)) {
                    Map<String, Object> row = store.person(userId, friendId);
                    row.put("FRIENDS_ID", friendId);
                    row.put("USER_ID", userId);
                    rows.add(row);
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        // Lists every employee row store.employeesOf gives for corporationId, each as store.person
        // shows it from userId, with that employee's DEPARTMENT_ID added.
        server.on("getColleagueContacts", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> employee : store.employeesOf(form.get("corporationId"))) {
                    Map<String, Object> row = store.person(form.get("userId"), (String) employee.get("USER_ID"));
                    row.put("DEPARTMENT_ID", employee.get("DEPARTMENT_ID"));
                    rows.add(row);
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        // Checks in order that the user exists, has no row from store.employeeOf, and picked an
        // industry listed in the reference data. Only then does it build the company, its
        // work-time row and the creator's employee row.
        server.on("createCompany", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                user(store, userId);
                if (store.employeeOf(userId) != null) {
                    throw new StubServer.Refused("您已有所属公司");
                }
                Map<String, Object> industry = Store.find(store.ref("industries"), "VOCATION_ID", form.get("vocationId"));
                if (industry == null) {
                    throw new StubServer.Refused("请选择所属行业");
                }
                String code;
                // Draws six-digit codes until it finds one no company uses, so CORPORATION_CODE
                // stays unique; applyJoinCompany finds companies by it.
                do {
                    code = String.valueOf(100000 + RANDOM.nextInt(900000));
                } while (store.companyByCode(code) != null);
                Map<String, Object> company = new LinkedHashMap<>();
                company.put("CORPORATION_ID", store.newId());
                company.put("CORPORATION_NAME", form.get("name"));
                company.put("CORPORATION_CODE", code);
                company.put("ENROL_ADDRESS", form.get("registeredAddress"));
                company.put("CREATE_TIME", form.get("foundedDate"));
                company.put("VOCATION_ID", industry.get("VOCATION_ID"));
                company.put("VOCATION_NAME", industry.get("VOCATION_NAME"));
                company.put("LINKMAN", form.get("linkman"));
                company.put("TEL", form.get("linkmanTel"));
                company.put("CORPORATION_SYNOPSIS", form.get("synopsis"));
                company.put("CREATE_USER", userId);
                company.put("INTIME", Store.now());
                company.put("IS_ATTESTATION", "0");
                // Stored as an Integer, because firstJobEditor casts ALLNUMBER to Integer for its
                // seat check and a String here would fail there.
                company.put("ALLNUMBER", SEATS);
                String corporationId = (String) company.get("CORPORATION_ID");
                store.companies.put(corporationId, company);

                // Each company gets one default work-time row, kept under its CORPORATION_ID, so a
                // second row for the same company would replace it.
                Map<String, Object> workTime = new LinkedHashMap<>();
                workTime.put("ATTENDANCE_ID", store.newId());
                workTime.put("CORPORATION_ID", corporationId);
                workTime.put("USER_ID", userId);
                workTime.put("TEAM", "0");
                workTime.put("WORK_WEEK", "");
                workTime.put("BAK", "");
                workTime.put("LASTGOLAST", "0");
                workTime.put("IS_OFFDUDY_KA", "0");
                workTime.put("FLEXIBLE_TIME", "1");
                workTime.put("OVERDUE_TIME", "");
                workTime.put("COMPANY_ADDRESS", "");
                workTime.put("LOCALITY_XY", "0");
                workTime.put("SIGN_IN_RANGE", "");
                store.workTimes.put(corporationId, workTime);

                // The creator is hired at once into department "0" with the reference level whose
                // LEVER is "999". That level is above the 50 that dismissWithCompany asks of an
                // operator.
                Map<String, Object> manager = Store.find(store.ref("levels"), "LEVER", "999");
                hire(store, store.newId(), userId, corporationId, "0", manager, "0", "");
                return StubServer.ok("创建成功");
            }
        });
        // Only looks the company up by its code and returns its id and name, changing nothing;
        // applyJoinCompany2 then has to send that same id back.
        server.on("applyJoinCompany", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> company = company(store, form.get("companyCode"));
                return StubServer.ok("查询成功", row("CORPORATION_ID", company.get("CORPORATION_ID"),
                        "CORPORATION_NAME", company.get("CORPORATION_NAME")));
            }
        });
        server.on("applyJoinCompany2", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                user(store, userId);
                Map<String, Object> company = company(store, form.get("companyCode"));
                // The corporationId from the first step must belong to the code given now, so the
                // application goes to the company the user saw.
                if (!company.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                    throw new StubServer.Refused("企业码不正确");
                }
                if (store.employeeOf(userId) != null) {
                    throw new StubServer.Refused("您已有所属公司");
                }
                // Allows one pending application per user and company: an earlier one still in
                // store.applications causes this one to be refused. refuseEntryApply and
                // firstJobEditor remove it, and after that the user may apply again.
                for (Map<String, Object> application : store.applications.values()) {
                    if (application.get("USER_ID").equals(userId) && application.get("CORPORATION_ID").equals(company.get("CORPORATION_ID"))) {
                        throw new StubServer.Refused("您已提交过申请，请等待审核");
                    }
                }
                // The new EMPLOYEE_ID keys the pending application, and firstJobEditor reuses it
                // as the id of the hired employee row.
                Map<String, Object> application = row("EMPLOYEE_ID", store.newId(), "USER_ID", userId,
                        "CORPORATION_ID", company.get("CORPORATION_ID"), "EMPLOYEE_STATE", "0", "INTIME", Store.now());
                store.applications.put((String) application.get("EMPLOYEE_ID"), application);
                return StubServer.ok("申请已提交，请等待审核", row("CORPORATION_ID", company.get("CORPORATION_ID"),
                        "USER_ID", userId, "EMPLOYEE_STATE", "0"));
            }
        });
        // Lists the pending applications of corporationId. Each is copied before the applicant's
        // name, face and phone are added, so the stored application is not changed.
        server.on("entryManagementInfo", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> application : store.applications.values()) {
                    if (application.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                        Map<String, Object> user = store.userById((String) application.get("USER_ID"));
                        Map<String, Object> row = new LinkedHashMap<>(application);
                        row.put("USER_NAME", user.get("USER_NAME"));
                        row.put("USER_FACE", user.get("USER_FACE"));
                        row.put("TEL", user.get("TEL"));
                        rows.add(row);
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        // Refuses unless the application exists and belongs to applicantUserId, then deletes it;
        // nothing else records the refusal.
        server.on("refuseEntryApply", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                application(store, form.get("employeeId"), form.get("applicantUserId"));
                store.applications.remove(form.get("employeeId"));
                return StubServer.ok("已拒绝该申请");
            }
        });
        // Hires a pending applicant. The application must be for corporationId, the department
        // must belong to that company, the role must name a level, and the company must have a
        // free seat.
        server.on("firstJobEditor", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                Map<String, Object> application = application(store, form.get("employeeId"), form.get("applicantUserId"));
                Map<String, Object> department = store.departmentById(form.get("departmentId"));
                Map<String, Object> level = store.levelOf(form.get("roleId"));
                if (!application.get("CORPORATION_ID").equals(corporationId)) {
                    throw new StubServer.Refused("入职申请不存在");
                }
                if (department == null || !department.get("CORPORATION_ID").equals(corporationId)) {
                    throw new StubServer.Refused("部门不存在");
                }
                if (level == null) {
                    throw new StubServer.Refused("等级不存在");
                }
                // Counts the rows store.employeesOf gives against ALLNUMBER. With the 10 seats of
                // a new company, 9 such rows let the hire through and 10 refuse it.
                if (store.employeesOf(corporationId).size() >= (Integer) store.companyById(corporationId).get("ALLNUMBER")) {
                    throw new StubServer.Refused("企业人数已满，请升级服务");
                }
                // The application is removed and its EMPLOYEE_ID becomes the employee's, so the
                // same id cannot be approved or refused twice.
                store.applications.remove(form.get("employeeId"));
                Map<String, Object> employee = hire(store, form.get("employeeId"), form.get("applicantUserId"), corporationId,
                        form.get("departmentId"), level, form.get("jobTitle"), form.get("jobNumber"));
                // hire sets EMPLOYEE_STATE to "1", and the form's employeeState then replaces it;
                // dismissWithCompany only acts on rows whose state is "1".
                employee.put("EMPLOYEE_STATE", form.get("employeeState"));
                return StubServer.ok("入职成功");
            }
        });
        // A department name is refused only when the same company already has it. The parent id
        // (form field departmentId) and flag are stored as given.
        server.on("addDepartment", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                if (store.companyById(corporationId) == null) {
                    throw new StubServer.Refused("公司不存在");
                }
                for (Map<String, Object> department : departmentsOf(store, corporationId)) {
                    if (department.get("DEPARTMENT_NAME").equals(form.get("name"))) {
                        throw new StubServer.Refused("部门已存在");
                    }
                }
                Map<String, Object> department = row("DEPARTMENT_ID", store.newId(), "CORPORATION_ID", corporationId,
                        "DEPARTMENT_NAME", form.get("name"), "P_DEPARTMENT_ID", form.get("departmentId"), "IS_CHECK", form.get("flag"));
                store.departments.put((String) department.get("DEPARTMENT_ID"), department);
                return StubServer.ok("添加成功");
            }
        });
        // Returns the company's stored department rows themselves, not copies.
        server.on("getDepartment", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                return StubServer.ok("查询成功", departmentsOf(store, form.get("corporationId")));
            }
        });
        // Returns the reference levels at or below the caller's numeric level; lever turns a
        // missing or non-numeric value into 0. With callerLever "50", a level "50" is listed and
        // "999" is not.
        server.on("getLevel", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                int callerLever = lever(form.get("callerLever"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> level : store.ref("levels")) {
                    if (lever((String) level.get("LEVER")) <= callerLever) {
                        rows.add(level);
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        // Shows the employee fields only when the user's employee row is in the form's
        // corporationId. Otherwise DEPARTMENT_NAME is empty and JOB_NAME is "0", the same as for
        // an empty job name.
        server.on("getMineInfo", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> user = user(store, form.get("userId"));
                Map<String, Object> employee = store.employeeOf(form.get("userId"));
                if (employee != null && !employee.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                    employee = null;
                }
                Map<String, Object> department = employee == null ? null : store.departmentById((String) employee.get("DEPARTMENT_ID"));
                Map<String, Object> row = new LinkedHashMap<>();
                for (String field : new String[]{"USER_ID", "TEL", "USER_NAME", "USER_FACE", "SEX", "INTRODUCTION", "EMAIL",
                        "EMAIL_APPROVAL", "SFZH_APPROVAL", "BIRTH_DATE", "HOME_ADDRESS", "REGISTER_TIME", "LAST_ON_LINE"}) {
                    row.put(field, user.get(field));
                }
                row.put("DEPARTMENT_NAME", department == null ? "" : department.get("DEPARTMENT_NAME"));
                String job = employee == null ? "" : (String) employee.get("JOB_NAME");
                row.put("JOB_NAME", job == null || job.isEmpty() ? "0" : job);
                return StubServer.ok("查询成功", row);
            }
        });
        // An empty or missing signature is stored as "0", the placeholder register uses, and any
        // sex other than "1" is stored as "0".
        server.on("updateMineInfo", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> user = user(store, form.get("userId"));
                String signature = form.get("signature");
                user.put("USER_NAME", form.get("nickname"));
                user.put("INTRODUCTION", signature == null || signature.isEmpty() ? "0" : signature);
                user.put("SEX", "1".equals(form.get("sex")) ? "1" : "0");
                return StubServer.ok("修改成功");
            }
        });
        // Each upload gets a new path from the user id and a fresh id, so a new face never takes
        // an older file's name; USER_FACE then points at the new path.
        server.on("updateUserFace", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> user = user(store, form.get("userId"));
                String path = "upload/face/" + user.get("USER_ID") + "_" + store.newId() + ".jpg";
                store.saveImage(form.get("imageBase64"), path);
                user.put("USER_FACE", path);
                return StubServer.ok("头像上传成功", row("USER_FACE", path));
            }
        });
        server.on("sendEmailCode", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                user(store, form.get("userId"));
                String email = form.get("email");
                // the mail server's stand-in, like the SMS one: a code per user and address, printed to the log
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                // A later request for the same user and address replaces the earlier code, so only
                // the newest one verifies.
                store.emailCodes.put(form.get("userId") + " " + email, code);
                System.out.println("E-mail to " + email + ": " + code);
                return StubServer.ok("验证码已发送至邮箱");
            }
        });
        // The code must match the one sent for this user and this exact address. It is then
        // removed, so it works once, and only at this point does EMAIL change and EMAIL_APPROVAL
        // become "1".
        server.on("authEmail", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> user = user(store, form.get("userId"));
                String key = form.get("userId") + " " + form.get("email");
                if (form.get("code") == null || !form.get("code").equals(store.emailCodes.get(key))) {
                    throw new StubServer.Refused("验证码错误");
                }
                store.emailCodes.remove(key);
                user.put("EMAIL", form.get("email"));
                user.put("EMAIL_APPROVAL", "1");
                return StubServer.ok("邮箱验证成功");
            }
        });
        // Ends a membership. The employee row must be active ("1") and belong to targetUserId and
        // corporationId. A user may remove himself, but removing someone else needs an employee
        // row in the same company with LEVER at least 50, so "30" is refused and "50" is allowed.
        // The creator can never leave.
        server.on("dismissWithCompany", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> employee = store.employees.get(form.get("employeeId"));
                if (employee == null || !"1".equals(employee.get("EMPLOYEE_STATE"))
                        || !employee.get("USER_ID").equals(form.get("targetUserId"))
                        || !employee.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                    throw new StubServer.Refused("员工不存在");
                }
                Map<String, Object> operator = store.employeeOf(form.get("operatorUserId"));
                if (!form.get("operatorUserId").equals(form.get("targetUserId")) && (operator == null
                        || !operator.get("CORPORATION_ID").equals(form.get("corporationId")) || lever((String) operator.get("LEVER")) < 50)) {
                    throw new StubServer.Refused("没有权限");
                }
                if (store.companyById(form.get("corporationId")).get("CREATE_USER").equals(form.get("targetUserId"))) {
                    throw new StubServer.Refused("创建人不能退出公司");
                }
                // The row is kept with state "0" and the leaving time rather than deleted.
                employee.put("EMPLOYEE_STATE", "0");
                employee.put("UPTIME", Store.now());
                return StubServer.ok("已退出公司");
            }
        });
    }

    /** The SMS gateway's stand-in: a random 6-digit code for the phone, kept and printed to the log. */
    private static Map<String, Object> sendCode(Store store, String tel) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        // Replaces any earlier code for the phone, so only the newest code is accepted.
        store.smsCodes.put(tel, code);
        System.out.println("SMS to " + tel + ": " + code);
        return StubServer.ok("验证码已发送");
    }

    /**
     * A null code is refused outright. A wrong one leaves the stored code in place so the user can
     * try again, and a right one is removed so it works once.
     */
    private static void useCode(Store store, String tel, String code) throws StubServer.Refused {
        if (code == null || !code.equals(store.smsCodes.get(tel))) {
            throw new StubServer.Refused("验证码错误");
        }
        store.smsCodes.remove(tel);
    }

    /**
     * Shared lookup for handlers that need an existing user: it refuses an unknown id instead of
     * returning null.
     */
    private static Map<String, Object> user(Store store, String userId) throws StubServer.Refused {
        Map<String, Object> user = store.userById(userId);
        if (user == null) {
            throw new StubServer.Refused("用户不存在");
        }
        return user;
    }

    /**
     * Finds a company by its six-digit CORPORATION_CODE and refuses a code that no company has.
     */
    private static Map<String, Object> company(Store store, String code) throws StubServer.Refused {
        Map<String, Object> company = store.companyByCode(code);
        if (company == null) {
            throw new StubServer.Refused("企业码不存在");
        }
        return company;
    }

    /**
     * The pending application must exist under employeeId and belong to userId, so an id paired
     * with another user is refused.
     */
    private static Map<String, Object> application(Store store, String employeeId, String userId) throws StubServer.Refused {
        Map<String, Object> application = store.applications.get(employeeId);
        if (application == null || !application.get("USER_ID").equals(userId)) {
            throw new StubServer.Refused("入职申请不存在");
        }
        return application;
    }

    /** Makes the user an on-payroll employee of the company with the level's role. */
    private static Map<String, Object> hire(Store store, String employeeId, String userId, String corporationId,
                                            String departmentId, Map<String, Object> level, String jobName, String jobNumber) {
        // ROLE_ID, ROLE_NAME and LEVER are taken from the level at hire time, EMPLOYEE_STATE
        // starts at "1" and UPTIME at "0". put replaces any employee row already stored under
        // employeeId.
        Map<String, Object> employee = row("EMPLOYEE_ID", employeeId, "USER_ID", userId, "CORPORATION_ID", corporationId,
                "DEPARTMENT_ID", departmentId, "ROLE_ID", level.get("ROLE_ID"), "ROLE_NAME", level.get("ROLE_NAME"),
                "LEVER", level.get("LEVER"), "JOB_NAME", jobName, "EMPNUM", jobNumber, "EMPLOYEE_STATE", "1",
                "INTIME", Store.now(), "UPTIME", "0");
        store.employees.put(employeeId, employee);
        return employee;
    }

    /**
     * Scans all departments for those of the company; an unknown corporationId gives an empty
     * list.
     */
    private static List<Map<String, Object>> departmentsOf(Store store, String corporationId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> department : store.departments.values()) {
            if (department.get("CORPORATION_ID").equals(corporationId)) {
                rows.add(department);
            }
        }
        return rows;
    }

    /**
     * Integer.parseInt throws NumberFormatException on null and on non-numeric text alike, so both
     * count as level 0.
     */
    private static int lever(String lever) {
        try {
            return Integer.parseInt(lever);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The user's login row: the user with his current company, department and role ("0"/empty without one). */
    private static Map<String, Object> loginRow(Store store, Map<String, Object> user) {
        // The user's employee row decides company, department and role; with none, the ids and
        // LEVER are "0" and the names are empty.
        Map<String, Object> employee = store.employeeOf((String) user.get("USER_ID"));
        Map<String, Object> company = employee == null ? null : store.companyById((String) employee.get("CORPORATION_ID"));
        Map<String, Object> department = employee == null ? null : store.departmentById((String) employee.get("DEPARTMENT_ID"));
        Map<String, Object> row = new LinkedHashMap<>();
        for (String field : new String[]{"USER_ID", "TEL", "USER_NAME", "USER_FACE", "SEX", "INTRODUCTION", "BIRTH_DATE",
                "HOME_ADDRESS", "EXPLAIN", "USER_STAT", "LOCKED_TIME_END", "IS_ON_LINE", "LAST_LOGIN_TIME", "LAST_ON_LINE",
                "SFZH_APPROVAL", "EMAIL_APPROVAL"}) {
            row.put(field, user.get(field));
        }
        // EDITION and EDITCODE are fixed values, the same for every login.
        row.put("EDITION", "1.0");
        row.put("EDITCODE", "1");
        row.put("CORPORATION_ID", company == null ? "0" : company.get("CORPORATION_ID"));
        row.put("CORPORATION_NAME", company == null ? "" : company.get("CORPORATION_NAME"));
        row.put("CREATE_USER", company == null ? "0" : company.get("CREATE_USER"));
        row.put("EMPLOYEE_ID", employee == null ? "0" : employee.get("EMPLOYEE_ID"));
        row.put("DEPARTMENT_ID", employee == null ? "0" : employee.get("DEPARTMENT_ID"));
        row.put("DEPARTMENT_NAME", department == null ? "" : department.get("DEPARTMENT_NAME"));
        row.put("ROLE_ID", employee == null ? "0" : employee.get("ROLE_ID"));
        row.put("ROLE_NAME", employee == null ? "" : employee.get("ROLE_NAME"));
        row.put("LEVER", employee == null ? "0" : employee.get("LEVER"));
        row.put("INTIME", employee == null ? "" : employee.get("INTIME"));
        return row;
    }

    /** A row of (field, value, field, value, ...). */
    private static Map<String, Object> row(Object... fields) {
        Map<String, Object> row = new LinkedHashMap<>();
        // Reads the arguments two at a time. Keys must be Strings, an odd count fails on the last
        // key, and a repeated key keeps its last value.
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        return row;
    }
}
