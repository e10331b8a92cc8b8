package com.galdelio.eight.common.response;

import java.util.List;

/**
 * Response holding a list of AccreditInfo entries. The list stays null until setKey is called.
 */
public class AccreditInfoResponse extends BaseResponse{
	private List<AccreditInfo> key;
	public void setKey(List<AccreditInfo> key){
		this.key = key;
	}
	public List<AccreditInfo> getKey(){
		return this.key;
	}
	/**
	 * This is a non-static inner class, so creating one with new needs an enclosing
	 * AccreditInfoResponse. Both counts read 0 when never set.
	 */
	public class AccreditInfo
	{
		private int EMPLOYEE_COUNT;
		private int ALLNUMBER;
		public void setEMPLOYEE_COUNT(int EMPLOYEE_COUNT){
			this.EMPLOYEE_COUNT = EMPLOYEE_COUNT;
		}
		public void setALLNUMBER(int ALLNUMBER){
			this.ALLNUMBER = ALLNUMBER;
		}
		public int getEMPLOYEE_COUNT(){
			return this.EMPLOYEE_COUNT;
		}
		public int getALLNUMBER(){
			return this.ALLNUMBER;
		}
		
	}
}
