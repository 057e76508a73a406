/*
 * Spring MVC controller that serves the user-side shopping cart as JSON endpoints under
 * /web/oc/shopping: creating, reading, updating and deleting carts and cart goods, counting them,
 * paging them, and building settlement (contract) views from cart lines or directly from SKUs.
 * Most handlers follow one path: read and check request parameters, add tenant and member codes
 * taken from the request or session, then hand off to an inherited ...Com method of ShoppingComCon
 * and return its result. Bad input usually yields an HtmlJsonReBean with ERRORCODE, while list and
 * detail endpoints return null instead. A few handlers add their own checks before delegating: an
 * ownership check before changing a line's promotion, stock and shelf-state checks before changing
 * a quantity, and a cap of 50 goods lines before adding to the cart. The only shared state is the
 * static log prefix CODE and the injected pureCglibCopier.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.convert.BffQueryResult;
import cn.com.qj.bff.convert.PureCglibCopier;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 购物车 前端控制器
 *
 */
@Controller
@RequestMapping(value = "/web/oc/shopping", name = "用户端购物车服务")
public class ShoppingCon extends ShoppingComCon {

    /**
     * Log key prefix; each handler appends its own method name to it, though several handlers
     * append the name of a different method.
     */
    private static String CODE = "oc.shopping.con";

    /**
     * Used only by the two queryShoppingPage overloads, which copy the SupQueryResult from
     * queryShoppingPageCom into a BffQueryResult.
     */
    @Autowired
    private PureCglibCopier pureCglibCopier;

    /**
     * Supplies the base controller with the fixed context name "shopping".
     */
    @Override
    protected String getContext() {
        return "shopping";
    }

