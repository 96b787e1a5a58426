/*
 * Works out how many fetched tips are new for a profile and remembers the newest one seen.
 * getNewTipsCount compares each tip's publication date, to the second, against the date stored in
 * the profile's settings. setNewestDateUserTip later replaces that stored date with the newest
 * publication date and saves the profile. executeGECORequest starts the asynchronous fetch in the
 * profile's language, and the two split methods break up a tip's link text.
 */
package cat.gencat.mobi.sem.controller.utils;

import cat.gencat.mobi.sem.model.ApplicationLanguage;
import android.content.Context;

import cat.gencat.mobi.sem.controller.async.GECORequestAsyncTask;
import cat.gencat.mobi.sem.model.Tip;
import cat.gencat.mobi.sem.model.business.ProfileBo;
import cat.gencat.mobi.sem.model.entity.profile.Profile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TipsUtils {

	private static TipsUtils tipsUtils;

	private static String TAG= TipsUtils.class.getSimpleName();

	/**
	 * Creates the shared instance lazily on first call.
	 */
	public static TipsUtils getInstance() {
		if (tipsUtils == null)
			tipsUtils = new TipsUtils();
		return tipsUtils;
	}

	public void executeGECORequest(Context context, GECORequestAsyncTask.GECOResponseListener listener, Profile profile) {
		ApplicationLanguage lang = profile.getSettings().getLanguage();
		GECORequestAsyncTask asyncRequest = new GECORequestAsyncTask(context, listener, lang);
		asyncRequest.execute();
	}

	/**
	 * With no stored date every tip counts as new; otherwise only tips published strictly after
	 * the stored date are counted.
	 */
	public int getNewTipsCount(List<Tip> gecoResponse, Profile profile) {
		int news = 0;
		String dateTip = profile.getSettings().getDateNotificationTip();

		if (dateTip != null) {
			Date dateFromLastRead = DateUtils.getDateFromString(dateTip);
			for (Tip gecoTip : gecoResponse) {
				Date dateTipResponse = DateUtils.getDateFromString(gecoTip.getDataPub());
				if (compareDateWithoutMillis(dateFromLastRead, dateTipResponse))
					news++;
			}
		} else {
			news = gecoResponse.size();
		}
		return news;
	}

	/**
	 * True when dateTipResponse is strictly later than tipDate once milliseconds are dropped. For
	 * example, 10:00:00.100 against 10:00:00.900 both become 10:00:00, so the tip is not newer.
	 */
	private static Boolean compareDateWithoutMillis(Date tipDate, Date dateTipResponse) {
		Calendar calTipCalendar = Calendar.getInstance();
		Calendar calDateFromLastRead = Calendar.getInstance();

		calDateFromLastRead.setTime(tipDate);
		calDateFromLastRead.set(Calendar.MILLISECOND, 0);

		calTipCalendar.setTime(dateTipResponse);
		calTipCalendar.set(Calendar.MILLISECOND, 0);

		return calTipCalendar.getTime().compareTo(calDateFromLastRead.getTime()) > 0;
	}

	/**
	 * Does nothing for an empty list or a null profile; the empty check also guarantees that
	 * getNewestDate has an element to return.
	 */
	public void setNewestDateUserTip(Profile profile, List<Tip> gecoResponse, Context context) {
		if (!gecoResponse.isEmpty()) {
			if (profile != null) {
				profile.getSettings().setDateNotificationTip(getNewestDate(gecoResponse).toString());
				ProfileBo.Factory.newInstance().saveProfileToFile(context, profile);
			}
		}
	}

	private Date getNewestDate(List<Tip> gecoResponse) {
		List<Date> dates = new ArrayList<Date>();
		for (Tip gecoTip : gecoResponse) {
			Date dateTipResponse = DateUtils.getDateFromString(gecoTip.getDataPub());
			dates.add(dateTipResponse);
		}
		// Descending order, so index 0 holds the latest date.
		Collections.sort(dates, new Comparator<Date>() {
			public int compare(Date date1, Date date2) {
				return date2.compareTo(date1);
			}
		});
		return dates.get(0);
	}

	public List<String> parseTipLinksMap(String translatedPrelink) {
		String[] translatedLinks = null;
		List<String> resultLinks= new ArrayList<String>();

		try {
			if (translatedPrelink != null && !translatedPrelink.equalsIgnoreCase("")) {
				// Keeps at most the first four pieces split on "***", so "a***b***c***d***e" gives
				// [a, b, c, d]. Null or empty input, or any exception, yields null rather than an
				// empty list.
				translatedLinks = translatedPrelink.split("\\*\\*\\*");
				for (int i=0;i<4 && i<translatedLinks.length;i++){
					resultLinks.add(translatedLinks[i]);
				}
			} else {
				LogUtil.e(TAG, "Error translation.getPreTitle() is null or empty.");
				resultLinks = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e(TAG, "Error translation.getPreTitle() format.");
			System.out.println("" + e.getMessage());
			resultLinks = null;
		}
		return resultLinks;
	}

	public String[] splitTitleLinkTip(String translatedLink){
		String[] splittedMap=null;

		 if (translatedLink != null && !translatedLink.equalsIgnoreCase("")) {
			// Splits on "**", so "Title**target" gives [Title, target]; null or empty input
			// returns null.
			splittedMap = translatedLink.split("\\*\\*");
		 }
		 return splittedMap;
	}

}
