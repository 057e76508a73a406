/*
 * Saves, updates and pages through user groups, and pages through group members, via routes under
 * um.group and um.groupList. Save and update both send an UmGroupDomain under the key
 * umGroupDomain and return the HtmlJsonReBean unchanged. The two page queries send a filter map
 * under map and return typed SupQueryResult pages.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmGroupDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.um.UmGroupReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户组服务层
 */
@Repository
public class UmGroupService extends SupperFacade {

    /**
     * 新增用户组
     */
    public HtmlJsonReBean saveGroup(UmGroupDomain umGroupDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.group.saveGroup");
        pmap.putParamToJson("umGroupDomain", umGroupDomain);
        // The reply is passed back as is; nothing here checks whether the save succeeded.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改用户组
     */
    public HtmlJsonReBean updateGroup(UmGroupDomain umGroupDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.group.updateGroup");
        pmap.putParamToJson("umGroupDomain", umGroupDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询用户组
     */
    public SupQueryResult<UmGroupReDomain> queryGroupPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.group.queryGroupPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, UmGroupReDomain.class);
    }

    /**
     * 分页查询用户组成员
     */
    public SupQueryResult<UmGroupListReDomain> queryGroupListPage(Map<String, Object> map) {
        // This call uses the um.groupList route prefix rather than um.group, and reads its items
        // as UmGroupListReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("um.groupList.queryGroupListPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, UmGroupListReDomain.class);
    }
}
