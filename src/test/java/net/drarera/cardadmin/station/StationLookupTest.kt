/*
 * Robolectric tests that build StationLookup on the application context and check that it turns a
 * rail station code, or a bus route and stop code, plus a ride date into names from the shipped
 * data.
 */
package net.drarera.cardadmin.station

import androidx.test.core.app.ApplicationProvider
import app.cardadmin.station.StationLookup
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StationLookupTest {
    @Test
    fun stationCodeAndRideDateNameTheStationFromTheShippedData() = runBlocking {
        // runBlocking runs the suspending lookups on the test thread, and !! fails the test with a
        // NullPointerException if no record matches.
        val lookup = StationLookup(ApplicationProvider.getApplicationContext())
        // Station 23 of the Keikyu main line (213) was renamed on 2020-03-14; the ride date picks the name.
        val before = lookup.findStationCode(0, 213, 23, 2020, 3, 13)!!
        // Same codes, later ride date, so this should give the station's other name.
        val after = lookup.findStationCode(0, 213, 23, 2021, 1, 5)!!
        // Company, line and station are joined with single spaces, so one assertion checks all
        // three fields.
        assertEquals("京急 本線 仲木戸", "${before.company} ${before.line} ${before.station}")
        assertEquals("京急東神奈川", after.station)
    }

    @Test
    fun routeAndStopCodeNameTheBusStopFromTheShippedData() = runBlocking {
        // The ride date is passed here too, although the test expects one fixed name.
        val stop = StationLookup(ApplicationProvider.getApplicationContext()).findBusStop(1001, 12, 2024, 5, 6)!!
        assertEquals("都営バス 新橋駅前", "${stop.company} ${stop.stopName}")
    }
}
