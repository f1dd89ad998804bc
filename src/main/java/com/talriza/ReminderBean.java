/*
 * Groups reminder fields as public members with no behaviour or validation, so strings left unset
 * stay null and numbers stay zero.
 */
package com.talriza;

/**
 * Plain data holder. The receiver fills only the title and description.
 */
public class ReminderBean {
    public String userid;
    /**
     * ReminderNotification uses this as both the content title and the ticker text.
     */
    public String remindertitle;
    public String reminderdescription;
    public String reminderdays;
    public String reminder_isrepeat;
    public long starttimemillis;
    public long endtimemillis;
    public int reminderstartday;
    public int reminderstartmonth;
    public int reminderstartyear;
    public int reminderendday;
    public int reminderendmonth;
    public int reminderendyear;

    public int waterhours;

    public int reminderminute;
    public boolean remindrstatus;
    public int reminderhour;

    public int _id;
    public int remindermodtype;

    public int remindersubmodtype;

}
