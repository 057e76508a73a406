/*
 * Goods-class operations are wrapped as remote calls. Each public method builds a PostParamMap
 * named after a route, adds its arguments either as plain values or as JSON, and sends it through
 * the inherited htmlIBaseService. The reply comes back as a message bean, one object, a page
 * result or a list. Two methods fetch the class tree with queryGoodsClassByParent and flatten it
 * depth-first into code lists through private recursive helpers. Beyond what SupperFacade
 * supplies, the class holds no state.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsGoodsClassDomain;
import cn.com.qj.bff.domain.rs.RsGoodsClassReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * Marked as a Spring bean so callers can inject it; htmlIBaseService and logger are not declared
 * here and come from SupperFacade.
 */
@Repository
public class RsGoodsClassService extends SupperFacade {
    /**
     * 更新商品分类状态
     *
     * @param goodsClassId
     * @param dataState
     * @param oldDataState
     * @return
     */
    public HtmlJsonReBean updateGoodsClassState(Integer goodsClassId, Integer dataState, Integer oldDataState) {
        // Each argument goes in as its own plain parameter, whereas save and update send a whole
        // domain object as JSON.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsClass.updateGoodsClassState");
        pmap.putParam("goodsClassId", goodsClassId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存商品分类
     *
     * @param rsGoodsClassDomain
     * @return
     */
    public HtmlJsonReBean saveGoodsClass(RsGoodsClassDomain rsGoodsClassDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resource.saveGoodsClass");
        // The whole domain is serialized to JSON under the single key rsGoodsClassDomain.
        pmap.putParamToJson("rsGoodsClassDomain", rsGoodsClassDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新商品分类
     *
     * @param rsGoodsClassDomain
     * @return
     */
    public HtmlJsonReBean updateGoodsClass(RsGoodsClassDomain rsGoodsClassDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resource.updateGoodsClass");
        pmap.putParamToJson("rsGoodsClassDomain", rsGoodsClassDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除商品分类
     *
     * @param goodsClassId
     * @return
     */
    public HtmlJsonReBean deleteGoodsClass(Integer goodsClassId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resource.deleteGoodsClass");
        pmap.putParam("goodsClassId", goodsClassId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询商品分类分页列表
     *
     * @param map
     * @return
     */
    public SupQueryResult<RsGoodsClassReDomain> queryGoodsClassPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsClass.queryGoodsClassPage");
        // The filter map travels as one JSON parameter named map, and sendReSupObject maps the
        // reply into a page result of RsGoodsClassReDomain.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, RsGoodsClassReDomain.class);
    }

    /**
     * 查询商品分类
     *
     * @param map
     * @return
     */
    public RsGoodsClassReDomain getGoodsClassByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsClass.getGoodsClassByCode");
        pmap.putParamToJson("map", map);
        // The cast narrows what senReObject returns to the domain type named in its second
        // argument.
        return (RsGoodsClassReDomain) this.htmlIBaseService.senReObject(pmap, RsGoodsClassReDomain.class);
    }


    /**
     * 删除商品分类
     *
     * @param map
     * @return
     */
    public HtmlJsonReBean delGoodsClassByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resource.delGoodsClassByCode");
        // This removes by whatever keys the map carries, sent as JSON, instead of by goodsClassId.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询商品分类
     *
     * @param goodsClassId
     * @return
     */
    public RsGoodsClassReDomain getGoodsClass(Integer goodsClassId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsClass.getGoodsClass");
        pmap.putParam("goodsClassId", goodsClassId);
        return (RsGoodsClassReDomain) this.htmlIBaseService.senReObject(pmap, RsGoodsClassReDomain.class);
    }

    /**
     * 批量更新状态
     *
     * @param tenantCode
     * @param dataState
     * @param oldDataState
     * @param goodsClassHide
     * @return
     */
    public HtmlJsonReBean updateStateList(String tenantCode, Integer dataState, Integer oldDataState, String goodsClassHide) {
        // These four values form a tenant-wide batch state change, not a change to a single class.
        PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsClass.updateStateList");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParam("goodsClassHide", goodsClassHide);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询商品分类列表：多层级分类树
     *
     * @param goodsClassParentcode 分类父级编码
     * @param goodsClassType       分类类型
     * @param channelCode          渠道编码
     * @param tenantCode           租户号
     * @return
     */
    public List<RsGoodsClassReDomain> queryGoodsClassByParent(String goodsClassParentcode, String goodsClassType, String channelCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsClass.queryGoodsClassByParent");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("goodsClassParentcode", goodsClassParentcode);
        pmap.putParam("goodsClassType", goodsClassType);
        pmap.putParam("channelCode", channelCode);
        // getForList maps the reply into a list of RsGoodsClassReDomain, each of which may carry a
        // nested childList.
        return htmlIBaseService.getForList(pmap, RsGoodsClassReDomain.class);
    }

    /**
     * 查询分类树编码列表
     *
     * @param goodsClassParentcode 分类父级编码
     * @param goodsClassType       分类类型
     * @param channelCode          渠道编码
     * @param tenantCode           租户号
     * @return
     */
    public List<String> getGoodsClass(String goodsClassParentcode, String goodsClassType, String channelCode, String tenantCode) {
        // The tree is fetched once and walked locally, so this costs a single remote call however
        // deep the tree is.
        List<RsGoodsClassReDomain> goodsList = this.queryGoodsClassByParent(goodsClassParentcode, goodsClassType, channelCode, tenantCode);
        if (ListUtil.isEmpty(goodsList)) {
            // On an empty result the four filters are logged joined by "=:=", e.g. parent "A",
            // type "1", channel "C", tenant "T" gives "A=:=1=:=C=:=T", and the method returns null
            // rather than an empty list, so callers must check for null.
            logger.error("RsGoodsClassService.getGoodsClass.goodsList", goodsClassParentcode + "=:=" + goodsClassType + "=:=" + channelCode + "=:=" + tenantCode);
            return null;
        }
        List<String> classCodeList = new ArrayList();
        this.makeClassCode(goodsList, classCodeList);

        return classCodeList;
    }

    /**
     * Walks depth-first, adding a node's classtree code before its children's. For example, A with
     * children B and C, where C has child D, gives [A, B, C, D]. A blank code is skipped but that
     * node's children are still visited, and duplicate codes are kept.
     */
    private void makeClassCode(List<RsGoodsClassReDomain> goodsList, List<String> classCodeList) {
        if (ListUtil.isEmpty(goodsList) || null == classCodeList) {
            return;
        }
        for (RsGoodsClassReDomain rsGoodsClassReDomain : goodsList) {
            if (StringUtils.isNotBlank(rsGoodsClassReDomain.getClasstreeCode()))
                classCodeList.add(rsGoodsClassReDomain.getClasstreeCode());
            if (ListUtil.isNotEmpty(rsGoodsClassReDomain.getChildList())) {
                this.makeClassCode(rsGoodsClassReDomain.getChildList(), classCodeList);
            }
        }
    }


    /**
     * 查询分类下所有子级分类编码
     *
     * @param goodsClassParentcode
     * @param goodsClassType
     * @param channelCode
     * @param tenantCode
     * @return
     */
    public List<String> getGoodsClassAllByPcode(String goodsClassParentcode, String goodsClassType, String channelCode, String tenantCode) {
        // This uses the same tree query as getGoodsClass but collects goodsClassCode through
        // makeGoodsClassCode instead of classtree codes.
        List<RsGoodsClassReDomain> goodsList = this.queryGoodsClassByParent(goodsClassParentcode, goodsClassType, channelCode, tenantCode);
        if (ListUtil.isEmpty(goodsList)) {
            // This logs under the same key and message format as getGoodsClass and likewise
            // returns null when nothing comes back.
            logger.error("RsGoodsClassService.getGoodsClass.goodsList", goodsClassParentcode + "=:=" + goodsClassType + "=:=" + channelCode + "=:=" + tenantCode);
            return null;
        }
        List<String> classCodeList = new ArrayList();
        this.makeGoodsClassCode(goodsList, classCodeList);

        return classCodeList;
    }

    /**
     * A node's goodsClassCode is collected only when goodsClassLast is the string "0", yet its
     * children are visited whatever its flag is. For example, X flagged "0" with child Y flagged
     * "1" yields [X].
     */
    private void makeGoodsClassCode(List<RsGoodsClassReDomain> goodsList, List<String> classCodeList) {
        if (ListUtil.isEmpty(goodsList) || null == classCodeList) {
            return;
        }
        for (RsGoodsClassReDomain rsGoodsClassReDomain : goodsList) {
            // This writes one info line per visited node, with its code and flag joined by "==",
            // so large trees produce many log lines.
            logger.info("RsGoodsClassService.makeGoodsClassCode",rsGoodsClassReDomain.getGoodsClassCode()+"=="+rsGoodsClassReDomain.getGoodsClassLast());
            // Putting the literal "0" first keeps a null flag from throwing; such a node simply
            // isn't added.
            if (StringUtils.isNotBlank(rsGoodsClassReDomain.getGoodsClassCode()) && "0".equals(rsGoodsClassReDomain.getGoodsClassLast())) {
                classCodeList.add(rsGoodsClassReDomain.getGoodsClassCode());
            }
            if (ListUtil.isNotEmpty(rsGoodsClassReDomain.getChildList())) {
                this.makeGoodsClassCode(rsGoodsClassReDomain.getChildList(), classCodeList);
            }
        }
    }


    /**
     * The whole list is serialized to JSON under rsGoodsClassDomains and sent in a single call
     * instead of one call per class.
     */
    public HtmlJsonReBean sendupdateOrder(List<RsGoodsClassDomain> rsGoodsClassDomains) {
        PostParamMap<String,Object> pmap = new PostParamMap<>("rs.resource.sendupdateOrder");
        pmap.putParamToJson("rsGoodsClassDomains",rsGoodsClassDomains);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }



}
