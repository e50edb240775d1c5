/*
 * Hosts a tabbed content area whose tabs are the RadioButtons in radioGroup, mapped to fragments
 * by MainType, and rebuilds the header bar from whichever fragment is shown. onCreate colours the
 * header and status bar, reads the data bundle that is handed to every fragment, registers the
 * radio listener, adds the history fragment hidden and then checks its button so the listener
 * shows it and builds the header. Fragments are found by their MainType name used as tag, so each
 * is created once and afterwards only shown or hidden. Bus events can switch tabs, rebuild the
 * header, show a toast or finish the activity, and each is skipped while pauseflag is set.
 */
package com.cyvetro.zgtgps.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;
import butterknife.InjectViews;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.entity.CustomNavigationItem;
import com.cyvetro.zgtgps.entity.MainActivityRefreshHeaderEvent;
import com.cyvetro.zgtgps.events.ChangeShowFragmentEvent;
import com.cyvetro.zgtgps.events.ManualOperationEvent;
import com.cyvetro.zgtgps.events.ShareShowToastViewEvent;
import com.cyvetro.zgtgps.models.profile.ManualOperationType;
import com.cyvetro.zgtgps.modules.DaggerMainActivityComponent;
import com.cyvetro.zgtgps.network.AccountAPI;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.PublicClass;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import qiu.niorgai.StatusBarCompat;

public class MoreActivity extends BaseNavigationActivity {

    public static final String TAG = MoreActivity.class.getSimpleName();

    @InjectViews({R.id.activity_more_history})
    List<RadioButton> BottomButtons;

    @InjectView(R.id.activity_more_history)
    RadioButton historyButton;
    @InjectView(R.id.activity_more_group)
    RadioGroup radioGroup;
    @Inject
    AccountAPI accountAPI;
    /**
     * Id of the radio button last checked. refreshHeader uses it to pick the fragment whose header
     * it rebuilds. It stays 0 until the first check, and 0 matches no MainType id.
     */
    int currentfragmentid = 0;
    @Inject
    DataStore dataStore;
    /**
     * Bundle from the intent's data extra, passed to each fragment that MainType creates. It is
     * read in onCreate before loadFragment runs.
     */
    private Bundle bundledata = null;

