package eu.syrelio.api.model.signup;

import java.util.List;

/**
 * The dialing codes of the bundled asset dialing-codes-state.json.
 */
public class PhoneCodeResult {

    private List<PhoneCode> items;

    public List<PhoneCode> getItems() {
        return items;
    }
}
