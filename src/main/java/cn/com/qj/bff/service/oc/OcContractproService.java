/*
 * Lists the property rows of one order by tenant code and bill code in one remote call, with
 * getForList mapping each reply item to OcContractproReDomain. No input is checked before sending.
 */
package cn.com.qj.bff.service.oc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.oc.OcContractproReDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 订单属性服务层
 */
@Repository
public class OcContractproService extends SupperFacade {

    /**
     * 按订单号查询订单属性(收货人、地址、电话等)
     */
    public List<OcContractproReDomain> querycontractproByOrderCode(String tenantCode, String contractBillcode) {
        PostParamMap<String, Object> pmap = new PostParamMap("oc.contractpro.querycontractproByOrderCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("contractBillcode", contractBillcode);
        return this.htmlIBaseService.getForList(pmap, OcContractproReDomain.class);
    }
}
