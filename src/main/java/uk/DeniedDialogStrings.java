/*
 * Immutable set of four Android string resource ids for the denied-permission dialog: title,
 * message, dismiss label and settings label. AppSettingsDialogKt reads them through the getters.
 * equals, hashCode and toString all cover the four ids, so two instances built from the same ids
 * compare and hash the same.
 */
package uk;

import org.jetbrains.annotations.Nullable;

public final class DeniedDialogStrings {
    private final int actionDismissResId;
    private final int actionNavigateToSettingsResId;
    private final int messageResId;
    private final int titleResId;

    /**
     * The argument order is title, message, dismiss, settings, which is not the field declaration
     * order. The static initializers in FineLocationPermissionKt and LocationPermissionKt pass
     * values in this constructor order.
     */
    public DeniedDialogStrings(int titleResId, int messageResId, int actionDismissResId, int actionNavigateToSettingsResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.actionDismissResId = actionDismissResId;
        this.actionNavigateToSettingsResId = actionNavigateToSettingsResId;
    }

    public final int getActionDismissResId() {
        return this.actionDismissResId;
    }

    public final int getActionNavigateToSettingsResId() {
        return this.actionNavigateToSettingsResId;
    }

    public final int getMessageResId() {
        return this.messageResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    /**
     * Returns false at the first id that differs, and for any object that is not a
     * DeniedDialogStrings.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeniedDialogStrings)) {
            return false;
        }
        DeniedDialogStrings deniedDialogStrings = (DeniedDialogStrings) obj;
        if (this.titleResId != deniedDialogStrings.titleResId) {
            return false;
        }
        if (this.messageResId != deniedDialogStrings.messageResId) {
            return false;
        }
        if (this.actionDismissResId != deniedDialogStrings.actionDismissResId) {
            return false;
        }
        return this.actionNavigateToSettingsResId == deniedDialogStrings.actionNavigateToSettingsResId;
    }

    /**
     * Folds the ids in constructor order with multiplier 31, and int overflow simply wraps.
     * Example: ids 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
     */
    @Override
    public int hashCode() {
        return (((((this.titleResId * 31) + this.messageResId) * 31) + this.actionDismissResId) * 31) + this.actionNavigateToSettingsResId;
    }

    @Override
    public String toString() {
        return "DeniedDialogStrings(titleResId=" + this.titleResId + ", messageResId=" + this.messageResId + ", actionDismissResId=" + this.actionDismissResId + ", actionNavigateToSettingsResId=" + this.actionNavigateToSettingsResId + ")";
    }
}
