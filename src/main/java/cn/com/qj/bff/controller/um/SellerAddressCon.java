/*
 * Serves JSON endpoints for the signed-in user's address records, and UmAddressService does all
 * storage and lookup. Each handler reads the user session from the request. Writes set the
 * session's user code and company name, and the request's tenant code, on the domain object before
 * passing it on. Handlers that take an address id first run isOwnAddress, which loads the record
 * and compares its user code with the session's. Failures are logged under the CODE prefix, and
 * the handler returns an error bean or null instead of throwing.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmAddressDomain;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.service.um.UmAddressService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/um/address", name = "卖家地址信息")
public class SellerAddressCon extends SpringmvcController {
    /**
     * Prefix for log keys; each handler appends its own name, giving for example
     * "um.address.con.saveSellerAddress".
     */
    private static String CODE = "um.address.con";

    @Override
    protected String getContext() {
        return "address";
    }

    @Autowired
    private UmAddressService umAddressService;

    /**
     * Returns true only when there is a session, its user code is non-null, the service finds the
     * address, and that address's user code equals the session's. For example, session code "U1"
     * against a stored record with user "U2" gives false, and so does an id with no record. It
     * always costs one service lookup.
     */
    private boolean isOwnAddress(HttpServletRequest request, Integer addressId) {
        UserSession userSession = this.getUserSession(request);
        if (null == userSession || null == userSession.getUserPcode()) {
            return false;
        }
        UmAddressReDomain umAddressReDomain = umAddressService.getAddress(addressId);
        return null != umAddressReDomain && userSession.getUserPcode().equals(umAddressReDomain.getUserCode());
    }

    /**
     * 增加卖家地址信息
     */
    @RequestMapping(value = "saveSellerAddress.json", name = "增加卖家地址信息")
    @ResponseBody
    public HtmlJsonReBean saveAddress(HttpServletRequest request, UmAddressDomain umAddressDomain) {
        if (null == umAddressDomain) {
            logger.error(CODE + ".saveSellerAddress", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveSellerAddress", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // These three setters overwrite whatever user code, user name and tenant the client sent,
        // so the saved record belongs to the session user and tenant.
        umAddressDomain.setUserCode(userSession.getUserPcode());
        umAddressDomain.setUserName(userSession.getMerberCompname());
        umAddressDomain.setTenantCode(this.getTenantCode(request));
        return umAddressService.saveAddress(umAddressDomain);
    }

    /**
     * 增加卖家地址信息
     */
    @RequestMapping(value = "saveSellerAddressForMerchant.json", name = "增加卖家地址ForMerchant信息")
    @ResponseBody
    public HtmlJsonReBean saveSellerAddressForMerchant(HttpServletRequest request, UmAddressDomain umAddressDomain) {
        if (null == umAddressDomain) {
            logger.error(CODE + ".saveSellerAddress", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveSellerAddress", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        umAddressDomain.setUserCode(userSession.getUserPcode());
        umAddressDomain.setUserName(userSession.getMerberCompname());
        umAddressDomain.setTenantCode(this.getTenantCode(request));
        return umAddressService.saveAddress(umAddressDomain);
    }

    /**
     * 获取卖家地址信息信息
     */
    @RequestMapping(value = "getSellerAddress.json", name = "获取卖家地址信息信息")
    @ResponseBody
    public UmAddressReDomain getAddress(HttpServletRequest request, Integer addressId) {
        // The blank check runs before the ownership check, so an empty id is rejected without a
        // service call.
        if (StringUtils.isBlank(addressId)) {
            logger.error(CODE + ".getSellerAddress", "param is null");
            return null;
        }
        // A missing record and a record owned by someone else both return null here, so the client
        // cannot tell the two cases apart.
        if (!isOwnAddress(request, addressId)) {
            logger.error(CODE + ".getSellerAddress", "address not owned");
            return null;
        }
        // This fetches the same record a second time, because isOwnAddress only returns a boolean
        // and discards the record it loaded.
        return umAddressService.getAddress(addressId);
    }

    /**
     * 更新卖家地址信息
     */
    @RequestMapping(value = "updateSellerAddress.json", name = "更新卖家地址信息")
    @ResponseBody
    public HtmlJsonReBean updateAddress(HttpServletRequest request, UmAddressDomain umAddressDomain) {
        if (null == umAddressDomain) {
            logger.error(CODE + ".updateSellerAddress", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updateSellerAddress", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Ownership is checked on the id carried in the submitted body. The id is not changed
        // afterwards, so the update targets the record that was checked.
        if (!isOwnAddress(request, umAddressDomain.getAddressId())) {
            logger.error(CODE + ".updateSellerAddress", "address not owned");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As in saveAddress, the owner fields come from the session, so an update cannot move the
        // record to another user or tenant.
        umAddressDomain.setUserCode(userSession.getUserPcode());
        umAddressDomain.setUserName(userSession.getMerberCompname());
        umAddressDomain.setTenantCode(this.getTenantCode(request));
        return umAddressService.updateAddress(umAddressDomain);
    }

    /**
     * 删除卖家地址信息
     */
    @RequestMapping(value = "deleteSellerAddress.json", name = "删除卖家地址信息")
    @ResponseBody
    public HtmlJsonReBean deleteAddress(HttpServletRequest request, Integer addressId) {
        // Deleting takes two steps: the blank check, then the ownership check. deleteAddress is
        // reached only when both pass.
        if (StringUtils.isBlank(addressId)) {
            logger.error(CODE + ".deleteSellerAddress", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (!isOwnAddress(request, addressId)) {
            logger.error(CODE + ".deleteSellerAddress", "address not owned");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return umAddressService.deleteAddress(addressId);
    }

    /**
     * 删除卖家地址ForMerchant信息
     */
    @RequestMapping(value = "deleteSellerAddressForMerchant.json", name = "删除卖家地址ForMerchant信息")
    @ResponseBody
    public HtmlJsonReBean deleteSellerAddressForMerchant(HttpServletRequest request, Integer addressId) {
        // The logic is identical to deleteAddress, but errors are logged under the
        // deleteSellerAddress key.
        if (StringUtils.isBlank(addressId)) {
            logger.error(CODE + ".deleteSellerAddress", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (!isOwnAddress(request, addressId)) {
            logger.error(CODE + ".deleteSellerAddress", "address not owned");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return umAddressService.deleteAddress(addressId);
    }

    /**
     * 查询卖家地址信息分页列表
     */
    @RequestMapping(value = "querySellerAddressPage.json", name = "查询卖家地址信息分页列表")
    @ResponseBody
    public SupQueryResult<UmAddressReDomain> queryAddressPage(HttpServletRequest request) {
        // assemMapParam may return null. The order and fuzzy flags are added only to a non-null
        // map, and a null map is still passed to the service.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return umAddressService.queryAddressPage(param);
    }

    /**
     * 更新卖家地址信息状态
     */
    @RequestMapping(value = "updateSellerAddressState.json", name = "更新卖家地址信息状态")
    @ResponseBody
    public HtmlJsonReBean updateAddressState(HttpServletRequest request, String addressId, Integer dataState, Integer oldDataState) {
        // The id arrives as a String. Integer.valueOf throws NumberFormatException for non-numeric
        // text such as "abc", and that exception leaves the handler uncaught.
        if (StringUtils.isBlank(addressId)) {
            logger.error(CODE + ".updateSellerAddressState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (!isOwnAddress(request, Integer.valueOf(addressId))) {
            logger.error(CODE + ".updateSellerAddressState", "address not owned");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // dataState and oldDataState are forwarded exactly as bound from the request, including
        // null when the parameter is absent.
        return umAddressService.updateAddressState(Integer.valueOf(addressId), dataState, oldDataState);
    }

    /**
     * 更新卖家默认地址
     */
    @RequestMapping(value = "updateSellerAddressDefault.json", name = "更新卖家默认地址")
    @ResponseBody
    public HtmlJsonReBean updateAddressDefault(HttpServletRequest request, String addressCode) {
        // The address is selected by its code, not its id, so the id-based isOwnAddress cannot be
        // used here. Instead the session's user code and the tenant are passed to the service
        // together with the code.
        if (StringUtils.isBlank(addressCode)) {
            logger.error(CODE + ".updateSellerAddressDefault", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updateSellerAddressDefault", "UserSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return umAddressService.updateAddressDefault(userSession.getUserPcode(), addressCode, getTenantCode(request));

    }


    /**
     * 获取卖家默认地址信息
     */
    @RequestMapping(value = "getDefSellerAddress.json", name = "获取卖家默认地址信息")
    @ResponseBody
    public UmAddressReDomain getDefAddress(HttpServletRequest request) {
        // Looks up the default address by the session's user code and tenant. The result is null
        // when the session is missing, and otherwise whatever the service returns.
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".getDefSellerAddress", "UserSession is null");
            return null;
        }
        return umAddressService.getDefAddressBymerberCode(userSession.getUserPcode(), getTenantCode(request));
    }

    /**
     * 获取卖家地址列表
     */
    @RequestMapping(value = "querySellerAddressBymerberCode.json", name = "获取卖家地址列表")
    @ResponseBody
    public List<UmAddressReDomain> queryAddressBymerberCode(HttpServletRequest request) {
        // Lists every address for the session user in the current tenant, with no paging.
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".querySellerAddressBymerberCode", "UserSession is null");
            return null;
        }
        return umAddressService.queryAddressBymerberCode(userSession.getUserPcode(), getTenantCode(request));
    }

    /**
     * 获取卖家地址列表
     */
    @RequestMapping(value = "queryAddressBymerberCodeSpare.json", name = "获取卖家地址列表")
    @ResponseBody
    public List<UmAddressReDomain> queryAddressBymerberCodeSpare(HttpServletRequest request) {
        // The behaviour matches queryAddressBymerberCode exactly under a second URL, and it even
        // reuses that endpoint's log key.
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".querySellerAddressBymerberCode", "UserSession is null");
            return null;
        }
        return umAddressService.queryAddressBymerberCode(userSession.getUserPcode(), getTenantCode(request));
    }


    /**
     * 查询当前会员地址信息分页列表
     */
    @RequestMapping(value = "queryMemberAddressPage.json", name = "查询当前会员地址信息分页列表")
    @ResponseBody
    public SupQueryResult<UmAddressReDomain> queryMemberAddressPage(HttpServletRequest request) {
        // The parameter map is built before the session check, and it is discarded if no session
        // exists.
        Map<String, Object> param = this.assemMapParam(request);

        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryAddressPage", "UserSession is null");
            return null;
        }

        if (null != param) {
            param.put("order", true);
            // userCode and tenantCode are written after the request parameters are collected, so
            // they replace any values the client sent and limit the page to the session user's own
            // addresses in this tenant.
            param.put("userCode", userSession.getUserPcode());
            param.put("tenantCode", this.getTenantCode(request));
        }
        return umAddressService.queryAddressPage(param);
    }

}
