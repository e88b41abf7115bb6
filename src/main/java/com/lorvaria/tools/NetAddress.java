/*
 * Builds request URLs for login, registration, social-account status and binding, password
 * recovery, avatars and card-box calls, and turns login, registration and password-recovery JSON
 * replies into Object arrays. Most builders start from a DataTypeMap.NetHeadURL base or a fixed
 * host and append each pair as "&key=value" as given. Social-account URLs carry gamedogkey =
 * md5(md5(Md5Tool.keyvalue) + time), with the same seconds value also sent as time. The parsers
 * never throw: on a JSON error they log it and return whatever values were set before the failure.
 */
package com.lorvaria.tools;

import android.util.Log;

import org.json.JSONObject;

public class NetAddress {
	public static final String WX_REG(String openid, String unionid,
			String useName) {
		// The clock is read once per call, so gamedogkey and time match; e.g. time 1700000000
		// gives gamedogkey = md5(md5(keyvalue) + "1700000000").
		long time = System.currentTimeMillis() / 1000;
		return "http://sdk.h5.portal.example/Apizs/weixinReg/?openid=" + openid
				+ "&unionid=" + unionid + "&username=" + useName
				+ "&gamedogkey="
				+ Md5Tool.md5(Md5Tool.md5(Md5Tool.keyvalue) + time) + "&time="
				+ time;
	}

	/**
	 * Signed the same way as WX_REG; QQ_REG and QQ_JUDGE_URL repeat this pattern on their own
	 * paths.
	 */
	public static final String WX_JUDGE_URL(String openid, String unionid) {
		long time = System.currentTimeMillis() / 1000;
		return "http://sdk.h5.portal.example/Apizs/weixinStatus/?openid=" + openid
				+ "&unionid=" + unionid + "&gamedogkey="
				+ Md5Tool.md5(Md5Tool.md5(Md5Tool.keyvalue) + time) + "&time="
				+ time;
	}

	public static final String QQ_REG(String openid, String unionid,
			String useName) {
		long time = System.currentTimeMillis() / 1000;
		return "http://sdk.h5.portal.example/Apizs/qqReg/?openid=" + openid
				+ "&unionid=" + unionid + "&username=" + useName
				+ "&gamedogkey="
				+ Md5Tool.md5(Md5Tool.md5(Md5Tool.keyvalue) + time) + "&time="
				+ time;
	}

	public static final String QQ_JUDGE_URL(String openid, String unionid) {
		long time = System.currentTimeMillis() / 1000;
		return "http://sdk.h5.portal.example/Apizs/qqStatus/?openid=" + openid
				+ "&unionid=" + unionid + "&gamedogkey="
				+ Md5Tool.md5(Md5Tool.md5(Md5Tool.keyvalue) + time) + "&time="
				+ time;
	}

	/**
	 * The Weibo variants send only openid, with no unionid.
	 */
	public static final String WB_JUDGE_URL(String openid) {
		long time = System.currentTimeMillis() / 1000;
		return "http://sdk.h5.portal.example/Apizs/weiboStatus/?openid=" + openid
				+ "&gamedogkey="
				+ Md5Tool.md5(Md5Tool.md5(Md5Tool.keyvalue) + time) + "&time="
				+ time;
	}

	public static final String WB_REG(String openid, String useName) {
		long time = System.currentTimeMillis() / 1000;
		return "http://sdk.h5.portal.example/Apizs/weiboReg/?openid=" + openid
				+ "&username=" + useName + "&gamedogkey="
				+ Md5Tool.md5(Md5Tool.md5(Md5Tool.keyvalue) + time) + "&time="
				+ time;
	}

	public static final String WX_bind(String openid, String useName,
			String password) {
		long time = System.currentTimeMillis() / 1000;
		// openid, username and password go into path segments; only gamedogkey and time are sent
		// as query parameters.
		return "http://pass.portal.example/api2/weixinUpdate/" + "openid/" + openid
				+ "/" + "username/" + useName + "/password/" + password
				+ "/?gamedogkey="
				+ Md5Tool.md5(Md5Tool.md5(Md5Tool.keyvalue) + time) + "&time="
				+ time;
	}
	
	
	
	public static String getUserPwd(String email,String username) {
		// Signs with Md5Tool.time instead of reading the clock, so the time sent is whatever that
		// field holds when this is called.
		String url="http://bbs.portal.example/member.php?mod=lostpasswd&lostpwsubmitzhushouapi=yes&email="+email+
									  "&username="+username+
									  "&gamedogkey="+Md5Tool.md5(Md5Tool.md5(Md5Tool.keyvalue) + Md5Tool.time)+"&time="+Md5Tool.time;
		return url;
	}
	
