package cn.lorvaria.battlegrounds;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.lorvaria.stubserver.StubServer;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the stub server as HTTP proxy, and waiting on the main looper. */
public class TestSupport {

	/** Starts the stub server (once per JVM) and routes this JVM's HTTP through it. */
	public static void useStubServer() {
		StubServer.startAsProxy();
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within 10 s");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
