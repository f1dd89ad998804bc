/*
 * Carries the text of one reminder to ReminderNotification, which uses remindertitle as both the
 * title and the status-bar ticker and reminderdescription as the expanded big-text body.
 */
package com.syrofen.megopublish.settingtimer;

/**
 * Plain data holder. The receiver fills only the title and description.
 */
public class ReminderBean
{
	 public int _id;
	 public long endtimemillis;
	 public String reminder_isrepeat;
	 public String reminderdays;
	 public String reminderdescription;
	 public int reminderendday;
	 public int reminderendmonth;
	 public int reminderendyear;
	 public int reminderhour;
	 public int reminderminute;
	 public int remindermodtype;
	 public int remindersubmodtype;
	 public boolean remindrstatus;
	 public int reminderstartday;
	 public int reminderstartmonth;
	 public int reminderstartyear;
	 public long starttimemillis;
	 public String userid;
	 public int waterhours;
	 public String remindertitle;

}
