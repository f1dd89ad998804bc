/*
 * Decides whether the rating prompt should appear, using the parsed RatingReview config and
 * counters kept in MeHelpSharedPref. Construction records the current app entry by raising the
 * per-day entry count, the total count and the per-cycle count, in that order. As a result,
 * showHelpDesk always sees the current entry already counted. showHelpDesk applies the optional
 * skip and per-cycle limits, and if they pass, processRegShow matches today's day number and entry
 * count against the configured occurrences. Days are counted from install by getDaysDiff, starting
 * at 1.
 */
package com.talriza.rateus;

import android.content.Context;
import android.content.pm.PackageManager;

public class PromptsRateUtility {

	private Context mContext;
	private RatingReview retr_config;
	private MeHelpSharedPref share;
	public PromptsRateUtility(Context context,
			RatingReview reviewConfig) {

		share = MeHelpSharedPref.getInstance(context);
		mContext = context;
		retr_config = reviewConfig;
		initEnterCount(context);
		int regcount=share.getTotalReg_Count();
		share.setTotalReg_count(regcount+1);
		System.out.println("PromptsRateUtility.PromptsRateUtility "+share.getTotalReg_Count());
		updateCycleCount(context);
	}


	// stored as "day#count": entries counted per day since install
	private void initEnterCount(Context mContext){
		String countValue=share.getEnter_count();
		String[] countsplit=countValue.split("#");
		long day_count=getDaysDiff(mContext);
		int count_entry=0;
		// A new day restarts the count: stored "3#4" becomes "3#5" on day 3 but "4#1" on day 4.
		if(Long.parseLong(countsplit[0])==day_count)
			count_entry=Integer.parseInt(countsplit[1]);
		count_entry+=1;
		share.setEnter_count(day_count+"#"+count_entry);
	}


	public boolean showHelpDesk(){
		boolean showhelpdesk;
		boolean skipshow = true;
		boolean cyclecount_show = true;
		int reg_count = 0;
		long day_count= getDaysDiff(mContext);
		// With limit_status other than 1, the skip and cycle limits are ignored and only the
		// occurrence rules decide.
		if (retr_config.limit_status == 1) {
			System.out
					.println("<<<checking PromptsUtility.showPrompt() moreLimits.isEnabled()");
			// skips_status arrives as a string and is parsed here; a non-numeric value throws out
			// of showHelpDesk, which FetchRatingService.isShow turns into false.
			if(Integer.parseInt(retr_config.user_skips_status)==1) {
				int max_skip_count = retr_config.user_skip_count;
				int skip_count = share
						.getSkip_count();
				// The prompt is blocked once the stored skip count reaches skip_count, for example
				// 3 skips with skip_count 3.
				if (skip_count >= max_skip_count) {
					skipshow = false;
				} else {
					System.out
							.println("=============================skip_count < max_skip_count"+skip_count+"<"+max_skip_count);
					skipshow = true;
				}

			}else{
				skipshow =true;
			}

			if (retr_config.dont_show_status == 1) {
				int max_prompt_count = retr_config.dont_show_count;
				int max_prompt_days = retr_config.dont_show_days;
				// Entries in the current cycle, already including this one because the
				// constructor's updateCycleCount ran first.
				reg_count = Integer.parseInt((share
						.getCycleCount()).split("#")[1]);
				System.out
						.println("<<<checking updateCycleCount prompts reg_count = "
								+ reg_count
								+ "Day_count = "
								+ day_count
								+ "max_prompt_days = "
								+ max_prompt_days
								+ "max_prompt_count = "
								+ max_prompt_count
								+ "cyclecount = "
								+ Integer.parseInt((share.getCycleCount())
										.split("#")[0]) + "=="
								+ "getCycle(mContext)===" + getCycle());
				// Past the first window, a stored cycle behind the current one is reset to
				// "cycle#0" and still allows the prompt. Example: limit_days 7, prompts_count 2,
				// day 9, stored "2#2" gives current cycle 2 and 2 >= 2, so no prompt.
				if (day_count > max_prompt_days) {
					System.out
							.println("<<<checking updateCycleCount prompts reg_count 2= "
									+ getCycle());
					if (Integer.parseInt((share.getCycleCount()).split("#")[0]) < getCycle()) {
						share.setCycleCount((getCycle()) + "#"
								+ 0);
						System.out
								.println("<<<checking updateCycleC else if reg_count ="
										+ reg_count);
					} else if (Integer.parseInt((share.getCycleCount()).split("#")[0]) != getCycle()
							|| reg_count >= max_prompt_count) {
						cyclecount_show = false;
					}
				}else{
					// Within the first limit_days days, the only test is the count against
					// prompts_count.
					if(reg_count < max_prompt_count) {
						System.out
								.println("<<<checking updateCycle else if reg_count ="
										+ reg_count);
					}else{
						cyclecount_show = false;
					}
				}
			}
			System.out.println("<<<checking skipstatus " + skipshow + " daybasis "
					+ cyclecount_show);


			if (skipshow && cyclecount_show) {
				showhelpdesk = processRegShow(retr_config,day_count);
			}else{
				showhelpdesk = false;
			}
		}else{
			showhelpdesk = processRegShow(retr_config,day_count);
		}

		return showhelpdesk;
	}

