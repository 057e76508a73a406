/*
 * Exposes a logged-in user's delivery addresses as JSON endpoints under /web/um/address and hands
 * each request to UmAddressService. Most handlers read the session first and overwrite the user
 * code, user name and tenant code on incoming data, so records are tied to the session user rather
 * than to values the client sends. Handlers that act on one existing address first load it and
 * compare its stored user code with the session user's pcode. Saving through saveAddress is
 * guarded by a per-user key in DisUtil, which is claimed before the work and released afterwards.
 * The batch endpoints parse a JSON array string into AmAddress objects before delegating.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.AmAddress;
import cn.com.qj.bff.domain.um.UmAddressDomain;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.um.UmAddressService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/um/address", name = "用户地址信息")
public class AddressCon extends SpringmvcController {

    /**
     * Prefix for log entries; each handler appends its own method name, as in
     * "um.address.con.saveAddress".
     */
    private static String CODE = "um.address.con";

    /**
     * Overrides the base controller hook with the fixed context "address".
     */
    @Override
    protected String getContext() {
        return "address";
    }

    @Autowired
    private UmAddressService umAddressService;
    @Autowired
    private UserService userService;

    /**
     * 加锁key头
     */
    private static final String saveAddressKey = "saveAddressKey-";

    /**
     * Saves a new address for the session user under a repeated-click guard. The session is
     * checked first because the guard key is built from its pcode. If the key cannot be claimed,
     * the method returns before the try block, so the finally clause does not delete a key that
     * another request still holds. For example, if user U1 submits twice, the first request claims
     * saveAddressKey-U1 and the second gets the "操作频繁" error until the first one finishes.
     */
    @RequestMapping(value = "saveAddress.json", name = "增加用户地址信息")
    @ResponseBody
    public HtmlJsonReBean saveAddress(HttpServletRequest request, UmAddressDomain umAddressDomain) {
        HtmlJsonReBean htmlJsonReBean = null;
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveAddress", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (!checkAddressRepeatedClicks(userSession.getUserPcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作频繁,请稍后再试");
        }
        try {
            // This check sits inside the try so that the claimed key is still released when the
            // request carries no address.
            if (null == umAddressDomain) {
                logger.error(CODE + ".saveAddress", "param is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            // The client's userCode, userName and tenantCode are replaced with session and request
            // values, so an address cannot be saved under another user.
            umAddressDomain.setUserCode(userSession.getUserPcode());
            umAddressDomain.setUserName(userSession.getMerberCompname());
            umAddressDomain.setTenantCode(getTenantCode(request));
            htmlJsonReBean = umAddressService.saveAddress(umAddressDomain);
        } finally {
            // Runs even when the service throws, so a failed save does not keep the user locked
            // out.
            deleteAddressRepeatedClicks(userSession.getUserPcode());
        }
        return htmlJsonReBean;
    }

    /**
     * Claims the guard key saveAddressKey plus the user's pcode. The value "1" and the argument 30
     * are passed through to DisUtil.setnx. Callers treat a true result as permission to proceed
     * and false as a save already in flight.
     */
    private boolean checkAddressRepeatedClicks(String userinfoCode) {
        return DisUtil.setnx(saveAddressKey + userinfoCode, "1", 30);
    }

    /**
     * Removes the guard key so the same user can save again.
     */
    private void deleteAddressRepeatedClicks(String userinfoCode) {
        DisUtil.del(saveAddressKey + userinfoCode);
    }

    /**
     * Returns one address only if it belongs to the session user. A blank id, a missing session,
     * an unknown id and an address owned by someone else all give the same null response. The
     * address is looked up before ownership can be compared, because the owner is known only from
     * the stored record.
     */
    @RequestMapping(value = "getAddress.json", name = "获取用户地址信息信息")
    @ResponseBody
    public UmAddressReDomain getAddress(HttpServletRequest request, Integer addressId) {
        if (StringUtils.isBlank(addressId)) {
            logger.error(CODE + ".getAddress", "param is null");
            return null;
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getAddress", "UserSession is null");
            return null;
        }
        UmAddressReDomain umAddressReDomain = umAddressService.getAddress(addressId);
        if (null == umAddressReDomain) {
            return null;
        }
        // The stored user code must equal the session pcode exactly; any other owner is hidden by
        // returning null.
        if (!umAddressReDomain.getUserCode().equals(userSession.getUserPcode())) {
            return null;
        }
        return umAddressReDomain;
    }

    /**
     * Updates an address after checking that its stored owner is the session user. The record is
     * loaded by the addressId inside the submitted body. Only after that check are userCode,
     * userName and tenantCode overwritten, so the body cannot move an address to another user.
     */
    @RequestMapping(value = "updateAddress.json", name = "更新用户地址信息")
    @ResponseBody
    public HtmlJsonReBean updateAddress(HttpServletRequest request, UmAddressDomain umAddressDomain) {
        if (null == umAddressDomain) {
            logger.error(CODE + ".updateAddress", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updateAddress", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmAddressReDomain address = umAddressService.getAddress(umAddressDomain.getAddressId());
        // A missing record and a foreign owner both produce the same "null" error response.
        if (null == address || !address.getUserCode().equals(userSession.getUserPcode())) {
            logger.error(CODE + ".updateAddress", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        umAddressDomain.setUserCode(userSession.getUserPcode());
        umAddressDomain.setUserName(userSession.getMerberCompname());
        umAddressDomain.setTenantCode(getTenantCode(request));
        return umAddressService.updateAddress(umAddressDomain);
    }
    
    /**
     * Deletes an address after an ownership check. A missing session or an unknown id returns
     * null, while an address owned by another user returns the "异常操作" error bean.
     */
    @RequestMapping(value = "deleteAddress.json", name = "删除用户地址信息")
    @ResponseBody
    public HtmlJsonReBean deleteAddress(HttpServletRequest request, Integer addressId) {
        if (StringUtils.isBlank(addressId)) {
            logger.error(CODE + ".deleteAddress", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".deleteAddress", "UserSession is null");
            return null;
        }
        UmAddressReDomain umAddressReDomain = umAddressService.getAddress(addressId);
        if (null == umAddressReDomain) {
            return null;
        }
        if (!umAddressReDomain.getUserCode().equals(userSession.getUserPcode())) {
            logger.error(CODE + ".deleteAddress", "getUserCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "异常操作");
        }
        return umAddressService.deleteAddress(addressId);
    }
    
    /**
     * Builds the query map from the request with assemMapParam. The order and fuzzy flags are set
     * to TRUE only when that map is non-null; the map, even if null, is then passed to the paging
     * service.
     */
    @RequestMapping(value = "queryAddressPage.json", name = "查询用户地址信息分页列表")
    @ResponseBody
    public SupQueryResult<UmAddressReDomain> queryAddressPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", Boolean.TRUE);
            param.put("fuzzy", Boolean.TRUE);
        }
        return umAddressService.queryAddressPage(param);
    }
    
    /**
     * Changes an address's data state. Because addressId arrives as a String, a non-blank,
     * non-numeric id makes Integer.valueOf throw NumberFormatException after the session check.
     * dataState and oldDataState go to the service unchanged.
     */
    @RequestMapping(value = "updateAddressState.json", name = "更新用户地址信息状态")
    @ResponseBody
    public HtmlJsonReBean updateAddressState(HttpServletRequest request, String addressId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(addressId)) {
            logger.error(CODE + ".updateAddressState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updateAddressState", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmAddressReDomain address = umAddressService.getAddress(Integer.valueOf(addressId));
        // The session pcode is the receiver of equals, so a record whose stored user code is null
        // counts as not owned instead of throwing.
        if (null == address || !userSession.getUserPcode().equals(address.getUserCode())) {
            logger.error(CODE + ".updateAddressState", "address not owned");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "异常操作");
        }
        return umAddressService.updateAddressState(Integer.valueOf(addressId), dataState, oldDataState);
    }
    
    /**
     * Marks an address as the default by its address code. The session pcode and tenant code are
     * passed with it, so the service receives the user scope from the session and not from the
     * request.
     */
    @RequestMapping(value = "updateAddressDefault.json", name = "更新用户默认地址")
    @ResponseBody
    public HtmlJsonReBean updateAddressDefault(HttpServletRequest request, String addressCode) {
        if (StringUtils.isBlank(addressCode)) {
            logger.error(CODE + ".updateAddressDefault", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updateAddressDefault", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return umAddressService.updateAddressDefault(userSession.getUserPcode(), addressCode, getTenantCode(request));
    }
    
    /**
     * Returns the session user's default address for the current tenant, or null when there is no
     * session.
     */
    @RequestMapping(value = "getDefAddress.json", name = "获取用户默认地址信息")
    @ResponseBody
    public UmAddressReDomain getDefAddress(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getDefAddress", "UserSession is null");
            return null;
        }
        return umAddressService.getDefAddressBymerberCode(userSession.getUserPcode(), getTenantCode(request));
    }
    
    /**
     * Lists every address of the session user in the current tenant, or returns null when there is
     * no session.
     */
    @RequestMapping(value = "queryAddressBymerberCode.json", name = "获取用户地址列表")
    @ResponseBody
    public List<UmAddressReDomain> queryAddressBymerberCode(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryAddressBymerberCode", "UserSession is null");
            return null;
        }
        return umAddressService.queryAddressBymerberCode(userSession.getUserPcode(), getTenantCode(request));
    }
    
    /**
     * Lists addresses of a target user, allowed for the session user or a user whose parent code
     * is the session user. For example, with session pcode P and target C, C equal to P is served
     * directly. Otherwise C is looked up, and the list is returned only if its userinfoParentCode
     * equals P. Every refusal returns null.
     */
    @RequestMapping(value = "queryAddressForUser.json", name = "获取用户地址列表")
    @ResponseBody
    public List<UmAddressReDomain> queryAddressForUser(HttpServletRequest request, String userinfoCode) {
        if (StringUtils.isBlank(userinfoCode)) {
            return null;
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryAddressForUser", "UserSession is null");
            return null;
        }
        // 本人或其子账号
        if (!userinfoCode.equals(userSession.getUserPcode())) {
            UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(userinfoCode, getTenantCode(request));
            if (null == userinfo || null == userSession.getUserPcode()
                    || !userSession.getUserPcode().equals(userinfo.getUserinfoParentCode())) {
                return null;
            }
        }
        return umAddressService.queryAddressBymerberCode(userinfoCode, getTenantCode(request));
    }
    
    /**
     * Saves an address without the repeated-click key. As in saveAddress, the owner, name and
     * tenant come from the session and the request and not from the body.
     */
    @RequestMapping(value = "saveAddressForUser.json", name = "增加用户地址信息")
    @ResponseBody
    public HtmlJsonReBean saveAddressForUser(HttpServletRequest request, UmAddressDomain umAddressDomain) {
        if (null == umAddressDomain) {
            logger.error(CODE + ".saveAddress", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveAddressForUser", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        umAddressDomain.setUserCode(userSession.getUserPcode());
        umAddressDomain.setUserName(userSession.getMerberCompname());
        umAddressDomain.setTenantCode(getTenantCode(request));
        return umAddressService.saveAddress(umAddressDomain);
    }
    
    /**
     * Returns AmAddress entries for the session user's pcode and the request tenant; no request
     * parameter selects the user.
     */
    @RequestMapping(value = "queryAmUserAddressByCode.json", name = "获取用户地址列表(AM)")
    @ResponseBody
    public List<AmAddress> queryAmUserAddressByCode(HttpServletRequest request) {
        return umAddressService.queryAmUserAddressByCode(getUserSession(request).getUserPcode(), getTenantCode(request));
    }
    
    @RequestMapping(value = "updateAmUserAddressByCode.json", name = "更新用户地址列表(AM)")
    @ResponseBody
    public HtmlJsonReBean updateAmUserAddressByCode(HttpServletRequest request, String amAddressesStr) {
        // Parses the posted JSON array into AmAddress objects; a list that ListUtil.isEmpty
        // reports as empty stops the request with an error bean.
        List<AmAddress> amAddresses = JsonUtil.buildNonDefaultBinder().getJsonToList(amAddressesStr, AmAddress.class);
        if (ListUtil.isEmpty(amAddresses)) {
            logger.error(CODE + ".saveAddressForUser", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "测试错误");
        }
        return umAddressService.updateAmUserAddressByCode(getUserSession(request).getUserPcode(), getTenantCode(request), amAddresses);
    }
    
    @RequestMapping(value = "getAmUserByCode.json", name = "获取会员信息(AM)")
    @ResponseBody
    public UmUserinfoDomain getAmUserByCode(HttpServletRequest request) {
        // Loads member info for the session user's pcode and tenant.
        return umAddressService.getAmUserByCode(getUserSession(request).getUserPcode(), getTenantCode(request));
    }
    
    @RequestMapping(value = "queryUserAddressByCode.json", name = "获取用户地址列表(address)")
    @ResponseBody
    public List<AmAddress> queryUserAddressByCode(HttpServletRequest request, String addressCode, String addressType) {
        // Filters the session user's addresses by the given addressCode and addressType, which are
        // passed as received.
        return umAddressService.queryUserAddressByCode(getUserSession(request).getUserPcode(), getTenantCode(request),addressCode,addressType);
    }
    
    @RequestMapping(value = "updateUserAddressByCode.json", name = "更新用户地址列表(address)")
    @ResponseBody
    public HtmlJsonReBean updateUserAddressByCode(HttpServletRequest request, String amAddressesStr) {
        // This and the next two handlers share one pattern: parse amAddressesStr, reject an empty
        // list with "格式错误", then call the service with the session pcode and tenant code.
        List<AmAddress> amAddresses = JsonUtil.buildNonDefaultBinder().getJsonToList(amAddressesStr, AmAddress.class);
        if (ListUtil.isEmpty(amAddresses)) {
            logger.error(CODE + ".amAddresses", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "格式错误");
        }
        return umAddressService.updateUserAddressByCode(getUserSession(request).getUserPcode(), getTenantCode(request), amAddresses);
    }
    
    @RequestMapping(value = "deleteUserAddressByCode.json", name = "生产地址列表(address)")
    @ResponseBody
    public HtmlJsonReBean deleteUserAddressByCode(HttpServletRequest request, String amAddressesStr) {
        List<AmAddress> amAddresses = JsonUtil.buildNonDefaultBinder().getJsonToList(amAddressesStr, AmAddress.class);
        if (ListUtil.isEmpty(amAddresses)) {
            logger.error(CODE + ".amAddresses", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "格式错误");
        }
        return umAddressService.deleteUserAddressByCode(getUserSession(request).getUserPcode(), getTenantCode(request), amAddresses);
    }
    
    @RequestMapping(value = "saveUserAddressByCode.json", name = "新增地址列表(address)")
    @ResponseBody
    public HtmlJsonReBean saveUserAddressByCode(HttpServletRequest request, String amAddressesStr) {
        List<AmAddress> amAddresses = JsonUtil.buildNonDefaultBinder().getJsonToList(amAddressesStr, AmAddress.class);
        if (ListUtil.isEmpty(amAddresses)) {
            logger.error(CODE + ".amAddresses", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "格式错误");
        }
        return umAddressService.saveUserAddressByCode(getUserSession(request).getUserPcode(), getTenantCode(request), amAddresses);
    }
}
