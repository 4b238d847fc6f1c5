/*
 * HomeActivity is the app's main screen. onCreate shows ads, starts a background version lookup,
 * and binds the drawer, toolbar and search views. It fills the drawer header from UserSession and
 * builds a Google sign-in client when the network is up. It then puts WallpapersFragment into
 * R.id.container. Drawer entries either swap the fragment in that container (wallpapers, live
 * wallpapers) or start other activities. The search bar and the main bar take turns being visible,
 * tracked by isSearchOpen. Logout clears the session and then signs out through googleApiClient,
 * which exists only if onCreate or the reload button built it. onRestart refreshes the avatar and,
 * while the static firstRestart flag is set, puts the wallpaper list back.
 */
package com.dorlera.Activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import app.wallpaper.KeyboardUtil;
import app.gallery.GifListFragment;
import app.gallery.WallpapersFragment;
import app.wallpaper.util.ApiConfig;
import app.wallpaper.util.NetworkUtils;
import app.wallpaper.util.UserSession;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.dorlera.Utilities.AppController;
import com.dorlera.lives.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import org.jsoup.Connection;

/**
 * Implements OnConnectionFailedListener so this activity can be passed to enableAutoManage as both
 * the lifecycle owner and the failure listener of the Google client.
 */
public class HomeActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Read from the "wallpapertype" intent extra in onCreate, defaulting to 0 when the extra is
     * absent. It is static, so each new HomeActivity overwrites the value seen by every other
     * reader.
     */
    public static int wallpaperType;
    /**
     * True while the search bar is showing. The search button swaps the bars only while this is
     * false, and the back button sets it false again.
     */
    public boolean isSearchOpen = false;
    public RelativeLayout mainBarLayout, searchBarLayout;
    public ImageView searchButton, backButton, searchVideoButton;
    public EditText searchBox;
    /**
     * Static reference to the layout of the most recently created instance, reassigned on every
     * onCreate.
     */
    public static LinearLayout contentLayout;
    /**
     * Starts true once per process. In this class it is set false only in onRestart, after a
     * fragment commit has succeeded.
     */
    public static boolean firstRestart = true;
    public static int index = 0;

    public ActionBarDrawerToggle drawerToggle;
    /**
     * Static so the icon can be reached without an instance. The live wallpaper entry hides it and
     * the wallpaper entry shows it again.
     */
    public static ImageView filterIcon;
    public ImageView drawerOpenIcon;
    public DrawerLayout drawerLayout;
    public LinearLayout logoutLayout, wallpaperLayout, liveWallpaperLayout, downloadLayout,
    aboutLayout, uploadLayout, favoritesLayout, userLayout, notificationLayout;
    public Toolbar toolbar;
    public TextView titleText, emailText, usernameText;
    public Button loginButton;
    public CircleImageView userImage;
    public UserSession userSession;
    /**
     * Null until onCreate finds a network, or until the reload button is pressed with a network.
     * The logout sign-out call uses it.
     */
    public GoogleApiClient googleApiClient;
    /**
     * Made visible when onCreate starts offline; the reload button hides it again once a network
     * is available.
     */
    public LinearLayout errorLayout;
    public Button reloadButton;

    /**
     * Asks the input method to show for whichever view currently has focus. SHOW_IMPLICIT marks
     * the request as not coming directly from the user, so the system may decline it.
     */
    public static void showKeyboard(Activity context) {
        View view = context.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closes the soft keyboard using the window token of the focused view.
     */
    public static void hideKeyboard(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = context.getCurrentFocus();
        // With nothing focused, a fresh unattached View is used so that getWindowToken is called
        // on an object rather than on null.
        if (view == null) {
            view = new View(context);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Does not call super, so Back never finishes the activity directly. Instead a dialog is
     * posted through a Handler 10 ms later and the user chooses from it.
     */
    @Override
    public void onBackPressed() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Create custom dialog object
                final Dialog dialog = new Dialog(HomeActivity.this);
                dialog.setContentView(R.layout.custom);
                // Set dialog title
                dialog.setTitle(R.string.app_name);

                // Set no
                final TextView tvNotNow = dialog.findViewById(R.id.tv_dialog_not_now);
                // Calls finishAffinity, which finishes this activity and every activity below it
                // in the same task that shares its affinity.
                tvNotNow.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        SplashActivity.disablefor1sec(tvNotNow);
                        finishAffinity();
                        dialog.dismiss();
                    }
                });
                // Set yes

                final TextView tvYes = dialog.findViewById(R.id.tv_dialog_yes_sure);
                // Opens a chooser for an ACTION_VIEW of the store page built from this app's
                // package name. FLAG_ACTIVITY_NEW_TASK is set on the chooser intent.
                tvYes.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        SplashActivity.disablefor1sec(tvYes);

                        Intent shareIntent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())), "Share via");
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Removes anything still queued on this handler before leaving the screen.
                        handler.removeCallbacksAndMessages(null);
                        startActivity(shareIntent);

                        dialog.dismiss();

                    }
                });

                // Display dialog

                dialog.show();
            }

        }, 10);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Initialises the StartApp SDK before showAd is called on the next line.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.showAd(this);

        AppController application = (AppController) getApplication();

        errorLayout = findViewById(R.id.layoutError);
        reloadButton = findViewById(R.id.btnReload);

        SearchTask searchTask = new SearchTask();
        // The fetch runs in the background, so onCreate does not wait for the network;
        // onPostExecute logs its result.
        searchTask.execute();

        //load Ads
        Log.e("SplashActivity", "" + ApiConfig.adsEnabled);

        // ApiConfig.adsEnabled picks the ad network. True builds a Google Mobile Ads banner with
        // ApiConfig.bannerAdUnitId. False builds a com.facebook.ads AdView with
        // ApiConfig.bannerAdId at 50 dp height. In both branches any exception is only printed,
        // which leaves ad_layout empty.
        if (ApiConfig.adsEnabled) {
            try {
                LinearLayout adLayout = findViewById(R.id.ad_layout);

                final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);

                // Set AdSize
                mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                mAdView.setAdUnitId(ApiConfig.bannerAdUnitId);
                mAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

                // Set Layout params
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                // Add adview to layout
                adLayout.addView(mAdView, params);


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            LinearLayout adLayout = findViewById(R.id.ad_layout);

            Log.e("bannerad", ApiConfig.bannerAdId);
            AdView adView = null;
            try {
                // The view is attached to ad_layout before loadAd is called on it.
                adView = new AdView(this, ApiConfig.bannerAdId, AdSize.BANNER_HEIGHT_50);
                adLayout.addView(adView);
                adView.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        userSession = new UserSession(this);
        Log.e("UserId", UserSession.getUserId() + "");

        Intent intent = getIntent();
        // Read here, after the ad setup, so the static field reflects the intent that started this
        // instance.
        wallpaperType = intent.getIntExtra("wallpapertype", 0);

        notificationLayout = findViewById(R.id.notificationll);
        contentLayout = findViewById(R.id.linearlayout);
        titleText = findViewById(R.id.applicationtitletv);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerOpenIcon = findViewById(R.id.draweropenicon);
        aboutLayout = findViewById(R.id.aboutusll);
        favoritesLayout = findViewById(R.id.favoritesll);
        wallpaperLayout = findViewById(R.id.wallpaperll);
        downloadLayout = findViewById(R.id.download);
        liveWallpaperLayout = findViewById(R.id.livewallpaperll);
        toolbar = findViewById(R.id.toolbar);
        uploadLayout = findViewById(R.id.uploadll);
        filterIcon = findViewById(R.id.filtericoniv);
        loginButton = findViewById(R.id.loginbtn);

        usernameText = findViewById(R.id.usernametv);
        userImage = findViewById(R.id.userimageiv);
        emailText = findViewById(R.id.useremailtv);

        userLayout = findViewById(R.id.userll);

        notificationLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                Intent intent = new Intent(HomeActivity.this, NotificationActivity.class);
                startActivity(intent);
            }
        });
        downloadLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.LEFT);

                Intent intent = new Intent(HomeActivity.this, DownloadActivity.class);
                startActivity(intent);

            }
        });

        // An image path starting with "images/" is treated as relative and prefixed with
        // ApiConfig.imageBaseUrl; any other value is loaded as it is. For example, "images/u1.png"
        // becomes ApiConfig.imageBaseUrl + "images/u1.png". defaultuser is shown until the load
        // completes.
        if (UserSession.getImage().startsWith("images/")) {
            Glide.with(this).load(ApiConfig.imageBaseUrl + UserSession.getImage()).placeholder(R.drawable.defaultuser).into(userImage);
        } else {
            Glide.with(this).load(UserSession.getImage()).placeholder(R.drawable.defaultuser).into(userImage);
        }

        // When logged in, opens ScrollingActivity with the user's name and the user id as a
        // string; otherwise opens LoginActivity.
        userImage.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SplashActivity.disablefor1sec(userImage);
                KeyboardUtil.hideKeyboard(HomeActivity.this);
                if (userSession.getSession()) {
                    Intent intent = new Intent(HomeActivity.this, ScrollingActivity.class);
                    intent.putExtra("artistname", userSession.getName());
                    intent.putExtra("userid", userSession.getUserId() + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        usernameText.setText(UserSession.getName());
        emailText.setText(UserSession.getEmail());

        mainBarLayout = findViewById(R.id.rel1);
        searchBarLayout = findViewById(R.id.rel2);
        searchButton = findViewById(R.id.searchbutton);
        backButton = findViewById(R.id.mBackButton);
        searchVideoButton = findViewById(R.id.mSearchVideo);
        searchBox = findViewById(R.id.mSearchBoxView);
        mainBarLayout.setVisibility(View.VISIBLE);
        searchBarLayout.setVisibility(View.GONE);
        // Focuses the search box and requests the keyboard on every tap. It swaps the main bar for
        // the search bar only when search is closed, so repeated taps leave the bars unchanged.
        searchButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                KeyboardUtil.hideKeyboard(HomeActivity.this);
                showKeyboard(HomeActivity.this);
                searchBox.requestFocus();
                SplashActivity.disablefor1sec(searchButton);
                if (!HomeActivity.this.isSearchOpen) {
                    HomeActivity.this.mainBarLayout.setVisibility(View.GONE);
                    HomeActivity.this.searchBarLayout.setVisibility(View.VISIBLE);
                    HomeActivity.this.isSearchOpen = true;
                }
            }
        });
        // Hides the keyboard both through KeyboardUtil and through this class's hideKeyboard, then
        // restores the main bar and marks search closed.
        backButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SplashActivity.disablefor1sec(backButton);
                KeyboardUtil.hideKeyboard(HomeActivity.this);
                hideKeyboard(HomeActivity.this);
                HomeActivity.this.mainBarLayout.setVisibility(View.VISIBLE);
                HomeActivity.this.searchBarLayout.setVisibility(View.GONE);
                HomeActivity.this.isSearchOpen = false;
            }
        });

        // Acts only on the IME search action. Text that is empty after trim() is ignored: for "
        // " nothing starts, while for " sky " SearchActivity gets " sky " untrimmed. Returning
        // false leaves the event to the editor's default handling.
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(HomeActivity.this);
                    hideKeyboard(HomeActivity.this);
                    String searchString = searchBox.getText().toString();
                    if (searchString != null && !searchString.trim().isEmpty()) {
                        // Marks search closed before leaving. The bar visibility is not changed
                        // here.
                        isSearchOpen = false;
                        Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                        intent.putExtra("searchstring",searchString);
                        startActivity(intent);
                    }
                }
                return false;
            }
        });

        // Applies the same blank-text check as the keyboard action, so either path starts
        // SearchActivity with the same "searchstring" extra.
        searchVideoButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SplashActivity.disablefor1sec(searchVideoButton);
                KeyboardUtil.hideKeyboard(HomeActivity.this);
                hideKeyboard(HomeActivity.this);
                String searchString = searchBox.getText().toString();
                if (searchString != null && !searchString.trim().isEmpty()) {
                    isSearchOpen = false;
                    Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
                    intent.putExtra("searchstring",searchString);
                    startActivity(intent);
                }

            }
        });


        searchBox.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // Opens LoginActivity. This button is visible only when no session exists, as set further
        // down.
        loginButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SplashActivity.disablefor1sec(loginButton);
                KeyboardUtil.hideKeyboard(HomeActivity.this);
                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        // Only the error view and the Google sign-in client are touched here; the fragment in the
        // container stays as it was. enableAutoManage ties the rebuilt client to this activity's
        // lifecycle.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
                    errorLayout.setVisibility(View.GONE);
                    googleApiClient = new GoogleApiClient.Builder(HomeActivity.this).enableAutoManage(HomeActivity.this, HomeActivity.this).addApi(Auth.GOOGLE_SIGN_IN_API).build();
                } else {
                    Toast.makeText(HomeActivity.this, "Please Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // When offline at start, the error layout and a toast appear and googleApiClient stays
        // null until the reload button succeeds.
        if (!NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
            errorLayout.setVisibility(View.VISIBLE);
            Toast.makeText(HomeActivity.this, "Please Check Your Internet Connection...", Toast.LENGTH_SHORT).show();

        } else {

            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(HomeActivity.this);
            builder.enableAutoManage(HomeActivity.this, HomeActivity.this);
            builder.addApi(Auth.GOOGLE_SIGN_IN_API);
            googleApiClient = builder.build();
        }

        titleText.setText(getString(R.string.wallpapers));

        // Initial content. replace() swaps out whatever fragment R.id.container already holds, so
        // a recreated activity does not stack a second copy.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, new WallpapersFragment());
        fragmentTransaction.commit();
        // The toggle is created before it is registered, so the drawer listener is always the
        // newest toggle.
        setupDrawerToggle();
        drawerLayout.setDrawerListener(drawerToggle);

        // Builds and registers a new toggle on every tap before opening the drawer, replacing the
        // drawerToggle field each time.
        drawerOpenIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SplashActivity.disablefor1sec(drawerOpenIcon);
                KeyboardUtil.hideKeyboard(HomeActivity.this);
                setupDrawerToggle();
                drawerLayout.setDrawerListener(drawerToggle);
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        setSupportActionBar(toolbar);

        // Restores the filter and search icons that the live wallpaper entry hides, then puts a
        // new WallpapersFragment in the container.
        wallpaperLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                SplashActivity.disablefor1sec(wallpaperLayout);
                KeyboardUtil.hideKeyboard(HomeActivity.this);
                titleText.setText(getString(R.string.wallpapers));
                drawerLayout.closeDrawer(Gravity.LEFT);
                filterIcon.setVisibility(View.VISIBLE);
                searchButton.setVisibility(View.VISIBLE);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new WallpapersFragment());
                fragmentTransaction.commit();
            }
        });
        logoutLayout = findViewById(R.id.logoutll);
        // The session state decides whether the drawer shows the login button or the user block
        // together with the logout entry.
        if (UserSession.getSession()) {
            loginButton.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.GONE);
        }
        // Logs out of the Facebook login SDK, resets every session field, tells the application,
        // opens LoginActivity and finishes, all before the Google sign-out is requested. The
        // Google callback then repeats the same reset when its result arrives.
        logoutLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                KeyboardUtil.hideKeyboard(HomeActivity.this);
                SplashActivity.disablefor1sec(logoutLayout);

                try {
                    LoginManager.getInstance().logOut();
                    userSession.setLoggedIn(false);
                    // The user id is stored as the string "0" rather than cleared.
                    userSession.setUserId(String.valueOf(0));
                    userSession.setName("");
                    userSession.setEmail("");
                    userSession.setAccountType("");
                    userSession.setImage("");
                    // application is the AppController captured in onCreate; trackEvent and
                    // handleLogout are reached through its getInstance().
                    application.getInstance().trackEvent("Logout Clicked");
                    application.getInstance().handleLogout(getApplicationContext());
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    try {

                        // Any exception from the Google sign-out is printed and ignored. By then
                        // the local session has already been cleared.
                        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Status>() {
                            public void onResult(Status status) {
                                userSession.setLoggedIn(false);
                                userSession.setUserId(String.valueOf(0));
                                userSession.setName("");
                                userSession.setEmail("");
                                userSession.setAccountType("");
                                userSession.setImage("");
                                application.getInstance().trackEvent("Logout Clicked");
                                application.getInstance().handleLogout(getApplicationContext());
                                Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        favoritesLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                KeyboardUtil.hideKeyboard(HomeActivity.this);
                SplashActivity.disablefor1sec(favoritesLayout);
                Intent intent = new Intent(HomeActivity.this, FavScrollingActivity.class);
                // UserSession.currentActivity is set to this screen before FavScrollingActivity
                // starts, with the user id passed as a string.
                UserSession.currentActivity = HomeActivity.this;
                intent.putExtra("userid", userSession.getUserId() + "");
                startActivity(intent);
            }
        });
        // Upload needs a session; without one LoginActivity opens instead. The drawer is closed
        // only on the logged-in path.
        uploadLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SplashActivity.disablefor1sec(uploadLayout);
                KeyboardUtil.hideKeyboard(HomeActivity.this);
                if (userSession.getSession()) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                    Intent intent = new Intent(HomeActivity.this, UploadActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }

        });

        // The about entry opens SettingsActivity.
        aboutLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                SplashActivity.disablefor1sec(aboutLayout);
                KeyboardUtil.hideKeyboard(HomeActivity.this);

                Intent intent = new Intent(HomeActivity.this, SettingsActivity.class);
                startActivity(intent);
            }
        });

        // Switches to the live wallpaper list. The filter and search icons are hidden and the main
        // bar is forced visible with the search bar gone, so an open search bar does not stay on
        // screen. GifListFragment then replaces the container's content.
        liveWallpaperLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.LEFT);
                SplashActivity.disablefor1sec(liveWallpaperLayout);
                KeyboardUtil.hideKeyboard(HomeActivity.this);
                titleText.setText(getString(R.string.livewalls));
                filterIcon.setVisibility(View.GONE);
                searchButton.setVisibility(View.GONE);
                mainBarLayout.setVisibility(View.VISIBLE);
                searchBarLayout.setVisibility(View.GONE);

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new GifListFragment());
                fragmentTransaction.commit();
            }
        });

    }

    /**
     * Reloads the avatar with the same "images/" prefix rule as onCreate, because the session
     * image may have changed while the activity was stopped.
     */
    @Override
    public void onRestart() {
        if (UserSession.getImage().startsWith("images/")) {
            Glide.with(this).load(ApiConfig.imageBaseUrl + UserSession.getImage()).placeholder(R.drawable.defaultuser).into(userImage);
        } else {
            Glide.with(this).load(UserSession.getImage()).placeholder(R.drawable.defaultuser).into(userImage);
        }
        // firstRestart is static, so it outlives this activity instance. The wallpaper screen is
        // re-added on each restart until a commit succeeds, unless something sets the flag back.
        if (firstRestart) {
            titleText.setText(getString(R.string.wallpapers));
            try {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new WallpapersFragment());
                // The fragment state still counts as saved until onStart, where commit() throws.
                fragmentTransaction.commitAllowingStateLoss();
                firstRestart = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The superclass call runs only after the avatar and fragment work is done.
        super.onRestart();
    }

    /**
     * Both accessibility strings are app_name. Each call replaces the drawerToggle field, so the
     * caller must register the new instance with the drawer.
     */
    public void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                R.string.app_name,
                R.string.app_name);
        //This is necessary to change the icon of the Drawer Toggle upon state change.
        // Sync the arrow position with whether the start drawer is open
        drawerToggle.syncState();
    }

    /**
     * Required by OnConnectionFailedListener. Connection failures that enableAutoManage reports
     * here are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    // Reads a version text from a Play Store page
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public class SearchTask extends AsyncTask<String, String, String> {

        /**
         * Assigned only after the page has been fetched and the element found, so it is null after
         * a failed run.
         */
        public String version;

        @Override
        public String doInBackground(String... params) {
            try {
                // NetworkUtils.connect returns a jsoup Connection. The 30000 ms timeout bounds how
                // long the background thread waits for the page.
                Connection connection = NetworkUtils.connect("https://play.google.com/store/apps/details?id=com.example.app&hl=en");
                connection.timeout(30000);
                NetworkUtils.checkNotNull("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                        "User agent must not be null");
                // Sets the User-Agent and Referer headers on the request before get() sends it.
                connection.header("User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                NetworkUtils.checkNotNull("http://www.google.com", "Referrer must not be null");
                connection.header("Referer", "http://www.google.com");
                // get() fetches and parses the page. select returns every element matching the CSS
                // selector, first() takes the first match and text() returns its combined text.
                version = connection.get().select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)").first().text();
            } catch (IOException | NullPointerException e) {
                // A page without the version element leaves first() null; off the main thread
                // nothing else would catch that.
                e.printStackTrace();
            }

            // Stays null whenever the fetch or the lookup throws, because version is only assigned
            // after the page has been read. If the read succeeds with "1.2", onPostExecute logs
            // "1.2 dvcx".
            return version;
        }

        /**
         * Runs on the main thread after doInBackground returns. The value is only logged and not
         * shown anywhere on screen.
         */
        @Override
        public void onPostExecute(String result) {
            // When the fetch fails the result is null and the log reads "null dvcx".
            Log.e("versionn", result + " dvcx");
        }
    }
}