	public static Object[] getUserPwdData(JSONObject response) {
		String msg="密码成功发送您邮箱，请立即登录邮箱重置密码，三天内如不处理示为重置无效";
		
		// If "status" is missing, the exception leaves status 0 and the default text in place.
		int status=0;
		try {
				   status=response.getInt("status");					
				     // Status zero or below takes the server's msg; if msg is absent the default
				     // text survives, e.g. {"status":-1} gives [-1, default text].
				     if(status<=0){
						 msg=response.getString("msg");
					 }		
		} catch (Exception e) {
			Log.i("出错啦!密码找回数据返回错误请看======>", e.toString());
		}
	
		// Index 0 is the boxed Integer status and index 1 is the message.
		Object[] status_msg = {status,msg};
		return status_msg;
	}
	/**
	 * Overload that sends only email, with no username and no signature.
	 */
	public static String getUserPwd(String email) {
		String url="http://bbs.portal.example/member.php?mod=lostpasswd&lostpwsubmitzhushouapi=yes&email="+email;
		return url;
	}
	
	public static String getNewFullUrl(String funCode, String[][] paramArray) {
		String headUrl = DataTypeMap.NetHeadURL.NEW_HEAD_URL();
		String fullurl = headUrl + funCode;
		// paramArray is not null-checked here, unlike getFullUrl; each inner array needs at least
		// two elements, e.g. funCode "m=apizhushou&a=cardbox" with {{"uid","5"}} gives the head
		// URL plus "m=apizhushou&a=cardbox&uid=5".
		for (String[] kv : paramArray){
			fullurl += "&" + kv[0] + "=" + kv[1];
		}
		return fullurl;
	}
	
	public static String getFullUrl(String funCode, String[][] paramArray) {

		String headUrl = DataTypeMap.NetHeadURL.HEAD_URL;
		String fullurl = headUrl + funCode;
		// A null paramArray yields just the head URL plus funCode.
		if(paramArray!=null){
			for (String[] kv : paramArray) {
				fullurl += "&" + kv[0] + "=" + kv[1];
			}
		}

		return fullurl;
		
	}
	
	
	 /**
	  * Same result as getNewFullUrl, except that a null paramArray is accepted.
	  */
	 public static String getSearchGiftFullUrl(String funCode, String[][] paramArray) {
	 String headUrl = DataTypeMap.NetHeadURL.NEW_HEAD_URL();
	
	 String fullurl = headUrl + funCode;
	 if(paramArray!=null){
		 for (String[] kv : paramArray) {
			 fullurl += "&" + kv[0] + "=" + kv[1];
			 }
		}
		return fullurl;
	 }
	
	public static String getUserLogin(String[][] paramMap) {
		// The base already carries "?json=1", so every pair is added with '&'.
		String fullurl = "http://pass.portal.example/user/loginjsonp/?json=1";
		for (String[] kv : paramMap) {
			fullurl += "&" + kv[0] + "=" + kv[1];

		}
		
		return fullurl;
	}

	public static String getUserRegist(String[][] paramMap) {
		String fullurl = "http://pass.portal.example/api2/reg/?json=1";
		for (String[] kv : paramMap) {
			fullurl += "&" + kv[0] + "=" + kv[1];
		}
		return fullurl;
	}

	public static String getMyCard(String[][] paramMap) {
		String funCode = "m=apizhushou&a=cardbox";
		String url = NetAddress.getNewFullUrl(funCode, paramMap);

		return url;
	}
	
	public static String cardDelete(String[][] paramMap) {
		String funCode = "m=apizhushou&a=cardboxdele";
		String url = NetAddress.getNewFullUrl(funCode, paramMap);
		return url;
	}

	public static String getDetailCard(String[][] map) {
		// An empty funCode makes the query start with '&', e.g. "index.php?&id=3".
		String funCode = "";
		String url = NetAddress.getNewFullUrl(funCode, map);
		return url;
	}

	public static Object[] getUserLoginData(JSONObject response) {
		String msg="恭喜，您已经登录成功！";
		int status=0;
		String uid="";
		try {
				 status=response.getInt("status");
			     // Only status 1 counts as success; any other value takes the server's msg.
			     if(status!=1){
						msg=response.getString("msg");
					}else{
						
						// E.g. {"status":1,"info":{"uid":"42"}} gives [1, "42", default text]; a
						// missing info leaves uid empty while status stays 1.
						uid=response.getJSONObject("info").getString("uid");	
					}	
							
		} catch (Exception e) {
			Log.i("出错啦!用户登录数据错误请看======>", e.toString());
		}
	
		// The message sits at index 2 here, not at index 1 as in the other parsers.
		Object[] status_msg = { status,uid,msg };
		return status_msg;
	}

	public static String getUserInfoFace(int uid) {
		return "http://ucenter.portal.example/avatar.php?size=middle&uid=" + uid;

	}

	public static Object[] getUserRegistData(JSONObject response) {
		String msg="恭喜，您已注册成功！";
		int status=0;
		try {
			
				   status=response.getInt("status");					
				     // Unlike login, only zero or negative status replaces the message, so a
				     // status of 2 keeps the success text.
				     if(status<=0){                                       
						 msg=response.getString("msg");
					}
				  	
		} catch (Exception e) {
			Log.i("出错啦!用户注册数据错误请看======>", e.toString());
		}
	
		Object[] status_msg = {status, msg};
		return status_msg;
	}
	
}
