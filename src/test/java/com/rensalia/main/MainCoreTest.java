/*
 * Drives MainCore under Robolectric: launching and its buttons, the rating dialog, the app-center
 * feed served from a local HTTP server, and a run with no feed. Each test opens a new activity,
 * and stop shuts down any server a test started.
 */
package com.rensalia.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lw.libs.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainCoreTest {
	MainCore a;
	ViewGroup root, row;
	HttpServer server;

	void open() {
		a = Robolectric.buildActivity(MainCore.class).setup().get();
		root = a.findViewById(R.id.root);
		// row is the first child of the list view, which holds one view per feed app.
		row = (ViewGroup) ((ViewGroup) a.findViewById(R.id.list)).getChildAt(0);
	}

	TextView button(int i) {
		// Children of root by index: 0 is the logo, 1 the version text, and 2 to 4 the buttons
		// that these tests click.
		return (TextView) root.getChildAt(i);
	}

	Intent next() {
		return shadowOf(a).getNextStartedActivity();
	}

	@After
	public void stop() {
		if (server != null) server.stop(0);
	}

	@Test
	public void opens() throws Exception {
		open();
		assertEquals("v 1.0", button(1).getText().toString());
		ImageView logo = (ImageView) root.getChildAt(0);
		Wallpapers.idle(() -> logo.getDrawable() != null);
		assertNotNull(logo.getDrawable());
		assertEquals("fonts/helvet.ttf", shadowOf(button(2).getTypeface()).getFontDescription().getFamilyName());
		assertNotNull(a.findViewById(R.id.bannerView));
		button(2).performClick();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", next().getAction());
		button(4).performClick();
		assertEquals("market://details?id=" + a.getPackageName(), next().getDataString());
		// 4 is Android's BACK key code.
		a.onKeyDown(4, null); // toast; the second press leaves
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.onKeyDown(4, null);
		assertTrue(a.isFinishing());
	}

	@Test
	public void rates() {
		open();
		button(3).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// Ratings of one to three stars keep the dialog open; four stars opens the market and
		// closes it.
		for (int s : new int[] {R.id.s1, R.id.s2, R.id.s3}) {
			d.findViewById(s).performClick();
			assertTrue(d.isShowing());
		}
		d.findViewById(R.id.s4).performClick();
		assertEquals("market", next().getScheme());
		assertEquals(a.getString(R.string.thankyousomuch), ShadowToast.getTextOfLatestToast());
		assertFalse(d.isShowing());
	}

	@Test
	public void feed() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/", x -> {
			// Each request path maps to a file under stubs/appcenter in the working directory,
			// which stands in for the feed and its icons and .apk.
			byte[] b = Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs/appcenter", x.getRequestURI().getPath()));
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		server.start();
		open();
		Wallpapers.idle(() -> row.getChildCount() == 3);
		assertEquals(3, row.getChildCount());
		row.getChildAt(0).performClick();
		// The first entry's id is a package id, so a tap opens its market page.
		assertEquals("market://details?id=com.example.snowfall", next().getDataString());
		// The third entry's id is an .apk path, so a tap downloads it and then opens the
		// installer. The test waits for that installer intent.
		row.getChildAt(2).performClick();
		Wallpapers.idle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent i = next();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Android/files/demo.apk").isFile());
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("application/vnd.android.package-archive", i.getType());
	}

	@Test
	public void noFeed() throws Exception {
		open();
		// With no server running, the feed cannot be read and the list stays empty.
		Wallpapers.idle(() -> false);
		Wallpapers.run(6000); // past the timer
		assertEquals(0, row.getChildCount());
	}
}
