/*
 * Exports a router query's result as an .xls download. exportComExcel sends the parameters through
 * htmlIBaseService and passes the returned JSON to the subclass's makeExcelData to get rows. It
 * then writes a header row from infoMap's headMap and one row per data entry, in column order, and
 * hands the workbook bytes to saveExcel.
 */
package cn.com.qj.bff.springmvc;

import cn.com.qj.bff.common.send.PostParamMap;

import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 带Excel导出的控制器基类: 子类把路由查询的结果变成导出行
 */
public abstract class SpringmvnNewController extends SpringmvcController {

    /**
     * 把查询结果(JSON)变成导出的行, 每行以表头的dataName取值
     */
    protected abstract List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate);

    /**
     * 按参数调用路由查询, 以infoMap的headMap(showName表头, dataName取值)导出Excel, 存为userCode的下载文件
     */
    protected void exportComExcel(HttpServletRequest request, Map<String, Object> param, Map<String, Object> infoMap,
            String apiRouter, String excelTemplate) throws IOException {
        PostParamMap<String, Object> pmap = new PostParamMap(apiRouter);
        pmap.putParamToJson("map", param);
        List<Map<String, Object>> dataList = makeExcelData(htmlIBaseService.sendMesReJson(pmap), apiRouter, excelTemplate);
        // Converting headMap to JSON and back turns it into a list of maps, and that list's order
        // sets the column order.
        List<Map<String, Object>> headMapList = JsonUtil.buildNormalBinder()
                .getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(infoMap.get("headMap")), Object.class);
        // The date prefix also names the sheet, so a fileName of orders gives yyyyMMdd-orders.
        String fileName = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "-" + infoMap.get("fileName");
        // Both resources are closed even if writing or saving throws.
        try (HSSFWorkbook workbook = new HSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            HSSFSheet sheet = workbook.createSheet(fileName);
            HSSFRow head = sheet.createRow(0);
            for (int i = 0; i < headMapList.size(); i++) {
                head.createCell(i).setCellValue(String.valueOf(headMapList.get(i).get("showName")));
            }
            if (ListUtil.isNotEmpty(dataList)) {
                for (int r = 0; r < dataList.size(); r++) {
                    // Row 0 is the header, so data entry r goes to sheet row r + 1.
                    HSSFRow row = sheet.createRow(r + 1);
                    for (int i = 0; i < headMapList.size(); i++) {
                        Object value = dataList.get(r).get(String.valueOf(headMapList.get(i).get("dataName")));
                        // Missing or null values become empty cells, and every value is written as
                        // text, so numbers lose their numeric type.
                        row.createCell(i).setCellValue(null == value ? "" : String.valueOf(value));
                    }
                }
            }
            workbook.write(out);
            saveExcel(out.toByteArray(), fileName, (String) infoMap.get("userCode"), "xls", getTenantCode(request));
        }
    }
}
