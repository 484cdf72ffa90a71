package eu.syrelio.api.model;

import eu.syrelio.api.model.options.optionrequest.OptionData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class contains the option data entered for an order
 */
public class OrderRequestEingabe extends ArrayList<OptionData> implements Serializable {

}
