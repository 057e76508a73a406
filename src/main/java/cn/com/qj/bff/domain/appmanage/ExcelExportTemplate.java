package cn.com.qj.bff.domain.appmanage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用管理导出Excel的表头模板: 每列一个 showName(列名) 与 dataName(取值的字段名)
 */
public class ExcelExportTemplate {

    /**
     * 权限列表导出: 权限分组及其接口参数明细
     */
    public static List<Map<String, Object>> covertPermissionListExcel() {
        List<Map<String, Object>> headList = new ArrayList<Map<String, Object>>();
        headList.add(head("权限分组ID", "permissionListId"));
        headList.add(head("权限分组代码", "permissionListCode"));
        headList.add(head("权限动作", "permissionListAction"));
        headList.add(head("参数名称", "paramName"));
        headList.add(head("参数类型", "paramType"));
        headList.add(head("参数方向", "paramDire"));
        headList.add(head("参数说明", "paramRemark"));
        return headList;
    }

    private static Map<String, Object> head(String showName, String dataName) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("showName", showName);
        map.put("dataName", dataName);
        return map;
    }
}
