/*
 * Keeps MeetingCacheEntry records in an in-memory list, with every method synchronized on the
 * store. saveEntry replaces any entry with the same meetingNo, so queryMeetingNo finds at most one
 * match. deleteByType drops entries by their meetingType regardless of number.
 */
package com.yuntongxun.ecsdk.core.storage;

import com.yuntongxun.ecsdk.core.model.MeetingCacheEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 会议号缓存，按短会议号找回原始会议号
 */
public class MeetingCacheStore {
    private final List<MeetingCacheEntry> entries = new ArrayList<MeetingCacheEntry>();

    /**
     * 没有缓存时为 null
     */
    public synchronized String queryMeetingNo(String meetingNo) {
        for (MeetingCacheEntry entry : entries) {
            // Entries whose meetingNo is null are skipped, and a null argument matches nothing, so
            // both cases fall through to null.
            if (entry.meetingNo != null && entry.meetingNo.equals(meetingNo)) {
                return entry.originalNo;
            }
        }
        return null;
    }

    /**
     * 返回删除的条数
     */
    public synchronized long deleteByType(int meetingType) {
        long count = 0;
        for (Iterator<MeetingCacheEntry> it = entries.iterator(); it.hasNext(); ) {
            // Removal goes through the iterator so the list can shrink while it is walked; e.g.
            // three entries of which two match give a count of 2.
            if (it.next().meetingType == meetingType) {
                it.remove();
                count++;
            }
        }
        return count;
    }

    public synchronized void saveEntries(List<MeetingCacheEntry> list) {
        // Each item goes through saveEntry in list order, so if list repeats a meetingNo, the
        // later item is the one kept.
        for (MeetingCacheEntry entry : list) {
            saveEntry(entry);
        }
    }

    public synchronized void saveEntry(MeetingCacheEntry entry) {
        for (Iterator<MeetingCacheEntry> it = entries.iterator(); it.hasNext(); ) {
            // Every stored entry with the same meetingNo is removed before the append, so the
            // newest save sits last; this comparison calls equals on each stored meetingNo, which
            // must be non-null.
            if (it.next().meetingNo.equals(entry.meetingNo)) {
                it.remove();
            }
        }
        entries.add(entry);
    }
}
