/*
 * Treats each message's obj as a HandlerMission and runs its exec on the handler's looper thread,
 * so every message sent here must carry one.
 */
package cn.lorvaria.battlegrounds.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 *
    * 执行消息中携带的任务
 */
public class MessageHandler extends Handler {

	
	public MessageHandler(Looper looper){
		super(looper);
	}
	
	public MessageHandler(){
		super();
	}
	
	
	
	@Override
	public void handleMessage(Message msg) {
		HandlerMission mission = (HandlerMission)msg.obj;
		mission.exec();
	}

	
	
	public interface HandlerMission{
		
		public void exec();
		
	}
	
}
