/*
 * Carries visit detail records: a BaseResponse subclass whose key field holds a list of
 * VisitDetail rows, each a flat set of String values with one getter and one setter per field.
 * Nothing here parses or checks values, so times, durations and flags pass through as text exactly
 * as set. Any field stays null until its setter is called.
 */
package com.galdelio.eight.common.response;

import java.util.List;

public class VisitClientDetailResponse extends BaseResponse{

	/**
	 * Stays null until setKey is called, so callers of getKey must handle both a null list and an
	 * empty one.
	 */
	private List<VisitDetail> key;
	

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show
	 * through getKey.
	 */
	public void setKey(List<VisitDetail> key) {
		this.key = key;
	}



	public List<VisitDetail> getKey() {
		return key;
	}


	/**
	 * Non-static inner class: each instance is tied to an enclosing VisitClientDetailResponse, so
	 * outside code must create it as outer.new VisitDetail(), and the row keeps a reference to
	 * that outer object.
	 */
	public class VisitDetail{ 
		 /**
		  * The accessor names repeat these uppercase field names, and under JavaBeans naming the
		  * first two uppercase letters after get/set keep the property name exactly CLIENT_NAME,
		  * so renaming a field or accessor changes the property name that bean-based tools see.
		  */
		 private String CLIENT_NAME;//客户姓名
	 	 private String CLIENT_VISIT_ID;//拜访ID
	 	 private String USER_ID;//USER_ID
	 	 private String CLIENT_INTENT;//客户意向
	 	 private String CLIENT_VISIT_BEGIN;//开始拜访时间
	 	 private String BAK;//客户备注
	 	 private String VISIT_CIRCS;//拜访所获信息(路线）
	 	 private String TALK_CONTENT;//客户谈话内容
	 	 private String INTENT_BIZ;//意向业务名称
	 	 private String CLIENT_VISIT_END;//结束时间
	 	 /**
	 	  * Held as text like the begin and end times, and nothing here derives it from
	 	  * CLIENT_VISIT_BEGIN and CLIENT_VISIT_END, so the three can disagree if they are set
	 	  * inconsistently.
	 	  */
	 	 private String CLIENT_VISIT_TIME;//拜访时长
	 	 private String DESK_CLERK;//案场接待人
	 	 private String IS_EFFICIENCY;//是否有效拜访
	 	 private String VISIT_OBJECT_ADDRESS;//地址
	 	 
	 	 /**
	 	  * These five fields have no notes of their own; their plain getters and setters come
	 	  * after the accessors of the fields above.
	 	  */
	 	 private String INTIME;
	 	 private String ATTITUDE_FEEDBACK_ID;
	 	 private String ATTITUDE_USER;
	 	 private String USER_NAME;
	 	 private String ATTITUDE_FEEDBACK_CONTENT;
	 	 
		public void setCLIENT_NAME(String cLIENT_NAME) {
			CLIENT_NAME = cLIENT_NAME;
		}
		public void setCLIENT_VISIT_ID(String cLIENT_VISIT_ID) {
			CLIENT_VISIT_ID = cLIENT_VISIT_ID;
		}
		public void setUSER_ID(String uSER_ID) {
			USER_ID = uSER_ID;
		}
		public void setCLIENT_INTENT(String cLIENT_INTENT) {
			CLIENT_INTENT = cLIENT_INTENT;
		}
		public void setCLIENT_VISIT_BEGIN(String cLIENT_VISIT_BEGIN) {
			CLIENT_VISIT_BEGIN = cLIENT_VISIT_BEGIN;
		}
		public void setBAK(String bAK) {
			BAK = bAK;
		}
		public void setVISIT_CIRCS(String vISIT_CIRCS) {
			VISIT_CIRCS = vISIT_CIRCS;
		}
		public void setTALK_CONTENT(String tALK_CONTENT) {
			TALK_CONTENT = tALK_CONTENT;
		}
		public void setINTENT_BIZ(String iNTENT_BIZ) {
			INTENT_BIZ = iNTENT_BIZ;
		}
		public void setCLIENT_VISIT_END(String cLIENT_VISIT_END) {
			CLIENT_VISIT_END = cLIENT_VISIT_END;
		}
		public void setCLIENT_VISIT_TIME(String cLIENT_VISIT_TIME) {
			CLIENT_VISIT_TIME = cLIENT_VISIT_TIME;
		}
		public void setDESK_CLERK(String dESK_CLERK) {
			DESK_CLERK = dESK_CLERK;
		}
		public void setIS_EFFICIENCY(String iS_EFFICIENCY) {
			IS_EFFICIENCY = iS_EFFICIENCY;
		}
		public void setVISIT_OBJECT_ADDRESS(String vISIT_OBJECT_ADDRESS) {
			VISIT_OBJECT_ADDRESS = vISIT_OBJECT_ADDRESS;
		}
	 	 
		 
	 	 public String getCLIENT_NAME() {
			return CLIENT_NAME;
		}
		public String getCLIENT_VISIT_ID() {
			return CLIENT_VISIT_ID;
		}
		public String getUSER_ID() {
			return USER_ID;
		}
		public String getCLIENT_INTENT() {
			return CLIENT_INTENT;
		}
		public String getCLIENT_VISIT_BEGIN() {
			return CLIENT_VISIT_BEGIN;
		}
		public String getBAK() {
			return BAK;
		}
		public String getVISIT_CIRCS() {
			return VISIT_CIRCS;
		}
		public String getTALK_CONTENT() {
			return TALK_CONTENT;
		}
		public String getINTENT_BIZ() {
			return INTENT_BIZ;
		}
		public String getCLIENT_VISIT_END() {
			return CLIENT_VISIT_END;
		}
		public String getCLIENT_VISIT_TIME() {
			return CLIENT_VISIT_TIME;
		}
		public String getDESK_CLERK() {
			return DESK_CLERK;
		}
		public String getIS_EFFICIENCY() {
			return IS_EFFICIENCY;
		}
		public String getVISIT_OBJECT_ADDRESS() {
			return VISIT_OBJECT_ADDRESS;
		}
		public void setINTIME(String iNTIME) {
			INTIME = iNTIME;
		}
		public void setATTITUDE_FEEDBACK_ID(String aTTITUDE_FEEDBACK_ID) {
			ATTITUDE_FEEDBACK_ID = aTTITUDE_FEEDBACK_ID;
		}
		public void setATTITUDE_USER(String aTTITUDE_USER) {
			ATTITUDE_USER = aTTITUDE_USER;
		}
		public void setUSER_NAME(String uSER_NAME) {
			USER_NAME = uSER_NAME;
		}
		public void setATTITUDE_FEEDBACK_CONTENT(String aTTITUDE_FEEDBACK_CONTENT) {
			ATTITUDE_FEEDBACK_CONTENT = aTTITUDE_FEEDBACK_CONTENT;
		}
		public String getINTIME() {
			return INTIME;
		}
		public String getATTITUDE_FEEDBACK_ID() {
			return ATTITUDE_FEEDBACK_ID;
		}
		public String getATTITUDE_USER() {
			return ATTITUDE_USER;
		}
		public String getUSER_NAME() {
			return USER_NAME;
		}
		public String getATTITUDE_FEEDBACK_CONTENT() {
			return ATTITUDE_FEEDBACK_CONTENT;
		}

		 
	}
}
