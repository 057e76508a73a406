/*
 * Asks a remote service how much of an order amount can be covered by points. It sends the amount,
 * tenant, member, points type and memberMcode as plain values and returns the HtmlJsonReBean
 * reply.
 */
package cn.com.qj.bff.service.upm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import java.math.BigDecimal;

import org.springframework.stereotype.Repository;

/**
 * 积分账户服务层
 */
@Repository
public class UpmUpointsService extends SupperFacade {

    /**
     * 计算订单金额可抵扣的积分(dataObj: 含disamount的JSON)
     */
    public HtmlJsonReBean deductible(BigDecimal amount, String tenantCode, String memberCode, String upointsType, String memberMcode) {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.upoints.deductible");
        // The amount is passed as the BigDecimal itself, not as a string. Every parameter here
        // goes through putParam, with none serialized as JSON.
        pmap.putParam("amount", amount);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("memberCode", memberCode);
        pmap.putParam("upointsType", upointsType);
        pmap.putParam("memberMcode", memberMcode);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
