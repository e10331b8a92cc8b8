package com.galdelio.eight.common.response;

import java.util.List;

/**
 * The list stays null until setKey is called. getKey returns that same list, not a copy.
 */
public class ApplyContactResponse extends BaseResponse{
	private List<ApplyContact> key;
	public void setKey(List<ApplyContact> key){
		this.key = key;
	}
	public List<ApplyContact> getKey(){
		return this.key;
	}
	/**
	 * This is a non-static inner class, so new needs an enclosing ApplyContactResponse.
	 */
	public class ApplyContact
	{
		private String PURPOSE;
		private String STATE;
		private String USER_ID;
		public void setPURPOSE(String PURPOSE){
			this.PURPOSE = PURPOSE;
		}
		public void setSTATE(String STATE){
			this.STATE = STATE;
		}
		public void setUSER_ID(String USER_ID){
			this.USER_ID = USER_ID;
		}
		public String getPURPOSE(){
			return this.PURPOSE;
		}
		public String getSTATE(){
			return this.STATE;
		}
		public String getUSER_ID(){
			return this.USER_ID;
		}
		
	}
}
