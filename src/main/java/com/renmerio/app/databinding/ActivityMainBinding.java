/*
 * Binds the views of the activity_main layout to typed, final fields so callers reach each view
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated root straight to bind. bind looks
 * up each view by resource ID under the root and wraps the included skeleton and sidebar item
 * layouts in their own binding classes. It calls the private constructor only after every required
 * view is found, so a returned object carries every field marked @NonNull. When a required view is
 * absent, bind builds a message naming the first missing ID in its check order and passes it to
 * ExceptionThrowers.throwNullPointer instead of constructing.
 */
package com.renmerio.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renmerio.app.R;
import com.renmerio.app.ui.components.CutoutBlurView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

import eightbitlab.com.blurview.BlurTarget;

import unnamed.ExceptionThrowers;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * First required view checked in bind. A missing blurTarget is reported through bind's
     * starting value of viewId, so it needs no else branch of its own.
     */
    @NonNull
    public final BlurTarget blurTarget;
    /**
     * Typed as the app's CutoutBlurView, so the view with this ID must be that class or a
     * subclass; the generic result of findChildViewById is cast when bind assigns it, and a
     * mismatched class fails with ClassCastException there.
     */
    @NonNull
    public final CutoutBlurView blurView;
    @NonNull
    public final MaterialCardView bottomNavCard;
    /**
     * Required. When this button is missing, bind records its ID in the else branch paired with
     * its null check near the end of the method, not before the lookup.
     */
    @NonNull
    public final MaterialButton btnErrorTelegram;
    @NonNull
    public final MaterialButton btnErrorWebsite;
    /**
     * Typed as ImageButton, so a view with this ID of another class fails the cast in bind.
     */
    @NonNull
    public final ImageButton btnMenu;
    /**
     * Declared as plain View, so bind accepts any view class at this ID and callers get only View
     * methods unless they cast. btnNavCopyright through btnNavWhatsapp, flNotifications and
     * notificationBadge use the same plain type.
     */
    @NonNull
    public final View btnNavCopyright;
    @NonNull
    public final View btnNavExit;
    @NonNull
    public final View btnNavFacebook;
    @NonNull
    public final View btnNavMail;
    @NonNull
    public final View btnNavTelegram;
    @NonNull
    public final View btnNavWebsite;
    @NonNull
    public final View btnNavWhatsapp;
    /**
     * Required button; bind checks it just before the optional btnSearch, and its absence is
     * reported from an else branch.
     */
    @NonNull
    public final MaterialButton btnRetry;
    /**
     * Optional: bind stores whatever findChildViewById returns, so this is null when the ID is not
     * in the hierarchy. Its absence never stops bind.
     */
    @Nullable
    public final ImageButton btnSearch;
    /**
     * First of four filter chips. Each chip's container, check ImageView and TextView are separate
     * required fields, so bind fails if any one of these twelve views is missing.
     */
    @NonNull
    public final LinearLayout chipAll;
    @NonNull
    public final LinearLayout chipLive;
    @NonNull
    public final LinearLayout chipRecent;
    @NonNull
    public final LinearLayout chipUpcoming;
    /**
     * Required ComposeView, unlike the two screen ComposeViews below, which bind looks up without
     * checks.
     */
    @NonNull
    public final ComposeView composeBottomNav;
    @Nullable
    public final ComposeView composeHighlightsScreen;
    @Nullable
    public final ComposeView composeNewsScreen;
    /**
     * Refers to the same object as rootView: bind casts the root itself to DrawerLayout instead of
     * looking up a child by ID.
     */
    @NonNull
    public final DrawerLayout drawerLayout;
    /**
     * Required container; bind checks it before errorState. The message TextViews inside them,
     * tvEmptyMessage and tvErrorMessage, are separate required fields checked much later.
     */
    @NonNull
    public final LinearLayout emptyState;
    @NonNull
    public final LinearLayout errorState;
    /**
     * Required; bind sets viewId just before looking it up, so a missing one is named in the
     * failure message.
     */
    @NonNull
    public final View flNotifications;
    /**
     * The view passed to bind, kept private and exposed through getRoot as the ViewBinding
     * interface requires. bind casts it to DrawerLayout, so a root of another class throws
     * ClassCastException at that cast once the required views checked before it are found.
     */
    @NonNull

    private final DrawerLayout rootView;
    /**
     * Required check icon for the All chip. bind does not set viewId before this lookup; a miss is
     * recorded in a trailing else branch instead.
     */
    @NonNull
    public final ImageView ivChipAllCheck;
    @NonNull
    public final ImageView ivChipLiveCheck;
    @NonNull
    public final ImageView ivChipRecentCheck;
    @NonNull
    public final ImageView ivChipUpcomingCheck;
    /**
     * Required. It and scrollStatusFilters are separate required fields and bind checks each one
     * on its own.
     */
    @NonNull
    public final LinearLayout layoutStatusFiltersContainer;
    /**
     * Required NavigationView; bind checks it right after layoutStatusFiltersContainer.
     */
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final View notificationBadge;
    /**
     * First of four required RecyclerViews. bind only finds them; no adapter or layout manager is
     * set here, so callers must attach those before any items show.
     */
    @NonNull
    public final RecyclerView rvCategories;
    @NonNull
    public final RecyclerView rvCategoriesDynamic;
    @NonNull
    public final RecyclerView rvLiveEvents;
    @NonNull
    public final RecyclerView rvSportsDynamic;
    @NonNull
    public final HorizontalScrollView scrollStatusFilters;
    /**
     * Typed as AppCompat's SearchView, not android.widget.SearchView, so the layout must use the
     * AppCompat class at this ID or the cast in bind fails.
     */
    @NonNull
    public final SearchView searchView;
    /**
     * Holds the binding of the included skeleton layout, not its view. bind finds the include's
     * root by ID and passes it to LayoutShimmerSkeletonBinding.bind at once, so that nested bind
     * runs before swipeRefresh and every later view are looked up.
     */
    @NonNull
    public final LayoutShimmerSkeletonBinding shimmerSkeleton;
    /**
     * Required SwipeRefreshLayout; bind checks it right after the skeleton binding is built.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Optional, looked up together with tvAppBar and without checks; either may be null in the
     * returned binding.
     */
    @Nullable
    public final Toolbar toolbar;
    @Nullable
    public final AppBarLayout tvAppBar;
    /**
     * Required label of the All chip; checked after the optional toolbar and tvAppBar lookups.
     */
    @NonNull
    public final TextView tvChipAll;
    @NonNull
    public final TextView tvChipLive;
    @NonNull
    public final TextView tvChipRecent;
    @NonNull
    public final TextView tvChipUpcoming;
    /**
     * Required text views for the empty and error states, checked in that order after the four
     * chip labels.
     */
    @NonNull
    public final TextView tvEmptyMessage;
    @NonNull
    public final TextView tvErrorMessage;
    /**
     * Optional header text, looked up without a check just before the sidebar items.
     */
    @Nullable
    public final TextView tvHeaderTitle;
    /**
     * Optional binding of an included sidebar item. bind calls TvSidebarNavItemBinding.bind only
     * when the include's view is found and otherwise stores null, so a missing item never runs the
     * nested bind. tvNavLive, tvNavSearch and tvNavSports work the same way.
     */
    @Nullable
    public final TvSidebarNavItemBinding tvNavCategories;
    @Nullable
    public final TvSidebarNavItemBinding tvNavLive;
    @Nullable
    public final TvSidebarNavItemBinding tvNavSearch;
    @Nullable
    public final TvSidebarNavItemBinding tvNavSports;
    /**
     * Required; checked just before the optional tvSidebar and the last required view, viewPager.
     */
    @NonNull
    public final TextView tvNotice;
    /**
     * Optional container looked up without a check, after tvNotice has been found.
     */
    @Nullable
    public final LinearLayout tvSidebar;
    /**
     * Typed as ViewPager2 from AndroidX, so the layout must use that class at this ID.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private ActivityMainBinding(
            @NonNull DrawerLayout rootView,
            @NonNull BlurTarget blurTarget,
            @NonNull CutoutBlurView blurView,
            @NonNull MaterialCardView bottomNavCard,
            @NonNull MaterialButton btnErrorTelegram,
            @NonNull MaterialButton btnErrorWebsite,
            @NonNull ImageButton btnMenu,
            @NonNull View btnNavCopyright,
            @NonNull View btnNavExit,
            @NonNull View btnNavFacebook,
            @NonNull View btnNavMail,
            @NonNull View btnNavTelegram,
            @NonNull View btnNavWebsite,
            @NonNull View btnNavWhatsapp,
            @NonNull MaterialButton btnRetry,
            @Nullable ImageButton btnSearch,
            @NonNull LinearLayout chipAll,
            @NonNull LinearLayout chipLive,
            @NonNull LinearLayout chipRecent,
            @NonNull LinearLayout chipUpcoming,
            @NonNull ComposeView composeBottomNav,
            @Nullable ComposeView composeHighlightsScreen,
            @Nullable ComposeView composeNewsScreen,
            @NonNull DrawerLayout drawerLayout,
            @NonNull LinearLayout emptyState,
            @NonNull LinearLayout errorState,
            @NonNull View flNotifications,
            @NonNull ImageView ivChipAllCheck,
            @NonNull ImageView ivChipLiveCheck,
            @NonNull ImageView ivChipRecentCheck,
            @NonNull ImageView ivChipUpcomingCheck,
            @NonNull LinearLayout layoutStatusFiltersContainer,
            @NonNull NavigationView navigationView,
            @NonNull View notificationBadge,
            @NonNull RecyclerView rvCategories,
            @NonNull RecyclerView rvCategoriesDynamic,
            @NonNull RecyclerView rvLiveEvents,
            @NonNull RecyclerView rvSportsDynamic,
            @NonNull HorizontalScrollView scrollStatusFilters,
            @NonNull SearchView searchView,
            @NonNull LayoutShimmerSkeletonBinding shimmerSkeleton,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @Nullable Toolbar toolbar,
            @Nullable AppBarLayout tvAppBar,
            @NonNull TextView tvChipAll,
            @NonNull TextView tvChipLive,
            @NonNull TextView tvChipRecent,
            @NonNull TextView tvChipUpcoming,
            @NonNull TextView tvEmptyMessage,
            @NonNull TextView tvErrorMessage,
            @Nullable TextView tvHeaderTitle,
            @Nullable TvSidebarNavItemBinding tvNavCategories,
            @Nullable TvSidebarNavItemBinding tvNavLive,
            @Nullable TvSidebarNavItemBinding tvNavSearch,
            @Nullable TvSidebarNavItemBinding tvNavSports,
            @NonNull TextView tvNotice,
            @Nullable LinearLayout tvSidebar,
            @NonNull ViewPager2 viewPager) {
        // Assigned from the same object that drawerLayout receives below, since bind passes the
        // cast root for both.
        this.rootView = rootView;
        this.blurTarget = blurTarget;
        this.blurView = blurView;
        this.bottomNavCard = bottomNavCard;
        this.btnErrorTelegram = btnErrorTelegram;
        this.btnErrorWebsite = btnErrorWebsite;
        this.btnMenu = btnMenu;
        this.btnNavCopyright = btnNavCopyright;
        this.btnNavExit = btnNavExit;
        this.btnNavFacebook = btnNavFacebook;
        this.btnNavMail = btnNavMail;
        this.btnNavTelegram = btnNavTelegram;
        this.btnNavWebsite = btnNavWebsite;
        this.btnNavWhatsapp = btnNavWhatsapp;
        this.btnRetry = btnRetry;
        this.btnSearch = btnSearch;
        this.chipAll = chipAll;
        this.chipLive = chipLive;
        this.chipRecent = chipRecent;
        this.chipUpcoming = chipUpcoming;
        this.composeBottomNav = composeBottomNav;
        this.composeHighlightsScreen = composeHighlightsScreen;
        this.composeNewsScreen = composeNewsScreen;
        this.drawerLayout = drawerLayout;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.flNotifications = flNotifications;
        this.ivChipAllCheck = ivChipAllCheck;
        this.ivChipLiveCheck = ivChipLiveCheck;
        this.ivChipRecentCheck = ivChipRecentCheck;
        this.ivChipUpcomingCheck = ivChipUpcomingCheck;
        this.layoutStatusFiltersContainer = layoutStatusFiltersContainer;
        this.navigationView = navigationView;
        this.notificationBadge = notificationBadge;
        this.rvCategories = rvCategories;
        this.rvCategoriesDynamic = rvCategoriesDynamic;
        this.rvLiveEvents = rvLiveEvents;
        this.rvSportsDynamic = rvSportsDynamic;
        this.scrollStatusFilters = scrollStatusFilters;
        this.searchView = searchView;
        this.shimmerSkeleton = shimmerSkeleton;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.tvAppBar = tvAppBar;
        this.tvChipAll = tvChipAll;
        this.tvChipLive = tvChipLive;
        this.tvChipRecent = tvChipRecent;
        this.tvChipUpcoming = tvChipUpcoming;
        this.tvEmptyMessage = tvEmptyMessage;
        this.tvErrorMessage = tvErrorMessage;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvNavCategories = tvNavCategories;
        this.tvNavLive = tvNavLive;
        this.tvNavSearch = tvNavSearch;
        this.tvNavSports = tvNavSports;
        this.tvNotice = tvNotice;
        this.tvSidebar = tvSidebar;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root handed to bind, which is the same DrawerLayout held in drawerLayout. After
     * inflate it is the freshly inflated activity_main root.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so no container supplies layout params for
     * the root; the caller must place the returned getRoot in a parent or window itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, so the inflater uses
     * parent only to build layout params, then adds the root by hand. bind then searches only the
     * new root, not the parent's other children. When attachToParent is true, parent must be
     * non-null because addView is called on it directly.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, which
        // is the view bind needs to cast to DrawerLayout.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // Added before bind runs, so the inflated view stays in parent even if bind then fails
            // on a missing required view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks required views in a fixed order and stops at the first one missing, so that order
     * decides which ID the failure message names. Example: if both btnMenu and tvNotice are
     * absent, the btnMenu check fails first, its else branch sets viewId to R.id.btnMenu, and the
     * message names btnMenu's resource. Optional views are looked up along the way and never stop
     * the chain.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // viewId holds the ID to report if a check fails. It starts at blurTarget, so a missing
        // first view needs no else branch. Later views either set it just before their lookup or,
        // for the outer checks, set it in the else branch paired with their null check.
        int viewId = R.id.blurTarget;
        // Returns null rather than throwing when no view under rootView has the ID; the result is
        // cast to the declared type on assignment.
        BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, R.id.blurTarget);
        if (blurTarget != null) {
            CutoutBlurView blurView = ViewBindings.findChildViewById(rootView, R.id.blurView);
            if (blurView != null) {
                MaterialCardView bottomNavCard = ViewBindings.findChildViewById(rootView, R.id.bottomNavCard);
                if (bottomNavCard != null) {
                    MaterialButton btnErrorTelegram = ViewBindings.findChildViewById(rootView, R.id.btnErrorTelegram);
                    if (btnErrorTelegram != null) {
                        MaterialButton btnErrorWebsite = ViewBindings.findChildViewById(rootView, R.id.btnErrorWebsite);
                        if (btnErrorWebsite != null) {
                            ImageButton btnMenu = ViewBindings.findChildViewById(rootView, R.id.btnMenu);
                            if (btnMenu != null) {
                                View btnNavCopyright = ViewBindings.findChildViewById(rootView, R.id.btnNavCopyright);
                                if (btnNavCopyright != null) {
                                    View btnNavExit = ViewBindings.findChildViewById(rootView, R.id.btnNavExit);
                                    if (btnNavExit != null) {
                                        View btnNavFacebook = ViewBindings.findChildViewById(rootView, R.id.btnNavFacebook);
                                        if (btnNavFacebook != null) {
                                            View btnNavMail = ViewBindings.findChildViewById(rootView, R.id.btnNavMail);
                                            if (btnNavMail != null) {
                                                View btnNavTelegram = ViewBindings.findChildViewById(rootView, R.id.btnNavTelegram);
                                                if (btnNavTelegram != null) {
                                                    View btnNavWebsite = ViewBindings.findChildViewById(rootView, R.id.btnNavWebsite);
                                                    if (btnNavWebsite != null) {
                                                        View btnNavWhatsapp = ViewBindings.findChildViewById(rootView, R.id.btnNavWhatsapp);
                                                        if (btnNavWhatsapp != null) {
                                                            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, R.id.btnRetry);
                                                            if (btnRetry != null) {
                                                                // btnSearch is optional, so its result is kept as is
                                                                // and the chain continues even when it is null;
                                                                // viewId moves on to chipAll next.
                                                                ImageButton btnSearch = ViewBindings.findChildViewById(rootView, R.id.btnSearch);
                                                                viewId = R.id.chipAll;
                                                                LinearLayout chipAll = ViewBindings.findChildViewById(rootView, R.id.chipAll);
                                                                if (chipAll != null) {
                                                                    viewId = R.id.chipLive;
                                                                    LinearLayout chipLive = ViewBindings.findChildViewById(rootView, R.id.chipLive);
                                                                    if (chipLive != null) {
                                                                        viewId = R.id.chipRecent;
                                                                        LinearLayout chipRecent = ViewBindings.findChildViewById(rootView, R.id.chipRecent);
                                                                        if (chipRecent != null) {
                                                                            viewId = R.id.chipUpcoming;
                                                                            LinearLayout chipUpcoming = ViewBindings.findChildViewById(rootView, R.id.chipUpcoming);
                                                                            if (chipUpcoming != null) {
                                                                                viewId = R.id.composeBottomNav;
                                                                                ComposeView composeBottomNav = ViewBindings.findChildViewById(rootView, R.id.composeBottomNav);
                                                                                if (composeBottomNav != null) {
                                                                                    // Both screen ComposeViews are optional and looked
                                                                                    // up without checks, so either may be null in the
                                                                                    // result.
                                                                                    ComposeView composeHighlightsScreen = ViewBindings.findChildViewById(rootView, R.id.composeHighlightsScreen);
                                                                                    ComposeView composeNewsScreen = ViewBindings.findChildViewById(rootView, R.id.composeNewsScreen);
                                                                                    // The root itself fills drawerLayout. A root that is
                                                                                    // not a DrawerLayout throws ClassCastException here,
                                                                                    // after every required view before it was found.
                                                                                    DrawerLayout drawerLayout = (DrawerLayout) rootView;
                                                                                    viewId = R.id.emptyState;
                                                                                    LinearLayout emptyState = ViewBindings.findChildViewById(rootView, R.id.emptyState);
                                                                                    if (emptyState != null) {
                                                                                        viewId = R.id.errorState;
                                                                                        LinearLayout errorState = ViewBindings.findChildViewById(rootView, R.id.errorState);
                                                                                        if (errorState != null) {
                                                                                            viewId = R.id.flNotifications;
                                                                                            View flNotifications = ViewBindings.findChildViewById(rootView, R.id.flNotifications);
                                                                                            if (flNotifications != null) {
                                                                                                // ivChipAllCheck and ivChipLiveCheck do not set
                                                                                                // viewId before their lookups; their misses set it
                                                                                                // in the else branches near the end of the method.
                                                                                                // From ivChipRecentCheck on, viewId is set before
                                                                                                // each lookup again.
                                                                                                ImageView ivChipAllCheck = ViewBindings.findChildViewById(rootView, R.id.ivChipAllCheck);
                                                                                                if (ivChipAllCheck != null) {
                                                                                                    ImageView ivChipLiveCheck = ViewBindings.findChildViewById(rootView, R.id.ivChipLiveCheck);
                                                                                                    if (ivChipLiveCheck != null) {
                                                                                                        viewId = R.id.ivChipRecentCheck;
                                                                                                        ImageView ivChipRecentCheck = ViewBindings.findChildViewById(rootView, R.id.ivChipRecentCheck);
                                                                                                        if (ivChipRecentCheck != null) {
                                                                                                            viewId = R.id.ivChipUpcomingCheck;
                                                                                                            ImageView ivChipUpcomingCheck = ViewBindings.findChildViewById(rootView, R.id.ivChipUpcomingCheck);
                                                                                                            if (ivChipUpcomingCheck != null) {
                                                                                                                viewId = R.id.layoutStatusFiltersContainer;
                                                                                                                LinearLayout layoutStatusFiltersContainer = ViewBindings.findChildViewById(rootView, R.id.layoutStatusFiltersContainer);
                                                                                                                if (layoutStatusFiltersContainer != null) {
                                                                                                                    viewId = R.id.navigationView;
                                                                                                                    NavigationView navigationView = ViewBindings.findChildViewById(rootView, R.id.navigationView);
                                                                                                                    if (navigationView != null) {
                                                                                                                        viewId = R.id.notificationBadge;
                                                                                                                        View notificationBadge = ViewBindings.findChildViewById(rootView, R.id.notificationBadge);
                                                                                                                        if (notificationBadge != null) {
                                                                                                                            viewId = R.id.rvCategories;
                                                                                                                            RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, R.id.rvCategories);
                                                                                                                            if (rvCategories != null) {
                                                                                                                                viewId = R.id.rvCategoriesDynamic;
                                                                                                                                RecyclerView rvCategoriesDynamic = ViewBindings.findChildViewById(rootView, R.id.rvCategoriesDynamic);
                                                                                                                                if (rvCategoriesDynamic != null) {
                                                                                                                                    viewId = R.id.rvLiveEvents;
                                                                                                                                    RecyclerView rvLiveEvents = ViewBindings.findChildViewById(rootView, R.id.rvLiveEvents);
                                                                                                                                    if (rvLiveEvents != null) {
                                                                                                                                        viewId = R.id.rvSportsDynamic;
                                                                                                                                        RecyclerView rvSportsDynamic = ViewBindings.findChildViewById(rootView, R.id.rvSportsDynamic);
                                                                                                                                        if (rvSportsDynamic != null) {
                                                                                                                                            viewId = R.id.scrollStatusFilters;
                                                                                                                                            HorizontalScrollView scrollStatusFilters = ViewBindings.findChildViewById(rootView, R.id.scrollStatusFilters);
                                                                                                                                            if (scrollStatusFilters != null) {
                                                                                                                                                viewId = R.id.searchView;
                                                                                                                                                SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
                                                                                                                                                if (searchView != null) {
                                                                                                                                                    viewId = R.id.shimmerSkeleton;
                                                                                                                                                    // Looked up as a plain View because it is the root
                                                                                                                                                    // of an included layout; the typed wrapper is built
                                                                                                                                                    // on the next line.
                                                                                                                                                    View shimmerSkeleton = ViewBindings.findChildViewById(rootView, R.id.shimmerSkeleton);
                                                                                                                                                    if (shimmerSkeleton != null) {
                                                                                                                                                        // Runs the nested bind at once, so any failure
                                                                                                                                                        // inside LayoutShimmerSkeletonBinding.bind happens
                                                                                                                                                        // before swipeRefresh and every later view are
                                                                                                                                                        // looked up.
                                                                                                                                                        LayoutShimmerSkeletonBinding shimmerSkeletonBinding = LayoutShimmerSkeletonBinding.bind(shimmerSkeleton);
                                                                                                                                                        viewId = R.id.swipeRefresh;
                                                                                                                                                        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
                                                                                                                                                        if (swipeRefresh != null) {
                                                                                                                                                            // toolbar and tvAppBar are optional and fetched
                                                                                                                                                            // without checks; viewId is not changed for them.
                                                                                                                                                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                                                                                            AppBarLayout tvAppBar = ViewBindings.findChildViewById(rootView, R.id.tvAppBar);
                                                                                                                                                            viewId = R.id.tvChipAll;
                                                                                                                                                            TextView tvChipAll = ViewBindings.findChildViewById(rootView, R.id.tvChipAll);
                                                                                                                                                            if (tvChipAll != null) {
                                                                                                                                                                viewId = R.id.tvChipLive;
                                                                                                                                                                TextView tvChipLive = ViewBindings.findChildViewById(rootView, R.id.tvChipLive);
                                                                                                                                                                if (tvChipLive != null) {
                                                                                                                                                                    viewId = R.id.tvChipRecent;
                                                                                                                                                                    TextView tvChipRecent = ViewBindings.findChildViewById(rootView, R.id.tvChipRecent);
                                                                                                                                                                    if (tvChipRecent != null) {
                                                                                                                                                                        viewId = R.id.tvChipUpcoming;
                                                                                                                                                                        TextView tvChipUpcoming = ViewBindings.findChildViewById(rootView, R.id.tvChipUpcoming);
                                                                                                                                                                        if (tvChipUpcoming != null) {
                                                                                                                                                                            viewId = R.id.tvEmptyMessage;
                                                                                                                                                                            TextView tvEmptyMessage = ViewBindings.findChildViewById(rootView, R.id.tvEmptyMessage);
                                                                                                                                                                            if (tvEmptyMessage != null) {
                                                                                                                                                                                viewId = R.id.tvErrorMessage;
                                                                                                                                                                                TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, R.id.tvErrorMessage);
                                                                                                                                                                                if (tvErrorMessage != null) {
                                                                                                                                                                                    // From here to tvNotice, the header title and the
                                                                                                                                                                                    // four sidebar items are optional. Each item is
                                                                                                                                                                                    // wrapped only when its include view exists, so
                                                                                                                                                                                    // absent items give null bindings instead of
                                                                                                                                                                                    // failing.
                                                                                                                                                                                    TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, R.id.tvHeaderTitle);
                                                                                                                                                                                    View tvNavCategories = ViewBindings.findChildViewById(rootView, R.id.tvNavCategories);
                                                                                                                                                                                    TvSidebarNavItemBinding tvNavCategoriesBinding = tvNavCategories != null ? TvSidebarNavItemBinding.bind(tvNavCategories) : null;
                                                                                                                                                                                    View tvNavLive = ViewBindings.findChildViewById(rootView, R.id.tvNavLive);
                                                                                                                                                                                    TvSidebarNavItemBinding tvNavLiveBinding = tvNavLive != null ? TvSidebarNavItemBinding.bind(tvNavLive) : null;
                                                                                                                                                                                    View tvNavSearch = ViewBindings.findChildViewById(rootView, R.id.tvNavSearch);
                                                                                                                                                                                    TvSidebarNavItemBinding tvNavSearchBinding = tvNavSearch != null ? TvSidebarNavItemBinding.bind(tvNavSearch) : null;
                                                                                                                                                                                    View tvNavSports = ViewBindings.findChildViewById(rootView, R.id.tvNavSports);
                                                                                                                                                                                    TvSidebarNavItemBinding tvNavSportsBinding = tvNavSports != null ? TvSidebarNavItemBinding.bind(tvNavSports) : null;
                                                                                                                                                                                    viewId = R.id.tvNotice;
                                                                                                                                                                                    TextView tvNotice = ViewBindings.findChildViewById(rootView, R.id.tvNotice);
                                                                                                                                                                                    // viewPager, below, is the last required view. When it
                                                                                                                                                                                    // is present does construction happen, with every
                                                                                                                                                                                    // non-null argument proven non-null by the enclosing
                                                                                                                                                                                    // checks.
                                                                                                                                                                                    if (tvNotice != null) {
                                                                                                                                                                                        // Optional, fetched only after tvNotice has passed
                                                                                                                                                                                        // its check.
                                                                                                                                                                                        LinearLayout tvSidebar = ViewBindings.findChildViewById(rootView, R.id.tvSidebar);
                                                                                                                                                                                        viewId = R.id.viewPager;
                                                                                                                                                                                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
                                                                                                                                                                                        if (viewPager != null) {
                                                                                                                                                                                            // Passes the root twice, once as the private root
                                                                                                                                                                                            // and once as drawerLayout, both the same object
                                                                                                                                                                                            // cast to DrawerLayout. Arguments must follow the
                                                                                                                                                                                            // constructor's parameter order exactly, since
                                                                                                                                                                                            // same-typed views swapped here would compile and
                                                                                                                                                                                            // bind the wrong fields.
                                                                                                                                                                                            return new ActivityMainBinding((DrawerLayout) rootView, blurTarget, blurView, bottomNavCard, btnErrorTelegram, btnErrorWebsite, btnMenu, btnNavCopyright, btnNavExit, btnNavFacebook, btnNavMail, btnNavTelegram, btnNavWebsite, btnNavWhatsapp, btnRetry, btnSearch, chipAll, chipLive, chipRecent, chipUpcoming, composeBottomNav, composeHighlightsScreen, composeNewsScreen, drawerLayout, emptyState, errorState, flNotifications, ivChipAllCheck, ivChipLiveCheck, ivChipRecentCheck, ivChipUpcomingCheck, layoutStatusFiltersContainer, navigationView, notificationBadge, rvCategories, rvCategoriesDynamic, rvLiveEvents, rvSportsDynamic, scrollStatusFilters, searchView, shimmerSkeletonBinding, swipeRefresh, toolbar, tvAppBar, tvChipAll, tvChipLive, tvChipRecent, tvChipUpcoming, tvEmptyMessage, tvErrorMessage, tvHeaderTitle, tvNavCategoriesBinding, tvNavLiveBinding, tvNavSearchBinding, tvNavSportsBinding, tvNotice, tvSidebar, viewPager);
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    } else {
                                                                                                        // Reached only when ivChipAllCheck was found but
                                                                                                        // ivChipLiveCheck was not; control then leaves every
                                                                                                        // enclosing block and falls through to the failure
                                                                                                        // code.
                                                                                                        viewId = R.id.ivChipLiveCheck;
                                                                                                    }
                                                                                                } else {
                                                                                                    // Reached when ivChipAllCheck is missing;
                                                                                                    // ivChipLiveCheck and later views are never looked
                                                                                                    // up in that case.
                                                                                                    viewId = R.id.ivChipAllCheck;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                // Each else from here outward pairs with a null
                                                                // check near the top of the method, so the ID it
                                                                // sets is that of the first required view found
                                                                // missing; all of them fall through to the same
                                                                // failure code.
                                                                viewId = R.id.btnRetry;
                                                            }
                                                        } else {
                                                            viewId = R.id.btnNavWhatsapp;
                                                        }
                                                    } else {
                                                        viewId = R.id.btnNavWebsite;
                                                    }
                                                } else {
                                                    viewId = R.id.btnNavTelegram;
                                                }
                                            } else {
                                                viewId = R.id.btnNavMail;
                                            }
                                        } else {
                                            viewId = R.id.btnNavFacebook;
                                        }
                                    } else {
                                        viewId = R.id.btnNavExit;
                                    }
                                } else {
                                    viewId = R.id.btnNavCopyright;
                                }
                            } else {
                                viewId = R.id.btnMenu;
                            }
                        } else {
                            viewId = R.id.btnErrorWebsite;
                        }
                    } else {
                        viewId = R.id.btnErrorTelegram;
                    }
                } else {
                    viewId = R.id.bottomNavCard;
                }
            } else {
                // Reached when blurTarget was found but blurView was not; a missing blurTarget
                // skips every else and keeps the starting viewId.
                viewId = R.id.blurView;
            }
        }
        // Turns the recorded ID into its resource name through the root's Resources for the
        // message. This runs only on failure, since a full match returns from the innermost block.
        String missingId = rootView.getResources().getResourceName(viewId);
        // Hands the message to ExceptionThrowers.throwNullPointer; the null on the next line is
        // returned only if that call returns normally.
        ExceptionThrowers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
