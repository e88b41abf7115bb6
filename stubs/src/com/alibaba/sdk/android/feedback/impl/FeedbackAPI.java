// Plain stand-in for the hosted feedback service's SDK (com.alibaba.sdk.android.feedback): no
// network, it only logs that the feedback page was asked for.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

public class FeedbackAPI {

	public static void openFeedbackActivity() {
		Log.i("FeedbackAPI", "openFeedbackActivity: the feedback service is not available here");
	}
}
