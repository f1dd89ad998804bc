package com.fenririx.app.blogutil;

import com.syrofen.activities.ProfileDetailsResponse;

/**
 * Result of a sign-in started from the blog screens.
 */
public interface UserFetch {

    void userIsFetched(boolean isFetched, ProfileDetailsResponse profileDetailsResponse);
}
