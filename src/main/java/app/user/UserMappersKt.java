/*
 * Converts between user models. toUser builds a User from signup UserData, copying each field and
 * rebuilding the optional social media account as the user-model type. withPhoneNumberVerified
 * returns a copy with only the phone-verified flag set to true. The mbAccount, password options
 * and social media id and type are null-checked as they are read, so a missing one throws instead
 * of reaching the User.
 */
package app.user;

import kotlin.jvm.internal.Intrinsics;
import eu.syrelio.api.model.signup.SocialMediaAccountData;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.user.PasswordOptions;
import eu.syrelio.api.model.user.PaymentAddress;
import eu.syrelio.api.model.user.User;
import eu.syrelio.api.model.user.UserPhoneNumber;

/**
 * Mapping helpers for the user model.
 */
public final class UserMappersKt {

    /**
     * Returns a copy whose phone number is marked as verified.
     */
    public static final User withPhoneNumberVerified(User user) {
        return markPhoneNumberVerified(user);
    }

    /**
     * Declared on User.Companion so it reads as a factory; the companion is null-checked but
     * otherwise unused.
     */
    public static final User toUser(User.Companion companion, UserData user) {
        Intrinsics.checkNotNullParameter(companion, "<this>");
        Intrinsics.checkNotNullParameter(user, "user");
        String mbAccount = user.getMbAccount();
        Intrinsics.checkNotNullExpressionValue(mbAccount, "getMbAccount(...)");
        String firstName = user.getFirstName();
        // Names, email, phone number and picture URL are not checked here and go to the
        // constructor as read.
        String lastName = user.getLastName();
        String email = user.getEmail();
        PasswordOptions passwordOptions = user.getPasswordOptions();
        Intrinsics.checkNotNullExpressionValue(passwordOptions, "getPasswordOptions(...)");
        UserPhoneNumber userPhoneNumber = user.getUserPhoneNumber();
        String pictureUrl = user.getPictureUrl();
        boolean isPasswordAvailable = user.isPasswordAvailable();
        boolean isPhoneNumberVerified = user.isPhoneNumberVerified();
        SocialMediaAccountData socialMediaAccountData = user.getSocialMediaAccountData();
        // Stays null when the signup data has no social account, so the User gets null too.
        eu.syrelio.api.model.user.SocialMediaAccountData accountData = null;
        if (socialMediaAccountData != null) {
            String id = socialMediaAccountData.getID();
            Intrinsics.checkNotNullExpressionValue(id, "getID(...)");
            String type = socialMediaAccountData.getType();
            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
            accountData = new eu.syrelio.api.model.user.SocialMediaAccountData(id, type);
        }
        // Payment address, business member ID, business flag and score are read inline; the
        // argument order must match the User constructor.
        return new User(mbAccount, firstName, lastName, email, passwordOptions, userPhoneNumber, pictureUrl, isPasswordAvailable, isPhoneNumberVerified, accountData, user.getPaymentAddress(), user.getBusinessMemberID(), user.hasBusiness(), user.getScore());
    }

    /**
     * Every field but the phone verification keeps its value; phone verification becomes true.
     */
    private static final User markPhoneNumberVerified(User user) {
        // The User passed in is not changed; callers must use the returned copy, whose argument
        // order has to match copy's parameter list.
        return user.copy(user.getMbAccountName(), user.getFirstName(), user.getLastName(), user.getEmail(), user.getPasswordOptions(), user.getUserPhoneNumber(), user.getPictureUrl(), user.isPasswordAvailable(), true, user.getSocialMediaAccountData(), user.getPaymentAddress(), user.getBusinessMemberID(), user.getHasBusiness(), user.getScore());
    }
}
