/*
 * Forwards outer-account page queries, lookups by account number, and updates to remote
 * vd.faccountOuter services through the inherited htmlIBaseService. Filter maps and domain objects
 * are sent as JSON, numbers and codes as plain values.
 */
package cn.com.qj.bff.service.vd;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.vd.VdFaccountInfo;
import cn.com.qj.bff.domain.vd.VdFaccountOuterDomain;
import cn.com.qj.bff.domain.vd.VdFaccountOuterReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 外部账户服务层
 */
@Repository
public class VdFaccountOuterService extends SupperFacade {

    /**
     * 分页查询外部账户
     */
    public SupQueryResult<VdFaccountInfo> queryFaccountOuterPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("vd.faccountOuter.queryFaccountOuterPage");
        // The page rows are typed as VdFaccountInfo, not as VdFaccountOuterReDomain, which is the
        // type getFaccountOuterByNo returns.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, VdFaccountInfo.class);
    }

    /**
     * 通过外部账号获取外部账户
     */
    public VdFaccountOuterReDomain getFaccountOuterByNo(String faccountOuterNo, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("vd.faccountOuter.getFaccountOuterByNo");
        // The lookup is by outer account number within the given tenant.
        pmap.putParam("faccountOuterNo", faccountOuterNo);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.senReObject(pmap, VdFaccountOuterReDomain.class);
    }

    /**
     * 修改外部账户
     */
    public HtmlJsonReBean updateFaccountOuter(VdFaccountOuterDomain vdFaccountOuterDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("vd.faccountOuter.updateFaccountOuter");
        // The domain object is serialized under vdFaccountOuterDomain, and the reply bean is
        // returned unchanged.
        pmap.putParamToJson("vdFaccountOuterDomain", vdFaccountOuterDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}

