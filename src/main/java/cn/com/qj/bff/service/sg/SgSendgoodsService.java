/*
 * Reads dispatch records: one by tenant and dispatch code, a page of dispatch headers, and a page
 * of the goods lines on dispatches. The two page queries send the same single map key, but they
 * call different route prefixes, sg.sendgoods and sg.sendgoodsGoods, and return different element
 * types.
 */
package cn.com.qj.bff.service.sg;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.sg.SgSendgoodsGoodsReDomain;
import cn.com.qj.bff.domain.sg.SgSendgoodsReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 发货单服务层
 */
@Repository
public class SgSendgoodsService extends SupperFacade {

    /**
     * tenantCode and sendgoodsCode are sent as two plain keys rather than wrapped in a map as in
     * the page queries.
     */
    public SgSendgoodsReDomain getSendgoodsByCode(String tenantCode, String sendgoodsCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("sg.sendgoods.getSendgoodsByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("sendgoodsCode", sendgoodsCode);
        return this.htmlIBaseService.senReObject(pmap, SgSendgoodsReDomain.class);
    }

    public SupQueryResult<SgSendgoodsReDomain> querySendgoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("sg.sendgoods.querySendgoodsPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, SgSendgoodsReDomain.class);
    }

    public SupQueryResult<SgSendgoodsGoodsReDomain> querySendgoodsGoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("sg.sendgoodsGoods.querySendgoodsGoodsPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, SgSendgoodsGoodsReDomain.class);
    }
}
