/*
 * Declares the injector for BookmarksFragment, together with the factory type that builds it.
 */
package app.bookmarks;

import dagger.android.AndroidInjector;

import eu.syrelio.features.menu.bookmarks.BookmarksFragment;

public interface BookmarksFragmentSubcomponent extends AndroidInjector<BookmarksFragment> {

    interface Builder extends AndroidInjector.Factory<BookmarksFragment> {

    }

}
