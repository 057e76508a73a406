/*
 * Shared base for promotion controllers that turns request JSON and query parameters into calls on
 * the promotion, user-coupon, SKU and app-environment services. Writes pass parsed
 * PmPromotionDomain objects through makePromotion or getUpdatePromotionDomain, which fill tenant,
 * seller, store and channel fields from the request and UserSession before the service call. Reads
 * build a parameter map with makePromotionParam or inline code, narrow it by identity through
 * makeTypeParam, and apply caller-supplied conditions last. State changes go through
 * updatePromotionStatePro, which passes the expected old state along with the new one.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionDomain;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.pm.PmUserCouponService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.tm.TmProappService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 营销服务控制器基类: 平台、运营、门店、用户四种身份共用的营销增删改查、状态、领券及选品查询
 */
public abstract class PromotionSupCon extends SpringmvcController {

    /**
     * Prefix for log keys, for example CODE + ".sendPromotion" gives
     * "pm.promotionsup.con.sendPromotion".
     */
    protected static String CODE = "pm.promotionsup.con";

    /** 身份: 平台, 看租户下全部营销 */
    public static final String TYPE_PLAT = "plat";
    /** 身份: 运营, 按所属渠道 */
    public static final String TYPE_BUS = "bus";
    /** 身份: 门店, 按门店代码 */
    public static final String TYPE_STORE = "store";
    /** 身份: 用户(卖家), 按卖家代码 */
    public static final String TYPE_USER = "user";

    /** 营销状态: 新建 */
    protected static final Integer STATE_NEW = 0;
    /** 营销状态: 启用 */
    protected static final Integer STATE_START = 1;
    /** 营销状态: 终止 */
    protected static final Integer STATE_STOP = 2;
    /** 在用的营销状态(启用、进行中) */
    protected static final String STATE_IN_FORCE = "1,4";

    /**
     * Injected by Spring, so these fields are set only when a subclass instance is created by the
     * container.
     */
    @Autowired
    private PmPromotionService pmPromotionService;

    @Autowired
    private PmUserCouponService pmUserCouponService;

    @Autowired
    private RsSkuService rsSkuService;

    @Autowired
    private TmProappService tmProappService;

    /**
     * 按ID获取营销
     */
    protected PmPromotionReDomain getPromotionplus(Integer promotionId) {
        // A null id is logged and null is returned without calling the service, so callers must
        // handle a null result.
        if (null == promotionId) {
            logger.error(CODE + ".getPromotionplus", "promotionId is null");
            return null;
        }
        return pmPromotionService.getPromotion(promotionId);
    }

    /**
     * 按编号获取当前租户的营销
     */
    protected PmPromotionReDomain getPromotionByCodePro(HttpServletRequest request, String promotionCode) {
        if (StringUtils.isBlank(promotionCode)) {
            logger.error(CODE + ".getPromotionByCodePro", "promotionCode is null");
            return null;
        }
        // The lookup is scoped to the tenant code taken from the request, so the same code under
        // another tenant is not found.
        return pmPromotionService.getPromotionByCode(getTenantCode(request), promotionCode);
    }