    /**
     * Starts the activity without extras, so both the headercolor and data extras are absent.
     */
    static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MoreActivity.class));
    }

    private void initHeaderColor(Intent intent) {
        String headercolor = intent.getStringExtra("headercolor");


        if (PublicClass.isEmpty(headercolor)) {
            headercolor = PublicClass.getSystemHeaderColor(this);
        }
        // mNavigationContainer's background must be a GradientDrawable or this cast throws.
        // Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException on a
        // string it cannot parse. The same colour is also applied to the status bar.
        GradientDrawable bgShape = (GradientDrawable) mNavigationContainer.getBackground();
        int color = Color.parseColor(headercolor);
        bgShape.setColor(color);
        StatusBarCompat.setStatusBarColor(this, color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        initHeaderColor(intent);

        bundledata = intent.getBundleExtra("data");

        // The titles start empty; the shown fragment's HeaderController fills them once a radio
        // button is checked.
        mTitleHeader.setText("");
        mTitleContent.setText("");

        updateTitleStyle();


        // Registered before historyButton.setChecked below, so that first check goes through this
        // listener.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                currentfragmentid = checkedId;
                // showFragment runs its transaction at once, so the returned fragment is already
                // added when its header methods are called below.
                Fragment currentfragment = showFragment(checkedId);

                // The old items are cleared first so none from the previous fragment remain. A
                // fragment that is not a HeaderController leaves the bar empty and the titles
                // unchanged.
                clearNavigationContainer();
                if (currentfragment instanceof HeaderController) {
                    HeaderController headercontroller = (HeaderController) currentfragment;
                    mNavigationContainer.setVisibility(headercontroller.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
                    radioGroup.setVisibility(headercontroller.isHideBottomGroup() ? View.GONE : View.VISIBLE);

                    mTitleHeader.setText(headercontroller.getTitleHeaderString());
                    mTitleContent.setText(headercontroller.getTitleContentString());
                    updateTitleStyle();


                    List<CustomNavigationItem> headerlist = headercontroller.getNavigationItem();
                    if (headerlist != null) {
                        for (CustomNavigationItem navItem : headerlist) {
                            // LEFT adds the item on the left and RIGHT on the right. Item types
                            // other than TEXT and IMAGE are skipped.
                            switch (navItem.getItemPostionType()) {
                                case LEFT:
                                    if (navItem.getItemType() == CustomNavigationItem.ItemType.TEXT) {
                                        addNavigationLeftTextItem(navItem.getText(), navItem.getListener(), navItem.getLyp());
                                    } else if (navItem.getItemType() == CustomNavigationItem.ItemType.IMAGE) {
                                        addNavigationLeftImageItem(navItem.getImageResId(), navItem.getListener(), navItem.getLyp());
                                    }
                                    break;
                                case RIGHT:
                                    if (navItem.getItemType() == CustomNavigationItem.ItemType.TEXT) {
                                        addNavigationRightTextItem(navItem.getText(), navItem.getListener(), navItem.getLyp());
                                    } else if (navItem.getItemType() == CustomNavigationItem.ItemType.IMAGE) {
                                        addNavigationRightImageItem(navItem.getImageResId(), navItem.getListener(), navItem.getLyp());
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        });

        // Adds the history fragment hidden; setChecked then fires the radio listener, which shows
        // it through showFragment. This relies on historyButton not being checked yet, because
        // RadioGroup only reports changes.
        loadFragment(R.id.activity_more_history, false);

        historyButton.setChecked(true);

    }


    @Override
    protected void injectObjects() {
        super.injectObjects();
        DaggerMainActivityComponent.builder().activityModule(activityModule()).applicationComponent(applicationComponent())
                .build()
                .inject(this);

    }

    @Subscribe
    public void onChangeShowFragmentEvent(ChangeShowFragmentEvent event) {
        // The event's id must belong to a RadioButton in this layout. Checking that button fires
        // the radio listener, which switches the fragment and the header.
        if (pauseflag) return;
        ((RadioButton) findViewById(event.getShowFragmentid())).setChecked(true);
    }

    @Subscribe
    public void onMainActivityRefreshHeaderEvent(MainActivityRefreshHeaderEvent event) {
        if (pauseflag) return;
        refreshHeader();
    }


    @Subscribe
    public void onShareShowToastViewEvent(ShareShowToastViewEvent event) {
        if (pauseflag) return;
        showToast(event.getShowContent());
    }

    @Subscribe
    public void onManualOperationEvent(ManualOperationEvent event) {
        if (pauseflag) return;
        // Only GOBACK is acted on; any other operation type is ignored.
        if (event.getOperationtype() == ManualOperationType.GOBACK) {
            finish();
        }
    }

    /**
     * Rebuilds the header the same way as the radio listener, but without switching fragments. It
     * returns without touching the header when currentfragmentid matches no MainType, or when that
     * fragment has not been added yet.
     */
    private void refreshHeader() {

        Fragment currentFragment = null;

        for (MainType mainType : MainType.values()) {
            String tag = mainType.name();
            if (currentfragmentid == mainType.id) {
                currentFragment = fragmentManager.findFragmentByTag(tag);
                break;
            }
        }

        if (currentFragment == null) return;

        clearNavigationContainer();

        if (currentFragment instanceof HeaderController) {
            HeaderController headercontroller = (HeaderController) currentFragment;
            mNavigationContainer.setVisibility(headercontroller.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
            radioGroup.setVisibility(headercontroller.isHideBottomGroup() ? View.GONE : View.VISIBLE);

            mTitleHeader.setText(headercontroller.getTitleHeaderString());
            mTitleContent.setText(headercontroller.getTitleContentString());
            updateTitleStyle();


            List<CustomNavigationItem> headerlist = headercontroller.getNavigationItem();
            if (headerlist != null) {
                for (CustomNavigationItem navItem : headerlist) {
                    switch (navItem.getItemPostionType()) {
                        case LEFT:
                            if (navItem.getItemType() == CustomNavigationItem.ItemType.TEXT) {
                                addNavigationLeftTextItem(navItem.getText(), navItem.getListener(), navItem.getLyp());
                            } else if (navItem.getItemType() == CustomNavigationItem.ItemType.IMAGE) {
                                addNavigationLeftImageItem(navItem.getImageResId(), navItem.getListener(), navItem.getLyp());
                            }
                            break;
                        case RIGHT:
                            if (navItem.getItemType() == CustomNavigationItem.ItemType.TEXT) {
                                addNavigationRightTextItem(navItem.getText(), navItem.getListener(), navItem.getLyp());
                            } else if (navItem.getItemType() == CustomNavigationItem.ItemType.IMAGE) {
                                addNavigationRightImageItem(navItem.getImageResId(), navItem.getListener(), navItem.getLyp());
                            }
                            break;
                    }
                }
            }
        }
    }


    /**
     * Like showFragment, except that with visible false the target is added hidden or hidden if it
     * already exists. Every other MainType fragment already added is hidden. Returns the target,
     * or null when fragmentId matches no MainType. For example,
     * loadFragment(activity_more_history, false) with nothing added yet adds a new history
     * fragment under the tag HISTORY and hides it in the same transaction.
     */
    private Fragment loadFragment(int fragmentId, boolean visible) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment currentFragment = null;
        for (MainType mainType : MainType.values()) {
            String tag = mainType.name();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragmentId == mainType.id) {
                if (fragment == null) {
                    fragment = mainType.getFragment(bundledata);
                    currentFragment = fragment;
                    ft.add(R.id.activity_more_content, fragment, tag);
                    if (!visible) ft.hide(fragment);
                } else {
                    if (!visible) {
                        ft.hide(fragment);
                    } else {
                        ft.show(fragment);
                    }
                    currentFragment = fragment;
                }
            } else {
                if (fragment != null) ft.hide(fragment);
            }
        }
        // executePendingTransactions makes the commit take effect now, so later findFragmentByTag
        // calls see the fragment and the caller can use the returned fragment straight away.
        ft.commit();
        fm.executePendingTransactions();
        return currentFragment;
    }

    /**
     * Adds the target under its enum name as tag if it is absent, otherwise shows it, and hides
     * every other MainType fragment already added, all in one transaction.
     */
    private Fragment showFragment(int fragmentId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment currentFragment = null;
        for (MainType mainType : MainType.values()) {
            String tag = mainType.name();
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragmentId == mainType.id) {
                if (fragment == null) {
                    fragment = mainType.getFragment(bundledata);
                    currentFragment = fragment;
                    ft.add(R.id.activity_more_content, fragment, tag);
                } else {
                    ft.show(fragment);
                    currentFragment = fragment;
                }
            } else {
                if (fragment != null) ft.hide(fragment);
            }
        }
        ft.commit();
        fm.executePendingTransactions();
        return currentFragment;
    }

    /**
     * Back closes the activity directly. The transactions here add no back-stack entries, so there
     * is nothing to pop.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected boolean canReceiveEvents() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_content;
    }

    /**
     * The activity's own titles are null; the text that is shown comes from the fragment's
     * HeaderController.
     */
    @Override
    public CharSequence getTitleHeaderString() {
        return null;
    }

    @Override
    public CharSequence getTitleContentString() {
        return null;
    }

    /**
     * Maps each bottom radio id to the fragment it shows. The constant's name also serves as the
     * fragment tag.
     */
    enum MainType {
        HISTORY(R.id.activity_more_history);
        int id;

        MainType(int id) {
            this.id = id;
        }

        Fragment getFragment(Bundle data) {

            switch (this) {
                case HISTORY:
                    return Module_History_Fragment.newInstance(data);
                default:
                    // Reached only for a constant that has no case above, so each new constant
                    // needs its own case.
                    throw new IllegalArgumentException("Did you add another MainType?");
            }
        }
    }

}
