/*
 * Fetches a member's outer accounts of one type within a tenant, as a plain list of
 * VdFaccountInfo, from the vd.faccountOuter service group.
 */
package cn.com.qj.bff.service.vd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 账户服务层
 */
@Repository
public class VdFaccountService extends SupperFacade {

    /**
     * 查询会员的外部账户(余额)
     *
     * @param merchantCode 会员代码
     * @param faccountType 账户类型
     * @param tenantCode 租户代码
     */
    public List<VdFaccountInfo> queryOuterFaccount(String merchantCode, String faccountType, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("vd.faccountOuter.queryOuterFaccount");
        pmap.putParam("merchantCode", merchantCode);
        pmap.putParam("faccountType", faccountType);
        pmap.putParam("tenantCode", tenantCode);
        // getForList returns the reply as a List of VdFaccountInfo rather than a paged result, so
        // no paging fields are sent or returned.
        return this.htmlIBaseService.getForList(pmap, VdFaccountInfo.class);
    }
}
