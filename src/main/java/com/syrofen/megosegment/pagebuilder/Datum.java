package com.syrofen.megosegment.pagebuilder;

import com.syrofen.megosegment.rest.outgoing.SegmentResponse;

import java.util.List;

/**
 * A page of the page builder: its header and its elements (text, media and form).
 */
public class Datum extends SegmentResponse {
    public String title;
    public String headerimage;
    public String helper_boxid;
    public String helper_boxid_type;
    public List<Element> elements;
}
