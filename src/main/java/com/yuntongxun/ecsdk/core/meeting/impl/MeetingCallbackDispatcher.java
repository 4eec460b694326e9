/*
 * Receives meeting operation results over the IMeetingCallback binder interface and routes each
 * one to the app listener that made the request. Most callbacks carry a serial number.
 * CallBackDispatcher.getHandler looks up the stored handler, and the listener's type is checked
 * against the interface the operation expects. A matching Runnable task is then built and posted
 * through ECHandlerHelper.postRunnOnUI, so the listener runs on the UI thread. A missing handler
 * or a wrong listener type is only logged, and the result is dropped. Member video frame changes
 * carry no serial number, so they use listeners held on the owning ECMeetingManagerImpl instead.
 */
package com.yuntongxun.ecsdk.core.meeting.impl;

import com.yuntongxun.ecsdk.ECMeetingManager;
import com.yuntongxun.ecsdk.core.QueryResult;
import com.yuntongxun.ecsdk.core.callback.CallBackDispatcher;
import com.yuntongxun.ecsdk.core.callback.CallBackDispatcher.CallBackHandler;
import com.yuntongxun.ecsdk.core.log.Logger;
import com.yuntongxun.ecsdk.core.ipc.IMeetingCallback;
import com.yuntongxun.ecsdk.meeting.ECMeeting;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.List;

final class MeetingCallbackDispatcher extends IMeetingCallback.Stub {
   /**
    * Supplies the member video listeners that onMemberVideoFrameChanged picks between.
    */
   final ECMeetingManagerImpl owner;

   MeetingCallbackDispatcher(ECMeetingManagerImpl owner) {
      this.owner = owner;
   }

   /**
    * This is only a debug log, written right after posting, so it confirms that the task was
    * queued and not that the listener has already run.
    */
   private static void notifySuccess(int serialNum) {
      Logger.d(ECMeetingManagerImpl.TAG, "notify UI success serialNum %s", serialNum);
   }

   @Override
   public final void onQueryMembers(int serialNum, int status, QueryResult result) {
      // The handler is null when nothing is registered under this serial number, and that case
      // falls to the error log below.
      CallBackHandler handler = CallBackDispatcher.getHandler(serialNum);
      // The instanceof check guards the cast in the task constructor; a listener of another type
      // would otherwise throw ClassCastException.
      if(handler != null && handler.listener instanceof ECMeetingManager.OnQueryMeetingMembersListener) {
         // A null QueryResult gives a null list, not an empty one, and the task passes it on as it
         // is.
         List members = null;
         if(result != null) {
            members = result.getList();
         }

         // Only the status goes to the task. The request serial number itself is not passed on.
         QueryMembersTask task = new QueryMembersTask(this, (ECMeetingManager.OnQueryMeetingMembersListener)handler.listener, status, members);
         ECHandlerHelper.postRunnOnUI(task);
      } else {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback %s ", handler);
      }
   }

   /**
    * The message string goes to the listener unchanged, next to the wrapped status.
    */
   @Override
   public final void onCreateOrJoinMeeting(int serialNum, int status, String message) {
      CallBackHandler handler = CallBackDispatcher.getHandler(serialNum);
      if(handler != null && handler.listener instanceof ECMeetingManager.OnCreateOrJoinMeetingListener) {
         CreateOrJoinMeetingTask task = new CreateOrJoinMeetingTask(this, (ECMeetingManager.OnCreateOrJoinMeetingListener)handler.listener, status, message);
         ECHandlerHelper.postRunnOnUI(task);
         notifySuccess(serialNum);
      } else {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback %s ", handler);
      }
   }

   /**
    * The meetings list goes to the listener as received, null included, and no success log
    * follows.
    */
   @Override
   public final void onListAllMeetings(int serialNum, int status, List<ECMeeting> meetings) {
      CallBackHandler handler = CallBackDispatcher.getHandler(serialNum);
      if(handler != null && handler.listener instanceof ECMeetingManager.OnListAllMeetingsListener) {
         ListAllMeetingsTask task = new ListAllMeetingsTask(this, (ECMeetingManager.OnListAllMeetingsListener)handler.listener, status, meetings);
         ECHandlerHelper.postRunnOnUI(task);
      } else {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback %s ", handler);
      }
   }

   @Override
   public final void onSelfVideoFrameChanged(int serialNum, int status, boolean start) {
      CallBackHandler handler = CallBackDispatcher.getHandler(serialNum);
      if(handler != null && handler.listener instanceof ECMeetingManager.OnSelfVideoFrameChangedListener) {
         // The task constructor takes start before status, the reverse of this method's parameter
         // order.
         SelfVideoFrameTask task = new SelfVideoFrameTask(this, (ECMeetingManager.OnSelfVideoFrameChangedListener)handler.listener, start, status);
         ECHandlerHelper.postRunnOnUI(task);
      } else {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback null");
      }
   }

