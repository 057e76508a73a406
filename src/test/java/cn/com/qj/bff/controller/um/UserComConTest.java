/*
 * Drives UserComCon methods directly rather than through HTTP. It uses a subclass created as a
 * Spring bean so that the controller's services are injected. The first test covers sign-up checks
 * against a phone verification code, the user info opened under the platform, and a quality
 * application with its approval. The second covers saving a group with its members. Requests are
 * MockHttpServletRequest objects that carry the token header only when the test has signed in.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmGroupDomain;
import cn.com.qj.bff.domain.um.UmGroupReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class UserComConTest extends StandInTest {
    /** a controller of the sign-up pages, as the subclasses of the platform build them */
    static class SignUpCon extends UserComCon {
        @Override
        protected String getContext() {
            return "signup";
        }

        @Override
        protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
            // Neither test here calls this method, so it returns null.
            return null;
        }
    }

    @Autowired
    private ApplicationContext context;
    @Autowired
    private UmGroupService umGroupService;

    /**
     * createBean builds and autowires a new instance. Calling new SignUpCon() would leave the
     * controller's injected fields unset.
     */
    private SignUpCon con() {
        return context.getAutowireCapableBeanFactory().createBean(SignUpCon.class);
    }

    /**
     * A null token adds no header and stands for a request that has not signed in.
     */
    private static MockHttpServletRequest request(String token) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        if (null != token) {
            request.addHeader(SpringmvcController.TOKEN, token);
        }
        return request;
    }

    @Test
    void signUpAndApplication() throws Exception {
        SignUpCon con = con();
        String unique = UUID.randomUUID().toString();
        // The phone is "139" followed by the hash of the UUID, so each run uses a phone not seen
        // before.
        String phone = "139" + Math.abs(unique.hashCode());
        UmUserDomainBean user = new UmUserDomainBean();
        user.setUserPhone(phone);
        user.setUserName("su-" + unique);
        // the phone and the name are looked up among the users the platform keeps (another one here)
        store("um.user.saveUserinfo", "umUserinfoDomain", Map.of("userinfoPhone", "y" + phone, "tenantCode", "00000000"));
        store("um.user.saveUser", "umUserDomain", Map.of("userName", "y-" + unique, "userPhone", "y" + phone, "tenantCode", "00000000"));
        // An empty verification code is refused with the "parameters empty" message.
        assertEquals("参数为空", con.checkAndCodeVerification(request(null), user, "", "SU-Q").getMsg());
        // only the code sent to the phone passes the verification; the store user is opened under the platform
        store("um.userbase.saveExecuteRandom", "executeRandom", Map.of("validateType", "0", "validateAccount", phone,
                "validateCode", "4711", "tenantCode", "00000000"));
        // "qianjiang" is not the seeded code, so the check answers with the wrong-code message.
        assertEquals("wrong verification code", con.checkAndCodeVerification(request(null), user, "qianjiang", "SU-Q").getMsg());
        assertEquals("success", con.checkAndCodeVerification(request(null), user, "4711", "SU-Q").getSysRecode());
        MockHttpServletRequest byPhone = request(null);
        byPhone.addParameter("userinfoPhone", phone);
        // Looks up the user info opened by the successful check, filtering by phone.
        UmUserinfoReDomainBean opened = con.queryUserinfoByCommon(byPhone).getList().get(0);
        // The quality argument of the check, the user's phone and the platform's name become the
        // quality, company name and parent name of the new user info.
        assertEquals("SU-Q", opened.getUserinfoQuality());
        assertEquals(phone, opened.getUserinfoCompname());
        assertEquals("平台", opened.getUserinfoParentName());

        // once the platform keeps the user and its user info, the phone and the user name are taken
        assertEquals("手机号已存在", con.checkAndCodeVerification(request(null), user, "qianjiang", "SU-Q").getMsg());
        user.setUserPhone("x" + phone);
        // With a new phone the next check is reached, and it finds that the user name is taken.
        assertEquals("用户名已存在", con.checkAndCodeVerification(request(null), user, "qianjiang", "SU-Q").getMsg());
        String userinfo = opened.getUserinfoCode();

        // the user applies for a quality; the application carries its role
        String quality = "Q-" + unique;
        // Seeds a quality with its role and a deposit of 0. The application below copies the role
        // from it.
        store("um.quality.saveQuality", "umQualityDomain", Map.of("qualityCode", quality, "qualityRole", "R-" + unique,
                "qualityDeposit", 0, "tenantCode", "00000000"));
        // Signs in as the opened user info, so the application is made for it.
        String token = signIn(Map.of("userPcode", userinfo, "userName", "Shop"));
        assertEquals("success", con.saveUserinfoapplyCom(request(token), new UmUserinfoapplyDomain(), quality, false).getSysRecode());
        UmUserinfoapplyReDomain apply = con.queryUserOtherPage(request(token), false, quality).getList().get(0);
        assertEquals("R-" + unique, apply.getRoleCode());
        // the user info is new (state 0): a further application; its user is found by the phone
        assertEquals(2, apply.getUserinfoapplyType());
        assertNotNull(apply.getUserCode());

        // Without a token the state change is refused with the "login info error" message.
        assertEquals("登录信息错误", con.updateUserinfoapplyStateCommon(request(null), apply.getUserinfoapplyId(), "ok", 2, 1).getMsg());
        assertEquals("success", con.updateUserinfoapplyStateCommon(request(token), apply.getUserinfoapplyId(), "ok", 2, 1).getSysRecode());
    }

    @Test
    void groupsKeepTheirMembers() throws Exception {
        SignUpCon con = con();
        String name = "G-" + UUID.randomUUID();
        UmGroupDomain group = new UmGroupDomain();
        group.setGroupName(name);
        group.setGroupSort("2");
        // Members are given as comma-separated codes and names that correspond by position, three
        // of each here.
        group.setMemberScode("m1,m2,m3");
        group.setMemberSname("M1,M2,M3");
        // Without a session the group is not saved.
        assertEquals("session is null", con.saveGroup(request(null), group).getMsg());
        String token = signIn(Map.of("userPcode", "GR-U1", "userCode", "gr-u1"));
        assertEquals("success", con.saveGroup(request(token), group).getSysRecode());
        // The saved group is read back through the service by its unique name.
        UmGroupReDomain saved = umGroupService.queryGroupPage(Map.of("groupName", name)).getList().get(0);
        // the members all go along; the group shows the first two
        assertEquals(3, saved.getUmGroupMemDomainList().size());
        assertEquals("m1,m2", saved.getMemberScode());
        // The saved group has type "0" and takes its userCode from the sign-in's userCode.
        assertEquals("0", saved.getGroupType());
        assertEquals("gr-u1", saved.getUserCode());
        // Saving the same name a second time is refused with the "group name already exists"
        // message.
        assertEquals("该组名已存在！", con.saveGroup(request(token), group).getMsg());

        UmGroupDomain uneven = new UmGroupDomain();
        uneven.setGroupName(name + "-2");
        uneven.setGroupSort("2");
        uneven.setMemberScode("m1,m2");
        uneven.setMemberSname("M1");
        // Two member codes against one member name cannot be paired up, so the save fails with the
        // "operation failed" message.
        assertEquals("操作失败！", con.saveGroup(request(token), uneven).getMsg());
    }
}
