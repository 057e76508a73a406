/*
 * Reads and updates SKU records through routes under rs.sku: by id, by a code map, by a spec list
 * with goods and tenant codes, and by SKU number for a member and channel. It also offers two
 * paged forms and a batch update. getSkuMemPriceReBean is the only method with logic of its own:
 * it asks for a member-price version of a given SKU and falls back to that same SKU when no reply
 * object comes back.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 商品SKU服务层
 */
@Repository
public class RsSkuService extends SupperFacade {

    public RsSkuReDomain getSku(Integer skuId) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSku");
        pmap.putParam("skuId", skuId);
        return this.htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }

    public RsSkuReDomain getSkuByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }

    /**
     * The spec list is added with putParamToJson, while goodsCode and tenantCode stay plain
     * parameters.
     */
    public RsSkuReDomain getSkuBySpec(List<String> specList, String goodsCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuBySpec");
        pmap.putParamToJson("specList", specList);
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }

    /**
     * memberCode and memberCcode are sent as two separate keys, and all five values are passed
     * through as given.
     */
    public RsSkuReDomain getChannelSkuBySkuNo(String skuNo, String memberCode, String memberCcode, String channelCode,
            String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getChannelSkuBySkuNo");
        pmap.putParam("skuNo", skuNo);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("memberCcode", memberCcode);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
    }

    /**
     * 会员等级价格下的SKU; 没有会员价时为原SKU
     */
    public RsSkuReDomain getSkuMemPriceReBean(RsSkuReDomain rsSkuReDomain, UserSession userSession, String channelCode,
            String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.getSkuMemPriceReBean");
        // Only the SKU code is taken from rsSkuReDomain, and reading it dereferences the argument.
        // A null rsSkuReDomain therefore throws NullPointerException before any request is sent.
        pmap.putParam("skuCode", rsSkuReDomain.getSkuCode());
        // A null session still sends the request, with userinfoCode set to null; otherwise the
        // session's getUserPcode value is used.
        pmap.putParam("userinfoCode", null == userSession ? null : userSession.getUserPcode());
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        RsSkuReDomain memPriceSku = this.htmlIBaseService.senReObject(pmap, RsSkuReDomain.class);
        // For example, if the reply is null, the caller's own rsSkuReDomain object is returned.
        // For a non-null input, the method therefore never returns null.
        return null == memPriceSku ? rsSkuReDomain : memPriceSku;
    }

    public SupQueryResult<RsSkuReDomain> querySkuPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.querySkuPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, RsSkuReDomain.class);
    }

    /**
     * Uses the same map key as querySkuPage but a different route, rs.sku.querySkuOnePage.
     */
    public SupQueryResult<RsSkuReDomain> querySkuOnePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.querySkuOnePage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, RsSkuReDomain.class);
    }

    /**
     * The whole list is sent in one request under rsSkuDomainList, and an empty list is still
     * sent.
     */
    public HtmlJsonReBean updateSkuList(List<RsSkuDomain> rsSkuDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.sku.updateSkuList");
        pmap.putParamToJson("rsSkuDomainList", rsSkuDomainList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
