<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>编辑应用</title>
</head>
<body>
<h1>编辑应用</h1>
<#assign bean = ((appmanageReBean!"{}")?eval_json)!{}>
<form method="post" action="editSave.json">
<input type="hidden" name="appmanageId" value="${(bean.appmanageId?c)!}">
<p><label>应用名称 <input type="text" name="appmanageName" value="${(bean.appmanageName!)?html}"></label></p>
<p><label>应用代码 <input type="text" name="appmanageIcode" value="${(bean.appmanageIcode!)?html}"></label></p>
<p><label>AppKey <input type="text" name="appmanageAppkey" value="${(bean.appmanageAppkey!)?html}"></label></p>
<p><label>SecretKey <input type="text" name="appmanageSecretkey" value="${(bean.appmanageSecretkey!)?html}"></label></p>
<p><label>应用类型 <input type="text" name="appmanageType" value="${(bean.appmanageType!)?html}"></label></p>
<p><label>服务类型 <input type="text" name="appmanageFwtype" value="${(bean.appmanageFwtype!)?html}"></label></p>
<p><label>应用端类型 <input type="text" name="appmanageApptype" value="${(bean.appmanageApptype!)?html}"></label></p>
<p><label>入站协议 <input type="text" name="appmanageInproxy" value="${(bean.appmanageInproxy!)?html}"></label></p>
<p><label>出站协议 <input type="text" name="appmanageOutproxy" value="${(bean.appmanageOutproxy!)?html}"></label></p>
<p><label>外部应用代码 <input type="text" name="appmanageExtappcode" value="${(bean.appmanageExtappcode!)?html}"></label></p>
<p><label>会员代码 <input type="text" name="memberCode" value="${(bean.memberCode!)?html}"></label></p>
<p><label>会员名称 <input type="text" name="memberName" value="${(bean.memberName!)?html}"></label></p>
<p><label>租户代码 <input type="text" name="tenantCode" value="${(bean.tenantCode!)?html}"></label></p>
<p><button type="submit">保存</button></p>
</form>
</body>
</html>
