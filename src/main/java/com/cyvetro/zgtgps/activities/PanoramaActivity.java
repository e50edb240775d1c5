/*
 * Hosts the panorama fragment under a coloured navigation header and a bottom radio group, and
 * lets the shown fragment decide how that header looks. onCreate colours the header, adds the
 * fragment hidden and then checks its radio button. The radio group's listener then shows the
 * fragment and copies its HeaderController settings into the title, the item visibility and the
 * left and right navigation items. Bus events can re-check a button, rebuild the header, show a
 * toast or close the screen, and all are ignored while pauseflag is set. MainType ties each button
 * id to a fragment factory and to the tag used to find that fragment again.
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

public class PanoramaActivity extends BaseNavigationActivity {
    @Inject
    AccountAPI accountAPI;

    @Inject
    DataStore dataStore;

    @InjectView(R.id.activity_panorama_group)
    RadioGroup radioGroup;
    @InjectView(R.id.activity_panorama_panorama)
    RadioButton panoramaButton;

    @InjectViews(R.id.activity_panorama_panorama)
    List<RadioButton> BottomButtons;

    /**
     * Holds the id of the last checked radio button, which is also a MainType id; refreshHeader
     * matches on it to find the current fragment.
     */
    int currentfragmentid = 0;


    public final static String TAG = "PanoramaActivity";

    /**
     * Holds the "data" bundle from the launching intent; every fragment that MainType creates
     * receives it, so it is null when the activity is started without it.
     */
    private Bundle bundledata = null;
    /**
     * Each constant's name is the FragmentManager tag of its fragment, and its id is the radio
     * button that selects it, so a new screen needs a constant, a case in getFragment and a button
     * in the group.
     */
    enum MainType {
        PANORAMA(R.id.activity_panorama_panorama);
        int id;

        MainType(int id) {
            this.id = id;
        }

        /**
         * Builds a new fragment each time it is called; loadFragment and showFragment call it only
         * when no fragment with the constant's tag exists yet.
         */
        Fragment getFragment(Bundle bundledata) {
            switch (this) {
                case PANORAMA:
                    return Module_Panorama_Fragment.newInstance(bundledata);

                default:
                    throw new IllegalArgumentException("Did you add another MainType?");
            }
        }
    }


    /**
     * Starts the activity with no extras, so the header falls back to the system colour and the
     * fragments receive a null bundle.
     */
    static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PanoramaActivity.class));
    }



    /**
     * Colours the navigation container and the status bar from the "headercolor" extra, or from
     * PublicClass's system header colour when the extra is empty.
     */
    private void initHeaderColor(Intent intent) {
        String headercolor = intent.getStringExtra("headercolor");
        if (PublicClass.isEmpty(headercolor)) {
            headercolor = PublicClass.getSystemHeaderColor(this);
        }

        // Expects the container's background to be a GradientDrawable, so the fill colour can be
        // changed in place.
        GradientDrawable background = (GradientDrawable)mNavigationContainer.getBackground();
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // text it cannot parse.
        int color = Color.parseColor(headercolor);
        background.setColor(color);
        StatusBarCompat.setStatusBarColor(this, color);
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        initHeaderColor(intent);

        bundledata = intent.getBundleExtra("data");

        // Blanks the titles until the checked fragment supplies its own in the listener below.
        mTitleHeader.setText("");
        mTitleContent.setText("");
        updateTitleStyle();
        // The listener is attached before panoramaButton is checked at the end of onCreate, so
        // that first check already shows the fragment and builds its header.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stored before anything else, so a later refreshHeader looks up the same
                // fragment.
                currentfragmentid = checkedId;
                Fragment fragment = showFragment(currentfragmentid);
                // Empties the navigation container before the new items are added, so items from
                // the previous fragment don't pile up.
                clearNavigationContainer();
                // A fragment that is not a HeaderController keeps the current visibility and the
                // blanked titles, and gets no navigation items.
                if (fragment instanceof HeaderController) {
                    HeaderController headController = (HeaderController) fragment;
                    mNavigationContainer.setVisibility(headController.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
                    radioGroup.setVisibility(headController.isHideBottomGroup() ? View.GONE : View.VISIBLE);
                    mTitleHeader.setText(headController.getTitleHeaderString());
                    mTitleContent.setText(headController.getTitleContentString());
                    updateTitleStyle();


                    List<CustomNavigationItem> navigationItems = headController.getNavigationItem();
                    if (navigationItems != null) {
                        // LEFT adds the item on the left and RIGHT on the right. An item type
                        // other than TEXT or IMAGE adds nothing.
                        for (CustomNavigationItem item : navigationItems)
                            switch (item.getItemPostionType()) {
                                // left side
                                case LEFT:
                                    if (item.getItemType() == CustomNavigationItem.ItemType.TEXT)
                                        addNavigationLeftTextItem(item.getText(), item.getListener(), item.getLyp());
                                    else if (item.getItemType() == CustomNavigationItem.ItemType.IMAGE)
                                        addNavigationLeftImageItem(item.getImageResId(), item.getListener(), item.getLyp());

                                    break;
                                // right side
                                case RIGHT:
                                    if (item.getItemType() == CustomNavigationItem.ItemType.TEXT)
                                        addNavigationRightTextItem(item.getText(), item.getListener(), item.getLyp());
                                    else if (item.getItemType() == CustomNavigationItem.ItemType.IMAGE)
                                        addNavigationRightImageItem(item.getImageResId(), item.getListener(), item.getLyp());

                                    break;
                            }
                    }

                }
            }
        });

        // Adds the panorama fragment hidden; the setChecked call below then fires the group
        // listener, which shows it through showFragment.
        loadFragment(R.id.activity_panorama_panorama, false);
        panoramaButton.setChecked(true);


    }

    @Override
    protected void injectObjects() {
        super.injectObjects();

        // Builds the Dagger component from the base class's activity module and application
        // component, and injects accountAPI and dataStore into this activity.
        DaggerMainActivityComponent.builder()
                .activityModule(activityModule())
                .applicationComponent(applicationComponent())
                .build()
                .inject(this);
    }

    /**
     * Checks the radio button whose id the event carries, and the group listener then switches to
     * that button's fragment.
     */
    @Subscribe
    public void onChangeShowFragmentEvent(ChangeShowFragmentEvent event) {
        if (pauseflag) return;

        // The event id must name a RadioButton in this layout; a match in the group then goes
        // through the same path as a user tap.
        RadioButton button = (RadioButton)findViewById(event.getShowFragmentid());
        button.setChecked(true);
    }


    @Subscribe
    public void onMainActivityRefreshHeaderEvent(MainActivityRefreshHeaderEvent event) {
        // Rebuilds the header from the current fragment, so a fragment can post this after its
        // HeaderController values change.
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

        // Only GOBACK closes the activity, and every other operation type is ignored here.
        if (event.getOperationtype() == ManualOperationType.GOBACK)
            this.finish();
    }


    /**
     * Rebuilds the header the same way as the radio group listener, but for the fragment that is
     * already shown and without switching fragments.
     */
    private void refreshHeader() {
        Fragment fragment = null;
        for (MainType mainType : MainType.values()) {
            String tag = mainType.name();
            // currentfragmentid stays 0 until a button is first checked, and no generated resource
            // id is 0, so a refresh before that finds nothing and returns.
            if (currentfragmentid == mainType.id) {
                fragment = fragmentManager.findFragmentByTag(tag);
                break;
            }

        }

        // The return comes before clearNavigationContainer, so when no fragment is found the
        // existing header items are left as they are.
        if (fragment == null) return;

        clearNavigationContainer();
        if (fragment instanceof HeaderController) {
            HeaderController headController = (HeaderController) fragment;
            mNavigationContainer.setVisibility(headController.isHideNavigationContainer() ? View.GONE : View.VISIBLE);
            radioGroup.setVisibility(headController.isHideBottomGroup() ? View.GONE : View.VISIBLE);
            mTitleHeader.setText(headController.getTitleHeaderString());
            mTitleContent.setText(headController.getTitleContentString());
            updateTitleStyle();


            List<CustomNavigationItem> navigationItems = headController.getNavigationItem();
            if (navigationItems != null) {
                for (CustomNavigationItem item : navigationItems)
                    switch (item.getItemPostionType()) {
                        // left side
                        case LEFT:
                            if (item.getItemType() == CustomNavigationItem.ItemType.TEXT)
                                addNavigationLeftTextItem(item.getText(), item.getListener(), item.getLyp());
                            else if (item.getItemType() == CustomNavigationItem.ItemType.IMAGE)
                                addNavigationLeftImageItem(item.getImageResId(), item.getListener(), item.getLyp());

                            break;
                        // right side
                        case RIGHT:
                            if (item.getItemType() == CustomNavigationItem.ItemType.TEXT)
                                addNavigationRightTextItem(item.getText(), item.getListener(), item.getLyp());
                            else if (item.getItemType() == CustomNavigationItem.ItemType.IMAGE)
                                addNavigationRightImageItem(item.getImageResId(), item.getListener(), item.getLyp());

                            break;
                    }
            }

        }
    }


    /**
     * Makes sure the fragment for id exists in activity_panorama_content and hides every other
     * MainType fragment in one transaction. isshow false hides even the target, which onCreate
     * uses to add it without showing it. Returns the target fragment, or null when id matches no
     * MainType.
     */
    private Fragment loadFragment(int id, boolean isshow) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = null;
        for (MainType mainType : MainType.values()) {
            String tag = mainType.name();
            Fragment existing = fm.findFragmentByTag(tag);
            if (id == mainType.id) {
                if (existing == null) {
                    // Tagged with the constant's name, so later calls find this fragment instead
                    // of adding a second copy.
                    existing = fragment = mainType.getFragment(bundledata);
                    ft.add(R.id.activity_panorama_content, existing, tag);
                    // A newly added fragment is visible by default, so it is hidden in the same
                    // transaction when isshow is false.
                    if (!isshow)
                        ft.hide(existing);
                } else {
                    if (!isshow)
                        ft.hide(existing);
                    else
                        ft.show(existing);
                    fragment = existing;
                }
            } else {
                if (existing != null) {
                    ft.hide(existing);
                }
            }
        }
        // executePendingTransactions runs the commit at once, so the returned fragment is already
        // attached and later findFragmentByTag calls see it.
        ft.commit();
        fm.executePendingTransactions();
        return fragment;
    }


    /**
     * Works like loadFragment with isshow always true: it adds or shows the fragment for id and
     * hides the others. The group listener uses the returned fragment to build the header.
     */
    private Fragment showFragment(int id) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = null;
        for (MainType mainType : MainType.values()) {
            String tag = mainType.name();
            Fragment existing = fm.findFragmentByTag(tag);
            if (id == mainType.id) {
                if (existing == null) {
                    existing = fragment = mainType.getFragment(bundledata);
                    ft.add(R.id.activity_panorama_content, existing, tag);
                } else {
                    // An existing fragment is shown again rather than replaced, so it keeps its
                    // state across switches.
                    ft.show(existing);
                    fragment = existing;
                }
            } else {
                if (existing != null) {
                    ft.hide(existing);
                }
            }
        }
        ft.commit();
        fm.executePendingTransactions();
        return fragment;
    }

    /**
     * Both title methods return null, so the title text comes only from the shown fragment's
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

    @Override protected boolean canReceiveEvents() {
        return true;
    }

    /**
     * The layout must contain the activity_panorama_content container and the radio group and
     * button ids bound by the view injector.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_panorama_content;
    }


    /**
     * Closes the activity directly on back, with no fragment back stack to pop.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
