/*
 * Offers two trade calls, creating a trade and reading one by code. They use the same route
 * strings and keys as the matching methods of PtePtradeNewService, so either class builds
 * identical requests for these two operations.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pte.PtePtradeDomain;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 交易流水服务层
 */
@Repository
public class PtePtradeService extends SupperFacade {

    /**
     * 生成交易流水, 返回交易流水号
     */
    public String sendSavePtrade(PtePtradeDomain ptePtradeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("pte.ptrade.sendSavePtrade");
        pmap.putParamToJson("ptePtradeDomain", ptePtradeDomain);
        // The trade number is read back as String.class.
        return this.htmlIBaseService.senReObject(pmap, String.class);
    }

    public PtePtradeReDomain getPtradeByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("pte.ptrade.getPtradeByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, PtePtradeReDomain.class);
    }
}
