/*
 * Forwards promotion requests from this layer to remote services: each method puts its arguments
 * into a new PostParamMap under a fixed route name and hands it to htmlIBaseService. Domain
 * objects, lists and query maps go in through putParamToJson, while ids, codes and states go in
 * through putParam. The reply is read in one of four ways: sendMesReBean for an HtmlJsonReBean
 * status, getForList for typed lists, sendReSupObject for paged SupQueryResult results, and
 * senReObject for one object that is then cast. Each call builds its own map, so methods need no
 * set call order.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.pm.ActivitySkuInfoDTO;
import cn.com.qj.bff.domain.pm.CheckAvailableActivityReqDTO;
import cn.com.qj.bff.domain.pm.PassedActivityInfo;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDomain;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.SkuBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class PmPromotionService extends PmPromotionEngineService {

    /**
     * 保存营销活动
     *
     * @param pDomain
     * @return
     */
    public HtmlJsonReBean savePromotion(PmPromotionDomain pDomain) {
        // Single saves go to the pm.channelsendBase route family, as do the batch save, state
        // changes and most updates below.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.channelsendBase.sendSavePromotion");
        // The whole domain goes under the key pmPromotionDomain; updatePromotion,
        // updatePromotionRangelist and updatePromotionStr reuse this key on their own routes.
        pmap.putParamToJson("pmPromotionDomain", pDomain);
        // Only the HtmlJsonReBean status comes back, not the saved promotion, so a caller that
        // needs the stored record must query it afterwards, for example with getPromotionByCode.
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 计算商品满减营销活动
     *
     * @param ocShoppingDomainList
     * @param pmCheckBean
     * @return
     */
    public List<OcShoppingDomain> checkPromotionForShoppingGoods(List<OcShoppingDomain> ocShoppingDomainList, PmCheckBean pmCheckBean) {
        // Takes the whole cart list in one call, unlike checkPromotionForShopping, which sends a
        // single OcShoppingDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkPromotionForShoppingGoods");
        pmap.putParamToJson("ocShoppingDomainList", ocShoppingDomainList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        // Each element of the reply is mapped to OcShoppingDomain, so callers get the priced cart
        // lines back rather than the lines they passed in.
        return htmlIBaseService.getForList(pmap, OcShoppingDomain.class);
    }

    /**
     * 校验直購活動
     *
     * @return: cn.com.qj.bff.domain.pm.PassedActivityInfo
     */
    public List<PassedActivityInfo> checkAvailableActivityReqDTO(CheckAvailableActivityReqDTO param){
        // Activity checks and detail queries use the busdata.busPmPromotion routes instead of the
        // pm.PmPromotion ones.
        PostParamMap<String, Object> pmap = new PostParamMap("busdata.busPmPromotion.checkAvailableActivityReqDTO");
        // The request DTO is sent whole as JSON, so every rule it carries is applied remotely, not
        // here.
        pmap.putParamToJson("checkAvailableActivityReqDTO", param);
        return htmlIBaseService.getForList(pmap, PassedActivityInfo.class);
    }

    /**
     * 获取活动详情
     *
     * @param: page
     * @param: size
     * @param: channelCode
     * @param: activityId
     * @param: userinfoCode
     * @return: java.util.List<cn.com.qj.bff.domain.pm.PassedActivityInfo>
     */
    public List<PassedActivityInfo> queryActivityDetail(Integer page,Integer size,String channelCode,String activityId,String userinfoCode){
        // Paging is handled remotely: page and size are passed on unchanged and are not
        // range-checked here.
        PostParamMap<String, Object> pmap = new PostParamMap("busdata.busPmPromotion.queryActivityDetail");
        pmap.putParam("page",page);
        pmap.putParam("size",size);
        pmap.putParam("channelCode",channelCode);
        pmap.putParam("activityId",activityId);
        // userinfoCode is passed as given, so the remote side decides how a null user is handled.
        pmap.putParam("userinfoCode",userinfoCode);
        // Although this fetches the details of one activity id, the reply is read as a list of
        // PassedActivityInfo.
        return htmlIBaseService.getForList(pmap, PassedActivityInfo.class);
    }

    /**
     * 获取sku关联活动
     *
     * @return: java.util.List<cn.com.qj.bff.domain.pm.ActivitySkuInfoDTO>
     */
    public List<ActivitySkuInfoDTO> querySkuRelatedActivity(List<String> skuNoList, String userinfoCode, String channelCode){
        PostParamMap<String, Object> pmap = new PostParamMap("busdata.busPmPromotion.querySkuRelatedActivity");
        // The SKU numbers go as one JSON list, so a single call covers many SKUs; the user and
        // channel codes go as plain values.
        pmap.putParamToJson("skuNoList",skuNoList);
        pmap.putParam("userinfoCode",userinfoCode);
        pmap.putParam("channelCode",channelCode);
        // Each ActivitySkuInfoDTO in the reply holds a SKU's related activity as the remote
        // service returns it.
        return htmlIBaseService.getForList(pmap, ActivitySkuInfoDTO.class);
    }

    /**
     * 计算购物车的活动
     *
     * @param ocShoppingDomain     信息
     * @param pmCheckBean          校验实体
     * @return
     */
    public List<OcShoppingDomain> checkPromotionForShopping(OcShoppingDomain ocShoppingDomain, PmCheckBean pmCheckBean) {
        // The single-cart version of checkPromotionForShoppingGoods, sent to its own route.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkPromotionForShopping");
        pmap.putParamToJson("ocShoppingDomain", ocShoppingDomain);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        // One cart goes in, but a list of OcShoppingDomain comes back.
        return htmlIBaseService.getForList(pmap, OcShoppingDomain.class);
    }

    /**
     * 保存营销活动
     *
     * @param inDomainList
     * @return
     */
    public HtmlJsonReBean savePromotionBatch(List<PmPromotionDomain> inDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.channelsendBase.sendSavePromotionBatch");
        // The list goes under pmPromotionDomainList, the plural of the key used by savePromotion.
        pmap.putParamToJson("pmPromotionDomainList", inDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改营销活动状态
     *
     * @param promotionId
     * @param dataState
     * @param oldDataState
     * @param memo
     * @return
     */
    public HtmlJsonReBean updatePromotionState(Integer promotionId, Integer dataState, Integer oldDataState, String memo) {
        // Both the new and the expected old state are sent, which lets the remote side refuse the
        // change when the stored state no longer equals oldDataState.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.channelsendBase.sendUpdatePromotionState");
        pmap.putParam("promotionId", promotionId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // memo is sent as a plain value beside the state change.
        pmap.putParam("memo", memo);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改营销活动状态通过code
     *
     * @param tenantCode
     * @param promotionCode
     * @param dataState
     * @param oldDataState
     * @return
     */
    public HtmlJsonReBean updatePromotionStateByCode(String tenantCode, String promotionCode, Integer dataState, Integer oldDataState) {
        // Same as updatePromotionState, but the promotion is found by tenantCode and
        // promotionCode, and no memo is sent.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.channelsendBase.sendUpdatePromotionStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("promotionCode", promotionCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * 修改营销活动
     *
     * @param pDomain
     * @return
     */
    public HtmlJsonReBean updatePromotion(PmPromotionDomain pDomain) {
        // Sends the whole domain, unlike updatePromotionRangelist and updatePromotionStr, which
        // use their own routes for narrower updates.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.channelsendBase.sendUpdatePromotion");
        pmap.putParamToJson("pmPromotionDomain", pDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * 删除营销活动
     *
     * @param promotionId
     * @return
     */
    public HtmlJsonReBean deletePromotion(Integer promotionId) {
        // Deletes by numeric id through the channelsendBase route; deletePromotionByCode instead
        // uses a pm.PmPromotion route.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.channelsendBase.deletePromotion");
        pmap.putParam("promotionId", promotionId);
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * 营销活动分页查询
     *
     * @param map
     * @return
     */
    public SupQueryResult<PmPromotionReDomain> queryPromotionPage(Map<String, Object> map) {
        // Query filters and paging keys go inside the map, sent as JSON under the key map.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.queryPromotionPage");
        pmap.putParamToJson("map", map);
        // sendReSupObject wraps the page's rows as PmPromotionReDomain in a SupQueryResult.
        return htmlIBaseService.sendReSupObject(pmap, PmPromotionReDomain.class);
    }

    /**
     * 根据code获取营销活动
     *
     * @param tenantCode
     * @param promotionCode
     * @return
     */
    public PmPromotionReDomain getPromotionByCode(String tenantCode, String promotionCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.getPromotionByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("promotionCode", promotionCode);
        // senReObject returns a plain object, so the cast assumes the reply is a
        // PmPromotionReDomain or null.
        return (PmPromotionReDomain) htmlIBaseService.senReObject(pmap, PmPromotionReDomain.class);
    }

    /**
     * 根据code删除营销活动
     *
     * @param tenantCode
     * @param promotionCode
     * @return
     */
    public HtmlJsonReBean deletePromotionByCode(String tenantCode, String promotionCode) {
        // Code-based delete that goes to pm.PmPromotion, unlike deletePromotion.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.deletePromotionByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("promotionCode", promotionCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * 加载营销活动状态
     *
     *
     * @return
     */
    public HtmlJsonReBean loadPromotionState() {
        // An empty request with no parameters, so whatever it loads is chosen wholly by the remote
        // side.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.loadPromotionState");
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 获取符合条件的商品
     *
     * @param map
     * @return
     */
    public Map<String, Object> getPromotionGoods(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.getPromotionGoods");
        pmap.putParamToJson("map", map);
        // The raw Map from senReObject is returned as Map<String, Object> through an unchecked
        // cast, so value types depend on the reply.
        return (Map) htmlIBaseService.senReObject(pmap, Map.class);
    }

    /**
     * 根据 单品查询是否存在进价促销
     *
     * @param skuBean
     * @return
     */
    @Override
    public List<PmPromotionInDomain> queryPromotionPmBySku(SkuBean skuBean) {
        // Overrides the engine superclass's version and sends the SKU query to the remote service.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.queryPromotionPmBySku");
        pmap.putParamToJson("skuBean", skuBean);
        return htmlIBaseService.getForList(pmap, PmPromotionInDomain.class);
    }


    /**
     * 根据 单品查询是否存在进价促销LIST
     *
     * @param skuBeanList
     * @return
     */
    public List<SkuBean> queryPromotionPmBySkuPmList(List<SkuBean> skuBeanList, String channelCode, String tenantCode, String ipRid) {
        // Batch form of queryPromotionPmBySku on a busdata route that also passes channel, tenant
        // and ipRid.
        PostParamMap<String, Object> pmap = new PostParamMap("busdata.busPmPromotion.queryPromotionPmBySkuPmList");
        pmap.putParamToJson("skuBeanList", skuBeanList);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("ipRid", ipRid);
        // The reply comes back as SkuBean rows rather than PmPromotionInDomain, so the promotion
        // data returns attached to each SKU.
        return htmlIBaseService.getForList(pmap, SkuBean.class);
    }



    /**
     * 根据 单品查询是否存在商品特价
     *
     * @param skuBean
     * @return
     */
    public List<PmPromotionInDomain> queryPromotionSoBySku(SkuBean skuBean) {
        // Unlike the purchase-price and cash lookups beside it, this method carries no @Override.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.queryPromotionSoBySku");
        pmap.putParamToJson("skuBean", skuBean);
        return htmlIBaseService.getForList(pmap, PmPromotionInDomain.class);
    }


    /**
     * 根据 单品查询是否存在现金促销
     *
     * @param skuBean
     * @return
     */
    @Override
    public List<PmPromotionInDomain> queryPromotionConBySku(SkuBean skuBean) {
        // Overrides the engine superclass's version; its request has the same form as
        // queryPromotionPmBySku with a different route.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.queryPromotionConBySku");
        pmap.putParamToJson("skuBean", skuBean);
        return htmlIBaseService.getForList(pmap, PmPromotionInDomain.class);
    }

    /**
     * 根据ID获取营销活动详细信息
     *
     * @param promotionId
     * @return
     */
    public PmPromotionReDomain getPromotion(Integer promotionId) {
        // Lookup by numeric id; getPromotionByCode and getPromotionByPnCode do the same by tenant
        // and promotion code.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.getPromotion");
        pmap.putParam("promotionId", promotionId);
        return (PmPromotionReDomain) htmlIBaseService.senReObject(pmap,PmPromotionReDomain.class);
    }


    /**
     * 平台是否支持该营销活动(兼容公共营销引擎)
     *
     * @param pmPromotion
     * @param pmCheckBean
     * @return
     */
    public boolean checkBasePm(PmPromotionInDomain pmPromotion, PmCheckBean pmCheckBean) {
        // Both the promotion and the check bean go as JSON, so the check itself runs remotely.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkBasePm");
        pmap.putParamToJson("pmPromotionInDomain", pmPromotion);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        // The reply must not be null: the Boolean is unboxed into the primitive return, and a null
        // would throw NullPointerException.
        return (Boolean) htmlIBaseService.senReObject(pmap, Boolean.class);
    }

    /**
    * 累加已发放数
     *
     * @param tenantCode
     * @param promotionCode
     * @param num
     * @return
     */
    public HtmlJsonReBean updateSendNum(String tenantCode, String promotionCode, int num) {
        // Adds to the issued count of the promotion given by tenant and code.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.updateSendNum");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("promotionCode", promotionCode);
        // num is an int, boxed and sent through putParamToJson, while the codes go through
        // putParam; a value of 0 is sent on like any other.
        pmap.putParamToJson("num", num);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 购物车活动信息
     *
     * @param pmContractGoodsDomainList
     * @param pmUserCouponList
     * @param pmCheckBean
     * @return
     */
    public List<PmUserCouponReDomain> checkUserPm(List<PmContractGoodsDomain> pmContractGoodsDomainList, List<PmUserCouponDomain> pmUserCouponList, PmCheckBean pmCheckBean) {
        // Three inputs go together in one request: the contract goods, the user's coupons and the
        // check bean.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.checkUserPm");
        pmap.putParamToJson("pmContractGoodsDomainList", pmContractGoodsDomainList);
        pmap.putParamToJson("pmUserCouponList", pmUserCouponList);
        pmap.putParamToJson("pmCheckBean", pmCheckBean);
        // Each result is a PmUserCouponReDomain, so the reply is read per coupon, not per good.
        return htmlIBaseService.getForList(pmap, PmUserCouponReDomain.class);
    }

    /**
     * 同步营销活动
     *
     * @param promotionId
     * @return
     */
    public HtmlJsonReBean sendPromotionById(Integer promotionId) {
        // Although named by id, this posts to pm.PmPromotion.sendPromotionGoods with only the
        // promotion id.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.sendPromotionGoods");
        pmap.putParam("promotionId", promotionId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除营销活动对应的商品
     *
     * @param promotionId
     * @return
     */
    public HtmlJsonReBean sendPromotionDeleteGoods(Integer promotionId) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.sendPromotionDeleteGoods");
        // Sends just the id; the remote route decides which goods are removed.
        pmap.putParam("promotionId", promotionId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据营销活动编码查询一条营销活动信息
     *
     * @param tenantCode     商户code
     * @param promotionCode     营销活动code
     * @return PmPromotionReDomain
     */
    public PmPromotionReDomain getPromotionByPnCode(String tenantCode, String promotionCode) {
        // Uses the same route and the same two keys as getPromotionByCode, so both send the same
        // request; the keys are only put in a different order.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.getPromotionByCode");
        pmap.putParam("promotionCode", promotionCode);
        pmap.putParam("tenantCode", tenantCode);
        return (PmPromotionReDomain) htmlIBaseService.senReObject(pmap, PmPromotionReDomain.class);
    }

    /**
     * 修改营销活动的专区信息
     *
     * @param pDomain
     * @return
     */
    public HtmlJsonReBean updatePromotionRangelist(PmPromotionDomain pDomain) {
        // The full domain is sent, though this route is meant to change the promotion's range
        // list.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.channelsendBase.sendUpdatePromotionRangelist");
        pmap.putParamToJson("pmPromotionDomain", pDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * 加载营销活动
     *
     *
     * @return
     */
    public HtmlJsonReBean loadPromotionIn() {
        // Like loadPromotionState, this sends no parameters and returns only a status bean.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.loadPromotionIn");
        return htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * 营销活动分页查询（包含活动状态、）
     *
     * @param map
     * @return
     */
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageToDataStates(Map<String, Object> map) {
        // Same map form and result type as queryPromotionPage, but the route also covers activity
        // states.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.queryPromotionPageToDataStates");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, PmPromotionReDomain.class);
    }
    /**
     * 修改营销活动的字符串信息
     *
     * @param pDomain
     * @return
     */
    public HtmlJsonReBean updatePromotionStr(PmPromotionDomain pDomain) {
        // Sends the full domain to the route for string fields.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.channelsendBase.sendUpdatePromotionStr");
        pmap.putParamToJson("pmPromotionDomain", pDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据活动范围code统计营销活动数量
     *
     * @param map
     * @return
     */
    public HtmlJsonReBean countPromotionByRangeCode(Map<String, Object> map) {
        // The count comes back inside an HtmlJsonReBean rather than as a number, so callers must
        // read it from that bean.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.countPromotionByRangeCode");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 关联营销活动分页查询
     */
    public SupQueryResult<PmPromotionReDomain> queryRelationPromotionPage(Map<String, Object> param) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.PmPromotion.queryRelationPromotionPage");
        // The parameter is sent under the key map, the same key queryPromotionPage uses, so both
        // routes read their filters from one field.
        pmap.putParamToJson("map", param);
        return htmlIBaseService.sendReSupObject(pmap, PmPromotionReDomain.class);
    }

}
