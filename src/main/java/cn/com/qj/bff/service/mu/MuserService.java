/*
 * Runs one paged query of user records: the caller's filter map is sent under the key map to
 * mu.muser.queryMuserPage, and the rows come back as MuMuserReDomainBean. The method name differs
 * from the API code it calls.
 */
package cn.com.qj.bff.service.mu;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.mu.MuMuserReDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 平台用户服务层
 */
@Repository
public class MuserService extends SupperFacade {

    public SupQueryResult<MuMuserReDomainBean> queryMuMuser(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("mu.muser.queryMuserPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, MuMuserReDomainBean.class);
    }
}
