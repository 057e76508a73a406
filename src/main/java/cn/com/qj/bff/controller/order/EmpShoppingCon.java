/*
 * A Spring MVC controller under /web/oc/empshopping that exposes JSON endpoints for cart,
 * cart-item and checkout-preview operations done on behalf of a member, who is identified by
 * memberBcode. Most handlers check their required parameters first. On missing input they return
 * null or an error HtmlJsonReBean; otherwise they hand the call unchanged to a matching inherited
 * *Com method of ShoppingComCon. The two count endpoints also build a parameter map that merges
 * request values with the session's employee code, the tenant code and the member code. The only
 * state kept here is the static CODE prefix used in log keys.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/oc/empshopping", name = "代客购物车服务")
public class EmpShoppingCon extends ShoppingComCon {
    /**
     * Prefix for log keys, so an entry reads as, for example, "oc.empshopping.con.getShopping".
     */
    private static String CODE = "oc.empshopping.con";

    /**
     * Overrides the base-class hook and returns the fixed context string "empshopping" for this
     * controller.
     */
    @Override
    protected String getContext() {
        return "empshopping";
    }

    /**
     * 获取购物车服务信息
     */
    @RequestMapping(value = "getShopping.json", name = "获取购物车服务信息")
    @ResponseBody
    public OcShoppingReDomain getShopping(String shoppingId) {
        // A blank id ends the call with a null body rather than an error bean.
        if (StringUtils.isBlank(shoppingId)) {
            logger.error(CODE + ".getShopping", "param is null");
            return null;
        }
        return getShoppingCom(shoppingId);
    }

    /**
     * 删除购物车服务
     */
    @RequestMapping(value = "deleteShopping.json", name = "删除购物车服务")
    @ResponseBody
    public HtmlJsonReBean deleteShopping(String shoppingId) {
        if (StringUtils.isBlank(shoppingId)) {
            logger.error(CODE + ".deleteShopping", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return deleteShoppingCom(shoppingId);
    }

    /**
     * 渠道购物车数量
     */
    @RequestMapping(value = "wishLists.json", name = "渠道购物车数量")
    @ResponseBody
    public SupQueryResult<Integer> wishLists(HttpServletRequest request,
                                             String memberBcode) {
        // assemMapParam may yield null, so an empty map is substituted before the puts below.
        Map<String, Object> param = assemMapParam(request);
        if (null == param) {
            param = new HashMap<>();
        }
        // Without a session the call returns null before any parameters are added.
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        // The employee code stored on the session is preferred, and getEmp is asked only when it
        // is blank.
        String employeeCode = userSession.getEmployeeCode();
        if (StringUtils.isBlank(employeeCode)) {
            employeeCode = getEmp(userSession);
        }
        String tenantCode = getTenantCode(request);
        // put replaces any entry under the same key that assemMapParam already added, so these
        // three values win over request values.
        param.put("memberBcode", memberBcode);
        param.put("employeeCode", employeeCode);
        param.put("tenantCode", tenantCode);
        if (null != param) {
            // Adds the order flag to the parameters before they go to wishListsCom.
            param.put("order", true);
        }
        return wishListsCom(request, param);
    }

    /**
     * 购物车数量
     */
    @RequestMapping(value = "shoppingList.json", name = "购物车数量")
    @ResponseBody
    public SupQueryResult<Integer> shoppingList(HttpServletRequest request,
                                                String memberBcode) {
        // Builds its parameters the same way as wishLists, but hands the map to shoppingListCom.
        Map<String, Object> param = assemMapParam(request);
        if (null == param) {
            param = new HashMap<>();
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return null;
        }
        String employeeCode = userSession.getEmployeeCode();
        if (StringUtils.isBlank(employeeCode)) {
            employeeCode = getEmp(userSession);
        }
        String tenantCode = getTenantCode(request);
        param.put("memberBcode", memberBcode);
        param.put("employeeCode", employeeCode);
        param.put("tenantCode", tenantCode);
        if (null != param) {
            param.put("order", true);
        }
        return shoppingListCom(request, param);
    }


    /**
     * 查询购物车服务分页列表
     */
    @RequestMapping(value = "queryShoppingPage.json", name = "查询购物车服务分页列表")
    @ResponseBody
    public SupQueryResult<OcShoppingReDomain> queryShoppingPage(HttpServletRequest request, String memberBcode) {
        Map<String, Object> param = assemMapParam(request);
        // A blank memberBcode returns null before the map is changed.
        if (StringUtils.isBlank(memberBcode)) {
            return null;
        }
        param.put("memberBcode", memberBcode);
        param.put("order", true);
        // memberBcode travels both inside the map and as a separate argument.
        return queryShoppingPageCom(request, param, memberBcode);
    }


    /**
     * 更新购物车商品的营销信息
     */
    @RequestMapping(value = "updateShoppingGoodsPmInfo.json", name = "更新购物车商品的营销信息")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsPmInfo(HttpServletRequest request, String shoppingGoodsId, String promotionCode) {
        // Both ids are required, and the error text here says the parameters cannot be empty
        // instead of the usual "null".
        if (StringUtils.isBlank(shoppingGoodsId) || StringUtils.isBlank(promotionCode)) {
            logger.error(CODE + ".updateShoppingGoodsPmInfo", " param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能为空");
        }
        return updateShoppingGoodsPmInfoCom(request, shoppingGoodsId, promotionCode);
    }

    /**
     * 更新购物车商品的选中状态
     */
    @RequestMapping(value = "updateShoppingGoodsCheckState.json", name = "更新购物车商品的选中状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsCheckState(HttpServletRequest request, String shoppingGoodsIdStr, String shoppingCode, Integer checkState) {
        // No check happens here; all four values, null included, go straight to the CRM variant of
        // the update.
        return updateShoppingGoodsCheckStateComCrm(request, shoppingGoodsIdStr, shoppingCode, checkState);
    }


    /**
     * 修改购物车数量
     */
    @RequestMapping(value = "updateShoppingGoodsNum.json", name = "修改购物车数量")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsNum(HttpServletRequest request, Integer shoppingGoodsId, BigDecimal amount, BigDecimal goodWeight) {
        // Rejects the call when the item id is missing or when amount and goodWeight are both
        // null. For example, amount null with goodWeight 2.5 is accepted.
        if (StringUtils.isBlank(shoppingGoodsId) || (null == amount && null == goodWeight)) {
            logger.error(CODE + ".updateShoppingGoodsNum", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingGoodsNumCom(request, shoppingGoodsId, amount, goodWeight);
    }


    /**
     * 更新购物车服务状态
     */
    @RequestMapping(value = "updateShoppingState.json", name = "更新购物车服务状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingState(String shoppingId, Integer dataState, Integer oldDataState) {
        // Only the id is required; dataState and oldDataState are forwarded as given, null
        // included.
        if (StringUtils.isBlank(shoppingId)) {
            logger.error(CODE + ".updateShoppingState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingStateCom(shoppingId, dataState, oldDataState);
    }


    /**
     * 通过规格增加购物车SKU服务
     */
    @RequestMapping(value = "addShoppingGoodsBySpec.json", name = "通过规格增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsBySpec(HttpServletRequest request, String goodsCode, String specStr, String memberBcode) {
        // Missing goods code or spec is logged, while a missing memberBcode returns the same error
        // without a log entry.
        if (StringUtils.isBlank(specStr) || StringUtils.isBlank(goodsCode)) {
            logger.error(CODE + ".addShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        } else if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return addShoppingGoodsBySpecCom(request, goodsCode, specStr, memberBcode);
    }


    /**
     * 增加购物车SKU服务
     */
    @RequestMapping(value = "addShoppingGoodss.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodss(HttpServletRequest request, Integer skuId, String shoppingGoodsPm,
                                            BigDecimal goodsNum, BigDecimal goodsWeght, String memberBcode) {
        // Only memberBcode is checked; skuId, quantity and weight are forwarded unchecked to the
        // Cust variant.
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return addShoppingGoodsCustCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, memberBcode);
    }


    /**
     * 增加购物车SKU服务
     */
    @RequestMapping(value = "addShoppingGoods.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoods(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght, String memberBcode) {
        // Same check as addShoppingGoodss, but it delegates to addShoppingGoodsCom rather than the
        // Cust variant.
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return addShoppingGoodsCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, memberBcode);
    }


    /**
     * 增加购物车SKU服务 渠道
     */
    @RequestMapping(value = "addShoppingGoodsForCh.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsForCh(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght, String memberBcode) {
        // Delegates to the same addShoppingGoodsCustCom as addShoppingGoodss, so both endpoints
        // run the same add path.
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return addShoppingGoodsCustCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, memberBcode);
    }


    /**
     * 通过SKUcode增加购物车SKU服务,可传类型
     */
    @RequestMapping(value = "addShoppingGoodsCode.json", name = "通过SKUcode增加购物车SKU服务,可传类型")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsCode(HttpServletRequest request, String goodsBeanStr, String memberBcode) {
        // goodsBeanStr is not checked here and is passed as received.
        if (StringUtils.isBlank(memberBcode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return addShoppingGoodsCodeCom(request, goodsBeanStr, memberBcode);
    }


    /**
     * 获取购物车商品服务信息
     */
    @RequestMapping(value = "getShoppingGoods.json", name = "获取购物车商品服务信息")
    @ResponseBody
    public OcShoppingGoodsReDomain getShoppingGoods(String shoppingGoodsId) {
        // A blank id gives a null body, as in getShopping.
        if (StringUtils.isBlank(shoppingGoodsId)) {
            logger.error(CODE + ".getShoppingGoods", "param is null");
            return null;
        }
        return getShoppingGoodsCom(shoppingGoodsId);
    }

    /**
     * 删除购物车商品服务
     */
    @RequestMapping(value = "deleteShoppingGoods.json", name = "删除购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean deleteShoppingGoods(HttpServletRequest request, String shoppingGoodsId) {
        // The request goes along with the id to deleteShoppingGoodsCom.
        if (StringUtils.isBlank(shoppingGoodsId)) {
            logger.error(CODE + ".deleteShoppingGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return deleteShoppingGoodsCom(request, shoppingGoodsId);
    }

    /**
     * 批量删除购物车商品服务
     */
    @RequestMapping(value = "deleteShoppingGoodsBatch.json", name = "批量删除购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean deleteShoppingGoodsBatch(HttpServletRequest request, String shoppingGoodsIdStr) {
        if (StringUtils.isBlank(shoppingGoodsIdStr)) {
            logger.error(CODE + ".deleteShoppingGoodsBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The batch delete also passes a map built by assemMapBuyParam, along with the raw id
        // string.
        Map<String, Object> paramStr = assemMapBuyParam(request);
        return deleteShoppingGoodsBatchCom(shoppingGoodsIdStr, paramStr);
    }


    /**
     * 批量修改
     */
    @RequestMapping(value = "updateShoppingGoodsNumBatch.json", name = "批量修改")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsNumBatch(String goodsListStr) {
        // The whole list string is forwarded unparsed to updateShoppingGoodsNumBatchCom.
        if (StringUtils.isBlank(goodsListStr)) {
            logger.error(CODE + ".updateShoppingGoodsNumBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");

        }
        return updateShoppingGoodsNumBatchCom(goodsListStr);
    }


    /**
     * 查询购物车商品服务分页列表
     */
    @RequestMapping(value = "queryShoppingGoodsPage.json", name = "查询购物车商品服务分页列表")
    @ResponseBody
    public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPage(HttpServletRequest request) {
        // The order and fuzzy flags are added only when a map exists; a null map is still passed
        // on.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return queryShoppingGoodsPageCom(request, param);
    }

    /**
     * 更新购物车商品服务状态
     */
    @RequestMapping(value = "updateShoppingGoodsState.json", name = "更新购物车商品服务状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsState(String shoppingGoodsId, Integer dataState, Integer oldDataState) {
        // Only the id is required; both state values are forwarded as given.
        if (StringUtils.isBlank(shoppingGoodsId)) {
            logger.error(CODE + ".updateShoppingGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingGoodsStateCom(shoppingGoodsId, dataState, oldDataState);
    }


    /**
     * 购物车结算页面
     */
    @RequestMapping(value = "queryShoppingToContract.json", name = "购物车结算页面")
    @ResponseBody
    public List<OcShoppingReDomain> queryShoppingToContract(HttpServletRequest request, String shoppingGoodsIdStr, String memberBcode, String contractPmode) {
        // Both the item ids and memberBcode are required, while contractPmode may be absent.
        if (StringUtils.isBlank(shoppingGoodsIdStr) || StringUtils.isBlank(memberBcode)) {
            logger.error(CODE + ".queryShoppingToContract", "param is null");
            return null;
        }
        return queryShoppingToContractCom(request, shoppingGoodsIdStr, memberBcode, contractPmode);
    }


    /**
     * 直接结算页面通过skuCode,传类型
     */
    @RequestMapping(value = "queryToContractCode.json", name = "直接结算页面通过skuCode,传类型")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContractCode(HttpServletRequest request, String skuCode, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght,
                                                        String shoppingType, String contractNbillcode, String pricesetType, String memberBcode,
                                                        String contractPmode) throws Exception {
        // Only skuCode and memberBcode are required; the other pricing and type values are
        // optional, and exceptions from the delegate propagate to the caller.
        if (StringUtils.isBlank(skuCode) || StringUtils.isBlank(memberBcode)) {
            logger.error(CODE + ".queryToContractCode", "param is null");
            return null;
        }
        return queryToContractCodeCom(request, skuCode, shoppingGoodsPm, goodsNum, goodsWeght, shoppingType, contractNbillcode, pricesetType, memberBcode, contractPmode);
    }


    /**
     * 直接结算页面通过skuCodeList,传类型
     */
    @RequestMapping(value = "queryToContractCodeList.json", name = "直接结算页面通过skuCodeList,传类型")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContractCodeList(HttpServletRequest request, String goodsBeanStr, String memberBcode, String contractPmode) throws Exception {
        // Requires the goods list string and memberBcode, and returns null when either is blank.
        if (StringUtils.isBlank(goodsBeanStr) || StringUtils.isBlank(memberBcode)) {
            logger.error(CODE + ".queryToContractCodeList", "param is null");
            return null;
        }
        return queryToContractCodeListCom(request, goodsBeanStr, memberBcode, contractPmode);
    }


    /**
     * 直接结算页面
     */
    @RequestMapping(value = "queryToContract.json", name = "直接结算页面")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContract(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght, String memberBcode, String contractPmode) throws Exception {
        // Needs both skuId and memberBcode, and returns null if either is missing.
        if (null == skuId || StringUtils.isBlank(memberBcode)) {
            logger.error(CODE + ".queryToContract", "skuId is null");
            return null;
        }
        return queryToContractCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, memberBcode, contractPmode);
    }

}
