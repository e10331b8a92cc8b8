package com.galdelio.eight.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the backend's business-card methods: each user's one card (Store.cards by USER_ID;
 * its pictures CARD_FACE, COMPANY_LOGO and BAK are "0" until uploaded) and the cards each user
 * collected (Store.collections: the card owners' USER_IDs, in the order collected).
 */
public class CardApi {

    public static void register(final StubServer server) {
        final Store store = server.store;
        /* when each collection was made, by collector's USER_ID + ">" + the card owner's USER_ID */
        final Map<String, String> collected = new HashMap<>();

        server.on("getMyCardInfo", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> card = store.cards.get(form.get("userId"));
                if (card == null) {
                    throw new StubServer.Refused("还没有名片");
                }
                return StubServer.ok("查询成功", new LinkedHashMap<>(card));
            }
        });
        server.on("updateCard", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                if (store.userById(userId) == null) {
                    throw new StubServer.Refused("用户不存在");
                }
                Map<String, Object> card = store.cards.get(userId);
                String cardId = form.get("cardId") == null ? "" : form.get("cardId");
                if (card == null) {
                    card = new LinkedHashMap<>();
                    card.put("CARD_ID", store.newId());
                    card.put("USER_ID", userId);
                    card.put("CARD_FACE", "0");
                    card.put("COMPANY_LOGO", "0");
                    card.put("BAK", "0");
                    store.cards.put(userId, card);
                } else if (!cardId.isEmpty() && !cardId.equals(card.get("CARD_ID"))) {
                    throw new StubServer.Refused("名片不存在");
                }
                card.put("CARD_NAME", form.get("cardName"));
                card.put("CARD_COMPANY", form.get("cardCompany"));
                card.put("CARD_JOB", form.get("cardJob"));
                card.put("CARD_TEL", form.get("cardTel"));
                card.put("COMPANY_ADDRESS", form.get("companyAddress"));
                card.put("CARD_EMAIL", form.get("cardEmail"));
                card.put("COMPANY_URL", form.get("companyUrl"));
                card.put("CARD_INTRODUCE", form.get("cardIntroduce"));
                card.put("CARD_PHONE", form.get("cardPhone"));
                card.put("QR_CODE", form.get("qrCode"));
                card.put("COLOUR", form.get("colour"));
                return StubServer.ok("保存成功");
            }
        });
        picture(server, "uploadAvatar", "CARD_FACE", "face");
        picture(server, "uploadCompanyLogo", "COMPANY_LOGO", "logo");
        picture(server, "uploadCardBg", "BAK", "bg");
        server.on("getCollectionCard", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) {
                String userId = form.get("userId");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String ownerId : collectionOf(store, userId)) {
                    Map<String, Object> row = new LinkedHashMap<>(store.cards.get(ownerId));
                    row.put("INTIME", collected.get(userId + ">" + ownerId));
                    rows.add(row);
                }
                return StubServer.ok("查询成功", rows);
            }
        });
        server.on("addCollection", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                String ownerId = ownerOf(store, form.get("cardId"));
                if (store.userById(userId) == null) {
                    throw new StubServer.Refused("用户不存在");
                }
                if (ownerId.equals(userId)) {
                    throw new StubServer.Refused("不能收藏自己的名片");
                }
                if (!collectionOf(store, userId).add(ownerId)) {
                    throw new StubServer.Refused("已收藏过该名片");
                }
                collected.put(userId + ">" + ownerId, Store.now());
                return StubServer.ok("收藏成功");
            }
        });
        server.on("removeCollection", new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                String userId = form.get("userId");
                String ownerId = ownerOf(store, form.get("cardId"));
                if (!collectionOf(store, userId).remove(ownerId)) {
                    throw new StubServer.Refused("没有收藏该名片");
                }
                collected.remove(userId + ">" + ownerId);
                return StubServer.ok("已取消收藏");
            }
        });
    }

    /** An upload that stores the picture and sets the card's field to its path. */
    private static void picture(final StubServer server, String method, final String field, final String kind) {
        server.on(method, new StubServer.Api() {
            @Override
            public Map<String, Object> call(Map<String, String> form) throws StubServer.Refused {
                Map<String, Object> card = server.store.cards.get(ownerOf(server.store, form.get("cardId")));
                String path = "upload/card/" + card.get("CARD_ID") + "_" + kind + "_" + server.store.newId() + ".jpg";
                server.store.saveImage(form.get("imageBase64"), path);
                card.put(field, path);
                return StubServer.ok("上传成功");
            }
        });
    }

    /** The USER_ID of the card's owner; refuses an unknown card. */
    private static String ownerOf(Store store, String cardId) throws StubServer.Refused {
        Map<String, Object> card = Store.find(store.cards.values(), "CARD_ID", cardId);
        if (card == null) {
            throw new StubServer.Refused("名片不存在");
        }
        return (String) card.get("USER_ID");
    }

    /** The owners of the cards the user collected (an empty set to add to when none). */
    private static Set<String> collectionOf(Store store, String userId) {
        Set<String> owners = store.collections.get(userId);
        if (owners == null) {
            owners = new LinkedHashSet<>();
            store.collections.put(userId, owners);
        }
        return owners;
    }
}
