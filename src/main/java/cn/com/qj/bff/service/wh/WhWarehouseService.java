/*
 * Creates warehouses and pages them through remote wh.warehouse services. The warehouse object or
 * filter map is sent as JSON via the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.wh.WhWarehouseDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 仓库服务层
 */
@Repository
public class WhWarehouseService extends SupperFacade {

    /**
     * 新增仓库
     */
    public HtmlJsonReBean saveWarehouse(WhWarehouseDomain whWarehouseDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("wh.warehouse.saveWarehouse");
        // The warehouse is serialized under whWarehouseDomain, the same key
        // WhUserwhService.updateWhwareinfo uses.
        pmap.putParamToJson("whWarehouseDomain", whWarehouseDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询仓库
     */
    public SupQueryResult<WhWarehouseReDomain> queryWarehousePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("wh.warehouse.queryWarehousePage");
        pmap.putParamToJson("map", map);
        // Rows of the returned page are typed as WhWarehouseReDomain.
        return this.htmlIBaseService.sendReSupObject(pmap, WhWarehouseReDomain.class);
    }
}
