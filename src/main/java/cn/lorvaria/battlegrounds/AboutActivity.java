/*
 * Shows the app's label and version name, both read from the running app's own PackageInfo when
 * the screen is created.
 */
package cn.lorvaria.battlegrounds;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 关于我们：应用名称和版本
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		PackageManager pm = getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			((TextView) findViewById(R.id.about_name)).setText(info.applicationInfo.loadLabel(pm));
			((TextView) findViewById(R.id.about_version)).setText(getString(R.string.user_about_version, info.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			// Looking up the app's own package name is expected to succeed; if it throws, neither
			// text view is set.
			e.printStackTrace();
		}
	}
}
