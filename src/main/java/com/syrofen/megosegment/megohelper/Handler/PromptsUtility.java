/*
 * Decides, from a server-supplied RegConfig and values stored in MegoUserData, whether to show the
 * registration prompt, whether recovery or login prompts apply, and which email verification
 * status to report. Time is counted in days since the app's first install through getDaysDiff, and
 * install day is day 1. Registration prompts are limited per cycle. A cycle is a window of
 * getMaxPromptDays days, and the stored cycle count string holds "cycle#promptsShown".
 * updateCycleCount advances that string and showRegisteration reads it. processRegShow then
 * matches today's day number and the stored "day#entries" string against the configured start days
 * and count lists.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syrofen.activities.MegoUserData;
import com.syrofen.beans.EmailVerification;
import com.syrofen.beans.LoginRequirement;
import com.syrofen.beans.MoreCounts;
import com.syrofen.beans.MoreLimits;
import com.syrofen.beans.Prompts;
import com.syrofen.beans.RegConfig;
import com.syrofen.beans.RegPromptMoreThanOnce;
import com.syrofen.beans.RegistrationPrompt;
import com.syrofen.beans.UserSkip;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Provides various methods to check on-boarding  case condition (registration/login...)
 *
 */

public final class PromptsUtility {
	private MegoUserData share;
	private RegConfig reg_config;
	private Context mContext;

	/**
	 *
	 * @param mContext	application context
	 * @param reg_cfg   {@link RegConfig} containing server side pay-load
	 */
	public PromptsUtility(Context mContext, RegConfig reg_cfg){
		this.share = MegoUserData.getInstance(mContext);
		this.mContext = mContext;
		this.reg_config = reg_cfg;
	}

	/**
	 * When the registration prompt is disabled this returns false. When the launch flag is unset
	 * and first-launch prompting is on, it returns true at once. Otherwise, with more-limit
	 * enabled, the skip limit and the per-cycle limit must both pass before processRegShow
	 * decides; with more-limit disabled, processRegShow decides directly.
	 */
	public boolean showRegisteration(){

		long days = getDaysDiff(mContext);
		Prompts prompts = reg_config.configDetails.prompts;
		prompts.auto_prompt.isEnabled();
		RegistrationPrompt reg_prompt = prompts.reg_prompt;
		if(reg_prompt.isEnabled()){
			boolean isLaunched = share.getREGLaunchHappened();
			if(!isLaunched){
				boolean isFirstLaunchEnabled = reg_prompt.isOnFirstLaunch();

				if(isFirstLaunchEnabled){ // show registration on first launch
					return true;
				}

			}

			MoreLimits moreLimit = reg_prompt.moreLimit;
			if(moreLimit.isEnabled()){ //number of try
				boolean skipCount = false;
				UserSkip userskip = moreLimit.userskip;

				if(userskip.isEnabled()){
					int max_skip_count = userskip.skipCount;
					int count = share.getSkip_count();
					// The skip check passes while recorded skips are below the configured maximum;
					// with a maximum of 3, two skips pass and three fail.
					skipCount = count < max_skip_count;

				}
				else
					skipCount = true;

				boolean withDaysCount = true;
				if(moreLimit.daybaseLimit.isEnabled()){
					// The second field of "cycle#count" is the number of prompts shown in the
					// stored cycle; the string must hold two integers around '#' or parsing
					// throws.
					int max_reg_count = Integer.parseInt(share.getCycleCount().split("#")[1]);

					// Past the first window the stored cycle is compared with the current one:
					// with 7 prompt days, day 9 gives cycle 2, so a stored "1#4" becomes "2#0" and
					// withDaysCount stays true.
					if(days > share.getMaxPromptDays()){

						if(Integer.parseInt(share.getCycleCount().split("#")[0]) < getCycle(mContext)){
							// a new cycle has started, reset its prompt count
							share.setCycleCount(getCycle(mContext)+"#0");
						}
						else{
							boolean sameCycleCondition = (Integer.parseInt(share.getCycleCount().split("#")[0]) == getCycle(mContext));
							boolean maxCountCondition = (max_reg_count < share.getMaxRegCount());
							// The non-short-circuit & evaluates both sides; a stored cycle ahead
							// of the current one fails here.
							withDaysCount = (sameCycleCondition & maxCountCondition);
						}

					}

					else{
						// Inside the first window only the prompt count is checked.
						withDaysCount = max_reg_count < share.getMaxRegCount();
					}



				}
				else
					withDaysCount = true;


				if(skipCount && withDaysCount){
					return (processRegShow(reg_prompt, days));
				}
			}
			else
				return processRegShow(reg_prompt, days);

		}
		return false;
	}

