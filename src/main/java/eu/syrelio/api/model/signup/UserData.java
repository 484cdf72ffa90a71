package eu.syrelio.api.model.signup;

import android.text.TextUtils;

import eu.syrelio.api.model.user.PasswordOptions;
import eu.syrelio.api.model.user.PaymentAddress;
import eu.syrelio.api.model.user.UserPhoneNumber;

import com.squareup.moshi.Json;

/**
 * API model for user data
 */
@SuppressWarnings("unused")
@Deprecated public class UserData {
	/**
	 * JSON keys are the server's German names; renaming a Java field is safe, but changing a Json
	 * name breaks the wire format.
	 */
	@Json(name = "business_member_id") private String businessMemberID;
	@Json(name = "email") private String email;
	@Json(name = "vorname") private String firstName;
	@Json(name = "name") private String lastName;
	@Json(name = "passwort") private String password;
	@Json(name = "profilbild_url") private String pictureUrl;
	@Json(name = "profilbild") private String pictureData;
	@Json(name = "passwort_erforderlich") private PasswordOptions passwordOptions;
	@Json(name = "socialmedia_account") private SocialMediaAccountData socialMediaAccountData;
	@Json(name = "telefonnummer") private UserPhoneNumber userPhoneNumber;
	@Json(name = "score") private String score;
	@Json(name = "newsletter") private boolean newsletter;
	@Json(name = "altes_passwort") private String oldPassword;
	@Json(name = "has_business") private boolean hasBusiness;
	/**
	 * The server's "id" key is stored as mbAccount and read back through getMbAccount().
	 */
	@Json(name = "id") private String mbAccount;
	@Json(name = "email_verifiziert") private boolean emailVerified;
	@Json(name = "telefonnummer_verifiziert") private boolean phoneNumberVerified;
	@Json(name = "passwort_vorhanden") private boolean passwordAvailable;
	@Json(name = "rechnungsadresse") private PaymentAddress paymentAddress;

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPasswordAvailable(boolean passwordAvailable) {
		this.passwordAvailable = passwordAvailable;
	}

	public void setPasswordOptions(PasswordOptions passwordOptions) {
		this.passwordOptions = passwordOptions;
	}

	public void setPaymentAddress(PaymentAddress paymentAddress) {
		this.paymentAddress = paymentAddress;
	}

	public void setPictureData(String pictureData) {
		this.pictureData = pictureData;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setSocialMediaAccountData(SocialMediaAccountData socialMediaAccountData) {
		this.socialMediaAccountData = socialMediaAccountData;
	}

	public void setUserPhoneNumber(UserPhoneNumber userPhoneNumber) {
		this.userPhoneNumber = userPhoneNumber;
	}

	/**
	 * A missing name part is left out, so a user with no last name gets "Anna".
	 */
	public String getFullName() {
		if (firstName == null) return lastName == null ? "" : lastName;
		return lastName == null ? firstName : firstName + " " + lastName;
	}

	/** use {@link #hasBusinessMemberId()} to check if there's a non-empty member ID, if you just want to know if
	 * this user has business accounts use {@link #hasBusiness()} directly */
	public String getBusinessMemberID() {
		return businessMemberID;
	}

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getMbAccount() {
		return mbAccount;
	}

	public PasswordOptions getPasswordOptions() {
		return passwordOptions;
	}

	public PaymentAddress getPaymentAddress() {
		return paymentAddress;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public String getScore() {
		return score;
	}

	public SocialMediaAccountData getSocialMediaAccountData() {
		return socialMediaAccountData;
	}

	public UserPhoneNumber getUserPhoneNumber() {
		return userPhoneNumber;
	}

	public boolean hasBusiness() {
		return hasBusiness;
	}

	/** check if there's an existing and non-empty business member ID */
	public boolean hasBusinessMemberId() {
		// TextUtils.isEmpty already returns true for null, so the null check does not change the
		// result.
		return businessMemberID != null && !TextUtils.isEmpty(businessMemberID);
	}

	public boolean isProfileEmpty() {
		// A phone number object with a null number counts as a blank number. The profile
		// counts as empty only when the phone number, first name and last name are all blank.
		return (userPhoneNumber == null || userPhoneNumber.getNumber() == null || TextUtils.isEmpty(userPhoneNumber.getNumber().trim())) && TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName);
	}

	public boolean isEmailVerified() {
		return emailVerified;
	}

	public boolean isNewsletter() {
		return newsletter;
	}

	public boolean isPasswordAvailable() {
		return passwordAvailable;
	}

	public boolean isPhoneNumberVerified() {
		return phoneNumberVerified;
	}

	/** @return true if the account has a non-empty email address or a social media account; false otherwise */
	public boolean hasEmailOrSocialMedia() {
		// A social media account alone is enough, even with no email. The email check is for null
		// or zero length only, so a blank " " counts as present.
		return getSocialMediaAccountData() != null || (getEmail() != null && !getEmail().isEmpty());
	}

	/** @return true if the account data has a first or last name, a non-empty email address and an available password, or a social media account; false otherwise */
	public boolean isAccountComplete() {
		//noinspection SimplifiableIfStatement
		if ((!TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName)) && !TextUtils.isEmpty(email) && passwordAvailable) {
			return true;
		} else if (socialMediaAccountData != null) {
			return true;
		} else {
			return false;
		}
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setNewsletter(boolean newsletter) {
		this.newsletter = newsletter;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}
}
