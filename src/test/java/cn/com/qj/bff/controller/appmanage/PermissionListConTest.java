/*
 * Drives one permission-list item through its whole life over the endpoints under BASE: it is
 * added, found by its code, read in full, exported to a spreadsheet, edited and deleted. Each step
 * feeds the next. The code answered by addSave selects the item in listQuery, and that item's id
 * is used for the later read, edit and delete. The export is checked by opening the file recorded
 * for the exporting user and reading its rows with Apache POI.
 */
package cn.com.qj.bff.controller.appmanage;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PermissionListConTest extends StandInTest {
    private static final String BASE = "/web/am/permissionlist/";

    @Test
    void itemIsAddedEditedExportedAndDeleted() throws Exception {
        // addSave answers the new item's code in dataObj. The list query then filters on that
        // code, so its first entry is the item just added.
        String code = json(BASE + "addSave.json", Map.of("permissionListAction", "rs", "tenantCode", "00000000")).getString("dataObj");
        JSONObject item = json(BASE + "listQuery.json", Map.of("permissionListCode", code)).getJSONArray("list").getJSONObject(0);
        String id = item.getString("permissionListId");
        JSONObject all = json(BASE + "getPermissionListAll.json", Map.of("permissionListId", id));
        assertEquals(code, all.getString("permissionListCode"));
        assertEquals("rs", all.getString("permissionListAction"));

        // the workbook is written and recorded as the exporting user's file; its rows carry the item
        assertEquals("success", json(BASE + "listQueryExcel.json", Map.of()).getString("dataObj"));
        // The test takes the first file on this user's page as the workbook just written.
        JSONArray files = json("/web/fm/usermfile/queryUsermfilePage.json", Map.of("userCode", "11112222")).getJSONArray("list");
        // The stored URL is parsed as a URI because Paths.get(URI) opens only a URI of a file
        // scheme.
        URI file = URI.create(files.getJSONObject(0).getString("usermfileUrl"));
        try (InputStream in = Files.newInputStream(Paths.get(file)); Workbook workbook = WorkbookFactory.create(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            // Row 0 holds the column titles, and the scan below passes over it as well. The id,
            // code and action are expected in columns 0, 1 and 2.
            assertEquals("权限分组ID", sheet.getRow(0).getCell(0).getStringCellValue());
            boolean found = false;
            for (Row row : sheet) {
                // The |= keeps found true once any row matches. Every row must have cells 0 to 2,
                // or getCell gives null and the call on it throws.
                found |= id.equals(row.getCell(0).getStringCellValue()) && code.equals(row.getCell(1).getStringCellValue())
                        && "rs".equals(row.getCell(2).getStringCellValue());
            }
            assertTrue(found);
        }

        json(BASE + "editSave.json", Map.of("permissionListId", id, "permissionListAction", "pm"));
        assertEquals("pm", json(BASE + "preciseQuery.json", Map.of("permissionListCode", code)).getJSONArray("list")
                .getJSONObject(0).getString("permissionListAction"));
        // With no id, delSave answers the error code.
        assertEquals("error", json(BASE + "delSave.json", Map.of()).getString("sysRecode"));
        json(BASE + "delSave.json", Map.of("appapiId", id));
        // The deletion is confirmed when the code's list query returns a total of 0.
        assertEquals(0, json(BASE + "listQuery.json", Map.of("permissionListCode", code)).getIntValue("total"));
    }
}
