/*
 * Fetches platform payment channel records as a plain list. The filter map goes under the key map
 * to pte.ptfchannel.queryPtfchannelReList, and getForList reads the reply as PtePtfchannelReDomain
 * items, with no paging wrapper of the kind the page queries return.
 */
package cn.com.qj.bff.service.pte;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 平台支付通道服务层
 */
@Repository
public class PtePtfchannelService extends SupperFacade {

    public List<PtePtfchannelReDomain> queryPtfchannelReList(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("pte.ptfchannel.queryPtfchannelReList");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.getForList(pmap, PtePtfchannelReDomain.class);
    }
}