    /**
     * Spring binds the request parameters into ocShoppingDomain. A null domain is rejected with
     * ERRORCODE and the message "null". Otherwise the domain goes to saveShoppingCom together with
     * the request.
     */
    @RequestMapping(value = "saveShopping.json", name = "增加购物车服务")
    @ResponseBody
    public HtmlJsonReBean saveShopping(HttpServletRequest request, OcShoppingDomain ocShoppingDomain) {
        if (null == ocShoppingDomain) {
            this.logger.error(CODE + ".saveShopping", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveShoppingCom(request, ocShoppingDomain);
    }

    /**
     * A blank id returns null rather than an error bean, so the caller gets an empty body instead
     * of an error code.
     */
    @RequestMapping(value = "getShopping.json", name = "获取购物车服务信息")
    @ResponseBody
    public OcShoppingReDomain getShopping(String shoppingId) {
        if (StringUtils.isBlank(shoppingId)) {
            this.logger.error(CODE + ".getShopping", "param is null");
            return null;
        }
        return getShoppingCom(shoppingId);
    }


    /**
     * Same guard as saveShopping, but the domain is passed to updateShoppingCom.
     */
    @RequestMapping(value = "updateShopping.json", name = "更新购物车服务")
    @ResponseBody
    public HtmlJsonReBean updateShopping(HttpServletRequest request, OcShoppingDomain ocShoppingDomain) {
        if (null == ocShoppingDomain) {
            this.logger.error(CODE + ".updateShopping", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingCom(request, ocShoppingDomain);
    }

    /**
     * Unlike the save and update handlers, this one takes no request object, so deleteShoppingCom
     * receives only the id string.
     */
    @RequestMapping(value = "deleteShopping.json", name = "删除购物车服务")
    @ResponseBody
    public HtmlJsonReBean deleteShopping(String shoppingId) {
        if (StringUtils.isBlank(shoppingId)) {
            this.logger.error(CODE + ".deleteShopping", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return deleteShoppingCom(shoppingId);
    }


    /**
     * Builds the query map for the wish-list count. The request parameters come first, then
     * memberBcode and tenantCode, then order=true, and the map is passed to wishListsCom. The
     * request must resolve to a merchant code; otherwise the handler returns null and logs under
     * the queryShoppingPage key.
     */
    @RequestMapping(value = "wishLists.json", name = "渠道购物车数量")
    @ResponseBody
    public SupQueryResult<Integer> wishLists(HttpServletRequest request) {
        // assemMapParam can return null here; the empty map that replaces it keeps the put calls
        // below from failing.
        Map<String, Object> param = assemMapParam(request);
        if (null == param) {
            param = new HashMap<String, Object>();
        }
        // The merchant code is stored under the "memberBcode" key, replacing any memberBcode value
        // the request supplied.
        String memberCode = this.getMerchantCode(request);
        if (StringUtils.isBlank(memberCode)) {
            this.logger.error(CODE + ".queryShoppingPage", "memberCode");
            return null;
        }
        String tenantCode = this.getTenantCode(request);
        param.put("memberBcode", memberCode);
        param.put("tenantCode", tenantCode);
        if (null != param) {
            param.put("order", true);
        }
        return this.wishListsCom(request, param);
    }


    /**
     * Same steps as wishLists (empty-map fallback, required merchant code, memberBcode,
     * tenantCode, order=true), but the map goes to shoppingListCom.
     */
    @RequestMapping(value = "shoppingList.json", name = "购物车数量")
    @ResponseBody
    public SupQueryResult<Integer> shoppingList(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null == param) {
            param = new HashMap<String, Object>();
        }
        String memberCode = this.getMerchantCode(request);
        if (StringUtils.isBlank(memberCode)) {
            this.logger.error(CODE + ".queryShoppingPage", "memberCode");
            return null;
        }
        String tenantCode = this.getTenantCode(request);
        param.put("memberBcode", memberCode);
        param.put("tenantCode", tenantCode);
        if (null != param) {
            param.put("order", true);
        }
        return this.shoppingListCom(request, param);
    }

    /**
     * Builds the map with assemMapBuyParam rather than assemMapParam and adds order=true. It
     * passes null as the third argument of queryShoppingPageCom. The resulting SupQueryResult is
     * then copied into a BffQueryResult.
     */
    @RequestMapping(value = "queryShoppingPage.json", name = "查询购物车服务分页列表")
    @ResponseBody
    public BffQueryResult<OcShoppingReDomain> queryShoppingPage(HttpServletRequest request) throws Exception {

        Map<String, Object> param = assemMapBuyParam(request);
        param.put("order", true);
        return pureCglibCopier.copy(queryShoppingPageCom(request, param, null), BffQueryResult.class);
    }

    /**
     * Has no request mapping, so it can only be called from Java code, not through a URL. Unlike
     * the mapped overload, it puts the caller's noCheckPm into the map and does not set order.
     */
    public BffQueryResult<OcShoppingReDomain> queryShoppingPage(HttpServletRequest request, String noCheckPm) throws Exception {

        Map<String, Object> param = assemMapBuyParam(request);
        param.put("noCheckPm", noCheckPm);
        return pureCglibCopier.copy(queryShoppingPageCom(request, param, null), BffQueryResult.class);
    }

    /**
     * Same map as queryShoppingPage, but the SupQueryResult from queryShoppingPageComNew is
     * returned directly, without the copier and without order=true.
     */
    @RequestMapping(value = "queryShoppingPageNew.json", name = "查询购物车服务分页列表(新)")
    @ResponseBody
    public SupQueryResult<OcShoppingReDomain> queryShoppingPageNew(HttpServletRequest request) {
        Map<String, Object> param = assemMapBuyParam(request);
        logger.error("param is ------>",param.toString() );
        return queryShoppingPageComNew(request, param, null);
    }

    /**
     * Both the cart line id and the promotion code must be non-blank. The checks then run in
     * order: the line must exist ("无数据"), a user session must exist ("未登录"), and the session
     * user's pcode must equal the line's memberBcode ("越权操作"). The promotion update runs only
     * after all three pass.
     */
    @RequestMapping(value = "updateShoppingGoodsPmInfo.json", name = "更新购物车商品的营销信息")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsPmInfo(HttpServletRequest request, String shoppingGoodsId, String promotionCode) {
        if (StringUtils.isBlank(shoppingGoodsId) || StringUtils.isBlank(promotionCode)) {
            this.logger.error(CODE + ".updateShoppingGoodsPmInfo", " param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能为空");
        }
        //越权校验
        OcShoppingGoodsReDomain ocShoppingGoodsReDomain = getShoppingGoods(shoppingGoodsId);
        if (null == ocShoppingGoodsReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "无数据");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        // Compared with equals on the session value, so a line with a null memberBcode never
        // matches. Such a line is rejected as an unauthorized operation.
        String userPcode = userSession.getUserPcode();
        if (!userPcode.equals(ocShoppingGoodsReDomain.getMemberBcode())) {
            this.logger.error(CODE + ".updateShoppingGoodsPmInfo", " userPcode：" + userPcode);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "越权操作");
        }
        return updateShoppingGoodsPmInfoCom(request, shoppingGoodsId, promotionCode);
    }

    /**
     * No checks here; the id string, cart code and check state are passed through unchanged,
     * including nulls.
     */
    @RequestMapping(value = "updateShoppingGoodsCheckState.json", name = "更新购物车商品的选中状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsCheckState(HttpServletRequest request, String shoppingGoodsIdStr, String shoppingCode, Integer checkState) {
        return updateShoppingGoodsCheckStateCom(request, shoppingGoodsIdStr, shoppingCode, checkState);
    }

    /**
     * Changes a cart line's quantity or weight. The line is identified by shoppingGoodsId or by
     * shoppingGoodsCode from the request map, and at least one of the two must be non-blank. At
     * least one of amount and goodWeight must also be non-null. If the request carries a skuNo,
     * the SKU is looked up and checked before the update.
     */
    @RequestMapping(value = "updateShoppingGoodsNum.json", name = "修改购物车数量")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsNum(HttpServletRequest request, Integer shoppingGoodsId, BigDecimal amount, BigDecimal goodWeight) {
        Map<String, Object> param = assemMapParam(request);
        String shoppingGoodsCode = null;
        // shoppingGoodsCode is read from the original request map here, before param can be
        // replaced by the fallback lookup map further down.
        if (null != param.get("shoppingGoodsCode")) {
            shoppingGoodsCode = param.get("shoppingGoodsCode").toString();
        }
        if (StringUtils.isBlank(shoppingGoodsId) && StringUtils.isBlank(shoppingGoodsCode)) {
            this.logger.error("EXCEPTION:" + CODE + ".updateShoppingGoodsNum", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (null == amount && null == goodWeight) {
            this.logger.error("EXCEPTION:" + CODE + ".updateShoppingGoodsNum", "amount or goodWeight is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Integer countLimit = 0;
        // The channel code is resolved for the QUA_BUY type and is used by both SKU lookups below.
        String channelCodeByType = BaseInterUtil.getChannelCodeByType(request, BaseInterUtil.QUA_BUY);
        if (null != param && null != param.get("skuNo")) {
            List<RsSkuReDomain> skuNo = null;
            // A failing primary lookup is logged and leaves skuNo null, so execution continues to
            // the fallback lookup instead of ending the request.
            try {
                skuNo = this.findRsSkuByNo(param.get("skuNo").toString(), channelCodeByType, this.getTenantCode(request));
            } catch (Exception e) {
                this.logger.error(CODE + ".updateShoppingGoodsNum 未命中des ", param.get("skuNo"));
            }
            // The fallback lookup uses a new map holding only tenantCode, channelCode, skuNo and
            // goodsType "00". The original request map is no longer referenced after this point.
            if (ListUtil.isEmpty(skuNo)) {
                Object skuNo1 = param.get("skuNo");
                param = new HashMap<String, Object>();
                param.put("tenantCode", getTenantCode(request));
                param.put("channelCode", channelCodeByType);
                param.put("skuNo", skuNo1);
                param.put("goodsType", "00");
                skuNo = getRsByNo(param);
            }
            if (ListUtil.isNotEmpty(skuNo)) {
                // Each returned SKU must pass both checks, and the first failing SKU ends the
                // request with an "error" bean. Example: a null supply becomes 0, 0 compared with
                // 0 is not above zero, so the result is "库存不足". A supply of 5 with dataOpbillstate
                // 0 instead yields "商品已下架".
                for (RsSkuReDomain rsSkuReDomain : skuNo) {
                    //库存不足
                    if (null == rsSkuReDomain.getGoodsSupplynum()) {
                        rsSkuReDomain.setGoodsSupplynum(BigDecimal.ZERO);
                    }
                    if (rsSkuReDomain.getGoodsSupplynum().compareTo(BigDecimal.ZERO) <= 0) {
                        logger.error("EXCEPTION:" + CODE + ".GoodsSupplynum", "库存不足");
                        return new HtmlJsonReBean("error", "库存不足");
                    }
                    // Only dataOpbillstate 1 counts as on shelf; any other value rejects the
                    // change.
                    if (1 != rsSkuReDomain.getDataOpbillstate()) {
                        logger.error("EXCEPTION:" + CODE + ".DataOpbillstate", "商品已下架");
                        return new HtmlJsonReBean("error", "商品已下架");
                    }
                    countLimit = rsSkuReDomain.getCountsLimit();
                }
            } else {
                // Both lookups came back empty, so the SKU number is treated as unknown.
                this.logger.error("EXCEPTION:" + CODE + ".updateShoppingGoodsNum.skuNo", "商品不存在");
                return new HtmlJsonReBean("error", "商品不存在");
            }
        }

        // When both identifiers are present, the line code takes precedence and the update runs by
        // code and tenant. shoppingGoodsId is used only when no code was given.
        if (StringUtils.isNotBlank(shoppingGoodsCode)) {
            return updateShoppingGoodsNumComByCode(shoppingGoodsCode, amount, goodWeight, this.getTenantCode(request));
        }
        return updateShoppingGoodsNumCom(request, shoppingGoodsId, amount, goodWeight);
    }

    /**
     * Only shoppingId is checked. dataState and oldDataState may be null and are passed to
     * updateShoppingStateCom as they are.
     */
    @RequestMapping(value = "updateShoppingState.json", name = "更新购物车服务状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingState(String shoppingId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(shoppingId)) {
            this.logger.error(CODE + ".updateShoppingState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingStateCom(shoppingId, dataState, oldDataState);
    }

    /**
     * Orders from the cart. Only the domain is checked; contractTypepro is passed through
     * unchecked and may be null.
     */
    @RequestMapping(value = "saveContractByOcShopping.json", name = "从购物车中下单")
    @ResponseBody
    public HtmlJsonReBean saveContractByOcShopping(HttpServletRequest request, OcShoppingDomain ocShoppingDomain, String contractTypepro) {
        if (null == ocShoppingDomain) {
            this.logger.error(CODE + ".saveContractByOcShopping", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveContractByOcShoppingCom(request, ocShoppingDomain, contractTypepro);
    }

    /**
     * Adds a line from a bound OcShoppingGoodsDomain. Only a null domain is rejected.
     */
    @RequestMapping(value = "insertShoppingGoods.json", name = "增加购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean insertShoppingGoods(HttpServletRequest request, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        if (null == ocShoppingGoodsDomain) {
            this.logger.error(CODE + ".insertShoppingGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return insertShoppingGoodsCom(request, ocShoppingGoodsDomain);
    }

    /**
     * goodsCode and specStr must both be non-blank. The last argument of addShoppingGoodsBySpecCom
     * is passed as null.
     */
    @RequestMapping(value = "addShoppingGoodsBySpec.json", name = "通过规格增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsBySpec(HttpServletRequest request, String goodsCode, String specStr) {
        if (StringUtils.isBlank(specStr) || StringUtils.isBlank(goodsCode)) {
            this.logger.error(CODE + ".addShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return addShoppingGoodsBySpecCom(request, goodsCode, specStr, null);
    }


    /**
     * Parses the JSON list into RsSkuDomain entries and calls addShoppingGoodsBySpecCom once per
     * entry. Each entry's goodsName is passed as the spec string. Each call whose errorCode is
     * "-1" adds a map entry keyed "goodsCode-goodsName" with that call's message.
     */
    @RequestMapping(value = "addBatchShoppingGoodsBySpec.json", name = "通过规格批量增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addBatchShoppingGoodsBySpec(HttpServletRequest request, String rsSkuDomainListJson) {
        if (StringUtils.isBlank(rsSkuDomainListJson)) {
            this.logger.error(CODE + ".addBatchShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<RsSkuDomain> rsSkuDomainList = JsonUtil.buildNormalBinder().getJsonToList(rsSkuDomainListJson, RsSkuDomain.class);
        boolean errorCode = true;
        Map<String, Object> map = new HashMap<String, Object>();
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // htmlJsonReBean always holds the bean from the most recent call. When any call failed,
        // the failure map is attached to that last bean, whether or not that last call failed
        // itself.
        for (RsSkuDomain rsSkuDomain : rsSkuDomainList) {
            htmlJsonReBean = addShoppingGoodsBySpecCom(request, rsSkuDomain.getGoodsCode(), rsSkuDomain.getGoodsName(), null);
            if ("-1".equals(htmlJsonReBean.getErrorCode())) {
                errorCode = false;
                map.put(rsSkuDomain.getGoodsCode() + "-" + rsSkuDomain.getGoodsName(), htmlJsonReBean.getMsg());
            }
        }
        // Example: entries A/red succeeds and B/blue fails with message m, giving dataObj
        // {"B-blue": m}. If every entry succeeds, or the list is empty, a fresh default bean is
        // returned instead.
        if (!errorCode) {
            htmlJsonReBean.setDataObj(map);
        } else {
            htmlJsonReBean = new HtmlJsonReBean();
        }
        return htmlJsonReBean;
    }


    /**
     * Goes straight to addShoppingGoodsCustCom, without the 50-line cap that addShoppingGoods
     * applies.
     */
    @RequestMapping(value = "addShoppingGoodss.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodss(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght) {
        return addShoppingGoodsCustCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, null);
    }


    /**
     * Before adding, queries all of the member's carts without a total count. It then sums the
     * goods lines in every package of every cart. Example: one package with 30 lines and another
     * with 20 gives 50, so the add is refused. With 49 lines the add proceeds and may bring the
     * total to 50.
     */
    @RequestMapping(value = "addShoppingGoods.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoods(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght) {
        int goodsNums = 0;
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", this.getTenantCode(request));
        param.put("memberBcode", this.getMerchantCode(request));
        param.put("queryCount", false);
        SupQueryResult<OcShoppingReDomain> ocShoppingReDomainSupQueryResult = this.queryShoppingPage(param);
        if (ocShoppingReDomainSupQueryResult != null && ListUtil.isNotEmpty(ocShoppingReDomainSupQueryResult.getList())) {
            for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainSupQueryResult.getList()) {
                if (ListUtil.isNotEmpty(ocShoppingReDomain.getShoppingpackageList())) {
                    for (OcShoppingpackgeDomain ocShoppingpackgeDomain : ocShoppingReDomain.getShoppingpackageList()) {
                        if (ListUtil.isNotEmpty(ocShoppingpackgeDomain.getShoppingGoodsList())) {
                            goodsNums += ocShoppingpackgeDomain.getShoppingGoodsList().size();
                        }
                    }
                }
            }
        }
        if (goodsNums >= 50) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "添加商品种类不能超过50");
        }
        // The success message is replaced only when sysRecode is "success"; failure beans from
        // addShoppingGoodsCom are returned unchanged.
        HtmlJsonReBean htmlJsonReBean = addShoppingGoodsCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, null);
        if ("success".equals(htmlJsonReBean.getSysRecode())) {
            htmlJsonReBean.setMsg("加入购物车成功");
        }
        return htmlJsonReBean;
    }


    /**
     * freightTemCode is required ("参数缺失" when absent). The road, area, city and province codes are
     * each optional and stay null when the request lacks them. The check result is a boolean
     * wrapped in an HtmlJsonReBean.
     */
    @RequestMapping(value = "checkGoodsAddressRange.json", name = "校验商品收货地址")
    @ResponseBody
    public HtmlJsonReBean checkGoodsAddressRangeC(HttpServletRequest request) {


        Map<String, Object> param = assemMapParam(request);

        if (param.get("freightTemCode") == null) {
            this.logger.error("EXCEPTION:" + CODE + ".checkGoodsAddressRangeC.param", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数缺失");

        }


        String areaCode = null;
        String cityCode = null;
        String provinceCode = null;
        String rodeCode =null;

        Map<String, Object> freightMap = new HashMap<String, Object>();
        // Each address code is copied out of the map and its key removed. From the map itself,
        // only freightTemCode is read afterwards.
        if (param.get("roadCode") != null) {
        	rodeCode = param.get("roadCode").toString();
        	param.remove("roadCode");
        }


        if (param.get("areaCode") != null) {
            areaCode = param.get("areaCode").toString();
            param.remove("areaCode");
        }

        if (param.get("cityCode") != null) {
            cityCode = param.get("cityCode").toString();
            param.remove("cityCode");
        }

        if (param.get("provinceCode") != null) {
            provinceCode = param.get("provinceCode").toString();
            param.remove("provinceCode");
        }

        // Any non-blank goodsFlag value turns the flag on; an absent or blank flag leaves it
        // false.
        String goodsFlag =(String) param.get("goodsFlag");

        boolean flag =false;
        if(StringUtils.isNotBlank(goodsFlag)){
            flag =true;
        }
        // freightMap starts empty and is passed to checkGoodsAddressRangeNew with the freight
        // template code, the four address codes and the tenant code.
        return new HtmlJsonReBean(Boolean.valueOf(checkGoodsAddressRangeNew(param.get("freightTemCode").toString(), areaCode, cityCode, provinceCode,rodeCode,this.getTenantCode(request),freightMap,flag)));
    }

    /**
     * Parses the JSON into GoodsBean entries and adds them in one call to addShoppingGoodsComBean.
     * The handler body matches addBatchShoppingsGoods.
     */
    @RequestMapping(value = "addBatchShoppingGoods.json", name = "批量增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addBatchShoppingGoods(HttpServletRequest request, String goodsBeanListJson) {
        if (StringUtils.isBlank(goodsBeanListJson)) {
            this.logger.error(CODE + ".addBatchShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<GoodsBean> goodsBeanList = JsonUtil.buildNormalBinder().getJsonToList(goodsBeanListJson, GoodsBean.class);
        return addShoppingGoodsComBean(request, goodsBeanList, null);
    }


    /**
     * Resolves the SKU by code and tenant, then adds it by skuId through addShoppingGoodsCom. An
     * unknown code returns ERRORCODE with an empty message.
     */
    @RequestMapping(value = "addShoppingGoodsByCode.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsByCode(HttpServletRequest request, String skuCode, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght, String goodsType) {
        if (StringUtils.isBlank(skuCode)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "skuCode为空");
        }
        RsSkuReDomain rsSkuReDomain = this.getRsByCode(skuCode, this.getTenantCode(request));
        if (null == rsSkuReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        return addShoppingGoodsCom(request, rsSkuReDomain.getSkuId(), shoppingGoodsPm, goodsNum, goodsWeght, null);
    }

    /**
     * Resolves the SKU by number, member Ccode, current channel, tenant and goodsType, then adds
     * it through addShoppingGoodsCom. The lookup key is logged on every call, not only when the
     * lookup fails.
     */
    @RequestMapping(value = "addShoppingGoodsByNo.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsByNo(HttpServletRequest request, String skuNo, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght, String goodsType) {
        if (StringUtils.isBlank(skuNo)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货号为空");
        }
        RsSkuReDomain rsSkuReDomain = this.getRsByNo(skuNo, this.getMemberCcode(request), this.getNowChannel(request), this.getTenantCode(request), goodsType);
        logger.error(CODE + ".addShoppingGoodsByNo", skuNo + ":" + this.getMemberCcode(request) + ":" + this.getNowChannel(request) + ":" + this.getTenantCode(request));
        if (null == rsSkuReDomain) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        return addShoppingGoodsCom(request, rsSkuReDomain.getSkuId(), shoppingGoodsPm, goodsNum, goodsWeght, null);
    }


    /**
     * Same lookup as addShoppingGoodsByNo, with two differences: the key is logged only when no
     * SKU is found, and the add goes through addShoppingGoodsCustCom.
     */
    @RequestMapping(value = "addShoppingGoodsForNo.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsForNo(HttpServletRequest request, String skuNo, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght, String goodsType) {
        if (StringUtils.isBlank(skuNo)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "货号为空");
        }
        RsSkuReDomain rsSkuReDomain = this.getRsByNo(skuNo, this.getMemberCcode(request), this.getNowChannel(request), this.getTenantCode(request), goodsType);
        if (null == rsSkuReDomain) {
            logger.error(CODE + ".addShoppingGoodsForNo", skuNo + ":" + this.getMemberCcode(request) + ":" + this.getNowChannel(request) + ":" + this.getTenantCode(request));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        return addShoppingGoodsCustCom(request, rsSkuReDomain.getSkuId(), shoppingGoodsPm, goodsNum, goodsWeght, null);
    }

    /**
     * Same delegation as addShoppingGoodss: skuId and the amounts go to addShoppingGoodsCustCom
     * with no checks in this handler.
     */
    @RequestMapping(value = "addShoppingGoodsForCh.json", name = "增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsForCh(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght) {
        return addShoppingGoodsCustCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, null);
    }


    /**
     * The raw goodsBeanStr is passed on without a blank check; any parsing happens in
     * addShoppingGoodsCodeCom.
     */
    @RequestMapping(value = "addShoppingGoodsCode.json", name = "通过SKUcode增加购物车SKU服务,可传类型")
    @ResponseBody
    public HtmlJsonReBean addShoppingGoodsCode(HttpServletRequest request, String goodsBeanStr) {
        return addShoppingGoodsCodeCom(request, goodsBeanStr, null);
    }

    /**
     * Besides serving its URL, this method is the lookup behind the ownership check in
     * updateShoppingGoodsPmInfo. Returning null here makes that handler answer "无数据".
     */
    @RequestMapping(value = "getShoppingGoods.json", name = "获取购物车商品服务信息")
    @ResponseBody
    public OcShoppingGoodsReDomain getShoppingGoods(String shoppingGoodsId) {
        if (StringUtils.isBlank(shoppingGoodsId)) {
            this.logger.error(CODE + ".getShoppingGoods", "param is null");
            return null;
        }
        return getShoppingGoodsCom(shoppingGoodsId);
    }

    @RequestMapping(value = "updateShoppingGoods.json", name = "更新购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoods(HttpServletRequest request, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        if (null == ocShoppingGoodsDomain) {
            this.logger.error(CODE + ".updateShoppingGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingGoodsCom(request, ocShoppingGoodsDomain);
    }

    /**
     * Parses goodsStr as a single OcShoppingGoodsDomain and reuses the same update path as
     * updateShoppingGoods.
     */
    @RequestMapping(value = "updateShoppingGood.json", name = "更新购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGood(HttpServletRequest request, String goodsStr) {
        if (StringUtils.isBlank(goodsStr)) {
            this.logger.error(CODE + ".updateShoppingGoodsNumBatchCom", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OcShoppingGoodsDomain ocShoppingGoodsDomain = (OcShoppingGoodsDomain) JsonUtil.buildNormalBinder().getJsonToObject(goodsStr, OcShoppingGoodsDomain.class);
        return updateShoppingGoodsCom(request, ocShoppingGoodsDomain);
    }

    /**
     * Takes the line id from the parameter and the line code from the request map, and at least
     * one must be non-blank. When both are present, the code is used.
     */
    @RequestMapping(value = "deleteShoppingGoods.json", name = "删除购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean deleteShoppingGoods(HttpServletRequest request, String shoppingGoodsId) {
        Map<String, Object> param = assemMapParam(request);
        String shoppingGoodsCode = null;
        if (null != param.get("shoppingGoodsCode")) {
            shoppingGoodsCode = param.get("shoppingGoodsCode").toString();
        }
        if (StringUtils.isBlank(shoppingGoodsId) && StringUtils.isBlank(shoppingGoodsCode)) {
            this.logger.error(CODE + ".deleteShoppingGoods", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isNotBlank(shoppingGoodsCode)) {
            return deleteShoppingGoodsComByCode(request, shoppingGoodsCode);
        }
        return deleteShoppingGoodsCom(request, shoppingGoodsId);
    }


    /**
     * The id string goes to deleteShoppingGoodsBatchCom together with the buy-side parameter map
     * built from the request.
     */
    @RequestMapping(value = "deleteShoppingGoodsBatch.json", name = "批量删除购物车商品服务")
    @ResponseBody
    public HtmlJsonReBean deleteShoppingGoodsBatch(HttpServletRequest request, String shoppingGoodsIdStr) {
        if (StringUtils.isBlank(shoppingGoodsIdStr)) {
            this.logger.error(CODE + ".deleteShoppingGoodsBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> paramStr = assemMapBuyParam(request);
        return deleteShoppingGoodsBatchCom(shoppingGoodsIdStr, paramStr);
    }

    /**
     * The raw goods list string is passed on as it is once it is non-blank.
     */
    @RequestMapping(value = "updateShoppingGoodsNumBatch.json", name = "批量修改")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsNumBatch(String goodsListStr) {
        if (StringUtils.isBlank(goodsListStr)) {
            this.logger.error(CODE + ".updateShoppingGoodsNumBatch", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingGoodsNumBatchCom(goodsListStr);
    }


    /**
     * Sets order and fuzzy to true. If assemMapParam returns null, the null map is passed on
     * unchanged.
     */
    @RequestMapping(value = "queryShoppingGoodsPage.json", name = "查询购物车商品服务分页列表")
    @ResponseBody
    public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return queryShoppingGoodsPageCom(request, param);
    }


    /**
     * Without a session the handler returns an empty result instead of querying. Otherwise
     * memberBcode is overwritten with the session user's pcode, so a memberBcode sent in the
     * request does not choose whose lines are listed.
     */
    @RequestMapping(value = "queryShoppingGoodsByUser.json", name = "查询购物车商品服务分页列表")
    @ResponseBody
    public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsByUser(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            return new SupQueryResult<OcShoppingGoodsReDomain>();
        }
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", false);
            param.put("memberBcode", userSession.getUserPcode());
        }
        return queryShoppingGoodsPageCom(request, param);
    }

    /**
     * Runs the same per-user query as queryShoppingGoodsByUser, then sums goodsCamount per
     * goodsCode. Example: two lines of G1 with 2 and 3 give {G1: 5}. Without a session the map is
     * empty.
     */
    @RequestMapping(value = "queryShoppingGoodsByUserToMap.json", name = "查询购物车商品服务分页列表")
    @ResponseBody
    public Map<String, BigDecimal> queryShoppingGoodsByUserToMap(HttpServletRequest request) {

        Map<String, Object> param = assemMapParam(request);
        UserSession userSession = this.getUserSession(request);
        Map<String, BigDecimal> resultMap = new HashMap<String, BigDecimal>();
        if (null == userSession) {
            return resultMap;
        }
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", false);
            param.put("memberBcode", userSession.getUserPcode());
        }
        SupQueryResult<OcShoppingGoodsReDomain> shoppingGoodsPage = queryShoppingGoodsPageCom(request, param);
        if (null != shoppingGoodsPage && ListUtil.isNotEmpty(shoppingGoodsPage.getList())) {
            for (OcShoppingGoodsReDomain shoppingGoods : shoppingGoodsPage.getList()) {
                // A stored null value counts as absent, so a later line for the same goods code
                // overwrites it instead of adding to it.
                if (null == resultMap.get(shoppingGoods.getGoodsCode())) {
                    resultMap.put(shoppingGoods.getGoodsCode(), shoppingGoods.getGoodsCamount());
                } else {
                    BigDecimal value = resultMap.get(shoppingGoods.getGoodsCode()).add(shoppingGoods.getGoodsCamount());
                    resultMap.put(shoppingGoods.getGoodsCode(), value);
                }
            }
        }
        return resultMap;
    }


    /**
     * Only the id is checked; both state values go through unchanged, nulls included.
     */
    @RequestMapping(value = "updateShoppingGoodsState.json", name = "更新购物车商品服务状态")
    @ResponseBody
    public HtmlJsonReBean updateShoppingGoodsState(String shoppingGoodsId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(shoppingGoodsId)) {
            this.logger.error(CODE + ".updateShoppingGoodsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updateShoppingGoodsStateCom(shoppingGoodsId, dataState, oldDataState);
    }


    /**
     * Builds the settlement view for the selected cart line ids through
     * queryShoppingToContractComPlus, with null as the third argument.
     */
    @RequestMapping(value = "queryShoppingToContract.json", name = "购物车结算页面")
    @ResponseBody
    public List<OcShoppingReDomain> queryShoppingToContract(HttpServletRequest request, String shoppingGoodsIdStr, String contractPmode) throws Exception {
        if (StringUtils.isBlank(shoppingGoodsIdStr)) {
            this.logger.error(CODE + ".queryShoppingToContract", "param is null");
            return null;
        }
        return queryShoppingToContractComPlus(request, shoppingGoodsIdStr, null, contractPmode);
    }


    /**
     * Settles a single SKU directly, without going through the cart. Only skuCode is checked; the
     * other values are passed on unchanged, with null in the ninth position.
     */
    @RequestMapping(value = "queryToContractCode.json", name = "直接结算页面通过skuCode,传类型")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContractCode(HttpServletRequest request, String skuCode, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght, String shoppingType, String contractNbillcode, String pricesetType, String contractPmode) throws Exception {
        if (StringUtils.isBlank(skuCode)) {
            this.logger.error(CODE + ".queryToContractCode", "param is null");
            return null;
        }
        return queryToContractCodeCom(request, skuCode, shoppingGoodsPm, goodsNum, goodsWeght, shoppingType, contractNbillcode, pricesetType, null, contractPmode);
    }

    /**
     * Both this handler and queryToContractCodeListForNew call queryToContractCodeListCom with the
     * same arguments.
     */
    @RequestMapping(value = "queryToContractCodeList.json", name = "直接结算页面通过skuCodeList,传类型")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContractCodeList(HttpServletRequest request, String goodsBeanStr, String contractPmode) throws Exception {
        if (StringUtils.isBlank(goodsBeanStr)) {
            this.logger.error(CODE + ".queryToContractCodeList", "param is null");
            return null;
        }
        return queryToContractCodeListCom(request, goodsBeanStr, null, contractPmode);
    }

    @RequestMapping(value = "queryToContractCodeListForNew.json", name = "直接结算页面通过skuCodeList,传类型")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContractCodeListForNew(HttpServletRequest request, String goodsBeanStr, String contractPmode) throws Exception {
        if (StringUtils.isBlank(goodsBeanStr)) {
            this.logger.error(CODE + ".queryToContractCodeList", "param is null");
            return null;
        }
        return queryToContractCodeListCom(request, goodsBeanStr, null, contractPmode);
    }

    /**
     * A null skuId returns null. Checked exceptions from queryToContractCom are rethrown wrapped
     * in a RuntimeException, because this method declares none.
     */
    @RequestMapping(value = "queryToContract.json", name = "直接结算页面")
    @ResponseBody
    public List<OcShoppingReDomain> queryToContract(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght, String contractPmode) {
        try {
            if (null == skuId) {
                this.logger.error("EXCEPTION:" + CODE + ".queryToContract.skuId", "skuId is null");
                return null;
            }
            return queryToContractCom(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, null, contractPmode);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Same body as addBatchShoppingGoods: the JSON list is parsed and added through
     * addShoppingGoodsComBean.
     */
    @RequestMapping(value = "addBatchShoppingsGoods.json", name = "批量增加购物车SKU服务")
    @ResponseBody
    public HtmlJsonReBean addBatchShoppingsGoods(HttpServletRequest request, String goodsBeanListJson) {
        if (StringUtils.isBlank(goodsBeanListJson)) {
            this.logger.error(CODE + ".addBatchShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<GoodsBean> goodsBeanList = JsonUtil.buildNormalBinder().getJsonToList(goodsBeanListJson, GoodsBean.class);
        return addShoppingGoodsComBean(request, goodsBeanList, null);
    }

    /**
     * goodsSpec and memberCode must both be non-blank, although the log message names only
     * goodsSpec.
     */
    @RequestMapping(value = "queryToNvrGoods.json", name = "查询购物车中商品对应的原型机bom商品")
    @ResponseBody
    public List<RsSkuReDomain> queryToNvrGoods(HttpServletRequest request, String goodsSpec, String memberCode) {
        if (StringUtils.isBlank(goodsSpec) || StringUtils.isBlank(memberCode)) {
            this.logger.error(CODE + ".queryToNvrGoods", "goodsSpec is null");
            return null;
        }
        return queryToNvrGo(request, goodsSpec, memberCode);
    }

    /**
     * A non-blank message from checkOcContractGoodsDomainQuality is returned through the
     * single-string HtmlJsonReBean constructor. A blank result yields a default bean.
     */
    @RequestMapping(value = "checkGoodsQuality.json", name = "查询用户商品资质")
    @ResponseBody
    public HtmlJsonReBean checkGoodsQuality(HttpServletRequest request, String goodsBeanStr) {
        if (StringUtils.isBlank(goodsBeanStr)) {
            this.logger.error(CODE + ".addBatchShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String mns = checkOcContractGoodsDomainQuality(goodsBeanStr, request, null);
        if (StringUtils.isNotBlank(mns)) {
            return new HtmlJsonReBean(mns);
        }
        return new HtmlJsonReBean();
    }

    /**
     * Same check as checkGoodsQuality, but an explicit memberBcode, which must be non-blank, is
     * passed in place of null.
     */
    @RequestMapping(value = "checkGoodsQualityByBcode.json", name = "查询用户商品资质(业务员端)")
    @ResponseBody
    public HtmlJsonReBean checkGoodsQualityByBcode(HttpServletRequest request, String goodsBeanStr, String memberBcode) {
        if (StringUtils.isBlank(goodsBeanStr) || StringUtils.isBlank(memberBcode)) {
            this.logger.error(CODE + ".addBatchShoppingGoodsBySpec", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String mns = checkOcContractGoodsDomainQuality(goodsBeanStr, request, memberBcode);
        if (StringUtils.isNotBlank(mns)) {
            return new HtmlJsonReBean(mns);
        }
        return new HtmlJsonReBean();
    }

    /**
     * memberBcode is used only to confirm that the member has at least one cart through
     * queryShoppingPageCom. The settlement call itself receives just the request and the id
     * string, with null for the last two arguments. With no cart found, the handler returns null.
     */
    @RequestMapping(value = "queryShoppingTomemberCode.json", name = "购物车结算页面")
    @ResponseBody
    public List<OcShoppingReDomain> queryShoppingTomemberCode(HttpServletRequest request, String shoppingGoodsIdStr, String memberBcode) {
        if (StringUtils.isBlank(shoppingGoodsIdStr) || StringUtils.isBlank(memberBcode)) {
            this.logger.error(CODE + ".queryShoppingTomemberCode", "param is null");
            return null;
        }
        Map<String, Object> param = assemMapParam(request);
        param.put("memberBcode", memberBcode);

        SupQueryResult<OcShoppingReDomain> ocShoppingReDomainSupQueryResult = queryShoppingPageCom(request, param, null);
        if (null != ocShoppingReDomainSupQueryResult && !ListUtil.isEmpty(ocShoppingReDomainSupQueryResult.getList())) {
            return queryShoppingToContractCom(request, shoppingGoodsIdStr, null, null);
        } else {
            this.logger.error(CODE + ".queryShoppingToContract", "ocShoppingReDomainSupQueryResult is null");
            return null;
        }
    }
}
