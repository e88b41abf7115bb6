/*
 * Loads JSON files from the app's assets once and keeps the parsed objects in a static map for the
 * life of the process. newInstance lazily creates one shared instance. getWeaponData and
 * getReasureData each check their own map key, and on a miss they read the asset, parse it and
 * store it. If reading or parsing fails, the error is printed, null is returned and nothing is
 * cached, so the next call tries again.
 */
package cn.lorvaria.battlegrounds.util;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
    *读取assets中的JSON文件并缓存
 */
public class AssertJSON {
	private static AssertJSON assertjson;
	private static HashMap<String,JSONObject> keyMap = new HashMap<String,JSONObject>();
	private Gson gson = new Gson();
	public static AssertJSON newInstance(){
		if(assertjson==null){
			assertjson = new AssertJSON();
		}
		return assertjson;
	}
	
	
	public  JSONObject getWeaponData(Context context){
		JSONObject obj = null;
		if(AssertJSON.keyMap.get("weapon")==null){
			String weaponstr;
			try {
				weaponstr = getInputStreamFromAssert("weapon.json",context);
				obj = new JSONObject(weaponstr);
				AssertJSON.keyMap.put("weapon", obj);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			return AssertJSON.keyMap.get("weapon");
		}
		return obj;
	}
	
	public  JSONObject getReasureData(Activity context){
		JSONObject obj = null;
		if(AssertJSON.keyMap.get("wuzi")==null){
			String weaponstr;
			try {
				weaponstr = getInputStreamFromAssert("wuzi.json",context);
				obj = new JSONObject(weaponstr);
				AssertJSON.keyMap.put("wuzi", obj);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			return AssertJSON.keyMap.get("wuzi");
		}
		return obj;
	}
	
	

	private String getInputStreamFromAssert(
			String fileName, Context mContext) throws IOException {
		InputStream inputStream = mContext.getAssets().open(fileName);
		// 先读完全部字节再解码，避免多字节字符在缓冲区边界被截断
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len = 0;
		while((len = inputStream.read(buf)) != -1){
			bytes.write(buf, 0, len);
		}
		inputStream.close();
		// Decodes with the platform default charset, UTF-8 on Android, and removes every U+FEFF so
		// a byte order mark cannot come before the opening brace.
		return new String(bytes.toByteArray()).replace("\ufeff","");
		
	}
	
}
