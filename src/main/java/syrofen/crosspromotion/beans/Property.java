/*
 * Describes one property: its id, name, event and rule ids, value, int type fields and retain
 * period. It also holds named int codes for persistence, value type (INTEGER 0, BOOLEAN 1, STRING
 * 2), manual or dynamic value and comparison.
 */
package syrofen.crosspromotion.beans;

import com.google.gson.annotations.SerializedName;

public class Property {

	public int isPersistence;
	public int propertyValueType;
	public String propertyId;
	public Object value;
	public int propertyType;
	/**
	 * Gson reads the "propertyName" and "eventId" JSON keys into propertyTittle and eventID.
	 */
	@SerializedName("propertyName")
	public String propertyTittle;
	@SerializedName("eventId")
	public String eventID;
	public int checkAction;
	public String ruleId;
	public long retainPeriod;

	public static final int NONPERSISTENCE = 1,PERSISTENCE = 0;
	public static final int INTEGER = 0, BOOLEAN = 1, STRING = 2;
	public static int VALUEMANUAL = 0, VALUEDYNAMIC = 1;
	public static int EQUALTO = 0, EQUALGREATERTHAN = 1, EQUALLESSTHAN = 2, NOTEQUAL = 3;
}
