/*
 * Works out rights deductions for an order by sending the order's user data and its SKU list to
 * ur.userrights.commitOrder, answering the reply as an HtmlJsonReBean.
 */
package cn.com.qj.bff.service.ur;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuDomain;
import cn.com.qj.bff.domain.ur.UrOrderUserDomain;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 用户权益服务层
 */
@Repository
public class UrUserrightsService extends SupperFacade {

    /**
     * 下单核算权益抵扣
     */
    public HtmlJsonReBean commitOrder(UrOrderUserDomain urOrderUserDomain, List<RsSkuDomain> rsSkuDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap("ur.userrights.commitOrder");
        // The user data and the SKU list go as two separately named parameters, each passed
        // through putParamToJson.
        pmap.putParamToJson("urOrderUserDomain", urOrderUserDomain);
        pmap.putParamToJson("rsSkuDomainList", rsSkuDomainList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
