/*
 * tests employee-placed orders. An employee of the org service, signed in with their company,
 * places orders for a member. The test follows those orders through the employee, department and
 * company lists, a price change, offline payment, shipping and receipt, pickup codes and
 * cancellation. It then checks that freight is summed over the SKUs' templates, and that the
 * invoice export is written to a workbook file. The helpers employee, place, order and total share
 * the id suffix, so the user code ec-u-, member EC-M- and SKU EC-S- of one run line up.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.domain.fm.FmUsermfileDomain;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.web.servlet.server.AbstractServletWebServerFactory;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class EmpContractConTest extends StandInTest {
    private static final String BASE = "/web/oc/empcontract/";

    /**
     * the embedded web server factory, used only for its document root in the export test.
     */
    @Autowired
    private AbstractServletWebServerFactory server;

    /** a signed-in employee (of the org service) of the department and its company; answers the token */
    private String employee(String id, String depart) {
        // the company code is derived from the department, so two employees given the same
        // department share both department and company, which the department and company lists
        // rely on.
        store("org.employee.saveEmployee", "orgEmployeeDomain", Map.of("userCode", "ec-u-" + id, "userinfoCode",
                "EC-P-" + id, "tenantCode", "00000000", "employeeCode", "EC-E-" + id, "departCode", depart,
                "companyCode", "EC-CO-" + depart));
        // the session carries the same user code, person code and company code as the stored
        // employee.
        return signIn(Map.of("userCode", "ec-u-" + id, "userPcode", "EC-P-" + id, "companyCode", "EC-CO-" + depart));
    }

    /** the employee places an order of 2 of the SKU (at 20) for the member (save: saveContract or saveContractRule) */
    private JSONObject place(String save, String token, String id) throws Exception {
        // orderDomainStr holds one order with one package and one line: 2 of SKU EC-S-id at 20,
        // which gives an amount of 2 × 20 = 40.
        return json(BASE + save, token, Map.of("memberBcode", "EC-M-" + id, "orderDomainStr",
                "[{\"packageList\":[{\"contractGoodsList\":[{\"skuCode\":\"EC-S-" + id + "\",\"goodsCamount\":2,\"pricesetNprice\":20}]}]}]"))
                .getJSONObject("dataObj");
    }

    private JSONObject order(String billcode) throws Exception {
        return json(BASE + "getContractByCode.json", Map.of("contractBillcode", billcode));
    }

    /**
     * the list's total for the member, read as a long.
     */
    private long total(String list, String token, String member) throws Exception {
        return json(BASE + list, token, Map.of("memberBcode", member)).getLongValue("total");
    }

    @Test
    void orderRound() throws Exception {
        String id = UUID.randomUUID().toString();
        String depart = "EC-D-" + id;
        String token = employee(id, depart);
        String colleague = employee(id + "-2", depart);
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", "EC-SG-" + id, "tenantCode", "00000000"));
        // the SKU sells at 20, has 10 in stock and is on the shelf (dataOpbillstate 1).
        store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", "EC-S-" + id, "goodsCode", "EC-SG-" + id, "tenantCode",
                "00000000", "dataOpbillstate", 1, "goodsSupplynum", 10, "pricesetNprice", 20));
        // without orderDomainStr the save fails with "error".
        assertEquals("error", json(BASE + "saveContract.json", token, Map.of("memberBcode", "EC-M-" + id)).getString("sysRecode"));

        // kept for the member, waiting for payment, with its goods; in the employee's, department's and company's lists
        String billcode = place("saveContract.json", token, id).getJSONArray("contractBillcodeList").getString(0);
        JSONObject placed = order(billcode);
        assertEquals("EC-M-" + id, placed.getString("memberBcode"));
        assertEquals(1, placed.getIntValue("dataState"));
        // the amount is 2 × 20 = 40.
        assertEquals(40, placed.getIntValue("dataBmoney"));
        assertEquals(2, placed.getJSONArray("goodsList").getJSONObject(0).getIntValue("goodsCamount"));
        assertEquals(1, total("queryContract.json", token, "EC-M-" + id));
        // the colleague didn't place the order, so their own list is empty. They share its
        // department and company, so those two lists each find it.
        assertEquals(0, total("queryContract.json", colleague, "EC-M-" + id));
        assertEquals(1, total("queryContractForDep.json", colleague, "EC-M-" + id));
        assertEquals(1, total("queryContractForCom.json", colleague, "EC-M-" + id));

        String contractId = placed.getString("contractId");
        // subMoney without a remark fails. With a remark the amount becomes 15, not 40 − 15 = 25,
        // so subMoney gives the new amount.
        assertEquals("error", json(BASE + "updateContractSubMoney.json", Map.of("contractId", contractId, "subMoney", "15")).getString("sysRecode"));
        json(BASE + "updateContractSubMoney.json", Map.of("contractId", contractId, "subMoney", "15", "remark", "regular customer"));
        assertEquals(15, json(BASE + "getContract.json", Map.of("contractId", contractId)).getIntValue("dataBmoney"));

        // paid offline, the pay state syncs at once; received only once shipped (state 3, the warehouse's)
        json(BASE + "offlinePayContractState.json", Map.of("contractId", contractId));
        // right after the offline payment, the sync answers state 2.
        assertEquals(2, json(BASE + "syncContractPayState.json", token, Map.of("contractBillcode", billcode)).getJSONObject("dataObj").getIntValue("dataState"));
        Map<String, String> receive = Map.of("contractBillcode", billcode);
        // receipt is refused while the order is not yet shipped.
        assertEquals("订单状态不正确", json(BASE + "confirmReceive.json", token, receive).getString("msg"));
        // the shipped state 3 is set directly through the platform's contract service, not through
        // any endpoint of this controller.
        PostParamMap<String, Object> ship = new PostParamMap<String, Object>("oc.contract.updateContractState");
        ship.putParam("contractId", contractId);
        ship.putParam("dataState", 3);
        htmlIBaseService.sendMesReBean(ship);
        // the package id comes from the order as read at placement.
        String packageId = placed.getJSONArray("packageList").getJSONObject(0).getString("packageId");
        json(BASE + "updateShippedPackageExpress.json", Map.of("packageId", packageId, "expressCode", "SF", "packageBillno", "SF-" + id));
        json(BASE + "confirmReceive.json", token, receive);
        JSONObject received = order(billcode);
        // receipt moves the order from state 3 to 4, and the express bill number stays on its
        // package.
        assertEquals(4, received.getIntValue("dataState"));
        assertEquals("SF-" + id, received.getJSONArray("packageList").getJSONObject(0).getString("packageBillno"));

        // at the member's rate; picked up with its code
        String ruled = place("saveContractRule.json", token, id).getString("contractBillcode");
        // saveContractRule answers contractBillcode directly, unlike saveContract's list. A
        // HashMap is used because the wrong code "x" is swapped for the right one below.
        Map<String, String> pickup = new HashMap<>(Map.of("contractBillcode", ruled, "contractDelcode", "x"));
        assertEquals("提货码不正确", json(BASE + "updateContractDelcode.json", token, pickup).getString("msg"));
        // the right pickup code is read from the order itself.
        pickup.put("contractDelcode", order(ruled).getString("contractDelcode"));
        json(BASE + "updateContractDelcode.json", token, pickup);
        // a correct pickup code sets state 2.
        assertEquals(2, order(ruled).getIntValue("dataState"));

        // cancelled: waited for in vain, and moved on no more
        String cancelled = place("saveContract.json", token, id).getJSONArray("contractBillcodeList").getString(0);
        json(BASE + "cancelContract.json", Map.of("contractId", order(cancelled).getString("contractId")));
        assertEquals("订单已作废", json(BASE + "syncContractState.json", token, Map.of("contractBillcode", cancelled)).getString("msg"));
        // the cancelled order's own pickup code is used, so the refusal comes only from the
        // cancelled state.
        pickup = Map.of("contractBillcode", cancelled, "contractDelcode", order(cancelled).getString("contractDelcode"));
        assertEquals("订单已作废", json(BASE + "updateContractDelcode.json", token, pickup).getString("msg"));
    }

    @Test
    void freightIsTheSumOverTheTemplatesOfTheGoods() throws Exception {
        String id = UUID.randomUUID().toString();
        String token = employee(id, "EC-D-" + id);
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", "EC-G-" + id, "tenantCode", "00000000"));
        for (String sku : new String[] {"A", "B", "C"}) {
            // three SKUs of one goods, each weighing 0.5. A and B carry the freight template; C
            // has none.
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

        // A × 2 + B × 1 gives 3 pieces and 3 × 0.5 = 1.5, which matches the fare stored above. C's
        // 5 pieces have no template and add nothing, so the expected fare is 12.
        Map<String, String> form = new HashMap<>(Map.of("areaCode", "330106", "skuIdStr", "[{\"skuCode\":\"EC-A-" + id
                + "\",\"goodsNum\":2},{\"skuCode\":\"EC-B-" + id + "\",\"goodsNum\":1},{\"skuCode\":\"EC-C-" + id + "\",\"goodsNum\":5}]"));
        // without memberBcode the calculation is refused.
        assertEquals("参数为空1", json(BASE + "calculateFreightFare.json", token, form).getString("msg"));
        form.put("memberBcode", "EC-M-" + id);
        assertEquals(12, json(BASE + "calculateFreightFare.json", token, form).getIntValue("dataObj"));
    }

    @Test
    void invoiceExportIsAWorkbookOfTheUser() throws Exception {
        String id = UUID.randomUUID().toString();
        String token = employee(id, "EC-D-" + id);
        // one logistics record for the contract number, with an amount of 40.
        store("dms.dmsWuliu.saveDmsWuliu", "dmsWuliuDomain", Map.of("contractNo", "EC-N-" + id, "goodsName", "Tea", "contractGoodsMoney", 40));
        // the page's real path as the embedded server gives it: its document root
        MockServletContext embedded = new MockServletContext() {
            @Override
            public String getRealPath(String path) {
                // the real path is the server's document root with the requested path appended.
                return server.getDocumentRoot() + path;
            }
        };
        // the export's response is not checked. Its result is read back from the file service
        // instead.
        mvc.perform(post(BASE + "exportInvoice.json").param("contractNo", "EC-N-" + id).header("token", token)
                .session(new MockHttpSession(embedded)));

        // the user's file (kept by the file service without a tenant: no page of the program shows it)
        PostParamMap<String, Object> files = new PostParamMap<String, Object>("fm.usermfile.queryUsermfileList");
        files.putParamToJson("map", Map.of("userCode", "ec-u-" + id));
        // the URL of the user's first file is read as a file URI from disk.
        String file = htmlIBaseService.getForList(files, FmUsermfileDomain.class).get(0).getUsermfileUrl();
        try (InputStream in = Files.newInputStream(Paths.get(URI.create(file)));
                Workbook workbook = WorkbookFactory.create(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            assertEquals("金额", sheet.getRow(0).getCell(7).getStringCellValue());
            // row 0 holds the headers, with the amount in column 7. Row 1 is the record: the
            // contract number in column 0 and the amount 40 as text in column 7.
            assertEquals("EC-N-" + id, sheet.getRow(1).getCell(0).getStringCellValue());
            assertEquals("40", sheet.getRow(1).getCell(7).getStringCellValue());
        }
    }
}
