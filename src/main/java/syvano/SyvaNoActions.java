package syvano;

import eu.syrelio.api.model.order.OptionSyvaNo;

public interface SyvaNoActions {
    /**
     * Must be called before sendSyvaNo, which reads the option's id.
     */
    void setOptionSyvaNo(OptionSyvaNo optionSyvaNo);

    void sendSyvaNo(String orderId);

    void clear();
}
