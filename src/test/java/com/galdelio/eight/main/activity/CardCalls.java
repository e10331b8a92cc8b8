/*
 * Builds card test data through the same NetworkService calls the card screens use, so each test
 * starts from server state that the app itself produced. Each call passes a listener that stores
 * the reply in a one-slot array and turns any failure into an AssertionError. TestSupport.ok then
 * takes the reply from that array. Constants.USER_ID is the logged-in user, so userWithCard leaves
 * the new user logged in, and collect acts for whoever is logged in when it runs.
 */
package com.galdelio.eight.main.activity;

import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.MyCardResponse;

/** Users with business cards, and collections, made through the app's own calls (as the card screens make them). */
class CardCalls {

    /** Registers and logs in a new user who saves a card with the name and website (black text); returns his tel. */
    static String userWithCard(String name, String website) {
        String tel = TestSupport.newTel();
        TestSupport.register(tel, TestSupport.PASSWORD);
        TestSupport.login(tel, TestSupport.PASSWORD);
        final Object[] got = new Object[1];
        // The street number is the tel from index 8 on, so each new user gets a different address;
        // for an 11-digit tel ending 123 it is 天河路123号.
        NetworkService.getInstance().updateCard(Constants.USER_ID, "", name, name + "公司", "经理", tel, "天河路" + tel.substring(8) + "号", "",
                website, "", "020-1234567", "", "8", new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
        return tel;
    }

    /** The card of the user, as getMyCardInfo gives it. */
    static MyCardResponse.MyCard cardOf(String userId) {
        final Object[] got = new Object[1];
        NetworkService.getInstance().getMyCardInfo(userId, new NetworkService.OnHttpResponseListener<MyCardResponse>() {
            public void onSuccess(MyCardResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        // Only the first card in the reply's key list is taken; a reply with no cards makes get(0)
        // throw here.
        return TestSupport.<MyCardResponse>ok(got).getKey().get(0);
    }

    /** The logged-in user collects the card of the user with the tel (as a chat card's collect button does). */
    static void collect(String tel) {
        // The tel is looked up in the stub server's store to find the USER_ID, and getMyCardInfo
        // gives that user's card id, so the target user must already have saved a card.
        String cardId = cardOf((String) TestSupport.server().store.userByTel(tel).get("USER_ID")).getCARD_ID();
        final Object[] got = new Object[1];
        NetworkService.getInstance().addCollection(Constants.USER_ID, cardId, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
    }
}
