/*
 * Adds one export header to the um package's ExcelExportTemplate; the qualified superclass name
 * avoids the clash between the two identical simple names.
 */
package cn.com.qj.bff.domain.appmanage;

import java.util.List;
import java.util.Map;

/**
 * 应用管理导出Excel的表头模板: 每列一个 showName(列名) 与 dataName(取值的字段名)
 */
public class ExcelExportTemplate extends cn.com.qj.bff.domain.um.ExcelExportTemplate {

    /**
     * 权限列表导出: 权限分组及其接口参数明细
     */
    public static List<Map<String, Object>> covertPermissionListExcel() {
        // Arguments alternate a field name with its column title, seven pairs in all, with the
        // group fields first and the parameter fields after.
        return head("permissionListId", "权限分组ID", "permissionListCode", "权限分组代码", "permissionListAction", "权限动作",
                "paramName", "参数名称", "paramType", "参数类型", "paramDire", "参数方向", "paramRemark", "参数说明");
    }
}
