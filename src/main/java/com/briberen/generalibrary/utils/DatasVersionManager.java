/*
 * Keeps one DatasVersion per integer key in a single lazily created instance, and every static
 * helper goes through getInstance. updateVersion creates a key at version 1 and then increments
 * it, getVersion reports -1 for an unknown key while the two-argument form creates it at 1, and
 * isVersionDiff treats an unknown key as unchanged. init empties the map.
 */
package com.briberen.generalibrary.utils;

import android.util.SparseArray;

/**
 * 数据版本
 */
public class DatasVersionManager {

	private SparseArray<DatasVersion> versions;
	private static DatasVersionManager instance;

	private DatasVersionManager(){
		versions = new SparseArray<DatasVersion>();
	}

	/**
	 * Returns the map itself, so changes made through it affect every helper.
	 */
	public SparseArray<DatasVersion> getVersions(){
		return versions;
	}

	public static DatasVersionManager getInstance(){
		if(instance==null){
			instance = new DatasVersionManager();
		}
		return instance;
	}

	/**
	 * 初始化版本
	 */
	public static void init(){
		DatasVersionManager dvm = getInstance();
		if(dvm.getVersions().size()>0)
			dvm.getVersions().clear();
	}

	/**
	 * 比对两个版本是否不同
	 * @param versionKey	版本key
	 * @param version	版本
	 * @return
	 */
	public static boolean isVersionDiff(int versionKey,int version){
		DatasVersionManager dvm= getInstance();
		DatasVersion ver = dvm.getVersions().get(versionKey);
		return ver!=null&&ver.isVersionDiff(version);
	}

	/**
	 * 更新版本号
	 * @param versionKey	版本key
	 * @return
	 */
	public static int updateVersion(int versionKey){
		DatasVersionManager dvm= getInstance();
		DatasVersion ver = dvm.getVersions().get(versionKey);
		if(ver==null){
			ver = new DatasVersion(versionKey);
			dvm.getVersions().put(versionKey, ver);
			// A first update returns 1 rather than 2, since the new entry starts at version 1.
			return ver.getVersion();
		}else{
			return ver.updateVersion();
		}

	}

	/**
	 * 查询版本
	 * @param versionKey	版本key
	 * @return
	 */
	public static int getVersion(int versionKey){
		DatasVersionManager dvm = getInstance();
		DatasVersion dv = dvm.getVersions().get(versionKey);
		return dv==null?-1:dv.getVersion();
	}

	/**
	 * 查询版本
	 * @param versionKey	版本key
	 * @param isValuedRe	有值返回
	 * @return 版本号
	 */
	public static int getVersion(int versionKey,boolean isValuedRe){
		DatasVersionManager dvm = getInstance();
		DatasVersion dv = dvm.getVersions().get(versionKey);
		if(dv==null){
			dv = new DatasVersion(versionKey);
			dvm.getVersions().put(versionKey, dv);
		}
		return dv.getVersion();
	}

}
