/*
 * Resolves a channel code from a condition map. It fetches the matching channel as a
 * DisChannelDomain over the dis.channel.getChannelByMap route and reads the code from it.
 */
package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.dis.DisChannelDomain;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 渠道服务层
 */
@Repository
public class DisChannelService extends SupperFacade {
    /**
     * 按条件查询渠道代码: 符合条件的渠道的代码, 无则为null
     */
    public String queryChannelCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("dis.channel.getChannelByMap");
        pmap.putParamToJson("map", map);
        DisChannelDomain disChannelDomain = this.htmlIBaseService.senReObject(pmap, DisChannelDomain.class);
        // When no channel object comes back, the method returns null instead of dereferencing it,
        // so callers must handle a null code.
        return null == disChannelDomain ? null : disChannelDomain.getChannelCode();
    }
}
