package com.melvevia.ambikamultiservicesgeneral.Activities.ROffer.dto;

import java.io.Serializable;

/**
 * The R-offers for one mobile number. It is handed whole to the R-offer screen; no caller reads a
 * field of it.
 */
public class RofferResponse implements Serializable {
}
