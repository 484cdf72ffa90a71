/*
 * Converts a User to and from a JSON object whose keys are mostly German or snake_case names such
 * as "vorname" and "passwort_vorhanden". The constructor builds one name table and gets one
 * delegate adapter per field type from the given Moshi. fromJson walks the object key by key,
 * sends each value through the matching delegate, then checks the required fields before calling
 * the User constructor. toJson writes every field back under the same keys in a fixed order. Five
 * keys are required (id, passwort_erforderlich, passwort_vorhanden, telefonnummer_verifiziert and
 * has_business); the rest may be absent or null.
 */
package eu.syrelio.api.model.user;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import org.jetbrains.annotations.Nullable;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserJsonAdapter extends JsonAdapter<User> {
  /**
   * Name table for selectName; positions 0 to 13 are the case labels in fromJson, so reordering or
   * inserting a key here must be mirrored in the switch.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Same String type as stringAdapter; the difference is only in fromJson, which checks values
   * from stringAdapter for null and passes values from this one through unchecked.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  private final JsonAdapter<PasswordOptions> passwordOptionsAdapter;

  private final JsonAdapter<UserPhoneNumber> nullableUserPhoneNumberAdapter;

  /**
   * Shared by all three required flags; it is looked up for primitive boolean, and fromJson still
   * compares each boxed result against null.
   */
  private final JsonAdapter<Boolean> booleanAdapter;

  private final JsonAdapter<SocialMediaAccountData> nullableSocialMediaAccountDataAdapter;

  private final JsonAdapter<PaymentAddress> nullablePaymentAddressAdapter;

  public UserJsonAdapter(Moshi moshi) {
    
    super();
    JsonReader.Options options = JsonReader.Options.of("id", "vorname", "name", "email", "passwort_erforderlich", "telefonnummer", "profilbild_url", "passwort_vorhanden", "telefonnummer_verifiziert", "socialmedia_account", "rechnungsadresse", "business_member_id", "has_business", "score");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    // Each delegate is looked up once here and reused for every fromJson and toJson call, so the
    // lookup cost is paid per adapter instance, not per document.
    JsonAdapter stringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "mbAccountName");
    Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
    this.stringAdapter = stringJsonAdapter;
    JsonAdapter nullableStringJsonAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "firstName");
    Intrinsics.checkNotNullExpressionValue(nullableStringJsonAdapter, "adapter(...)");
    this.nullableStringAdapter = nullableStringJsonAdapter;
    JsonAdapter passwordOptionsJsonAdapter = moshi.adapter(PasswordOptions.class, SetsKt.emptySet(), "passwordOptions");
    Intrinsics.checkNotNullExpressionValue(passwordOptionsJsonAdapter, "adapter(...)");
    this.passwordOptionsAdapter = passwordOptionsJsonAdapter;
    JsonAdapter userPhoneNumberJsonAdapter = moshi.adapter(UserPhoneNumber.class, SetsKt.emptySet(), "userPhoneNumber");
    Intrinsics.checkNotNullExpressionValue(userPhoneNumberJsonAdapter, "adapter(...)");
    this.nullableUserPhoneNumberAdapter = userPhoneNumberJsonAdapter;
    JsonAdapter booleanJsonAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "isPasswordAvailable");
    Intrinsics.checkNotNullExpressionValue(booleanJsonAdapter, "adapter(...)");
    this.booleanAdapter = booleanJsonAdapter;
    JsonAdapter socialMediaAccountDataJsonAdapter = moshi.adapter(SocialMediaAccountData.class, SetsKt.emptySet(), "socialMediaAccountData");
    Intrinsics.checkNotNullExpressionValue(socialMediaAccountDataJsonAdapter, "adapter(...)");
    this.nullableSocialMediaAccountDataAdapter = socialMediaAccountDataJsonAdapter;
    JsonAdapter paymentAddressJsonAdapter = moshi.adapter(PaymentAddress.class, SetsKt.emptySet(), "paymentAddress");
    Intrinsics.checkNotNullExpressionValue(paymentAddressJsonAdapter, "adapter(...)");
    this.nullablePaymentAddressAdapter = paymentAddressJsonAdapter;
  }

  /**
   * Every local starts as null so that after the loop null means the key never appeared or was
   * null; a required key that appears with a JSON null fails at once with unexpectedNull, while
   * one that never appears fails after endObject with missingProperty.
   */
  @Override
  public User fromJson(JsonReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    Boolean isPasswordAvailable = null;
    Boolean hasBusiness = null;
    String mbAccountName = null;
    Boolean isPhoneNumberVerified = null;
    String firstName = null;
    String lastName = null;
    String email = null;
    PasswordOptions passwordOptions = null;
    UserPhoneNumber userPhoneNumber = null;
    String pictureUrl = null;
    SocialMediaAccountData socialMediaAccountData = null;
    PaymentAddress paymentAddress = null;
    String businessMemberId = null;
    String score = null;
    // Keys may come in any order; a repeated key overwrites the earlier value, so the last
    // occurrence wins.
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          // selectName returns -1 for an unknown key without consuming it, so both the name and
          // its whole value, including any nested object or array, are skipped to keep the reader
          // on the next key.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // The "id" key fills mbAccountName; a JSON null here throws immediately, and the error
          // names both the property and the JSON key.
          mbAccountName = this.stringAdapter.fromJson(reader);
          if (Intrinsics.areEqual(mbAccountName, null)) {
            JsonDataException e = Util.unexpectedNull("mbAccountName", "id", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
            throw e;
          }
          break;
        case 1:
          // Nullable fields such as vorname accept a JSON null and leave the local null, the same
          // result as leaving the key out.
          firstName = this.nullableStringAdapter.fromJson(reader);
          break;
        case 2:
          lastName = this.nullableStringAdapter.fromJson(reader);
          break;
        case 3:
          email = this.nullableStringAdapter.fromJson(reader);
          break;
        case 4:
          passwordOptions = this.passwordOptionsAdapter.fromJson(reader);
          if (Intrinsics.areEqual(passwordOptions, null)) {
            JsonDataException e = Util.unexpectedNull("passwordOptions", "passwort_erforderlich", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
            throw e;
          }
          break;
        case 5:
          userPhoneNumber = this.nullableUserPhoneNumberAdapter.fromJson(reader);
          break;
        case 6:
          pictureUrl = this.nullableStringAdapter.fromJson(reader);
          break;
        case 7:
          isPasswordAvailable = this.booleanAdapter.fromJson(reader);
          if (Intrinsics.areEqual(isPasswordAvailable, null)) {
            JsonDataException e = Util.unexpectedNull("isPasswordAvailable", "passwort_vorhanden", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
            throw e;
          }
          break;
        case 8:
          isPhoneNumberVerified = this.booleanAdapter.fromJson(reader);
          if (Intrinsics.areEqual(isPhoneNumberVerified, null)) {
            JsonDataException e = Util.unexpectedNull("isPhoneNumberVerified", "telefonnummer_verifiziert", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
            throw e;
          }
          break;
        case 9:
          socialMediaAccountData = this.nullableSocialMediaAccountDataAdapter.fromJson(reader);
          break;
        case 10:
          paymentAddress = this.nullablePaymentAddressAdapter.fromJson(reader);
          break;
        case 11:
          businessMemberId = this.nullableStringAdapter.fromJson(reader);
          break;
        case 12:
          hasBusiness = this.booleanAdapter.fromJson(reader);
          if (Intrinsics.areEqual(hasBusiness, null)) {
            JsonDataException e = Util.unexpectedNull("hasBusiness", "has_business", reader);
            Intrinsics.checkNotNullExpressionValue(e, "unexpectedNull(...)");
            throw e;
          }
          break;
        case 13:
          score = this.nullableStringAdapter.fromJson(reader);
          break;
      }
    } 
    reader.endObject();
    // The required checks run in this order, so when several keys are absent the error names the
    // first missing one; for example {"id":"x"} reports passwordOptions.
    if (Intrinsics.areEqual(mbAccountName, null)) {
      JsonDataException e = Util.missingProperty("mbAccountName", "id", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    } 
    if (Intrinsics.areEqual(passwordOptions, null)) {
      JsonDataException e = Util.missingProperty("passwordOptions", "passwort_erforderlich", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    } 
    if (Intrinsics.areEqual(isPasswordAvailable, null)) {
      JsonDataException e = Util.missingProperty("isPasswordAvailable", "passwort_vorhanden", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    } 
    // Unboxing happens only after the null check above, so it cannot throw a NullPointerException
    // here.
    boolean passwordAvailableValue = isPasswordAvailable.booleanValue();
    if (Intrinsics.areEqual(isPhoneNumberVerified, null)) {
      JsonDataException e = Util.missingProperty("isPhoneNumberVerified", "telefonnummer_verifiziert", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    } 
    boolean phoneNumberVerifiedValue = isPhoneNumberVerified.booleanValue();
    if (Intrinsics.areEqual(hasBusiness, null)) {
      JsonDataException e = Util.missingProperty("hasBusiness", "has_business", reader);
      Intrinsics.checkNotNullExpressionValue(e, "missingProperty(...)");
      throw e;
    } 
    boolean hasBusinessValue = hasBusiness.booleanValue();
    // Arguments are positional and must match the User constructor; the three unboxed flags sit in
    // positions 8, 9 and 13.
    return new User(mbAccountName, firstName, lastName, email, passwordOptions, userPhoneNumber, pictureUrl, passwordAvailableValue, phoneNumberVerifiedValue, socialMediaAccountData, paymentAddress, businessMemberId, hasBusinessValue, score);
  }

  /**
   * Writes all fourteen keys in the name-table order. A null User is rejected, so callers with
   * nullable values must wrap the adapter with nullSafe(). Whether nullable fields appear as
   * explicit nulls depends on the writer's serializeNulls setting.
   */
  @Override
  public void toJson(JsonWriter writer, @Nullable User value_) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null)
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); 
    writer.beginObject();
    writer.name("id");
    this.stringAdapter.toJson(writer, value_.getMbAccountName());
    writer.name("vorname");
    this.nullableStringAdapter.toJson(writer, value_.getFirstName());
    writer.name("name");
    this.nullableStringAdapter.toJson(writer, value_.getLastName());
    writer.name("email");
    this.nullableStringAdapter.toJson(writer, value_.getEmail());
    writer.name("passwort_erforderlich");
    this.passwordOptionsAdapter.toJson(writer, value_.getPasswordOptions());
    writer.name("telefonnummer");
    this.nullableUserPhoneNumberAdapter.toJson(writer, value_.getUserPhoneNumber());
    writer.name("profilbild_url");
    this.nullableStringAdapter.toJson(writer, value_.getPictureUrl());
    writer.name("passwort_vorhanden");
    // The primitive flags are boxed so the shared booleanAdapter can write them.
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.isPasswordAvailable()));
    writer.name("telefonnummer_verifiziert");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.isPhoneNumberVerified()));
    writer.name("socialmedia_account");
    this.nullableSocialMediaAccountDataAdapter.toJson(writer, value_.getSocialMediaAccountData());
    writer.name("rechnungsadresse");
    this.nullablePaymentAddressAdapter.toJson(writer, value_.getPaymentAddress());
    writer.name("business_member_id");
    this.nullableStringAdapter.toJson(writer, value_.getBusinessMemberID());
    writer.name("has_business");
    this.booleanAdapter.toJson(writer, Boolean.valueOf(value_.getHasBusiness()));
    writer.name("score");
    this.nullableStringAdapter.toJson(writer, value_.getScore());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Capacity 26 equals the result length: 21 characters for "GeneratedJsonAdapter(", 4 for
    // "User" and 1 for ")".
    StringBuilder stringBuilder = new StringBuilder(26);
    stringBuilder.append("GeneratedJsonAdapter(");
    stringBuilder.append("User");
    stringBuilder.append(')');
    String str = stringBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(str, "StringBuilder(capacity).…builderAction).toString()");
    return str;
  }
}
