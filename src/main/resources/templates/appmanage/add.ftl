<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>新增应用</title>
</head>
<body>
<h1>新增应用</h1>
<form method="post" action="addSave.json">
<p><label>应用名称 <input type="text" name="appmanageName"></label></p>
<p><label>应用代码 <input type="text" name="appmanageIcode"></label></p>
<p><label>AppKey <input type="text" name="appmanageAppkey"></label></p>
<p><label>SecretKey <input type="text" name="appmanageSecretkey"></label></p>
<p><label>应用类型 <input type="text" name="appmanageType"></label></p>
<p><label>服务类型 <input type="text" name="appmanageFwtype"></label></p>
<p><label>应用端类型 <input type="text" name="appmanageApptype"></label></p>
<p><label>入站协议 <input type="text" name="appmanageInproxy"></label></p>
<p><label>出站协议 <input type="text" name="appmanageOutproxy"></label></p>
<p><label>外部应用代码 <input type="text" name="appmanageExtappcode"></label></p>
<p><label>会员代码 <input type="text" name="memberCode"></label></p>
<p><label>会员名称 <input type="text" name="memberName"></label></p>
<p><label>租户代码 <input type="text" name="tenantCode"></label></p>
<p><button type="submit">保存</button></p>
</form>
</body>
</html>
