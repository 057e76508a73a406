/*
 * Exposes JSON endpoints under /web/pm/promotionIn that read and change coupon-batch records
 * through PmPromotionInService. Each endpoint stamps or filters its request with tenant or channel
 * values that inherited helpers take from the request. Single-record endpoints reject a missing
 * domain or id before calling the service. queryEditorPromotionPage branches on the request's
 * pbCode and "more" parameters: it builds template rows from related promotions, decorates
 * template rows with a title and a discount amount, or intersects a page of coupon batches with
 * coupons that match the request context. That last lookup goes through queryCouponListBySkuCode
 * and makeSkuBean, which fill tenant, member, channel, app and session-user data into a SkuBean
 * before querying PmPromotionService.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmPromotionDiscountDomain;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionInReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionInTemplateDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistTemplateDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.domain.pm.UserBean;
import cn.com.qj.bff.service.pm.PmCouponBatchService;
import cn.com.qj.bff.service.pm.PmPromotionInService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.pm.PmUserCouponlistService;
import cn.com.qj.bff.service.pm.PmUserUsecouponService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 营销优惠券批次服务
 *
 */
@Controller
@RequestMapping(value = "/web/pm/promotionIn", name = "营销优惠券批次服务")
public class PromotionInCon extends SpringmvcController {
    /**
     * Prefix for logger keys; each method appends its own name, e.g.
     * "pm.promotionIn.con.savePromotionIn".
     */
    private static String CODE = "pm.promotionIn.con";
    @Autowired
    private PmPromotionInService pmPromotionInService;
    @Autowired
    private PmUserCouponlistService pmUserCouponlistService;
    @Autowired
    private PmPromotionService pmPromotionService;
    @Autowired
    private PmUserUsecouponService pmUserUsecouponService;
    @Autowired
    private PmCouponBatchService pmCouponBatchService;

    /**
     * Returns "promotionIn", the same value as the last segment of the class-level request path.
     */
    @Override
    protected String getContext() {
        return "promotionIn";
    }

