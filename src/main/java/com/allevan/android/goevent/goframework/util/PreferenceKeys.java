/*
 * Supplies string keys and entity type names. Two parallel sparse tables map integer type ids to
 * singular and plural names; they are filled once in the static block and read by findTypeId,
 * getSingularName and getPluralName. Each remaining getter returns a key string in one of three
 * shapes: a base name joined by an underscore to ProjectSuffixProvider.getSuffix() at call time, a
 * literal with a fixed project suffix already written in, or a bare name with no suffix. All
 * members are static, and the two tables are the only state.
 */
package com.allevan.android.goevent.goframework.util;

import android.util.SparseArray;

import com.allevan.android.goevent.modules.multiproject.ProjectSuffixProvider;

public class PreferenceKeys {

    /**
     * Holds entries for ids 0 to 8 except 5. Any other id, such as 5 or 9, has no entry, so
     * lookups for it return null.
     */
    private static SparseArray<String> singularNames = new SparseArray<>();
    /**
     * Holds the plural form for exactly the ids in singularNames. A new type must be put in both
     * tables, or one of the two getters returns null for it.
     */
    private static SparseArray<String> pluralNames = new SparseArray<>();

    static {
        // Runs once when the class loads, before any static method can read the tables.
        singularNames.put(0,"event");
        singularNames.put(1,"show");
        singularNames.put(2,"artist");
        singularNames.put(3,"performance");
        singularNames.put(4,"venue");
        singularNames.put(6,"venue"); // same name as type 4
        singularNames.put(7,"html");
        singularNames.put(8,"allevanAd");
        pluralNames.put(0,"events");
        pluralNames.put(1,"shows");
        pluralNames.put(2,"artists");
        pluralNames.put(3,"performances");
        pluralNames.put(4,"venues");
        pluralNames.put(6,"venues"); // same name as type 4
        pluralNames.put(7,"htmls");
        pluralNames.put(8,"ads");
    }

   ///////////////////////////////////////////STATIC METHOD///////////////////////////////

    public static String getJourneyShowsRemovedKey() {
        // The suffix is fetched on every call, so the key follows whatever ProjectSuffixProvider
        // returns at that moment. For example, a suffix S gives journey_shows_removed_S.
        return "journey_shows_removed" + "_" + ProjectSuffixProvider.getSuffix();
    }
    public static String getLanguageKey() {
        // Two projects with different suffixes get distinct language keys from the same base.
        return "language" + "_" + ProjectSuffixProvider.getSuffix();
    }

    /**
     * Reverse lookup from singular name to id, done by a linear scan. SparseArray iterates keys in
     * ascending order, so the first match wins: venue, stored under both 4 and 6, always yields 4.
     * A name with no match, including null because equals(null) is false, falls through to 0.
     * Since 0 is also the id of event, a 0 result cannot tell event apart from an unknown name.
     */
    public static int findTypeId(String name) {
        int size=singularNames.size();
        for (int i=0;i<size;i++) {
            if (singularNames.valueAt(i).equals(name)) return singularNames.keyAt(i);
        }
        return 0;
    }

    public static String getMapPersonalMarkersKey() {
        return "map_personal_markers" + "_" + ProjectSuffixProvider.getSuffix();
    }

    public static String getMusicRecommenderUsedKey () {
        return "music_recommender_has_been_used" + "_" + ProjectSuffixProvider.getSuffix();
    }

    /**
     * Nested one-method interface for types that expose an int id.
     */
    public interface IdProvider {
        int getId();
    }

    /**
     * Returns null for an id with no entry, for example 5, so callers have to handle that before
     * using the string.
     */
    public static String getSingularName(int id) { return singularNames.get(id); }

    public static String getNewBasicMetricsKey() {
        // This key and getNewPushMetricsKey both use the runtime suffix. Each is separate from
        // getMetricsKey, which carries a fixed suffix instead.
        return "new_basic_metrics"+ "_" + ProjectSuffixProvider.getSuffix();
    }

    public static String getNewPushMetricsKey() {
        return "new_push_metrics"+ "_" + ProjectSuffixProvider.getSuffix();
    }

    public static String getAlertTimeBeforeKey() {
        return "alert_time_before"+ "_" + ProjectSuffixProvider.getSuffix();
    }

    public static String getAudioQuizBestScoreKey() {
        return "audio_quiz_best_score"+ "_" + ProjectSuffixProvider.getSuffix();
    }

    public static String getOrderingCurrentBasketKey() {
        return "ordering_current_basket"+ "_" + ProjectSuffixProvider.getSuffix();
    }

    public static String getOrderingHistoryKey() {
        return "ordering_history"+ "_" + ProjectSuffixProvider.getSuffix();
    }