	private boolean processRegShow(RatingReview retr_config,long day_count) {
		System.out.println("PromptsRateUtility.processRegShow "+retr_config+" "+day_count);

		// Without occurrence rules, the prompt never shows.
		if(retr_config.prompt_occurence==null){
			return false;
		}else{
			for(int i=0;i<retr_config.prompt_occurence.size();i++){
				Prompt_Occurence_Rateus prmopt_occ = retr_config.prompt_occurence.get(i);
				// startDay is compared with the day number exactly, so a rule fires only on that
				// one day.
				if(day_count==Integer.parseInt(prmopt_occ.start_days)){
					String countValue=share.getEnter_count();
					String[] countsplit=countValue.split("#");
					int enterCount=0;
					// The stored entry count is used only if it was recorded for today; otherwise
					// 0 is compared.
					if(Integer.parseInt(countsplit[0])==day_count){
						enterCount=Integer.parseInt(countsplit[1]);
					}

					System.out.println("PromptsRateUtility.processRegShow "+prmopt_occ.counts.length);
					for(int j=0;j<prmopt_occ.counts.length;j++){
						System.out.println("PromptsRateUtility.processRegShow ===="+enterCount+"== "+Integer.parseInt(prmopt_occ.counts[j]));
						// Example: with startDay "3" and counts ["2","5"], the second and fifth
						// entries on day 3 return true.
						if(enterCount==Integer.parseInt(prmopt_occ.counts[j])){
							return true;
						}
					}
				}
			}
			return false;

		}

	}

	/**
	 * Ceiling of the day number over limit_days: with 7, days 1 to 7 are cycle 1, day 8 is cycle 2
	 * and day 14 is still 2.
	 */
	public int getCycle() {
		int value=0;
		long curr_day = getDaysDiff(mContext);
		if (curr_day % retr_config.dont_show_days == 0) {

			try{
				value = (int) (curr_day / retr_config.dont_show_days);
			}catch(Exception e){

			}
			return value;
		}else{
			try{
				value = (int) (curr_day / retr_config.dont_show_days);
			}catch(Exception e){
				return 0;
			}
			return (value+1);
		}
	}

	/**
	 * Rewrites "cycle#count" for the current cycle. With the stored cycle behind, the
	 * count restarts at 1; otherwise it is incremented. With limit_days 7 and "1#3" stored, day 9
	 * gives "2#1", then day 10 gives "2#2".
	 */
	public  void updateCycleCount(Context context) {
		long curr_day = getDaysDiff(context);
		String[] count = share.getCycleCount().split("#");
		System.out.println("<<<checking PromptsUtility.updateCycleCount() "+share.getCycleCount()+" -- day -- "+curr_day);
		int rem_count=Integer.parseInt(count[0]);
		int cycle_day = Integer.parseInt(count[1]);
		// With limit_days 0, the stored cycle count is left unchanged.
		if(retr_config.dont_show_days!=0){
			// True once the day passes the stored cycle's last day, which is rem_count times
			// limit_days.
			if (rem_count * retr_config.dont_show_days < curr_day) {
				cycle_day = (int) (curr_day / retr_config.dont_show_days);
				System.out.println("<<<checking PromptsUtility.updateCycleCount() true cycle_day "+cycle_day);
				share.setCycleCount((getCycle()) + "#"
						+ 1);
			}else{
				System.out.println("<<<checking PromptsUtility.updateCycleCount() false "+rem_count+"#"+cycle_day);
				share.setCycleCount((getCycle()) + "#"
						+ (cycle_day+1));
			}
		}

	}


	public static long getDaysDiff(Context context){

		long date = System.currentTimeMillis();
		long installationDate;
		try {
			installationDate = context.getPackageManager().getPackageInfo(context
					.getPackageName(), 0).firstInstallTime;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			installationDate =0;
		}

		System.out.println("==============CurentDateCheck>>>"+date+"=====installationDate"+installationDate);
		// Whole days since install plus one, so the install day is day 1 and 36 hours after
		// install gives 2; if the package lookup fails, install time 0 counts days from the epoch.
		return ((date-installationDate) / (24*60*60*1000))+1;

	}
}
