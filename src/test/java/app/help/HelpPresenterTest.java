/*
 * Tests HelpPresenterImpl with a view that records each call as a string in shown. The ApiService
 * is a dynamic proxy that records the filter it receives and always answers with a fixed list.
 * Topics are parsed with Moshi from JSON using the keys titel, url and unter_punkte. The load
 * helper then pumps the main looper until the presenter has shown something.
 */
package app.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import api.ApiService;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import eu.syrelio.api.model.Help;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The help screen's rules: one article opens at once, topics with sub-topics open their list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpPresenterTest {

    /**
     * Calls are recorded in order, and the assertions compare the whole list, so an extra or
     * reordered view call fails a test.
     */
    private final List<String> shown = new ArrayList<>();

    private final HelpListView view = new HelpListView() {
        @Override public void showHelpList(List<Help> helpList) { shown.add("list " + helpList.size()); }
        @Override public void showHelpContent(Help help) { shown.add("content " + help.getTitle()); }
        @Override public void openHelpWebPage(Help help) { shown.add("web " + help.getUrl()); }
        @Override public void openHelpLink(Help help) { shown.add("link " + help.getTitle()); }
        @Override public void showEmptyState() { shown.add("empty"); }
        @Override public void showLoadError() { shown.add("error"); }
        // Loading calls are deliberately not recorded, so they never appear in the compared list.
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    };

    private static List<Help> helps(String json) throws Exception {
        return new Moshi.Builder().build().<List<Help>>adapter(Types.newParameterizedType(List.class, Help.class)).fromJson(json);
    }

    /** The backend answering GET helps?filter= with the given topics. */
    private static ApiService answering(List<Help> helps, List<String> filters) {
        // Every ApiService method answers the same way. args[0] is cast to String, so a called
        // method whose first argument is not a String would throw a ClassCastException.
        return (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> {
                    // A null filter is recorded as null rather than skipped.
                    filters.add((String) args[0]);
                    return Observable.just(helps);
                });
    }

    private void load(HelpPresenter presenter, String filter) throws InterruptedException {
        presenter.loadHelp(filter);
        // Polls up to 100 times at 20 ms, about two seconds, and idles the main looper each round
        // so results delivered there reach the view. It stops at the first recorded call. If
        // nothing arrives, the assertions fail instead of the loop hanging.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aSingleArticleOpensAtOnce() throws Exception {
        List<String> filters = new ArrayList<>();
        HelpPresenter presenter = new HelpPresenterImpl(view, answering(helps("[{\"titel\":\"Lost items\",\"url\":\"https://help/lost\"}]"), filters));

        load(presenter, "lost");

        assertEquals("lost", filters.get(0));
        // A result of exactly one topic goes straight to showHelpContent, with no list shown
        // first.
        assertEquals(List.of("content Lost items"), shown);
    }

    @Test
    public void topicsOpenTheirArticleOrTheirSubTopics() throws Exception {
        List<Help> topics = helps("[{\"titel\":\"Payment\",\"unter_punkte\":[{\"titel\":\"Cards\",\"url\":\"https://help/cards\"}]},"
                + "{\"titel\":\"Lost items\",\"url\":\"https://help/lost\"},{\"titel\":\"Nothing\"}]");
        HelpPresenter presenter = new HelpPresenterImpl(view, answering(topics, new ArrayList<>()));

        load(presenter, null);
        // Payment has sub-topics and leads to openHelpLink. Lost items has a url and leads to
        // openHelpWebPage. Nothing has neither and records nothing, which is why only three
        // entries are expected.
        presenter.onHelpClicked(topics.get(0));
        presenter.onHelpClicked(topics.get(1));
        presenter.onHelpClicked(topics.get(2));

        assertEquals(List.of("list 3", "link Payment", "web https://help/lost"), shown);
    }
}
