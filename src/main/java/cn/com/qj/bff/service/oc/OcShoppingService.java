/*
 * Acts as a client for cart operations. Most methods wrap their arguments in a PostParamMap named
 * after a remote route, hand it to the inherited htmlIBaseService, and return whatever bean,
 * object or list comes back. The cart listing is the one part that does real work.
 * queryShoppingPage pulls a page of cart goods through queryShoppingGoodsPage, then makeEsByGoods
 * refreshes each item's fields and availability state from the search engine. The items are then
 * folded into carts and packages, with quantity, weight and money summed for each. makeEs does the
 * same refresh but looks items up by SKU code. The only field declared here is the injected search
 * service; everything else lives in method locals.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.GoodsNumDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.es.SearchengineService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean. htmlIBaseService and logger are not declared here; they
 * come from the OcService base class.
 */
@Repository
public class OcShoppingService extends OcService {

    /**
     * Search-engine client used in this class only by makeEs and makeEsByGoods. It is
     * field-injected, so it stays null if the class is built outside Spring.
     */
    @Autowired
    private SearchengineService searchengineService;

    /**
     * 新增
     *
     * @return
     */
    public HtmlJsonReBean saveShopping(OcShoppingDomain ocShoppingDomain) {

        // Sends the whole cart domain as JSON under the key ocShoppingDomain and passes back the
        // HtmlJsonReBean from sendMesReBean.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.saveShopping");
        pmap.putParamToJson("ocShoppingDomain", ocShoppingDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据编号（是共享id）查询
     *
     * @return
     */
    public OcShoppingReDomain getShopping(Integer shoppingId) {
        // The id goes as a plain parameter. senReObject maps the reply onto an OcShoppingReDomain,
        // which is why the result is cast.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.getShopping");
        pmap.putParam("shoppingId", shoppingId);
        return (OcShoppingReDomain) this.htmlIBaseService.senReObject(pmap, OcShoppingReDomain.class);
    }

    /**
     * 状态修改
     *
     * @return
     */
    public HtmlJsonReBean updateShoppingState(Integer shoppingId, Integer dataState, Integer oldDataState) {
        // Sends both the target state and the old state; how the two are compared is left to the
        // receiving route.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShoppingState");
        pmap.putParam("shoppingId", shoppingId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改购物车信息
     *
     * @return
     */
    public HtmlJsonReBean updateShopping(OcShoppingDomain ocShoppingDomain) {
        // Same payload shape as saveShopping, sent on the update route.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShopping");
        pmap.putParamToJson("ocShoppingDomain", ocShoppingDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 物理删除
     *
     * @return
     */
    public HtmlJsonReBean deleteShopping(Integer shoppingId) {
        // Only the id is sent; no local check is made before the delete is requested.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.deleteShopping");
        pmap.putParam("shoppingId", shoppingId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 购物车列表
     *
     * @return
     */
    public SupQueryResult<OcShoppingReDomain> queryShoppingPage(Map<String, Object> map, Map<String, String> fcode) {
        // Both queryShoppingPage overloads start here: the caller's filter map is passed through
        // unchanged to the remote goods-page route.
        SupQueryResult<OcShoppingGoodsReDomain> qlist = this.queryShoppingGoodsPage(map);
        // An empty page returns null, not an empty result, so callers must null-check.
        if (null == qlist || ListUtil.isEmpty(qlist.getList())) {
            return null;
        }

        // makeEsByGoods changes each item in place (data state, fields copied from search). It
        // also fills fcode with SKU code to freight template code, and this overload hands that
        // map back to its caller.
        List<OcShoppingGoodsReDomain> goodsList = makeEsByGoods(qlist.getList(), fcode);
        if (ListUtil.isEmpty(goodsList)) {
            return null;
        }

        // Carts are kept in first-seen order of their grouping key. This list, not the map, is
        // what gets returned.
        List<OcShoppingReDomain> ocShoppingReDomainList = new ArrayList<OcShoppingReDomain>();

        // Maps each grouping key to the cart or package already started, so later items with the
        // same key add to it instead of opening a new one.
        Map<String, OcShoppingReDomain> shoppingMap = new HashMap<String, OcShoppingReDomain>();
        Map<String, OcShoppingpackgeDomain> shoppingpackageMap = new HashMap<String, OcShoppingpackgeDomain>();
        OcShoppingReDomain ocShoppingReDomain = null;
        OcShoppingpackgeDomain ocShoppingpackgeDomain = null;

        String key = "";
        String packKey = "";
        //商品信息对应出商品包
        for (OcShoppingGoodsReDomain ocShoppingGoodsReDomain : goodsList) {

            // Normalised before any copy or sum. Carts and packages built from this item then
            // never get a null ShoppingGoodsPm, and the weight can go through BigDecimal.add.
            if (StringUtils.isBlank(ocShoppingGoodsReDomain.getShoppingGoodsPm())) {
                ocShoppingGoodsReDomain.setShoppingGoodsPm("");
            }
            if (null == ocShoppingGoodsReDomain.getGoodsCweight()) {
                ocShoppingGoodsReDomain.setGoodsCweight(BigDecimal.ZERO);
            }
            // Grouping key is goodsType-memberCode-channelCode-memberBcode-tenantCode, for example
            // "1-M1-C1-B1-T1"; a null part becomes the text "null" through concatenation. packKey
            // is built from the same five fields, so each cart ends up with exactly one package.
            key = ocShoppingGoodsReDomain.getGoodsType() + "-" + ocShoppingGoodsReDomain.getMemberCode() + "-" + ocShoppingGoodsReDomain.getChannelCode() + "-" + ocShoppingGoodsReDomain.getMemberBcode() + "-" + ocShoppingGoodsReDomain.getTenantCode();
            packKey = ocShoppingGoodsReDomain.getGoodsType() + "-" + ocShoppingGoodsReDomain.getMemberCode() + "-" + ocShoppingGoodsReDomain.getChannelCode() + "-" + ocShoppingGoodsReDomain.getMemberBcode() + "-" + ocShoppingGoodsReDomain.getTenantCode();
            // Stamping the item with both codes means each nested item carries the codes of the
            // cart and package it sits in.
            ocShoppingGoodsReDomain.setShoppingCode(key);
            ocShoppingGoodsReDomain.setShoppingpackgeCode(packKey);
            ocShoppingReDomain = shoppingMap.get(key);
            // First item of a key: the cart starts as a copy of that item's properties, and its
            // totals are seeded from that item alone.
            if (null == ocShoppingReDomain) {
                ocShoppingReDomain = new OcShoppingReDomain();
                try {
                    // If the copy fails, the error is only logged. The cart is kept with whatever
                    // was copied, so the listing still comes back.
                    BeanUtils.copyAllPropertys(ocShoppingReDomain, ocShoppingGoodsReDomain);
                } catch (Exception e) {
                    this.logger.error("queryShoppingPage.copy ocShoppingReDomain ", e);
                }


                // Worked example: an item with amount 2, weight 1.5, price 10 and reference price
                // 12 seeds the cart with ShoppingCamount 2, ShoppingCweight 1.5, GoodsMoney 20 and
                // PricesetRefrice 24.
                ocShoppingReDomain.setShoppingCamount(ocShoppingGoodsReDomain.getGoodsCamount());
                ocShoppingReDomain.setShoppingCweight(ocShoppingGoodsReDomain.getGoodsCweight());
                // A missing price is written back onto the item as zero. The item then adds 0 to
                // the money total, and the package step below reads the same zeroed price.
                if (null == ocShoppingGoodsReDomain.getPricesetNprice()) {
                    ocShoppingGoodsReDomain.setPricesetNprice(new BigDecimal("0"));
                }
                ocShoppingReDomain.setGoodsMoney(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetNprice()));
                if (null == ocShoppingGoodsReDomain.getPricesetRefrice()) {
                    ocShoppingGoodsReDomain.setPricesetRefrice(new BigDecimal("0"));
                }
                ocShoppingReDomain.setPricesetRefrice(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetRefrice()));

                // The list and the map hold the same instance, so later updates made through the
                // map show up in the returned list.
                ocShoppingReDomainList.add(ocShoppingReDomain);
                ocShoppingReDomain.setShoppingCode(key);
                shoppingMap.put(key, ocShoppingReDomain);
            } else {
                // Later item with the same key: each total grows by this item's share. Continuing
                // the example, a second item with amount 3 and price 4 brings ShoppingCamount to 5
                // and GoodsMoney to 20 + 12 = 32.
                ocShoppingReDomain.setShoppingCamount(ocShoppingReDomain.getShoppingCamount().add(ocShoppingGoodsReDomain.getGoodsCamount()));
                ocShoppingReDomain.setShoppingCweight(ocShoppingReDomain.getShoppingCweight().add(ocShoppingGoodsReDomain.getGoodsCweight()));
                ocShoppingReDomain.setGoodsMoney(ocShoppingReDomain.getGoodsMoney().add(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetNprice())));
                ocShoppingReDomain.setPricesetRefrice(ocShoppingReDomain.getPricesetRefrice().add(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetRefrice())));
            }
            // The package is looked up after the cart step so that the cart's package list can be
            // created on first use just below.
            ocShoppingpackgeDomain = shoppingpackageMap.get(packKey);

            // A fresh cart may have no package list, so one is created here and set back on the
            // cart before any package is added.
            List<OcShoppingpackgeDomain> shoppingpackageList = ocShoppingReDomain.getShoppingpackageList();
            if (null == shoppingpackageList) {
                shoppingpackageList = new ArrayList<OcShoppingpackgeDomain>();
                ocShoppingReDomain.setShoppingpackageList(shoppingpackageList);
            }
            // First item of a packKey: seeded the same way as the cart, but into the package's
            // GoodsNum, GoodsWeight, GoodsMoney and PricesetRefrice.
            if (null == ocShoppingpackgeDomain) {
                ocShoppingpackgeDomain = new OcShoppingpackgeDomain();
                ocShoppingpackgeDomain.setShoppingpackgeCode(packKey);
                try {
                    BeanUtils.copyAllPropertys(ocShoppingpackgeDomain, ocShoppingGoodsReDomain);
                } catch (Exception e) {
                    this.logger.error("queryShoppingPage.copy ocShoppingpackgeDomain ", e);
                }

                // Set again after the copy so the package code is packKey whatever
                // copyAllPropertys wrote.
                ocShoppingpackgeDomain.setShoppingpackgeCode(packKey);
                ocShoppingpackgeDomain.setGoodsNum(ocShoppingGoodsReDomain.getGoodsCamount());
                ocShoppingpackgeDomain.setGoodsWeight(ocShoppingGoodsReDomain.getGoodsCweight());
                if (null == ocShoppingGoodsReDomain.getPricesetNprice()) {
                    ocShoppingGoodsReDomain.setPricesetNprice(new BigDecimal("0"));
                }
                ocShoppingpackgeDomain.setGoodsMoney(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetNprice()));
                if (null == ocShoppingGoodsReDomain.getPricesetRefrice()) {
                    ocShoppingGoodsReDomain.setPricesetRefrice(new BigDecimal("0"));
                }
                ocShoppingpackgeDomain.setPricesetRefrice(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetRefrice()));

                // The package is attached to the cart before its goods list is filled. Both refer
                // to the same object, so the order does not change the result.
                shoppingpackageList.add(ocShoppingpackgeDomain);
                // Starts the package's goods list with the current item when the list is empty.
                if (ListUtil.isEmpty(ocShoppingpackgeDomain.getShoppingGoodsList())) {
                    List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<OcShoppingGoodsDomain>();
                    shoppingGoodsList.add(ocShoppingGoodsReDomain);
                    ocShoppingpackgeDomain.setShoppingGoodsList(shoppingGoodsList);
                }
                shoppingpackageMap.put(packKey, ocShoppingpackgeDomain);
            } else {
                // Later item of the package: totals grow exactly as for the cart, and the item is
                // appended, so a package lists its goods in input order.
                ocShoppingpackgeDomain.setGoodsNum(ocShoppingpackgeDomain.getGoodsNum().add(ocShoppingGoodsReDomain.getGoodsCamount()));
                ocShoppingpackgeDomain.setGoodsWeight(ocShoppingpackgeDomain.getGoodsWeight().add(ocShoppingGoodsReDomain.getGoodsCweight()));
                ocShoppingpackgeDomain.setGoodsMoney(ocShoppingpackgeDomain.getGoodsMoney().add(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetNprice())));
                ocShoppingpackgeDomain.setPricesetRefrice(ocShoppingpackgeDomain.getPricesetRefrice().add(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetRefrice())));
                if (ListUtil.isEmpty(ocShoppingpackgeDomain.getShoppingGoodsList())) {
                    List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<OcShoppingGoodsDomain>();
                    shoppingGoodsList.add(ocShoppingGoodsReDomain);
                    ocShoppingpackgeDomain.setShoppingGoodsList(shoppingGoodsList);
                } else {
                    List<OcShoppingGoodsDomain> shoppingGoodsList = ocShoppingpackgeDomain.getShoppingGoodsList();
                    shoppingGoodsList.add(ocShoppingGoodsReDomain);
                }
            }
        }
        // Only the list is set on the result; paging figures from the goods query are not carried
        // over. Each entry is one cart with its packages and goods nested inside.
        SupQueryResult<OcShoppingReDomain> rqlist = new SupQueryResult<OcShoppingReDomain>();
        rqlist.setList(ocShoppingReDomainList);
        return rqlist;
    }

