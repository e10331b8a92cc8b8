package com.galdelio.eight.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's "Me" tab methods: a company's seats (ALLNUMBER) and staff count, the
 * upgrade cards that raise its seats and extend its service (SERVICE_END_DATE on the company row)
 * with a purchase log per company, a user's memberships (his employee rows), feedback, and the
 * version check against the latest release (1.0 until a test publishes another). Upgrade cards
 * are billing, which can't be had here: the stand-in knows no card until one is issued (issueCard,
 * which only a test calls).
 */
public class MeApi {

    /** The version of the latest release of the app. */
    private static String latestVersion = "1.0";

    /** Issued upgrade cards by card number: CARD_ID, CARD_PASSWORD, UPGRADE_NUM, VALID_DATE (years), ISUSE "0"/"1". */
    private static final Map<String, Map<String, Object>> CARDS = new LinkedHashMap<>();

    /** Issues an upgrade card for the seats and years, as the card seller would; its CARD_ID. */
    public static synchronized String issueCard(StubServer server, String number, String password, int seats, int years) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("CARD_ID", server.store.newId());
        card.put("CARD_PASSWORD", password);
        card.put("UPGRADE_NUM", String.valueOf(seats));
        card.put("VALID_DATE", String.valueOf(years));
        card.put("ISUSE", "0");
        CARDS.put(number, card);
        return (String) card.get("CARD_ID");
    }

    /** Publishes a new release of the app, as its maker would. */
    public static synchronized void release(String version) {
        latestVersion = version;
    }

    public static void register(final StubServer server) {
        final Store store = server.store;
        /* the purchase log of each CORPORATION_ID, oldest first */
        final Map<String, List<Map<String, Object>>> buyLogs = new LinkedHashMap<>();

        server.on("getAccredit", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> company = company(store, form.get("corporationId"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("ALLNUMBER", company.get("ALLNUMBER"));
                row.put("EMPLOYEE_COUNT", store.employeesOf(form.get("corporationId")).size());
                return StubServer.ok("查询成功", row);
            }
        });
        server.on("findUpgradeCard", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> card;
                synchronized (MeApi.class) {
                    card = CARDS.get(form.get("cardNumber"));
                }
                if (card == null || !card.get("CARD_PASSWORD").equals(form.get("cardPassword"))) {
                    throw new StubServer.Refused("卡号或密码错误");
                }
                if ("1".equals(card.get("ISUSE"))) {
                    throw new StubServer.Refused("该升级卡已被使用");
                }
                Map<String, Object> row = new LinkedHashMap<>(card);
                row.remove("CARD_PASSWORD");
                return StubServer.ok("查询成功", row);
            }
        });
        server.on("useUpgradeCard", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                Map<String, Object> company = company(store, corporationId);
                Map<String, Object> employee = store.employeeOf(form.get("userId"));
                if (employee == null || !corporationId.equals(employee.get("CORPORATION_ID"))) {
                    throw new StubServer.Refused("您不是该公司的成员");
                }
                Map<String, Object> card;
                synchronized (MeApi.class) {
                    card = Store.find(CARDS.values(), "CARD_ID", form.get("cardId"));
                }
                if (card == null) {
                    throw new StubServer.Refused("升级卡不存在");
                }
                if ("1".equals(card.get("ISUSE"))) {
                    throw new StubServer.Refused("该升级卡已被使用");
                }
                card.put("ISUSE", "1");
                int seats = Integer.parseInt((String) card.get("UPGRADE_NUM"));
                company.put("ALLNUMBER", (Integer) company.get("ALLNUMBER") + seats);
                // the service runs on from its end, or from today when it has ended or never began
                String today = today();
                String end = (String) company.get("SERVICE_END_DATE");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date(end == null || end.compareTo(today) < 0 ? today : end));
                calendar.add(Calendar.YEAR, Integer.parseInt((String) card.get("VALID_DATE")));
                company.put("SERVICE_END_DATE", new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));

                Map<String, Object> log = new LinkedHashMap<>();
                log.put("BUYLOG_ID", store.newId());
                log.put("BUY_DATE", today);
                log.put("BUY_NUMBER", String.valueOf(seats));
                log.put("CORPORATION_ID", corporationId);
                log.put("SERVICE_END_DATE", company.get("SERVICE_END_DATE"));
                if (!buyLogs.containsKey(corporationId)) {
                    buyLogs.put(corporationId, new ArrayList<Map<String, Object>>());
                }
                buyLogs.get(corporationId).add(log);
                return StubServer.ok("升级成功");
            }
        });
        server.on("upgradeHistory", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                company(store, form.get("corporationId"));
                List<Map<String, Object>> rows = new ArrayList<>();
                List<Map<String, Object>> logs = buyLogs.get(form.get("corporationId"));
                if (logs != null) {
                    for (Map<String, Object> log : logs) {
                        Map<String, Object> row = new LinkedHashMap<>(log);
                        row.put("OVERDUE", ((String) log.get("SERVICE_END_DATE")).compareTo(today()) < 0 ? 1 : 0);
                        rows.add(0, row);
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("belongsHistory", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> employee : store.employees.values()) {
                    if (employee.get("USER_ID").equals(form.get("userId"))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        for (String field : new String[]{"EMPLOYEE_ID", "USER_ID", "CORPORATION_ID", "EMPLOYEE_STATE", "INTIME", "UPTIME"}) {
                            row.put(field, employee.get(field));
                        }
                        row.put("CORPORATION_NAME", store.companyById((String) employee.get("CORPORATION_ID")).get("CORPORATION_NAME"));
                        rows.add(0, row);
                    }
                }
                for (int i = 0; i < rows.size(); i++) {
                    rows.get(i).put("RN", String.valueOf(i + 1));
                }
                Map<String, Object> reply = StubServer.ok("查询成功", rows);
                reply.put("total", rows.size());
                return reply;
            }
        });
        server.on("addFeedback", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                if (store.userById(form.get("userId")) == null) {
                    throw new StubServer.Refused("用户不存在");
                }
                return StubServer.ok("提交成功");
            }
        });
        server.on("checkVersion", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                synchronized (MeApi.class) {
                    return StubServer.ok(latestVersion);
                }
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

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static Date date(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day);
        } catch (ParseException e) {
            throw new IllegalArgumentException(day, e);
        }
    }
}
