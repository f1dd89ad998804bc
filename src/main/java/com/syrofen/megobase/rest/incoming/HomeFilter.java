package com.syrofen.megobase.rest.incoming;

import com.syrofen.rest.outgoing.Filter;

/**
 * One filter of a home card (a tag and its chosen values), handed on as it is to the catalogue's
 * filtered list, which reads it back as a Filter.
 */
public class HomeFilter extends Filter {
}