   @Override
   public final void onInterPhoneMicState(int serialNum, int status, boolean control, String message) {
      CallBackHandler handler = CallBackDispatcher.getHandler(serialNum);
      // With no handler for the serial number, neither the control nor the release listener can be
      // reached.
      if(handler == null) {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback null");
      } else {
         // only the interphone mic control and release listeners are served here
         boolean isControl = handler.listener instanceof ECMeetingManager.OnControlMicInInterPhoneListener;
         // This ends true only when the listener is neither a control listener nor a release
         // listener, and then the callback is dropped.
         boolean notMicListener = false;
         if(!isControl) {
            boolean isRelease = handler.listener instanceof ECMeetingManager.OnReleaseMicInInterPhoneListener;
            if(!isRelease) {
               notMicListener = true;
            }
         }

         if(notMicListener) {
            Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback null");
            return;
         }

         // The control flag picks the branch. True needs a control listener and carries the
         // message; false needs a release listener, and the message is dropped. For example, a
         // control listener with control false reaches the final error branch.
         if(control && handler.listener instanceof ECMeetingManager.OnControlMicInInterPhoneListener) {
            ControlMicTask controlTask = new ControlMicTask(this, (ECMeetingManager.OnControlMicInInterPhoneListener)handler.listener, status, message);
            ECHandlerHelper.postRunnOnUI(controlTask);
            notifySuccess(serialNum);
         } else if(!control && handler.listener instanceof ECMeetingManager.OnReleaseMicInInterPhoneListener) {
            ReleaseMicTask releaseTask = new ReleaseMicTask(this, (ECMeetingManager.OnReleaseMicInInterPhoneListener)handler.listener, status);
            ECHandlerHelper.postRunnOnUI(releaseTask);
            notifySuccess(serialNum);
         } else {
            Logger.e(ECMeetingManagerImpl.TAG, "notify UI error serialNum %s", serialNum);
         }
      }
   }

   @Override
   public final void onMemberVideoFrameChanged(int status, boolean start, String meetingNo, String member) {
      ECMeetingManager.OnMemberVideoFrameChangedListener listener;
      // The start flag picks the listener: true uses owner.memberVideoListener and false uses
      // owner.cancelMemberVideoListener, so start and stop events can go to separate listeners.
      if(start) {
         listener = owner.memberVideoListener;
      } else {
         listener = owner.cancelMemberVideoListener;
      }

      // With no listener set for that direction, the event is logged and dropped.
      if(listener == null) {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback null");
      } else {
         MemberVideoFrameTask task = new MemberVideoFrameTask(this, listener, start, status, meetingNo, member);
         ECHandlerHelper.postRunnOnUI(task);
      }
   }

   /**
    * This follows the same routing as onQueryMembers but goes through QueryMeetingMembersTask.
    * Both paths end in onQueryMeetingMembers, and neither writes a success log.
    */
   @Override
   public final void onQueryMembersResult(int serialNum, int status, QueryResult result) {
      CallBackHandler handler = CallBackDispatcher.getHandler(serialNum);
      if(handler != null && handler.listener instanceof ECMeetingManager.OnQueryMeetingMembersListener) {
         List members = null;
         if(result != null) {
            members = result.getList();
         }

         QueryMeetingMembersTask task = new QueryMeetingMembersTask(this, (ECMeetingManager.OnQueryMeetingMembersListener)handler.listener, status, members);
         ECHandlerHelper.postRunnOnUI(task);
      } else {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback %s ", handler);
      }
   }

   /**
    * Delete, invite and remove below follow the create-or-join pattern: look up the handler, check
    * its type, post the task, then log success.
    */
   @Override
   public final void onDeleteMeeting(int serialNum, int status, String message) {
      CallBackHandler handler = CallBackDispatcher.getHandler(serialNum);
      if(handler != null && handler.listener instanceof ECMeetingManager.OnDeleteMeetingListener) {
         DeleteMeetingTask task = new DeleteMeetingTask(this, (ECMeetingManager.OnDeleteMeetingListener)handler.listener, status, message);
         ECHandlerHelper.postRunnOnUI(task);
         notifySuccess(serialNum);
      } else {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback %s ", handler);
      }
   }

   @Override
   public final void onInviteMembers(int serialNum, int status, String message) {
      CallBackHandler handler = CallBackDispatcher.getHandler(serialNum);
      if(handler != null && handler.listener instanceof ECMeetingManager.OnInviteMembersJoinToMeetingListener) {
         InviteMembersTask task = new InviteMembersTask(this, (ECMeetingManager.OnInviteMembersJoinToMeetingListener)handler.listener, status, message);
         ECHandlerHelper.postRunnOnUI(task);
         notifySuccess(serialNum);
      } else {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback %s ", handler);
      }
   }

   @Override
   public final void onRemoveMember(int serialNum, int status, String message) {
      CallBackHandler handler = CallBackDispatcher.getHandler(serialNum);
      if(handler != null && handler.listener instanceof ECMeetingManager.OnRemoveMemberFromMeetingListener) {
         RemoveMemberTask task = new RemoveMemberTask(this, (ECMeetingManager.OnRemoveMemberFromMeetingListener)handler.listener, status, message);
         ECHandlerHelper.postRunnOnUI(task);
         notifySuccess(serialNum);
      } else {
         Logger.e(ECMeetingManagerImpl.TAG, "notify ui error , callback %s ", handler);
      }
   }
}
