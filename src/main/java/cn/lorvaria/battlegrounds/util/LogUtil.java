/*
 * Wraps android.util.Log under one fixed tag, with LOGGER as a master switch and logLevel as a
 * threshold: at DEBUG, verbose is dropped while debug passes. Most methods add the caller's class,
 * method and line after the message. That location is read from a fresh exception's stack trace,
 * and the message is padded to 50 columns so the locations line up.
 */
package cn.lorvaria.battlegrounds.util;

import android.util.Log;

/**
 *
    *日志管理器
 */
public class LogUtil {

	private static final boolean LOGGER = true;
	private static final String LOG_TAG = "LogUtils";
	private static final int logLevel = Log.DEBUG;
	
	public static void verbose(String msg){
		if (LOGGER && logLevel <= Log.VERBOSE) {
			// Index 0 of the trace is this method, index 1 the code that called it.
			RuntimeException ex = new RuntimeException();
			Log.v(LOG_TAG, String.format("%-50s", msg) + "\t\t\t@" + ex.getStackTrace()[1]);
		}
	}
	public static void debug(String msg){
		if (LOGGER && logLevel <= Log.DEBUG) {
			RuntimeException ex = new RuntimeException();
			Log.d(LOG_TAG, String.format("%-50s", msg) + "\t\t\t@" + ex.getStackTrace()[1]);
		}
	}
	/**
	 * Puts the message on its own line and the location on the next, and skips the level check.
	 */
	public static void debug(String msg,boolean mold){
		if (LOGGER) {
			RuntimeException ex = new RuntimeException();
			Log.d(LOG_TAG, msg + "\n"+ String.format("%-50s", "") + "\t\t\t@" + ex.getStackTrace()[1]);
		}
	}
	
	
	
	public static void info(String msg){
		if (LOGGER) {
			Log.i(LOG_TAG, msg);
		}
	}
	public static void warn(String msg){
		if (LOGGER) {
			Log.w(LOG_TAG, msg);
		}
	}
	public static void error(String msg){
		if (LOGGER) {
			RuntimeException ex = new RuntimeException();
			Log.e(LOG_TAG, String.format("%-50s", msg) + "\t\t\t@" + ex.getStackTrace()[1]);
		}
	}
	public static void error(String msg,boolean mold){
		if (LOGGER) {
			RuntimeException ex = new RuntimeException();
			Log.e(LOG_TAG, msg + "\n"+ String.format("%-50s", "") + "\t\t\t@" + ex.getStackTrace()[1]);
		}
	}

	public static void error(Exception e){
		if (LOGGER) {
			Log.e(LOG_TAG, getStackTracePrintText(e));
		}
	}
	/**
	 * Logs regardless of LOGGER, as tag-->text under the shared tag.
	 */
	public static void i(String tag,String text){
		Log.i(LOG_TAG, tag+"-->"+text);
	}
	
	/**
	 * 获取堆栈的异常文本
	 */
	public static String getStackTracePrintText(Exception e) {
		// Builds the same layout as printStackTrace: first the exception and its frames, then each
		// cause headed Caused by:. Trailing frames a cause shares with the trace printed before it
		// are dropped and noted as ... n more.
		StringBuilder ePrintText = new StringBuilder();
		ePrintText.append(e.toString() + "\n");
		StackTraceElement[] stack = e.getStackTrace();
		StackTraceElement[] parentStack = stack;
		for (StackTraceElement s : stack) {
			ePrintText.append("\tat " + s + "\n");
		}
		Throwable cause = e.getCause();
		while (null != cause) {
			ePrintText.append("Caused by: ");
			ePrintText.append(cause + "\n");
			stack = cause.getStackTrace();
			int count = countDuplicates(stack, parentStack);
			for (int i = 0; i < stack.length - count; i++) {
				ePrintText.append("\tat " + stack[i] + "\n");
			}
			if (count > 0)
				ePrintText.append("\t... " + count + " more\n");
			parentStack = stack;
			cause = cause.getCause();
		}
		
		return ePrintText.toString();
	}
	/**
	 * Counts equal frames from the end of both traces until one differs or either runs out, e.g.
	 * parent a,b,c,d and cause x,y,c,d give 2.
	 */
	private static int countDuplicates(StackTraceElement[] stack,StackTraceElement[] parentStack) {
		int i = 0;
		int j = parentStack.length;
		int m = stack.length;
		while (--j >= 0 && --m >= 0) {
			StackTraceElement parentFrame = parentStack[j];
			if (!parentFrame.equals(stack[m])) {
				break;
			}
			i++;
		}
		return i;
	}
}