    /**
     * 增加营销
     *
     * @param paramStr    营销(PmPromotionDomain)JSON
     * @param channelCode 不为空(或运营身份)时营销未带渠道则取当前卖家所属渠道
     * @param memberCode  不为空时卖家总取当前登录者
     * @param pbCode      营销基本编号(0002满减、0001满赠...)
     * @param type        身份 TYPE_PLAT/TYPE_BUS/TYPE_STORE/TYPE_USER
     */
    protected HtmlJsonReBean savePromotionPlus(HttpServletRequest request, String paramStr, String channelCode,
                                               String memberCode, String pbCode, String type) {
        // Null here means paramStr was blank or the JSON binder produced no object.
        PmPromotionDomain pmPromotionDomain = getPromotionDomain(paramStr);
        if (null == pmPromotionDomain) {
            logger.error(CODE + ".savePromotionPlus", "promotionDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        // makePromotion changes the domain in place, so it must run before the save that sends it.
        makePromotion(request, pmPromotionDomain, channelCode, memberCode, pbCode, type);
        return pmPromotionService.savePromotion(pmPromotionDomain);
    }

    /**
     * 增加营销(paramStr可为一个营销或营销数组, 一次批量保存)
     */
    protected HtmlJsonReBean savePromotionPlusStr(HttpServletRequest request, String paramStr, String channelCode,
                                                  String memberCode, String pbCode, String type) {
        // Checked here because the array path below does not go through getPromotionDomain and its
        // blank check.
        if (StringUtils.isBlank(paramStr)) {
            logger.error(CODE + ".savePromotionPlusStr", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        List<PmPromotionDomain> pmPromotionDomainList;
        // The first non-space character picks the path: "[{...},{...}]" yields two domains, while
        // "{...}" yields a one-element list.
        if (paramStr.trim().startsWith("[")) {
            pmPromotionDomainList = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, PmPromotionDomain.class);
        } else {
            pmPromotionDomainList = new ArrayList<>();
            PmPromotionDomain pmPromotionDomain = getPromotionDomain(paramStr);
            if (null != pmPromotionDomain) {
                pmPromotionDomainList.add(pmPromotionDomain);
            }
        }
        // A null result from the list binder and an empty array "[]" are both rejected before any
        // save.
        if (null == pmPromotionDomainList || pmPromotionDomainList.isEmpty()) {
            logger.error(CODE + ".savePromotionPlusStr", "promotionDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        // Every element is filled with the same request, session, pbCode and identity values
        // before the batch save.
        for (PmPromotionDomain pmPromotionDomain : pmPromotionDomainList) {
            makePromotion(request, pmPromotionDomain, channelCode, memberCode, pbCode, type);
        }
        return pmPromotionService.savePromotionBatch(pmPromotionDomainList);
    }

    /**
     * 更新营销
     */
    protected HtmlJsonReBean updatePromotionPlus(HttpServletRequest request, String paramStr, String type) {
        // Null comes back both for unparseable input and for input with neither promotionId nor
        // promotionCode.
        PmPromotionDomain pmPromotionDomain = getUpdatePromotionDomain(request, paramStr, type);
        if (null == pmPromotionDomain) {
            logger.error(CODE + ".updatePromotionPlus", "promotionDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        return pmPromotionService.updatePromotion(pmPromotionDomain);
    }

    /**
     * 更新营销(营销主信息)
     */
    protected HtmlJsonReBean updatePromotionPlusStr(HttpServletRequest request, String paramStr, String type) {
        PmPromotionDomain pmPromotionDomain = getUpdatePromotionDomain(request, paramStr, type);
        if (null == pmPromotionDomain) {
            logger.error(CODE + ".updatePromotionPlusStr", "promotionDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        // Differs from updatePromotionPlus only in calling updatePromotionStr instead of
        // updatePromotion.
        return pmPromotionService.updatePromotionStr(pmPromotionDomain);
    }

    /**
     * 修改营销范围(pmPromotionRangeList增加, delPmPromotionRangeList删除)
     */
    protected HtmlJsonReBean updatePromotionRangelist(HttpServletRequest request, String paramStr) {
        PmPromotionDomain pmPromotionDomain = getPromotionDomain(paramStr);
        if (null == pmPromotionDomain) {
            logger.error(CODE + ".updatePromotionRangelist", "promotionDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        // Only the tenant code is set here; no seller, store or channel is filled from the
        // session.
        pmPromotionDomain.setTenantCode(getTenantCode(request));
        return pmPromotionService.updatePromotionRangelist(pmPromotionDomain);
    }

    /**
     * 删除营销
     */
    protected HtmlJsonReBean deletePromotionPlus(String promotionId) {
        // A non-blank but non-numeric id makes Integer.valueOf throw NumberFormatException, which
        // is not caught here.
        if (StringUtils.isBlank(promotionId)) {
            logger.error(CODE + ".deletePromotionPlus", "promotionId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "promotionId is null");
        }
        return pmPromotionService.deletePromotion(Integer.valueOf(promotionId));
    }

    /**
     * 更新营销状态
     */
    protected HtmlJsonReBean updatePromotionStatePro(String promotionId, Integer dataState, Integer oldDataState) {
        // oldDataState may be null and is passed through as is; the fourth service argument is
        // always null from this method.
        if (StringUtils.isBlank(promotionId) || null == dataState) {
            logger.error(CODE + ".updatePromotionStatePro", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        return pmPromotionService.updatePromotionState(Integer.valueOf(promotionId), dataState, oldDataState, null);
    }

    /**
     * 营销开始(新建->启用)
     */
    protected HtmlJsonReBean promotionStateStart(String promotionId) {
        // Moves state 0 to 1, with 0 given as the expected current state.
        return updatePromotionStatePro(promotionId, STATE_START, STATE_NEW);
    }

    /**
     * 营销终止(启用->终止)
     */
    protected HtmlJsonReBean promotionStateStop(String promotionId) {
        // Moves state 1 to 2, with 1 given as the expected current state.
        return updatePromotionStatePro(promotionId, STATE_STOP, STATE_START);
    }

    /**
     * 营销停止并删除推送出去的营销商品
     */
    protected HtmlJsonReBean promotionStateStopAndDelete(String promotionId, Integer oldDataState) {
        // The state change runs first, and the pushed goods are deleted only if it succeeded; a
        // null or failed result is returned unchanged.
        HtmlJsonReBean htmlJsonReBean = updatePromotionStatePro(promotionId, STATE_STOP, oldDataState);
        if (null == htmlJsonReBean || !htmlJsonReBean.isSuccess()) {
            return htmlJsonReBean;
        }
        // Reached only after a successful state change, so promotionId has already parsed as an
        // integer.
        HtmlJsonReBean deleteReBean = pmPromotionService.sendPromotionDeleteGoods(Integer.valueOf(promotionId));
        // A null delete result counts as success. On failure the delete error is returned,
        // although the stop already applied stays in place.
        if (null != deleteReBean && !deleteReBean.isSuccess()) {
            logger.error(CODE + ".promotionStateStopAndDelete.sendPromotionDeleteGoods", promotionId + ":" + deleteReBean.getMsg());
            return deleteReBean;
        }
        return htmlJsonReBean;
    }

    /**
     * 营销商品重推
     */
    protected HtmlJsonReBean sendPromotion(Integer promotionId) {
        if (null == promotionId) {
            logger.error(CODE + ".sendPromotion", "promotionId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "promotionId is null");
        }
        return pmPromotionService.sendPromotionById(promotionId);
    }

    /**
     * 删除推送出去的营销商品
     */
    protected HtmlJsonReBean sendPromotionDeleteGoods(Integer promotionId) {
        if (null == promotionId) {
            logger.error(CODE + ".sendPromotionDeleteGoods", "promotionId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "promotionId is null");
        }
        return pmPromotionService.sendPromotionDeleteGoods(promotionId);
    }

    /**
     * 营销分页列表(按身份限定范围)
     *
     * @param pbCode          营销基本编号, 空则不限
     * @param promotionType   0主1子(拼团母/子)
     * @param promotionInType 0活动1卷
     * @param promotionOrgin  0自己发布1渠道推送2中间数据
     * @param type            身份, 空则不按身份限定
     * @param queryMapParams  其它查询条件
     */
    protected SupQueryResult<PmPromotionReDomain> promotionPage(HttpServletRequest request, String pbCode,
                                                                String promotionType, String promotionInType, Integer promotionOrgin, String type,
                                                                Map<String, Object> queryMapParams) {
        // Identity scoping and queryMapParams are both applied inside makePromotionParam; a null
        // type leaves the query unscoped.
        Map<String, Object> param = makePromotionParam(request, pbCode, promotionType, promotionInType, promotionOrgin,
                type, queryMapParams);
        return pmPromotionService.queryPromotionPage(param);
    }

    /**
     * 营销分页列表(带活动状态), 供查看各门店的营销
     */
    protected SupQueryResult<PmPromotionReDomain> getpromotionPageForStore(HttpServletRequest request, String pbCode,
                                                                           String promotionType, String promotionInType, Integer promotionOrgin, String type) {
        Map<String, Object> param = makePromotionParam(request, pbCode, promotionType, promotionInType, promotionOrgin,
                type, null);
        // Uses the same parameters as promotionPage, with no extra conditions, but a different
        // service query.
        return pmPromotionService.queryPromotionPageToDataStates(param);
    }

    /**
     * C端营销分页列表: 只查在用的营销, 不按身份限定; 查不到时为空列表
     */
    protected SupQueryResult<PmPromotionReDomain> queryPromotionPageForC(HttpServletRequest request, String pbCode,
                                                                         String promotionType, String promotionInType, Integer promotionOrgin, String type,
                                                                         Map<String, Object> queryMapParams) {
        // type is passed on, so a non-blank type other than plat scopes this query in the same way
        // as promotionPage.
        Map<String, Object> param = makePromotionParam(request, pbCode, promotionType, promotionInType, promotionOrgin,
                type, queryMapParams);
        // The default applies only when neither key came from the request or queryMapParams; with
        // no state filter, dataStateStr becomes "1,4".
        if (null == param.get("dataState") && null == param.get("dataStateStr")) {
            param.put("dataStateStr", STATE_IN_FORCE);
        }
        SupQueryResult<PmPromotionReDomain> supQueryResult = pmPromotionService.queryPromotionPage(param);
        // A null result or list is replaced with empty ones, so callers can iterate without null
        // checks.
        if (null == supQueryResult) {
            supQueryResult = new SupQueryResult<>();
        }
        if (null == supQueryResult.getList()) {
            supQueryResult.setList(new ArrayList<>());
        }
        return supQueryResult;
    }

    /**
     * 优惠券领用分页列表(按身份限定范围)
     */
    protected SupQueryResult<PmUserCouponReDomain> queryUsercouponPagePlus(HttpServletRequest request, String pbCode,
                                                                          String type, Map<String, Object> queryMapParams) {
        // Built like makePromotionParam but with pbCode as the only promotion filter.
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", true);
        if (StringUtils.isNotBlank(pbCode)) {
            param.put("pbCode", pbCode);
        }
        makeTypeParam(request, param, type);
        if (MapUtil.isNotEmpty(queryMapParams)) {
            // Applied after the identity scope, so same-named keys here replace memberCode,
            // memberCcode or channelCode set above.
            param.putAll(queryMapParams);
        }
        return pmUserCouponService.queryUsercouponPage(param);
    }

    /**
     * 选营销商品用的SKU分页列表(按身份限定范围)
     */
    protected SupQueryResult<RsSkuReDomain> querySkuMotherPage(HttpServletRequest request, String type,
                                                               Map<String, Object> queryMapParams) {
        // Has the same order, fuzzy and identity scoping as the coupon query, without a pbCode
        // filter.
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", true);
        makeTypeParam(request, param, type);
        if (MapUtil.isNotEmpty(queryMapParams)) {
            param.putAll(queryMapParams);
        }
        return rsSkuService.querySkuPage(param);
    }

    /**
     * 当前租户的产品环境分页列表
     */
    protected SupQueryResult<TmProappEnvReDomain> queryProappEnvPageUser(HttpServletRequest request, String type,
                                                                        Map<String, Object> queryMapParams) {
        // Unlike the other queries, there is no fuzzy flag and no identity scope here.
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        if (MapUtil.isNotEmpty(queryMapParams)) {
            param.putAll(queryMapParams);
        }
        return tmProappService.queryProappEnvPage(param);
    }

    /** 解析营销JSON; 空或解析不出为null */
    private PmPromotionDomain getPromotionDomain(String paramStr) {
        if (StringUtils.isBlank(paramStr)) {
            return null;
        }
        return JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, PmPromotionDomain.class);
    }

    /** 更新用的营销: 须带营销ID或编号; 补租户, 门店、用户补未带的所属 */
    private PmPromotionDomain getUpdatePromotionDomain(HttpServletRequest request, String paramStr, String type) {
        PmPromotionDomain pmPromotionDomain = getPromotionDomain(paramStr);
        // Either an id or a non-blank code is needed: {"promotionCode":"P1"} passes, while {}
        // returns null.
        if (null == pmPromotionDomain
                || (null == pmPromotionDomain.getPromotionId() && StringUtils.isBlank(pmPromotionDomain.getPromotionCode()))) {
            return null;
        }
        // The tenant is always overwritten from the request, whatever the JSON held.
        pmPromotionDomain.setTenantCode(getTenantCode(request));
        UserSession userSession = getUserSession(request);
        if (null != userSession) {
            // Fills only blank fields, so a memberCode or memberCcode sent in the JSON is kept;
            // plat and bus change nothing beyond the tenant.
            if (TYPE_USER.equals(type) && StringUtils.isBlank(pmPromotionDomain.getMemberCode())) {
                pmPromotionDomain.setMemberCode(userSession.getUserPcode());
            }
            if (TYPE_STORE.equals(type) && StringUtils.isBlank(pmPromotionDomain.getMemberCcode())) {
                pmPromotionDomain.setMemberCcode(userSession.getUserPcode());
            }
        }
        return pmPromotionDomain;
    }

    /**
     * 补全要增加的营销: 租户、营销基本编号、来源(门店页查1, 其余查0自己发布)、卖家(门店)及渠道
     */
    private void makePromotion(HttpServletRequest request, PmPromotionDomain pmPromotionDomain, String channelCode,
                               String memberCode, String pbCode, String type) {
        // The tenant always comes from the request; a pbCode argument replaces the JSON value only
        // when it is non-blank.
        pmPromotionDomain.setTenantCode(getTenantCode(request));
        if (StringUtils.isNotBlank(pbCode)) {
            pmPromotionDomain.setPbCode(pbCode);
        }
        // An origin sent in the JSON is kept; otherwise store gets 1 and every other type, null
        // included, gets 0.
        if (null == pmPromotionDomain.getPromotionOrgin()) {
            pmPromotionDomain.setPromotionOrgin(TYPE_STORE.equals(type) ? 1 : 0);
        }
        UserSession userSession = getUserSession(request);
        if (null != userSession) {
            // The seller is taken from the session when memberCode is non-blank or the JSON has
            // none. With memberCode "x", a JSON seller "M1" is replaced. With memberCode null,
            // "M1" is kept.
            if (StringUtils.isNotBlank(memberCode) || StringUtils.isBlank(pmPromotionDomain.getMemberCode())) {
                pmPromotionDomain.setMemberCode(userSession.getUserPcode());
                pmPromotionDomain.setMemberName(userSession.getMerberCompname());
            }
            // Store identity always overwrites memberCcode and memberCname, even when the JSON set
            // them, unlike the blank-only fill used on update.
            if (TYPE_STORE.equals(type)) {
                pmPromotionDomain.setMemberCcode(userSession.getUserPcode());
                pmPromotionDomain.setMemberCname(userSession.getMerberCompname());
            }
            // A channel in the JSON is never replaced. One is looked up only when the JSON has
            // none and channelCode is given or the type is bus.
            if ((StringUtils.isNotBlank(channelCode) || TYPE_BUS.equals(type)) && StringUtils.isBlank(pmPromotionDomain.getChannelCode())) {
                pmPromotionDomain.setChannelCode(getChannelByMem(userSession.getUserPcode(), request));
            }
        }
        // Runs even without a session, so a channel code sent in the JSON still gets its name
        // looked up when the name is blank.
        if (StringUtils.isNotBlank(pmPromotionDomain.getChannelCode())
                && StringUtils.isBlank(pmPromotionDomain.getChannelName())) {
            pmPromotionDomain.setChannelName(getChannelName(pmPromotionDomain.getChannelCode(), request));
        }
    }

    /** 营销查询条件: 请求参数加租户、营销类别、身份范围及其它条件 */
    private Map<String, Object> makePromotionParam(HttpServletRequest request, String pbCode, String promotionType,
                                                   String promotionInType, Integer promotionOrgin, String type, Map<String, Object> queryMapParams) {
        // Keys are added in order: request params, flags, non-blank filters, identity scope, then
        // queryMapParams, so later keys replace earlier ones.
        Map<String, Object> param = assemMapParam(request);
        param.put("order", true);
        param.put("fuzzy", true);
        if (StringUtils.isNotBlank(pbCode)) {
            param.put("pbCode", pbCode);
        }
        if (StringUtils.isNotBlank(promotionType)) {
            param.put("promotionType", promotionType);
        }
        if (StringUtils.isNotBlank(promotionInType)) {
            param.put("promotionInType", promotionInType);
        }
        if (null != promotionOrgin) {
            param.put("promotionOrgin", promotionOrgin);
        }
        makeTypeParam(request, param, type);
        if (MapUtil.isNotEmpty(queryMapParams)) {
            param.putAll(queryMapParams);
        }
        return param;
    }

    /** 按身份限定查询范围: 用户按卖家代码, 门店按门店代码, 运营按卖家所属渠道, 平台不限 */
    private void makeTypeParam(HttpServletRequest request, Map<String, Object> param, String type) {
        // Blank or plat types add no scope; with no session the method also returns, so the query
        // runs unscoped.
        if (StringUtils.isBlank(type) || TYPE_PLAT.equals(type)) {
            return;
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            return;
        }
        if (TYPE_USER.equals(type)) {
            param.put("memberCode", userSession.getUserPcode());
        } else if (TYPE_STORE.equals(type)) {
            param.put("memberCcode", userSession.getUserPcode());
        } else if (TYPE_BUS.equals(type)) {
            // If the bus channel lookup gives a blank code, no channel filter is added and the
            // query is not narrowed.
            String channelCode = getChannelByMem(userSession.getUserPcode(), request);
            if (StringUtils.isNotBlank(channelCode)) {
                param.put("channelCode", channelCode);
            }
        }
    }
}
