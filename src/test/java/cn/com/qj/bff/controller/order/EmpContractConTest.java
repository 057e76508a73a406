package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.fm.FmUsermfileDomain;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class EmpContractConTest extends StandInTest {
    private static final String BASE = "/web/oc/empcontract/";

    /** a signed-in employee (of the org service) of the department and company; answers the token */
    private String employee(String id, String depart) {
        store("org.employee.saveEmployee", "orgEmployeeDomain", Map.of("userCode", "ec-u-" + id, "userinfoCode",
                "EC-P-" + id, "tenantCode", "00000000", "employeeCode", "EC-E-" + id, "departCode", depart,
                "companyCode", "EC-CO-" + depart));
        return signIn(Map.of("userCode", "ec-u-" + id, "userPcode", "EC-P-" + id));
    }

    /** an order the order engine made for a member, taken by the employee; answers its id */
    private String order(String billcode, String id, String depart, int dataState) throws Exception {
        store("oc.contract.saveContract", "ocContractDomain", Map.of("contractBillcode", billcode, "tenantCode",
                "00000000", "memberBcode", "EC-M-" + id, "employeeCode", "EC-E-" + id, "departCode", depart,
                "companyCode", "EC-CO-" + depart, "dataState", dataState, "contractMoney", 20));
        return json(BASE + "getContractByCode.json", Map.of("contractBillcode", billcode)).getString("contractId");
    }

    private long total(String list, String token, String member) throws Exception {
        return json(BASE + list, token, Map.of("memberBcode", member)).getLongValue("total");
    }

    @Test
    void orderRound() throws Exception {
        String id = UUID.randomUUID().toString();
        String depart = "EC-D-" + id;
        String token = employee(id, depart);
        String colleague = employee(id + "-2", depart);
        assertEquals("error", json(BASE + "saveContract.json", token, Map.of("memberBcode", "EC-M-" + id)).getString("sysRecode"));

        String paid = order("EC-B1-" + id, id, depart, 1);
        String cancelled = order("EC-B2-" + id, id, depart, 1);
        // the employee's own list, the department's and the company's; the colleague's own list is another
        assertEquals(2, total("queryContract.json", token, "EC-M-" + id));
        assertEquals(0, total("queryContract.json", colleague, "EC-M-" + id));
        assertEquals(2, total("queryContractForDep.json", colleague, "EC-M-" + id));
        assertEquals(2, total("queryContractForCom.json", colleague, "EC-M-" + id));

        assertEquals("error", json(BASE + "updateContractSubMoney.json", Map.of("contractId", paid, "subMoney", "15")).getString("sysRecode"));
        assertEquals("success", json(BASE + "updateContractSubMoney.json",
                Map.of("contractId", paid, "subMoney", "15", "remark", "regular customer")).getString("sysRecode"));

        // paid offline, the pay state syncs at once
        json(BASE + "offlinePayContractState.json", Map.of("contractId", paid));
        JSONObject sync = json(BASE + "syncContractPayState.json", token, Map.of("contractBillcode", "EC-B1-" + id));
        assertEquals(2, sync.getJSONObject("dataObj").getIntValue("dataState"));

        // received only once shipped (state 3)
        Map<String, String> receive = Map.of("contractBillcode", "EC-B1-" + id);
        assertEquals("订单状态不正确", json(BASE + "confirmReceive.json", token, receive).getString("msg"));
        PostParamMap<String, Object> ship = new PostParamMap<String, Object>("oc.contract.updateContractState");
        ship.putParam("contractId", paid);
        ship.putParam("dataState", 3);
        htmlIBaseService.sendMesReBean(ship);
        assertEquals("success", json(BASE + "confirmReceive.json", token, receive).getString("sysRecode"));

        json(BASE + "cancelContract.json", Map.of("contractId", cancelled));
        assertEquals(-1, json(BASE + "getContract.json", Map.of("contractId", cancelled)).getIntValue("dataState"));
        assertEquals("订单已作废", json(BASE + "syncContractState.json", token, Map.of("contractBillcode", "EC-B2-" + id)).getString("msg"));

        // an order placed for the member: 2 of a SKU at the platform's price 20
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", "EC-SG-" + id, "tenantCode", "00000000"));
        store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", "EC-S-" + id, "goodsCode", "EC-SG-" + id, "tenantCode",
                "00000000", "dataOpbillstate", 1, "goodsSupplynum", 10, "pricesetNprice", 20));
        JSONObject placed = json(BASE + "saveContract.json", token, Map.of("memberBcode", "EC-M-" + id, "orderDomainStr",
                "[{\"packageList\":[{\"contractGoodsList\":[{\"skuCode\":\"EC-S-" + id + "\",\"goodsCamount\":2,\"pricesetNprice\":20}]}]}]"));
        JSONObject contract = placed.getJSONObject("dataObj").getJSONArray("ocContractDomainList").getJSONObject(0);
        assertEquals("EC-M-" + id, contract.getString("memberBcode"));
        assertEquals(40, contract.getIntValue("contractMoney"));
    }

    @Test
    void freightIsTheSumOverTheTemplatesOfTheGoods() throws Exception {
        String id = UUID.randomUUID().toString();
        String token = employee(id, "EC-D-" + id);
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", "EC-G-" + id, "tenantCode", "00000000"));
        for (String sku : new String[] {"A", "B", "C"}) {
            Map<String, Object> record = new HashMap<>(Map.of("skuCode", "EC-" + sku + "-" + id, "goodsCode", "EC-G-" + id,
                    "tenantCode", "00000000", "dataOpbillstate", 1, "goodsSupplynum", 100, "goodsOneweight", 0.5));
            if (!"C".equals(sku)) {
                record.put("freightTemCode", "EC-FT-" + id);
            }
            store("rs.sku.saveSku", "rsSkuDomain", record);
        }
        // the freight service's fare of the template to the area, for 3 pieces of 1.5 kg (its answer: the value)
        store("wl.freightExp.saveFreightExp", "wlFreightExpDomain", Map.of("freightExpCode", "EC-FT-" + id,
                "areaCode", "330106", "quantity", 3, "weight", 1.5, "tenantCode", "00000000", "value", 12));

        Map<String, String> form = new HashMap<>(Map.of("areaCode", "330106", "skuIdStr", "[{\"skuCode\":\"EC-A-" + id
                + "\",\"goodsNum\":2},{\"skuCode\":\"EC-B-" + id + "\",\"goodsNum\":1},{\"skuCode\":\"EC-C-" + id + "\",\"goodsNum\":5}]"));
        assertEquals("参数为空1", json(BASE + "calculateFreightFare.json", token, form).getString("msg"));
        form.put("memberBcode", "EC-M-" + id);
        assertEquals(12, json(BASE + "calculateFreightFare.json", token, form).getIntValue("dataObj"));
    }

    @Test
    void invoiceExportIsAWorkbookOfTheUser() throws Exception {
        String id = UUID.randomUUID().toString();
        String token = employee(id, "EC-D-" + id);
        // the page is deployed as in Tomcat: webapps/ROOT/, the exports go to ../../temp/
        Path base = Files.createTempDirectory("ec-tomcat");
        Files.createDirectories(base.resolve("webapps/ROOT"));
        Files.createDirectories(base.resolve("temp"));
        MockServletContext tomcat = new MockServletContext() {
            @Override
            public String getRealPath(String path) {
                return base.resolve("webapps/ROOT") + "/";
            }
        };
        mvc.perform(post(BASE + "exportInvoice.json").param("contractNo", "EC-N-" + id).header("token", token)
                .session(new MockHttpSession(tomcat)));

        PostParamMap<String, Object> files = new PostParamMap<String, Object>("fm.usermfile.queryUsermfileList");
        files.putParamToJson("map", Map.of("userCode", "ec-u-" + id));
        List<FmUsermfileDomain> list = htmlIBaseService.getForList(files, FmUsermfileDomain.class);
        URI file = URI.create(list.get(0).getUsermfileUrl());
        try (InputStream in = Files.newInputStream(Paths.get(file)); Workbook workbook = WorkbookFactory.create(in)) {
            Row head = workbook.getSheetAt(0).getRow(0);
            assertEquals("订单号", head.getCell(0).getStringCellValue());
            assertEquals("金额", head.getCell(7).getStringCellValue());
            assertNull(workbook.getSheetAt(0).getRow(1));
        }
    }
}
