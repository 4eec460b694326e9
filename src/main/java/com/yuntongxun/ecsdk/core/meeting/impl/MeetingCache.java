/*
 * Turns a server meeting-list JSON response into ECMeeting objects, and for multi-party voice and
 * video meetings keeps a cache that maps shortened meeting numbers to their full form.
 * parseMeetings clears the cache rows of the given type and parses each element with parseMeeting.
 * For multi types it shortens each number through createCacheEntry and saves all entries in one
 * call. cacheMeetingNo does the same for a single number. All storage goes through the cache store
 * held by the CallManager singleton, and queryCache reads it back.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import android.text.TextUtils;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.AddressParser;
import com.yuntongxun.ecsdk.core.ParsedAddress;
import com.yuntongxun.ecsdk.core.call.CallManager;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.model.MeetingCacheEntry;
import com.yuntongxun.ecsdk.core.util.StringUtils;
import com.yuntongxun.ecsdk.meeting.ECMeeting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MeetingCache {

	private final static String TAG = Logger.getTag(MeetingCache.class) ;

	/**
	 * Delegates to the cache store's queryMeetingNo with the given source string; no parsing or
	 * trimming happens here.
	 */
	public static String queryCache(String source) {
		return CallManager.getInstance().getCacheStore().queryMeetingNo(source);
	}

	public static List<ECMeeting> parseMeetings(ECMeetingManager.ECMeetingType type, String data) {
		// The old rows for this type are deleted before the empty check, so an empty or null
		// response still clears the cache and then returns null rather than an empty list.
		long deleteResult = CallManager.getInstance().getCacheStore().deleteByType(type.ordinal());
		Logger.debug(TAG, "del meeting cache meetingType %s  result %d", type, deleteResult);

		if(TextUtils.isEmpty(data)) {
			return null;
		}
        List<ECMeeting> meetings = new ArrayList<ECMeeting>();
        List<MeetingCacheEntry> entries = new ArrayList<MeetingCacheEntry>();

        try {
            JSONObject js = new JSONObject(data);

            if(js.has("meetings")) {
                JSONArray array = js.getJSONArray("meetings");

                for(int i = 0; i<array.length(); i++) {
                    JSONObject meetingJS = array.getJSONObject(i);

                    ECMeeting meeting = parseMeeting(meetingJS.toString());
					if (isMultiMeetingType(type)) {
						MeetingCacheEntry newEntry = createCacheEntry(meeting.getMeetingNo());
						// The returned meeting carries the shortened number, the same value stored
						// in the cache entry; every entry stores the whole response, not just its
						// own element.
						meeting.setMeetingNo(newEntry.meetingNo);
						newEntry.meetingType = type.ordinal();
						newEntry.rawResponse = data;

						entries.add(newEntry);
					}
                    meetings.add(meeting);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error(TAG, "[getMeetings] parser meetings error : "+e.getMessage());
        }
		if(!entries.isEmpty()) {
			CallManager.getInstance().getCacheStore().saveEntries(entries);
		}
        return meetings;
    }

	private static boolean isMultiMeetingType(ECMeetingManager.ECMeetingType type) {
		return type == ECMeetingManager.ECMeetingType.MEETING_MULTI_VOICE
				|| type == ECMeetingManager.ECMeetingType.MEETING_MULTI_VIDEO;
	}

    /**
     * 解析会议
     */
    private static ECMeeting parseMeeting(String res) {

        ECMeeting meeting = new ECMeeting();

        if(StringUtils.isEmpty(res)) {
            return meeting;
        }

        try {
            JSONObject js = new JSONObject(res);

            // The key is looked up in lower case, so the response must use meetingid, not
            // meetingId.
            if(js.has("meetingId".toLowerCase())) {
                meeting.setMeetingNo(js.getString("meetingId".toLowerCase()));
            }

            if(js.has("name")) {
                meeting.setMeetingName(js.getString("name"));
            }

            if(js.has("creator")) {
                ParsedAddress pa = AddressParser.parse(js.getString("creator"));
                meeting.setCreator(pa.number);
            }

            if(js.has("square")) {
                meeting.setSquare(js.getInt("square"));
            }

            if(js.has("validate")) {
                // Only the value 2 counts as validated; any other integer sets false.
                meeting.setValidate(js.getInt("validate") == 2);
            }

            if(js.has("keywords")) {
                meeting.setKeywords(js.getString("keywords"));
            }

            if(js.has("joined")) {
                meeting.setJoined(js.getInt("joined"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return meeting;
    }

	public static String cacheMeetingNo(ECMeetingManager.ECMeetingType type, String meetingNo) {
		// For other types the number is returned unchanged and nothing is stored; for multi types
		// the shortened number is returned and saved with an empty raw response.
		if(isMultiMeetingType(type)) {
			MeetingCacheEntry newEntry = createCacheEntry(meetingNo);
			newEntry.meetingType = type.ordinal();
			newEntry.rawResponse = "";
			CallManager.getInstance().getCacheStore().saveEntry(newEntry);
			meetingNo = newEntry.meetingNo;
		}
		return meetingNo;
	}

	private static MeetingCacheEntry createCacheEntry(String meetingNo) {
		MeetingCacheEntry newEntry = new MeetingCacheEntry();
		newEntry.originalNo = meetingNo;
		// Numbers longer than 30 characters keep their first 30 as meetingNo, and the rest is
		// parsed as trimLength with 11 passed as fallback; e.g. a 32-character number ending in 15
		// gives trimLength 15. Shorter or empty numbers are kept whole with trimLength 11.
		if(!StringUtils.isEmpty(meetingNo) && meetingNo.length() > 30) {
			newEntry.meetingNo = meetingNo.substring(0, 30);
			String suffix = meetingNo.replace(newEntry.meetingNo, "");
			newEntry.trimLength = StringUtils.parseInt(suffix, 11);
		} else {
			newEntry.meetingNo = meetingNo;
			newEntry.trimLength = 11;
		}
		return newEntry;
	}

}
