/*
 * Plain record for an event with an id, title, status, rule id and int operator status, plus the
 * int codes OPERATOR_OR (0) and OPERATOR_AND (1).
 */
package syrofen.crosspromotion.beans;

public class Events {

	public String eventId;
	public String eventTittle;
	public String eventStatus;
	public int propertiesoperatorStatus;
	public String ruleId;

	public static final int OPERATOR_OR = 0;
	public static final int OPERATOR_AND = 1;
}
