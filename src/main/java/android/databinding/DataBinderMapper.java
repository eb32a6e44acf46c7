/*
 * Resolves which binding class owns an inflated layout. getLayoutId turns a root view's tag into a
 * layout id, and getDataBinder turns that id, together with the view and component, into a call to
 * the matching binder's static bind, which checks the tag again and builds the binding. Unknown
 * tags become 0 and unknown ids become null, so a failed lookup shows up as null rather than an
 * exception. convertBrIdToString runs the other way for variable ids, reading a fixed name table
 * kept in a nested class. No state is kept per instance, so every instance gives the same answers.
 */
package android.databinding;

import android.view.View;

import com.signatic.sfriends.R;

/**
 * Maps layout ids and binding tag strings to binding classes. Both switches list the same 32
 * layouts. A layout added to only one of them yields a tag that resolves to an id with no binder,
 * or a binder that no tag can reach.
 */
class DataBinderMapper {

    static final int TARGET_MIN_SDK = 15;

    /**
     * The mapper has no fields, so a new instance needs no setup before the lookups and behaves
     * like any other.
     */
    public DataBinderMapper() {
    }

    /**
     * Picks the binder from layoutId alone and passes view and component straight to its bind
     * method. Returns null for any id not listed, including the 0 that getLayoutId gives for an
     * unknown tag. Callers must handle null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Case labels must be compile-time constants, so this only compiles where R.layout fields
        // are final. In a library module they are not, and the switch fails to build.
        switch (layoutId) {
            // The switch runs no tag test of its own and passes the view through unchecked.
            // Whether the view really came from this layout is left to the binder's bind.
            case R.layout.activity_buy_coins:
                return com.alnotor.addme.binding.ActivityBuyCoinsBinding.bind(view, dataBindingComponent);
            case R.layout.activity_edit_my_profile:
                return com.alnotor.addme.binding.ActivityEditMyProfileBinding.bind(view, dataBindingComponent);
            case R.layout.fragment_profile_detail:
                return com.alnotor.addme.binding.FragmentProfileDetailBinding.bind(view, dataBindingComponent);
            case R.layout.fragment_basic_info:
                return com.alnotor.addme.binding.FragmentBasicInfoBinding.bind(view, dataBindingComponent);
            case R.layout.fragment_network_profiles:
                return com.alnotor.addme.binding.FragmentNetworkProfilesBinding.bind(view, dataBindingComponent);
            case R.layout.activity_filter:
                return com.alnotor.addme.binding.ActivityFilterBinding.bind(view, dataBindingComponent);
            case R.layout.item_user:
                return com.alnotor.addme.binding.ItemUserBinding.bind(view, dataBindingComponent);
            case R.layout.activity_login:
                return com.alnotor.addme.binding.ActivityLoginBinding.bind(view, dataBindingComponent);
            case R.layout.item_user_action:
                return com.alnotor.addme.binding.ItemUserActionBinding.bind(view, dataBindingComponent);
            case R.layout.fragment_setting_my_profile:
                return com.alnotor.addme.binding.FragmentSettingMyProfileBinding.bind(view, dataBindingComponent);
            case R.layout.activity_main:
                return com.alnotor.addme.binding.ActivityMainBinding.bind(view, dataBindingComponent);
            case R.layout.nav_item:
                return com.alnotor.addme.binding.NavItemBinding.bind(view, dataBindingComponent);
            case R.layout.toolbar:
                return com.alnotor.addme.binding.ToolbarBinding.bind(view, dataBindingComponent);
            case R.layout.activity_feature_me:
                return com.alnotor.addme.binding.ActivityFeatureMeBinding.bind(view, dataBindingComponent);
            case R.layout.fragment_profile_picture:
                return com.alnotor.addme.binding.FragmentProfilePictureBinding.bind(view, dataBindingComponent);
            case R.layout.activity_require_account:
                return com.alnotor.addme.binding.ActivityRequireAccountBinding.bind(view, dataBindingComponent);
            case R.layout.fragment_unlock_profile_dialog:
                return com.alnotor.addme.binding.FragmentUnlockProfileDialogBinding.bind(view, dataBindingComponent);
            case R.layout.nav_header:
                return com.alnotor.addme.binding.NavHeaderBinding.bind(view, dataBindingComponent);
            // FragmentRateDialogBinding.bind compares the view's tag with
            // "layout/fragment_rate_dialog_0" and throws RuntimeException on a mismatch. For
            // example, this id with a view tagged "layout/toolbar_0" throws here instead of
            // returning null.
            case R.layout.fragment_rate_dialog:
                return com.alnotor.addme.binding.FragmentRateDialogBinding.bind(view, dataBindingComponent);
            case R.layout.item_ads:
                return com.alnotor.addme.binding.ItemAdsBinding.bind(view, dataBindingComponent);
            case R.layout.activity_profile_detail:
                return com.alnotor.addme.binding.ActivityProfileDetailBinding.bind(view, dataBindingComponent);
            case R.layout.activity_register:
                return com.alnotor.addme.binding.ActivityRegisterBinding.bind(view, dataBindingComponent);
            case R.layout.item_setting_photo:
                return com.alnotor.addme.binding.ItemSettingPhotoBinding.bind(view, dataBindingComponent);
            case R.layout.fragment_users:
                return com.alnotor.addme.binding.FragmentUsersBinding.bind(view, dataBindingComponent);
            case R.layout.item_setting_checkbox:
                return com.alnotor.addme.binding.ItemSettingCheckboxBinding.bind(view, dataBindingComponent);
            case R.layout.item_setting_header:
                return com.alnotor.addme.binding.ItemSettingHeaderBinding.bind(view, dataBindingComponent);
            case R.layout.fragment_all_users:
                return com.alnotor.addme.binding.FragmentAllUsersBinding.bind(view, dataBindingComponent);
            case R.layout.activity_vip_upgrade:
                return com.alnotor.addme.binding.ActivityVipUpgradeBinding.bind(view, dataBindingComponent);
            case R.layout.item_tag_suggestion:
                return com.alnotor.addme.binding.ItemTagSuggestionBinding.bind(view, dataBindingComponent);
            case R.layout.dialog_number_picker:
                return com.alnotor.addme.binding.DialogNumberPickerBinding.bind(view, dataBindingComponent);
            // The binding class name does not follow the layout name here. Searching for the
            // layout name will not find its binder.
            case R.layout.fragment_setting_change_text:
                return com.alnotor.addme.binding.ChangeTextBinding.bind(view, dataBindingComponent);
            case R.layout.item_setting:
                return com.alnotor.addme.binding.ItemSettingBinding.bind(view, dataBindingComponent);
        }
        // Reached for 0 and for any id without a case. No binder is built and the view is left as
        // it was.
        return null;
    }

    /**
     * Always returns null whatever is passed. Binding a layout from several root views is not
     * handled by this mapper.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] view, int layoutId) {
        // layoutId is not checked either, so an id that the single-view overload binds, such as
        // the one for fragment_users, still gives null through this overload.
        return null;
    }

    /**
     * Tags must match exactly, as "layout/<layout name>_0". The comparison is case-sensitive and
     * uses String equals, so a different suffix or prefix falls through to 0.
     */
    public int getLayoutId(String tag) {
        // Switching on a null String throws NullPointerException, so null has to be turned into 0
        // before the switch.
        if (tag == null) {
            // Null and unmatched tags both give 0, so a caller cannot tell a missing tag from a
            // wrong one.
            return 0;
        }
        // Case order has no effect on the result. Each tag maps to exactly one layout.
        switch (tag) {
            // Every value returned below is a case label in getDataBinder, so each tag that
            // matches here leads to a binder there.
            case "layout/fragment_profile_detail_0":
                return R.layout.fragment_profile_detail;
            case "layout/activity_buy_coins_0":
                return R.layout.activity_buy_coins;
            case "layout/item_tag_suggestion_0":
                return R.layout.item_tag_suggestion;
            case "layout/fragment_all_users_0":
                return R.layout.fragment_all_users;
            case "layout/activity_filter_0":
                return R.layout.activity_filter;
            case "layout/fragment_users_0":
                return R.layout.fragment_users;
            case "layout/item_user_0":
                return R.layout.item_user;
            case "layout/item_setting_photo_0":
                return R.layout.item_setting_photo;
            case "layout/activity_edit_my_profile_0":
                return R.layout.activity_edit_my_profile;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/item_user_action_0":
                return R.layout.item_user_action;
            case "layout/fragment_unlock_profile_dialog_0":
                return R.layout.fragment_unlock_profile_dialog;
            case "layout/fragment_setting_my_profile_0":
                return R.layout.fragment_setting_my_profile;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/nav_item_0":
                return R.layout.nav_item;
            case "layout/toolbar_0":
                return R.layout.toolbar;
            case "layout/activity_feature_me_0":
                return R.layout.activity_feature_me;
            case "layout/fragment_profile_picture_0":
                return R.layout.fragment_profile_picture;
            case "layout/dialog_number_picker_0":
                return R.layout.dialog_number_picker;
            case "layout/activity_require_account_0":
                return R.layout.activity_require_account;
            case "layout/item_setting_0":
                return R.layout.item_setting;
            case "layout/fragment_network_profiles_0":
                return R.layout.fragment_network_profiles;
            case "layout/item_setting_header_0":
                return R.layout.item_setting_header;
            case "layout/item_ads_0":
                return R.layout.item_ads;
            case "layout/activity_vip_upgrade_0":
                return R.layout.activity_vip_upgrade;
            case "layout/item_setting_checkbox_0":
                return R.layout.item_setting_checkbox;
            // Example: "layout/fragment_setting_change_text_0" gives
            // R.layout.fragment_setting_change_text, which getDataBinder turns into a
            // ChangeTextBinding. "layout/fragment_setting_change_text_1" matches no case and gives
            // 0.
            case "layout/fragment_setting_change_text_0":
                return R.layout.fragment_setting_change_text;
            case "layout/fragment_basic_info_0":
                return R.layout.fragment_basic_info;
            case "layout/fragment_rate_dialog_0":
                return R.layout.fragment_rate_dialog;
            case "layout/activity_profile_detail_0":
                return R.layout.activity_profile_detail;
            case "layout/nav_header_0":
                return R.layout.nav_header;
            case "layout/activity_register_0":
                return R.layout.activity_register;
        }
        // 0 marks an unknown tag. Passing it on to getDataBinder matches no case and gives null.
        return 0;
    }

    /**
     * Names the variable ids the bindings use: 0 for all properties, 1 for the bound view model.
     */
    public String convertBrIdToString(int id) {
        // Example: sKeys has two entries, so 0 gives "_all", 1 gives "viewModel", and 2 or -1 give
        // null instead of throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Holding the table in a nested class delays building it: the JVM initializes InnerBrLookup,
     * and with it sKeys, only when convertBrIdToString first reads it.
     */
    private static class InnerBrLookup {
        /**
         * The index is the variable id. ChangeTextBinding and the other bindings here accept only
         * id 1, the "viewModel" entry, in setVariable.
         */
        static String[] sKeys = new String[]{"_all", "viewModel"};
    }
}
