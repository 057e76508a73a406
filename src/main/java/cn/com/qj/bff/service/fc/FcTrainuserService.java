/*
 * Relays create, read, update, delete, paged query and state change calls for training records to
 * routes under the fc.trainuser prefix. Each method builds its own PostParamMap, fills it and
 * sends it through the inherited htmlIBaseService, so calls share nothing but that service. Whole
 * objects and maps go in through putParamToJson, while ids and states go in through putParam.
 * Writes return HtmlJsonReBean, and reads are typed to FcTrainuserReDomain, alone or in a
 * SupQueryResult.
 */
package cn.com.qj.bff.service.fc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fc.FcTrainuserDomain;
import cn.com.qj.bff.domain.fc.FcTrainuserReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 培训记录服务服务层
 */
@Repository
public class FcTrainuserService extends SupperFacade {
    /**
     * 新增培训记录服务
     */
    public HtmlJsonReBean saveTrainuser(FcTrainuserDomain fcTrainuserDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.trainuser.saveTrainuser");
        // Save and update both use the key fcTrainuserDomain, so the route string alone picks the
        // operation.
        pmap.putParamToJson("fcTrainuserDomain", fcTrainuserDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取培训记录服务
     */
    public FcTrainuserReDomain getTrainuser(Integer trainuserId) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.trainuser.getTrainuser");
        pmap.putParam("trainuserId", trainuserId);
        return this.htmlIBaseService.senReObject(pmap, FcTrainuserReDomain.class);
    }

    /**
     * 修改培训记录服务
     */
    public HtmlJsonReBean updateTrainuser(FcTrainuserDomain fcTrainuserDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.trainuser.updateTrainuser");
        pmap.putParamToJson("fcTrainuserDomain", fcTrainuserDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除培训记录服务
     */
    public HtmlJsonReBean deleteTrainuser(Integer trainuserId) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.trainuser.deleteTrainuser");
        // Delete sends only the numeric id under trainuserId.
        pmap.putParam("trainuserId", trainuserId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询培训记录服务
     */
    public SupQueryResult<FcTrainuserReDomain> queryTrainuserPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.trainuser.queryTrainuserPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, FcTrainuserReDomain.class);
    }

    /**
     * 通过id修改培训记录服务状态
     */
    public HtmlJsonReBean updateTrainuserState(Integer trainuserId, Integer dataState, Integer oldDataState) {
        // No condition map is sent here, only the id, the target state and the previous state. For
        // trainuserId 5 moving from 1 to 0, the map holds trainuserId=5, dataState=0 and
        // oldDataState=1.
        PostParamMap<String, Object> pmap = new PostParamMap("fc.trainuser.updateTrainuserState");
        pmap.putParam("trainuserId", trainuserId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
