/*
 * Relays two parallel sets of calls for download requests: one for the request header under the
 * fm.usermfile route prefix and one for its detail lines under fm.usermfileList. Both sets offer
 * save, fetch by id, update, delete, paged query and state change. Each call builds a fresh
 * PostParamMap and sends it through the inherited htmlIBaseService. Headers and details are
 * written by separate calls with no shared state in this class, so the caller chooses the order.
 * Writes return HtmlJsonReBean, and reads return FmUsermfileReDomain or FmUsermfileListReDomain.
 */
package cn.com.qj.bff.service.fm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fm.FmUsermfileDomain;
import cn.com.qj.bff.domain.fm.FmUsermfileListDomain;
import cn.com.qj.bff.domain.fm.FmUsermfileListReDomain;
import cn.com.qj.bff.domain.fm.FmUsermfileReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户下载申请服务层
 */
@Repository
public class FmUsermfileService extends SupperFacade {
    /**
     * 新增用户下载申请
     */
    public HtmlJsonReBean saveUsermfile(FmUsermfileDomain fmUsermfileDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfile.saveUsermfile");
        // The domain object travels as one parameter under the key fmUsermfileDomain, and update
        // reuses this key.
        pmap.putParamToJson("fmUsermfileDomain", fmUsermfileDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取用户下载申请
     */
    public FmUsermfileReDomain getUsermfile(Integer usermfileId) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfile.getUsermfile");
        pmap.putParam("usermfileId", usermfileId);
        return this.htmlIBaseService.senReObject(pmap, FmUsermfileReDomain.class);
    }

    /**
     * 修改用户下载申请
     */
    public HtmlJsonReBean updateUsermfile(FmUsermfileDomain fmUsermfileDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfile.updateUsermfile");
        pmap.putParamToJson("fmUsermfileDomain", fmUsermfileDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除用户下载申请
     */
    public HtmlJsonReBean deleteUsermfile(Integer usermfileId) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfile.deleteUsermfile");
        // Deleting a header sends only its id. Nothing in this method touches the detail lines,
        // which have their own delete route below.
        pmap.putParam("usermfileId", usermfileId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询用户下载申请
     */
    public SupQueryResult<FmUsermfileReDomain> queryUsermfilePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfile.queryUsermfilePage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, FmUsermfileReDomain.class);
    }

    /**
     * 通过id修改用户下载申请状态
     */
    public HtmlJsonReBean updateUsermfileState(Integer usermfileId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // The id, the new state and the old state go through putParam, and an extra condition map
        // goes through putParamToJson, all in one request.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfile.updateUsermfileState");
        pmap.putParam("usermfileId", usermfileId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 新增用户下载申请明细
     */
    public HtmlJsonReBean saveUsermfileList(FmUsermfileListDomain fmUsermfileListDomain) {
        // Detail-line calls use the fm.usermfileList prefix and the key fmUsermfileListDomain. A
        // new detail call must keep route and key in step, because both are plain strings that the
        // compiler does not check.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfileList.saveUsermfileList");
        pmap.putParamToJson("fmUsermfileListDomain", fmUsermfileListDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取用户下载申请明细
     */
    public FmUsermfileListReDomain getUsermfileList(Integer usermfileListId) {
        // Reads a single detail line by its own id and types the result to
        // FmUsermfileListReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfileList.getUsermfileList");
        pmap.putParam("usermfileListId", usermfileListId);
        return this.htmlIBaseService.senReObject(pmap, FmUsermfileListReDomain.class);
    }

    /**
     * 修改用户下载申请明细
     */
    public HtmlJsonReBean updateUsermfileList(FmUsermfileListDomain fmUsermfileListDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfileList.updateUsermfileList");
        pmap.putParamToJson("fmUsermfileListDomain", fmUsermfileListDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除用户下载申请明细
     */
    public HtmlJsonReBean deleteUsermfileList(Integer usermfileListId) {
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfileList.deleteUsermfileList");
        pmap.putParam("usermfileListId", usermfileListId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询用户下载申请明细
     */
    public SupQueryResult<FmUsermfileListReDomain> queryUsermfileListPage(Map<String, Object> map) {
        // The condition map for the detail query goes in whole under the key map, as it does for
        // the header query.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfileList.queryUsermfileListPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, FmUsermfileListReDomain.class);
    }

    /**
     * 通过id修改用户下载申请明细状态
     */
    public HtmlJsonReBean updateUsermfileListState(Integer usermfileListId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // Mirrors the header state change. For id 4 moving from 1 to 2, the map holds
        // usermfileListId=4, dataState=2 and oldDataState=1, plus the condition map under map.
        PostParamMap<String, Object> pmap = new PostParamMap("fm.usermfileList.updateUsermfileListState");
        pmap.putParam("usermfileListId", usermfileListId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
