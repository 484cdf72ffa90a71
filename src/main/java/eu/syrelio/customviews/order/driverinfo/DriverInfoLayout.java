/*
 * Shows one driver's name, a headquarters-and-licence-plate line and a car make-and-colour line,
 * plus three image buttons, and hides every row and button whose data is empty or not allowed. The
 * binding is inflated while the fields initialise, and the constructor then wires the first and
 * third buttons. bindDriverInfo can be called any number of times to refresh the content. Clicks
 * go to whatever DriverInfoCallback was set last, and are dropped while none is set.
 */
package eu.syrelio.customviews.order.driverinfo;

import app.binding.ImageButtonsBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import eu.syrelio.common.extensions.StringExtensionsKt;
import eu.syrelio.utils.viewbinding.ViewGroupBindingKt;

import syvano.DriverInfo;

public class DriverInfoLayout extends LinearLayout {

  /**
   * onPrimaryAction fires from the first image button, which is shown only when the driver can be
   * called; onSecondaryAction fires from the third, which is shown only when messaging is allowed.
   */
  public interface DriverInfoCallback {
    void onPrimaryAction();

    void onSecondaryAction();
  }
  /**
   * Field initialisers run after the super constructor and before setupClickListeners, so the
   * buttons already exist when the listeners are attached.
   */
  private final ImageButtonsBinding binding = ViewGroupBindingKt.inflateBinding( this, ImageButtonsBinding::inflate );

  /**
   * Stays null until setCallback is called; both click handlers check it before use.
   */
  private DriverInfoCallback callback;

  public DriverInfoLayout( Context context, AttributeSet attrs ) {
    super( context, attrs );
    setupClickListeners();
  }

  private void setupClickListeners() {
    setOrientation( HORIZONTAL );
    binding.firstImageButton.setOnClickListener( this::onPrimaryClicked );
    binding.thirdImageButton.setOnClickListener( this::onSecondaryClicked );
  }

  private void onPrimaryClicked( View view ) {
    if ( callback != null ) {
      callback.onPrimaryAction();
    }
  }

  private void onSecondaryClicked( View view ) {
    if ( callback != null ) {
      callback.onSecondaryAction();
    }
  }

  /**
   * Each text view is hidden when its text is null or empty, so missing driver details collapse
   * instead of leaving blank rows. getCar() is dereferenced directly and must not be null.
   */
  public void bindDriverInfo( DriverInfo driverInfo ) {
    binding.secondTextView.setText( driverInfo.getName() );
    binding.secondTextView.setVisibility( StringExtensionsKt.isNotNullOrEmpty( driverInfo.getName() ) ? View.VISIBLE : View.GONE );

    String displayHeadquarters = StringExtensionsKt.joinNonEmpty( driverInfo.getHeadquarter(), driverInfo.getLicensePlate() );
    binding.thirdTextView.setText( displayHeadquarters );
    binding.thirdTextView.setVisibility( StringExtensionsKt.isNotNullOrEmpty( displayHeadquarters ) ? View.VISIBLE : View.GONE );

    String carDescription = StringExtensionsKt.joinNonEmpty( driverInfo.getCar().getMake(), driverInfo.getCar().getColor() );
    binding.firstTextView.setText( carDescription );
    binding.firstTextView.setVisibility( StringExtensionsKt.isNotNullOrEmpty( carDescription ) ? View.VISIBLE : View.GONE );

    // The second button only mirrors favourite status through its selected state; no click
    // listener is attached to it here.
    switch ( driverInfo.getFavoriteStatus() ) {
      case IS_FAVORITE -> {
        binding.secondImageButton.setVisibility( View.VISIBLE );
        binding.secondImageButton.setSelected( true );
      }
      case IS_NOT_FAVORITE -> {
        binding.secondImageButton.setVisibility( View.VISIBLE );
        binding.secondImageButton.setSelected( false );
      }
      case CANNOT_BE_FAVORITE -> {
        binding.secondImageButton.setVisibility( View.GONE );
      }
    }

    binding.firstImageButton.setVisibility( driverInfo.getCanCall() ? View.VISIBLE : View.GONE );
    binding.thirdImageButton.setVisibility( driverInfo.getCanMessage() ? View.VISIBLE : View.GONE );
  }

  public DriverInfoCallback getCallback() {
    return callback;
  }

  public void setCallback( DriverInfoCallback callback ) {
    this.callback = callback;
  }

}
