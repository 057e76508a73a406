/*
 * Pages through training sign-up entries. The caller's condition map is sent as one parameter
 * named map to the fc.trainuserEntry.queryTrainuserEntryPage route through the inherited
 * htmlIBaseService, and the typed SupQueryResult is returned.
 */
package cn.com.qj.bff.service.fc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.fc.FcTrainuserEntryReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 培训记录报名信息服务层
 */
@Repository
public class FcTrainuserEntryService extends SupperFacade {
    /**
     * 分页查询培训记录报名信息
     */
    public SupQueryResult<FcTrainuserEntryReDomain> queryTrainuserEntryPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.trainuserEntry.queryTrainuserEntryPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, FcTrainuserEntryReDomain.class);
    }
}
