package cn.com.qj.bff.controller.appmanage;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.fm.FmUsermfileDomain;

import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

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
    void registryRoundAndExcelExport() throws Exception {
        String id = String.valueOf(ThreadLocalRandom.current().nextInt(100000000, 999999999));
        String code = "pl-" + UUID.randomUUID();
        json(BASE + "addSave.json", Map.of("permissionListId", id, "permissionListCode", code,
                "permissionListAction", "rs", "tenantCode", "00000000"));
        assertEquals(id, json(BASE + "listQuery.json", Map.of("permissionListCode", code)).getJSONArray("list")
                .getJSONObject(0).getString("permissionListId"));
        assertEquals(1, json(BASE + "preciseQuery.json", Map.of("permissionListCode", code)).getIntValue("total"));
        assertEquals(id, json(BASE + "getPermissionListAll.json", Map.of("permissionListId", id)).getString("permissionListId"));
        assertEquals("success", json(BASE + "queryLocalCache.json", Map.of()).getString("sysRecode"));

        // the workbook is written and recorded as the exporting user's file
        assertEquals("success", json(BASE + "listQueryExcel.json", Map.of()).getString("dataObj"));
        PostParamMap<String, Object> files = new PostParamMap<String, Object>("fm.usermfile.queryUsermfileList");
        files.putParamToJson("map", Map.of("userCode", "11112222"));
        List<FmUsermfileDomain> list = htmlIBaseService.getForList(files, FmUsermfileDomain.class);
        URI file = URI.create(list.get(list.size() - 1).getUsermfileUrl());
        try (InputStream in = Files.newInputStream(Paths.get(file)); Workbook workbook = WorkbookFactory.create(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("权限分组ID", sheet.getRow(0).getCell(0).getStringCellValue());
            boolean found = false;
            for (Row row : sheet) {
                found |= id.equals(row.getCell(0).getStringCellValue());
            }
            assertTrue(found);
        }

        assertEquals("error", json(BASE + "delSave.json", Map.of()).getString("sysRecode"));
        json(BASE + "delSave.json", Map.of("appapiId", id));
        assertEquals(0, json(BASE + "listQuery.json", Map.of("permissionListCode", code)).getIntValue("total"));
    }
}
