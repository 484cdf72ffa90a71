/*
 * Decides whether a FavoriteStatus allows marking as a favourite; only IS_NOT_FAVORITE yields
 * true.
 */
package eu.syrelio.features.maps.active;

import kotlin.NoWhenBranchMatchedException;

import syvano.FavoriteStatus;

public final class FavoriteStatusKt {
    public static final boolean canBeFavorited(FavoriteStatus favoriteStatus) {
        return checkCanBeFavorited(favoriteStatus);
    }

    private static final boolean checkCanBeFavorited(FavoriteStatus favoriteStatus) {
        // A status that is already a favourite, or that cannot become one, gives false. Any
        // unlisted constant throws NoWhenBranchMatchedException, and a null status fails on the
        // switch itself.
        switch (favoriteStatus) {
            case IS_FAVORITE:
            case CANNOT_BE_FAVORITE:
                return false;
            case IS_NOT_FAVORITE:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