    /**
     * 增加营销优惠券批次服务
     *
     * @param pmPromotionInDomain
     * @return
     */
    @RequestMapping(value = "savePromotionIn.json", name = "增加营销优惠券批次服务")
    @ResponseBody
    public HtmlJsonReBean savePromotionIn(HttpServletRequest request, PmPromotionInDomain pmPromotionInDomain) {
        // A null bound domain yields an ERRORCODE bean with message "null" instead of reaching the
        // service.
        if (null == pmPromotionInDomain) {
            logger.error(CODE + ".savePromotionIn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant always comes from the request and overwrites any tenantCode bound from
        // request parameters.
        pmPromotionInDomain.setTenantCode(getTenantCode(request));
        return pmPromotionInService.savePromotionIn(pmPromotionInDomain);
    }

    /**
     * 获取营销优惠券批次服务
     *
     * @param promotionInId
     * @return
     */
    @RequestMapping(value = "getPromotionIn.json", name = "获取营销优惠券批次服务信息")
    @ResponseBody
    public PmPromotionInReDomain getPromotionIn(Integer promotionInId) {
        // StringUtils.isBlank is applied to the Integer id. A missing id returns null here rather
        // than the error bean the write endpoints return.
        if (StringUtils.isBlank(promotionInId)) {
            logger.error(CODE + ".getPromotionIn", "param is null");
            return null;
        }
        return pmPromotionInService.getPromotionIn(promotionInId);
    }

    /**
     * 更新营销优惠券批次服务
     *
     * @param pmPromotionInDomain
     * @return
     */
    @RequestMapping(value = "updatePromotionIn.json", name = "更新营销优惠券批次服务")
    @ResponseBody
    public HtmlJsonReBean updatePromotionIn(HttpServletRequest request, PmPromotionInDomain pmPromotionInDomain) {
        if (null == pmPromotionInDomain) {
            logger.error(CODE + ".updatePromotionIn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As in savePromotionIn, the request's tenant replaces any bound tenantCode before the
        // update.
        pmPromotionInDomain.setTenantCode(getTenantCode(request));
        return pmPromotionInService.updatePromotionIn(pmPromotionInDomain);
    }

    /**
     * 删除营销优惠券批次服务
     *
     * @param promotionInId
     * @return
     */
    @RequestMapping(value = "deletePromotionIn.json", name = "删除营销优惠券批次服务")
    @ResponseBody
    public HtmlJsonReBean deletePromotionIn(Integer promotionInId) {
        // A missing id returns an ERRORCODE bean and no delete is attempted.
        if (StringUtils.isBlank(promotionInId)) {
            logger.error(CODE + ".deletePromotionIn", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pmPromotionInService.deletePromotionIn(promotionInId);
    }

    /**
     * 查询营销优惠券批次服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionInPage.json", name = "查询营销优惠券批次服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionInReDomain> queryPromotionInPage(HttpServletRequest request) {
        // Request parameters become the query map. activationMode is then fixed at 1 and
        // channelCode is taken from the request's promotion channel, overwriting any client values
        // for those keys.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("activationMode", 1);
        param.put("channelCode", getPmChannel(request));
        return pmPromotionInService.queryPromotionInPage(param);
    }

    /**
     * 更新营销优惠券批次服务状态
     *
     * @param promotionInId
     * @return
     */
    @RequestMapping(value = "updatePromotionInState.json", name = "更新营销优惠券批次服务状态")
    @ResponseBody
    public HtmlJsonReBean updatePromotionInState(String promotionInId, Integer dataState, Integer oldDataState) {
        // The id arrives as a String and is parsed with Integer.valueOf after the blank check, so
        // a non-numeric value throws NumberFormatException. The trailing null is passed as the
        // service's fourth argument.
        if (StringUtils.isBlank(promotionInId)) {
            logger.error(CODE + ".updatePromotionInState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pmPromotionInService.updatePromotionInState(Integer.valueOf(promotionInId), dataState, oldDataState,
                null);
    }

    /**
     * 查询在生效的下单有礼
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryOrderCourtesyByDataState.json", name = "查询在生效的下单有礼")
    @ResponseBody
    public SupQueryResult<PmPromotionInReDomain> queryOrderCourtesyByDataState(HttpServletRequest request) {
        // Runs the ordinary page query with dataState forced to 1 and pbCode forced to "0017",
        // overwriting any client values for those keys.
        Map<String, Object> resultMap = assemMapParam(request);
        List<String> dataStateList = new ArrayList<>();
        resultMap.put("dataState", 1);
        resultMap.put("pbCode", "0017");
        return pmPromotionInService.queryPromotionInPage(resultMap);
    }

    /**
     * 查询营销优惠券批次服务分页列表(编辑器)
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryEditorPromotionInPage.json", name = "查询营销优惠券批次服务分页列表(编辑器)")
    @ResponseBody
    public SupQueryResult<PmPromotionInTemplateDomain> queryEditorPromotionInPage(HttpServletRequest request) {
        // Uses the same paging flags as queryPromotionInPage but reads template domains. Each
        // row's promotionName is copied into title; a null or empty result passes through
        // unchanged.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<PmPromotionInTemplateDomain> pmPromotionInTemplateDomainSupQueryResult = pmPromotionInService
                .queryPromotionInTemplatePage(param);
        if (null != pmPromotionInTemplateDomainSupQueryResult
                && ListUtil.isNotEmpty(pmPromotionInTemplateDomainSupQueryResult.getList())) {
            for (PmPromotionInTemplateDomain pmPromotionInTemplateDomain : pmPromotionInTemplateDomainSupQueryResult
                    .getList()) {
                pmPromotionInTemplateDomain.setTitle(pmPromotionInTemplateDomain.getPromotionName());
            }
        }
        return pmPromotionInTemplateDomainSupQueryResult;
    }

    /**
     * 查询营销优惠券批次服务分页列表(编辑器)
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryEditorPromotionPage.json", name = "查询营销优惠券批次服务分页列表(编辑器)")
    @ResponseBody
    public Map<String, Object> queryEditorPromotionPage(HttpServletRequest request) {
        // Every branch returns a map with total, pageTools and list keys.
        Map<String, Object> param = assemMapParam(request);
        Map<String, Object> returnSup = new HashMap<>();
        // "more" is cast to String and parsed with Boolean.valueOf, so only a case-insensitive
        // "true" selects the final coupon-batch branch. A missing value becomes "" and therefore
        // false.
        String FlagStr = null == param.get("more") ? "" : (String) param.get("more");
        boolean flag = Boolean.valueOf(FlagStr);
        //赠券活动
        if (null != param.get("pbCode") && "0007".equals(String.valueOf(param.get("pbCode")))) {
            List<PmPromotionInTemplateDomain> pmPromotionInTemplateDomains = new ArrayList<>();
            //查询赠券活动
            SupQueryResult<PmPromotionReDomain> result = pmPromotionService.queryRelationPromotionPage(param);
            if (ListUtil.isNotEmpty(result.getList())) {
                for (PmPromotionReDomain pmCouponBatchReDomain : result.getList()) {
                    // These keys are rewritten in the shared param map on each pass. Each second
                    // query therefore uses that row's couponBatchCode while keeping the request's
                    // other filters.
                    param.put("couponBatchCode", pmCouponBatchReDomain.getCouponBatchCode());
                    param.put("list", pmCouponBatchReDomain.getCouponBatchCode());
                    param.put("dataStateStr", "1,4");
                    SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQueryResult = pmPromotionService.queryPromotionPage(param);
                    PmPromotionInTemplateDomain pmPromotionInTemplateDomain = new PmPromotionInTemplateDomain();
                    if (null != pmPromotionReDomainSupQueryResult && ListUtil.isNotEmpty(pmPromotionReDomainSupQueryResult.getList())) {
                        //根据 优惠券主表code获取发券明细
                        PmPromotionReDomain pmPromotionReDomain = pmPromotionReDomainSupQueryResult.getList().get(0);
                        try {
                            BeanUtils.copyAllPropertys(pmPromotionInTemplateDomain, pmPromotionReDomain);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pmPromotionInTemplateDomain.setPromotionCode(pmCouponBatchReDomain.getCouponBatchCode());
                        pmPromotionInTemplateDomain.setTitle(pmPromotionReDomain.getPromotionName());
                        List<PmPromotionRangelistTemplateDomain> pmPromotionRangelistTemplateDomains = new ArrayList<>();
                        // Builds one goods entry per matched promotion, copied from the first
                        // entry of its range list; e.g. three matches give three goods. A failed
                        // copy is only printed, leaving that entry with default fields.
                        for (PmPromotionReDomain promotionReDomain : pmPromotionReDomainSupQueryResult.getList()) {
                            PmPromotionRangelistTemplateDomain pmPromotionRangelistTemplateDomain = new PmPromotionRangelistTemplateDomain();
                            try {
                                BeanUtils.copyAllPropertys(pmPromotionRangelistTemplateDomain, promotionReDomain.getPmPromotionRangeList().get(0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            pmPromotionRangelistTemplateDomains.add(pmPromotionRangelistTemplateDomain);
                        }
                        pmPromotionInTemplateDomain.setGoods(pmPromotionRangelistTemplateDomains);

                    }
                    pmPromotionInTemplateDomains.add(pmPromotionInTemplateDomain);
                }
            }
            // total and pageTools describe the related-promotion page, while list holds the built
            // template rows, one per related row.
            returnSup.put("total", result.getTotal());
            returnSup.put("pageTools", result.getPageTools());
            returnSup.put("list", pmPromotionInTemplateDomains);
            return returnSup;
        }
        //查询优惠券主表
        if (!flag) {
            SupQueryResult<PmPromotionInTemplateDomain> pmPromotionInTemplateDomainSupQueryResult = pmPromotionInService
                    .queryPromotionInTemplatePage(param);
            if (null != pmPromotionInTemplateDomainSupQueryResult &&
                    ListUtil.isNotEmpty(pmPromotionInTemplateDomainSupQueryResult.getList())) {
                for (PmPromotionInTemplateDomain pmPromotionInTemplateDomain : pmPromotionInTemplateDomainSupQueryResult.getList()) {
                    pmPromotionInTemplateDomain.setTitle(pmPromotionInTemplateDomain.getPromotionName());
                    PmPromotionReDomain pmPromotionReDomain = pmPromotionService.getPromotionByCode(getTenantCode(request), pmPromotionInTemplateDomain.getPromotionCode());
                    if (null != pmPromotionReDomain && ListUtil.isNotEmpty(pmPromotionReDomain.getPmPromotionDiscountList())) {
                        pmPromotionInTemplateDomain.setDiscAmount(pmPromotionReDomain.getPmPromotionDiscountList().get(0).getDiscAmount());
                    }
                }
            }
            returnSup.put("total", pmPromotionInTemplateDomainSupQueryResult.getTotal());
            returnSup.put("pageTools", pmPromotionInTemplateDomainSupQueryResult.getPageTools());
            returnSup.put("list", pmPromotionInTemplateDomainSupQueryResult.getList());
            return returnSup;
        }
        // With more=true, a page of coupon batches is matched against the coupons that apply in
        // the current request context.
        SupQueryResult<PmPromotionInReDomain> pmPromotionInReDomainSupQueryResult = pmPromotionInService.queryPromotionInPage(param);

        returnSup.put("total", pmPromotionInReDomainSupQueryResult.getTotal());
        returnSup.put("pageTools", pmPromotionInReDomainSupQueryResult.getPageTools());
        if (null == pmPromotionInReDomainSupQueryResult || ListUtil.isEmpty(pmPromotionInReDomainSupQueryResult.getList())) {
            returnSup.put("list", pmPromotionInReDomainSupQueryResult.getList());
            return returnSup;

        }

        // The promotionInType of the first row on the page selects the lookup for the whole page.
        String promotionInType = pmPromotionInReDomainSupQueryResult.getList().get(0).getPromotionInType();
        // The SkuBean carries only the tenant here; makeSkuBean adds member, channel, app and user
        // data.
        SkuBean skuBean = new SkuBean();
        skuBean.setTenantCode(getTenantCode(request));
        List<PmPromotionInDomain> pmPromotionInDomains = queryCouponListBySkuCode(request, skuBean, promotionInType);
        // An empty or null lookup result is returned as list, with total and pageTools still taken
        // from the page query.
        if (ListUtil.isEmpty(pmPromotionInDomains)) {
            logger.error(CODE + ".queryEditorPromotionPage.pmPromotionInDomains.null", promotionInType);
            returnSup.put("list", pmPromotionInDomains);
            return returnSup;
        }

        // Keeps lookup entries whose promotionCode equals a page row's code, grouped in page
        // order. E.g. page codes A,B and lookup B,C,A give list A,B; a code found twice in the
        // lookup is added twice.
        List<PmPromotionInDomain> newPmPromotionInDomains = new ArrayList<>();
        for (PmPromotionInReDomain pmPromotionInReDomain : pmPromotionInReDomainSupQueryResult.getList()) {
            for (PmPromotionInDomain pmPromotionInDomain : pmPromotionInDomains) {
                if (pmPromotionInReDomain.getPromotionCode().equals(pmPromotionInDomain.getPromotionCode())) {
                    newPmPromotionInDomains.add(pmPromotionInDomain);
                }
            }
        }

        returnSup.put("list", newPmPromotionInDomains);
        return returnSup;
    }

    /**
     * 根据SKU and 条件  查询营销和优惠券
     * promotionInType=0,查询营销
     * promotionInType=1或2(或空),查询优惠券
     *
     * @param request
     * @param skuBean
     * @param promotionInType
     * @return
     */
    public List<PmPromotionInDomain> queryCouponListBySkuCode(HttpServletRequest request, SkuBean skuBean, String promotionInType) {
        // makeSkuBean fills context fields into the given bean; a null bean returns null before
        // any service call.
        skuBean = makeSkuBean(request, skuBean);
        if (null == skuBean) {
            return null;
        }
        List<PmPromotionInDomain> oldPmPromotionInDomains;
        // Type "0" queries promotions by SKU and returns them unfiltered. Any other value,
        // including null, queries coupons instead.
        if ("0".equals(promotionInType)) {
            oldPmPromotionInDomains = pmPromotionService.queryPromotionPmBySku(skuBean);
        } else {
            oldPmPromotionInDomains = pmPromotionService.queryPromotionConBySku(skuBean);
        }
        if ("0".equals(promotionInType)) {
            return oldPmPromotionInDomains;
        }
        // On the coupon path, keeps only entries with activationMode 1. It returns a list,
        // possibly empty, even when the service returned null.
        List<PmPromotionInDomain> pmPromotionInDomains = new ArrayList<>();
        if (ListUtil.isNotEmpty(oldPmPromotionInDomains)) {
            for (PmPromotionInDomain pmPromotionInDomain : oldPmPromotionInDomains) {
                if (1 == pmPromotionInDomain.getActivationMode().intValue()) {
                    pmPromotionInDomains.add(pmPromotionInDomain);
                }
            }
        }
        return pmPromotionInDomains;
    }

    /**
     * 补全SKU查询条件（租户、会员、渠道及当前用户信息）
     *
     * @param skuBean
     */
    private SkuBean makeSkuBean(HttpServletRequest request, SkuBean skuBean) {
        // Null input is logged under the queryPromotionListByGoodsCode key and returns null.
        if (null == skuBean) {
            logger.error(CODE + ".queryPromotionListByGoodsCode.param", "param is null");
            return null;
        }
        // Tenant and member code on the SkuBean, and channel, app and tenant on the check bean,
        // all come from the request and overwrite caller values.
        skuBean.setTenantCode(getTenantCode(request));
        skuBean.setMemberCcode(getMemberCcode(request));
        PmCheckBean pmCheckBean = new PmCheckBean();
        pmCheckBean.setChannelCode(getPmChannel(request));
        pmCheckBean.setProappCode(getProappCode(request));
        pmCheckBean.setTenantCode(skuBean.getTenantCode());
        UserSession userSession = getUserSession(request);
        // Without a session, the check bean carries no user. With one, memberCode comes from
        // userPcode and memberName from merberCompname. userMap holds the whole session serialized
        // to JSON and read back as a map.
        if (null != userSession) {
            //当前用户信息
            UserBean userBean = new UserBean();
            userBean.setMemberCode(userSession.getUserPcode());
            userBean.setMemberName(userSession.getMerberCompname());
            userBean.setProappCode(userSession.getProappCode());
            userBean.setTenantCode(userSession.getTenantCode());
            userBean.setUserCode(userSession.getUserCode());
            userBean.setUserName(userSession.getUserName());
            Map<String, Object> userMap = new HashMap<>();
            String jsonUserSession = JsonUtil.buildNonDefaultBinder().toJson(userSession);
            userMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(jsonUserSession, String.class, Object.class);
            userBean.setUserMap(userMap);
            pmCheckBean.setUserBean(userBean);
        }
        // The check bean is attached only after all its fields are set.
        skuBean.setPmCheckBean(pmCheckBean);
        return skuBean;
    }

}
