/*
 * Lazily creates one shared BookingController from the first caller's context; later contexts are
 * ignored.
 */
package com.syrofen.megopublish.dependency;

import android.content.Context;

import com.syrofen.booking.BookingController;

public class MegoPublishBooking {

	public static BookingController bookingController;

	private MegoPublishBooking(){
		
	}
	
	public static BookingController getBooking(Context context){
		if(bookingController == null)
		bookingController = new BookingController(context);
		return bookingController;
	}
}
