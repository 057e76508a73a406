package cn.com.qj.bff.service.dis;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 渠道服务层
 */
@Repository
public class DisChannelService extends SupperFacade {
    /**
     * 按条件查询渠道代码
     */
    public String queryChannelCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("dis.channel.queryChannelCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, String.class);
    }
}
