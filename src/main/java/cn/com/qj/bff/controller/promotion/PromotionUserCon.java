/*
 * Spring MVC controller that serves the JSON endpoints for user-level promotions under
 * /web/pm/promotionuser. Most endpoints forward to helpers inherited from PromotionSupCon, passing
 * a fixed promotion type code ("0001" to "0022") and TYPE_USER, so a save endpoint and its list
 * endpoint share one code. Two batch endpoints first save a coupon batch through
 * PmCouponBatchService, then split the submitted promotion into one promotion per range entry,
 * each tagged with the returned batch code. Two lookup endpoints fetch promotions with
 * dataStateStr "1,4" and filter them in memory, by member-tier target code (checkPmByTire) or by
 * SKU attributes (cheakPmBySku).
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmCouponBatchDomain;
import cn.com.qj.bff.domain.pm.PmPromotionDomain;
import cn.com.qj.bff.domain.pm.PmPromotionRangelistDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionTargetlistDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.pm.SkuBean;
import cn.com.qj.bff.service.pm.PmCouponBatchService;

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
 * 用户营销服务
 */
@Controller
@RequestMapping(value = "/web/pm/promotionuser", name = "用户营销服务")
public class PromotionUserCon extends PromotionSupCon {

    /**
     * Prefix for every log key written by this controller, such as
     * "pm.promotionuser.con.updatePromotionState".
     */
    protected static String CODE = "pm.promotionuser.con";
    /**
     * Used only by the two batch endpoints, which create a coupon batch before saving any
     * promotion.
     */
    @Autowired
    private PmCouponBatchService pmCouponBatchService;

    /**
     * Gives the superclass this controller's context name, the same as the last segment of the
     * class-level request mapping.
     */
    @Override
    protected String getContext() {
        return "promotionuser";
    }

    /**
     * 获取营销服务信息(通用)
     */
    @RequestMapping(value = "getPromotion.json", name = "获取营销服务信息(通用)")
    @ResponseBody
    public PmPromotionReDomain getPromotion(HttpServletRequest request, Integer promotionId) {
        // Looks up by numeric id with no null check here, so a missing promotionId reaches
        // getPromotionplus as null.
        return getPromotionplus(promotionId);
    }

    /**
     * 获取营销服务信息(通用)
     */
    @RequestMapping(value = "getPromotionByCode.json", name = "获取营销服务信息(通用)")
    @ResponseBody
    public PmPromotionReDomain getPromotionByCode(HttpServletRequest request, String promotionCode) {
        // Looks up by business code rather than id; the request goes along as well, unlike the id
        // lookup above.
        return getPromotionByCodePro(request, promotionCode);
    }

    /**
     * 更新营销(通用)
     */
    @RequestMapping(value = "updatePromotion.json", name = "更新营销(通用)")
    @ResponseBody
    public HtmlJsonReBean updatePromotion(HttpServletRequest request, String paramStr) {
        // paramStr is the JSON body of the promotion; TYPE_USER tells the shared update helper
        // that this change comes from the user-level side.
        return updatePromotionPlus(request, paramStr, TYPE_USER);
    }

    /**
     * 删除营销(通用)
     */
    @RequestMapping(value = "deletePromotion.json", name = "删除营销(通用)")
    @ResponseBody
    public HtmlJsonReBean deletePromotion(String promotionId) {
        // The id comes in as a String here, while getPromotion takes an Integer.
        return deletePromotionPlus(promotionId);
    }

