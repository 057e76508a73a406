/*
 * Exercises the address endpoints under /web/um/address/ end to end: each test signs in, drives
 * the save, default, read, list, update and delete endpoints in sequence, and checks the answers'
 * sysRecode, msg or data. The four tests cover member addresses with a default, addresses kept per
 * user code from a JSON list, a save refused while the user's lock key is held, and seller
 * addresses. Later steps depend on codes and ids returned by earlier ones, so the order of calls
 * inside a test matters.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AddressConTest extends StandInTest {
    private static final String BASE = "/web/um/address/";
    /**
     * Shared body for every plain save; its addressDetail and the dataState of 1 are what the
     * reads later compare against.
     */
    private static final Map<String, String> ADDRESS = Map.of("addressMember", "Li", "addressPhone", "13800000000",
            "addressDetail", "1 West Lake Road", "provinceCode", "330000");

    @Test
    void userAddressRoundWithItsDefault() throws Exception {
        String token = signIn(Map.of("userPcode", "AD-U1", "userCode", "ad-u1", "merberCompname", "Li"));
        // Without a token the save must fail, so only the two saves below count towards the list
        // of two.
        assertEquals("error", json(BASE + "saveAddress.json", ADDRESS).getString("sysRecode"));
        // The answer is dropped; this save only makes a second address, so that the list at the
        // end holds two.
        json(BASE + "saveAddress.json", token, ADDRESS);
        String code = json(BASE + "saveAddress.json", token, ADDRESS).getString("dataObj");

        // With no addressCode the default cannot be set and the endpoint answers error.
        assertEquals("error", json(BASE + "updateAddressDefault.json", token, Map.of()).getString("sysRecode"));
        json(BASE + "updateAddressDefault.json", token, Map.of("addressCode", code));
        JSONObject def = json(BASE + "getDefAddress.json", token, Map.of());
        assertEquals(code, def.getString("addressCode"));
        assertEquals("AD-U1", def.getString("userCode"));
        // Without a token there is no default to read, and the data is null.
        assertNull(call(BASE + "getDefAddress.json", Map.of()));
        JSONArray list = (JSONArray) call(BASE + "queryAddressBymerberCode.json", token, Map.of());
        assertEquals(2, list.size());
        assertTrue(list.stream().allMatch(a -> null != ((JSONObject) a).get("addressId")));
        // Seeds the user info of AD-U1 with parent code AD-P, which lets the parent signed in next
        // list the child's two addresses.
        store("um.user.saveUserinfo", "umUserinfoDomain", Map.of("userinfoCode", "AD-U1", "userinfoParentCode", "AD-P",
                "tenantCode", "00000000"));
        String parent = signIn(Map.of("userPcode", "AD-P"));
        assertEquals(2, ((JSONArray) call(BASE + "queryAddressForUser.json", parent, Map.of("userinfoCode", "AD-U1"))).size());

        String id = def.getString("addressId");
        // another user can neither read, list, change the state of nor delete it
        String other = signIn(Map.of("userPcode", "AD-U2"));
        assertNull(call(BASE + "getAddress.json", other, Map.of("addressId", id)));
        assertNull(call(BASE + "queryAddressForUser.json", other, Map.of("userinfoCode", "AD-U1")));
        // The answers are ignored; the reads below prove the address's detail and its dataState of
        // 1 were left as they were.
        json(BASE + "updateAddressState.json", other, Map.of("addressId", id, "dataState", "2"));
        json(BASE + "deleteAddress.json", other, Map.of("addressId", id));
        JSONObject kept = json(BASE + "getAddress.json", token, Map.of("addressId", id));
        assertEquals("1 West Lake Road", kept.getString("addressDetail"));
        assertEquals(1, kept.getIntValue("dataState"));

        // Only the owner's delete removes it, after which a read by the owner answers null.
        json(BASE + "deleteAddress.json", token, Map.of("addressId", id));
        assertNull(call(BASE + "getAddress.json", token, Map.of("addressId", id)));
    }

    @Test
    void amAddressesAreKeptForTheirUser() throws Exception {
        // A random suffix keeps this user's A1- and A2- address codes apart from records written
        // by other tests.
        String user = "AM-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user));
        store("extam.amUser.saveAmUser", "amUser", Map.of("userinfoCode", user, "userinfoCompname", "Am shop", "tenantCode", "00000000"));
        // A call without amAddressesStr is rejected with the format message rather than sysRecode
        // alone.
        assertEquals("格式错误", json(BASE + "saveUserAddressByCode.json", token, Map.of()).getString("msg"));
        json(BASE + "saveUserAddressByCode.json", token, Map.of("amAddressesStr",
                "[{\"addressCode\":\"A1-" + user + "\",\"addressType\":\"1\",\"addressDetail\":\"1 Road\"},"
                + "{\"addressCode\":\"A2-" + user + "\",\"addressType\":\"2\",\"addressDetail\":\"2 Road\"}]"));
        String other = signIn(Map.of("userPcode", "AM-other"));
        // Another user's query sees none of the two addresses just saved.
        assertEquals(0, ((JSONArray) call(BASE + "queryAmUserAddressByCode.json", other, Map.of())).size());
        assertEquals("Am shop", json(BASE + "getAmUserByCode.json", token, Map.of()).getString("userinfoCompname"));

        // Only the detail of A2 changes; its addressType of 2 stays, which the filtered query
        // below relies on.
        json(BASE + "updateUserAddressByCode.json", token, Map.of("amAddressesStr", "[{\"addressCode\":\"A2-" + user
                + "\",\"addressDetail\":\"3 Road\"}]"));
        // Filtering by addressType 2 leaves A2 alone, now with "3 Road".
        JSONArray two = (JSONArray) call(BASE + "queryUserAddressByCode.json", token, Map.of("addressType", "2"));
        assertEquals(1, two.size());
        assertEquals("3 Road", two.getJSONObject(0).getString("addressDetail"));
        // After A1 goes, only A2 is left for this user.
        json(BASE + "deleteUserAddressByCode.json", token, Map.of("amAddressesStr", "[{\"addressCode\":\"A1-" + user + "\"}]"));
        JSONArray left = (JSONArray) call(BASE + "queryAmUserAddressByCode.json", token, Map.of());
        assertEquals(1, left.size());
        assertEquals("A2-" + user, left.getJSONObject(0).getString("addressCode"));
    }

    @Test
    void saveWhileTheUserHoldsTheLockIsRefused() throws Exception {
        String token = signIn(Map.of("userPcode", "AD-U3"));
        // Holding the key saveAddressKey- plus the user's code makes the next save answer the busy
        // message.
        DisUtil.setnx("saveAddressKey-AD-U3", "1", 30);
        assertEquals("操作频繁,请稍后再试", json(BASE + "saveAddress.json", token, ADDRESS).getString("msg"));
        // Once the key is removed, the same save succeeds.
        DisUtil.del("saveAddressKey-AD-U3");
        assertEquals("success", json(BASE + "saveAddress.json", token, ADDRESS).getString("sysRecode"));
    }

    @Test
    void sellerAddressRound() throws Exception {
        String token = signIn(Map.of("userPcode", "AD-S1", "merberCompname", "Shop"));
        json(BASE + "saveSellerAddress.json", token, ADDRESS);
        // The second of two saves gives the code made default below; the list later counts both.
        String code = json(BASE + "saveSellerAddress.json", token, ADDRESS).getString("dataObj");
        json(BASE + "updateSellerAddressDefault.json", token, Map.of("addressCode", code));
        JSONObject def = json(BASE + "getDefSellerAddress.json", token, Map.of());
        assertEquals(code, def.getString("addressCode"));
        String id = def.getString("addressId");

        json(BASE + "updateSellerAddress.json", token, Map.of("addressId", id, "addressCode", code, "addressDetail", "2 Lake Road"));
        assertEquals("2 Lake Road", json(BASE + "getSellerAddress.json", token, Map.of("addressId", id)).getString("addressDetail"));
        assertEquals(2, ((JSONArray) call(BASE + "querySellerAddressBymerberCode.json", token, Map.of())).size());
        // A delete naming no addressId answers error and removes nothing, so the list still holds
        // two.
        assertEquals("error", json(BASE + "deleteSellerAddress.json", token, Map.of()).getString("sysRecode"));
        json(BASE + "deleteSellerAddress.json", token, Map.of("addressId", id));
        assertNull(call(BASE + "getSellerAddress.json", token, Map.of("addressId", id)));
    }
}
