/*
 * Robolectric tests of LoginActivity's refusal toasts and of the registration agreement page.
 * submit fills both fields, clicks a button and waits for an exact toast, so the steps run one
 * after another against StubServer's replies.
 */
package com.lorvaria.userManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.lorvaria.loginlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.lorvaria.battlegrounds.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private static void submit(LoginActivity login, int button, String name, String password, String toast) {
		((EditText) login.findViewById(R.id.et_login_username)).setText(name);
		((EditText) login.findViewById(R.id.et_login_password)).setText(password);
		login.findViewById(button).performClick();
		// Exact equality ensures that a leftover toast from an earlier step does not satisfy the
		// wait.
		TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void serverRefusalsAreShownAndLogNobodyIn() {
		TestSupport.useStubServer();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		String name = "u" + System.nanoTime();
		// StubServer answers a repeated name with -1 and a wrong password with -2, and the
		// activity shows each message as a toast.
		submit(login, R.id.btn_regist, name, "right", "恭喜，您已注册成功！");
		submit(login, R.id.btn_regist, name, "other", "用户名已存在");
		submit(login, R.id.btn_login, name, "wrong", "密码错误");
		// A refused login leaves the activity open and nobody logged in.
		assertFalse(login.isFinishing());
		assertFalse(LorvaRiaUserManager.getInstance(RuntimeEnvironment.getApplication()).isLogin());
	}

	@Test
	public void agreementOpensAndBothButtonsCloseIt() {
		// This test never makes a request, so it does not start the server.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_login_agreement).performClick();
		android.content.Intent intent = shadowOf(login).getNextStartedActivity();
		assertEquals(UserRegistAgreePage.class.getName(), intent.getComponent().getClassName());
		for (int button : new int[] { R.id.btn_reg_contic, R.id.btn_registagreen_back }) {
			// Each button gets a new page built from the same intent, because each click finishes
			// the page.
			UserRegistAgreePage page = Robolectric.buildActivity(UserRegistAgreePage.class, intent).setup().get();
			String text = ((TextView) page.findViewById(R.id.tv_login_regagreen)).getText().toString();
			// The agreement text begins with two tab characters.
			assertTrue(text.startsWith("\t\t1.服务条款的确认和接纳"));
			page.findViewById(button).performClick();
			assertTrue(page.isFinishing());
		}
	}
}
