/*
 * Spring repository bean that turns permission and permission-group operations into remote calls.
 * Each method builds a PostParamMap named by an API code and adds either plain parameters with
 * putParam or a JSON-serialized object with putParamToJson. It then hands the map to
 * htmlIBaseService, which is inherited from SupperFacade. The helper chosen sets the result shape:
 * senReObject for one bean (cast here), sendMesReBean for an HtmlJsonReBean status, getForList for
 * a list, and sendReSupObject for a paged SupQueryResult. The class keeps no state of its own, so
 * calls need no particular order.
 */
package cn.com.qj.bff.service.am;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.am.AmPermissionDomainBean;
import cn.com.qj.bff.domain.am.AmPermissionListDomainBean;
import cn.com.qj.bff.domain.am.AmPermissionListReDomainBean;
import cn.com.qj.bff.domain.am.AmPermissionReDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public class AmPermissionService extends SupperFacade {

    /**
     * 获取权限(资源)信息
     * @param permissionId
     * @return
     */
    public AmPermissionReDomainBean getPermission(Integer permissionId){
        // The API code picks the remote operation, and the ID is sent as a plain parameter, not as
        // JSON.
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.getPermission");
        pmap.putParam("permissionId", permissionId);
        // senReObject's result is cast, so the caller gets the bean type passed as the second
        // argument.
        return (AmPermissionReDomainBean) htmlIBaseService.senReObject(pmap,AmPermissionReDomainBean.class);
    }


    /**
     * 保存权限(资源)信息
     * 提交风格都是:json
     * @param upPermissionDomainBean
     * @return
     */
    public HtmlJsonReBean savePermission(AmPermissionDomainBean upPermissionDomainBean){
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.savePermission");
        // The whole bean is serialized to JSON under the parameter name upPermissionDomainBean.
        pmap.putParamToJson("upPermissionDomainBean",upPermissionDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改权限(资源)信息
     * 提交风格都是:json
     * @param upPermission
     * @return
     */
    public HtmlJsonReBean updatePermission(AmPermissionDomainBean upPermission){
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.updatePermission");
        // The update sends its JSON under the name upPermission, which differs from the name the
        // save method uses.
        pmap.putParamToJson("upPermission",upPermission);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除权限(资源)信息
     * @param permissionId
     * @return
     */
    public HtmlJsonReBean deletePermission(Integer permissionId){
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.deletePermission");
        pmap.putParam("permissionId", permissionId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询权限(资源)信息
     * 提交风格都是:json
     * @param map
     * @return List<AmPermissionReDomainBean>
     */
    public List<AmPermissionReDomainBean> queryUpPermission(Map<String, Object> map){
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.queryUpPermission");
        // The whole filter map goes as one JSON parameter named map, so its keys travel unchanged.
        pmap.putParamToJson("map", map);
        return htmlIBaseService.getForList(pmap,AmPermissionReDomainBean.class);
    }
    /**
     * 查询权限(资源)信息page
     * 提交风格都是:json
     * @param map
     * @return SupQueryResult<AmPermissionReDomainBean>
     */
    public SupQueryResult<AmPermissionReDomainBean> queryUpPermissionPage(Map<String, Object> map){
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.queryUpPermissionPage");
        pmap.putParamToJson("map", map);
        // Same request shape as queryUpPermission, but the result is a paged SupQueryResult
        // instead of a bare list.
        return htmlIBaseService.sendReSupObject(pmap,AmPermissionReDomainBean.class);
    }
    /**
     * 保存权限分组信息(资源)信息
     * @param upPermissionListDomainBean
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean savePermissionList(AmPermissionListDomainBean upPermissionListDomainBean){
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.savePermissionList");
        pmap.putParamToJson("upPermissionListDomainBean",upPermissionListDomainBean);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 修改权限分组(资源)信息
     * @param upPermissionList
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean updatePermissionList(AmPermissionListDomainBean upPermissionList){
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.updatePermissionList");
        pmap.putParamToJson("upPermissionList",upPermissionList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询权限分组(资源)缓存相应信息
     * @param permissionListId
     * @return AmPermissionListReDomainBean
     */
    public AmPermissionListReDomainBean getPermissionList(Integer permissionListId){
        // Unlike the other single-item reads, this one uses the am.base.sendPermissonCache code,
        // sending only permissionListId.
        PostParamMap<String, Object> pmap = new PostParamMap("am.base.sendPermissonCache");
        pmap.putParam("permissionListId", permissionListId);
        return (AmPermissionListReDomainBean) htmlIBaseService.senReObject(pmap,AmPermissionListReDomainBean.class);
    }
    /**
     * 删除权限分组(资源)信息
     * @param permissionListId
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean deletePermissionList(Integer permissionListId){
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.deletePermissionList");
        pmap.putParam("permissionListId", permissionListId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询权限分组(资源)信息
     * 提交风格都是:json
     * @param map
     * @return List<AmPermissionListReDomainBean>
     */
    public List<AmPermissionListReDomainBean> queryUpPermissionList(Map<String, Object> map){
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.queryUpPermissionList");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.getForList(pmap,AmPermissionListReDomainBean.class);
    }
    /**
     * 查询权限分组信息(资源)page
     * 提交风格都是:json
     * @param map
     * @return SupQueryResult<AmPermissionListReDomainBean>
     */
    public SupQueryResult<AmPermissionListReDomainBean> queryUpPermissionListPage(Map<String, Object> map){
        PostParamMap<String,Object> pmap = new PostParamMap("am.permis.queryUpPermissionListPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap,AmPermissionListReDomainBean.class);
    }
    /**
     * 重新加载本地缓存
     * @return HtmlJsonReBean
     */
    public HtmlJsonReBean queryLocalCache(){
        // Sends the same am.base.sendPermissonCache code with no parameters and returns only the
        // status bean, not a permission group.
        PostParamMap<String, Object> pmap = new PostParamMap("am.base.sendPermissonCache");
        return htmlIBaseService.sendMesReBean(pmap);
    }
    /**
     * 查询权限分组资源
     * @param permissionListId 权限分组ID
     * @return AmPermissionListReDomainBean
     */
    public AmPermissionListReDomainBean getPermissionListAll(Integer permissionListId) {
        // Builds exactly the same request as getPermissionList, with the same code, parameter name
        // and result class, so the two return the same data.
        PostParamMap<String, Object> pmap = new PostParamMap("am.base.sendPermissonCache");
        pmap.putParam("permissionListId",permissionListId);
        return (AmPermissionListReDomainBean) htmlIBaseService.senReObject(pmap,AmPermissionListReDomainBean.class);
    }
}
