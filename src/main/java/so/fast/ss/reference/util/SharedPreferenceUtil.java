/*
 * Reads and writes login flags and tagged strings and booleans in a single private preferences
 * file, which every method opens through getUserSharePrerences. Because of that, all keys share
 * one namespace and a tag passed to the put/get helpers can overwrite is_login or
 * is_create_address. isLogin and isCreateAddress read those fixed keys and default to false.
 */
package so.fast.ss.reference.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
	
	/**
	 * @Title: isLogin 
	 * @Description: 检查是否已经登录
	 * @param context
	 * @return boolean 返回类型 
	 */
	public static boolean isLogin(Context context){
		return getUserSharePrerences(context).getBoolean("is_login", false);
	}
	
	
	public static boolean isCreateAddress(Context context){
		return getUserSharePrerences(context).getBoolean("is_create_address", false);
	}

	/**
	 * @Title: getUserSharePrerences 
	 * @Description: 获取登录配置信息
	 * @param context
	 * @return SharedPreferences 返回类型 
	 */
	public static SharedPreferences getUserSharePrerences(Context context) {
		// MODE_PRIVATE limits the file to this app, and using a single fixed name means every call
		// sees the same data.
		return context.getSharedPreferences("sharedpreference_id",
				Context.MODE_PRIVATE);
	}
	
	public static void putInfoString(Context context, String tag, String mInfo) {
		SharedPreferences pre = getUserSharePrerences(context);
		SharedPreferences.Editor edit = pre.edit();
		edit.putString(tag, mInfo);
		// commit() writes synchronously, so the value is on disk when the method returns, and the
		// calling thread waits for that write.
		edit.commit();
	}
	
	public static String getInfoString(Context context, String tag) {
		SharedPreferences pre = getUserSharePrerences(context);
		return pre.getString(tag, "");
	}
	
	
	public static void putInfoBoolean(Context context, String tag, boolean flag) {
		SharedPreferences pre = getUserSharePrerences(context);
		SharedPreferences.Editor edit = pre.edit();
		edit.putBoolean(tag, flag);
		edit.commit();
	}
	
	/**
	 * flag is only the fallback returned when the key is absent; it is not stored.
	 */
	public static boolean getInfoBoolean(Context context, String tag, boolean flag) {
		SharedPreferences pre = getUserSharePrerences(context);
		return pre.getBoolean(tag, flag);
	}
}
