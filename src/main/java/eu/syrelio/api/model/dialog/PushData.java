/*
 * Immutable value holding one push message: a required id and PushType action, plus an optional
 * parameter, title, text, image, mbaccount and expiry time, and a backgroundOnly flag. Instances
 * compare, hash and print by all nine fields, so two built from equal inputs are equal in sets and
 * as map keys.
 */
package eu.syrelio.api.model.dialog;

import org.jetbrains.annotations.Nullable;

import java.time.OffsetDateTime;

import kotlin.jvm.internal.Intrinsics;

public final class PushData {
    private final String id;

    private final PushType action;

    @Nullable
    private final String parameter;

    @Nullable
    private final String title;

    @Nullable
    private final String text;

    @Nullable
    private final String image;

    @Nullable
    private final String mbaccount;

    @Nullable
    private final OffsetDateTime expireDate;

    private final boolean backgroundOnly;

    /**
     * Kotlin's Intrinsics check throws when id or action is null; the other references may be
     * null.
     */
    public PushData(String id, PushType action, @Nullable String parameter, @Nullable String title, @Nullable String text, @Nullable String image, @Nullable String mbaccount, @Nullable OffsetDateTime expireDate, boolean backgroundOnly) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(action, "action");
        this.id = id;
        this.action = action;
        this.parameter = parameter;
        this.title = title;
        this.text = text;
        this.image = image;
        this.mbaccount = mbaccount;
        this.expireDate = expireDate;
        this.backgroundOnly = backgroundOnly;
    }

    public final String getId() {
        return this.id;
    }

    public final PushType getAction() {
        return this.action;
    }

    @Nullable
    public final String getParameter() {
        return this.parameter;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @Nullable
    public final String getImage() {
        return this.image;
    }

    @Nullable
    public final String getMbaccount() {
        return this.mbaccount;
    }

    @Nullable
    public final OffsetDateTime getExpireDate() {
        return this.expireDate;
    }

    public final boolean getBackgroundOnly() {
        return this.backgroundOnly;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference short-circuits to true; any non-PushData, including null, is unequal.
        if (this == other) return true;
        if (!(other instanceof PushData)) return false;

        PushData otherPushData = (PushData) other;

        if (!Intrinsics.areEqual(this.id, otherPushData.id)) return false;
        // Enum constants are singletons, so comparing by identity is enough.
        if (this.action != otherPushData.action) return false;
        if (!Intrinsics.areEqual(this.parameter, otherPushData.parameter)) return false;
        if (!Intrinsics.areEqual(this.title, otherPushData.title)) return false;
        if (!Intrinsics.areEqual(this.text, otherPushData.text)) return false;
        if (!Intrinsics.areEqual(this.image, otherPushData.image)) return false;
        if (!Intrinsics.areEqual(this.mbaccount, otherPushData.mbaccount)) return false;
        // OffsetDateTime equality also compares offsets, so the same instant written with
        // different offsets counts as different.
        if (!Intrinsics.areEqual(this.expireDate, otherPushData.expireDate)) return false;
        if (this.backgroundOnly != otherPushData.backgroundOnly) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as hash = 31 * hash + fieldHash, with 0 for null
        // and 1 or 0 for the flag. Example: id hash 97, action hash A, everything else null or
        // false gives (31*97 + A) * 31^7, with int overflow allowed. The action term uses
        // Enum.hashCode, which is identity-based, so the result can differ between processes.
        int hash = this.id.hashCode();
        hash = 31 * hash + this.action.hashCode();
        hash = 31 * hash + (this.parameter == null ? 0 : this.parameter.hashCode());
        hash = 31 * hash + (this.title == null ? 0 : this.title.hashCode());
        hash = 31 * hash + (this.text == null ? 0 : this.text.hashCode());
        hash = 31 * hash + (this.image == null ? 0 : this.image.hashCode());
        hash = 31 * hash + (this.mbaccount == null ? 0 : this.mbaccount.hashCode());
        hash = 31 * hash + (this.expireDate == null ? 0 : this.expireDate.hashCode());
        hash = 31 * hash + (this.backgroundOnly ? 1 : 0);
        return hash;
    }

    @Override
    public String toString() {
        // Prints every field in name=value form, including title, text and mbaccount; null fields
        // print as null.
        return "PushData(id=" + this.id + ", action=" + this.action + ", parameter=" + this.parameter + ", title=" + this.title + ", text=" + this.text + ", image=" + this.image + ", mbaccount=" + this.mbaccount + ", expireDate=" + this.expireDate + ", backgroundOnly=" + this.backgroundOnly + ')';
    }
}
