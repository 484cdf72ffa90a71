/*
 * Holds a description item's type, title, subtitle, image, height, table of string rows and text,
 * and defines value equality over all seven fields. Every field except height may be null, and
 * equals, hashCode and toString all handle that. Two items are equal only when every field
 * matches.
 */
package eu.syrelio.api.model;

import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Objects;

public final class DescriptionItemUnion {

  private String type;
  private String title;
  private String subtitle;
  private String image;
  private int height;
  private List<List<String>> table;
  private String text;

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) return true;
    if (!(other instanceof DescriptionItemUnion)) return false;

    DescriptionItemUnion that = (DescriptionItemUnion) other;

    // Objects.equals treats two nulls as equal, so items that both leave a field unset still
    // match.
    if (!Objects.equals(type, that.type)) return false;
    if (!Objects.equals(title, that.title)) return false;
    if (!Objects.equals(subtitle, that.subtitle)) return false;
    if (!Objects.equals(image, that.image)) return false;
    // height compares by value, and an unset height is 0.
    if (height != that.height) return false;
    // The table compares through List.equals, so rows and cells must match in the same order.
    if (!Objects.equals(table, that.table)) return false;
    if (!Objects.equals(text, that.text)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Like equals, this is null-safe, so fields that are unset still hash correctly.
    int result = Objects.hashCode(type);
    result = 31 * result + Objects.hashCode(title);
    result = 31 * result + Objects.hashCode(subtitle);
    result = 31 * result + Objects.hashCode(image);
    result = 31 * result + height;
    result = 31 * result + Objects.hashCode(table);
    result = 31 * result + Objects.hashCode(text);

    return result;
  }

  @Override
  public String toString() {
    return (
        "DescriptionItemUnion("
        + "type=" + type + ", "
        + "title=" + title + ", "
        + "subtitle=" + subtitle + ", "
        + "image=" + image + ", "
        + "height=" + height + ", "
        + "table=" + table + ", "
        + "text=" + text
        + ")"
    );
  }
}
