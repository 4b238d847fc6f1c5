/*
 * Robolectric tests that drive HomeActivity through its views and check screen state, started
 * intents, toasts, log lines and the stored UserSession. Each test builds its activity with open()
 * or an ActivityController and then clicks views. Helpers let the main looper run so that fragment
 * changes and drawer animations finish before the checks. Network state comes from the shadowed
 * ConnectivityManager, and sign-in state from UserSession preferences written before the activity
 * is built. Static flags and the HTTPS proxy properties are reset around every test so one test's
 * changes do not reach the next.
 */
package com.dorlera.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.gallery.GifListFragment;
import app.gallery.WallpapersFragment;
import app.wallpaper.util.ApiConfig;
import app.wallpaper.util.NetworkUtils;
import app.wallpaper.util.UserSession;

import com.dorlera.lives.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // firstRestart and adsEnabled are static, so the restart test and the ad test, which
        // change them, would otherwise leave their values for later tests.
        HomeActivity.firstRestart = true;
        ApiConfig.adsEnabled = true;
        // the version check reaches no outside server: its proxy is a closed port on this machine
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", "1");
    }

    @After
    public void tearDown() {
        // System properties are shared by the whole JVM, so clearing them keeps the closed proxy
        // from reaching later test classes.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so views,
     * the first fragment and the header are ready when this returns.
     */
    private HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * With no active network info, NetworkUtils.isNetworkAvailable reports false, as
     * networkUtilsRules checks; Robolectric otherwise reports a connected network.
     */
    private void offline() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
    }

    /**
     * The activity reads the session when it is built, so tests call open() again after this to
     * see the signed-in screen.
     */
    private void signIn(String image) {
        UserSession session = new UserSession(context);
        session.setLoggedIn(true);
        session.setUserId("42");
        session.setName("Ann");
        session.setEmail("ann@example.com");
        session.setImage(image);
    }

    /**
     * Idling the main looper lets pending fragment transactions commit; the size check fails if a
     * new list was added beside the old one instead of replacing it.
     */
    private static Fragment shown(HomeActivity activity) {
        shadowOf(getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call checks the next start in
     * order; if nothing was started the intent is null and the test fails on getComponent.
     */
    private static Intent next(HomeActivity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Advances the clock 16 ms per frame, 1.6 s in all, and calls computeScroll because nothing
     * draws here to drive the drawer's open or close animation.
     */
    private static void settle(HomeActivity activity) {
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
    }

    @Test
    public void opensWithWallpapersBannerVersionCheckAndSignInClient() throws Exception {
        HomeActivity activity;
        // Port 0 picks a free port; this socket accepts the proxy connection but never answers, so
        // the version check is still waiting while open() runs and has logged nothing.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(silent.getLocalPort()));
            activity = open();
            assertTrue(ShadowLog.getLogsForTag("versionn").isEmpty());
        }
        // Closing the socket makes the pending check fail; the loop waits up to 500 × 10 ms, 5 s,
        // for its log line, idling the looper so a result posted from another thread is handled.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("versionn").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Wallpapers", activity.titleText.getText().toString());
        assertTrue(shown(activity) instanceof WallpapersFragment);
        LinearLayout adLayout = activity.findViewById(R.id.ad_layout);
        assertTrue(adLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals("null dvcx", ShadowLog.getLogsForTag("versionn").get(0).msg);
        assertNotNull(activity.googleApiClient);
        assertEquals(View.GONE, activity.errorLayout.getVisibility());

        // With ads turned off, a newly built activity is expected to put a Facebook banner in the
        // same slot instead of a Google one.
        ApiConfig.adsEnabled = false;
        adLayout = open().findViewById(R.id.ad_layout);
        assertTrue(adLayout.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void offlineShowsErrorAndReloadBuildsClientOnceOnline() {
        // Must come before open(), as the network is checked while the activity is created.
        offline();
        HomeActivity activity = open();
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());
        assertEquals("Please Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertNull(activity.googleApiClient);

        // Clearing the toast record shows that the reload click below makes a new toast rather
        // than leaving the first one to be read.
        ShadowToast.reset();
        activity.reloadButton.performClick();
        assertEquals("Please Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.errorLayout.getVisibility());

        // A connected Wi-Fi network; the next reload is then expected to hide the error and build
        // the sign-in client.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.reloadButton.performClick();
        assertEquals(View.GONE, activity.errorLayout.getVisibility());
        assertNotNull(activity.googleApiClient);
    }

    @Test
    public void drawerSwitchesBetweenWallpaperLists() {
        HomeActivity activity = open();
        // The drawer opens by animation, so settle() must run before isDrawerOpen is true.
        activity.drawerOpenIcon.performClick();
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(android.view.Gravity.LEFT));

        // Opens the search bar first, to show that choosing the live list closes it and brings
        // back the main bar.
        activity.searchButton.performClick();
        activity.liveWallpaperLayout.performClick();
        assertEquals(context.getString(R.string.livewalls), activity.titleText.getText().toString());
        assertEquals(View.GONE, HomeActivity.filterIcon.getVisibility());
        assertEquals(View.GONE, activity.searchButton.getVisibility());
        assertEquals(View.GONE, activity.searchBarLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mainBarLayout.getVisibility());
        assertTrue(shown(activity) instanceof GifListFragment);
        // The drawer closes by animation after the choice, hence a second settle().
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(android.view.Gravity.LEFT));

        activity.wallpaperLayout.setEnabled(true);
        activity.wallpaperLayout.performClick();
        assertEquals("Wallpapers", activity.titleText.getText().toString());
        assertEquals(View.VISIBLE, HomeActivity.filterIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.searchButton.getVisibility());
        assertTrue(shown(activity) instanceof WallpapersFragment);
    }

    @Test
    public void searchBarOpensSearchWithTypedText() {
        HomeActivity activity = open();
        activity.searchButton.performClick();
        activity.searchButton.setEnabled(true);
        activity.searchButton.performClick();
        assertEquals(View.GONE, activity.mainBarLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.searchBarLayout.getVisibility());

        // A blank query starts nothing, whether sent by the keyboard's search action or by the
        // video button.
        activity.searchBox.setText(" ");
        activity.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        activity.searchVideoButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Both the keyboard action and the video button carry the typed text under "searchstring".
        activity.searchBox.setText("cats");
        activity.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("cats", next(activity, SearchActivity.class).getStringExtra("searchstring"));
        activity.searchVideoButton.setEnabled(true);
        activity.searchVideoButton.performClick();
        assertEquals("cats", next(activity, SearchActivity.class).getStringExtra("searchstring"));

        activity.backButton.performClick();
        assertEquals(View.VISIBLE, activity.mainBarLayout.getVisibility());
        assertEquals(View.GONE, activity.searchBarLayout.getVisibility());
        assertFalse(activity.isSearchOpen);
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        HomeActivity activity = open();
        activity.notificationLayout.performClick();
        next(activity, NotificationActivity.class);
        activity.downloadLayout.performClick();
        next(activity, DownloadActivity.class);
        activity.aboutLayout.performClick();
        next(activity, SettingsActivity.class);
        activity.favoritesLayout.performClick();
        // Signed out, the user id is the session default "0", so favorites open with that id.
        assertEquals("0", next(activity, FavScrollingActivity.class).getStringExtra("userid"));
        activity.uploadLayout.performClick();
        next(activity, LoginActivity.class);
        activity.loginButton.performClick();
        next(activity, LoginActivity.class);
        activity.userImage.performClick();
        next(activity, LoginActivity.class);

        // The session must be written before a new activity is built, as the first one already
        // read the signed-out state.
        signIn("");
        activity = open();
        activity.uploadLayout.performClick();
        next(activity, UploadActivity.class);
        activity.userImage.performClick();
        Intent intent = next(activity, ScrollingActivity.class);
        assertEquals("Ann", intent.getStringExtra("artistname"));
        assertEquals("42", intent.getStringExtra("userid"));
    }

    @Test
    public void headerFollowsTheStoredSession() {
        HomeActivity activity = open();
        assertEquals(View.VISIBLE, activity.loginButton.getVisibility());
        assertEquals(View.GONE, activity.userLayout.getVisibility());
        assertEquals(View.GONE, activity.logoutLayout.getVisibility());

        signIn("images/ann.png");
        activity = open();
        assertEquals("Ann", activity.usernameText.getText().toString());
        assertEquals("ann@example.com", activity.emailText.getText().toString());
        assertEquals(View.GONE, activity.loginButton.getVisibility());
        assertEquals(View.VISIBLE, activity.userLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.logoutLayout.getVisibility());
        // Glide keeps its request in the view's tag; the string doubles as the failure message,
        // and the check shows the stored path is appended to ApiConfig.imageBaseUrl.
        String request = String.valueOf(activity.userImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        assertTrue(request, request.contains("model=" + ApiConfig.imageBaseUrl + "images/ann.png"));
    }

    @Test
    public void logoutResetsSessionAndOpensLogin() {
        signIn("pic.png");
        HomeActivity activity = open();
        activity.logoutLayout.performClick();
        // Logout is expected to bring every field back to its default, false, "0" and empty
        // strings, and to leave the preference file with no entries.
        assertFalse(UserSession.getSession());
        assertEquals("0", UserSession.getUserId());
        assertEquals("", UserSession.getName());
        assertEquals("", UserSession.getEmail());
        assertEquals("", UserSession.getImage());
        assertEquals("event: Logout Clicked", ShadowLog.getLogsForTag("AppController").get(0).msg);
        assertTrue(context.getSharedPreferences(UserSession.PREF_NAME, Context.MODE_PRIVATE).getAll().isEmpty());
        next(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksToRateOrLeave() {
        HomeActivity activity = open();
        // idleFor moves the clock 20 ms, so a dialog shown after a short delay or posted to the
        // looper appears before it is read.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_yes_sure).performClick();
        // "Yes, sure" is expected to start a chooser wrapping the Play Store page for the app's
        // package and then dismiss the dialog.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent store = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.dorlera.lives", store.getDataString());
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        // "Not now" is expected to finish the activity instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_not_now).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRestartAloneBringsBackTheWallpaperList() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        // Switches to the live list so the first restart has something to undo.
        activity.liveWallpaperLayout.performClick();
        assertTrue(shown(activity) instanceof GifListFragment);
        // The first full stop and restart is expected to go back to the wallpaper list and clear
        // firstRestart, which setUp set.
        controller.pause().stop().restart().start().resume();
        assertEquals("Wallpapers", activity.titleText.getText().toString());
        assertTrue(shown(activity) instanceof WallpapersFragment);
        assertFalse(HomeActivity.firstRestart);

        // With firstRestart now false, a second restart keeps the live list.
        activity.liveWallpaperLayout.setEnabled(true);
        activity.liveWallpaperLayout.performClick();
        controller.pause().stop().restart().start().resume();
        assertEquals(context.getString(R.string.livewalls), activity.titleText.getText().toString());
        assertTrue(shown(activity) instanceof GifListFragment);
    }

    @Test
    public void networkUtilsRules() {
        // Robolectric reports a connected network by default, so this holds before offline().
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        offline();
        assertFalse(NetworkUtils.isNetworkAvailable(context));
        // The NullPointerException must carry the given message; the AssertionError after the call
        // fails the test if nothing is thrown.
        try {
            NetworkUtils.checkNotNull(null, "User agent must not be null");
            throw new AssertionError("no exception");
        } catch (NullPointerException e) {
            assertEquals("User agent must not be null", e.getMessage());
        }
        // Only the URL of the returned object's request is checked, against the one passed in.
        assertEquals("https://example.com/a", NetworkUtils.connect("https://example.com/a").request().url().toString());
    }

    @Test
    public void userSessionDefaultsAndStoredValues() {
        // Building a UserSession fills the static getters, which are read without an instance;
        // with nothing stored they give false, "0" and "".
        new UserSession(context);
        assertFalse(UserSession.getSession());
        assertEquals("0", UserSession.getUserId());
        assertEquals("", UserSession.getImage());
        // A null image is expected to read back as "", like the default.
        signIn(null);
        assertTrue(UserSession.getSession());
        assertEquals("42", UserSession.getUserId());
        assertEquals("", UserSession.getImage());
        // A fresh instance still gives the stored name, so building a session does not clear what
        // signIn wrote.
        new UserSession(context);
        assertEquals("Ann", UserSession.getName());
    }
}
