package com.syrofen.rest.incoming;

/**
 * The next level of a web catalogue page; the same request as GetNextPageDetail.
 */
public class GetNextPageDetailWeb extends GetNextPageDetail {

	public GetNextPageDetailWeb(String id, String type, String boxId, String page) {
		super(id, type, boxId, page);
	}
}
