package com.syrofen.rest.incoming;

import com.syrofen.beans.Fields;

/**
 * How the user's account is verified, and the profile fields of that channel.
 */
public final class GetChannelResponse {
	public Channel channel;
	public Fields fields;

	public static final class Channel {
		public String verification_type;
	}
}
