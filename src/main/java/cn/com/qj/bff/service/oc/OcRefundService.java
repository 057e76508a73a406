/*
 * Although it sits under refunds, it makes a single call to the rs.sku.getChannelSkuBySkuNo API,
 * sending the SKU number, two member codes, channel and tenant as plain parameters and mapping the
 * reply to RsSkuReDomain. Callers must pass the five strings in this order, since they share one
 * type and are not checked.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;

import org.springframework.stereotype.Repository;

/**
 * 退货单服务层
 */
@Repository
public class OcRefundService extends SupperFacade {

    /**
     * 按SKU编号取商品在渠道下的SKU(退货价格用)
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
}
