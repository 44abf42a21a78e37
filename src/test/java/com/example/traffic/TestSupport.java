package com.example.traffic;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import trafficserver.TrafficServer;

/** Starts the server stand-in in-process and runs the main looper while replies come in. */
public class TestSupport {

	public static void startServer() throws Exception {
		TrafficServer.start();
	}

	/** Stops the server stand-in, as a lost network would, until startServer runs again. */
	public static void stopServer() throws Exception {
		TrafficServer.start();
		// stop(0) closes the server at once, without waiting for open exchanges.
		Field server = TrafficServer.class.getDeclaredField("server");
		server.setAccessible(true);
		((HttpServer) server.get(null)).stop(0);
		// Clearing the field afterwards leaves no stopped server behind for the next start.
		server.set(null, null);
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			// idle runs the queued main-looper tasks, so posted results reach the views before the
			// check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The short sleep gives background replies time to arrive between looper passes.
			Thread.sleep(20);
		}
		fail("timed out waiting for " + what);
	}
}
