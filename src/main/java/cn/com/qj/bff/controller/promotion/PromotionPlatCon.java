/*
 * Exposes the platform-side promotion endpoints. Most handlers pass the request, the JSON string
 * and a fixed promotion type code to helpers inherited from PromotionSupCon, with the TYPE_PLAT
 * owner type, so each save endpoint and its matching page query share one code. Two handlers do
 * more work here. savePromotionAssembleSh finds the tenant's distribution settlement and writes
 * one rate record per range entry before it saves the promotion. queryPromotionPageForC attaches
 * SKU rows to each promotion, rewrites their quantity and price fields from the promotion, and
 * drops promotions that get no SKU.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.sh.ShShsettlRateconDomain;
import cn.com.qj.bff.domain.sh.ShShsettlReDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.sh.ShShsettlRateconService;
import cn.com.qj.bff.service.sh.ShShsettlService;

import com.yqbsoft.laser.service.esb.core.transformer.PageTools;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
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
 * Mapped under /web/pm/promotionplat; the name "promotionplat" returned by getContext is what this
 * subclass supplies to its parent.
 */
@Controller
@RequestMapping(value = "/web/pm/promotionplat", name = "运营营销服务")
public class PromotionPlatCon extends PromotionSupCon {

    /**
     * Prefix for the logger keys in this class, such as CODE +
     * ".savePromotionAssembleSh.paramStr.null".
     */
    protected static String CODE = "pm.promotionplat.con";

    /**
     * Looks up settlement setups by tenant and type, so savePromotionAssembleSh can find the code
     * its rate records belong to.
     */
    @Autowired
    private ShShsettlService shShsettlService;

    /**
     * Queries SKU pages for queryPromotionPageForC, which merges the rows into each promotion.
     */
    @Autowired
    private RsSkuService rsSkuService;

    /**
     * Saves in one batch the rate records built by makeShShsettlRatecon.
     */
    @Autowired
    private ShShsettlRateconService shShsettlRateconService;

    /**
     * Context name this controller gives the parent class in place of its own.
     */
    @Override
    protected String getContext() {
        return "promotionplat";
    }

    /**
     * Looks up one promotion by numeric id through the inherited getPromotionplus; the request is
     * accepted but not passed on.
     */
    @RequestMapping(value = "getPromotion.json", name = "获取营销服务信息(通用)")
    @ResponseBody
    public PmPromotionReDomain getPromotion(HttpServletRequest request, Integer promotionId) {
        return getPromotionplus(promotionId);
    }

    /**
     * Same result shape as getPromotion, but keyed by promotion code, and the request is passed on
     * to the inherited helper.
     */
    @RequestMapping(value = "getPromotionByCode.json", name = "获取营销服务信息(通用)")
    @ResponseBody
    public PmPromotionReDomain getPromotionByCode(HttpServletRequest request, String promotionCode) {
        return getPromotionByCodePro(request, promotionCode);
    }

    /**
     * Generic update for any promotion type; the type is not fixed here, only the TYPE_PLAT owner
     * type.
     */
    @RequestMapping(value = "updatePromotion.json", name = "更新营销(通用)")
    @ResponseBody
    public HtmlJsonReBean updatePromotion(HttpServletRequest request, String paramStr) {
        return updatePromotionPlus(request, paramStr, TYPE_PLAT);
    }

    /**
     * The id arrives as a String, unlike the Integer id of getPromotion and sendPromotionById.
     */
    @RequestMapping(value = "deletePromotion.json", name = "删除营销(通用)")
    @ResponseBody
    public HtmlJsonReBean deletePromotion(String promotionId) {
        return deletePromotionPlus(promotionId);
    }

    /**
     * Passes the target state and the state the caller expects to change from to the inherited
     * helper.
     */
    @RequestMapping(value = "updatePromotionState.json", name = "更新营销服务状态")
    @ResponseBody
    public HtmlJsonReBean updatePromotionState(String promotionId, Integer dataState, Integer oldDataState) {
        return updatePromotionStatePro(promotionId, dataState, oldDataState);
    }

