/*
 * Runs the HandlerMission carried in each message's obj on this handler's looper thread; any other
 * obj type throws ClassCastException.
 */
package com.lorvaria.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {

	public interface HandlerMission {
		public void exec();
	}

	public MessageHandler(Looper looper) {
		super(looper);
	}

	public MessageHandler() {
	}

	@Override
	public void handleMessage(Message msg) {
		((HandlerMission) msg.obj).exec();
	}
}