	/**
	 * Records one more prompt. With 7 prompt days and stored "2#1", day 10 gives 10%7=3 and
	 * 2*7=14>=10, so "2#2". Day 16 gives 14<16 and starts "3#1". Nothing happens when the prompt
	 * days value is zero.
	 */
	public void updateCycleCount(Context context){
		long days = getDaysDiff(context);
		int currCycleCnt = Integer.parseInt(share.getCycleCount().split("#")[0]);
		int currUserCount  = Integer.parseInt(share.getCycleCount().split("#")[1]);
		if(share.getMaxPromptDays() != 0){
			if(days%share.getMaxPromptDays() == 0 || currCycleCnt*share.getMaxPromptDays() >= days)
				share.setCycleCount(getCycle(context)+"#"+(currUserCount+1));
			else{
				int remaingDays = (int)(days/share.getMaxPromptDays());
				share.setCycleCount(getCycle(context)+"#1");
			}

		}
	}

	/**
	 * Ceiling of days divided by prompt days: with 7, day 7 is cycle 1 and day 8 is cycle 2.
	 */
	public int getCycle(Context context){

		int cycleCount = (int)(getDaysDiff(context)/share.getMaxPromptDays());
		if(getDaysDiff(context)%share.getMaxPromptDays() != 0)
			cycleCount += 1;

		return cycleCount;
	}

	/**
	 * True only when today's day number equals some entry's startDay and today's entry count
	 * equals one of that entry's count values.
	 */
	private boolean processRegShow(RegistrationPrompt reg_prompt, long days){
		RegPromptMoreThanOnce timebase = reg_prompt.morethanonce;
		if(timebase.isEnabled()){

			for (int i = 0; i < timebase.morecount.size(); i++) {
				MoreCounts morecount = timebase.morecount.get(i);
				if(days == morecount.startDay){
					String[] arrval = share.getEnter_count().split("#");

					int enterCountToday  = 0;
					// Stored counts apply only when the recorded day is today; otherwise the count
					// is 0, so a count list containing 0 matches the first entry of a new day.
					if(Integer.parseInt(arrval[0]) == days){
						enterCountToday  = Integer.parseInt(arrval[1]);
					}
					else{
						enterCountToday  = 0;
					}
					for (int j = 0; j < morecount.count.length; j++) {
						if(enterCountToday == morecount.count[j])
							return true;

					}

				}

			}

		}


		return false;
	}
	/**
	 * Returns the recovery flag of the active mode, one-time first; true when login requirement is
	 * disabled or neither mode is set.
	 */
	public boolean showRecovery(){
		LoginRequirement login_req = reg_config.configDetails.login.login_req;
		if(login_req.isEnabled()){
			if(login_req.isOneTime()){
				return login_req.isOneTimeRecoveryEnabled();
			}
			else if(login_req.isEveryTime()){
				return login_req.isEveryTimeRecoveryEnabled();
			}
		}
		return true;
	}

	/**
	 * Always false in one-time mode. In every-time mode with relaxation, it clears the logged-in
	 * flag and returns true once the relaxation minutes have passed since the last login; "30"
	 * means 1,800,000 ms. Every other case returns true.
	 */
	public boolean showOnLoggedIn(){

		LoginRequirement login_req = reg_config.configDetails.login.login_req;
		if(login_req.isEnabled()&&login_req.isOneTime()){
			return false;
		}
		else if(login_req.isEnabled()&&login_req.isEveryTime()){
			if(login_req.isRelaxEnabled()){
				//calculate time diff between current time and last logged time and verify its’ greater than relaxation time or not
				int relax_time_mins = Integer.parseInt(share.getRelaxationTime());
				long diff = System.currentTimeMillis() - share.getLastLoginTime();
				if(diff >= relax_time_mins*1000*60){
				    //set default state
					share.setUserLoggedIn(false);
					return true;
				}
				return false;

			}
			else{
				return true;
			}

		}
		else{
			return true;
		}
	}
	public boolean checkMultiLoginReq(){
		LoginRequirement login_req = reg_config.configDetails.login.login_req;
		if(login_req.isEnabled()&&login_req.isOneTime())
			return true;
		else
			return false;
	}
	/**
	 * When verification is enabled the server's status string is parsed as an int, and non-numeric
	 * text throws; otherwise 1 is returned.
	 */
	public int verifyEmailData(){
		int status = 0;
		EmailVerification email_status = reg_config.configDetails.verification.email_verification;
		if(email_status.isEnabled()){
			String stat = email_status.verification_status;
			status = Integer.valueOf(stat);
		}
		else
			status = 1; //verified

		return status;

	}

	/**
	 * One-based day number since first install: under 24 hours gives 1, and 24 to 48 hours gives
	 * 2. If the package lookup fails, install_time stays 0 and days count from the epoch.
	 */
	public static long getDaysDiff(Context context) {
		long current_time = System.currentTimeMillis();
		long install_time =0;
		SimpleDateFormat sdf;
		try {
			install_time = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
			sdf = new SimpleDateFormat("dd:MM:yy hh:mm:ss", Locale.US);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		long diff = (current_time-install_time);
		return diff/(1000*60*60*24)+1;
	}

}
