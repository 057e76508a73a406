/*
 * Writes rows of values into an xls sheet below a header that is already there, and reads a
 * generated file back as bytes.
 */
package cn.com.qj.bff.common.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Excel(xls)导出工具: 按表头把数据行写入工作表, 读取生成的文件
 */
public class ExportExcelUtlis {

    /**
     * 把数据行写入工作表
     *
     * @param sheet    工作表(表头已写好)
     * @param row      行(逐行复用)
     * @param headers  表头, 决定每行写几列
     * @param dataList 数据, 每个数组是一行, 按表头顺序
     * @param pattern  日期列的格式
     * @param startRow 第一行数据所在的行号(表头之下)
     */
    public static void exportExcel(HSSFSheet sheet, HSSFRow row, String[] headers, List<Object[]> dataList,
            String pattern, int startRow) throws Exception {
        // A missing sheet, header or data list writes nothing and raises no error.
        if (null == sheet || null == headers || null == dataList) {
            return;
        }
        // One formatter serves every date cell; with no pattern, dates are written as
        // year-month-day hours:minutes:seconds.
        SimpleDateFormat sdf = new SimpleDateFormat(null == pattern ? "yyyy-MM-dd HH:mm:ss" : pattern);
        int index = startRow;
        for (Object[] data : dataList) {
            // Rows are created from startRow downward, and the row argument is reassigned here, so
            // its value on entry is ignored.
            row = sheet.createRow(index++);
            for (int i = 0; i < headers.length; i++) {
                HSSFCell cell = row.createCell(i);
                // The header length sets the column count. A short or null data array leaves the
                // rest of the cells blank, and extra values are dropped. Example: 3 headers with
                // data {"a", 5} give the cells a, 5.0 and an empty one.
                Object value = null == data || i >= data.length ? null : data[i];
                if (value instanceof Date) {
                    cell.setCellValue(new HSSFRichTextString(sdf.format((Date) value)));
                } else if (value instanceof Number) {
                    // Numbers become numeric cells as doubles, while dates and everything else are
                    // written as text.
                    cell.setCellValue(((Number) value).doubleValue());
                } else {
                    cell.setCellValue(new HSSFRichTextString(null == value ? "" : String.valueOf(value)));
                }
            }
        }
    }

    /**
     * 读出文件的全部字节
     */
    public static byte[] InputStreamByteArray(String path) throws IOException {
        // Reads the whole file into memory at once.
        return Files.readAllBytes(Paths.get(path));
    }
}
