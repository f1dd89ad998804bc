package com.syrofen.megosegment.pagebuilder;

import java.util.List;

/**
 * One element of a page: type is "text" (description in HTML), "media" (mediaurl) or "form" (fields, sent
 * by e-mail to sendInfo).
 */
public class Element {
    public String type;
    public String title;
    public String description;
    public String mediaurl;
    public List<Field> fields;
    public String sendInfo;
    public String submittext;
    public String successmsg;
}