    /**
     * Plural counterpart of getSingularName, with the same null result for absent ids. Id 6 gives
     * the same plural as id 4.
     */
    public static String getPluralName(int id) { return pluralNames.get(id); }


    public static String getPushTargetKey() {
        return "push_target" + "_" + ProjectSuffixProvider.getSuffix();
    }

    public static String getQrCodeGenericKey() {
        return "qr_code_generic"+ "_" + ProjectSuffixProvider.getSuffix();
    }

    public static String getRatingKey() {
        return "rating"+ "_" + ProjectSuffixProvider.getSuffix();
    }

    public static String getRootStateKey() {
        return "root_state"+ "_" + ProjectSuffixProvider.getSuffix();
    }



    public static String getDeezerVipLoungeFormCompletedKey() {
        return "deezerVipLoungeFormCompleted"+"_"+ ProjectSuffixProvider.getSuffix();
    }

    /**
     * Still appends the runtime suffix, as does every getter from here through getJourneyShowsKey.
     */
    public static String getFavoritesKey() {
        return "favorites"+"_"+ ProjectSuffixProvider.getSuffix();
    }

    public static String getFriendsFavoritesPrefsKey() {
        return "friends_favorites_prefs_key"+"_"+ ProjectSuffixProvider.getSuffix();
    }

    public static String getJourneyEventsKey() {
        return "journey_events"+"_"+ ProjectSuffixProvider.getSuffix();
    }

    public static String getJourneyIsEnabledKey() {
        return "journey_is_enabled"+"_"+ ProjectSuffixProvider.getSuffix();
    }

    public static String getJourneyIsRunningKey() {
        return "journey_is_running"+"_"+ ProjectSuffixProvider.getSuffix();
    }

    public static String getJourneyShowsKey() {
        return "journey_shows"+"_"+ ProjectSuffixProvider.getSuffix();
    }

    /**
     * Unlike the getters above, this and most that follow return a literal with a fixed project
     * suffix written in. They do not change when ProjectSuffixProvider returns something else.
     */
    public static String getTokenBagKey() {
        return "token_bag_wirelesscrystalpalace-2022";
    }

    public static String getLocationPermissionIsSetKey() {
        return "location_permission_is_set_wirelesscrystalpalace-2022";
    }

    public static String getWeezeventAccessTokenKey() {
        return "weezeventAccessToken_wirelesscrystalpalace-2022";
    }

    public static String getLocationNeverAskAgainKey() {
        // Bare key with no suffix of any kind, so the string is the same whatever project suffix
        // is in use.
        return "location_never_ask_again";
    }

    public static String getWeezeventSessionIdKey() {
        return "weezeventSessionId_wirelesscrystalpalace-2022";
    }

    public static String getLocationPermissionKey() {
        return "location_permission_wirelesscrystalpalace-2022";
    }

    public static String getMapSearchResultIdKey() {
        return "map_search_result_id_wirelesscrystalpalace-2022";
    }

    public static String getMapSearchResultTypeKey() {
        return "map_search_result_type_wirelesscrystalpalace-2022";
    }

    public static String getGcmKey() {
        return "gcm_wirelesscrystalpalace-2022";
    }

    public static String getRegisteringBackoffKey() {
        // Like the next three getters, this returns a bare key without any project suffix.
        return "registering_backoff";
    }

    public static String getRegistrationIdKey() {
        return "registration_id";
    }

    public static String getStateKey() {
        // Returns the bare string state. getProjectStateKey has the same base plus the fixed
        // suffix, so the two name different keys.
        return "state";
    }

    public static String getUnregisteringBackoffKey() {
        return "unregistering_backoff";
    }

    /**
     * Fixed-suffix key, distinct from the runtime-suffixed metrics keys above.
     */
    public static String getMetricsKey() {
        return "metrics_wirelesscrystalpalace-2022";
    }


    public static String getMultiProjectEditorialKey() {
        // No project suffix here, unlike getMultiProjectKey just below.
        return "multiProject_editorial";
    }

    public static String getMultiProjectKey() {
        return "multiProject_wirelesscrystalpalace-2022";
    }

    public static String getMultiProjectLeftMenuKey() {
        return "multiProject_multiproject_left_menu";
    }

    public static String getMultiProjectSlashKey() {
        // Has a slash where the other fixed-suffix keys have a hyphen, so its string differs from
        // the one getMultiProjectKey returns.
        return "multiProject_wirelesscrystalpalace/2022";
    }

    public static String getNotificationIsSetKey() {
        return "notification_is_set_wirelesscrystalpalace-2022";
    }

    public static String getNotificationKey() {
        return "notification_wirelesscrystalpalace-2022";
    }

    public static String getNotificationPermissionKey() {
        return "notification_permission_wirelesscrystalpalace-2022";
    }