    ///////////////////////////营销状态服务//////////////////////////
    /**
     * 更新营销服务状态
     */
    @RequestMapping(value = "updatePromotionState.json", name = "更新营销服务状态")
    @ResponseBody
    public HtmlJsonReBean updatePromotionState(String promotionId, Integer dataState, Integer oldDataState) {
        // A blank id is rejected here with ERRORCODE and the message "null", so
        // updatePromotionStatePro never gets an empty id; dataState and oldDataState are passed on
        // as given, even if null.
        if (StringUtils.isBlank(promotionId)) {
            logger.error(CODE + ".updatePromotionState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return updatePromotionStatePro(promotionId, dataState, oldDataState);
    }

    /**
     * 营销服务终止
     */
    @RequestMapping(value = "updatePromotionStateStop.json", name = "营销服务终止")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStop(String promotionId) {
        // Stopping and starting are separate endpoints that take only the id; the target state is
        // chosen inside the inherited helpers, not by the caller.
        return promotionStateStop(promotionId);
    }

    /**
     * 营销服务开始
     */
    @RequestMapping(value = "updatePromotionStateStart.json", name = "营销服务开始")
    @ResponseBody
    public HtmlJsonReBean updatePromotionStateStart(String promotionId) {
        return promotionStateStart(promotionId);
    }

    ///////////////////////////满减服务//////////////////////////////
    /**
     * 增加满减活动
     */
    @RequestMapping(value = "savePromotionFullSub.json", name = "增加满减活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSub(HttpServletRequest request, String paramStr) {
        // Arguments are paramStr, two nulls, the type code and TYPE_USER; the list endpoint for
        // the same kind must pass the same code, here "0002" for full-reduction offers.
        return savePromotionPlus(request, paramStr, null, null, "0002", TYPE_USER);
    }

    /**
     * 查询满减活动分页列表
     */
    @RequestMapping(value = "queryPromotionPageFullSub.json", name = "查询满减活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullSub(HttpServletRequest request) {
        // The first argument is the type code; the three after it are null for plain lists, and
        // the last is an optional extra parameter map, null here.
        return promotionPage(request, "0002", null, null, null, TYPE_USER, null);
    }

    /////////////////// 满赠    ///////////////////////
    /**
     * 增加满赠活动
     */
    @RequestMapping(value = "savePromotionFullGift.json", name = "增加满赠活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullGift(HttpServletRequest request, String paramStr) {
        // Full-gift offers use type code "0001", which queryPromotionPageFullGift also uses.
        return savePromotionPlus(request, paramStr, null, null, "0001", TYPE_USER);
    }

    /**
     * 查询满赠活动分页列表
     */
    @RequestMapping(value = "queryPromotionPageFullGift.json", name = "查询满赠活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullGift(HttpServletRequest request) {
        // Same call shape as the full-reduction list; only the type code "0001" differs.
        return promotionPage(request, "0001", null, null, null, TYPE_USER, null);
    }

    /////////////////// 满折  ///////////////////////
    /**
     * 增加满折活动
     */
    @RequestMapping(value = "savePromotionFullDiscount.json", name = "增加满折活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullDiscount(HttpServletRequest request, String paramStr) {
        // Full-discount offers use code "0006"; the list method's Java name is spelled
        // queryPromotionPageFulldiscount, but clients call it by its mapping path.
        return savePromotionPlus(request, paramStr, null, null, "0006", TYPE_USER);
    }

    /**
     * 查询满折活动分页列表
     */
    @RequestMapping(value = "queryPromotionPageFullDiscount.json", name = "查询满折活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFulldiscount(HttpServletRequest request) {
        return promotionPage(request, "0006", null, null, null, TYPE_USER, null);
    }
    /**
     * 满减卷 0004
     */
    @RequestMapping(value = "savePromotionFullSubRoll.json", name = "增加满减卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSubRoll(HttpServletRequest request, String paramStr) {
        // Code "0004" is also the one queryUsercouponPage uses to list claimed coupons of this
        // kind.
        return savePromotionPlus(request, paramStr, null, null, "0004", TYPE_USER);
    }

    /**
     * 查询满减卷分页列表
     */
    @RequestMapping(value = "queryPromotionPageFullSubRoll.json", name = "查询满减卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullSubRoll(HttpServletRequest request) {
        // Only the coupon lists and the red-envelope list send an extra map holding fileName and
        // excelTemplate; it goes in as the last argument of promotionPage.
        Map<String, Object> map = new HashMap<>();
        map.put("fileName","满减券列表");
        map.put("excelTemplate","promotionDiscount");
        return promotionPage(request, "0004", null, null, null, TYPE_USER, map);
    }

    /**
     * 折扣卷0005
     */
    @RequestMapping(value = "savePromotionDiscount.json", name = "增加折扣卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionDiscount(HttpServletRequest request, String paramStr) {
        // Code "0005" also selects the claimed-coupon list in queryUsercouponPageDiscount.
        return savePromotionPlus(request, paramStr, null, null, "0005", TYPE_USER);
    }

    /**
     * 查询折扣卷分页列表
     */
    @RequestMapping(value = "queryPromotionPageDiscount.json", name = "查询折扣卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageDiscount(HttpServletRequest request) {
        // Same two keys as the full-reduction coupon list, with a different file name and the
        // "promotionPreference" template.
        Map<String, Object> map = new HashMap<>();
        map.put("fileName","折扣券列表");
        map.put("excelTemplate","promotionPreference");
        return promotionPage(request, "0005", null, null, null, TYPE_USER, map);
    }

    /**
     * 代金卷0003
     */
    @RequestMapping(value = "savePromotionCasheQuivalent.json", name = "增加代金营卷")
    @ResponseBody
    public HtmlJsonReBean savePromotionCasheQuivalent(HttpServletRequest request, String paramStr) {
        // Code "0003" also selects the claimed-coupon list in queryUsercouponPageCasheQuivalent.
        return savePromotionPlus(request, paramStr, null, null, "0003", TYPE_USER);
    }

    /**
     * 查询代金卷分页列表
     */
    @RequestMapping(value = "queryPromotionPageCasheQuivalent.json", name = "查询代金卷分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageCasheQuivalent(HttpServletRequest request) {
        // Unlike the other two coupon kinds, this list sends no extra map.
        return promotionPage(request, "0003", null, null, null, TYPE_USER, null);
    }

    /**
     * 团购服务
    * @param request
    * @return
     */
    @RequestMapping(value = "queryPromotionPageGroup.json", name = "查询团购服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageGroup(HttpServletRequest request) {
        // Group-buy offers use code "0008" for both listing and saving.
        return promotionPage(request, "0008", null, null, null, TYPE_USER, null);
    }

    /**
     * Saves a group-buy offer with the same code "0008" as the list above.
     */
    @RequestMapping(value = "savePromotionGroup.json", name = "增加团购")
    @ResponseBody
    public HtmlJsonReBean savePromotionGroup(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0008", TYPE_USER);
    }

    /**
     * Lists seckill offers under code "0007"; a second seckill pair further down uses "0015".
     */
    @RequestMapping(value = "queryPromotionPageSeckill.json", name = "查询秒杀服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageSeckill(HttpServletRequest request) {
        return promotionPage(request, "0007", null, null, null, TYPE_USER, null);
    }

    /**
     * savePromotionSeckillBatch also saves its split promotions under code "0007".
     */
    @RequestMapping(value = "savePromotionSeckill.json", name = "增加秒杀")
    @ResponseBody
    public HtmlJsonReBean savePromotionSeckill(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0007", TYPE_USER);
    }

    /**
     * Both assemble lists use code "0011" and differ only in the second argument, "0" here and "1"
     * in the next method.
     */
    @RequestMapping(value = "queryPromotionPageAssemble.json", name = "查询拼团母服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageAssemble(HttpServletRequest request) {
        return promotionPage(request, "0011", "0", null, null, TYPE_USER, null);
    }

    /**
     * Same as the previous query with the second argument "1"; the mapping name marks this as the
     * child-service list.
     */
    @RequestMapping(value = "queryPromotionPageAssembles.json", name = "查询拼团子服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageAssembles(HttpServletRequest request) {
        return promotionPage(request, "0011", "1", null, null, TYPE_USER, null);
    }

    /**
     * One save endpoint for code "0011"; the second argument stays null here, as in every other
     * save.
     */
    @RequestMapping(value = "savePromotionAssembles.json", name = "增加拼团")
    @ResponseBody
    public HtmlJsonReBean savePromotionAssembles(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0011", TYPE_USER);
    }

    /**
     * Free-shipping offers use code "0009".
     */
    @RequestMapping(value = "queryPromotionPageFree.json", name = "查询包邮服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFree(HttpServletRequest request) {
        return promotionPage(request, "0009", null, null, null, TYPE_USER, null);
    }

    /**
     * Saves a free-shipping offer under the same code "0009".
     */
    @RequestMapping(value = "savePromotionFree.json", name = "增加包邮")
    @ResponseBody
    public HtmlJsonReBean savePromotionFree(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0009", TYPE_USER);
    }

    /**
     * Lists promotion-code offers under code "0010".
     */
    @RequestMapping(value = "queryPromotionPageCode.json", name = "查询优惠码服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageCode(HttpServletRequest request) {
        return promotionPage(request, "0010", null, null, null, TYPE_USER, null);
    }

    /**
     * The only save that passes "memberCode" as the fourth argument instead of null.
     */
    @RequestMapping(value = "savePromotionCode.json", name = "增加优惠码")
    @ResponseBody
    public HtmlJsonReBean savePromotionCode(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, "memberCode", "0010", TYPE_USER);
    }

    /**
     * From this point, most list calls pass 0 as the fifth argument where the earlier lists pass
     * null; the store-wide and origin queries pass 1.
     */
    @RequestMapping(value = "queryPromotionPageInfos.json", name = "查询买N赠X服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageInfos(HttpServletRequest request) {
        return promotionPage(request, "0012", null, null, 0, TYPE_USER, null);
    }

    /**
     * Saves buy-N-get-X offers under code "0012".
     */
    @RequestMapping(value = "savePromotionInfos.json", name = "增加买N赠X")
    @ResponseBody
    public HtmlJsonReBean savePromotionInfos(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0012", TYPE_USER);
    }

    /**
     * Second seckill list, under code "0015", with the fifth argument 0.
     */
    @RequestMapping(value = "queryPromotionJSeckill.json", name = "查询秒杀分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionJSeckill(HttpServletRequest request) {
        return promotionPage(request, "0015", null, null, 0, TYPE_USER, null);
    }

    /**
     * Saves under code "0015"; savePromotionSeckillBatch does not use this code.
     */
    @RequestMapping(value = "savePromotionJSeckill.json", name = "增加秒杀")
    @ResponseBody
    public HtmlJsonReBean savePromotionJSeckill(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0015", TYPE_USER);
    }

    /**
     * X-yuan-for-Y-items offers use code "0014".
     */
    @RequestMapping(value = "queryPromotionOpenActivityXy.json", name = "查询X元Y件服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionOpenActivityXy(HttpServletRequest request) {
        return promotionPage(request, "0014", null, null, 0, TYPE_USER, null);
    }

    /**
     * Saves X-yuan-for-Y-items offers under code "0014".
     */
    @RequestMapping(value = "savePromotionOpenActivityXy.json", name = "增加X元Y件")
    @ResponseBody
    public HtmlJsonReBean savePromotionOpenActivityXy(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0014", TYPE_USER);
    }

    /**
     * N-items-at-Y-discount offers use code "0013".
     */
    @RequestMapping(value = "queryPromotionNpartsYfold.json", name = "查询N件Y折/元服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionNpartsYfold(HttpServletRequest request) {
        return promotionPage(request, "0013", null, null, 0, TYPE_USER, null);
    }

    /**
     * Saves N-items-at-Y-discount offers under code "0013".
     */
    @RequestMapping(value = "savePromotionOpenNpartsYfold.json", name = "增加N件Y折/元")
    @ResponseBody
    public HtmlJsonReBean savePromotionOpenNpartsYfold(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0013", TYPE_USER);
    }


    /**
     * 查询满减优惠卷领用分页列表
    * @param request
    * @return
     */
    @RequestMapping(value = "queryUsercouponPage.json", name = "查询满减优惠卷领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPage(HttpServletRequest request) {
        // Lists claimed coupons rather than promotions; the type code must match the code the
        // coupon was saved with, "0004" for full-reduction coupons.
        return queryUsercouponPagePlus(request,"0004", TYPE_USER, null);
    }

    /**
     * 查询折扣优惠卷领用分页列表
    * @param request
    * @return
     */
    @RequestMapping(value = "queryUsercouponPageDiscount.json", name = "查询折扣优惠卷领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageDiscount(HttpServletRequest request) {
        // Claimed discount coupons, matching savePromotionDiscount's code "0005".
        return queryUsercouponPagePlus(request,"0005", TYPE_USER, null);
    }

    /**
     * 查询代金优惠卷领用分页列表
     * @param request
     * @return
     */
    @RequestMapping(value = "queryUsercouponPageCasheQuivalent.json", name = "查询代金优惠卷领用分页列表")
    @ResponseBody
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPageCasheQuivalent(HttpServletRequest request) {
        // Claimed cash coupons, matching savePromotionCasheQuivalent's code "0003".
        return queryUsercouponPagePlus(request, "0003", TYPE_USER, null);
    }



    /**
     * 查询平台查询所有门店营销分页列表
    * @param request
    * @return
     */
    @RequestMapping(value = "queryPromotionPage.json", name = "查询平台查询所有门店营销分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPage(HttpServletRequest request) {
        // The only call in this class that uses getpromotionPageForStore and TYPE_PLAT: no type
        // code, with the fifth argument 1.
        return getpromotionPageForStore(request, null, null, null, 1, TYPE_PLAT);
    }

    /**
     * Forwards the raw JSON to the inherited range-list update helper; no type code or caller type
     * goes with it.
     */
    @RequestMapping(value = "updateDelPromotionRangelist.json", name = "修改营销范围")
    @ResponseBody
    public HtmlJsonReBean updateDelPromotionRangelist(HttpServletRequest request, String paramStr) {
        // The request goes along as well, so the helper can read session or tenant data.
        return updatePromotionRangelist(request, paramStr);
    }

    /**
     * Registration gift offers use code "0017".
     */
    @RequestMapping(value = "saveCourtesyOfRegistration.json", name = "增加注册有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveCourtesyOfRegistration(HttpServletRequest request, String paramStr) {
        // Saves a registration gift offer under code "0017".
        return savePromotionPlus(request, paramStr, null, null, "0017", TYPE_USER);
    }

    /**
     * Lists registration gift offers under code "0017".
     */
    @RequestMapping(value = "queryCourtesyOfRegistrationPage.json", name = "查询注册有礼活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryCourtesyOfRegistrationPage(HttpServletRequest request) {
        return promotionPage(request, "0017", null, null, 0, TYPE_USER, null);
    }

    /**
     * Order gift offers use code "0018".
     */
    @RequestMapping(value = "saveOrderCourtesy.json", name = "增加下单有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveOrderCourtesy(HttpServletRequest request, String paramStr) {
        // Saves an order gift offer under code "0018".
        return savePromotionPlus(request, paramStr, null, null, "0018", TYPE_USER);
    }

    /**
     * Lists order gift offers under code "0018".
     */
    @RequestMapping(value = "queryOrderCourtesyPage.json", name = "查询下单有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryOrderCourtesyPage(HttpServletRequest request) {
        return promotionPage(request, "0018", null, null, 0, TYPE_USER, null);
    }

    /**
     * Birthday gift offers use code "0019".
     */
    @RequestMapping(value = "saveBirthdayCourtesy.json", name = "增加生日有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveBirthdayCourtesy(HttpServletRequest request, String paramStr) {
        // Saves a birthday gift offer under code "0019".
        return savePromotionPlus(request, paramStr, null, null, "0019", TYPE_USER);
    }

    /**
     * The mapping name repeats the order-gift label, but this list queries code "0019", the
     * birthday gift code.
     */
    @RequestMapping(value = "queryBirthdayCourtesyPage.json", name = "查询下单有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryBirthdayCourtesyPage(HttpServletRequest request) {
        // Lists birthday gift offers under code "0019".
        return promotionPage(request, "0019", null, null, 0, TYPE_USER, null);
    }

    /**
     * The mapping path says red envelopes while the Java method is named saveFestivalCourtesy;
     * both the path and the code "0021" decide what is saved.
     */
    @RequestMapping(value = "saveRedEnvelopesCourtesy.json", name = "增加红包有礼活动")
    @ResponseBody
    public HtmlJsonReBean saveFestivalCourtesy(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0021", TYPE_USER);
    }

    /**
     * Lists red-envelope offers under code "0021".
     */
    @RequestMapping(value = "queryRedEnvelopesCourtesyPage.json", name = "查询红包有礼分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryFestivalCourtesyPage(HttpServletRequest request) {
        // Sends an extra map with the same two keys as the coupon lists, using the
        // "promotionEnvelope" template.
        Map<String, Object> queryMapParams = new HashMap<String, Object>();
        queryMapParams.put("fileName","红包订单列表");
        queryMapParams.put("excelTemplate","promotionEnvelope");
        return promotionPage(request, "0021", null, null, 0, TYPE_USER, queryMapParams);
    }

    /**
     * Bargain-price offers use code "0022", also used by savePromotionBargainPriceBatch.
     */
    @RequestMapping(value = "queryPromotionBargainPrice.json", name = "查询特价分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionBargainPrice(HttpServletRequest request) {
        return promotionPage(request, "0022", null, null, 0, TYPE_USER, null);
    }

    /**
     * Saves a single bargain-price offer under code "0022".
     */
    @RequestMapping(value = "savePromotionBargainPrice.json", name = "增加特价")
    @ResponseBody
    public HtmlJsonReBean savePromotionBargainPrice(HttpServletRequest request, String paramStr) {
        return savePromotionPlus(request, paramStr, null, null, "0022", TYPE_USER);
    }


    /**
     * 查询父级推送的营销
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageByOrgin.json", name = "查询父级推送的营销")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageByOrgin(HttpServletRequest request) {
        // No type code is given, so the list is not limited to one promotion kind; the fifth
        // argument is 1, as in the store-wide query.
        return promotionPage(request, null, null, null, 1, TYPE_USER, null);
    }

    /**
     * 增加秒杀(增加批次)
     */
    @RequestMapping(value = "savePromotionSeckillBatch.json", name = "增加秒杀(增加批次)")
    @ResponseBody
    public HtmlJsonReBean savePromotionSeckillBatch(HttpServletRequest request, String paramStr) {

        // paramStr must hold a full PmPromotionDomain including its range list, because every
        // range entry later becomes its own promotion.
        PmPromotionDomain promotionDomain = (PmPromotionDomain) JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, PmPromotionDomain.class);

        // Failed parsing stops the request before any batch is written; the log key reuses
        // ".savePromotionPlus".
        if (null == promotionDomain) {
            logger.error(CODE + ".savePromotionPlus", "promotionDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        // The batch record starts as a copy of the promotion's matching properties; if copying
        // throws, the stack trace is printed and the batch is saved with whatever was copied.
        PmCouponBatchDomain pmCouponBatchDomain = new PmCouponBatchDomain();
        try {
            BeanUtils.copyAllPropertys(pmCouponBatchDomain, promotionDomain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Channel, tenant and member code are then overwritten from the session and request, so
        // values sent in paramStr for these fields are not kept.
        pmCouponBatchDomain.setChannelCode(getChannelByMem(userSession.getUserPcode(), request));
        pmCouponBatchDomain.setChannelName(getChannelName(promotionDomain.getChannelName(), request));
        pmCouponBatchDomain.setTenantCode(getTenantCode(request));
        pmCouponBatchDomain.setMemberCode(userSession.getUserPcode());
        // The batch is saved before any promotion; its data object is taken as the batch code.
        HtmlJsonReBean htmlJsonReBean = pmCouponBatchService.saveCouponBatch(pmCouponBatchDomain);
        Object dataObj = htmlJsonReBean.getDataObj();
        //判断是否生成成功
        if (null == dataObj){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "批次插入失败 ");
        }
        // Returned unchanged if the range list is empty, so an empty submission yields a bare
        // HtmlJsonReBean.
        HtmlJsonReBean htmlJsonReBean1 = new HtmlJsonReBean();
        logger.info(CODE + ".savePromotionPlus.dataObj",dataObj);
        // Each range entry becomes its own promotion. For example, three entries give three
        // savePromotionPlus calls that share one batch code.
        for (PmPromotionRangelistDomain pmPromotionRangelistDomain : promotionDomain.getPmPromotionRangeList()){
            // A new one-element list for each entry, so each saved promotion covers just one
            // range.
            List<PmPromotionRangelistDomain> getPmPromotionRangeList = new ArrayList<>();
            // Starts from a fresh copy of the whole submitted promotion; any copy error is printed
            // and the loop goes on.
            PmPromotionDomain newPmPromotionDomain = new PmPromotionDomain();
            try {
                BeanUtils.copyAllPropertys(newPmPromotionDomain, promotionDomain);
            } catch (Exception e) {
                e.printStackTrace();
            }
            getPmPromotionRangeList.add(pmPromotionRangelistDomain);
            newPmPromotionDomain.setPmPromotionRangeList(getPmPromotionRangeList);
            // Every split promotion points back to the same coupon batch through this code.
            newPmPromotionDomain.setCouponBatchCode(dataObj.toString());
            // Per-entry values are moved onto promotion fields: couponOnceUnum becomes
            // promotionFrequency and discountAmount becomes couponOnceNums.
            newPmPromotionDomain.setPromotionFrequency(pmPromotionRangelistDomain.getCouponOnceUnum());
            newPmPromotionDomain.setCouponOnceNums(pmPromotionRangelistDomain.getDiscountAmount());
            // Each split is turned back into JSON and saved as seckill code "0007"; each result
            // replaces the one before, so only the last save's result reaches the caller.
            htmlJsonReBean1 = savePromotionPlus(request, JsonUtil.buildNonDefaultBinder().toJson(newPmPromotionDomain), null, null, "0007", TYPE_USER);

        }

        return htmlJsonReBean1;
    }
    /**
     * 增加特价(增加批次)
     */
    @RequestMapping(value = "savePromotionBargainPriceBatch.json", name = "增加特价(增加批次)")
    @ResponseBody
    public HtmlJsonReBean savePromotionBargainPriceBatch(HttpServletRequest request, String paramStr) {

        // Same flow as savePromotionSeckillBatch, except that the batch is tagged as bargain price
        // and the splits are saved under "0022".
        PmPromotionDomain promotionDomain = (PmPromotionDomain) JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, PmPromotionDomain.class);

        // Failed parsing stops the request before any batch is written; the log key reuses
        // ".savePromotionPlus".
        if (null == promotionDomain) {
            logger.error(CODE + ".savePromotionPlus", "promotionDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The session supplies the member code used for the channel lookup and as the batch owner.
        UserSession userSession = getUserSession(request);
        // The batch record starts as a copy of the promotion; if copying throws, the stack trace
        // is printed and the batch is saved with whatever was copied.
        PmCouponBatchDomain pmCouponBatchDomain = new PmCouponBatchDomain();
        try {
            BeanUtils.copyAllPropertys(pmCouponBatchDomain, promotionDomain);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Session and request values replace any channel, tenant and member code sent in paramStr.
        pmCouponBatchDomain.setChannelCode(getChannelByMem(userSession.getUserPcode(), request));
        pmCouponBatchDomain.setChannelName(getChannelName(promotionDomain.getChannelName(), request));
        pmCouponBatchDomain.setTenantCode(getTenantCode(request));
        pmCouponBatchDomain.setMemberCode(userSession.getUserPcode());
        // The batch carries the same type code and name as the promotions saved below; the seckill
        // batch sets neither field.
        pmCouponBatchDomain.setPbCode("0022");
        pmCouponBatchDomain.setPbName("特价");
        // The batch is saved first; its data object is the code every split promotion will refer
        // to.
        HtmlJsonReBean htmlJsonReBean = pmCouponBatchService.saveCouponBatch(pmCouponBatchDomain);
        Object dataObj = htmlJsonReBean.getDataObj();
        //判断是否生成成功
        if (null == dataObj){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "批次插入失败 ");
        }
        // Returned as is if the range list is empty.
        HtmlJsonReBean htmlJsonReBean1 = new HtmlJsonReBean();
        // One promotion per range entry, each with a single-element range list and the shared
        // batch code.
        for (PmPromotionRangelistDomain pmPromotionRangelistDomain : promotionDomain.getPmPromotionRangeList()){
            List<PmPromotionRangelistDomain> getPmPromotionRangeList = new ArrayList<>();
            // Starts from a fresh copy of the submitted promotion; any copy error is printed and
            // the loop goes on.
            PmPromotionDomain newPmPromotionDomain = new PmPromotionDomain();
            try {
                BeanUtils.copyAllPropertys(newPmPromotionDomain, promotionDomain);
            } catch (Exception e) {
                e.printStackTrace();
            }
            getPmPromotionRangeList.add(pmPromotionRangelistDomain);
            newPmPromotionDomain.setPmPromotionRangeList(getPmPromotionRangeList);
            newPmPromotionDomain.setCouponBatchCode(dataObj.toString());
            // The same field moves as the seckill batch: couponOnceUnum goes to
            // promotionFrequency, and discountAmount goes to couponOnceNums.
            newPmPromotionDomain.setPromotionFrequency(pmPromotionRangelistDomain.getCouponOnceUnum());
            newPmPromotionDomain.setCouponOnceNums(pmPromotionRangelistDomain.getDiscountAmount());
            // Only the result of the last range entry's save is returned.
            htmlJsonReBean1 = savePromotionPlus(request, JsonUtil.buildNonDefaultBinder().toJson(newPmPromotionDomain), null, null, "0022", TYPE_USER);

        }

        return htmlJsonReBean1;
    }

    /**
     * 查询等级对应的营销（用户级）
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageByTire.json", name = "查询等级对应的营销（用户级）")
    @ResponseBody
    public List<PmPromotionReDomain> queryPromotionPageByTire(HttpServletRequest request, String targetCode) {
        // A null targetCode returns null rather than an empty list; the log key names the SKU
        // lookup.
        if (null == targetCode){
            logger.error(CODE + ".queryPromotionPageBySkuBean.skuBean.null");
            return null;
        }

        // Asks for promotions whose states are given as "1,4" and whose targetType is "1"; the
        // "list" entry goes to promotionPage along with them.
        Map<String, Object> map = new HashMap<>();
        map.put("dataStateStr","1,4");
        map.put("targetType","1");
        map.put("list","list");
        // No type code, so promotions of every kind are fetched and then filtered here.
        SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQueryResult = promotionPage(request, null, null, null, 0, TYPE_USER, map);
        List<PmPromotionReDomain> pmPromotionReDomainList = new ArrayList<>();
        if (null != pmPromotionReDomainSupQueryResult && ListUtil.isNotEmpty(pmPromotionReDomainSupQueryResult.getList())) {
            Boolean aBoolean;
            for (PmPromotionReDomain pmPromotionReDomain:pmPromotionReDomainSupQueryResult.getList()){
                // The query already asked for targetType "1"; checkPmByTire checks it again before
                // matching target codes.
                aBoolean = checkPmByTire(pmPromotionReDomain,targetCode);
                // Writes each promotion's match result at error level.
                logger.error(CODE + ".queryPromotionPageBySkuBean.aBoolean","aBoolean is" + aBoolean);
                if (aBoolean == true){
                    pmPromotionReDomainList.add(pmPromotionReDomain);
                }
            }
        }
        // Empty if nothing was fetched or nothing matched.
        return pmPromotionReDomainList;
    }

    /**
     * True only when targetType is 1 and some target entry's code equals targetCode exactly. For
     * example, targets ["V1","V2"] with targetCode "V2" give true, and any other targetType gives
     * false before the list is read.
     */
    public boolean checkPmByTire(PmPromotionReDomain pmPromotionReDomain, String targetCode) {
        if (1 != pmPromotionReDomain.getTargetType()) {
            return false;
        }
        for (PmPromotionTargetlistDomain pmPromotionTargetlistDomain:pmPromotionReDomain.getPmPromotionTargetList()){
            if (pmPromotionTargetlistDomain.getTargetCode().equals(targetCode)){
                return true;
            }
        }
        return false;
    }

    /**
     * 查询商品对应的营销（用户级）
     * @param request
     * @param skuBean
     * @return
     */
    @RequestMapping(value = "queryPromotionPageBySkuBean.json", name = "查询商品对应的营销（用户级）")
    @ResponseBody
    public List<PmPromotionReDomain> queryPromotionPageBySkuBean(HttpServletRequest request, SkuBean skuBean) {
        // A null skuBean returns null; with a bound but empty bean, matching goes on with null
        // attribute values.
        if (null == skuBean){
            logger.error(CODE + ".queryPromotionPageBySkuBean.skuBean.null");
            return null;
        }

        // Only the state filter is set, so promotions of every target type and kind are fetched.
        Map<String, Object> map = new HashMap<>();
        map.put("dataStateStr","1,4");
        SupQueryResult<PmPromotionReDomain> pmPromotionReDomainSupQueryResult = promotionPage(request, null, null, null, 0, TYPE_USER, map);
        List<PmPromotionReDomain> pmPromotionReDomainList = new ArrayList<>();
        if (null != pmPromotionReDomainSupQueryResult && ListUtil.isNotEmpty(pmPromotionReDomainSupQueryResult.getList())) {
            Boolean aBoolean;
            for (PmPromotionReDomain pmPromotionReDomain:pmPromotionReDomainSupQueryResult.getList()){
                // cheakPmBySku decides by the promotion's range type and range list against this
                // SKU's attributes.
                aBoolean = cheakPmBySku(pmPromotionReDomain,skuBean);
                if (aBoolean == true){
                    pmPromotionReDomainList.add(pmPromotionReDomain);
                }
            }
        }
        // Holds only the promotions whose range accepts the SKU; it is empty if none do.
        return pmPromotionReDomainList;
    }

    /**
     * Checks whether a promotion's product range covers the SKU. Range type 0 accepts every SKU;
     * types 2 to 5 compare one SKU attribute against the pipe-joined range codes, in include or
     * exclude mode.
     */
    Boolean cheakPmBySku(PmPromotionReDomain pmPromotionReDomain, SkuBean skuBean) {


// 全部商品
        if (0 == pmPromotionReDomain.getRangeType()) {
            return true;
        }
        // Only one of beWorth and notBeWorth is filled, which picks whether the codes form an
        // include list or an exclude list.
        String beWorth = "";
        String notBeWorth = "";
        String value ="";
        // Leading and trailing pipes wrap every code. For example, codes B1 and B2 give "|B1|B2|",
        // so a search for "|B|" cannot match part of "B1".
        String Worth = "|";
        for (PmPromotionRangelistDomain pmPromotionRangelistDomain : pmPromotionReDomain.getPmPromotionRangeList()) {
            Worth = Worth + pmPromotionRangelistDomain.getRangeCode() + "|";
        }
        // The first range entry's pprlTerm decides the mode for the whole list: null or "=" means
        // include, and any other value means exclude.
        if (pmPromotionReDomain.getPmPromotionRangeList().get(0).getPprlTerm()!= null && !"=".equals(pmPromotionReDomain.getPmPromotionRangeList().get(0).getPprlTerm())) {
            notBeWorth = Worth;
        } else {
            beWorth = Worth;
        }
        // The range type picks the SKU attribute to compare: 2 product tree, 3 brand, 4 class
        // tree, 5 SKU number. For type 1 or any other code the value stays "", so the probe
        // becomes "||".
        if (1 != pmPromotionReDomain.getRangeType()) {
            if (2 == pmPromotionReDomain.getRangeType()) {
                value = skuBean.getPntreeCode();
            } else if (3 == pmPromotionReDomain.getRangeType()) {
                value = skuBean.getBrandCode();
            } else if (4 == pmPromotionReDomain.getRangeType()) {
                value = skuBean.getClasstreeCode();
            } else if (5 == pmPromotionReDomain.getRangeType()) {
                value = skuBean.getSkuNo();
            }
        }
        // Include mode: the SKU is rejected unless its value appears between pipes. For example,
        // brand "B2" against "|B1|B2|" finds "|B2|" and passes on to the next check.
        if( StringUtils.isNotBlank(beWorth)&&beWorth.indexOf("|"+value+"|")<0){
            logger.error(CODE+".checkPm.rangebeWorthcheck", pmPromotionReDomain.getPromotionCode()+"-"+pmPromotionReDomain.getTenantCode()+"="+value+"="+beWorth);
            return false;
        }
        // Exclude mode: the SKU is rejected when its value appears between pipes. For example, SKU
        // "S9" against "|S1|S2|" is not found, so it passes.
        if( StringUtils.isNotBlank(notBeWorth)&&notBeWorth.indexOf("|"+value+"|")>=0){
            logger.error(CODE+".checkPm.notBeWorthcheck", pmPromotionReDomain.getPromotionCode()+"-"+pmPromotionReDomain.getTenantCode()+"="+value+"="+notBeWorth);
            return false;
        }
        // Reached when the only filled list, include or exclude, does not rule the SKU out.
        return true;

    }

}
