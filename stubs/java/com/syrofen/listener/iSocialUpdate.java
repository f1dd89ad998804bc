/*
 * Stand-in for the engagement SDK's update listener (see com.syrofen.RealTimeUpdate.SocialUpdateCOntroller).
 */
package com.syrofen.listener;

import com.syrofen.models.UpdateComment;
import com.syrofen.models.UpdateExpression;

public interface iSocialUpdate {

    void onExpressionUpdate(UpdateExpression updateExpression);

    void onCommentUpdate(UpdateComment updateComment);
}
