/*
 * Holds a version counter for one integer key; version reads and updates synchronize on a private
 * lock object.
 */
package com.briberen.generalibrary.utils;

/**
 * 数据版本
 */
public class DatasVersion {

	private int key;

	private int version;

	private Object syncObj=new Object();

	public DatasVersion(int key){
		this.key = key;
		version = 1;
	}

	public DatasVersion(int key, int version){
		this.key = key;
		this.version = version;
	}

	/**
	 * 检查版本版不同
	 * @param version
	 * @return
	 */
	public boolean isVersionDiff(int version){
		synchronized (syncObj) {
			return version!=this.version;

		}
	}

	/**
	 * 更新版本号
	 * @return
	 */
	public int updateVersion(){
		synchronized (syncObj) {
			version ++;
			return version;
		}

	}

	public int updateVersion(int upCount){
		synchronized (syncObj) {
			if(upCount>0){
				// A bump that would pass Integer.MAX_VALUE wraps to the excess: version MAX_VALUE
				// - 2 plus 5 gives 3; zero or negative counts change nothing.
				if((Integer.MAX_VALUE-version-upCount)>=0){
					version +=upCount;
				}else{
					version = -(Integer.MAX_VALUE-version-upCount);
				}
			}
			return version;
		}
	}

	/**
	 * 获取版本号
	 * @return
	 */
	public int getVersion(){
		synchronized (syncObj) {
			return version;
		}

	}

	public int getKey(){
		return key;
	}

}
