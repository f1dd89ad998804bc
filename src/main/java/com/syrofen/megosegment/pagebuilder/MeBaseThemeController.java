package com.syrofen.megosegment.pagebuilder;

/**
 * Texts of the page builder's dialogs.
 */
public class MeBaseThemeController {
    public static String Submission_Text = "Submission Status";
}
