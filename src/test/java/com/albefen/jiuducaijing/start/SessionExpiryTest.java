/*
 * Calls ApiClient.getUserAccount directly, first with an expired token and then with a valid one.
 * It checks that the 401 reply posts true on RxBus code 1219 and never reaches onSuccess, while a
 * valid token delivers the balance. The expired case changes the signed-in PersonalDB and saves it
 * through UserInfo.modify before the call, so the request carries the changed token.
 */
package com.albefen.jiuducaijing.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.albefen.jiuducaijing.bean.UserAccount;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.testing.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A reply with code 401 (expired session) is turned into RxBus code 1219. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Before
    public void setUp() {
        TestApp.server();
    }

    @Test
    public void expiredTokenPostsTokenTimeout() {
        PersonalDB person = TestApp.signIn("1001");
        // Saving the changed record is needed because the request reads the stored token, not this
        // local object.
        person.setToken("tok-expired");
        UserInfo.modify(person);
        List<Boolean> timeouts = new ArrayList<>();
        // Subscribing before the request ensures the timeout event is not missed.
        RxBus.getInstance().toObservableWithCode(1219, Boolean.class).subscribe(timeouts::add);
        List<String> balances = new ArrayList<>();

        // The call is asynchronous; onSuccess only adds to balances, so an empty list shows it
        // never ran.
        ApiClient.getInstance().getUserAccount(new BaseSubscriber<UserAccount>() {
            @Override
            public void onSuccess(UserAccount info) {
                balances.add(info.getResult().getBalance());
            }
        });

        TestApp.waitFor("the token timeout", () -> !timeouts.isEmpty());
        assertTrue(timeouts.get(0));
        // No balance proves the 401 reply was not handed to onSuccess.
        assertTrue(balances.isEmpty());
        // The request carried the changed token in its accesstoken header.
        assertEquals("tok-expired", standin.StandInServer.get().lastCall("Api/TUser/getuseraccount").header("accesstoken"));
    }

    @Test
    public void validTokenGetsTheAccount() {
        TestApp.signIn("1001");
        List<String> balances = new ArrayList<>();

        ApiClient.getInstance().getUserAccount(new BaseSubscriber<UserAccount>() {
            @Override
            public void onSuccess(UserAccount info) {
                balances.add(info.getResult().getBalance());
            }
        });

        TestApp.waitFor("the account", () -> !balances.isEmpty());
        // User 1001's account balance on the server is "100".
        assertEquals("100", balances.get(0));
    }
}
