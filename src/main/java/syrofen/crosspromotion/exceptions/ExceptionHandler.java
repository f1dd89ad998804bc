/*
 * Holds a broadcast receiver that reads a result message and a status flag from an intent and,
 * when the flag is false, builds a MegorewardsException from that message. The nested interface
 * declares callbacks for login, register-prompt and register outcomes, each taking such an
 * exception.
 */
package syrofen.crosspromotion.exceptions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrofen.megorewards.MegorewardsException;

public class ExceptionHandler {

	private IResponseHandler responseHandler;

	public interface IResponseHandler {
		void onLoginCallBack(MegorewardsException p0);

		void onRegisterPromptInvocation(MegorewardsException p0);

		void onRegisterCallBack(MegorewardsException p0);
	}

	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("<<<checking mMessageReceiver"
					+ responseHandler);

			String msgResult = intent
					.getStringExtra("MeUserConstants.MSG_RESULT");

			// A missing status extra reads as false, so an intent without it takes the failure
			// branch.
			boolean onLoginResult = intent.getBooleanExtra(
					"MeUserConstants.MSG_STATUS", false);
			
			if (!onLoginResult) {
				MegorewardsException loginException = new MegorewardsException(msgResult);
			}

		}
	};

}
