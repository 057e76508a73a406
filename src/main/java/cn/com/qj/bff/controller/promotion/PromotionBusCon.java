/*
 * Exposes promotion management over HTTP under /web/pm/promotionbus. Each handler delegates
 * straight to an inherited helper and returns that helper's result as the response body. Save and
 * page endpoints come in pairs for each promotion kind. Within a pair, both calls pass the same
 * literal code string, such as "0002" or "0011", along with a context constant such as TYPE_BUS,
 * TYPE_USER or TYPE_PLAT. Generic endpoints fetch, update, delete or change the state of a single
 * promotion, and a few others list SKUs, tenant product environments and user coupon claims. The
 * class keeps no state of its own beyond the static CODE string and the fixed value returned by
 * getContext.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/pm/promotionbus", name = "运营营销服务")
public class PromotionBusCon extends PromotionSupCon {
    protected static String CODE = "pm.promotionbus.con";

    /**
     * Returns the same segment that ends this class's request path, so the two strings should be
     * kept consistent when either changes.
     */
    @Override
    protected String getContext() {
        return "promotionbus";
    }

    /**
     * Parameters without annotations, such as promotionId, are bound by Spring from request
     * parameters of the same name, so a missing promotionId arrives here as null. The request
     * object is accepted but not passed on, unlike in getPromotionByCode.
     */
    @RequestMapping(value = "getPromotion.json", name = "获取营销服务信息(通用)")
    @ResponseBody
    public PmPromotionReDomain getPromotion(HttpServletRequest request, Integer promotionId) {
        return getPromotionplus(promotionId);
    }

    @RequestMapping(value = "getPromotionByCode.json", name = "获取营销服务信息(通用)")
    @ResponseBody
    public PmPromotionReDomain getPromotionByCode(HttpServletRequest request, String promotionCode) {
        // Forwards the request along with the code, whereas getPromotion forwards only the numeric
        // id.
        return getPromotionByCodePro(request,promotionCode);
    }

    @RequestMapping(value = "updatePromotion.json", name = "更新营销(通用)")
    @ResponseBody
    public HtmlJsonReBean updatePromotion(HttpServletRequest request, String paramStr) {
        // Takes the edit as the single string parameter paramStr, the same shape the save
        // endpoints take, and always runs it under TYPE_BUS whatever kind the promotion is.
        return updatePromotionPlus(request, paramStr, TYPE_BUS);
    }

    @RequestMapping(value = "deletePromotion.json", name = "删除营销(通用)")
    @ResponseBody
    public HtmlJsonReBean deletePromotion(String promotionId) {
        return deletePromotionPlus(promotionId);
    }

    @RequestMapping(value = "updatePromotionState.json", name = "更新营销服务状态")
    @ResponseBody
    public HtmlJsonReBean updatePromotionState(String promotionId, Integer dataState, Integer oldDataState) {
        // Forwards the target dataState together with oldDataState. Both are Integers, so either
        // one is null when its request parameter is absent.
        return updatePromotionStatePro(promotionId, dataState, oldDataState);
    }

    @RequestMapping(value = "updatePromotionStateStop.json", name = "营销服务终止")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStop(String promotionId) {
        // Stop and start have dedicated helpers that take only the id, instead of going through
        // updatePromotionStatePro with explicit state values.
        return promotionStateStop(promotionId);
    }

    @RequestMapping(value = "updatePromotionStateStart.json", name = "营销服务开始")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStart(String promotionId) {
        return promotionStateStart(promotionId);
    }

    /**
     * [满减活动]
     */
    @RequestMapping(value = "savePromotionFullSub.json", name = "增加满减活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSub(HttpServletRequest request, String paramStr) {
        // Uses the same code "0002" as queryPromotionPageFullSub, so the pair must change
        // together. Unlike the other saves up to "0011", the third argument here is null rather
        // than "channelCode".
        return savePromotionPlus(request, paramStr, null, null, "0002", TYPE_BUS);
    }

    @RequestMapping(value = "queryPromotionPageFullSub.json", name = "查询满减活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullSub(HttpServletRequest request) {
        // After the request, the arguments are the kind code, a third value set only by the two
        // "0011" lists, a null, a fifth value, the context constant and a trailing null. The fifth
        // value is null for the kinds declared before "0012" and 0 from "0012" onward.
        return promotionPage(request, "0002", null, null, null, TYPE_BUS,null);
    }

    /**
     * [满赠活动]
     */
    @RequestMapping(value = "savePromotionFullGift.json", name = "增加满赠活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullGift(HttpServletRequest request, String paramStr) {
        // From here through savePromotionCode, every save passes the literal "channelCode" as its
        // third argument. Every save from "0012" onward passes null in that position instead.
        return savePromotionPlus(request, paramStr, "channelCode", null, "0001", TYPE_BUS);
    }

    @RequestMapping(value = "queryPromotionPageFullGift.json", name = "查询满赠活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullGift(HttpServletRequest request) {
        // Shares code "0001" with savePromotionFullGift above.
        return promotionPage(request, "0001", null, null, null, TYPE_BUS,null);
    }

    /**
     * [满折活动]
     */
    @RequestMapping(value = "savePromotionFullDiscount.json", name = "增加满折活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullDiscount(HttpServletRequest request, String paramStr) {
        // Code "0006" is shared with queryPromotionPageFulldiscount. Note that the Java method
        // name there ends in lowercase "discount" while its route ends in "Discount".
        return savePromotionPlus(request, paramStr, "channelCode", null, "0006", TYPE_BUS);
    }

    @RequestMapping(value = "queryPromotionPageFullDiscount.json", name = "查询满折活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFulldiscount(HttpServletRequest request) {
        return promotionPage(request, "0006", null, null, null, TYPE_BUS,null);
    }

    /**
     * [满减卷]
     */
    @RequestMapping(value = "savePromotionFullSubRoll.json", name = "增加满减卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSubRoll(HttpServletRequest request, String paramStr) {
        // Code "0004" is also passed to queryUsercouponPagePlus by queryUsercouponPage, which ties
        // these coupons to that claim list.
        return savePromotionPlus(request, paramStr, "channelCode", null, "0004", TYPE_BUS);
    }

    @RequestMapping(value = "queryPromotionPageFullSubRoll.json", name = "查询满减卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullSubRoll(HttpServletRequest request) {
        return promotionPage(request, "0004", null, null, null, TYPE_BUS,null);
    }

    /**
     * [折扣卷]
     */
    @RequestMapping(value = "savePromotionDiscount.json", name = "增加折扣卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionDiscount(HttpServletRequest request, String paramStr) {
        // Code "0005" is also used by queryUsercouponPageDiscount for its claim list.
        return savePromotionPlus(request, paramStr, "channelCode", null, "0005", TYPE_BUS);
    }

    @RequestMapping(value = "queryPromotionPageDiscount.json", name = "查询折扣卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageDiscount(HttpServletRequest request) {
        return promotionPage(request, "0005", null, null, null, TYPE_BUS,null);
    }

    /**
     * [代金营销卷]
     */
    @RequestMapping(value = "savePromotionCasheQuivalent.json", name = "增加代金营卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionCasheQuivalent(HttpServletRequest request, String paramStr) {
        // Code "0003" is also used by queryUsercouponPageCasheQuivalent for its claim list.
        return savePromotionPlus(request, paramStr, "channelCode", null, "0003", TYPE_BUS);
    }

    @RequestMapping(value = "queryPromotionPageCasheQuivalent.json", name = "查询代金卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageCasheQuivalent(HttpServletRequest request) {
        return promotionPage(request, "0003", null, null, null, TYPE_BUS,null);
    }

    /**
     * [团购营销卷]
     */
    @RequestMapping(value = "queryPromotionPageGroup.json", name = "查询团购服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageGroup(HttpServletRequest request) {
        // For this kind and for the ones after it, the list endpoint is declared before its save
        // endpoint.
        return promotionPage(request, "0008", null, null, null, TYPE_BUS,null);
    }

    @RequestMapping(value = "savePromotionGroup.json", name = "增加团购")
    @ResponseBody
    public HtmlJsonReBean savePromotionGroup(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, "channelCode", null, "0008", TYPE_BUS);
    }

    /**
     * [秒杀营销活动]
     */
    @RequestMapping(value = "queryPromotionPageSeckill.json", name = "查询秒杀服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageSeckill(HttpServletRequest request) {
        // Two seckill kinds exist, "0007" here and "0015" further down. The "0015" pair passes 0
        // as the fifth query argument and null as the save's third argument, where this pair
        // passes null and "channelCode".
        return promotionPage(request, "0007", null, null, null, TYPE_BUS,null);
    }

    @RequestMapping(value = "savePromotionSeckill.json", name = "增加秒杀")
    @ResponseBody
    public HtmlJsonReBean savePromotionSeckill(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, "channelCode", null, "0007", TYPE_BUS);
    }

    /**
     * [拼团]
     */
    @RequestMapping(value = "queryPromotionPageAssemble.json", name = "查询拼团母服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageAssemble(HttpServletRequest request) {
        // Differs from queryPromotionPageAssembles only in the third argument, "0" here and "1"
        // there. Both lists share code "0011" with the single save endpoint,
        // savePromotionAssembles.
        return promotionPage(request, "0011", "0", null, null, TYPE_BUS,null);
    }

    @RequestMapping(value = "queryPromotionPageAssembles.json", name = "查询拼团子服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageAssembles(HttpServletRequest request) {
        return promotionPage(request, "0011", "1", null, null, TYPE_BUS,null);
    }

    @RequestMapping(value = "savePromotionAssembles.json", name = "增加拼团")
    @ResponseBody
    public HtmlJsonReBean savePromotionAssembles(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, "channelCode", null, "0011", TYPE_BUS);
    }

    /**
     * [包邮营销活动]
     */
    @RequestMapping(value = "queryPromotionPageFree.json", name = "查询包邮服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFree(HttpServletRequest request) {
        // Shares code "0009" with savePromotionFree below.
        return promotionPage(request, "0009", null, null, null, TYPE_BUS,null);
    }

    @RequestMapping(value = "savePromotionFree.json", name = "增加包邮")
    @ResponseBody
    public HtmlJsonReBean savePromotionFree(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, "channelCode", null, "0009", TYPE_BUS);
    }

    /**
     * [优惠码营销活动]
     */
    @RequestMapping(value = "queryPromotionPageCode.json", name = "查询优惠码服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageCode(HttpServletRequest request) {
        // Shares code "0010" with savePromotionCode below. It is the last list that passes null as
        // the fifth argument.
        return promotionPage(request, "0010", null, null, null, TYPE_BUS,null);
    }

    @RequestMapping(value = "savePromotionCode.json", name = "增加优惠码")
    @ResponseBody
    public HtmlJsonReBean savePromotionCode(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, "channelCode", null, "0010", TYPE_BUS);
    }

    /**
     * The route is spelled querySkuPageeForPlat.json, so clients must call that exact path even
     * though the method name has a single e. The three SKU endpoints share querySkuMotherPage and
     * differ only in the context constant.
     */
    @RequestMapping(value = "querySkuPageeForPlat.json", name = "商品SKU列表(分页)(平台)(公用)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPageForPlat(HttpServletRequest request) {
        return querySkuMotherPage(request, TYPE_PLAT, null);
    }


    @RequestMapping(value = "querySkuPageForBus.json", name = "商品SKU列表(分页)(运营)(公用)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPageForBus(HttpServletRequest request) {
        return querySkuMotherPage(request, TYPE_BUS, null);
    }

    @RequestMapping(value = "querySkuPageForUser.json", name = "商品SKU列表(分页)(用户)(公用)")
    @ResponseBody
    public SupQueryResult<RsSkuReDomain> querySkuPageForUser(HttpServletRequest request) {
        return querySkuMotherPage(request, TYPE_USER, null);
    }

    /**
     * [买N赠X服务]
     */
    @RequestMapping(value = "queryPromotionPageInfos.json", name = "查询买N赠X服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageInfos(HttpServletRequest request) {
        // This is the first list that passes 0 rather than null in the fifth position. Every later
        // per-kind list does the same.
        return promotionPage(request, "0012", null, null, 0, TYPE_BUS,null);
    }

    /**
     * [买N赠X服务]
     */
    @RequestMapping(value = "savePromotionInfos.json", name = "增加买N赠X")
    @ResponseBody
    public HtmlJsonReBean savePromotionInfos(HttpServletRequest request, String paramStr) {
        // Passes null as the third argument, as every later save does, and shares code "0012" with
        // queryPromotionPageInfos.
        return savePromotionPlus(request, paramStr, null, null, "0012", TYPE_BUS);
    }

    /**
     * [秒杀营销活动]
     */
    @RequestMapping(value = "queryPromotionJSeckill.json", name = "查询秒杀分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionJSeckill(HttpServletRequest request) {
        // This is the second seckill list, under code "0015" rather than the "0007" used by
        // queryPromotionPageSeckill.
        return promotionPage(request, "0015", null, null, 0, TYPE_BUS,null);
    }

    @RequestMapping(value = "savePromotionJSeckill.json", name = "增加秒杀")
    @ResponseBody
    public HtmlJsonReBean savePromotionJSeckill(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0015", TYPE_BUS);
    }

    /**
     * [X元Y件服务]
     */
    @RequestMapping(value = "queryPromotionOpenActivityXy.json", name = "查询X元Y件服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionOpenActivityXy(HttpServletRequest request) {
        // Code "0014" is shared with savePromotionOpenActivityXy below.
        return promotionPage(request, "0014", null, null, 0, TYPE_BUS,null);
    }

    /**
     * [X元Y件服务]
     */
    @RequestMapping(value = "savePromotionOpenActivityXy.json", name = "增加X元Y件")
    @ResponseBody
    public HtmlJsonReBean savePromotionOpenActivityXy(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0014", TYPE_BUS);
    }

    /**
     * [N件Y折/元服务]
     */
    @RequestMapping(value = "queryPromotionNpartsYfold.json", name = "查询N件Y折/元服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionNpartsYfold(HttpServletRequest request) {
        // Codes are not declared in numeric order, since "0013" follows "0015" and "0014". Find a
        // kind's endpoints by searching for its code rather than by position.
        return promotionPage(request, "0013", null, null, 0, TYPE_BUS,null);
    }

    /**
     * [N件Y折/元服务]
     */
    @RequestMapping(value = "savePromotionOpenNpartsYfold.json", name = "增加N件Y折/元")
    @ResponseBody
    public HtmlJsonReBean savePromotionOpenNpartsYfold(HttpServletRequest request, String paramStr) {
        // The route savePromotionOpenNpartsYfold.json has an "Open" segment that the matching list
        // route, queryPromotionNpartsYfold.json, does not.
        return savePromotionPlus(request, paramStr, null, null, "0013", TYPE_BUS);
    }

    @RequestMapping(value = "queryProappEnvPageForBus.json", name = "查询当前租户产品分页列表(运营)(公用)")
    @ResponseBody
    public SupQueryResult<TmProappEnvReDomain> queryProappEnvPageUser(HttpServletRequest request) {
        // With three arguments, this call resolves to the inherited queryProappEnvPageUser
        // overload, not to this one-argument method. The handler's name says User but it passes
        // TYPE_BUS.
        return queryProappEnvPageUser(request, TYPE_BUS,null);
    }
    @RequestMapping(value = "queryUsercouponPage.json", name = "查询满减优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPage(HttpServletRequest request) {
        // The argument after the request filters coupon claims by kind code, here "0004".
        // queryUsercouponAllPage passes null in that position instead.
        return queryUsercouponPagePlus(request, "0004", TYPE_BUS,null);
    }

    @RequestMapping(value = "queryUsercouponPageDiscount.json", name = "查询折扣优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageDiscount(HttpServletRequest request) {
        return queryUsercouponPagePlus(request, "0005", TYPE_BUS,null);
    }

    @RequestMapping(value = "queryUsercouponPageCasheQuivalent.json", name = "查询代金优惠券领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageCasheQuivalent(HttpServletRequest request) {
        return queryUsercouponPagePlus(request, "0003", TYPE_BUS,null);
    }
    @RequestMapping(value = "queryPromotionPage.json", name = "查询平台查询所有门店营销分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPage(HttpServletRequest request) {
        // Unlike the per-kind lists, this one goes through getpromotionPageForStore with no kind
        // code, 1 in the fifth position and TYPE_PLAT.
        return getpromotionPageForStore(request, null, null, null, 1, TYPE_PLAT);
    }

    @RequestMapping(value = "updateDelPromotionRangelist.json", name = "修改营销范围")
    @ResponseBody
    public HtmlJsonReBean updateDelPromotionRangelist(HttpServletRequest request, String paramStr) {
        // Forwards the request and paramStr unchanged, so any validation of the range list rests
        // with updatePromotionRangelist.
        return updatePromotionRangelist(request,paramStr);
    }
    /*
     * [注册有礼活动]
     */
    @RequestMapping(value = "saveCourtesyOfRegistration.json", name = "增加注册有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveCourtesyOfRegistration(HttpServletRequest request, String paramStr) {
        // The registration, order and birthday kinds ("0017" to "0019") save and list under
        // TYPE_USER rather than TYPE_BUS, and pass null as the save's third argument.
        return savePromotionPlus(request, paramStr, null, null, "0017", TYPE_USER);
    }

    @RequestMapping(value = "queryCourtesyOfRegistrationPage.json", name = "查询注册有礼活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryCourtesyOfRegistrationPage(HttpServletRequest request) {
        return promotionPage(request, "0017", null, null, 0, TYPE_USER,null);
    }

    /*
     * [下单有礼]
     */
    @RequestMapping(value = "saveOrderCourtesy.json", name = "增加下单有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveOrderCourtesy(HttpServletRequest request, String paramStr) {
        // Code "0018" links this save to queryOrderCourtesyPage.
        return savePromotionPlus(request, paramStr, null, null, "0018", TYPE_USER);
    }

    @RequestMapping(value = "queryOrderCourtesyPage.json", name = "查询下单有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryOrderCourtesyPage(HttpServletRequest request) {
        return promotionPage(request, "0018", null, null, 0, TYPE_USER,null);
    }

    /*
     * [生日有礼]
     */
    @RequestMapping(value = "saveBirthdayCourtesy.json", name = "增加生日有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveBirthdayCourtesy(HttpServletRequest request, String paramStr) {
        // Code "0019" links this save to queryBirthdayCourtesyPage.
        return savePromotionPlus(request, paramStr, null, null, "0019", TYPE_USER);
    }

    @RequestMapping(value = "queryBirthdayCourtesyPage.json", name = "查询生日有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryBirthdayCourtesyPage(HttpServletRequest request) {
        return promotionPage(request, "0019", null, null, 0, TYPE_USER,null);
    }

    /*
     * [新增红包有礼]
     */
    @RequestMapping(value = "saveRedEnvelopesCourtesy.json", name = "新增红包有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveRedEnvelopesCourtesy(HttpServletRequest request, String paramStr) {
        // Code "0021" is shared with queryRedEnvelopesCourtesy below, whose route, unlike most
        // list routes, has no Page suffix.
        return savePromotionPlus(request, paramStr, null, null, "0021", TYPE_BUS);
    }

    @RequestMapping(value = "queryRedEnvelopesCourtesy.json", name = "查询红包有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryRedEnvelopesCourtesy(HttpServletRequest request) {
        return promotionPage(request, "0021", null, null, 0, TYPE_USER,null);
    }

    @RequestMapping(value = "queryUsercouponAllPage.json", name = "查询卷领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponAllPage(HttpServletRequest request) {
        // Passes null as the kind code, where the other three claim lists pass "0004", "0005" or
        // "0003". It uses the same TYPE_BUS context as those lists.
        return queryUsercouponPagePlus(request, null, TYPE_BUS,null);
    }
    @RequestMapping(value = "queryPromotionBargainPrice.json", name = "查询特价分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionBargainPrice(HttpServletRequest request) {
        // Code "0022" pairs this list with savePromotionBargainPrice. Like the other later kinds,
        // it passes 0 as the fifth argument.
        return promotionPage(request, "0022", null, null, 0, TYPE_BUS,null);
    }
    @RequestMapping(value = "savePromotionBargainPrice.json", name = "增加特价")
    @ResponseBody
    public HtmlJsonReBean savePromotionBargainPrice(HttpServletRequest request, String paramStr) {
        // Shares code "0022" with the list above. It passes null as the third argument and
        // TYPE_BUS as the context.
        return savePromotionPlus(request, paramStr, null, null, "0022", TYPE_BUS);
    }
}