    /**
     * 购物车列表
     *
     * @return
     */
    public SupQueryResult<OcShoppingReDomain> queryShoppingPage(Map<String, Object> map) {
        // Same flow as the overload above, but the caller supplies no freight map, and each empty
        // case is logged before null is returned.
        SupQueryResult<OcShoppingGoodsReDomain> qlist = this.queryShoppingGoodsPage(map);
        if (null == qlist || ListUtil.isEmpty(qlist.getList())) {
            this.logger.error("queryShoppingPage.goodsList is null.1", JsonUtil.buildNormalBinder().toJson(qlist));
            return null;
        }

        // A throwaway map receives the SKU-to-freight-template entries, so this overload's caller
        // never sees them.
        List<OcShoppingGoodsReDomain> goodsList = makeEsByGoods(qlist.getList(), new HashMap<String, String>());
        if (ListUtil.isEmpty(goodsList)) {
            // Logs the goods page as it came back from the remote query, to show what was there
            // before the search step emptied it.
            this.logger.error("makeEs.goodsList is null.2", JsonUtil.buildNormalBinder().toJson(qlist));
            return null;
        }

        List<OcShoppingReDomain> ocShoppingReDomainList = new ArrayList<OcShoppingReDomain>();

        // The grouping and summing below mirror the other overload step for step. A change to the
        // cart key or to the totals there needs the same change here.
        Map<String, OcShoppingReDomain> shoppingMap = new HashMap<String, OcShoppingReDomain>();
        Map<String, OcShoppingpackgeDomain> shoppingpackageMap = new HashMap<String, OcShoppingpackgeDomain>();
        OcShoppingReDomain ocShoppingReDomain = null;
        OcShoppingpackgeDomain ocShoppingpackgeDomain = null;

        String key = "";
        String packKey = "";
        //商品信息对应出商品包
        for (OcShoppingGoodsReDomain ocShoppingGoodsReDomain : goodsList) {

            if (StringUtils.isBlank(ocShoppingGoodsReDomain.getShoppingGoodsPm())) {
                ocShoppingGoodsReDomain.setShoppingGoodsPm("");
            }
            if (null == ocShoppingGoodsReDomain.getGoodsCweight()) {
                ocShoppingGoodsReDomain.setGoodsCweight(BigDecimal.ZERO);
            }
            // Same five-field key as in the other overload. packKey matches key, so cart and
            // package are created and extended together.
            key = ocShoppingGoodsReDomain.getGoodsType() + "-" + ocShoppingGoodsReDomain.getMemberCode() + "-" + ocShoppingGoodsReDomain.getChannelCode() + "-" + ocShoppingGoodsReDomain.getMemberBcode() + "-" + ocShoppingGoodsReDomain.getTenantCode();
            packKey = ocShoppingGoodsReDomain.getGoodsType() + "-" + ocShoppingGoodsReDomain.getMemberCode() + "-" + ocShoppingGoodsReDomain.getChannelCode() + "-" + ocShoppingGoodsReDomain.getMemberBcode() + "-" + ocShoppingGoodsReDomain.getTenantCode();
            ocShoppingGoodsReDomain.setShoppingCode(key);
            ocShoppingGoodsReDomain.setShoppingpackgeCode(packKey);
            ocShoppingReDomain = shoppingMap.get(key);
            if (null == ocShoppingReDomain) {
                ocShoppingReDomain = new OcShoppingReDomain();
                try {
                    // A failed copy is logged and the partly filled cart is still used.
                    BeanUtils.copyAllPropertys(ocShoppingReDomain, ocShoppingGoodsReDomain);
                } catch (Exception e) {
                    this.logger.error("queryShoppingPage.copy ocShoppingReDomain ", e);
                }


                ocShoppingReDomain.setShoppingCamount(ocShoppingGoodsReDomain.getGoodsCamount());
                ocShoppingReDomain.setShoppingCweight(ocShoppingGoodsReDomain.getGoodsCweight());
                if (null == ocShoppingGoodsReDomain.getPricesetNprice()) {
                    ocShoppingGoodsReDomain.setPricesetNprice(new BigDecimal("0"));
                }
                ocShoppingReDomain.setGoodsMoney(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetNprice()));
                if (null == ocShoppingGoodsReDomain.getPricesetRefrice()) {
                    ocShoppingGoodsReDomain.setPricesetRefrice(new BigDecimal("0"));
                }
                ocShoppingReDomain.setPricesetRefrice(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetRefrice()));

                ocShoppingReDomainList.add(ocShoppingReDomain);
                ocShoppingReDomain.setShoppingCode(key);
                shoppingMap.put(key, ocShoppingReDomain);
            } else {
                // Summing rule: amount 2 at price 10 then amount 3 at price 4 gives
                // ShoppingCamount 5 and GoodsMoney 32.
                ocShoppingReDomain.setShoppingCamount(ocShoppingReDomain.getShoppingCamount().add(ocShoppingGoodsReDomain.getGoodsCamount()));
                ocShoppingReDomain.setShoppingCweight(ocShoppingReDomain.getShoppingCweight().add(ocShoppingGoodsReDomain.getGoodsCweight()));
                ocShoppingReDomain.setGoodsMoney(ocShoppingReDomain.getGoodsMoney().add(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetNprice())));
                ocShoppingReDomain.setPricesetRefrice(ocShoppingReDomain.getPricesetRefrice().add(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetRefrice())));
            }
            ocShoppingpackgeDomain = shoppingpackageMap.get(packKey);

            // The package list is created on first use for each new cart and then shared through
            // the cart object.
            List<OcShoppingpackgeDomain> shoppingpackageList = ocShoppingReDomain.getShoppingpackageList();
            if (null == shoppingpackageList) {
                shoppingpackageList = new ArrayList<OcShoppingpackgeDomain>();
                ocShoppingReDomain.setShoppingpackageList(shoppingpackageList);
            }
            if (null == ocShoppingpackgeDomain) {
                ocShoppingpackgeDomain = new OcShoppingpackgeDomain();
                ocShoppingpackgeDomain.setShoppingpackgeCode(packKey);
                try {
                    BeanUtils.copyAllPropertys(ocShoppingpackgeDomain, ocShoppingGoodsReDomain);
                } catch (Exception e) {
                    this.logger.error("queryShoppingPage.copy ocShoppingpackgeDomain ", e);
                }

                ocShoppingpackgeDomain.setShoppingpackgeCode(packKey);
                ocShoppingpackgeDomain.setGoodsNum(ocShoppingGoodsReDomain.getGoodsCamount());
                ocShoppingpackgeDomain.setGoodsWeight(ocShoppingGoodsReDomain.getGoodsCweight());
                if (null == ocShoppingGoodsReDomain.getPricesetNprice()) {
                    ocShoppingGoodsReDomain.setPricesetNprice(new BigDecimal("0"));
                }
                ocShoppingpackgeDomain.setGoodsMoney(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetNprice()));
                if (null == ocShoppingGoodsReDomain.getPricesetRefrice()) {
                    ocShoppingGoodsReDomain.setPricesetRefrice(new BigDecimal("0"));
                }
                ocShoppingpackgeDomain.setPricesetRefrice(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetRefrice()));

                shoppingpackageList.add(ocShoppingpackgeDomain);
                // A new package starts its goods list with the item that opened it.
                if (ListUtil.isEmpty(ocShoppingpackgeDomain.getShoppingGoodsList())) {
                    List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<OcShoppingGoodsDomain>();
                    shoppingGoodsList.add(ocShoppingGoodsReDomain);
                    ocShoppingpackgeDomain.setShoppingGoodsList(shoppingGoodsList);
                }
                shoppingpackageMap.put(packKey, ocShoppingpackgeDomain);
            } else {
                ocShoppingpackgeDomain.setGoodsNum(ocShoppingpackgeDomain.getGoodsNum().add(ocShoppingGoodsReDomain.getGoodsCamount()));
                ocShoppingpackgeDomain.setGoodsWeight(ocShoppingpackgeDomain.getGoodsWeight().add(ocShoppingGoodsReDomain.getGoodsCweight()));
                ocShoppingpackgeDomain.setGoodsMoney(ocShoppingpackgeDomain.getGoodsMoney().add(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetNprice())));
                ocShoppingpackgeDomain.setPricesetRefrice(ocShoppingpackgeDomain.getPricesetRefrice().add(ocShoppingGoodsReDomain.getGoodsCamount().multiply(ocShoppingGoodsReDomain.getPricesetRefrice())));
                // Later items are appended to the existing goods list, keeping input order.
                if (ListUtil.isEmpty(ocShoppingpackgeDomain.getShoppingGoodsList())) {
                    List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<OcShoppingGoodsDomain>();
                    shoppingGoodsList.add(ocShoppingGoodsReDomain);
                    ocShoppingpackgeDomain.setShoppingGoodsList(shoppingGoodsList);
                } else {
                    List<OcShoppingGoodsDomain> shoppingGoodsList = ocShoppingpackgeDomain.getShoppingGoodsList();
                    shoppingGoodsList.add(ocShoppingGoodsReDomain);
                }
            }
        }
        // Only the grouped cart list is returned; no paging figures are set.
        SupQueryResult<OcShoppingReDomain> rqlist = new SupQueryResult<OcShoppingReDomain>();
        rqlist.setList(ocShoppingReDomainList);
        return rqlist;
    }


    /**
     * 队商品信息中状态等信息进行判断确定
     *
     * @param goodsList
     * @return
     */
    public List<OcShoppingGoodsReDomain> makeEs(List<OcShoppingGoodsReDomain> goodsList, Map<String, String> fcode) {
        // A null or empty input returns null rather than an empty list.
        if (ListUtil.isEmpty(goodsList)) {
            return null;
        }
        // Built up as one comma-separated SKU list, for example "S1,S2,S3", so the search is
        // called once for all items.
        String skuCodeStr = "";
        String channelCode = "";
        String tenantCode = "";
        Map<String, OcShoppingGoodsReDomain> shoppingGoodsMap = new HashMap<String, OcShoppingGoodsReDomain>();
        for (OcShoppingGoodsReDomain ocShoppingGoodsReDomain : goodsList) {
            // Overwritten on each pass, so every SKU is searched under the tenant of the last item
            // in the list.
            tenantCode = ocShoppingGoodsReDomain.getTenantCode();
            if (StringUtils.isNotBlank(skuCodeStr)) {
                skuCodeStr = skuCodeStr + ",";
            }
            skuCodeStr = skuCodeStr + ocShoppingGoodsReDomain.getSkuCode();
            // Keyed by SKU code. With duplicate codes the last item wins, and only that item
            // receives the search data below.
            shoppingGoodsMap.put(ocShoppingGoodsReDomain.getSkuCode(), ocShoppingGoodsReDomain);
            //区分失效和下架的商品
            if (3 != ocShoppingGoodsReDomain.getDataState()) {
                ocShoppingGoodsReDomain.setDataState(2);
            }
        }

        // One search call covers all SKUs. An empty answer leaves every item in its pre-marked
        // state and fcode untouched.
        List<RsSkuReDomain> reSkuListBySkuNo = searchengineService.findReSkuListBySkuCode(skuCodeStr, tenantCode);
        if (ListUtil.isNotEmpty(reSkuListBySkuNo)) {
            for (RsSkuReDomain rsResourceGoodsReDomain : reSkuListBySkuNo) {
                // Only SKUs whose freight template code is not blank get an fcode entry.
                // makeEsByGoods, by contrast, writes an entry for every item.
                if (StringUtils.isNotBlank(rsResourceGoodsReDomain.getFreightTemCode())) {
                    fcode.put(rsResourceGoodsReDomain.getSkuCode(), rsResourceGoodsReDomain.getFreightTemCode());
                }
                OcShoppingGoodsReDomain ocShoppingGoodsReDomain = shoppingGoodsMap.get(rsResourceGoodsReDomain.getSkuCode());
                if (null != ocShoppingGoodsReDomain) {
                    try {
                        // Copies only non-null search fields onto the cart item, so fields the
                        // search leaves null keep the cart's values. A copy error is ignored and
                        // the state checks still run.
                        BeanUtils.copyAllPropertysNotNull(ocShoppingGoodsReDomain, rsResourceGoodsReDomain);
                    } catch (Exception e) {
                    }
                    //如果数据需求状态有变动 要做下对比判断
                    //如果下架状态改了 要改回来
                    if (2 == ocShoppingGoodsReDomain.getDataState() && 1 == rsResourceGoodsReDomain.getDataOpbillstate()) {
                        ocShoppingGoodsReDomain.setDataState(0);
                    }
                    //商品在下架的状态下还是不能购买

                    if (2 == ocShoppingGoodsReDomain.getDataState() && 0 == rsResourceGoodsReDomain.getDataOpbillstate()) {
                        ocShoppingGoodsReDomain.setDataState(2);
                    }
                    // Runs last and overrides both rules above: a supply of zero or less forces
                    // state 3. The hit in the example with GoodsSupplynum 0 ends at 3, not 0.
                    if (ocShoppingGoodsReDomain.getGoodsSupplynum().compareTo(BigDecimal.ZERO) <= 0) {
                        ocShoppingGoodsReDomain.setDataState(3);
                    }
                }
            }
        }
        // The same list instance comes back, with its items changed in place.
        return goodsList;
    }

    /**
     * 队商品信息中状态等信息进行判断确定
     *
     * @param goodsList
     * @param fcode
     * @return
     */
    public List<OcShoppingGoodsReDomain> makeEsByGoods(List<OcShoppingGoodsReDomain> goodsList, Map<String, String> fcode) {
        // A null or empty input returns null, which queryShoppingPage turns into a null result.
        if (ListUtil.isEmpty(goodsList)) {
            return null;
        }
        String skuCodeStr = "";
        String channelCode = "";
        String tenantCode = "";
        Map<String, Map<String, Object>> esQueryMap = new HashMap<String, Map<String, Object>>();
        Map<String, OcShoppingGoodsReDomain> shoppingGoodsMap = new HashMap<String, OcShoppingGoodsReDomain>();
        // First pass: each item is pre-marked as in makeEs, and its goods code is gathered into
        // one search query per channel and tenant.
        for (OcShoppingGoodsReDomain ocShoppingGoodsReDomain : goodsList) {
            tenantCode = ocShoppingGoodsReDomain.getTenantCode();
            channelCode = ocShoppingGoodsReDomain.getChannelCode();
            if (StringUtils.isNotBlank(skuCodeStr)) {
                skuCodeStr = skuCodeStr + ",";
            }
            skuCodeStr = skuCodeStr + ocShoppingGoodsReDomain.getSkuCode();
            shoppingGoodsMap.put(ocShoppingGoodsReDomain.getSkuCode(), ocShoppingGoodsReDomain);
            //区分失效和下架的商品
            if (3 != ocShoppingGoodsReDomain.getDataState()) {
                // Any item not already in state 3 starts at 2. A search hit can move it to 0; no
                // hit sends it to 3 below.
                ocShoppingGoodsReDomain.setDataState(2);
            }
            // Items with a blank goods code are left out of every query.
            if (StringUtils.isNotBlank(ocShoppingGoodsReDomain.getGoodsCode())) {
                // Example: items in channel C1 and channel C2, both of tenant T1, give two groups,
                // "C1-T1" and "C2-T1", each with its own goodsCodeList.
                String groupKey = channelCode + "-" + tenantCode;
                Map<String, Object> queryMap = esQueryMap.get(groupKey);
                if (null == queryMap) {
                    queryMap = new HashMap<String, Object>();
                    queryMap.put("channelCode", channelCode);
                    queryMap.put("tenantCode", tenantCode);
                    queryMap.put("goodsCodeList", new ArrayList<String>());
                    esQueryMap.put(groupKey, queryMap);
                }
                ((List<String>) queryMap.get("goodsCodeList")).add(ocShoppingGoodsReDomain.getGoodsCode());
            }
        }
        Map<String, RsResourceGoodsReDomain> goodsMap = new HashMap<String, RsResourceGoodsReDomain>();
        List<RsResourceGoodsReDomain> rsResourceGoodsReDomainListByGoodsCode = new ArrayList<RsResourceGoodsReDomain>();

        // One search per group. A failing group is logged and skipped, so its items get no hit and
        // fall to state 3.
        for (Map<String, Object> map : esQueryMap.values()) {
            try {
                List<RsResourceGoodsReDomain> esList = searchengineService.findEs(map);
                if (ListUtil.isNotEmpty(esList)) {
                    rsResourceGoodsReDomainListByGoodsCode.addAll(esList);
                }
            } catch (Exception e) {
                this.logger.error("queryShoppingPage makeEsByGoods is null", e);
            }
        }

        if (ListUtil.isNotEmpty(rsResourceGoodsReDomainListByGoodsCode)) {
            for (RsResourceGoodsReDomain rsResourceGoodsReDomain : rsResourceGoodsReDomainListByGoodsCode) {
                // Indexed by goodsCode-tenantCode. When several hits share a key, the last one
                // read wins.
                goodsMap.put(rsResourceGoodsReDomain.getGoodsCode() + "-" + rsResourceGoodsReDomain.getTenantCode(), rsResourceGoodsReDomain);
            }
        }
        if (ListUtil.isNotEmpty(goodsList)) {
            for (OcShoppingGoodsReDomain shoppingGoodsReDomain : goodsList) {
                // Items are matched by goods code and tenant, not by SKU, so all SKUs of one goods
                // code take data from the same search record.
                RsResourceGoodsReDomain rsResourceGoodsReDomain = goodsMap.get(shoppingGoodsReDomain.getGoodsCode() + "-" + shoppingGoodsReDomain.getTenantCode());
                if (null != rsResourceGoodsReDomain) {
                    try {
                        // Only non-null search fields overwrite the item, and a copy error is
                        // ignored before the state rules run.
                        BeanUtils.copyAllPropertysNotNull(shoppingGoodsReDomain, rsResourceGoodsReDomain);
                    } catch (Exception e) {
                    }
                    //如果数据需求状态有变动 要做下对比判断
                    //如果下架状态改了 要改回来
                    if (2 == shoppingGoodsReDomain.getDataState() && 1 == rsResourceGoodsReDomain.getDataOpbillstate()) {
                        shoppingGoodsReDomain.setDataState(0);
                    }
                    //商品在下架的状态下还是不能购买
                    if (2 == shoppingGoodsReDomain.getDataState() && 0 == rsResourceGoodsReDomain.getDataOpbillstate()) {
                        shoppingGoodsReDomain.setDataState(2);
                    }
                    // Applied last, so zero or negative supply forces state 3 whatever the rules
                    // above set.
                    if (shoppingGoodsReDomain.getGoodsSupplynum().compareTo(BigDecimal.ZERO) <= 0) {
                        shoppingGoodsReDomain.setDataState(3);
                    }
                } else {
                    // No matching search record marks the item 3 regardless of its earlier state.
                    // makeEs leaves such items at 2 instead.
                    shoppingGoodsReDomain.setDataState(3);
                }
                // Every item gets an fcode entry, written after the copy so a freight template
                // from the search takes precedence. The value put may be null.
                fcode.put(shoppingGoodsReDomain.getSkuCode(), shoppingGoodsReDomain.getFreightTemCode());
            }
        }
        // Returns the input list itself, with its items changed in place.
        return goodsList;
    }

    /**
     * 根据购物车编码查询
     *
     * @return
     */
    public OcShoppingReDomain getShoppingByCode(Map<String, Object> map) {
        // The filter map is sent as JSON, and the reply is mapped onto a single
        // OcShoppingReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.getShoppingByCode");
        pmap.putParamToJson("map", map);
        return (OcShoppingReDomain) this.htmlIBaseService.senReObject(pmap, OcShoppingReDomain.class);
    }

    /**
     * 删除购物车
     *
     * @param map
     * @return
     */
    public HtmlJsonReBean delShoppingByCode(Map<String, Object> map) {
        // Deletes by whatever codes the caller puts in the map; the map is sent as JSON without
        // local checks.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.delShoppingByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存购物车订单
     *
     * @param ocShoppingDomain
     * @return
     */
    public HtmlJsonReBean saveShoppingCartOrder(OcShoppingDomain ocShoppingDomain) {
        // Sends the cart domain as JSON on the cart-order route and returns the reply bean.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.saveShoppingCartOrder");
        pmap.putParamToJson("ocShoppingDomain", ocShoppingDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 新增
     *
     * @param ocShoppingGoodsDomain
     * @return
     */
    public HtmlJsonReBean insertShoppingGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        // Sends a single goods domain as JSON under ocShoppingGoodsDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.insertShoppingGoods");
        pmap.putParamToJson("ocShoppingGoodsDomain", ocShoppingGoodsDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量导入购物车商品
     *
     * @param ocShoppingGoodsDomainList
     * @return
     */
    public HtmlJsonReBean insertBatchShoppingGoods(List<OcShoppingGoodsDomain> ocShoppingGoodsDomainList) {
        // The whole list goes as one JSON parameter, so the batch is a single remote call.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.insertBatchShoppingGoods");
        pmap.putParamToJson("ocShoppingGoodsDomainList", ocShoppingGoodsDomainList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 新增购物车商品
     *
     * @return
     */
    public HtmlJsonReBean saveShoppingGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {

        // Same payload as insertShoppingGoods but on the saveShoppingGoods route.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.saveShoppingGoods");
        pmap.putParamToJson("ocShoppingGoodsDomain", ocShoppingGoodsDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 状态修改
     *
     * @return
     */
    public HtmlJsonReBean updateShoppingGoodsState(Integer shoppingGoodsId, Integer dataState, Integer oldDataState) {
        // Like updateShoppingState, sends new and old state together for one cart goods id.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShoppingGoodsState");
        pmap.putParam("shoppingGoodsId", shoppingGoodsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改购物车商品
     *
     * @return
     */
    public HtmlJsonReBean updateShoppingGoods(OcShoppingGoodsDomain ocShoppingGoodsDomain) {
        // Sends the full goods domain as JSON on the update route.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShoppingGoods");
        pmap.putParamToJson("ocShoppingGoodsDomain", ocShoppingGoodsDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 物理删除购物车商品
     *
     * @return
     */
    public HtmlJsonReBean deleteShoppingGoods(Integer shoppingGoodsId) {
        // Only the goods id is sent.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.deleteShoppingGoods");
        pmap.putParam("shoppingGoodsId", shoppingGoodsId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量删除购物车商品信息
     *
     * @param idList
     * @return
     */
    public HtmlJsonReBean deleteShoppingGoodsBatch(List<Integer> idList) {
        // Ids go as one JSON list in a single call.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.deleteShoppingGoodsBatch");
        pmap.putParamToJson("idList", idList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量删除购物车商品数据（根据编码）
     *
     * @param codeList
     * @return
     */
    public HtmlJsonReBean deleteShoppingGoodsBatchByCode(List<String> codeList, String tenantCode) {
        // The codes go as JSON while the tenant goes as a plain parameter.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.deleteShoppingGoodsBatchByCode");
        pmap.putParamToJson("codeList", codeList);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新购物车商品数量
     *
     * @param shoppingGoodsId
     * @param goodsNum
     * @return
     */
    public HtmlJsonReBean updateShoppingGoodsNum(Integer shoppingGoodsId, BigDecimal goodsNum, BigDecimal goodWeight) {
        // The quantity travels under the key "amount", not goodsNum, and goodsDay is always sent
        // as null.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShoppingGoodsNum");
        pmap.putParam("shoppingGoodsId", shoppingGoodsId);
        pmap.putParam("amount", goodsNum);
        pmap.putParam("goodWeight", goodWeight);
        pmap.putParam("goodsDay", null);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新购物车商品数量（根据code）
     *
     * @param shoppingGoodsCode
     * @param goodsNum
     * @param tenantCode
     * @return
     */
    public HtmlJsonReBean updateShoppingGoodsNumByCode(String shoppingGoodsCode, BigDecimal goodsNum, BigDecimal goodWeight, String tenantCode) {
        // Same keys as updateShoppingGoodsNum, with the item chosen by code and tenant instead of
        // id.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShoppingGoodsNumByCode");
        pmap.putParam("shoppingGoodsCode", shoppingGoodsCode);
        pmap.putParam("amount", goodsNum);
        pmap.putParam("goodWeight", goodWeight);
        pmap.putParam("goodsDay", null);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新购物车商品数量（根据code）并进行商品数量上限检测
     *
     * @param shoppingGoodsCode
     * @param goodsNum
     * @param tenantCode
     * @param countsLimit
     * @return
     */
    public HtmlJsonReBean updateShoppingGoodsNumByCodeAndCheckLimit(String shoppingGoodsCode, BigDecimal goodsNum, BigDecimal goodWeight, String tenantCode, Integer countsLimit) {
        // Same payload as updateShoppingGoodsNumByCode plus countsLimit; any check against the
        // limit is done by the receiving route.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShoppingGoodsNumByCodeAndCheckLimit");
        pmap.putParam("shoppingGoodsCode", shoppingGoodsCode);
        pmap.putParam("amount", goodsNum);
        pmap.putParam("goodWeight", goodWeight);
        pmap.putParam("goodsDay", null);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("countsLimit", countsLimit);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量更新购物车商品数量
     *
     * @param goodsList
     * @return
     */
    public HtmlJsonReBean updateShoppingGoodsNumBatch(List<GoodsNumDomain> goodsList) {
        // All quantity changes go as one JSON list in a single call.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShoppingGoodsNumBatch");
        pmap.putParamToJson("goodsList", goodsList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 购物车商品列表
     *
     * @return
     */
    public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPage(Map<String, Object> map) {
        // Source of the goods page used by both queryShoppingPage overloads. sendReSupObject maps
        // the reply into a SupQueryResult of OcShoppingGoodsReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.queryShoppingGoodsPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, OcShoppingGoodsReDomain.class);
    }

    /**
     * 通过编码获取购物车商品
     *
     * @param map
     * @return
     */
    public OcShoppingGoodsReDomain getShoppingGoodsByCode(Map<String, Object> map) {
        // The filter map is sent as JSON, and the reply is mapped onto one
        // OcShoppingGoodsReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.getShoppingGoodsByCode");
        pmap.putParamToJson("map", map);
        return (OcShoppingGoodsReDomain) this.htmlIBaseService.senReObject(pmap, OcShoppingGoodsReDomain.class);
    }

    /**
     * 根据编码删除购物车商品
     *
     * @param map
     * @return
     */
    public HtmlJsonReBean delShoppingGoodsByCode(Map<String, Object> map) {
        // Deletes goods matched by the caller's map, sent as JSON.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.delShoppingGoodsByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 保存一个合同信息
     *
     * @param ocShoppingDomain
     * @param contractTypepro
     * @return
     */
    public HtmlJsonReBean saveContractByOcShopping(OcShoppingDomain ocShoppingDomain, String contractTypepro) {
        // The cart goes as JSON and contractTypepro as a plain parameter.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.saveContractByOcShopping");
        pmap.putParamToJson("ocShoppingDomain", ocShoppingDomain);
        pmap.putParam("contractTypepro", contractTypepro);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }


    /**
     * 购物车线上提交验证是否有购物车信息
     */
    public List<OcShoppingReDomain> queryShoppingToContract(List<Integer> shoppingGoodsIdList, String terminalType) {

        // The goods ids go as JSON and the terminal type as a plain parameter. getForList maps the
        // reply into a list of carts.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.queryShoppingToContract");
        pmap.putParamToJson("shoppingGoodsIdList", shoppingGoodsIdList);
        pmap.putParam("terminalType", terminalType);

        return this.htmlIBaseService.getForList(pmap, OcShoppingReDomain.class);
    }

    /**
     * 保存合同并且删除购物车商品
     *
     * @param ocContractDomain
     * @param shoppingGoodsIdList
     * @return
     */
    public HtmlJsonReBean saveContractByDel(OcContractDomain ocContractDomain, List<Integer> shoppingGoodsIdList) {
        // The contract and the goods ids travel in one call, so the save and the removal are
        // requested together.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.saveContractByDel");
        pmap.putParamToJson("ocContractDomain", ocContractDomain);
        pmap.putParamToJson("shoppingGoodsIdList", shoppingGoodsIdList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改商品活动信息
     */
    public HtmlJsonReBean updateShoppingGoodsPmInfo(Integer shoppingGoodsId, String promotionCode) {
        // Sends the goods id and the promotion code as plain parameters.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShoppingGoodsPmInfo");
        pmap.putParam("shoppingGoodsId", shoppingGoodsId);
        pmap.putParam("promotionCode", promotionCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 购物车数据勾选调用服务
     *
     * @return
     */
    public HtmlJsonReBean updateShoppingGoodsCheckState(String memberCode, String shoppingCode, Integer shoppingGoodsId, Integer checkState) {
        // Changes the check state of one goods line, identified by member, cart code and goods id.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShoppingGoodsCheckState");
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("shoppingCode", shoppingCode);
        pmap.putParam("shoppingGoodsId", shoppingGoodsId);
        pmap.putParam("checkState", checkState);

        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 购物车数据全选调用服务
     *
     * @return
     */
    public HtmlJsonReBean updateShoppingGoodsListCheckState(String memberCode, String shoppingCode, String shoppingGoodsIdStr, Integer checkState) {
        // The ids are passed as one string (shoppingGoodsIdStr) rather than a list; its format is
        // whatever the caller builds.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.shopping.updateShoppingGoodsListCheckState");
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("shoppingCode", shoppingCode);
        pmap.putParam("shoppingGoodsIdStr", shoppingGoodsIdStr);
        pmap.putParam("checkState", checkState);

        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询用户合同内商品数量信息
     *
     * @param map
     * @return
     */
    @Override
    public List<Map> queryUserContractGoodsNumM(Map<String, Object> map) {
        // Uses an oc.contract route, not an oc.shopping one, and returns each row as a raw Map.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contract.queryUserContractGoodsNum");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.getForList(pmap, Map.class);
    }
}
