package platform.router;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Part of the router stand-in ({@link RouterStandIn}): the services of the user area, chat, approval tasks,
 * download requests and app management (um, extam, lingxi, act, fm, am), for the API codes that this program
 * calls, where they do more than keep one record.
 */
final class UserServices {
    private UserServices() {
    }

    static void register(RouterStandIn router) {
        // um: the default address is the user's address in state 1, the others go to state 0
        router.serve("um.address.setAddressDefault", p -> {
            List<JSONObject> own = RouterStandIn.own(router.table("um.address"), p, "userCode");
            own.forEach(a -> a.put("dataState", Objects.equals(a.get("addressCode"), p.get("addressCode")) ? 1 : 0));
            return own.size();
        });
        router.serve("um.address.getDefAddressBymerberCode", p -> {
            p.put("dataState", 1);
            return router.call("um.address.getAddress", p);
        });
        // um: a verification code passes when it is one sent to the account (kept in um.userbase by the sending service)
        router.serve("um.userbase.checkExecuteRandomValidity", p -> {
            boolean sent = null != router.call("um.userbase.getExecuteRandom", p);
            JSONObject check = new JSONObject();
            check.put("flag", sent);
            check.put("message", sent ? "success" : "wrong verification code");
            return check;
        });
        // um: opening a user keeps its user info (userinfoCode, its phone that of the user) and the user under it, new (state 0)
        router.serve("um.user.sendOpenUserinfo", p -> {
            JSONObject info = new JSONObject();
            JSONObject user = new JSONObject();
            ((JSONObject) p.get("umUserDomainBean")).forEach((k, v) ->
                    (k.startsWith("user") && !k.startsWith("userinfo") ? user : info).put(k, v));
            info.put("userinfoId", router.nextId());
            info.putIfAbsent("userinfoCode", "UI" + info.get("userinfoId"));
            info.putIfAbsent("userinfoPhone", user.get("userPhone"));
            info.putIfAbsent("dataState", 0);
            user.put("userId", router.nextId());
            user.putIfAbsent("userCode", "U" + user.get("userId"));
            user.put("userPcode", info.get("userinfoCode"));
            user.put("tenantCode", info.get("tenantCode"));
            user.put("dataState", info.get("dataState"));
            router.table("um.user").add(info);
            router.table("um.user").add(user);
            return info.get("userinfoCode");
        });
        // extam: a user's AM addresses are kept apart from the AM users, each under its userinfoCode and addressCode
        router.serve("extam.amUser.saveUserAddressByCode", p -> {
            List<Object> codes = new ArrayList<>();
            for (JSONObject address : addresses(p)) {
                address.putIfAbsent("addressCode", "AD" + router.nextId());
                address.put("userinfoCode", p.get("userinfoCode"));
                address.put("tenantCode", p.get("tenantCode"));
                router.table("extam.amAddress").add(address);
                codes.add(address.get("addressCode"));
            }
            return codes;
        });
        for (String op : new String[] {"queryAmUserAddressByCode", "queryUserAddressByCode"}) {
            router.serve("extam.amUser." + op, p -> router.call("extam.amAddress.queryAmAddress", p));
        }
        for (String op : new String[] {"updateUserAddressByCode", "updateAmUserAddressByCode"}) {
            router.serve("extam.amUser." + op, p -> {
                int updated = 0;
                for (JSONObject change : addresses(p)) {
                    for (JSONObject address : RouterStandIn.own(router.table("extam.amAddress"), p, "userinfoCode")) {
                        if (Objects.equals(address.get("addressCode"), change.get("addressCode"))) {
                            address.putAll(change);
                            updated++;
                        }
                    }
                }
                return updated;
            });
        }
        router.serve("extam.amUser.deleteUserAddressByCode", p -> {
            List<JSONObject> gone = RouterStandIn.own(router.table("extam.amAddress"), p, "userinfoCode");
            gone.removeIf(a -> addresses(p).stream().noneMatch(c -> Objects.equals(a.get("addressCode"), c.get("addressCode"))));
            router.table("extam.amAddress").removeAll(gone);
            return gone.size();
        });
        // lingxi: the vendor's token kept for the member; the messages of a trace under that token, a page of them
        router.serve("busdata.busSendLingxi.getLingxiToken", p -> {
            JSONObject token = (JSONObject) router.call("busdata.busSendLingxi.findLingxiToken", p);
            return null == token ? null : token.get("token");
        });
        router.serve("busdata.busSendLingxi.getLingXiMessageList", p -> {
            List<JSONObject> found = (List<JSONObject>) router.call("busdata.busSendLingxi.queryLingXiMessage", p);
            p.put("page", p.get("pageIndex"));
            p.put("rows", p.get("pageSize"));
            return RouterStandIn.page(found, p).get("list");
        });
        // lingxi: opening the chat page keeps a visit with the token kept for the SKU and tenant and a new trace number
        router.serve("busdata.busSendLingxi.visitIndex", p -> {
            JSONObject token = RouterStandIn.own(router.table("busdata.busSendLingxi"), p, "sku").stream()
                    .filter(r -> null != r.get("token")).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no chat token for sku " + p.get("sku")));
            JSONObject visit = new JSONObject(p);
            visit.put("token", token.get("token"));
            visit.put("traceNo", "TR" + router.nextId());
            router.table("busdata.busSendLingxi.visitIndex").add(visit);
            return visit;
        });
        // act: claiming names the task's assignee, approving keeps the approval on the task
        router.serve("act.task.claimTask", p -> task(router, p.get("taskId"), Collections.singletonMap("assignee", p.get("userName"))));
        router.serve("act.task.saveTask", p -> {
            JSONObject approval = (JSONObject) p.get("map");
            return task(router, approval.get("taskId"), approval);
        });
        router.serve("act.procdef.getProcdefList", p -> router.call("act.procdef.queryProcdef", p));
        // fm: a download request is made now, in state 0; the latest first when asked in order
        router.serve("fm.usermfile.saveUsermfile", p -> {
            JSONObject request = (JSONObject) p.get("fmUsermfileDomain");
            request.putIfAbsent("gmtCreate", new Date());
            request.putIfAbsent("dataState", 0);
            return router.call("fm.usermfile.addUsermfile", p);
        });
        router.serve("fm.usermfile.queryUsermfilePage", p -> {
            List<JSONObject> found = new ArrayList<>((List<JSONObject>) router.call("fm.usermfile.queryUsermfileList", p));
            JSONObject map = (JSONObject) p.get("map");
            if (null != map && Boolean.TRUE.equals(map.getBoolean("order"))) {
                Collections.reverse(found);
            }
            return RouterStandIn.page(found, p);
        });
        // am: a permission-list item is kept under its permissionListId and permissionListCode; the cache answers it
        router.serve("am.permis.savePermissionList", p -> {
            JSONObject item = (JSONObject) p.get("upPermissionListDomainBean");
            item.putIfAbsent("permissionListId", router.nextId());
            item.putIfAbsent("permissionListCode", "PL" + item.get("permissionListId"));
            router.table("am.permis").add(item);
            return item.get("permissionListCode");
        });
        router.serve("am.permis.updatePermissionList", p -> {
            JSONObject change = (JSONObject) p.get("upPermissionList");
            List<JSONObject> found = RouterStandIn.own(router.table("am.permis"), change, "permissionListId");
            found.forEach(item -> item.putAll(change));
            return found.size();
        });
        router.serve("am.base.sendPermissonCache", p -> router.call(null == p.get("permissionListId")
                ? "am.permis.queryUpPermissionList" : "am.permis.getPermissionList", p));
    }

    /** the AM addresses of the request */
    private static List<JSONObject> addresses(Map<String, Object> params) {
        return ((JSONArray) params.get("amAddresses")).toJavaList(JSONObject.class);
    }

    /** the approval task with this taskId takes the changes; answers it */
    private static JSONObject task(RouterStandIn router, Object taskId, Map<String, Object> changes) {
        JSONObject task = (JSONObject) router.call("act.task.getTask", new HashMap<>(Map.of("taskId", String.valueOf(taskId))));
        if (null == task) {
            throw new IllegalArgumentException("no task " + taskId);
        }
        task.putAll(changes);
        return task;
    }
}
