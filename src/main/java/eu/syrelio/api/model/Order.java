/*
 * Order data that Moshi fills from JSON keys with German names, exposed through getters only.
 * Optional actions arrive as one list of ProductOption entries. Each typed getter, such as
 * getBillOption, returns the first entry whose type string equals a fixed literal and casts it to
 * the matching subclass. The has* methods only test that lookup for null. isCanceled reads the
 * status number, not the status text, and hasDriver checks the driver's name or image.
 */
package eu.syrelio.api.model;

import android.text.TextUtils;

import eu.syrelio.api.model.order.OptionBill;
import eu.syrelio.api.model.order.OptionSyvaNo;
import eu.syrelio.api.model.order.OptionHelp;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.api.model.order.OptionStorno;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.payment.InvoiceLineItem;
import eu.syrelio.api.model.payment.PaymentInstrument;
import eu.syrelio.api.model.payment.TaxLineItem;

import java.time.LocalDateTime;

import java.io.Serializable;
import java.util.List;

import com.squareup.moshi.Json;

public class Order implements Serializable {

	@Json(name = "id")
	private String id;

	@Json(name = "status")
	private String status;

	@Json(name = "status_nummer")
	private String statusNumber;

	/**
	 * The total is stored as a double, and its currency comes separately from mCurrency.
	 */
	@Json(name = "gesamtbetrag")
	private double mAmountTotal;

	@Json(name = "termin")
	private LocalDateTime mAppointment;

	@Json(name = "fahrzeug_bild")
	private String mCarImage;

	@Json(name = "marketype")
	private String mCarType;

	@Json(name = "waehrung")
	private String mCurrency;

	@Json(name = "telefon_kundenservice")
	private String mCustomerServicePhone;

	@Json(name = "ziel_adresse")
	private Address mDestinationAddress;

	@Json(name = "gefahrene_kilometer")
	private double mDistance;

	@Json(name = "fahrer_bild")
	private String mDriverImage;

	@Json(name = "fahrer_name")
	private String mDriverName;

	@Json(name = "fahrtdauer")
	private double mDuration;

	@Json(name = "abgeschlossen")
	private LocalDateTime mFinished;

	@Json(name = "zentrale_name")
	private String mHeadquarterName;

	@Json(name = "rechnungspositionliste")
	private List<InvoiceLineItem> mInvoiceLines;

	@Json(name = "kennzeichen")
	private String mLicensePlate;

	/**
	 * Each element's getType decides which typed getter returns it. If the list is null, every
	 * option getter returns null.
	 */
	@Json(name = "optionen")
	private List<ProductOption<?>> mOptions;

	@Json(name = "zahlungsmittelliste")
	private List<PaymentInstrument> mPaymentInstruments;

	@Json(name = "zeige_bewerten")
	private boolean mShowRating;

	@Json(name = "route_einblenden")
	private boolean mShowRoute;

	@Json(name = "abfahrt_adresse")
	private Address mStartAddress;

	@Json(name = "support_id")
	private String mSupportId;

	@Json(name = "mehrwertsteuerliste")
	private List<TaxLineItem> mTaxLines;

	@Json(name = "gutschein")
	private Voucher mVoucher;

	/**
	 * isCanceled compares this against statusNumber, not against the status field.
	 */
	private static final String STATUS_NUMBER_CANCELED = "STORNO";

	/**
	 * Scans the list in order and returns the first non-null option whose getType equals type. It
	 * returns null when the list is null or empty or has no match, so a later entry of the same
	 * type is never returned.
	 */
	private ProductOption<?> findOption(String type) {
		List<ProductOption<?>> options = mOptions;
		if (options != null) {
			for (ProductOption<?> option: options) {
				if (option != null && (option.getType().equals(type))) {
					return option;
				}
			}
		}
		return null;
	}

	public List<TaxLineItem> getTaxLines() {
		return mTaxLines;
	}

	public Voucher getVoucher() {
		return mVoucher;
	}

	/**
	 * Each has*Option method runs the full list scan of its getter again.
	 */
	public boolean hasBillOption() {
		return getBillOption() != null;
	}

	public boolean hasDriver() {
		// Returns false only when both name and image are null or empty, because TextUtils.isEmpty
		// treats null and "" alike.
		return !TextUtils.isEmpty(mDriverName) || !TextUtils.isEmpty(mDriverImage);
	}

	public boolean hasHelpOption() {
		return getHelpOption() != null;
	}

	public boolean hasRatingOption() {
		return getRatingOption() != null;
	}

	public boolean hasStornoOption() {
		return getStornoOption() != null;
	}

	public boolean isCanceled() {
		// With the constant on the left, a null statusNumber gives false instead of throwing.
		return STATUS_NUMBER_CANCELED.equals(statusNumber);
	}

	public boolean isShowRating() {
		return mShowRating;
	}

	public boolean isShowRoute() {
		return mShowRoute;
	}

	public double getAmountTotal() {
		return mAmountTotal;
	}

	public LocalDateTime getAppointment() {
		return mAppointment;
	}

	public OptionBill getBillOption() {
		// The cast expects the entry with type QuittungAnfordern to be an OptionBill; any other
		// subclass throws ClassCastException. The other option getters follow the same pattern
		// with their own literals.
		return (OptionBill) findOption("QuittungAnfordern");
	}

	public String getCarImage() {
		return mCarImage;
	}

	public String getCarType() {
		return mCarType;
	}

	public String getCurrency() {
		return mCurrency;
	}

	public String getCustomerServicePhone() {
		return mCustomerServicePhone;
	}

	public Address getDestinationAddress() {
		return mDestinationAddress;
	}

	public double getDistance() {
		return mDistance;
	}

	public String getDriverImage() {
		return mDriverImage;
	}

	public String getDriverName() {
		return mDriverName;
	}

	public double getDuration() {
		return mDuration;
	}

	public OptionSyvaNo getSyvaNoOption() {
		return (OptionSyvaNo) findOption("Stammfahrer");
	}

	public LocalDateTime getFinished() {
		return mFinished;
	}

	public String getHeadquarterName() {
		return mHeadquarterName;
	}

	public OptionHelp getHelpOption() {
		return (OptionHelp) findOption("Hilfe");
	}

	public String getId() {
		return id;
	}

	public List<InvoiceLineItem> getInvoiceLines() {
		return mInvoiceLines;
	}

	public String getLicensePlate() {
		return mLicensePlate;
	}

	public List<PaymentInstrument> getPaymentInstruments() {
		return mPaymentInstruments;
	}

	public OptionPayment getPaymentOption() {
		return (OptionPayment) findOption("Payment");
	}

	public OptionRating getRatingOption() {
		return (OptionRating) findOption("Bewerten");
	}

	public Address getStartAddress() {
		return mStartAddress;
	}

	public OptionStorno getStornoOption() {
		return (OptionStorno) findOption("Storno");
	}

	public String getSupportId() {
		return mSupportId;
	}
}
