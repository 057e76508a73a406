/*
 * Saves a batch of distribution settlement rate settings in one request. The whole list goes under
 * the key shShsettlRateconDomainList to sh.shsettlRatecon.saveShsettlRateconBatch, and the
 * HtmlJsonReBean from sendMesReBean is returned unchanged.
 */
package cn.com.qj.bff.service.sh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sh.ShShsettlRateconDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 分销结算比例设置服务层
 */
@Repository
public class ShShsettlRateconService extends SupperFacade {
    /** 批量增加分销结算比例设置 */
    public HtmlJsonReBean saveShsettlRateconBatch(List<ShShsettlRateconDomain> shShsettlRateconDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap("sh.shsettlRatecon.saveShsettlRateconBatch");
        pmap.putParamToJson("shShsettlRateconDomainList", shShsettlRateconDomainList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
