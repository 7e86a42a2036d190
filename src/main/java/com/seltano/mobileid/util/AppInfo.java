/*
 * Holds the signed-in user's details and two login strings in public static fields, so a single
 * copy is shared across the whole process through paired static setters and getters.
 * SettingFragment reads name and deptcode from here when no encrypted value is saved, and its
 * logout resets five of these fields to "". The Parcelable methods write and read the same static
 * fields in one fixed order, so building an instance from a parcel overwrites the process-wide
 * values rather than filling a separate object.
 */
package com.seltano.mobileid.util;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfo implements Parcelable {
	
	public static String save_flag_ = "";			// 자동로그인 플래그
	public static String save_info_ = "";			// 아이디, 비밀번호 string
	public static String save_number_;				// 폰 or ap 넘버

	// 저장값들
	public static String gubun_;
	public static String name_;
	public static String major_;
	public static String uid_;
	public static String deptcode_;
	public static String memo_;
	public static String deviceid_;
	public static int balance_;
	public static int refreshtime_;

	//======================================================================
	//	 메시지 구분 플래그
	//----------------------------------------------------------------------
	public static final int MENU_FRIEND = 0;
	public static final int MENU_MY_LIST = 1;
	public static final int MENU_SEARCH = 2;
	public static final int MENU_MY_LIST_TOGETHER = 11;
	public static final int MENU_MY_LIST_STILL = 10;
	public static String save_gubun_;
	
	public static void set_flag_save( String _flag_save ) {
		save_flag_ = _flag_save;
	}
	
	public static String get_flag_save() {
		return save_flag_;
	}
	
	public static void set_info_save( String _info_save ) {
		save_info_ = _info_save;
	}
	
	public static String get_info_save() {
		return save_info_;
	}
	
	public static void set_gubun_save( String _gubun_save ) {
		gubun_ = _gubun_save;
	}
	
	public static String get_gubun_save() {
		return gubun_;
	}
	
	public static void set_name_save( String _name_save ) {
		name_ = _name_save;
	}
	
	public static String get_name_save() {
		return name_;
	}
	
	public static void set_balance_save( int _balance_save ) {
		balance_ = _balance_save;
	}
	
	public static int get_balance_save() {
		return balance_;
	}
	
	public static void set_uid_save( String _uid_save ) {
		uid_ = _uid_save;
	}
	
	public static String get_uid_save() {
		return uid_;
	}
	
	public static void set_memo_save( String _memo_save ) {
		memo_ = _memo_save;
	}
	
	public static String get_memo_save() {
		return memo_;
	}
	
	public static void set_deptcode_save( String _deptcode_save ) {
		deptcode_ = _deptcode_save;
	}
	
	public static String get_deptcode_save() {
		return deptcode_;
	}
	
	public static void set_major_save( String _major_save ) {
		major_ = _major_save;
	}
	
	public static String get_major_save() {
		return major_;
	}
	
	public static void set_deviceid_save( String _deviceid_save ) {
		deviceid_ = _deviceid_save;
	}
	
	public static String get_deviceid_save() {
		return deviceid_;
	}
	
	public static void set_refreshtime_save( int _refreshtime_save ) {
		refreshtime_ = _refreshtime_save;
	}
	
	public static int get_refreshtime_save() {
		return refreshtime_;
	}

	/**
	 * Android's Parcel unmarshalling looks up CREATOR, and each AppInfo it creates replaces the
	 * static fields at once through readFromParcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {   
		public AppInfo createFromParcel(Parcel in) {   
			return new AppInfo(in);   
		}   

		public AppInfo[] newArray(int size) {   
			return new AppInfo[size];   
		}   
	};   
	      
	public AppInfo(Parcel in) {   
			readFromParcel(in);   
		}   

		public AppInfo() {   

	}   

	public int describeContents() {   
		return 0;   
	}   

	/**
	 * The order here must match readFromParcel exactly: uid, name, gubun, major, deptcode,
	 * deviceid, balance, refreshtime, memo; save_flag_ and save_info_ are not written.
	 */
	public void writeToParcel(Parcel out, int flags) {   
		out.writeString(uid_);   
		out.writeString(name_);   
		out.writeString(gubun_);   
		out.writeString(major_);   
		out.writeString(deptcode_);   
		out.writeString(deviceid_);   
		out.writeInt(balance_);   
		out.writeInt(refreshtime_);   
		out.writeString(memo_);   
	}   
	      
	/**
	 * Reads back in the write order; a new field has to be added at the same position in both
	 * methods, or every later value lands in the wrong field.
	 */
	private void readFromParcel(Parcel in) {   
		uid_ = in.readString();   
		name_ = in.readString();   
		gubun_ = in.readString();   
		major_ = in.readString();   
		deptcode_ = in.readString();   
		deviceid_ = in.readString();   
		balance_ = in.readInt();   
		refreshtime_ = in.readInt();   
		memo_ = in.readString();   
	}   

}
