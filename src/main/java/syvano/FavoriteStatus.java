/*
 * Three favorite states: is a favorite, is not a favorite, and cannot be made a favorite.
 */
package syvano;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FavoriteStatus {
   IS_FAVORITE,
   IS_NOT_FAVORITE,
   CANNOT_BE_FAVORITE;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
