/*
 * Saves one coupon batch in a single remote call, sending the whole PmCouponBatchDomain through
 * putParamToJson and returning the HtmlJsonReBean reply; it holds no state and checks nothing
 * before sending.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmCouponBatchDomain;

import org.springframework.stereotype.Repository;

/**
 * 优惠券批次服务层
 */
@Repository
public class PmCouponBatchService extends SupperFacade {
    /** 增加优惠券批次 */
    public HtmlJsonReBean saveCouponBatch(PmCouponBatchDomain pmCouponBatchDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.couponBatch.saveCouponBatch");
        pmap.putParamToJson("pmCouponBatchDomain", pmCouponBatchDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
