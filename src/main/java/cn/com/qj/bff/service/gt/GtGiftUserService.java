/*
 * Looks up one user gift package by tenant code and gift-user code through the remote API
 * gt.giftUser.getGiftUserByCode.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftUserReDomain;

import org.springframework.stereotype.Repository;

/**
 * 用户礼包服务层
 */
@Repository
public class GtGiftUserService extends SupperFacade {

    public GtGiftUserReDomain getGiftUserByCode(String tenantCode, String giftUserCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("gt.giftUser.getGiftUserByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("giftUserCode", giftUserCode);
        // Both codes go as plain parameters, and senReObject reads a single GtGiftUserReDomain,
        // not a page.
        return this.htmlIBaseService.senReObject(pmap, GtGiftUserReDomain.class);
    }
}