    /**
     * Calls the one-argument inherited promotionStateStop, not the two-argument endpoint of the
     * same name further down.
     */
    @RequestMapping(value = "updatePromotionStateStop.json", name = "营销服务终止")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStop(String promotionId) {
        return promotionStateStop(promotionId);
    }

    @RequestMapping(value = "updatePromotionStateStart.json", name = "营销服务开始")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStart(String promotionId) {
        return promotionStateStart(promotionId);
    }

    /**
     * Save endpoints from here on pass null for the two middle arguments and a fixed type code;
     * the matching page query below uses the same code.
     */
    @RequestMapping(value = "savePromotionFullSub.json", name = "增加满减活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSub(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0002", TYPE_PLAT);
    }

    /**
     * Page queries pass the type code, two null filters, 0, TYPE_PLAT and no extra map; the last
     * argument is only filled in queryRedEnvelopesCourtesyPageStr.
     */
    @RequestMapping(value = "queryPromotionPageFullSub.json", name = "查询满减活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullSub(HttpServletRequest request) {
        return promotionPage(request, "0002", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionFullGift.json", name = "增加满赠活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullGift(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0001", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionPageFullGift.json", name = "查询满赠活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullGift(HttpServletRequest request) {
        return promotionPage(request, "0001", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionFullDiscount.json", name = "增加满折活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullDiscount(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0006", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionPageFullDiscount.json", name = "查询满折活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFulldiscount(HttpServletRequest request) {
        return promotionPage(request, "0006", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionFullSubRoll.json", name = "增加满减卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSubRoll(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0004", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionPageFullSubRoll.json", name = "查询满减卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullSubRoll(HttpServletRequest request) {
        return promotionPage(request, "0004", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionDiscount.json", name = "增加折扣卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionDiscount(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0005", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionPageDiscount.json", name = "查询折扣卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageDiscount(HttpServletRequest request) {
        return promotionPage(request, "0005", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionCasheQuivalent.json", name = "增加代金营卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionCasheQuivalent(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0003", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionPageCasheQuivalent.json", name = "查询代金卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageCasheQuivalent(HttpServletRequest request) {
        return promotionPage(request, "0003", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * For this group-buy pair the query comes before the save; both use the same code, as in the
     * pairs above.
     */
    @RequestMapping(value = "queryPromotionPageGroup.json", name = "查询团购服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageGroup(HttpServletRequest request) {
        return promotionPage(request, "0008", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionGroup.json", name = "增加团购")
    @ResponseBody
    public HtmlJsonReBean savePromotionGroup(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0008", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionPageSeckill.json", name = "查询秒杀服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageSeckill(HttpServletRequest request) {
        return promotionPage(request, "0007", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionSeckill.json", name = "增加秒杀")
    @ResponseBody
    public HtmlJsonReBean savePromotionSeckill(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0007", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionPageInfos.json", name = "查询买N赠X服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageInfos(HttpServletRequest request) {
        return promotionPage(request, "0012", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionInfos.json", name = "增加买N赠X")
    @ResponseBody
    public HtmlJsonReBean savePromotionInfos(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0012", TYPE_PLAT);
    }

    /**
     * Second seckill-named pair; it uses its own type code, so it reads and writes different
     * records from the pair just above.
     */
    @RequestMapping(value = "queryPromotionJSeckill.json", name = "查询秒杀分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionJSeckill(HttpServletRequest request) {
        return promotionPage(request, "0015", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionJSeckill.json", name = "增加秒杀")
    @ResponseBody
    public HtmlJsonReBean savePromotionJSeckill(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0015", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionOpenActivityXy.json", name = "查询X元Y件服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionOpenActivityXy(HttpServletRequest request) {
        return promotionPage(request, "0014", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionOpenActivityXy.json", name = "增加X元Y件")
    @ResponseBody
    public HtmlJsonReBean savePromotionOpenActivityXy(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0014", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionNpartsYfold.json", name = "查询N件Y折/元服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionNpartsYfold(HttpServletRequest request) {
        return promotionPage(request, "0013", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionOpenNpartsYfold.json", name = "增加N件Y折/元")
    @ResponseBody
    public HtmlJsonReBean savePromotionOpenNpartsYfold(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0013", TYPE_PLAT);
    }

    /**
     * Both assemble queries use the same type code and differ only in the second argument: "0"
     * here, "1" in queryPromotionPageAssembles.
     */
    @RequestMapping(value = "queryPromotionPageAssemble.json", name = "查询拼团母服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageAssemble(HttpServletRequest request) {
        return promotionPage(request, "0011", "0", null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "queryPromotionPageAssembles.json", name = "查询拼团子服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageAssembles(HttpServletRequest request) {
        return promotionPage(request, "0011", "1", null, 0, TYPE_PLAT, null);
    }

    /**
     * Saves without the settlement rate records that savePromotionAssembleSh writes for the same
     * type code.
     */
    @RequestMapping(value = "savePromotionAssembles.json", name = "增加拼团")
    @ResponseBody
    public HtmlJsonReBean savePromotionAssembles(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0011", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionPageFree.json", name = "查询包邮服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFree(HttpServletRequest request) {
        return promotionPage(request, "0009", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionFree.json", name = "增加包邮")
    @ResponseBody
    public HtmlJsonReBean savePromotionFree(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0009", TYPE_PLAT);
    }

    @RequestMapping(value = "queryPromotionPageCode.json", name = "查询优惠码服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageCode(HttpServletRequest request) {
        return promotionPage(request, "0010", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "savePromotionCode.json", name = "增加优惠码")
    @ResponseBody
    public HtmlJsonReBean savePromotionCode(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0010", TYPE_PLAT);
    }

    /**
     * Passes the numeric id to the inherited sendPromotion helper.
     */
    @RequestMapping(value = "sendPromotionById.json", name = "营销商品重推")
    @ResponseBody
    public HtmlJsonReBean sendPromotionById(Integer promotionId) {
        return sendPromotion(promotionId);
    }

    /**
     * Passes the id to the inherited helper that pushes the promotion's removed goods.
     */
    @RequestMapping(value = "sendPromotionDeleteGsById.json", name = "营销删除商品推送")
    @ResponseBody
    public HtmlJsonReBean sendPromotionDeleteGsById(Integer promotionId) {
        return sendPromotionDeleteGoods(promotionId);
    }

    /**
     * Coupon-use pages pass a single type code, TYPE_PLAT and a null extra argument;
     * queryUsercouponAllPage passes null as the code.
     */
    @RequestMapping(value = "queryUsercouponPage.json", name = "查询满减优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPage(HttpServletRequest request) {
        return queryUsercouponPagePlus(request, "0004", TYPE_PLAT, null);
    }

    @RequestMapping(value = "queryUsercouponPageDiscount.json", name = "查询折扣优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageDiscount(HttpServletRequest request) {
        return queryUsercouponPagePlus(request, "0005", TYPE_PLAT, null);
    }

    @RequestMapping(value = "queryUsercouponPageCasheQuivalent.json", name = "查询代金优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageCasheQuivalent(HttpServletRequest request) {
        return queryUsercouponPagePlus(request, "0003", TYPE_PLAT, null);
    }

    /**
     * Two-argument overload, distinct from the one-argument promotionStateStop that
     * updatePromotionStateStop calls; this one goes to the stop-and-delete helper with the
     * caller's old state.
     */
    @RequestMapping(value = "promotionStateStop.json", name = "营销服务停止")
    @ResponseBody
    public HtmlJsonReBean promotionStateStop(String promotionId, Integer oldDataState) {
        return promotionStateStopAndDelete(promotionId, oldDataState);
    }

    /**
     * Uses the store-oriented page helper with every type filter null, so no promotion type is
     * fixed here.
     */
    @RequestMapping(value = "queryPromotionPage.json", name = "查询平台查询所有门店营销分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPage(HttpServletRequest request) {
        return getpromotionPageForStore(request, null, null, null, 0, TYPE_PLAT);
    }

    /**
     * Passes the JSON string to the inherited range-list update without a type code.
     */
    @RequestMapping(value = "updateDelPromotionRangelist.json", name = "修改营销范围")
    @ResponseBody
    public HtmlJsonReBean updateDelPromotionRangelist(HttpServletRequest request, String paramStr) {
        return updatePromotionRangelist(request, paramStr);
    }

    @RequestMapping(value = "saveCourtesyOfRegistration.json", name = "增加注册有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveCourtesyOfRegistration(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0017", TYPE_PLAT);
    }

    @RequestMapping(value = "queryCourtesyOfRegistrationPage.json", name = "查询注册有礼活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryCourtesyOfRegistrationPage(HttpServletRequest request) {
        return promotionPage(request, "0017", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "saveOrderCourtesy.json", name = "增加下单有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveOrderCourtesy(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0018", TYPE_PLAT);
    }

    @RequestMapping(value = "queryOrderCourtesyPage.json", name = "查询下单有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryOrderCourtesyPage(HttpServletRequest request) {
        return promotionPage(request, "0018", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "saveBirthdayCourtesy.json", name = "增加生日有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveBirthdayCourtesy(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0019", TYPE_PLAT);
    }

    @RequestMapping(value = "queryBirthdayCourtesyPage.json", name = "查询生日有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryBirthdayCourtesyPage(HttpServletRequest request) {
        return promotionPage(request, "0019", null, null, 0, TYPE_PLAT, null);
    }

    @RequestMapping(value = "saveRedEnvelopesCourtesy.json", name = "新增红包有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveRedEnvelopesCourtesy(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0021", TYPE_PLAT);
    }

    @RequestMapping(value = "queryRedEnvelopesCourtesy.json", name = "查询红包有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryRedEnvelopesCourtesy(HttpServletRequest request) {
        return promotionPage(request, "0021", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * Null in place of a type code, unlike the three single-type coupon-use queries above.
     */
    @RequestMapping(value = "queryUsercouponAllPage.json", name = "查询卷领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponAllPage(HttpServletRequest request) {
        return queryUsercouponPagePlus(request, null, TYPE_PLAT, null);
    }

    /**
     * This pair passes TYPE_BUS, while every other handler in this class passes TYPE_PLAT.
     */
    @RequestMapping(value = "queryPromotionBargainPrice.json", name = "查询特价分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionBargainPrice(HttpServletRequest request) {
        return promotionPage(request, "0022", null, null, 0, TYPE_BUS, null);
    }

    @RequestMapping(value = "savePromotionBargainPrice.json", name = "增加特价")
    @ResponseBody
    public HtmlJsonReBean savePromotionBargainPrice(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0022", TYPE_BUS);
    }

    /**
     * Order matters here: the settlement lookup must succeed and the rate records are saved before
     * the promotion save runs. The promotion result alone is what the caller gets back.
     */
    @RequestMapping(value = "savePromotionAssembleSh.json", name = "增加拼团(设置分销比例)")
    @ResponseBody
    public HtmlJsonReBean savePromotionAssembleSh(HttpServletRequest request, String paramStr) {
        // Checks for a blank string before parsing, so the JSON binder never sees empty input.
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".savePromotionAssembleSh.paramStr.null", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "paramStr is null");
        }
        // The non-default binder maps the JSON to a PmPromotionDomain; a null result is turned
        // into an error response just below.
        PmPromotionDomain promotionDomain = JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, PmPromotionDomain.class);
        if (null == promotionDomain) {
            logger.error(CODE + ".savePromotionAssembleSh.promotionDomain.null", "promotionDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "promotionDomain is null");
        }
        // The tenant is set only on this parsed copy, which feeds the rate records; the later save
        // parses paramStr again.
        promotionDomain.setTenantCode(getTenantCode(request));
        List<ShShsettlRateconDomain> shShsettlRateconDomainList = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("tenantCode", getTenantCode(request));
        // Asks only for settlements of type "2" belonging to the caller's tenant.
        param.put("shsettlType", "2");
        SupQueryResult<ShShsettlReDomain> shShsettlReDomainSupQueryResult = shShsettlService.queryShsettlPage(param);
        if (null != shShsettlReDomainSupQueryResult && !ListUtil.isEmpty(shShsettlReDomainSupQueryResult.getList())) {
            // When the tenant has several matching settlements, only the first row of the page is
            // used.
            String shsettlCode = shShsettlReDomainSupQueryResult.getList().get(0).getShsettlCode();
            makeShShsettlRatecon(shShsettlRateconDomainList, promotionDomain, shsettlCode);
            // All rate records go to the service in one batch call; an empty range list gives an
            // empty batch.
            shShsettlRateconService.saveShsettlRateconBatch(shShsettlRateconDomainList);
            // The original paramStr is saved with the same type code as savePromotionAssembles, so
            // the promotion itself is stored the same way.
            return savePromotionPlus(request, paramStr, null, null, "0011", TYPE_PLAT);
        } else {
            // No settlement of type "2" for the tenant: nothing is written and an error bean is
            // returned.
            logger.error(CODE + ".savePromotionAssembleSh.ShsettlList", "ShsettlList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "分销设置不存在");
        }
    }

    /**
     * Appends one rate record per range entry to the caller's list rather than returning a new
     * one. A null promotion adds nothing.
     */
    void makeShShsettlRatecon(List<ShShsettlRateconDomain> shShsettlRateconDomainList, PmPromotionDomain promotionDomain, String shsettlCode) {
        if (null == promotionDomain) {
            return;
        }
        // The list grows by exactly the number of range entries; for example, three ranged SKUs
        // give three records that share one shsettlCode.
        for (PmPromotionRangelistDomain pmPromotionRangelistDomain : promotionDomain.getPmPromotionRangeList()) {
            ShShsettlRateconDomain shShsettlRateconDomain = new ShShsettlRateconDomain();
            shShsettlRateconDomain.setShsettlCode(shsettlCode);
            shShsettlRateconDomain.setShsettlRateconType("skuNo");
            // The rate comes from the range entry's discountAmount4 field, so each SKU can carry
            // its own rate.
            shShsettlRateconDomain.setShsettlRate(pmPromotionRangelistDomain.getDiscountAmount4());
            // The range code goes into both the opcode field and the opremark field.
            shShsettlRateconDomain.setShsettlRateconOpcode(pmPromotionRangelistDomain.getRangeCode());
            shShsettlRateconDomain.setShsettlRateconOpname(pmPromotionRangelistDomain.getPprlOpname());
            shShsettlRateconDomain.setShsettlRateconOpurl(pmPromotionRangelistDomain.getPprlOpurl());
            shShsettlRateconDomain.setShsettlRateconOpremark(pmPromotionRangelistDomain.getRangeCode());
            // Every record gets type "skuNo" and sort "group", and the promotion's tenant code.
            shShsettlRateconDomain.setShsettlRateconSort("group");
            shShsettlRateconDomain.setTenantCode(promotionDomain.getTenantCode());
            shShsettlRateconDomainList.add(shShsettlRateconDomain);
        }
    }

    /**
     * String-variant save endpoints use savePromotionPlusStr with the same argument pattern and
     * type codes as the non-Str save endpoints above.
     */
    @RequestMapping(value = "savePromotionFullSubStr.json", name = "增加满减活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSubStr(HttpServletRequest request, String paramStr) {
        return savePromotionPlusStr(request, paramStr, null, null, "0002", TYPE_PLAT);
    }

    @RequestMapping(value = "savePromotionFullGiftStr.json", name = "增加满赠活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullGiftStr(HttpServletRequest request, String paramStr) {
        return savePromotionPlusStr(request, paramStr, null, null, "0001", TYPE_PLAT);
    }

    @RequestMapping(value = "savePromotionCasheQuivalentStr.json", name = "增加代金营卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionCasheQuivalentStr(HttpServletRequest request, String paramStr) {
        return savePromotionPlusStr(request, paramStr, null, null, "0003", TYPE_PLAT);
    }

    /**
     * String-variant counterpart of updatePromotion, still with TYPE_PLAT.
     */
    @RequestMapping(value = "updatePromotionStr.json", name = "更新营销(通用)")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStr(HttpServletRequest request, String paramStr) {
        return updatePromotionPlusStr(request, paramStr, TYPE_PLAT);
    }

    @RequestMapping(value = "saveRedEnvelopesCourtesyStr.json", name = "增加红包有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveRedEnvelopesCourtesyStr(HttpServletRequest request, String paramStr) {
        return savePromotionPlusStr(request, paramStr, null, null, "0021", TYPE_PLAT);
    }

    /**
     * Same call and arguments as queryPromotionPageFullGift; only the URL differs.
     */
    @RequestMapping(value = "queryPromotionPageFullGiftStr.json", name = "查询满赠活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullGiftStr(HttpServletRequest request) {
        return promotionPage(request, "0001", null, null, 0, TYPE_PLAT, null);
    }

    /**
     * Same query as queryRedEnvelopesCourtesy, plus an extra map handed to the page helper.
     */
    @RequestMapping(value = "queryRedEnvelopesCourtesyPageStr.json", name = "查询红包有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryRedEnvelopesCourtesyPageStr(HttpServletRequest request) {
        // The map holds a file name and the "promotionEnvelope" template key; it is the only
        // non-null last argument passed to promotionPage in this class.
        Map<String, Object> map = new HashMap<>();
        map.put("fileName", "红包订单列表");
        map.put("excelTemplate", "promotionEnvelope");
        return promotionPage(request, "0021", null, null, 0, TYPE_PLAT, map);
    }

    /**
     * Runs the seven-argument overload with every filter null, then builds an SKU list for each
     * promotion. Promotions that end up with no SKU are left out of the returned list.
     */
    @RequestMapping(value = "queryPromotionPageForC.json", name = "C端查询秒杀或拼团服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageForC(HttpServletRequest request) {
        // The call has seven arguments, so it goes to the overload, not back into this handler.
        SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQueryResult = this.queryPromotionPageForC(request,null, null, null, 0, null, null);
        String channelCode = BaseInterUtil.getChannelCodeByType(request, BaseInterUtil.QUA_BUY);
        // With no channel on the request for BaseInterUtil.QUA_BUY, SKUs are looked up in the
        // "BBCchannel" channel.
        if (StringUtils.isBlank(channelCode)) channelCode = "BBCchannel";
        // Collects only the promotions that end up with at least one SKU row.
        List<PmPromotionReDomain> newpmPromotionReDomainList = new ArrayList<>();
        if (ListUtil.isNotEmpty(pmPromotionReDomainSupQueryResult.getList())) {
            for (PmPromotionReDomain pmPromotionReDomain : pmPromotionReDomainSupQueryResult.getList()) {
                List<RsSkuReDomain> rsSkuReDomainList = new ArrayList<>();
                List<PmPromotionRangelistDomain> pmPromotionRangeList = pmPromotionReDomain.getPmPromotionRangeList();
                if (ListUtil.isNotEmpty(pmPromotionRangeList)) {
                    // One query map is created per promotion and reused for each of its range
                    // entries, so each pass overwrites the keys it sets.
                    Map<String, Object> map = new HashMap<>();
                    map.put("tenantCode", pmPromotionReDomain.getTenantCode());
                    for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionRangeList) {
                        // A data state other than 1 queries each range entry's own SKU; state 1
                        // queries by the promotion code as ginfoCode.
                        if (!(1 == pmPromotionReDomain.getDataState())) {
                            map.put("skuCode", pmPromotionRangelistDomain.getSkuCode());
                            map.put("channelCode", channelCode);
                        } else if (1 == pmPromotionReDomain.getDataState()) {
                                map.put("ginfoCode", pmPromotionReDomain.getPromotionCode());
                                map.put("channelCode", channelCode);
                                map.remove("skuCode");
                        }

                        // One SKU page query per range entry in the state-other-than-1 case; in
                        // state 1 the break below limits it to one query per promotion.
                        SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
                        if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())) {
                            for (RsSkuReDomain rsSkuDomain : rsSkuReDomainSupQueryResult.getList()) {
                                // The range entry's discountAmount is truncated to an integer for
                                // goodsNum; for example 3.7 gives 3.
                                rsSkuDomain.setGoodsNum(new BigDecimal(pmPromotionRangelistDomain.getDiscountAmount().intValue()));
                                // A range entry whose discountAmount truncates to 0 marks each
                                // returned SKU with sale channel "9".
                                if (0 == pmPromotionRangelistDomain.getDiscountAmount().intValue()) {
                                    rsSkuDomain.setSaleChannel("9");
                                }
                                // Every SKU of the promotion gets the same four counts:
                                // goodsWeight and goodsAhnum take couponOnceNums, and the two
                                // supply fields take couponOnceNums minus couponOnceNumd.
                                rsSkuDomain.setGoodsWeight(new BigDecimal(pmPromotionReDomain.getCouponOnceNums().intValue()));
                                // For example, couponOnceNums 100 and couponOnceNumd 30 give 70
                                // for both supply fields.
                                rsSkuDomain.setGoodsSupplynum(new BigDecimal(pmPromotionReDomain.getCouponOnceNums().intValue() - pmPromotionReDomain.getCouponOnceNumd().intValue()));
                                rsSkuDomain.setGoodsAhnum(new BigDecimal(pmPromotionReDomain.getCouponOnceNums().intValue()));
                                rsSkuDomain.setGoodsSupplyweight(new BigDecimal(pmPromotionReDomain.getCouponOnceNums().intValue() - pmPromotionReDomain.getCouponOnceNumd().intValue()));
                                // Prices are rewritten only when the data state is not 1; state-1
                                // SKUs keep the prices the SKU query returned.
                                if (!(1 == pmPromotionReDomain.getDataState())) {
                                    // The current price moves to makeprice before nprice is
                                    // replaced, so both the old price and the range entry's
                                    // discountAmount1 are returned.
                                    rsSkuDomain.setPricesetMakeprice(rsSkuDomain.getPricesetNprice());
                                    rsSkuDomain.setPricesetNprice(pmPromotionRangelistDomain.getDiscountAmount1());
                                }
                                rsSkuReDomainList.add(rsSkuDomain);
                            }
                        }
                        // In state 1 the first range entry's query already covers the promotion
                        // code, so the loop ends after it.
                        if (1 == pmPromotionReDomain.getDataState()) {
                            break;
                        }
                    }
                }
                // The list is set even when empty, but only promotions with a non-empty list are
                // kept below.
                pmPromotionReDomain.setRsSkuReDomainList(rsSkuReDomainList);
                if (ListUtil.isNotEmpty(rsSkuReDomainList)) {
                    newpmPromotionReDomainList.add(pmPromotionReDomain);
                }
            }
        }
        // A new result object holds the kept promotions, while the counts still come from the
        // unfiltered query.
        SupQueryResult<PmPromotionReDomain> returnSupQueryResult = new SupQueryResult<>();
        returnSupQueryResult.setList(newpmPromotionReDomainList);
        // The total is the unfiltered query's total, so it also counts promotions left out above.
        returnSupQueryResult.setTotal(pmPromotionReDomainSupQueryResult.getTotal());
        PageTools pageTools = new PageTools();
        // Narrowing the total to int for the page tools fills in only the record count, not the
        // page number or size.
        pageTools.setRecordCount((int) pmPromotionReDomainSupQueryResult.getTotal());
        returnSupQueryResult.setPageTools(pageTools);
        return returnSupQueryResult;
    }
}
