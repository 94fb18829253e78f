/*
 * Maps Android layout resource ids to generated data-binding classes, so that a binding can be
 * built for an inflated root view. The static table turns each resource id into a small internal
 * id from 1 to 22. getDataBinder looks up that id, checks the view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding class. getLayoutId works in the
 * other direction, from a tag back to a resource id, by comparing the tag's name with R.layout
 * field names through reflection. collectDependencies supplies two further mappers, and
 * convertBrIdToString names the two binding variable ids known here.
 */
package com.ixratix.mit;

import app.binding.ActivitySignInBinding;
import app.binding.ArticleDetailsBindingImpl;
import app.binding.ArticlesListBinding;
import app.binding.ButtonLayoutBinding;
import app.binding.CategoryListBinding;
import app.binding.EditProfileBinding;
import app.binding.FormBinding;
import app.binding.ForYouBinding;
import app.binding.HomeFragmentBindingImpl;
import app.binding.LoginBinding;
import app.binding.LoginBinding2;
import app.binding.NewsPreferencesBindingImpl;
import app.binding.NotificationsBindingImpl;
import app.binding.SavedArticlesBinding;
import app.binding.SearchBinding;
import app.binding.SearchResultsBinding;
import app.binding.SettingsFragmentBinding;
import app.binding.SplashBinding;
import app.binding.TagArticlesBinding;
import app.binding.TagArticlesBinding2;
import app.binding.VerificationCodeBindingImpl;
import app.binding.VideosBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * The LAYOUT_ constants serve only as switch labels. They start at 1 because
     * SparseIntArray.get returns 0 for a missing key, so 0 can mean "not in the table".
     */
    private static final int LAYOUT_ACTIVITYARTICLEDETAILS = 1;

    private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

    private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 3;

    private static final int LAYOUT_ACTIVITYRECIEVELINK = 4;

    private static final int LAYOUT_ACTIVITYSEARCH = 5;

    private static final int LAYOUT_ACTIVITYSIGNIN = 6;

    private static final int LAYOUT_ACTIVITYSIGNUP = 7;

    private static final int LAYOUT_ACTIVITYSINGLECATEGORY = 8;

    private static final int LAYOUT_ACTIVITYSINGLETAG = 9;

    private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 10;

    private static final int LAYOUT_FRAGMENTCATEGORIES = 11;

    private static final int LAYOUT_FRAGMENTCONTACTUS = 12;

    private static final int LAYOUT_FRAGMENTFORYOU = 13;

    private static final int LAYOUT_FRAGMENTHOME = 14;

    private static final int LAYOUT_FRAGMENTMAILNEWS = 15;

    private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 16;

    private static final int LAYOUT_FRAGMENTPERSONALCATEGORIES = 17;

    private static final int LAYOUT_FRAGMENTPRODUCTS = 18;

    private static final int LAYOUT_FRAGMENTSAVEDARTICLES = 19;

    private static final int LAYOUT_FRAGMENTSETTINGS = 20;

    private static final int LAYOUT_FRAGMENTVIDEOS = 21;

    private static final int LAYOUT_LAYOUTPROMPTLOGIN = 22;

    // Maps layout resource ids to the internal ids used when creating bindings
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

    static {
        // Each resource id maps to exactly one internal id. Adding a layout means adding a
        // constant, a put here and a case in getDataBinder, or getDataBinder will return null
        // for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_details, LAYOUT_ACTIVITYARTICLEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recieve_link, LAYOUT_ACTIVITYRECIEVELINK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_category, LAYOUT_ACTIVITYSINGLECATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_tag, LAYOUT_ACTIVITYSINGLETAG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_us, LAYOUT_FRAGMENTCONTACTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_you, LAYOUT_FRAGMENTFORYOU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mail_news, LAYOUT_FRAGMENTMAILNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_categories, LAYOUT_FRAGMENTPERSONALCATEGORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products, LAYOUT_FRAGMENTPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_articles, LAYOUT_FRAGMENTSAVEDARTICLES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videos, LAYOUT_FRAGMENTVIDEOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_prompt_log_in, LAYOUT_LAYOUTPROMPTLOGIN);
    }

    /**
     * Builds a new list on each call with two mappers: the base-adapters mapper and one from a
     * library package. Layouts and variable ids that are not in this class's table are left to
     * those mappers.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.github.islamkhsh.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null when layoutId is not in the table. For a known layout, a missing tag raises
     * RuntimeException, and a tag naming another layout or variant raises
     * IllegalArgumentException. Example: R.layout.fragment_home looks up 14, and the view must
     * carry the tag "layout/fragment_home_0" to yield a HomeFragmentBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // An absent key yields 0 and every stored internal id is at least 1, so the test below
        // separates known layouts from unknown ones.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once, before the switch, so a known layout inflated without a tag
            // fails here with a generic RuntimeException.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only the _0 tag of its own layout. The binding class built is the
            // one written in the case and does not always follow the layout's name:
            // activity_change_password, for instance, builds VerificationCodeBindingImpl.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYARTICLEDETAILS: {
                    // equals is called on the string literal, so a tag that is not a String fails
                    // the match and falls through to the throw instead of causing a cast error.
                    if ("layout/activity_article_details_0".equals(tag)) {
                        return new ArticleDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_article_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
                    if ("layout/activity_change_password_0".equals(tag)) {
                        return new VerificationCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
                    if ("layout/activity_forgot_password_0".equals(tag)) {
                        return new LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYRECIEVELINK: {
                    if ("layout/activity_recieve_link_0".equals(tag)) {
                        return new SplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recieve_link is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSEARCH: {
                    if ("layout/activity_search_0".equals(tag)) {
                        return new SearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSIGNIN: {
                    if ("layout/activity_sign_in_0".equals(tag)) {
                        return new ActivitySignInBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSIGNUP: {
                    if ("layout/activity_sign_up_0".equals(tag)) {
                        return new EditProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSINGLECATEGORY: {
                    if ("layout/activity_single_category_0".equals(tag)) {
                        return new TagArticlesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_single_category is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYSINGLETAG: {
                    if ("layout/activity_single_tag_0".equals(tag)) {
                        return new TagArticlesBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_single_tag is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTACCOUNTSETTINGS: {
                    if ("layout/fragment_account_settings_0".equals(tag)) {
                        return new FormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCATEGORIES: {
                    if ("layout/fragment_categories_0".equals(tag)) {
                        return new CategoryListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCONTACTUS: {
                    if ("layout/fragment_contact_us_0".equals(tag)) {
                        return new LoginBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_contact_us is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTFORYOU: {
                    if ("layout/fragment_for_you_0".equals(tag)) {
                        return new ForYouBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_for_you is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAILNEWS: {
                    if ("layout/fragment_mail_news_0".equals(tag)) {
                        return new NewsPreferencesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mail_news is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNOTIFICATIONS: {
                    if ("layout/fragment_notifications_0".equals(tag)) {
                        return new NotificationsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPERSONALCATEGORIES: {
                    if ("layout/fragment_personal_categories_0".equals(tag)) {
                        return new ArticlesListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_personal_categories is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRODUCTS: {
                    if ("layout/fragment_products_0".equals(tag)) {
                        return new SearchResultsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSAVEDARTICLES: {
                    if ("layout/fragment_saved_articles_0".equals(tag)) {
                        return new SavedArticlesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_saved_articles is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new SettingsFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTVIDEOS: {
                    if ("layout/fragment_videos_0".equals(tag)) {
                        return new VideosBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_videos is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPROMPTLOGIN: {
                    if ("layout/layout_prompt_log_in_0".equals(tag)) {
                        return new ButtonLayoutBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_prompt_log_in is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids not in the table, since every stored internal id has a case
        // that either returns or throws.
        return null;
    }

    /**
     * Overload for a layout given as several root views; the tag is taken from views[0]. For a
     * known layout it only checks that this tag exists, and every path ends in null or an
     * exception.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty input returns null before the lookup, which keeps views[0] below within
        // range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** The layout a root view's tag ("layout/name_0") names, or 0. */
    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one lacking the "layout/" prefix or the "_0" suffix, gives 0 at once. The
        // tag "layout/_0" passes this check with an empty name, which matches no field.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Removes the 7-character prefix and the 2-character suffix, so "layout/fragment_home_0"
        // gives "fragment_home".
        String name = tag.substring("layout/".length(), tag.length() - 2);
        // Scans the table keys in index order and returns the first one whose R.layout field name
        // equals name. A layout that exists in R.layout but not in the table yields 0. Every step
        // calls layoutName, which walks all R.layout fields, so one lookup can cost the table size
        // times the field count.
        for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
            int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            if (("layout/" + name + "_0").equals(tag) && name.equals(layoutName(layoutId))) {
                return layoutId;
            }
        }
        return 0;
    }

    /**
     * Finds by reflection the public R.layout field whose int value equals layoutId and returns
     * its name. It returns the first match, or null if no field matches, and skips any field that
     * raises IllegalAccessException. getInt(null) reads the fields as static, with no instance.
     */
    private static String layoutName(int layoutId) {
        for (java.lang.reflect.Field field : R.layout.class.getFields()) {
            try {
                if (field.getInt(null) == layoutId) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    /**
     * Only BR.viewModel and BR._all map to names, "viewModel" and "_all"; any other id gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == com.ixratix.mit.BR.viewModel ? "viewModel" : localId == com.ixratix.mit.BR._all ? "_all" : null;
    }
}
