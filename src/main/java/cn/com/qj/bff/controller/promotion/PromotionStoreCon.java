/*
 * Exposes store-scoped promotion endpoints under /web/pm/promotionstore, arranged as save and
 * paged-query pairs that delegate to methods inherited from PromotionSupCon. Every method passes a
 * fixed pbCode and TYPE_STORE, so the endpoint, not the client, chooses the pbCode. Save endpoints
 * hand the raw paramStr to savePromotionPlus with its two middle arguments null. Query endpoints
 * pass the request to promotionPage with the value 1 and the remaining optional arguments null.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 门店营销服务接口
 *
 */
@Controller
@RequestMapping(value = "/web/pm/promotionstore", name = "门店营销服务")
public class PromotionStoreCon extends PromotionSupCon {
    /**
     * Logger key prefix declared as this controller's own static field.
     */
    protected static String CODE = "pm.promotionstore.con";

    /**
     * Returns "promotionstore", the same value as the last segment of the class path.
     */
    @Override
    protected String getContext() {
        return "promotionstore";
    }

    /**
     * 增加满减活动
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionFullSub.json", name = "增加满减活动")
    @ResponseBody
    public HtmlJsonReBean savePromotionFullSub(HttpServletRequest request, String paramStr) {
        // Shares pbCode "0002" with queryPromotionPageFullSub, so records saved here are what that
        // page lists.
        return savePromotionPlus(request, paramStr, null, null, "0002", TYPE_STORE);
    }

    /**
     * 查询满减活动分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageFullSub.json", name = "查询满减活动分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageFullSub(HttpServletRequest request) {
        // Lists store records with pbCode "0002", the value savePromotionFullSub writes.
        return promotionPage(request, "0002", null, null, 1, TYPE_STORE, null);
    }

    /**
     * 查询秒杀服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageSeckill.json", name = "查询秒杀服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageSeckill(HttpServletRequest request) {
        // Two endpoint pairs carry seckill descriptions, but this pair sends "0007" and the
        // JSeckill pair sends "0015", so their records stay separate.
        return promotionPage(request, "0007", null, null, 1, TYPE_STORE, null);
    }

    /**
     * 增加秒杀
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionSeckill.json", name = "增加秒杀")
    @ResponseBody
    public HtmlJsonReBean savePromotionSeckill(HttpServletRequest request, String paramStr) {
        // Writes with pbCode "0007", matching queryPromotionPageSeckill.
        return savePromotionPlus(request, paramStr, null, null, "0007", TYPE_STORE);
    }

    /**
     * 查询买N赠X服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionPageInfos.json", name = "查询买N赠X服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionPageInfos(HttpServletRequest request) {
        // Lists pbCode "0012", the value savePromotionInfos writes.
        return promotionPage(request, "0012", null, null, 1, TYPE_STORE, null);
    }

    /**
     * 增加买N赠X
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionInfos.json", name = "增加买N赠X")
    @ResponseBody
    public HtmlJsonReBean savePromotionInfos(HttpServletRequest request, String paramStr) {
        // Writes with pbCode "0012", matching queryPromotionPageInfos.
        return savePromotionPlus(request, paramStr, null, null, "0012", TYPE_STORE);
    }

    /**
     * 查询N件Y折/元服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionNpartsYfold.json", name = "查询N件Y折/元服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionNpartsYfold(HttpServletRequest request) {
        // Lists pbCode "0013", the value savePromotionOpenNpartsYfold writes.
        return promotionPage(request, "0013", null, null, 1, TYPE_STORE, null);
    }

    /**
     * 增加N件Y折/元
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionOpenNpartsYfold.json", name = "增加N件Y折/元")
    @ResponseBody
    public HtmlJsonReBean savePromotionOpenNpartsYfold(HttpServletRequest request, String paramStr) {
        // Writes with pbCode "0013", matching queryPromotionNpartsYfold.
        return savePromotionPlus(request, paramStr, null, null, "0013", TYPE_STORE);
    }


    /**
     * 查询X元Y件服务分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionOpenActivityXy.json", name = "查询X元Y件服务分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionOpenActivityXy(HttpServletRequest request) {
        // Lists pbCode "0014", the value savePromotionOpenActivityXy writes.
        return promotionPage(request, "0014", null, null, 1, TYPE_STORE, null);
    }

    /**
     * 增加X元Y件
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionOpenActivityXy.json", name = "增加X元Y件")
    @ResponseBody
    public HtmlJsonReBean savePromotionOpenActivityXy(HttpServletRequest request, String paramStr) {
        // Writes with pbCode "0014", matching queryPromotionOpenActivityXy.
        return savePromotionPlus(request, paramStr, null, null, "0014", TYPE_STORE);
    }

    /**
     * 查询秒杀分页列表
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "queryPromotionJSeckill.json", name = "查询秒杀分页列表")
    @ResponseBody
    public SupQueryResult<PmPromotionReDomain> queryPromotionJSeckill(HttpServletRequest request) {
        // Lists pbCode "0015", separate from the "0007" seckill page.
        return promotionPage(request, "0015", null, null, 1, TYPE_STORE, null);
    }

    /**
     * 增加秒杀
     *
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "savePromotionJSeckill.json", name = "增加秒杀")
    @ResponseBody
    public HtmlJsonReBean savePromotionJSeckill(HttpServletRequest request, String paramStr) {
        // Writes with pbCode "0015", matching queryPromotionJSeckill.
        return savePromotionPlus(request, paramStr, null, null, "0015", TYPE_STORE);
    }


}