    public static String getNotificationSoundKey() {
        return "notification_sound_wirelesscrystalpalace-2022";
    }

    public static String getAdvertisingIdKey() {
        return "advertising_id_wirelesscrystalpalace-2022";
    }

    public static String getNotificationVibrationKey() {
        return "notification_vibration_wirelesscrystalpalace-2022";
    }

    public static String getOnboardingIsFinishedKey() {
        return "onboarding_is_finished_wirelesscrystalpalace-2022";
    }

    public static String getApplicationVersionKey() {
        return "application_version_wirelesscrystalpalace-2022";
    }

    public static String getOptInsNotificationsKey() {
        return "opt_ins_notifications";
    }

    public static String getBgLocationPerformedKey() {
        return "bg_location_performed_wirelesscrystalpalace-2022";
    }

    public static String getLastAlertDateKey() {
        return "last_alert_date_wirelesscrystalpalace-2022";
    }

    public static String getOrderingLandingShownKey() {
        return "ordering_landing_shown_wirelesscrystalpalace-2022";
    }

    public static String getBluetoothActivatedKey() {
        return "bluetooth_activated_wirelesscrystalpalace-2022";
    }

    public static String getBluetoothEnableRequiredKey() {
        return "bluetoth_enable_required_wirelesscrystalpalace-2022";
    }

    public static String getPrivacyAcceptedKey() {
        return "privacy_accepted_wirelesscrystalpalace-2022";
    }

    public static String getBluetoothIsSetKey() {
        return "bluetooth_is_set_wirelesscrystalpalace-2022";
    }

    public static String getPhotoPermissionIsSetKey() {
        return "photo_permission_is_set_wirelesscrystalpalace-2022";
    }

    public static String getPhotoPermissionKey() {
        return "photo_permission_wirelesscrystalpalace-2022";
    }

    public static String getColocatorDisableKey() {
        return "colocatorDisable_wirelesscrystalpalace-2022";
    }

    public static String getConsentKey() {
        return "consent_wirelesscrystalpalace-2022";
    }

    public static String getShareFavoritesKey() {
        return "share_favorites_wirelesscrystalpalace-2022";
    }

    public static String getDeezerKey() {
        return "deezer_wirelesscrystalpalace-2022";
    }

    public static String getShowVerifyLinkDialogKey() {
        return "show_verify_link_dialog_wirelesscrystalpalace-2022";
    }

    public static String getDeezerPopupShownKey() {
        return "deezer_popup_shown_wirelesscrystalpalace-2022";
    }

    public static String getShowclixAccountInfoKey() {
        // Bare key. getShowclixKey just below carries the fixed suffix, so the two strings never
        // coincide.
        return "showclix_account_info";
    }

    public static String getShowclixKey() {
        return "showclix_wirelesscrystalpalace-2022";
    }

    public static String getFacebookKey() {
        return "facebook_wirelesscrystalpalace-2022";
    }

    public static String getSoundKey() {
        return "sound_wirelesscrystalpalace-2022";
    }

    public static String getSpotifyAccessTokenKey() {
        return "spotifyAccessToken_wirelesscrystalpalace-2022";
    }

    public static String getSpotifyClientAccessTokenKey() {
        return "spotifyClientAccessToken_wirelesscrystalpalace-2022";
    }

    public static String getFavoriteReminderAnimationPerformedKey() {
        return "favorite_reminder_animation_performed_wirelesscrystalpalace-2022";
    }

    public static String getSpotifyClientTokenExpirationKey() {
        return "spotifyClientTokenExpiration_wirelesscrystalpalace-2022";
    }

    public static String getGcUserKey() {
        return "gc_user_wirelesscrystalpalace-2022";
    }

    public static String getSpotifyIsPremiumKey() {
        return "spotifyIsPremium_wirelesscrystalpalace-2022";
    }

    public static String getGcUserIdKey() {
        // Bare key, unlike getGcUserKey, which has the fixed suffix.
        return "gc_user_id";
    }

    public static String getSpotifyRefreshTokenKey() {
        return "spotifyRefreshToken_wirelesscrystalpalace-2022";
    }

    public static String getSpotifyTokenExpirationKey() {
        return "spotifyTokenExpiration_wirelesscrystalpalace-2022";
    }

    public static String getProjectStateKey() {
        // Same base as getStateKey but with the fixed suffix, so the two return different strings.
        return "state_wirelesscrystalpalace-2022";
    }

    public static String getTeaserDisplayedKey() {
        return "teaser_displayed_wirelesscrystalpalace-2022";
    }

    public static String getTermsOfUseKey() {
        // Like every other literal here, a changed string no longer equals the old one, so a
        // lookup by it would miss data stored under the previous text.
        return "termsofuse_wirelesscrystalpalace-2022";
    }

}
