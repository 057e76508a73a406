package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class AddressConTest extends StandInTest {
    private static final String BASE = "/web/um/address/";
    private static final Map<String, String> ADDRESS = Map.of("addressMember", "Li", "addressPhone", "13800000000",
            "addressDetail", "1 West Lake Road", "provinceCode", "330000");

    @Test
    void userAddressRound() throws Exception {
        String token = signIn(Map.of("userPcode", "AD-U1", "userCode", "ad-u1", "merberCompname", "Li"));
        assertEquals("error", json(BASE + "saveAddress.json", ADDRESS).getString("sysRecode"));
        String code = json(BASE + "saveAddress.json", token, ADDRESS).getString("dataObj");

        assertEquals("success", json(BASE + "updateAddressDefault.json", token, Map.of("addressCode", code)).getString("sysRecode"));
        JSONObject def = json(BASE + "getDefAddress.json", token, Map.of());
        assertEquals(code, def.getString("addressCode"));
        assertEquals("AD-U1", def.getString("userCode"));
        assertNull(call(BASE + "getDefAddress.json", Map.of()));
        JSONArray list = (JSONArray) call(BASE + "queryAddressBymerberCode.json", token, Map.of());
        assertEquals(code, list.getJSONObject(0).getString("addressCode"));

        String id = def.getString("addressId");
        // another user can neither read nor delete it
        String other = signIn(Map.of("userPcode", "AD-U2"));
        assertNull(call(BASE + "getAddress.json", other, Map.of("addressId", id)));
        json(BASE + "deleteAddress.json", other, Map.of("addressId", id));
        assertEquals("1 West Lake Road", json(BASE + "getAddress.json", token, Map.of("addressId", id)).getString("addressDetail"));

        json(BASE + "deleteAddress.json", token, Map.of("addressId", id));
        assertNull(call(BASE + "getAddress.json", token, Map.of("addressId", id)));
    }

    @Test
    void saveWhileTheUserHoldsTheLockIsRefused() throws Exception {
        String token = signIn(Map.of("userPcode", "AD-U3"));
        DisUtil.setnx("saveAddressKey-AD-U3", "1", 30);
        assertEquals("操作频繁,请稍后再试", json(BASE + "saveAddress.json", token, ADDRESS).getString("msg"));
        DisUtil.del("saveAddressKey-AD-U3");
        assertEquals("success", json(BASE + "saveAddress.json", token, ADDRESS).getString("sysRecode"));
    }

    @Test
    void sellerAddressRound() throws Exception {
        String token = signIn(Map.of("userPcode", "AD-S1", "merberCompname", "Shop"));
        String code = json(BASE + "saveSellerAddress.json", token, ADDRESS).getString("dataObj");
        JSONObject def = json(BASE + "getDefSellerAddress.json", token, Map.of());
        assertEquals(code, def.getString("addressCode"));
        String id = def.getString("addressId");

        json(BASE + "updateSellerAddress.json", token, Map.of("addressId", id, "addressCode", code, "addressDetail", "2 Lake Road"));
        assertEquals("2 Lake Road", json(BASE + "getSellerAddress.json", token, Map.of("addressId", id)).getString("addressDetail"));
        assertEquals(1, ((JSONArray) call(BASE + "querySellerAddressBymerberCode.json", token, Map.of())).size());
        assertEquals("error", json(BASE + "deleteSellerAddress.json", token, Map.of()).getString("sysRecode"));
        json(BASE + "deleteSellerAddress.json", token, Map.of("addressId", id));
        assertNull(call(BASE + "getSellerAddress.json", token, Map.of("addressId", id)));
    }
}
