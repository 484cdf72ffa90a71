/*
 * Immutable set of four Android string resource ids for the rationale dialog: title, message,
 * cancel label and continue label. RationaleDialogKt reads them through the getters. equals,
 * hashCode and toString cover all four ids, so instances built from the same ids behave as equal
 * values.
 */
package uk;

import org.jetbrains.annotations.Nullable;

public final class RationaleDialogStrings {
    private final int actionCancelResId;
    private final int actionContinueResId;
    private final int messageResId;
    private final int titleResId;

    /**
     * The argument order is title, message, cancel, continue, which is not the field declaration
     * order. The initializers in FineLocationPermissionKt and LocationPermissionKt pass values in
     * this order.
     */
    public RationaleDialogStrings(int titleResId, int messageResId, int actionCancelResId, int actionContinueResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.actionCancelResId = actionCancelResId;
        this.actionContinueResId = actionContinueResId;
    }

    public final int getActionCancelResId() {
        return this.actionCancelResId;
    }

    public final int getActionContinueResId() {
        return this.actionContinueResId;
    }

    public final int getMessageResId() {
        return this.messageResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    /**
     * Returns false at the first id that differs, and for any object that is not a
     * RationaleDialogStrings.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RationaleDialogStrings)) {
            return false;
        }
        RationaleDialogStrings rationaleDialogStrings = (RationaleDialogStrings) obj;
        if (this.titleResId != rationaleDialogStrings.titleResId) {
            return false;
        }
        if (this.messageResId != rationaleDialogStrings.messageResId) {
            return false;
        }
        if (this.actionCancelResId != rationaleDialogStrings.actionCancelResId) {
            return false;
        }
        return this.actionContinueResId == rationaleDialogStrings.actionContinueResId;
    }

    @Override
    public int hashCode() {
        // Folds the ids in constructor order with multiplier 31, and overflow wraps. Example: ids
        // 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.titleResId * 31) + this.messageResId) * 31) + this.actionCancelResId) * 31) + this.actionContinueResId;
    }

    @Override
    public String toString() {
        return "RationaleDialogStrings(titleResId=" + this.titleResId + ", messageResId=" + this.messageResId + ", actionCancelResId=" + this.actionCancelResId + ", actionContinueResId=" + this.actionContinueResId + ")";
    }
}
