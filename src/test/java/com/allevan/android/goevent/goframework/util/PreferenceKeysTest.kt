/*
 * Pins the preference key names and the content type name tables that PreferenceKeys hands out.
 */
package com.allevan.android.goevent.goframework.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceKeysTest {

    @Test
    fun projectKeysCarryTheProjectSuffixAndFixedKeysStay() {
        // Project-scoped keys are the base name, an underscore and the project suffix.
        assertEquals(listOf("language_wirelesscrystalpalace-2022", "journey_shows_removed_wirelesscrystalpalace-2022",
                "ordering_current_basket_wirelesscrystalpalace-2022", "favorites_wirelesscrystalpalace-2022"),
                listOf(PreferenceKeys.getLanguageKey(), PreferenceKeys.getJourneyShowsRemovedKey(),
                        PreferenceKeys.getOrderingCurrentBasketKey(), PreferenceKeys.getFavoritesKey()))
        // The token bag key is project-scoped too; plain state is not, though project state is;
        // the multi-project key uses a slash form of the suffix, and the location prompt key stays
        // fixed.
        assertEquals(listOf("token_bag_wirelesscrystalpalace-2022", "state", "state_wirelesscrystalpalace-2022",
                "multiProject_wirelesscrystalpalace/2022", "location_never_ask_again"),
                listOf(PreferenceKeys.getTokenBagKey(), PreferenceKeys.getStateKey(), PreferenceKeys.getProjectStateKey(),
                        PreferenceKeys.getMultiProjectSlashKey(), PreferenceKeys.getLocationNeverAskAgainKey()))
    }

    @Test
    fun typeNamesAndTheirReverseLookup() {
        assertEquals("venue", PreferenceKeys.getSingularName(6))
        assertEquals("ads", PreferenceKeys.getPluralName(8))
        // An id with no name gives null in either table.
        assertNull(PreferenceKeys.getSingularName(5))
        assertNull(PreferenceKeys.getPluralName(9))
        // The reverse lookup has its own numbering, as asserted: venue gives 4, html 7 and
        // festival 0.
        assertEquals(4, PreferenceKeys.findTypeId("venue"))
        assertEquals(7, PreferenceKeys.findTypeId("html"))
        assertEquals(0, PreferenceKeys.findTypeId("festival"))
    }
}
