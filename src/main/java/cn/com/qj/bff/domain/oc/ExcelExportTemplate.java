/*
 * Holds order-export header templates by extending the um package's ExcelExportTemplate and
 * reusing its head helper.
 */
package cn.com.qj.bff.domain.oc;

import java.util.List;
import java.util.Map;

/**
 * 订单导出Excel的表头模板: 每列一个 showName(列名) 与 dataName(取值的字段名)
 */
public class ExcelExportTemplate extends cn.com.qj.bff.domain.um.ExcelExportTemplate {

    /**
     * 星河ERP发票导出: 订单的商品开票明细
     */
    public static List<Map<String, Object>> covertInvoiceExcelParam() {
        // Passes eight dataName/showName pairs in order, running from the order number to the line
        // amount.
        return head("contractNo", "订单号", "goodsNo", "商品编号", "goodsName", "商品名称", "skuName", "规格",
                "partsnameNumunit", "单位", "goodsNum", "数量", "pricesetNprice", "单价", "contractGoodsMoney", "金额");
    }
}
