package com.galdelio.eight.common.response;

import java.util.List;

/**
 * total is stored apart from key, and nothing here ties it to key.size(). It reads 0 when never
 * set.
 */
public class AddByContactResponse extends BaseResponse{
	private List<AddByContact> key;
	private int total;
	public void setTotal(int total){
		this.total = total;
	}
	public void setKey(List<AddByContact> key){
		this.key = key;
	}
	public int getTotal(){
		return this.total;
	}
	public List<AddByContact> getKey(){
		return this.key;
	}
	/**
	 * This is a non-static inner class, so constructing it with new needs an enclosing
	 * AddByContactResponse.
	 */
	public class AddByContact
	{
		/**
		 * Every field here except HeadIndex is a String, including IS_FRIEND and IS_REG. A field
		 * that was never set is null.
		 */
		private String ADDRESSLIST_VALUE;
		private String IS_FRIEND;
		private String RN;
		private String USER_ID;
		private String STATE;
		private String IS_FRIEND_TEL;
		private String NAMES;
		private String IS_REG;
		
		/**
		 * The setters assign without this because each parameter differs from its field only in
		 * the case of the first letter. Renaming a parameter to the field's exact name would make
		 * the assignment set the parameter to itself.
		 */
		private String FirstChar;
		/**
		 * HeadIndex reads 0 when never set.
		 */
		private int HeadIndex;
		public int getHeadIndex() {
			return HeadIndex;
		}
		public void setHeadIndex(int headIndex) {
			HeadIndex = headIndex;
		}
		public String getFirstChar() {
			return FirstChar;
		}
		public void setFirstChar(String firstChar) {
			FirstChar = firstChar;
		}
		public void setIS_REG(String IS_REG){
			this.IS_REG = IS_REG;
		}
		public void setNAMES(String NAMES){
			this.NAMES = NAMES;
		}
		public void setADDRESSLIST_VALUE(String ADDRESSLIST_VALUE){
			this.ADDRESSLIST_VALUE = ADDRESSLIST_VALUE;
		}
		public void setIS_FRIEND_TEL(String IS_FRIEND_TEL){
			this.IS_FRIEND_TEL = IS_FRIEND_TEL;
		}
		public void setSTATE(String STATE){
			this.STATE = STATE;
		}
		public void setUSER_ID(String USER_ID){
			this.USER_ID = USER_ID;
		}
		public void setRN(String RN){
			this.RN = RN;
		}
		public void setIS_FRIEND(String IS_FRIEND){
			this.IS_FRIEND = IS_FRIEND;
		}
		public String getIS_REG(){
			return this.IS_REG;
		}
		public String getNAMES(){
			return this.NAMES;
		}
		public String getADDRESSLIST_VALUE(){
			return this.ADDRESSLIST_VALUE;
		}
		public String getIS_FRIEND_TEL(){
			return this.IS_FRIEND_TEL;
		}
		public String getSTATE(){
			return this.STATE;
		}
		public String getUSER_ID(){
			return this.USER_ID;
		}
		public String getRN(){
			return this.RN;
		}
		public String getIS_FRIEND(){
			return this.IS_FRIEND;
		}
		
	}
}
