/*
 * Offers one paged query over user coupon records: the caller's filter map is added under the key
 * map and sent to pm.usercoupon.queryUsercouponPage through the inherited htmlIBaseService. The
 * reply is read as a SupQueryResult of PmUserCouponReDomain.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户优惠券服务层
 */
@Repository
public class PmUserCouponService extends SupperFacade {
    /** 查询用户优惠券领用分页列表 */
    public SupQueryResult<PmUserCouponReDomain> queryUsercouponPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.usercoupon.queryUsercouponPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, PmUserCouponReDomain.class);
    }
}
