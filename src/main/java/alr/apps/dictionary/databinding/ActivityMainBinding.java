/*
 * Gives typed access to the main screen's views. inflate creates the view tree and hands it to
 * bind, which looks up each view by id once and keeps the results in final fields. The root is a
 * DrawerLayout and is exposed twice, through getRoot and through drawerLayout.
 */
package alr.apps.dictionary.databinding;

import alr.apps.dictionary.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.navigation.NavigationView;

/** View binding of layout/activity_main.xml, as the view binding generator writes it. */
public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;

    public final FrameLayout adViewContainerAdmob;
    public final MaxAdView adViewContainerApplovin;
    public final FrameLayout adsBox;
    public final Button buttonTheme;
    /**
     * Same object as rootView: bind passes the cast root for both.
     */
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView fragmentContainerView;
    public final NavigationView navigationView;
    public final Toolbar toolbar;

    private ActivityMainBinding(DrawerLayout rootView, FrameLayout adViewContainerAdmob, MaxAdView adViewContainerApplovin, FrameLayout adsBox, Button buttonTheme, DrawerLayout drawerLayout, FragmentContainerView fragmentContainerView, NavigationView navigationView, Toolbar toolbar) {
        this.rootView = rootView;
        this.adViewContainerAdmob = adViewContainerAdmob;
        this.adViewContainerApplovin = adViewContainerApplovin;
        this.adsBox = adsBox;
        this.buttonTheme = buttonTheme;
        this.drawerLayout = drawerLayout;
        this.fragmentContainerView = fragmentContainerView;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout parameters from the XML are not resolved against any
     * container.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, even when attaching is asked for, so the parent only supplies
        // layout parameters and addView below does the attaching. Passing attachToParent true with
        // a null parent fails at parent.addView.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Each findViewById returns null when the layout has no view with that id, and that field
        // then holds null. A root that is not a DrawerLayout throws ClassCastException here.
        return new ActivityMainBinding((DrawerLayout) rootView,
                rootView.findViewById(R.id.ad_view_container_admob),
                rootView.findViewById(R.id.ad_view_container_applovin),
                rootView.findViewById(R.id.ads_box),
                rootView.findViewById(R.id.buttonTheme),
                (DrawerLayout) rootView,
                rootView.findViewById(R.id.fragmentContainerView),
                rootView.findViewById(R.id.navigationView),
                rootView.findViewById(R.id.toolbar));
    }
}
