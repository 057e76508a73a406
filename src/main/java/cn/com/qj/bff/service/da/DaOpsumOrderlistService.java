/*
 * Wraps remote services for the product-run summary order list. It covers save, batch save,
 * update, delete, state changes, and lookups either by numeric id or by tenant code plus list
 * code. Every method packs its arguments into a PostParamMap under a fixed API code and sends it
 * through the inherited htmlIBaseService. The send call depends on the result shape: sendMesReBean
 * for command results, senReObject for a single domain, and sendReSupObject for a paged
 * SupQueryResult. Domain objects and filter maps travel as JSON, while ids, codes and states go as
 * plain parameters. Three query methods use other code families: report and master statistics
 * under da.daopsumlist, and a contract page under oc.contract.
 */
package cn.com.qj.bff.service.da;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.da.AllDataDomain;
import cn.com.qj.bff.domain.da.DaOpsumOrderlistDomain;
import cn.com.qj.bff.domain.da.DaOpsumOrderlistReDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 产品运行汇总订单清单表
 */
@Repository
public class DaOpsumOrderlistService extends SupperFacade {
    private static String CODE = "DaOpsumOrderlistService";

    /**
     * 产品运行汇总订单清单表-保存操作
     */
    public HtmlJsonReBean saveOpsumOrderList(DaOpsumOrderlistDomain daOpsumOrderlistDomain) {
        // The domain goes as one JSON parameter. updateOpsumOrderList sends the same key under a
        // different API code.
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumorderlist.saveOpsumOrderList");
        pmap.putParamToJson("daOpsumOrderlistDomain", daOpsumOrderlistDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 产品运行汇总订单清单表删除
     */
    public HtmlJsonReBean deleteOpsumOrderList(Integer  opsumOrderlistId) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumorderlist.deleteOpsumOrderList");
        // Deletes by numeric id. deleteOpsumOrderListByCode is the variant that addresses the
        // record by tenantCode and opsumOrderlistCode instead.
        pmap.putParam("opsumOrderlistId", opsumOrderlistId);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 产品运行汇总订单清单表-分页查询
     */
    public SupQueryResult<DaOpsumOrderlistReDomain> queryOpsumOrderListPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumorderlist.queryOpsumOrderListPage");
        // The whole filter map is sent as one JSON parameter named map, including any paging keys
        // the caller put in it. No paging values are added here.
        pmap.putParamToJson("map", map);
        // sendReSupObject binds the reply rows to DaOpsumOrderlistReDomain inside a
        // SupQueryResult.
        return htmlIBaseService.sendReSupObject(pmap, DaOpsumOrderlistReDomain.class);
    }

    /**
     * 根据编号获取产品运行汇总订单清单表
     * 
     * @param tenantCode 租户代码
     * @param opsumOrderlistCode 运行汇总订单清单表编号
     */
    public DaOpsumOrderlistReDomain getOpsumOrderListByCode(String tenantCode, String opsumOrderlistCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumorderlist.getOpsumOrderListByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("opsumOrderlistCode", opsumOrderlistCode);
        // The cast narrows senReObject's result to the class passed as its second argument. The
        // two lookup values are sent as separate plain parameters.
        return (DaOpsumOrderlistReDomain)htmlIBaseService.senReObject(pmap, DaOpsumOrderlistReDomain.class);
    }

    /**
     * 根据编号删除产品运行汇总订单清单表
     * 
     * @param tenantCode 租户代码
     * @param opsumOrderlistCode 运行汇总订单清单表编号
     */
    public HtmlJsonReBean deleteOpsumOrderListByCode(String tenantCode, String opsumOrderlistCode) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumorderlist.deleteOpsumOrderListByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("opsumOrderlistCode", opsumOrderlistCode);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 产品运行汇总订单清单表-批量保存操作
     */
    public HtmlJsonReBean saveOpsumOrderListBatch(List<DaOpsumOrderlistDomain> daOpsumOrderlistDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumorderlist.saveOpsumOrderListBatch");
        // The list is serialized as one JSON value, so the whole batch is a single request rather
        // than one per element.
        pmap.putParamToJson("daOpsumOrderlistDomainList", daOpsumOrderlistDomainList);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 产品运行汇总订单清单表-根据id修改数据状态操作
     */
    public HtmlJsonReBean updateOpsumOrderListState(Integer opsumOrderlistId, Integer dataState, Integer oldDataState,
                                                    Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumorderlist.updateOpsumOrderListState");
        // dataState and oldDataState are passed unchanged, and no comparison between them happens
        // here. map goes along as JSON for any extra fields.
        pmap.putParam("opsumOrderlistId", opsumOrderlistId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 产品运行汇总订单清单表-更新操作
     */
    public HtmlJsonReBean updateOpsumOrderList(DaOpsumOrderlistDomain daOpsumOrderlistDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumorderlist.updateOpsumOrderList");
        pmap.putParamToJson("daOpsumOrderlistDomain", daOpsumOrderlistDomain);
        return htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据id获取产品运行汇总订单清单表信息
     */
    public DaOpsumOrderlistReDomain getOpsumOrderList(Integer opsumOrderlistId) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumorderlist.getOpsumOrderList");
        pmap.putParam("opsumOrderlistId", opsumOrderlistId);
        return (DaOpsumOrderlistReDomain)htmlIBaseService.senReObject(pmap, DaOpsumOrderlistReDomain.class);
    }

    /**
     * 产品运行汇总订单清单表-根据编号修改数据状态操作
     */
    public HtmlJsonReBean updateOpsumOrderListStateByCode(String tenantCode, String opsumOrderlistCode, Integer dataState,
                                                          Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumorderlist.updateOpsumOrderListStateByCode");
        // Same payload as updateOpsumOrderListState, except the record is addressed by tenantCode
        // and opsumOrderlistCode instead of its id.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("opsumOrderlistCode", opsumOrderlistCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendMesReBean(pmap);
    }
    

    /**
     * 产品运行汇总订单清单表-报表统计
     */
    public SupQueryResult<AllDataDomain> queryReportStatistics(Map<String, Object> map){
        // The API code belongs to the da.daopsumlist family rather than da.daopsumorderlist, and
        // rows bind to AllDataDomain.
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("da.daopsumlist.queryReportStatistics");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, AllDataDomain.class);
    }

    /**
     * 产品运行汇总订单清单表-合同列表
     */
    public SupQueryResult<OcContractReDomain> queryContractPage(Map<String, Object> map) {
        // Routes to the oc.contract service rather than a da one, and the result rows bind to
        // OcContractReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.queryContractPage");
        pmap.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(pmap, OcContractReDomain.class);
    }

    /**
     *  产品运行汇总订单清单表-主系统统计
     */
    public SupQueryResult<AllDataDomain> queryMasterStatistics(Map<String, Object> map) {
        // Same pattern as queryReportStatistics with a different API code. The local variable
        // param plays the role pmap plays elsewhere.
        PostParamMap<String, Object> param = new PostParamMap<String, Object>("da.daopsumlist.queryMasterStatistics");
        param.putParamToJson("map", map);
        return htmlIBaseService.sendReSupObject(param, AllDataDomain.class);
    }
}
