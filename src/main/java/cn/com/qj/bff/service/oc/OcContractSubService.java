/*
 * Handles split-payment orders through three remote calls: fetch one sub-order by tenant and code,
 * write a payment serial number back to it, and save a batch of sub-payment detail rows. Each call
 * builds a PostParamMap for its API code and sends it through the inherited htmlIBaseService,
 * holding no state between calls.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;
import cn.com.qj.bff.domain.oc.OcContractSublistDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 订单分次支付服务层
 */
@Repository
public class OcContractSubService extends SupperFacade {

    /**
     * 通过代码获取分次支付单
     */
    public OcContractSubReDomain getContractSubByCode(String tenantCode, String contractSubCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contractSub.getContractSubByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contractSubCode", contractSubCode);
        return this.htmlIBaseService.senReObject(pmap, OcContractSubReDomain.class);
    }

    /**
     * 回写分次支付单的支付流水号
     */
    public HtmlJsonReBean updateContracSubPate(String tenantCode, String contractSubCode, String ptradeSeqno) {
        // Tenant code, sub-order code and serial number are sent as separate plain parameters; the
        // method's spelling matches the API code it targets.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contractSub.updateContracSubPate");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contractSubCode", contractSubCode);
        pmap.putParam("ptradeSeqno", ptradeSeqno);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量新增分次支付明细
     */
    public HtmlJsonReBean saveContractSublistBatch(List<OcContractSublistDomain> ocContractSublistDomainList) {
        // The whole list goes in as one parameter, so the batch is sent in a single request rather
        // than row by row.
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contractSublist.saveContractSublistBatch");
        pmap.putParamToJson("ocContractSublistDomainList", ocContractSublistDomainList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
