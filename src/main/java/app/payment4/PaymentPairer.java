/*
 * One-method contract; PairingPresenter implements it by sending the code to the backend.
 */
package app.payment4;

/**
 * Pairs the app's payment process with the driver's terminal by the code the terminal shows.
 */
public interface PaymentPairer {

    void pair(String code);
}
