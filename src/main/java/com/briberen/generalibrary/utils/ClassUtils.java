/*
 * Reads fields and calls methods by name through reflection on the object's runtime class or its
 * direct superclass, lifting access checks first. A null object or empty name returns null, except
 * in invokeMethod, which returns the string "Error"; lookup and call failures are thrown to the
 * caller.
 */
package com.briberen.generalibrary.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ClassUtils {

	public static Object getDeclaredField(Object obj,String fieldName)throws Exception{
		Object re = null;
		if(obj!=null&&!TextUtils.isEmpty(fieldName)){
			// Only fields declared on the runtime class itself are found; inherited ones need
			// getSuperDeclaredField, which looks exactly one level up.
			Field f = obj.getClass().getDeclaredField(fieldName);
			f.setAccessible(true);
			re = f.get(obj);
		}
		return re;
	}
	
	public static Object getSuperDeclaredField(Object obj,String fieldName)throws Exception{
		Object re = null;
		if(obj!=null&&!TextUtils.isEmpty(fieldName)){
			Field f = obj.getClass().getSuperclass().getDeclaredField(fieldName);
			f.setAccessible(true);
			re = f.get(obj);
		}
		return re;		
	}
	
	public static Object getField(Object obj,String fieldName)throws Exception{
		Object re = null;
		if(obj!=null&&!TextUtils.isEmpty(fieldName)){
			Field f = obj.getClass().getField(fieldName);
			f.setAccessible(true);
			re = f.get(obj);
		}
		return re;		
	}
	
	public static Object invokeMethod(Object obj,String methodName,Object... filed)throws Exception{
		Object re="Error";
		if(obj==null||TextUtils.isEmpty(methodName)){
			return re;
		}
		boolean noParam = filed==null||filed.length==0;
		Method me = null;
		if(noParam){
			me = obj.getClass().getMethod(methodName);
		}else{
			Class[] css = new Class[filed.length];
			for(int i=0;i<filed.length;i++){
				// Parameter types come from each argument's runtime class, so arguments must be
				// non-null and must match the declared types exactly; an int parameter is not
				// found for an Integer argument.
				css[i]=filed[i].getClass();
			}
			me = obj.getClass().getMethod(methodName, css);
		}
		me.setAccessible(true);
		if(noParam){
			re = me.invoke(obj);
		}else{
			re = me.invoke(obj, filed);
		}
		return re;
	}
	
	public static Object invokeSuperMethod(Object obj,String methodName,Object... filed)throws Exception{
		Object re=null;
		if(obj==null||TextUtils.isEmpty(methodName)){
			return re;
		}
		Method me = null;
		if(filed==null||filed.length==0){
			me = obj.getClass().getSuperclass().getMethod(methodName);
		}else{
			Class[] css = new Class[filed.length];
			for(int i=0;i<filed.length;i++){
				css[i]=filed[i].getClass();
			}
			me = obj.getClass().getSuperclass().getMethod(methodName,css);
		}
		me.setAccessible(true);
		// The method is looked up on the superclass, but invoke still dispatches to an override in
		// the object's own class.
		re = me.invoke(obj, filed);
		return re;
	}
}
