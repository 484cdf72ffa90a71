/*
 * Opens a fresh in-memory Room database before each test and closes it afterwards, so no rows
 * carry over between tests, and goes through the LocationRepository it provides. One test checks
 * that recent addresses come out once each, newest save first. The other checks that re-saving
 * bookmarks with a new marker value and then deleting by that value keeps only the bookmarks saved
 * with it.
 */
package eu.syrelio.storage;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import app.location.storage.FavoriteLocation;
import app.location.storage.Location2;
import app.location.storage.RecentLocation;
import app.location2.LocationRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The app's database: recent addresses for the destination step and the bookmarks kept for the address search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    private AppDatabase database;
    private LocationRepository locations;

    @Before
    public void openDatabase() {
        // Main-thread queries are allowed because the repository is called and read synchronously
        // on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
        locations = database.locationRepository();
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    private static Location2 address(String street, double latitude) {
        // Only street and latitude vary between test addresses; country, city, postcode, house
        // number and longitude stay fixed.
        return new Location2("DE", "Berlin", "10115", street, "1", "Germany", latitude, 13.4, "", null);
    }

    @Test
    public void recentAddressesComeLatestFirstAndOnceEach() throws InterruptedException {
        locations.saveLocations(address("Invalidenstr.", 52.53));
        // The pauses keep the saves apart in time, so their order is not left to a tie.
        Thread.sleep(5);
        locations.saveLocations(address("Chausseestr.", 52.52));
        Thread.sleep(5);
        locations.saveLocations(address("Invalidenstr.", 52.53));

        // blockingFirst takes the first emission of the list, capped at ten entries.
        List<RecentLocation> recents = locations.observeRecentLocations(10).blockingFirst();

        // Invalidenstr. was saved twice but appears once, ahead of Chausseestr., because its
        // second save is the latest.
        assertEquals(2, recents.size());
        assertEquals("Invalidenstr.", recents.get(0).getStreetName());
        assertEquals("Chausseestr.", recents.get(1).getStreetName());
    }

    @Test
    public void storingBookmarksAgainDropsTheOnesNoLongerThere() {
        locations.saveBookmark(address("Invalidenstr.", 52.53), "b1", "home", "Home", null, 1L);
        locations.saveBookmark(address("Chausseestr.", 52.52), "b2", "work", "Work", null, 1L);

        // the next load of the bookmarks holds only the second one
        locations.saveBookmark(address("Chausseestr.", 52.52), "b2", "work", "Work", null, 2L);
        // b1 was stored only with 1L and is removed; b2 was re-saved with 2L, replacing its
        // earlier row, and stays.
        locations.deleteBookmark(2L);

        List<FavoriteLocation> bookmarks = locations.observeBookmarks().blockingGet();
        assertEquals(1, bookmarks.size());
        assertEquals("b2", bookmarks.get(0).getBookmarkId());
        assertEquals("Chausseestr.", bookmarks.get(0).getLocation().getStreet());
    }
}
