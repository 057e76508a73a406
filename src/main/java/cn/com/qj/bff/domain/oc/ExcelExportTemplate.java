package cn.com.qj.bff.domain.oc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单导出Excel的表头模板: 每列一个 showName(列名) 与 dataName(取值的字段名)
 */
public class ExcelExportTemplate {

    /**
     * 星河ERP发票导出: 订单的商品开票明细
     */
    public static List<Map<String, Object>> covertInvoiceExcelParam() {
        List<Map<String, Object>> headList = new ArrayList<Map<String, Object>>();
        headList.add(head("订单号", "contractNo"));
        headList.add(head("商品编号", "goodsNo"));
        headList.add(head("商品名称", "goodsName"));
        headList.add(head("规格", "skuName"));
        headList.add(head("单位", "partsnameNumunit"));
        headList.add(head("数量", "goodsNum"));
        headList.add(head("单价", "pricesetNprice"));
        headList.add(head("金额", "contractGoodsMoney"));
        return headList;
    }

    private static Map<String, Object> head(String showName, String dataName) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("showName", showName);
        map.put("dataName", dataName);
        return map;
    }
}
