package com.galdelio.eight.stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's client methods: client companies (Store.clients), their contact
 * persons (Store.customers), visits (Store.visits) with the comments on them, and opportunities
 * (Store.opportunities). A user's clients, visits and opportunities are those he recorded in his
 * company. An opportunity moves forward through the stages of the reference data (FAIL_STATE "1")
 * until it is paid, or it is marked failed ("0") with a time and a reason; only its owner changes it.
 */
public class ClientApi {

    public static void register(final StubServer server) {
        final Store store = server.store;
        /* the comments on the visits: CLIENT_VISIT_ID, ATTITUDE_FEEDBACK_ID, ATTITUDE_FEEDBACK_CONTENT, ATTITUDE_USER, TYPE, INTIME */
        final List<Map<String, Object>> feedbacks = new ArrayList<>();

        server.on("getClientInfoScope", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                return StubServer.ok("查询成功", store.ref("clientScopes"));
            }
        });
        server.on("getClientCompany", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> client : store.clients.values()) {
                    if (client.get("CLIENT_POSSESSION_USER_ID").equals(form.get("userId"))
                            && client.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                        Map<String, Object> row = new LinkedHashMap<>(client);
                        row.put("USER_NAME", store.userById((String) client.get("USER_ID")).get("USER_NAME"));
                        row.put("RN", String.valueOf(rows.size() + 1));
                        rows.add(row);
                    }
                }
                Map<String, Object> reply = StubServer.ok("查询成功", rows);
                reply.put("total", rows.size());
                return reply;
            }
        });
        server.on("getClientDetail", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> row = new LinkedHashMap<>(client(store, form.get("clientDatumId")));
                row.put("CLIENT_TYPE_NAME", Store.find(store.ref("clientScopes"), "CLIENT_TYPE_ID", row.get("CLIENT_TYPE_ID")).get("CLIENT_TYPE_NAME"));
                int count = 0;
                for (Map<String, Object> visit : store.visits.values()) {
                    count += visit.get("CLIENT_DATUM_ID").equals(row.get("CLIENT_DATUM_ID")) ? 1 : 0;
                }
                row.put("VISITCOUNT", String.valueOf(count));
                return StubServer.ok("查询成功", row);
            }
        });
        server.on("addClientCompany", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String corporationId = form.get("corporationId");
                Map<String, Object> employee = store.employeeOf(form.get("userId"));
                if (employee == null || !employee.get("CORPORATION_ID").equals(corporationId)) {
                    throw new StubServer.Refused("请先加入公司");
                }
                Map<String, Object> client = new LinkedHashMap<>();
                client.put("CLIENT_DATUM_ID", store.newId());
                client.put("USER_ID", form.get("userId"));
                client.put("CLIENT_POSSESSION_USER_ID", form.get("userId"));
                client.put("CORPORATION_ID", corporationId);
                client.put("REC_TIME", Store.now());
                fill(store, client, form);
                store.clients.put((String) client.get("CLIENT_DATUM_ID"), client);
                return StubServer.ok("添加成功");
            }
        });
        server.on("updateClientCompany", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> client = client(store, form.get("clientDatumId"));
                if (!client.get("CLIENT_POSSESSION_USER_ID").equals(form.get("userId"))) {
                    throw new StubServer.Refused("只能修改自己的客户");
                }
                fill(store, client, form);
                return StubServer.ok("修改成功");
            }
        });
        server.on("getCustomer", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> customer : store.customers.values()) {
                    if (customer.get("CLIENT_DATUM_ID").equals(form.get("clientDatumId"))) {
                        rows.add(customer);
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("getCustomerDetail", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                Map<String, Object> customer = store.customers.get(form.get("clientLinkmanId"));
                if (customer == null || !customer.get("CLIENT_DATUM_ID").equals(form.get("clientDatumId"))) {
                    return StubServer.ok("查询成功", new ArrayList<>());
                }
                return StubServer.ok("查询成功", customer);
            }
        });
        server.on("addCustomer", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                client(store, form.get("clientDatumId"));
                Map<String, Object> customer = new LinkedHashMap<>();
                customer.put("CLIENT_LINKMAN_ID", store.newId());
                customer.put("CLIENT_DATUM_ID", form.get("clientDatumId"));
                customer.put("CLIENT_LINKMAN_NAME", form.get("name"));
                customer.put("CLIENT_LINKMAN_TEL", form.get("phone"));
                customer.put("QUARTERS", form.get("post"));
                customer.put("QQ", form.get("qq"));
                customer.put("EMAIL_ADDRESS", form.get("email"));
                customer.put("WEIXIN", form.get("wechat"));
                customer.put("LINKMAN_COMPANY_TEL", form.get("companyTel"));
                customer.put("LINKMAN_HOME_ADDRESS", form.get("homeAddress"));
                customer.put("LINKMAN_HOME_TEL", "");
                customer.put("BAK", form.get("remarks"));
                customer.put("USER_ID", form.get("userId"));
                customer.put("REC_TIME", Store.now());
                store.customers.put((String) customer.get("CLIENT_LINKMAN_ID"), customer);
                return StubServer.ok("添加成功");
            }
        });
        server.on("getClientVisit", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> visit : Store.newestFirst(store.visits.values())) {
                    if (visit.get("CLIENT_DATUM_ID").equals(form.get("clientDatumId"))
                            && visit.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                        Map<String, Object> row = visitRow(store, visit);
                        row.put("CLIENT_INTENT", visit.get("INTENT_BIZ"));
                        rows.add(row);
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("getVisitClient", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> visit : Store.newestFirst(store.visits.values())) {
                    if (visit.get("USER_ID").equals(form.get("userId")) && visit.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                        Map<String, Object> row = visitRow(store, visit);
                        row.put("RN", String.valueOf(rows.size() + 1));
                        rows.add(row);
                    }
                }
                Map<String, Object> reply = StubServer.ok("查询成功", rows);
                reply.put("total", rows.size());
                return reply;
            }
        });
        server.on("addVisit", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> client = client(store, form.get("clientDatumId"));
                if (!client.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                    throw new StubServer.Refused("客户不存在");
                }
                Map<String, Object> visit = new LinkedHashMap<>();
                visit.put("CLIENT_VISIT_ID", store.newId());
                visit.put("USER_ID", form.get("userId"));
                visit.put("CORPORATION_ID", form.get("corporationId"));
                visit.put("CLIENT_DATUM_ID", form.get("clientDatumId"));
                visit.put("INTENT_BIZ", form.get("intentBiz"));
                visit.put("DESK_CLERK", form.get("receiver"));
                visit.put("CLIENT_VISIT_BEGIN", form.get("startTime"));
                visit.put("CLIENT_VISIT_END", form.get("endTime"));
                visit.put("CLIENT_VISIT_TIME", form.get("startTime"));
                visit.put("VISIT_OBJECT_ADDRESS", form.get("address"));
                visit.put("TALK_CONTENT", form.get("talkContent"));
                visit.put("VISIT_CIRCS", form.get("summary"));
                visit.put("BAK", form.get("remarks"));
                visit.put("INTIME", Store.now());
                store.visits.put((String) visit.get("CLIENT_VISIT_ID"), visit);
                return StubServer.ok("添加成功");
            }
        });
        server.on("getVisitDetail", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                Map<String, Object> visit = store.visits.get(form.get("clientVisitId"));
                if (visit == null) {
                    return StubServer.ok("查询成功", new ArrayList<>());
                }
                return StubServer.ok("查询成功", visitRow(store, visit));
            }
        });
        server.on("deleteVisit", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> visit = store.visits.get(form.get("clientVisitId"));
                if (visit == null || !visit.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                    throw new StubServer.Refused("拜访记录不存在");
                }
                store.visits.remove(form.get("clientVisitId"));
                for (Iterator<Map<String, Object>> it = feedbacks.iterator(); it.hasNext(); ) {
                    if (it.next().get("CLIENT_VISIT_ID").equals(form.get("clientVisitId"))) {
                        it.remove();
                    }
                }
                return StubServer.ok("删除成功");
            }
        });
        server.on("getVisitFeedback", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> feedback : feedbacks) {
                    if (feedback.get("CLIENT_VISIT_ID").equals(form.get("clientVisitId"))) {
                        Map<String, Object> row = new LinkedHashMap<>(feedback);
                        row.put("USER_NAME", store.userById((String) feedback.get("ATTITUDE_USER")).get("USER_NAME"));
                        rows.add(row);
                    }
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("addVisitFeedback", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                if (!store.visits.containsKey(form.get("clientVisitId"))) {
                    throw new StubServer.Refused("拜访记录不存在");
                }
                if (store.userById(form.get("userId")) == null) {
                    throw new StubServer.Refused("用户不存在");
                }
                Map<String, Object> feedback = new LinkedHashMap<>();
                feedback.put("ATTITUDE_FEEDBACK_ID", store.newId());
                feedback.put("CLIENT_VISIT_ID", form.get("clientVisitId"));
                feedback.put("ATTITUDE_FEEDBACK_CONTENT", form.get("content"));
                feedback.put("ATTITUDE_USER", form.get("userId"));
                feedback.put("TYPE", form.get("type"));
                feedback.put("INTIME", Store.now());
                feedbacks.add(feedback);
                return StubServer.ok("点评成功");
            }
        });
        server.on("getVisitOppor", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                return opportunities(store, form.get("userId"), form.get("corporationId"), "1", null);
            }
        });
        server.on("getDevelop", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                return opportunities(store, form.get("userId"), form.get("corporationId"), "1", form.get("bizChanceTypeId"));
            }
        });
        server.on("getFail", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                return opportunities(store, form.get("userId"), form.get("corporationId"), "0", null);
            }
        });
        server.on("getOpportunityDetail", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                Map<String, Object> opportunity = store.opportunities.get(form.get("bizChanceId"));
                if (opportunity == null) {
                    return StubServer.ok("查询成功", new ArrayList<>());
                }
                Map<String, Object> row = opportunityRow(store, opportunity);
                row.put("CLIENT_NAME", store.clients.get(opportunity.get("CLIENT_DATUM_ID")).get("CLIENT_NAME"));
                row.put("USER_NAME", store.userById((String) opportunity.get("USER_ID")).get("USER_NAME"));
                return StubServer.ok("查询成功", row);
            }
        });
        server.on("addOpportunity", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> client = client(store, form.get("clientDatumId"));
                if (!client.get("CORPORATION_ID").equals(form.get("corporationId"))) {
                    throw new StubServer.Refused("客户不存在");
                }
                Map<String, Object> opportunity = new LinkedHashMap<>();
                opportunity.put("BIZ_CHANCE_ID", store.newId());
                opportunity.put("USER_ID", form.get("userId"));
                opportunity.put("IN_USER_ID", form.get("userId"));
                opportunity.put("CORPORATION_ID", form.get("corporationId"));
                opportunity.put("INTIME", Store.now());
                opportunity.put("FAIL_STATE", "1");
                opportunity.put("FAIL_TIME", "");
                opportunity.put("FAIL_WHYS", "");
                update(store, opportunity, form);
                store.opportunities.put((String) opportunity.get("BIZ_CHANCE_ID"), opportunity);
                return StubServer.ok("添加成功");
            }
        });
        server.on("updateOpportunityUnFail", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> opportunity = ownOpenOpportunity(store, form);
                client(store, form.get("clientDatumId"));
                if (form.get("bizChanceTypeId").compareTo((String) opportunity.get("BIZ_CHANCE_TYPE_ID")) < 0) {
                    throw new StubServer.Refused("商机阶段不能回退");
                }
                update(store, opportunity, form);
                return StubServer.ok("修改成功");
            }
        });
        server.on("updateOpportunityFail", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> opportunity = ownOpenOpportunity(store, form);
                if (form.get("failReason").isEmpty()) {
                    throw new StubServer.Refused("失败原因不能为空!");
                }
                opportunity.put("BIZ_CHANCE_NAME", form.get("name"));
                opportunity.put("FAIL_STATE", "0");
                opportunity.put("FAIL_TIME", form.get("failTime"));
                opportunity.put("FAIL_WHYS", form.get("failReason"));
                return StubServer.ok("修改成功");
            }
        });
    }

    private static Map<String, Object> client(Store store, String clientDatumId) throws StubServer.Refused {
        Map<String, Object> client = clientDatumId == null ? null : store.clients.get(clientDatumId);
        if (client == null) {
            throw new StubServer.Refused("客户不存在");
        }
        return client;
    }

    /** Name, category, address and introduction of a client company from the form. */
    private static void fill(Store store, Map<String, Object> client, Map<String, String> form) throws StubServer.Refused {
        if (Store.find(store.ref("clientScopes"), "CLIENT_TYPE_ID", form.get("clientTypeId")) == null) {
            throw new StubServer.Refused("所属分类不存在");
        }
        client.put("CLIENT_NAME", form.get("name"));
        client.put("CLIENT_TYPE_ID", form.get("clientTypeId"));
        client.put("CLIENT_ADDRESS", form.get("address"));
        client.put("PARTICULAR_INFO", form.get("info"));
    }

    /** A visit with its client's and its visitor's names. */
    private static Map<String, Object> visitRow(Store store, Map<String, Object> visit) {
        Map<String, Object> row = new LinkedHashMap<>(visit);
        row.put("CLIENT_NAME", store.clients.get(visit.get("CLIENT_DATUM_ID")).get("CLIENT_NAME"));
        row.put("USER_NAME", store.userById((String) visit.get("USER_ID")).get("USER_NAME"));
        return row;
    }

    /** The user's opportunities in the company with the fail state, of the stage when one is given. */
    private static Map<String, Object> opportunities(Store store, String userId, String corporationId, String failState, String typeId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> opportunity : store.opportunities.values()) {
            if (opportunity.get("USER_ID").equals(userId) && opportunity.get("CORPORATION_ID").equals(corporationId)
                    && opportunity.get("FAIL_STATE").equals(failState)
                    && (typeId == null || opportunity.get("BIZ_CHANCE_TYPE_ID").equals(typeId))) {
                Map<String, Object> row = opportunityRow(store, opportunity);
                row.put("RN", String.valueOf(rows.size() + 1));
                rows.add(row);
            }
        }
        Map<String, Object> reply = StubServer.ok("查询成功", rows);
        reply.put("total", rows.size());
        return reply;
    }

    /** An opportunity with its stage's name. */
    private static Map<String, Object> opportunityRow(Store store, Map<String, Object> opportunity) {
        Map<String, Object> row = new LinkedHashMap<>(opportunity);
        row.put("BIZ_CHANCE_TYPE_NAME", Store.find(store.ref("stages"), "BIZ_CHANCE_TYPE_ID", opportunity.get("BIZ_CHANCE_TYPE_ID")).get("BIZ_CHANCE_TYPE_NAME"));
        return row;
    }

    /** The opportunity of the form, when it is the user's and has not failed. */
    private static Map<String, Object> ownOpenOpportunity(Store store, Map<String, String> form) throws StubServer.Refused {
        Map<String, Object> opportunity = store.opportunities.get(form.get("bizChanceId"));
        if (opportunity == null || !opportunity.get("USER_ID").equals(form.get("userId"))) {
            throw new StubServer.Refused("只能修改自己的商机");
        }
        if ("0".equals(opportunity.get("FAIL_STATE"))) {
            throw new StubServer.Refused("失败的商机不能修改");
        }
        return opportunity;
    }

    /** Name, stage, client, detail and amount of an opportunity from the form. */
    private static void update(Store store, Map<String, Object> opportunity, Map<String, String> form) throws StubServer.Refused {
        if (Store.find(store.ref("stages"), "BIZ_CHANCE_TYPE_ID", form.get("bizChanceTypeId")) == null) {
            throw new StubServer.Refused("商机阶段不存在");
        }
        opportunity.put("BIZ_CHANCE_NAME", form.get("name"));
        opportunity.put("BIZ_CHANCE_TYPE_ID", form.get("bizChanceTypeId"));
        opportunity.put("BIZ_CHANCE_INFO", form.get("info"));
        opportunity.put("CLIENT_DATUM_ID", form.get("clientDatumId"));
        opportunity.put("INTENDING_MONEY", form.get("money"));
    }
}
